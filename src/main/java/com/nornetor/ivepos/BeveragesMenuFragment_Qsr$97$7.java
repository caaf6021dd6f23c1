/*
 * Handles the add button of a weighing dialog. It rejects a zero amount or a negative weight,
 * closes the dialog, and then either offers the item's variants or adds the item straight away.
 * Variants are copied from the item's Items row into variants_temp, the variant dialog opens and a
 * DownloadMusicfromInternet_variants task is executed. The variant list's click handler and the
 * cancel button each get this listener. When no variants are found, unit_weight_off gets the
 * values captured in the constructor.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Add button of the weighing dialog (stock control off): checks the weight, then adds the item
 * directly or by way of a variant picker.
 */
class BeveragesMenuFragment_Qsr$97$7 implements View.OnClickListener {
   final BeveragesMenuFragment_Qsr$97 this$1;
   final TextView val$a;
   final Dialog val$b;
   final String val$c;
   final String[] val$d;
   final Cursor val$e;
   final int val$f;
   final String val$g;
   final String val$h;
   final String val$i;
   final String val$j;
   final String val$k;
   final String val$l;
   final String val$m;
   final String val$n;
   final String val$o;
   final String val$p;
   final String val$q;
   final String val$r;
   final String val$s;
   final String val$t;
   final String val$u;
   final String val$v;
   final int val$w;

   /**
    * Fields val$a to val$w keep the constructor arguments in order, from the amount view to the
    * list position.
    */
   BeveragesMenuFragment_Qsr$97$7(BeveragesMenuFragment_Qsr$97 outer, TextView amount, Dialog dialog, String itemName, String[] price, Cursor cursor, int id, String itemTax, String discType, String discValue, String unitType, String taxValue, String itemTax2, String taxValue2, String itemTax3, String taxValue3, String itemTax4, String taxValue4, String itemTax5, String taxValue5, String category, String deptName, String barcode, int position) {
      this.this$1 = outer;
      this.val$a = amount;
      this.val$b = dialog;
      this.val$c = itemName;
      this.val$d = price;
      this.val$e = cursor;
      this.val$f = id;
      this.val$g = itemTax;
      this.val$h = discType;
      this.val$i = discValue;
      this.val$j = unitType;
      this.val$k = taxValue;
      this.val$l = itemTax2;
      this.val$m = taxValue2;
      this.val$n = itemTax3;
      this.val$o = taxValue3;
      this.val$p = itemTax4;
      this.val$q = taxValue4;
      this.val$r = itemTax5;
      this.val$s = taxValue5;
      this.val$t = category;
      this.val$u = deptName;
      this.val$v = barcode;
      this.val$w = position;
   }

   public void onClick(View view) {
      BeveragesMenuFragment_Qsr fragment = this.this$1.this$0;
      Cursor statusCursor = fragment.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
      // With no row in Weighing_Scale_status the status is empty, which passes the connection
      // check below without a warning.
      String status = statusCursor.moveToFirst() ? statusCursor.getString(1) : "";
      String amount = this.val$a.getText().toString();
      String weight = fragment.weightInput.getText().toString();
      // Amount text of exactly "0.00", "0.0" or "0" counts as no weight, as does weight text that
      // contains a minus sign. In these cases the dialog stays open because the return comes
      // before dismiss.
      if (amount.equals("0.00") || amount.equals("0.0") || amount.equals("0") || weight.contains("-")) {
         Toast.makeText(fragment, "Enter weight", Toast.LENGTH_LONG).show();
         return;
      }
      // A disconnected scale only shows a warning, and the add still goes ahead.
      if (status.equals("Not Connected")) {
         Toast.makeText(fragment, "Weighing Scale not connected", Toast.LENGTH_LONG).show();
      }
      this.val$b.dismiss();
      int variantCount = 0;
      Cursor itemCursor = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this.val$c});
      if (itemCursor.moveToFirst()) {
         ContentValues values = new ContentValues();
         // variants_temp is emptied first, so it holds only this item's variants.
         fragment.db.delete("variants_temp", null, null);
         // columns 38-47 hold the five variant name/price pairs
         for (int col = 38; col <= 46; col += 2) {
            String variant = itemCursor.getString(col);
            // col takes 38, 40, 42, 44 and 46, and a null or empty name skips that pair, e.g.
            // names only in 38 and 42 give variantCount 2.
            if (variant != null && !variant.equals("")) {
               variantCount++;
               // The same ContentValues is reused, and both keys are overwritten on each pass, so
               // each insert writes just the current pair.
               values.put("vari1", variant);
               values.put("varprice1", itemCursor.getString(col + 1));
               fragment.db.insert("variants_temp", null, values);
            }
         }
      }
      // One non-empty variant name is enough to open the picker instead of adding the item
      // directly.
      if (variantCount >= 1) {
         fragment.variantDialog = new Dialog(fragment, R.style.notitle);
         fragment.variantDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
         fragment.variantDialog.setContentView(R.layout.dialog_spinnerlist_variants_home);
         fragment.variantDialog.show();
         ((ImageButton) fragment.variantDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Qsr$97$7$1(this));
         ((TextView) fragment.variantDialog.findViewById(R.id.cust_name)).setText(this.val$c);
         fragment.new DownloadMusicfromInternet_variants().execute(new Void[0]);
         ((ListView) fragment.variantDialog.findViewById(R.id.listView5)).setOnItemClickListener(new BeveragesMenuFragment_Qsr$97$7$2(this));
      } else {
         // The item name val$c is passed in two argument slots, and only the first entry of the
         // price array val$d is used.
         fragment.unit_weight_off(this.val$e, this.val$f, this.val$c, this.val$g, this.val$d[0], this.val$h, this.val$i, this.val$j, this.val$w, this.val$k, this.val$l, this.val$m, this.val$n, this.val$o, this.val$p, this.val$q, this.val$r, this.val$s, this.val$t, this.val$c, this.val$u, this.val$v);
      }
      // The keyboard is hidden on both branches, but not after the early return for a missing
      // weight.
      BeveragesMenuFragment_Qsr.donotshowKeyboard(fragment);
   }
}
