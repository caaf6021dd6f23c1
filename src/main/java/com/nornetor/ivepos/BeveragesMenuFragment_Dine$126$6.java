/*
 * Handles the minus button of the quantity pane, the counterpart of the plus handler: it lowers
 * the quantity by one, recomputes the unit price from the table's sales rows, and refreshes the
 * line price and discount text. It writes the same shared fragment fields as the plus handler and
 * the pane setup: lineQuantity, lineQuantityValue and unitPrice. Whichever of these ran last
 * decides their values.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$126$6
        implements View.OnClickListener {

    final BeveragesMenuFragment_Dine$126 outer;
    final EditText quantity;
    final TextView priceView;
    final EditText discountField;
    final TextView discountPriceView;
    final Spinner discountSpinner;

    BeveragesMenuFragment_Dine$126$6(BeveragesMenuFragment_Dine$126 outer, EditText quantity, TextView priceView,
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
        // A quantity below 1, or a field holding no number such as ".", is left as it is.
        float q;
        try {
            q = Float.parseFloat(quantity.getText().toString());
        } catch (NumberFormatException e) {
            // An unparsable field makes the click do nothing, and no price or discount is
            // refreshed.
            return;
        }
        // The test is on q - 1, so a quantity of 0.5 is also left unchanged, while 1 can still
        // drop to zero.
        if (q - 1 < 0) {
            return;
        }
        // A quantity of 1 becomes "0.0".
        outer.fragment.lineQuantity = String.valueOf(q - 1);
        outer.fragment.lineQuantityValue = Float.parseFloat(outer.fragment.lineQuantity);
        // never show a negative quantity
        if (!(outer.fragment.lineQuantityValue < 0)) {
            quantity.setText(outer.fragment.lineQuantity);
        }
        // Each matching row overwrites unitPrice, so only the last row's base price plus modifier sum
        // survives.
        Cursor c = outer.fragment.salesDb.rawQuery("SELECT * FROM Table"
                + outer.fragment.tableNumber + " WHERE itemname = ?", new String[] {String.valueOf(outer.itemName)});
        if (c.moveToFirst()) {
            do {
                String pr = c.getString(3);
                // Both filters use the pane's item name and parent id, so every outer pass
                // computes the same sum, as in the plus handler.
                Cursor c2 = outer.fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table"
                                + outer.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ",
                        new String[] {String.valueOf(outer.itemName), String.valueOf(outer.parentId)});
                // Sum returns a single row, so this inner loop runs once for each outer row.
                if (c2.moveToFirst()) {
                    do {

                        String price = String.valueOf(c2.getFloat(0));

                        outer.fragment.unitPrice = Float.parseFloat(pr) + Float.parseFloat(price);

                    } while (c2.moveToNext());
                }
                c2.close();

            } while (c.moveToNext());
        }
        c.close();

        // Reads the field, not lineQuantityValue; a "0.0" field gives a price of zero from lineQuantityValue.
        if (quantity.getText().toString().equals("0")) {
            priceView.setText("0");
        } else {
            // For example, going from 2.0 to 1.0 with a unit price of 4.25 shows "4.25".
            Float total_price = outer.fragment.lineQuantityValue * outer.fragment.unitPrice;
            priceView.setText(String.format("%.2f", total_price));
        }

        // Discount is recomputed from the field's quantity.
        if (!discountField.getText().toString().equals("")&& !discountField.getText().toString().equals("0")) {
            String nval;

            // Percent mode computes quantity × percentView value / 100 × discount field; 1.0 × 200
            // / 100 × 5 = 10.00, shown as "-10.00".
            if (discountSpinner.getSelectedItem().toString().equals("%")) {
                float dprs = Float.parseFloat(quantity.getText().toString()) * Float.parseFloat(outer.percentView.getText().toString()) / 100
                        * Float.parseFloat(discountField.getText().toString());
                nval = String.format("%.2f", dprs);
                discountPriceView.setText("-" + nval);
            } else {

                // Flat mode multiplies the per-unit discount by the quantity; 2 × 3.0 gives
                // "-6.00".
                float dprs = Float.parseFloat(discountField.getText().toString()) * Float.parseFloat(quantity.getText().toString());
                nval = String.format("%.2f", dprs);
                discountPriceView.setText("-" + nval);
            }
        }
        else{
            // With an empty discount field, or one reading exactly "0", the view is reset to an
            // unsigned "0".
            discountPriceView.setText("0");
        }

    }

}
