/*
 * Handles the plus button of the quantity pane: it raises the quantity field by one, recomputes
 * the unit price from the table's sales rows, and refreshes the line price and discount text. The
 * new quantity goes both into the field and into the fragment's shared lineQuantity and
 * lineQuantityValue, which the minus handler and the pane setup also write. unitPrice is shared
 * fragment state too, and this click overwrites it.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$126$5
        implements View.OnClickListener {

    /**
     * Handler that built the pane; through it this listener reaches the fragment, the item name,
     * the parent id and the percentage view.
     */
    final BeveragesMenuFragment_Dine$126 outer;
    final EditText quantity;
    final TextView priceView;
    final EditText discountField;
    final TextView discountPriceView;
    final Spinner discountSpinner;

    BeveragesMenuFragment_Dine$126$5(BeveragesMenuFragment_Dine$126 outer, EditText quantity, TextView priceView,
            EditText discountField, TextView discountPriceView, Spinner discountSpinner) {
        this.outer = outer;
        this.quantity = quantity;
        this.priceView = priceView;
        this.discountField = discountField;
        this.discountPriceView = discountPriceView;
        this.discountSpinner = discountSpinner;
    }

    @Override
    public void onClick(View arg0) {
        // Empty or "." text counts as 0.
        float q;
        try {
            q = Float.parseFloat(quantity.getText().toString());
        } catch (NumberFormatException e) {
            q = 0;
        }
        // String.valueOf on a float always gives a decimal form, so a field reading "2" becomes
        // "3.0"; that string is parsed back for the numeric value.
        outer.fragment.lineQuantity = String.valueOf(q + 1);
        quantity.setText(outer.fragment.lineQuantity);
        outer.fragment.lineQuantityValue = Float.parseFloat(outer.fragment.lineQuantity);
        // Every row with this item name is visited, and each pass overwrites unitPrice, so the last
        // matching row decides the unit price.
        Cursor c = outer.fragment.salesDb.rawQuery("SELECT * FROM Table"
                + outer.fragment.tableNumber + " WHERE itemname = ?", new String[] {String.valueOf(outer.itemName)});
        if (c.moveToFirst()) {
            do {
                String pr = c.getString(3);

                // The modifier sum is filtered by outer.parentId, not by the current row's id, so
                // every pass of the outer loop computes the same sum.
                Cursor c2 = outer.fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table"
                         + outer.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ",
                        new String[] {String.valueOf(outer.itemName), String.valueOf(outer.parentId)});
                // An aggregate Sum query returns a single row, so this inner loop runs once for
                // each outer row.
                if (c2.moveToFirst()) {
                    do {
                        String price = String.valueOf(c2.getFloat(0));
                        outer.fragment.unitPrice = Float.parseFloat(pr)+ Float.parseFloat(price);
                    } while (c2.moveToNext());
                }
                c2.close();
            } while (c.moveToNext());
        }
        c.close();

        // After the increment the field holds float text such as "3.0", never the bare "0", so the
        // else branch runs: 3.0 × 2.50 gives "7.50".
        if (quantity.getText().toString().equals("0")) {
            priceView.setText("0");
        } else {
            Float total_price = outer.fragment.lineQuantityValue * outer.fragment.unitPrice;
            priceView.setText(String.format("%.2f", total_price));
        }
        // A discount applies only when the field is neither empty nor exactly "0"; text such as
        // "0.0" still takes a discount branch.
        if (!discountField.getText().toString().equals("")&& !discountField.getText().toString().equals("0")) {
            String nval;
            if (discountSpinner.getSelectedItem().toString().equals("%")) {
                // Percent mode computes quantity × percentView value / 100 × discount field;
                // quantity 2, view 50 and discount 10 give 2 × 50 / 100 × 10 = 10.00, shown as
                // "-10.00".
                float dpprs = Float.parseFloat(quantity.getText().toString()) * Float.parseFloat(outer.percentView.getText().toString()) / 100
                        * Float.parseFloat(discountField.getText().toString());
                nval = String.format("%.2f", dpprs);
                discountPriceView.setText("-" + nval);
            } else {
                // Flat mode charges the discount once per unit: discount 1.5 with quantity 3.0
                // gives "-4.50".
                float dpprs =  Float.parseFloat(discountField.getText().toString())*Float.parseFloat(quantity.getText().toString());
                nval = String.format("%.2f",dpprs);
                discountPriceView.setText("-" +nval);
            }
        }
        else{
            // With no discount the view shows "0" with no minus sign.
            discountPriceView.setText("0");
        }
    }

}
