package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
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
    // Both fields must parse as floats, or the input is rejected. unitPrice becomes the price plus the
    // line's add-ons, as plus and minus work it out. Example: price 40, no add-ons and quantity 3.0 show
    // "120.00".
    float price;
    float total;
    try
    {
      price = Float.parseFloat(this.priceEdit.getText().toString());
      total = Float.parseFloat(this.priceListener.quantityEdit.getText().toString());
    }
    catch (NumberFormatException e)
    {
      return;
    }
    BeveragesMenuFragment_Dine fragment = this.priceListener.quantityListener.this$0;
    Cursor addonCursor = fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table" + fragment.tableNumber + " WHERE parent = ? AND parentid = ?", new String[] { String.valueOf(this.priceListener.quantityListener.val$b), String.valueOf(fragment.lineId) });
    fragment.unitPrice = price + (addonCursor.moveToFirst() ? addonCursor.getFloat(0) : 0);
    addonCursor.close();
    total = fragment.unitPrice * total;
    this.priceListener.priceView.setText(String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(total) }));
    // unitPrice and priceString, which plus, minus and the quantity field price the line from, take the
    // new price; the stored row is left as it was.
    this.priceListener.quantityListener.this$0.priceString = this.priceEdit.getText().toString();
    this.priceDialog.dismiss();
  }
}
