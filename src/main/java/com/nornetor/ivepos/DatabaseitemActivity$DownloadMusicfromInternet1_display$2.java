/*
 * Drives the contextual action bar for multi-selection in the item list held by the enclosing
 * display's activity. It inflates the menu and keeps the title showing the checked count. It
 * handles three actions: delete opens a confirmation dialog whose OK button hands the checked rows
 * to background work, select all checks every row of the current list, and move fills a filterable
 * dialog list with category names and passes the tap to a separate click listener. Every step
 * reads and writes shared fields on the activity, such as the database handle, both list views and
 * the item list.
 */
package com.nornetor.ivepos;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.nornetor.ivepos.sync.SyncHelper;

import java.util.ArrayList;

class DatabaseitemActivity$DownloadMusicfromInternet1_display$2 implements AbsListView.MultiChoiceModeListener {

	/**
	 * Both fields hold the same outer display; this class and DeleteConfirmClickListener read it
	 * through display.
	 */
	final DatabaseitemActivity.DownloadMusicfromInternet1_display display;
	final DatabaseitemActivity.DownloadMusicfromInternet1_display this$1;
	DatabaseitemActivity$DownloadMusicfromInternet1_display$2(DatabaseitemActivity.DownloadMusicfromInternet1_display outer){
		display = outer;
		this$1 = outer;
	}

	@Override
	public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
		// Keeps the current action mode on the activity as shared state that outlasts this call.
		display.activity.actionMode = mode;

		switch (item.getItemId()) {
			case R.id.delete:
				final Dialog nagDialog2 = new Dialog(display.activity.getActivity(), R.style.notitle);
				nagDialog2.setContentView(R.layout.delete_item_selected);

				// Deletes the checked items on a background thread; not started anywhere
				class DownloadMusicfromInternetdel extends AsyncTask<String, Void, Integer> {
					/**
					 * Looks at every row position up to the list view's count. For each checked
					 * row it removes rows with that item name from both local tables. It then
					 * sends the same delete to the web service, or, when offline, queues it as a
					 * forced sync request carrying the query in its bundle. Errors are only
					 * printed, and the result is always null.
					 */
					@Override
					protected Integer doInBackground(String... params) {
						try {
							DatabaseitemActivity activity = display.activity;
							Activity activity1 = display.activity.getActivity();
							activity.db = activity1.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
							int count = display.activity.itemListView2.getCount();
							SparseBooleanArray sbarray = display.activity.itemListView2.getCheckedItemPositions();
							for (int i = 0; i < count; i++) {
								// SparseBooleanArray.get returns false for positions that were
								// never checked, so unchecked rows are skipped.
								if (sbarray.get(i)) {
									Country_items country_items = display.activity.itemList2.get(i);
									country_items.getCode();
									String name = country_items.getName();
									System.out.println("itemname selected is " + name);
									// Rows are matched by name, not by code, so every row sharing
									// that name is removed, not only the checked one.
									display.activity.db.execSQL("delete from items WHERE itemname = ?", new Object[]{name});
									display.activity.db.execSQL("delete from Items_Virtual WHERE itemname = ?", new Object[]{name});
									if (display.activity.isDeviceOnline()) {
										display.activity.webservicequery("delete from items WHERE itemname = '" + name + "'");
									} else {
										Bundle bundle = new Bundle();
										bundle.putString("query", "delete from items WHERE itemname = '" + name + "'");
										bundle.putBoolean("force", true);
										// Automatic sync is switched on for the provider authority
										// before the request, so the queued delete can run once
										// the device is back online.
										ContentResolver.setSyncAutomatically(SyncHelper.mAccount, "com.nornetor.ivepos.syncapp.provider", true);
										ContentResolver.requestSync(null, "com.nornetor.ivepos.syncapp.provider", bundle);
									}
								}
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (SQLException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
						return null;
					}

					/**
					 * Runs on the UI thread before the background step: closes the confirmation
					 * dialog and shows the loading overlay.
					 */
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						nagDialog2.dismiss();
						display.activity.loadingLayout.setVisibility(View.VISIBLE);
						display.activity.loadingText.setText("Deleting...");
					}

					@Override
					protected void onPostExecute(Integer result) {
						// Ends the action mode and hides the overlay, then rebuilds itemList2 from
						// the database according to the spinner. "All" reads every row of Items,
						// and any other value reads only rows whose category equals the activity's
						// category field.
						mode.finish();
						display.activity.itemListView2.invalidateViews();
						display.activity.loadingLayout.setVisibility(View.GONE);
						Toast.makeText(display.activity.getActivity(), "Deleted", Toast.LENGTH_SHORT).show();
						if (display.activity.categorySpinner.getSelectedItem().toString().equals("All"))
						{
							display.activity.itemList2 = new ArrayList<Country_items>();
							try{
								display.activity.db = display.activity.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
								Cursor resultSet = display.activity.db.rawQuery("SELECT * FROM Items ", null);
								System.out.println("COUNT : " + resultSet.getCount());
								if (resultSet.moveToFirst()){
									do {
										String code = resultSet.getString(0);
										String name = resultSet.getString(1);
										// Columns are read by position: 0 code, 1 name, 16 count,
										// 2 category, 3 tax rate, passed to Country_items as code,
										// name, count, tax rate, category.
										String actual_count = resultSet.getString(16);
										String categories = resultSet.getString(2);
										String taxrate = resultSet.getString(3);
										String stockcodeval = resultSet.getString(2);

										Country_items country_items = new Country_items(code, name, actual_count, taxrate, categories);
										display.activity.itemList2.add(country_items);
									} while (resultSet.moveToNext());
								}

								resultSet.close();
							}catch(Exception e){
								Toast.makeText(display.activity.getActivity(), "Error encountered.", Toast.LENGTH_LONG).show();
							}

						}else if (!display.activity.categorySpinner.getSelectedItem().toString().equals("All"))
						{
							display.activity.itemList2 = new ArrayList<Country_items>();
							try{
								display.activity.db = display.activity.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
								Cursor resultSet = display.activity.db.rawQuery("SELECT * FROM Items WHERE category = ? ", new String[]{String.valueOf(display.activity.category)});
								System.out.println("COUNT : " + resultSet.getCount());
								if (resultSet.moveToFirst()){
									do {
										String code = resultSet.getString(0);
										String name = resultSet.getString(1);
										String actual_count = resultSet.getString(16);
										String categories = resultSet.getString(2);
										String taxrate = resultSet.getString(3);
										String stockcodeval = resultSet.getString(2);

										Country_items country_items = new Country_items(code, name, actual_count, taxrate, categories);
										display.activity.itemList2.add(country_items);
									} while (resultSet.moveToNext());
								}

								resultSet.close();
							}catch(Exception e){
								Toast.makeText(display.activity.getActivity(), "Error encountered.", Toast.LENGTH_LONG).show();
							}
						}
						// A new adapter is needed because itemList2 now points to a fresh list,
						// and the old adapter was built on the previous list object.
						display.activity.adapter = display.activity. new MyCustomAdapter(display.activity.getActivity(),R.layout.items_list_details,display.activity.itemList2);
						ListView listView1 = (ListView) display.activity.rootView.findViewById(R.id.listView);
						listView1.setAdapter(display.activity.adapter);
					}
				}

				// Both the close icon and the cancel button only dismiss the dialog; nothing is
				// deleted.
				ImageView close_b1 = (ImageView)nagDialog2.findViewById(R.id.closetext);
				close_b1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {

						nagDialog2.dismiss();
					}
				});
				Button no_bbb = (Button)nagDialog2.findViewById(R.id.cancel);
				no_bbb.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {

						nagDialog2.dismiss();
					}
				});
				Button ok_bbb = (Button)nagDialog2.findViewById(R.id.ok);

				// The OK listener gets this listener and the dialog, so it can close the dialog
				// and reach the activity's list and item data.
				ok_bbb.setOnClickListener(new DeleteConfirmClickListener(this, nagDialog2));

			nagDialog2.show();

				return true;

			case R.id.selectAll:
				// Checks rows by the size of itemList2 and titles the mode with that size; for
				// example, 12 items gives "12 Selected items ".
				final int checkedCount = display.activity. itemList2.size();
				for(int i=0; i < checkedCount; i++)
				{
					display.activity.itemListView2.setItemChecked(i, true);
				}
				mode.setTitle(checkedCount + " Selected items ");
				return true;

			case R.id.move:

				final Dialog nagDialog3 = new Dialog(display.activity.getActivity(), R.style.notitle);
				nagDialog3.setContentView(R.layout.move1);
				// Keeps the keyboard hidden when the dialog opens, even though it has a filter
				// field.
				nagDialog3.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

				// Replaces the activity's itemListView field with the dialog's list, so later code
				// using that field reaches the move list.
				display.activity.itemListView = (ListView)nagDialog3.findViewById(R.id.listView);

				display.activity.db = display.activity.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
				final ArrayList<String> allrecipe = new ArrayList<String>();

				// "None" is always the first choice, ahead of the categories read below.
				allrecipe.add("None");
				display.activity.db = display.activity.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
				Cursor resultSet = display.activity.db.rawQuery("SELECT * FROM Hotel", null);

				if (resultSet.moveToFirst()){

					do {
						String name = resultSet.getString(0);

						String rate = resultSet.getString(1);
						String category = resultSet.getString(2);



						// Column 1 of Hotel is used as the category name; "All" and "Favourites"
						// are left out. For example, rows All, Drinks, Favourites, Snacks give
						// None, Drinks, Snacks.
						if (!rate.equals("All") && !rate.equals("Favourites")){
							allrecipe.add(rate);

						}



					} while (resultSet.moveToNext());
				}

				resultSet.close();

				final ArrayAdapter<String> listAdapter1 = new ArrayAdapter<String>(display.activity.getActivity(), R.layout.spinner_row,allrecipe);
				display.activity.itemListView.setAdapter(listAdapter1);

				EditText theFilter1 = (EditText)nagDialog3.findViewById(R.id.editText1);


				theFilter1.addTextChangedListener(new TextWatcher() {

					public void afterTextChanged(Editable s) {
					}

					public void beforeTextChanged(CharSequence s, int start,
												  int count, int after) {
					}

					public void onTextChanged(CharSequence s, int start,
											  int before, int count) {

						// ArrayAdapter filtering runs asynchronously and updates the adapter when
						// its results are ready.
						listAdapter1.getFilter().filter(s.toString());
						listAdapter1.notifyDataSetChanged();
					}
				});


				final int[] cl_id = {-1};
				// The click listener reads the tapped name through the list's adapter, so it is
				// right after filtering; it gets this dialog to close it when the move starts.
				display.activity.itemListView.setOnItemClickListener(new MoveTargetItemClickListener(this,nagDialog3,mode));


				// Closing the dialog with this icon leaves the selection and the action mode as
				// they are.
				ImageView close_m = (ImageView)nagDialog3.findViewById(R.id.closetext);
				close_m.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {

						nagDialog3.dismiss();
					}
				});


				nagDialog3.show();
				return true;
			default:
				return false;
		}

	}
	/**
	 * Returning true lets the action mode start with the multiple_delete menu.
	 */
	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.multiple_delete, menu);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// The activity's actionMode field is not cleared here, so it still refers to the ended
		// mode.
		mode.invalidate();
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position,
										  long id, boolean checked) {

		// Uses the list view's own count of all checked rows. For example, checking a third row
		// while two are already checked gives "3 Selected items ".
		final int checkedCount = display.activity.itemListView2.getCheckedItemCount();
		display.activity.adapter.toString();

		boolean cb = display.activity. itemListView2.isItemChecked(position);

		mode.setTitle(checkedCount + " Selected items ");
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}


}
