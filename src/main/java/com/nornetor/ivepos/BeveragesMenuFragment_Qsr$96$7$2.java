/*
 * Item-click listener for the variant list. It reads the chosen row's variant name and price, and
 * stores the price into the shared prices array. It then calls the fragment's unit_weight_on with
 * a "name(variant)" label and the values captured by the outer listener, and finally closes the
 * variant dialog.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Qsr$96$7$2
  implements AdapterView.OnItemClickListener
{
  final BeveragesMenuFragment_Qsr$96$7 parent;
  
  BeveragesMenuFragment_Qsr$96$7$2(BeveragesMenuFragment_Qsr$96$7 param7)
  {
    this.parent = param7;
  }
  
  // Adds the item with the chosen variant and its price
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The cast relies on the list's adapter returning a Cursor at the clicked row. The vari1 and
    // varprice1 columns are the ones the outer listener writes into variants_temp.
    Cursor row = (Cursor)paramAdapterView.getItemAtPosition(paramInt);
    String variant = row.getString(row.getColumnIndex("vari1"));
    // Writing into slot 0 changes the array shared with the outer listener, so the variant price
    // replaces the base price.
    this.parent.prices[0] = row.getString(row.getColumnIndex("varprice1"));
    BeveragesMenuFragment_Qsr$96$7 outer = this.parent;
    BeveragesMenuFragment_Qsr fragment = outer.parent.fragment;
    Cursor sourceCursor = outer.sourceCursor;
    int index = outer.index;
    // For example, item Coffee with variant Large gives the label Coffee(Large).
    String label = new StringBuilder(String.valueOf(this.parent.itemName)).append("(").append(variant).append(")").toString();
    BeveragesMenuFragment_Qsr$96$7 outer2 = this.parent;
    String itemName = outer2.itemName;
    // The label goes in as the third argument and the plain item name near the end. The clicked
    // position takes the slot where the no-variant path passes extraInt.
    fragment.unit_weight_on(sourceCursor, index, label, outer2.weight, outer2.unit, outer2.unitName, outer2.prices[0], outer2.extra2, outer2.extra3, outer2.extra4, paramInt, outer2.extra5, outer2.extra6, outer2.extra7, outer2.extra8, outer2.extra9, outer2.extra10, outer2.extra11, outer2.extra12, outer2.extra13, outer2.extra14, itemName, outer2.extra15, outer2.extra16);
    this.parent.parent.fragment.variantDialog.dismiss();
  }
}
