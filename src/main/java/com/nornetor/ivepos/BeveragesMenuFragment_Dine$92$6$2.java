/*
 * Close button of the amount-entry dialog: it checks the typed amount and turns it into a weight
 * by dividing by pricesrs[0]. It writes that weight into weightInput and copies the typed amount
 * text into textdisplayR.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import java.util.Locale;

class BeveragesMenuFragment_Dine$92$6$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$92$6 this$2;
    final EditText val$displayrs;
    final Dialog val$dialog;

    BeveragesMenuFragment_Dine$92$6$2(BeveragesMenuFragment_Dine$92$6 outer, EditText displayrs, Dialog dialog) {
        this.this$2 = outer;
        this.val$displayrs = displayrs;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Placeholder, dash-bearing, empty, two-space or lone-dot text is refused here with an
        // error on the field, and the dialog stays open.
        if (!this.val$displayrs.getText().toString().equals("-----")
                && !this.val$displayrs.getText().toString().contains("-")
                && !this.val$displayrs.getText().toString().equals("")
                && !this.val$displayrs.getText().toString().equals("  ")
                && !this.val$displayrs.getText().toString().equals(".")) {
            // weight = entered amount / unit price; other text that is not a number is refused too
            float weight;
            try {
                weight = Float.parseFloat(this.val$displayrs.getText().toString());
            } catch (NumberFormatException e) {
                this.val$displayrs.setError("Enter correct amount");
                // Returning before the dismiss keeps the dialog open so the amount can be
                // corrected.
                return;
            }
            this.val$dialog.dismiss();
            // For example, an amount of 100 at a price of 30 gives 3.3333, written as 3.33.
            // Locale.US keeps a dot separator so Float.parseFloat can read the weight text back.
            weight /= Float.parseFloat(this.this$2.val$pricesrs[0]);
            // Setting weightInput also fires the weight watcher, which recomputes the amount from the
            // rounded weight.
            this.this$2.this$1.this$0.weightInput.setText(String.format(Locale.US, "%.2f", Float.valueOf(weight)));
            // textdisplayR gets the amount exactly as it was typed, not a value recomputed from
            // the rounded weight.
            this.this$2.val$textdisplayR.setText(this.val$displayrs.getText().toString());
        } else {
            this.val$displayrs.setError("Enter correct amount");
        }
    }
}
