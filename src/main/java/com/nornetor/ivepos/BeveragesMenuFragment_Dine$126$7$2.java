package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Save handler of the price-change dialog; writes the new line total and remembers the typed unit
 * price.
 */
class BeveragesMenuFragment_Dine$126$7$2
        implements View.OnClickListener {

    final BeveragesMenuFragment_Dine$126$7 outer;
    final EditText price_et;
    final Dialog dialog;

    BeveragesMenuFragment_Dine$126$7$2(BeveragesMenuFragment_Dine$126$7 outer, EditText price_et, Dialog dialog) {
        this.outer = outer;
        this.price_et = price_et;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View s) {
        // When the price or quantity field is empty or not numeric,
        // nothing is written and the dialog stays open.
        Float f1;
        Float f2;
        try {
            f1 = Float.parseFloat(price_et.getText().toString());

            f2 = Float.parseFloat(outer.quantityField.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // For example, price 4.5 times quantity 2 shows "9.00".
        Float total_p = f1 * f2;
        String amt = String.format("%.2f", total_p);
        outer.priceView.setText(amt);
        // Kept in priceString so the next opening of the dialog starts with this price.
        outer.outer.fragment.priceString = price_et.getText().toString();
        dialog.dismiss();
    }
}
