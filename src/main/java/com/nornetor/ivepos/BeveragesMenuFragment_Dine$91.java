/*
 * Handles a tap on an item in the menu list. It first copies the row's id, name, stock, price,
 * discount, unit type, five tax name/value pairs, category, department and barcode into locals. An
 * item whose unit type is "Unit" is added by count. Its variants are written to variants_temp
 * through the content provider, and then either the variant chooser opens or the item goes
 * straight to unit_weight_on, followed by one stock transfer per store. Any other unit type opens
 * the weight dialog, connects or initializes the BLE scale according to Weighing_Scale_status, and
 * wires the dialog's listeners; BeveragesMenuFragment_Dine$91$7 finishes that add.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

class BeveragesMenuFragment_Dine$91
  implements AdapterView.OnItemClickListener
{
  /**
   * The fragment whose db, dialogs, weightInput, storeList, URIs and scale handler these steps
   * read and write.
   */
  final BeveragesMenuFragment_Dine this$0;

  BeveragesMenuFragment_Dine$91(final BeveragesMenuFragment_Dine this$0) {
    this.this$0 = this$0;
  }
  
  public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
    // The menu adapter's items are Cursor rows. The same Cursor object is later passed on as the
    // item row.
    final Cursor cursor = (Cursor)adapterView.getItemAtPosition(position);
    final int itemId = cursor.getInt(cursor.getColumnIndex("_id"));
    final String itemName = cursor.getString(cursor.getColumnIndex("itemname"));
    final float stockQuantity = cursor.getFloat(cursor.getColumnIndex("stockquan"));
    final int autoStockResetValue = cursor.getInt(cursor.getColumnIndex("automaticstockresetvalue"));
    // The price is kept in a one-element array so the listeners that receive it can replace the
    // price, and each holder sees the others' change. A chosen variant's price is one example.
    final String[] price = { cursor.getString(cursor.getColumnIndex("price")) };
    final String discType = cursor.getString(cursor.getColumnIndex("disc_type"));
    final String discValue = cursor.getString(cursor.getColumnIndex("disc_value"));
    final String unitType = cursor.getString(cursor.getColumnIndex("unit_type"));
    final String itemTax = cursor.getString(cursor.getColumnIndex("itemtax"));
    final String taxValue = cursor.getString(cursor.getColumnIndex("tax_value"));
    final String itemTax2 = cursor.getString(cursor.getColumnIndex("itemtax2"));
    final String taxValue2 = cursor.getString(cursor.getColumnIndex("tax_value2"));
    final String itemTax3 = cursor.getString(cursor.getColumnIndex("itemtax3"));
    final String taxValue3 = cursor.getString(cursor.getColumnIndex("tax_value3"));
    final String itemTax4 = cursor.getString(cursor.getColumnIndex("itemtax4"));
    final String taxValue4 = cursor.getString(cursor.getColumnIndex("tax_value4"));
    final String itemTax5 = cursor.getString(cursor.getColumnIndex("itemtax5"));
    final String taxValue5 = cursor.getString(cursor.getColumnIndex("tax_value5"));
    final String category = cursor.getString(cursor.getColumnIndex("category"));
    final String deptName = cursor.getString(cursor.getColumnIndex("dept_name"));
    final String barcode = cursor.getString(cursor.getColumnIndex("barcode_value"));
    // Only the exact text "Unit" takes the count path. Any other value opens the weight dialog.
    if (unitType.toString().equals("Unit")) {
      // A by-name lookup. If no row matches, variantCount stays 0 and the item is added directly.
      final Cursor itemCursor = this.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(itemName) });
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
        final TextView textView = new TextView(this.this$0);
        textView.setText(variant1);
        final TextView textView2 = new TextView(this.this$0);
        textView2.setText(variant2);
        final TextView textView3 = new TextView(this.this$0);
        textView3.setText(variant3);
        final TextView textView4 = new TextView(this.this$0);
        textView4.setText(variant4);
        final TextView textView5 = new TextView(this.this$0);
        textView5.setText(variant5);
        final ContentValues contentValues = new ContentValues();
        // This path writes variants_temp through the content URI under StubProviderApp.CONTENT_URI
        // and sends a change notification after the delete and after each insert. The weight path
        // writes through db directly instead.
        this.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
        this.this$0.getContentResolver().delete(this.this$0.tableUri, null, null);
        // The delete notification goes to a separately built URI on the same authority, carrying
        // the query parameters operation=delete and 1=1, rather than to the table URI.
        this.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("variants_temp").appendQueryParameter("operation", "delete").appendQueryParameter("1", "1").build();
        this.this$0.getContentResolver().notifyChange(this.this$0.changeUri, null);
        if (!textView.getText().toString().equals("")) {
          variantCount = 1;
          contentValues.put("vari1", variant1);
          contentValues.put("varprice1", variantPrice1);
          this.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
          // insert returns the new row's URI, which is stored in changeUri and used as the target
          // of the notification.
          this.this$0.changeUri = this.this$0.getContentResolver().insert(this.this$0.tableUri, contentValues);
          this.this$0.getContentResolver().notifyChange(this.this$0.changeUri, null);
        }
        else {
          variantCount = 0;
        }
        // Each put replaces the previous vari1 and varprice1 values, so every insert carries one
        // variant. For example, names "Hot", "Iced", "", "", "" insert two rows and leave
        // variantCount at 2.
        if (!textView2.getText().toString().equals("")) {
          ++variantCount;
          contentValues.put("vari1", variant2);
          contentValues.put("varprice1", variantPrice2);
          this.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
          this.this$0.changeUri = this.this$0.getContentResolver().insert(this.this$0.tableUri, contentValues);
          this.this$0.getContentResolver().notifyChange(this.this$0.changeUri, null);
        }
        if (!textView3.getText().toString().equals("")) {
          ++variantCount;
          contentValues.put("vari1", variant3);
          contentValues.put("varprice1", variantPrice3);
          this.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
          this.this$0.changeUri = this.this$0.getContentResolver().insert(this.this$0.tableUri, contentValues);
          this.this$0.getContentResolver().notifyChange(this.this$0.changeUri, null);
        }
        if (!textView4.getText().toString().equals("")) {
          ++variantCount;
          contentValues.put("vari1", variant4);
          contentValues.put("varprice1", variantPrice4);
          this.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
          this.this$0.changeUri = this.this$0.getContentResolver().insert(this.this$0.tableUri, contentValues);
          this.this$0.getContentResolver().notifyChange(this.this$0.changeUri, null);
        }
        if (!textView5.getText().toString().equals("")) {
          ++variantCount;
          contentValues.put("vari1", variant5);
          contentValues.put("varprice1", variantPrice5);
          this.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
          this.this$0.changeUri = this.this$0.getContentResolver().insert(this.this$0.tableUri, contentValues);
          this.this$0.getContentResolver().notifyChange(this.this$0.changeUri, null);
        }
      }
      // Closed once the pairs are read. The tapped menu row cursor is not closed, because it is
      // passed on.
      itemCursor.close();
      // With variants, BeveragesMenuFragment_Dine$91$2 receives the price array and every captured
      // value, and finishes the add after a variant is chosen.
      if (variantCount >= 1) {
        this.this$0.variantDialog = new Dialog(this.this$0, R.style.notitle);
        this.this$0.variantDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.this$0.variantDialog.setContentView(R.layout.dialog_spinnerlist_variants_home);
        this.this$0.variantDialog.show();
        ((ImageButton)this.this$0.variantDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Dine$91$1(this));
        ((TextView)this.this$0.variantDialog.findViewById(R.id.cust_name)).setText(itemName);
        this.this$0.new DownloadMusicfromInternet_variants().execute(new Void[0]);
        ((ListView)this.this$0.variantDialog.findViewById(R.id.listView5)).setOnItemClickListener(new BeveragesMenuFragment_Dine$91$2(this, price, cursor, itemId, itemName, stockQuantity, autoStockResetValue, itemTax, discType, discValue, unitType, taxValue, itemTax2, taxValue2, itemTax3, taxValue3, itemTax4, taxValue4, itemTax5, taxValue5, category, deptName, barcode));
      }
      else if (variantCount < 1) {
        // With no variants, the item is added at its list price from price[0].
        this.this$0.unit_weight_on(cursor, itemId, itemName, stockQuantity, autoStockResetValue, itemTax, price[0], discType, discValue, unitType, position, taxValue, itemTax2, taxValue2, itemTax3, taxValue3, itemTax4, taxValue4, itemTax5, taxValue5, category, itemName, deptName, barcode);
        // After a direct add, one stock transfer of quantity "1" is sent for each entry in storeList.
        for (int i = 0; i < this.this$0.storeList.size(); ++i) {
          this.this$0.setstock_transfer(itemName, "1", this.this$0.storeList.get(i), "add_cart");
        }
      }
    }
    else {
      // Weighed items: touching outside does not close this dialog, so it ends only through its
      // buttons.
      final Dialog dialog = new Dialog(this.this$0, R.style.notitle);
      dialog.setContentView(R.layout.dialog_weight);
      dialog.setCanceledOnTouchOutside(false);
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      dialog.show();
      ((TextView)dialog.findViewById(R.id.inn)).setText(this.this$0.currencySymbol);
      ((Button)dialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Dine$91$3(this, dialog));
      ((ImageButton)dialog.findViewById(R.id.weighing_scale_icon)).setOnClickListener(new BeveragesMenuFragment_Dine$91$4(this, dialog));
      // Stored on the fragment so BeveragesMenuFragment_Dine$91$7 can read the weight field when
      // the weight is confirmed.
      this.this$0.weightInput = (EditText)dialog.findViewById(R.id.displayweight);
      final Cursor statusCursor = this.this$0.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
      // Scale setup. With no status row, or with the status "Not Connected", a new BLEController
      // is stored in the static weighingScale and initialized. Any other status reuses the
      // existing controller.
      if (statusCursor.moveToFirst()) {
        if (statusCursor.getString(1).toString().equals("Not Connected")) {
          BeveragesMenuFragment_Dine.weighingScale = new BLEController();
          BeveragesMenuFragment_Dine.weighingScale.SetContext(this.this$0);
          BeveragesMenuFragment_Dine.weighingScale.Initialize();
        }
        else {
          // Connects to the device name held in column 1 of the first Weighing_Scale_name row.
          // With no such row, no connect call is made, but the callback and the delayed check
          // below are still set.
          final Cursor nameCursor = this.this$0.db.rawQuery("SELECT * FROM Weighing_Scale_name", null);
          if (nameCursor.moveToFirst()) {
            final String deviceName = nameCursor.getString(1);
            final BLEController controller = BeveragesMenuFragment_Dine.weighingScale;
            System.out.println("ssttaauuttss name " + deviceName);
            controller.ConnectToDevice(deviceName, true);
          }
          BeveragesMenuFragment_Dine.weighingScale.SetCallBack((BLEControllerCallback)this.this$0);
          // Posts CheckDateNotification to mHandler_weight to run 5000 ms from now.
          this.this$0.mHandler_weight.postDelayed(this.this$0.CheckDateNotification, 5000L);
        }
      }
      else {
        BeveragesMenuFragment_Dine.weighingScale = new BLEController();
        BeveragesMenuFragment_Dine.weighingScale.SetContext(this.this$0);
        BeveragesMenuFragment_Dine.weighingScale.Initialize();
      }
      final TextView weighting_quantity = (TextView)dialog.findViewById(R.id.price);
      ((TextView)dialog.findViewById(R.id.itemname)).setText(itemName);
      // A second status query decides whether manual entry is allowed. "Connected" disables the
      // weight field and any other status enables it. With no status row, the field keeps the
      // state it has in the layout.
      final Cursor connectionCursor = this.this$0.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
      if (connectionCursor.moveToFirst()) {
        if (connectionCursor.getString(1).toString().equals("Connected")) {
          this.this$0.weightInput.setEnabled(false);
        }
        else {
          this.this$0.weightInput.setEnabled(true);
        }
      }
      // weighting_quantity and price are shared among these three listeners. The close button's
      // listener, BeveragesMenuFragment_Dine$91$7, checks the weight and completes the add.
      this.this$0.weightInput.addTextChangedListener(new BeveragesMenuFragment_Dine$91$5(this, weighting_quantity, price));
      ((LinearLayout)dialog.findViewById(R.id.rs_get)).setOnClickListener(new BeveragesMenuFragment_Dine$91$6(this, price, weighting_quantity));
      ((Button)dialog.findViewById(R.id.close)).setOnClickListener(new BeveragesMenuFragment_Dine$91$7(this, weighting_quantity, dialog, itemName, price, cursor, itemId, stockQuantity, autoStockResetValue, itemTax, discType, discValue, unitType, taxValue, itemTax2, taxValue2, itemTax3, taxValue3, itemTax4, taxValue4, itemTax5, taxValue5, category, deptName, barcode, position));
    }
  }
}
