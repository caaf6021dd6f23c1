/*
 * Opens a quantity-and-discount editing dialog when an order row is tapped. onClick highlights the
 * tapped row and builds the fragment's shared popupDialog. It then reads the line from the order
 * table for the current table number and the item from Items, storing discount, total, quantity
 * and price values in fields of the fragment. Next it fills the dialog's quantity, discount and
 * price views. Finally it attaches a handler to each button, to the quantity field and to the item
 * price area, passing this object so each handler can reach the captured rows, views and names.
 * Both tables are read by column index, so the code depends on their column order.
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

 class BeveragesMenuFragment_Retail$111 implements View.OnClickListener {
    /**
     * Many captured values are stored under two or three names: tableItemName goes into
     * tableItemName, name1 and val$c, and quantityView into quantityView, quantityEdit and val$d,
     * and so on, so each alias always holds the same reference as its twin.
     */
    final BeveragesMenuFragment_Retail this$0;
    final BeveragesMenuFragment_Retail outer;
    final String name;
    final String name1;
    final TextView priceEdit;
    final TextView quantityEdit;
    final TextView totalView;
    final Float unitPrice;
    final TableRow extrasLayout;
    final TableRow itemsLayout;
    final String val$c;
    final TextView val$d;
    final String val$e;
    final TableRow val$f;
    final int val$g;
    final Cursor val$h;
    final int val$i;
    final TextView val$j;
    final String val$n;
   final BeveragesMenuFragment_Retail fragment;
   final TableRow row;
   final String note;
   final String tableItemName;
   final TextView quantityView;
   final String itemName;
   final TableRow secondRow;
   final int position;
   final Cursor cursor;
   final int index;
   final TextView amountView;
   final TableRow thirdRow;
   final Float amount;
   final TextView valueView;
   final String label;
   final String displayName;

   /**
    * Only assigns fields, taking each captured value once; of these fields, onClick itself reads
    * fragment, row, note, tableItemName, quantityView, itemName and displayName.
    */
   BeveragesMenuFragment_Retail$111(BeveragesMenuFragment_Retail fragment, TableRow row, String note, String tableItemName,
           TextView quantityView, String itemName, TableRow secondRow, int position, Cursor cursor, int index,
           TextView amountView, TableRow thirdRow, Float amount, TextView valueView, String label, String displayName) {
     this.fragment = fragment;
     this.row = row;
     this.note = note;
     this.tableItemName = tableItemName;
     this.quantityView = quantityView;
     this.itemName = itemName;
     this.secondRow = secondRow;
     this.position = position;
     this.cursor = cursor;
     this.index = index;
     this.amountView = amountView;
     this.thirdRow = thirdRow;
     this.amount = amount;
     this.valueView = valueView;
     this.label = label;
     this.displayName = displayName;
           this.this$0 = this.fragment;
        this.outer = this.fragment;
        this.name = itemName;
        this.name1 = tableItemName;
        this.priceEdit = amountView;
        this.quantityEdit = quantityView;
        this.totalView = valueView;
        this.unitPrice = amount;
        this.extrasLayout = thirdRow;
        this.itemsLayout = secondRow;
        this.val$c = tableItemName;
        this.val$d = quantityView;
        this.val$e = itemName;
        this.val$f = secondRow;
        this.val$g = position;
        this.val$h = cursor;
        this.val$i = index;
        this.val$j = amountView;
        this.val$n = label;
    }

   public void onClick(View view) {
     this.fragment.billOptions.setVisibility(View.GONE);
     TextView tv_edit_db = (TextView) this.fragment.findViewById(R.id.editText1);
     // The row's current background is written into editText1 as text through String.valueOf,
     // which gives "null" when the row has none; it is read here because the next line replaces
     // that background.
     tv_edit_db.setText(String.valueOf(this.row.getBackground()));
     this.row.setBackgroundResource(R.drawable.white_click);
     // popupDialog is a field of the fragment, not a local, so handlers holding the fragment can
     // dismiss this same dialog; the fragment also serves as the Dialog's Context.
     this.fragment.popupDialog = new Dialog(this.fragment, R.style.notitle);
     this.fragment.popupDialog.setContentView(R.layout.quantity_bill_pane);
     this.fragment.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
     this.fragment.popupDialog.show();


     // The clicked view must be a TableRow whose child at index 5 is a TextView, or these casts
     // throw ClassCastException; that child's text is the line's _id used in every query below.
     String rowId = ((TextView)((TableRow)view).getChildAt(5)).getText().toString();

     TextView tv2 = (TextView) this.fragment.popupDialog.findViewById(R.id.inn);
     TextView tv3 = (TextView) this.fragment.popupDialog.findViewById(R.id.inn1);
     tv2.setText(this.fragment.currencySymbol);
     tv3.setText(this.fragment.currencySymbol);


     Spinner spinner_discount = (Spinner) this.fragment.popupDialog.findViewById(R.id.disc_spinner);
     EditText edit_discount = (EditText) this.fragment.popupDialog.findViewById(R.id.disc_variable);
     TextView tv_view_discount = (TextView) this.fragment.popupDialog.findViewById(R.id.disc_price);
     EditText et_add_note = (EditText) this.fragment.popupDialog.findViewById(R.id.add_note);
     // The add-note field starts with the note captured for this row.
     et_add_note.setText(this.note);
     LinearLayout layout__item_dynamic_price_list = (LinearLayout) this.fragment.popupDialog.findViewById(R.id.lineq);
     // The table name is built by appending tableNo to "Table", so tableNo picks which order table is read;
     // only the values are bound as parameters.
     Cursor itemCursor = this.fragment.db1.rawQuery("SELECT * FROM Table" + this.fragment.tableNo + " WHERE itemname = ? AND _id = ?", new String[]{this.tableItemName, rowId});
     if (itemCursor.moveToFirst()) {
         // Keeps the line's id (column 0), discount value (12), discount type (11) and total (4)
         // on the fragment; if no row matches, the values from an earlier tap stay.
         this.fragment.lineId = itemCursor.getString(0);
         this.fragment.lineDiscountValue = itemCursor.getString(12);
         this.fragment.lineDiscountType = itemCursor.getString(11);
         this.fragment.lineTotal = itemCursor.getString(4);

     }
     itemCursor.close();
     EditText tv4 = (EditText) this.fragment.popupDialog.findViewById(R.id.displayquantity);
     String oldQuantity = this.quantityView.getText().toString();
     String text = this.quantityView.getText().toString();
     tv4.setText(text);
     Cursor db_cursor = this.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this.itemName});
     if (db_cursor.moveToFirst()) {
         // The item-level discount value and type come from Items columns 14 and 13; without a
         // matching item the earlier values stay.
         this.fragment.itemDiscountValue = db_cursor.getString(14);
         this.fragment.itemDiscType = db_cursor.getString(13);

     }
     db_cursor.close();
     layout__item_dynamic_price_list.setVisibility(View.VISIBLE);
     // lineDiscountType comes from the row read above; if no row was found and lineDiscountType is still null, this call
     // throws.
     if(this.fragment.lineDiscountType.equals("%")){
         // Spinner position 0 is used for a "%" discount and position 1 for any other type.
         spinner_discount.setSelection(0);
     }else{
         spinner_discount.setSelection(1);
     }
     edit_discount.setText(this.fragment.lineDiscountValue);

         // The discount text is only shown when itemDiscountValue is not the string "0".
         if (!this.fragment.itemDiscountValue.toString().equals("0")) {
         // discountAmount is not computed in this method, so this shows whatever value the
         // fragment already holds.
         tv_view_discount.setText("-" + this.fragment.discountAmount);

     }
     // Parsing and adding 0 rewrites the quantity in float form, e.g. "3" becomes "3.0", which is
     // stored in quantityString and lineQuantity; non-numeric text throws NumberFormatException.
     float quantityValue = Float.parseFloat(tv4.getText().toString());
     this.fragment.quantityString = String.valueOf(quantityValue + 0);
     tv4.setText(this.fragment.quantityString);
     this.fragment.lineQuantity = Float.parseFloat(this.fragment.quantityString);
     Cursor cursor2 = this.fragment.db1.rawQuery("SELECT * FROM Table" + this.fragment.tableNo + " WHERE itemname = ? AND _id = ?", new String[]{this.tableItemName, rowId});


     if (cursor2.moveToFirst()) {
         do {
             // The row's price column (3) is kept in priceString; the loop runs once per matching
             // row and linePrice keeps the last one's value.
             String price = cursor2.getString(3);
             this.fragment.priceString = price;
             // linePrice is the row's own price plus the sum of its child rows' prices, e.g. 50 + 15 = 65;
             // with no children Sum returns NULL, which getFloat reads as 0.
             Cursor sumCursor = this.fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + this.fragment.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{this.tableItemName, rowId});
             if (sumCursor.moveToFirst()) {
                 do {
                     String sum = String.valueOf(sumCursor.getFloat(0));
                     this.fragment.linePrice = (Float.parseFloat(price) + Float.parseFloat(sum));
                 } while (sumCursor.moveToNext());
             }
             sumCursor.close();
         } while (cursor2.moveToNext());
     }
     cursor2.close();
     TextView tv5 = (TextView) this.fragment.popupDialog.findViewById(R.id.price);
     if (tv4.getText().toString().equals("0")) {
         tv5.setText("0");
     } else {
         // The total is lineQuantity times linePrice, e.g. 2.0 × 65.0 gives "130.00", formatted
         // with the device's default locale.
         tv5.setText(String.format("%.2f", new Object[]{(Float) (this.fragment.lineQuantity * this.fragment.linePrice)}));
     }
     ((Button) this.fragment.popupDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Retail$111$1(this));
     ((Button) this.fragment.popupDialog.findViewById(R.id.quantityremove)).setOnClickListener(new BeveragesMenuFragment_Retail$111$2(this, text));



     ((Button) this.fragment.popupDialog.findViewById(R.id.close)).setOnClickListener(new BeveragesMenuFragment_Retail$111$3(this, spinner_discount, edit_discount, tv5, oldQuantity, rowId, tv4, text));
     // The watcher is added after tv4 has been filled, so the setText calls above do not fire it;
     // any later change to tv4 will.
     tv4.addTextChangedListener(new BeveragesMenuFragment_Retail$111$4(this, tv4, tv5));

     //-------------------- Quantity Add button------------------------

     ((ImageButton) this.fragment.popupDialog.findViewById(R.id.quantityadd)).setOnClickListener(new BeveragesMenuFragment_Retail$111$5(this, tv4, tv5, edit_discount, tv_view_discount, spinner_discount));


     //-------------------- Quantity Decrease Button ------------------------


     ((ImageButton) this.fragment.popupDialog.findViewById(R.id.quantitydecrease)).setOnClickListener(new BeveragesMenuFragment_Retail$111$6(this, tv4, tv5, edit_discount, tv_view_discount, spinner_discount));
     TextView tv10 = (TextView) this.fragment.popupDialog.findViewById(R.id.itemname);
     // The dialog's item label shows displayName, not the name used in the queries.
     tv10.setText(this.displayName);
     ((LinearLayout) this.fragment.popupDialog.findViewById(R.id.item_dyn_price)).setOnClickListener(new BeveragesMenuFragment_Retail$111$7(this, tv10, tv4, tv5));
   }
 }
