/*
 * Keeps the shown amount in step with the weight in the fragment's weightInput, reading the
 * variant price from slot 0 of the shared array.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$91$5 implements TextWatcher {
  final BeveragesMenuFragment_Dine$91 this$1;
  final TextView val$res;
  final String[] val$variantPrice;

  BeveragesMenuFragment_Dine$91$5(BeveragesMenuFragment_Dine$91 outer, TextView res, String[] variantPrice) {
    this.this$1 = outer;
    this.val$res = res;
    this.val$variantPrice = variantPrice;
  }
  
  public void afterTextChanged(Editable editable) {}
  
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  /**
   * Recomputes the amount as weight in weightInput times the variant price; text containing "-", empty, two
   * spaces or "." shows 0.00 instead of failing to parse.
   */
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    // The text passed in is ignored and weightInput is read instead; the contains("-") test also
    // catches "-----" and negative numbers.
    if (this.this$1.this$0.weightInput.getText().toString().equals("-----") || this.this$1.this$0.weightInput.getText().toString().contains("-") || this.this$1.this$0.weightInput.getText().toString().equals("") || this.this$1.this$0.weightInput.getText().toString().equals("  ") || this.this$1.this$0.weightInput.getText().toString().equals(".")) {
      this.val$res.setText(String.format("0.00", new Object[0]));
    } else {
      // Example: a weight of 1.5 at a variant price of 40 shows "60.00". Other text that is not a
      // number, or a variant price that is null or not numeric, throws out of the watcher.
      float f = Float.parseFloat(this.this$1.this$0.weightInput.getText().toString()) * Float.parseFloat(this.val$variantPrice[0]);
      // Formatted with the default locale rather than Locale.US, so the decimal separator follows
      // the device setting.
      this.val$res.setText(String.format("%.2f", new Object[] { Float.valueOf(f) }));
    } 
  }
}
