/*
 * Only onTextChanged does any work: on each change it recomputes the amount from the whole current
 * weightInput text, and placeholder, dash-bearing, empty, two-space or lone-dot text gives 0.00.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps the amount display in step with the weight field weightInput, priced at rates[0].
 */
class BeveragesMenuFragment_Dine$92$5 implements TextWatcher {
    final BeveragesMenuFragment_Dine$92 this$1;
    final TextView val$display;
    final String[] val$rates;

    BeveragesMenuFragment_Dine$92$5(BeveragesMenuFragment_Dine$92 outer, TextView display, String[] rates) {
        this.this$1 = outer;
        this.val$display = display;
        this.val$rates = rates;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // The callback's own arguments are ignored and weightInput is read again. For example, a
        // weight of 1.5 with rates[0] of 120 gives 180.00, while 0-5 or ----- contains a dash and
        // gives 0.00.
        if (!this.this$1.this$0.weightInput.getText().toString().equals("-----")
                && !this.this$1.this$0.weightInput.getText().toString().contains("-")
                && !this.this$1.this$0.weightInput.getText().toString().equals("")
                && !this.this$1.this$0.weightInput.getText().toString().equals("  ")
                && !this.this$1.this$0.weightInput.getText().toString().equals(".")) {
            // amount = weight * unit price
            float amount = Float.parseFloat(this.this$1.this$0.weightInput.getText().toString()) * Float.parseFloat(this.val$rates[0]);
            this.val$display.setText(String.format("%.2f", Float.valueOf(amount)));
        } else {
            this.val$display.setText(String.format("0.00"));
        }
    }
}
