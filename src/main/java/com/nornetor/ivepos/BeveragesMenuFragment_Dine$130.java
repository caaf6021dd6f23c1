/*
 * Click handler for an ordered line row on the dine-in bill. It highlights the row, opens a
 * quantity dialog and fills it from the open table's line and from the Items catalog. onClick
 * reads the line's _id from child 5 of the clicked row, then loads that line's discount data, its
 * price and the sum of its child rows' prices into shared fragment fields. The dialog then shows
 * quantity × that total. The plus and minus buttons, the quantity field's listeners, the cancel,
 * remove and close buttons, and the price-override dialog all read and write these same fields
 * (quantityValue, itemTotal, priceText), so they rely on onClick having set them first.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Holds the views and values captured for one bill row, so the dialog handlers created in onClick
 * can reach them through this instance.
 */
class BeveragesMenuFragment_Dine$130 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine this$0;
    final String discountInput;
    final TableRow discountLayout;
    final TableRow discountSpinner;
    final String parentId;
    final TextView rateInput;
    final String val$cat;
    final TableRow val$clickLayout;
    final String val$itemname;
    final TextView val$quantity;
    final BeveragesMenuFragment_Dine fragment;
    final TableRow row;
    final String itemName;
    final TextView quantityView;
    final String catalogName;
    final TableRow priceRow;
    final TextView discountValueView;
    final TableRow discountRow;
    final Float unitPrice;
    final TextView totalView;
    final String quantityText;

    /**
     * Each argument is stored once under its own name and then copied into a second field under
     * another name, so both fields of a pair hold the same reference. For example, discountInput,
     * val$itemname and itemName all hold the item name, and this$0 holds the fragment.
     */
    BeveragesMenuFragment_Dine$130(BeveragesMenuFragment_Dine context, TableRow row, String name,
                                   TextView qtyView, String catalog, TableRow priceRow,
                                   TextView discountDisplay, TableRow discountRow, Float unitPrice,
                                   TextView totalView, String quantityText) {
        this.fragment = context;
        this.row = row;
        this.itemName = name;
        this.quantityView = qtyView;
        this.catalogName = catalog;
        this.priceRow = priceRow;
        this.discountValueView = discountDisplay;
        this.discountRow = discountRow;
        this.unitPrice = unitPrice;
        this.totalView = totalView;
        this.quantityText = quantityText;
        this.this$0 = fragment;
        this.discountInput = itemName;
        this.discountLayout = discountRow;
        this.discountSpinner = priceRow;
        this.parentId = quantityText;
        this.rateInput = discountValueView;
        this.val$cat = catalogName;
        this.val$clickLayout = row;
        this.val$itemname = itemName;
        this.val$quantity = quantityView;
    }

    @Override
    public void onClick(View v) {
        // The overlay is hidden before the dialog opens, and the row is marked with the
        // white_click drawable. editText1 receives the row's previous background as text, taken
        // before it is replaced.
        fragment.overlay.setVisibility(View.GONE);
        TextView id = (TextView) fragment.findViewById(R.id.editText1);
        String backgroundLabel = String.valueOf(row.getBackground());
        id.setText(backgroundLabel);
        row.setBackgroundResource(R.drawable.white_click);

        // The quantity dialog is stored on the fragment, so the cancel, remove and close handlers
        // can dismiss it through fragment.quantityDialog. The soft keyboard stays hidden when it
        // opens.
        fragment.quantityDialog = new Dialog(fragment, R.style.notitle);
        fragment.quantityDialog.setContentView(R.layout.quantity_bill_pane);
        fragment.quantityDialog.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        fragment.quantityDialog.show();

        // The clicked row's sixth child holds the line's _id. Together with the item name, it
        // selects exactly one line in the table, even when the same item was ordered more than
        // once.
        TableRow clickedRow = (TableRow) v;
        TextView itemIntIde = (TextView) clickedRow.getChildAt(5);
        String itemIntId = itemIntIde.getText().toString();
        Spinner discountSpinner = (Spinner) fragment.quantityDialog.findViewById(R.id.disc_spinner);
        EditText discVariable = (EditText) fragment.quantityDialog.findViewById(R.id.disc_variable);
        TextView discPrice = (TextView) fragment.quantityDialog.findViewById(R.id.disc_price);
        LinearLayout l1 = (LinearLayout) fragment.quantityDialog.findViewById(R.id.lineq);

        String selectQuery = "SELECT * FROM Table" + fragment.tableSuffix
                + " WHERE itemname = ? AND _id = ?";
        Cursor cursor = fragment.tableDb.rawQuery(selectQuery,
                new String[]{String.valueOf(itemName), itemIntId});
        // Column 0 is the row id, 11 the discount type, 12 the discount amount and 4 the item
        // code. With no match, these fragment fields keep whatever values they already had.
        if (cursor.moveToFirst()) {
            cursor.getString(3);
            fragment.itemRowId = cursor.getString(0);
            fragment.itemDiscount = cursor.getString(12);
            fragment.itemDiscountType = cursor.getString(11);
            fragment.itemCode = cursor.getString(4);
        }
        cursor.close();

        EditText qtyview1 = (EditText) fragment.quantityDialog.findViewById(R.id.displayquantity);
        // The same text is read twice. text_quantity is the quantity as it was on opening and is
        // handed to the remove and close handlers, while qtyview1 can be edited afterwards.
        String qtyview = quantityView.getText().toString();
        String text_quantity = quantityView.getText().toString();
        qtyview1.setText(qtyview);

        String selectQuery1 = "SELECT * FROM Items WHERE itemname = ?";
        Cursor c2 = fragment.itemsDb.rawQuery(selectQuery1, new String[]{String.valueOf(catalogName)});
        // Columns 14 and 13 of the catalog row give the discount flag and discount value. They
        // keep their previous values if the catalog has no item with catalogName.
        if (c2.moveToFirst()) {
            fragment.discountFlagValue = c2.getString(14);
            fragment.itemDiscountValue = c2.getString(13);
        }
        c2.close();

        l1.setVisibility(View.VISIBLE);
        // A "%" discount type selects spinner position 0. Any other type selects position 1.
        if (fragment.itemDiscountType.equals("%")) {
            discountSpinner.setSelection(0);
        } else {
            discountSpinner.setSelection(1);
        }
        discVariable.setText(fragment.itemDiscount);
        String value = fragment.discountFlagValue.toString();
        // A flag of "0" leaves disc_price as the layout set it. Otherwise the fragment's
        // discountDisplay is shown with a leading minus.
        if (value.equals("0")) {
            // no display
        } else {
            discPrice.setText("-" + fragment.discountDisplay);
        }
        // Parsing and reformatting turns the text into float form, e.g. "2" becomes "2.0". Text
        // that is not a number makes Float.parseFloat throw here.
        float quantity = Float.parseFloat(qtyview1.getText().toString());
        quantity = quantity + 0;
        fragment.quantityString = String.valueOf(quantity);
        qtyview1.setText(fragment.quantityString);
        fragment.quantityValue = Float.parseFloat(fragment.quantityString);

        String selectQuery3 = "SELECT * FROM Table" + fragment.tableSuffix
                + " WHERE itemname = ? AND _id = ?";
        Cursor c3 = fragment.tableDb.rawQuery(selectQuery3,
                new String[]{String.valueOf(itemName), itemIntId});
        // itemTotal = the line's price (column 3) + SUM(price) of rows whose parent is the item
        // name and whose parentid is this line's _id. For example, price 50 with children at 10
        // and 5 gives 65. The aggregate returns one row, so the inner loop runs once. If no line
        // matches, itemTotal keeps its old value.
        if (c3.moveToFirst()) {
            do {
                fragment.priceText = c3.getString(3);
                String selectQuery4 = "SELECT Sum(price) FROM Table" + fragment.tableSuffix
                        + " WHERE parent = ? AND parentid = ? ";
                Cursor c4 = fragment.tableDb.rawQuery(selectQuery4,
                        new String[]{String.valueOf(itemName), itemIntId});
                if (c4.moveToFirst()) {
                    do {
                        String s = String.valueOf(c4.getFloat(0));
                        fragment.itemTotal = Float.parseFloat(fragment.priceText) + Float.parseFloat(s);
                    } while (c4.moveToNext());
                }
                c4.close();
            } while (c3.moveToNext());
        }
        c3.close();

        TextView price3 = (TextView) fragment.quantityDialog.findViewById(R.id.price);
        // Only the exact text "0" takes this branch. After the reformat above, zero reads "0.0",
        // so it goes through the multiply and shows 0.00.
        if (qtyview1.getText().toString().equals("0")) {
            price3.setText("0");
        } else {
            // For example, quantity 2.0 × itemTotal 65 shows "130.00".
            Float pr = fragment.quantityValue * fragment.itemTotal;
            price3.setText(String.format("%.2f", pr));
        }

        // The cancel, remove and close handlers live in separate classes. They get this instance
        // plus the dialog views and the opening quantity they need.
        Button btncancel = (Button) fragment.quantityDialog.findViewById(R.id.btncancel);
        btncancel.setOnClickListener(new BeveragesMenuFragment_Dine$130$1(this));

        Button btnquantityremove = (Button) fragment.quantityDialog.findViewById(R.id.quantityremove);
        btnquantityremove.setOnClickListener(new BeveragesMenuFragment_Dine$130$2(this, text_quantity));

        Button btnclose = (Button) fragment.quantityDialog.findViewById(R.id.close);
        btnclose.setOnClickListener(new BeveragesMenuFragment_Dine$130$3(this, discountSpinner, discVariable,
                price3, itemIntId, qtyview1, text_quantity));

        // Pressing Go on the keyboard runs the close button's click, so both routes confirm the
        // quantity the same way.
        qtyview1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    btnclose.performClick();
                    return true;
                }
                return false;
            }
        });

        qtyview1.addTextChangedListener(new BeveragesMenuFragment_Dine$130$5(this, qtyview1, price3));

        ImageButton quantitiyAdd = (ImageButton) fragment.quantityDialog.findViewById(R.id.quantityadd);
        quantitiyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds 1 to the shown quantity and rewrites it with two decimals, e.g. "2.0"
                // becomes "3.00". quantityValue is updated to match.
                float quantity = Float.parseFloat(qtyview1.getText().toString());
                quantity = quantity + 1;
                fragment.quantityString = String.valueOf(quantity);
                quantity = Float.parseFloat(fragment.quantityString);
                qtyview1.setText(String.format("%.2f", quantity));
                fragment.quantityValue = Float.parseFloat(fragment.quantityString);
                // Unlike the lookup in onClick, this query matches on the item name alone. With
                // several lines of that item, itemTotal ends with the last row's price. The
                // child-price sum uses quantityText as its parentid argument.
                String selectQuery3 = "SELECT * FROM Table" + fragment.tableSuffix
                        + " WHERE itemname = ?";
                Cursor c3 = fragment.tableDb.rawQuery(selectQuery3, new String[]{String.valueOf(itemName)});
                if (c3.moveToFirst()) {
                    do {
                        String itemPrice = c3.getString(3);
                        String selectQuery4 = "SELECT Sum(price) FROM Table" + fragment.tableSuffix
                                + " WHERE parent = ? AND parentid = ? ";
                        Cursor c4 = fragment.tableDb.rawQuery(selectQuery4,
                                new String[]{String.valueOf(itemName), String.valueOf(quantityText)});
                        if (c4.moveToFirst()) {
                            do {
                                String s = String.valueOf(c4.getFloat(0));
                                fragment.itemTotal = Float.parseFloat(itemPrice) + Float.parseFloat(s);
                            } while (c4.moveToNext());
                        }
                        c4.close();
                    } while (c3.moveToNext());
                }
                c3.close();
                if (qtyview1.getText().toString().equals("0")) {
                    price3.setText("0");
                } else {
                    Float pr = fragment.quantityValue * fragment.itemTotal;
                    price3.setText(String.format("%.2f", pr));
                }

                // An empty or "0" discount shows 0. With "%", the discount is qty ×
                // discountValueView / 100 × disc, e.g. 3 × 40 / 100 × 10 = "-12.00". Otherwise it
                // is a flat amount per unit, e.g. 5 × 3 = "-15.00".
                if (discVariable.getText().toString().equals("") || discVariable.getText().toString().equals("0")) {
                    discPrice.setText("0");
                } else {
                    if (discountSpinner.getSelectedItem().toString().equals("%")) {
                        String value1 = String.format("%.2f", Float.parseFloat(qtyview1.getText().toString()) * Float.parseFloat(discountValueView.getText().toString()) / 100 * Float.parseFloat(discVariable.getText().toString()));
                        discPrice.setText("-" + value1);
                    } else {
                        String value2 = String.format("%.2f", Float.parseFloat(discVariable.getText().toString()) * Float.parseFloat(qtyview1.getText().toString()));
                        discPrice.setText("-" + value2);
                    }
                }
            }
        });

        ImageButton quantitiyReduce = (ImageButton) fragment.quantityDialog.findViewById(R.id.quantitydecrease);
        quantitiyReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result below zero is not written back, and quantityValue is taken back from
                // the field so the price below uses the shown quantity.
                float quantity = Float.parseFloat(qtyview1.getText().toString());
                quantity = quantity - 1;
                fragment.quantityString = String.valueOf(quantity);
                fragment.quantityValue = Float.parseFloat(fragment.quantityString);
                if (fragment.quantityValue < 0) {
                    fragment.quantityString = qtyview1.getText().toString();
                    fragment.quantityValue = Float.parseFloat(fragment.quantityString);
                } else {
                    qtyview1.setText(String.format("%.2f", fragment.quantityValue));
                }

                // Same lookup as the plus button: the price comes from the last line with this
                // item name, plus the children summed with quantityText as parentid.
                String selectQuery3 = "SELECT * FROM Table" + fragment.tableSuffix
                        + " WHERE itemname = ?";
                Cursor c3 = fragment.tableDb.rawQuery(selectQuery3, new String[]{String.valueOf(itemName)});
                if (c3.moveToFirst()) {
                    do {
                        String itemPrice = c3.getString(3);
                        String selectQuery4 = "SELECT Sum(price) FROM Table" + fragment.tableSuffix
                                + " WHERE parent = ? AND parentid = ? ";
                        Cursor c4 = fragment.tableDb.rawQuery(selectQuery4,
                                new String[]{String.valueOf(itemName), String.valueOf(quantityText)});
                        if (c4.moveToFirst()) {
                            do {
                                String s = String.valueOf(c4.getFloat(0));
                                fragment.itemTotal = Float.parseFloat(itemPrice) + Float.parseFloat(s);
                            } while (c4.moveToNext());
                        }
                        c4.close();
                    } while (c3.moveToNext());
                }
                c3.close();
                // A decrement to zero is written as "0.00", which is not "0", so the else branch
                // runs and shows 0 × itemTotal = 0.00.
                if (qtyview1.getText().toString().equals("0")) {
                    price3.setText("0");
                } else {
                    Float pr = fragment.quantityValue * fragment.itemTotal;
                    price3.setText(String.format("%.2f", pr));
                }

                // Same discount rule as the plus button, using the quantity as now shown.
                if (discVariable.getText().toString().equals("") || discVariable.getText().toString().equals("0")) {
                    discPrice.setText("0");
                } else {
                    if (discountSpinner.getSelectedItem().toString().equals("%")) {
                        String value1 = String.format("%.2f", Float.parseFloat(qtyview1.getText().toString()) * Float.parseFloat(discountValueView.getText().toString()) / 100 * Float.parseFloat(discVariable.getText().toString()));
                        discPrice.setText("-" + value1);
                    } else {
                        String value2 = String.format("%.2f", Float.parseFloat(discVariable.getText().toString()) * Float.parseFloat(qtyview1.getText().toString()));
                        discPrice.setText("-" + value2);
                    }
                }
            }
        });

        final TextView itemnameView = (TextView) fragment.quantityDialog.findViewById(R.id.itemname);
        itemnameView.setText(itemName);
        // Tapping the item price area opens a second dialog where the unit price can be overridden
        // for this quantity dialog.
        LinearLayout itemdyn = (LinearLayout) fragment.quantityDialog.findViewById(R.id.item_dyn_price);
        itemdyn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(fragment, R.style.notitle);
                dialog.setContentView(R.layout.dialog_dynamic_price_change);
                dialog.show();
                ImageButton btncancel = (ImageButton) dialog.findViewById(R.id.btncancel);
                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                TextView dynitemname = (TextView) dialog.findViewById(R.id.itemname);
                dynitemname.setText(itemnameView.getText().toString());
                final EditText price_change = (EditText) dialog.findViewById(R.id.editText1_price);
                // Prefilled with priceText, the price column of the last line read by a lookup.
                // The keyboard is requested because the field takes focus at once.
                price_change.setText(fragment.priceText);
                price_change.requestFocus();
                InputMethodManager imm = (InputMethodManager) fragment.getSystemService(fragment.INPUT_METHOD_SERVICE);
                imm.showSoftInput(price_change, InputMethodManager.SHOW_IMPLICIT);
                ImageView btnsave = (ImageView) dialog.findViewById(R.id.btnsave);
                btnsave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new price × the shown quantity, e.g. 55 × "2.00" shows "110.00".
                        // Only price3 and priceText change; this handler writes nothing to the
                        // table.
                        Float f = Float.parseFloat(price_change.getText().toString()) * Float.parseFloat(qtyview1.getText().toString());
                        String st = String.format("%.2f", f);
                        price3.setText(st);
                        fragment.priceText = price_change.getText().toString();
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
