/*
 * Handles Save in the add-item form. It reads the typed name, turns each apostrophe into a space,
 * and looks that name up in Items with a bound query parameter. A match keeps the form open with
 * an error, and otherwise saveNewItem() runs. Both outcomes then look up hListView1 again and,
 * depending on selection state, may replay clickedww on the stored itemPosition.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;

import it.sephiroth.android.library.widget.HListView;

class BeveragesMenuFragment_Retail$3$4$7 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$3$4 this$2;

    BeveragesMenuFragment_Retail$3$4$7(BeveragesMenuFragment_Retail$3$4 this$2) {
        this.this$2 = this$2;
    }

    /**
     * Save handler: it rejects an item name already in Items and otherwise calls saveNewItem().
     */
    public void onClick(View v) {
        BeveragesMenuFragment_Retail fragment = this$2.this$1.this$0;
        fragment.newItemName = fragment.itemNameInput.getText().toString();
        if (fragment.newItemName.toString().contains("'")) {
            // For example, "Chef's Tea" becomes "Chef s Tea", and the duplicate check below uses
            // this altered text.
            fragment.newItemName = fragment.newItemName.toString().replaceAll("'", " ");

        }
        // The name is passed as a bound argument, so a name with an apostrophe cannot break the
        // query string.
        Cursor mCur = fragment.db.rawQuery(
                "SELECT * FROM Items WHERE itemname = ?", new String[]{fragment.newItemName.toString()});
        // A matching row means a duplicate, so the dialog stays open with an error on itemNameLayout and saveNewItem()
        // is skipped.
        if (mCur.moveToFirst()) {

            fragment.itemNameLayout.setError("Itemname already in use");


        } else {
            fragment.saveNewItem();

        }

        // This runs after either branch, so it also runs when the name was rejected as a
        // duplicate.
        fragment.itemListView = (HListView) fragment.findViewById(R.id.hListView1);


        LayoutInflater linflaterp = (LayoutInflater) fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A freshly inflated cell with no parent is handed to clickedww. It is not a row that is
        // currently shown in the list.
        fragment.itemCellView = linflaterp.inflate(R.layout.item_listview, null);
        // A selected list resets itemClickState to 0. Only an unselected list with itemClickState
        // 1 replays the click at itemPosition with a final argument of 1.
        if (fragment.itemListView.isSelected()) {
            fragment.itemClickState = 0;
        } else {
            if (fragment.itemClickState == 1) {
                fragment.clickedww(fragment.itemListView, fragment.itemCellView, fragment.itemPosition, 1);
            }
        }
    }
}
