/*
 * Handles the quantity dialog's plus button: it adds one to the quantity field, stores the new
 * value in the fragment's shared quantityString and lineQuantity, reprices the selected bill row
 * from the database, and rewrites the total and discount amount views. Writing the field also runs
 * the text watcher registered on the same field. The values this method writes afterwards replace
 * the watcher's.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$131$5 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$131 this$1;
    final String val$_id;
    final EditText val$displayquantity;
    final TextView val$price;
    final EditText val$var;
    final TextView val$var_price;
    final Spinner val$voucher_spinner;

    BeveragesMenuFragment_Qsr$131$5(BeveragesMenuFragment_Qsr$131 this$1, EditText editText, String str, TextView textView, EditText editText2, TextView textView2, Spinner spinner) {
        this.this$1 = this$1;
        this.val$displayquantity = editText;
        this.val$_id = str;
        this.val$price = textView;
        this.val$var = editText2;
        this.val$var_price = textView2;
        this.val$voucher_spinner = spinner;
    }

    @Override
    public void onClick(View v) {
        // The field must hold a number. For example, "2.0" becomes "3.0" through String.valueOf.
        float f = Float.parseFloat(this.val$displayquantity.getText().toString());
        this.this$1.this$0.quantityString = String.valueOf(f + 1.0f);
        this.val$displayquantity.setText(this.this$1.this$0.quantityString);
        this.this$1.this$0.lineQuantity = Float.parseFloat(this.this$1.this$0.quantityString);
        // Unlike the text watcher, this query matches both the item name and the selected row's
        // _id, so only that row's price and options are used.
        Cursor scaned_cursor = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.this$1.val$itemname), String.valueOf(this.val$_id)});
        if (scaned_cursor.moveToFirst()) {
            do {
                String single_price = scaned_cursor.getString(3);
                scaned_cursor.getString(0);
                // Option prices are read with getFloat, so fractional option prices are kept, as
                // in the text watcher.
                Cursor cursor = this.this$1.this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this.this$1.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.this$1.val$itemname), String.valueOf(this.val$_id)});
                if (cursor.moveToFirst()) {
                    do {
                        String price = String.valueOf(cursor.getFloat(0));
                        this.this$1.this$0.linePrice = Float.parseFloat(single_price) + Float.parseFloat(price);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } while (scaned_cursor.moveToNext());
        }
        scaned_cursor.close();
        if (this.val$displayquantity.getText().toString().equals("0")) {
            this.val$price.setText("0");
        } else {
            // The total is written with String.valueOf rather than two-decimal formatting, so 3.0
            // × 2.5 shows "7.5".
            Float qu_value = Float.valueOf(this.this$1.this$0.lineQuantity * this.this$1.this$0.linePrice);
            this.val$price.setText(String.valueOf(qu_value));
        }
        String pr;
        // An empty or zero discount value sets the discount amount to zero and stops here.
        if (this.val$var.getText().toString().equals("") || this.val$var.getText().toString().equals("0")) {
            this.val$var_price.setText("0");
            return;
        }
        // In "%" mode the percentage applies to the quantity × the val$unit_price view: 3 × 20
        // with 10 gives "-6.00".
        if (this.val$voucher_spinner.getSelectedItem().toString().equals("%")) {
            pr = String.format("%.2f", new Object[]{Float.valueOf(((Float.parseFloat(this.val$displayquantity.getText().toString()) * Float.parseFloat(this.this$1.val$unit_price.getText().toString())) / 100.0f) * Float.parseFloat(this.val$var.getText().toString()))});
            TextView textView = this.val$var_price;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("-");
            stringBuilder.append(pr);
            textView.setText(stringBuilder.toString());
            return;
        }
        // Otherwise the value is taken per unit: 1.5 with quantity 3 gives "-4.50".
        pr = String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.val$var.getText().toString()) * Float.parseFloat(this.val$displayquantity.getText().toString()))});
        TextView textView = this.val$var_price;
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("-");
        stringBuilder2.append(pr);
        textView.setText(stringBuilder2.toString());
    }
}
