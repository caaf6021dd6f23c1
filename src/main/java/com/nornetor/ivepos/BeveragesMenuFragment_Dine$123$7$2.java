package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import java.util.Locale;

/**
 * Confirm button of the quantity-entry dialog: sets the amount and closes the dialog.
 */
class BeveragesMenuFragment_Dine$123$7$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$123$7 this$2;
    final Dialog val$dialog;
    final EditText val$et;
    
    BeveragesMenuFragment_Dine$123$7$2(final BeveragesMenuFragment_Dine$123$7 this$2, final EditText val$et, final Dialog val$dialog) {
        this.this$2 = this$2;
        this.val$et = val$et;
        this.val$dialog = val$dialog;
    }
    
    @Override
    public void onClick(final View view) {
        // The shown value is typed amount × val$b to two decimals; 1.5 × 40 gives "60.00".
        // Empty or non-numeric input is rejected and the dialog stays open.
        try {
            this.this$2.val$c.setText(String.format(Locale.US, "%.2f", Float.parseFloat(this.val$et.getText().toString()) * Float.parseFloat(this.this$2.val$b.getText().toString())));
        } catch (NumberFormatException e) {
            return;
        }
        // The raw typed text is kept in priceString, unformatted.
        this.this$2.this$1.this$0.priceString = this.val$et.getText().toString();
        this.val$dialog.dismiss();
    }
}
