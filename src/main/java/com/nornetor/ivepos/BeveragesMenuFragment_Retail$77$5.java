/*
 * Recomputes on each text change by reading weightInput itself rather than the changed text s. It
 * multiplies that value by the rate in currency[0] and shows the result with two decimals, e.g. 10
 * × 82.5 = "825.00".
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Live conversion of the amount in weightInput into another currency, shown in the target view.
 */
class BeveragesMenuFragment_Retail$77$5 implements TextWatcher {
    final TextView val$tvQrEqualRp;
    /**
     * A one-element array read on every change, so a new rate takes effect at the next edit.
     */
    final String[] val$currency;
    final BeveragesMenuFragment_Retail$77 this$1;

    BeveragesMenuFragment_Retail$77$5(BeveragesMenuFragment_Retail$77 this$1,TextView textView,final String[] currency) {
        this.this$1 = this$1;
        this.val$tvQrEqualRp = textView;
        this.val$currency = currency;
    }

    public void afterTextChanged(Editable s) {


    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Rejects the dash placeholders, any minus sign, empty text, two spaces and a lone dot,
        // showing "0.00"; other text that is not a number, such as "abc", still reaches parseFloat
        // and throws.
        if (!this.this$1.this$0.weightInput.getText().toString().equals("-----") && !this.this$1.this$0.weightInput.getText().toString().contains("-") &&
                !this.this$1.this$0.weightInput.getText().toString().equals("") && !this.this$1.this$0.weightInput.getText().toString().equals("  ") &&
                !this.this$1.this$0.weightInput.getText().toString().equals(".")) {

            float converted_amount = Float.parseFloat(this.this$1.this$0.weightInput.getText().toString()) * Float.parseFloat(val$currency[0]);

            // Uses the default locale, so the decimal separator may be a comma.
            val$tvQrEqualRp.setText(String.format("%.2f", converted_amount));
        } else {
            val$tvQrEqualRp.setText(String.format("0.00"));
        }
    }
}
