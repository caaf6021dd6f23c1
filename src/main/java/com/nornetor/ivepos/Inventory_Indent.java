/*
 * Shows the item list for stock indents and lets the user stage a quantity and unit price per
 * item, edit minimum quantities, flag low stock, and move entries in and out through CSV files.
 * All state lives in the SQLite database opened in onCreate. Items rows carry add_qty,
 * individual_price and status_qty_updated = 'Add' for pending entries, and status_low = 'Low' for
 * items at or under their minimum, and several per-item writes also update the Items_Virtual row
 * whose docid matches. Minimum edits go first into minimum_qty_copy and reach minimum_qty only
 * when the save button runs the commit task, which also recomputes status_low. After each write
 * the list adapter is requeried or rebuilt, and the bottom summary of pending count, quantity and
 * value is recomputed from the database, with background tasks doing the bulk updates and file
 * work.
 */
package com.nornetor.ivepos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import au.com.bytecode.opencsv.CSVWriter;

import com.google.android.material.textfield.TextInputLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Inventory_Indent extends AppCompatActivity {
    /**
     * Opened in onCreate on the private database mydb_Appdata and shared by the handlers and
     * background tasks below, so nothing here may query through it before onCreate has assigned
     * it.
     */
    public SQLiteDatabase db = null;
    /**
     * itemListView is the main item list. addQtyListView is reassigned to the list inside the
     * minimum-quantity dialog each time that dialog opens, and the set-all task reads it
     * afterwards to rebind that list.
     */
    ListView itemListView, addQtyListView;
    /**
     * lowStockCountView shows the number of Low items. The three pending views show the count,
     * total quantity and total value of entries marked 'Add', and every summary pass below
     * rewrites them.
     */
    TextView lowStockCountView, pendingCountView, pendingQtyView, pendingValueView;
    EditText minQtyEdit;
    /**
     * The main list's adapter and cursor are replaced rather than updated by the startup task, the
     * toggle, the commit task and the upload task. The search watchers and the item click handler
     * read the itemAdapter field when they run, so they act on whichever adapter was set last.
     */
    SimpleCursorAdapter itemAdapter;
    Cursor itemCursor;
    private ArrayList<Country> countryList = new ArrayList<>();
    /**
     * Formatted stamps used only in the export file name; the Download handler sets both just
     * before the export task starts.
     */
    String exportDate, exportTime;
    java.text.SimpleDateFormat dateFormat;
    java.text.SimpleDateFormat timeFormat;
    /**
     * Set to 1 right after the file chooser is started and back to 0 once onActivityResult has
     * handed the path on. While it is 0, onActivityResult does nothing, so only a result that
     * follows an Upload pick is treated as a CSV.
     */
    int csvPickPending = 0;
    /**
     * Stored by up_da and read by the upload task in doInBackground, so it has to be set before
     * that task starts.
     */
    String selectedCsvPath;
    String currencyLabel;
    /**
     * Assigned by the export task to the file it writes under the external Download folder.
     */
    File exportFile = null;
    /**
     * Asks the window to keep the soft keyboard hidden from now on. Unlike hideKeyboard, it
     * changes the window's input mode rather than closing a keyboard that is already up. A null
     * activity is ignored.
     */
    public static void donotshowKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }
    /**
     * Closes the keyboard for the view that has focus. The context must be an Activity because it
     * is cast to one. With no focused view there is no window token, so the method returns without
     * doing anything.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager imn = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = ((Activity)context).getCurrentFocus();
        if (view == null) return;
        imn.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Counterpart of donotshowKeyboard: sets the window's soft input mode so the keyboard is shown
     * whenever the window gets focus. A null activity is ignored.
     */
    public static void showKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /**
     * Filter query for the main list. Null or empty text returns every Items row; otherwise the
     * text is wrapped in % and matched against itemname or barcode_value with LIKE. For example,
     * "ric" becomes "%ric%" and matches an item named Rice, because SQLite's LIKE ignores case for
     * ASCII letters. A % or _ typed by the user acts as a wildcard too. The returned cursor goes
     * back to the adapter's filter, which swaps it in as the list's data.
     */
    public Cursor fetchCountriesByName1(String inputText) {
        Cursor mCursor = null;
        if (inputText == null  ||inputText.length () == 0) {
            mCursor = db.rawQuery("SELECT * FROM Items", null);
        } else {
            mCursor = db.rawQuery("SELECT * FROM Items WHERE itemname LIKE ? OR barcode_value LIKE ?", new String[]{"%" + inputText + "%", "%" + inputText + "%"});

        }
        return mCursor;
    }
    /**
     * Same query as fetchCountriesByName1. It is used as the filter for the minimum-quantity
     * dialog list, so typing in that dialog's search box narrows the items by name or barcode.
     */
    public Cursor fetchCountriesByName_bar(String inputText) {
        Cursor mCursor = null;
        if (inputText == null  ||inputText.length () == 0) {
            mCursor = db.rawQuery("SELECT * FROM Items", null);
        } else {
            mCursor = db.rawQuery("SELECT * FROM Items WHERE itemname LIKE ? OR barcode_value LIKE ?", new String[]{"%" + inputText + "%", "%" + inputText + "%"});

        }
        return mCursor;
    }

    /**
     * After the default back handling, finish ends this activity, the same as the back row's click
     * handler in onCreate.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Symbol picked from the selected country. The item dialog copies it into its two price
     * labels, so it must be set before a row is tapped. It stays empty when the country name
     * matches none of the listed ones.
     */
    String currencySymbol = "";
    /**
     * Read from Country_Selection in onCreate and compared against a fixed list of names in every
     * currency pass below.
     */
    String currencyName;

    /**
     * Loads the currency and starts the startup task that recomputes low-stock flags and fills the
     * list. It then shows the pending summary and wires every button, dialog and menu on the
     * screen. The list itself is not bound here: DownloadMusicfromInternet sets itemAdapter in its
     * onPostExecute. That method runs on the UI thread only after this method has returned, so the
     * views assigned further down already exist by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inventory_indent);
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        //currency
        Cursor curCSR1 = db.rawQuery("SELECT * FROM Country_Selection",null);

        if (curCSR1.moveToFirst()){
            currencyName = curCSR1.getString(1);
        }
        curCSR1.close();
        TextView rupeeSymbol = (TextView) findViewById(R.id.inn);
        // Maps the stored name to a short symbol, shown in the inn view next to the total. Some
        // names share a symbol: Ringitt and Rial both give R. A name not in the list leaves
        // currencySymbol empty and the view showing its layout text.
        if (currencyName.toString().equals("Rupee")||currencyName.toString().equals("India")){
            currencySymbol = "₹";
            rupeeSymbol.setText(currencySymbol);
        }else if(currencyName.toString().equals("Pound")||currencyName.toString().equals("UK Pound")){
            currencySymbol = "£";
            rupeeSymbol.setText(currencySymbol);
        }else if(currencyName.toString().equals("Euro")||currencyName.toString().equals("UK Euro")){
            currencySymbol = "€";
            rupeeSymbol.setText(currencySymbol);
        }else if(currencyName.toString().equals("Dollar")){
            currencySymbol = "$";
            rupeeSymbol.setText(currencySymbol);
        }else if(currencyName.toString().equals("Dinar")){
            currencySymbol = "D";
            rupeeSymbol.setText(currencySymbol);
        }else if(currencyName.toString().equals("Shilling")){
            currencySymbol = "S";
            rupeeSymbol.setText(currencySymbol);
        }else if(currencyName.toString().equals("Ringitt")){
            currencySymbol = "R";
            rupeeSymbol.setText(currencySymbol);
        }else if(currencyName.toString().equals("Rial")){
            currencySymbol = "R";
            rupeeSymbol.setText(currencySymbol);
        }else if(currencyName.toString().equals("Yen")){
            currencySymbol = "¥";
            rupeeSymbol.setText(currencySymbol);
        }else if(currencyName.toString().equals("Papua New Guinean")){
            currencySymbol = "K";
            rupeeSymbol.setText(currencySymbol);
        }
        // Starts the startup task now. Its onPostExecute later builds the list adapter, the search
        // watcher, the pending summary and the low count, overwriting the values set further down
        // in this method.
        new DownloadMusicfromInternet().execute();
        LinearLayout hm_button = (LinearLayout) findViewById(R.id.back);
        hm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        itemListView = (ListView) findViewById(R.id.list);
        pendingCountView = (TextView) findViewById(R.id.item_ro);
        pendingQtyView = (TextView) findViewById(R.id.qty_ro);
        pendingValueView = (TextView) findViewById(R.id.rs_ro);
        final LinearLayout bottom = (LinearLayout) findViewById(R.id.bottom);
        // Pending summary: the bar is visible only when at least one Items row has
        // status_qty_updated = 'Add'. The same block is repeated after every write in this class,
        // so a change to how pending entries are counted or valued has to be made in each copy.
        Cursor cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
        if (cursor.moveToFirst()) {
            bottom.setVisibility(View.VISIBLE);
            cursor.close();
            cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
            int itemCount = cursor.getCount();
            pendingCountView.setText(String.valueOf(itemCount));
            //qty
            cursor = db.rawQuery("SELECT SUM(add_qty) FROM Items WHERE status_qty_updated = \'Add\'", null);
            float sum = 0;
            if (cursor.moveToFirst()) {
                sum = cursor.getFloat(0);
            }
            cursor.close();
            pendingQtyView.setText(String.valueOf(sum));
            //value
            cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
            float totalWithAdd = 0;
            if (cursor.moveToFirst()) {
                do {
                    String quantityString = cursor.getString(22); // 23rd column
                    String priceString = cursor.getString(25); // 26th column
                    float quantity = Float.parseFloat(quantityString);
                    float price = Float.parseFloat(priceString);
                    float amount = quantity * price;
                    totalWithAdd += amount;
                } while (cursor.moveToNext());
            }
            cursor.close();
            // One decimal here, while the item dialog shows two, so an amount shown there as 7.50
            // appears here as 7.5.
            pendingValueView.setText(String.format("%.1f", totalWithAdd));
        } else {
            bottom.setVisibility(View.GONE);
        }
        cursor.close();
        // Tapping the summary bar opens the Inventory_Indent_Processing screen; the toggle and the
        // startup task set the same listener again.
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                intent = new Intent(Inventory_Indent.this, Inventory_Indent_Processing.class);
                  startActivity(intent);
            }
        });
        lowStockCountView = (TextView) findViewById(R.id.text2);
        // Counts rows flagged Low as they stand when this line runs. The startup task started
        // above resets and recomputes status_low in the background, and its onPostExecute writes
        // this view again.
        cursor = db.rawQuery("SELECT * FROM Items WHERE status_low = \'Low\'", null);
        int itemCount = cursor.getCount();
        lowStockCountView.setText(String.valueOf(itemCount));
        // The clear icon empties the search box. The watcher added later by the startup, toggle or
        // commit code then filters with an empty string, which brings back the unfiltered list of
        // the current mode.
        EditText myFilter = (EditText) findViewById(R.id.searchView);
        ImageView sr = (ImageView) findViewById(R.id.delete_icon);
        sr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFilter.setText("");
            }
        });
        // Opens the entry dialog for a tapped item. The values come from the adapter's cursor at
        // that position, so that cursor must include _id, itemname, price, individual_price,
        // status_qty_updated and add_qty. getColumnIndex returns -1 for a missing column.
        itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Get the cursor at the clicked position
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                // Get the value from one of the columns
                final String itemname = cursor.getString(cursor.getColumnIndex("itemname"));
                final String iditem = cursor.getString(cursor.getColumnIndex("_id"));
                String price = cursor.getString(cursor.getColumnIndex("price"));
                final String in_price = cursor.getString(cursor.getColumnIndex("individual_price"));
                final String status_qty_updated = cursor.getString(cursor.getColumnIndex("status_qty_updated"));
                final String add_qty = cursor.getString(cursor.getColumnIndex("add_qty"));
                // Touches outside do not close the dialog. The close icon, Clear, and a Continue
                // that passes its checks each dismiss it and hide the keyboard for both fields.
                final Dialog dialog = new Dialog(Inventory_Indent.this, R.style.timepicker_date_dialog);
                dialog.setContentView(R.layout.dialog_inventory_indent_itemclick);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                TextView rupeeSymbol = (TextView) dialog.findViewById(R.id.inn);
                TextView rupeeSymbol1 = (TextView) dialog.findViewById(R.id.inn1);
                rupeeSymbol.setText(currencySymbol);
                rupeeSymbol1.setText(currencySymbol);
                TextView item = (TextView) dialog.findViewById(R.id.pending);
                item.setText(itemname);
                final TextView amt = (TextView) dialog.findViewById(R.id.price);
                final TextInputLayout errorLayout = dialog.findViewById(R.id.qty_edit_layout);
                final TextInputLayout errorLayout_per_item_prc = dialog.findViewById(R.id.price_edit_layout);
                final EditText et = (EditText) dialog.findViewById(R.id.qtyedit);
                // Both fields start from the row's stored add_qty and individual_price, so
                // reopening a pending item shows what was saved for it.
                et.setText(add_qty);
                final EditText et1 = (EditText) dialog.findViewById(R.id.indiv_price_edit);
                et1.setText(in_price);
                // If the item has rows in Vendor_sold_item_details, the last one returned replaces
                // the stored individual_price with its sixth column (index 5). The price field
                // then shows the latest vendor price rather than the saved one.
                Cursor cursor1 = db.rawQuery("SELECT * FROM Vendor_sold_item_details WHERE itemname = ?", new String[]{String.valueOf(itemname)});
                if (cursor1.moveToLast()) {
                    et1.setText(cursor1.getString(5)); // Set price of the last item
                }
                cursor1.close(); // Close the cursor after usage
                 // The initial amount is quantity times unit price at two decimals: "3" and "2.5"
                 // give "7.50". If either field is empty, the amount shows "0".
                 if (!et1.getText().toString().equals("") && !et.getText().toString().equals("")) {
                    float result = Float.parseFloat(et.getText().toString()) * Float.parseFloat(et1.getText().toString());
                    String formattedResult = String.format("%.2f", result);
                    amt.setText(formattedResult);
                } else {
                    amt.setText("0");
                }
                // Both watchers recompute the amount on every keystroke and clear the error shown
                // under their own field. The guard skips the multiplication for an empty field or
                // a lone point, which Float.parseFloat would reject, and shows "0" instead.
                et.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        errorLayout.setError(null);
                        if (!et.getText().toString().equals("") &&  !et1.getText().toString().equals("") && !et.getText().toString().equals(".") && !et1.getText().toString().equals(".")) {
                            float result = Float.parseFloat(et.getText().toString()) * Float.parseFloat(et1.getText().toString());
                            String formattedResult = String.format("%.2f", result);
                            amt.setText(formattedResult);
                        } else {
                            amt.setText("0");
                        }
                    }
                    public void afterTextChanged(Editable s) {

                    }
                });
                et1.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        errorLayout_per_item_prc.setError(null);
                        if (!et.getText().toString().equals("") && !et1.getText().toString().equals("") && !et.getText().toString().equals(".") && !et1.getText().toString().equals(".")) {
                            float result = Float.parseFloat(et.getText().toString()) * Float.parseFloat(et1.getText().toString());
                            String formattedResult = String.format("%.2f", result);
                            amt.setText(formattedResult);
                        } else {
                            amt.setText("0");
                        }
                    }
                    public void afterTextChanged(Editable s) {

                    }
                });
                ImageView close = (ImageView) dialog.findViewById(R.id.closetext);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing hides the keyboard for both fields and discards anything typed;
                        // the database is not touched.
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
                        InputMethodManager inputMethodManager1 = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager1.hideSoftInputFromWindow(et1.getWindowToken(), 0);
                        dialog.dismiss();
                    }
                });
                final Button clear_entry = (Button) dialog.findViewById(R.id.cleartext);
                // The status is passed through a throwaway TextView, so a null column and an empty
                // string both become empty text. In either case the item has no pending entry and
                // Clear is hidden.
                TextView box_check = new TextView(Inventory_Indent.this);
                box_check.setText(status_qty_updated);
                if (box_check.getText().toString().equals("")) {
                    clear_entry.setVisibility(View.GONE);
                } else {
                    clear_entry.setVisibility(View.VISIBLE);
                }
                // Clear removes the pending entry. add_qty goes back to "0", and
                // status_qty_updated and individual_price are emptied, in Items and in the
                // Items_Virtual row whose docid equals the item's _id. The summary then no longer
                // counts this item, because it selects only rows marked 'Add'.
                clear_entry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et.setText("");
                        et1.setText("");
                        String strNum = "0";
                        ContentValues values1 = new ContentValues();
                        values1.put("add_qty", strNum);
                        values1.put("status_qty_updated", "");
                        values1.put("individual_price", "");
                        // The _id string is quoted into the where clause. Items_Virtual rows are
                        // found by docid holding the same value.
                        String whereClause1 = "_id = " + "'" + iditem + "'";
                        db.update("Items", values1, whereClause1, null);
                        String whereClause2 = "docid = " + "'" + iditem + "'" + " ";
                        db.update("Items_Virtual", values1, whereClause2, null);
                        // cursor here is the adapter's cursor from getItemAtPosition, not the
                        // local one declared a few lines down. requery reloads it, so the list
                        // shows the cleared values once notifyDataSetChanged runs.
                        cursor.moveToPosition(position);
                        cursor.requery();
                        itemAdapter.notifyDataSetChanged();
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
                        InputMethodManager inputMethodManager1 = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager1.hideSoftInputFromWindow(et1.getWindowToken(), 0);
                        dialog.dismiss();
                        // Recomputes the pending summary now that the entry is gone. When this was
                        // the last pending item, the bar is hidden.
                        final LinearLayout bottom = (LinearLayout) findViewById(R.id.bottom);
                        Cursor cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                        if (cursor.moveToFirst()) {
                            bottom.setVisibility(View.VISIBLE);
                            cursor.close();
                            cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                            int itemCount = cursor.getCount();
                            pendingCountView.setText(String.valueOf(itemCount));
                            //qty
                            cursor = db.rawQuery("SELECT SUM(add_qty) FROM Items WHERE status_qty_updated = \'Add\'", null);
                            float sum = 0;
                            if (cursor.moveToFirst()) {
                                sum = cursor.getFloat(0);
                            }
                            cursor.close();
                            pendingQtyView.setText(String.valueOf(sum));
                            //value
                            cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                            float totalWithAdd = 0;
                            if (cursor.moveToFirst()) {
                                do {
                                    String quantityString = cursor.getString(22); // 23rd column
                                    String priceString = cursor.getString(25); // 26th column
                                    float quantity = Float.parseFloat(quantityString);
                                    float price = Float.parseFloat(priceString);
                                    float amount = quantity * price;
                                    totalWithAdd += amount;
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                            pendingValueView.setText(String.format("%.1f", totalWithAdd));
                        } else {
                            bottom.setVisibility(View.GONE);
                        }
                        cursor.close();
                        //currency
                        TextView rupeeSymbol = (TextView) findViewById(R.id.inn);
                        if (currencyName.toString().equals("Rupee")||currencyName.toString().equals("India")){
                            currencySymbol = "₹";
                            currencyLabel ="Rs.";
                            rupeeSymbol.setText(currencySymbol);
                        }else if(currencyName.toString().equals("Pound")||currencyName.toString().equals("UK Pound")){
                            currencySymbol = "£";
                            currencyLabel ="BP.";
                            rupeeSymbol.setText(currencySymbol);
                        }else if(currencyName.toString().equals("Euro")||currencyName.toString().equals("UK Euro")){
                            currencySymbol = "€";
                            currencyLabel ="EU.";
                            rupeeSymbol.setText(currencySymbol);
                        }else if(currencyName.toString().equals("Dollar")){
                            currencySymbol = "$";
                            currencyLabel ="$";
                            rupeeSymbol.setText(currencySymbol);
                        }else if(currencyName.toString().equals("Dinar")){
                            currencySymbol = "D";
                            currencyLabel ="KD.";
                            rupeeSymbol.setText(currencySymbol);
                        }else if(currencyName.toString().equals("Shilling")){
                            currencySymbol = "S";
                            currencyLabel ="KS.";
                            rupeeSymbol.setText(currencySymbol);
                        }else if(currencyName.toString().equals("Ringitt")){
                            currencySymbol = "R";
                            currencyLabel ="RM.";
                            rupeeSymbol.setText(currencySymbol);
                        }else if(currencyName.toString().equals("Rial")){
                            currencySymbol = "R";
                            currencyLabel ="OR.";
                            rupeeSymbol.setText(currencySymbol);
                        }else if(currencyName.toString().equals("Yen")){
                            currencySymbol = "¥";
                            currencyLabel ="¥";
                            rupeeSymbol.setText(currencySymbol);
                        }else if(currencyName.toString().equals("Papua New Guinean")){
                            currencySymbol = "K";
                            currencyLabel ="K.";
                            rupeeSymbol.setText(currencySymbol);
                        }
                    }
                });
                // Continue writes the typed strings as they are, not as parsed numbers. The
                // summary later parses whatever was entered: "05" is stored as "05" and counted as
                // 5.
                final Button cont = (Button) dialog.findViewById(R.id.quantitycontinue);
                cont.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves only when both fields are filled, neither is a lone point and the
                        // quantity is not the literal "0"; strings such as "0.0" or "00" still pass.
                        if (!et.getText().toString().equals("") && !et1.getText().toString().equals("") && !et.getText().toString().equals("0") && !et.getText().toString().equals(".") && !et1.getText().toString().equals(".")) {
                            // Marking the row 'Add' puts it in the pending set that the summary
                            // and the bar count. Items and its Items_Virtual row get the same
                            // three values.
                            ContentValues values1 = new ContentValues();
                            values1.put("add_qty", et.getText().toString());
                            values1.put("individual_price", et1.getText().toString());
                            values1.put("status_qty_updated", "Add");
                            String whereClause1 = "_id = " + "'" + iditem + "'";
                            db.update("Items", values1, whereClause1, null);
                            String whereClause2 = "docid = " + "'" + iditem + "'" + " ";
                            db.update("Items_Virtual", values1, whereClause2, null);
                            cursor.moveToPosition(position);
                            cursor.requery();
                            itemAdapter.notifyDataSetChanged();
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
                            InputMethodManager inputMethodManager1 = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager1.hideSoftInputFromWindow(et1.getWindowToken(), 0);
                            dialog.dismiss();
                            final LinearLayout bottom = (LinearLayout) findViewById(R.id.bottom);
                            Cursor cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                            if (cursor.moveToFirst()) {
                                bottom.setVisibility(View.VISIBLE);
                                cursor.close();
                                cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                                int itemCount = cursor.getCount();
                                pendingCountView.setText(String.valueOf(itemCount));
                                //qty
                                cursor = db.rawQuery("SELECT SUM(add_qty) FROM Items WHERE status_qty_updated = \'Add\'", null);
                                float sum = 0;
                                if (cursor.moveToFirst()) {
                                    sum = cursor.getFloat(0);
                                }
                                cursor.close();
                                pendingQtyView.setText(String.valueOf(sum));
                                //value
                                cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                                float totalWithAdd = 0;
                                if (cursor.moveToFirst()) {
                                    do {
                                        String quantityString = cursor.getString(22); // 23rd column
                                        String priceString = cursor.getString(25); // 26th column
                                        float quantity = Float.parseFloat(quantityString);
                                        float price = Float.parseFloat(priceString);
                                        float amount = quantity * price;
                                        totalWithAdd += amount;
                                    } while (cursor.moveToNext());
                                }
                                cursor.close();
                                pendingValueView.setText(String.format("%.1f", totalWithAdd));
                            } else {
                                bottom.setVisibility(View.GONE);
                            }
                            cursor.close();
                            //currency
                            TextView rupeeSymbol = (TextView) findViewById(R.id.inn);
                            if (currencyName.toString().equals("Rupee")||currencyName.toString().equals("India")){
                                currencySymbol = "₹";
                                currencyLabel ="Rs.";
                                rupeeSymbol.setText(currencySymbol);
                            }else if(currencyName.toString().equals("Pound")||currencyName.toString().equals("UK Pound")){
                                currencySymbol = "£";
                                currencyLabel ="BP.";
                                rupeeSymbol.setText(currencySymbol);
                            }else if(currencyName.toString().equals("Euro")||currencyName.toString().equals("UK Euro")){
                                currencySymbol = "€";
                                currencyLabel ="EU.";
                                rupeeSymbol.setText(currencySymbol);
                            }else if(currencyName.toString().equals("Dollar")){
                                currencySymbol = "$";
                                currencyLabel ="$";
                                rupeeSymbol.setText(currencySymbol);
                            }else if(currencyName.toString().equals("Dinar")){
                                currencySymbol = "D";
                                currencyLabel ="KD.";
                                rupeeSymbol.setText(currencySymbol);
                            }else if(currencyName.toString().equals("Shilling")){
                                currencySymbol = "S";
                                currencyLabel ="KS.";
                                rupeeSymbol.setText(currencySymbol);
                            }else if(currencyName.toString().equals("Ringitt")){
                                currencySymbol = "R";
                                currencyLabel ="RM.";
                                rupeeSymbol.setText(currencySymbol);
                            }else if(currencyName.toString().equals("Rial")){
                                currencySymbol = "R";
                                currencyLabel ="OR.";
                                rupeeSymbol.setText(currencySymbol);
                            }else if(currencyName.toString().equals("Yen")){
                                currencySymbol = "¥";
                                currencyLabel ="¥";
                                rupeeSymbol.setText(currencySymbol);
                            }else if(currencyName.toString().equals("Papua New Guinean")){
                                currencySymbol = "K";
                                currencyLabel ="K.";
                                rupeeSymbol.setText(currencySymbol);
                            }
                        } else {
                            // Only empty fields get a message. A quantity of "0" or a lone point
                            // leaves the dialog open with no error shown.
                            if (et.getText().toString().equals("")) {
                                errorLayout.setError("Fill quantity");
                            }
                            if (et1.getText().toString().equals("")) {
                                errorLayout_per_item_prc.setError("Fill price");
                            }
                        }
                    }
                });
                // The Go action on the price keyboard runs the same checks and save as tapping
                // Continue. Any other action returns false and is left to the default handling.
                et1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        switch (actionId) {
                            case EditorInfo.IME_ACTION_GO: {
                                cont.performClick();
                                return true;
                            }

                            default:
                                break;
                        }
                        return false;
                    }
                });
            }
        });
        // Opens the minimum-quantity editor. Edits are staged in minimum_qty_copy and reach
        // minimum_qty only when the save button runs DownloadMusicfromInternet2. Closing with the
        // cancel button leaves minimum_qty as it was.
        LinearLayout minClick = (LinearLayout) findViewById(R.id.linearLayout);
        minClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each opening first copies every minimum_qty into minimum_qty_copy. Staged values
                // left from an earlier cancelled session are thrown away, and the list starts from
                // the saved minimums.
                db.execSQL("update Items set minimum_qty_copy = minimum_qty");
                final Dialog dialog = new Dialog(Inventory_Indent.this, R.style.timepicker_date_dialog);
                dialog.setContentView(R.layout.dialog_inventory_indent_addqty);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.show();
                final EditText searchItem = (EditText) dialog.findViewById(R.id.search_selecteditem);
                searchItem.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handled = false;
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            donotshowKeyboard(Inventory_Indent.this);
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(searchItem.getWindowToken(), 0);
                            handled = true;
                        }
                        return handled;
                    }
                });
                // The list shows itemname, the staged minimum and the barcode for every item. The
                // search watcher below reaches the adapter through getAdapter, so it keeps working
                // after the set-all task binds a new adapter to this list.
                addQtyListView = (ListView) dialog.findViewById(R.id.listview);
                addQtyListView.setAdapter(null);
                Cursor cursor = db.rawQuery("SELECT * FROM Items", null);
                String[] from1 = new String[]{"itemname", "minimum_qty_copy", "barcode_value"};
                int[] to1 = new int[]{R.id.selected_item, R.id.enter_value, R.id.bar_value};
                final SimpleCursorAdapter dataAdapter = new SimpleCursorAdapter(Inventory_Indent.this, R.layout.dialog_listview_addqty_inventory, cursor, from1, to1, 0);
                addQtyListView.setAdapter(dataAdapter);
                // Tapping a row opens a small editor for that item's staged minimum.
                addQtyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                        // Get the cursor at the clicked position
                        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                        // Get the value from one of the columns
                        final String itemname = cursor.getString(cursor.getColumnIndex("itemname"));
                        final String min_qty_current = cursor.getString(cursor.getColumnIndex("minimum_qty_copy"));
                        final TextView min_new = (TextView) view.findViewById(R.id.enter_value);
                        final Dialog dialog = new Dialog(Inventory_Indent.this, R.style.timepicker_date_dialog);
                        dialog.setContentView(R.layout.dialog_indiv_item_minqty);
                        dialog.show();
                        TextView item_name = (TextView) dialog.findViewById(R.id.itemname);
                        item_name.setText(itemname);
                        final EditText min_qty = (EditText) dialog.findViewById(R.id.editText1);
                        // The editor is prefilled from the row's visible enter_value text rather
                        // than from the cursor. A value just saved for that row therefore shows up
                        // even before the list has been redrawn.
                        min_qty.setText(min_new.getText().toString());
                        min_qty.requestFocus();
                        ImageButton close_indiv_item_est = (ImageButton) dialog.findViewById(R.id.btncancel);
                        close_indiv_item_est.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        final Button submit = (Button) dialog.findViewById(R.id.btnsave);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty field closes the editor without writing anything.
                                if (min_qty.getText().toString().equals("")) {
                                    dialog.dismiss();
                                } else {
                                    // Every Items row with the same itemname gets the new staged
                                    // minimum, in Items and in the Items_Virtual row with the
                                    // matching docid. The first column of each row is taken as its
                                    // _id.
                                    min_new.setText(min_qty.getText().toString());
                                    Cursor cs = db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(itemname)});
                                    if (cs.moveToFirst()) {
                                        do {
                                            String iditem = cs.getString(0);
                                            ContentValues values = new ContentValues();
                                            values.put("minimum_qty_copy", min_qty.getText().toString());
                                            String whereClause = "_id = " + "'" + iditem + "' ";
                                            db.update("Items", values, whereClause, null);
                                            String whereClause1 = "docid = " + "'" + iditem + "' ";
                                            db.update("Items_Virtual", values, whereClause1, null);
                                        } while (cs.moveToNext());
                                    }
                                    cs.close();
                                    // Reloads the dialog list's cursor, so the staged value shows
                                    // in every row for that name, not only in the tapped one.
                                    cursor.moveToPosition(position);
                                    cursor.requery();
                                    dataAdapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            }
                        });
                        min_qty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                switch (actionId) {
                                    case EditorInfo.IME_ACTION_GO: {
                                        submit.performClick();
                                        return true;
                                    }
                                    default:
                                        break;
                                }
                                return false;
                            }
                        });
                    }
                });
                searchItem.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        ((SimpleCursorAdapter) addQtyListView.getAdapter()).getFilter().filter(s.toString());
                    }

                    public void afterTextChanged(Editable s) {

                    }
                });
                // Typing in the dialog's search box narrows this list by name or barcode through
                // fetchCountriesByName_bar.
                dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                    public Cursor runQuery(CharSequence constraint) {
                        return fetchCountriesByName_bar(constraint.toString());
                    }
                });
                // minQtyEdit holds one value for all items. It is a field rather than a local
                // because the set-all task reads it.
                minQtyEdit = (EditText) dialog.findViewById(R.id.noofprints);
                ImageButton close2 = (ImageButton) dialog.findViewById(R.id.btncancel);
                close2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(minQtyEdit.getWindowToken(), 0);
                        InputMethodManager inputMethodManager1 = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager1.hideSoftInputFromWindow(searchItem.getWindowToken(), 0);
                        dialog.dismiss();
                    }
                });
                final ImageView enter = (ImageView) dialog.findViewById(R.id.enter);
                enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A non-empty value is written into minimum_qty_copy for every item by the
                        // background task, which then rebuilds this dialog's list. The value is
                        // still only staged until save.
                        if (!minQtyEdit.getText().toString().equals("")) {
                            new DownloadMusicfromInternet_setmin_qty().execute();
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        }
                    }
                });
                // Save closes the dialog and commits. The task copies every staged minimum into
                // minimum_qty and recomputes the Low flags, then redraws the main list and
                // counters.
                ImageButton update = (ImageButton) dialog.findViewById(R.id.btnsave);
                update.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        new DownloadMusicfromInternet2().execute();
                    }
                });
                // Go on the minimum field acts like tapping the enter icon, so an empty field is
                // ignored there too.
                minQtyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        switch (actionId) {
                            case EditorInfo.IME_ACTION_GO: {
                                enter.performClick();
                                return true;
                            }

                            default:
                                break;
                        }
                        return false;
                    }
                });
            }
        });
        // The history, vendor and item-report rows each open their own screen with no extras
        // passed.
        LinearLayout hist = (LinearLayout) findViewById(R.id.linearLayout_hist);
        hist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                intent = new Intent(Inventory_Indent.this, Inventory_Indent_History.class);
                startActivity(intent);

            }
        });
        LinearLayout vendor = (LinearLayout)findViewById(R.id.linearLayout_vend);
        vendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                intent = new Intent(Inventory_Indent.this, Inventory_Indent_Vendor_list.class);
                startActivity(intent);
            }
        });
        LinearLayout item_report = (LinearLayout) findViewById(R.id.linearLayout_item_report);
        item_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                intent = new Intent(Inventory_Indent.this, Inventory_Indent_Items_History.class);
                startActivity(intent);
            }
        });
        final TextView title_top = (TextView) findViewById(R.id.text1);
        final TextView count_top = (TextView) findViewById(R.id.text2);
        final TextView button_top = (TextView) findViewById(R.id.text3);
        // The bar toggles the main list between all items and only Low items. The title text
        // itself is the mode flag: it names the mode a tap will switch to, not the one shown.
        RelativeLayout toggle_rel = (RelativeLayout)findViewById(R.id.rel);
        toggle_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any title other than "Low stock" sends a tap into this branch. It loads every
                // item, sets the title to "Low stock", and shows the Low count beside it with the
                // word Items.
                if(!title_top.getText().toString().equals("Low stock")){
                    title_top.setText("Low stock");
                    itemCursor = db.rawQuery("SELECT * FROM Items", null);
                    String[] from = new String[] {"itemname", "barcode_value", "stockquan", "add_qty", "minimum_qty_copy", "status_low","status_qty_updated"};
                    int[] to = new int[] {R.id.itemname, R.id.barcode_value, R.id.current_qty, R.id.add_qty, R.id.min_qty, R.id.image, R.id.image1};
                    itemAdapter = new SimpleCursorAdapter(Inventory_Indent.this, R.layout.inventory_indent_listview, itemCursor, from, to, 0);
                    itemListView.setAdapter(itemAdapter);
                    final LinearLayout bottom = (LinearLayout) findViewById(R.id.bottom);
                    Cursor cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                    if (cursor.moveToFirst()) {
                        bottom.setVisibility(View.VISIBLE);
                        cursor.close();
                        cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                        int itemCount = cursor.getCount();
                        pendingCountView.setText(String.valueOf(itemCount));
                        //qty
                        cursor = db.rawQuery("SELECT SUM(add_qty) FROM Items WHERE status_qty_updated = \'Add\'", null);
                        float sum = 0;
                        if (cursor.moveToFirst()) {
                            sum = cursor.getFloat(0);
                        }
                        cursor.close();
                        pendingQtyView.setText(String.valueOf(sum));
                        //value
                        cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                        float totalWithAdd = 0;
                        if (cursor.moveToFirst()) {
                            do {
                                String quantityString = cursor.getString(22); // 23rd column
                                String priceString = cursor.getString(25); // 26th column
                                float quantity = Float.parseFloat(quantityString);
                                float price = Float.parseFloat(priceString);
                                float amount = quantity * price;
                                totalWithAdd += amount;
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        pendingValueView.setText(String.format("%.1f", totalWithAdd));
                    } else {
                        bottom.setVisibility(View.GONE);
                    }
                    cursor.close();
                    //currency
                    TextView rupeeSymbol = (TextView) findViewById(R.id.inn);
                    if (currencyName.toString().equals("Rupee")||currencyName.toString().equals("India")){
                        currencySymbol = "₹";
                        currencyLabel ="Rs.";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Pound")||currencyName.toString().equals("UK Pound")){
                        currencySymbol = "£";
                        currencyLabel ="BP.";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Euro")||currencyName.toString().equals("UK Euro")){
                        currencySymbol = "€";
                        currencyLabel ="EU.";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Dollar")){
                        currencySymbol = "$";
                        currencyLabel ="$";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Dinar")){
                        currencySymbol = "D";
                        currencyLabel ="KD.";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Shilling")){
                        currencySymbol = "S";
                        currencyLabel ="KS.";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Ringitt")){
                        currencySymbol = "R";
                        currencyLabel ="RM.";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Rial")){
                        currencySymbol = "R";
                        currencyLabel ="OR.";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Yen")){
                        currencySymbol = "¥";
                        currencyLabel ="¥";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Papua New Guinean")){
                        currencySymbol = "K";
                        currencyLabel ="K.";
                        rupeeSymbol.setText(currencySymbol);
                    }
                    bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = null;
                            intent = new Intent(Inventory_Indent.this, Inventory_Indent_Processing.class);
                            startActivity(intent);
                        }
                    });
                    EditText myFilter = (EditText) findViewById(R.id.searchView);
                    // Every toggle adds one more watcher to the search box, and the earlier ones
                    // stay. All of them call the filter on the itemAdapter field, so they act on
                    // the adapter set by the latest toggle.
                    myFilter.addTextChangedListener(new TextWatcher() {
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {

                        }
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            itemAdapter.getFilter().filter(s.toString());
                        }
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    // In this mode the filter searches every item by name or barcode.
                    itemAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                        public Cursor runQuery(CharSequence constraint) {
                            return fetchCountriesByName1(constraint.toString());
                        }
                    });
                    Cursor cursor2 = db.rawQuery("SELECT * FROM Items WHERE status_low = \'Low\'", null);
                    int itemCount1 = cursor2.getCount();
                    count_top.setText(String.valueOf(itemCount1));
                    button_top.setText(" Items");

                }

                else{
                    // Low-only mode: the title reads "All stock", and the count and label beside
                    // it are blanked.
                    title_top.setText("All stock");
                    count_top.setText("");
                    button_top.setText("");
                    // Here the list shows only Low items, and its filter searches only those.
                    itemCursor = db.rawQuery("SELECT * FROM Items WHERE status_low = \'Low\'", null);
                    String[] from = new String[] {"itemname", "barcode_value", "stockquan", "add_qty", "minimum_qty_copy", "status_low","status_qty_updated"};
                    int[] to = new int[] {R.id.itemname, R.id.barcode_value, R.id.current_qty, R.id.add_qty, R.id.min_qty, R.id.image, R.id.image1};
                    itemAdapter = new SimpleCursorAdapter(Inventory_Indent.this, R.layout.inventory_indent_listview, itemCursor, from, to, 0);
                    itemListView.setAdapter(itemAdapter);
                    final LinearLayout bottom = (LinearLayout) findViewById(R.id.bottom);
                    Cursor cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                    if (cursor.moveToFirst()) {
                        bottom.setVisibility(View.VISIBLE);
                        cursor.close();
                        cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                        int itemCount = cursor.getCount();
                        pendingCountView.setText(String.valueOf(itemCount));
                        //qty
                        cursor = db.rawQuery("SELECT SUM(add_qty) FROM Items WHERE status_qty_updated = \'Add\'", null);
                        float sum = 0;
                        if (cursor.moveToFirst()) {
                            sum = cursor.getFloat(0);
                        }
                        cursor.close();
                        pendingQtyView.setText(String.valueOf(sum));
                        //value
                        cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                        float totalWithAdd = 0;
                        if (cursor.moveToFirst()) {
                            do {
                                String quantityString = cursor.getString(22); // 23rd column
                                String priceString = cursor.getString(25); // 26th column
                                float quantity = Float.parseFloat(quantityString);
                                float price = Float.parseFloat(priceString);
                                float amount = quantity * price;
                                totalWithAdd += amount;
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        pendingValueView.setText(String.format("%.1f", totalWithAdd));
                    } else {
                        bottom.setVisibility(View.GONE);
                    }
                    cursor.close();
                    //currency
                    TextView rupeeSymbol = (TextView) findViewById(R.id.inn);
                    if (currencyName.toString().equals("Rupee")||currencyName.toString().equals("India")){
                        currencySymbol = "₹";
                        currencyLabel ="Rs.";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Pound")||currencyName.toString().equals("UK Pound")){
                        currencySymbol = "£";
                        currencyLabel ="BP.";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Euro")||currencyName.toString().equals("UK Euro")){
                        currencySymbol = "€";
                        currencyLabel ="EU.";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Dollar")){
                        currencySymbol = "$";
                        currencyLabel ="$";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Dinar")){
                        currencySymbol = "D";
                        currencyLabel ="KD.";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Shilling")){
                        currencySymbol = "S";
                        currencyLabel ="KS.";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Ringitt")){
                        currencySymbol = "R";
                        currencyLabel ="RM.";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Rial")){
                        currencySymbol = "R";
                        currencyLabel ="OR.";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Yen")){
                        currencySymbol = "¥";
                        currencyLabel ="¥";
                        rupeeSymbol.setText(currencySymbol);
                    }else if(currencyName.toString().equals("Papua New Guinean")){
                        currencySymbol = "K";
                        currencyLabel ="K.";
                        rupeeSymbol.setText(currencySymbol);
                    }
                    bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = null;
                            intent = new Intent(Inventory_Indent.this, Inventory_Indent_Processing.class);
                            startActivity(intent);
                        }
                    });
                    EditText myFilter = (EditText) findViewById(R.id.searchView);
                    myFilter.addTextChangedListener(new TextWatcher() {
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {

                        }
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            itemAdapter.getFilter().filter(s.toString());
                        }
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    // The filter keeps the Low condition and adds the search on name or barcode,
                    // with the typed text wrapped in %. The brackets make AND apply to both LIKE
                    // tests rather than to the name test alone.
                    itemAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                        public Cursor runQuery(CharSequence constraint) {
                            return db.rawQuery("SELECT * FROM Items WHERE status_low = 'Low' AND (itemname LIKE ? OR barcode_value LIKE ?)", new String[]{"%" + constraint + "%", "%" + constraint + "%"});
                        }
                    });
                }
                }
        });

        // The CSV row offers Download, which writes an export file, and Upload, which opens a file
        // chooser whose result comes back in onActivityResult.
        LinearLayout csv = (LinearLayout)findViewById(R.id.linearLayout_csv);
        csv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(Inventory_Indent.this);
                // The chosen text, not its index, picks the action below.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(Inventory_Indent.this, android.R.layout.simple_selectable_list_item);
                adapter.add("Download");
                adapter.add("Upload");

                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String Option = adapter.getItem(i);
                        if (Option.equals("Download")) {
                            // Date and time for the export file name are fixed here, on the UI
                            // thread, before the task starts. The date is a day, a three-letter
                            // month and a two-digit year. The time is a twelve-hour time with
                            // seconds and an AM/PM marker. Both use the US locale, so the month
                            // and marker are in English.
                            dateFormat = new java.text.SimpleDateFormat("ddMMMyy", Locale.US);
                            exportDate = dateFormat.format(new Date());
                            Date date = new Date();
                            timeFormat = new java.text.SimpleDateFormat("hhmmssaa", Locale.US);
                            exportTime = timeFormat.format(date);
                            new ExportDatabaseCSVTask().execute();
                        } else if (Option.equals("Upload")) {
                                // Any file type can be picked. The only checks are resultCode in
                                // up_da and the number checks when the upload task parses each
                                // line.
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("*/*");
                                startActivityForResult(Intent.createChooser(intent, "Open CSV"),
                                        1);
                                // The flag is set after startActivityForResult returns. That is
                                // still before the result can arrive, since onActivityResult runs
                                // later on the same UI thread.
                                csvPickPending = 1;
                        }

                    }

                });

                builder.show();

            }
        });
        // The overflow menu is built once in onCreate. Its items reuse the ids of the on-screen
        // rows, and each branch repeats the matching row's handler.
        LinearLayout overflow = (LinearLayout)findViewById(R.id.linearLayout_overflow);
        final PopupMenu dropDownMenu = new PopupMenu(this,overflow);
        MenuInflater menuInflater1 = dropDownMenu.getMenuInflater();

        menuInflater1.inflate(R.menu.inventory_indent_menu, dropDownMenu.getMenu());
        overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dropDownMenu.show();
                // The click listener is set again on every opening. setOnMenuItemClickListener
                // replaces the previous one, so one handler is active at a time.
                dropDownMenu.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        // Same minimum-quantity editor as the on-screen row, with the same staging
                        // in minimum_qty_copy.
                        if (id == R.id.linearLayout) {
                            db.execSQL("update Items set minimum_qty_copy = minimum_qty");
                            final Dialog dialog = new Dialog(Inventory_Indent.this, R.style.timepicker_date_dialog);
                            dialog.setContentView(R.layout.dialog_inventory_indent_addqty);
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            dialog.show();
                            final EditText searchItem = (EditText) dialog.findViewById(R.id.search_selecteditem);
                            searchItem.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                    boolean handled = false;
                                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                                        donotshowKeyboard(Inventory_Indent.this);
                                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(searchItem.getWindowToken(), 0);
                                        handled = true;
                                    }
                                    return handled;
                                }
                            });
                            addQtyListView = (ListView) dialog.findViewById(R.id.listview);
                            addQtyListView.setAdapter(null);
                            Cursor cursor = db.rawQuery("SELECT * FROM Items", null);
                            String[] from1 = new String[]{"itemname", "minimum_qty_copy", "barcode_value"};
                            int[] to1 = new int[]{R.id.selected_item, R.id.enter_value, R.id.bar_value};
                            final SimpleCursorAdapter dataAdapter = new SimpleCursorAdapter(Inventory_Indent.this, R.layout.dialog_listview_addqty_inventory, cursor, from1, to1, 0);
                            addQtyListView.setAdapter(dataAdapter);
                            addQtyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                                    // Get the cursor at the clicked position
                                    Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                                    // Get the value from one of the columns
                                    final String itemname = cursor.getString(cursor.getColumnIndex("itemname"));
                                    final String min_qty_current = cursor.getString(cursor.getColumnIndex("minimum_qty_copy"));
                                    final TextView min_new = (TextView) view.findViewById(R.id.enter_value);
                                    final Dialog dialog = new Dialog(Inventory_Indent.this, R.style.timepicker_date_dialog);
                                    dialog.setContentView(R.layout.dialog_indiv_item_minqty);
                                    dialog.show();
                                    TextView item_name = (TextView) dialog.findViewById(R.id.itemname);
                                    item_name.setText(itemname);
                                    final EditText min_qty = (EditText) dialog.findViewById(R.id.editText1);
                                    min_qty.setText(min_new.getText().toString());
                                    min_qty.requestFocus();
                                    ImageButton close_indiv_item_est = (ImageButton) dialog.findViewById(R.id.btncancel);
                                    close_indiv_item_est.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    final Button submit = (Button) dialog.findViewById(R.id.btnsave);
                                    submit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (min_qty.getText().toString().equals("")) {
                                                dialog.dismiss();
                                            } else {
                                                min_new.setText(min_qty.getText().toString());
                                                Cursor cs = db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(itemname)});
                                                if (cs.moveToFirst()) {
                                                    do {
                                                        String iditem = cs.getString(0);
                                                        ContentValues values = new ContentValues();
                                                        values.put("minimum_qty_copy", min_qty.getText().toString());
                                                        String whereClause = "_id = " + "'" + iditem + "' ";
                                                        db.update("Items", values, whereClause, null);
                                                        String whereClause1 = "docid = " + "'" + iditem + "' ";
                                                        db.update("Items_Virtual", values, whereClause1, null);
                                                    } while (cs.moveToNext());
                                                }
                                                cs.close();
                                                cursor.moveToPosition(position);
                                                cursor.requery();
                                                dataAdapter.notifyDataSetChanged();
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    min_qty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                        @Override
                                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                            switch (actionId) {
                                                case EditorInfo.IME_ACTION_GO: {
                                                    submit.performClick();
                                                    return true;
                                                }
                                                default:
                                                    break;
                                            }
                                            return false;
                                        }
                                    });
                                }
                            });
                            searchItem.addTextChangedListener(new TextWatcher() {
                                public void beforeTextChanged(CharSequence s, int start,
                                                              int count, int after) {

                                }

                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    ((SimpleCursorAdapter) addQtyListView.getAdapter()).getFilter().filter(s.toString());
                                }

                                public void afterTextChanged(Editable s) {

                                }
                            });
                            dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                                public Cursor runQuery(CharSequence constraint) {
                                    return fetchCountriesByName_bar(constraint.toString());
                                }
                            });
                            minQtyEdit = (EditText) dialog.findViewById(R.id.noofprints);
                            ImageButton close2 = (ImageButton) dialog.findViewById(R.id.btncancel);
                            close2.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(minQtyEdit.getWindowToken(), 0);
                                    InputMethodManager inputMethodManager1 = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    inputMethodManager1.hideSoftInputFromWindow(searchItem.getWindowToken(), 0);
                                    dialog.dismiss();
                                }
                            });
                            final ImageView enter = (ImageView) dialog.findViewById(R.id.enter);
                            enter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!minQtyEdit.getText().toString().equals("")) {
                                        new DownloadMusicfromInternet_setmin_qty().execute();
                                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                    }
                                }
                            });

                            ImageButton update = (ImageButton) dialog.findViewById(R.id.btnsave);
                            update.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    new DownloadMusicfromInternet2().execute();
                                }
                            });
                            minQtyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                    switch (actionId) {
                                        case EditorInfo.IME_ACTION_GO: {
                                            enter.performClick();
                                            return true;
                                        }

                                        default:
                                            break;
                                    }
                                    return false;
                                }
                            });
                        }
                        // Same Download and Upload choice as the on-screen CSV row.
                        if (id == R.id.linearLayout_csv) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(Inventory_Indent.this);
                            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(Inventory_Indent.this, android.R.layout.simple_selectable_list_item);
                            adapter.add("Download");
                            adapter.add("Upload");

                            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    String Option = adapter.getItem(i);
                                    if (Option.equals("Download")) {
                                        dateFormat = new java.text.SimpleDateFormat("ddMMMyy", Locale.US);
                                        exportDate = dateFormat.format(new Date());
                                        Date date = new Date();
                                        timeFormat = new java.text.SimpleDateFormat("hhmmssaa", Locale.US);
                                        exportTime = timeFormat.format(date);
                                        new ExportDatabaseCSVTask().execute();
                                    } else if (Option.equals("Upload")) {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("*/*");
                                        startActivityForResult(Intent.createChooser(intent, "Open CSV"),
                                                1);
                                        csvPickPending = 1;
                                    }

                                }

                            });

                            builder.show();
                        }
                        // Returns true for every item, so the menu treats each click as handled.
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Turns the chosen document into a file system path and hands it to up_da. requestCode is not
     * checked; the csvPickPending flag decides whether this result belongs to the CSV upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (csvPickPending == 1) {
            String FilePath = "";
            // When data is null, FilePath stays the empty string and up_da receives it along with
            // the chooser's resultCode.
            if (data != null) {
                Uri fileUri = data.getData();

                // Both API branches do the same work. If the URI's path names an existing file,
                // that path is used; otherwise PathUtil.getPath resolves the URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    File file = new File(fileUri.getPath());
                    if (file.exists()) {
                        // When the path holds a colon, the part after the first colon is kept:
                        // "a:b" gives "b". A path without a colon is kept whole. With two or more
                        // colons, only the second piece is kept, so "a:b:c" also gives "b".
                        String[] filePath = file.getPath().split(":");
                        if (filePath.length == 1) {
                            FilePath = filePath[0];
                        }else {
                            if (filePath.length == 2) {
                                FilePath = filePath[1];
                            } else {
                                FilePath = filePath[1];
                            }
                        }
                        Log.e("path ",FilePath);
                    } else {
                        // If PathUtil throws URISyntaxException, the stack trace is printed and
                        // FilePath keeps the empty string.
                        try {
                            FilePath = PathUtil.getPath(Inventory_Indent.this, data.getData());
                            Log.e("path pathutil ",String.valueOf(FilePath));
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    File filePathTest1 = new File(fileUri.getPath());
                    if (filePathTest1.exists()) {
                        String[] filePath = filePathTest1.getPath().split(":");
                        if (filePath.length == 1) {
                            FilePath = filePath[0];
                        }else {
                            if (filePath.length == 2) {
                                FilePath = filePath[1];
                            } else {
                                FilePath = filePath[1];
                            }
                        }
                        Log.e("path ",FilePath);
                    } else {
                        try {
                            FilePath = PathUtil.getPath(Inventory_Indent.this, data.getData());
                            Log.e("path pathutil ",String.valueOf(FilePath));
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // csvPickPending is cleared after up_da, whatever path it got, so a later result that
            // does not follow an Upload pick is ignored.
            up_da(requestCode, resultCode, FilePath);
            csvPickPending = 0;
        }

    }

    /**
     * Starts the upload when the chooser returned RESULT_OK; otherwise it shows a dialog titled
     * with the CSV message. A null path ends the call at once with nothing shown.
     */
    public void up_da(int requestCode,int resultCode, String filePath)
    {
        if (filePath == null) return;
        selectedCsvPath = filePath;
        try {
            // With RESULT_OK, an empty path still starts the task. The FileReader then fails, and
            // the task's IOException handler reports the message.
            if (resultCode == RESULT_OK) {
                new DownloadMusicfromInternet2_upload().execute();
            } else {
                Dialog dialog = new Dialog(this);
                dialog.setTitle("Only CSV files allowed");
                dialog.show();
            }
        } catch (Exception e) {
         Dialog dialog = new Dialog(this);
          dialog.setTitle(e.getMessage()+"second");
          dialog.show();
        }
        csvPickPending = 0;
    }

    /**
     * Applies an uploaded CSV to Items. Each line is item name, quantity and unit price, matched
     * by exact itemname. The progress dialog is made when the task is created, so the task has to
     * be created on the UI thread with the activity alive.
     */
    class DownloadMusicfromInternet2_upload extends AsyncTask<Void, Integer, Void> {
        private ProgressDialog dialog = new ProgressDialog(Inventory_Indent.this, R.style.timepicker_date_dialog);

        @Override
        protected Void doInBackground(Void... params) {
            FileReader file = null;
            try {
                file = new FileReader(selectedCsvPath);
                BufferedReader buffer = new BufferedReader(file);

                String line = "";

                while ((line = buffer.readLine()) != null) {
                    // Splits into at most three parts, so commas inside the price field stay in
                    // col3. A line with fewer than two commas, a blank one included, is skipped
                    // like the header row.
                    String[] colums = line.split(",", 3);
                    if (colums.length < 3) continue;
                    String col1 = colums[0];
                    String col2 = colums[1];
                    String col3 = colums[2];

                    // For an exported line "Rice","","12.5", the quotes are stripped to give col1
                    // Rice, col2 empty and col3 12.5. The upload then sets add_qty "0", clears the
                    // pending status and stores 12.5 as the price. A line Rice,5,12.5 marks Rice
                    // pending with quantity 5.
                    if (col1.contains("\""))
                        col1 = col1.replaceAll("\"", "");
                    if (col2.contains("\""))
                        col2 = col2.replaceAll("\"", "");
                    if (col2.contains("'"))
                        col2 = col2.replaceAll("'", "");
                    if (col2.contains("&"))
                        col2 = col2.replaceAll("&", " and ");
                    if (col3.contains("\""))
                        col3 = col3.replaceAll("\"", "");
                    // A quantity or price that is not a number is skipped, as the item dialog
                    // refuses one; the pending summary parses both.
                    try {
                        if (!col2.equals("")) Float.parseFloat(col2);
                        if (!col3.equals("")) Float.parseFloat(col3);
                    } catch (NumberFormatException e) {
                        continue;
                    }

                    // The exported header "Itemname","Qty","Price" never reaches this test. Its
                    // col2 is Qty, which fails the number check above, so the line is skipped
                    // there.
                    String date_compare = col2;
                    String column_first = col1;
                    // header row is skipped
                    if (!date_compare.equals("Itemname")) {
                        // Only the first Items row with that exact name is updated. An unknown
                        // name is passed over without any message.
                        Cursor cursor = db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{column_first});
                        if (cursor.moveToFirst()) {
                            String iditem = cursor.getString(0);
                            ContentValues values = new ContentValues();
                            // An empty quantity clears the pending status; any number,
                            // including "0", marks the row 'Add'.
                            if (col2.toString().equals("")) {
                                values.put("add_qty", "0");
                                values.put("status_qty_updated", "");
                            } else {
                                values.put("add_qty", col2);
                                values.put("status_qty_updated", "Add");
                            }
                            // An empty price is stored as "0" rather than left empty, so it still
                            // parses as a number later.
                            if (col3.toString().equals("")) {
                                values.put("individual_price", "0");
                            } else {
                                values.put("individual_price", col3);
                            }
                            // The update goes to Items alone; the Items_Virtual row is left as it
                            // was.
                            String whereClause = "_id = " + "'" + iditem + "'";
                            db.update("Items", values, whereClause, null);
                        }
                        cursor.close();
                    }
                }
            } catch (SQLException sqlEx) {
                // A database error is logged and ends the loop, leaving the lines before it
                // applied. onPostExecute still redraws the list.
                Log.e("Error", sqlEx.getMessage());
            } catch (IOException e) {
                // The dialog is made and shown on the UI thread, as this runs on the background thread.
                runOnUiThread(() -> {
                    Dialog dialog = new Dialog(Inventory_Indent.this);
                    dialog.setTitle(e.getMessage()+"first");
                    dialog.show();
                });
            }
            return null;
        }
        /**
         * The user cannot dismiss the dialog while lines are being applied; onPostExecute closes
         * it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Uploading CSV data...\nIt may take few secs to few mins based on data size.");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setMax(1000);
            dialog.setProgress(0);
            dialog.show();
        }

        /**
         * Rebuilds the main list from all items with a fresh adapter and filter, so it returns to
         * the all-items view even if the Low view was showing. The toggle title is not changed
         * here.
         */
        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();
            itemCursor = db.rawQuery("SELECT * FROM Items", null);
            String[] from = new String[] {"itemname", "barcode_value", "stockquan", "add_qty", "minimum_qty_copy", "status_low","status_qty_updated"};
            int[] to = new int[] {R.id.itemname, R.id.barcode_value, R.id.current_qty, R.id.add_qty, R.id.min_qty, R.id.image, R.id.image1};
            itemAdapter = new SimpleCursorAdapter(Inventory_Indent.this, R.layout.inventory_indent_listview, itemCursor, from, to, 0);
            itemListView.setAdapter(itemAdapter);
            itemAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                public Cursor runQuery(CharSequence constraint) {
                    return fetchCountriesByName1(constraint.toString());
                }
            });
            final LinearLayout bottom = (LinearLayout) findViewById(R.id.bottom);
            // The pending summary is recomputed from the uploaded values; rows the file marked
            // 'Add' now count toward it.
            Cursor cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
            if (cursor.moveToFirst()) {
                bottom.setVisibility(View.VISIBLE);
                cursor.close();
                cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                int itemCount = cursor.getCount();
                pendingCountView.setText(String.valueOf(itemCount));
                //qty
                cursor = db.rawQuery("SELECT SUM(add_qty) FROM Items WHERE status_qty_updated = \'Add\'", null);
                float sum = 0;
                if (cursor.moveToFirst()) {
                    sum = cursor.getFloat(0);
                }
                cursor.close();
                pendingQtyView.setText(String.valueOf(sum));
                //value
                cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                float totalWithAdd = 0;
                if (cursor.moveToFirst()) {
                    do {
                        String quantityString = cursor.getString(22); // 23rd column
                        String priceString = cursor.getString(25); // 26th column
                        float quantity = Float.parseFloat(quantityString);
                        float price = Float.parseFloat(priceString);
                        float amount = quantity * price;
                        totalWithAdd += amount;
                    } while (cursor.moveToNext());
                }
                cursor.close();
                pendingValueView.setText(String.format("%.1f", totalWithAdd));
            } else {
                bottom.setVisibility(View.GONE);
            }
            cursor.close();
        }
    }

    /**
     * Writes every item to a CSV under the external Download folder, with an empty quantity and
     * the last vendor price, in the form Upload reads back. Returns true when the file is written
     * and false on any IOException.
     */
    private class ExportDatabaseCSVTask extends AsyncTask<String, Void, Boolean> {
        private final ProgressDialog dialog = new ProgressDialog(Inventory_Indent.this, R.style.timepicker_date_dialog);
        @Override
        protected Boolean doInBackground(final String... args) {
            File dbFile = getDatabasePath("mydb_Salesdata");
            // A folder that cannot be made surfaces as an IOException from createNewFile, and the
            // task then reports failure.
            File exportDir = new File(Environment.getExternalStorageDirectory(), "/Download");
            if (!exportDir.exists()) {
                exportDir.mkdirs();
            }
            // Two exports in the same second get the same name. createNewFile leaves an existing
            // file in place, and FileWriter then overwrites it.
            exportFile = new File(exportDir,"IvePOS_items_inventory"+exportDate+"_"+exportTime+".csv");
            try {
                exportFile.createNewFile();
                // CSVWriter quotes each field, which is why the upload strips double quotes from
                // all three columns.
                CSVWriter csvWrite = new CSVWriter(new FileWriter(exportFile));
                csvWrite.writeNext(new String[]{"Itemname", "Qty","Price"});
                // Column 1 of each Items row is the first CSV field and the key for the vendor
                // lookup. The upload later matches that field against itemname.
                Cursor cursor = db.rawQuery("SELECT * FROM Items", null);
                if (cursor.moveToFirst()) {
                    do {
                        String item = cursor.getString(1);
                        // last vendor price of the item, if any
                        Cursor curz21 = db.rawQuery("SELECT * FROM Vendor_sold_item_details WHERE itemname = ?", new String[]{String.valueOf(item)});
                        // The price comes from the last vendor row the query returns for the item.
                        // Items with no vendor row get an empty price, which the upload turns into
                        // "0".
                        if(curz21.moveToLast()){
                            String indv_ite_price = curz21.getString(5);
                            // The quantity is left blank, so uploading the file unchanged clears
                            // the pending status of every listed item.
                            csvWrite.writeNext(new String[]{cursor.getString(1),"",indv_ite_price});
                        } else{
                            csvWrite.writeNext(new String[]{cursor.getString(1),"",""});
                        }
                        curz21.close();
                    } while (cursor.moveToNext());
                }
                cursor.close();
                csvWrite.close();
                return true;
            } catch (IOException e) {
                Log.e("MainActivity", e.getMessage(), e);
                return false;
            }
        }
        @Override
        protected void onPreExecute() {
            dialog.setMessage("Exporting database...");
            dialog.show();
        }

        /**
         * Runs on the UI thread. The isShowing check covers a dialog that has already closed, and
         * a toast reports the result.
         */
        @Override
        protected void onPostExecute(final Boolean success) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (success) {
                Toast.makeText(Inventory_Indent.this, "Export successful!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Inventory_Indent.this, "Export failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Sets the staged minimum of every item to the single value typed in minQtyEdit, then rebuilds
     * the editor list so each row shows it. The value is bound as a parameter, so any text is
     * stored as typed; empty input is stopped by the enter handler.
     */
    class DownloadMusicfromInternet_setmin_qty extends AsyncTask<Void, Integer, Void> {
        private ProgressDialog dialog = new ProgressDialog(Inventory_Indent.this, R.style.timepicker_date_dialog);
        @Override
        protected Void doInBackground(Void... params) {
            String num = minQtyEdit.getText().toString();
            // Every row gets the same text, including rows whose staged minimum had been set one
            // by one.
            db.execSQL("UPDATE Items SET minimum_qty_copy = ?", new Object[]{num});
            return null;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Updating....");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setMax(1000);
            dialog.setProgress(0);
            dialog.show();
        }
        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();
            // The list gets a new adapter and filter, and the dialog's search watcher finds it
            // through getAdapter. The keyboard is then hidden for the minimum field.
            addQtyListView.setAdapter(null);
            Cursor cursor = db.rawQuery("SELECT * FROM Items",null);
            String[] from1 = new String[]{"itemname","minimum_qty_copy", "barcode_value"};
            int[] to1 = new int[]{R.id.selected_item,R.id.enter_value, R.id.bar_value};
            final SimpleCursorAdapter dataAdapter = new SimpleCursorAdapter(Inventory_Indent.this, R.layout.dialog_listview_addqty_inventory, cursor, from1, to1, 0);
            addQtyListView.setAdapter(dataAdapter);
            dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                public Cursor runQuery(CharSequence constraint) {
                    return fetchCountriesByName_bar(constraint.toString());
                }
            });
            donotshowKeyboard(Inventory_Indent.this);
            InputMethodManager inputMethodManager1 = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager1.hideSoftInputFromWindow(minQtyEdit.getWindowToken(), 0);

        }
    }

    /**
     * Commits the staged minimums and recomputes the Low flags, then redraws the low count,
     * pending summary, currency and main list.
     */
    class DownloadMusicfromInternet2 extends AsyncTask<Void, Integer, Void> {
        private ProgressDialog dialog = new ProgressDialog(Inventory_Indent.this, R.style.timepicker_date_dialog);
        @Override
        protected Void doInBackground(Void... params) {
            // The order matters: minimum_qty is committed before the flags are computed from it.
            // Stock 3 with minimum 5 becomes Low, and stock 0 with minimum 0 is Low. Stock -2 with
            // minimum 0 is first marked and then cleared by the last statement, so negative stock
            // with no minimum never shows as Low after a save.
            db.execSQL("UPDATE Items SET minimum_qty = minimum_qty_copy");
            db.execSQL("UPDATE Items SET status_low = ''");
            db.execSQL("UPDATE Items SET status_low = 'Low' WHERE stockquan <= minimum_qty");
            db.execSQL("UPDATE Items SET status_low = '' WHERE stockquan < 0 AND minimum_qty = 0");
            return null;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Loading");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setMax(1000);
            dialog.setProgress(0);
            dialog.show();
        }
        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();
            // Writes the new Low count into the top counter, the same view the toggle blanks in
            // the Low-only view.
            Cursor cursor2 = db.rawQuery("SELECT * FROM Items WHERE status_low = \'Low\'", null);
            int itemCount1 = cursor2.getCount();
            lowStockCountView.setText(String.valueOf(itemCount1));
            final LinearLayout bottom = (LinearLayout) findViewById(R.id.bottom);
            Cursor cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
            if (cursor.moveToFirst()) {
                bottom.setVisibility(View.VISIBLE);
                cursor.close();
                cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                int itemCount = cursor.getCount();
                pendingCountView.setText(String.valueOf(itemCount));
                //qty
                cursor = db.rawQuery("SELECT SUM(add_qty) FROM Items WHERE status_qty_updated = \'Add\'", null);
                float sum = 0;
                if (cursor.moveToFirst()) {
                    sum = cursor.getFloat(0);
                }
                cursor.close();
                pendingQtyView.setText(String.valueOf(sum));
                //value
                cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                float totalWithAdd = 0;
                if (cursor.moveToFirst()) {
                    do {
                        String quantityString = cursor.getString(22); // 23rd column
                        String priceString = cursor.getString(25); // 26th column
                        float quantity = Float.parseFloat(quantityString);
                        float price = Float.parseFloat(priceString);
                        float amount = quantity * price;
                        totalWithAdd += amount;
                    } while (cursor.moveToNext());
                }
                cursor.close();
                pendingValueView.setText(String.format("%.1f", totalWithAdd));
            } else {
                bottom.setVisibility(View.GONE);
            }
            cursor.close();
            //currency
            TextView rupeeSymbol = (TextView) findViewById(R.id.inn);
            if (currencyName.toString().equals("Rupee")||currencyName.toString().equals("India")){
                currencySymbol = "₹";
                currencyLabel ="Rs.";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Pound")||currencyName.toString().equals("UK Pound")){
                currencySymbol = "£";
                currencyLabel ="BP.";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Euro")||currencyName.toString().equals("UK Euro")){
                currencySymbol = "€";
                currencyLabel ="EU.";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Dollar")){
                currencySymbol = "$";
                currencyLabel ="$";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Dinar")){
                currencySymbol = "D";
                currencyLabel ="KD.";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Shilling")){
                currencySymbol = "S";
                currencyLabel ="KS.";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Ringitt")){
                currencySymbol = "R";
                currencyLabel ="RM.";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Rial")){
                currencySymbol = "R";
                currencyLabel ="OR.";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Yen")){
                currencySymbol = "¥";
                currencyLabel ="¥";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Papua New Guinean")){
                currencySymbol = "K";
                currencyLabel ="K.";
                rupeeSymbol.setText(currencySymbol);
            }
            // The main list is rebuilt with all items and a new filter provider. Another search
            // watcher is added to the box, so each commit leaves one more watcher, all filtering
            // the newest itemAdapter.
            itemCursor = db.rawQuery("SELECT * FROM Items", null);
            String[] from = new String[] {"itemname", "barcode_value", "stockquan", "add_qty", "minimum_qty_copy", "status_low","status_qty_updated"};
            int[] to = new int[] {R.id.itemname, R.id.barcode_value, R.id.current_qty, R.id.add_qty, R.id.min_qty, R.id.image, R.id.image1};
            itemAdapter = new SimpleCursorAdapter(Inventory_Indent.this, R.layout.inventory_indent_listview, itemCursor, from, to, 0);
            itemListView.setAdapter(itemAdapter);
            EditText myFilter = (EditText) findViewById(R.id.searchView);
            myFilter.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    itemAdapter.getFilter().filter(s.toString());
                }
                public void afterTextChanged(Editable s) {

                }
            });

            itemAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                public Cursor runQuery(CharSequence constraint) {
                    return fetchCountriesByName1(constraint.toString());
                }
            });
        }
    }
    /**
     * Computes Low flags in Java rather than SQL. Each row gets status_low cleared and its
     * positional column 20 written back into minimum_qty_copy. The row is then marked Low when
     * positional column 3 is at or below that value. Writes go to Items and to the Items_Virtual
     * row with the matching docid.
     */
    class DownloadMusicfromInternet1 extends AsyncTask<Void, Integer, Void> {
        Inventory_Indent activity;
        private ProgressDialog dialog;
        @Override
        protected Void doInBackground(Void... params) {
            // This task reaches the database through its activity field rather than the outer db.
            Cursor cursor = activity.db.rawQuery("SELECT * FROM Items",null);
            if (cursor.moveToFirst()) {
                do {
                    String iditem = cursor.getString(0);
                    String in_hand = cursor.getString(3);
                    String minimum_qty_copy = cursor.getString(20);
                    ContentValues values = new ContentValues();
                    values.put("status_low","");
                    values.put("minimum_qty_copy",minimum_qty_copy);
                    String whereClause = "_id = "+"'"+  iditem + "'" ;
                    activity.db.update("Items", values, whereClause, null);
                    String whereClause2 = "docid = "+"'"+  iditem + "'"+" ";
                    activity.db.update("Items_Virtual", values, whereClause2, null);
                    TextView num_count_by_user_pending = new TextView(activity);
                    num_count_by_user_pending.setText(minimum_qty_copy);
                    // An empty minimum skips the comparison, so such a row stays unflagged.
                    // Otherwise both values are parsed as floats: 4 in hand with minimum 4 gives
                    // Low, while 4.5 does not.
                    if(!num_count_by_user_pending.getText().toString().equals("")){
                        if(Float.parseFloat(in_hand)<=Float.parseFloat(num_count_by_user_pending.getText().toString())){
                            ContentValues values1 = new ContentValues();
                            values1.put("status_low","Low");
                            String whereClause1 = "_id = "+"'"+  iditem + "'" ;
                            activity.db.update("Items", values1, whereClause1, null);
                            String whereClause11 = "docid = "+"'"+  iditem + "'"+" ";
                            activity.db.update("Items_Virtual", values1, whereClause11, null);
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
            return null;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Loading");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setMax(1000);
            dialog.setProgress(0);
            dialog.show();
        }
        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();
            Cursor cursor = activity.db.rawQuery("SELECT * FROM Items",null);
            if (cursor.moveToFirst()) {
                do {
                    String iditem = cursor.getString(0);
                    String in_hand = cursor.getString(3);
                    String stri = cursor.getString(20);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }
    }
    /**
     * Startup task: resets and recomputes the Low flags and restores minimum_qty_copy from
     * minimum_qty. It then fills the main list, pending summary, currency, low count and search
     * filter.
     */
    class DownloadMusicfromInternet extends AsyncTask<Void, Integer, Void> {
        private ProgressDialog dialog = new ProgressDialog(Inventory_Indent.this, R.style.timepicker_date_dialog);
        @Override
        protected Void doInBackground(Void... params) {
            // The Low test here has no exception for negative stock: stock -2 with minimum 0 is
            // marked Low at startup, while the commit task clears that case. Resetting
            // minimum_qty_copy drops minimums staged in a cancelled editor session.
            db.execSQL("UPDATE Items SET status_low = ''");
            db.execSQL("UPDATE Items SET minimum_qty_copy = minimum_qty");
            db.execSQL("UPDATE Items SET status_low = 'Low' WHERE stockquan <= minimum_qty");
            return null;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Loading");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setMax(1000);
            dialog.setProgress(0);
            dialog.show();
        }
        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after onCreate has returned, so the views it looks up exist.
            // The adapter built here is the first one bound to the main list.
            dialog.dismiss();
            itemCursor = db.rawQuery("SELECT * FROM Items", null);
            String[] from = new String[] {"itemname", "barcode_value", "stockquan", "add_qty", "minimum_qty_copy", "status_low","status_qty_updated"};
            int[] to = new int[] {R.id.itemname, R.id.barcode_value, R.id.current_qty, R.id.add_qty, R.id.min_qty, R.id.image, R.id.image1};
            itemAdapter = new SimpleCursorAdapter(Inventory_Indent.this, R.layout.inventory_indent_listview, itemCursor, from, to, 0);
            itemListView.setAdapter(itemAdapter);
            final LinearLayout bottom = (LinearLayout) findViewById(R.id.bottom);
            Cursor cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
            if (cursor.moveToFirst()) {
                bottom.setVisibility(View.VISIBLE);
                cursor.close();
                cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                int itemCount = cursor.getCount();
                pendingCountView.setText(String.valueOf(itemCount));
                //qty
                cursor = db.rawQuery("SELECT SUM(add_qty) FROM Items WHERE status_qty_updated = \'Add\'", null);
                float sum = 0;
                if (cursor.moveToFirst()) {
                    sum = cursor.getFloat(0);
                }
                cursor.close();
                pendingQtyView.setText(String.valueOf(sum));
                //value
                cursor = db.rawQuery("SELECT * FROM Items WHERE status_qty_updated = \'Add\'", null);
                float totalWithAdd = 0;
                if (cursor.moveToFirst()) {
                    do {
                        String quantityString = cursor.getString(22); // 23rd column
                        String priceString = cursor.getString(25); // 26th column
                        float quantity = Float.parseFloat(quantityString);
                        float price = Float.parseFloat(priceString);
                        float amount = quantity * price;
                        totalWithAdd += amount;
                    } while (cursor.moveToNext());
                }
                cursor.close();
                pendingValueView.setText(String.format("%.1f", totalWithAdd));
            } else {
                bottom.setVisibility(View.GONE);
            }
            cursor.close();
            //currency
            TextView rupeeSymbol = (TextView) findViewById(R.id.inn);
            if (currencyName.toString().equals("Rupee")||currencyName.toString().equals("India")){
                currencySymbol = "₹";
                currencyLabel ="Rs.";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Pound")||currencyName.toString().equals("UK Pound")){
                currencySymbol = "£";
                currencyLabel ="BP.";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Euro")||currencyName.toString().equals("UK Euro")){
                currencySymbol = "€";
                currencyLabel ="EU.";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Dollar")){
                currencySymbol = "$";
                currencyLabel ="$";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Dinar")){
                currencySymbol = "D";
                currencyLabel ="KD.";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Shilling")){
                currencySymbol = "S";
                currencyLabel ="KS.";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Ringitt")){
                currencySymbol = "R";
                currencyLabel ="RM.";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Rial")){
                currencySymbol = "R";
                currencyLabel ="OR.";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Yen")){
                currencySymbol = "¥";
                currencyLabel ="¥";
                rupeeSymbol.setText(currencySymbol);
            }else if(currencyName.toString().equals("Papua New Guinean")){
                currencySymbol = "K";
                currencyLabel ="K.";
                rupeeSymbol.setText(currencySymbol);
            }
            bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    intent = new Intent(Inventory_Indent.this, Inventory_Indent_Processing.class);
                    startActivity(intent);
                }
            });
            // The low count is written again from the recomputed flags, replacing the count
            // onCreate read while these updates may still have been running.
            lowStockCountView = (TextView) findViewById(R.id.text2);
            Cursor cursor2 = db.rawQuery("SELECT * FROM Items WHERE status_low = \'Low\'", null);
            int itemCount1 = cursor2.getCount();
            lowStockCountView.setText(String.valueOf(itemCount1));
            // This is the first watcher on the search box; each later toggle or commit adds
            // another.
            EditText myFilter = (EditText) findViewById(R.id.searchView);
            myFilter.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    itemAdapter.getFilter().filter(s.toString());
                }
                public void afterTextChanged(Editable s) {

                }
            });

            itemAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                public Cursor runQuery(CharSequence constraint) {
                    return fetchCountriesByName1(constraint.toString());
                }
            });
        }
    }

}
