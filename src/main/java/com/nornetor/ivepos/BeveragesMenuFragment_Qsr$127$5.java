/*
 * Handles the plus button for the quantity field val$a. It adds 1, stores the result as both
 * quantityString and lineQuantity, and reloads linePrice from the line's row plus the summed price
 * of its child rows. It then rewrites the line total in val$b and the discount in val$d. With "%"
 * selected in val$e, the discount is quantity times this$1.val$j divided by 100, times val$c.
 * Otherwise it is val$c times the quantity. An empty or "0" val$c shows "0".
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$127$5 implements View.OnClickListener
{

    final BeveragesMenuFragment_Qsr$127 this$1;
    final EditText val$a;
    final TextView val$b;
    final EditText val$c;
    final TextView val$d;
    final Spinner val$e;

    BeveragesMenuFragment_Qsr$127$5(BeveragesMenuFragment_Qsr$127 outer, EditText edittext, TextView textview, EditText edittext1, TextView textview1, Spinner spinner)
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
        // Text that parseFloat cannot read, such as "." or "", throws here before anything
        // changes.
        float quantity = Float.parseFloat(this.val$a.getText().toString());

        // String.valueOf on a float always has a decimal part, so "2" becomes "3.0", and the field
        // keeps that form from now on.
        this.this$1.this$0.quantityString = String.valueOf(quantity + 1.0F);
        this.val$a.setText(this.this$1.this$0.quantityString);

        this.this$1.this$0.lineQuantity = Float.parseFloat(this.this$1.this$0.quantityString);

        Cursor cursor = this.this$1.this$0.db1.rawQuery((new StringBuilder("SELECT * FROM Table"))
                .append(this.this$1.this$0.tableNumber).append(" WHERE itemname = ? AND _id = ?").toString(),
                new String[] {String.valueOf(this.this$1.val$c), String.valueOf(this.this$1.this$0.lineId)});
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

        // The check compares text, so after a plus press the field reads like "1.0" and this
        // branch is not taken.
        if (this.val$a.getText().toString().equals("0"))
        {
            this.val$b.setText("0");
        }
        else
        {

            Float total = this.this$1.this$0.lineQuantity * this.this$1.this$0.linePrice;
            // Example: lineQuantity 3.0 and linePrice 5.0 show "15.00"; %.2f uses the device's
            // default locale, so the separator may be a comma.
            this.val$b.setText(String.format("%.2f", total));
        }
        if (!this.val$c.getText().toString().equals("") && !this.val$c.getText().toString().equals("0"))
        {
            if (this.val$e.getSelectedItem().toString().equals("%"))
            {
                // Example: quantity 2, val$j 50 and val$c 10 with "%" give 2 * 50 / 100 * 10 = 10,
                // shown as "-10.00".
                String discount = String.format("%.2f", Float.parseFloat(this.val$a.getText().toString()) * Float.parseFloat(this.this$1.val$j.getText().toString()) / 100F * Float.parseFloat(this.val$c.getText().toString()));
                this.val$d.setText((new StringBuilder("-")).append(discount).toString());
            }
            else
            {
                // Example: a flat val$c of 5 and quantity 3 give "-15.00".
                String discount = String.format("%.2f", Float.parseFloat(this.val$c.getText().toString()) * Float.parseFloat(this.val$a.getText().toString()));
                this.val$d.setText((new StringBuilder("-")).append(discount).toString());
            }
        }
        else {
            this.val$d.setText("0");
        }
    }
}
