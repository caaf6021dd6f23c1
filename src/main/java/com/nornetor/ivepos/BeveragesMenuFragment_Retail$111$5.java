/*
 * Handles the plus button of the line pane. It adds one to the quantity field and stores the
 * result in quantityString and lineQuantity. It recomputes linePrice from priceString and the
 * add-on prices in the current table, then shows the formatted line total. It also refreshes the
 * discount view from the discount field and the selected discount type.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Retail$111$5
        implements View.OnClickListener
{
    final BeveragesMenuFragment_Retail$111 parent;
    final EditText quantityText;
    final TextView totalView;
    final EditText discountText;
    final TextView discountView;
    final Spinner discountTypeSpinner;

    public void onClick(View paramView)
    {
        float f1 = Float.parseFloat(quantityText.getText().toString());
        // The quantity is rebuilt from a float, so "2" becomes "3.0"; non-numeric text in the
        // field throws NumberFormatException.
        parent.this$0.quantityString = String.valueOf(f1 + 1);
        quantityText.setText(parent.this$0.quantityString);
        parent.this$0.lineQuantity = Float.parseFloat(parent.this$0.quantityString);
        Cursor localCursor1 = parent.this$0.db1.rawQuery("SELECT * FROM Table" + parent.this$0.tableNo + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(parent.val$c), parent.this$0.lineId });
        if (localCursor1.moveToFirst())
            do
            {
                // Unit price the pane holds (priceString) plus the prices of the item's add-ons
                String str2 = parent.this$0.priceString;
                String str3 = "SELECT Sum(price) FROM Table" + parent.this$0.tableNo + " WHERE parent = ? AND parentid = ? ";
                Cursor localCursor2 = parent.this$0.db1.rawQuery(str3, new String[] { String.valueOf(parent.val$c), String.valueOf(parent.val$n) });
                if (localCursor2.moveToFirst())
                    do
                        parent.this$0.linePrice = (Float.parseFloat(str2) + Float.parseFloat(String.valueOf(localCursor2.getFloat(0))));
                    while (localCursor2.moveToNext());
                localCursor2.close();
            }
            while (localCursor1.moveToNext());
        localCursor1.close();
        // After an increment the field holds float text such as "1.0", so this compares against
        // the exact text "0".
        if (quantityText.getText().toString().equals("0"))
        {
            totalView.setText("0");
        }
        else
        {
            // lineQuantity times linePrice. For example, quantity 3 at linePrice 62 shows "186.00".
            Float localFloat = parent.this$0.lineQuantity * parent.this$0.linePrice;
            // String.format without a locale uses the device's default locale, so the decimal
            // separator can differ from the ingredient values written with Locale.US.
            totalView.setText(String.format("%.2f", localFloat));
        }
        // An empty field or "0" shows a discount of "0"; any other text must parse as a number.
        if (!discountText.getText().toString().equals("") && !discountText.getText().toString().equals("0"))
        {
            String str4;
            if (discountTypeSpinner.getSelectedItem().toString().equals("%"))
            {
                // A percentage discount is the quantity times the price in val$j divided by 100
                // times the rate; for example 3 × 50 / 100 × 10 shows "-15.00". It reads val$j,
                // not linePrice, so add-on prices are not discounted.
                float f5 = Float.parseFloat(quantityText.getText().toString()) * Float.parseFloat(parent.val$j.getText().toString()) / 100.0F * Float.parseFloat(discountText.getText().toString());
                str4 = String.format("%.2f", new Object[] { Float.valueOf(f5) });
            }
            else
            {
                // A flat discount is charged per unit; for example 5 off with quantity 3 shows
                // "-15.00".
                float f6 = Float.parseFloat(discountText.getText().toString()) * Float.parseFloat(quantityText.getText().toString());
                str4 = String.format("%.2f", new Object[] { Float.valueOf(f6) });
            }
            discountView.setText(new StringBuilder().append("-").append(str4).toString());
        }
        else
        {
            discountView.setText("0");
        }
    }

    BeveragesMenuFragment_Retail$111$5(BeveragesMenuFragment_Retail$111 parent, EditText paramEditText, TextView paramTextView, EditText paramEditText1, TextView paramTextView1, Spinner paramSpinner)
    {
        this.parent = parent;
        quantityText = paramEditText;
        totalView = paramTextView;
        discountText = paramEditText1;
        discountView = paramTextView1;
        discountTypeSpinner = paramSpinner;
    }
}
