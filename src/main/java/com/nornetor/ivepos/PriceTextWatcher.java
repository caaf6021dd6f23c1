/*
 * Refreshes a price preview while the quantity field is edited. On each change it reads the opened
 * row lineId of Table<tableNo>, adds the summed price of its add-on rows (parent currentItem,
 * parentid outer.parentId), stores that in fragment.subtotal and shows the quantity times that
 * figure in priceView.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class PriceTextWatcher implements TextWatcher {
    final BeveragesMenuFragment_Retail$115 outer;
    final EditText quantityEdit;
    final TextView priceView;

    PriceTextWatcher(BeveragesMenuFragment_Retail$115 owner, EditText edittext, TextView textview) {
        outer = owner;
        quantityEdit = edittext;
        priceView = textview;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    /**
     * The text is captured before an empty field is set to "0"; that setText fires this watcher
     * again, and the later checks read the field afresh, so the captured empty text is never
     * parsed.
     */
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        String s = quantityEdit.getText().toString();
        if(s.toString().equals("")) {
            quantityEdit.setText("0");
        }
        // With no row matching lineId, subtotal keeps the fragment's previous value. Example: row
        // price 50 and add-on prices summing to 10 give subtotal 60, so quantity 2 shows 120.0.
        Cursor cursor10 = outer.fragment.db1.rawQuery((new StringBuilder()).append("SELECT * FROM Table").append(outer.fragment.tableNo).append(" WHERE itemname = ? AND _id = ?").toString(), new String[] {String.valueOf(outer.currentItem), outer.fragment.lineId});
        if(cursor10.moveToFirst()) {
            do {
                String s1 = cursor10.getString(3);
                Cursor cursor12 = outer.fragment.db1.rawQuery((new StringBuilder()).append("SELECT Sum(price) FROM Table").append(outer.fragment.tableNo).append(" WHERE parent = ? AND parentid = ? ").toString(), new String[] {String.valueOf(outer.currentItem), String.valueOf(outer.parentId)});
                if(cursor12.moveToFirst()) {
                    do {
                        // Only the opened row lineId is read, so subtotal is that row's price
                        // plus its add-ons.
                        String s2 = String.valueOf(cursor12.getFloat(0));
                        outer.fragment.subtotal = Float.parseFloat(s1) + Float.parseFloat(s2);
                    } while(cursor12.moveToNext());
                }
                cursor12.close();
            } while(cursor10.moveToNext());
        }
        cursor10.close();
        // An empty field or a lone "." shows 0 instead of failing in parseFloat; any other
        // non-numeric text still throws.
        if(quantityEdit.getText().toString().equals("0") || quantityEdit.getText().toString().equals("") || quantityEdit.getText().toString().equals(".")) {
            priceView.setText("0");
        } else {
            Float float1 = Float.parseFloat(s) * outer.fragment.subtotal;
            priceView.setText(String.valueOf(float1));
        }
    }
}
