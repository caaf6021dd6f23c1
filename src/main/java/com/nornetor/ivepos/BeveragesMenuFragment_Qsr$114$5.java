/*
 * Recomputes the dialog's amount and discount on every change to the quantity text. The text is
 * first normalised, then linePrice is rebuilt from the line's base price plus its add-on sum. The
 * amount is quantity times linePrice, and the discount is either a percentage of that amount or a
 * flat value per unit times the quantity. linePrice is written to the shared fragment field, so
 * other dialog handlers see the latest value.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Locale;

class BeveragesMenuFragment_Qsr$114$5 implements TextWatcher {
    final BeveragesMenuFragment_Qsr$114 parent;
    final EditText quantityInput;
    final TextView amountView;
    final EditText discountInput;
    final TextView discountView;
    final Spinner discountType;

    BeveragesMenuFragment_Qsr$114$5(BeveragesMenuFragment_Qsr$114 parent, EditText quantityInput, TextView amountView,
            EditText discountInput, TextView discountView, Spinner discountType) {
        this.parent = parent;
        this.quantityInput = quantityInput;
        this.amountView = amountView;
        this.discountInput = discountInput;
        this.discountView = discountView;
        this.discountType = discountType;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        String typed = quantityInput.getText().toString();
        if (typed.toString().equals("")) {
            // Calling setText from inside onTextChanged runs this watcher again. An emptied field
            // therefore first runs a nested pass with "0", and then this pass carries on.
            quantityInput.setText("0");
        }
        String current = quantityInput.getText().toString();
        if (current.isEmpty()) {
            return;
        }
        // When PerfectDecimal returns different text, that text replaces the field, which runs the
        // watcher again, and the cursor moves to the end.
        String trimmed = parent.fragment.PerfectDecimal(current, 6, 2);
        if (!trimmed.equals(current)) {
            quantityInput.setText(trimmed);
            int length = quantityInput.getText().length();
            quantityInput.setSelection(length);
        }
        Cursor cursor = parent.fragment.db1.rawQuery("SELECT * FROM Table" + parent.fragment.tableNumber
                + " WHERE itemname = ? AND _id = ?", new String[] {String.valueOf(parent.itemName), parent.rowId});
        if (cursor.moveToFirst()) {
            do {
                String basePrice = cursor.getString(3);
                // The add-on sum uses the matched row's own _id from column 0 as parentid.
                String lineId = cursor.getString(0);
                Cursor addonCursor = parent.fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + parent.fragment.tableNumber
                        + " WHERE parent = ? AND parentid = ? ", new String[] {String.valueOf(parent.itemName), lineId});
                if (addonCursor.moveToFirst()) {
                    do {
                        // The add-on sum is read as a float here, so add-on prices keep their
                        // fraction: 12.50 counts as 12.50.
                        String addonTotal = String.valueOf(addonCursor.getFloat(0));
                        parent.fragment.linePrice = Float.parseFloat(basePrice) + Float.parseFloat(addonTotal);
                    } while (addonCursor.moveToNext());
                }
                addonCursor.close();
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (!quantityInput.getText().toString().equals("0") && !quantityInput.getText().toString().equals("")
                && !quantityInput.getText().toString().equals("0.")) {
            // When the text is ".", amountView keeps whatever it showed before.
            if (!quantityInput.getText().toString().equals(".")) {
                // Uses the normalised text; texts "0", "0." and "." are skipped so
                // parseFloat is not called on a bare dot.
                Float amount = Float.parseFloat(quantityInput.getText().toString()) * parent.fragment.linePrice;
                // Example: quantity "2.5" times linePrice 6.0 shows "15.00".
                amountView.setText(String.format(Locale.US, "%.2f", amount));
            }
        } else {
            amountView.setText("0");
        }
        if (!discountInput.getText().toString().equals("") && !discountInput.getText().toString().equals("0")) {
            String discount;
            // Percent case: amount "15.00" with discount "10" gives "1.50", shown as "-1.50". Flat
            // case: discount "0.50" times quantity "2.5" gives "1.25". An empty or "0" discount
            // shows "0".
            if (discountType.getSelectedItem().toString().equals("%")) {
                discount = String.format("%.2f",
                        Float.valueOf(Float.parseFloat(amountView.getText().toString()) / 100.0F
                        * Float.parseFloat(discountInput.getText().toString())));
            } else {
                discount = String.format("%.2f",
                        Float.valueOf(Float.parseFloat(discountInput.getText().toString())
                        * (quantityInput.getText().toString().equals(".") ? 0.0F
                        : Float.parseFloat(quantityInput.getText().toString()))));
            }
            discountView.setText("-" + discount);
        } else {
            discountView.setText("0");
        }
    }
}
