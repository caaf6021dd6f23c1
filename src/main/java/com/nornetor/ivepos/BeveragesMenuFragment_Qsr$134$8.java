/*
 * Opens the dynamic-price dialog for the line shown in the quantity pane. The dialog shows the
 * item name, prefills the price field and brings up the soft keyboard on it. Cancel only dismisses
 * the dialog. Save hands the price field, the dialog and this listener's quantitytext and
 * priceresult1 to a nested listener that writes the new line price.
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

class BeveragesMenuFragment_Qsr$134$8
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$134 outer;
  final TextView itemnamer;
  final EditText quantitytext;
  final TextView priceresult1;

  BeveragesMenuFragment_Qsr$134$8(BeveragesMenuFragment_Qsr$134 outer, TextView itemnamer, EditText quantitytext, TextView priceresult1)
  {
    this.outer = outer;
    this.itemnamer = itemnamer;
    this.quantitytext = quantitytext;
    this.priceresult1 = priceresult1;
  }
  
  public void onClick(View v)
  {
    // A new dialog is built on each tap, so each one binds its own cancel and save listeners.
    final Dialog dynprice = new Dialog(outer.fragment, R.style.notitle);
    dynprice.setContentView(R.layout.dialog_dynamic_price_change);
    dynprice.show();
    ((ImageButton)dynprice.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        dynprice.dismiss();
      }
    });
    ((TextView)dynprice.findViewById(R.id.itemname)).setText(this.itemnamer.getText().toString());
    EditText editprice = (EditText)dynprice.findViewById(R.id.editText1_price);
    // Prefilled with priceString, the unit price last loaded or saved for this line.
    editprice.setText(outer.fragment.priceString);
    // The price field takes focus so that the keyboard shown next types into it.
    editprice.requestFocus();
    ((InputMethodManager)outer.fragment.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editprice, InputMethodManager.SHOW_IMPLICIT);
    ((ImageView)dynprice.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Qsr$134$8$2(this, editprice, dynprice));
  }
}
