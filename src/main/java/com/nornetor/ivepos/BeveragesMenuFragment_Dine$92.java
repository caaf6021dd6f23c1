/*
 * Handles a tap on a menu item in the dine-in screen. It reads the tapped row's price, discount,
 * tax, category and barcode fields, then branches on unit_type. For "Unit" items it writes each
 * non-empty variant into variants_temp and either opens a variant picker dialog or adds the item
 * straight to the cart. For any other unit type it opens a weight dialog that connects a BLE
 * weighing scale and fills the price from the entered or measured weight. The later steps run in
 * the dialog listeners, which receive copies of these row values.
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

class BeveragesMenuFragment_Dine$92 implements AdapterView.OnItemClickListener {

    /**
     * Outer fragment whose database, content resolver, dialogs, scale handler and storeList this
     * listener reads and overwrites.
     */
    final BeveragesMenuFragment_Dine this$0;


    /**
     * Reads every needed column from the cursor row at position i before branching, so both paths
     * and all nested listeners get the same item data as final locals.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The adapter is cursor-backed, so the item at position i is the shared Cursor, already
        // moved to that row; the same cursor object is later handed to the nested listeners.
        Cursor cursor = (Cursor) adapterView.getItemAtPosition(i);
        final int i2 = cursor.getInt(cursor.getColumnIndex("_id"));
        final String string = cursor.getString(cursor.getColumnIndex("itemname"));
        System.out.println("Item name is " + string);
        // Held in a one-element array rather than a plain String so the same array object can be
        // passed to several nested listeners, which all see one shared slot.
        final String[] strArr = {cursor.getString(cursor.getColumnIndex("price"))};
        final String string3 = cursor.getString(cursor.getColumnIndex("disc_type"));
        final String string4 = cursor.getString(cursor.getColumnIndex("disc_value"));
        final String string5 = cursor.getString(cursor.getColumnIndex("unit_type"));
        final String string6 = cursor.getString(cursor.getColumnIndex("itemtax"));
        final String string7 = cursor.getString(cursor.getColumnIndex("tax_value"));
        final String string8 = cursor.getString(cursor.getColumnIndex("itemtax2"));
        final String string9 = cursor.getString(cursor.getColumnIndex("tax_value2"));
        final String string10 = cursor.getString(cursor.getColumnIndex("itemtax3"));
        final String string11 = cursor.getString(cursor.getColumnIndex("tax_value3"));
        final String string12 = cursor.getString(cursor.getColumnIndex("itemtax4"));
        final String string13 = cursor.getString(cursor.getColumnIndex("tax_value4"));
        final String string14 = cursor.getString(cursor.getColumnIndex("itemtax5"));
        final String string15 = cursor.getString(cursor.getColumnIndex("tax_value5"));
        String string16 = cursor.getString(cursor.getColumnIndex("category"));
        String string17 = cursor.getString(cursor.getColumnIndex("dept_name"));
        String string18 = cursor.getString(cursor.getColumnIndex("barcode_value"));
        if (string5.toString().equals("Unit")) {
            String string19 = cursor.getString(cursor.getColumnIndex("variant1"));
            final String string20 = cursor.getString(cursor.getColumnIndex("variant_price1"));
            final String string21 = cursor.getString(cursor.getColumnIndex("variant2"));
            final String string22 = cursor.getString(cursor.getColumnIndex("variant_price2"));
            final String string23 = cursor.getString(cursor.getColumnIndex("variant3"));
            final String string24 = cursor.getString(cursor.getColumnIndex("variant_price3"));
            final String string25 = cursor.getString(cursor.getColumnIndex("variant4"));
            final String string26 = cursor.getString(cursor.getColumnIndex("variant_price4"));
            final String string27 = cursor.getString(cursor.getColumnIndex("variant5"));
            final String string28 = cursor.getString(cursor.getColumnIndex("variant_price5"));
            // These TextViews only hold the variant names for the emptiness checks below. TextView
            // turns a null text into an empty one, so a null variant column counts as empty just
            // like "".
            TextView variant1 = new TextView(this$0);
            variant1.setText(string19);
            TextView variant2 = new TextView(this$0);
            variant2.setText(string21);
            TextView variant3 = new TextView(this$0);
            variant3.setText(string23);
            TextView variant4 = new TextView(this$0);
            variant4.setText(string25);
            TextView variant5 = new TextView(this$0);
            variant5.setText(string27);
            // One ContentValues is reused for every insert. Each block overwrites the same two
            // keys, vari1 and varprice1, so each row carries only the current variant's name and
            // price.
            ContentValues contentValues = new ContentValues();
            // Clears variants_temp before inserting, so the table holds only the variants of the
            // item just tapped.
            this$0.db.delete("variants_temp", null, null);
            int i3 = 0;
            // Each non-empty variant is written to variants_temp and counted
            if (!(variant1.getText().toString().equals("") && variant2.getText().toString().equals("") && variant3.getText().toString().equals("") && variant4.getText().toString().equals("") && variant5.getText().toString().equals(""))) {
                if (!variant1.getText().toString().equals("")) {
                    i3 = 0 + 1;
                    contentValues.put("vari1", string19);
                    contentValues.put("varprice1", string20);
                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine = this$0;
                    // tableUri and changeUri are fields on the fragment and are overwritten on
                    // each insert. notifyChange is sent for the URI that insert returned.
                    beveragesMenuFragment_Dine.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                    beveragesMenuFragment_Dine.changeUri = beveragesMenuFragment_Dine.getContentResolver().insert(this$0.tableUri, contentValues);
                    this$0.getContentResolver().notifyChange(this$0.changeUri, null);
                }
                if (!variant2.getText().toString().equals("")) {
                    i3++;
                    contentValues.put("vari1", string21);
                    contentValues.put("varprice1", string22);
                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine2 = this$0;
                    beveragesMenuFragment_Dine2.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                    beveragesMenuFragment_Dine2.changeUri = beveragesMenuFragment_Dine2.getContentResolver().insert(this$0.tableUri, contentValues);
                    this$0.getContentResolver().notifyChange(this$0.changeUri, null);
                }
                if (!variant3.getText().toString().equals("")) {
                    i3++;
                    contentValues.put("vari1", string23);
                    contentValues.put("varprice1", string24);
                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine3 = this$0;
                    beveragesMenuFragment_Dine3.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                    beveragesMenuFragment_Dine3.changeUri = beveragesMenuFragment_Dine3.getContentResolver().insert(this$0.tableUri, contentValues);
                    this$0.getContentResolver().notifyChange(this$0.changeUri, null);
                }
                if (!variant4.getText().toString().equals("")) {
                    i3++;
                    contentValues.put("vari1", string25);
                    contentValues.put("varprice1", string26);
                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine4 = this$0;
                    beveragesMenuFragment_Dine4.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                    beveragesMenuFragment_Dine4.changeUri = beveragesMenuFragment_Dine4.getContentResolver().insert(this$0.tableUri, contentValues);
                    this$0.getContentResolver().notifyChange(this$0.changeUri, null);
                }
                if (!variant5.getText().toString().equals("")) {
                    i3++;
                    contentValues.put("vari1", string27);
                    contentValues.put("varprice1", string28);
                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine5 = this$0;
                    beveragesMenuFragment_Dine5.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                    beveragesMenuFragment_Dine5.changeUri = beveragesMenuFragment_Dine5.getContentResolver().insert(this$0.tableUri, contentValues);
                    this$0.getContentResolver().notifyChange(this$0.changeUri, null);
                }
            }
            // i3 is the number of non-empty variants. For example, variants "Small", "", "Large",
            // "", "" give i3 = 2 and open the picker. If all five are empty, i3 stays 0 and the
            // item is added directly.
            if (i3 >= 1) {
                BeveragesMenuFragment_Dine beveragesMenuFragment_Dine6 = this$0;
                // The dialog is stored on the fragment so the cancel and list listeners created
                // below can reach and dismiss it.
                beveragesMenuFragment_Dine6.variantDialog = new Dialog(beveragesMenuFragment_Dine6, R.style.notitle);
                // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the soft keyboard hidden when the dialog opens.
                this$0.variantDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                this$0.variantDialog.setContentView(R.layout.dialog_spinnerlist_variants_home);
                this$0.variantDialog.show();
                ((ImageButton) this$0.variantDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Dine$92$1(this));
                ((TextView) this$0.variantDialog.findViewById(R.id.cust_name)).setText(string);
                // Started only after the dialog is shown and after all variant rows have been
                // inserted into variants_temp.
                this$0.new DownloadMusicfromInternet_variants().execute(new Void[0]);
                ((ListView) this$0.variantDialog.findViewById(R.id.listView5)).setOnItemClickListener(new BeveragesMenuFragment_Dine$92$2(this, strArr, cursor, i2,
                        string, string6, string3, string4, string5, string7, string8, string9, string10, string11,
                        string12, string13, string14, string15, string16, string17, string18));
            } else {
                BeveragesMenuFragment_Dine beveragesMenuFragment_Dine7 = this$0;
                // Direct add for a unit item with no variants. The item name is passed twice, the
                // base price comes from strArr[0], and i is the tapped list position.
                beveragesMenuFragment_Dine7.unit_weight_off(cursor, i2, string, string6, strArr[0], string3, string4, string5, i, string7, string8, string9, string10, string11, string12, string13, string14, string15, string16, string, string17, string18);
                // Calls setstock_transfer with quantity "1" once for each entry in storeList, so storeList must
                // already hold the entries for this item when the loop runs.
                for (int i5 = 0; i5 < this$0.storeList.size(); i5++) {
                    BeveragesMenuFragment_Dine beveragesMenuFragment_Dine8 = this$0;
                    beveragesMenuFragment_Dine8.setstock_transfer(string, "1", beveragesMenuFragment_Dine8.storeList.get(i5), "add_cart");
                }
            }
        } else {
            // Weight path for every unit_type other than "Unit". Touching outside does not close
            // this dialog, so it is left only through its own buttons.
            final Dialog dialog = new Dialog(this$0, R.style.notitle);
            dialog.setContentView(R.layout.dialog_weight);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.show();
            ((TextView) dialog.findViewById(R.id.inn)).setText(this$0.currencySymbol);
            ((Button) dialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Dine$92$3(this, dialog));
            ((ImageButton) dialog.findViewById(R.id.weighing_scale_icon)).setOnClickListener(new BeveragesMenuFragment_Dine$92$4(this, dialog));
            // weightInput is reassigned on every click, so the scale callbacks write into the field of the
            // most recently opened dialog.
            this$0.weightInput = (EditText) dialog.findViewById(R.id.displayweight);
            // Scale state is read from column 1 of the first row of Weighing_Scale_status. If the
            // table is empty, a new controller is created, the same as for "Not Connected".
            Cursor rawQuery = this$0.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
            if (rawQuery.moveToFirst()) {
                // Only the exact text "Not Connected" builds a new controller. Any other value is
                // treated as connected and reuses the existing weighingScale.
                if (rawQuery.getString(1).toString().equals("Not Connected")) {
                    BeveragesMenuFragment_Dine.weighingScale = new BLEController();
                    BeveragesMenuFragment_Dine.weighingScale.SetContext(this$0);
                    BeveragesMenuFragment_Dine.weighingScale.Initialize();
                } else {
                    // The device name is taken from column 1 of the first Weighing_Scale_name row.
                    // With no row, no connection is attempted, but the callback and the delayed
                    // check below are still set up.
                    Cursor rawQuery2 = this$0.db.rawQuery("SELECT * FROM Weighing_Scale_name", null);
                    if (rawQuery2.moveToFirst()) {
                        String scaleName = rawQuery2.getString(1);
                        BLEController controller = BeveragesMenuFragment_Dine.weighingScale;
                        System.out.println("ssttaauuttss name " + scaleName);
                        controller.ConnectToDevice(scaleName, true);
                    }
                    // The fragment itself is the scale callback, so it must implement
                    // BLEControllerCallback or this cast throws ClassCastException.
                    BeveragesMenuFragment_Dine.weighingScale.SetCallBack((BLEControllerCallback) this$0);
                    // Runs the fragment's CheckDateNotification runnable 5000 ms later on
                    // mHandler_weight.
                    this$0.mHandler_weight.postDelayed(this$0.CheckDateNotification, 5000);
                }
            } else {
                BeveragesMenuFragment_Dine.weighingScale = new BLEController();
                BeveragesMenuFragment_Dine.weighingScale.SetContext(this$0);
                BeveragesMenuFragment_Dine.weighingScale.Initialize();
            }
            final TextView textView = (TextView) dialog.findViewById(R.id.price);
            ((TextView) dialog.findViewById(R.id.itemname)).setText(string);
            // The status is read again to set the weight field. Only "Connected" disables manual
            // typing, so the scale fills the value. Any other status leaves it editable. An empty
            // table leaves the field's state unchanged.
            Cursor rawQuery3 = this$0.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
            if (rawQuery3.moveToFirst()) {
                if (rawQuery3.getString(1).toString().equals("Connected")) {
                    this$0.weightInput.setEnabled(false);
                } else {
                    this$0.weightInput.setEnabled(true);
                }
            }
            final String[] strArr2 = strArr;
            // The watcher gets the price TextView and the shared price array, so edits to the
            // weight field can update the displayed price.
            this$0.weightInput.addTextChangedListener(new BeveragesMenuFragment_Dine$92$5(this, textView, strArr2));
            ((LinearLayout) dialog.findViewById(R.id.rs_get)).setOnClickListener(new BeveragesMenuFragment_Dine$92$6(this, strArr2, textView));
            ((Button) dialog.findViewById(R.id.close)).setOnClickListener(new BeveragesMenuFragment_Dine$92$7(this, textView, dialog, string, strArr2,
                    cursor, i2, string6, string3, string4, string5, string7, string8, string9, string10, string11,
                    string12, string13, string14, string15, string16, string17, string18, i));
        }
    }

    /**
     * Binds this listener to the fragment whose item list it serves.
     */
    BeveragesMenuFragment_Dine$92(BeveragesMenuFragment_Dine beveragesMenuFragment_Dine) {
        this.this$0 = beveragesMenuFragment_Dine;
    }
}
