/*
 * Recomputes the quantity pane's totals on every edit of the quantity field. It tidies the field's
 * text and rebuilds the fragment's shared unitPrice from priceString plus the summed child rows of
 * the line named by lineId. It then writes a two-decimal base total to baseT and a negative
 * discount to disc_price. The plus, minus and price-override handlers write the same unitPrice, so
 * whichever ran last decides the price. Because it calls setText on the field it watches, a call
 * can run again inside itself before it returns.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

class BeveragesMenuFragment_Dine$127$5 implements TextWatcher {
    final BeveragesMenuFragment_Dine$127 this$1;
    final EditText val$text;
    final TextView val$baseT;
    final EditText val$disc_variable;
    final TextView val$disc_price;
    final Spinner val$spin;

    BeveragesMenuFragment_Dine$127$5(BeveragesMenuFragment_Dine$127 this$1, EditText text, TextView baseT, EditText disc_variable, TextView disc_price, Spinner spin) {
        this.this$1 = this$1;
        this.val$text = text;
        this.val$baseT = baseT;
        this.val$disc_variable = disc_variable;
        this.val$disc_price = disc_price;
        this.val$spin = spin;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String oldpb = this.val$text.getText().toString();
        // Clearing the field puts "0" back; that setText runs this method again with "0" before
        // the outer call carries on with the same text.
        if (oldpb.toString().equals("")) {
            this.val$text.setText("0");
        }
        String orgTexto = this.val$text.getText().toString();
        if (!orgTexto.isEmpty()) {
            String modifiedTexto = this.this$1.this$0.PerfectDecimal(orgTexto, 6, 2);
            // The field is rewritten only when PerfectDecimal(orgTexto, 6, 2) changes the text, so
            // a nested pass that gets its text back unchanged does not set it again and the
            // recursion ends.
            if (!modifiedTexto.equals(orgTexto)) {
                this.val$text.setText(modifiedTexto);
                // setText leaves the cursor at the start, so it is moved back to the end for
                // continued typing.
                this.val$text.setSelection(this.val$text.getText().length());
            }
            // This query matches the opened line (lineId) only, so other rows of the same name do not set
            // unitPrice. Column 0 of the row is its parent id.
            Cursor c = this.this$1.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.this$1.val$itemname), String.valueOf(this.this$1.this$0.lineId)});
            if (c.moveToFirst()) {
                do {
                    String price_pr = this.this$1.this$0.priceString;
                    String mod_id = c.getString(0);
                    Cursor amcursor = this.this$1.this$0.salesDb.rawQuery("SELECT Sum(price) FROM Table" + this.this$1.this$0.tableNumber + " WHERE parent = ? AND parentid = ?", new String[]{String.valueOf(this.this$1.val$itemname), String.valueOf(mod_id)});
                    if (amcursor.moveToFirst()) {
                        do {
                            // The child sum is read as a float, so fractional modifier prices are
                            // kept.
                            float amountT = amcursor.getFloat(0);
                            // The sum's float is turned into a string and parsed back, which
                            // leaves its value as it was, e.g. priceString "50" and a sum of 15
                            // give 65.
                            this.this$1.this$0.unitPrice = Float.parseFloat(price_pr) + Float.parseFloat(String.valueOf(amountT));
                        } while (amcursor.moveToNext());
                    }
                    amcursor.close();
                } while (c.moveToNext());
            }
            c.close();
            // The base total is computed from the current text, after the changes above; the "."
            // check keeps parseFloat from failing on it.
            if (this.val$text.getText().toString().equals("0") || this.val$text.getText().toString().equals("") || this.val$text.getText().toString().equals("0.")) {
                this.val$baseT.setText("0");
            } else if (!this.val$text.getText().toString().equals(".")) {
                // e.g. "1.5" times a unitPrice of 65 gives "97.50"; a lone "." leaves baseT as it
                // was.
                this.val$baseT.setText(String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.val$text.getText().toString()) * this.this$1.this$0.unitPrice)}));
            }
            // An empty or "0" discount shows "0" and skips both discount branches.
            if (this.val$disc_variable.getText().toString().equals("") || this.val$disc_variable.getText().toString().equals("0")) {
                this.val$disc_price.setText("0");
                return;
            }
            String dismo;
            if (this.val$spin.getSelectedItem().toString().equals("%")) {
                // A percent discount is taken from the base total just written, e.g. baseT "97.50"
                // at 10 gives "-9.75"; this format call uses the default locale, not Locale.US.
                dismo = String.format("%.2f", new Object[]{Float.valueOf(((Float.parseFloat(this.val$baseT.getText().toString()) / 100.0f) * Float.parseFloat(this.val$disc_variable.getText().toString())))});
                TextView textView = this.val$disc_price;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("-");
                stringBuilder.append(dismo);
                textView.setText(stringBuilder.toString());
                return;
            }
            if (this.val$text.getText().toString().equals(".")) {
                return;
            }
            // A flat discount is per unit, so it scales with the quantity, e.g. 2 on a quantity of
            // 3 gives "-6.00".
            dismo = String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.val$disc_variable.getText().toString()) * Float.parseFloat(this.val$text.getText().toString()))});
            TextView textView = this.val$disc_price;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("-");
            stringBuilder2.append(dismo);
            textView.setText(stringBuilder2.toString());
        }
    }
}
