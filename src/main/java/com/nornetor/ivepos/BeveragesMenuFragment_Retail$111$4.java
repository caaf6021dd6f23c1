/*
 * Recomputes the line total each time the quantity field changes. It finds the opened line (val$c,
 * lineId) in the current table. It then sets the shared linePrice to priceString plus the summed
 * price of the add-on rows whose parent is val$c and parentid is val$n. The total shown is the
 * quantity times linePrice. The plus and minus handlers read and write the same linePrice on the
 * fragment.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Retail$111$4
        implements TextWatcher
{
    final BeveragesMenuFragment_Retail$111 parent;
    final EditText quantityText;
    final TextView totalView;

    public void afterTextChanged(Editable paramEditable)
    {
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
        String str1 = quantityText.getText().toString();
        // Resetting an emptied field to "0" fires this watcher again, but str1 still holds the
        // empty text here, so this pass falls through to the "0" total.
        if (str1.toString().equals(""))
            quantityText.setText("0");
        // linePrice changes only when the line row exists; otherwise the value left by an earlier
        // handler is used.
        Cursor localCursor1 = parent.this$0.db1.rawQuery("SELECT * FROM Table" + parent.this$0.tableNo + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(parent.val$c), parent.this$0.lineId });
        if (localCursor1.moveToFirst())
            do
            {
                // Unit price the pane holds (priceString) plus the prices of the item's add-ons
                String str2 = parent.this$0.priceString;
                String str3 = "SELECT Sum(price) FROM Table" + parent.this$0.tableNo + " WHERE parent = ? AND parentid = ? ";
                // Sum(price) always yields one row, so linePrice is set once for each matching
                // line.
                Cursor localCursor2 = parent.this$0.db1.rawQuery(str3, new String[] { String.valueOf(parent.val$c), String.valueOf(parent.val$n) });
                if (localCursor2.moveToFirst())
                    do
                        parent.this$0.linePrice = (Float.parseFloat(str2) + Float.parseFloat(String.valueOf(localCursor2.getFloat(0))));
                    while (localCursor2.moveToNext());
                localCursor2.close();
            }
            while (localCursor1.moveToNext());
        localCursor1.close();
        if (!quantityText.getText().toString().equals("0") && !quantityText.getText().toString().equals(""))
        {
            // The product is shown unformatted; for example quantity "3" at linePrice 62 shows
            // "186.0".
            Float localFloat = Float.parseFloat(str1) * parent.this$0.linePrice;
            totalView.setText(String.valueOf(localFloat));
        }
        else
        {
            totalView.setText("0");
        }
    }

    BeveragesMenuFragment_Retail$111$4(BeveragesMenuFragment_Retail$111 parent, EditText paramEditText, TextView paramTextView)
    {
        this.parent = parent;
        quantityText = paramEditText;
        totalView = paramTextView;
    }
}
