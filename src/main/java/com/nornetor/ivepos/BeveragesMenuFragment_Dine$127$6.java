/*
 * Steps the pane's quantity up by one and reprices the line by the row id itemId passed in, rather
 * than the lineId the quantity watcher uses. It writes the new quantity to the fragment's shared
 * lineQuantity and lineQuantityValue, rebuilds unitPrice from priceString and the child-row sum,
 * and then rewrites baseT and disc_price. Setting the field's text first runs the quantity
 * watcher, and the writes made here afterwards replace its results.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * The plus button: raises the quantity by one and recomputes the totals from the pane's price
 * (priceString, which a price override changes) and the line's modifiers in the database.
 */
class BeveragesMenuFragment_Dine$127$6 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$127 this$1;
    final EditText val$text;
    final String val$itemId;
    final TextView val$baseT;
    final EditText val$disc_variable;
    final TextView val$disc_price;
    final Spinner val$spin;

    BeveragesMenuFragment_Dine$127$6(BeveragesMenuFragment_Dine$127 this$1, EditText text, String itemId, TextView baseT, EditText disc_variable, TextView disc_price, Spinner spin) {
        this.this$1 = this$1;
        this.val$text = text;
        this.val$itemId = itemId;
        this.val$baseT = baseT;
        this.val$disc_variable = disc_variable;
        this.val$disc_price = disc_price;
        this.val$spin = spin;
    }

    public void onClick(View v) {
        // Empty or "." text counts as 0.
        Float jp_2;
        try {
            jp_2 = Float.parseFloat(this.val$text.getText().toString());
        } catch (NumberFormatException e) {
            jp_2 = 0.0f;
        }
        // String.valueOf on the Float gives a decimal form, e.g. a field of "2" becomes "3.0".
        this.this$1.this$0.lineQuantity = String.valueOf(jp_2 + 1.0f);
        // This setText fires the quantity watcher, which computes baseT and disc_price from the
        // text before unitPrice is rebuilt below.
        this.val$text.setText(this.this$1.this$0.lineQuantity);
        this.this$1.this$0.lineQuantityValue = Float.valueOf(Float.parseFloat(this.this$1.this$0.lineQuantity));
        Cursor c2 = this.this$1.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.this$1.val$itemname), this.val$itemId});
        if (c2.moveToFirst()) {
            do {
                String str = this.this$1.this$0.priceString;
                // Column 0 is read and discarded; the child sum below is keyed by itemId.
                c2.getString(0);
                Cursor amcursor = this.this$1.this$0.salesDb.rawQuery("SELECT Sum(price) FROM Table" + this.this$1.this$0.tableNumber + " WHERE parent = ? AND parentid = ?", new String[]{String.valueOf(this.this$1.val$itemname), this.val$itemId});
                if (amcursor.moveToFirst()) {
                    do {
                        float f = amcursor.getFloat(0);
                        this.this$1.this$0.unitPrice = Float.parseFloat(str) + Float.parseFloat(String.valueOf(f));
                    } while (amcursor.moveToNext());
                }
                amcursor.close();
            } while (c2.moveToNext());
        }
        c2.close();
        if (this.val$text.getText().toString().equals("0")) {
            this.val$baseT.setText("0");
        } else {
            // Here the total is not rounded to two decimals, e.g. 3.0 times 65.0 shows "195.0".
            this.val$baseT.setText(String.valueOf(this.this$1.this$0.lineQuantityValue.floatValue() * this.this$1.this$0.unitPrice));
        }
        if (this.val$disc_variable.getText().toString().equals("") || this.val$disc_variable.getText().toString().equals("0")) {
            this.val$disc_price.setText("0");
            return;
        }
        String dismo;
        TextView textView;
        StringBuilder stringBuilder;
        if (this.val$spin.getSelectedItem().toString().equals("%")) {
            // The percent discount uses the row's displayed price in priceBE, not unitPrice, so
            // modifier prices and a price override are not in it, e.g. quantity 3, price 50 and
            // rate 10 give "-15.00".
            dismo = String.format("%.2f", new Object[]{Float.valueOf(((Float.parseFloat(this.val$text.getText().toString()) * Float.parseFloat(this.this$1.val$priceBE.getText().toString())) / 100.0f) * Float.parseFloat(this.val$disc_variable.getText().toString()))});
            textView = this.val$disc_price;
            stringBuilder = new StringBuilder();
            stringBuilder.append("-");
            stringBuilder.append(dismo);
            textView.setText(stringBuilder.toString());
            return;
        }
        // A flat discount is the entered amount times the new quantity, e.g. 2 at quantity 3.0
        // gives "-6.00".
        dismo = String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.val$disc_variable.getText().toString()) * Float.parseFloat(this.val$text.getText().toString()))});
        textView = this.val$disc_price;
        stringBuilder = new StringBuilder();
        stringBuilder.append("-");
        stringBuilder.append(dismo);
        textView.setText(stringBuilder.toString());
    }
}
