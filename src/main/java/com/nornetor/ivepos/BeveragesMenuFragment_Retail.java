/*
 * Runs the retail till. onCreate opens mydb_Appdata (db: items and settings) and mydb_Salesdata
 * (db1: bills), binds the table list and item grid, and draws the bill of the first table. Every
 * way of adding an item (barcode key, grid tap, search pick) ends in addLine. addLine writes the
 * bill row, takes the quantity out of Items stock and calls displayBill, which redraws the rows
 * and refreshes totals and counts. tableNo is the shared state that picks the bill every query
 * reads; selectTable changes it, and settle copies that bill into Billnumber and All_Sales and
 * then empties it.
 */
package com.nornetor.ivepos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.ivepos.pinelabs.PIneLabsPayment_Retail;
import com.nornetor.ivepos.sync.StubProvider;
import com.nornetor.ivepos.syncapp.StubProviderApp;
import com.nornetor.ivepos.syncdb.MyServiceAppData_Retail_Home;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import de.hdodenhof.circleimageview.CircleImageView;
import it.sephiroth.android.library.widget.HListView;

/**
 * The Retail billing screen: the item grid, barcode/search entry, the open bill of the selected
 * table (SQLite table "Table" + tableNo in mydb_Salesdata), its totals, and settling it into
 * Billnumber / All_Sales.
 */
public class BeveragesMenuFragment_Retail extends AppCompatActivity implements BLEControllerCallback {

    /** The weighing scale paired from Weighing_Scale_Configuration_Retail. */
    public static BLEController weighingScale;

    /**
     * db and itemsDb hold the same handle on mydb_Appdata, and db1 and tableDb the same handle on
     * mydb_Salesdata.
     */
    SQLiteDatabase db, db1, tableDb, itemsDb;
    /**
     * tableNo is spliced into every bill table name as "Table" + tableNo; it stays "1" when asd1
     * has no rows.
     */
    String tableNo = "1", tablename = "1";
    Dialog popupDialog, variantDialog, addItemDialog, barcodeNotFoundDialog, quantityDialog, dialog;
    /** Read by pinelabs.PIneLabsPayment_Retail (another package) on a card payment. */
    public Dialog dialog_p1;
    public AlertDialog.Builder builder;
    public AlertDialog alert;
    public View tickdonecard;
    Uri tableUri, changeUri, m_uri_variants_temp, n_uri_variants_temp, itemsUri, itemsNotifyUri;
    /**
     * stockAmount is the only value updateItemStock writes, so it must be set just before that
     * call. totalAmount feeds recalculateItem. itemStock and itemUnitPrice are set by the
     * weighed-line click handler in displayBill.
     */
    float linePrice, lineQuantity, stockAmount, stockOnHand, itemStock, quantityDifference, itemUnitPrice, stockQuantity, quantityDelta, subtotal, basePrice, quantityValue, totalPrice,
            totalAmount, lastQuantityDelta, unitPrice;
    String stockItemId, quantityString, lineId, priceString, lineDiscountValue, lineDiscountType, lineTotal, discountAmount = "0", itemDiscountValue = "0", itemDiscType, newItemName, initialItemName, itemLineId, currentUser = "", ownerName, adminName, lineType, Z5 = "0", currencySymbol, pressedTableNumber,
            headerText, discountValue, discountType, itemDiscount, quantityText, selectedPrice, tableRowId, itemNote,
            itemDiscountType, itemRowId, newPrice, selectedImagePath, itemId;
    int tableClickState = 1, itemClickState = 1, itemIntId, childLineId, tablePosition, itemPosition, selectedTable, tableMode, currentId, childRowId;
    Bitmap itemImage;
    ArrayList<String> storeList = new ArrayList<>(), transferItems = new ArrayList<>(), stockItems = new ArrayList<>();
    ArrayList searchResults;
    HListView tableListView, itemListView, tableGridView;
    View tableCellView, itemCellView, tablesView, billOptions, clearingLayout, overlay;
    EditText weightInput, barcodeInput, itemNameInput, itemPriceInput, itemStockInput, itemDiscountInput, itemBarcodeInput, tableNameInput, itemSearchInput, pickerSearchInput;
    TextView X5, Y5, categoryView, taxView, discountAmountView, clearingText, subtotalView, discountTotalView, taxTotalView, itemsCountView, quantityTotalView, roundoffView, grandTotalView, nameText, basePriceView;
    TextInputLayout itemNameLayout, priceLayout, barcodeLayout;
    ImageButton barcodePrintButton;
    CircleImageView itemImageView;
    Spinner discountTypeSpinner;
    ImageView clearingImage;
    Button renameEnterButton, renameCancelButton;
    ListView searchResultsList, pickerListView;
    GridView itemGridView;
    TableLayout billTable;
    BaseAdapter tablesAdapter, itemsAdapter;
    Handler mHandler_weight = new Handler();
    /**
     * Set by NotificationReceived and cleared by DeviceIsDisconnected; CheckDateNotification reads
     * it to tell whether the scale answered.
     */
    boolean weightReceived;
    BillCustomer billCustomer;
    /** Five seconds after the scale was asked for readings: none came, so typing is allowed again. */
    Runnable CheckDateNotification = () -> {
        // A null weightInput means no weight dialog has been built, and then the check does
        // nothing.
        if (weightInput != null && !weightReceived) {
            weightInput.setEnabled(true);
            Toast.makeText(this, "No reading from the weighing scale", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beverages_menu_retail);
        // Both databases are opened first because lastColumn1 and firstSetting, called below, read
        // db.
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        db1 = openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        tableDb = db1;
        itemsDb = db;
        currencySymbol = getString(R.string.Rs);
        // String.valueOf turns a missing login row, which lastColumn1 reports as null, into the
        // text "null".
        currentUser = String.valueOf(lastColumn1("LoginUser"));
        ownerName = lastColumn1("LOGIN");
        adminName = lastColumn1("LAdmin");

        barcodeInput = findViewById(R.id.barcode_input);
        billTable = findViewById(R.id.bill_table);
        billOptions = findViewById(R.id.bill_options);
        clearingLayout = findViewById(R.id.clearing_layout);
        clearingImage = findViewById(R.id.clearing_image);
        clearingText = findViewById(R.id.clearing_text);
        overlay = findViewById(R.id.overlay);
        X5 = findViewById(R.id.activation_status);
        Y5 = findViewById(R.id.activation_days);
        subtotalView = findViewById(R.id.subtotal);
        discountTotalView = findViewById(R.id.discount_total);
        taxTotalView = findViewById(R.id.tax_total);
        itemsCountView = findViewById(R.id.items_count);
        quantityTotalView = findViewById(R.id.quantity_total);
        roundoffView = findViewById(R.id.roundoff);
        grandTotalView = findViewById(R.id.grand_total);
        tickdonecard = findViewById(R.id.tickdonecard);
        itemGridView = findViewById(R.id.gridviewitems);
        searchResultsList = findViewById(R.id.listView);
        tableListView = findViewById(R.id.tablegridview);
        tableGridView = tableListView;
        itemListView = findViewById(R.id.hListView1);

        barcodeInput.setOnKeyListener(new BeveragesMenuFragment_Retail$3(this));
        findViewById(R.id.clear_bill).setOnClickListener(new BeveragesMenuFragment_Retail$6(this, billTable));
        findViewById(R.id.pay).setOnClickListener(v -> settle("Cash"));
        // With Pine Labs activated (CardSwiperActivation row 3) the first press sends the sale to
        // pinelabs.PIneLabsPayment_Retail while dialog_p1 shows; it clicks tickdonecard once the card is
        // approved, which settles; on a refusal it shows its message through builder/alert and closes dialog_p1.
        builder = new AlertDialog.Builder(this);
        dialog_p1 = new Dialog(this, R.style.notitle);
        TextView waiting = new TextView(this);
        waiting.setPadding(48, 48, 48, 48);
        waiting.setText("Pine Labs: waiting for the card");
        dialog_p1.setContentView(waiting);
        // Whether dialog_p1 is showing tells the first press apart from the click made after
        // approval. The first press opens it and starts the payment; a later press dismisses it
        // and settles as Card. Without Pine Labs activated, every press settles at once.
        tickdonecard.setOnClickListener(v -> {
            Cursor pinelabs = db.rawQuery("SELECT Config_status FROM CardSwiperActivation WHERE _id=3", null);
            boolean activated = pinelabs.moveToFirst() && "Activated".equalsIgnoreCase(pinelabs.getString(0));
            pinelabs.close();
            if (activated && !dialog_p1.isShowing()) {
                dialog_p1.show();
                new PIneLabsPayment_Retail().startPinelabsPayment(this, this, tableNo, grandTotalView.getText().toString());
            } else {
                dialog_p1.dismiss();
                settle("Card");
            }
        });
        // A scale paired before (Weighing_Scale_status "Connected") is reconnected through weighingScale by the item handlers.
        if (weighingScale == null) {
            // weighingScale is static, so one controller is shared by every instance of this
            // screen and built only once per process.
            weighingScale = new BLEController();
            weighingScale.SetContext(this);
            weighingScale.Initialize();
        }
        searchResultsList.setOnItemClickListener(new BeveragesMenuFragment_Retail$34(this));
        // Stock control "Off" adds without a stock check ($78); any other setting checks it ($77).
        itemGridView.setOnItemClickListener("Off".equals(firstSetting("Stockcontrol")) ? new BeveragesMenuFragment_Retail$78(this) : new BeveragesMenuFragment_Retail$77(this));
        // The position indexes the asd1 cursor behind the table list, which selectTable reads.
        tableListView.setOnItemClickListener((it.sephiroth.android.library.widget.AdapterView.OnItemClickListener) (parent, view, position, id) -> selectTable(position));
        tableListView.setOnItemLongClickListener(new BeveragesMenuFragment_Retail$14(this));

        // Each asd1 row is one table: pDate holds the number used in the bill table names, and
        // pName holds the label shown.
        Cursor tables = db.rawQuery("SELECT * FROM asd1", null);
        tablesAdapter = new SimpleCursorAdapter(this, R.layout.retail_item_cell, tables, new String[]{"pName"}, new int[]{R.id.name}, 0);
        ((SimpleCursorAdapter) tablesAdapter).setViewBinder((view, cursor, column) -> {
            String name = cursor.getString(column);
            ((TextView) view).setText(name == null || name.length() == 0 ? cursor.getString(cursor.getColumnIndex("pDate")) : name);
            // The binder shows pDate when pName is null or empty. Returning true tells the adapter
            // the view is bound, so it does not set the text itself.
            return true;
        });
        tableListView.setAdapter((SimpleCursorAdapter) tablesAdapter);
        // Only the first row's pDate is taken; with no rows tableNo keeps its default "1".
        if (tables.moveToFirst()) {
            tableNo = tables.getString(tables.getColumnIndex("pDate"));
        }
        tablename = tableNo;
        // The bill tables must exist before billCustomer.open and displayBill query them.
        createTables(db1, tableNo);
        billCustomer = new BillCustomer(this, db1);
        billCustomer.open("Table" + tableNo);
        // Items is read once here; clickedww, saveNewItem and itemsDownloaded later swap in a
        // fresh cursor.
        Cursor items = db.rawQuery("SELECT * FROM Items", null);
        itemsAdapter = new SimpleCursorAdapter(this, R.layout.retail_item_cell, items, new String[]{"itemname", "price"}, new int[]{R.id.name, R.id.price}, 0);
        itemGridView.setAdapter((SimpleCursorAdapter) itemsAdapter);
        displayBill();
    }

    /**
     * Walks every row and keeps column 1 of the last row returned. An empty table gives null.
     */
    private String lastColumn1(String table) {
        String value = null;
        Cursor cursor = db.rawQuery("SELECT * FROM " + table, null);
        while (cursor.moveToNext()) {
            value = cursor.getString(1);
        }
        cursor.close();
        return value;
    }

    /** Column 1 of row 1 of a one-row setting table (Stockcontrol, Quickedit), "" when unset. */
    private String firstSetting(String table) {
        // Returns column 1 of the row whose _id is 1. A missing row gives "", which callers
        // compare against "On" or "Off".
        String value = "";
        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " WHERE _id='1' ", null);
        if (cursor.moveToFirst()) {
            value = cursor.getString(1);
        }
        cursor.close();
        return value;
    }

    /**
     * Returns the _id of the first Items row whose itemname matches exactly, or 0 when none does;
     * callers pass that 0 on as an id.
     */
    private int itemIdOf(String name) {
        Cursor cursor = db.rawQuery("SELECT _id FROM Items WHERE itemname = ?", new String[]{name});
        int id = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return id;
    }

    /** The open bill of a table: one row per line; child lines (add-ons) point at their item by parent/parentid; the Retail settings make them for each table they add. */
    static void createTables(SQLiteDatabase db1, String R0) {
        // IF NOT EXISTS makes the repeated calls from onCreate and every selectTable harmless. The
        // bill, its management table and its payment table are named "Table" followed by R0, with
        // the suffixes "" , "management" and "payment".
        db1.execSQL("CREATE TABLE IF NOT EXISTS Table" + R0 + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, quantity TEXT, itemname TEXT, price TEXT, total TEXT, type TEXT, parent TEXT, parentid TEXT, category TEXT, itemtax TEXT, tax_value TEXT, disc_type TEXT, disc_value TEXT, disc_indiv_total TEXT, disc_thereornot TEXT, add_note TEXT, newtotal TEXT, current_stock TEXT, currnet_stock TEXT, unit_type TEXT, barcode_value TEXT, vari1 TEXT, varprice1 TEXT, stockquan TEXT, itemtax2 TEXT, tax_value2 TEXT, itemtax3 TEXT, tax_value3 TEXT, itemtax4 TEXT, tax_value4 TEXT, itemtax5 TEXT, tax_value5 TEXT)");
        db1.execSQL("CREATE TABLE IF NOT EXISTS Table" + R0 + "management (_id INTEGER PRIMARY KEY AUTOINCREMENT, itemname TEXT, quantity TEXT)");
        db1.execSQL("CREATE TABLE IF NOT EXISTS Table" + R0 + "payment (_id INTEGER PRIMARY KEY AUTOINCREMENT, paymentmode TEXT, amount TEXT)");
    }

    void selectTable(int position) {
        // The list item is the asd1 cursor moved to position. Its pDate becomes tableNo before the
        // tables are made and the bill redrawn, so every later query reads the new table.
        Cursor cursor = (Cursor) tableListView.getItemAtPosition(position);
        tableNo = cursor.getString(cursor.getColumnIndex("pDate"));
        tablename = tableNo;
        tablePosition = position;
        createTables(db1, tableNo);
        billCustomer.open("Table" + tableNo);
        displayBill();
    }

    /** Re-runs the click on a list entry, which reloads the bill of that table. */
    public void clickedw(HListView list, View view, int position, long id) {
        // A position past the end of the list, or a missing adapter, only redraws the current
        // bill.
        if (list != null && list.getAdapter() != null && position < list.getAdapter().getCount()) {
            selectTable(position);
        } else {
            displayBill();
        }
    }

    /** Re-runs the click on the items list: the item grid is read again from Items. */
    public void clickedww(HListView list, View view, int position, long id) {
        // Only a SimpleCursorAdapter is refreshed; changeCursor closes the previous cursor.
        if (itemsAdapter instanceof SimpleCursorAdapter) {
            ((SimpleCursorAdapter) itemsAdapter).changeCursor(db.rawQuery("SELECT * FROM Items", null));
        }
    }

    public static void donotshowKeyboard(Activity activity) {
        // ALWAYS_HIDDEN keeps the keyboard from reopening when a field takes focus; hideKeyboard
        // then closes one that is already showing.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboard(activity);
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to hide from, so nothing is done.
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showInputMethod(View view) {
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        }
    }

    public String getSinlgeEntrypass(String password) {
        return passwordOf("LOGIN", "PASSWORD", password);
    }

    public String getSinlgeEntryladpass(String password) {
        return passwordOf("LAdmin", "password", password);
    }

    /**
     * Returns the given password itself when at least one row of the table holds it in that
     * column, and null otherwise, so callers test the result against null.
     */
    private String passwordOf(String table, String column, String password) {
        Cursor cursor = db.query(table, null, column + "=?", new String[]{password}, null, null, null);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found ? password : null;
    }

    /**
     * Cuts str at the first character past either limit. Example: ".567" with limits 4 and 2
     * becomes "0.567"; the 7 is then the third decimal, so "0.56" is returned. "12345" with 4
     * allowed before the point gives "1234".
     */
    public String PerfectDecimal(String str, int maxBeforePoint, int maxDecimal) {
        // The added 0 counts toward maxBeforePoint. An empty str skips this and returns "".
        if (str.length() > 0 && str.charAt(0) == '.') {
            str = "0" + str;
        }
        int max = str.length();
        StringBuilder rFinal = new StringBuilder();
        boolean after = false;
        int i = 0, up = 0, decimal = 0;
        while (i < max) {
            char t = str.charAt(i);
            if (t != '.' && !after) {
                up++;
                if (up > maxBeforePoint) {
                    return rFinal.toString();
                }
            } else if (t == '.') {
                after = true;
            } else {
                decimal++;
                if (decimal > maxDecimal) {
                    return rFinal.toString();
                }
            }
            rFinal.append(t);
            i++;
        }
        return rFinal.toString();
    }

    /** Quantity step of a weighed item: the multiplier typed in the weight dialog, else 1. */
    public float getmultiplierqunatity() {
        // Text that is not a number, such as a lone ".", makes Float.parseFloat throw
        // NumberFormatException.
        if (weightInput != null && weightInput.getText().toString().length() > 0) {
            return Float.parseFloat(weightInput.getText().toString());
        }
        return 1f;
    }

    /** Writes stockAmount as the stock of item id (Items), through the provider so the change is synced. */
    public void updateItemStock(Integer id) {
        ContentValues values = new ContentValues();
        // The stock is stored as text from String.valueOf; for example 4.5f is written as "4.5".
        values.put("stockquan", String.valueOf(stockAmount));
        itemsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        getContentResolver().update(itemsUri, values, "_id = ?", new String[]{String.valueOf(id)});
        // The notification carries operation=update and the row's _id as query parameters on the
        // provider's Items path, so observers learn which row changed.
        itemsNotifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items")
                .appendQueryParameter("operation", "update").appendQueryParameter("_id", String.valueOf(id)).build();
        getContentResolver().notifyChange(itemsNotifyUri, null);
    }

    /** Writes totalAmount as the stock of item id (a line was removed, its quantity goes back). */
    public void recalculateItem(Integer id) {
        // totalAmount must already hold the restored stock. It goes through stockAmount because
        // updateItemStock writes only that field.
        stockAmount = totalAmount;
        updateItemStock(id);
    }

    /** The label printer is not part of this screen's build: the label is not printed. */
    public void printbarcode_bill1(Dialog itemDialog) {
        Toast.makeText(this, "No barcode label printer connected", Toast.LENGTH_SHORT).show();
    }

    /** Loads the variants of the tapped item (variants_temp) into the list of the variant dialog variantDialog. */
    class DownloadMusicfromInternet_variants extends android.os.AsyncTask<Void, Void, Cursor> {
        @Override
        protected Cursor doInBackground(Void... voids) {
            // The query runs off the main thread; onPostExecute receives the cursor on the main
            // thread, where touching variantDialog is allowed.
            return db.rawQuery("SELECT * FROM variants_temp", null);
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            // variantDialog must already hold the variant layout, or findViewById returns null
            // here.
            ListView list = variantDialog.findViewById(R.id.listView5);
            list.setAdapter(new ImageCursorAdapter_variants(BeveragesMenuFragment_Retail.this, R.layout.variants_listview, cursor,
                    new String[]{"vari1", "varprice1"}, new int[]{R.id.var_name, R.id.var_price}));
        }
    }

    /**
     * Saves the item typed into addItemDialog (name newItemName from itemNameInput, price itemPriceInput, stock itemStockInput,
     * discount itemDiscountInput/discountTypeSpinner, barcode itemBarcodeInput, category categoryView, tax taxView) into
     * Items, closes the dialog and shows it in the grid.
     */
    public void saveNewItem() {
        ContentValues values = new ContentValues();
        values.put("itemname", newItemName);
        values.put("price", itemPriceInput.getText().toString());
        values.put("stockquan", itemStockInput.getText().toString());
        values.put("category", categoryView.getText().toString());
        values.put("itemtax", taxView.getText().toString());
        // The tax percentage is looked up by the chosen tax name; with no matching Taxes row, "0"
        // is stored.
        Cursor tax = db.rawQuery("SELECT value FROM Taxes WHERE taxname = ?", new String[]{taxView.getText().toString()});
        values.put("tax_value", tax.moveToFirst() ? tax.getString(0) : "0");
        tax.close();
        // No spinner selection stores "%", and an empty discount field stores "0"; these are the
        // same defaults addLine gives a new bill line.
        values.put("disc_type", discountTypeSpinner.getSelectedItem() == null ? "%" : discountTypeSpinner.getSelectedItem().toString());
        values.put("disc_value", itemDiscountInput.getText().toString().length() == 0 ? "0" : itemDiscountInput.getText().toString());
        values.put("barcode_value", itemBarcodeInput.getText().toString());
        values.put("unit_type", "Unit");
        values.put("image", selectedImagePath);
        values.put("automaticstockresetvalue", "0");
        itemsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        // insert returns null when the provider adds no row; the notification then carries an
        // empty _id.
        Uri inserted = getContentResolver().insert(itemsUri, values);
        itemsNotifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items")
                .appendQueryParameter("operation", "insert").appendQueryParameter("_id", inserted == null ? "" : inserted.getLastPathSegment()).build();
        getContentResolver().notifyChange(itemsNotifyUri, null);
        // the search copy is filled from Items by the first search; only a filled one takes the new item here
        if (android.database.DatabaseUtils.queryNumEntries(db, "Items_Virtual") > 0) db.insert("Items_Virtual", null, values);
        // The dialog is closed before the grid is reloaded, so the new item appears in a fresh
        // Items cursor.
        addItemDialog.dismiss();
        if (itemsAdapter instanceof SimpleCursorAdapter) {
            ((SimpleCursorAdapter) itemsAdapter).changeCursor(db.rawQuery("SELECT * FROM Items", null));
        }
    }

    /** Stock moves to the other stores of storeList (none are configured on this device). */
    public void setstock_transfer(String itemName, String quantity, String storeId, String type) {
        // Only writes a log line; no stock is moved and no row is written.
        System.out.println("stock transfer " + type + " " + itemName + " x " + quantity + " -> " + storeId);
    }

    /** The category names (Hotel) offered when an item is created from a barcode. */
    public ArrayList<String> getTableValues() {
        ArrayList<String> names = new ArrayList<>();
        // Returns column 1 of each Hotel row in query order; an empty table gives an empty list.
        Cursor cursor = db.rawQuery("SELECT * FROM Hotel", null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(1));
        }
        cursor.close();
        return names;
    }

    /** Draws the open bill of table tableNo: one row per line, each with the pane handler for its kind of line. */
    void displayBill() {
        // billTable is null when the layout has no bill_table view; then nothing is drawn and
        // totals are not refreshed.
        if (billTable == null) {
            return;
        }
        billTable.removeAllViews();
        // Read once per redraw, while Quickedit below is read again for every row.
        boolean stockControlOn = !"Off".equals(firstSetting("Stockcontrol"));
        // Child lines (non-empty parentid) get no row of their own, but totalup still counts them.
        Cursor cursor = db1.rawQuery("SELECT * FROM Table" + tableNo + " WHERE parentid IS NULL OR parentid = ''", null);
        int index = 0;
        while (cursor.moveToNext()) {
            String rowId = cursor.getString(0);
            String quantity = cursor.getString(1);
            String name = cursor.getString(2);
            String price = cursor.getString(3);
            // The shown total is recomputed from quantity x price rather than read from the stored
            // total column. For example, "1.5" at "40.00" shows "60.00".
            String total = String.format(Locale.US, "%.2f", parse(quantity) * parse(price));
            String discType = cursor.getString(cursor.getColumnIndex("disc_type"));
            String discValue = cursor.getString(cursor.getColumnIndex("disc_value"));
            String note = cursor.getString(cursor.getColumnIndex("add_note"));
            TableRow row = new TableRow(this);
            TextView nameView = new TextView(this);
            nameView.setText(name);
            TextView quantityView = new TextView(this);
            quantityView.setText(quantity);
            TextView priceView = new TextView(this);
            priceView.setText(price);
            TextView totalView = new TextView(this);
            totalView.setText(total);
            TextView discView = new TextView(this);
            discView.setText(discValue);
            TextView idView = new TextView(this);
            idView.setText(rowId);
            idView.setVisibility(View.GONE);
            // The children go in a fixed order: name, quantity, price, total, discount, hidden
            // _id. Handlers read the _id as child 5, so a new column must be added after it.
            row.addView(nameView);
            row.addView(quantityView);
            row.addView(priceView);
            row.addView(totalView);
            row.addView(discView);
            row.addView(idView);
            row.setTag(rowId);
            String unitType = cursor.getString(cursor.getColumnIndex("unit_type"));
            // A null or empty unit_type counts as a unit line; any other value than "Unit" makes
            // the line weighed.
            boolean weighed = unitType != null && unitType.length() > 0 && !unitType.equals("Unit");
            // Quick edit opens the short item dialog; otherwise the quantity pane of the line's kind:
            // unit lines $41 (its save reads the stock-control setting itself), weighed lines $108
            // (its confirm checks the new quantity against the stock) with stock control on, $95 with it off.
            if ("On".equals(firstSetting("Quickedit"))) {
                row.setOnClickListener(new BeveragesMenuFragment_RetailItemDialogListener(this, row, name, rowId));
            } else if (!weighed) {
                row.setOnClickListener(new BeveragesMenuFragment_Retail$41(this, row, note == null ? "" : note,
                        discType == null ? "%" : discType, discValue == null ? "0" : discValue, totalView, quantityView, name,
                        rowId, "", discView, parse(price), priceView, new TextView[]{totalView}, discView));
            } else if (stockControlOn) {
                BeveragesMenuFragment_Retail$108 pane = new BeveragesMenuFragment_Retail$108(this, row, note == null ? "" : note, name, quantityView,
                        name, row, index, cursor, itemIdOf(name), priceView, row, parse(price), totalView, rowId, name);
                // its confirm (RetailConfirmClickListener) reads the stock available to the line (itemStock) and the unit price (itemUnitPrice)
                row.setOnClickListener(v -> {
                    // The line's own quantity is added back because addLine already took it out of
                    // stock. For example, Items stock 3 with 2 on the line gives 5 available to
                    // the line. quantity and price are the values captured when this row was
                    // drawn.
                    itemStock = stockOf(name) + parse(quantity);
                    itemUnitPrice = parse(price);
                    pane.onClick(v);
                });
            } else {
                row.setOnClickListener(new BeveragesMenuFragment_Retail$95(this, row, name, quantityView, row, row, row,
                        itemIdOf(name), priceView, parse(price), totalView, rowId));
            }
            // index counts only the drawn rows, so it equals the row's position in billTable.
            index++;
            billTable.addView(row);
        }
        cursor.close();
        // Totals and the line count are refreshed after every redraw, so callers of displayBill
        // need not refresh them.
        totalup();
        displaytotalitems();
    }

    /** All item names, for linking a scanned barcode to an item. */
    public ArrayList<String> getTableValuesall() {
        ArrayList<String> names = new ArrayList<>();
        // Returns one name per Items row, in query order; duplicate names are kept.
        Cursor cursor = db.rawQuery("SELECT itemname FROM Items", null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }

    public ArrayList<String> getTaxValues() {
        ArrayList<String> taxes = new ArrayList<>();
        // Returns column 1 of each Taxes row in query order.
        Cursor cursor = db.rawQuery("SELECT * FROM Taxes", null);
        while (cursor.moveToNext()) {
            taxes.add(cursor.getString(1));
        }
        cursor.close();
        return taxes;
    }

    /** Sums the open bill: subtotal (quantity x unit price of each line), line discounts, tax on the discounted lines, the grand total. */
    public void totalup() {
        float sub = 0f, disc = 0f, tax = 0f, quantity = 0f;
        Cursor cursor = db1.rawQuery("SELECT quantity, price, disc_indiv_total, disc_thereornot, tax_value, tax_value2, tax_value3, tax_value4, tax_value5 FROM Table" + tableNo, null);
        while (cursor.moveToNext()) {
            // A line discount counts only when disc_thereornot is "yes", and disc_indiv_total is
            // taken as an amount, not a percentage. Child lines are summed too.
            float line = parse(cursor.getString(0)) * parse(cursor.getString(1));
            float lineDisc = "yes".equals(cursor.getString(3)) ? parse(cursor.getString(2)) : 0f;
            quantity += parse(cursor.getString(0));
            sub += line;
            disc += lineDisc;
            // Columns 4 to 8 are tax_value through tax_value5; each is a percentage of the
            // discounted line, and an empty one adds 0. Example: 2 x 50 = 100 with discount 10 and
            // tax_value 5 gives tax 4.50 and a grand total of 94.50.
            for (int i = 4; i <= 8; i++) {
                tax += (line - lineDisc) * parse(cursor.getString(i)) / 100f;
            }
        }
        cursor.close();
        subtotal = sub;
        // Without the total views, only the subtotal field is updated.
        if (subtotalView != null) {
            subtotalView.setText(String.format(Locale.US, "%.2f", sub));
            discountTotalView.setText(String.format(Locale.US, "%.2f", disc));
            taxTotalView.setText(String.format(Locale.US, "%.2f", tax));
            quantityTotalView.setText(String.format(Locale.US, "%.2f", quantity));
            roundoffView.setText("0");
            grandTotalView.setText(String.format(Locale.US, "%.2f", sub - disc + tax));
        }
    }

    public void displaytotalitems() {
        // Counts the top-level lines, the same rows displayBill draws; add-on lines are not
        // counted. COUNT(*) always returns one row, so moveToFirst succeeds.
        Cursor cursor = db1.rawQuery("SELECT COUNT(*) FROM Table" + tableNo + " WHERE parentid IS NULL OR parentid = ''", null);
        cursor.moveToFirst();
        String count = cursor.getString(0);
        cursor.close();
        if (itemsCountView != null) {
            itemsCountView.setText(count);
        }
        // Both count views are written when present; either may be missing from the layout.
        TextView items = findViewById(R.id.no_of_items);
        if (items != null) {
            items.setText(count);
        }
    }

    /**
     * null and "" read as 0; any other non-numeric text makes Float.parseFloat throw
     * NumberFormatException.
     */
    private static float parse(String s) {
        if (s == null || s.length() == 0) {
            return 0f;
        }
        return Float.parseFloat(s);
    }

    /** Adds the item whose barcode (scan) or name (search) is in barcodeInput. */
    public void addtotable() {
        String key = barcodeInput.getText().toString();
        // One query tries the key as a barcode and as a name. The first matching row is used, and
        // 1 is added at that item's price.
        Cursor item = db.rawQuery("SELECT * FROM Items WHERE barcode_value = ? OR itemname = ?", new String[]{key, key});
        if (item.moveToFirst()) {
            String name = item.getString(item.getColumnIndex("itemname"));
            addLine(name, name, item.getString(item.getColumnIndex("price")), 1f, item);
        } else {
            Toast.makeText(this, "Item not found", Toast.LENGTH_SHORT).show();
        }
        item.close();
        // The input is cleared whether or not an item was found, ready for the next scan.
        barcodeInput.setText("");
    }

    /** Adds the tapped item (name may carry the variant) with the stock check: stock control is on. */
    public void unit_weight_on(Cursor item, int id, String name, float stock, int automaticReset, String itemTax, String price,
                               String discType, String discValue, String unitType, int position, String taxValue,
                               String itemTax2, String taxValue2, String itemTax3, String taxValue3, String itemTax4,
                               String taxValue4, String itemTax5, String taxValue5, String category, String itemName,
                               String note, String barcode) {
        // Stock is read under itemName while the line is named name, which may carry a variant.
        // Example: 0.4 in stock against a typed weight of 0.5 refuses the item.
        if (stockOf(itemName) < quantityFor(unitType)) {
            Toast.makeText(this, "Out of stock", Toast.LENGTH_SHORT).show();
            return;
        }
        addLine(name, itemName, price, quantityFor(unitType), item);
    }

    /** Adds the tapped item without the stock check: stock control is off. */
    public void unit_weight_off(Cursor item, int id, String name, String itemTax, String price, String discType,
                                String discValue, String unitType, int position, String taxValue, String itemTax2,
                                String taxValue2, String itemTax3, String taxValue3, String itemTax4, String taxValue4,
                                String itemTax5, String taxValue5, String category, String itemName, String note,
                                String barcode) {
        addLine(name, itemName, price, quantityFor(unitType), item);
    }

    /** Adds an item picked from the search list. */
    public void unit_weight_search_on(String name, String itemName, String price, String unitType) {
        // With no matching item the cursor stays before the first row, and addLine then copies no
        // item columns.
        Cursor item = db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{itemName});
        item.moveToFirst();
        addLine(name, itemName, price, quantityFor(unitType), item);
        item.close();
    }

    private float stockOf(String itemName) {
        Cursor cursor = db.rawQuery("SELECT stockquan FROM Items WHERE itemname = ?", new String[]{itemName});
        float stock = cursor.moveToFirst() ? parse(cursor.getString(0)) : 0f;
        cursor.close();
        return stock;
    }

    /** Unit items count 1; any other unit type is sold by the weight typed in (or read from the scale into) weightInput. */
    private float quantityFor(String unitType) {
        // An empty weight field gives 1, even for a weighed item.
        if (!"Unit".equals(unitType) && weightInput != null && weightInput.getText().toString().length() > 0) {
            return Float.parseFloat(weightInput.getText().toString());
        }
        return 1f;
    }

    /**
     * One more of the item on the open bill: a new line, or the quantity of its undiscounted line raised; the
     * quantity leaves the stock of stockItem (it goes back when the line is removed or the bill cleared).
     */
    void addLine(String name, String stockItem, String price, float quantity, Cursor item) {
        float unit = parse(price);
        // Only an undiscounted top-level line with the same name is merged; when the only match is
        // discounted, a second line is added beside it.
        Cursor line = db1.rawQuery("SELECT _id, quantity FROM Table" + tableNo + " WHERE itemname = ? AND (parentid IS NULL OR parentid = '') AND (disc_thereornot IS NULL OR disc_thereornot = 'no')", new String[]{name});
        if (line.moveToFirst()) {
            // Example: a line at 2.0 with 1 added at price 10 becomes quantity "3.0" and total
            // "30.00".
            float newQuantity = parse(line.getString(1)) + quantity;
            ContentValues values = new ContentValues();
            values.put("quantity", String.valueOf(newQuantity));
            values.put("total", String.format(Locale.US, "%.2f", newQuantity * unit));
            db1.update("Table" + tableNo, values, "_id = ?", new String[]{line.getString(0)});
        } else {
            ContentValues values = new ContentValues();
            values.put("quantity", String.valueOf(quantity));
            values.put("itemname", name);
            values.put("price", String.format(Locale.US, "%.2f", unit));
            values.put("total", String.format(Locale.US, "%.2f", quantity * unit));
            values.put("type", "Item");
            values.put("disc_type", "%");
            values.put("disc_value", "0");
            values.put("disc_indiv_total", "0");
            values.put("disc_thereornot", "no");
            values.put("add_note", "");
            // Item columns are copied only when the cursor sits on a row. A null cursor, or one
            // before the first or after the last row, leaves them unset.
            if (item != null && !item.isAfterLast() && !item.isBeforeFirst()) {
                copy(item, values, "category", "category");
                copy(item, values, "itemtax", "itemtax");
                copy(item, values, "tax_value", "tax_value");
                for (int n = 2; n <= 5; n++) {
                    copy(item, values, "itemtax" + n, "itemtax" + n);
                    copy(item, values, "tax_value" + n, "tax_value" + n);
                }
                copy(item, values, "unit_type", "unit_type");
                copy(item, values, "barcode_value", "barcode_value");
            }
            db1.insert("Table" + tableNo, null, values);
        }
        line.close();
        // Stock falls by the added quantity whether the line was merged or new; for example, 5 in
        // stock less 0.5 writes 4.5. An item missing from Items reads as 0 stock and id 0.
        stockAmount = stockOf(stockItem) - quantity;
        updateItemStock(itemIdOf(stockItem));
        // Redrawing also refreshes the totals, so each add shows at once.
        displayBill();
    }

    private static void copy(Cursor from, ContentValues to, String column, String key) {
        // A column missing from the cursor gives index -1 and is skipped, leaving that key unset
        // on the line.
        int index = from.getColumnIndex(column);
        if (index >= 0) {
            to.put(key, from.getString(index));
        }
    }

    /** Fills the search list with the items matching the typed text (full-text table Items_Virtual). */
    public void showResults(String query) {
        // MATCH takes SQLite full-text query syntax, so the typed text is a search expression, not
        // a plain substring. rowid is renamed _id because SimpleCursorAdapter requires an _id
        // column.
        Cursor cursor = db.rawQuery("SELECT rowid AS _id, itemname, price FROM Items_Virtual WHERE itemname MATCH ?", new String[]{query});
        searchResultsList.setAdapter(new SimpleCursorAdapter(this, R.layout.retail_item_cell, cursor, new String[]{"itemname", "price"}, new int[]{R.id.name, R.id.price}, 0));
    }

    /** Settles the open bill: a Billnumber row, each line into All_Sales, then the bill is cleared. */
    void settle(String paymentMode) {
        Cursor lines = db1.rawQuery("SELECT * FROM Table" + tableNo, null);
        // An empty bill only shows a message; no bill number is taken.
        if (!lines.moveToFirst()) {
            lines.close();
            Toast.makeText(this, "No items", Toast.LENGTH_SHORT).show();
            return;
        }
        // totalup runs first, so the total views read below match the lines being saved.
        totalup();
        // Bill number and date forms as the QSR screen writes them (the same sales tables).
        Date now = new Date();
        // Four forms of the same instant are written. In yyyyMMddkkmm the kk hour runs from 1 to
        // 24, so a sale at midnight is stamped with hour 24, while HH:mm writes 00.
        String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("HH:mm", Locale.US).format(now);
        String date1 = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(now);
        String stamp = new SimpleDateFormat("yyyyMMddkkmm", Locale.US).format(now);
        // The counter is advanced before any sale row is written, so a bill number is used up even
        // if a later step throws.
        String billNo = nextBillNumber();
        String total = grandTotalView.getText().toString();
        ContentValues bill = new ContentValues();
        bill.put("billnumber", billNo);
        bill.put("total", total);
        bill.put("date", date);
        bill.put("time", time);
        bill.put("paymentmethod", paymentMode);
        bill.put("ordertype", "  General");
        bill.put("subtotal", subtotalView.getText().toString());
        bill.put("taxtotal", taxTotalView.getText().toString());
        bill.put("roundoff", roundoffView.getText().toString());
        bill.put("user", currentUser);
        bill.put("table_number", tableNo);
        bill.put("discount", discountTotalView.getText().toString());
        bill.put("billtype", "Retail");
        StubProvider.insertAndNotify(this, "Billnumber", bill);
        billCustomer.settle(billNo, total);
        // The do-while starts on the row that moveToFirst already reached, so each line, add-ons
        // included, becomes one All_Sales row carrying the bill number.
        do {
            ContentValues sale = new ContentValues();
            sale.put("itemname", lines.getString(2));
            sale.put("quantity", lines.getString(1));
            sale.put("price", lines.getString(3));
            // The line total is quantity x price before any discount. billamount repeats the whole
            // bill's grand total on every row.
            String lineTotal = String.format(Locale.US, "%.2f", parse(lines.getString(1)) * parse(lines.getString(3)));
            sale.put("total", lineTotal);
            sale.put("type", lines.getString(5));
            sale.put("parent", lines.getString(6));
            sale.put("parentid", lines.getString(7));
            sale.put("tax", lines.getString(lines.getColumnIndex("tax_value")));
            sale.put("taxname", lines.getString(lines.getColumnIndex("itemtax")));
            for (int n = 2; n <= 5; n++) {
                sale.put("taxname" + n, lines.getString(lines.getColumnIndex("itemtax" + n)));
                sale.put("tax" + n, lines.getString(lines.getColumnIndex("tax_value" + n)));
            }
            sale.put("bill_no", billNo);
            sale.put("date", date);
            sale.put("table_number", tableNo);
            sale.put("tablename", "Table" + tableNo);
            sale.put("_idd", lines.getString(0));
            sale.put("billtype", "Retail");
            sale.put("paymentmethod", paymentMode);
            sale.put("billamount", total);
            sale.put("sub_total", lineTotal);
            sale.put("old_modified_total", lineTotal);
            sale.put("user", currentUser);
            sale.put("disc_type", lines.getString(lines.getColumnIndex("disc_type")));
            sale.put("disc_value", lines.getString(lines.getColumnIndex("disc_value")));
            sale.put("disc_thereornot", lines.getString(lines.getColumnIndex("disc_thereornot")));
            sale.put("disc_indiv_total", lines.getString(lines.getColumnIndex("disc_indiv_total")));
            sale.put("time", time);
            sale.put("deleted_not", "not");
            sale.put("date1", date1);
            sale.put("datetimee_new", stamp);
            StubProvider.insertAndNotify(this, "All_Sales", sale);
        } while (lines.moveToNext());
        lines.close();
        // The three bill tables are emptied only after every line is copied; displayBill then
        // draws an empty bill with zero totals.
        db1.delete("Table" + tableNo, null, null);
        db1.delete("Table" + tableNo + "management", null, null);
        db1.delete("Table" + tableNo + "payment", null, null);
        displayBill();
        Toast.makeText(this, "Bill " + billNo + " saved", Toast.LENGTH_SHORT).show();
        // The receipt is printed by bill number after the bill tables are cleared.
        BillReceipt.print(this, billNo);
    }

    /** Next bill number: the BillCount counter plus one, after the Billcount_tag prefix. */
    private String nextBillNumber() {
        // Example: a last value of "41" with tag "R" gives "R42", and "42" is written back to row
        // 1. With no rows or a null value the count starts at 1, and with no tag the prefix is "".
        // A non-numeric value makes Integer.parseInt throw.
        Cursor count = db1.rawQuery("SELECT value FROM BillCount ORDER BY _id DESC LIMIT 1", null);
        int next = count.moveToFirst() && count.getString(0) != null ? Integer.parseInt(count.getString(0)) + 1 : 1;
        count.close();
        ContentValues values = new ContentValues();
        values.put("value", String.valueOf(next));
        db1.update("BillCount", values, "_id = ?", new String[]{"1"});
        Cursor tag = db.rawQuery("SELECT tag_name FROM Billcount_tag", null);
        String prefix = tag.moveToFirst() && tag.getString(0) != null ? tag.getString(0) : "";
        tag.close();
        return prefix + next;
    }

    /** A weight from the paired scale goes into the weight field of the open weight dialog. */
    @Override
    public void NotificationReceived(byte[] data) {
        // Set before the text is written, so CheckDateNotification sees a reading even when
        // weightInput is null.
        weightReceived = true;
        if (weightInput != null) {
            // The bytes are read as US-ASCII and trimmed, so surrounding spaces and line ends are
            // dropped.
            weightInput.setText(new String(data, java.nio.charset.StandardCharsets.US_ASCII).trim());
        }
    }

    @Override
    public void DeviceIsDisconnected() {
        weightReceived = false;
        if (weightInput != null) {
            // Typing is enabled again so a weight can still be entered by hand.
            weightInput.setEnabled(true);
        }
    }

    @Override
    public void ErrorsOccured(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Scan results and progress messages are not used by this screen.
     */
    @Override
    public void OnBleScanComplete(java.util.HashMap<String, android.bluetooth.BluetoothDevice> devices) {
    }

    @Override
    public void ShowProgressMessage(String s) {
    }

    /** The sections that a password unlocked (Menulogin_checking row 1) close again when billing comes back. */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        ContentValues locked = new ContentValues();
        locked.put("Status", "no");
        db.update("Menulogin_checking", locked, "_id = ?", new String[]{"1"});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 1 to 6 index targets in onOptionsItemSelected as id - 1, so the order here and
        // there must match.
        menu.add(0, 1, 0, "Settings");
        menu.add(0, 2, 0, "Backup");
        menu.add(0, 3, 0, "Control panel");
        menu.add(0, 4, 0, "Download items");
        menu.add(0, 5, 0, "Users");
        menu.add(0, 6, 0, "Cloud subscription");
        return true;
    }

    /**
     * Loads the store's items dump from the server (MyServiceAppData_Retail_Home); the service's
     * broadcast to this home screen shows the new items.
     */
    void downloadItems() {
        // The progress listener ignores the percentage it receives.
        MyServiceAppData_Retail_Home.setOnProgressChangedListener(percent -> { });
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app.
        ContextCompat.registerReceiver(this, new RetailItemsReceiver(this), new IntentFilter("com.nornetor.ivepos.MainActivity_Retail.receiverapp"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        startService(new Intent(this, MyServiceAppData_Retail_Home.class));
    }

    void itemsDownloaded() {
        ((SimpleCursorAdapter) itemsAdapter).changeCursor(db.rawQuery("SELECT * FROM Items", null));
    }

    /** Settings, Backup, the control panel and its user and cloud hosts; each comes back here by account_selection. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String[] targets = {"MultiFragPreferenceActivity", "MultiFragBackupActivity", "MultiFragAdminActivity", null,
                "MultiFragUserActivity", "MultiFragCloudSubscritionActivity"};
        // Id 4 is handled before the array lookup, so its null slot in targets is never read.
        if (item.getItemId() == 4) {
            downloadItems();
            return true;
        }
        if (item.getItemId() >= 1 && item.getItemId() <= 6) {
            // Example: id 5 reads targets[4] and starts com.nornetor.ivepos.MultiFragUserActivity
            // by class name.
            startActivity(new Intent().setClassName(this, "com.nornetor.ivepos." + targets[item.getItemId() - 1]));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
