/*
 * Recomputes the dialog's price and discount whenever the quantity text changes. The text is first
 * normalised; then linePrice is rebuilt as selectedPrice plus the sum of the opened row's child
 * prices. The price view gets quantity times linePrice, and the discount view gets either a
 * percentage of that price or a per-unit amount times the quantity, chosen by the spinner.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Locale;

 class BeveragesMenuFragment_Retail$112$4 implements TextWatcher {
    final BeveragesMenuFragment_Retail$112 outer;
    final EditText quantityField;
    final TextView priceView;
    final EditText discVariable;
    final TextView discPrice;
    final Spinner discSpinner;

    BeveragesMenuFragment_Retail$112$4(BeveragesMenuFragment_Retail$112 outer, EditText quantityField, TextView priceView,
            EditText discVariable, TextView discPrice, Spinner discSpinner) {
        this.outer = outer;
        this.quantityField = quantityField;
        this.priceView = priceView;
        this.discVariable = discVariable;
        this.discPrice = discPrice;
        this.discSpinner = discSpinner;
    }

    public void afterTextChanged(Editable editable) {}

    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        BeveragesMenuFragment_Retail fragment = outer.fragment;
        String enteredText = quantityField.getText().toString();
        if (enteredText.toString().equals("")) {
            // Setting text here fires this watcher again; the nested call sees "0" and completes,
            // and this call then carries on with "0".
            quantityField.setText("0");
        }
        String currentText = quantityField.getText().toString();
        if (currentText.isEmpty()) {
            return;
        }
        // When PerfectDecimal returns a different string, the field is rewritten and the cursor
        // moved to its end so typing continues after the last character.
        String decimalText = fragment.PerfectDecimal(currentText, 6, 2);
        if (!decimalText.equals(currentText)) {
            quantityField.setText(decimalText);
            int length = quantityField.getText().length();
            quantityField.setSelection(length);
        }
        // Like the other handlers, this matches the opened row tableRowId, so linePrice is that row's.
        Cursor itemCursor = fragment.db1.rawQuery("SELECT * FROM Table" + fragment.tableNo + " WHERE itemname = ? AND _id = ?", new String[]{outer.tableItemName, fragment.tableRowId});
        if (itemCursor.moveToFirst()) {
            do {
                // The base price is fragment.selectedPrice, not the row's price column, e.g.
                // selectedPrice "50" with child prices summing to 15.5 gives linePrice 65.5.
                String price = fragment.selectedPrice;
                String id = itemCursor.getString(0);
                Cursor sumCursor = fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + fragment.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{outer.tableItemName, id});
                if (sumCursor.moveToFirst()) {
                    do {
                        // getFloat keeps any fractional part of the child price sum, e.g.
                        // 15.5 stays 15.5.
                        String sum = String.valueOf(sumCursor.getFloat(0));
                        fragment.linePrice = (Float.parseFloat(price) + Float.parseFloat(sum));
                    } while (sumCursor.moveToNext());
                }
                sumCursor.close();
            } while (itemCursor.moveToNext());
        }
        itemCursor.close();
        if ((!(quantityField.getText().toString().equals("0"))) && (!(quantityField.getText().toString().equals(""))) && (!(quantityField.getText().toString().equals("0.")))) {
            // For text "." neither branch runs, so the price view keeps its previous value.
            if (!(quantityField.getText().toString().equals("."))) {
                // Uses the field's text after any rewrite above.
                Float total = Float.parseFloat(quantityField.getText().toString()) * fragment.linePrice;
                // E.g. "2" × 65.5 shows "131.00".
                priceView .setText( String.format(Locale.US, "%.2f", new Object[]{total}) );
            }
        } else {
            priceView.setText("0");
        }
        // An empty or "0" discount shows "0" without reading the spinner.
        if(discVariable.getText().toString().equals("") || discVariable.getText().toString().equals("0")){
            discPrice.setText("0");
        } else {

            if (discSpinner.getSelectedItem().toString().equals("%")) {
                // A percentage applies to the price view's current text, e.g. 200.00 at 10 gives
                // "-20.00".
                String discount = String.format("%.2f", new Object[]{(Float.parseFloat(priceView.getText().toString())) / 100.0F * (Float.parseFloat(discVariable.getText().toString()))});
                discPrice.setText("-" + discount);
            } else {
                // A fixed discount is per unit, e.g. 5 × quantity 2 gives "-10.00"; a bare "."
                // counts as quantity 0.
                String discount = String.format("%.2f", new Object[]{Float.parseFloat(discVariable.getText().toString()) * (quantityField.getText().toString().equals(".") ? 0f : Float.parseFloat(quantityField.getText().toString()))});
                discPrice.setText("-" + discount);
            }

        }

    }
}
