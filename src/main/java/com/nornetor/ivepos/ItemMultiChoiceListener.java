/*
 * Drives the contextual action bar for multi-selection in the owner's item list, where list view
 * rows line up by position with the owner's itemList2. Creating the mode inflates the menu, and
 * each check change retitles it with the current checked count. Select all checks every row.
 * Delete and move each open a dialog, then run an AsyncTask: its background step walks the checked
 * positions and writes to the database, and its onPostExecute finishes the mode, rebuilds
 * itemList2 from the Items table for the category shown in categorySpinner, and installs a new
 * MyCustomAdapter. All shared state sits on the owner and is read and reassigned here: db,
 * itemList2, adapter, loading views and actionMode.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.content.ContentResolver;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nornetor.ivepos.sync.SyncHelper;
import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.util.ArrayList;

/**
 * Listener for the owner's multi-choice list; it keeps no state of its own beyond the owner
 * reference.
 */
class ItemMultiChoiceListener implements AbsListView.MultiChoiceModeListener {
    /**
     * Every callback reaches views, lists and the database handle through this owner, so the owner
     * must outlive the action mode.
     */
    ItemMultiChoiceListener(DatabaseitemActivity ownerInstance) {super(); _owner = ownerInstance;}
    private final DatabaseitemActivity _owner;
    @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // The mode is stored on the owner on every click, before any branch runs.
        _owner.actionMode = mode;
        switch (item.getItemId()) {
            case R.id.selectAll: {
                // Rows are checked by index from 0 to size-1, so list view row order must match
                // itemList2; with 12 items, rows 0 to 11 are checked and the title reads "12
                // Selected items ".
                int counter = _owner.itemList2.size();
                for(int i = 0; i< counter ; i++)
                {
                    _owner.itemListView2.setItemChecked(i, true);
                }
                mode.setTitle(counter+" "+"Selected items ");

                return true;
            }
            case R.id.delete: {

                // Only the OK button of this dialog starts the deletion; close and cancel just
                // dismiss it.
                final Dialog dialog= new Dialog(_owner.getActivity(),R.style.notitle);
                dialog.setContentView(R.layout.delete_item_selected);

                // Deletes the checked items and reloads the list for the selected category.
                class DownloadMusicfromInternetdel1 extends AsyncTask<String, Void, Integer> {
                    @Override
                    protected Integer doInBackground(String... params) {
                        try {
                            // The handle is stored on the owner, and onPostExecute later queries
                            // through it.
                            _owner.db = _owner.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                            // Checked positions are read from the list view and used as indexes
                            // into itemList2, so itemList2 must not be replaced while this task
                            // runs.
                            int count = _owner.itemListView2.getCount();
                            SparseBooleanArray checked = _owner.itemListView2.getCheckedItemPositions();
                            for (int i = 0; i < count; i++) {
                                if (checked.get(i)) {
                                    Country_items country = _owner.itemList2.get(i);
                                    String itemcode = country.getCode();
                                    String name = country.getName();
                                    // Each row is removed through the content provider at
                                    // CONTENT_URI/Items, matched on _id equal to the item's code.
                                    String where = "_id = '" + itemcode + "' ";
                                    _owner.deleteUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                                    _owner.getActivity().getContentResolver().delete(_owner.deleteUri, where, new String[0]);
                                    _owner.notifyUri = new Uri.Builder().scheme("content")
                                            .authority("com.nornetor.ivepos.syncapp.provider").path("Items")
                                            .appendQueryParameter("operation", "delete").appendQueryParameter("_id", itemcode)
                                            .build();
                                    _owner.getActivity().getContentResolver().notifyChange(_owner.notifyUri, null);
                                    String namewhere = "itemname = '" + name + "' ";
                                    // The Items_Virtual row is deleted straight through the local
                                    // handle, with the code bound as an argument.
                                    _owner.db.delete("Items_Virtual", "_id = ? ", new String[]{itemcode});
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // onPostExecute ignores this result.
                        return null;
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // Runs on the UI thread before the background work: the confirmation
                        // closes and the loading overlay shows.
                        dialog.dismiss();
                        _owner.loadingLayout.setVisibility(View.VISIBLE);
                        _owner.loadingText.setText("Deleting...");
                    }

                    @Override
                    protected void onPostExecute(Integer ress) {
                        // Finishing the mode removes the selection bar.
                        mode.finish();
                        _owner.itemListView2.invalidateViews();
                        _owner.loadingLayout.setVisibility(View.GONE);
                        String text="Deleted";
                        Toast toast = Toast.makeText(_owner.getActivity(), text, Toast.LENGTH_SHORT);
                        toast.show();
                        // This test and the "All" test below it are complementary, so exactly one
                        // reload path runs.
                        if(!_owner.categorySpinner.getSelectedItem().toString().equals("All"))
                        {
                            // The row count of the whole Items table, not just the selected
                            // category, decides whether the reload is paged.
                            Cursor allitems = _owner.db.rawQuery("SELECT * FROM Items", null);
                            int lengthetc=allitems.getCount();
                            _owner.itemList2 = new ArrayList<>();
                            String link3="";
                            String route1="";
                            String name="";
                            try {
                                // The handle is reopened after the count query, and the page
                                // queries below use this new one.
                                _owner.db = _owner.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                                // Larger tables are read in pages of 100 rows.
                                if(lengthetc>100)
                                {	int i=0;
                                    // Pages of 100 are read while a full page fits; for 250 rows,
                                    // pages start at 0 and 100, and the loop leaves i at 200.
                                    for(i=0;i+100<lengthetc;i=i+100)
                                    {
                                        // In this LIMIT form the first value is the offset and the
                                        // second the row count.
                                        String g="SELECT * FROM Items WHERE category = ? LIMIT '"+i+"', 100";
                                        Cursor getitemdetails = _owner.db.rawQuery(g, new String[]{_owner.categorySpinner.getSelectedItem().toString()});
                                        System.out.println("COUNT : "+getitemdetails.getCount());
                                        if (getitemdetails.moveToFirst()) {
                                            // Column 0 is the code, 1 the category, 2 the route, 3
                                            // the name and 16 the link; they go into Country_items
                                            // in the order code, category, link, name, route.
                                            do { String itemcode=getitemdetails.getString(0);
                                                String category=getitemdetails.getString(1);
                                                link3=getitemdetails.getString(16);
                                                route1=getitemdetails.getString(2);
                                                name=getitemdetails.getString(3);
                                                String shortcut=getitemdetails.getString(2);
                                                Country_items item=new Country_items(itemcode, category, link3, name, route1);
                                                _owner.itemList2.add(item);}while (getitemdetails.moveToNext());
                                        }getitemdetails.close();}
                                    // In this branch lengthetc-i is always between 1 and 100, so
                                    // this reads the tail; for 250 rows it reads 50 rows from
                                    // offset 200.
                                    if(lengthetc-i!=0)
                                    {
                                        String g="SELECT * FROM Items WHERE category = ? LIMIT '"+(lengthetc-i)+"' OFFSET '"+i+"'";
                                        Cursor getitemdetails = _owner.db.rawQuery(g, new String[]{_owner.categorySpinner.getSelectedItem().toString()});
                                        System.out.println("COUNT : "+getitemdetails.getCount());
                                        if (getitemdetails.moveToFirst()) {
                                            do { String itemcode=getitemdetails.getString(0);
                                                String category=getitemdetails.getString(1);
                                                link3=getitemdetails.getString(16);
                                                route1=getitemdetails.getString(2);
                                                name=getitemdetails.getString(3);
                                                String shortcut=getitemdetails.getString(2);
                                                Country_items item=new Country_items(itemcode, category, link3, name, route1);
                                                _owner.itemList2.add(item);}while (getitemdetails.moveToNext());
                                        }getitemdetails.close();}
                                }
                                else{
                                    // With 100 rows or fewer, one query bound to the spinner's
                                    // category loads everything.
                                    String g="SELECT * FROM Items WHERE category = ?";
                                    Cursor getitemdetails = _owner.db.rawQuery(g, new String[]{_owner.categorySpinner.getSelectedItem().toString()});
                                    System.out.println("COUNT : "+getitemdetails.getCount());
                                    if (getitemdetails.moveToFirst()) {
                                        do { String itemcode=getitemdetails.getString(0);
                                            String category=getitemdetails.getString(1);
                                            link3=getitemdetails.getString(16);
                                            route1=getitemdetails.getString(2);
                                            name=getitemdetails.getString(3);
                                            String shortcut=getitemdetails.getString(2);
                                            Country_items item=new Country_items(itemcode, category, link3, name, route1);
                                            _owner.itemList2.add(item);}while (getitemdetails.moveToNext());
                                    }getitemdetails.close();}
                                // Closes the count cursor opened before the reload.
                                allitems.close();
                            } catch (Exception e){Toast.makeText(_owner.getActivity(), "Error encountered.", Toast.LENGTH_LONG);}
                        } if(_owner.categorySpinner.getSelectedItem().toString().equals("All"))
                        {
                            // Same paging as above, but no category filter, so every Items row is
                            // loaded.
                            Cursor allitems = _owner.db.rawQuery("SELECT * FROM Items", null);
                            int lengthetc=allitems.getCount();
                            _owner.itemList2 = new ArrayList<>();
                            String link3="";
                            String route1="";
                            String name="";
                            try {
                                _owner.db = _owner.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                                // Larger tables are read in pages of 100 rows.
                                if(lengthetc>100)
                                {	int i=0;
                                    for(i=0;i+100<lengthetc;i=i+100)
                                    {
                                        // Offset i, then 100 rows, as in the category branch.
                                        String g="SELECT * FROM Items LIMIT '"+i+"', 100";
                                        Cursor getitemdetails = _owner.db.rawQuery(g, null);
                                        System.out.println("COUNT : "+getitemdetails.getCount());
                                        if (getitemdetails.moveToFirst()) {
                                            do { String itemcode=getitemdetails.getString(0);
                                                String category=getitemdetails.getString(1);
                                                link3=getitemdetails.getString(16);
                                                route1=getitemdetails.getString(2);
                                                name=getitemdetails.getString(3);
                                                String shortcut=getitemdetails.getString(2);
                                                Country_items item=new Country_items(itemcode, category, link3, name, route1);
                                                _owner.itemList2.add(item);}while (getitemdetails.moveToNext());
                                        }getitemdetails.close();}
                                    if(lengthetc-i!=0)
                                    {
                                        String g="SELECT * FROM Items  LIMIT '"+(lengthetc-i)+"' OFFSET '"+i+"'";
                                        Cursor getitemdetails = _owner.db.rawQuery(g, null);
                                        System.out.println("COUNT : "+getitemdetails.getCount());
                                        if (getitemdetails.moveToFirst()) {
                                            do { String itemcode=getitemdetails.getString(0);
                                                String category=getitemdetails.getString(1);
                                                link3=getitemdetails.getString(16);
                                                route1=getitemdetails.getString(2);
                                                name=getitemdetails.getString(3);
                                                String shortcut=getitemdetails.getString(2);
                                                Country_items item=new Country_items(itemcode, category, link3, name, route1);
                                                _owner.itemList2.add(item);}while (getitemdetails.moveToNext());
                                        }getitemdetails.close();}
                                }
                                else{
                                    String g="SELECT * FROM Items ";
                                    Cursor getitemdetails = _owner.db.rawQuery(g, null);
                                    System.out.println("COUNT : "+getitemdetails.getCount());
                                    if (getitemdetails.moveToFirst()) {
                                        do { String itemcode=getitemdetails.getString(0);
                                            String category=getitemdetails.getString(1);
                                            link3=getitemdetails.getString(16);
                                            route1=getitemdetails.getString(2);
                                            name=getitemdetails.getString(3);
                                            String shortcut=getitemdetails.getString(2);
                                            Country_items item=new Country_items(itemcode, category, link3, name, route1);
                                            _owner.itemList2.add(item);}while (getitemdetails.moveToNext());
                                    }getitemdetails.close();}
                                allitems.close();
                            } catch (Exception e){Toast.makeText(_owner.getActivity(), "Error encountered.", Toast.LENGTH_LONG);}
                        }
                        // The new adapter wraps the rebuilt itemList2, so later positions index
                        // into the fresh list.
                        _owner.adapter=_owner.new MyCustomAdapter(_owner.getActivity(), R.layout.items_list_details, _owner.itemList2);
                        // The adapter is installed on the list view found in the owner's rootView.
                        ListView myList=(ListView)_owner.rootView.findViewById(R.id.listView);
                        myList.setAdapter(_owner.adapter);
                    }
                }

                // Closing only dismisses; nothing is deleted.
                ImageView close=(ImageView) dialog.findViewById(R.id.closetext);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                // Cancel likewise just dismisses.
                Button cancel = (Button) dialog.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                Button ok = (Button) dialog.findViewById(R.id.ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a new task, because an AsyncTask instance can only
                        // execute once.
                        new DownloadMusicfromInternetdel1().execute();	}
                });
                dialog.show();

                // Returning true marks the menu click as handled.
                return true;
            }
            // The move flow first lists target categories, then asks for confirmation of the
            // chosen one.
            case R.id.move: {

                final Dialog dialog= new Dialog(_owner.getActivity(),R.style.notitle);
                dialog.setContentView(R.layout.move1);
                // Keeps the soft keyboard hidden when the dialog opens, even though the dialog
                // holds a search field.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // The owner's itemListView is repointed at the dialog's category list.
                _owner.itemListView = (ListView)dialog.findViewById(R.id.listView);
                _owner.db = _owner.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ArrayList<String> tags=new ArrayList<>();
                // "None" always comes first, so at least one target exists even with no
                // categories.
                tags.add("None");
                String search="";
                _owner.db = _owner.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // Column 1 of each Hotel row is a category name; "All" and "Favourites" are left
                // out, so rows All, Favourites, Drinks give None and Drinks.
                Cursor query = _owner.db.rawQuery("SELECT * FROM Hotel", null);
                if (query.moveToFirst()) {
                    do {
                        String billtype = query.getString(0);
                        search=query.getString(1);
                        String itemtags = query.getString(2);
                        if(!search.equals("All")&&!search.equals("Favourites"))
                        {
                            tags.add(search);
                        }
                    } while (query.moveToNext());}query.close();
                // The adapter filters its own copy of tags, so typed text narrows what the list
                // shows.
                final ArrayAdapter adapte = new ArrayAdapter<String>(_owner.getActivity(), R.layout.spinner_row, tags);
                _owner.itemListView.setAdapter(adapte);
                EditText editText = (EditText) dialog.findViewById(R.id.editText1);
                editText.addTextChangedListener(new  TextWatcher(){
                    public void afterTextChanged(Editable s) {}
                    public void beforeTextChanged(CharSequence s,  int start, int count, int after){}
                    // Each keystroke refilters; ArrayAdapter's filter runs asynchronously and
                    // publishes its results to the list.
                    public void onTextChanged(CharSequence s, int start, int before, int count){
                        (adapte).getFilter().filter(s.toString());
                        adapte.notifyDataSetChanged();  // Don't forget to tell the adapter
                    }});

                int[] count = {-1};
                _owner.itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                        // The name is read from the adapter at the tapped position, so after
                        // filtering it is the text that was shown.
                        final String catname=parent.getItemAtPosition(position).toString();

                        // A second dialog confirms the chosen target before anything changes.
                        final Dialog category_detailsis= new Dialog(_owner.getActivity(),R.style.notitle);
                        category_detailsis.setContentView(R.layout.moveto_confirm_dialog);
                        TextView catname_el=(TextView)category_detailsis.findViewById(R.id.cat_name);
                        catname_el.setText(catname);
                        Button cancel=(Button)category_detailsis.findViewById(R.id.cancel);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                category_detailsis.dismiss();
                            }
                        });
                        ImageView xx=(ImageView)category_detailsis.findViewById(R.id.closetext);
                        xx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                category_detailsis.dismiss();
                            }
                        });
                        Button ok = (Button)category_detailsis.findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener(){

                            @Override
                            public void onClick(View v) {
                                // Moves the checked items to the chosen category.
                                new AsyncTask<String, Void, Integer>(){

                                    @Override
                                    protected Integer doInBackground(String... params) {
                                        try {
                                            _owner.db = _owner.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                                            int count = _owner.itemListView2.getCount();
                                            SparseBooleanArray checked = _owner.itemListView2.getCheckedItemPositions();
                                            for (int i = 0; i < count; i++) {
                                                if (checked.get(i)) {
                                                    Country_items country = _owner.itemList2.get(i);
                                                    String itemcode = country.getCode();
                                                    String name = country.getName();
                                                    // Items and Items_Virtual are updated by item name,
                                                    // not code, so every row sharing that name moves to
                                                    // the category.
                                                    _owner.db.execSQL("UPDATE Items SET category = ? WHERE itemname = ?", new Object[]{catname, name});
                                                    _owner.db.execSQL("UPDATE Items_Virtual SET category = ? WHERE itemname = ?", new Object[]{catname, name});
                                                    // Online, the same update is sent as SQL text to the
                                                    // web service; offline, it is put under "query" in
                                                    // the extras of a manual sync request.
                                                    if(_owner.isDeviceOnline())
                                                    {
                                                        // sqlEscapeString wraps the value in single quotes
                                                        // and doubles any quote inside, so O'Brien becomes
                                                        // 'O''Brien'.
                                                        String msg = "UPDATE Items SET category = "+DatabaseUtils.sqlEscapeString(catname)+" WHERE itemname = "+DatabaseUtils.sqlEscapeString(name);
                                                        _owner.webservicequery(msg);
                                                    }else{
                                                        Bundle settingsBundle = new Bundle();
                                                        String msg = "UPDATE Items SET category = "+DatabaseUtils.sqlEscapeString(catname)+" WHERE itemname = "+DatabaseUtils.sqlEscapeString(name);
                                                        settingsBundle.putString("query", msg);
                                                        settingsBundle.putBoolean(
                                                                ContentResolver.SYNC_EXTRAS_MANUAL, true);
                                                        // Automatic sync is turned on for
                                                        // SyncHelper.mAccount on the provider authority
                                                        // before the request.
                                                        ContentResolver.setSyncAutomatically(SyncHelper.mAccount, "com.nornetor.ivepos.syncapp.provider", true);
                                                        ContentResolver.requestSync(
                                                                null,
                                                                "com.nornetor.ivepos.syncapp.provider",
                                                                settingsBundle);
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
                                        // onPostExecute ignores this result.
                                        return null;
                                    }

                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                        // Both dialogs close before the background work starts.
                                        category_detailsis.dismiss();
                                        dialog.dismiss();
                                        _owner.loadingLayout.setVisibility(View.VISIBLE);
                                        _owner.loadingText.setText("Moving...");
                                    }

                                    @Override
                                    protected void onPostExecute(Integer ress){

                                        mode.finish();

                                        _owner.loadingLayout.setVisibility(View.GONE);
                                        _owner.itemListView2.invalidateViews();
                                        String text = "moved to "+catname;
                                        Toast toast = Toast.makeText(_owner.getActivity(), text, Toast.LENGTH_SHORT);
                                        toast.show();
                                        // With "All" selected, the whole Items table is reloaded
                                        // in one query, without paging.
                                        if(_owner.categorySpinner.getSelectedItem().toString().equals("All"))
                                        {	_owner.itemList2 = new ArrayList<>();
                                            String search="";
                                            String itemcode="";
                                            String route="";
                                            String name1="";
                                            String link2="";
                                            String category="";
                                            try {
                                                _owner.db = _owner.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                                                Cursor query1 = _owner.db.rawQuery("SELECT * FROM Items ", null);
                                                System.out.println("COUNT : "+query1.getCount());
                                                if (query1.moveToFirst()) {
                                                    do {

                                                        itemcode = query1.getString(0);
                                                        category = query1.getString(1);
                                                        link2 = query1.getString(16);

                                                        route = query1.getString(2);
                                                        name1 = query1.getString(3);
                                                        search=query1.getString(2);
                                                        Country_items yesno=new Country_items(itemcode, category, link2, name1, route);
                                                        _owner.itemList2.add(yesno);
                                                    } while (query1.moveToNext());}query1.close();}catch(Exception e){Toast.makeText(_owner.getActivity(), "Error encountered.", Toast.LENGTH_LONG);}
                                        } else           {
                                            // In this else branch the spinner is never "All", so
                                            // only the second arm runs.
                                            if(_owner.categorySpinner.getSelectedItem().toString().equals("All"))
                                            {	}else
                                            if(!(_owner.categorySpinner.getSelectedItem().toString().equals("All")))
                                            {	_owner.itemList2 = new ArrayList<>();
                                                String search="";
                                                String itemcode="";
                                                String route="";
                                                String name1="";
                                                String link2="";
                                                String category="";
                                                try {
                                                    _owner.db = _owner.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                                                    // The filter uses the owner's category field, not
                                                    // the spinner text.
                                                    Cursor query1 = _owner.db.rawQuery("SELECT * FROM Items WHERE category = ? ", new String[]{String.valueOf(_owner.category)});
                                                    System.out.println("COUNT : "+query1.getCount());
                                                    if (query1.moveToFirst()) {
                                                        do {

                                                            itemcode = query1.getString(0);
                                                            category = query1.getString(1);
                                                            link2 = query1.getString(16);

                                                            route = query1.getString(2);
                                                            name1 = query1.getString(3);
                                                            search=query1.getString(2);
                                                            Country_items yesno=new Country_items(itemcode, category, link2, name1, route);
                                                            _owner.itemList2.add(yesno);
                                                        } while (query1.moveToNext());}query1.close();}catch(Exception e){Toast.makeText(_owner.getActivity(), "Error encountered.", Toast.LENGTH_LONG);}
                                            }}
                                        // A new adapter over the rebuilt list replaces the old
                                        // one.
                                        _owner.adapter = _owner.new MyCustomAdapter (_owner.getActivity(),R.layout.items_list_details,_owner. itemList2);
                                        ListView myList=(ListView)_owner.rootView.findViewById(R.id.listView);
                                        myList.setAdapter(_owner.adapter);
                                    }
                                }.execute();
                            }});
                        category_detailsis.show();

                    }
                });

                ImageView close=(ImageView) dialog.findViewById(R.id.closetext);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();  return true;
            }
            default:
                return false;
        }
    }

    /**
     * Returning true lets the action mode start with the multiple_delete menu.
     */
    @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.multiple_delete, menu);
        return true;
    }

    @Override public void onDestroyActionMode(ActionMode mode) {
        // Invalidates the mode as it is destroyed.
        mode.invalidate();
    }

    /**
     * The title comes from the list's own checked count, not from the position argument; three
     * checked rows give "3 Selected items ".
     */
    @Override public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        int selectCount = _owner.itemListView2.getCheckedItemCount();
        _owner.adapter.toString();
        _owner.itemListView2.isItemChecked(position);
        mode.setTitle(selectCount+" "+"Selected items ");    }

    /**
     * False means the menu is not changed after creation.
     */
    @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }
}
