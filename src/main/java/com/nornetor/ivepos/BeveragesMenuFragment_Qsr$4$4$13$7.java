/*
 * Reads itemNameInput into the shared newItemName, swaps any apostrophes for spaces, and looks
 * that name up in Items through fragment.db, which must already be open. After the check, whether
 * or not anything was saved, it re-reads hListView1 and may call clickedww.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;

import it.sephiroth.android.library.widget.HListView;

/**
 * Checks that the typed item name is not already in Items, then calls saveNewItem().
 */
class BeveragesMenuFragment_Qsr$4$4$13$7 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$4$4$13 outer;

    BeveragesMenuFragment_Qsr$4$4$13$7(BeveragesMenuFragment_Qsr$4$4$13 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.outer.outer.fragment.newItemName = outer.outer.outer.fragment.itemNameInput.getText().toString();

        // Every apostrophe becomes a space, so "Chef's Tea" is checked as "Chef s Tea", and
        // newItemName keeps this replaced form afterwards.
        if (outer.outer.outer.fragment.newItemName.toString().contains("'")) {
            outer.outer.outer.fragment.newItemName = outer.outer.outer.fragment.newItemName.toString().replaceAll("'", " ");
        }

        Cursor cursor;
        cursor = outer.outer.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = '" + outer.outer.outer.fragment.newItemName + "'", null);

        // Any matching row counts as a duplicate and sets an error on itemNameLayout instead of saving.
        if (cursor.moveToFirst()) {
            outer.outer.outer.fragment.itemNameLayout.setError("Itemname already in use");
        } else {
            outer.outer.outer.fragment.saveNewItem();
        }


        // This refresh runs after both branches. If x5 is selected, L0 goes to 0. Otherwise, when
        // L0 is 1, clickedww runs with x5, a new row view, O0 and 1.
        outer.outer.outer.fragment.x5 = (HListView)outer.outer.outer.fragment.findViewById(R.id.hListView1);
        LayoutInflater inflater4 = (LayoutInflater) outer.outer.outer.fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        outer.outer.outer.fragment.itemCellView = inflater4.inflate(R.layout.item_listview, null);
        if(outer.outer.outer.fragment.x5.isSelected()){
            outer.outer.outer.fragment.L0 = 0;
        }else{
            if(outer.outer.outer.fragment.L0 ==1){
                outer.outer.outer.fragment.clickedww(outer.outer.outer.fragment.x5, outer.outer.outer.fragment.itemCellView, outer.outer.outer.fragment.O0, 1);
            }
        }
    }
}
