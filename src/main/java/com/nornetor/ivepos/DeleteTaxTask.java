/*
 * Deletes every checked tax and clears references to it, then rebuilds the list. onPreExecute
 * dismisses the confirmation dialog and shows a "Deleting..." state. doInBackground maps each
 * checked position to the countries entry at that index. For each tax it resets matching item tax
 * slots, clears item status flags, deletes the Taxes row, blanks matching customer tax slots in
 * db1, and deletes through the content provider with a change notification. Each Items and Taxes
 * statement is sent to the server when the device is online and queued as a manual sync request
 * otherwise. onPostExecute posts a refresh that reloads countries from Taxes and installs a new
 * adapter.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.nornetor.ivepos.sync.SyncHelper;
import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.util.ArrayList;

 class DeleteTaxTask extends AsyncTask<String, Void, Integer> {
	 
	/**
	 * Confirmation dialog, dismissed as soon as the task starts.
	 */
	Dialog dialog;

	/**
	 * Selection mode, finished once the deletion has run.
	 */
	ActionMode actionMode;

	/**
	 * Through holder.activity gives access to the list view, countries, both databases and the
	 * server and online helpers.
	 */
	DatabasetaxesActivity$9$2 listener;

	DeleteTaxTask(DatabasetaxesActivity$9$2 listener, Dialog dialog,
			ActionMode actionMode) {
		this.listener = listener;
		this.dialog = dialog;
		this.actionMode = actionMode;
	}

	@Override
	protected Integer doInBackground(String... params) {
		try {
			// The count and checked positions are read before anything is removed, and countries
			// is not replaced until onPostExecute, so each checked index still points at the tax
			// shown in that row.
			int count = listener.holder.activity.taxListView
					.getCount();
			SparseBooleanArray checkedItemPositions = listener.holder.activity.taxListView
					.getCheckedItemPositions();
			// Reopens the app database into the activity's db field, which onPostExecute also
			// reads for the reload.
			listener.holder.activity.db = listener.holder.activity
					.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE,
							null);

			for (int i = 0; i < count; i++) {
				// SparseBooleanArray.get returns false for positions never touched, so only
				// checked rows are processed.
				if (checkedItemPositions.get(i)) {

					Country1 selectedTax = listener.holder.activity.countries
							.get(i);
					String selectedTaxName = selectedTax.getName();
					String selectedTaxId = selectedTax.getCode();
					// The escaped, single-quoted name is spliced into the query strings sent to
					// the server or sync queue, which take no bind arguments; local statements
					// bind the raw name with ? instead.
					String quotedTaxName = DatabaseUtils
							.sqlEscapeString(selectedTaxName);
					// Items has five tax slots, and any slot naming this tax is reset to 'None'
					// with an empty value. For example, an item with itemtax2 = 'VAT' loses only
					// that slot when 'VAT' is deleted.
					listener.holder.activity.db
							.execSQL("UPDATE Items SET itemtax = 'None' , tax_value = ''"
									+ " WHERE itemtax = ?",
									new Object[] { selectedTaxName });
					listener.holder.activity.db
							.execSQL("UPDATE Items SET itemtax2 = 'None' , tax_value2 = ''"
									+ " WHERE itemtax2 = ?",
									new Object[] { selectedTaxName });
					listener.holder.activity.db
							.execSQL("UPDATE Items SET itemtax3 = 'None' , tax_value3 = ''"
									+ " WHERE itemtax3 = ?",
									new Object[] { selectedTaxName });
					listener.holder.activity.db
							.execSQL("UPDATE Items SET itemtax4 = 'None' , tax_value4 = ''"
									+ " WHERE itemtax4 = ?",
									new Object[] { selectedTaxName });
					listener.holder.activity.db
							.execSQL("UPDATE Items SET itemtax5 = 'None' , tax_value5 = ''"
									+ " WHERE itemtax5 = ?",
									new Object[] { selectedTaxName });
					// There is no WHERE clause, so the status flags are cleared on every item,
					// once per deleted tax.
					listener.holder.activity.db
							.execSQL("UPDATE Items SET status_temp = '' , status_perm = ''");
					// When online, each local statement is mirrored to the server in the same
					// order.
					if (listener.holder.activity.isDeviceOnline()) {
						listener.holder.activity
								.webservicequery("UPDATE Items SET itemtax = 'None' , tax_value = ''"
										+ " WHERE itemtax = "
										+ quotedTaxName);
						listener.holder.activity
								.webservicequery("UPDATE Items SET itemtax2 = 'None' , tax_value2 = ''"
										+ " WHERE itemtax2 = "
										+ quotedTaxName);
						listener.holder.activity
								.webservicequery("UPDATE Items SET itemtax3 = 'None' , tax_value3 = ''"
										+ " WHERE itemtax3 = "
										+ quotedTaxName);
						listener.holder.activity
								.webservicequery("UPDATE Items SET itemtax4 = 'None' , tax_value4 = ''"
										+ " WHERE itemtax4 = "
										+ quotedTaxName);
						listener.holder.activity
								.webservicequery("UPDATE Items SET itemtax5 = 'None' , tax_value5 = ''"
										+ " WHERE itemtax5 = "
										+ quotedTaxName);
						listener.holder.activity
								.webservicequery("UPDATE Items SET status_temp = '' , status_perm = ''");
					} else {
						// A bundle holds a single "query" key, so each statement is queued in its
						// own sync request.
						TaxEditor.requestQuerySync("UPDATE Items SET itemtax = 'None' , tax_value = ''"
										+ " WHERE itemtax = "
										+ quotedTaxName);
						TaxEditor.requestQuerySync("UPDATE Items SET itemtax2 = 'None' , tax_value2 = ''"
										+ " WHERE itemtax2 = "
										+ quotedTaxName);
						TaxEditor.requestQuerySync("UPDATE Items SET itemtax3 = 'None' , tax_value3 = ''"
										+ " WHERE itemtax3 = "
										+ quotedTaxName);
						TaxEditor.requestQuerySync("UPDATE Items SET itemtax4 = 'None' , tax_value4 = ''"
										+ " WHERE itemtax4 = "
										+ quotedTaxName);
						// The itemtax5 statement is queued inline: the bundle carries the query
						// and a manual flag, automatic sync is turned on for SyncHelper.mAccount,
						// and requestSync is called for the provider authority.
						Bundle params2 = new Bundle();
						params2.putString(
								"query",
								"UPDATE Items SET itemtax5 = 'None' , tax_value5 = ''"
										+ " WHERE itemtax5 = "
										+ quotedTaxName);
						params2.putBoolean(
								ContentResolver.SYNC_EXTRAS_MANUAL, true);
						ContentResolver
								.setSyncAutomatically(
										SyncHelper.mAccount,
										"com.nornetor.ivepos.syncapp.provider",
										true);
						ContentResolver
								.requestSync(
										null,
										"com.nornetor.ivepos.syncapp.provider",
										params2);
						TaxEditor.requestQuerySync("UPDATE Items SET status_temp = '' , status_perm = ''");
					}
					// The Taxes row goes only after items are cleared. It is matched by name, so
					// every row sharing that name is removed, not just the selected _id.
					listener.holder.activity.db
							.execSQL("delete from Taxes"
									+ " WHERE taxname = ?",
									new Object[] { selectedTaxName });
					if (listener.holder.activity.isDeviceOnline()) {
						listener.holder.activity
								.webservicequery("delete from Taxes"
										+ " WHERE taxname = "
										+ quotedTaxName);
					} else {
						// Offline, the delete is queued through the same manual sync request steps
						// as the itemtax5 update.
						Bundle params2 = new Bundle();
						params2.putString("query", "delete from Taxes"
								+ " WHERE taxname = " + quotedTaxName);
						params2.putBoolean(
								ContentResolver.SYNC_EXTRAS_MANUAL, true);
						ContentResolver
								.setSyncAutomatically(
										SyncHelper.mAccount,
										"com.nornetor.ivepos.syncapp.provider",
										true);
						ContentResolver
								.requestSync(
										null,
										"com.nornetor.ivepos.syncapp.provider",
										params2);
					}

					// Customerdetails is read from db1, a separate handle from db.
					Cursor cursor = listener.holder.activity.db1
							.rawQuery(
									"SELECT * FROM Customerdetails", null);
					// moveToLast followed by moveToNext means the body runs once when the table
					// has any rows and not at all when it is empty; one pass is enough because
					// each update targets all matching rows through its WHERE clause.
					if (cursor.moveToLast())
						do {

							ContentValues values11 = new ContentValues();

							values11.put("tax1", "");

							values11.put("tax1_value", "");

							String where11 = "tax1" + " = ? ";
							// Customer rows have fifteen tax slots, tax1 to tax15, each with a
							// _value column; any slot equal to the deleted name is blanked along
							// with its value.
							listener.holder.activity.db1.update(
									"Customerdetails", values11, where11,
									new String[] { selectedTaxName });

							ContentValues values12 = new ContentValues();

							values12.put("tax2", "");

							values12.put("tax2_value", "");

							String where12 = "tax2" + " = ? ";
							listener.holder.activity.db1.update(
									"Customerdetails", values12, where12,
									new String[] { selectedTaxName });

							ContentValues values13 = new ContentValues();

							values13.put("tax3", "");

							values13.put("tax3_value", "");

							String where13 = "tax3" + " = ? ";
							listener.holder.activity.db1.update(
									"Customerdetails", values13, where13,
									new String[] { selectedTaxName });

							ContentValues values14 = new ContentValues();

							values14.put("tax4", "");

							values14.put("tax4_value", "");

							String where14 = "tax4" + " = ? ";
							listener.holder.activity.db1.update(
									"Customerdetails", values14, where14,
									new String[] { selectedTaxName });

							
							
							ContentValues values15 = new ContentValues();

							values15.put("tax5", "");

							values15.put("tax5_value", "");

							String where15 = "tax5" + " = ? ";
							listener.holder.activity.db1.update(
									"Customerdetails", values15, where15,
									new String[] { selectedTaxName });

							ContentValues values16 = new ContentValues();

							values16.put("tax6", "");

							values16.put("tax6_value", "");

							String where16 = "tax6" + " = ? ";
							listener.holder.activity.db1.update(
									"Customerdetails", values16, where16,
									new String[] { selectedTaxName });
							
							ContentValues values17 = new ContentValues();

							values17.put("tax7", "");

							values17.put("tax7_value", "");

							String where17 = "tax7" + " = ? ";
							listener.holder.activity.db1.update(
									"Customerdetails", values17, where17,
									new String[] { selectedTaxName });
							
							ContentValues values18 = new ContentValues();

							values18.put("tax8", "");

							values18.put("tax8_value", "");

							String where18 = "tax8" + " = ? ";
							listener.holder.activity.db1.update(
									"Customerdetails", values18, where18,
									new String[] { selectedTaxName });
							
							ContentValues values19 = new ContentValues();

							values19.put("tax9", "");

							values19.put("tax9_value", "");

							String where19 = "tax9" + " = ? ";
							listener.holder.activity.db1.update(
									"Customerdetails", values19, where19,
									new String[] { selectedTaxName });
							
							ContentValues values20 = new ContentValues();

							values20.put("tax10", "");

							values20.put("tax10_value", "");

							String where20 = "tax10" + " = ? ";
							listener.holder.activity.db1.update(
									"Customerdetails", values20, where20,
									new String[] { selectedTaxName });
							
							ContentValues values21 = new ContentValues();

							values21.put("tax11", "");

							values21.put("tax11_value", "");

							String where21 = "tax11" + " = ? ";
							listener.holder.activity.db1.update(
									"Customerdetails", values21, where21,
									new String[] { selectedTaxName });
							
							ContentValues values22 = new ContentValues();

							values22.put("tax12", "");

							values22.put("tax12_value", "");

							String where22 = "tax12" + " = ? ";
							listener.holder.activity.db1.update(
									"Customerdetails", values22, where22,
									new String[] { selectedTaxName });
							
							ContentValues values23 = new ContentValues();

							values23.put("tax13", "");

							values23.put("tax13_value", "");

							String where23 = "tax13" + " = ? ";
							listener.holder.activity.db1.update(
									"Customerdetails", values23, where23,
									new String[] { selectedTaxName });
							
							ContentValues values24 = new ContentValues();

							values24.put("tax14", "");

							values24.put("tax14_value", "");

							String where24 = "tax14" + " = ? ";
							listener.holder.activity.db1.update(
									"Customerdetails", values24, where24,
									new String[] { selectedTaxName });
							
							
							ContentValues values25 = new ContentValues();

							values25.put("tax15", "");

							values25.put("tax15_value", "");

							String where25 = "tax15" + " = ? ";
							listener.holder.activity.db1.update(
									"Customerdetails", values25, where25,
									new String[] { selectedTaxName });
							
							
							
							
						} while (cursor.moveToNext());
					cursor.close();

					// The id is quoted straight into the selection, and an empty argument array is
					// passed.
					String where = "_id = '" + selectedTaxId
							+ "' ";
					// The provider delete uses StubProviderApp's Taxes path and is keyed by _id
					// rather than by name.
					listener.holder.activity.contentUri = Uri
							.withAppendedPath(StubProviderApp.CONTENT_URI,
									"Taxes");
					listener.holder.activity.getActivity().getContentResolver().delete(
							listener.holder.activity.contentUri,
							where, new String[0]);

					listener.holder.activity.notifyUri = new Uri.Builder()
							.scheme("content")
							.authority(
									"com.nornetor.ivepos.syncapp.provider")
							.path("Taxes")
							.appendQueryParameter("operation", "delete")
							.appendQueryParameter("_id", selectedTaxId)
							.build();
					listener.holder.activity.getActivity().getContentResolver().notifyChange(
							listener.holder.activity.notifyUri, null);
				}
			}
		} catch (NumberFormatException e) {
			// Any exception stops the loop, so later checked taxes stay in place while changes
			// already made for earlier ones are kept.
			e.printStackTrace();
			return null;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.dialog.dismiss();
		// The earlier dialog is dismissed first so the progress layout is not
		// hidden behind it.
		listener.holder.activity.progressLayout.setVisibility(View.VISIBLE);
		// The progress message is shown here and cleared to an empty string in onPostExecute.
		listener.holder.activity.emptyStateText.setText("Deleting...");

	}

	@Override
	protected void onPostExecute(Integer result) {
		// The list is rebuilt from the local database, which is already updated at this point.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				// If the fragment has been detached while the task ran, no view is touched.
				if (listener.holder.activity.getActivity() == null) {
					return;
				}
				listener.holder.activity.progressLayout
						.setVisibility(View.GONE);
				// Ending the selection mode before the rebuild clears the multi-select state for
				// the old rows.
				actionMode.finish();
				listener.holder.activity.taxListView
						.invalidateViews();
				listener.holder.activity.emptyStateText.setText("");
				Toast.makeText(listener.holder.activity.getActivity(), "Deleted", Toast.LENGTH_SHORT).show();

				// The reload applies the same taxType filter and "None" exclusion as the list's
				// other load paths, so deleted taxes no longer appear; this test and the "All"
				// test below are exclusive.
				if (!listener.holder.activity.taxType.equals("All")) {
					listener.holder.activity.countries = new ArrayList();
					try {
						Cursor listCursor = listener.holder.activity.db
								.rawQuery(
										("SELECT * FROM Taxes WHERE taxtype = ?"),
										new String[] { listener.holder.activity.taxType });
						System.out.println("COUNT : "
								+ listCursor.getCount());
						if (listCursor.moveToFirst()) {
							do {
								String taxID = listCursor.getString(0);

								String taxname = listCursor.getString(1);
								listCursor.getString(2);
								if (!taxname.toString().equals("None")) {
									Country1 country = new Country1(
											taxID, taxname);
									listener.holder.activity.countries
											.add(country);
								}
							} while (listCursor.moveToNext());
						}
						listCursor.close();
					} catch (Exception e) {
						// On a failed reload the toast is shown and the adapter is still rebuilt
						// from whatever was loaded.
						Toast.makeText(listener.holder.activity.getActivity(),
								"Error encountered.", Toast.LENGTH_LONG).show();
					}
				}
				if (listener.holder.activity.taxType.equals("All")) {
					listener.holder.activity.countries = new ArrayList();
					try {
						Cursor listCursor = listener.holder.activity.db
								.rawQuery("SELECT * FROM Taxes ", null);
						System.out.println("COUNT : "
								+ listCursor.getCount());
						if (listCursor.moveToFirst()) {
							do {
								String taxID = listCursor.getString(0);

								String taxname = listCursor.getString(1);
								listCursor.getString(2);
								if (!taxname.toString().equals("None")) {
									Country1 country = new Country1(
											taxID, taxname);
									listener.holder.activity.countries
											.add(country);
								}
							} while (listCursor.moveToNext());
						}
						listCursor.close();
					} catch (Exception e) {
						Toast.makeText(listener.holder.activity.getActivity(),
								"Error encountered.", Toast.LENGTH_LONG).show();
					}

				}
				// A new adapter over the new list replaces the old one, so positions match
				// countries again for the next selection.
				listener.holder.activity.adapter = listener.holder.activity.new MyCustomAdapter(
						listener.holder.activity.getActivity(), R.layout.items_deletionbox,
						listener.holder.activity.countries);
				((ListView) listener.holder.activity.rootView
						.findViewById(R.id.listView))
						.setAdapter(listener.holder.activity.adapter);
			}
		});
	}
}
