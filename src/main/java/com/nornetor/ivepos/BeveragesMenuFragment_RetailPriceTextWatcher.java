/*
 * Recomputes the line total and discount as the quantity text changes. It first keeps the field
 * non-empty and in the form PerfectDecimal returns, then builds linePrice from priceString plus
 * the add-on sum. Unlike the buttons, it multiplies by the field's current text rather than by
 * lineQuantity. Only onTextChanged does work; the other two callbacks are empty.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

class BeveragesMenuFragment_RetailPriceTextWatcher implements TextWatcher {

    final BeveragesMenuFragment_RetailItemDialogListener parent;
    final EditText txtquantity;
    final EditText discount_edit;
    final TextView txtdiscount;
    final TextView totalTextView;
    final Spinner discount_spinner;

    BeveragesMenuFragment_RetailPriceTextWatcher(BeveragesMenuFragment_RetailItemDialogListener listener, EditText edittext, TextView textview, EditText edittext1, TextView textview1, Spinner spinner) {
        super();
        parent = listener;
        txtquantity = edittext;
        totalTextView = textview;
        discount_edit = edittext1;
        txtdiscount = textview1;
        discount_spinner = spinner;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        BeveragesMenuFragment_Retail fragment = parent.fragment;
        String value = this.txtquantity.getText().toString();
        // An emptied field is set back to "0", so the emptiness check below passes afterwards.
        if (value.toString().equals("")) {
            this.txtquantity.setText("0");
        }
        String valueQty = txtquantity.getText().toString();
        if (valueQty.isEmpty()) {
            return;
        }

        // The field is rewritten only when PerfectDecimal changes the text, and the cursor is then
        // put at the end so typing continues after the last character.
        String formated = fragment.PerfectDecimal(valueQty, 6, 2);
        // format only if required
        if (!formated.equals(valueQty)) {
            txtquantity.setText(formated);
            int length = txtquantity.getText().length();
            txtquantity.setSelection(length);
        }

        // Unit price linePrice is the edited line's unit price (priceString: its price column, or the one
        // set in the price dialog) plus the sum of its add-on prices, for example 50 + 15 = 65.
        Cursor itemCursor = fragment.db1.rawQuery(new StringBuilder("SELECT * FROM Table").append(fragment.tableNo).append(" WHERE itemname = ? AND _id = ?").toString(), new String[] {
            String.valueOf(parent.itemName), String.valueOf(parent.itemId)
        });
        String itemprice;
        String parentprice;
        if(itemCursor.moveToFirst())
        {
            do
            {
                // The line's own row is not read; priceString is the unit price, so a price set in
                // the dialog carries into the recompute.
                itemprice = fragment.priceString;
                Cursor cursor = fragment.db1.rawQuery((new StringBuilder("SELECT Sum(price) FROM Table")).append(fragment.tableNo).append(" WHERE parent = ? AND parentid = ? ").toString(), new String[] {
                    String.valueOf(parent.itemName), String.valueOf(parent.parentId)
                });
                if(cursor.moveToFirst())
                {
                    do
                    {
                        parentprice = String.valueOf(cursor.getFloat(0));
                        fragment.linePrice = Float.parseFloat(itemprice) + Float.parseFloat(parentprice);
                    }
                    while(cursor.moveToNext());
                }
                // No matching line row means linePrice keeps its earlier value.
                cursor.close();
            } while(itemCursor.moveToNext());
        }
        itemCursor.close();

        // Partial inputs like "0." and "." are not multiplied; the product uses the field text as
        // it stands after any reformatting.
        if(txtquantity.getText().toString().equals("0") || txtquantity.getText().toString().equals("") || txtquantity.getText().toString().equals("0."))
            totalTextView.setText("0");
        else if(!txtquantity.getText().toString().equals("."))
        {
            // For example a field of "1.5" at a linePrice of 65 shows 97.50.
            float txt_total1 = Float.parseFloat(txtquantity.getText().toString()) * fragment.linePrice;
            totalTextView.setText(String.format(Locale.US, "%.2f", new Object[] {
                Float.valueOf(txt_total1)
            }));
        }

        // An empty or "0" discount shows "0" without looking at the spinner.
        if(discount_edit.getText().toString().equals("") || discount_edit.getText().toString().equals("0"))
        {
            txtdiscount.setText("0");
        } else
        {
            if(discount_spinner.getSelectedItem().toString().equals("%"))
            {
                // Uses the total text set above, for example 97.50 at 10 gives -9.75.
                String total = totalTextView.getText().toString();
                Float Price1 = Float.parseFloat(total);
                Float Price2 = Float.parseFloat(discount_edit.getText().toString());
                Float actualPrice2 = Price1 / 100;
                actualPrice2 = actualPrice2 * Price2;

                String totalWithPercentage = String.format("%.2f", new Object[] {
                    actualPrice2
               });
                txtdiscount.setText((new StringBuilder("-")).append(totalWithPercentage).toString());
            }
            else{
                float txt_total1 = Float.parseFloat(discount_edit.getText().toString());
                // A lone "." counts as zero quantity, so the fixed discount shows -0.00 instead of
                // failing to parse.
                Float actualPrice1 = txtquantity.getText().toString().equals(".") ? 0f : Float.parseFloat(txtquantity.getText().toString());
                actualPrice1 = actualPrice1 * (txt_total1);
                String actualQuantity1 = String.format("%.2f", new Object[] {actualPrice1});
                txtdiscount.setText((new StringBuilder("-")).append(actualQuantity1).toString());
            }
        }
    }
}
