/*
 * Opens a dialog for entering an amount in currency instead of a weight. The dialog cannot be
 * closed by touching outside it and keeps the soft keyboard hidden when shown. Its cancel button
 * goes to $91$6$1. Its ok button goes to $91$6$2 with the amount field and the dialog; that
 * listener turns the amount into weightInput using the shared variant price and updates the res
 * view kept here.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$91$6 implements View.OnClickListener {
  final BeveragesMenuFragment_Dine$91 this$1;
  final String[] val$variantPrice;
  final TextView val$res;

  BeveragesMenuFragment_Dine$91$6(BeveragesMenuFragment_Dine$91 outer, String[] variantPrice, TextView res) {
    this.this$1 = outer;
    this.val$variantPrice = variantPrice;
    this.val$res = res;
  }
  
  public void onClick(View view) {
    Dialog dialog = new Dialog(this.this$1.this$0, R.style.notitle);
    dialog.setContentView(R.layout.dialog_rs);
    dialog.setCanceledOnTouchOutside(false);
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    dialog.show();
    ((TextView)dialog.findViewById(R.id.inn)).setText(this.this$1.this$0.currencySymbol);
    Button button = (Button)dialog.findViewById(R.id.btncancel_rs);
    button.setOnClickListener(new BeveragesMenuFragment_Dine$91$6$1(this, dialog));
    EditText editText = (EditText)dialog.findViewById(R.id.displayrs);
    Button button1 = (Button)dialog.findViewById(R.id.close_rs);
    button1.setOnClickListener(new BeveragesMenuFragment_Dine$91$6$2(this, editText, dialog));
  }
}
