package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import java.util.Locale;

/**
 * Confirm button of the amount dialog: turns an entered amount back into a quantity.
 */
class BeveragesMenuFragment_Retail$78$6$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$78$6 this$2;
    final Dialog val$dialog2;
    final EditText val$pt;

    public void onClick(View view) {
        // Rejects input that Float.parseFloat cannot read and leaves the dialog open so it can be
        // corrected.
        if (this.val$pt.getText().toString().equals("-----") || this.val$pt.getText().toString().contains("-") || this.val$pt.getText().toString().equals("") || this.val$pt.getText().toString().equals("  ") || this.val$pt.getText().toString().equals(".")) {
            this.val$pt.setError("Enter correct amount");
            return;
        }
        // Quantity is amount divided by unit price, for example 60 / 40 = "1.50". A unit price of
        // 0 gives Infinity or NaN. Other text that is not a number is refused the same way.
        float amount;
        try {
            amount = Float.parseFloat(this.val$pt.getText().toString());
        } catch (NumberFormatException e) {
            this.val$pt.setError("Enter correct amount");
            return;
        }
        this.val$dialog2.dismiss();
        this$2.this$1.this$0.weightInput.setText(String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(amount / Float.parseFloat(this$2.val$weight[0]))}));
        // Set after weightInput, so the quantity watcher's recomputed value is overwritten with the exact
        // amount the user typed.
        this$2.val$result.setText(this.val$pt.getText().toString());
    }

    BeveragesMenuFragment_Retail$78$6$2(BeveragesMenuFragment_Retail$78$6 beveragesMenuFragment_Retail$78$6, EditText editText, Dialog dialog) {
        this$2 = beveragesMenuFragment_Retail$78$6;
        this.val$pt = editText;
        this.val$dialog2 = dialog;
    }
}
