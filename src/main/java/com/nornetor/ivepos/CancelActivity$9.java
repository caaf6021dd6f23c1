/*
 * Handles a click by opening a refund warning dialog. The close icon and the cancel button only
 * dismiss it, and the returns button hands the dialog to a CancelActivity$9$3 listener. The
 * activity and the nine text views given to the constructor are stored here for those nested
 * handlers, several under more than one name.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class CancelActivity$9 implements View.OnClickListener {
    final CancelActivity activity;
    final TextView textView1;
    final TextView textView2;
    final TextView textView3;
    final TextView textView4;
    final TextView textView5;
    final TextView textView6;
    final TextView textView7;
    final TextView textView8;
    final TextView textView9;
    // the nested handlers read the activity and the views under these names as well
    final CancelActivity this$0;
    /**
     * These are aliases of the constructor's views: val$a to val$i match textView1 to textView9.
     */
    final TextView val$a, val$b, val$c, val$d, val$e, val$f, val$g, val$h, val$i, refundAmount, refundField, otherAmount, billField;

    CancelActivity$9(CancelActivity cancelActivity, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        this.activity = cancelActivity;
        this.textView1 = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this$0 = cancelActivity;
        val$a = textView; val$b = textView2; val$c = textView3; val$d = textView4; val$e = textView5; val$f = textView6; val$g = textView7; val$h = textView8; val$i = textView9;
        // textView4 is also reachable as refundAmount and refundField, and textView5 as
        // otherAmount and billField.
        refundAmount = refundField = textView4;
        otherAmount = billField = textView5;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on each click, so nothing from an earlier click is reused.
        final Dialog warningDialog = new Dialog(this.activity, R.style.notitle);
        warningDialog.setContentView(R.layout.dialog_refund_warning);
        warningDialog.show();
        ((ImageView) warningDialog.findViewById(R.id.closetext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningDialog.dismiss();
            }
        });
        ((Button) warningDialog.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningDialog.dismiss();
            }
        });
        ((Button) warningDialog.findViewById(R.id.returns)).setOnClickListener(new CancelActivity$9$3(this, warningDialog));
    }
}
