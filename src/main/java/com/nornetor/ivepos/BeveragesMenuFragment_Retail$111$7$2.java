package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Save handler for the price dialog. It sets the line total to the entered price times the
 * quantity and remembers the price in priceString for the next time the dialog opens.
 */
class BeveragesMenuFragment_Retail$111$7$2
        implements View.OnClickListener
{
    final BeveragesMenuFragment_Retail$111$7 parent;
    final Dialog dialog;
    final EditText priceText;

    public void onClick(View paramView)
    {
        // Both fields must be numeric; an empty price leaves the dialog open.
        float f3;
        try {
            f3 = Float.parseFloat(priceText.getText().toString()) * Float.parseFloat(parent.quantityText.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        parent.totalView.setText(String.format("%.2f", new Object[] { Float.valueOf(f3) }));
        parent.parent.this$0.priceString = priceText.getText().toString();
        dialog.dismiss();
    }

    BeveragesMenuFragment_Retail$111$7$2(BeveragesMenuFragment_Retail$111$7 parent, EditText paramEditText, Dialog paramDialog)
    {
        this.parent = parent;
        priceText = paramEditText;
        dialog = paramDialog;
    }
}
