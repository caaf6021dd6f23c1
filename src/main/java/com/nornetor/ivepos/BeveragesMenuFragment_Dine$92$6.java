/*
 * Click handler that builds a new amount-entry dialog on each click and labels it with the
 * activity's currency symbol. It wires the cancel button to $92$6$1 and the close button to
 * $92$6$2; the latter reads pricesrs and textdisplayR back through this handler's fields.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$92$6 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$92 this$1;
    final String[] val$pricesrs;
    final TextView val$textdisplayR;

    BeveragesMenuFragment_Dine$92$6(BeveragesMenuFragment_Dine$92 outer, String[] pricesrs, TextView textdisplayR) {
        this.this$1 = outer;
        this.val$pricesrs = pricesrs;
        this.val$textdisplayR = textdisplayR;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(this.this$1.this$0, R.style.notitle);
        dialog.setContentView(R.layout.dialog_rs);
        // Touching outside does not close the dialog, so one of its two buttons normally ends it.
        dialog.setCanceledOnTouchOutside(false);
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // New views and listeners are looked up and attached each time; nothing carries over from
        // an earlier click.
        dialog.show();
        TextView inn = (TextView) dialog.findViewById(R.id.inn);
        inn.setText(this.this$1.this$0.currencySymbol);
        Button cancelButton = (Button) dialog.findViewById(R.id.btncancel_rs);
        cancelButton.setOnClickListener(new BeveragesMenuFragment_Dine$92$6$1(this, dialog));
        EditText displayrs = (EditText) dialog.findViewById(R.id.displayrs);
        Button closeButton = (Button) dialog.findViewById(R.id.close_rs);
        closeButton.setOnClickListener(new BeveragesMenuFragment_Dine$92$6$2(this, displayrs, dialog));
    }
}
