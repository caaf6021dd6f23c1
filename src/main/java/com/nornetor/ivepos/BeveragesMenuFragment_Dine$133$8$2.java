package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import java.util.Locale;

/**
 * Saves a price typed in the price-change dialog.
 */
class BeveragesMenuFragment_Dine$133$8$2
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$133$8 priceListener;
  final EditText priceEdit;
  final Dialog priceDialog;

  BeveragesMenuFragment_Dine$133$8$2(BeveragesMenuFragment_Dine$133$8 priceListener, EditText priceEdit, Dialog priceDialog)
  {
    this.priceListener = priceListener;
    this.priceEdit = priceEdit;
    this.priceDialog = priceDialog;
  }

  public void onClick(View view)
  {
    // Both fields must parse as floats, or the input is rejected. Example: price 40 and quantity 3.0 show
    // "120.00".
    float total;
    try
    {
      total = Float.parseFloat(this.priceEdit.getText().toString()) * Float.parseFloat(this.priceListener.quantityEdit.getText().toString());
    }
    catch (NumberFormatException e)
    {
      return;
    }
    this.priceListener.priceView.setText(String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(total) }));
    // Only priceString and the shown total change here. unitPrice and the stored row are left as they were.
    this.priceListener.quantityListener.this$0.priceString = this.priceEdit.getText().toString();
    this.priceDialog.dismiss();
  }
}
