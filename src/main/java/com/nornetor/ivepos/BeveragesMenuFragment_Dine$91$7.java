/*
 * Confirms the weight entered in the weight dialog. It refuses a zero or dash-filled weight, warns
 * when the scale status reads "Not Connected", closes the weight dialog and then rebuilds
 * variants_temp from the item's up to five variant name/price pairs. With at least one variant it
 * opens the variant dialog and hands the choice to BeveragesMenuFragment_Dine$91$7$2. With none it
 * adds the item at once through unit_weight_on, using the price now in the shared price array. The
 * captured fields hold the values BeveragesMenuFragment_Dine$91 read from the tapped menu row.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

class BeveragesMenuFragment_Dine$91$7
  implements View.OnClickListener
{
  /**
   * Gives access to the fragment through this$1.this$0; its db, weightInput and variantDialog
   * fields are shared with the other listeners.
   */
  final BeveragesMenuFragment_Dine$91 this$1;
  /**
   * The dialog's price text view. The text "0.00", "0.0" or "0" counts as no weight entered.
   */
  final TextView val$weighting_quantity;
  final Dialog val$dialog;
  final String val$itemName;
  /**
   * One-element array shared with the weight dialog's other listeners and with the variant
   * listener. Slot 0 holds the price that is passed on, and a chosen variant overwrites it.
   */
  final String[] val$price;
  /**
   * The tapped menu row's cursor, passed unchanged to unit_weight_on on both paths.
   */
  final Cursor val$itemRow;
  final int val$itemId;
  final float val$stockQuantity;
  final int val$autoStockResetValue;
  final String val$itemTax;
  final String val$discType;
  final String val$discValue;
  final String val$unitType;
  final String val$taxValue;
  final String val$itemTax2;
  final String val$taxValue2;
  final String val$itemTax3;
  final String val$taxValue3;
  final String val$itemTax4;
  final String val$taxValue4;
  final String val$itemTax5;
  final String val$taxValue5;
  final String val$category;
  final String val$deptName;
  final String val$barcode;
  /**
   * Index of the tapped item in the menu list, passed to unit_weight_on only on the no-variant
   * path.
   */
  final int val$position;

  BeveragesMenuFragment_Dine$91$7(final BeveragesMenuFragment_Dine$91 this$1, final TextView val$weighting_quantity, final Dialog val$dialog, final String val$itemName, final String[] val$price, final Cursor val$itemRow, final int val$itemId, final float val$stockQuantity, final int val$autoStockResetValue, final String val$itemTax, final String val$discType, final String val$discValue, final String val$unitType, final String val$taxValue, final String val$itemTax2, final String val$taxValue2, final String val$itemTax3, final String val$taxValue3, final String val$itemTax4, final String val$taxValue4, final String val$itemTax5, final String val$taxValue5, final String val$category, final String val$deptName, final String val$barcode, final int val$position) {
    this.this$1 = this$1;
    this.val$weighting_quantity = val$weighting_quantity;
    this.val$dialog = val$dialog;
    this.val$itemName = val$itemName;
    this.val$price = val$price;
    this.val$itemRow = val$itemRow;
    this.val$itemId = val$itemId;
    this.val$stockQuantity = val$stockQuantity;
    this.val$autoStockResetValue = val$autoStockResetValue;
    this.val$itemTax = val$itemTax;
    this.val$discType = val$discType;
    this.val$discValue = val$discValue;
    this.val$unitType = val$unitType;
    this.val$taxValue = val$taxValue;
    this.val$itemTax2 = val$itemTax2;
    this.val$taxValue2 = val$taxValue2;
    this.val$itemTax3 = val$itemTax3;
    this.val$taxValue3 = val$taxValue3;
    this.val$itemTax4 = val$itemTax4;
    this.val$taxValue4 = val$taxValue4;
    this.val$itemTax5 = val$itemTax5;
    this.val$taxValue5 = val$taxValue5;
    this.val$category = val$category;
    this.val$deptName = val$deptName;
    this.val$barcode = val$barcode;
    this.val$position = val$position;
  }
  
  public void onClick(final View view) {
    // If the status table has no row, the scale status is treated as unknown and the entered
    // weight is still checked.
    final Cursor statusCursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
    {
      // Column 1 of the first status row holds the status text. An empty status never equals "Not
      // Connected", so in that case no warning is shown.
      final String status = statusCursor.moveToFirst() ? statusCursor.getString(1) : "";
      // A weight is refused when the price text is one of the three zero spellings, or when the
      // fragment's weightInput shows "-----" or contains any "-". The method returns with the
      // dialog still open, so the user can re-enter the weight.
      if (this.val$weighting_quantity.getText().toString().equals("0.00") || this.val$weighting_quantity.getText().toString().equals("0.0") || this.val$weighting_quantity.getText().toString().equals("0") || this.this$1.this$0.weightInput.getText().toString().equals("-----") || this.this$1.this$0.weightInput.getText().toString().contains("-")) {
        Toast.makeText(this.this$1.this$0, "Enter weight", Toast.LENGTH_LONG).show();
        return;
      }
      // A disconnected scale only warns. The weight is still accepted and the flow goes on.
      if (status.toString().equals("Not Connected")) {
        Toast.makeText(this.this$1.this$0, "Weighing Scale not connected", Toast.LENGTH_LONG).show();
      }
      // The weight dialog closes here, before any variant dialog is created.
      this.val$dialog.dismiss();
      // Looks the item up by name. If no row matches, variantCount stays 0 and the item is added
      // without a variant.
      final Cursor itemCursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.val$itemName) });
      int variantCount = 0;
      // Columns 38-47 hold up to five variant name/price pairs
      readVariants: {
        if (!itemCursor.moveToFirst()) {
          break readVariants;
        }
        final String variant1 = itemCursor.getString(38);
        final String variantPrice1 = itemCursor.getString(39);
        final String variant2 = itemCursor.getString(40);
        final String variantPrice2 = itemCursor.getString(41);
        final String variant3 = itemCursor.getString(42);
        final String variantPrice3 = itemCursor.getString(43);
        final String variant4 = itemCursor.getString(44);
        final String variantPrice4 = itemCursor.getString(45);
        final String variant5 = itemCursor.getString(46);
        final String variantPrice5 = itemCursor.getString(47);
        final TextView textView = new TextView(this.this$1.this$0);
        textView.setText(variant1);
        final TextView textView2 = new TextView(this.this$1.this$0);
        textView2.setText(variant2);
        final TextView textView3 = new TextView(this.this$1.this$0);
        textView3.setText(variant3);
        final TextView textView4 = new TextView(this.this$1.this$0);
        textView4.setText(variant4);
        final TextView textView5 = new TextView(this.this$1.this$0);
        textView5.setText(variant5);
        final ContentValues contentValues = new ContentValues();
        // Emptying variants_temp first keeps rows left over from an earlier item out of the list.
        this.this$1.this$0.db.delete("variants_temp", null, null);
        // A variant counts only when its name reads back non-empty, and a null name reads back as
        // "" through the TextView. The same ContentValues is reused, and each put replaces both
        // keys, so every insert carries one pair. For example, names "Small", "", "Large", "", ""
        // give variantCount 2 and two rows.
        if (!textView.getText().toString().equals("")) {
          variantCount = 1;
          contentValues.put("vari1", variant1);
          contentValues.put("varprice1", variantPrice1);
          this.this$1.this$0.db.insert("variants_temp", null, contentValues);
        }
        if (!textView2.getText().toString().equals("")) {
          ++variantCount;
          contentValues.put("vari1", variant2);
          contentValues.put("varprice1", variantPrice2);
          this.this$1.this$0.db.insert("variants_temp", null, contentValues);
        }
        if (!textView3.getText().toString().equals("")) {
          ++variantCount;
          contentValues.put("vari1", variant3);
          contentValues.put("varprice1", variantPrice3);
          this.this$1.this$0.db.insert("variants_temp", null, contentValues);
        }
        if (!textView4.getText().toString().equals("")) {
          ++variantCount;
          contentValues.put("vari1", variant4);
          contentValues.put("varprice1", variantPrice4);
          this.this$1.this$0.db.insert("variants_temp", null, contentValues);
        }
        if (!textView5.getText().toString().equals("")) {
          ++variantCount;
          contentValues.put("vari1", variant5);
          contentValues.put("varprice1", variantPrice5);
          this.this$1.this$0.db.insert("variants_temp", null, contentValues);
        }
      }
      // With variants, the chooser opens, and BeveragesMenuFragment_Dine$91$7$2 later replaces
      // val$price[0] with the chosen variant's price.
      if (variantCount >= 1) {
        // Stored in the fragment's variantDialog field so the cancel listener and the item-click
        // listener can dismiss it.
        this.this$1.this$0.variantDialog = new Dialog(this.this$1.this$0, R.style.notitle);
        this.this$1.this$0.variantDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.this$1.this$0.variantDialog.setContentView(R.layout.dialog_spinnerlist_variants_home);
        this.this$1.this$0.variantDialog.show();
        ((ImageButton)this.this$1.this$0.variantDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Dine$91$7$1(this));
        ((TextView)this.this$1.this$0.variantDialog.findViewById(R.id.cust_name)).setText(this.val$itemName);
        this.this$1.this$0.new DownloadMusicfromInternet_variants().execute(new Void[0]);
        ((ListView)this.this$1.this$0.variantDialog.findViewById(R.id.listView5)).setOnItemClickListener(new BeveragesMenuFragment_Dine$91$7$2(this));
      }
      else if (variantCount < 1) {
        // With no variants, the item is added once with the weighed price from val$price[0] and
        // its menu list position.
        final BeveragesMenuFragment_Dine fragment = this.this$1.this$0;
        final Cursor itemRow = this.val$itemRow;
        final int itemId = this.val$itemId;
        final String itemName = this.val$itemName;
        fragment.unit_weight_on(itemRow, itemId, itemName, this.val$stockQuantity, this.val$autoStockResetValue, this.val$itemTax, this.val$price[0], this.val$discType, this.val$discValue, this.val$unitType, this.val$position, this.val$taxValue, this.val$itemTax2, this.val$taxValue2, this.val$itemTax3, this.val$taxValue3, this.val$itemTax4, this.val$taxValue4, this.val$itemTax5, this.val$taxValue5, this.val$category, itemName, this.val$deptName, this.val$barcode);
      }
      // Reached on both the variant path and the no-variant path, after the dialog work is done.
      BeveragesMenuFragment_Dine.donotshowKeyboard(this.this$1.this$0);
      return;
    }
  }
}
