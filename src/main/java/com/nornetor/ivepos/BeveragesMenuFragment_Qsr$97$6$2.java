package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import java.util.Locale;

/**
 * Confirms the entered amount. It turns the amount into a weight and fills in both fields.
 */
class BeveragesMenuFragment_Qsr$97$6$2 implements View.OnClickListener {
   final BeveragesMenuFragment_Qsr$97$6 this$2;
   final Dialog val$dialog_finaldialog_rs;
   final EditText val$edt;

   BeveragesMenuFragment_Qsr$97$6$2(BeveragesMenuFragment_Qsr$97$6 outer, EditText edt, Dialog dialog) {
      this.this$2 = outer;
      this.val$edt = edt;
      this.val$dialog_finaldialog_rs = dialog;
   }

   public void onClick(View view) {
      // Same guard as the weight watcher. Text that passes it but is not a number is rejected below.
      if(!this.val$edt.getText().toString().equals("-----") && !this.val$edt.getText().toString().contains("-") && !this.val$edt.getText().toString().equals("") && !this.val$edt.getText().toString().equals("  ") && !this.val$edt.getText().toString().equals(".")) {
         // Derive the weight from the entered amount and the unit price
         float weight;
         try {
            weight = Float.parseFloat(this.val$edt.getText().toString());
         } catch (NumberFormatException e) {
            this.val$edt.setError("Enter correct amount");
            return;
         }
         this.val$dialog_finaldialog_rs.dismiss();
         // Example: an amount of 60 at price 40 gives a weight of 1.50. A price of 0 gives
         // Infinity or NaN.
         weight /= Float.parseFloat(this.this$2.val$price[0]);
         // Setting weightInput triggers the weight watcher, which recomputes the amount. The next line then
         // puts back the exact text the user typed.
         this.this$2.this$1.this$0.weightInput.setText(String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(weight)}));
         this.this$2.val$amount.setText(this.val$edt.getText().toString());
      } else {
         this.val$edt.setError("Enter correct amount");
      }

   }
}
