/*
 * Opens a dialog where the user types a money amount instead of a weight. The dialog is labelled
 * with the fragment's currency symbol, and its two buttons are wired before it returns. Cancel
 * only closes the dialog. The confirm button receives the amount field and shares this object's
 * unit price array and result label. It converts the typed amount into a quantity for weightInput.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Retail$78$6 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$78 this$1;
    final TextView val$result;
    final String[] val$weight;

    public void onClick(View view) {
        Dialog dialog2 = new Dialog(this$1.this$0, R.style.notitle);
        dialog2.setContentView(R.layout.dialog_rs);
        // Touching outside does not close the dialog, so the user has to press one of its buttons.
        dialog2.setCanceledOnTouchOutside(false);
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the dialog opens.
        dialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog2.show();
        ((TextView) dialog2.findViewById(R.id.inn)).setText(this$1.this$0.currencySymbol);
        ((Button) dialog2.findViewById(R.id.btncancel_rs)).setOnClickListener(new BeveragesMenuFragment_Retail$78$6$1(this, dialog2));
        // The confirm listener reads this field when pressed, not now.
        final EditText pt = (EditText) dialog2.findViewById(R.id.displayrs);
        ((Button) dialog2.findViewById(R.id.close_rs)).setOnClickListener(new BeveragesMenuFragment_Retail$78$6$2(this, pt, dialog2));
    }

    /**
     * The unit price array and the result label are kept so the confirm listener, built later per
     * click, can reach them through this object.
     */
    BeveragesMenuFragment_Retail$78$6(BeveragesMenuFragment_Retail$78 beveragesMenuFragment_Retail$78, String[] strArr, TextView textView) {
        this$1 = beveragesMenuFragment_Retail$78;
        this.val$weight = strArr;
        this.val$result = textView;
    }
}
