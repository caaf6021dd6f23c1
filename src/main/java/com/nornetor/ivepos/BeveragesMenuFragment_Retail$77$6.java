/*
 * Opens the other-currency amount dialog on click. A new dialog_rs is built each time, kept open
 * on outside touches, shown with the keyboard hidden and labelled with the fragment's currency
 * symbol. Its cancel button dismisses it, and its confirm button passes the entered amount to the
 * reverse converter, which reaches this listener's currency array and result view.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Retail$77$6 implements View.OnClickListener {


    final TextView val$tvQrEqualRp;
    final String[] val$currency;
    final BeveragesMenuFragment_Retail$77 this$1;

    /**
     * currency and the result view are kept so the confirm handler can reach them through this$2.
     */
    BeveragesMenuFragment_Retail$77$6(BeveragesMenuFragment_Retail$77 this$1, final String[] currency, TextView textView) {
        this.this$1 = this$1;
        this.val$currency = currency;
        this.val$tvQrEqualRp = textView;
    }

    public void onClick(View view) {

        final Dialog confirm_dialog = new Dialog(this.this$1.this$0, R.style.notitle);
        confirm_dialog.setContentView(R.layout.dialog_rs);
        confirm_dialog.setCanceledOnTouchOutside(false);
        confirm_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        confirm_dialog.show();

        TextView attach_inn_rs = confirm_dialog.findViewById(R.id.inn);
        attach_inn_rs.setText(this.this$1.this$0.currencySymbol);


        Button btncancel_rs = confirm_dialog.findViewById(R.id.btncancel_rs);
        btncancel_rs.setOnClickListener(new BeveragesMenuFragment_Retail$77$6$1(this,confirm_dialog));

        final EditText et_rs = confirm_dialog.findViewById(R.id.displayrs);
        Button close_rs = confirm_dialog.findViewById(R.id.close_rs);
        close_rs.setOnClickListener(new BeveragesMenuFragment_Retail$77$6$2(this,et_rs,confirm_dialog));

    }
}
