/*
 * Handles a tap on a menu item row by adding that item to the order, with a path chosen by the
 * row's unit type. An item whose unit type is "Unit" is added at once through unit_weight_off. If
 * the row carries any of five variant names, a variant-picker dialog opens first, and the names
 * are staged in the variants_temp table for it. Every other unit type opens a weight dialog. That
 * dialog prepares the shared static weighingScale controller according to the
 * Weighing_Scale_status table and turns the entered weight into a price. On close it runs the same
 * variant-or-direct add. The one-element price array is shared by all the anonymous listeners, so
 * a chosen variant's price replaces the row price for the steps after it.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Item-click listener bound to one BeveragesMenuFragment_Qsr instance, whose database, dialogs,
 * fields and order methods every callback below uses.
 */
class BeveragesMenuFragment_Qsr$97 implements AdapterView.OnItemClickListener
{
	/**
	 * Also serves as the Context for every Dialog, TextView and Toast created here.
	 */
	final BeveragesMenuFragment_Qsr fragment;

    final BeveragesMenuFragment_Qsr this$0;
	BeveragesMenuFragment_Qsr$97( BeveragesMenuFragment_Qsr menuFragment)
	{
		this.fragment = menuFragment;
        // Assigned after fragment, so both fields hold the same instance.
        this.this$0 = fragment;
	}

	public void onItemClick(AdapterView parent, View itemView, final int position, long rowId)
	{
		// The cast requires the list adapter to return a Cursor positioned on the tapped row, so
		// the column reads below take this item's values; the inner listeners also capture this
		// cursor.
		final Cursor itemCursor = (Cursor)parent.getItemAtPosition(position);
		final int itemId = itemCursor.getInt(itemCursor.getColumnIndex("_id"));
		final String itemName = itemCursor.getString(itemCursor.getColumnIndex("itemname"));
		System.out.println("Item name is " + itemName);
		// Kept in a one-element array because anonymous listeners can only capture final locals,
		// yet the variant click must replace this price and the weight watcher and rs_get handler
		// must read the current value.
		final String[] price = new String[1];
		price[0] = itemCursor.getString(itemCursor.getColumnIndex("price"));
		final String discType = itemCursor.getString(itemCursor.getColumnIndex("disc_type"));
		final String discvalue = itemCursor.getString(itemCursor.getColumnIndex("disc_value"));
		final String unitType = itemCursor.getString(itemCursor.getColumnIndex("unit_type"));
		final String itemTax = itemCursor.getString(itemCursor.getColumnIndex("itemtax"));
		final String taxValue = itemCursor.getString(itemCursor.getColumnIndex("tax_value"));
		final String itemTax2 = itemCursor.getString(itemCursor.getColumnIndex("itemtax2"));
		final String taxValue2 = itemCursor.getString(itemCursor.getColumnIndex("tax_value2"));
		final String itemTax3 = itemCursor.getString(itemCursor.getColumnIndex("itemtax3"));
		final String taxValue3 = itemCursor.getString(itemCursor.getColumnIndex("tax_value3"));
		final String itemTax4 = itemCursor.getString(itemCursor.getColumnIndex("itemtax4"));
		final String taxValue4 = itemCursor.getString(itemCursor.getColumnIndex("tax_value4"));
		final String itemTax5 = itemCursor.getString(itemCursor.getColumnIndex("itemtax5"));
		final String taxValue5 = itemCursor.getString(itemCursor.getColumnIndex("tax_value5"));
		final String category = itemCursor.getString(itemCursor.getColumnIndex("category"));
		final String deptName = itemCursor.getString(itemCursor.getColumnIndex("dept_name"));
		final String barcode = itemCursor.getString(itemCursor.getColumnIndex("barcode_value"));

		// Only the exact text "Unit" takes the piece path; any other unit type, including a
		// different letter case, falls to the weight dialog.
		if (unitType.toString().equals("Unit")) {
			String variant1 = itemCursor.getString(itemCursor.getColumnIndex("variant1"));
			String variantPrice1 = itemCursor.getString(itemCursor.getColumnIndex("variant_price1"));
			String variant2 = itemCursor.getString(itemCursor.getColumnIndex("variant2"));
			String variantPrice2 = itemCursor.getString(itemCursor.getColumnIndex("variant_price2"));
			String variant3 = itemCursor.getString(itemCursor.getColumnIndex("variant3"));
			String variantPrice3 = itemCursor.getString(itemCursor.getColumnIndex("variant_price3"));
			String variant4 = itemCursor.getString(itemCursor.getColumnIndex("variant4"));
			String variantPrice4 = itemCursor.getString(itemCursor.getColumnIndex("variant_price4"));
			String variant5 = itemCursor.getString(itemCursor.getColumnIndex("variant5"));
			String variantPrice5 = itemCursor.getString(itemCursor.getColumnIndex("variant_price5"));
			// Each variant name goes through a TextView because setText treats null as empty text,
			// so a NULL column and an empty string both count as no variant in the checks below.
			TextView variantView1 = new TextView(fragment);
			variantView1.setText(variant1);
			TextView variantView2 = new TextView(fragment);
			variantView2.setText(variant2);
			TextView variantView3 = new TextView(fragment);
			variantView3.setText(variant3);
			TextView variantView4 = new TextView(fragment);
			variantView4.setText(variant4);
			TextView variantView5 = new TextView(fragment);
			variantView5.setText(variant5);
			int variantCount = 0;
			// One ContentValues is reused for all five slots: each put overwrites the same two
			// keys, so every insert writes exactly one row holding the current slot's name and
			// price.
			ContentValues variantValues = new ContentValues();
			// Clearing variants_temp first means the picker lists only this item's variants, never
			// rows left from an earlier tap.
			fragment.db.delete("variants_temp", null, null);
			// When all five are empty the count stays 0; otherwise slot 1 is checked here and
			// slots 2 to 5 by the independent ifs below, each non-empty slot adding one row and
			// one count.
			if ((variantView1.getText().toString().equals("")) && (variantView2.getText().toString().equals("")) && (variantView3.getText().toString().equals("")) && (variantView4.getText().toString().equals(""))
					&& (variantView5.getText().toString().equals(""))) {
				variantCount = 0;
			} else if (!variantView1.getText().toString().equals("")) {
				variantCount++;
				variantValues.put("vari1", variant1);
				variantValues.put("varprice1", variantPrice1);
				// Inserting through the content resolver at StubProviderApp's variants_temp path
				// and then notifying on the returned Uri lets observers of that Uri see the new
				// row; the weight path's close handler writes the same table straight through db
				// instead.
				fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
				fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, variantValues);
				fragment.getContentResolver().notifyChange(fragment.changeUri, null);
			}
			if (!variantView2.getText().toString().equals("")) {
				variantCount++;
				variantValues.put("vari1", variant2);
				variantValues.put("varprice1", variantPrice2);
				fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
				fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, variantValues);
				fragment.getContentResolver().notifyChange(fragment.changeUri, null);
			}
			if (!variantView3.getText().toString().equals("")) {
				variantCount++;
				variantValues.put("vari1", variant3);
				variantValues.put("varprice1", variantPrice3);
				fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
				fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, variantValues);
				fragment.getContentResolver().notifyChange(fragment.changeUri, null);
			}
			if (!variantView4.getText().toString().equals("")) {
				variantCount++;
				variantValues.put("vari1", variant4);
				variantValues.put("varprice1", variantPrice4);
				fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
				fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, variantValues);
				fragment.getContentResolver().notifyChange(fragment.changeUri, null);
			}
			if (!variantView5.getText().toString().equals("")) {
				variantCount++;
				variantValues.put("vari1", variant5);
				variantValues.put("varprice1", variantPrice5);
				fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
				fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, variantValues);
				fragment.getContentResolver().notifyChange(fragment.changeUri, null);
			}
			// Example: variants in slots 1 and 3 give a count of 2, so the picker opens; a count
			// of 0 adds the item directly.
			if (variantCount >= 1) {
				// Stored on the fragment so the cancel and list handlers below dismiss the same
				// dialog instance.
				fragment.variantDialog = new Dialog(fragment, R.style.notitle);
				fragment.variantDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				fragment.variantDialog.setContentView(R.layout.dialog_spinnerlist_variants_home);
				fragment.variantDialog.show();
				((ImageButton) fragment.variantDialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View cancelView) {
						fragment.closeKeyboard();
						fragment.variantDialog.dismiss();
					}
				});
				TextView custNameView = (TextView) fragment.variantDialog.findViewById(R.id.cust_name);
				custNameView.setText(itemName);
				fragment.new DownloadMusicfromInternet_variants().execute(new Void[0]);
				((ListView) fragment.variantDialog.findViewById(R.id.listView5)).setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					public void onItemClick(AdapterView variantList, View variantView, int variantPosition, long variantRowId) {
						// j is the 1-based row in the picker, passed where the no-variant path
						// passes the menu position; tapping the first variant passes 1.
						int j = variantPosition + 1;
						String variantName = ((TextView) variantView.findViewById(R.id.var_name)).getText().toString();
						// itemId is concatenated as an int while the variant name is bound as an
						// argument; if no variants_price row matches, price[0] keeps the row price
						// or any price chosen earlier.
						Cursor variantCursor = fragment.db.rawQuery("SELECT * FROM variants_price WHERE itemid=" + itemId + " AND variant_name=?", new String[]{variantName});
						if (variantCursor.moveToFirst()) {
							price[0] = variantCursor.getString(variantCursor.getColumnIndex("itemprice"));
						}
						// itemName is passed twice, as the third and the twentieth argument, the
						// same in every unit_weight_off call here.
						fragment.unit_weight_off(itemCursor, itemId, itemName, itemTax, price[0], discType, discvalue, unitType, j, taxValue, itemTax2, taxValue2, itemTax3, taxValue3, itemTax4, taxValue4, itemTax5, taxValue5, category, itemName, deptName, barcode);
						fragment.variantDialog.dismiss();
						// Called once for each entry in storeList, each time with quantity "1".
						for(int i=0;i< fragment.storeList.size();i++){
							fragment.setstock_transfer(itemName,"1", fragment.storeList.get(i), "add_cart");
						}
					}
				});
			} else {
				// With no variants the tapped menu position goes in the slot that the picker path
				// fills with a 1-based variant index.
				fragment.unit_weight_off(itemCursor, itemId, itemName, itemTax, price[0], discType, discvalue, unitType, position, taxValue, itemTax2, taxValue2, itemTax3, taxValue3, itemTax4, taxValue4, itemTax5, taxValue5, category, itemName, deptName, barcode);
				for(int i=0;i< fragment.storeList.size();i++){
					fragment.setstock_transfer(itemName,"1", fragment.storeList.get(i), "add_cart");
				}
			}
		}
		else {
			// setCanceledOnTouchOutside(false) keeps the dialog open on outside taps, so it closes
			// only through its cancel or close buttons or the back key.
			final Dialog weightDialog = new Dialog(fragment, R.style.notitle);
			weightDialog.setContentView(R.layout.dialog_weight);
			weightDialog.setCanceledOnTouchOutside(false);
			weightDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			weightDialog.show();
			((TextView) weightDialog.findViewById(R.id.inn)).setText(fragment.currencySymbol);
			((Button) weightDialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View cancelView) {
					fragment.closeKeyboard();
					weightDialog.dismiss();
				}
			});
			((ImageButton)weightDialog.findViewById(R.id.weighing_scale_icon)).setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View view)
				{
					// Resets the fragment's scale read counters and stops both the pending
					// CheckDateNotification post and currentTimeThread before the connection is
					// checked again.
					fragment.string_length_value = 0;
					fragment.string_length = 0;
					fragment.mHandler_weight.removeCallbacks(fragment.CheckDateNotification);
					fragment.currentTimeThread.interrupt();

					// weighingScale is static on the fragment class, so it outlives each dialog;
					// it is disconnected only when it currently holds a device.
					if(BeveragesMenuFragment_Qsr.weighingScale.mDevice!= null) {
						BeveragesMenuFragment_Qsr.weighingScale.disconnectDeviceF();
					}
					// Column 1 of the first Weighing_Scale_status row holds the status text; an
					// empty table means this tap does nothing past the resets above.
					Cursor statusCursor = fragment.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
					if (statusCursor.moveToFirst())
					{
						String status = statusCursor.getString(1).toString();
						// Only "Not Connected" starts scanLeDevice2 with this view and dialog;
						// "Connected" just reports, and any other text does nothing.
						if (status.equals("Not Connected")) {
							Toast.makeText(fragment, "Not Connected...please try again", Toast.LENGTH_LONG).show();
							fragment.scanLeDevice2(true, view, weightDialog);
						} else if (status.equals("Connected")) {
							Toast.makeText(fragment, "Scale Already Connected", Toast.LENGTH_LONG).show();
						}
					}
				}
			});
			// Stored on the fragment so the watcher, the rs_get and close handlers and the
			// fragment's own methods all use this dialog's EditText.
			fragment.weightInput = ((EditText) weightDialog.findViewById(R.id.displayweight));
			// A missing status row or "Not Connected" builds and initialises a fresh controller.
			// Any other status reconnects using the stored device name, registers the fragment as
			// the callback and schedules CheckDateNotification 5000 ms later.
			Cursor cc5 = fragment.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
			if (cc5.moveToFirst())
			{
				String scaleStatus = cc5.getString(1).toString();
				if (scaleStatus.toString().equals("Not Connected")) {
					BeveragesMenuFragment_Qsr.weighingScale = new BLEController();
					BeveragesMenuFragment_Qsr.weighingScale.SetContext(fragment);
					BeveragesMenuFragment_Qsr.weighingScale.Initialize();
				} else {
					// Column 1 of the first Weighing_Scale_name row is the device name passed to
					// ConnectToDevice; with an empty table the connect is skipped, but the
					// callback and the delayed post still happen.
					cc5 = fragment.db.rawQuery("SELECT * FROM Weighing_Scale_name", null);
					if (cc5.moveToFirst())
					{
						String str333 = cc5.getString(1);
						BLEController tempLike = BeveragesMenuFragment_Qsr.weighingScale;
						System.out.println("ssttaauuttss name "+str333);
						tempLike.ConnectToDevice(str333, true);
					}
					// The cast requires the fragment to implement BLEControllerCallback, otherwise
					// a ClassCastException is thrown here.
					BeveragesMenuFragment_Qsr.weighingScale.SetCallBack((BLEControllerCallback) fragment);
					fragment.mHandler_weight.postDelayed(fragment.CheckDateNotification, 5000L);
				}
			}
			else{
				BeveragesMenuFragment_Qsr.weighingScale = new BLEController();
				BeveragesMenuFragment_Qsr.weighingScale.SetContext(fragment);
				BeveragesMenuFragment_Qsr.weighingScale.Initialize();
			}
			final TextView priceView = (TextView) weightDialog.findViewById(R.id.price);
			final TextView itemNameView = (TextView) weightDialog.findViewById(R.id.itemname);
			itemNameView.setText(itemName);
			// The weight field is locked while the status reads "Connected" and editable for any
			// other status; with no status row its enabled state stays as the layout sets it.
			Cursor cc = fragment.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
			if (cc.moveToFirst())
			{
				String scaleStatus = cc.getString(1).toString();
				if (scaleStatus.toString().equals("Connected")) {
					fragment.weightInput.setEnabled(false);
				} else {
					fragment.weightInput.setEnabled(true);
				}
			}

			fragment.weightInput.addTextChangedListener(new TextWatcher()
			{
				public void afterTextChanged(Editable weightText)
				{
					// Empty text shows price[0] unchanged. Text that Float.valueOf cannot parse,
					// such as "-----" or a lone ".", shows 0.00.
					if (weightText.length() != 0)
					{
						try {
							// price is per kg, the weight is in kg as the scale reads it
							float unitPrice = Float.valueOf(price[0]).floatValue();
							float weight = Float.valueOf(fragment.weightInput.getText().toString()).floatValue();
							// For example, a price of 200 and a weight of 0.25 gives 50.0, rounded
							// to 2 places.
							fragment.quantity = (weight * unitPrice);
							// The rounded product stays in fragment.quantity after the dialog
							// closes, until the next change overwrites it.
							fragment.quantity = fragment.round(fragment.quantity, 2);
							priceView.setText(fragment.quantity + "");
						} catch (NumberFormatException e) {
							priceView.setText("0.00");
						}
					}
					else {
						priceView.setText(price[0]);
					}
				}

				public void beforeTextChanged(CharSequence text, int start, int count, int after)
				{
				}

				public void onTextChanged(CharSequence text, int start, int before, int count)
				{
				}
			});
			((LinearLayout)weightDialog.findViewById(R.id.rs_get)).setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View view)
				{
					// rs_get_flag steps 0 or 1 to 2, then 3, then 4, then back to 0, one step per
					// tap. The tag records the look to apply below: 1 when the flag becomes 2 or
					// 0, 3 when it becomes 3, and 4 when it becomes 4.
					if ((fragment.rs_get_flag == 0) || (fragment.rs_get_flag == 1)) {
						// Each setText("") fires the watcher's empty branch, which writes price[0]
						// into priceView.
						fragment.weightInput.setText("");
						view.setTag(Integer.valueOf(1));
						fragment.rs_get_flag = 2;
					} else if (fragment.rs_get_flag == 2) {
						priceView.setText("0.00");
						fragment.weightInput.setText("");
						view.setTag(Integer.valueOf(3));
						fragment.rs_get_flag = 3;
					} else if (fragment.rs_get_flag == 3) {
						priceView.setText("0.00");
						fragment.weightInput.setText("");
						view.setTag(Integer.valueOf(4));
						fragment.rs_get_flag = 4;
					} else if (fragment.rs_get_flag == 4) {
						priceView.setText(price[0]);
						fragment.weightInput.setText("");
						view.setTag(Integer.valueOf(1));
						fragment.rs_get_flag = 0;
					}
					// Tag 1 locks the field and shows the red marker, while tag 3 relabels the
					// control Get, unlocks the field and shows the locked marker. Tag 4 changes
					// neither the field nor the marker, so the tag-3 look stays until the next
					// tap.
					if (Integer.valueOf(1).equals(view.getTag()) || Integer.valueOf(2).equals(view.getTag())) {
						fragment.weightInput.setEnabled(false);
						view.setForeground(fragment.getResources().getDrawable(R.drawable.oval_red));
					} else if (Integer.valueOf(3).equals(view.getTag())) {
						((TextView) view.findViewById(R.id.rs_get_text)).setText("Get");
						fragment.weightInput.setEnabled(true);
						view.setForeground(fragment.getResources().getDrawable(R.drawable.oval_locked));
					}
				}
			});
			((Button) weightDialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View view) {
					// The close button needs a status row: with an empty Weighing_Scale_status
					// table the tap does nothing at all.
					Cursor cc = fragment.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
					if (cc.moveToFirst()) {
						String str = cc.getString(1);
						// Only these three exact texts count as no weight, for example the 0.00
						// shown after a failed parse.
						if ((priceView.getText().toString().equals("0.00"))||(priceView.getText().toString().equals("0.0"))||(priceView.getText().toString().equals("0"))) {
							Toast.makeText(fragment, "Enter weight", Toast.LENGTH_LONG).show();
						}
						else {
							// Weight text containing any hyphen, including the "-----" placeholder
							// and negative numbers, is refused; an unconnected scale only gives a
							// warning, and the add still goes ahead.
							if ((!fragment.weightInput.getText().toString().equals("-----")) && (!fragment.weightInput.getText().toString().contains("-"))) {
								if (str.toString().equals("Not Connected")) {
									Toast.makeText(fragment, "Weighing Scale not connected", Toast.LENGTH_LONG).show();
								}
								weightDialog.dismiss();
								int i = 0;
								// Variants are re-read from Items by name at fixed column
								// positions rather than from the tapped row; if several items
								// share the name the first row returned is used, and if none
								// matches i stays 0 and the item is added directly.
								Cursor MSQQueryResult = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{itemName});
								if (MSQQueryResult.moveToFirst())
								{
									// columns 38-47 hold the five variant name/price pairs
									String variant1 = MSQQueryResult.getString(38);
									String variantPrice1 = MSQQueryResult.getString(39);
									String variant2 = MSQQueryResult.getString(40);
									String variantPrice2 = MSQQueryResult.getString(41);
									String variant3 = MSQQueryResult.getString(42);
									String variantPrice3 = MSQQueryResult.getString(43);
									String variant4 = MSQQueryResult.getString(44);
									String variantPrice4 = MSQQueryResult.getString(45);
									String variant5 = MSQQueryResult.getString(46);
									String variantPrice5 = MSQQueryResult.getString(47);
									TextView variantView1 = new TextView(fragment);
									variantView1.setText(variant1);
									TextView variantView2 = new TextView(fragment);
									variantView2.setText(variant2);
									TextView variantView3 = new TextView(fragment);
									variantView3.setText(variant3);
									TextView variantView4 = new TextView(fragment);
									variantView4.setText(variant4);
									TextView variantView5 = new TextView(fragment);
									variantView5.setText(variant5);
									ContentValues variantValues = new ContentValues();
									// Same reset and staging as the unit path, with one row per
									// non-empty slot through the reused ContentValues, but written
									// straight through db, so no change notification is sent.
									fragment.db.delete("variants_temp", null, null);
									if (variantView1.getText().toString().equals(""))
										i = 0;
									else if (!variantView1.getText().toString().equals("")) {
										i++;
										variantValues.put("vari1", variant1);
										variantValues.put("varprice1", variantPrice1);
										fragment.db.insert("variants_temp", null, variantValues);
									}
									if (!variantView2.getText().toString().equals("")) {
										i++;
										variantValues.put("vari1", variant2);
										variantValues.put("varprice1", variantPrice2);
										fragment.db.insert("variants_temp", null, variantValues);
									}
									if (!variantView3.getText().toString().equals("")) {
										i++;
										variantValues.put("vari1", variant3);
										variantValues.put("varprice1", variantPrice3);
										fragment.db.insert("variants_temp", null, variantValues);
									}
									if (!variantView4.getText().toString().equals("")) {
										i++;
										variantValues.put("vari1", variant4);
										variantValues.put("varprice1", variantPrice4);
										fragment.db.insert("variants_temp", null, variantValues);
									}
									if (!variantView5.getText().toString().equals("")) {
										i++;
										variantValues.put("vari1", variant5);
										variantValues.put("varprice1", variantPrice5);
										fragment.db.insert("variants_temp", null, variantValues);
									}
								}
								// From here the flow matches the unit path: one or more variants
								// open the picker, and none adds the item at the menu position.
								if (i >= 1) {
									fragment.variantDialog = new Dialog(fragment, R.style.notitle);
									fragment.variantDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
									fragment.variantDialog.setContentView(R.layout.dialog_spinnerlist_variants_home);
									fragment.variantDialog.show();
									ImageButton cancelButton = (ImageButton) fragment.variantDialog.findViewById(R.id.btncancel);
									cancelButton.setOnClickListener(new View.OnClickListener()
									{
										public void onClick(View cancelView)
										{
											fragment.closeKeyboard();
											fragment.variantDialog.dismiss();
										}
									});
									TextView custNameView = (TextView)fragment.variantDialog.findViewById(R.id.cust_name);
									custNameView.setText(itemName);
									fragment.new DownloadMusicfromInternet_variants().execute(new Void[0]);
									((ListView)fragment.variantDialog.findViewById(R.id.listView5)).setOnItemClickListener(new AdapterView.OnItemClickListener()
									{
										public void onItemClick(AdapterView variantList, View variantView, int variantPosition, long variantRowId)
										{
											// As in the unit path, the 1-based picker row and any
											// matching variants_price price go to unit_weight_off,
											// followed by one "1" stock-transfer call per
											// storeList entry.
											int j = variantPosition + 1;
											String variantName = ((TextView) variantView.findViewById(R.id.var_name)).getText().toString();
											Cursor variantCursor = fragment.db.rawQuery("SELECT * FROM variants_price WHERE itemid=" + itemId + " AND variant_name=?", new String[]{variantName});
											if (variantCursor.moveToFirst()) {
												price[0] = variantCursor.getString(variantCursor.getColumnIndex("itemprice"));
											}
											fragment.unit_weight_off(itemCursor, itemId, itemName, itemTax, price[0], discType, discvalue, unitType, j, taxValue, itemTax2, taxValue2, itemTax3, taxValue3, itemTax4, taxValue4, itemTax5, taxValue5, category, itemName, deptName, barcode);
											fragment.variantDialog.dismiss();
											for(int k=0;k< fragment.storeList.size();k++){
												fragment.setstock_transfer(itemName,"1",fragment.storeList.get(k),"add_cart");
											}
										}
									});
								}
								else{
									// Unlike the unit path, no stock-transfer call is made for the
									// storeList entries when there are no variants.
									fragment.unit_weight_off(itemCursor, itemId, itemName, itemTax, price[0], discType, discvalue, unitType, position, taxValue, itemTax2, taxValue2, itemTax3, taxValue3, itemTax4, taxValue4, itemTax5, taxValue5, category, itemName, deptName, barcode);
								}
								// Runs on both outcomes, including while the variant picker is
								// still showing.
								BeveragesMenuFragment_Qsr.donotshowKeyboard(fragment);
							} else {
								// Reached for hyphenated weight text, so such readings never add
								// the item.
								Toast.makeText(fragment, "Enter weight", Toast.LENGTH_LONG).show();
							}
						}
					}

				}
			});
		}
	}
}
