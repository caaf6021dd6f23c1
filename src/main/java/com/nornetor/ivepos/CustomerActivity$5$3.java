/*
 * Save button of the new-customer dialog: calls savenew with the dialog, then refreshes the shown
 * customer count.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

    class CustomerActivity$5$3 implements View.OnClickListener {
        final CustomerActivity$5 outer;
        final Dialog dialog;

        CustomerActivity$5$3(CustomerActivity$5 outer, Dialog dialog) {
            this.outer = outer;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            this.outer.outer.savenew(this.dialog);
            // Runs after savenew returns, so the count reflects the table at that point. GROUP BY
            // phoneno counts distinct phone numbers: three rows with two distinct phones give "2".
            this.outer.outer.customerCount = String.valueOf(this.outer.outer.db.rawQuery("SELECT * FROM Customerdetails GROUP BY phoneno", null).getCount());
            this.outer.outer.customerCountText.setText(this.outer.outer.customerCount);
        }
    }
