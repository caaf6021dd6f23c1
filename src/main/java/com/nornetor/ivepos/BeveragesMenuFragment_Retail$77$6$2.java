package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import java.util.Locale;

/**
 * Confirms an amount entered in the other currency and converts it back into weightInput.
 */
class BeveragesMenuFragment_Retail$77$6$2 implements View.OnClickListener {

    final EditText val$et_rs;
    final Dialog val$confirm_dialog;
    final BeveragesMenuFragment_Retail$77$6 this$2;

    BeveragesMenuFragment_Retail$77$6$2(BeveragesMenuFragment_Retail$77$6 this$1, EditText et_rs, Dialog dialog) {
        this.this$2 = this$1;
        this.val$et_rs = et_rs;
        this.val$confirm_dialog = dialog;
    }

    public void onClick(View view) {
        // Same input filter as the forward converter. The dialog stays open with an error until
        // the value passes.
        if (!this.val$et_rs.getText().toString().equals("-----") && !this.val$et_rs.getText().toString().contains("-") &&
                !this.val$et_rs.getText().toString().equals("") && !this.val$et_rs.getText().toString().equals("  ") &&
                !this.val$et_rs.getText().toString().equals(".")) {
            // This divides by the rate, the inverse of the forward converter, e.g. 825 / 82.5 =
            // "10.00". Other text that is not a number is refused the same way.
            float converted_amount;
            try {
                converted_amount = Float.parseFloat(this.val$et_rs.getText().toString());
            } catch (NumberFormatException e) {
                this.val$et_rs.setError("Enter correct amount");
                return;
            }
            this.val$confirm_dialog.dismiss();
            converted_amount /= Float.parseFloat(this.this$2.val$currency[0]);

            this.this$2.this$1.this$0.weightInput.setText(String.format(Locale.US, "%.2f", converted_amount));

            // The typed amount is shown as entered, not reformatted.
            this.this$2.val$tvQrEqualRp.setText(this.val$et_rs.getText().toString());


        } else {
            this.val$et_rs.setError("Enter correct amount");
        }
    }
}
