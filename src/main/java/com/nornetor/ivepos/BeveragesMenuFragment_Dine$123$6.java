/*
 * Minus button for a line's quantity, the counterpart of the plus handler. It takes one off the
 * quantity field and records the result in lineQuantity and lineQuantityValue. It then rebuilds
 * unitPrice and refreshes the total and the negative discount the same way. When the field does
 * not parse, or holds less than 1, it returns at once and leaves the field, the stored quantity
 * and the totals unchanged.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Locale;

class BeveragesMenuFragment_Dine$123$6 implements View.OnClickListener {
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
    BeveragesMenuFragment_Dine$123$6(final BeveragesMenuFragment_Dine$123 this$1, final EditText val$id, final TextView val$textView_total, final EditText val$t2, final TextView val$t3, final Spinner val$t4) {
        this.this$1 = this$1;
        this.val$id = val$id;
        this.val$t1 = val$textView_total;
        this.val$t2 = val$t2;
        this.val$t3 = val$t3;
        this.val$t5 = val$t4;
    }
    
    @Override
    public void onClick(final View view) {
        // A quantity below 1, or a field holding no number such as ".", is left as it is.
        final float quantity;
        try {
            quantity = Float.parseFloat(this.val$id.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // For example 1.0 becomes 0.0, but 0.5 returns here because 0.5 - 1 is below zero.
        if (quantity - 1.0f < 0.0f) {
            return;
        }
        this.this$1.this$0.lineQuantity = String.valueOf(quantity - 1.0f);
        this.this$1.this$0.lineQuantityValue = Float.parseFloat(this.this$1.this$0.lineQuantity);
        // the shown quantity never drops below zero
        if (!(this.this$1.this$0.lineQuantityValue < 0.0f)) {
            this.val$id.setText(this.this$1.this$0.lineQuantity);
        }
        final Cursor rawQuery = this.this$1.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.this$1.val$c), String.valueOf(this.this$1.val$n) });
        if (rawQuery.moveToFirst()) {
            do {
                final String string = this.this$1.this$0.priceString;
                final Cursor rawQuery2 = this.this$1.this$0.salesDb.rawQuery("SELECT Sum(price) FROM Table" + this.this$1.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.this$1.val$c), String.valueOf(this.this$1.val$n) });
                if (rawQuery2.moveToFirst()) {
                    do {
                        // The unit price is recomputed the same way as in the plus button, from
                        // the opened line.
                        this.this$1.this$0.unitPrice = Float.parseFloat(string) + Float.parseFloat(String.valueOf(rawQuery2.getFloat(0)));
                    } while (rawQuery2.moveToNext());
                }
                rawQuery2.close();
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        // After a decrement the field holds text such as "0.0", not "0", so a zero quantity takes
        // the else branch and shows "0.00".
        if (this.val$id.getText().toString().equals("0")) {
            this.val$t1.setText("0");
        }
        else {
            // This uses lineQuantityValue, which matches the shown quantity.
            this.val$t1.setText(String.format(Locale.US, "%.2f", this.this$1.this$0.lineQuantityValue * this.this$1.this$0.unitPrice));
        }
        // A discount other than "" or "0" is recomputed from the lowered quantity; otherwise the
        // discount view shows "0".
        if (!this.val$t2.getText().toString().equals("") && !this.val$t2.getText().toString().equals("0")) {
            if (this.val$t5.getSelectedItem().toString().equals("%")) {
                // The discount uses the quantity shown in the field.
                this.val$t3.setText("-" + String.format("%.2f", Float.parseFloat(this.val$id.getText().toString()) * Float.parseFloat(this.this$1.val$j.getText().toString()) / 100.0f * Float.parseFloat(this.val$t2.getText().toString())));
            }
            else {
                // The fixed discount scales with the quantity. For example 5 per unit at quantity
                // 2.0 shows "-10.00".
                this.val$t3.setText("-" + String.format("%.2f", Float.parseFloat(this.val$t2.getText().toString()) * Float.parseFloat(this.val$id.getText().toString())));
            }
        }
        else {
            this.val$t3.setText("0");
        }
    }
}
