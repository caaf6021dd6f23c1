/*
 * Only onTextChanged does any work. It ignores the text passed to it, rereads weightInput,
 * multiplies that by the price string captured at construction, and writes the result into val$vv.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Updates the shown total live as the weight in weightInput changes.
 */
class BeveragesMenuFragment_Dine$42$5 implements TextWatcher {
    final /* synthetic */ BeveragesMenuFragment_Dine$42 this$1;
    final /* synthetic */ String val$price;
    final /* synthetic */ TextView val$vv;

    BeveragesMenuFragment_Dine$42$5(BeveragesMenuFragment_Dine$42 this$1, TextView textView, String str) {
        this.this$1 = this$1;
        this.val$vv = textView;
        this.val$price = str;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The placeholder -----, any text containing a minus sign, empty text and two spaces all
        // show 0.00. Any other text must parse as a float, or parseFloat throws
        // NumberFormatException.
        if (!this.this$1.this$0.weightInput.getText().toString().equals("-----") && !this.this$1.this$0.weightInput.getText().toString().contains("-")
                && !this.this$1.this$0.weightInput.getText().toString().equals("") && !this.this$1.this$0.weightInput.getText().toString().equals("  ")) {
            System.out.println("weight....." + this.this$1.this$0.weightInput.getText().toString());
            System.out.println("weight....." + this.val$price);
            // Example: a weight of 1.5 and a price of 40 give 60.0, shown as 60.00.
            this.val$vv.setText(String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(this.this$1.this$0.weightInput.getText().toString()) * Float.parseFloat(this.val$price))}));
        } else {
            this.val$vv.setText(String.format("0.00"));
        }
    }
}
