/*
 * Text watcher on weightInput that keeps the amount view equal to the weight times price[0], shown
 * with two decimals.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$97$5 implements TextWatcher {
   final BeveragesMenuFragment_Qsr$97 this$1;
   final String[] val$price;
   final TextView val$amount;

   BeveragesMenuFragment_Qsr$97$5(BeveragesMenuFragment_Qsr$97 outer, TextView amount, String[] price) {
      this.this$1 = outer;
      this.val$amount = amount;
      this.val$price = price;
   }

   public void afterTextChanged(Editable editable) {
   }

   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence text, int start, int before, int count) {
      // The scale's "-----" text, any text with a minus sign, empty text, two spaces and a lone
      // dot all show 0.00. Example: a weight of 1.5 and a price of "40" give 60.00.
      if(!this.this$1.this$0.weightInput.getText().toString().equals("-----") && !this.this$1.this$0.weightInput.getText().toString().contains("-") && !this.this$1.this$0.weightInput.getText().toString().equals("") && !this.this$1.this$0.weightInput.getText().toString().equals("  ") && !this.this$1.this$0.weightInput.getText().toString().equals(".")) {
         // The field is read again rather than using the passed text. Input such as "1.2" passes
         // the guard, but "1.2.3" also passes it, and then Float.parseFloat throws
         // NumberFormatException.
         float total = Float.parseFloat(this.this$1.this$0.weightInput.getText().toString());
         total *= Float.parseFloat(this.val$price[0]);
         // String.format uses the default locale here, so the decimal separator may be a comma.
         this.val$amount.setText(String.format("%.2f", new Object[]{Float.valueOf(total)}));
      } else {
         this.val$amount.setText(String.format("0.00", new Object[0]));
      }

   }
}
