/*
 * Plus button for a line's quantity. It adds one to the quantity field and stores the new value in
 * lineQuantity and lineQuantityValue. It then rebuilds unitPrice from priceString and the summed
 * child-row prices, and rewrites the total. The discount view shows a negative amount: a
 * percentage of quantity × the price in val$j, or a fixed amount per unit, chosen by the spinner.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Locale;

class BeveragesMenuFragment_Dine$123$5 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$123 this$1;
    final EditText val$id;
    final TextView val$t1;
    final EditText val$t2;
    final TextView val$t3;
    final Spinner val$t5;
    
    /**
     * Parameters land in differently named fields: val$textView_total goes to val$t1, and val$t4
     * goes to val$t5.
     */
    BeveragesMenuFragment_Dine$123$5(final BeveragesMenuFragment_Dine$123 this$1, final EditText val$id, final TextView val$textView_total, final EditText val$t2, final TextView val$t3, final Spinner val$t4) {
        this.this$1 = this$1;
        this.val$id = val$id;
        this.val$t1 = val$textView_total;
        this.val$t2 = val$t2;
        this.val$t3 = val$t3;
        this.val$t5 = val$t4;
    }
    
    @Override
    public void onClick(final View view) {
        // The quantity is parsed as a float, so "2" becomes "3.0"; "." counts as 0.
        float quantity;
        try {
            quantity = Float.parseFloat(this.val$id.getText().toString());
        } catch (NumberFormatException e) {
            quantity = 0.0f;
        }
        this.this$1.this$0.lineQuantity = String.valueOf(quantity + 1.0f);
        this.val$id.setText(this.this$1.this$0.lineQuantity);
        // lineQuantityValue parses back the string just built, so it equals quantity + 1.
        this.this$1.this$0.lineQuantityValue = Float.parseFloat(this.this$1.this$0.lineQuantity);
        final Cursor rawQuery = this.this$1.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.this$1.val$c), String.valueOf(this.this$1.val$n) });
        if (rawQuery.moveToFirst()) {
            do {
                final String string = this.this$1.this$0.priceString;
                final Cursor rawQuery2 = this.this$1.this$0.salesDb.rawQuery("SELECT Sum(price) FROM Table" + this.this$1.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.this$1.val$c), String.valueOf(this.this$1.val$n) });
                if (rawQuery2.moveToFirst()) {
                    do {
                        // unitPrice is the opened line's price plus the summed child prices.
                        this.this$1.this$0.unitPrice = Float.parseFloat(string) + Float.parseFloat(String.valueOf(rawQuery2.getFloat(0)));
                    } while (rawQuery2.moveToNext());
                }
                rawQuery2.close();
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        if (this.val$id.getText().toString().equals("0")) {
            this.val$t1.setText("0");
        }
        else {
            // For example, quantity 3.0 times unitPrice 60 shows "180.00".
            this.val$t1.setText(String.format(Locale.US, "%.2f", this.this$1.this$0.lineQuantityValue * this.this$1.this$0.unitPrice));
        }
        // Any discount text other than "" or "0" is applied, so "0.0" still shows "-0.00".
        if (!this.val$t2.getText().toString().equals("") && !this.val$t2.getText().toString().equals("0")) {
            if (this.val$t5.getSelectedItem().toString().equals("%")) {
                // The percentage case is quantity × price / 100 × rate. For example 2 × 50 / 100 ×
                // 10 shows "-10.00".
                this.val$t3.setText("-" + String.format("%.2f", Float.parseFloat(this.val$id.getText().toString()) * Float.parseFloat(this.this$1.val$j.getText().toString()) / 100.0f * Float.parseFloat(this.val$t2.getText().toString())));
            }
            else {
                // The fixed case is the amount times the quantity. For example 5 × 2 shows
                // "-10.00".
                this.val$t3.setText("-" + String.format("%.2f", Float.parseFloat(this.val$t2.getText().toString()) * Float.parseFloat(this.val$id.getText().toString())));
            }
        }
        else {
            this.val$t3.setText("0");
        }
    }
}
