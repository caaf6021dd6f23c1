/*
 * Handles a tap on a menu item row: it reads the item's price, discount, five tax name and value
 * pairs, category and barcode from the tapped cursor row, then branches on unit_type. For "Unit"
 * items it rebuilds variants_temp from the non-empty variant columns (up to five). If any variant
 * exists, a variant dialog opens and its list listener receives all the item data; otherwise the
 * item goes straight to unit_weight_off and a stock transfer is recorded for each store. Any other
 * unit type opens a weight dialog whose behaviour depends on the weighing scale state stored in
 * Weighing_Scale_status. Shared state lives on the enclosing screen: db, tableUri, changeUri,
 * variantDialog, weightInput, mHandler_weight and the static weighingScale.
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

class BeveragesMenuFragment_Retail$78
	implements AdapterView.OnItemClickListener
{

	/**
	 * The enclosing screen. Its database handles, URIs, dialogs and helper methods are all reached
	 * through this field.
	 */
	final BeveragesMenuFragment_Retail this$0;

	BeveragesMenuFragment_Retail$78(BeveragesMenuFragment_Retail retail)
	{
		this$0 = retail;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long rowId)
	{
		// The adapter item is cast to a Cursor and read at the tapped row. The same cursor object
		// is passed on to the listeners and to unit_weight_off.
		Cursor values = (Cursor)adapterview.getItemAtPosition(position);
		int itemId = values.getInt(values.getColumnIndex("_id"));
		String itemName = values.getString(values.getColumnIndex("itemname"));
		System.out.println((new StringBuilder("Item name is ")).append(itemName).toString());
		values.getString(values.getColumnIndex("stockquan"));
		// The price is held in a one-element array, so every listener built below that receives
		// newPriceArr shares the same mutable slot.
		String newPriceArr[] = {
			values.getString(values.getColumnIndex("price"))
		};
		String discType = values.getString(values.getColumnIndex("disc_type"));
		String discValue = values.getString(values.getColumnIndex("disc_value"));
		String unitType = values.getString(values.getColumnIndex("unit_type"));
		String itemTax = values.getString(values.getColumnIndex("itemtax"));
		String taxValue = values.getString(values.getColumnIndex("tax_value"));
		String itemTax2 = values.getString(values.getColumnIndex("itemtax2"));
		String taxValue2 = values.getString(values.getColumnIndex("tax_value2"));
		String itemTax3 = values.getString(values.getColumnIndex("itemtax3"));
		String taxValue3 = values.getString(values.getColumnIndex("tax_value3"));
		String itemTax4 = values.getString(values.getColumnIndex("itemtax4"));
		String taxValue4 = values.getString(values.getColumnIndex("tax_value4"));
		String itemTax5 = values.getString(values.getColumnIndex("itemtax5"));
		String taxValue5 = values.getString(values.getColumnIndex("tax_value5"));
		String category = values.getString(values.getColumnIndex("category"));
		String barcodeValue = values.getString(values.getColumnIndex("barcode_value"));
		// Only the exact text "Unit" takes the variant path; every other unit_type value falls
		// through to the weight dialog.
		if(unitType.toString().equals("Unit"))
		{
			String variant1 = values.getString(values.getColumnIndex("variant1"));
			String variantPrice1 = values.getString(values.getColumnIndex("variant_price1"));
			String variant2 = values.getString(values.getColumnIndex("variant2"));
			String variantPrice2 = values.getString(values.getColumnIndex("variant_price2"));
			String variant3 = values.getString(values.getColumnIndex("variant3"));
			String variantPrice3 = values.getString(values.getColumnIndex("variant_price3"));
			String variant4 = values.getString(values.getColumnIndex("variant4"));
			String variantPrice4 = values.getString(values.getColumnIndex("variant_price4"));
			String variant5 = values.getString(values.getColumnIndex("variant5"));
			String variantPrice5 = values.getString(values.getColumnIndex("variant_price5"));
			// Each variant name is put into a TextView before the empty test. A null column sets
			// empty text, so a null variant and an empty one both count as absent.
			TextView variantView1 = new TextView(this$0);
			variantView1.setText(variant1);
			TextView variantView2 = new TextView(this$0);
			variantView2.setText(variant2);
			TextView variantView3 = new TextView(this$0);
			variantView3.setText(variant3);
			TextView variantView4 = new TextView(this$0);
			variantView4.setText(variant4);
			TextView variantView5 = new TextView(this$0);
			variantView5.setText(variant5);
			// One ContentValues is reused for every insert. Each put overwrites vari1 and
			// varprice1, so each inserted row carries exactly one variant and its price.
			ContentValues contentvalues = new ContentValues();
			// variants_temp is cleared directly on db before filling, so it holds only this item's
			// variants.
			this$0.db.delete("variants_temp", null, null);
			int variantCount = 0;
			// variantCount ends as the number of inserted rows. For example, if only variant1 and
			// variant3 are set, two rows are inserted and the count is 2.
			if(!variantView1.getText().toString().equals("") || !variantView2.getText().toString().equals("") || !variantView3.getText().toString().equals("") || !variantView4.getText().toString().equals("") || !variantView5.getText().toString().equals(""))
			{
				if(!variantView1.getText().toString().equals(""))
				{
					variantCount++;
					contentvalues.put("vari1", variant1);
					contentvalues.put("varprice1", variantPrice1);
					// Inserts go through the content provider rather than db, and notifyChange on
					// the returned row URI tells observers of that row.
					this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
					this$0.changeUri = this$0.getContentResolver().insert(this$0.tableUri, contentvalues);
					this$0.getContentResolver().notifyChange(this$0.changeUri, null);
				}
				if(!variantView2.getText().toString().equals(""))
				{
					variantCount++;
					contentvalues.put("vari1", variant2);
					contentvalues.put("varprice1", variantPrice2);
					this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
					this$0.changeUri = this$0.getContentResolver().insert(this$0.tableUri, contentvalues);
					this$0.getContentResolver().notifyChange(this$0.changeUri, null);
				}
				if(!variantView3.getText().toString().equals(""))
				{
					variantCount++;
					contentvalues.put("vari1", variant3);
					contentvalues.put("varprice1", variantPrice3);
					this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
					this$0.changeUri = this$0.getContentResolver().insert(this$0.tableUri, contentvalues);
					this$0.getContentResolver().notifyChange(this$0.changeUri, null);
				}
				if(!variantView4.getText().toString().equals(""))
				{
					variantCount++;
					contentvalues.put("vari1", variant4);
					contentvalues.put("varprice1", variantPrice4);
					this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
					this$0.changeUri = this$0.getContentResolver().insert(this$0.tableUri, contentvalues);
					this$0.getContentResolver().notifyChange(this$0.changeUri, null);
				}
				if(!variantView5.getText().toString().equals(""))
				{
					variantCount++;
					contentvalues.put("vari1", variant5);
					contentvalues.put("varprice1", variantPrice5);
					this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
					this$0.changeUri = this$0.getContentResolver().insert(this$0.tableUri, contentvalues);
					this$0.getContentResolver().notifyChange(this$0.changeUri, null);
				}
			}
			// A single variant is enough to open the chooser dialog; with zero variants the item
			// is added directly.
			if(variantCount >= 1)
			{
				// Let the user pick one of the item's variants
				this$0.variantDialog = new Dialog(this$0, R.style.notitle);
				this$0.variantDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				this$0.variantDialog.setContentView(R.layout.dialog_spinnerlist_variants_home);
				this$0.variantDialog.show();
				ImageButton imagebutton = (ImageButton)this$0.variantDialog.findViewById(R.id.btncancel);
				imagebutton.setOnClickListener(new BeveragesMenuFragment_Retail$78$1(this));
				((TextView)this$0.variantDialog.findViewById(R.id.cust_name)).setText(itemName);
				// The DownloadMusicfromInternet_variants task starts only after the dialog is
				// shown and before listView5 gets its listener.
				this$0.new DownloadMusicfromInternet_variants().execute(new Void[0]);
				ListView listview1 = (ListView)this$0.variantDialog.findViewById(R.id.listView5);
				listview1.setOnItemClickListener(new BeveragesMenuFragment_Retail$78$2(this, newPriceArr, values, itemId,
						itemName, itemTax, discType, discValue, unitType, taxValue, itemTax2, taxValue2, itemTax3,
						taxValue3, itemTax4, taxValue4, itemTax5, taxValue5, category, barcodeValue));
			} else
			{
				// itemName is passed twice and an empty string is passed in the slot after it;
				// position is forwarded too.
				this$0.unit_weight_off(values, itemId, itemName, itemTax, newPriceArr[0], discType, discValue, unitType, position, taxValue, itemTax2, taxValue2, itemTax3, taxValue3, itemTax4, 
						taxValue4, itemTax5, taxValue5, category, itemName, "", barcodeValue);
				// The stock transfer is repeated for every entry in storeList, with a quantity of "1" for
				// the single unit added.
				for(int j1 = 0; j1 < this$0.storeList.size(); j1++)
					this$0.setstock_transfer(itemName, "1", this$0.storeList.get(j1), "add_cart");

			}
		} else
		{
			// Items not sold by unit are entered by weight
			Dialog weightDialog = new Dialog(this$0, R.style.notitle);
			weightDialog.setContentView(R.layout.dialog_weight);
			// Touching outside cannot close the dialog, so only its own buttons end it.
			weightDialog.setCanceledOnTouchOutside(false);
			weightDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			weightDialog.show();
			((TextView)weightDialog.findViewById(R.id.inn)).setText(this$0.currencySymbol);
			Button button = (Button)weightDialog.findViewById(R.id.btncancel);
			button.setOnClickListener(new BeveragesMenuFragment_Retail$78$3(this, weightDialog));
			ImageButton scaleButton = (ImageButton)weightDialog.findViewById(R.id.weighing_scale_icon);
			scaleButton.setOnClickListener(new BeveragesMenuFragment_Retail$78$4(this, weightDialog));
			// The weight field is kept on the screen's field rather than in a local variable, so
			// code outside this method reaches the same EditText.
			this$0.weightInput = (EditText)weightDialog.findViewById(R.id.displayweight);
			// Column 1 of the first status row holds the scale status text. "Not Connected"
			// creates a fresh controller; any other value reconnects to the saved device name.
			Cursor statusCursor = this$0.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
			if(statusCursor.moveToFirst())
			{
				if(statusCursor.getString(1).toString().equals("Not Connected"))
				{
					// A new BLEController replaces any earlier one in the shared static field,
					// which every screen using weighingScale then sees.
					BeveragesMenuFragment_Retail.weighingScale = new BLEController();
					BeveragesMenuFragment_Retail.weighingScale.SetContext(this$0);
					BeveragesMenuFragment_Retail.weighingScale.Initialize();
				} else
				{
					Cursor nameCursor = this$0.db.rawQuery("SELECT * FROM Weighing_Scale_name", null);
					if(nameCursor.moveToFirst())
					{
						String scaleName = nameCursor.getString(1);
						System.out.println((new StringBuilder("ssttaauuttss name ")).append(scaleName).toString());
						BeveragesMenuFragment_Retail.weighingScale.ConnectToDevice(scaleName, true);
					}
					// The else branch uses the existing static controller, so weighingScale must already have
					// been created while the status read "Connected".
					BeveragesMenuFragment_Retail.weighingScale.SetCallBack(this$0);
					// The CheckDateNotification runnable is posted on mHandler_weight with a 5000
					// ms delay. It runs only on the connected path.
					this$0.mHandler_weight.postDelayed(this$0.CheckDateNotification, 5000L);
				}
			} else
			{
				// With no status row at all, the scale is set up exactly as in the "Not Connected"
				// case.
				BeveragesMenuFragment_Retail.weighingScale = new BLEController();
				BeveragesMenuFragment_Retail.weighingScale.SetContext(this$0);
				BeveragesMenuFragment_Retail.weighingScale.Initialize();
			}
			TextView priceView = (TextView)weightDialog.findViewById(R.id.price);
			TextView textview = (TextView)weightDialog.findViewById(R.id.itemname);
			textview.setText(itemName);
			// The status is read again. If there is no row, weightInput keeps whatever enabled
			// state it already had.
			Cursor statusCursor2 = this$0.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
			// Manual weight entry is disabled while a scale is connected
			if(statusCursor2.moveToFirst())
				if(statusCursor2.getString(1).toString().equals("Connected"))
					this$0.weightInput.setEnabled(false);
				else
					this$0.weightInput.setEnabled(true);
			// The watcher gets the price label and the shared price array, so weight edits are
			// priced against newPriceArr.
			this$0.weightInput.addTextChangedListener(new BeveragesMenuFragment_Retail$78$5(this, priceView, newPriceArr));
			LinearLayout layout = (LinearLayout)weightDialog.findViewById(R.id.rs_get);
			layout.setOnClickListener(new BeveragesMenuFragment_Retail$78$6(this, newPriceArr, priceView));
			Button button1 = (Button)weightDialog.findViewById(R.id.close);
			// The close button receives the full item data, the dialog and the tapped position, so
			// it can add the weighed item.
			button1.setOnClickListener(new BeveragesMenuFragment_Retail$78$7(this, priceView, weightDialog, itemName,
					newPriceArr, values, itemId, itemTax, discType, discValue, unitType, taxValue, itemTax2, taxValue2,
					itemTax3, taxValue3, itemTax4, taxValue4, itemTax5, taxValue5, category, barcodeValue, position));
		}
	}
}
