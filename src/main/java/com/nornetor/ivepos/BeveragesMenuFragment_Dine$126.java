/*
 * Runs when a sales line row is tapped. It highlights the row, opens the quantity pane dialog, and
 * loads the line's discount, total and prices from the table's sales table and from Items, then
 * shows the current quantity, price and discount. It then gives each pane control its own
 * listener, built with this handler, so they share its fields and the fragment's popupDialog,
 * lineQuantity, lineQuantityValue and unitPrice. These fragment fields are set here before any
 * pane listener can run, so the plus, minus and price-change handlers start from the values loaded
 * on open.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$126
        implements View.OnClickListener {
    /**
     * The fields down to stockItemName repeat constructor arguments under other names: this$0 is
     * fragment, val$a and rowContainer are row_selected, val$c and stockItemName are itemName,
     * val$m and val$textviewamount1 are totalView, and cursorPosition and rowPosition are
     * position.
     */
    final BeveragesMenuFragment_Dine this$0;
    final TableRow val$a;
    final String val$c;
    final TextView val$d;
    final String val$e;
    final TextView val$j;
    final TableRow val$k;
    final Float val$l;
    final TextView val$m;
    final TextView val$textviewamount1;
    final int cursorPosition;
    final Cursor listCursor;
    final TableRow rowContainer;
    final int rowPosition;
    final String stockItemName;

    /**
     * The nested pane listeners read these fields through their outer reference, such as fragment,
     * itemName, parentId and percentView.
     */
    final BeveragesMenuFragment_Dine fragment;
    final TableRow row_selected;
    final String note_var;
    final String itemName;
    final TextView quantityView;
    final String menuItemName;
    final TableRow secondRow;
    final int position;
    final Cursor cursor;
    final int index;
    final TextView percentView;
    final TableRow thirdRow;
    final Float itemPrice;
    final TextView totalView;
    final String parentId;
    final String displayName;

    BeveragesMenuFragment_Dine$126(BeveragesMenuFragment_Dine fragment, TableRow row_selected, String note_var,
            String itemName, TextView quantityView, String menuItemName, TableRow secondRow, int position,
            Cursor cursor, int index, TextView percentView, TableRow thirdRow, Float itemPrice,
            TextView totalView, String parentId, String displayName) {
        this.fragment = fragment;
        this.row_selected = row_selected;
        this.note_var = note_var;
        this.itemName = itemName;
        this.quantityView = quantityView;
        this.menuItemName = menuItemName;
        this.secondRow = secondRow;
        this.position = position;
        this.cursor = cursor;
        this.index = index;
        this.percentView = percentView;
        this.thirdRow = thirdRow;
        this.itemPrice = itemPrice;
        this.totalView = totalView;
        this.parentId = parentId;
        this.displayName = displayName;
        this.this$0 = fragment;
        this.val$a = row_selected;
        this.val$c = itemName;
        this.val$d = quantityView;
        this.val$e = menuItemName;
        this.val$j = percentView;
        this.val$k = thirdRow;
        this.val$l = itemPrice;
        this.val$m = totalView;
        this.val$textviewamount1 = totalView;
        this.cursorPosition = position;
        this.listCursor = cursor;
        this.rowContainer = row_selected;
        this.rowPosition = position;
        this.stockItemName = itemName;
    }

    @Override
    public void onClick(final View v) {



        fragment.r6.setVisibility(View.GONE);

        TextView tv;
        tv = (TextView) fragment.findViewById(R.id.editText1);
        // The row's previous background drawable is written as text into editText1 before the row
        // is repainted with white_click.
        tv.setText(String.valueOf(row_selected.getBackground()));
        row_selected.setBackgroundResource(R.drawable.white_click);

        // The dialog is kept in popupDialog so the nested handlers can dismiss it.
        fragment.popupDialog = new Dialog(fragment, R.style.notitle);
        fragment. popupDialog.setContentView(R.layout.quantity_bill_pane);
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the pane opens, even
        // though the pane contains edit fields.
        fragment. popupDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        fragment.popupDialog.show();
        // The tapped view must be a TableRow whose child at index 5 is a TextView holding the
        // line's _id; any other view fails these casts.
        TableRow t1 = (TableRow) v;
        TextView vId = (TextView) t1.getChildAt(5);
        final String itemid = vId.getText().toString();
        TextView currencyTxt = (TextView) fragment. popupDialog
                .findViewById(R.id.inn);
        TextView currencyTxt1 = (TextView) fragment.popupDialog
                .findViewById(R.id.inn1);

        currencyTxt.setText(fragment.currencySymbol);
        currencyTxt1.setText(fragment.currencySymbol);



        final Spinner spinner = (Spinner) fragment.popupDialog.findViewById(R.id.disc_spinner);

        final EditText disc_variable = (EditText) fragment.popupDialog.findViewById(R.id.disc_variable);
        final TextView disc_price = (TextView) fragment.popupDialog.findViewById(R.id.disc_price);


        final EditText note = (EditText) fragment.popupDialog.findViewById(R.id.add_note);
        note.setText(note_var);

        final LinearLayout lineq = (LinearLayout) fragment.popupDialog.findViewById(R.id.lineq);



        // Matching both itemname and _id reads only the tapped line, not other lines with the same
        // item.
        Cursor c6 = fragment.salesDb.rawQuery(
                "SELECT * FROM Table" + fragment.tableNumber + " WHERE itemname = ? AND _id = ?",
                new String[] {String.valueOf(itemName), itemid});

        if (c6.moveToFirst()) {
            // lineId is the key the remove handler later uses to find this line again. Column 11
            // gives the discount type, column 12 the discount value and column 4 the total.
            fragment.lineId = c6.getString(0);
            fragment.lineDiscountValue = c6.getString(12);
            fragment.lineDiscountType = c6.getString(11);
            fragment.lineTotal = c6.getString(4);
        }
        c6.close();

        final EditText unit = (EditText) fragment.popupDialog
                .findViewById(R.id.displayquantity);
        // quantitynow and quantity_alone both capture the row's quantity at the moment the pane
        // opens. The close and remove handlers receive these strings, so later edits in the pane
        // do not change them.
        final String quantitynow = quantityView.getText().toString();
        final String quantity_alone = quantityView.getText().toString();
        unit.setText(quantity_alone);

        // Items is read by menu item name from db, not from the sales database; columns 13 and 14
        // supply the menu discount type and value.
        Cursor c5 = fragment.db.rawQuery(
                "SELECT * FROM Items WHERE itemname = ?", new String[] {String.valueOf(menuItemName)});

        if (c5.moveToFirst()) {
            fragment.menuDiscountValue = c5.getString(14);
            fragment.menuDiscountType = c5.getString(13);
        }
        c5.close();

        lineq.setVisibility(View.VISIBLE);
        // Throws NullPointerException if no row matched and lineDiscountType was never set; "%" picks the first
        // spinner entry, anything else the second.
        if (fragment.lineDiscountType.equals("%")) {
            spinner.setSelection(0);
        } else {
            spinner.setSelection(1);
        }
        disc_variable.setText(fragment.lineDiscountValue);

        // Same caveat for menuDiscountValue, which comes from column 14 of Items.
        if (!fragment.menuDiscountValue.toString().equals("0")) {
            // discountAmount is shown as a negative discount whenever the menu discount value is
            // not "0"; otherwise disc_price is left as it is.
            disc_price.setText("-" + fragment.discountAmount);
        }

                // Adding 0 only turns the shown quantity into float text, so "2" becomes "2.0". A
                // row quantity that is not numeric throws NumberFormatException here.
                float qq = Float.parseFloat(unit.getText().toString());
                fragment.lineQuantity = String.valueOf(qq + 0);

                unit.setText(fragment.lineQuantity);

                fragment.lineQuantityValue = Float.parseFloat(fragment.lineQuantity);

                // The same line is read again to set unitPrice: its column-3 base price plus the
                // Sum of prices of rows whose parent is the item name and whose parentid is this
                // line's _id.
                Cursor c = fragment.salesDb.rawQuery(
                        "SELECT * FROM Table" + fragment.tableNumber + " WHERE itemname = ? AND _id = ?",
                        new String[] {String.valueOf(itemName), itemid});
                if (c.moveToFirst()) {
                    do {

                        String pr = c.getString(3);
                        // priceString seeds the price-change dialog with this base price.
                        fragment.priceString = pr;

                        // unit price plus the prices of all attached modifiers
                        Cursor c2 = fragment.salesDb
                                .rawQuery(
                                        "SELECT Sum(price) FROM Table"
                                                + fragment.tableNumber
                                                + " WHERE parent = ? AND parentid = ? ",
                                        new String[] {String.valueOf(itemName), itemid});
                        // Sum returns one row, so unitPrice is set once per line; a base of 3.00
                        // with modifiers of 0.50 and 0.25 gives 3.75.
                        if (c2.moveToFirst()) {
                            do {
                                String price = String.valueOf(c2.getFloat(0));

                                fragment.unitPrice = Float.parseFloat(pr)+ Float.parseFloat(price);

                            } while (c2.moveToNext());
                        }
                        c2.close();

                    } while (c.moveToNext());
                }
                c.close();

        final TextView price = (TextView) fragment.popupDialog.findViewById(R.id.price);

                // The field now holds float text such as "2.0", so the else branch runs for any
                // numeric quantity: 2.0 × 3.75 gives "7.50", and a quantity of "0.0" gives "0.00".
                if (unit.getText().toString().equals("0")) {

                    price.setText("0");
                } else {
                    Float total_quantity = fragment.lineQuantityValue * fragment.unitPrice;

                    price.setText(String.format("%.2f", total_quantity));
                }

        Button cancel = (Button) fragment.popupDialog.findViewById(R.id.btncancel);
        // Every listener built here gets this handler, so each reads the same captured fields and
        // the fragment's shared state.
        cancel.setOnClickListener(new BeveragesMenuFragment_Dine$126$1(this));

        Button quantitiyremove = (Button) fragment.popupDialog.findViewById(R.id.quantityremove);
        quantitiyremove.setOnClickListener(new BeveragesMenuFragment_Dine$126$2(this, quantity_alone));

        Button close = (Button) fragment.popupDialog.findViewById(R.id.close);
        close.setOnClickListener(new BeveragesMenuFragment_Dine$126$3(this, spinner, disc_variable, price,
                quantitynow, itemid, unit, quantity_alone));

        // The text watcher receives the same unit field and price view as the plus and minus
        // buttons.
        unit.addTextChangedListener(new BeveragesMenuFragment_Dine$126$4(this, unit, price));

        ImageButton adddquantity = (ImageButton) fragment.popupDialog.findViewById(R.id.quantityadd);
        adddquantity.setOnClickListener(new BeveragesMenuFragment_Dine$126$5(this, unit, price, disc_variable,
                disc_price, spinner));

        ImageButton decreasequantity = (ImageButton) fragment.popupDialog.findViewById(R.id.quantitydecrease);
        decreasequantity.setOnClickListener(new BeveragesMenuFragment_Dine$126$6(this, unit, price, disc_variable,
                disc_price, spinner));

        TextView item_name = (TextView) fragment.popupDialog.findViewById(R.id.itemname);
        // The pane title uses displayName, not itemName; the price-change handler copies this
        // view's text into its own dialog.
        item_name.setText(displayName);

        LinearLayout item_dyn_price = (LinearLayout) fragment.popupDialog.findViewById(R.id.item_dyn_price);
        item_dyn_price.setOnClickListener(new BeveragesMenuFragment_Dine$126$7(this, item_name, unit, price));



    }

}
