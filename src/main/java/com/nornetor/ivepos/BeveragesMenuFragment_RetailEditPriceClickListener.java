/*
 * Opens a price dialog for the current line, prefilled with the fragment's priceString, focused
 * and with the soft keyboard requested. Saving is passed to the save listener, which uses this
 * listener's quantity field and price view. Cancel only closes the dialog.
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

class BeveragesMenuFragment_RetailEditPriceClickListener implements View.OnClickListener
{
	/**
	 * quantityEdit and priceView are read by the save listener through this object, not used here.
	 */
	final BeveragesMenuFragment_RetailItemDialogListener parent;
	final TextView itemNameView;
	final EditText quantityEdit;
	final TextView priceView;

	BeveragesMenuFragment_RetailEditPriceClickListener(BeveragesMenuFragment_RetailItemDialogListener listener, TextView itemName, EditText edittext1, TextView price) 
	{
		super();
		parent = listener;
		itemNameView = itemName;
		quantityEdit = edittext1;
		priceView = price;
	}

	@Override
	public void onClick(View v) {
        final Dialog dialog = new Dialog(parent.fragment, R.style.notitle);
        dialog.setContentView(R.layout.dialog_dynamic_price_change);
        dialog.show();
        ((ImageButton)dialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });
            ((TextView)dialog.findViewById(R.id.itemname)).setText(itemNameView.getText().toString());
            EditText editText =  (EditText)dialog.findViewById(R.id.editText1_price);
            // Prefilled with the last saved unit price priceString, not the line's current total.
            editText.setText(parent.fragment.priceString);
            editText.requestFocus();
            ((InputMethodManager)parent.fragment.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            ((ImageView)dialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_RetailSaveClickListener(this, editText, dialog));
    }
}
