/*
 * Handles a tap on an order line by opening a quantity and discount dialog for it. onClick
 * highlights the row and fills the dialog from the line's captured views and values. It then reads
 * the line's unit price plus its modifier prices from the table's sales table and shows quantity
 * times that price. The dialog lives in the fragment's popupDialog, and its price state lives in
 * the fragment fields lineQuantity, lineQuantityValue, priceString and unitPrice, which the nested
 * listeners wired here read and change. The dialog is shown only after every listener except the
 * one on item_dyn_price is attached.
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

class BeveragesMenuFragment_Dine$53 implements View.OnClickListener {
    /**
     * The fields from here down to container repeat values captured further below under other
     * names; the constructor fills them from the val$ fields.
     */
    final BeveragesMenuFragment_Dine fragment;
    final String itemName;
    final String parentId;
    final TextView quantityView;
    final String rowId;
    final String val$discRowId;
    final TextView val$discountView;
    final String val$g;
    final String val$itemId;
    final TableRow val$itemLayout;
    final String val$itemNameText;
    final TextView val$multiplierText;
    final TextView val$quantityText;
    final TextView[] val$totalViews;
    final float val$unitPrice;
    final TableRow container;
  final BeveragesMenuFragment_Dine this$0;
  final TableRow val$row;
  final String val$note;
  final String val$discountType;
  final String val$discountValue;
  final TextView val$discountPriceView;
  final TextView val$quantityView;
  final String val$itemName;
  final String val$itemid;
  final String val$code;
  final TextView val$amountView;
  final float val$rate;
  final TextView val$totalView;
  final TextView[] val$rowViews;
  final TextView val$countView;

  /**
   * Stores the views and values of one order line so onClick can prefill the dialog and hand them
   * on to its listeners.
   */
  BeveragesMenuFragment_Dine$53(BeveragesMenuFragment_Dine dine, TableRow row, String note, String discountType, String discountValue, TextView discountPriceView, TextView quantityView, String itemName, String itemid, String code, TextView amountView, float rate, TextView totalView, TextView[] rowViews, TextView countView) {
    this.this$0 = dine;
    this.val$row = row;
    this.val$note = note;
    this.val$discountType = discountType;
    this.val$discountValue = discountValue;
    this.val$discountPriceView = discountPriceView;
    this.val$quantityView = quantityView;
    this.val$itemName = itemName;
    this.val$itemid = itemid;
    this.val$code = code;
    this.val$amountView = amountView;
    this.val$rate = rate;
    this.val$totalView = totalView;
    this.val$rowViews = rowViews;
    this.val$countView = countView;
    // These copies read the fields set just above, so they must stay after those assignments;
    // moved earlier, they would copy null and 0. For example, parentId, rowId, val$discRowId and
    // val$itemId all end up holding val$itemid.
    this.fragment = this$0;
    this.itemName = val$itemName;
    this.parentId = val$itemid;
    this.quantityView = val$quantityView;
    this.rowId = val$itemid;
    this.val$discRowId = val$itemid;
    this.val$discountView = val$discountPriceView;
    this.val$g = val$itemName;
    this.val$itemId = val$itemid;
    this.val$itemLayout = val$row;
    this.val$itemNameText = val$itemName;
    this.val$multiplierText = val$quantityView;
    this.val$quantityText = val$quantityView;
    this.val$totalViews = val$rowViews;
    this.val$unitPrice = val$rate;
    this.container = val$row;
  }
  
  public void onClick(View view) {
    this.val$row.setBackgroundResource(R.drawable.white_click);
    // The dialog is kept on the fragment field popupDialog so the nested button and text listeners can reach
    // and dismiss it.
    this.this$0.popupDialog = new Dialog(this.this$0, R.style.notitle);
    this.this$0.popupDialog.setContentView(R.layout.quantity_bill_pane);
    this.this$0.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    final TextView priceView = (TextView)this.this$0.popupDialog.findViewById(R.id.price);
    Spinner spinner = (Spinner)this.this$0.popupDialog.findViewById(R.id.disc_spinner);
    final EditText displaydisc = (EditText)this.this$0.popupDialog.findViewById(R.id.disc_variable);
    final TextView displayprice = (TextView)this.this$0.popupDialog.findViewById(R.id.disc_price);
    TextView innView = (TextView)this.this$0.popupDialog.findViewById(R.id.inn);
    TextView inn1View = (TextView)this.this$0.popupDialog.findViewById(R.id.inn1);
    innView.setText(this.this$0.currencySymbol);
    inn1View.setText(this.this$0.currencySymbol);
    final EditText displaynote = (EditText)this.this$0.popupDialog.findViewById(R.id.add_note);
    displaynote.setText(this.val$note);
    ((LinearLayout)this.this$0.popupDialog.findViewById(R.id.lineq)).setVisibility(View.VISIBLE);
    // Spinner position 0 stands for a percent discount and 1 for every other type, so any discount
    // type other than "%" selects position 1.
    if (this.val$discountType.equals("%")) {
      spinner.setSelection(0);
    } else {
      spinner.setSelection(1);
    } 
    displaydisc.setText(this.val$discountValue);
    // The discounted price is copied from the row's own view rather than recomputed.
    displayprice.setText(this.val$discountPriceView.getText().toString());
    final EditText displayquantity = (EditText)this.this$0.popupDialog.findViewById(R.id.displayquantity);
    // add and originalQuantity hold the same text; both are passed to the close button listener
    // along with the edit field, so it has the quantity as it was when the dialog opened.
    final String add = this.val$quantityView.getText().toString();
    String originalQuantity = this.val$quantityView.getText().toString();
    displayquantity.setText(add);
    // The row's quantity text must parse as a float, or onClick throws here before the dialog is
    // shown. Adding 0.0F and turning the result back into text normalizes it, e.g. "2" becomes
    // "2.0", which is written back into the field and lineQuantityValue.
    float quantity = Float.parseFloat(displayquantity.getText().toString());
    this.this$0.lineQuantity = String.valueOf(quantity + 0.0F);
    displayquantity.setText(this.this$0.lineQuantity);
    this.this$0.lineQuantityValue = Float.parseFloat(this.this$0.lineQuantity);
    // The line tapped (its _id, val$itemid) gives unitPrice, even if other lines share the item name.
    Cursor cursor1 = this.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.val$itemName), this.val$itemid });
    // If several rows match, the last one read sets priceString and unitPrice; if none matches,
    // both keep their earlier values.
    if (cursor1.moveToFirst())
      do {
        // Column 3 holds the line's base price as text.
        String price = cursor1.getString(3);
        this.this$0.priceString = price;
        // Modifier lines point back to this line through parent (item name) and parentid (line
        // id); SUM with no GROUP BY collapses them into a single row.
        Cursor cursor2 = this.this$0.salesDb.rawQuery("SELECT Sum(price) FROM Table" + this.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.val$itemName), String.valueOf(this.val$itemid) });
        if (cursor2.moveToFirst())
          do {
            // unit price plus the price of its modifiers
            String modifierTotal = String.valueOf(cursor2.getFloat(0));
            this.this$0.unitPrice = Float.parseFloat(price) + Float.parseFloat(modifierTotal);
          } while (cursor2.moveToNext()); 
        cursor2.close();
      } while (cursor1.moveToNext());  
    cursor1.close();
    // Only the literal "0" shows a zero price; "0.0" falls through and formats 0 × unitPrice as "0.00".
    if (displayquantity.getText().toString().equals("0")) {
      priceView.setText("0");
    } else {
      // Example: quantity 2.0 and unitPrice 45.5 show "91.00".
      priceView.setText(String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(this.this$0.lineQuantityValue * this.this$0.unitPrice) }));
    } 
    ((Button)this.this$0.popupDialog.findViewById(R.id.modifier_selection)).setOnClickListener(new ModifierClickListener(this));
    ((Button)this.this$0.popupDialog.findViewById(R.id.btncancel)).setOnClickListener(new CloseClickListener(this));
    ((Button)this.this$0.popupDialog.findViewById(R.id.quantityremove)).setOnClickListener(new BeveragesMenuFragment_Dine$53$3(this));
    ((Button)this.this$0.popupDialog.findViewById(R.id.close)).setOnClickListener(new BeveragesMenuFragment_Dine$53$4(this, spinner, displaydisc, priceView, originalQuantity, displayquantity, add, displaynote));
    this.this$0.popupDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
          public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
            // Consuming the back key just closes the dialog without running the
            // close button's logic.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
              dialogInterface.dismiss();
              return true;
            } 
            return false;
          }
        });
    // The text watcher and the add and decrease buttons just below each receive the same quantity,
    // price, discount input, discount price and spinner views.
    displayquantity.addTextChangedListener(new BeveragesMenuFragment_Dine$53$6(this, displayquantity, priceView, displaydisc, displayprice, spinner));
    ((ImageButton)this.this$0.popupDialog.findViewById(R.id.quantityadd)).setOnClickListener(new BeveragesMenuFragment_Dine$53$7(this, displayquantity, priceView, displaydisc, displayprice, spinner));
    ((ImageButton)this.this$0.popupDialog.findViewById(R.id.quantitydecrease)).setOnClickListener(new BeveragesMenuFragment_Dine$53$8(this, displayquantity, priceView, displaydisc, displayprice, spinner));
    TextView textView = (TextView)this.this$0.popupDialog.findViewById(R.id.itemname);
    textView.setText(this.val$itemName);
    // The dialog is shown before the item_dyn_price listener is attached; that listener receives
    // the item name view, the quantity field and the price view.
    this.this$0.popupDialog.show();
    ((LinearLayout)this.this$0.popupDialog.findViewById(R.id.item_dyn_price)).setOnClickListener(new BeveragesMenuFragment_Dine$53$9(this, textView, displayquantity, priceView));
  }
}
