/*
 * Decreases an order line's quantity by one, but never writes a negative value to the field. It
 * then recomputes linePrice from priceString plus the add-on sum and shows the total and discount
 * as the increase handler does, reading the quantity from the field. Quantity text that does not
 * parse ends the click before anything changes, and nothing is written to the database.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Locale;

class BeveragesMenuFragment_Qsr$113$7
implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$113 this$1;
    final EditText val$quantityValue;
    final TextView val$totalTextView;
    final EditText val$discountValue;
    final TextView val$discountTotalTextView;
    final Spinner val$spinnerDiscountValue;

    BeveragesMenuFragment_Qsr$113$7(BeveragesMenuFragment_Qsr$113 outer, EditText editText, TextView textView, EditText editText2, TextView textView2, Spinner spinner) {
        this.this$1 = outer;
        this.val$quantityValue = editText;
        this.val$totalTextView = textView;
        this.val$discountValue = editText2;
        this.val$discountTotalTextView = textView2;
        this.val$spinnerDiscountValue = spinner;
    }

    public void onClick(View view) {
        float f;
        try {
            f = Float.parseFloat(this.val$quantityValue.getText().toString());
        } catch (NumberFormatException e) {
            // Returning here leaves quantityString, lineQuantity and every view unchanged.
            return;
        }
        this.this$1.this$0.quantityString = String.valueOf(f - 1.0f);
        // lineQuantity is set before the check, so at zero it holds -1.0 while the field still shows the old
        // value.
        this.this$1.this$0.lineQuantity = Float.parseFloat(this.this$1.this$0.quantityString);
        // Only a non-negative result reaches the field. For example, "1" becomes "0.0", while
        // "0.0" or "0" stays as it is.
        if (!(this.this$1.this$0.lineQuantity < 0.0f)) {
            this.val$quantityValue.setText(this.this$1.this$0.quantityString);
        }
        Cursor cursor = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.this$1.val$itemName), this.this$1.val$parentid});
        if (cursor.moveToFirst()) {
            do {
                // the pane's unit price (priceString: the line's price, or the one saved in the
                // price dialog) plus the sum of its add-ons
                String string = this.this$1.this$0.priceString;
                // Sums price over the rows whose parent is the item name and whose parentid is the
                // line id, giving the add-on total for this line.
                Cursor cursor2 = this.this$1.this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this.this$1.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.this$1.val$itemName), String.valueOf(this.this$1.val$parentid)});
                if (cursor2.moveToFirst()) {
                    do {
                        // Here the add-on sum is read with getFloat, keeping fractions.
                        String string2 = String.valueOf(cursor2.getFloat(0));
                        this.this$1.this$0.linePrice = Float.parseFloat(string) + Float.parseFloat(string2);
                    } while (cursor2.moveToNext());
                }
                cursor2.close();
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Only the literal "0" takes this branch. A stepped-down "0.0" falls through and shows
        // "0.00" as 0 * linePrice.
        if (this.val$quantityValue.getText().toString().equals("0")) {
            this.val$totalTextView.setText("0");
        } else {
            // The total reads the quantity from the field, so a blocked step below zero keeps the
            // shown value.
            Float total = Float.valueOf(Float.parseFloat(this.val$quantityValue.getText().toString()));
            float f6 = this.this$1.this$0.linePrice;
            this.val$totalTextView.setText(String.format(Locale.US, "%.2f", Float.valueOf(total.floatValue() * f6)));
        }
        // Both discount formulas use the field's quantity, so at zero they show "-0.00" unless the
        // discount field is empty or "0".
        if (!(this.val$discountValue.getText().toString().equals("") || this.val$discountValue.getText().toString().equals("0"))) {
            if (this.val$spinnerDiscountValue.getSelectedItem().toString().equals("%")) {
                // Percent branch: quantity * itemDeposite / 100 * discount, e.g. 2 * 40.0 / 100 *
                // 25 shows "-20.00".
                String discount = String.format("%.2f", Float.valueOf(Float.parseFloat(this.val$quantityValue.getText().toString()) * Float.parseFloat(this.this$1.val$itemDeposite.getText().toString()) / 100.0f * Float.parseFloat(this.val$discountValue.getText().toString())));
                this.val$discountTotalTextView.setText("-" + discount);
                return;
            }
            // Fixed branch: discount per unit times quantity, e.g. 4 * 2.0 shows "-8.00".
            String discount = String.format("%.2f", Float.valueOf(Float.parseFloat(this.val$discountValue.getText().toString()) * Float.parseFloat(this.val$quantityValue.getText().toString())));
            this.val$discountTotalTextView.setText("-" + discount);
            return;
        }
        this.val$discountTotalTextView.setText("0");
    }
}
