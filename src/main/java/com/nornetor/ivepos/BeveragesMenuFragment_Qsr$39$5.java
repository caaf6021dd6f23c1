package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$39$5 implements TextWatcher {
    final BeveragesMenuFragment_Qsr$39 owner;
    final TextView k1;
    final String price;

    BeveragesMenuFragment_Qsr$39$5(BeveragesMenuFragment_Qsr$39 owner, TextView k1, String price) {
        this.owner = owner;
        this.k1 = k1;
        this.price = price;
    }

    /**
     * The line total is recalculated on every change to weightInput, using weight times unit price; for
     * example 1.5 times 40 gives "60.00".
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        BeveragesMenuFragment_Qsr activity = owner.this$0;
        // Placeholder, blank or negative weights show 0.00 instead of being parsed. Any other text
        // that is not a number, or a price that is not a number, also shows 0.00.
        if ((activity.weightInput.getText().toString().equals("-----") || (activity.weightInput.getText().toString().contains("-"))||  (activity.weightInput.getText().toString().equals("")) || (activity.weightInput.getText().toString().equals("  ") ))) {

            k1.setText(String.format("0.00"));
        } else {
            System.out.println("weight....." + activity.weightInput.getText().toString());
            System.out.println("weight....." + price);
            try {
                float s = Float.parseFloat(activity.weightInput.getText().toString())
                        * Float.parseFloat(price);
                k1.setText(String.format("%.2f", s));
            } catch (NumberFormatException e) {
                k1.setText(String.format("0.00"));
            }

        }

    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
