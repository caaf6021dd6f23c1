/*
 * Handles the save button of the pay dialog by checking the typed amount, then recording a payment
 * against one vendor bill and refreshing every view that shows that bill's figures. The amount
 * must parse as a number and must not exceed the pending text shown. The chosen pay date must not
 * be after today, or nothing is written. A payment is a new Vendor_sold_details row, inserted
 * through the app's content provider, that copies the bill's first row and carries its own pay,
 * running pending and total_pay. Afterwards the payment list, the bill's pending and paid views,
 * the outer history list and the summary figures for the active filter are all re-read from the
 * database.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the enclosing listener, the amount field and the dialog, all set once by the constructor.
 * The enclosing listener supplies the bill's key views, the payment list and the outer cursor to
 * refresh.
 */
class Inventory_Indent_History$6$3$4 implements android.view.View.OnClickListener {

	/**
	 * Enclosing listener; its captured vendor name, phone, from time and from date form the key of
	 * every bill query below.
	 */
	final Inventory_Indent_History$6$3 this$2;
	final EditText val$pay_amount;
	final Dialog val$dialog;

	Inventory_Indent_History$6$3$4(Inventory_Indent_History$6$3 parent, 
			EditText edittext, Dialog dialog) {
		this$2 = parent;
		val$pay_amount = edittext;
		val$dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// An empty amount only sets an error on the field and the dialog stays open. Non-numeric
		// text likewise sets an error on the field.
		if (val$pay_amount.getText().toString().equals("")) {
			String errorMessage ="Enter number";

			val$pay_amount.setError(errorMessage);
		}
		else if (!isNumber(val$pay_amount.getText().toString())) {
			String errorMessage ="Enter number";

			val$pay_amount.setError(errorMessage);
		}
		else 
			if (Float.parseFloat(val$pay_amount.getText().toString()) > Float.parseFloat(this$2.val$pendingamount.getText().toString())) {
				String errorMessage ="Enter less than pending amount";

				val$pay_amount.setError(errorMessage);
			}
			else {
				Inventory_Indent_History history = this$2.this$1.this$0;
				// Today as yyyyMMdd, used both for the future-date check and as the cutoff in
				// filter "6".
				SimpleDateFormat sdfff = new SimpleDateFormat("yyyyMMdd");
				Date datetimestr_open = new Date();
				String datetime_open = sdfff.format(datetimestr_open);
				// The enclosing listener fills this field with today's yyyyMMdd when the dialog
				// opens. Spaces are stripped before it is parsed as a number.
				String date_chosen_pref = history.payDateHidden.getText().toString();
				if(date_chosen_pref.contains(" ")) {
					date_chosen_pref = date_chosen_pref.replace(" ", "");
				}
				// a payment dated after today is ignored
				if (Float.parseFloat(date_chosen_pref) > Float.parseFloat(datetime_open))
					;
				else{
					// copy the bill row and store it again with this payment
					Cursor cr21=history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_time = ? AND from_date = ?", new String[] { this$2.val$vendorname1234.getText().toString(), String.valueOf(this$2.val$getvendor_phoneno), this$2.val$time_from_his.getText().toString(), this$2.val$from_date_his.getText().toString() });
					// A payment row is written only when the bill row exists. With no match
					// nothing is inserted, yet the dialog still closes and the views below still
					// refresh.
					if(cr21.moveToFirst())
					{
						// Columns are read by position, so a change in the table's column order
						// breaks this copy. Column 0 is not carried into the new row.
						String indent_id_str = cr21.getString(0);
						String vendor_name_str = cr21.getString(1);
						String vendor_phoneno_str = cr21.getString(2);
						String invoice_str = cr21.getString(3);
						String billamount_str = cr21.getString(4);
						String tax_percent_str = cr21.getString(5);
						String tax_amount_str = cr21.getString(6);
						String disc_percent_str = cr21.getString(7);
						String disc_amount_str = cr21.getString(8);
						String total_bill_amount_str = cr21.getString(9);
						String from_time_str = cr21.getString(10);
						String from_date_str = cr21.getString(11);
						String due_date_str = cr21.getString(12);
						String datetimee_new_from_str = cr21.getString(13);
						String datetimee_new_due_str = cr21.getString(14);
						String pay_str = cr21.getString(15);
						cr21.getString(16);
						cr21.getString(17);

						String pay_date_str = cr21.getString(18);
						String pay_time_str = cr21.getString(19);
						String pay_datetimeemew_str = cr21.getString(20);
						String not_required_1 = cr21.getString(21);

						ContentValues values2 = new ContentValues();
						values2.put("vendor_name", vendor_name_str);
						values2.put("vendor_phoneno", vendor_phoneno_str);
						values2.put("invoice", invoice_str);
						values2.put("billamount", billamount_str);
						values2.put("tax_percent", tax_percent_str);
						values2.put("tax_amount", tax_amount_str);
						values2.put("disc_percent", disc_percent_str);
						values2.put("disc_amount", disc_amount_str);
						values2.put("total_bill_amount",total_bill_amount_str);
						values2.put("from_time", from_time_str);
						values2.put("from_date", from_date_str);
						values2.put("due_date", due_date_str);
						values2.put("datetimee_new_from", datetimee_new_from_str);
						values2.put("datetimee_new_due", datetimee_new_due_str);
						// The new row's pay is the amount just entered, not the copied value.
						values2.put("pay", val$pay_amount.getText().toString());
						cr21 = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_time = ? AND from_date = ?", new String[] { this$2.val$vendorname1234.getText().toString(), String.valueOf(this$2.val$getvendor_phoneno), this$2.val$time_from_his.getText().toString(), this$2.val$from_date_his.getText().toString() });
						// The last row returned holds the latest running balance. The new pending
						// is that row's column 16 minus this payment, to one decimal: 500.0
						// pending and a 200 payment store "300.0".
						if(cr21.moveToLast())
						{
							values2.put("pending", String.format(Locale.US, "%.1f", Float.parseFloat(cr21.getString(16))-Float.parseFloat(val$pay_amount.getText().toString())));
						}
						cr21 = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_time = ? AND from_date = ?", new String[] { this$2.val$vendorname1234.getText().toString(), String.valueOf(this$2.val$getvendor_phoneno), this$2.val$time_from_his.getText().toString(), this$2.val$from_date_his.getText().toString() });
						// total_pay accumulates the same way from column 17, so a last total_pay
						// of 100.0 plus a 200 payment stores "300.0".
						if(cr21.moveToLast())
						{
							values2.put("total_pay", String.format(Locale.US, "%.1f", Float.parseFloat(cr21.getString(17))+Float.parseFloat(val$pay_amount.getText().toString())));
						}
						// pay_date and pay_time store the visible texts, prefilled as "dd MMM
						// yyyy" and "hh:mm aa", while the sort key below is built from the hidden
						// texts.
						values2.put("pay_date", history.payDateView.getText().toString());
						values2.put("pay_time", history.openDpTimeDisplay.getText().toString());
						// The sort key is the yyyyMMdd date followed by the HHmm time, e.g.
						// "20240305" + "1430".
						values2.put("pay_datetimeemew", date_chosen_pref+history.openTimeHidden.getText().toString());
						values2.put("not_required", "");

						// The row is added through the content resolver at
						// StubProviderApp.CONTENT_URI plus the table name. notifyChange on the
						// returned URI then tells observers of that URI that its data changed.
						history.vendorSoldUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,
								"Vendor_sold_details");

						history.insertedUri = history.getContentResolver().insert(history.vendorSoldUri, values2);
						history.getContentResolver().notifyChange(history.insertedUri, null);
					}
					// The dialog closes whenever the date check passes, whether or not a row was
					// inserted.
					val$dialog.dismiss();

					//refresh listview
					this$2.val$listview.setAdapter(null);

					// Lists every row of this bill except those whose pay is '0'. This query is
					// keyed by the captured from-date and from-time strings rather than by the
					// text views used above.
					Cursor cr = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE from_date = ? AND from_time = ? AND pay != '0'", new String[] { String.valueOf(this$2.val$getfromdatehis), String.valueOf(this$2.val$getfromtimehis) });

					// The desired columns to be bound
					String[] columns = { "pay_date",
							"pay_time","pay"
					};
					// the XML defined views which the data will be bound to
					int[] to = { R.id.sublist_paid,
							R.id.sublist_paid2, R.id.sublist_paid3
					};
					// create the adapter using the cursor pointing to the desired data as well as the layout information
					SimpleCursorAdapter mAdap = new SimpleCursorAdapter(history,R.layout.dialog_paid_listview,
							cr, columns, to, 0);
					this$2.val$listview.setAdapter(mAdap);

					// The bill's last row returned supplies the total paid (column 17) and the
					// pending amount (column 16) shown in the dialog's parent views. This query
					// matches on the captured vendor string instead of the phone number.
					Cursor cr3 = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE from_time = ? AND vendor_name = ? AND from_date = ?", new String[] { this$2.val$time_from_his.getText().toString(), String.valueOf(this$2.val$getvendor_his), this$2.val$from_date_his.getText().toString() });
					if(cr3.moveToLast())
					{
						String total_pay_fromdb = cr3.getString(17);
						this$2.val$total_pay_view.setText(total_pay_fromdb);
					}

					Cursor cr2 = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE from_time = ? AND vendor_name = ? AND from_date = ?", new String[] { this$2.val$time_from_his.getText().toString(), String.valueOf(this$2.val$getvendor_his), this$2.val$from_date_his.getText().toString() });
					if(cr2.moveToLast())
					{
						String pending_fromdb = cr2.getString(16);//pending value
						this$2.val$pendingamount.setText(pending_fromdb);
					}
					// Refreshes the outer history list from the cursor the enclosing listener
					// captured, so that the bill's row shows the new figures.
					this$2.val$cursor.moveToPosition(this$2.val$position);
					this$2.val$cursor.requery();
					history.historyAdapter.notifyDataSetChanged();
					//calculate pending as filter changes
					//no_of_vendors, paid_his_filter, total_his_filter, pending_his_filter
					if(history.flag_change_pref.toString().equals("1"))
					{
						// Each filter branch recomputes the same four figures for its own set of
						// rows. Vendors is the number of distinct vendor_phoneno groups, paid is
						// SUM(pay), total adds one total_bill_amount per distinct
						// datetimee_new_from, and pending is total minus paid. Filter "1" bounds
						// datetimee_new_from by the from and to filter texts.
						int numberofvendors=0;
						Cursor cr3a = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY vendor_phoneno", new String[] { history.fromfilter_date.getText().toString(), history.tofilter_date.getText().toString() });
						// getCount on a GROUP BY query is the number of groups, so each phone
						// number counts once.
						numberofvendors=cr3a.getCount();
						cr3a.close();
						TextView no_of_vendors = (TextView) history.findViewById(R.id.no_of_vendors);
						no_of_vendors.setText(String.valueOf(numberofvendors));

						TextView paid_his_filter = (TextView) history.findViewById(R.id.paid_his_filter);//paid_his_filter
						Cursor cr2a = history.db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ?", new String[] { history.fromfilter_date.getText().toString(), history.tofilter_date.getText().toString() });
						if(cr2a.moveToFirst())
						{
							// SUM yields a single row, and its value is shown as float text such
							// as "500.0".
							String total_pay_fromdb = String.valueOf(cr2a.getFloat(0));
							paid_his_filter.setText(total_pay_fromdb);
						}
						cr2a.close();
						TextView total_his_filter = (TextView) history.findViewById(R.id.total_his_filter);//total_his_filter
						float totalbillamt2=0;
						// Payment rows copy the bill's datetimee_new_from, so grouping on it
						// counts each bill once. A bill of 1000 whose rows pay 0, 300 and 200 adds
						// 1000 to total, while SUM(pay) gives 500, and pending shows 500.0.
						Cursor cr4a = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from", new String[] { history.fromfilter_date.getText().toString(), history.tofilter_date.getText().toString() });
						if(cr4a.moveToFirst())
						{
							do{
								String read = cr4a.getString(13);
								// Column 9 of the first row with that key is taken as the bill
								// total, so several rows sharing the key add it only once.
								Cursor cr5a=history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ?", new String[] { String.valueOf(read) });
								if(cr5a.moveToFirst())
								{
									totalbillamt2+=Float.parseFloat(cr5a.getString(9));
								}
								cr5a.close();
							}while(cr4a.moveToNext());
						}
						cr4a.close();
						total_his_filter.setText(String.valueOf(totalbillamt2));
						// Pending is derived by reparsing the two texts just written, so both must
						// be plain numbers.
						float pending_his_filter_pref =Float.parseFloat(total_his_filter.getText().toString())-Float.parseFloat(paid_his_filter.getText().toString());
						TextView pending_his_filter = (TextView) history.findViewById(R.id.pending_his_filter);
						pending_his_filter.setText(String.valueOf(pending_his_filter_pref));
					}

					// Filter "2" uses the custom date range.
					if(history.flag_change_pref.toString().equals("2"))
					{
						// Same four figures as filter "1", bounded by the custom from and to date
						// texts instead.
						int numberofvendors=0;
						Cursor cr3a = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY vendor_phoneno", new String[] { history.customfromdate.getText().toString(), history.customtodate.getText().toString() });
						numberofvendors=cr3a.getCount();
						TextView no_of_vendors = (TextView) history.findViewById(R.id.no_of_vendors);
						no_of_vendors.setText(String.valueOf(numberofvendors));

						TextView paid_his_filter = (TextView) history.findViewById(R.id.paid_his_filter);//paid_his_filter
						Cursor cr2a = history.db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ?", new String[] { history.customfromdate.getText().toString(), history.customtodate.getText().toString() });
						if(cr2a.moveToFirst())
						{
							String total_pay_fromdb = String.valueOf(cr2a.getFloat(0));
							paid_his_filter.setText(total_pay_fromdb);
						}
						TextView total_his_filter = (TextView) history.findViewById(R.id.total_his_filter);//total_his_filter
						float totalbillamt2=0;
						Cursor cr4a = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from", new String[] { history.customfromdate.getText().toString(), history.customtodate.getText().toString() });
						if(cr4a.moveToFirst())
						{
							do{
								String read = cr4a.getString(13);
								Cursor cr5a=history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ?", new String[] { String.valueOf(read) });
								if(cr5a.moveToFirst())
								{
									totalbillamt2+=Float.parseFloat(cr5a.getString(9));
								}
							}while(cr4a.moveToNext());
						}
						total_his_filter.setText(String.valueOf(totalbillamt2));
						float pending_his_filter_pref =Float.parseFloat(total_his_filter.getText().toString())-Float.parseFloat(paid_his_filter.getText().toString());
						TextView pending_his_filter = (TextView) history.findViewById(R.id.pending_his_filter);
						pending_his_filter.setText(String.valueOf(pending_his_filter_pref));
					}
					if(history.flag_change_pref.toString().equals("3"))
					{
						int numberofvendors=0;
						// Filter "3" has no condition, so the figures cover the whole table.
						Cursor cr3a = history.db.rawQuery("SELECT * FROM Vendor_sold_details GROUP BY vendor_phoneno",null);
						numberofvendors=cr3a.getCount();
						TextView no_of_vendors = (TextView) history.findViewById(R.id.no_of_vendors);
						no_of_vendors.setText(String.valueOf(numberofvendors));

						TextView paid_his_filter = (TextView) history.findViewById(R.id.paid_his_filter);//paid_his_filter
						Cursor cr2a = history.db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details",null);
						if(cr2a.moveToFirst())
						{
							String total_pay_fromdb = String.valueOf(cr2a.getFloat(0));
							paid_his_filter.setText(total_pay_fromdb);
						}
						TextView total_his_filter = (TextView) history.findViewById(R.id.total_his_filter);//total_his_filter
						float totalbillamt2=0;
						Cursor cr4a = history.db.rawQuery("SELECT * FROM Vendor_sold_details GROUP BY datetimee_new_from",null);
						if(cr4a.moveToFirst())
						{
							do{
								String read = cr4a.getString(13);
								Cursor cr5a=history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ?", new String[] { String.valueOf(read) });
								if(cr5a.moveToFirst())
								{
									totalbillamt2+=Float.parseFloat(cr5a.getString(9));
								}
							}while(cr4a.moveToNext());
						}
						total_his_filter.setText(String.valueOf(totalbillamt2));
						float pending_his_filter_pref =Float.parseFloat(total_his_filter.getText().toString())-Float.parseFloat(paid_his_filter.getText().toString());
						TextView pending_his_filter = (TextView) history.findViewById(R.id.pending_his_filter);
						pending_his_filter.setText(String.valueOf(pending_his_filter_pref));
					}

					// Filter "4" keeps only rows whose pending text is neither '0' nor '0.0'.
					if(history.flag_change_pref.toString().equals("4"))
					{
						int numberofvendors=0;
						Cursor cr3a = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE pending != '0' AND pending != '0.0' GROUP BY vendor_phoneno",null);
						numberofvendors=cr3a.getCount();

						TextView no_of_vendors = (TextView) history.findViewById(R.id.no_of_vendors);
						no_of_vendors.setText(String.valueOf(numberofvendors));

						TextView paid_his_filter = (TextView) history.findViewById(R.id.paid_his_filter);//paid_his_filter
						Cursor cr2a = history.db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details WHERE pending != '0' AND pending != '0.0'",null);
						if(cr2a.moveToFirst())
						{
							String total_pay_fromdb = String.valueOf(cr2a.getFloat(0));
							paid_his_filter.setText(total_pay_fromdb);
						}
						TextView total_his_filter = (TextView) history.findViewById(R.id.total_his_filter);//total_his_filter
						float totalbillamt2=0;
						Cursor cr4a = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE pending != '0' AND pending != '0.0' GROUP BY datetimee_new_from",null);
						if(cr4a.moveToFirst())
						{
							do{
								String read = cr4a.getString(13);
								// The per-bill lookup repeats the pending condition, so a bill's
								// total is added only when one of its rows has non-zero pending
								// text.
								Cursor cr5a=history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE pending != '0' AND pending != '0.0' AND datetimee_new_from = ?", new String[] { String.valueOf(read) });
								if(cr5a.moveToFirst())
								{
									totalbillamt2+=Float.parseFloat(cr5a.getString(9));
								}
							}while(cr4a.moveToNext());
						}
						total_his_filter.setText(String.valueOf(totalbillamt2));
						float pending_his_filter_pref =Float.parseFloat(total_his_filter.getText().toString())-Float.parseFloat(paid_his_filter.getText().toString());
						TextView pending_his_filter = (TextView) history.findViewById(R.id.pending_his_filter);
						pending_his_filter.setText(String.valueOf(pending_his_filter_pref));
					}

					if(history.flag_change_pref.toString().equals("5"))
					{
						int numberofvendors=0;
						// Filter "5" is the reverse of "4": only rows whose pending text is
						// exactly '0' or '0.0' are counted.
						Cursor cr3a = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE pending = '0' OR pending = '0.0' GROUP BY vendor_phoneno",null);
						numberofvendors=cr3a.getCount();

						TextView no_of_vendors = (TextView) history.findViewById(R.id.no_of_vendors);
						no_of_vendors.setText(String.valueOf(numberofvendors));

						TextView paid_his_filter = (TextView) history.findViewById(R.id.paid_his_filter);//paid_his_filter
						Cursor cr2a = history.db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details WHERE pending = '0' OR pending = '0.0'",null);
						if(cr2a.moveToFirst())
						{
							String total_pay_fromdb = String.valueOf(cr2a.getFloat(0));
							paid_his_filter.setText(total_pay_fromdb);
						}
						TextView total_his_filter = (TextView) history.findViewById(R.id.total_his_filter);//total_his_filter
						float totalbillamt2=0;
						Cursor cr4a = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE pending = '0' OR pending = '0.0' GROUP BY datetimee_new_from",null);
						if(cr4a.moveToFirst())
						{
							do{
								String read = cr4a.getString(13);
								// The parentheses matter because AND binds tighter than OR.
								// Without them every row with pending '0' would match regardless
								// of the datetimee_new_from key.
								Cursor cr5a=history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE (pending = '0' OR pending = '0.0') AND datetimee_new_from = ?", new String[] { String.valueOf(read) });
								if(cr5a.moveToFirst())
								{
									totalbillamt2+=Float.parseFloat(cr5a.getString(9));
								}
							}while(cr4a.moveToNext());
						}
						total_his_filter.setText(String.valueOf(totalbillamt2));
						float pending_his_filter_pref =Float.parseFloat(total_his_filter.getText().toString())-Float.parseFloat(paid_his_filter.getText().toString());
						TextView pending_his_filter = (TextView) history.findViewById(R.id.pending_his_filter);
						pending_his_filter.setText(String.valueOf(pending_his_filter_pref));
					}

					// Filter "6" compares datetimee_new_due with today's yyyyMMdd.
					if(history.flag_change_pref.toString().equals("6"))
					{
						int numberofvendors=0;
						// Overdue rows are those whose datetimee_new_due is before today's
						// yyyyMMdd text and whose pending is not zero. The same condition is
						// repeated in the sum and in the per-bill lookup.
						Cursor cr3a = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_due < ? AND pending != '0' AND pending != '0.0' GROUP BY vendor_phoneno", new String[] { datetime_open });
						numberofvendors=cr3a.getCount();

						TextView no_of_vendors = (TextView) history.findViewById(R.id.no_of_vendors);
						no_of_vendors.setText(String.valueOf(numberofvendors));

						TextView paid_his_filter = (TextView) history.findViewById(R.id.paid_his_filter);//paid_his_filter
						Cursor cr2a = history.db.rawQuery("SELECT SUM(pay) FROM Vendor_sold_details WHERE datetimee_new_due < ? AND pending != '0' AND pending != '0.0'", new String[] { datetime_open });
						if(cr2a.moveToFirst())
						{
							String total_pay_fromdb = String.valueOf(cr2a.getFloat(0));
							paid_his_filter.setText(total_pay_fromdb);
						}
						TextView total_his_filter = (TextView) history.findViewById(R.id.total_his_filter);//total_his_filter
						float totalbillamt2=0;
						Cursor cr4a = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_due < ? AND pending != '0' AND pending != '0.0' GROUP BY datetimee_new_from", new String[] { datetime_open });
						if(cr4a.moveToFirst())
						{
							do{
								String read = cr4a.getString(13);
								Cursor cr5a=history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_due < ? AND pending != '0' AND pending != '0.0' AND datetimee_new_from = ?", new String[] { datetime_open, String.valueOf(read) });
								if(cr5a.moveToFirst())
								{
									totalbillamt2+=Float.parseFloat(cr5a.getString(9));
								}
							}while(cr4a.moveToNext());
						}
						total_his_filter.setText(String.valueOf(totalbillamt2));
						float pending_his_filter_pref =Float.parseFloat(total_his_filter.getText().toString())-Float.parseFloat(paid_his_filter.getText().toString());
						TextView pending_his_filter = (TextView) history.findViewById(R.id.pending_his_filter);
						pending_his_filter.setText(String.valueOf(pending_his_filter_pref));
					}
				}
			}
	}

	/**
	 * Returns true when Float.parseFloat accepts the text: "12.5" passes, and so does " 7 "
	 * because surrounding whitespace is trimmed, while "12a" fails.
	 */
	private static boolean isNumber(String text) {
		try {
			Float.parseFloat(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
