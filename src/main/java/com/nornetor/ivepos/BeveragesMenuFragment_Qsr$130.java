/*
 * Opens the item edit dialog when a cart row is tapped. It highlights the row and reads the row's
 * _id from a cell of the tapped view. It loads the row's discount settings and unit price from the
 * transaction table and the item's discount flag and rate from Items, then fills the quantity,
 * price and discount views. Its fields carry the row's views and values to the nested handlers it
 * creates. Those handlers read and write shared state on the fragment, such as quantity,
 * quantityText, itemTotal, priceText and itemId.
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

class BeveragesMenuFragment_Qsr$130 implements View.OnClickListener {
  final BeveragesMenuFragment_Qsr fragment;
  final TableRow row;
  final String note;
  final String itemName;
  final TextView quantityView;
  final String selection;
  final TableRow childRow;
  final int position;
  final Cursor itemsCursor;
  final int rowNumber;
  final TextView rate;
  final TableRow subRow;
  final Float amount;
  final TextView totalView;
  final String parentId;
  final String displayName;

    /**
     * A second set of fields holds aliases of the constructor arguments: this$0 is the fragment,
     * priceView is rate, and amountField and quantityEdit are both quantityView.
     */
    final BeveragesMenuFragment_Qsr this$0;
    final TableRow container;
    final String cartItemName;
    final String itemNameView;
    final String cartId;
    final TextView amountField;
    final int index;
    final Cursor listCursor;
    final TextView priceView;
    final TextView quantityEdit;
    final Float unitPrice;
    final TableRow ingredientsLayout;
    final TableRow extrasLayout;
  BeveragesMenuFragment_Qsr$130(BeveragesMenuFragment_Qsr fragment, TableRow row, String note, String itemName, TextView quantityView, String selection, TableRow childRow, int position, Cursor itemsCursor, int rowNumber, TextView rate, TableRow subRow, Float amount, TextView totalView, String parentId, String displayName) {
    this.fragment = fragment;
    this.row = row;
    this.note = note;
    this.itemName = itemName;
    this.quantityView = quantityView;
    this.selection = selection;
    this.childRow = childRow;
    this.position = position;
    this.itemsCursor = itemsCursor;
    this.rowNumber = rowNumber;
    this.rate = rate;
    this.subRow = subRow;
    this.amount = amount;
    this.totalView = totalView;
    this.parentId = parentId;
    this.displayName = displayName;
        this.this$0 = fragment;
        this.container = row;
        this.cartItemName = itemName;
        this.itemNameView = itemName;
        this.cartId = parentId;
        this.amountField = quantityView;
        this.index = position;
        this.listCursor = itemsCursor;
        this.priceView = rate;
        this.quantityEdit = quantityView;
        this.unitPrice = amount;
        this.ingredientsLayout = childRow;
        this.extrasLayout = subRow;
  }

  @Override
  public void onClick(View view) {
    this.fragment.overlayPanel.setVisibility(View.GONE);
    TextView textView = (TextView)this.fragment.findViewById(R.id.editText1);
    // editText1 receives the row's current background drawable as text, just before the row is
    // repainted with white_click.
    textView.setText(String.valueOf(this.row.getBackground()));
    this.row.setBackgroundResource(R.drawable.white_click);
    this.fragment.dialog = new Dialog(this.fragment, R.style.notitle);
    this.fragment.dialog.setContentView(R.layout.quantity_bill_pane);
    // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the soft keyboard hidden when the dialog opens.
    this.fragment.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    this.fragment.dialog.show();
    // the _id of the tapped row is kept in its sixth cell
    String rowId = ((TextView)((TableRow)view).getChildAt(5)).getText().toString();
    TextView innView = (TextView)this.fragment.dialog.findViewById(R.id.inn);
    TextView innView1 = (TextView)this.fragment.dialog.findViewById(R.id.inn1);
    innView.setText(this.fragment.placeholder);
    innView1.setText(this.fragment.placeholder);
    final Spinner disc_spinner = (Spinner)this.fragment.dialog.findViewById(R.id.disc_spinner);
    final EditText discount_variable = (EditText)this.fragment.dialog.findViewById(R.id.disc_variable);
    final TextView discount_price = (TextView)this.fragment.dialog.findViewById(R.id.disc_price);
    ((EditText)this.fragment.dialog.findViewById(R.id.add_note)).setText(this.note);
    LinearLayout linearLayout = (LinearLayout)this.fragment.dialog.findViewById(R.id.lineq);
    // Only the first matching row is read. Its column 0 is saved as itemId for the plus and minus
    // handlers, and columns 12, 11 and 4 become dvalue, dtype and itemp.
    Cursor rowCursor = this.fragment.transactionDb.rawQuery("SELECT * FROM " + "Table" + this.fragment.tableSuffix + " " + "WHERE itemname = ? AND " + "_id" + " = ?", new String[] { String.valueOf(this.itemName), rowId });
    if (rowCursor.moveToFirst()) {
      this.fragment.itemId = rowCursor.getString(0);
      this.fragment.dvalue = rowCursor.getString(12);
      this.fragment.dtype = rowCursor.getString(11);
      this.fragment.itemp = rowCursor.getString(4);
    } 
    rowCursor.close();
    final EditText quantity = (EditText)this.fragment.dialog.findViewById(R.id.displayquantity);
    // oldQuantity and quantityText hold the same text: oldQuantity goes to the close handler, and
    // quantityText goes to both the remove and close handlers.
    String oldQuantity = this.quantityView.getText().toString();
    String quantityText = this.quantityView.getText().toString();
    quantity.setText(quantityText);
    // Items is searched by the selection name rather than by itemName; column 14 becomes dflag and
    // column 13 drate.
    Cursor itemCursor = this.fragment.itemsDb.rawQuery("SELECT * FROM " + "Items" + " " + "WHERE itemname" + " = ?", new String[] { String.valueOf(this.selection) });
    if (itemCursor.moveToFirst()) {
      this.fragment.dflag = itemCursor.getString(14);
      this.fragment.drate = itemCursor.getString(13);
    } 
    itemCursor.close();
    linearLayout.setVisibility(View.VISIBLE);
    // Spinner position 0 is selected for a "%" type and position 1 for any other value.
    if (this.fragment.dtype.equals("%")) {
      disc_spinner.setSelection(0);
    } else {
      disc_spinner.setSelection(1);
    } 
    discount_variable.setText(this.fragment.dvalue);
    // A dflag of "0" leaves the discount label as laid out; any other value shows the fragment's
    // dprice with a minus sign.
    if (!this.fragment.dflag.toString().equals("0"))
      discount_price.setText("-" + this.fragment.dprice); 
    Float currentQuantity = Float.parseFloat(quantity.getText().toString());
    // Adding 0.0 turns the shown quantity into float text, so "2" becomes "2.0" in both the field
    // and quantityText.
    this.fragment.quantityText = String.valueOf(currentQuantity.floatValue() + 0.0F);
    quantity.setText(this.fragment.quantityText);
    this.fragment.quantity = Float.parseFloat(this.fragment.quantityText);
    Cursor priceCursor = this.fragment.transactionDb.rawQuery("SELECT * FROM " + "Table" + this.fragment.tableSuffix + " " + "WHERE itemname = ? AND " + "_id" + " = ?", new String[] { String.valueOf(this.itemName), rowId });
    if (priceCursor.moveToFirst())
      do {
        String str = priceCursor.getString(3);
        // priceText starts as the stored unit price, which the price-change dialog later
        // pre-fills.
        this.fragment.priceText = str;
        // Child rows are those whose parent is the item name and whose parentid is the tapped
        // row's _id; the aggregate returns one row even when there are no children.
        Cursor sumCursor = this.fragment.transactionDb.rawQuery("SELECT Sum(price) FROM " + "Table" + this.fragment.tableSuffix + " " + "WHERE parent = ? AND " + "parentid" + " = ? ", new String[] { String.valueOf(this.itemName), rowId });
        if (sumCursor.moveToFirst())
          do {
            String sum = String.valueOf(sumCursor.getFloat(0));
            // For example, a unit price of 40 with children summing to 5 gives itemTotal 45.
            this.fragment.itemTotal = Float.parseFloat(str) + Float.parseFloat(sum);
          } while (sumCursor.moveToNext()); 
        sumCursor.close();
      } while (priceCursor.moveToNext()); 
    priceCursor.close();
    final TextView price = (TextView)this.fragment.dialog.findViewById(R.id.price);
    if (quantity.getText().toString().equals("0")) {
      price.setText("0");
    } else {
      // For example, quantity 2.0 and itemTotal 45 show "90.00".
      Float total = Float.valueOf(this.fragment.quantity * this.fragment.itemTotal);
      price.setText(String.format("%.2f", new Object[] { total }));
    } 
    ((Button)this.fragment.dialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Qsr$130$1(this));
    ((Button)this.fragment.dialog.findViewById(R.id.quantityremove)).setOnClickListener(new BeveragesMenuFragment_Qsr$130$2(this, quantityText));
    ((Button)this.fragment.dialog.findViewById(R.id.close)).setOnClickListener(new BeveragesMenuFragment_Qsr$130$3(this, disc_spinner, discount_variable, price, oldQuantity, rowId, quantity, quantityText));
    // The text watcher, the plus handler and the minus handler all receive the same quantity field
    // and price view created above.
    quantity.addTextChangedListener(new BeveragesMenuFragment_Qsr$130$4(this, quantity, price));
    ((ImageButton)this.fragment.dialog.findViewById(R.id.quantityadd)).setOnClickListener(new BeveragesMenuFragment_Qsr$130$5(this, quantity, price, discount_variable, discount_price, disc_spinner));
    ((ImageButton)this.fragment.dialog.findViewById(R.id.quantitydecrease)).setOnClickListener(new BeveragesMenuFragment_Qsr$130$6(this, quantity, price, discount_variable, discount_price, disc_spinner));
    // textView is reused for the dialog's item-name view, which is also passed to the price-change
    // handler so it can label its own dialog.
    textView = (TextView)this.fragment.dialog.findViewById(R.id.itemname);
    textView.setText(this.displayName);
    ((LinearLayout)this.fragment.dialog.findViewById(R.id.item_dyn_price)).setOnClickListener(new BeveragesMenuFragment_Qsr$130$7(this, textView, quantity, price));
  }
}
