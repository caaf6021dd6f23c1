/*
 * Save handler for the add-item dialog: it re-reads the name, rejects it when an Items row already
 * has that exact name, and otherwise calls saveNewItem. Whatever the outcome, it then runs a
 * follow-up step on the hListView1 list.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import it.sephiroth.android.library.widget.HListView;

class BeveragesMenuFragment_Qsr$4$4$7 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$4$4 this$2;

    BeveragesMenuFragment_Qsr$4$4$7(BeveragesMenuFragment_Qsr$4$4 this$2) {
        this.this$2 = this$2;
    }

    public void onClick(View v) {
        // The name is re-read at save time because typedItemName captured only the initial text when the
        // dialog opened.
        this.this$2.this$1.this$0.newItemName = this.this$2.this$1.this$0.itemNameInput.getText().toString();
        // Apostrophes are replaced so the name can be used inside quoted SQL
        if (this.this$2.this$1.this$0.newItemName.toString().contains("'")) {
            this.this$2.this$1.this$0.newItemName = this.this$2.this$1.this$0.newItemName.toString().replaceAll("'", " ");
        }
        // The name is bound as a query argument; moveToFirst returns true when at least one row
        // matches, which shows the error and skips saving.
        if (this.this$2.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this.this$2.this$1.this$0.newItemName.toString()}).moveToFirst()) {
            this.this$2.this$1.this$0.itemNameLayout.setError("Itemname already in use");
        } else {
            this.this$2.this$1.this$0.saveNewItem();
        }
        // This part runs on both branches, including after a duplicate-name error.
        this.this$2.this$1.this$0.x5 = (HListView) this.this$2.this$1.this$0.findViewById(R.id.hListView1);
        // A fresh item_listview cell is inflated without a parent and passed to clickedww as its
        // view argument.
        this.this$2.this$1.this$0.itemCellView = ((LayoutInflater) this.this$2.this$1.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_listview, null);
        // When x5 is selected, L0 is reset to 0; otherwise clickedww runs only if L0 equals 1,
        // with id 1L.
        if (this.this$2.this$1.this$0.x5.isSelected()) {
            this.this$2.this$1.this$0.L0 = 0;
        } else if (this.this$2.this$1.this$0.L0 == 1) {
            this.this$2.this$1.this$0.clickedww(this.this$2.this$1.this$0.x5, this.this$2.this$1.this$0.itemCellView, this.this$2.this$1.this$0.O0, 1L);
        }
    }
}
