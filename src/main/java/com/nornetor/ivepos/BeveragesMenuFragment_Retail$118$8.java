/*
 * Opens the price override dialog for the line being edited. It shows the item name from the
 * quantity dialog and focuses the price field with the soft keyboard raised. Cancel closes it.
 * Save hands the field and dialog to BeveragesMenuFragment_Retail$118$8$2, which writes the new
 * total into itemPrice and stores the typed price in priceString.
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

class BeveragesMenuFragment_Retail$118$8
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$118 this$1;
  final TextView itemname;
  final EditText quantity;
  final TextView itemPrice;

  BeveragesMenuFragment_Retail$118$8(BeveragesMenuFragment_Retail$118 outer, TextView itemname, EditText quantity, TextView itemPrice)
  {
    this.this$1 = outer;
    this.itemname = itemname;
    this.quantity = quantity;
    this.itemPrice = itemPrice;
  }
  
  public void onClick(View view)
  {
    final Dialog dialog = new Dialog(this.this$1.this$0, R.style.notitle);
    dialog.setContentView(R.layout.dialog_dynamic_price_change);
    // The dialog is shown before its views are wired; findViewById still works because
    // setContentView already ran.
    dialog.show();
    ((ImageButton)dialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View cancelView)
      {
        dialog.dismiss();
      }
    });
    ((TextView)dialog.findViewById(R.id.itemname)).setText(itemname.getText().toString());
    EditText priceText = (EditText)dialog.findViewById(R.id.editText1_price);
    // Prefills the price from priceString, which holds the base price set when the quantity dialog opened,
    // or the last saved override.
    priceText.setText(this.this$1.this$0.priceString);
    // Focus is requested before showSoftInput so the keyboard opens on the price field.
    priceText.requestFocus();
    ((InputMethodManager)this.this$1.this$0.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(priceText, InputMethodManager.SHOW_IMPLICIT);
    ((ImageView)dialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Retail$118$8$2(this, priceText, dialog));
  }
}
