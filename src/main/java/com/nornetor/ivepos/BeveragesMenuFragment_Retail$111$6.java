/*
 * Handles the minus button of the line pane. It lowers the quantity by one and stores the result
 * in quantityString and lineQuantity. It then recomputes linePrice from priceString and the add-on
 * prices, and refreshes the line total and the discount view as the plus handler does. A decrement
 * that would go below zero returns before the field or either view changes.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Retail$111$6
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
        // From "0" this gives -1.0 and the click ends at the check below; from "1" it gives 0.0,
        // which is kept.
        parent.this$0.quantityString = String.valueOf(f1 - 1);
        parent.this$0.lineQuantity = Float.parseFloat(parent.this$0.quantityString);
        if (parent.this$0.lineQuantity < 0.0F)
            return;
        // The quantity field never goes below zero
        if (!(parent.this$0.lineQuantity < 0.0F))
            quantityText.setText(parent.this$0.quantityString);
        // getFloat keeps fractional add-on prices.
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
        // At zero the total shows "0" without multiplying, even though linePrice was just
        // recomputed.
        if (parent.this$0.lineQuantity <= 0.0F)
        {
            totalView.setText("0");
        }
        else
        {
            Float localFloat = parent.this$0.lineQuantity * parent.this$0.linePrice;
            totalView.setText(String.format("%.2f", localFloat));
        }
        if (!discountText.getText().toString().equals("") && !discountText.getText().toString().equals("0"))
        {
            String str4;
            if (discountTypeSpinner.getSelectedItem().toString().equals("%"))
            {
                // Uses the field, which was never set below zero, not lineQuantity.
                float f5 = Float.parseFloat(quantityText.getText().toString()) * Float.parseFloat(parent.val$j.getText().toString()) / 100.0F * Float.parseFloat(discountText.getText().toString());
                str4 = String.format("%.2f", new Object[] { Float.valueOf(f5) });
            }
            else
            {
                // A flat discount is the discount times the new quantity; for example 5 with
                // quantity 2 shows "-10.00", and quantity 0 shows "-0.00" rather than "0".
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

    BeveragesMenuFragment_Retail$111$6(BeveragesMenuFragment_Retail$111 parent, EditText paramEditText, TextView paramTextView, EditText paramEditText1, TextView paramTextView1, Spinner paramSpinner)
    {
        this.parent = parent;
        quantityText = paramEditText;
        totalView = paramTextView;
        discountText = paramEditText1;
        discountView = paramTextView1;
        discountTypeSpinner = paramSpinner;
    }
}
