package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps the result label equal to the quantity in weightInput times the unit price in weight[0],
 * recalculated on every edit.
 */
class BeveragesMenuFragment_Retail$78$5 implements TextWatcher {
    final BeveragesMenuFragment_Retail$78 this$1;
    final TextView val$result;
    final String[] val$weight;

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int total) {
    }

    public void onTextChanged(CharSequence s, int start, int total, int count) {
        // Any text containing "-", blank text, two spaces or a lone "." cannot be parsed as a
        // float, so the result shows 0.00 instead of throwing.
        if (this$1.this$0.weightInput.getText().toString().equals("-----") || this$1.this$0.weightInput.getText().toString().contains("-") || this$1.this$0.weightInput.getText().toString().equals("") || this$1.this$0.weightInput.getText().toString().equals("  ") || this$1.this$0.weightInput.getText().toString().equals(".")) {
            this.val$result.setText(String.format("0.00", new Object[0]));
        } else {
            // Example: weightInput "1.5" and weight[0] "40" give "60.00". A non-numeric weight[0] or other
            // unparseable weightInput text would still throw NumberFormatException.
            this.val$result.setText(String.format("%.2f", new Object[]{Float.valueOf(Float.parseFloat(this$1.this$0.weightInput.getText().toString()) * Float.parseFloat(this.val$weight[0]))}));
        }
    }

    BeveragesMenuFragment_Retail$78$5(BeveragesMenuFragment_Retail$78 beveragesMenuFragment_Retail$78, TextView textView, String[] strArr) {
        this$1 = beveragesMenuFragment_Retail$78;
        this.val$result = textView;
        this.val$weight = strArr;
    }
}
