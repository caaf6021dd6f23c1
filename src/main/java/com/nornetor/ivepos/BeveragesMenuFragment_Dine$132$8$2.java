package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class BeveragesMenuFragment_Dine$132$8$2
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$132$8 priceClick;
  final EditText localEditText;
  final Dialog localDialog;

  BeveragesMenuFragment_Dine$132$8$2(BeveragesMenuFragment_Dine$132$8 paramPriceClick, EditText paramEditText, Dialog paramDialog)
  {
    this.priceClick = paramPriceClick;
    this.localEditText = paramEditText;
    this.localDialog = paramDialog;
  }

  public void onClick(View paramView)
  {
    // The new line total is the entered unit price times the current quantity. For example, 40 ×
    // 2.00 gives "80.00". Empty or non-numeric input is rejected and the dialog stays open.
    float f2;
    try
    {
      f2 = Float.parseFloat(this.localEditText.getText().toString()) * Float.parseFloat(this.priceClick.quantitystring.getText().toString());
    }
    catch (NumberFormatException e)
    {
      return;
    }
    this.priceClick.price.setText(String.format("%.2f", new Object[] { Float.valueOf(f2) }));
    // Keeps the raw entered text in priceString so the price dialog opens with it next time.
    this.priceClick.rowClick.fragment.priceString = this.localEditText.getText().toString();
    // Only the price text and priceString change here. unitPrice and the stored rows are left as they were.
    this.localDialog.dismiss();
  }
}
