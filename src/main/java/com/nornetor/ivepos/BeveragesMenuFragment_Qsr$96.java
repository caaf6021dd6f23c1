/*
 * Handles a tap on an item row in a menu list, reading the row's fields from the adapter's cursor
 * and then taking one of two paths based on unit_type. For "Unit" items it reloads the Items row
 * by name and copies each non-empty variant name/price pair into the variants_temp table through
 * the content provider. It then either opens a variant picker dialog or, when there are no
 * variants, adds the item straight away with unit_weight_on and one setstock_transfer per
 * storeList entry. For any other unit type it opens a weight dialog and sets up or reconnects the
 * static BLEController, using the Weighing_Scale_status and Weighing_Scale_name tables. It also
 * wires listeners that turn a weight or a typed amount into a price.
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

class BeveragesMenuFragment_Qsr$96 implements AdapterView.OnItemClickListener {
   final BeveragesMenuFragment_Qsr this$0;

    final BeveragesMenuFragment_Qsr fragment;
   BeveragesMenuFragment_Qsr$96(BeveragesMenuFragment_Qsr fragment) {
      this.this$0 = fragment;
        this.fragment = this.this$0;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
      // The adapter item is a Cursor already positioned on the tapped row. Its columns are looked
      // up by name here, while the second query below reads fixed column indexes.
      Cursor itemCursor = (Cursor)parent.getItemAtPosition(position);
      int _id = itemCursor.getInt(itemCursor.getColumnIndex("_id"));
      String itemName = itemCursor.getString(itemCursor.getColumnIndex("itemname"));
      float stockQuantity = itemCursor.getFloat(itemCursor.getColumnIndex("stockquan"));
      int resetValue = itemCursor.getInt(itemCursor.getColumnIndex("automaticstockresetvalue"));
      // The price is kept in a one-element array and the listeners built below receive the array
      // itself, so a write to price[0] by one of them is seen by every other holder.
      String[] price = new String[]{itemCursor.getString(itemCursor.getColumnIndex("price"))};
      String discType = itemCursor.getString(itemCursor.getColumnIndex("disc_type"));
      String discValue = itemCursor.getString(itemCursor.getColumnIndex("disc_value"));
      String unitType = itemCursor.getString(itemCursor.getColumnIndex("unit_type"));
      String itemTax = itemCursor.getString(itemCursor.getColumnIndex("itemtax"));
      String taxValue = itemCursor.getString(itemCursor.getColumnIndex("tax_value"));
      String itemTax2 = itemCursor.getString(itemCursor.getColumnIndex("itemtax2"));
      String taxValue2 = itemCursor.getString(itemCursor.getColumnIndex("tax_value2"));
      String itemTax3 = itemCursor.getString(itemCursor.getColumnIndex("itemtax3"));
      String taxValue3 = itemCursor.getString(itemCursor.getColumnIndex("tax_value3"));
      String itemTax4 = itemCursor.getString(itemCursor.getColumnIndex("itemtax4"));
      String taxValue4 = itemCursor.getString(itemCursor.getColumnIndex("tax_value4"));
      String itemTax5 = itemCursor.getString(itemCursor.getColumnIndex("itemtax5"));
      String taxValue5 = itemCursor.getString(itemCursor.getColumnIndex("tax_value5"));
      String category = itemCursor.getString(itemCursor.getColumnIndex("category"));
      String deptName = itemCursor.getString(itemCursor.getColumnIndex("dept_name"));
      String barcode = itemCursor.getString(itemCursor.getColumnIndex("barcode_value"));
      // Only the exact text "Unit" takes the variant path; any other value, including a different
      // case, opens the weight dialog.
      if (unitType.toString().equals("Unit")) {
         int variantCount = 0;
         // The item is looked up by name rather than by _id, so only the first matching row is
         // used. If nothing matches, variantCount stays 0 and the item is added directly.
         Cursor cursor = this.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(itemName)});
         if(cursor.moveToFirst()) {
            // Columns 38-47 hold up to five variant name/price pairs
            String variant1 = cursor.getString(38);
            String variantPrice1 = cursor.getString(39);
            String variant2 = cursor.getString(40);
            String variantPrice2 = cursor.getString(41);
            String variant3 = cursor.getString(42);
            String variantPrice3 = cursor.getString(43);
            String variant4 = cursor.getString(44);
            String variantPrice4 = cursor.getString(45);
            String variant5 = cursor.getString(46);
            String variantPrice5 = cursor.getString(47);
            // Each variant name is set on a TextView only so its text can be compared with ""
            // below; setText(null) leaves empty text, so a null column counts as empty.
            TextView txtname6 = new TextView(this.this$0);
            txtname6.setText(variant1);
            TextView txtname7 = new TextView(this.this$0);
            txtname7.setText(variant2);
            TextView txtname8 = new TextView(this.this$0);
            txtname8.setText(variant3);
            TextView txtname9 = new TextView(this.this$0);
            txtname9.setText(variant4);
            TextView txtname10 = new TextView(this.this$0);
            txtname10.setText(variant5);
            // One ContentValues object is reused for every insert. Each pair overwrites the vari1
            // and varprice1 keys, so each inserted row holds only the current variant.
            ContentValues cv2 = new ContentValues();
            this.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
            // variants_temp is cleared first so the picker lists only this item's variants. The
            // notifyChange that follows uses a hand-built delete URI so that observers of that
            // table are told.
            this.this$0.getContentResolver().delete(this.this$0.tableUri, null, null);
            this.this$0.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("variants_temp").appendQueryParameter("operation", "delete").appendQueryParameter("1", "1").build();
            this.this$0.getContentResolver().notifyChange(this.this$0.changeUri, null);
            if(!txtname6.getText().toString().equals("")) {
               ++variantCount;
               cv2.put("vari1", variant1);
               cv2.put("varprice1", variantPrice1);
               this.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
               // insert returns the new row's URI, which becomes changeUri and is announced right
               // away, once per added variant.
               this.this$0.changeUri = this.this$0.getContentResolver().insert(this.this$0.tableUri, cv2);
               this.this$0.getContentResolver().notifyChange(this.this$0.changeUri, null);
            }

            // Same step for the second pair. After all five checks, variantCount equals the number
            // of non-empty variant names, from 0 to 5.
            if(!txtname7.getText().toString().equals("")) {
               ++variantCount;
               cv2.put("vari1", variant2);
               cv2.put("varprice1", variantPrice2);
               this.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
               this.this$0.changeUri = this.this$0.getContentResolver().insert(this.this$0.tableUri, cv2);
               this.this$0.getContentResolver().notifyChange(this.this$0.changeUri, null);
            }

            if(!txtname8.getText().toString().equals("")) {
               ++variantCount;
               cv2.put("vari1", variant3);
               cv2.put("varprice1", variantPrice3);
               this.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
               this.this$0.changeUri = this.this$0.getContentResolver().insert(this.this$0.tableUri, cv2);
               this.this$0.getContentResolver().notifyChange(this.this$0.changeUri, null);
            }

            if(!txtname9.getText().toString().equals("")) {
               ++variantCount;
               cv2.put("vari1", variant4);
               cv2.put("varprice1", variantPrice4);
               this.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
               this.this$0.changeUri = this.this$0.getContentResolver().insert(this.this$0.tableUri, cv2);
               this.this$0.getContentResolver().notifyChange(this.this$0.changeUri, null);
            }

            if(!txtname10.getText().toString().equals("")) {
               ++variantCount;
               cv2.put("vari1", variant5);
               cv2.put("varprice1", variantPrice5);
               this.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
               this.this$0.changeUri = this.this$0.getContentResolver().insert(this.this$0.tableUri, cv2);
               this.this$0.getContentResolver().notifyChange(this.this$0.changeUri, null);
            }
         }

         cursor.close();
         // Example: an item with only variants A and B gives variantCount 2 and opens the picker.
         // With all five names empty the count is 0, and the item is added directly through
         // unit_weight_on.
         if(variantCount >= 1) {
            this.this$0.variantDialog = new Dialog(this.this$0, R.style.notitle);
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the
            // dialog opens.
            this.this$0.variantDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            this.this$0.variantDialog.setContentView(R.layout.dialog_spinnerlist_variants_home);
            this.this$0.variantDialog.show();
            ImageButton imageButton = (ImageButton)this.this$0.variantDialog.findViewById(R.id.btncancel);
            // The cancel button only closes the picker; nothing is added.
            imageButton.setOnClickListener(new BeveragesMenuFragment_Qsr$96$1(this));
            TextView textView2 = (TextView)this.this$0.variantDialog.findViewById(R.id.cust_name);
            textView2.setText(itemName);
            (this.this$0.new DownloadMusicfromInternet_variants()).execute(new Void[0]);
            ListView listView = (ListView)this.this$0.variantDialog.findViewById(R.id.listView5);
            // The listener receives the price array rather than price[0], so a variant price it
            // stores is shared with the other holders.
            listView.setOnItemClickListener(new BeveragesMenuFragment_Qsr$96$2(this, price, itemCursor, _id, itemName, stockQuantity, resetValue, itemTax, discType, discValue, unitType, taxValue, itemTax2, taxValue2, itemTax3, taxValue3, itemTax4, taxValue4, itemTax5, taxValue5, category, deptName, barcode));
         } else {
            // No variants: the item is added at the row's own price, and itemName is passed twice,
            // once as the third argument and again further on.
            this.this$0.unit_weight_on(itemCursor, _id, itemName, stockQuantity, resetValue, itemTax, price[0], discType, discValue, unitType, position, taxValue, itemTax2, taxValue2, itemTax3, taxValue3, itemTax4, taxValue4, itemTax5, taxValue5, category, itemName, deptName, barcode);

            // Runs setstock_transfer once with quantity "1" for each entry in storeList. An empty storeList
            // means no transfer.
            for(int i8 = 0; i8 < this.this$0.storeList.size(); ++i8) {
               this.this$0.setstock_transfer(itemName, "1", this.this$0.storeList.get(i8), "add_cart");
            }
         }
      } else {
         Dialog dialog;
         dialog = new Dialog(this.this$0, R.style.notitle);
         dialog.setContentView(R.layout.dialog_weight);
         // Tapping outside does not close the weight dialog.
         dialog.setCanceledOnTouchOutside(false);
         dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
         dialog.show();
         TextView inn = (TextView)dialog.findViewById(R.id.inn);
         inn.setText(this.this$0.currencySymbol);
         Button amount = (Button)dialog.findViewById(R.id.btncancel);
         amount.setOnClickListener(new BeveragesMenuFragment_Qsr$96$3(this, dialog));
         ImageButton act = (ImageButton)dialog.findViewById(R.id.weighing_scale_icon);
         act.setOnClickListener(new BeveragesMenuFragment_Qsr$96$4(this, dialog));
         // weightInput is a fragment field, so code elsewhere reaches this dialog's entry box
         // through it; opening another weight dialog replaces it.
         this.this$0.weightInput = (EditText)dialog.findViewById(R.id.displayweight);
         Cursor statusCursor = this.this$0.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
         if(statusCursor.moveToFirst()) {
            // The second column of the first status row decides the path. "Not Connected" creates
            // and initializes a new controller, while any other text reuses the existing static
            // controller and reconnects it to the saved scale name.
            if(statusCursor.getString(1).toString().equals("Not Connected")) {
               BeveragesMenuFragment_Qsr.weighingScale = new BLEController();
               BeveragesMenuFragment_Qsr.weighingScale.SetContext(this.this$0);
               BeveragesMenuFragment_Qsr.weighingScale.Initialize();
            } else {
               Cursor cursor2 = this.this$0.db.rawQuery("SELECT * FROM Weighing_Scale_name", null);
               if(cursor2.moveToFirst()) {
                  String scaleName = cursor2.getString(1);
                  // weighingScale must already exist here, because this branch does not create it.
                  BLEController controller = BeveragesMenuFragment_Qsr.weighingScale;
                  System.out.println("ssttaauuttss name " + scaleName);
                  controller.ConnectToDevice(scaleName, true);
               }

               // The callback is set even when no saved scale name is found. The fragment must
               // implement BLEControllerCallback, or the cast throws ClassCastException.
               BeveragesMenuFragment_Qsr.weighingScale.SetCallBack((BLEControllerCallback)this.this$0);
               // CheckDateNotification is posted to run once on mHandler_weight after 5000 ms.
               this.this$0.mHandler_weight.postDelayed(this.this$0.CheckDateNotification, 5000L);
            }
         } else {
            // An empty status table is handled the same way as "Not Connected".
            BeveragesMenuFragment_Qsr.weighingScale = new BLEController();
            BeveragesMenuFragment_Qsr.weighingScale.SetContext(this.this$0);
            BeveragesMenuFragment_Qsr.weighingScale.Initialize();
         }

         TextView amount1 = (TextView)dialog.findViewById(R.id.price);
         TextView dis = (TextView)dialog.findViewById(R.id.itemname);
         dis.setText(itemName);
         Cursor s_status = this.this$0.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
         // If the status table is empty, the enabled state of weightInput is left unchanged.
         if(s_status.moveToFirst()) {
            // Manual weight entry only while no scale is connected
            if(s_status.getString(1).toString().equals("Connected")) {
               this.this$0.weightInput.setEnabled(false);
            } else {
               this.this$0.weightInput.setEnabled(true);
            }
         }

         // Each text change in weightInput recomputes the amount from the current price[0].
         this.this$0.weightInput.addTextChangedListener(new BeveragesMenuFragment_Qsr$96$5(this, amount1, price));
         LinearLayout rsget = (LinearLayout)dialog.findViewById(R.id.rs_get);
         // Opens an amount entry dialog that works the weight back from a typed amount, using the
         // same price array and amount view.
         rsget.setOnClickListener(new BeveragesMenuFragment_Qsr$96$6(this, price, amount1));
         Button close = (Button)dialog.findViewById(R.id.close);
         // The confirm listener gets amount1 and the price array along with all the item fields
         // and the tapped position, so it sees the latest amount and price.
         BeveragesMenuFragment_Qsr$96$7 closeListener = new BeveragesMenuFragment_Qsr$96$7(this, amount1, dialog, itemName, price, itemCursor, _id, stockQuantity, resetValue, itemTax, discType, discValue, unitType, taxValue, itemTax2, taxValue2, itemTax3, taxValue3, itemTax4, taxValue4, itemTax5, taxValue5, category, deptName, barcode, position);
         close.setOnClickListener(closeListener);
      }

   }
}
