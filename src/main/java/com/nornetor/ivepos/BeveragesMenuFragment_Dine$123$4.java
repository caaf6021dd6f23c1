/*
 * Recomputes a line's total each time its quantity field changes. An empty field is first reset to
 * "0". unitPrice is rebuilt from priceString plus the summed child-row prices of the opened line,
 * then quantity × unitPrice is written to val$textView_total. A zero, empty or unparsable quantity
 * shows "0" instead.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$123$4 implements TextWatcher {
    final BeveragesMenuFragment_Dine$123 this$1;
    /**
     * Quantity field being watched. This watcher also writes to it when it becomes empty.
     */
    final EditText val$id;
    final TextView val$textView_total;
    
    BeveragesMenuFragment_Dine$123$4(final BeveragesMenuFragment_Dine$123 this$1, final EditText val$id, final TextView val$textView_total) {
        this.this$1 = this$1;
        this.val$id = val$id;
        this.val$textView_total = val$textView_total;
    }
    
    @Override
    public void afterTextChanged(final Editable editable) {
    }
    
    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        final String s = this.val$id.getText().toString();
        // Setting "0" changes the watched field, so onTextChanged runs again for the new text
        // before this call goes on, while s still holds "".
        if (s.toString().equals("")) {
            this.val$id.setText("0");
        }
        final Cursor rawQuery = this.this$1.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.this$1.val$c), String.valueOf(this.this$1.val$n) });
        // unitPrice changes only when a row with this name and _id exists; otherwise the value
        // from an earlier computation is used.
        if (rawQuery.moveToFirst()) {
            do {
                final String string = this.this$1.this$0.priceString;
                // Unit price unitPrice is the line's price (priceString) plus the summed price of its
                // child rows, for example 50 + 10 = 60.
                final Cursor rawQuery2 = this.this$1.this$0.salesDb.rawQuery("SELECT Sum(price) FROM Table" + this.this$1.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.this$1.val$c), String.valueOf(this.this$1.val$n) });
                if (rawQuery2.moveToFirst()) {
                    do {
                        // Only the opened line (val$n) is read, even if other lines share its name.
                        this.this$1.this$0.unitPrice = Float.parseFloat(string) + Float.parseFloat(String.valueOf(rawQuery2.getFloat(0)));
                    } while (rawQuery2.moveToNext());
                }
                rawQuery2.close();
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        // After a reset the field reads "0", so empty input takes the else branch and s is never
        // parsed.
        if (!this.val$id.getText().toString().equals("0") && !this.val$id.getText().toString().equals("")) {
            // Total = quantity times unitPrice, for example 3 × 60.0 = 180.0; s holds the text read before
            // any reset.
            try {
                this.val$textView_total.setText(String.valueOf(Float.parseFloat(s) * this.this$1.this$0.unitPrice));
            }
            catch (NumberFormatException ex) {
                // Text such as "." that is not a number shows "0" instead of throwing.
                this.val$textView_total.setText("0");
            }
        }
        else {
            this.val$textView_total.setText("0");
        }
    }
}
