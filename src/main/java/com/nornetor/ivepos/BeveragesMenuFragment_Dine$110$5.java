/*
 * Recalculates the quantity pane on every edit of the quantity field. Empty text becomes "0", and
 * the text is passed through the fragment's PerfectDecimal with 6 and 2 and rewritten if that
 * changes it. The unit price is then reloaded as the bill row's price plus its child rows' prices,
 * and the total and discount views are refreshed from the new quantity. All of this happens in
 * onTextChanged, since the other two TextWatcher callbacks are empty.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

//Listener for quantity input
class BeveragesMenuFragment_Dine$110$5 implements TextWatcher {
    final BeveragesMenuFragment_Dine$110 outer;
    final EditText quantity;
    final TextView priceView;
    final EditText quantityAdjustment;
    final TextView quantityAdjPrice;
    final Spinner discSpinner;

    /**
     * quantityAdjustment is read as the discount input and quantityAdjPrice shows the computed
     * discount. discSpinner chooses between the percent and per-unit formulas.
     */
    BeveragesMenuFragment_Dine$110$5(BeveragesMenuFragment_Dine$110 outer, EditText quantity, TextView priceView, EditText quantityAdjustment, TextView quantityAdjPrice, Spinner discSpinner) {

        this.outer = outer;
        this.quantity=quantity;
        this.priceView=priceView;
        this.quantityAdjustment=quantityAdjustment;
        this.quantityAdjPrice=quantityAdjPrice;
        this.discSpinner=discSpinner;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        String checking = this.quantity.getText().toString();
        // Calling setText inside onTextChanged runs this watcher again, nested, before the rest of
        // this call continues. So the nested call handles "0" first.
        if(checking.toString().equals("")){
            this.quantity.setText("0");
        }
        String r = this.quantity.getText().toString();
        if(!r.isEmpty()) {
            String formatted = this.outer.fragment.PerfectDecimal(r, 6, 2);
            // After a rewrite, the cursor is moved to the end so typing continues after the last
            // character.
            if (!formatted.equals(r)) {
                this.quantity.setText(formatted);
                int cp = this.quantity.getText().length();
                this.quantity.setSelection(cp);
            }
            // Matches the opened line by its _id, so other lines of the same name do not set unitPrice.
            Cursor c3 = this.outer.fragment.salesDb.rawQuery("SELECT * FROM Table"+this.outer.fragment.tableNumber+" WHERE itemname = ? AND _id = ?", new String[] {String.valueOf(this.outer.itemName), String.valueOf(this.outer.itemId)});
            // One pass per matching row sets unitPrice to the row's price plus the sum of prices
            // of rows whose parentid is that row's _id.
            if (c3.moveToFirst()) {
                do {
                    String price = c3.getString(3);
                    String id1 = c3.getString(0);
                    Cursor tab6 = this.outer.fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table"+this.outer.fragment.tableNumber+" WHERE parent = ? AND parentid = ? ", new String[] {String.valueOf(this.outer.itemName), String.valueOf(id1)});
                    if (tab6.moveToFirst()) {
                        do {
                            // The modifier sum keeps its fraction; for example 10.5 is counted as
                            // 10.5.
                            String sum0 = String.valueOf(tab6.getFloat(0)); //making	single price of item display

                            this.outer.fragment.unitPrice = Float.parseFloat(price) + Float.parseFloat(sum0);
                        } while (tab6.moveToNext());
                    }
                    tab6.close();
                } while (c3.moveToNext());

            }
            c3.close();


            // The texts "0", "" and "0." show "0". A lone "." skips the update and leaves the
            // previous total. For example, "1.5" with a unitPrice of 60 shows "90.00".
            if(!this.quantity.getText().toString().equals("0") && !this.quantity.getText().toString().equals("")&& !this.quantity.getText().toString().equals("0.")){
                if(!this.quantity.getText().toString().equals(".")) {
                    // Uses the current text, after any reformatting above.
                    Float total =  Float.parseFloat(this.quantity.getText().toString()) * this.outer.fragment.unitPrice;
                    this.priceView.setText(String.format(Locale.US, "%.2f", total));
                }
            }else {
                this.priceView.setText("0");
            }
            // **************************Discount*********************************
            if(!quantityAdjustment.getText().toString().equals("") && !quantityAdjustment.getText().toString().equals("0")){
                String discount_unit="0.00";
                // For "%", the discount is that percent of the total just shown. A total of 90.00
                // with an input of 10 gives 9.00, shown as "-9.00".
                if(discSpinner.getSelectedItem().toString().equals("%")){

                    discount_unit=String.format("%.2f",(Float.parseFloat(priceView.getText().toString())/100)*Float.parseFloat(quantityAdjustment.getText().toString()));


                }else {

                    // Otherwise the input is a per-unit amount multiplied by the quantity, with a
                    // lone "." counted as 0. For example, 3 per unit on a quantity of 2.0 shows
                    // "-6.00".
                    discount_unit=String.format("%.2f",Float.parseFloat(quantityAdjustment.getText().toString())*(quantity.getText().toString().equals(".") ? 0f : Float.parseFloat(quantity.getText().toString())));

                }
                quantityAdjPrice.setText("-"+discount_unit);

            }else{
                // An empty or "0" discount input shows "0".
                quantityAdjPrice.setText("0");
            }

            //************************************************
        }

    }
}
