/*
 * Opens the dynamic price dialog from the quantity pane: it shows the item name, prefills the
 * price field and raises the soft keyboard on it. The save handler then multiplies the typed price
 * by the pane's quantity, writes that into the pane's price view and keeps the typed price on the
 * fragment; cancel only dismisses.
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

class BeveragesMenuFragment_Qsr$137$8
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$137 outer;
  final TextView itemNameView;
  final EditText quantityEditText;
  /**
   * The pane's line price view, which the save handler overwrites with quantity × typed price.
   */
  final TextView priceView;

  BeveragesMenuFragment_Qsr$137$8(BeveragesMenuFragment_Qsr$137 outer, TextView itemNameView, EditText quantityEditText, TextView priceView)
  {
    this.outer = outer;
    this.itemNameView = itemNameView;
    this.quantityEditText = quantityEditText;
    this.priceView = priceView;
  }
  
  public void onClick(View view)
  {
    // The fragment serves as the Context for the dialog and for the input method service below.
    final Dialog dialog = new Dialog(this.outer.fragment, R.style.notitle);
    dialog.setContentView(R.layout.dialog_dynamic_price_change);
    dialog.show();
    ((ImageButton)dialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View cancelView)
      {
        dialog.dismiss();
      }
    });
    TextView itemNameText = (TextView)dialog.findViewById(R.id.itemname);
    itemNameText.setText(this.itemNameView.getText().toString());
    final EditText priceEditText = (EditText)dialog.findViewById(R.id.editText1_price);
    // priceString holds the last saved or database unit price, so the field starts prefilled.
    priceEditText.setText(this.outer.fragment.priceString);
    // The field takes focus before the keyboard request so the implicit keyboard opens on it.
    priceEditText.requestFocus();
    ((InputMethodManager)this.outer.fragment.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(priceEditText, InputMethodManager.SHOW_IMPLICIT);
    ((ImageView)dialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Qsr$137$8$2(this, priceEditText, dialog));
  }
}
