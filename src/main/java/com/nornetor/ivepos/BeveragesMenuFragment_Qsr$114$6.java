/*
 * Plus-button handler: adds one to the quantity, then rebuilds linePrice from the line's base
 * price and add-on sum. It writes quantity times linePrice as the amount and recomputes the
 * discount. quantityString, lineQuantity and linePrice are shared fragment fields, so other dialog
 * handlers read the values set here.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$114$6 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$114 parent;
    final EditText quantityInput;
    final String rowId;
    final TextView amountView;
    final EditText discountInput;
    final TextView discountView;
    final Spinner discountType;

    BeveragesMenuFragment_Qsr$114$6(BeveragesMenuFragment_Qsr$114 parent, EditText quantityInput, String rowId,
            TextView amountView, EditText discountInput, TextView discountView, Spinner discountType) {
        this.parent = parent;
        this.quantityInput = quantityInput;
        this.rowId = rowId;
        this.amountView = amountView;
        this.discountInput = discountInput;
        this.discountView = discountView;
        this.discountType = discountType;
    }

    @Override
    public void onClick(View view) {
        float parseFloat = BeveragesMenuFragment_Qsr.parse(quantityInput.getText().toString());
        // Example: "2" becomes 3.0 and is written back as "3.0". Setting the text also runs any
        // TextWatcher on the field before the lines below.
        parent.fragment.quantityString = String.valueOf(parseFloat + 1);
        quantityInput.setText(parent.fragment.quantityString);
        parent.fragment.lineQuantity = Float.parseFloat(parent.fragment.quantityString);
        Cursor cursor = parent.fragment.db1.rawQuery("SELECT * FROM Table" + parent.fragment.tableNumber
                + " WHERE itemname = ? AND _id = ?", new String[] {String.valueOf(parent.itemName), rowId});
        if (cursor.moveToFirst()) {
            do {
                String basePrice = cursor.getString(3);
                cursor.getString(0);
                // The add-on rows are found by this handler's rowId as parentid, together with the
                // item name as parent.
                Cursor addonCursor = parent.fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + parent.fragment.tableNumber
                        + " WHERE parent = ? AND parentid = ? ", new String[] {String.valueOf(parent.itemName), rowId});
                if (addonCursor.moveToFirst()) {
                    do {
                        String addonTotal = String.valueOf(addonCursor.getFloat(0));
                        parent.fragment.linePrice = Float.parseFloat(basePrice) + Float.parseFloat(addonTotal);
                    } while (addonCursor.moveToNext());
                }
                addonCursor.close();
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (quantityInput.getText().toString().equals("0")) {
            amountView.setText("0");
        } else {
            Float amount = parent.fragment.lineQuantity * parent.fragment.linePrice;
            // The amount is written unformatted. Example: 3.0 times 6.0 shows "18.0", not "18.00".
            amountView.setText(String.valueOf(amount));
        }
        if (!discountInput.getText().toString().equals("") && !discountInput.getText().toString().equals("0")) {
            String discount;
            // The percent case uses quantity times the parent's rate text rather than the amount.
            // Example: quantity 3, rate 6 and discount 10 give "1.80". Flat case: 0.5 times
            // quantity 3 gives "1.50".
            if (discountType.getSelectedItem().toString().equals("%")) {
                discount = String.format("%.2f",
                        Float.valueOf(Float.parseFloat(quantityInput.getText().toString())
                        * Float.parseFloat(parent.rateView.getText().toString()) / 100.0F
                        * Float.parseFloat(discountInput.getText().toString())));
            } else {
                discount = String.format("%.2f",
                        Float.valueOf(Float.parseFloat(discountInput.getText().toString())
                        * Float.parseFloat(quantityInput.getText().toString())));
            }
            discountView.setText("-" + discount);
        } else {
            discountView.setText("0");
        }
    }
}
