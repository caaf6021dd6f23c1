/*
 * Opens the customer screen's date-filter dialog and wires up its controls. The dialog starts with
 * the activity's current visible and hidden start and end dates, and each date field gets its own
 * click listener. The save and all-time buttons get handlers that write a range back to the
 * activity and recompute its totals. The cancel button only dismisses the dialog and leaves the
 * activity's range unchanged.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * this$0 and owner refer to the same activity; the two toDate strings are kept only to hand on to
 * the all-time handler.
 */
class Customer_Info_Activity$6 implements View.OnClickListener {
    final /* synthetic */ Customer_Info_Activity this$0, owner;
    final /* synthetic */ String val$toDate_hide;
    final /* synthetic */ String val$toDate_visible;

    Customer_Info_Activity$6(Customer_Info_Activity customer_Info_Activity, String str, String str2) {
        this.this$0 = this.owner = customer_Info_Activity;
        val$toDate_visible = str;
        val$toDate_hide = str2;
    }

    public void onClick(View view) {
        final Dialog dialog = new Dialog(this.this$0, R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_customer_management_date_filter);
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed since dates are
        // picked, not typed.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        ((ImageButton) dialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Each dialog view is seeded from its activity counterpart, so reopening the dialog shows
        // the range last applied.
        final TextView from_date_visible = (TextView) dialog.findViewById(R.id.from_date_visible);
        from_date_visible.setText(this.this$0.fromDateVisibleView.getText().toString());
        final TextView from_date_hide = (TextView) dialog.findViewById(R.id.from_date_hide);
        from_date_hide.setText(this.this$0.fromDateHiddenView.getText().toString());
        final TextView to_date_visible = (TextView) dialog.findViewById(R.id.to_date_visible);
        to_date_visible.setText(this.this$0.toDateVisibleView.getText().toString());
        final TextView to_date_hide = (TextView) dialog.findViewById(R.id.to_date_hide);
        to_date_hide.setText(this.this$0.toDateHiddenView.getText().toString());
        from_date_visible.setOnClickListener(new Customer_Info_Activity$6$2(this, dialog));
        to_date_visible.setOnClickListener(new Customer_Info_Activity$6$3(this, dialog));
        ((ImageButton) dialog.findViewById(R.id.btnsave)).setOnClickListener(new Customer_Info_Activity$6$4(this, from_date_visible, from_date_hide, to_date_visible, to_date_hide, dialog));
        ((Button) dialog.findViewById(R.id.alltime)).setOnClickListener(new Customer_Info_Activity$6$5(this, dialog));
    }
}
