/*
 * Handles a tap on a bill row by opening a quantity-and-discount pane for that line. It fills the
 * pane from the row's note, discount type and value, price and quantity. It then reads the line's
 * unit price from the table's bill table in db1 and shows quantity times that price. Results go
 * into fragment fields (popupDialog, quantityString, lineQuantity, priceString, linePrice) that
 * the nested listeners reach through this. Listeners for cancel, remove, close, plus, minus,
 * quantity edits and the dynamic price area are attached around the call to show.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.Locale;

class BeveragesMenuFragment_Retail$41 implements View.OnClickListener {
    /**
     * fragment through unitMultiplier are second names for constructor arguments: rowId and
     * discountRowId both hold parentId, totalView is priceView, amountViews is views,
     * multiplierField is priceView1 and unitMultiplier is extra_price.
     */
    final BeveragesMenuFragment_Retail fragment;
    final String itemName;
    final String rowId;
    final String discountRowId;
    final TextView quantityField;
    final TextView totalView;
    final TextView[] amountViews;
    final TextView discountView;
    final TableRow itemRow;
    final TextView multiplierField;
    final float unitMultiplier;
    final TableRow val$row;
    final float val$extraPrice;
    final String val$discValue;
    final String val$discType;
    final String val$parentId;
    final String val$itemName;
    final String val$note;
    final TextView val$priceView;
    final TextView val$discPriceView;
    final TextView val$quantityView;
    final String val$extraText;
    final TextView val$innView;
    final TextView val$extraView;
    final TextView[] val$views;
    final BeveragesMenuFragment_Retail this$0;

    /**
     * priceView1 is kept as both val$innView and multiplierField. The strings are fixed here,
     * while the views are read only when the row is clicked, so the pane shows their text as of
     * the click.
     */
    BeveragesMenuFragment_Retail$41(BeveragesMenuFragment_Retail this$0, TableRow v, String note, String disc_type, String disc_value, TextView priceView, TextView quantityView, String itemName, String parentId, String extra, TextView discPriceView, float extra_price, TextView priceView1, TextView[] views, TextView extra_view) {
        this.this$0 = this$0;
        this.val$row = v;
        this.val$note = note;
        this.val$discType = disc_type;
        this.val$discValue = disc_value;
        this.val$priceView = priceView;
        this.val$quantityView = quantityView;
        this.val$itemName = itemName;
        this.val$parentId = parentId;
        this.val$extraText = extra;
        this.val$discPriceView = discPriceView;
        this.val$extraPrice = extra_price;
        this.val$innView = priceView1;
        this.val$views = views;
        this.val$extraView= extra_view;
        this.fragment = this.this$0;
        this.itemName = itemName;
        this.rowId = parentId;
        this.discountRowId = parentId;
        this.quantityField = quantityView;
        this.totalView = priceView;
        this.amountViews = views;
        this.discountView = discPriceView;
        this.itemRow = v;
        this.multiplierField = priceView1;
        this.unitMultiplier = extra_price;
    }

    public void onClick(View view) {
        // Marks the tapped row with the white_click background before the pane opens.
        val$row.setBackgroundResource(R.drawable.white_click);
        // The dialog is kept in the fragment's popupDialog field, replacing any earlier one, so
        // nested listeners reach it there.
        this$0.popupDialog = new Dialog( this$0, R.style.notitle);
        this$0.popupDialog.setContentView(R.layout.quantity_bill_pane);
        // With SOFT_INPUT_STATE_ALWAYS_HIDDEN the keyboard stays closed when the pane
        // opens.
        this$0.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        final TextView priceView = this$0.popupDialog.findViewById(R.id.price);
        final Spinner discSpinner = this$0.popupDialog.findViewById(R.id.disc_spinner);
        final EditText et_disc_variable = this$0.popupDialog.findViewById(R.id.disc_variable);
        final TextView discPriceView = this$0.popupDialog.findViewById(R.id.disc_price);
        TextView inn = this$0.popupDialog.findViewById(R.id.inn);
        TextView inn1 = this$0.popupDialog.findViewById(R.id.inn1);
        inn.setText(this$0.currencySymbol);
        inn1.setText(this$0.currencySymbol);
        final EditText et_note = this$0.popupDialog.findViewById(R.id.add_note);
        et_note.setText(val$note);

        LinearLayout lin_q = this$0.popupDialog.findViewById(R.id.lineq);
        lin_q.setVisibility(View.VISIBLE);

        // Spinner position 0 stands for a percentage discount and 1 for any other type;
        // val$discType must not be null or this throws.
        if (val$discType.equals("%"))
            discSpinner.setSelection(0);
        else
            discSpinner.setSelection(1);

        et_disc_variable.setText(val$discValue);
        // The discounted-price box starts with the row's current price text.
        discPriceView.setText(val$priceView.getText().toString());

        final EditText displayview = this$0.popupDialog.findViewById(R.id.displayquantity);
        // displayQty and priceQty both capture the row's quantity as it was when the pane opened;
        // they go to the close listener, while displayview is edited afterwards.
        final String displayQty = val$quantityView.getText().toString();
        final String priceQty = val$quantityView.getText().toString();
        displayview.setText(displayQty);

        String curr = displayview.getText().toString();
        // The quantity text must parse as a float or a NumberFormatException escapes onClick.
        // Adding 0 and converting back normalises the text, e.g. "2" becomes "2.0", which is
        // written back to the field and kept in quantityString and lineQuantity.
        float quantity = Float.parseFloat(curr);
        float result = quantity + 0;
        this$0.quantityString = String.valueOf(result);
        displayview.setText(this$0.quantityString);
        this$0.lineQuantity = Float.parseFloat(this$0.quantityString);
        // Looks up the single bill line by both name and _id; column 3 is its price, kept as text
        // in priceString.
        Cursor cursor = this$0.db1.rawQuery("SELECT * FROM Table" + this$0.tableNo + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(val$itemName), String.valueOf(val$parentId)});
        if (cursor.moveToFirst()) {
            do {
                String priceFromDb = cursor.getString(3);
                this$0.priceString = priceFromDb;
                // Unit price is the item's own price plus the summed price of its child rows (same
                // parent name and parent id). Example: item 50.00 with extras 10.00 and 5.00 gives
                // linePrice = 65.00.
                Cursor cursor2 = this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(val$itemName), String.valueOf(val$parentId)});
                if (cursor2.moveToFirst()) {
                    do {
                        String extraPrices = String.valueOf(cursor2.getFloat(0));
                        // Only the opened line (its _id) is read, so another line of the same item
                        // does not set linePrice.
                        this$0.linePrice = Float.parseFloat(priceFromDb) + Float.parseFloat(extraPrices);
                    } while (cursor2.moveToNext());
                }
                // Each sum cursor is closed inside the outer loop, once per matched row.
                cursor2.close();
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (displayview.getText().toString().equals("0")) {
            priceView.setText("0");
        } else {
            // Line total is quantity times unit price, e.g. 2.0 × 65.00 = "130.00".
            priceView.setText(String.format(Locale.US, "%.2f", this$0.lineQuantity * this$0.linePrice));
        }
        Button cancel = this$0.popupDialog.findViewById(R.id.btncancel);
        cancel.setOnClickListener(new BeveragesMenuFragment_Retail$41$1(this));

        Button remove = this$0.popupDialog.findViewById(R.id.quantityremove);
        remove.setOnClickListener(new BeveragesMenuFragment_Retail$41$2(this));
        Button close = this$0.popupDialog.findViewById(R.id.close);
        // The close listener receives the discount controls, the line total view, the note field
        // and both quantities captured at opening.
        close.setOnClickListener(new BeveragesMenuFragment_Retail$41$3(this,discSpinner, et_disc_variable,priceView,  priceQty, displayview, displayQty,  et_note));



        this$0.popupDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the pane and consumes the event; every other key returns false so
                // normal handling continues.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        // The text watcher and the plus and minus buttons each get the same five views: quantity
        // field, line total, discount input, discounted price and discount spinner.
        displayview.addTextChangedListener(new BeveragesMenuFragment_Retail$41$5(this,displayview,priceView, et_disc_variable, discPriceView, discSpinner));
        ImageButton plus = this$0.popupDialog.findViewById(R.id.quantityadd);
        plus.setOnClickListener(new BeveragesMenuFragment_Retail$41$6(this,displayview,priceView, et_disc_variable, discPriceView, discSpinner));
        ImageButton minus = this$0.popupDialog.findViewById(R.id.quantitydecrease);
        minus.setOnClickListener(new BeveragesMenuFragment_Retail$41$7(this,displayview,priceView, et_disc_variable, discPriceView, discSpinner));
        TextView itemTextView = this$0.popupDialog.findViewById(R.id.itemname);
        itemTextView.setText(val$itemName);
        this$0.popupDialog.show();

        LinearLayout dyn_price_lay = this$0.popupDialog.findViewById(R.id.item_dyn_price);
        // The dynamic price area gets the item name view, quantity field and line total view;
        // finding it after show works because the content view was set at the start.
        dyn_price_lay.setOnClickListener(new BeveragesMenuFragment_Retail$41$8(this,itemTextView,displayview,priceView));
    }

}
