package com.nornetor.ivepos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import it.sephiroth.android.library.widget.HListView;

class BeveragesMenuFragment_Retail$3$4$13$7
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$3$4$13 parent;
  
  BeveragesMenuFragment_Retail$3$4$13$7(BeveragesMenuFragment_Retail$3$4$13 param13)
  {
    this.parent = param13;
  }
  
  public void onClick(View paramView)
  {
    // Captures the entered item name at save time; initialItemName holds only what was read when the dialog
    // opened.
    this.parent.parent.this$1.this$0.newItemName = this.parent.parent.this$1.this$0.itemNameInput.getText().toString();
    // apostrophes would break the quoted SQL literal below
    if (this.parent.parent.this$1.this$0.newItemName.toString().contains("'")) {
      this.parent.parent.this$1.this$0.newItemName = this.parent.parent.this$1.this$0.newItemName.toString().replaceAll("'", " ");
    }
    // The name is embedded as a quoted SQL literal, and a matching row blocks the save. Example:
    // O'Neil is stored and checked as O Neil.
    if (this.parent.parent.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = '" + this.parent.parent.this$1.this$0.newItemName + "'", null).moveToFirst()) {
      this.parent.parent.this$1.this$0.itemNameLayout.setError("Itemname already in use");
    } else {
      this.parent.parent.this$1.this$0.saveNewItem();
    }
    this.parent.parent.this$1.this$0.itemListView = (HListView)this.parent.parent.this$1.this$0.findViewById(R.id.hListView1);
    LayoutInflater localLayoutInflater = (LayoutInflater)this.parent.parent.this$1.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.parent.parent.this$1.this$0.itemCellView = localLayoutInflater.inflate(R.layout.item_listview, null);
    // itemClickState is reset to 0 when itemListView is selected. Otherwise clickedww is replayed with itemPosition only when itemClickState
    // is 1.
    if (this.parent.parent.this$1.this$0.itemListView.isSelected()) {
      this.parent.parent.this$1.this$0.itemClickState = 0;
    } else if (this.parent.parent.this$1.this$0.itemClickState == 1) {
      this.parent.parent.this$1.this$0.clickedww(this.parent.parent.this$1.this$0.itemListView, this.parent.parent.this$1.this$0.itemCellView, this.parent.parent.this$1.this$0.itemPosition, 1L);
    }
  }
}
