/*
 * Moves every checked item in the owner's item list to a category off the UI thread, then rebuilds
 * the list. onPreExecute closes both dialogs and shows the loading overlay. doInBackground updates
 * Items and Items_Virtual by item name and, for each item, either sends the SQL to the web service
 * or queues it for sync. onPostExecute finishes the action mode, reloads itemList2 for the
 * spinner's selection and installs a new adapter. All views, lists and the database handle are
 * reached through the _owner.owner.this$1.this$0 chain.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.nornetor.ivepos.sync.SyncHelper;

import java.util.ArrayList;

class MoveTargetItemsTask extends AsyncTask<String, Void, Integer> {
    /**
     * The category is the move target; the dialog passed in is the confirmation that onPreExecute
     * dismisses.
     */
    MoveTargetItemsTask(MoveTargetItemClickListener __owner, String category, Dialog confirmDialog) {super(); _owner = __owner; this.category = category; this.confirmDialog = confirmDialog;}
    private final MoveTargetItemClickListener _owner;
    final String category;
    final Dialog confirmDialog;

    @Override
    protected Integer doInBackground(String... params) {
        try {
            // The handle is stored on the owner and reused by onPostExecute.
            _owner.owner.this$1.this$0.db = _owner.owner.this$1.this$0.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            int count = _owner.owner.this$1.this$0.itemListView2.getCount();
            SparseBooleanArray checked = _owner.owner.this$1.this$0.itemListView2.getCheckedItemPositions();
            // Checked positions index into itemList2, which must keep the list view's row order
            // until this loop ends.
            for (int i = 0; i < count; i++) {
                if (checked.get(i)) {
                    Country_items country = _owner.owner.this$1.this$0.itemList2.get(i);
                    String itemcode = country.getCode();
                    String name = country.getName();
                    // Matching on itemname moves every row with that name in both tables, not only
                    // the checked one.
                    _owner.owner.this$1.this$0.db.execSQL("UPDATE Items SET category = ? WHERE itemname = ?", new Object[]{category, name});
                    _owner.owner.this$1.this$0.db.execSQL("UPDATE Items_Virtual SET category = ? WHERE itemname = ?", new Object[]{category, name});
                    // Online, the update goes to the web service now; offline, it is put under
                    // "query" in the extras of a manual sync request.
                    if(_owner.owner.this$1.this$0.isDeviceOnline())
                    {
                        // Escaping quotes each value, so a category Kid's gives SET category =
                        // 'Kid''s'.
                        String msg = "UPDATE Items SET category = "+DatabaseUtils.sqlEscapeString(category)+" WHERE itemname = "+DatabaseUtils.sqlEscapeString(name);
                        _owner.owner.this$1.this$0.webservicequery(msg);
                    }else{
                        Bundle settingsBundle = new Bundle();
                        String msg = "UPDATE Items SET category = "+DatabaseUtils.sqlEscapeString(category)+" WHERE itemname = "+DatabaseUtils.sqlEscapeString(name);
                        settingsBundle.putString("query", msg);

                        settingsBundle.putBoolean(
                                ContentResolver.SYNC_EXTRAS_MANUAL, true);
                        // Automatic sync is enabled for SyncHelper.mAccount on the provider
                        // authority before the request.
                        ContentResolver.setSyncAutomatically(SyncHelper.mAccount, "com.nornetor.ivepos.syncapp.provider", true);
                        ContentResolver.requestSync(
                                null,
                                "com.nornetor.ivepos.syncapp.provider",
                                settingsBundle);
                    }
                }
            }												}catch (NumberFormatException e) {
                // Failures are only printed, so items before the failure stay moved and
                // onPostExecute still runs.
                e.printStackTrace();
            } catch (SQLException e)  {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } return(null);
        }
        protected void onPreExecute (){
            super.onPreExecute();
            // Dismisses the confirmation, then the category list dialog.
            confirmDialog.dismiss();
            _owner.moveDialog.dismiss();
            _owner.owner.this$1.this$0.loadingLayout.setVisibility(View.VISIBLE);
            _owner.owner.this$1.this$0.loadingText.setText("Moving...");
        }
        protected void onPostExecute(Integer ress){
            // Ending the action mode clears the selection bar.
            _owner.actionMode.finish();
            _owner.owner.this$1.this$0.loadingLayout.setVisibility(View.GONE);
            _owner.owner.this$1.this$0.itemListView2.invalidateViews();
            String text = "moved to "+category;
            Toast toast = Toast.makeText(_owner.owner.this$1.this$0.getActivity(), text, Toast.LENGTH_SHORT);
            toast.show();
            // With "All" selected, every Items row is reloaded in one query.
            if(_owner.owner.this$1.this$0.categorySpinner.getSelectedItem().toString().equals("All"))
            {	_owner.owner.this$1.this$0.itemList2 = new ArrayList<>();
                String search="";
                String itemcode="";
                String route="";
                String name="";
                String link2="";
                // Inside this block, category is a local that hides the target field.
                String category="";
                try {
                    _owner.owner.this$1.this$0.db = _owner.owner.this$1.this$0.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                    Cursor query1 = _owner.owner.this$1.this$0.db.rawQuery("SELECT * FROM Items ", null);
                    System.out.println("COUNT : "+query1.getCount());
                    if (query1.moveToFirst()) {
                        do {

                            itemcode = query1.getString(0);
                            category = query1.getString(1);
                            link2 = query1.getString(16);

                            route = query1.getString(2);
                            name = query1.getString(3);
                            search=query1.getString(2);
                            Country_items yesno=new Country_items(itemcode, category, link2, name, route);
                            _owner.owner.this$1.this$0.itemList2.add(yesno);
                        } while (query1.moveToNext());}query1.close();}catch(Exception e){Toast.makeText(_owner.owner.this$1.this$0.getActivity(), "Error encountered.", Toast.LENGTH_LONG);}
            } else           {
                // In the else branch the spinner is never "All", so only the second arm runs.
                if(_owner.owner.this$1.this$0.categorySpinner.getSelectedItem().toString().equals("All"))
                {	}else
                    if(!(_owner.owner.this$1.this$0.categorySpinner.getSelectedItem().toString().equals("All")))
                    {	_owner.owner.this$1.this$0.itemList2 = new ArrayList<>();
                        String search="";
                        String itemcode="";
                        String route="";
                        String name="";
                        String link2="";
                        String category="";
                        try {
                            _owner.owner.this$1.this$0.db = _owner.owner.this$1.this$0.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                            // The reload filters on the owner's category field, not the spinner
                            // text.
                            Cursor query1 = _owner.owner.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE category = ? ", new String[]{String.valueOf(_owner.owner.this$1.this$0.category)});
                            System.out.println("COUNT : "+query1.getCount());
                            if (query1.moveToFirst()) {
                                do {

                                    itemcode = query1.getString(0);
                                    category = query1.getString(1);
                                    link2 = query1.getString(16);

                                    route = query1.getString(2);
                                    name = query1.getString(3);
                                    search=query1.getString(2);
                                    Country_items yesno=new Country_items(itemcode, category, link2, name, route);
                                    _owner.owner.this$1.this$0.itemList2.add(yesno);
                                } while (query1.moveToNext());}query1.close();}catch(Exception e){Toast.makeText(_owner.owner.this$1.this$0.getActivity(), "Error encountered.", Toast.LENGTH_LONG);}
                    }}
            // A new adapter over the rebuilt itemList2 is set on the list view in the owner's
            // rootView.
            _owner.owner.this$1.this$0.adapter=_owner.owner.this$1.this$0.new MyCustomAdapter(_owner.owner.this$1.this$0.getActivity(), R.layout.items_list_details, _owner.owner.this$1.this$0.itemList2);
            ListView myList=(ListView)_owner.owner.this$1.this$0.rootView.findViewById(R.id.listView);
            myList.setAdapter(_owner.owner.this$1.this$0.adapter);
        }}
