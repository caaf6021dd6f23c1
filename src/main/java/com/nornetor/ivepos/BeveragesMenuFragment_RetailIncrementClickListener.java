/*
 * Handles the plus button of the retail item pane. It raises the quantity by one, then recomputes
 * linePrice from priceString plus the add-on sum in the open table. The total becomes quantity
 * times linePrice, and the discount is shown as a percent of that total or as a per-unit amount.
 * It shares quantityString, lineQuantity and linePrice on the parent's fragment with the decrement
 * handler and the quantity text watcher.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

class BeveragesMenuFragment_RetailIncrementClickListener implements View.OnClickListener {

	final BeveragesMenuFragment_RetailItemDialogListener parent;
	final EditText txtquantity;
	final TextView totalTextView;
	final EditText discount_edit;
	final Spinner discount_spinner;
	final TextView txtdiscount;

	BeveragesMenuFragment_RetailIncrementClickListener(BeveragesMenuFragment_RetailItemDialogListener listener, EditText edittext, TextView textview, EditText edittext1, TextView textview1, Spinner spinner)
	{
		super();
		parent = listener;
		txtquantity = edittext;
		totalTextView = textview;
		discount_edit = edittext1;
		txtdiscount = textview1;
		discount_spinner = spinner;
	}

    @Override
	public void onClick(View view)
	{
        BeveragesMenuFragment_Retail fragment = parent.fragment;
        String s4;
        Float txt_value;
        try {
            // Empty or non-numeric text counts as zero, so the first click on a blank field gives
            // "1.0".
            txt_value = Float.parseFloat(txtquantity.getText().toString());
        } catch (NumberFormatException e) {
            txt_value = 0f;
        }
        // The field is written before the total is computed, and the total check below reads this
        // new text.
        fragment.quantityString = String.valueOf(txt_value + 1);
        txtquantity.setText(fragment.quantityString);
        fragment.lineQuantity = Float.parseFloat(fragment.quantityString);
        Cursor itemCursor = fragment.db1.rawQuery(new StringBuilder("SELECT * FROM Table").append(fragment.tableNo).append(" WHERE itemname = ? AND _id = ?").toString(), new String[] {
            String.valueOf(parent.itemName), String.valueOf(parent.itemId)
        });
        // The line row is only checked for existence; if it is gone, linePrice keeps the value
        // from an earlier recompute.
        if(itemCursor.moveToFirst())
        {
            do
            {
                String s15 = fragment.priceString;
                // linePrice is the pane's unit price (priceString: the line's, or the one set in the price
                // dialog) plus the add-on sum, as in the other quantity handlers.
                Cursor cursor = fragment.db1.rawQuery((new StringBuilder("SELECT Sum(price) FROM Table")).append(fragment.tableNo).append(" WHERE parent = ? AND parentid = ? ").toString(), new String[] {
                    String.valueOf(parent.itemName), String.valueOf(parent.parentId)
                });
                if(cursor.moveToFirst())
                {
                    do
                    {
                        // SUM yields one row, so linePrice is set once per matching line row.
                        s4 = String.valueOf(cursor.getFloat(0));
                        fragment.linePrice = Float.parseFloat(s15) + Float.parseFloat(s4);
                    } while(cursor.moveToNext());
                }
                cursor.close();
            } while(itemCursor.moveToNext());
        }
        itemCursor.close();

        // After an increment the text is at least "1.0", so this branch is reached only when the
        // field was changed in between.
        if(txtquantity.getText().toString().equals("0"))
        {
            totalTextView.setText("0");
        } else {
            // For example a quantity of 3.0 at a linePrice of 65 shows 195.00.
            Float actualQuantity = fragment.lineQuantity * fragment.linePrice;
            totalTextView.setText(String.format(Locale.US, "%.2f", actualQuantity));
        }

        if(discount_edit.getText().toString().equals("") || discount_edit.getText().toString().equals("0"))
        {
            txtdiscount.setText("0");
        }
        else if(discount_spinner.getSelectedItem().toString().equals("%"))
        {
            // The percentage reads back the total text written just above, for example 195.00 at
            // 10 gives -19.50.
            String total1 = totalTextView.getText().toString();
            Float Price1 = Float.parseFloat(total1);
            Float Price2 = Float.parseFloat(discount_edit.getText().toString());
            Float actualPrice2 = Price1 / 100;
            actualPrice2 = actualPrice2 * Price2;
            String totalWithPercentage = String.format("%.2f", new Object[] {
                    actualPrice2
            });
            txtdiscount.setText((new StringBuilder("-")).append(totalWithPercentage).toString());
        } else {
            // A non-percent discount is an amount per unit times the quantity, for example 5 at
            // 3.0 gives -15.00.
            Float actualQuantity1 = Float.parseFloat(discount_edit.getText().toString());
            Float actualQuantity2 = Float.parseFloat(txtquantity.getText().toString());
            Float actualPrice3 = actualQuantity2 * actualQuantity1;
            txtdiscount.setText((new StringBuilder("-")).append(String.format("%.2f", actualPrice3)).toString());
        }
    }
}
