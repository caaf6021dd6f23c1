/*
 * Recomputes the quantity dialog's line total and discount amount on each change to the quantity
 * box. The line's price plus its child rows' prices is read from Table<n> and stored in the
 * fragment's shared subtotal. That subtotal is multiplied by the typed quantity, and the discount
 * amount is derived from that total or from the quantity, depending on the spinner's selection.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class QuantityTextWatcher implements TextWatcher {
    private final BeveragesMenuFragment_Dine$133 beveragesmenuquant;
    private final EditText new_quan_edit;
    // Amount Calculation when quantity increase or decrease
    private final TextView total;

    // Discount Area calculation with Quantity
    private final EditText val_price;
    private final TextView val_amt;
    final Spinner spinner;

    QuantityTextWatcher(BeveragesMenuFragment_Dine$133 beveragesmenuquant,
                        EditText new_quan_edit, TextView total,
                        EditText val_price, TextView val_amt, Spinner spinner) {
        this.beveragesmenuquant = beveragesmenuquant;
        this.new_quan_edit = new_quan_edit;
        this.total = total;
        this.val_price = val_price;
        this.val_amt = val_amt;
        this.spinner = spinner;
    }

    @Override
    public void afterTextChanged(Editable et) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // An emptied box is set to "0". The setText call fires this watcher again, so the nested
        // call handles "0" and this call then carries on with it.
        String new_quan = new_quan_edit.getText().toString();
        if (new_quan.toString().equals("")) {
            new_quan_edit.setText("0");
        }

        new_quan = new_quan_edit.getText().toString();

        if (new_quan.isEmpty()) return;
        // The text is passed through PerfectDecimal with 6 and 2. When the result differs, the box
        // is rewritten and the cursor moved to the end, so typing continues after the last
        // character.
        String removeZero = beveragesmenuquant.fragment.PerfectDecimal(new_quan, 6, 2);

        if (!removeZero.equals(new_quan)) {
            new_quan_edit.setText(removeZero);
            int pos = new_quan_edit.getText().length();
            new_quan_edit.setSelection(pos);
        }

        // Unit price of the item plus the prices of its child rows
        Cursor res7 = beveragesmenuquant.fragment.tableDb.rawQuery("SELECT * FROM Table" + beveragesmenuquant.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{beveragesmenuquant.tableItemName, String.valueOf(beveragesmenuquant.fragment.lineId)});
        if (res7.moveToFirst()) {
            do {
                String price = beveragesmenuquant.fragment.priceString;
                String did = res7.getString(0);

                // For the opened line (lineId), subtotal becomes its price (priceString) plus the sum
                // of its child rows' prices. For example, 25.00 + 4.50 gives 29.50.
                final Cursor res5 = beveragesmenuquant.fragment.tableDb.rawQuery("SELECT Sum(price) FROM Table" + beveragesmenuquant.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{beveragesmenuquant.tableItemName, did});
                if (res5.moveToFirst()) {
                    do {
                        String lastid = String.valueOf(res5.getFloat(0));
                        beveragesmenuquant.fragment.subtotal = (Float.parseFloat(price) + Float.parseFloat(lastid));
                    } while (res5.moveToNext());
                }
                res5.close();

            } while (res7.moveToNext());
        }
        res7.close();


        // Zero, empty and "0." show a total of 0. A lone "." leaves the total as it was, since it
        // cannot be parsed.
        if (new_quan_edit.getText().toString().equals("0") || new_quan_edit.getText().toString().equals("") || new_quan_edit.getText().toString().equals("0.")) {
            total.setText("0");
        } else if (new_quan_edit.getText().toString().equals(".")) {
        } else {
            // For example, quantity 2 with a subtotal of 29.5 shows 59.0, as unformatted float
            // text.
            Float items_tot = Float.parseFloat(new_quan_edit.getText().toString()) * beveragesmenuquant.fragment.subtotal;
            total.setText(String.valueOf(items_tot));
        }

        /*** Discount calculation on quantity change ***/
        if (val_price.getText().toString().equals("") || val_price.getText().toString().equals("0")) {
            val_amt.setText("0");
        } else {
            float ds_val;
            if ((spinner.getSelectedItem().toString()).equals("%")) {
                // The percent discount is taken from the total text just written; for example,
                // 59.0 and 10 give -5.90. After a lone ".", the earlier total is used.
                ds_val = ((Float.parseFloat(total.getText().toString()) / 100) * Float.parseFloat(val_price.getText().toString()));
                val_amt.setText("-" + (String.format("%.2f", ds_val)));
            } else {
                // An amount discount is the per-unit value times the quantity, with a lone "."
                // counted as 0. For example, 1.5 times 2 gives -3.00.
                ds_val = Float.parseFloat(val_price.getText().toString()) * (new_quan_edit.getText().toString().equals(".") ? 0.0F : Float.parseFloat(new_quan_edit.getText().toString()));
                val_amt.setText("-" + (String.format("%.2f", ds_val)));
            }

        }

    }
}
