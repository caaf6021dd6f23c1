package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Save handler of the dynamic price dialog: applies the typed unit price to the current quantity.
 */
class BeveragesMenuFragment_Qsr$137$8$2
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$137$8 outer;
  final EditText priceEditText;
  final Dialog dialog;

  BeveragesMenuFragment_Qsr$137$8$2(BeveragesMenuFragment_Qsr$137$8 outer, EditText priceEditText, Dialog dialog)
  {
    this.outer = outer;
    this.priceEditText = priceEditText;
    this.dialog = dialog;
  }
  
  public void onClick(View view)
  {
    // An empty or non-numeric price leaves the dialog open.
    float f;
    try
    {
      f = Float.parseFloat(this.priceEditText.getText().toString());
      f = Float.parseFloat(this.outer.quantityEditText.getText().toString()) * f;
    }
    catch (NumberFormatException e)
    {
      return;
    }
    // Unit price 12.5 at quantity 2.0 shows "25.00".
    this.outer.priceView.setText(String.format("%.2f", new Object[] { Float.valueOf(f) }));
    // Stored as typed, so add, decrease and the quantity watcher price the line with it and the
    // next price dialog opens with it instead of the database price.
    this.outer.outer.fragment.priceString = this.priceEditText.getText().toString();
    this.dialog.dismiss();
  }
}
