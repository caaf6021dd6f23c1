package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps totalView at weight times price with two decimals, e.g. weightInput "1.5" and price "40" give
 * "60.00".
 */
class BeveragesMenuFragment_Retail$34$5 implements TextWatcher {
    final BeveragesMenuFragment_Retail$34 this$1;

    final TextView totalView;

    final String price;

    BeveragesMenuFragment_Retail$34$5(BeveragesMenuFragment_Retail$34 this$1, TextView totalView, String price) {
        this.this$1 = this$1;
        this.totalView = totalView;
        this.price = price;
    }

    public void afterTextChanged(Editable s) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The weight is read from weightInput, not from s. Text containing "-", an empty string or two spaces
     * shows "0.00" instead of being parsed, and so does any other text that is not a number.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this$1.this$0.weightInput.getText().toString().equals("-----")) {
            this.totalView.setText(String.format("0.00"));
        } else {
            if (this$1.this$0.weightInput.getText().toString().contains("-")) {
                this.totalView.setText(String.format("0.00"));
            } else {
                if (this$1.this$0.weightInput.getText().toString().equals("")) {
                    this.totalView.setText(String.format("0.00"));
                } else {
                    if (this$1.this$0.weightInput.getText().toString().equals("  ")) {
                        this.totalView.setText(String.format("0.00"));
                    } else {
                        System.out.println("weight....." + this$1.this$0.weightInput.getText().toString());
                        System.out.println("weight....." + this.price);
                        try {
                            float total = Float.parseFloat(this$1.this$0.weightInput.getText().toString()) * Float.parseFloat(this.price);
                            this.totalView.setText(String.format("%.2f", total));
                        } catch (NumberFormatException e) {
                            this.totalView.setText(String.format("0.00"));
                        }
                    }
                }
            }
        }
    }
}
