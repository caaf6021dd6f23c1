/*
 * Lists and edits the products stored in the mydb_Appdata database. onCreateView opens the
 * database, fills the category spinner and reads the items of the current category directly on the
 * UI thread. Later reloads go through DownloadMusicfromInternet1_display; a category change, a
 * saved item, a finished delete or the download broadcast starts one. Item and category writes go
 * through the StubProviderApp content provider in write(), which also sends a change notice
 * carrying the table, the operation and the _id. The category field is shared state: the spinner
 * sets it, and the reload task and the add-item dialog read it.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.nornetor.ivepos.syncdb.MyServiceApp_swiperefresh;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Products screen (the Product entry of the side menus): the items of the chosen category; tap an
 * item to edit it, add an item or a category, long press to select items and delete them (by the
 * worker) or move them to another category, and open the taxes screen of the account in use.
 */
public class DatabaseitemActivity extends Fragment {
    /**
     * Opened in onCreateView. It is read on the UI thread and also in the reload task's background
     * step.
     */
    SQLiteDatabase db;
    View rootView;
    /**
     * Backing list of the rows; each reload replaces it, and the selectAll action counts it.
     */
    ArrayList<Country_items> itemList2 = new ArrayList<>();
    ListView itemListView2;
    /** The category list of the move dialog while it is open. */
    ListView itemListView;
    MyCustomAdapter adapter;
    Spinner categorySpinner;
    /**
     * Current filter; in items(), "All" means no WHERE clause. The spinner listener compares
     * against it so that choosing the same name again does not reload.
     */
    String category = "All";
    RelativeLayout loadingLayout;
    TextView loadingText;
    /**
     * Set by the selection listener on each action click; postDelete finishes it only when it is
     * non-null.
     */
    ActionMode actionMode;
    /**
     * write() overwrites contentUri and notifyUri on every call.
     */
    Uri deleteUri, notifyUri, contentUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.databaseitems, container, false);
        // The taxes screens open the same database name, so items, categories and taxes come from
        // one store.
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading);
        loadingText = (TextView) rootView.findViewById(R.id.loadingtext);
        itemListView2 = (ListView) rootView.findViewById(R.id.listView);
        // Modal multiple choice: a long press starts the action mode of the multi-choice listener
        // set further down.
        itemListView2.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        // A plain tap opens the edit dialog for the tapped row's Country_items.
        itemListView2.setOnItemClickListener((parent, view, position, id) -> itemDialog((Country_items) parent.getItemAtPosition(position)));
        categorySpinner = (Spinner) rootView.findViewById(R.id.categoryspinner);
        // Filled before the listener below is attached. When the spinner reports its first
        // selection, the name matches category, so no second load runs.
        loadCategories();
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String chosen = parent.getItemAtPosition(position).toString();
                // Only an actual change of name updates category and starts a reload task.
                if (!chosen.equals(category)) {
                    category = chosen;
                    new DownloadMusicfromInternet1_display(DatabaseitemActivity.this).execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The first load runs synchronously here; later loads run in the background task.
        itemList2 = items(db, category);
        adapter = new MyCustomAdapter(getActivity(), R.layout.items_list_details, itemList2);
        itemListView2.setAdapter(adapter);
        // Serves only the first list; each reload installs
        // DatabaseitemActivity$DownloadMusicfromInternet1_display$2 instead.
        itemListView2.setMultiChoiceModeListener(new DatabaseitemActivity$13(this));
        rootView.findViewById(R.id.additem).setOnClickListener(v -> itemDialog(null));
        rootView.findViewById(R.id.addcategory).setOnClickListener(v -> categoryDialog());
        rootView.findViewById(R.id.taxes).setOnClickListener(v -> openTaxes());
        rootView.findViewById(R.id.download).setOnClickListener(v -> downloadAppData());
        return rootView;
    }

    /**
     * Parallel arrays: index 0 pairs variant1 with variantprice1, index 4 pairs variant5 with
     * variantprice5.
     */
    private static final int[] VARIANT_IDS = {R.id.variant1, R.id.variant2, R.id.variant3, R.id.variant4, R.id.variant5};
    private static final int[] VARIANT_PRICE_IDS = {R.id.variantprice1, R.id.variantprice2, R.id.variantprice3, R.id.variantprice4, R.id.variantprice5};

    /** MyServiceApp_swiperefresh announces here that it has downloaded the app data: the list is read again. */
    private final BroadcastReceiver receiverapp = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hides the overlay that downloadAppData showed. The spinner is refreshed before the
            // reload so that newly downloaded categories appear.
            loadingLayout.setVisibility(View.GONE);
            loadCategories();
            new DownloadMusicfromInternet1_display(DatabaseitemActivity.this).execute();
        }
    };

    /** Pulls the items, categories, taxes and discounts of this store from the server (MyServiceApp_swiperefresh), showing progress. */
    void downloadAppData() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingText.setText("Downloading…");
        // The listener is set on the service class itself, replacing any earlier one. Each
        // progress report appends one dot to "Downloading…".
        MyServiceApp_swiperefresh.setOnProgressChangedListener(progress -> loadingText.append("."));
        // Completion comes back only through the receiverapp broadcast, which is registered while
        // the fragment is resumed.
        getActivity().startService(new Intent(getActivity(), MyServiceApp_swiperefresh.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Not exported, so only this app can deliver the action. Registered here and removed in
        // onPause, so while the fragment is paused no broadcast reaches it.
        ContextCompat.registerReceiver(getActivity(), receiverapp,
                new IntentFilter("com.nornetor.ivepos.DatabaseitemActivity.receiverapp"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregisterReceiver throws if the receiver is
        // not registered.
        getActivity().unregisterReceiver(receiverapp);
    }

    boolean isDeviceOnline() {
        // Thin delegate to WebServiceQuery, with the hosting activity as context.
        return WebServiceQuery.isDeviceOnline(getActivity());
    }

    void webservicequery(String data) {
        WebServiceQuery.post(getActivity(), data);
    }

    /** After the delete worker has succeeded: ends the selection and shows the list as stored now. */
    void postDelete() {
        loadingLayout.setVisibility(View.GONE);
        if (actionMode != null) {
            // Finishing a modal list selection runs onDestroyActionMode and clears the checked
            // rows.
            actionMode.finish();
        }
        Toast.makeText(getActivity(), "Deleted", Toast.LENGTH_SHORT).show();
        // A new task instance, since an AsyncTask can execute only once.
        new DownloadMusicfromInternet1_display(this).execute();
    }

    /** The items of one category ("All" = every item), in stored order. */
    static ArrayList<Country_items> items(SQLiteDatabase db, String category) {
        ArrayList<Country_items> list = new ArrayList<>();
        // The category is bound as a query argument, not concatenated into the SQL. Columns 0 to 4
        // are read as strings and passed in order to the Country_items constructor.
        Cursor cursor = category.equals("All")
                ? db.rawQuery("SELECT _id, itemname, barcode_value, stockquan, price FROM Items", null)
                : db.rawQuery("SELECT _id, itemname, barcode_value, stockquan, price FROM Items WHERE category = ?", new String[]{category});
        while (cursor.moveToNext()) {
            list.add(new Country_items(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        return list;
    }

    /** Category names of Hotel, without the "All" and "Favourites" views. */
    static ArrayList<String> categories(SQLiteDatabase db) {
        ArrayList<String> list = new ArrayList<>();
        // Reads every Hotel row and skips null names and the two view names; duplicate names are
        // kept as stored.
        Cursor cursor = db.rawQuery("SELECT name FROM Hotel", null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            if (name != null && !name.equals("All") && !name.equals("Favourites")) {
                list.add(name);
            }
        }
        cursor.close();
        return list;
    }

    private void loadCategories() {
        ArrayList<String> names = categories(db);
        // Index 0 is "All", so the unfiltered view comes before the stored categories.
        names.add(0, "All");
        categorySpinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_row, names));
        // If the current category is no longer stored, indexOf gives -1 and max gives 0 ("All").
        // Example: category "Drinks" has disappeared, "All" is selected, the listener sees "All"
        // differ from "Drinks", sets category and reloads.
        categorySpinner.setSelection(Math.max(0, names.indexOf(category)));
    }

    private void openTaxes() {
        // The account type read from the multi-process preferences chooses the screen: "Dine" and
        // "Qsr" have their own, and any other value, including the empty default, opens the Retail
        // one.
        String type = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getActivity()).getString("account_selection", "");
        Fragment taxes = "Dine".equals(type) ? new DatabasetaxesActivity()
                : "Qsr".equals(type) ? new DatabasetaxesActivity_Qsr() : new DatabasetaxesActivity_Retail();
        // Replaces this fragment in its own container and adds it to the back stack, so Back
        // returns to the product list.
        getParentFragmentManager().beginTransaction().replace(getId(), taxes).addToBackStack(null).commit();
    }

    private void categoryDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_add_category);
        ((ImageButton) dialog.findViewById(R.id.btncancel)).setOnClickListener(v -> dialog.dismiss());
        ((Button) dialog.findViewById(R.id.save)).setOnClickListener(v -> {
            String name = ((EditText) dialog.findViewById(R.id.categoryname)).getText().toString().trim();
            // Rejects an empty name, the reserved "All" and any name already in Hotel; "All" and
            // duplicates share one message.
            if (name.isEmpty() || name.equals("All") || categories(db).contains(name)) {
                Toast.makeText(getActivity(), name.isEmpty() ? "Enter category name" : "Category already exists", Toast.LENGTH_SHORT).show();
                return;
            }
            ContentValues values = new ContentValues();
            values.put("name", name);
            // A null id makes write() insert; the returned _id is not used here.
            write("Hotel", values, null);
            dialog.dismiss();
            // Rebuilds the spinner so the new category appears; loadCategories keeps the current
            // selection.
            loadCategories();
        });
        dialog.show();
    }

    /** Add (item == null) or edit an item: name, price, category, tax, barcode, stock and up to five variants with their prices. */
    private void itemDialog(Country_items item) {
        Dialog dialog = new Dialog(getActivity(), R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_item);
        EditText name = (EditText) dialog.findViewById(R.id.itemname);
        EditText price = (EditText) dialog.findViewById(R.id.price);
        EditText stock = (EditText) dialog.findViewById(R.id.stockquan);
        EditText barcode = (EditText) dialog.findViewById(R.id.barcode);
        Spinner categoryChoice = (Spinner) dialog.findViewById(R.id.category);
        Spinner taxChoice = (Spinner) dialog.findViewById(R.id.tax);
        // Collected by index so that loading and saving can both loop over 0 to 4.
        EditText[] variants = new EditText[5];
        EditText[] variantPrices = new EditText[5];
        for (int i = 0; i < 5; i++) {
            variants[i] = (EditText) dialog.findViewById(VARIANT_IDS[i]);
            variantPrices[i] = (EditText) dialog.findViewById(VARIANT_PRICE_IDS[i]);
        }
        ArrayList<String> categoryNames = categories(db);
        // Index 0 "None" allows an item with no category. When saving, the spinner's text is
        // stored as it is.
        categoryNames.add(0, "None");
        categoryChoice.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_row, categoryNames));
        ArrayList<String> taxNames = new ArrayList<>();
        // With "None" selected, the Taxes lookup on save finds no row, so tax_value is stored as
        // empty.
        taxNames.add("None");
        Cursor taxes = db.rawQuery("SELECT taxname FROM Taxes", null);
        while (taxes.moveToNext()) {
            taxNames.add(taxes.getString(0));
        }
        taxes.close();
        taxChoice.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_row, taxNames));
        if (item != null) {
            // Reads the stored row by _id because the list's Country_items holds only five
            // columns.
            Cursor row = db.rawQuery("SELECT itemname, price, stockquan, barcode_value, category, itemtax FROM Items WHERE _id = ?", new String[]{item.getCode()});
            if (row.moveToFirst()) {
                name.setText(row.getString(0));
                price.setText(row.getString(1));
                stock.setText(row.getString(2));
                barcode.setText(row.getString(3));
                // A stored name that is null or not listed gives -1, so the choice falls back to
                // index 0 "None"; the same holds for the tax.
                categoryChoice.setSelection(Math.max(0, categoryNames.indexOf(row.getString(4))));
                taxChoice.setSelection(Math.max(0, taxNames.indexOf(row.getString(5))));
            }
            row.close();
            Cursor variantRow = db.rawQuery("SELECT variant1, variant_price1, variant2, variant_price2, variant3, variant_price3, variant4, variant_price4, variant5, variant_price5 FROM Items WHERE _id = ?", new String[]{item.getCode()});
            if (variantRow.moveToFirst()) {
                for (int i = 0; i < 5; i++) {
                    // Columns alternate name and price: for i = 2, column 4 is variant3 and column
                    // 5 is variant_price3.
                    variants[i].setText(variantRow.getString(2 * i));
                    variantPrices[i].setText(variantRow.getString(2 * i + 1));
                }
            }
            variantRow.close();
        } else if (!category.equals("All")) {
            categoryChoice.setSelection(Math.max(0, categoryNames.indexOf(category)));
        }
        ((ImageButton) dialog.findViewById(R.id.btncancel)).setOnClickListener(v -> dialog.dismiss());
        ((Button) dialog.findViewById(R.id.save)).setOnClickListener(v -> {
            String itemname = name.getText().toString().trim();
            // The price is only checked for emptiness; it is stored as trimmed text and never
            // parsed.
            if (itemname.isEmpty() || price.getText().toString().trim().isEmpty()) {
                Toast.makeText(getActivity(), "Enter item name and price", Toast.LENGTH_SHORT).show();
                return;
            }
            // An edit excludes its own row, so saving an item under its unchanged name passes; any
            // other row with the same name blocks the save.
            Cursor same = db.rawQuery("SELECT _id FROM Items WHERE itemname = ? AND _id != ?", new String[]{itemname, item == null ? "" : item.getCode()});
            boolean exists = same.moveToFirst();
            same.close();
            if (exists) {
                Toast.makeText(getActivity(), "Item name already exists", Toast.LENGTH_SHORT).show();
                return;
            }
            ContentValues values = new ContentValues();
            values.put("itemname", itemname);
            values.put("price", price.getText().toString().trim());
            values.put("stockquan", stock.getText().toString().trim());
            values.put("barcode_value", barcode.getText().toString().trim());
            // Stores the spinner's text, so "None" is written literally when no category is
            // chosen.
            values.put("category", categoryChoice.getSelectedItem().toString());
            String tax = taxChoice.getSelectedItem().toString();
            values.put("itemtax", tax);
            String taxValue = "";
            // The tax's value is looked up by name and copied into the row next to itemtax.
            Cursor taxRow = db.rawQuery("SELECT value FROM Taxes WHERE taxname = ?", new String[]{tax});
            if (taxRow.moveToFirst()) {
                taxValue = taxRow.getString(0);
            }
            taxRow.close();
            values.put("tax_value", taxValue);
            if (item == null) values.put("unit_type", "Unit"); // as the billing screens' new items; an edit keeps the item's own
            for (int i = 0; i < 5; i++) {
                values.put("variant" + (i + 1), variants[i].getText().toString().trim());
                values.put("variant_price" + (i + 1), variantPrices[i].getText().toString().trim());
            }
            // A null item inserts a row; otherwise the row with that _id is updated. Both go
            // through the provider and send a change notice.
            write("Items", values, item == null ? null : item.getCode());
            if (item != null) {
                // Search rows are matched by the old name here, so the previous entry is removed
                // before the new values may be inserted.
                db.delete("Items_Virtual", "itemname = ?", new String[]{item.getName()});
            }
            // the search table, once a search has filled it from Items, keeps up; empty, the next search fills it
            if (android.database.DatabaseUtils.queryNumEntries(db, "Items_Virtual") > 0) db.insert("Items_Virtual", null, values);
            dialog.dismiss();
            Toast.makeText(getActivity(), item == null ? "Item added" : "Item updated", Toast.LENGTH_SHORT).show();
            // Reloads so the list shows the saved name and price.
            new DownloadMusicfromInternet1_display(this).execute();
        });
        dialog.show();
    }

    /** Inserts (id == null) or updates a row through the provider and tells the sync observers; returns its _id. */
    private String write(String table, ContentValues values, String id) {
        // The table name becomes one path segment after StubProviderApp.CONTENT_URI, such as Items
        // or Hotel.
        contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, table);
        String operation = id == null ? "insert" : "update";
        if (id == null) {
            Uri inserted = getActivity().getContentResolver().insert(contentUri, values);
            // A null result from the provider gives an empty id; otherwise the last path segment
            // of the returned uri is the new _id.
            id = inserted == null ? "" : inserted.getLastPathSegment();
        } else {
            getActivity().getContentResolver().update(contentUri, values, "_id = ?", new String[]{id});
        }
        // The table goes in the path, and operation and _id go in the query: an update of Items
        // row 12 carries operation=update and _id=12.
        notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path(table)
                .appendQueryParameter("operation", operation)
                .appendQueryParameter("_id", id).build();
        // A null observer argument means no observer is skipped when the change is delivered.
        getActivity().getContentResolver().notifyChange(notifyUri, null);
        return id;
    }

    /** Item rows: name and price; a checked row shows as activated. */
    class MyCustomAdapter extends ArrayAdapter<Country_items> {
        MyCustomAdapter(Context context, int resource, List<Country_items> items) {
            // With R.id.name, the base class first fills that view with toString(); getView then
            // overwrites it.
            super(context, resource, R.id.name, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the base view, recycled or not, and sets both texts, so a recycled row keeps
            // no old values.
            View row = super.getView(position, convertView, parent);
            Country_items item = getItem(position);
            ((TextView) row.findViewById(R.id.name)).setText(item.getName());
            ((TextView) row.findViewById(R.id.price)).setText(item.price);
            return row;
        }
    }

    /**
     * Reloads the list for the chosen category off the UI thread and shows it, with the selection
     * mode of DatabaseitemActivity$DownloadMusicfromInternet1_display$2.
     */
    static class DownloadMusicfromInternet1_display extends AsyncTask<String, Void, ArrayList<Country_items>> {
        final DatabaseitemActivity activity;
        final DatabaseitemActivity this$0;

        DownloadMusicfromInternet1_display(DatabaseitemActivity activity) {
            this.activity = activity;
            this.this$0 = activity;
        }

        @Override
        protected void onPreExecute() {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.loadingText.setText("Loading...");
        }

        @Override
        protected ArrayList<Country_items> doInBackground(String... params) {
            // Reads category when the task runs, so the latest spinner choice is the one loaded.
            return items(activity.db, activity.category);
        }

        @Override
        protected void onPostExecute(ArrayList<Country_items> items) {
            activity.loadingLayout.setVisibility(View.GONE);
            // Replaces the list and adapter instead of updating the old adapter. The selection
            // listener is replaced on the next line as well.
            activity.itemList2 = items;
            activity.adapter = activity.new MyCustomAdapter(activity.getActivity(), R.layout.items_list_details, items);
            activity.itemListView2.setAdapter(activity.adapter);
            // Each reload installs a new selection listener built around this task.
            activity.itemListView2.setMultiChoiceModeListener(new DatabaseitemActivity$DownloadMusicfromInternet1_display$2(this));
        }
    }
}
