/*
 * Opens the quantity and bill pane for a tapped bill row. It loads the entry's discount and total
 * from the table's bill, the item's own discount from Items, and fills the pane's quantity,
 * discount and line price. Line price is quantity × (database price plus summed add-on prices).
 * priceString, linePrice, lineQuantity and quantityString are left on the fragment for the add,
 * decrease and price dialog handlers to read and rewrite. Listeners for cancel, remove, close, the
 * keyboard Go action, quantity edits, add, decrease and the price dialog are attached around
 * showing the dialog.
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$137
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr fragment;
  final TableRow thisRow;
  final String itemName;
  final TextView quantityView;
  final String masterItemName;
  final TableRow row1;
  final TableRow row2;
  final TableLayout tableLayout;
  final TextView rateView;
  final Float baseTotal;
  final TextView totalView;

    /**
     * Second names for the same constructor arguments; this$0 is the same fragment as fragment,
     * and each alias is set from its counterpart below.
     */
    final BeveragesMenuFragment_Qsr this$0;
    final TextView txtprice;
    final TextView txtquatity;
    final String orderItemName;
    final Float txtactualprice;
    final TextView View6;
    final TableRow itemLayout;
    final TableRow subItemLayout;
  BeveragesMenuFragment_Qsr$137(BeveragesMenuFragment_Qsr fragment, TableRow thisRow, String itemName, TextView quantityView, String masterItemName, TableRow row1, TableRow row2, TableLayout tableLayout, TextView rateView, Float baseTotal, TextView totalView)
  {
    this.fragment = fragment;
    this.thisRow = thisRow;
    this.itemName = itemName;
    this.quantityView = quantityView;
    this.masterItemName = masterItemName;
    this.row1 = row1;
    this.row2 = row2;
    this.tableLayout = tableLayout;
    this.rateView = rateView;
    this.baseTotal = baseTotal;
    this.totalView = totalView;
        this.this$0 = fragment;
        this.txtprice = rateView;
        this.txtquatity = quantityView;
        this.orderItemName = itemName;
        this.txtactualprice = baseTotal;
        this.View6 = totalView;
        this.itemLayout = row1;
        this.subItemLayout = row2;
  }
  
  public void onClick(View view)
  {
    this.fragment.overlayPanel.setVisibility(View.GONE);
    ((TextView)this.fragment.findViewById(R.id.editText1)).setText(String.valueOf(this.thisRow.getBackground()));
    this.thisRow.setBackgroundResource(R.drawable.white_click);
    this.fragment.popupDialog = new Dialog(this.fragment, R.style.notitle);
    this.fragment.popupDialog.setContentView(R.layout.quantity_bill_pane);
    // With SOFT_INPUT_STATE_ALWAYS_HIDDEN no keyboard appears when the dialog opens.
    this.fragment.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    TableRow tableRow = (TableRow)view;
    // the sixth cell of the clicked row holds the id of the bill entry
    String key = ((TextView)tableRow.getChildAt(5)).getText().toString();
    Spinner spinner = (Spinner)this.fragment.popupDialog.findViewById(R.id.disc_spinner);
    EditText discountValue = (EditText)this.fragment.popupDialog.findViewById(R.id.disc_variable);
    TextView discountPrice = (TextView)this.fragment.popupDialog.findViewById(R.id.disc_price);
    LinearLayout discountLayout = (LinearLayout)this.fragment.popupDialog.findViewById(R.id.lineq);
    // The same row lookup is repeated later in this method; this first pass only fills the
    // fragment's lineId, lineDiscountValue, lineDiscountType and lineTotal fields.
    Cursor cursor = this.fragment.db1.rawQuery("SELECT * FROM Table" + this.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.itemName), key });
    // Columns used from a bill row: 0 id, 3 unit price, 4 total, 11 discount type, 12 discount
    // value.
    if (cursor.moveToFirst())
    {
      cursor.getString(3);
      this.fragment.lineId = cursor.getString(0);
      this.fragment.lineDiscountValue = cursor.getString(12);
      this.fragment.lineDiscountType = cursor.getString(11);
      // If no row matches, these keep their earlier values and the lineDiscountType.equals call below fails when
      // lineDiscountType is still null.
      this.fragment.lineTotal = cursor.getString(4);
    }
    cursor.close();
    EditText quantityEditText = (EditText)this.fragment.popupDialog.findViewById(R.id.displayquantity);
    this.quantityView.getText().toString();
    String quantity = this.quantityView.getText().toString();
    quantityEditText.setText(quantity);
    // Item master data comes from db, a different handle from db1 that holds the per-table bills.
    cursor = this.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.masterItemName) });
    if (cursor.moveToFirst())
    {
      this.fragment.itemDiscountValue = cursor.getString(14);
      this.fragment.itemDiscountType = cursor.getString(13);
    }
    cursor.close();
    discountLayout.setVisibility(View.VISIBLE);
    // "%" selects spinner entry 0 and any other type entry 1; the handlers test getSelectedItem
    // against "%".
    if (this.fragment.lineDiscountType.equals("%")) {
      spinner.setSelection(0);
    } else {
      spinner.setSelection(1);
    }
    discountValue.setText(this.fragment.lineDiscountValue);
    // Throws a NullPointerException when no Items row matched and itemDiscountValue was never set.
    if (!this.fragment.itemDiscountValue.toString().equals("0")) {
      // For a discounted item the pane copies the fragment's discountAmountView text; otherwise
      // disc_price keeps the text from its layout.
      discountPrice.setText(this.fragment.discountAmountView.getText().toString());
    }
    // parseFloat throws if the row's quantity text is not numeric; adding 0 turns "2" into "2.0",
    // so the field and lineQuantity agree.
    float f = Float.parseFloat(quantityEditText.getText().toString());
    this.fragment.quantityString = String.valueOf(f + 0);
    quantityEditText.setText(this.fragment.quantityString);
    this.fragment.lineQuantity = Float.parseFloat(this.fragment.quantityString);
    Cursor itemCursor = this.fragment.db1.rawQuery("SELECT * FROM Table" + this.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.itemName), key });
    if (itemCursor.moveToFirst()) {
      do
      {
        String basePrice = itemCursor.getString(3);
        // priceString is reset to the database price on every open, dropping any price set in the last
        // dynamic price dialog.
        this.fragment.priceString = basePrice;
        // base price plus the sum of the add-ons attached to this entry
        Cursor sumCursor = this.fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + this.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.itemName), key });
        if (sumCursor.moveToFirst()) {
          do
          {
            String addOnPrice = String.valueOf(sumCursor.getFloat(0));
            // With one item row and one sum row, linePrice is base price plus add-ons, e.g. 40 + 15 = 55.
            this.fragment.linePrice = (Float.parseFloat(basePrice) + Float.parseFloat(addOnPrice));
          } while (sumCursor.moveToNext());
        }
        sumCursor.close();
      } while (itemCursor.moveToNext());
    }
    itemCursor.close();
    TextView priceView = (TextView)this.fragment.popupDialog.findViewById(R.id.price);
    // After the reformatting above a zero quantity reads "0.0", so it takes the other branch and
    // prints "0.00".
    if (quantityEditText.getText().toString().equals("0")) {
      priceView.setText("0");
    } else {
      // For example, 2.0 × 55 gives "110.00".
      priceView.setText(String.format("%.2f", new Object[] { Float.valueOf(this.fragment.lineQuantity * this.fragment.linePrice) }));
    }
    ((Button)this.fragment.popupDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Qsr$137$1(this));
    ((Button)this.fragment.popupDialog.findViewById(R.id.quantityremove)).setOnClickListener(new BeveragesMenuFragment_Qsr$137$2(this, quantity));
    final Button closeButton = (Button)this.fragment.popupDialog.findViewById(R.id.close);
    closeButton.setOnClickListener(new BeveragesMenuFragment_Qsr$137$3(this, spinner, discountValue, priceView, quantityEditText, quantity, key));
    quantityEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
      {
        // the "Go" action of the keyboard confirms the dialog
        if (actionId == EditorInfo.IME_ACTION_GO)
        {
          // performClick runs the close listener exactly as a tap on the button would.
          closeButton.performClick();
          return true;
        }
        return false;
      }
    });
    // The watcher gets the same views as the add and decrease handlers, so typed quantities
    // reprice the line the same way.
    quantityEditText.addTextChangedListener(new BeveragesMenuFragment_Qsr$137$5(this, quantityEditText, priceView, discountValue, discountPrice, spinner));
    ((ImageButton)this.fragment.popupDialog.findViewById(R.id.quantityadd)).setOnClickListener(new BeveragesMenuFragment_Qsr$137$6(this, quantityEditText, key, priceView, discountValue, discountPrice, spinner));
    ((ImageButton)this.fragment.popupDialog.findViewById(R.id.quantitydecrease)).setOnClickListener(new BeveragesMenuFragment_Qsr$137$7(this, quantityEditText, key, priceView, discountValue, discountPrice, spinner));
    TextView itemNameView = (TextView)this.fragment.popupDialog.findViewById(R.id.itemname);
    itemNameView.setText(this.itemName);
    // The price dialog listener below is attached after show; its views come from the content set
    // when the dialog was created.
    this.fragment.popupDialog.show();
    ((LinearLayout)this.fragment.popupDialog.findViewById(R.id.item_dyn_price)).setOnClickListener(new BeveragesMenuFragment_Qsr$137$8(this, itemNameView, quantityEditText, priceView));
  }
}
