/*
 * Handles the plus button of the quantity pane. It adds one to the quantity, stores the result on
 * the fragment as both text and float, reloads the unit price from the bill row keyed by the item
 * name and the itemId given to the constructor, and refreshes the total and discount views. The
 * total here is written with String.valueOf, so it is not rounded to two places.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

//Listener for quantity add button
class BeveragesMenuFragment_Dine$110$6 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$110 outer;
    /**
     * The bill row's _id as text. It selects both the row and its child rows.
     */
    final String itemId;
    final EditText quantity;
    final TextView priceView;
    final EditText quantityAdjustment;
    final TextView quantityAdjPrice;
    final Spinner discSpinner;

    BeveragesMenuFragment_Dine$110$6(BeveragesMenuFragment_Dine$110 outer, EditText quantity, String itemId, TextView priceView, EditText quantityAdjustment, TextView quantityAdjPrice, Spinner discSpinner) {

        this.outer = outer;
        this.quantity=quantity;
        this.itemId=itemId;
        this.priceView=priceView;
        this.quantityAdjustment=quantityAdjustment;
        this.quantityAdjPrice=quantityAdjPrice;
        this.discSpinner=discSpinner;
    }

    public void onClick(View view) {
        // Each tap adds 1 to the quantity; for example "2.0" becomes "3.0". Empty or "." text
        // counts as 0.
        float n;
        try {
            n =  Float.parseFloat(quantity.getText().toString());
        } catch (NumberFormatException e) {
            n = 0;
        }
        // lineQuantity holds the text form and lineQuantityValue the float form of the same new
        // quantity. For example, "2.0" becomes "3.0" and 3.0.
        this.outer.fragment.lineQuantity = String.valueOf(n + 1);
        quantity.setText(this.outer.fragment.lineQuantity);
        this.outer.fragment.lineQuantityValue = Float.parseFloat(this.outer.fragment.lineQuantity);
        Cursor c3 = this.outer.fragment.salesDb.rawQuery("SELECT * FROM Table"+this.outer.fragment.tableNumber+" WHERE itemname = ? AND _id = ?", new String[] {String.valueOf(this.outer.itemName), String.valueOf(this.itemId)});
        if (c3.moveToFirst()) {
            do {
                String price = c3.getString(3);
                String id1 = c3.getString(0);
                // Child rows are matched by this.itemId. Since the outer row was matched on the
                // same _id, this is the same value as id1.
                Cursor tab6 = this.outer.fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table"+this.outer.fragment.tableNumber+" WHERE parent = ? AND parentid = ? ", new String[] {String.valueOf(this.outer.itemName), String.valueOf(this.itemId)});
                if (tab6.moveToFirst()) {
                    do {
                        String sum0 = String.valueOf(tab6.getFloat(0)); //making	single price of item display

                        this.outer.fragment.unitPrice = Float.parseFloat(price) + Float.parseFloat(sum0);
                    } while (tab6.moveToNext());
                }
                tab6.close();
            } while (c3.moveToNext());

        }
        c3.close();
        if(this.quantity.getText().toString().equals("0")){
            priceView.setText("0");
        }else {

            Float total =  this.outer.fragment.lineQuantityValue * this.outer.fragment.unitPrice;
            // The total is unformatted float text, so 3.0 times 60 shows "180.0".
            priceView.setText(String.valueOf(total));
        }

        // **************************Discount*********************************
        if(!quantityAdjustment.getText().toString().equals("") && !quantityAdjustment.getText().toString().equals("0")){
            String discount_unit="0.00";
            if(discSpinner.getSelectedItem().toString().equals("%")){


                // For "%", the discount is the quantity times percentView's number over 100, times
                // the input. A quantity of 3, percentView 60 and an input of 10 give "-18.00".
                discount_unit=String.format("%.2f",(Float.parseFloat(quantity.getText().toString())*Float.parseFloat(this.outer.percentView.getText().toString())/100)*Float.parseFloat(quantityAdjustment.getText().toString()));

            }else {

                // The per-unit discount is the input times the quantity. An input of 2 on a
                // quantity of 3.0 shows "-6.00".
                discount_unit=String.format("%.2f",Float.parseFloat(quantityAdjustment.getText().toString())*Float.parseFloat(quantity.getText().toString()));

            }
            quantityAdjPrice.setText("-"+discount_unit);

        }else{
            quantityAdjPrice.setText("0");
        }


        //************************************************

    }
}
