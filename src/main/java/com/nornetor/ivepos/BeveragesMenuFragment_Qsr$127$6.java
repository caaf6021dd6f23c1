/*
 * Handles the minus button for the quantity field val$a and mirrors
 * BeveragesMenuFragment_Qsr$127$5. It subtracts 1 unless that would go below zero, then reloads
 * linePrice from the line's row plus the summed price of its child rows. The total in val$b and
 * the discount in val$d are rewritten with the same formulas as the plus button. Afterwards,
 * quantityString and lineQuantity both match the quantity left in the field.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$127$6 implements View.OnClickListener
{

    final BeveragesMenuFragment_Qsr$127 this$1;
    final EditText val$a;
    final TextView val$b;
    final EditText val$c;
    final TextView val$d;
    final Spinner val$e;

    BeveragesMenuFragment_Qsr$127$6(BeveragesMenuFragment_Qsr$127 outer, EditText edittext, TextView textview, EditText edittext1, TextView textview1, Spinner spinner)
    {
        this.this$1 = outer;
        this.val$a = edittext;
        this.val$b = textview;
        this.val$c = edittext1;
        this.val$d = textview1;
        this.val$e = spinner;
    }

    public void onClick(View view)
    {
        // Text that parseFloat cannot read, such as "." or "", throws here before the field or the
        // shared values change.
        float quantity = Float.parseFloat(this.val$a.getText().toString());

        // Example: "1.0" gives "0.0" and is accepted; "0.5" would give -0.5, so the field stays at
        // "0.5".
        this.this$1.this$0.quantityString = String.valueOf(quantity - 1.0F);

        // lineQuantity is set first; if it would go below zero it is kept at the quantity the field shows.
        this.this$1.this$0.lineQuantity = Float.parseFloat(this.this$1.this$0.quantityString);

        // the shown quantity never goes below zero
        if (!(this.this$1.this$0.lineQuantity < 0.0F)) {
            this.val$a.setText(this.this$1.this$0.quantityString);
        } else {
            this.this$1.this$0.quantityString = String.valueOf(quantity);
            this.this$1.this$0.lineQuantity = quantity;
        }

        Cursor cursor = this.this$1.this$0.db1.rawQuery((new StringBuilder("SELECT * FROM Table"))
                .append(this.this$1.this$0.tableNumber).append(" WHERE itemname = ? AND _id = ?").toString(),
                new String[] {String.valueOf(this.this$1.val$c), String.valueOf(this.this$1.this$0.lineId)});
        // If no row matches, linePrice keeps its earlier value, so the total below uses that stale
        // price.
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

        // "0.0" is not equal to "0", so a quantity reduced to zero by this button takes the else
        // branch and shows "0.00".
        if (this.val$a.getText().toString().equals("0"))
        {
            this.val$b.setText("0");
        }
        else
        {
            Float total = this.this$1.this$0.lineQuantity * this.this$1.this$0.linePrice;
            // %.2f uses the device's default locale, so the shown total may use a comma as the
            // decimal separator.
            this.val$b.setText(String.format("%.2f", total));
        }
        // An empty or "0" discount value shows "0"; other unparsable text such as "." would make
        // parseFloat throw.
        if (!this.val$c.getText().toString().equals("") && !this.val$c.getText().toString().equals("0"))
        {
            if (this.val$e.getSelectedItem().toString().equals("%"))
            {
                // The field is read after the decrement. Example: "2.0" with val$j 40 and val$c 25
                // gives 2 * 40 / 100 * 25 = 20, shown as "-20.00".
                String discount = String.format("%.2f", Float.parseFloat(this.val$a.getText().toString()) * Float.parseFloat(this.this$1.val$j.getText().toString()) / 100F * Float.parseFloat(this.val$c.getText().toString()));
                this.val$d.setText((new StringBuilder("-")).append(discount).toString());
            }
            else
            {
                // Example: a flat val$c of 1.5 and quantity "4.0" give "-6.00".
                String discount = String.format("%.2f", Float.parseFloat(this.val$c.getText().toString()) * Float.parseFloat(this.val$a.getText().toString()));
                this.val$d.setText((new StringBuilder("-")).append(discount).toString());
            }
        }
        else {
            this.val$d.setText("0");
        }
    }
}
