/*
 * Handles a tap on a menu item by reading the item's fields from the tapped cursor row and
 * choosing one of two add paths from unit_type. For Unit items it rebuilds variants_temp through
 * the content provider, then either opens a variants list or adds the item at once and records a
 * stock transfer for each store. For any other unit type it opens the weight dialog, sets up the
 * weighing-scale connection and wires the dialog's handlers; the confirm handler carries the add
 * forward. The fragment fields variantDialog and weightInput are overwritten on each tap and are
 * read later by the nested handlers.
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

class BeveragesMenuFragment_Retail$77 implements AdapterView.OnItemClickListener {
   final BeveragesMenuFragment_Retail this$0;

   BeveragesMenuFragment_Retail$77(BeveragesMenuFragment_Retail fragment) {
      this.this$0 = fragment;
   }

   public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
      // The adapter's item is the cursor positioned at the tapped row; the fields below are read
      // from that row by column name.
      Cursor itmrs = (Cursor)adapterView.getItemAtPosition(position);
      int id = itmrs.getInt(itmrs.getColumnIndex("_id"));
      String itemName = itmrs.getString(itmrs.getColumnIndex("itemname"));
      float stockqty = itmrs.getFloat(itmrs.getColumnIndex("stockquan"));
      int automaticresetvalue = itmrs.getInt(itmrs.getColumnIndex("automaticstockresetvalue"));
      int priceIndex = itmrs.getColumnIndex("price");
      // The price is wrapped in a one-element array so that the nested handlers receiving it can
      // replace slot 0, for example with a variant price, and every holder of the array sees the
      // change.
      String[] prices = new String[]{itmrs.getString(priceIndex)};
      String discType = itmrs.getString(itmrs.getColumnIndex("disc_type"));
      String discValue = itmrs.getString(itmrs.getColumnIndex("disc_value"));
      String unitType = itmrs.getString(itmrs.getColumnIndex("unit_type"));
      String itemTax = itmrs.getString(itmrs.getColumnIndex("itemtax"));
      String taxValue = itmrs.getString(itmrs.getColumnIndex("tax_value"));
      String itemTax2 = itmrs.getString(itmrs.getColumnIndex("itemtax2"));
      String taxValue2 = itmrs.getString(itmrs.getColumnIndex("tax_value2"));
      String itemTax3 = itmrs.getString(itmrs.getColumnIndex("itemtax3"));
      String taxValue3 = itmrs.getString(itmrs.getColumnIndex("tax_value3"));
      String itemTax4 = itmrs.getString(itmrs.getColumnIndex("itemtax4"));
      String taxValue4 = itmrs.getString(itmrs.getColumnIndex("tax_value4"));
      String itemTax5 = itmrs.getString(itmrs.getColumnIndex("itemtax5"));
      String taxValue5 = itmrs.getString(itmrs.getColumnIndex("tax_value5"));
      String category = itmrs.getString(itmrs.getColumnIndex("category"));
      String barcodeValue = itmrs.getString(itmrs.getColumnIndex("barcode_value"));
      // Only the exact text Unit takes the no-weighing path; every other value, including a
      // different letter case, opens the weight dialog.
      if(unitType.toString().equals("Unit")) {
         // Items is read again by name so that the ten variant columns can be fetched by fixed
         // index.
         Cursor itemCursor = this.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(itemName)});
         int variantCount;
         if(itemCursor.moveToFirst()) {
            // columns 38-47 hold up to five variant name/price pairs
            String variant1 = itemCursor.getString(38);
            String variantPrice1 = itemCursor.getString(39);
            String variant2 = itemCursor.getString(40);
            String variantPrice2 = itemCursor.getString(41);
            String variant3 = itemCursor.getString(42);
            String variantPrice3 = itemCursor.getString(43);
            String variant4 = itemCursor.getString(44);
            String variantPrice4 = itemCursor.getString(45);
            String variant5 = itemCursor.getString(46);
            String variantPrice5 = itemCursor.getString(47);
            TextView variantView1 = new TextView(this.this$0);
            variantView1.setText(variant1);
            TextView variantView2 = new TextView(this.this$0);
            variantView2.setText(variant2);
            TextView variantView3 = new TextView(this.this$0);
            variantView3.setText(variant3);
            TextView variantView4 = new TextView(this.this$0);
            variantView4.setText(variant4);
            TextView variantView5 = new TextView(this.this$0);
            variantView5.setText(variant5);
            // One ContentValues is reused; each put overwrites vari1 and varprice1, so each insert
            // carries only the current slot's pair.
            ContentValues values = new ContentValues();
            // The table is cleared through the provider URI, then notifyChange is sent on a URI
            // carrying operation=delete, so observers registered for that URI are told the table
            // was cleared.
            this.this$0.m_uri_variants_temp = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
            this.this$0.getContentResolver().delete(this.this$0.m_uri_variants_temp, null, null);
            this.this$0.n_uri_variants_temp = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("variants_temp").appendQueryParameter("operation", "delete").appendQueryParameter("1", "1").build();
            this.this$0.getContentResolver().notifyChange(this.this$0.n_uri_variants_temp, null);
            // A slot is added only when its name shows as non-empty text. For example, names in
            // slots 1, 3 and 5 give three rows and a variantCount of 3.
            if(!variantView1.getText().toString().equals("")) {
               values.put("vari1", variant1);
               values.put("varprice1", variantPrice1);
               this.this$0.m_uri_variants_temp = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
               // insert returns the new row's URI, which is stored in n_uri_variants_temp and then
               // used for the change notification.
               this.this$0.n_uri_variants_temp = this.this$0.getContentResolver().insert(this.this$0.m_uri_variants_temp, values);
               this.this$0.getContentResolver().notifyChange(this.this$0.n_uri_variants_temp, null);
               variantCount = 1;
            } else {
               variantCount = 0;
            }

            if(!variantView2.getText().toString().equals("")) {
               ++variantCount;
               values.put("vari1", variant2);
               values.put("varprice1", variantPrice2);
               this.this$0.m_uri_variants_temp = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
               this.this$0.n_uri_variants_temp = this.this$0.getContentResolver().insert(this.this$0.m_uri_variants_temp, values);
               this.this$0.getContentResolver().notifyChange(this.this$0.n_uri_variants_temp, null);
            }

            if(!variantView3.getText().toString().equals("")) {
               ++variantCount;
               values.put("vari1", variant3);
               values.put("varprice1", variantPrice3);
               this.this$0.m_uri_variants_temp = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
               this.this$0.n_uri_variants_temp = this.this$0.getContentResolver().insert(this.this$0.m_uri_variants_temp, values);
               this.this$0.getContentResolver().notifyChange(this.this$0.n_uri_variants_temp, null);
            }

            if(!variantView4.getText().toString().equals("")) {
               ++variantCount;
               values.put("vari1", variant4);
               values.put("varprice1", variantPrice4);
               this.this$0.m_uri_variants_temp = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
               this.this$0.n_uri_variants_temp = this.this$0.getContentResolver().insert(this.this$0.m_uri_variants_temp, values);
               this.this$0.getContentResolver().notifyChange(this.this$0.n_uri_variants_temp, null);
            }

            if(!variantView5.getText().toString().equals("")) {
               ++variantCount;
               values.put("vari1", variant5);
               values.put("varprice1", variantPrice5);
               this.this$0.m_uri_variants_temp = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
               this.this$0.n_uri_variants_temp = this.this$0.getContentResolver().insert(this.this$0.m_uri_variants_temp, values);
               this.this$0.getContentResolver().notifyChange(this.this$0.n_uri_variants_temp, null);
            }
         } else {
            variantCount = 0;
         }

         // Closed once the variant columns have been copied into variants_temp.
         itemCursor.close();
         // Any variant hands the add to the variants list; its row handler receives the same item
         // data and the shared prices array.
         if(variantCount >= 1) {
            BeveragesMenuFragment_Retail fragment = this.this$0;
            // variantDialog is a fragment field, so this new dialog replaces any earlier one and
            // is the dialog that later handlers reach through the fragment.
            fragment.variantDialog = new Dialog(fragment, R.style.notitle);
            this.this$0.variantDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            this.this$0.variantDialog.setContentView(R.layout.dialog_spinnerlist_variants_home);
            this.this$0.variantDialog.show();
            ((ImageButton)this.this$0.variantDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Retail$77$1(this));
            ((TextView)this.this$0.variantDialog.findViewById(R.id.cust_name)).setText(itemName);
            this.this$0.new DownloadMusicfromInternet_variants().execute(new Void[0]);
            ((ListView)this.this$0.variantDialog.findViewById(R.id.listView5)).setOnItemClickListener(new BeveragesMenuFragment_Retail$77$2(this, prices, itmrs, id, itemName, stockqty, automaticresetvalue, itemTax, discType, discValue, unitType, taxValue, itemTax2, taxValue2, itemTax3, taxValue3, itemTax4, taxValue4, itemTax5, taxValue5, category, barcodeValue));
         } else {
            // With no variants, the item is added at once under its plain name and base price.
            this.this$0.unit_weight_on(itmrs, id, itemName, stockqty, automaticresetvalue, itemTax, prices[0], discType, discValue, unitType, position, taxValue, itemTax2, taxValue2, itemTax3, taxValue3, itemTax4, taxValue4, itemTax5, taxValue5, category, itemName, "", barcodeValue);

            // Records one unit of stock transfer for each entry in storeList each time the item is added
            // to the cart.
            for(int storeIndex = 0; storeIndex < this.this$0.storeList.size(); ++storeIndex) {
               BeveragesMenuFragment_Retail fragment = this.this$0;
               fragment.setstock_transfer(itemName, "1", fragment.storeList.get(storeIndex), "add_cart");
            }
         }
      } else {
         // Weight path: this dialog cannot be closed by touching outside it, so it ends through
         // its cancel button or through the confirm handler.
         Dialog weightDialog = new Dialog(this.this$0, R.style.notitle);
         weightDialog.setContentView(R.layout.dialog_weight);
         weightDialog.setCanceledOnTouchOutside(false);
         weightDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
         weightDialog.show();
         ((TextView)weightDialog.findViewById(R.id.inn)).setText(this.this$0.currencySymbol);
         ((Button)weightDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Retail$77$3(this, weightDialog));
         ((ImageButton)weightDialog.findViewById(R.id.weighing_scale_icon)).setOnClickListener(new BeveragesMenuFragment_Retail$77$4(this, weightDialog));
         // weightInput is the fragment-wide weight field; the confirm handler reads it later, so it must
         // point at this dialog's field before those handlers run.
         this.this$0.weightInput = (EditText)weightDialog.findViewById(R.id.displayweight);
         // The first row of the status table, column 1, decides how the scale is set up; a missing
         // row is handled like Not Connected.
         Cursor statusCursor = this.this$0.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
         if(statusCursor.moveToFirst()) {
            if(statusCursor.getString(1).toString().equals("Not Connected")) {
               // Not Connected replaces the shared static weighingScale with a new controller
               // bound to this fragment and initialises it.
               BeveragesMenuFragment_Retail.weighingScale = new BLEController();
               BeveragesMenuFragment_Retail.weighingScale.SetContext(this.this$0);
               BeveragesMenuFragment_Retail.weighingScale.Initialize();
            } else {
               // Any other status reconnects to the device name stored in column 1 of
               // Weighing_Scale_name; the connect is skipped when that table is empty.
               Cursor nameCursor = this.this$0.db.rawQuery("SELECT * FROM Weighing_Scale_name", null);
               if(nameCursor.moveToFirst()) {
                  String deviceName = nameCursor.getString(1);
                  BLEController controller = BeveragesMenuFragment_Retail.weighingScale;
                  // Prints the stored device name to standard output before connecting.
                  System.out.println("ssttaauuttss name " + deviceName);
                  controller.ConnectToDevice(deviceName, true);
               }

               // The fragment is registered as the scale callback whether or not a stored name was
               // found, and CheckDateNotification is posted to run 5000 ms later.
               BeveragesMenuFragment_Retail.weighingScale.SetCallBack(this.this$0);
               this.this$0.mHandler_weight.postDelayed(this.this$0.CheckDateNotification, 5000L);
            }
         } else {
            BeveragesMenuFragment_Retail.weighingScale = new BLEController();
            BeveragesMenuFragment_Retail.weighingScale.SetContext(this.this$0);
            BeveragesMenuFragment_Retail.weighingScale.Initialize();
         }

         TextView priceView = (TextView)weightDialog.findViewById(R.id.price);
         ((TextView)weightDialog.findViewById(R.id.itemname)).setText(itemName);
         // The status is read again to decide whether the weight can be typed; with no status row,
         // the field's enabled state is left unchanged.
         Cursor connectionCursor = this.this$0.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
         if(connectionCursor.moveToFirst()) {
            // manual weight entry only while no scale is connected
            if(connectionCursor.getString(1).toString().equals("Connected")) {
               this.this$0.weightInput.setEnabled(false);
            } else {
               this.this$0.weightInput.setEnabled(true);
            }
         }

         // The text watcher and the rs_get click handler both get the price view and the shared
         // prices array. The close button's confirm handler, set next, receives priceView as its
         // tedamount, together with all the item fields and the menu position.
         this.this$0.weightInput.addTextChangedListener(new BeveragesMenuFragment_Retail$77$5(this, priceView, prices));
         ((LinearLayout)weightDialog.findViewById(R.id.rs_get)).setOnClickListener(new BeveragesMenuFragment_Retail$77$6(this, prices, priceView));
         ((Button)weightDialog.findViewById(R.id.close)).setOnClickListener(new BeveragesMenuFragment_Retail$77$7(this, priceView, weightDialog, itemName, prices, itmrs, id, stockqty, automaticresetvalue, itemTax, discType, discValue, unitType, taxValue, itemTax2, taxValue2, itemTax3, taxValue3, itemTax4, taxValue4, itemTax5, taxValue5, category, barcodeValue, position));
      }

   }
}
