/*
 * Opens the price-change dialog from the quantity pane. It shows the item name, prefills the price
 * field with the fragment's priceString, focuses that field with the soft keyboard, and wires the
 * save button to a separate listener. That listener receives this handler, the price field and the
 * dialog. The quantity field and price view passed in here are kept so the save listener can read
 * the quantity and write the new line total.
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

class BeveragesMenuFragment_Dine$126$7
        implements View.OnClickListener {

    final BeveragesMenuFragment_Dine$126 outer;
    final TextView itemNameView;
    final EditText quantityField;
    final TextView priceView;

    BeveragesMenuFragment_Dine$126$7(BeveragesMenuFragment_Dine$126 outer, TextView itemNameView,
            EditText quantityField, TextView priceView) {
        this.outer = outer;
        this.itemNameView = itemNameView;
        this.quantityField = quantityField;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new Dialog. The cancel button below only dismisses it, leaving the
        // quantity pane, the price view and priceString untouched.
        final Dialog dialog = new Dialog(outer.fragment, R.style.notitle);
        dialog.setContentView(R.layout.dialog_dynamic_price_change);
        dialog.show();

        ImageButton bnCancel = (ImageButton) dialog.findViewById(R.id.btncancel);
        bnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView item_name = (TextView) dialog.findViewById(R.id.itemname);
        item_name.setText(itemNameView.getText().toString());
        final EditText price_et = (EditText) dialog.findViewById(R.id.editText1_price);
        // Prefilled with priceString, which holds the last saved or loaded unit price.
        price_et.setText(outer.fragment.priceString);
        price_et.requestFocus();
        // SHOW_IMPLICIT asks for the keyboard even though the field gained focus
        // programmatically.
        InputMethodManager keyboard = (InputMethodManager)outer. fragment.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(price_et, InputMethodManager.SHOW_IMPLICIT);

        final ImageView btnsave = (ImageView) dialog.findViewById(R.id.btnsave);
        // The save listener reaches quantityField, priceView and the fragment through this
        // handler.
        btnsave.setOnClickListener(new BeveragesMenuFragment_Dine$126$7$2(this, price_et, dialog));
    }
}
