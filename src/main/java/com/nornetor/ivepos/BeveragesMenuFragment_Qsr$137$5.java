/*
 * Watches the dialog's quantity field and, on each change, normalises it and recomputes the
 * previewed line total and discount without writing to the database. Empty text is replaced by "0"
 * and the text is passed through PerfectDecimal(q, 6, 2). The unit subtotal comes from priceString
 * plus the sum of sub-item prices. View6 shows quantity times that subtotal. The discount preview
 * is a percentage of that total or a per-unit amount times quantity.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * val$txtprice holds the quantity: its value is multiplied by the unit subtotal and, for fixed
 * discounts, by the per-unit amount.
 */
class BeveragesMenuFragment_Qsr$137$5 implements TextWatcher {
    final EditText val$txtprice;
    final EditText disc_variable;
    final TextView disc_price;

    final Spinner spinner;

    final TextView val$txtView6;
    final BeveragesMenuFragment_Qsr$137 this$1;

    BeveragesMenuFragment_Qsr$137$5(final BeveragesMenuFragment_Qsr$137 this$1, final EditText val$txtprice, final TextView val$txtView6, final EditText disc_variable, final TextView disc_price, final Spinner spinner) {
        this.this$1 = this$1;
        this.val$txtprice = val$txtprice;
        this.val$txtView6 = val$txtView6;
        this.disc_variable = disc_variable;
        this.disc_price = disc_price;
        this.spinner = spinner;
    }

    public void afterTextChanged(final Editable editable) {
    }

    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        String str = val$txtprice.getText().toString();
        if (str.toString().equals("")) {
            str = "0";
            // setText here calls onTextChanged again, nested, before this call continues with "0".
            val$txtprice.setText((CharSequence)str);
        }

        final String q = val$txtprice.getText().toString();

        if (q.isEmpty()) {
            return;
        } else {
            String result = this$1.this$0.PerfectDecimal(q, 6, 2);

            // if the result is NOT equal to the original (the one in the editText field)
            if (! result.equals(q)) // trim the editText field, if the condition is true
            {
                val$txtprice.setText(result);
                int pos = val$txtprice.getText().length();
                // After the text is replaced, the caret moves to the end so typing continues after
                // the trimmed value.
                val$txtprice.setSelection(pos);
            }
        }

        final String query2 = "SELECT * FROM Table" + this$1.this$0.tableNumber + " WHERE itemname = ? AND _id = ?";
        // If no row matches lineId, subTotal keeps its previous value.
        Cursor cc1 = this$1.this$0.db1.rawQuery(query2, new String[]{String.valueOf(this$1.orderItemName), String.valueOf(this$1.this$0.lineId)});
        if (cc1.moveToFirst()) {
            do {
                final String rate = this$1.this$0.priceString;

                final String name = cc1.getString(0);

                // The sum of sub-item prices uses column 0 of the tapped row (its _id, read into
                // lineId) as parentid. subTotal becomes rate, the pane's unit price priceString
                // (the row's price or the one saved in the price dialog), plus that sum. The sum is
                // read as a float.
                final String query3 = "SELECT Sum(price) FROM Table" + this$1.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ";
                final Cursor c23 = this$1.this$0.db1.rawQuery(query3, new String[]{String.valueOf(this$1.orderItemName), String.valueOf(name)});
                if (c23.moveToFirst()) {
                    do {
                        final String F5 = String.valueOf(c23.getFloat(0));
                        this$1.this$0.subTotal = Float.parseFloat(rate) + Float.parseFloat(F5);
                    } while (c23.moveToNext());
                }
                c23.close();
            } while (cc1.moveToNext());
        }
        cc1.close();
        // The values "0", "", "0." and "." leave no usable quantity; the first three show "0", and
        // "." leaves View6 unchanged. Example: quantity 2 with subTotal 55.5 shows "111.0",
        // unformatted.
        if (!val$txtprice.getText().toString().equals("0") && !val$txtprice.getText().toString().equals("") && !val$txtprice.getText().toString().equals("0.")) {
            if (!val$txtprice.getText().toString().equals(".")) {
                final Float total = Float.parseFloat(val$txtprice.getText().toString()) * this$1.this$0.subTotal;
                val$txtView6.setText((CharSequence)String.valueOf(total));
            }
        } else
            val$txtView6.setText((CharSequence) "0");

        if(!disc_variable.getText().toString().equals("") && !disc_variable.getText().toString().equals("0")){
            final  String disc_ty = spinner.getSelectedItem().toString();
            if (disc_ty.equals("%")) {

                // Reads the total just shown in View6. Example: 111.0 at 10% shows "-11.10".
                final   Float per = Float.parseFloat(val$txtView6.getText().toString())/100;
                final   Float discount = per * Float.parseFloat(disc_variable.getText().toString());
                final String P = String.format("%.2f", discount);
                disc_price.setText("-" + P);
            }else {
                final String qty = val$txtprice.getText().toString();
                // A lone "." counts as quantity 0. Example: 5 per unit × 2 shows "-10.00".
                final   Float discount = Float.parseFloat(disc_variable.getText().toString()) * (qty.equals(".") ? 0f : Float.parseFloat(qty));
                final String P = String.format("%.2f", discount);
                disc_price.setText("-" + P);
            }
        }else{
            // An empty or "0" discount shows "0".
            disc_price.setText("0");
        }
    }
}
