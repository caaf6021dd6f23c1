package com.nornetor.ivepos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import it.sephiroth.android.library.widget.HListView;

    /**
     * Save button of the add-item dialog: rejects a duplicate item name, otherwise saves through
     * saveNewItem(), then refreshes the horizontal list state.
     */
    class BeveragesMenuFragment_Dine$4$5$7 implements View.OnClickListener {

        final BeveragesMenuFragment_Dine$4$5 this$2;

        BeveragesMenuFragment_Dine$4$5$7(BeveragesMenuFragment_Dine$4$5 outer) {
            this.this$2 = outer;
        }

        public void onClick(View view) {
            this$2.this$1.this$0.newItemName = this$2.this$1.this$0.itemNameInput.getText().toString();
            // Apostrophes are replaced so the name can be quoted in the query
            if (this$2.this$1.this$0.newItemName.toString().contains("'")) {
                // Apostrophes are swapped for spaces, so "Tea's" is stored and checked as "Tea s".
                this$2.this$1.this$0.newItemName = this$2.this$1.this$0.newItemName.toString().replaceAll("'", " ");
            }
            // A row matching the name means it is already taken; the error is shown on itemNameLayout and saveNewItem()
            // is skipped.
            if (this$2.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = '" + this$2.this$1.this$0.newItemName + "'", null).moveToFirst()) {
                this$2.this$1.this$0.itemNameLayout.setError("Itemname already in use");
            } else {
                this$2.this$1.this$0.saveNewItem();
            }
            // This runs after both outcomes, so even a rejected save inflates a new row view and
            // may replay the click through clickedww.
            this$2.this$1.this$0.categoryList = (HListView) this$2.this$1.this$0.findViewById(R.id.hListView1);
            this$2.this$1.this$0.categoryCellView = ((LayoutInflater) this$2.this$1.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_listview, null);
            // A selected list resets categoryClickState to 0; otherwise, when categoryClickState is 1, the list is refreshed as if
            // selectedCategory had been clicked.
            if (this$2.this$1.this$0.categoryList.isSelected()) {
                this$2.this$1.this$0.categoryClickState = 0;
            } else if (this$2.this$1.this$0.categoryClickState == 1) {
                this$2.this$1.this$0.clickedww(this$2.this$1.this$0.categoryList, this$2.this$1.this$0.categoryCellView, this$2.this$1.this$0.selectedCategory, 1L);
            }
        }
    }
