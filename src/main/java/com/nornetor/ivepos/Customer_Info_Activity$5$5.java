/*
 * Shows a delete-confirmation dialog over the customer edit dialog. The close icon and the cancel
 * button only dismiss it, while ok hands off to Customer_Info_Activity$5$5$3, which performs the
 * deletion.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

class Customer_Info_Activity$5$5 implements View.OnClickListener {
final Customer_Info_Activity$5 outer;

    Customer_Info_Activity$5$5(Customer_Info_Activity$5 outer) {
        this.outer = outer;
    }

    @Override
        public void onClick(View v) {
        final Dialog d = new Dialog(outer.owner, R.style.timepicker_date_dialog);
        d.setContentView(R.layout.dialog_customer_management_confirm_delete);
        // The soft keyboard is kept hidden while this dialog is open.
        d.getWindow().setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN));

        d.show();
        ImageView t11 = (ImageView) d.findViewById(R.id.closetext);
        t11.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                d.dismiss();
            }
        });
        Button cancel = (Button) d.findViewById(R.id.cancel);
        cancel.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                d.dismiss();
            }
        });
        Button ok = (Button) d.findViewById(R.id.ok);
        // Passing this lets the delete listener reach the activity through outer.outer.owner; the
        // ok handler does not dismiss this dialog itself.
        ok.setOnClickListener(new Customer_Info_Activity$5$5$3(this));
    }



}
