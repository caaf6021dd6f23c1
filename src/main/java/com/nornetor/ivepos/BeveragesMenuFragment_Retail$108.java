/*
 * Click handler for one line of the retail bill, which opens a quantity dialog for that line.
 * onClick highlights the tapped row, looks up the line's bill-table row by item name and the _id
 * held in the row's sixth child, and reads the item's discount settings from Items. It then fills
 * the dialog with the quantity, the discount and a total equal to quantity times the row price
 * plus its add-on prices. The plus and minus buttons rebuild that total and the discount line. A
 * price panel opens a second dialog that changes only the displayed total and priceString. Results
 * are written to fragment fields such as lineId, lineQuantity, linePrice and priceString rather
 * than to locals.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;

//Added quantity dailog
class BeveragesMenuFragment_Retail$108 implements View.OnClickListener {
    /**
     * val$a through val$m hold the same values as the descriptive fields below; the constructor
     * fills both sets from the same arguments.
     */
    final TableRow val$a;
    final String val$c;
    final TextView val$d;
    final String val$e;
    final TextView val$j;
    final TableRow val$k;
    final Float val$l;
    final TextView val$m;
    final BeveragesMenuFragment_Retail this$0;
    /**
     * val is the tapped bill row: its background is recorded and then replaced when the dialog
     * opens.
     */
    final TableRow val;
    final String val$note;
    final String val$itemName;
    final TextView val$unirtprice;
    final String val$stockItemName;
    final TableRow val$rowselected;
    final int val$rowIndex;
    final Cursor val$cItems;
    final int val$i;
    final TextView val$discpercent;
    final TableRow val$rowselected2;
    final Float val$priceo;
    final TextView val$totalprice;
    final String val$parentId;
    final String val$itemname;

    /**
     * Only stores the captured row, views and values; nothing is queried until onClick runs.
     */
    BeveragesMenuFragment_Retail$108(BeveragesMenuFragment_Retail fragment, TableRow row, String note,
                                     String itemName, TextView unirtprice, String stockItemName, TableRow rowselected, int rowIndex,
                                     Cursor cItems, int i, TextView discpercent, TableRow rowselected2, Float priceo,
                                     TextView totalprice, String parentId, String itemname) {
        this.this$0 = fragment;
        this.val = row;
        this.val$note = note;
        this.val$itemName = itemName;
        this.val$unirtprice = unirtprice;
        this.val$stockItemName = stockItemName;
        this.val$rowselected = rowselected;
        this.val$rowIndex = rowIndex;
        this.val$cItems = cItems;
        this.val$i = i;
        this.val$discpercent = discpercent;
        this.val$rowselected2 = rowselected2;
        this.val$priceo = priceo;
        this.val$totalprice = totalprice;
        this.val$parentId = parentId;
        this.val$itemname = itemname;
        this.val$a = row;
        this.val$c = itemName;
        this.val$d = unirtprice;
        this.val$e = stockItemName;
        this.val$j = discpercent;
        this.val$k = rowselected2;
        this.val$l = priceo;
        this.val$m = totalprice;
    }

    public void onClick(View view) {
        this.this$0.billOptions.setVisibility(View.GONE);
        // The row's current background drawable is written, in its string form, into editText1
        // before the row switches to the white_click drawable.
        String background = String.valueOf(this.val.getBackground());
        TextView backgroundText = this.this$0.findViewById(R.id.editText1);
        backgroundText.setText(background);
        this.val.setBackgroundResource(R.drawable.white_click);
        this.this$0.popupDialog = new Dialog(this.this$0, R.style.notitle);
        this.this$0.popupDialog.setContentView(R.layout.quantity_bill_pane);
        this.this$0.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.this$0.popupDialog.show();
        // Child 5 of the tapped row holds this line's _id in the bill table, so mtableid picks the
        // exact row even when the same item is on the bill more than once. Any other row layout
        // fails at this cast or lookup.
        TextView mTextView = (TextView) ((TableRow) view).getChildAt(5);
        String mtableid = mTextView.getText().toString();
        TextView innView = this.this$0.popupDialog.findViewById(R.id.inn);
        TextView ipe = this.this$0.popupDialog.findViewById(R.id.inn1);
        innView.setText(this.this$0.currencySymbol);
        ipe.setText(this.this$0.currencySymbol);
        Spinner stax = this.this$0.popupDialog.findViewById(R.id.disc_spinner);
        EditText etax = this.this$0.popupDialog.findViewById(R.id.disc_variable);
        TextView ttax = this.this$0.popupDialog.findViewById(R.id.disc_price);
        EditText enote = this.this$0.popupDialog.findViewById(R.id.add_note);
        enote.setText(this.val$note);
        LinearLayout lineq = this.this$0.popupDialog.findViewById(R.id.lineq);
        // Table name is built from tableNo, so each bill table gets its own SQL table; only the values
        // are bound as parameters.
        Cursor rowInfo = this.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$0.tableNo + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.val$itemName), mtableid});
        // Columns are read by position: 0 is the row id, 4 the line total, 11 the discount type
        // and 12 the discount value.
        if (rowInfo.moveToFirst()) {
            rowInfo.getString(3);
            this.this$0.lineId = rowInfo.getString(0);
            this.this$0.lineDiscountValue = rowInfo.getString(12);
            this.this$0.lineDiscountType = rowInfo.getString(11);
            this.this$0.lineTotal = rowInfo.getString(4);
        }

        rowInfo.close();
        EditText editText = this.this$0.popupDialog.findViewById(R.id.displayquantity);
        // oldQuantity and quantity both capture the quantity text in val$unirtprice as the dialog
        // opens, before any edit.
        String oldQuantity = this.val$unirtprice.getText().toString();
        String quantity = this.val$unirtprice.getText().toString();
        editText.setText(quantity);
        // The item's default discount value (column 14) and type (column 13) are looked up by
        // val$stockItemName, not by the bill's item name.
        Cursor itemInfo = this.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.val$stockItemName)});
        if (itemInfo.moveToFirst()) {
            this.this$0.itemDiscountValue = itemInfo.getString(14);
            this.this$0.itemDiscType = itemInfo.getString(13);
        }

        itemInfo.close();
        lineq.setVisibility(View.VISIBLE);
        // lineDiscountType and itemDiscountValue are read straight from the cursors above, so they are null if no row matched,
        // and this call then throws.
        if (this.this$0.lineDiscountType.equals("%")) {
            stax.setSelection(0);
        } else {
            stax.setSelection(1);
        }

        // The discount field shows the discount value stored on the bill line, not the item
        // default read above.
        etax.setText(this.this$0.lineDiscountValue);
        // An itemDiscountValue of "0" leaves the discount line untouched.
        if (!this.this$0.itemDiscountValue.equals("0")) {
            // The discount line shows the fragment's discountAmount, prefixed with a minus sign.
            ttax.setText("-" + this.this$0.discountAmount);
        }

        // Parsing and re-stringing normalises the quantity, e.g. "2" becomes "2.0". Empty or
        // non-numeric text throws NumberFormatException here.
        float currentQuantity = Float.parseFloat(editText.getText().toString());
        this.this$0.quantityString = String.valueOf(currentQuantity + 0f);
        editText.setText(this.this$0.quantityString);
        this.this$0.lineQuantity = Float.parseFloat(this.this$0.quantityString);
        // The same row is queried again to rebuild the unit price. priceString keeps the row's
        // base price for the plus and minus buttons and the price dialog.
        Cursor rowCursor = this.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$0.tableNo + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.val$itemName), mtableid});
        if (rowCursor.moveToFirst()) {
            do {
                String rowPrice = rowCursor.getString(3);
                this.this$0.priceString = rowPrice;
                // add-on prices attached to this row
                Cursor sumCursor = this.this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this.this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.val$itemName), mtableid});
                // Sum(price) yields a single row, so this inner loop runs once for each matching
                // bill row.
                if (sumCursor.moveToFirst()) {
                    do {
                        String addonPrice = String.valueOf(sumCursor.getFloat(0));
                        // Unit price linePrice is the row price plus its add-ons, e.g. 50 + 10 = 60; with
                        // several matching rows the last row wins.
                        this.this$0.linePrice = Float.parseFloat(rowPrice) + Float.parseFloat(addonPrice);
                    } while (sumCursor.moveToNext());
                }

                sumCursor.close();
            } while (rowCursor.moveToNext());
        }

        rowCursor.close();
        TextView mTextView2 = this.this$0.popupDialog.findViewById(R.id.price);
        if (editText.getText().toString().equals("0")) {
            mTextView2.setText("0");
        } else {
            // Total is quantity times unit price, e.g. 2.0 × 60 = 120.00. Locale.US keeps the
            // decimal separator a dot.
            Float total = this.this$0.lineQuantity * this.this$0.linePrice;
            mTextView2.setText(String.format(Locale.US, "%.2f", total));
        }

        Button mButton = this.this$0.popupDialog.findViewById(R.id.btncancel);
        mButton.setOnClickListener(new BeveragesMenuFragment_Retail$108$1(this));
        Button mButton2 = this.this$0.popupDialog.findViewById(R.id.quantityremove);
        // The remove listener receives the quantity text as it was when the dialog opened.
        mButton2.setOnClickListener(new BeveragesMenuFragment_Retail$108$2(this, quantity));
        Button mButton3 = this.this$0.popupDialog.findViewById(R.id.close);
        // The confirm listener gets the discount spinner and field, the total view, the original
        // quantity, the row _id, the live quantity field and the opening quantity.
        mButton3.setOnClickListener(new RetailConfirmClickListener(this, stax, etax, mTextView2, oldQuantity, mtableid, editText, quantity));
        // Typing in the quantity field is handled by a text watcher that gets the field and the
        // total view.
        editText.addTextChangedListener(new BeveragesMenuFragment_Retail$108$4(this, editText, mTextView2));
        ImageButton mImageButton = this.this$0.popupDialog.findViewById(R.id.quantityadd);
        mImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                float current;
                try {
                    // Empty or non-numeric text counts as 0, so pressing plus then sets the
                    // quantity to 1.0.
                    current = Float.parseFloat(editText.getText().toString());
                } catch (NumberFormatException e) {
                    current = 0f;
                }
                this$0.quantityString = String.valueOf(current + 1f);
                editText.setText(this$0.quantityString);
                this$0.lineQuantity = Float.parseFloat(this$0.quantityString);
                // Like the first load, this query matches the edited row by item name and _id.
                Cursor itemCursor = this$0.db1.rawQuery("SELECT * FROM Table" + this$0.tableNo + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(val$itemName), mtableid});
                if (itemCursor.moveToFirst()) {
                    do {
                        // The base price is the stored priceString, so a price saved in the
                        // dynamic price dialog carries into the new total. Add-ons here are
                        // matched by item name and val$parentId.
                        String rowPrice = this$0.priceString;
                        Cursor sumCursor = this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(val$itemName), String.valueOf(val$parentId)});
                        if (sumCursor.moveToFirst()) {
                            do {
                                String addonPrice = String.valueOf(sumCursor.getFloat(0));
                                this$0.linePrice = Float.parseFloat(rowPrice) + Float.parseFloat(addonPrice);
                            } while (sumCursor.moveToNext());
                        }

                        sumCursor.close();
                    } while (itemCursor.moveToNext());
                }

                itemCursor.close();

                if (editText.getText().toString().equals("0")) {
                    mTextView2.setText("0");
                } else {
                    Float total = this$0.lineQuantity * this$0.linePrice;
                    mTextView2.setText(String.format(Locale.US, "%.2f", total));
                }

                // The discount line is recomputed only when the discount field holds something
                // other than empty or "0"; otherwise it shows 0.
                if (!etax.getText().toString().equals("") && !etax.getText().toString().equals("0")) {
                    Float pr;

                    // For a '%' type the discount is quantity × val$discpercent ÷ 100 × discount
                    // value, e.g. 2 × 50 / 100 × 10 = 10.00. For any other type it is discount
                    // value × quantity, e.g. 5 × 2 = 10.00.
                    if (stax.getSelectedItem().toString().equals("%")) {
                        pr = Float.parseFloat(editText.getText().toString()) * Float.parseFloat(val$discpercent.getText().toString()) / 100 * Float.parseFloat(etax.getText().toString());
                        ttax.setText("-" + String.format("%.2f", pr));
                    } else {
                        pr = Float.parseFloat(etax.getText().toString()) * Float.parseFloat(editText.getText().toString());
                        ttax.setText("-" + String.format("%.2f", pr));
                    }

                } else {
                    ttax.setText("0");
                }


            }
        });
        ImageButton mImageButton2 = this.this$0.popupDialog.findViewById(R.id.quantitydecrease);
        mImageButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                float current;
                try {
                    // Unlike plus, unreadable quantity text makes minus do nothing at all.
                    current = Float.parseFloat(editText.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // A decrease below zero is ignored.
                if (current - 1f < 0f) {
                    return;
                }
                this$0.quantityString = String.valueOf(current - 1f);
                this$0.lineQuantity = Float.parseFloat(this$0.quantityString);
                if (this$0.lineQuantity < 0f) {
                } else {
                    editText.setText(this$0.quantityString);
                }

                // From here the total and discount are rebuilt the same way as in the plus
                // handler, using the lowered quantity.
                Cursor itemCursor = this$0.db1.rawQuery("SELECT * FROM Table" + this$0.tableNo + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(val$itemName), mtableid});
                if (itemCursor.moveToFirst()) {
                    do {
                        String rowPrice = this$0.priceString;
                        Cursor sumCursor = this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(val$itemName), String.valueOf(val$parentId)});
                        if (sumCursor.moveToFirst()) {
                            do {
                                String addonPrice = String.valueOf(sumCursor.getFloat(0));
                                this$0.linePrice = Float.parseFloat(rowPrice) + Float.parseFloat(addonPrice);
                            } while (sumCursor.moveToNext());
                        }

                        sumCursor.close();
                    } while (itemCursor.moveToNext());
                }

                itemCursor.close();

                if (editText.getText().toString().equals("0")) {
                    mTextView2.setText("0");
                } else {
                    Float total = this$0.lineQuantity * this$0.linePrice;
                    mTextView2.setText(String.format(Locale.US, "%.2f", total));
                }

                if (!etax.getText().toString().equals("") && !etax.getText().toString().equals("0")) {
                    Float pr;
                    if (stax.getSelectedItem().toString().equals("%")) {
                        pr = Float.parseFloat(editText.getText().toString()) * Float.parseFloat(val$discpercent.getText().toString()) / 100 * Float.parseFloat(etax.getText().toString());
                        ttax.setText("-" + String.format("%.2f", pr));
                    } else {
                        pr = Float.parseFloat(etax.getText().toString()) * Float.parseFloat(editText.getText().toString());
                        ttax.setText("-" + String.format("%.2f", pr));


                    }

                } else {
                    ttax.setText("0");
                }
            }
        });
        TextView mTextView4 = this.this$0.popupDialog.findViewById(R.id.itemname);
        // The title shows val$itemname, while the bill queries above use val$itemName.
        mTextView4.setText(this.val$itemname);
        LinearLayout mLinearLayout = this.this$0.popupDialog.findViewById(R.id.item_dyn_price);

        // Tapping the price panel opens a second dialog on top of the quantity dialog, where a new
        // unit price can be typed.
        mLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //Dynamic price change dialog
                final Dialog d2 = new Dialog(this$0, R.style.notitle);
                d2.setContentView(R.layout.dialog_dynamic_price_change);
                d2.show();
                ImageButton ch = (ImageButton) d2.findViewById(R.id.btncancel);
                ch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        d2.dismiss();
                    }
                });
                TextView itemname_pricedialog = ((TextView) d2.findViewById(R.id.itemname));
                // The price dialog's title is copied from the item name already shown in the
                // quantity dialog.
                itemname_pricedialog.setText(mTextView4.getText().toString());
                final EditText editText1_price1 = (EditText) d2.findViewById(R.id.editText1_price);
                // priceString holds the row price last read from the bill table, or the last price saved in
                // this dialog.
                editText1_price1.setText(this$0.priceString);

                // Focus and an implicit keyboard request let the price be typed at once, even
                // though the quantity dialog keeps the keyboard hidden.
                editText1_price1.requestFocus();
                ((InputMethodManager) this$0.getSystemService(this$0.INPUT_METHOD_SERVICE)).showSoftInput(editText1_price1, InputMethodManager.SHOW_IMPLICIT);

                ImageView mImageView = ((ImageView) d2.findViewById(R.id.btnsave));
                mImageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only the displayed total changes here; the new price is kept in priceString, which
                        // plus and minus price from, and no database row is written. An empty or non-numeric
                        // price or quantity leaves the dialog open.
                        Float price;
                        try {
                            // The new total is the typed price times the current quantity, e.g. 55
                            // × 2.0 = 110.00. Add-on prices and linePrice play no part here.
                            price = Float.parseFloat(editText1_price1.getText().toString()) * Float.parseFloat(editText.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        mTextView2.setText(String.format(Locale.US, "%.2f", price));
                        // priceString is updated only after both values parse, so an entry that
                        // fails to parse leaves it unchanged.
                        this$0.priceString = editText1_price1.getText().toString();
                        d2.dismiss();
                    }
                });
            }
        });


    }
}
