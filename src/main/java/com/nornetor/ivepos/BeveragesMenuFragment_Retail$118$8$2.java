package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Save button of the price override dialog: sets the line total from the entered unit price and
 * remembers that price.
 */
class BeveragesMenuFragment_Retail$118$8$2
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$118$8 this$2;
  final EditText editText;
  final Dialog dialog;

  BeveragesMenuFragment_Retail$118$8$2(BeveragesMenuFragment_Retail$118$8 outer, EditText editText, Dialog dialog)
  {
    this.this$2 = outer;
    this.editText = editText;
    this.dialog = dialog;
  }
  
  public void onClick(View view)
  {
    // Both fields must parse as floats, else the dialog stays open. Example: price 40 and
    // quantity 2 give 80.00.
    float total;
    try {
      total = Float.parseFloat(editText.getText().toString()) * Float.parseFloat(this.this$2.quantity.getText().toString());
    } catch (NumberFormatException e) {
      return;
    }
    this.this$2.itemPrice.setText(String.format("%.2f", Float.valueOf(total)));
    // The raw price text is kept as the line's unit price: add, decrease and the quantity field price
    // from it, close saves it, and the next opening of the dialog prefills it.
    this.this$2.this$1.this$0.priceString = editText.getText().toString();
    dialog.dismiss();
  }
}
