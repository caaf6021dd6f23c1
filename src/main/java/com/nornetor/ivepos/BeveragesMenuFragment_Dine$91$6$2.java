package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import java.util.Locale;

class BeveragesMenuFragment_Dine$91$6$2 implements View.OnClickListener {
  final BeveragesMenuFragment_Dine$91$6 this$2;
  final EditText val$rs;
  final Dialog val$dialog;

  BeveragesMenuFragment_Dine$91$6$2(BeveragesMenuFragment_Dine$91$6 outer, EditText rs, Dialog dialog) {
    this.this$2 = outer;
    this.val$rs = rs;
    this.val$dialog = dialog;
  }
  
  public void onClick(View view) {
    // The same invalid inputs as the weight watcher are rejected with an error instead of parsing.
    if (this.val$rs.getText().toString().equals("-----") || this.val$rs.getText().toString().contains("-") || this.val$rs.getText().toString().equals("") || this.val$rs.getText().toString().equals("  ") || this.val$rs.getText().toString().equals(".")) {
      this.val$rs.setError("Enter correct amount");
    } else {
      // Converts an entered amount back to weight, e.g. 60 at price 40 sets weight "1.50"; a
      // variant price of 0 gives Infinity. Other text that is not a number is refused the same way.
      float f;
      try {
        f = Float.parseFloat(this.val$rs.getText().toString());
      } catch (NumberFormatException e) {
        this.val$rs.setError("Enter correct amount");
        return;
      }
      this.val$dialog.dismiss();
      f /= Float.parseFloat(this.this$2.val$variantPrice[0]);
      this.this$2.this$1.this$0.weightInput.setText(String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(f) }));
      // Setting weightInput triggers the watcher, which overwrites res with the computed amount before the
      // entered text is written back here.
      this.this$2.val$res.setText(this.val$rs.getText().toString());
    } 
  }
}
