/*
 * Handles a tap in a variant picker list whose item data is held in fields of the enclosing
 * listener. It reads the tapped row's vari1 and varprice1 and writes the price into slot 0 of that
 * listener's val$d array. It then calls unit_weight_off with the variant appended in parentheses
 * and dismisses variantDialog. Unlike the other variant handler, it records no stock transfer.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Qsr$97$7$2 implements AdapterView.OnItemClickListener {
   final BeveragesMenuFragment_Qsr$97$7 this$2;

   BeveragesMenuFragment_Qsr$97$7$2(BeveragesMenuFragment_Qsr$97$7 outer) {
      this.this$2 = outer;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
      Cursor txtvariants_name = (Cursor)parent.getItemAtPosition(position);
      String vari1_name = txtvariants_name.getString(txtvariants_name.getColumnIndex("vari1"));
      this.this$2.val$d[0] = txtvariants_name.getString(txtvariants_name.getColumnIndex("varprice1"));
      // val$c is passed twice: once with "(variant)" appended as the third argument, and once
      // unchanged further on.
      this.this$2.this$1.this$0.unit_weight_off(this.this$2.val$e, this.this$2.val$f, this.this$2.val$c + "(" + vari1_name + ")", this.this$2.val$g, this.this$2.val$d[0], this.this$2.val$h, this.this$2.val$i, this.this$2.val$j, position, this.this$2.val$k, this.this$2.val$l, this.this$2.val$m, this.this$2.val$n, this.this$2.val$o, this.this$2.val$p, this.this$2.val$q, this.this$2.val$r, this.this$2.val$s, this.this$2.val$t, this.this$2.val$c, this.this$2.val$u, this.this$2.val$v);
      this.this$2.this$1.this$0.variantDialog.dismiss();
   }
}
