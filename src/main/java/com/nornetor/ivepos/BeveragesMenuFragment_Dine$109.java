/*
 * Opens the quantity pane for one bill line when its row is tapped. It highlights the row, builds
 * a new dialog in the fragment's popupDialog field, and fills it from the table's sales rows and
 * from the Items menu row. It writes working values back onto the fragment (line id, discount
 * values, quantity and unit price), which the listeners it installs read and change later. The
 * unit price is the line's own price plus the summed prices of its child rows, and the pane total
 * is that unit price times the quantity. The buttons, the quantity field and the price layout each
 * get a listener built on this instance.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

//Shows quantity pane
class BeveragesMenuFragment_Dine$109 implements View.OnClickListener {
    /**
     * Several fields alias the same constructor arguments. fragment and r6whenClick hold the one
     * fragment, and itemName, priceView, quantityView, price, itemView, detailRow and row each
     * fill two or three fields, so changing one argument affects all of its aliases.
     */
    final BeveragesMenuFragment_Dine fragment;
    final String itemNameView;
    final TextView totalView;
    final TextView quantityField;
    final Float unitPrice;
    final TextView rateField;
    final TextView rateEditText;
    final TableRow addonContainer;
    final TableRow container;
    final String parentId;
    final Integer position;
    final TextView priceText;
    final BeveragesMenuFragment_Dine r6whenClick;
    final String itemName;
    final TableRow itemRow;
    final TextView itemView;
    final int itemId;
    final TableRow detailRow;
    final TextView quantityView;
    final String note;
    final TableRow row;
    final String itemLabel;
    final TextView priceView;
    final Float price;
    final String quantity;

    /**
     * Only stores references. parentId is itemId as text and position is itemId boxed, and no
     * database or view work happens before onClick.
     */
    BeveragesMenuFragment_Dine$109(BeveragesMenuFragment_Dine fragment, TableRow row, String note, String itemName, TextView quantityView, TableRow detailRow, int itemId, TextView itemView, TableRow itemRow, Float price, TextView priceView, String quantity, String itemLabel) {
        this.r6whenClick = fragment;
        this.row = row;
        this.note = note;
        this.itemName = itemName;
        this.quantityView = quantityView;
        this.detailRow = detailRow;
        this.itemId = itemId;
        this.itemView = itemView;
        this.itemRow = itemRow;
        this.price = price;
        this.priceView = priceView;
        this.quantity = quantity;
        this.itemLabel = itemLabel;
        this.fragment = fragment;
        this.itemNameView = itemName;
        this.totalView = priceView;
        this.quantityField = quantityView;
        this.unitPrice = price;
        this.rateField = itemView;
        this.rateEditText = itemView;
        this.addonContainer = detailRow;
        this.container = row;
        this.parentId = String.valueOf(itemId);
        this.position = itemId;
        this.priceText = priceView;
    }

    @Override
    public void onClick(View view) {
        r6whenClick.r6.setVisibility(View.GONE);

        TextView add_note1 = (TextView) r6whenClick.findViewById(R.id.editText1);
        add_note1.setText(String.valueOf(row.getBackground()));
        row.setBackgroundResource( R.drawable.white_click);

        // Replaces the fragment's shared dialog field popupDialog, so later dismiss() calls on popupDialog close this
        // pane.
        r6whenClick.popupDialog = new Dialog(r6whenClick, R.style.notitle);
        r6whenClick.popupDialog.setContentView(R.layout.quantity_bill_pane);
        // Keeps the soft keyboard hidden when the pane first appears, even though it contains
        // editable fields.
        r6whenClick.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        r6whenClick.popupDialog.show();

        // The tapped view must be a TableRow whose sixth child (index 5) is a TextView holding the
        // bill row's _id. Any other view type throws ClassCastException.
        TableRow clickedRow =(TableRow) view;
        TextView idView=(TextView)clickedRow.getChildAt(5);
        String rowId=idView.getText().toString();

        TextView inn=(TextView)  r6whenClick.popupDialog.findViewById(R.id.inn);
        TextView inn1=(TextView)  r6whenClick.popupDialog.findViewById(R.id.inn1);
        inn.setText(r6whenClick.currencySymbol);
        inn1.setText(r6whenClick.currencySymbol);

        Spinner discount_spinner=(Spinner)  r6whenClick.popupDialog.findViewById(R.id.disc_spinner);
        EditText disc_variable=(EditText)  r6whenClick.popupDialog.findViewById(R.id.disc_variable);
        TextView discount_price=(TextView)  r6whenClick.popupDialog.findViewById(R.id.disc_price);
        EditText item_note=(EditText)  r6whenClick.popupDialog.findViewById(R.id.add_note);
        // Fills the note field with the note passed to the constructor, so existing notes can be
        // edited.
        item_note.setText(note);
        // quantity layout
        final LinearLayout lineq = (LinearLayout) r6whenClick.popupDialog.findViewById(R.id.lineq);

        // Reads the bill row for this item and row id; the fields lineId, lineDiscountValue, lineDiscountType and lineTotal keep their old
        // values if no row matches.
        Cursor cc5 = r6whenClick.salesDb.rawQuery("SELECT * FROM Table"+r6whenClick.tableNumber+" WHERE itemname = ? AND _id = ?", new String[] {String.valueOf(itemName), rowId});
        if (cc5.moveToFirst()) {
            String price = cc5.getString(3);
            r6whenClick.lineId = cc5.getString(0);
            r6whenClick.lineDiscountValue = cc5.getString(12);
            r6whenClick.lineDiscountType = cc5.getString(11);
            r6whenClick.lineTotal = cc5.getString(4);
        }
        cc5.close();

        final EditText quantity5 = (EditText) r6whenClick.popupDialog.findViewById(R.id.displayquantity);
        // Both strings capture the quantity as shown on the bill, before it is rewritten in float
        // form below. They are handed to the remove and confirm listeners as the original
        // quantity.
        final String checkquan = quantityView.getText().toString();
        String sshhowquan = quantityView.getText().toString();
        quantity5.setText(sshhowquan);

        Cursor cu= r6whenClick.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] {String.valueOf(itemName)});
        // Column 14 gives menuDiscountValue and column 13 gives menuDiscountType. With no Items
        // match, both fields keep their earlier values.
        if (cu.moveToFirst()) {
            r6whenClick.menuDiscountValue	= cu.getString(14);
            r6whenClick.menuDiscountType	= cu.getString(13);
        }
        cu.close();



        // show linearlyout
        lineq.setVisibility(View.VISIBLE);

        // Combo discount
        if(r6whenClick.lineDiscountType.equals("%")){
            discount_spinner.setSelection(0);
        }else {
            discount_spinner.setSelection(1);
        }
        disc_variable.setText(r6whenClick.lineDiscountValue);
        //storing total discount for item
        if(!r6whenClick.menuDiscountValue.toString().equals("0")){
            discount_price.setText("-"+r6whenClick.discountAmount);
        }
        // Parsing and writing back turns the text into float form, so "2" becomes "2.0". Text that
        // does not parse as a float throws NumberFormatException here.
        float n =  Float.parseFloat(quantity5.getText().toString());
        r6whenClick.lineQuantity = String.valueOf(n + 0);
        quantity5.setText(r6whenClick.lineQuantity);
        r6whenClick.lineQuantityValue = Float.parseFloat(r6whenClick.lineQuantity);

        //******************************
        Cursor ccc5 = r6whenClick.salesDb.rawQuery("SELECT * FROM Table"+r6whenClick.tableNumber+" WHERE itemname = ? AND _id = ?", new String[] {String.valueOf(itemName), rowId});
        if (ccc5.moveToFirst()) {
            do {
                String price = ccc5.getString(3);
                r6whenClick.priceString=price;
                // Child rows are those whose parent is this item name and whose parentid is the
                // tapped row's _id.
                Cursor tab61 = r6whenClick.salesDb.rawQuery("SELECT Sum(price) FROM Table" + r6whenClick.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] {String.valueOf(itemName), rowId});
                if (tab61.moveToFirst()) {
                    do {
                        // Sum(price) is null when there are no child rows, and getFloat then
                        // returns 0, so unitPrice stays equal to the row price.
                        String sum0 = String.valueOf(tab61.getFloat(0)); //making	single price of item display

                        r6whenClick.unitPrice = Float.parseFloat(price) + Float.parseFloat(sum0);
                    } while (tab61.moveToNext());
                }
                tab61.close();
            } while (ccc5.moveToNext());

        }
        ccc5.close();

        // Total price= Quantity * Unit Price
        final TextView price3 = (TextView) r6whenClick.popupDialog.findViewById(R.id.price);
        // Because quantity5 now holds float text, a zero quantity reads "0.0" and takes the else
        // branch, which shows "0.00".
        if(quantity5.getText().toString().equals("0")){
            price3.setText("0");
        }else {
            // For example, lineQuantityValue = 2.0 and unitPrice = 60 give 120.00.
            Float total =  r6whenClick.lineQuantityValue * r6whenClick.unitPrice;
            price3.setText(String.format("%.2f", total));
        }

        // ******************Cancel button*********************
        Button cancels3 = (Button) r6whenClick.popupDialog.findViewById(R.id.btncancel);
        // The cancel listener receives this instance so it can reach the fragment and the captured
        // views.
        cancels3.setOnClickListener(new BeveragesMenuFragment_Dine$109$1(this));

        // ************************ quantity Remove button************************
        Button quantityremove = (Button) r6whenClick.popupDialog.findViewById(R.id.quantityremove);
        // The remove listener gets the quantity text from before the float rewrite.
        quantityremove.setOnClickListener(new BeveragesMenuFragment_Dine$109$2(this, sshhowquan));
        // ******************** *******************************************
        Button valueup = (Button) r6whenClick.popupDialog.findViewById(R.id.close);
        // The confirm listener gets the discount controls, the total view, the original quantity
        // text, the row _id and the quantity field, all as they stand when the pane opens.
        valueup.setOnClickListener(new QuantityConfirmListener(this, discount_spinner, disc_variable, price3, checkquan, rowId, quantity5, sshhowquan));
        //******************************************************************
        //*******************Enter button click ****************************
        quantity5.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;

                // Only the GO action presses the confirm button. Any other action returns false
                // and is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    valueup.performClick();
                    handled = true;
                }
                return handled;
            }
        });

        // ******************Quantity Edit Text*******************

        quantity5.addTextChangedListener(new BeveragesMenuFragment_Dine$109$5(this, quantity5, price3));
        // *********************Quantity +**************************
        ImageButton quantityadd = (ImageButton) r6whenClick.popupDialog.findViewById(R.id.quantityadd);
        quantityadd.setOnClickListener(new BeveragesMenuFragment_Dine$109$6(this, quantity5, price3, disc_variable, discount_price, discount_spinner));
        ImageButton quantitydecrease = (ImageButton) r6whenClick.popupDialog.findViewById(R.id.quantitydecrease);
        quantitydecrease.setOnClickListener(new BeveragesMenuFragment_Dine$109$7(this, quantity5, price3, disc_variable, discount_price, discount_spinner));

        TextView item_name=(TextView)r6whenClick.popupDialog.findViewById(R.id.itemname);
        // The pane heading shows itemLabel, while the database lookups use itemName.
        item_name.setText(itemLabel);
        LinearLayout dyn_price=(LinearLayout)r6whenClick.popupDialog.findViewById(R.id.item_dyn_price);
        dyn_price.setOnClickListener(new BeveragesMenuFragment_Dine$109$8(this, item_name, quantity5, price3));
    }
}
