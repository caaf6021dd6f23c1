/*
 * Handles a tap on a bill row by opening a quantity and discount dialog for that line. It reads
 * the line's _id from the tapped row. It loads the line's saved discount from the table's own
 * database table and the item's default discount from Items. It then computes the line price as
 * the base price plus the sum of the line's add-on rows, times the quantity. Results are stored in
 * fields on the fragment (popupDialog, lineId, linePrice, lineQuantity, quantityString and the
 * discount fields), which other handlers, such as the quantity watchers, also read and overwrite.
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

import java.util.Locale;

class BeveragesMenuFragment_Qsr$127 implements View.OnClickListener {
   /**
    * Enclosing fragment; the databases, the dialog and the shared line state are all reached
    * through it.
    */
   final BeveragesMenuFragment_Qsr this$0;
   final String val$displayName;
   final String val$itemType;
   final String val$note;
   final TextView val$priceView;
   final Cursor val$query;
   final TextView val$quantityField;
   final TableRow val$row1;
   final TableRow val$row2;
   final int val$serialNo;
   final int val$serialView;
   final TextView val$subtotalView;
   final String val$tableItemName;
   final Float val$unitPrice;
   final TableRow val$view;
   final String val$viewItemName;

    /**
     * Each lettered field holds the same value as one named field above (a=view, c=viewItemName,
     * d=quantityField, e=tableItemName, f=row1, g=serialNo, h=query, i=serialView, j=priceView,
     * k=row2, l=unitPrice, m=subtotalView, n=itemType), copied in the constructor.
     */
    final TableRow val$a;
    final String val$c;
    final TextView val$d;
    final String val$e;
    final TableRow val$f;
    final int val$g;
    final Cursor val$h;
    final int val$i;
    final TextView val$j;
    final TableRow val$k;
    final Float val$l;
    final TextView val$m;
    final String val$n;
   BeveragesMenuFragment_Qsr$127(BeveragesMenuFragment_Qsr fragment, TableRow view, String note, String viewItemName, TextView quantityField, String tableItemName, TableRow row1, int serialNo, Cursor query, int serialView, TextView priceView, TableRow row2, Float unitPrice, TextView subtotalView, String itemType, String displayName) {
      this.this$0 = fragment;
      this.val$view = view;
      this.val$note = note;
      this.val$viewItemName = viewItemName;
      this.val$quantityField = quantityField;
      this.val$tableItemName = tableItemName;
      this.val$row1 = row1;
      this.val$serialNo = serialNo;
      this.val$query = query;
      this.val$serialView = serialView;
      this.val$priceView = priceView;
      this.val$row2 = row2;
      this.val$unitPrice = unitPrice;
      this.val$subtotalView = subtotalView;
      this.val$itemType = itemType;
      this.val$displayName = displayName;
        // These copies read the fields assigned just above, so they must stay after those
        // assignments; placed earlier they would copy null or 0.
        this.val$a = val$view;
        this.val$c = val$viewItemName;
        this.val$d = val$quantityField;
        this.val$e = val$tableItemName;
        this.val$f = val$row1;
        this.val$g = val$serialNo;
        this.val$h = val$query;
        this.val$i = val$serialView;
        this.val$j = val$priceView;
        this.val$k = val$row2;
        this.val$l = val$unitPrice;
        this.val$m = val$subtotalView;
        this.val$n = val$itemType;
   }

   public void onClick(View clicked) {
      // This hides that view while the dialog is open.
      this.this$0.overlayPanel.setVisibility(View.GONE);
      ((TextView)this.this$0.findViewById(R.id.editText1)).setText(String.valueOf(this.val$view.getBackground()));
      this.val$view.setBackgroundResource(R.drawable.white_click);
      // The dialog's content view must be set before any findViewById call on it below, or those
      // lookups return null.
      this.this$0.popupDialog = new Dialog(this.this$0, R.style.notitle);
      this.this$0.popupDialog.setContentView(R.layout.quantity_bill_pane);
      // With SOFT_INPUT_STATE_ALWAYS_HIDDEN the keyboard stays closed when the dialog
      // opens.
      this.this$0.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      this.this$0.popupDialog.show();
      // The line's database _id is taken from the tapped row's child at index 5; the tapped view
      // must be a TableRow whose child there is a TextView, or the casts throw.
      String rowId = ((TextView)((TableRow)clicked).getChildAt(5)).getText().toString();
      TextView innView = (TextView)this.this$0.popupDialog.findViewById(R.id.inn);
      TextView innView1 = (TextView)this.this$0.popupDialog.findViewById(R.id.inn1);
      innView.setText(this.this$0.currencySymbol);
      innView1.setText(this.this$0.currencySymbol);
      Spinner discountSpinner = (Spinner)this.this$0.popupDialog.findViewById(R.id.disc_spinner);
      EditText discountField = (EditText)this.this$0.popupDialog.findViewById(R.id.disc_variable);
      TextView discountPriceView = (TextView)this.this$0.popupDialog.findViewById(R.id.disc_price);
      EditText noteField = (EditText)this.this$0.popupDialog.findViewById(R.id.add_note);
      noteField.setText(this.val$note);
      LinearLayout discountLayout = (LinearLayout)this.this$0.popupDialog.findViewById(R.id.lineq);
      // If no row matches, lineId, lineDiscountValue, lineDiscountType and lineTotal keep their earlier values, and the discount checks
      // below read them as they are.
      Cursor itemCursor = this.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{this.val$viewItemName, rowId});
      if(itemCursor.moveToFirst()) {
         itemCursor.getString(3);
         this.this$0.lineId = itemCursor.getString(0);
         this.this$0.lineDiscountValue = itemCursor.getString(12);
         this.this$0.lineDiscountType = itemCursor.getString(11);
         this.this$0.lineTotal = itemCursor.getString(4);
      }

      itemCursor.close();
      EditText quantityText = (EditText)this.this$0.popupDialog.findViewById(R.id.displayquantity);
      // quantity and quantityCopy both keep the quantity as shown when the dialog opened; they are
      // handed to the remove and close handlers as the original amount.
      String quantity = this.val$quantityField.getText().toString();
      String quantityCopy = this.val$quantityField.getText().toString();
      quantityText.setText(quantityCopy);
      // Items is looked up by tableItemName; when no item matches, itemDiscountValue and
      // itemDiscountType keep whatever an earlier lookup set.
      Cursor itemsCursor = this.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{this.val$tableItemName});
      if(itemsCursor.moveToFirst()) {
         this.this$0.itemDiscountValue = itemsCursor.getString(14);
         this.this$0.itemDiscountType = itemsCursor.getString(13);
      }

      itemsCursor.close();
      discountLayout.setVisibility(View.VISIBLE);
      // lineDiscountType comes from column 11 of the row; "%" selects spinner entry 0 and any other value
      // selects entry 1.
      if(this.this$0.lineDiscountType.equals("%")) {
         discountSpinner.setSelection(0);
      } else {
         discountSpinner.setSelection(1);
      }

      // The discount entry starts with the line's saved discount value, not the item's default.
      discountField.setText(this.this$0.lineDiscountValue);
      // itemDiscountValue comes from column 14 of the Items row; when it is "0" the discount price field is left
      // as the layout sets it.
      if(!this.this$0.itemDiscountValue.equals("0")) {
         // The shown amount is the fragment's discountAmount as it was last set elsewhere; nothing
         // here recalculates it.
         discountPriceView.setText("-" + this.this$0.discountAmount);
      }

      // Parsing and writing the value back normalises the quantity: "2" becomes "2.0", because
      // String.valueOf(float) always includes a decimal point, and adding 0.0F leaves the value
      // unchanged. Text that is not a number throws NumberFormatException here.
      float currentQuantity = Float.parseFloat(quantityText.getText().toString());
      this.this$0.quantityString = String.valueOf(currentQuantity + 0.0F);
      quantityText.setText(this.this$0.quantityString);
      this.this$0.lineQuantity = Float.parseFloat(this.this$0.quantityString);
      // The loop overwrites linePrice for each matching row, so with several matches the last one
      // wins; with none, linePrice keeps its earlier value.
      Cursor rowCursor = this.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{this.val$viewItemName, rowId});
      if(rowCursor.moveToFirst()) {
         do {
            String price = rowCursor.getString(3);
            this.this$0.priceString = price;
            // The add-on sum is added to the row's base price, so linePrice is the unit price with
            // add-ons. For example, 40 plus add-ons of 10 gives 50. SUM over no rows is NULL, and
            // getFloat reads that as 0.
            Cursor addonCursor = this.this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{this.val$viewItemName, rowId});
            // A SUM without GROUP BY returns exactly one row, so this inner loop runs once.
            if(addonCursor.moveToFirst()) {
               do {
                  String addonSum = String.valueOf(addonCursor.getFloat(0));
                  this.this$0.linePrice = Float.parseFloat(price) + Float.parseFloat(addonSum);
               } while(addonCursor.moveToNext());
            }

            addonCursor.close();
         } while(rowCursor.moveToNext());
      }

      rowCursor.close();
      TextView priceText = (TextView)this.this$0.popupDialog.findViewById(R.id.price);
      if(quantityText.getText().toString().equals("0")) {
         priceText.setText("0");
      } else {
         // Example: linePrice 50 and quantity 2.0 give 100, shown as "100.00"; Locale.US keeps the
         // decimal separator a point.
         Float total = Float.valueOf(this.this$0.linePrice * this.this$0.lineQuantity);
         Locale locale = Locale.US;
         Object[] formatArgs = new Object[]{total};
         priceText.setText(String.format(locale, "%.2f", formatArgs));
      }

      ((Button)this.this$0.popupDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Qsr$127$1(this));
      ((Button)this.this$0.popupDialog.findViewById(R.id.quantityremove)).setOnClickListener(new BeveragesMenuFragment_Qsr$127$2(this, quantityCopy));
      ((Button)this.this$0.popupDialog.findViewById(R.id.close)).setOnClickListener(new BeveragesMenuFragment_Qsr$127$3(this, discountSpinner, discountField, priceText, quantity, rowId, quantityText, quantityCopy));
      // The watcher is added only after the field was filled above, so those setText calls do not
      // fire it.
      quantityText.addTextChangedListener(new BeveragesMenuFragment_Qsr$127$4(this, quantityText, priceText));
      ((ImageButton)this.this$0.popupDialog.findViewById(R.id.quantityadd)).setOnClickListener(new BeveragesMenuFragment_Qsr$127$5(this, quantityText, priceText, discountField, discountPriceView, discountSpinner));
      ((ImageButton)this.this$0.popupDialog.findViewById(R.id.quantitydecrease)).setOnClickListener(new BeveragesMenuFragment_Qsr$127$6(this, quantityText, priceText, discountField, discountPriceView, discountSpinner));
      TextView itemNameView = (TextView)this.this$0.popupDialog.findViewById(R.id.itemname);
      itemNameView.setText(this.val$displayName);
      ((LinearLayout)this.this$0.popupDialog.findViewById(R.id.item_dyn_price)).setOnClickListener(new BeveragesMenuFragment_Qsr$127$7(this, itemNameView, quantityText, priceText));
   }
}
