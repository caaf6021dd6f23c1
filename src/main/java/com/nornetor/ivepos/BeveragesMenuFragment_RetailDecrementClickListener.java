/*
 * Handles the minus button of the retail item pane: it lowers the quantity by one, rebuilds the
 * unit price from priceString plus the summed add-on prices in the open table, and refreshes the
 * total and discount views. Results go into the parent's fragment fields quantityString,
 * lineQuantity and linePrice. The increment handler and the quantity text watcher update the same
 * fields the same way. An unparsable quantity makes the click do nothing.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

class BeveragesMenuFragment_RetailDecrementClickListener implements View.OnClickListener {

	/**
	 * Supplies the fragment plus the itemName, itemId and parentId used to find this line and its
	 * add-ons.
	 */
	final BeveragesMenuFragment_RetailItemDialogListener parent;
    final EditText txtquantity;
    final TextView totalTextView;
    final EditText discount_edit;
    final Spinner discount_spinner;
    final TextView txtdiscount;

	/**
	 * The second TextView argument becomes txtdiscount and the first becomes totalTextView, so the
	 * argument order must match the increment handler and the text watcher.
	 */
	BeveragesMenuFragment_RetailDecrementClickListener(BeveragesMenuFragment_RetailItemDialogListener listener, EditText edittext, TextView textview, EditText edittext1, TextView textview1, Spinner spinner)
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
        Float txt_value;
        try {
            // Empty or non-numeric text ends the click here, before any fragment field or view
            // changes.
            txt_value = Float.parseFloat(txtquantity.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // String.valueOf on a float gives decimal text, for example "3" becomes "2.0", so the
        // field shows decimals after a click.
        fragment.quantityString = String.valueOf(txt_value - 1);
        // A negative result leaves the field and the price as they are.
        fragment.lineQuantity =  Float.parseFloat(fragment.quantityString);
        // On this early return quantityString and lineQuantity already hold the negative value,
        // for example -0.5 from a field of "0.5".
        if(fragment.lineQuantity < 0.0F)
            return;
        // the shown quantity never goes below zero
        if(!(fragment.lineQuantity < 0.0F))
        {
            txtquantity.setText(fragment.quantityString);
        }
        // Only the row's existence matters: no column of this line's row is read, and no row means
        // linePrice keeps its earlier value.
        Cursor itemCursor = fragment.db1.rawQuery(new StringBuilder("SELECT * FROM Table").append(fragment.tableNo).append(" WHERE itemname = ? AND _id = ?").toString(), new String[] {
            String.valueOf(parent.itemName), String.valueOf(parent.itemId)
        });
        if(itemCursor.moveToFirst())
        {
            do
            {
                String s15 = fragment.priceString;
                // SUM returns a single row even with no add-ons, so the inner loop body runs once
                // per matching line row.
                Cursor cursor = fragment.db1.rawQuery((new StringBuilder("SELECT Sum(price) FROM Table")).append(fragment.tableNo).append(" WHERE parent = ? AND parentid = ? ").toString(), new String[] {
                    String.valueOf(parent.itemName), String.valueOf(parent.parentId)
                });
                if(cursor.moveToFirst())
                {
                    do
                    {
                        String s4 = String.valueOf(cursor.getFloat(0));
                        // For example priceString "50" and add-ons summing to 15 give a linePrice
                        // of 65.
                        fragment.linePrice = Float.parseFloat(s15) + Float.parseFloat(s4);
                    } while(cursor.moveToNext());
                }
                cursor.close();
            } while(itemCursor.moveToNext());
        }
        itemCursor.close();

        // Only the exact text "0" matches; a decrement writes text such as "0.0", which takes the
        // product branch and shows 0.00.
        if(txtquantity.getText().toString().equals("0"))
        {
            totalTextView.setText("0");
        } else
        {
            // Total is lineQuantity times linePrice, for example 2 units at 65 gives 130.00.
            txt_value = fragment.lineQuantity * fragment.linePrice;
            totalTextView.setText(String.format(Locale.US, "%.2f", txt_value));
        }
        // An empty or "0" discount field shows a discount of "0" and skips the spinner.
        if(discount_edit.getText().toString().equals("") || discount_edit.getText().toString().equals("0"))
            txtdiscount.setText("0");
        else
        {
            if(discount_spinner.getSelectedItem().toString().equals("%"))
            {
                // The percentage is taken from the total text just written above, so this must run
                // after the total update; for example 130.00 at 10 gives -13.00.
                String total1 = totalTextView.getText().toString();
                Float Price1 = Float.parseFloat(total1);
                Float Price2 = Float.parseFloat(discount_edit.getText().toString());
                Float actualPrice2 = Price1 / 100;
                actualPrice2 = actualPrice2 * Price2;
                String totalWithPercentage = String.format("%.2f", new Object[] {
                    actualPrice2
                });
                txtdiscount.setText((new StringBuilder("-")).append(totalWithPercentage).toString());
            }
            else {
                // A non-percent discount is an amount per unit times the quantity, for example 5
                // at quantity 2.0 gives -10.00.
                String itemprice = discount_edit.getText().toString();
                float ftemp = Float.parseFloat(itemprice);
                float f1temp = Float.parseFloat(txtquantity.getText().toString());
                float f1 = ftemp * f1temp;
                String s3 = String.format("%.2f", f1);
                StringBuilder stringbuilder11 = new StringBuilder("-").append(s3);
                String s18 = stringbuilder11.toString();
                txtdiscount.setText(s18);
            }
        }
    }
}
