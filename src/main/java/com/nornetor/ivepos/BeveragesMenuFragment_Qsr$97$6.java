/*
 * Opens a second dialog where the user types an amount instead of a weight. It shows the currency
 * symbol and wires a cancel button and a confirm button. The confirm listener gets the entry field
 * and the dialog, and it reaches the price array and the amount view through this object's fields.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$97$6 implements View.OnClickListener {
   final BeveragesMenuFragment_Qsr$97 this$1;
   /**
    * This is the same array the weight watcher reads, so a variant price stored there is the one
    * that divides the typed amount.
    */
   final String[] val$price;
   final TextView val$amount;

   BeveragesMenuFragment_Qsr$97$6(BeveragesMenuFragment_Qsr$97 outer, String[] price, TextView amount) {
      this.this$1 = outer;
      this.val$price = price;
      this.val$amount = amount;
   }

   public void onClick(View view) {
      Dialog dialog_finaldialog_rs = new Dialog(this.this$1.this$0, R.style.notitle);
      dialog_finaldialog_rs.setContentView(R.layout.dialog_rs);
      // Tapping outside does not close this dialog.
      dialog_finaldialog_rs.setCanceledOnTouchOutside(false);
      dialog_finaldialog_rs.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      dialog_finaldialog_rs.show();
      TextView inn = (TextView)dialog_finaldialog_rs.findViewById(R.id.inn);
      // Shows the same currencySymbol text as the weight dialog.
      inn.setText(this.this$1.this$0.currencySymbol);
      Button amount = (Button)dialog_finaldialog_rs.findViewById(R.id.btncancel_rs);
      amount.setOnClickListener(new BeveragesMenuFragment_Qsr$97$6$1(this, dialog_finaldialog_rs));
      EditText edt = (EditText)dialog_finaldialog_rs.findViewById(R.id.displayrs);
      Button close = (Button)dialog_finaldialog_rs.findViewById(R.id.close_rs);
      BeveragesMenuFragment_Qsr$97$6$2 closeListener = new BeveragesMenuFragment_Qsr$97$6$2(this, edt, dialog_finaldialog_rs);
      close.setOnClickListener(closeListener);
   }
}
