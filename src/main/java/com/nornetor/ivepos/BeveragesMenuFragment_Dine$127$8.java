/*
 * Builds and shows the price-override dialog for the line open in the pane. Cancel only dismisses
 * it. Save goes to a separate listener along with the price field and this dialog, and that
 * listener reaches this handler's captured quantity field and base-total view through this$2.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Opens a dialog to override the unit price for this item, prefilled from priceString, the price last read
 * or saved.
 */
class BeveragesMenuFragment_Dine$127$8 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$127 this$1;
    final TextView val$itemnameView;
    final EditText val$text;
    final TextView val$baseT;

    BeveragesMenuFragment_Dine$127$8(BeveragesMenuFragment_Dine$127 this$1, TextView itemnameView, EditText text, TextView baseT) {
        this.this$1 = this$1;
        this.val$itemnameView = itemnameView;
        this.val$text = text;
        this.val$baseT = baseT;
    }

    public void onClick(View v) {
        final Dialog myDialog = new Dialog(this.this$1.this$0, R.style.notitle);
        myDialog.setContentView(R.layout.dialog_dynamic_price_change);
        myDialog.show();
        ((ImageButton) myDialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        ((TextView) myDialog.findViewById(R.id.itemname)).setText(this.val$itemnameView.getText().toString());
        EditText editText1_price = (EditText) myDialog.findViewById(R.id.editText1_price);
        // priceString is set by the pane from the database row and by each save, so reopening
        // shows the last price entered.
        editText1_price.setText(this.this$1.this$0.priceString);
        editText1_price.requestFocus();
        ((InputMethodManager) this.this$1.this$0.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText1_price, InputMethodManager.SHOW_IMPLICIT);
        ((ImageView) myDialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Dine$127$8$2(this, editText1_price, myDialog));
    }
}
