/*
 * Builds and shows the price dialog and wires its buttons. Cancel only dismisses the dialog. Save
 * is handled by BeveragesMenuFragment_Retail$111$7$2, which receives this listener, the price
 * field and the dialog. It reaches quantityText, totalView and priceString through this object, so
 * those fields must stay set for as long as the dialog is open.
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

/**
 * Opens the price-change dialog for one item, filled with the name and with the last price saved
 * in priceString.
 */
class BeveragesMenuFragment_Retail$111$7
        implements View.OnClickListener
{
    final BeveragesMenuFragment_Retail$111 parent;
    final EditText quantityText;
    final TextView itemNameView;
    /**
     * Line total view that the save handler overwrites with the entered price times the quantity.
     */
    final TextView totalView;

    public void onClick(View paramView)
    {
        final Dialog localDialog = new Dialog(parent.this$0, R.style.notitle);
        // The content view is set before any findViewById call, because the dialog's views exist
        // only after this line.
        localDialog.setContentView(R.layout.dialog_dynamic_price_change);
        localDialog.show();
        ImageButton localImageButton = (ImageButton)localDialog.findViewById(R.id.btncancel);
        View.OnClickListener local1 = new View.OnClickListener()
        {
            public void onClick(View paramView)
            {
                localDialog.dismiss();
            }
        };
        localImageButton.setOnClickListener(local1);
        TextView localTextView = (TextView)localDialog.findViewById(R.id.itemname);
        String str1 = itemNameView.getText().toString();
        localTextView.setText(str1);
        EditText localEditText = (EditText)localDialog.findViewById(R.id.editText1_price);
        String str2 = parent.this$0.priceString;
        localEditText.setText(str2);
        // The price field takes focus before showSoftInput, since the input method attaches to the
        // focused view.
        localEditText.requestFocus();
        ((InputMethodManager)parent.this$0.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(localEditText, InputMethodManager.SHOW_IMPLICIT);
        ImageView localImageView = (ImageView)localDialog.findViewById(R.id.btnsave);
        // The save handler is created on each click, bound to this dialog and its own price field.
        localImageView.setOnClickListener(new BeveragesMenuFragment_Retail$111$7$2(this, localEditText, localDialog));
    }

    BeveragesMenuFragment_Retail$111$7(BeveragesMenuFragment_Retail$111 parent, TextView paramTextView, EditText paramEditText, TextView paramTextView1)
    {
        this.parent = parent;
        itemNameView = paramTextView;
        quantityText = paramEditText;
        totalView = paramTextView1;
    }
}
