/*
 * Recomputes the quantity dialog's line total and discount amount each time the quantity field's
 * text changes. It reads the unit price from the open table's bill table (the row's own price plus
 * the sum of its option rows) into the fragment's shared linePrice. It multiplies that by the
 * typed quantity into the total view, then derives a negative discount amount from the discount
 * value and the spinner's mode. Only onTextChanged does any work.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$131$4 implements TextWatcher {
    final BeveragesMenuFragment_Qsr$131 this$1;
    final EditText val$displayquantity;
    final TextView val$price;
    final EditText val$var;
    final TextView val$var_price;
    final Spinner val$voucher_spinner;

    BeveragesMenuFragment_Qsr$131$4(BeveragesMenuFragment_Qsr$131 this$1, EditText editText, TextView textView, EditText editText2, TextView textView2, Spinner spinner) {
        this.this$1 = this$1;
        this.val$displayquantity = editText;
        this.val$price = textView;
        this.val$var = editText2;
        this.val$var_price = textView2;
        this.val$voucher_spinner = spinner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String old_quantity = this.val$displayquantity.getText().toString();
        // An emptied field is replaced with "0". That setText runs this watcher again before the
        // current call goes on, so the next read sees "0".
        if (old_quantity.toString().equals("")) {
            this.val$displayquantity.setText("0");
        }
        String quantity = this.val$displayquantity.getText().toString();
        if (quantity.isEmpty()) {
            return;
        }
        String formated_moneyString = this.this$1.this$0.PerfectDecimal(quantity, 6, 2);
        if (!formated_moneyString.equals(quantity)) {
            // Rewriting the field re-enters this watcher with the new text. Moving the selection
            // to the end keeps the cursor after the last character typed.
            this.val$displayquantity.setText(formated_moneyString);
            this.val$displayquantity.setSelection(this.val$displayquantity.getText().length());
        }
        // Matches every bill row with this item name, not just the selected row's _id, so when
        // several rows share the name, linePrice comes from the last one read.
        Cursor scaned_cursor = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(this.this$1.val$itemname)});
        if (scaned_cursor.moveToFirst()) {
            do {
                // Column 3 is the row's own price and column 0 is its _id, which option rows
                // reference through parentid.
                String single_price = scaned_cursor.getString(3);
                String _id = scaned_cursor.getString(0);
                // A SUM without GROUP BY returns a single row, so the inner loop assigns linePrice
                // once per bill row.
                Cursor cursor = this.this$1.this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this.this$1.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.this$1.val$itemname), _id});
                if (cursor.moveToFirst()) {
                    do {
                        // getFloat keeps any fractional part of the option sum, so options of 0.5
                        // and 1.25 add 1.75.
                        String price = String.valueOf(cursor.getFloat(0));
                        this.this$1.this$0.linePrice = Float.parseFloat(single_price) + Float.parseFloat(price);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } while (scaned_cursor.moveToNext());
        }
        scaned_cursor.close();
        String pr;
        // A quantity of "0", "" or "0." shows a zero total. A lone "." is skipped because
        // Float.parseFloat rejects it, so the total keeps its previous text.
        if (this.val$displayquantity.getText().toString().equals("0") || this.val$displayquantity.getText().toString().equals("") || this.val$displayquantity.getText().toString().equals("0.")) {
            this.val$price.setText("0");
        } else if (!this.val$displayquantity.getText().toString().equals(".")) {
            // Uses the field's current text, after any reformatting. For example, 2.5 × 40.0
            // gives "100.00".
            pr = String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.val$displayquantity.getText().toString()) * this.this$1.this$0.linePrice)});
            this.val$price.setText(pr);
        }
        // An empty or zero discount value resets the discount amount to zero and ends the update.
        if (this.val$var.getText().toString().equals("") || this.val$var.getText().toString().equals("0")) {
            this.val$var_price.setText("0");
            return;
        }
        // In "%" mode the discount is a percentage of the total just written: a total of "100.00"
        // with 10 gives "-10.00".
        if (this.val$voucher_spinner.getSelectedItem().toString().equals("%")) {
            pr = String.format("%.2f", new Object[]{Float.valueOf(((Float.parseFloat(this.val$price.getText().toString()) / 100.0f) * Float.parseFloat(this.val$var.getText().toString())))});
            TextView textView = this.val$var_price;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("-");
            stringBuilder.append(pr);
            textView.setText(stringBuilder.toString());
            return;
        }
        // A lone "." quantity cannot be multiplied, so the fixed discount falls back to zero.
        if (this.val$displayquantity.getText().toString().equals(".")) {
            this.val$var_price.setText("0");
            return;
        }
        // Any other mode treats the value as an amount per unit: 1.5 with quantity 2 gives
        // "-3.00".
        pr = String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.val$var.getText().toString()) * Float.parseFloat(this.val$displayquantity.getText().toString()))});
        TextView textView = this.val$var_price;
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("-");
        stringBuilder2.append(pr);
        textView.setText(stringBuilder2.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
