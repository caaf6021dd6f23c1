/*
 * Recomputes a line's total each time the quantity field val$a changes. onTextChanged puts "0"
 * into an emptied field. It reads the line's price from Table<tableNumber> by item name and
 * lineId, adds the summed price of the rows whose parent and parentid point at that line, and
 * stores the result in linePrice. Then it writes quantity times linePrice into val$b, or "0" when
 * the field reads "0", "" or ".".
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$127$4 implements TextWatcher
{

    final BeveragesMenuFragment_Qsr$127 this$1;
    final EditText val$a;
    final TextView val$b;

    BeveragesMenuFragment_Qsr$127$4(BeveragesMenuFragment_Qsr$127 outer, EditText edittext, TextView textview)
    {
        this.this$1 = outer;
        this.val$a = edittext;
        this.val$b = textview;
    }

    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence charsequence, int start, int before, int count)
    {
        String quantityText = this.val$a.getText().toString();

        if (quantityText.toString().equals("")) {
            // setText inside onTextChanged calls this watcher again; the nested call sees "0" and
            // writes "0" to val$b before this call continues.
            this.val$a.setText("0");
        }

        Cursor cursor = this.this$1.this$0.db1.rawQuery((new StringBuilder("SELECT * FROM Table"))
                .append(this.this$1.this$0.tableNumber).append(" WHERE itemname = ? AND _id = ?").toString(),
                new String[] {String.valueOf(this.this$1.val$c), String.valueOf(this.this$1.this$0.lineId)});
        // If no row matches, linePrice keeps whatever value the fragment already held.
        if (cursor.moveToFirst())
        {
            do
            {
                String itemPrice = cursor.getString(3);
                Cursor cursor1 = this.this$1.this$0.db1.rawQuery((new StringBuilder("SELECT Sum(price) FROM Table"))
                        .append(this.this$1.this$0.tableNumber).append(" WHERE parent = ? AND parentid = ? ").toString(),
                        new String[] {String.valueOf(this.this$1.val$c), String.valueOf(this.this$1.this$0.lineId)});
                if (cursor1.moveToFirst())
                {
                    do
                    {
                        // Sum(price) gives a single row, and getFloat reads a NULL sum (no child
                        // rows) as 0. Example: a price of "3.50" with children of 1.00 and 0.50
                        // gives linePrice 5.0.
                        String addonSum = String.valueOf(cursor1.getFloat(0));
                        float price = Float.parseFloat(itemPrice);
                        float addons = Float.parseFloat(addonSum);
                        this$1.this$0.linePrice = price + addons;
                    }
                    while (cursor1.moveToNext());
                }

                cursor1.close();
            }
            while (cursor.moveToNext());
        }

        cursor.close();

        // quantityText was read before the "0" was filled in; this branch only uses it when the
        // field is neither empty, "0" nor ".".
        if (!this.val$a.getText().toString().equals("0") && !this.val$a.getText().toString().equals("") && !this.val$a.getText().toString().equals(".")) {

            // Example: quantity "2" with linePrice 5.0 shows "10.0". String.valueOf adds no fixed
            // decimals, and text such as "-" makes parseFloat throw.
            Float total = Float.parseFloat(quantityText) * this.this$1.this$0.linePrice;
            this.val$b.setText(String.valueOf(total));
        }
        else
        {
            this.val$b.setText("0");
        }
    }
}
