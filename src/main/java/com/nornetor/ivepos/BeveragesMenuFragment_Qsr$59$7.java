/*
 * Handles the decrease button of the quantity dialog built by BeveragesMenuFragment_Qsr$59,
 * lowering the quantity by one and recomputing the line price and then the discount. Quantity and
 * unit price live on the fragment as quantityString, lineQuantity and linePrice, so this handler
 * overwrites the same state the dialog's other handlers read. The steps run in a fixed order:
 * quantity, then unit price from Table<tableNumber> in db1, then the price text, and last the
 * discount, which reads that price text back.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Locale;

class BeveragesMenuFragment_Qsr$59$7 implements View.OnClickListener {
    final com.nornetor.ivepos.BeveragesMenuFragment_Qsr$59 this$1;
    final EditText val$displayquantity;
    final TextView val$disc_price;
    final EditText val$disc_variable;
    final TextView val$price;
    final Spinner val$spinner;

    /**
     * The arguments arrive in a different order from the field declarations: $59 passes the
     * quantity field, price text, discount value field, discount amount text and discount-type
     * spinner, in that order.
     */
    BeveragesMenuFragment_Qsr$59$7(BeveragesMenuFragment_Qsr$59 outer, EditText quantityText, TextView priceText, EditText discVariableText, TextView discPriceText, Spinner discSpinner) {
        this.this$1 = outer;
        this.val$displayquantity = quantityText;
        this.val$price = priceText;
        this.val$disc_variable = discVariableText;
        this.val$disc_price = discPriceText;
        this.val$spinner = discSpinner;
    }

    public void onClick(View v) {
        // Non-numeric quantity text, such as a lone ".", is ignored.
        float quantity;
        try {
            quantity = Float.parseFloat(this.val$displayquantity.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        BeveragesMenuFragment_Qsr beveragesMenuFragment_Qsr = this.this$1.this$0;
        // String.valueOf on a float gives float form, so 3 becomes "2.0" and 0.5 becomes "0.0".
        beveragesMenuFragment_Qsr.quantityString = String.valueOf(Math.max(quantity - 1.0f, 0.0f));
        beveragesMenuFragment_Qsr = this.this$1.this$0;
        beveragesMenuFragment_Qsr.lineQuantity = Float.parseFloat(beveragesMenuFragment_Qsr.quantityString);
        // The decremented value is floored at zero, so lineQuantity never goes negative in the price below.
        if (!(this.this$1.this$0.lineQuantity < 0.0f)) {
            // Writing the text back also fires the text watcher that $59 attaches to this field.
            this.val$displayquantity.setText(this.this$1.this$0.quantityString);
        }
        // Unit price: the item's own price plus the sum of its add-on prices
        Cursor cursor = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(this.this$1.val$itemname)});
        Cursor cursor_opt;
        if (cursor.moveToFirst()) {
            do {
                String price_check = cursor.getString(3);
                // The add-on sum is keyed by both the item name and this line's id val$id11, so
                // add-ons of other lines with the same item name are not counted.
                cursor_opt = this.this$1.this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this.this$1.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.this$1.val$itemname), String.valueOf(this.this$1.val$id11)});
                if (cursor_opt.moveToFirst()) {
                    do {
                        String price_option = String.valueOf(cursor_opt.getFloat(0));
                        // linePrice ends up as the last matching item row's price plus the add-on total,
                        // e.g. 40 + 15 = 55.
                        this.this$1.this$0.linePrice = Float.parseFloat(price_check) + Float.parseFloat(price_option);
                    } while (cursor_opt.moveToNext());
                }
                cursor_opt.close();
            } while (cursor.moveToNext());
        }
        cursor.close();
        // After a decrement the text is in float form, so a zero quantity reads "0.0", misses this
        // check and shows "0.00" from the multiplication.
        if (this.val$displayquantity.getText().toString().equals("0")) {
            this.val$price.setText("0");
        } else {
            // With lineQuantity = 2 and linePrice = 55 the price shows "110.00".
            this.val$price.setText(String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(this.this$1.this$0.lineQuantity * this.this$1.this$0.linePrice)}));
        }
        // An empty or "0" discount value zeroes the discount amount and skips both discount
        // branches.
        if (this.val$disc_variable.getText().toString().equals("") || this.val$disc_variable.getText().toString().equals("0")) {
            this.val$disc_price.setText("0");
            return;
        }
        String amount;
        // The "%" choice takes a share of the formatted line price: price "110.00" with value 10
        // gives "-11.00".
        if (this.val$spinner.getSelectedItem().toString().equals("%")) {
            amount = String.format("%.2f", new Object[]{Float.valueOf((Float.parseFloat(this.val$price.getText().toString()) / 100.0f) * Float.parseFloat(this.val$disc_variable.getText().toString()))});
            this.val$disc_price.setText("-" + amount);
        } else {
            // Any other choice is a flat amount per unit times the quantity: value 5 with quantity
            // "2.0" gives "-10.00".
            amount = String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.val$disc_variable.getText().toString()) * Float.parseFloat(this.val$displayquantity.getText().toString()))});
            this.val$disc_price.setText("-" + amount);
        }
    }
}
