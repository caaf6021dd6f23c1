/*
 * Applies the price entered in the dialog: the line's shown price becomes the entered unit price
 * times the current quantity. The unit price is saved as priceString for later recomputes, and the
 * dialog is closed. Text that does not parse leaves everything unchanged and the dialog open.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.util.Locale;

class BeveragesMenuFragment_RetailSaveClickListener implements View.OnClickListener
{

	final BeveragesMenuFragment_RetailEditPriceClickListener parent;
	final EditText priceEdit;
	final Dialog dialog;

	BeveragesMenuFragment_RetailSaveClickListener(BeveragesMenuFragment_RetailEditPriceClickListener listener, EditText edittext, Dialog dialog)
	{
		super();
		parent = listener;
		priceEdit = edittext;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
        Float txt_value;
        try {
            // Both fields must parse; for example a price of 40 at quantity 2.0 gives 80.00.
            txt_value = Float.parseFloat(priceEdit.getText().toString()) * Float.parseFloat(parent.quantityEdit.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        parent.priceView.setText(String.format(Locale.US, "%.2f", new Object[] {
            txt_value
        }));
        // Saved as typed, not rounded, so the quantity handlers use exactly the entered unit
        // price.
        parent.parent.fragment.priceString = priceEdit.getText().toString();
        dialog.dismiss();
    }

}
