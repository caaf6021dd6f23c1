/*
 * Handles the quantity dialog's minus button by subtracting one from the quantity. Unless that
 * goes below zero, it writes the value back to the field, reprices the selected bill row from the
 * database, and rewrites the total and discount amount views the same way the plus button does.
 * Writing the field also runs the text watcher attached to it, and this method's own values then
 * replace the watcher's.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$131$6 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$131 this$1;
    final String val$_id;
    final EditText val$displayquantity;
    final TextView val$price;
    final EditText val$var;
    final TextView val$var_price;
    final Spinner val$voucher_spinner;

    BeveragesMenuFragment_Qsr$131$6(BeveragesMenuFragment_Qsr$131 this$1, EditText editText, String str, TextView textView, EditText editText2, TextView textView2, Spinner spinner) {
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
        float f = Float.parseFloat(this.val$displayquantity.getText().toString());
        // A negative result leaves the field and the price as they are.
        this.this$1.this$0.quantityString = String.valueOf(f - 1.0f);
        // quantityString and lineQuantity are stored before the sign check. After an early return
        // they hold the negative value while the field still shows the old one.
        this.this$1.this$0.lineQuantity = Float.parseFloat(this.this$1.this$0.quantityString);
        if (this.this$1.this$0.lineQuantity < 0.0f) {
            return;
        }
        if (!(this.this$1.this$0.lineQuantity < 0.0f)) {
            this.val$displayquantity.setText(this.this$1.this$0.quantityString);
        }
        // Only the selected row (matched by item name and _id) is read, so linePrice comes from
        // that row alone.
        Cursor scaned_cursor = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.this$1.val$itemname), String.valueOf(this.val$_id)});
        if (scaned_cursor.moveToFirst()) {
            do {
                String single_price = scaned_cursor.getString(3);
                scaned_cursor.getString(0);
                // Same unit price lookup as the plus button: own price plus the option sum.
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
        // Going from 1 to 0 shows a total of "0" instead of multiplying.
        if (this.this$1.this$0.lineQuantity <= 0.0f) {
            this.val$price.setText("0");
        } else {
            // Only reached when lineQuantity is above zero; lineQuantity then matches the text.
            Float qu_value = Float.valueOf(this.this$1.this$0.lineQuantity * this.this$1.this$0.linePrice);
            this.val$price.setText(String.valueOf(qu_value));
        }
        String pr;
        // An empty or zero discount value gives a zero discount amount and ends here.
        if (this.val$var.getText().toString().equals("") || this.val$var.getText().toString().equals("0")) {
            this.val$var_price.setText("0");
            return;
        }
        // Percentage mode takes the percentage of quantity × the val$unit_price view: 2 × 15 with
        // 20 gives "-6.00".
        if (this.val$voucher_spinner.getSelectedItem().toString().equals("%")) {
            pr = String.format("%.2f", new Object[]{Float.valueOf(((Float.parseFloat(this.val$displayquantity.getText().toString()) * Float.parseFloat(this.this$1.val$unit_price.getText().toString())) / 100.0f) * Float.parseFloat(this.val$var.getText().toString()))});
            TextView textView = this.val$var_price;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("-");
            stringBuilder.append(pr);
            textView.setText(stringBuilder.toString());
            return;
        }
        // Fixed mode multiplies the value by the quantity: 0.5 with quantity 4 gives "-2.00".
        pr = String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.val$var.getText().toString()) * Float.parseFloat(this.val$displayquantity.getText().toString()))});
        TextView textView = this.val$var_price;
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("-");
        stringBuilder2.append(pr);
        textView.setText(stringBuilder2.toString());
    }
}
