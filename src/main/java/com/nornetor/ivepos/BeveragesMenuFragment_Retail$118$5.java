/*
 * Text watcher on the dialog's quantity field that recomputes the shown amount and discount on
 * each change. It normalises the field, rebuilds the fragment's linePrice from the opened row's
 * unit price plus its children's prices, and sets the amount to quantity × linePrice. The discount
 * text then follows from the spinner: percent of the amount, or value × quantity. Nothing is
 * written to the database; only linePrice and the views change.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Retail$118$5 implements TextWatcher {
    final BeveragesMenuFragment_Retail$118 this$1;
    final EditText val$ItemQuantity;
    final TextView val$amount;
    final EditText val$discountEdit;
    final TextView val$discountPrice;
    final Spinner val$disc_spinner;

    BeveragesMenuFragment_Retail$118$5(BeveragesMenuFragment_Retail$118 outer, EditText itemQuantity, TextView amount, EditText discountEdit, TextView discountPrice, Spinner discSpinner) {
        this.this$1 = outer;
        this.val$ItemQuantity = itemQuantity;
        this.val$amount = amount;
        this.val$discountEdit = discountEdit;
        this.val$discountPrice = discountPrice;
        this.val$disc_spinner = discSpinner;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // quantityText is read before an empty field is replaced by "0". The amount below is
        // parsed from the field's text after any rewrite.
        String quantityText = this.val$ItemQuantity.getText().toString();
        if(quantityText.toString().equals("")) {
            // setText fires this watcher again. That inner pass sees "0" and does the full work
            // before this call continues.
            this.val$ItemQuantity.setText("0");
        }

        String currentText = this.val$ItemQuantity.getText().toString();
        if(!currentText.isEmpty()) {
            // The text is passed through PerfectDecimal with 6 and 2. It is replaced only when the
            // result differs, so the re-entrant call that setText triggers finds them equal and
            // stops.
            String formatted = this$1.this$0.PerfectDecimal(currentText, 6, 2);
            if(!formatted.equals(currentText)) {
                this.val$ItemQuantity.setText(formatted);
                int length = this.val$ItemQuantity.getText().length();
                // Moves the cursor to the end after the rewrite, so typing continues after the
                // last character.
                this.val$ItemQuantity.setSelection(length);
            }

            String rowsQuery = "SELECT * FROM Table" + this$1.this$0.tableNo + " WHERE itemname = ? AND _id = ?";
            // Only the opened row is read, matched by both item name and lineId.
            Cursor rowCursor = this$1.this$0.db1.rawQuery(rowsQuery, new String[]{String.valueOf(this$1.val$b), this$1.this$0.lineId});
            if(rowCursor.moveToFirst()) {
                do {
                    String price = this$1.this$0.priceString;
                    String rowId = rowCursor.getString(0);
                    String sumQuery = "SELECT Sum(price) FROM Table" + this$1.this$0.tableNo + " WHERE parent = ? AND parentid = ? ";
                    // The children's prices are summed by parent name and parentid, using the
                    // opened row's _id.
                    Cursor sumCursor = this$1.this$0.db1.rawQuery(sumQuery, new String[]{String.valueOf(this$1.val$b), rowId});
                    if(sumCursor.moveToFirst()) {
                        do {
                            float sum = sumCursor.getFloat(0);
                            String sumText = String.valueOf(sum);
                            // linePrice ends up as the opened row lineId's unit price (priceString) plus its
                            // children's summed price, fractions kept.
                            this$1.this$0.linePrice = Float.parseFloat(price) + Float.parseFloat(sumText);
                        } while(sumCursor.moveToNext());
                    }

                    sumCursor.close();
                } while(rowCursor.moveToNext());
            }

            rowCursor.close();
            // The texts "0", "" and "0." set the amount to "0". A lone "." leaves the amount as it
            // was. Otherwise, for example, quantity 2 and linePrice 12.5 give "25.0".
            if(!this.val$ItemQuantity.getText().toString().equals("0") && !this.val$ItemQuantity.getText().toString().equals("") && !this.val$ItemQuantity.getText().toString().equals("0.")) {
                if(!this.val$ItemQuantity.getText().toString().equals(".")) {
                    Float amount = Float.parseFloat(this.val$ItemQuantity.getText().toString()) * this$1.this$0.linePrice;
                    this.val$amount.setText(String.valueOf(amount));
                }
            } else {
                this.val$amount.setText("0");
            }

            String discount;
            if(!this.val$discountEdit.getText().toString().equals("") && !this.val$discountEdit.getText().toString().equals("0")) {
                if(this.val$disc_spinner.getSelectedItem().toString().equals("%")) {
                    // Percent case: amount 25.0 and discount 10 give 0.25 × 10, shown as "-2.50".
                    float amountPercent = Float.parseFloat(this.val$amount.getText().toString()) / 100.0F;
                    float discountValue = Float.parseFloat(this.val$discountEdit.getText().toString());
                    discount = String.format("%.2f", new Object[]{Float.valueOf(amountPercent * discountValue)});
                    this.val$discountPrice.setText("-" + discount);
                } else {
                    float discountValue = Float.parseFloat(this.val$discountEdit.getText().toString());
                    // Flat case: the discount is the value times the quantity, with "." counted as
                    // 0. For example, 1.5 × 2 shows "-3.00".
                    float quantity = this.val$ItemQuantity.getText().toString().equals(".") ? 0f : Float.parseFloat(this.val$ItemQuantity.getText().toString());
                    discount = String.format("%.2f", new Object[]{Float.valueOf(discountValue * quantity)});
                    this.val$discountPrice.setText("-" + discount);
                }
            } else {
                // An empty or "0" discount field shows a plain "0" with no minus sign.
                this.val$discountPrice.setText("0");
            }

        }
    }
}
