/*
 * Opens the one-off price dialog over the quantity dialog. onClick inflates
 * dialog_dynamic_price_change, shows the line's item name, focuses the price field and raises the
 * soft keyboard. It then hands the field and the dialog to BeveragesMenuFragment_Dine$133$8$2,
 * which reprices the line on save.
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
 * Opens a second dialog for entering a one-off unit price. It starts from priceString, the row price that
 * was loaded or set last.
 */
class BeveragesMenuFragment_Dine$133$8
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$133 quantityListener;
  final TextView itemNameView;
  final EditText quantityEdit;
  final TextView priceView;

  BeveragesMenuFragment_Dine$133$8(BeveragesMenuFragment_Dine$133 quantityListener, TextView itemNameView, EditText quantityEdit, TextView priceView)
  {
    this.quantityListener = quantityListener;
    this.itemNameView = itemNameView;
    this.quantityEdit = quantityEdit;
    this.priceView = priceView;
  }

  public void onClick(View view)
  {
    // This dialog is held only in a local, and the fragment's popupDialog keeps pointing at the
    // quantity dialog.
    final Dialog priceDialog = new Dialog(this.quantityListener.this$0, R.style.notitle);
    priceDialog.setContentView(R.layout.dialog_dynamic_price_change);
    priceDialog.show();
    ((ImageButton)priceDialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View cancelView)
      {
        // Cancel closes only this price dialog and leaves priceString and the line total
        // untouched.
        priceDialog.dismiss();
      }
    });
    ((TextView)priceDialog.findViewById(R.id.itemname)).setText(this.itemNameView.getText().toString());
    EditText priceEdit = (EditText)priceDialog.findViewById(R.id.editText1_price);
    priceEdit.setText(this.quantityListener.this$0.priceString);
    priceEdit.requestFocus();
    ((InputMethodManager)this.quantityListener.this$0.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(priceEdit, InputMethodManager.SHOW_IMPLICIT);
    ((ImageView)priceDialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Dine$133$8$2(this, priceEdit, priceDialog));
  }
}
