package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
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
    // The new line total is the entered unit price plus its modifiers, times the current quantity.
    // For example, 40 with no modifiers × 2.00 gives "80.00". Empty or non-numeric input is
    // rejected and the dialog stays open.
    float f1;
    float f2;
    try
    {
      f1 = Float.parseFloat(this.localEditText.getText().toString());
      f2 = Float.parseFloat(this.priceClick.quantitystring.getText().toString());
    }
    catch (NumberFormatException e)
    {
      return;
    }
    BeveragesMenuFragment_Dine$132 rowClick = this.priceClick.rowClick;
    Cursor localCursor = rowClick.fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table" + rowClick.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(rowClick.its), String.valueOf(rowClick.idsp) });
    rowClick.fragment.unitPrice = f1 + (localCursor.moveToFirst() ? localCursor.getFloat(0) : 0);
    localCursor.close();
    f2 = rowClick.fragment.unitPrice * f2;
    this.priceClick.price.setText(String.format("%.2f", new Object[] { Float.valueOf(f2) }));
    // Keeps the raw entered text in priceString so the price dialog opens with it next time.
    this.priceClick.rowClick.fragment.priceString = this.localEditText.getText().toString();
    // unitPrice and priceString, which plus and minus price the line from, take the new price; the
    // stored rows keep the old one until the pane confirms.
    this.localDialog.dismiss();
  }
}
