/*
 * Moves the checked list items into a chosen category and then reloads the list. onPreExecute
 * closes both dialogs and shows the loading overlay. doInBackground writes the new category for
 * each checked item through the content provider, sends a change notification for it and updates
 * the matching Items_Virtual rows. onPostExecute ends the action mode, rebuilds itemList2 from the
 * Items table in pages of 100 (filtered by the spinner's category unless it shows All) and
 * installs a new adapter. The database handle, URIs and item list it uses are fields of the
 * activity reached through outer.parent.activity.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.util.ArrayList;

/**
 * The task takes no parameters, and its Integer result is null on every path; the outcome is
 * carried by the activity's fields.
 */
class MoveItemsTask extends AsyncTask<String, Void, Integer> {
    final CategoryItemClickListener outer;
    final String category;
    final Dialog dialog;

    MoveItemsTask(CategoryItemClickListener categoryItemClickListener, String str, Dialog dialog) {
        this.outer = categoryItemClickListener;
        this.category = str;
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Closes the confirmation dialog and then the category picker held by the click listener,
        // so neither stays on screen while the move runs.
        this.dialog.dismiss();
        this.outer.dialog.dismiss();
        this.outer.parent.activity.loadingLayout.setVisibility(View.VISIBLE);
        this.outer.parent.activity.loadingText.setText("Moving...");
    }

    @Override
    protected Integer doInBackground(String... strings) {
        String item_id;
        String item_name;
        try {
            // Opens the app database and stores the handle on the activity; onPostExecute later
            // queries through this same handle.
            this.outer.parent.activity.db = this.outer.parent.activity.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            int count = this.outer.parent.activity.itemListView2.getCount();
            // Positions in checked line up with indexes into itemList2, so the list must not
            // change between the user's selection and this loop.
            SparseBooleanArray checked = this.outer.parent.activity.itemListView2.getCheckedItemPositions();
            for (int i = 0; i < count; i++) {
                // Positions absent from the array read as false, so only rows the user checked are
                // moved.
                if (checked.get(i)) {
                    Country_items item = this.outer.parent.activity.itemList2.get(i);
                    item_id = item.getCode();
                    item_name = item.getName();
                    // The item code is used as the Items _id; if no row has that id, the cursor is
                    // empty and nothing is written for the item.
                    Cursor cur = this.outer.parent.activity.db.rawQuery("SELECT * from Items WHERE _id = ?", new String[]{String.valueOf(item_id)});
                    while (cur.moveToNext()) {
                        ContentValues cv = new ContentValues();
                        cv.put("category", String.valueOf(this.category));
                        // The provider update sets only the category column, on the row whose _id
                        // equals the item code.
                        String selection = "_id = '" + item_id + "' ";
                        this.outer.parent.activity.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                        this.outer.parent.activity.getActivity().getContentResolver().update(this.outer.parent.activity.contentUri, cv, selection, new String[0]);
                        // The notification URI carries operation=update and the item's _id as
                        // query parameters, so observers of the Items path can tell which row
                        // changed and how.
                        this.outer.parent.activity.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", item_id).build();
                        this.outer.parent.activity.getActivity().getContentResolver().notifyChange(this.outer.parent.activity.notifyUri, null);
                        // The local Items_Virtual table is matched by item name rather than id, so
                        // every virtual row with that name gets the new category.
                        this.outer.parent.activity.db.update("Items_Virtual", cv, "itemname = ?", new String[]{String.valueOf(item_name)});
                    }
                    cur.close();
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (SQLException e2) {
            e2.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // Ends the action mode that was passed in with the picker, now that the move has finished.
        this.outer.mode.finish();
        this.outer.parent.activity.loadingLayout.setVisibility(View.GONE);
        // Redraws the visible rows at once; the list contents are replaced further down with a
        // fresh adapter.
        this.outer.parent.activity.itemListView2.invalidateViews();
        Toast.makeText(this.outer.parent.activity.getActivity(), "moved to " + this.category, Toast.LENGTH_SHORT).show();
        // When a specific category is selected, only items of that category are reloaded; the All
        // case is handled by the next block, and exactly one of the two runs.
        if (!this.outer.parent.activity.categorySpinner.getSelectedItem().toString().equals("All")) {
            // This count query uses the handle opened in doInBackground and counts every row of
            // Items, not just the selected category, so the page loop below is sized by the whole
            // table.
            Cursor cur = this.outer.parent.activity.db.rawQuery("SELECT * FROM Items", null);
            int no_of_items = cur.getCount();
            this.outer.parent.activity.itemList2 = new ArrayList<>();
            try {
                this.outer.parent.activity.db = this.outer.parent.activity.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                int j;
                int k;
                // Above 100 rows, the items are read in pages of 100 followed by one remainder
                // page. For 250 rows, the loop reads offsets 0 and 100 and leaves j at 200, and
                // the last query reads the remaining 50 from offset 200.
                if (no_of_items > 100) {
                    j = 0;
                    k = j + 100;
                    while (k < no_of_items) {
                        // LIMIT j, 100 is SQLite's offset-then-count form, so each pass reads up
                        // to 100 rows starting at row j.
                        Cursor cur1 = this.outer.parent.activity.db.rawQuery("SELECT * FROM Items WHERE category = ? LIMIT '" + j + "', 100", new String[]{this.outer.parent.activity.categorySpinner.getSelectedItem().toString()});
                        System.out.println("COUNT : " + cur1.getCount());
                        if (cur1.moveToFirst()) {
                            do {
                                // Columns are read by position: 0 code, 1 name, 16 category, 2
                                // sale price, 3 purchase price. The constructor takes purchase
                                // price before sale price, so both the indexes and the argument
                                // order must follow any change to the table layout.
                                String code = cur1.getString(0);
                                String name = cur1.getString(1);
                                String category_name = cur1.getString(16);
                                String sale_price = cur1.getString(2);
                                String pur_price = cur1.getString(3);
                                cur1.getString(2);
                                Country_items item = new Country_items(code, name, category_name, pur_price, sale_price);
                                this.outer.parent.activity.itemList2.add(item);
                            } while (cur1.moveToNext());
                        }
                        cur1.close();
                        j = k;
                        k = k + 100;
                    }
                    // After the loop, j is the offset of the first unread row, so the subtraction
                    // leaves the count still to read; for exactly 200 rows this is 100, read from
                    // offset 100.
                    no_of_items -= j;
                    if (no_of_items != 0) {
                        Cursor cur1 = this.outer.parent.activity.db.rawQuery("SELECT * FROM Items WHERE category = ? LIMIT '" + no_of_items + "' OFFSET '" + j + "'", new String[]{this.outer.parent.activity.categorySpinner.getSelectedItem().toString()});
                        System.out.println("COUNT : " + cur1.getCount());
                        if (cur1.moveToFirst()) {
                            do {
                                String code = cur1.getString(0);
                                String name = cur1.getString(1);
                                String category_name = cur1.getString(16);
                                String sale_price = cur1.getString(2);
                                String pur_price = cur1.getString(3);
                                cur1.getString(2);
                                Country_items item = new Country_items(code, name, category_name, pur_price, sale_price);
                                this.outer.parent.activity.itemList2.add(item);
                            } while (cur1.moveToNext());
                        }
                        cur1.close();
                    }
                } else {
                    // With 100 rows or fewer, one query reads the whole category.
                    Cursor cur1 = this.outer.parent.activity.db.rawQuery("SELECT * FROM Items WHERE category = ?", new String[]{this.outer.parent.activity.categorySpinner.getSelectedItem().toString()});
                    System.out.println("COUNT : " + cur1.getCount());
                    if (cur1.moveToFirst()) {
                        do {
                            String code = cur1.getString(0);
                            String name = cur1.getString(1);
                            String category_name = cur1.getString(16);
                            String sale_price = cur1.getString(2);
                            String pur_price = cur1.getString(3);
                            cur1.getString(2);
                            Country_items item = new Country_items(code, name, category_name, pur_price, sale_price);
                            this.outer.parent.activity.itemList2.add(item);
                        } while (cur1.moveToNext());
                    }
                    cur1.close();
                }
                cur.close();
            } catch (Exception e) {
                Toast.makeText(this.outer.parent.activity.getActivity(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }
        // Uses the same paging as above, but over the whole Items table without a category filter.
        if (this.outer.parent.activity.categorySpinner.getSelectedItem().toString().equals("All")) {
            Cursor cur = this.outer.parent.activity.db.rawQuery("SELECT * FROM Items", null);
            int no_of_items = cur.getCount();
            this.outer.parent.activity.itemList2 = new ArrayList<>();
            try {
                this.outer.parent.activity.db = this.outer.parent.activity.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                int j;
                int k;
                // For 101 rows, the loop runs once over offset 0, and then the remainder query
                // reads 1 row from offset 100.
                if (no_of_items > 100) {
                    j = 0;
                    k = j + 100;
                    while (k < no_of_items) {
                        Cursor cur1 = this.outer.parent.activity.db.rawQuery("SELECT * FROM Items LIMIT '" + j + "', 100", null);
                        System.out.println("COUNT : " + cur1.getCount());
                        if (cur1.moveToFirst()) {
                            do {
                                String code = cur1.getString(0);
                                String name = cur1.getString(1);
                                String category_name = cur1.getString(16);
                                String sale_price = cur1.getString(2);
                                String pur_price = cur1.getString(3);
                                cur1.getString(2);
                                Country_items item = new Country_items(code, name, category_name, pur_price, sale_price);
                                this.outer.parent.activity.itemList2.add(item);
                            } while (cur1.moveToNext());
                        }
                        cur1.close();
                        j = k;
                        k = k + 100;
                    }
                    no_of_items -= j;
                    if (no_of_items != 0) {
                        Cursor cur1 = this.outer.parent.activity.db.rawQuery("SELECT * FROM Items  LIMIT '" + no_of_items + "' OFFSET '" + j + "'", null);
                        System.out.println("COUNT : " + cur1.getCount());
                        if (cur1.moveToFirst()) {
                            do {
                                String code = cur1.getString(0);
                                String name = cur1.getString(1);
                                String category_name = cur1.getString(16);
                                String sale_price = cur1.getString(2);
                                String pur_price = cur1.getString(3);
                                cur1.getString(2);
                                Country_items item = new Country_items(code, name, category_name, pur_price, sale_price);
                                this.outer.parent.activity.itemList2.add(item);
                            } while (cur1.moveToNext());
                        }
                        cur1.close();
                    }
                } else {
                    // Up to 100 rows are read with a single unpaged query.
                    Cursor cur1 = this.outer.parent.activity.db.rawQuery("SELECT * FROM Items ", null);
                    System.out.println("COUNT : " + cur1.getCount());
                    if (cur1.moveToFirst()) {
                        do {
                            String code = cur1.getString(0);
                            String name = cur1.getString(1);
                            String category_name = cur1.getString(16);
                            String sale_price = cur1.getString(2);
                            String pur_price = cur1.getString(3);
                            cur1.getString(2);
                            Country_items item = new Country_items(code, name, category_name, pur_price, sale_price);
                            this.outer.parent.activity.itemList2.add(item);
                        } while (cur1.moveToNext());
                    }
                    cur1.close();
                }
                cur.close();
            } catch (Exception e) {
                Toast.makeText(this.outer.parent.activity.getActivity(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }
        DatabaseitemActivity databaseitemActivity = this.outer.parent.activity;
        // A new MyCustomAdapter is built over the rebuilt itemList2, which is now a new list
        // object, and is set on the list view inside rootView so the screen shows the reloaded
        // items.
        databaseitemActivity.adapter = databaseitemActivity.new MyCustomAdapter(this.outer.parent.activity.getActivity(), R.layout.items_list_details, this.outer.parent.activity.itemList2);
        ((ListView) this.outer.parent.activity.rootView.findViewById(R.id.listView)).setAdapter(this.outer.parent.activity.adapter);
    }
}
