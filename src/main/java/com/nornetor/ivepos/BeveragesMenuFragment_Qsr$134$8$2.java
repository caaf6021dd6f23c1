package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Save button of the price-override dialog: applies the typed unit price to the line.
 */
class BeveragesMenuFragment_Qsr$134$8$2
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$134$8 outer;
  final EditText editprice;
  final Dialog dynprice;

  BeveragesMenuFragment_Qsr$134$8$2(BeveragesMenuFragment_Qsr$134$8 outer, EditText editprice, Dialog dynprice)
  {
    this.outer = outer;
    this.editprice = editprice;
    this.dynprice = dynprice;
  }
  
  public void onClick(View v)
  {
    // Line price is typed unit price × quantity, e.g. 40 × 2 = 80.00; either field being empty or
    // non-numeric leaves the dialog open.
    float price;
    try {
      price = Float.parseFloat(this.editprice.getText().toString()) * Float.parseFloat(outer.quantitytext.getText().toString());
    } catch (NumberFormatException e) {
      return;
    }
    outer.priceresult1.setText(String.format("%.2f", new Object[] { Float.valueOf(price) }));
    // priceString keeps the typed price so the dialog opens with it next time.
    outer.outer.fragment.priceString = this.editprice.getText().toString();
    this.dynprice.dismiss();
  }
}
