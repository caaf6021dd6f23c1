/*
 * Handles a tap on the pane's price area. It opens the dialog_dynamic_price_change dialog showing
 * the item name and the current priceString, focuses the price field with the soft keyboard
 * requested, and hands the field and the dialog to the save handler $132$8$2, which recomputes
 * unitPrice and the line price.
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

class BeveragesMenuFragment_Dine$132$8
  implements View.OnClickListener
{
  /**
   * quantitystring and price are the pane's quantity box and line price view; the save handler
   * reads and writes them.
   */
  final BeveragesMenuFragment_Dine$132 rowClick;
  final TextView itemname;
  final EditText quantitystring;
  final TextView price;

  BeveragesMenuFragment_Dine$132$8(BeveragesMenuFragment_Dine$132 paramRowClick, TextView paramItemName, EditText paramQuantity, TextView paramPrice)
  {
    this.rowClick = paramRowClick;
    this.itemname = paramItemName;
    this.quantitystring = paramQuantity;
    this.price = paramPrice;
  }

  public void onClick(View paramView)
  {
    final Dialog localDialog = new Dialog(this.rowClick.fragment, R.style.notitle);
    localDialog.setContentView(R.layout.dialog_dynamic_price_change);
    localDialog.show();
    ((ImageButton)localDialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        // Cancel closes the dialog without touching priceString, unitPrice or the pane.
        localDialog.dismiss();
      }
    });
    ((TextView)localDialog.findViewById(R.id.itemname)).setText(this.itemname.getText().toString());
    EditText localEditText = (EditText)localDialog.findViewById(R.id.editText1_price);
    // Prefills the field with priceString. The row-click handler sets priceString from the line's stored price
    // before this dialog can open.
    localEditText.setText(this.rowClick.fragment.priceString);
    // SHOW_IMPLICIT asks for the keyboard only as a hint, which the system may ignore.
    localEditText.requestFocus();
    ((InputMethodManager)this.rowClick.fragment.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(localEditText, InputMethodManager.SHOW_IMPLICIT);
    ((ImageView)localDialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Dine$132$8$2(this, localEditText, localDialog));
  }
}
