/*
 * Runs a quick-service billing screen: items tapped in the grid, scanned or typed into the barcode
 * field, or picked from the search list become lines in the order table Table<tableNumber> of
 * mydb_Salesdata, and their stock is taken from Items in mydb_Appdata. After a change,
 * displaytotalitems rebuilds the bill rows and totalup recomputes the totals views. Settling
 * copies those views, so totalup runs first; settle then writes one All_Sales row per line and a
 * Billnumber summary, and empties the three order tables. A Bluetooth weighing scale writes
 * readings into weightInput through the BLEControllerCallback methods, and weighed() reads that
 * field when a non-unit item is added. Several fields are aliases of one object, so a write
 * through one name is seen through the others.
 */
package com.nornetor.ivepos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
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

import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.ivepos.pinelabs.PIneLabsPayment_QSR;
import com.nornetor.ivepos.sync.StubProvider;
import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import de.hdodenhof.circleimageview.CircleImageView;
import it.sephiroth.android.library.widget.HListView;

/**
 * Quick-service billing screen: the item grid, the order of the current table (Table&lt;tableNumber&gt; in
 * mydb_Salesdata), its totals and the settle button that saves the bill into All_Sales and Billnumber.
 */
public class BeveragesMenuFragment_Qsr extends AppCompatActivity implements BLEControllerCallback {

    // databases: db = mydb_Appdata (Items, settings), db1 = mydb_Salesdata (order and sales tables)
    SQLiteDatabase db, db1, transactionDb, itemsDb;
    // the order table suffix, read under three names by the listeners
    String tableSuffix = "1", table_id = "1", tableNumber = "1";

    /**
     * variantDialog must be set before DownloadMusicfromInternet_variants runs, and addItemDialog
     * before saveNewItem, because both are used without a null check.
     */
    Dialog popupDialog, variantDialog, addItemDialog, barcodeNotFoundDialog, dialog;
    Uri tableUri, changeUri, notifyUri, contentUri, targetUri, itemsUri, itemsNotifyUri;
    /**
     * stockAmount hands a value from changeStock to updateItemStock, and updatedPrice is what
     * removeItemRow writes as stock; each must be set just before its call.
     */
    float linePrice, lineQuantity, stockAmount, stockOnHand, storedStock, itemUnitPrice, quantityMoved, itemStock, quantityDiff, stockQuantity, currentStock, quantity, itemTotal,
            quantityChanged, subtotal, subTotal, sumTotal, childTotal, quantityDelta, quantityDifference, quantityChange,
            quantityDeltaCopy, itemStockCopy, basePrice, updatedPrice;
    /**
     * newItemName is read by saveNewItem and must be non-null by then. currentUser is "" when
     * LoginUser has no row, while ownerName and adminName stay null in that case.
     */
    String stockItemId, quantityString, lineId, id, itemId, lineDiscountValue, lineDiscountType, itemDiscountValue, lineTotal, itemDiscountType, matchedLineId, newItemName, typedItemName, lineType, rowId, itemRowId, selectedRowId, tableItemId,
            orderItemId, dvalue, dtype, dflag, itemp, drate, dprice, quantityText, priceText, priceString, discountAmount, currentUser, ownerName, adminName, w6,
            selectedImagePath, priceValue, newPrice, itemPrice;
    String currencyname = "", currencySymbol = "", placeholder = "", totalLabel = "0.00", calculatedValuePrefix = "";
    /**
     * The printbillsplithome_kot<n> methods pass these ip/port pairs to printKot; while either of
     * a pair is null, that slot's ticket goes to System.out instead of the network.
     */
    String kot1Ip, kot1Port, kot1Status, kot1Department, kot2Ip, kot2Port, kot2Status, kot2Department, kot3Ip, kot3Port, kot3Status, kot3Department, kot4Ip, kot4Port, kot4Status, kot4Department;
    int itemIntId, childLineId, L0, O0, rs_get_flag, parentRowId, selectedItemId, refId, itemNumber, tableRowId, string_length,
            string_length_value;
    /**
     * The first four names all refer to one list object, so an add through one name shows through
     * all of them; ingredientList is a separate list, and T1 starts as null.
     */
    ArrayList<String> transferIds = new ArrayList<>(), transferItems = transferIds, storeList = transferIds,
            stockTransferList = transferIds, ingredientList = new ArrayList<>(), T1;
    /**
     * weightInput is read by weighed() and written by NotificationReceived and
     * CheckDateNotification; while it is null, every item counts as one unit.
     */
    EditText weightInput, itemNameInput, itemPriceInput, itemStockInput, itemDiscountInput, itemBarcodeInput, barcodeInput, pickerSearchInput, itemSearchInput;
    /**
     * After onCreate, ingredientstatus, activatedView, stockStatus and statusView all refer to the
     * view u6, and ingredientcount, stockView, stockCount and stcval refer to v6.
     */
    TextView categoryView, taxView, discountAmountView, nameText, clearingText, subtotalView, taxTotalView, discountTotalView, roundoffView, paidView, balanceView, u6, v6, ingredientstatus, ingredientcount,
            activatedView, stockView, stockStatus, stockCount, statusView, stcval;
    String ingredientlessthan = "0", maxStock = "0", stockLimit = "0";
    TextInputLayout itemNameLayout, priceLayout, barcodeLayout;
    ImageButton barcodePrintButton;
    CircleImageView itemImageView;
    Spinner discountTypeSpinner;
    ListView pickerListView, searchResultsList;
    GridView itemGridView;
    HListView x5;
    View itemCellView, clearingLayout, overlayPanel;
    ImageView clearingImage;
    TableLayout billTable;
    BaseAdapter G1;
    Bitmap itemImage;
    Handler mHandler_weight = new Handler();
    /**
     * Time of the last scale reading in milliseconds; it is 0 until the first reading, so a check
     * before any reading blanks the field.
     */
    private long lastReading;
    // no reading from the scale in the last five seconds: the weight field shows no value
    Runnable CheckDateNotification = () -> {
        // Example: the last reading came at 10 000 ms and the check runs at 15 000 ms; the
        // difference is 5000, which meets the 5000 limit, so the field shows "-----".
        if (System.currentTimeMillis() - lastReading >= 5000L && weightInput != null) weightInput.setText("-----");
    };
    Thread currentTimeThread = new Thread();
    // builder, alert and dialog_p1 are used by pinelabs.PIneLabsPayment_QSR on a refused card
    public AlertDialog alert;
    public AlertDialog.Builder builder;
    public Dialog dialog_p1;
    /**
     * The text of totalView is the shown total, the amount sent to the card payment, and the
     * billamount and total saved by settle.
     */
    TextView totalView, itemsCountView;
    public Button tickdonecard;
    // the weighing scale shared by the weight dialogs
    static BLEController weighingScale;
    BillCustomer billCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beverages_menu_qsr);
        // db and itemsDb end up as the same handle, and so do db1 and transactionDb.
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        itemsDb = db;
        db1 = openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        transactionDb = db1;
        // The order tables must exist before the queries in displaytotalitems and totalup at the
        // end of onCreate.
        createTables(db1, tableNumber);

        // the signed-in user (currentUser) against the owner (ownerName) and the local admin (adminName): the last row of each;
        // an absent owner or admin matches nobody
        currentUser = firstValue(db, "SELECT username FROM LoginUser ORDER BY _id DESC LIMIT 1");
        ownerName = lastOrNull("SELECT username FROM LOGIN ORDER BY _id DESC LIMIT 1");
        adminName = lastOrNull("SELECT username FROM LAdmin ORDER BY _id DESC LIMIT 1");
        currencyname = getString(R.string.Rs);

        billTable = (TableLayout) findViewById(R.id.qsr_bill_table);
        totalView = (TextView) findViewById(R.id.qsr_total);
        itemsCountView = (TextView) findViewById(R.id.no_of_items);
        barcodeInput = (EditText) findViewById(R.id.qsr_barcode);
        overlayPanel = findViewById(R.id.qsr_info_panel);
        clearingLayout = findViewById(R.id.qsr_progress_panel);
        clearingImage = (ImageView) findViewById(R.id.qsr_progress_icon);
        clearingText = (TextView) findViewById(R.id.qsr_progress_text);
        subtotalView = (TextView) findViewById(R.id.qsr_subtotal);
        taxTotalView = (TextView) findViewById(R.id.qsr_tax);
        discountTotalView = (TextView) findViewById(R.id.qsr_discount);
        roundoffView = (TextView) findViewById(R.id.qsr_roundoff);
        paidView = (TextView) findViewById(R.id.qsr_paid);
        balanceView = (TextView) findViewById(R.id.qsr_balance);
        discountAmountView = (TextView) findViewById(R.id.qsr_disc_amount);
        u6 = (TextView) findViewById(R.id.qsr_ingredient_status);
        v6 = (TextView) findViewById(R.id.qsr_ingredient_count);
        ingredientstatus = u6;
        activatedView = u6;
        stockStatus = u6;
        statusView = u6;
        ingredientcount = v6;
        stockView = v6;
        stockCount = v6;
        stcval = v6;
        w6 = ingredientlessthan;
        x5 = (HListView) findViewById(R.id.hListView1);
        searchResultsList = (ListView) findViewById(R.id.listView);

        itemGridView = (GridView) findViewById(R.id.gridviewitems);
        // The cursor stays open for the grid adapter; SimpleCursorAdapter needs an _id column,
        // which the Items table supplies.
        Cursor items = db.rawQuery("SELECT * FROM Items ORDER BY itemname", null);
        itemGridView.setAdapter(new SimpleCursorAdapter(this, R.layout.qsr_item_cell, items,
                new String[] {"itemname", "price"}, new int[] {R.id.name, R.id.qsr_cell_price}, 0));
        // Stock control "Off" adds without a stock check ($97); any other setting checks it ($96).
        itemGridView.setOnItemClickListener("Off".equals(firstValue(db, "SELECT stockcontroltype FROM Stockcontrol WHERE _id='1'"))
                ? new BeveragesMenuFragment_Qsr$97(this) : new BeveragesMenuFragment_Qsr$96(this));

        barcodeInput.setOnKeyListener(new BeveragesMenuFragment_Qsr$4(this));
        findViewById(R.id.qsr_clear).setOnClickListener(new BeveragesMenuFragment_Qsr$9(this, billTable));
        // Each press starts a new AsyncTask instance, because a single AsyncTask can be executed
        // only once.
        findViewById(R.id.qsr_kot).setOnClickListener(
                v -> new BeveragesMenuFragment_Qsr$1DownloadMusicfromInternet2(this).execute());
        // Cash settles at once; only the card button goes through the payment dialog.
        findViewById(R.id.tickdone).setOnClickListener(v -> settle("Cash"));
        tickdonecard = (Button) findViewById(R.id.tickdonecard);
        // With Pine Labs activated (CardSwiperActivation row 3) the first press sends the sale to the
        // Pine Labs app while dialog_p1 shows; its approval presses the button again, which settles.
        builder = new AlertDialog.Builder(this);
        dialog_p1 = new Dialog(this, R.style.notitle);
        TextView waiting = new TextView(this);
        waiting.setPadding(48, 48, 48, 48);
        waiting.setText("Pine Labs: waiting for the card");
        dialog_p1.setContentView(waiting);
        tickdonecard.setOnClickListener(v -> {
            // Trace: with row 3 "Activated" and the dialog hidden, the first press shows dialog_p1
            // and starts the payment. A second press arrives while the dialog shows and takes the
            // else branch, which dismisses it and settles as "Card". When row 3 is missing,
            // firstValue gives "", so the press settles at once.
            if ("Activated".equalsIgnoreCase(firstValue(db, "SELECT Config_status FROM CardSwiperActivation WHERE _id=3")) && !dialog_p1.isShowing()) {
                dialog_p1.show();
                // The amount is the current text of totalView, so totalup must already have run
                // for the latest order.
                new PIneLabsPayment_QSR().startPinelabsPayment(this, this, tableNumber, totalView.getText().toString());
            } else {
                dialog_p1.dismiss();
                settle("Card");
            }
        });
        // billCustomer is opened on the same order table name that settle later empties.
        billCustomer = new BillCustomer(this, db1);
        billCustomer.open("Table" + tableNumber);
        displaytotalitems();
        totalup();
    }

    /** The order lines of table N0 and the tables beside them; the settings make them for each table they add. */
    static void createTables(SQLiteDatabase db1, String N0) {
        // Other methods read these columns by position: 1 quantity, 2 itemname, 3 price, 4 total,
        // 9 tax, 11–15 the discount fields and newtotal, 21 add_note, and 25–32 taxes 2 to 5. A
        // new or reordered column shifts every one of those positions. N0 is pasted straight into
        // the table name.
        db1.execSQL("CREATE TABLE IF NOT EXISTS Table" + N0 + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, quantity TEXT, itemname TEXT, price TEXT, total TEXT, type TEXT, parent TEXT, parentid TEXT, mod_assigned TEXT, tax TEXT, taxname TEXT, disc_type TEXT, disc_value TEXT, disc_indiv_total TEXT, disc_thereornot TEXT, newtotal TEXT, status TEXT, tagg TEXT, date TEXT, time TEXT, updated_quantity TEXT, add_note TEXT, dept_name TEXT, barcode_value TEXT, category TEXT, itemtax2 TEXT, tax2 TEXT, itemtax3 TEXT, tax3 TEXT, itemtax4 TEXT, tax4 TEXT, itemtax5 TEXT, tax5 TEXT)");
        // Companion table named Table<N0>management; settle empties it along with the order lines.
        db1.execSQL("CREATE TABLE IF NOT EXISTS Table" + N0 + "management (_id INTEGER PRIMARY KEY AUTOINCREMENT, itemname TEXT, qty TEXT, tagg TEXT, date TEXT, time TEXT, par_id TEXT, itemtype TEXT)");
        // Payment rows of the table: insertLine deletes them whenever a line is added, and settle
        // deletes them after saving.
        db1.execSQL("CREATE TABLE IF NOT EXISTS Table" + N0 + "payment (_id INTEGER PRIMARY KEY AUTOINCREMENT, value TEXT)");
    }

    /**
     * Returns the first column of the first row, or "" for no row or a SQL NULL, so the result is
     * never null; the cursor is closed before returning.
     */
    private static String firstValue(SQLiteDatabase database, String sql) {
        Cursor c = database.rawQuery(sql, null);
        String value = c.moveToFirst() ? c.getString(0) : "";
        c.close();
        return value == null ? "" : value;
    }

    /**
     * Unlike firstValue, this returns null when there is no row, which is how an absent owner or
     * admin is told apart.
     */
    private String lastOrNull(String sql) {
        Cursor c = db.rawQuery(sql, null);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    /** The sections that a password unlocked (Menulogin_checking row 1) close again when billing comes back. */
    @Override
    protected void onResume() {
        // Runs on the first start as well as on every return, so Menulogin_checking row 1 reads
        // "no" whenever billing is showing.
        super.onResume();
        ContentValues locked = new ContentValues();
        locked.put("Status", "no");
        db.update("Menulogin_checking", locked, "_id = ?", new String[]{"1"});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The ids 1 to 5 given here are the ones onOptionsItemSelected maps to activity names.
        menu.add(0, 1, 0, "Settings");
        menu.add(0, 2, 0, "Backup");
        menu.add(0, 3, 0, "Control panel");
        menu.add(0, 4, 0, "Users");
        menu.add(0, 5, 0, "Cloud subscription");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // settings, backup, the control panel and its user and cloud hosts come back here by account_selection
        String target = item.getItemId() == 5 ? "MultiFragCloudSubscritionActivity" : item.getItemId() == 4 ? "MultiFragUserActivity"
                : item.getItemId() == 3 ? "MultiFragAdminActivity"
                : item.getItemId() == 2 ? "MultiFragBackupActivity" : "MultiFragPreferenceActivity";
        // The class is named by string, so renaming a target activity breaks this line without a
        // compile error.
        startActivity(new Intent().setClassName(this, "com.nornetor.ivepos." + target));
        return true;
    }

    // ---- order lines ----

    /** Adds an item to the order table (a unit item once, a weighed one at the weight in weightInput) and refreshes the bill. */
    void unit_weight_off(Cursor cursor, int itemId, String itemName, String itemTax, String price, String discType,
            String discValue, String unitType, int position, String taxValue, String itemTax2, String taxValue2,
            String itemTax3, String taxValue3, String itemTax4, String taxValue4, String itemTax5, String taxValue5,
            String category, String baseName, String deptName, String barcode) {
        // The quantity is read once, at the moment of adding, and the same amount is then both
        // added to the line and taken from stock.
        float qty = weighed(unitType);
        // A line is merged only when its stored label and type 'Item' match exactly; a label that
        // carries a weight or a variant makes a separate line.
        Cursor existing = db1.rawQuery("SELECT * FROM Table" + tableNumber + " WHERE itemname = ? AND type = 'Item'",
                new String[] {itemName});
        if (existing.moveToFirst()) {
            // Example: the existing quantity is "2" and one unit is added, so total is 3; at a
            // price of "40" the line total becomes "120.00".
            float total = Float.parseFloat(existing.getString(1)) + qty;
            ContentValues cv = new ContentValues();
            cv.put("quantity", String.valueOf(total));
            cv.put("total", String.format(Locale.US, "%.2f", total * Float.parseFloat(existing.getString(3))));
            // a discounted line keeps its discount: a percent of the new total, else the value per unit
            if ("yes".equals(existing.getString(14))) {
                // Example: at 3 × 40 = 120, a "%" discount of 10 gives 12 and a newtotal of
                // 108.00; a discount of 10 of another type counts per unit, giving 30 and a
                // newtotal of 90.00.
                float disc = Float.parseFloat(existing.getString(12)) * ("%".equals(existing.getString(11)) ? total * Float.parseFloat(existing.getString(3)) / 100f : total);
                cv.put("disc_indiv_total", String.format(Locale.US, "%.2f", disc));
                cv.put("newtotal", String.format(Locale.US, "%.2f", total * Float.parseFloat(existing.getString(3)) - disc));
            }
            // The update is keyed on the row's _id, so only the merged line changes.
            db1.update("Table" + tableNumber, cv, "_id = ?", new String[] {existing.getString(0)});
        } else {
            // A quantity of exactly 1 is stored as "1"; any other, for example 0.25 kg, is stored
            // as its float text "0.25".
            insertLine(itemName, qty == 1 ? "1" : String.valueOf(qty), price,
                    String.format(Locale.US, "%.2f", qty * Float.parseFloat(price)), itemTax, taxValue, discType, discValue,
                    deptName, barcode, category, itemTax2, taxValue2, itemTax3, taxValue3, itemTax4, taxValue4,
                    itemTax5, taxValue5);
        }
        existing.close();
        // Stock is looked up by baseName, not by the line label, so a labelled line such as
        // "Latte(Large)" still takes stock from the base item.
        changeStock(baseName, -qty);
        displaytotalitems();
        totalup();
    }

    /** A weighed item (any unit but "Unit") counts the weight typed or read into weightInput, a unit item one. */
    private float weighed(String unitType) {
        // "Unit" items, or a screen with no weight field, count as 1; any other unit type parses
        // whatever the weight field holds at that moment.
        return "Unit".equals(unitType) || weightInput == null ? 1 : Float.parseFloat(weightInput.getText().toString());
    }

    void unit_weight_on(Cursor cursor, int itemId, String itemName, float stock, int resetValue, String itemTax,
            String price, String discType, String discValue, String unitType, int position, String taxValue,
            String itemTax2, String taxValue2, String itemTax3, String taxValue3, String itemTax4, String taxValue4,
            String itemTax5, String taxValue5, String category, String baseName, String deptName, String barcode) {
        // stock control on: an item is not sold past the stock left
        Cursor c = db.rawQuery("SELECT stockquan FROM Items WHERE _id = ?", new String[] {String.valueOf(itemId)});
        float left = c.moveToFirst() ? c.getFloat(0) : 0;
        c.close();
        // Example: 0.5 kg left and a reading of 0.75 kg: 0.5 < 0.75, so a toast is shown and
        // nothing is added or deducted.
        if (left < weighed(unitType)) {
            Toast.makeText(this, "Out of stock", Toast.LENGTH_SHORT).show();
            return;
        }
        unit_weight_off(cursor, itemId, itemName, itemTax, price, discType, discValue, unitType, position, taxValue,
                itemTax2, taxValue2, itemTax3, taxValue3, itemTax4, taxValue4, itemTax5, taxValue5, category,
                baseName, deptName, barcode);
    }

    /** Adds an item picked from the search list (label may carry the weight) at the given price. */
    void unit_weight_search_on(String label, String itemName, String price, String unitType) {
        // The item is found by its base name, but the line is stored under label, and itemName is
        // passed as the stock name. When nothing matches, nothing is added.
        Cursor c = db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] {itemName});
        if (c.moveToFirst()) {
            unit_weight_off(c, c.getInt(0), label, col(c, "itemtax"), price, col(c, "disc_type"), col(c, "disc_value"),
                    unitType, 0, col(c, "tax_value"), col(c, "itemtax2"), col(c, "tax_value2"), col(c, "itemtax3"),
                    col(c, "tax_value3"), col(c, "itemtax4"), col(c, "tax_value4"), col(c, "itemtax5"),
                    col(c, "tax_value5"), col(c, "category"), itemName, col(c, "dept_name"), col(c, "barcode_value"));
        }
        c.close();
    }

    private static String col(Cursor c, String name) {
        // The named column must be present in the cursor's row, because getColumnIndex gives -1
        // for a missing name.
        return c.getString(c.getColumnIndex(name));
    }

    private void insertLine(String itemName, String qty, String price, String total, String itemTax, String taxValue,
            String discType, String discValue, String deptName, String barcode, String category, String itemTax2,
            String taxValue2, String itemTax3, String taxValue3, String itemTax4, String taxValue4, String itemTax5,
            String taxValue5) {
        ContentValues cv = new ContentValues();
        cv.put("quantity", qty);
        cv.put("itemname", itemName);
        cv.put("price", price);
        cv.put("total", total);
        cv.put("type", "Item");
        cv.put("parent", "");
        cv.put("parentid", "");
        cv.put("tax", taxValue);
        cv.put("taxname", itemTax);
        // A null discount type becomes "%" and a null value becomes "0", so totalup and the merge
        // step above can parse them.
        cv.put("disc_type", discType == null ? "%" : discType);
        cv.put("disc_value", discValue == null ? "0" : discValue);
        // A new line starts undiscounted, with newtotal equal to total; only a later edit sets
        // disc_thereornot to "yes".
        cv.put("disc_indiv_total", "0");
        cv.put("disc_thereornot", "no");
        cv.put("newtotal", total);
        cv.put("updated_quantity", "");
        cv.put("add_note", "");
        cv.put("dept_name", deptName);
        cv.put("barcode_value", barcode);
        cv.put("category", category);
        cv.put("itemtax2", itemTax2);
        cv.put("tax2", taxValue2);
        cv.put("itemtax3", itemTax3);
        cv.put("tax3", taxValue3);
        cv.put("itemtax4", itemTax4);
        cv.put("tax4", taxValue4);
        cv.put("itemtax5", itemTax5);
        cv.put("tax5", taxValue5);
        db1.insert("Table" + tableNumber, null, cv);
        // Adding a line deletes the table's payment rows, so any part payments recorded before the
        // order changed are dropped.
        db1.delete("Table" + tableNumber + "payment", null, null);
    }

    private void changeStock(String itemName, float delta) {
        Cursor c = db.rawQuery("SELECT _id, stockquan FROM Items WHERE itemname = ?", new String[] {itemName});
        // Items whose stockquan is null or blank are skipped, so stock is tracked only for items
        // that have a figure.
        if (c.moveToFirst() && c.getString(1) != null && !c.getString(1).equals("")) {
            // Example: stock "10" and a delta of -0.25 give 9.75, which updateItemStock then
            // writes.
            stockAmount = Float.parseFloat(c.getString(1)) + delta;
            updateItemStock(c.getInt(0));
        }
        c.close();
    }

    /** Adds the item whose barcode (or, from the search box, name) is in the barcode field. */
    void addtotable() {
        // The one text is matched against both barcode and name, and the first row returned wins.
        Cursor c = db.rawQuery("SELECT * FROM Items WHERE barcode_value = ? OR itemname = ?",
                new String[] {barcodeInput.getText().toString(), barcodeInput.getText().toString()});
        if (c.moveToFirst()) {
            String[] price = {col(c, "price")};
            // The unit type is forced to "Unit", so a scan adds a quantity of 1 whatever the
            // weight field shows.
            unit_weight_off(c, c.getInt(0), col(c, "itemname"), col(c, "itemtax"), price[0], col(c, "disc_type"),
                    col(c, "disc_value"), "Unit", 0, col(c, "tax_value"), col(c, "itemtax2"), // one, as Dine's and Retail's scans add
                    col(c, "tax_value2"), col(c, "itemtax3"), col(c, "tax_value3"), col(c, "itemtax4"),
                    col(c, "tax_value4"), col(c, "itemtax5"), col(c, "tax_value5"), col(c, "category"),
                    col(c, "itemname"), col(c, "dept_name"), col(c, "barcode_value"));
        }
        c.close();
        // The field is cleared whether or not an item matched, ready for the next scan.
        barcodeInput.setText("");
    }

    /** Writes the stock stockAmount to the item with this id (through the app-data provider, with its sync notice). */
    void updateItemStock(Integer id) {
        writeStock(id, stockAmount);
    }

    /** Writes the stock updatedPrice to the item with this id. */
    void removeItemRow(Integer id) {
        writeStock(id, updatedPrice);
    }

    private void writeStock(Integer id, float stock) {
        ContentValues cv = new ContentValues();
        // Stock is stored as float text, for example "9.75".
        cv.put("stockquan", String.valueOf(stock));
        // The write goes through the app-data content provider rather than straight to db.
        getContentResolver().update(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items"), cv, "_id = ?",
                new String[] {String.valueOf(id)});
        // A second notification carries operation=update and the row id as query parameters, for
        // observers registered on the syncapp authority.
        getContentResolver().notifyChange(new Uri.Builder().scheme("content")
                .authority("com.nornetor.ivepos.syncapp.provider").path("Items")
                .appendQueryParameter("operation", "update").appendQueryParameter("_id", String.valueOf(id)).build(), null);
    }

    /** Sends one stock movement of an item to a linked store; no store is linked on this device (storeList empty). */
    void setstock_transfer(String itemName, String qty, String store, String operation) {
        // The movement is only printed to standard output.
        System.out.println("stock transfer " + operation + " " + itemName + " " + qty + " -> " + store);
    }

    // ---- bill view ----

    /** Rebuilds the bill rows from the order table. */
    void displaytotalitems() {
        // Old rows are removed first; otherwise each refresh would append a second copy of the
        // bill.
        billTable.removeAllViews();
        // Only rows of type 'Item' are shown and counted here, while totalup sums every row of the
        // table.
        Cursor c = db1.rawQuery("SELECT * FROM Table" + tableNumber + " WHERE type = 'Item'", null);
        int count = 0;
        while (c.moveToNext()) {
            count++;
            TableRow row = new TableRow(this);
            // Cells in order: name, quantity, unit price, total, discount value, then the row _id
            // kept hidden for the click handlers.
            TextView name = cell(row, c.getString(2));
            TextView qty = cell(row, c.getString(1));
            TextView price = cell(row, c.getString(3));
            TextView total = cell(row, c.getString(4));
            cell(row, c.getString(12));
            TextView idView = cell(row, c.getString(0));
            idView.setVisibility(View.GONE);
            billTable.addView(row);
            String label = c.getString(2);
            // Everything from the first "(" on is cut off to find the Items row; for example
            // "Latte(Large)" looks up "Latte".
            String base = label.contains("(") ? label.substring(0, label.indexOf('(')) : label;
            Cursor item = db.rawQuery("SELECT _id, unit_type FROM Items WHERE itemname = ?", new String[] {base});
            int itemId = item.moveToFirst() ? item.getInt(0) : 0;
            // A label with no Items row counts as a unit item; the second operand is read only
            // when a row was found.
            boolean byUnit = item.getCount() == 0 || "Unit".equals(item.getString(1));
            item.close();
            // the line's dialog: quantity view, the Items id (for stock), unit price view and total view;
            // lines of items sold by weight get the pane that works on their unit price view
            if (byUnit) {
                // The unit-item handler also receives add_note and the row's shown name.
                row.setOnClickListener(new BeveragesMenuFragment_Qsr$113(this, row, c.getString(21), c.getString(2), qty,
                        row, itemId, price, row, Float.valueOf(c.getString(3)), total, c.getString(0),
                        name.getText().toString()));
            } else {
                row.setOnClickListener(new BeveragesMenuFragment_Qsr$114(this, row, c.getString(2), qty, row, itemId,
                        price, row, Float.valueOf(c.getString(3)), total, c.getString(0)));
            }
        }
        c.close();
        // The count covers only the lines shown, not every row of the order table.
        itemsCountView.setText(String.valueOf(count));
    }

    private TextView cell(TableRow row, String text) {
        TextView t = new TextView(this);
        t.setText(text);
        t.setPadding(8, 8, 8, 8);
        row.addView(t);
        return t;
    }

    /** Sums the order: lines (after their discount) plus taxes; shows subtotal, tax, discount and total. */
    void totalup() {
        // Worked total: a line of 120 with a discount of 12 is taxed on 108; a tax of 5 adds 5.40,
        // so the total is 120 − 12 + 5.40 = 113.40.
        float sub = 0, tax = 0, disc = 0;
        Cursor c = db1.rawQuery("SELECT * FROM Table" + tableNumber, null);
        while (c.moveToNext()) {
            float line = Float.parseFloat(c.getString(4));
            // disc_indiv_total counts only when the line's flag is "yes".
            float lineDisc = "yes".equals(c.getString(14)) ? parse(c.getString(13)) : 0;
            sub += line;
            disc += lineDisc;
            float taxable = line - lineDisc;
            // These are the tax, tax2, tax3, tax4 and tax5 columns, each read as a percent; blanks
            // count as 0 through parse.
            for (int i : new int[] {9, 26, 28, 30, 32}) {
                tax += taxable * parse(c.getString(i)) / 100f;
            }
        }
        c.close();
        subtotalView.setText(String.format(Locale.US, "%.2f", sub));
        taxTotalView.setText(String.format(Locale.US, "%.2f", tax));
        discountTotalView.setText(String.format(Locale.US, "%.2f", disc));
        totalView.setText(String.format(Locale.US, "%.2f", sub - disc + tax));
    }

    /**
     * Null, empty or non-numeric text counts as 0 rather than throwing.
     */
    static float parse(String s) {
        try {
            return s == null || s.equals("") ? 0 : Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Refreshes the bill after a dialog changed the order. */
    void clickedw() {
        // Rebuilds the rows first, then the totals, the same order as after an add.
        displaytotalitems();
        totalup();
    }

    void clickedww(HListView list, View view, int position, long id) {
        // Acts as a tap on that list entry, so the list's own item-click listener runs.
        list.performItemClick(view, position, id);
    }

    // ---- settle ----

    /** Saves the order as a bill (All_Sales lines, Billnumber row, next bill count) and clears the order. */
    void settle(String paymentMethod) {
        // An empty order shows a toast and returns before nextBillNumber, so no bill number is
        // used up.
        Cursor lines = db1.rawQuery("SELECT * FROM Table" + tableNumber, null);
        if (!lines.moveToFirst()) {
            lines.close();
            Toast.makeText(this, "No items", Toast.LENGTH_SHORT).show();
            return;
        }
        // The totals views are recomputed because their text is copied into All_Sales and
        // Billnumber below.
        totalup();
        // The counter is advanced before any sale row is written.
        String billNo = nextBillNumber();
        Date now = new Date();
        // The date is written as yyyyMMdd so that it sorts as text. The stamp uses "kk", where
        // midnight is hour 24, while time uses "HH", where it is 00. "MMM" follows the default
        // locale.
        String date = new SimpleDateFormat("yyyyMMdd").format(now);
        String time = new SimpleDateFormat("HH:mm").format(now);
        String date1 = new SimpleDateFormat("dd MMM yyyy").format(now);
        String stamp = new SimpleDateFormat("yyyyMMddkkmm").format(now);
        // A do-while, because the emptiness check has already moved the cursor onto the first row.
        do {
            ContentValues cv = new ContentValues();
            cv.put("itemname", lines.getString(2));
            cv.put("quantity", lines.getString(1));
            cv.put("price", lines.getString(3));
            cv.put("total", lines.getString(4));
            cv.put("type", lines.getString(5));
            cv.put("parent", lines.getString(6));
            cv.put("parentid", lines.getString(7));
            cv.put("tax", lines.getString(9));
            cv.put("taxname", lines.getString(10));
            cv.put("bill_no", billNo);
            // _idd keeps the order row's own _id, which the order table loses once settle empties
            // it.
            cv.put("_idd", lines.getString(0));
            cv.put("date", date);
            cv.put("time", time);
            cv.put("date1", date1);
            cv.put("datetimee_new", stamp);
            cv.put("tablename", "Table" + tableNumber);
            cv.put("table_number", tableNumber);
            cv.put("billtype", "Qsr");
            cv.put("paymentmethod", paymentMethod);
            // The whole bill amount is repeated on every line row.
            cv.put("billamount", totalView.getText().toString());
            cv.put("user", currentUser);
            cv.put("disc_type", lines.getString(11));
            cv.put("disc_value", lines.getString(12));
            cv.put("disc_indiv_total", lines.getString(13));
            cv.put("disc_thereornot", lines.getString(14));
            // sub_total and old_modified_total both get the line total before discount, and
            // new_modified_total gets newtotal.
            cv.put("sub_total", lines.getString(4));
            cv.put("new_modified_total", lines.getString(15));
            cv.put("old_modified_total", lines.getString(4));
            cv.put("deleted_not", "");
            cv.put("taxname2", lines.getString(25));
            cv.put("tax2", lines.getString(26));
            cv.put("taxname3", lines.getString(27));
            cv.put("tax3", lines.getString(28));
            cv.put("taxname4", lines.getString(29));
            cv.put("tax4", lines.getString(30));
            cv.put("taxname5", lines.getString(31));
            cv.put("tax5", lines.getString(32));
            StubProvider.insertAndNotify(this, "All_Sales", cv);
        } while (lines.moveToNext());
        lines.close();

        // The summary row takes its amounts from the totals views, not from a new sum of the
        // lines.
        ContentValues bill = new ContentValues();
        bill.put("billnumber", billNo);
        bill.put("total", totalView.getText().toString());
        bill.put("date", date);
        bill.put("time", time);
        bill.put("paymentmethod", paymentMethod);
        // The text includes its two leading spaces, so any exact comparison against it must
        // include them too.
        bill.put("ordertype", "  Takeaway");
        bill.put("subtotal", subtotalView.getText().toString());
        bill.put("taxtotal", taxTotalView.getText().toString());
        bill.put("discount", discountTotalView.getText().toString());
        bill.put("roundoff", roundoffView.getText().toString());
        bill.put("user", currentUser);
        bill.put("table_number", tableNumber);
        bill.put("billtype", "Qsr");
        StubProvider.insertAndNotify(this, "Billnumber", bill);
        // The customer record opened in onCreate is tied to this bill number and amount.
        billCustomer.settle(billNo, totalView.getText().toString());

        // The order is cleared only after every sale row and the summary have been written.
        db1.delete("Table" + tableNumber, null, null);
        db1.delete("Table" + tableNumber + "management", null, null);
        db1.delete("Table" + tableNumber + "payment", null, null);
        // The refresh shows an empty bill and zero totals for the next order.
        displaytotalitems();
        totalup();
        Toast.makeText(this, "Bill " + billNo + " saved", Toast.LENGTH_SHORT).show();
        // The receipt is printed from the saved bill number, after the order tables are empty.
        BillReceipt.print(this, billNo);
    }

    /** Next bill number: the BillCount counter (set in settings) plus one, prefixed by the Billcount_tag. */
    private String nextBillNumber() {
        // Reads the latest counter row; when there is none, numbering starts at 1.
        Cursor c = db1.rawQuery("SELECT value FROM BillCount ORDER BY _id DESC LIMIT 1", null);
        // Example: a value of "41" gives 42; the value must be integer text, or parseInt throws.
        int next = c.moveToFirst() && c.getString(0) != null ? Integer.parseInt(c.getString(0)) + 1 : 1;
        c.close();
        ContentValues cv = new ContentValues();
        cv.put("value", String.valueOf(next));
        // The new value is written to the row with _id 1.
        db1.update("BillCount", cv, "_id = ?", new String[]{"1"});
        // The tag is prefixed as it stands; when there is no tag row, firstValue gives "" and the
        // number stands alone.
        return firstValue(db, "SELECT tag_name FROM Billcount_tag") + next;
    }

    // ---- weighing scale ----

    /** Scans for the configured scale and connects to it when found. */
    void scanLeDevice2(boolean enable, View view, Dialog weightDialog) {
        // The scale controller is made and initialised only once, on the first scan.
        if (weighingScale == null) {
            weighingScale = new BLEController();
            weighingScale.SetContext(this);
            weighingScale.Initialize();
        }
        // The callback is set again on every call, so readings go to the activity that scanned
        // most recently.
        weighingScale.SetCallBack(this);
        if (enable) {
            weighingScale.StartScan(true, 5);
        } else {
            weighingScale.StopScan();
        }
    }

    @Override
    public void NotificationReceived(byte[] data) {
        // Stamps the time of every notification, even one with no digits, which keeps
        // CheckDateNotification from blanking the field.
        lastReading = System.currentTimeMillis();
        // Keeps only digits and dots; for example " 1.250 kg" becomes "1.250".
        String weight = new String(data).replaceAll("[^0-9.]", "");
        // Posted to the UI thread because the view is touched; an empty result leaves the last
        // weight in place.
        runOnUiThread(() -> {
            if (weightInput != null && !weight.equals("")) weightInput.setText(weight);
        });
    }

    @Override
    public void DeviceIsDisconnected() {
        ContentValues cv = new ContentValues();
        cv.put("Weighing_Scale_onoff", "Not Connected");
        // The status update has no where clause, so every row of Weighing_Scale_status is changed.
        db.update("Weighing_Scale_status", cv, null, null);
    }

    @Override
    public void ErrorsOccured(String s) {
        runOnUiThread(() -> Toast.makeText(this, s, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void OnBleScanComplete(java.util.HashMap<String, android.bluetooth.BluetoothDevice> devices) {
        // The saved scale name must equal a found device key exactly; with no saved name the key
        // is "", so no connection is made.
        String name = firstValue(db, "SELECT scale_name FROM Weighing_Scale_name");
        if (devices.containsKey(name)) {
            weighingScale.ConnectToDevice(name, true);
            ContentValues cv = new ContentValues();
            cv.put("Weighing_Scale_onoff", "Connected");
            db.update("Weighing_Scale_status", cv, null, null);
        }
    }

    @Override
    public void ShowProgressMessage(String s) {
        runOnUiThread(() -> Toast.makeText(this, s, Toast.LENGTH_SHORT).show());
    }

    // ---- helpers the dialogs call ----

    String PerfectDecimal(String str, int maxBeforePoint, int maxDecimal) {
        // A leading "." is prefixed with "0". Example: "1234.567" with limits 5 and 2 yields
        // "1234.56", and with limits 3 and 2 yields "123", because input stops at the first
        // character over a limit.
        if (str.charAt(0) == '.') str = "0" + str;
        int max = str.length();
        String rFinal = "";
        boolean after = false;
        int i = 0, up = 0, decimal = 0;
        char t;
        while (i < max) {
            t = str.charAt(i);
            if (t != '.' && !after) {
                up++;
                if (up > maxBeforePoint) return rFinal;
            } else if (t == '.') {
                after = true;
            } else {
                decimal++;
                if (decimal > maxDecimal) return rFinal;
            }
            rFinal = rFinal + t;
            i++;
        }
        return rFinal;
    }

    float round(float value, int places) {
        // Going through Float.toString rounds the printed decimal rather than the binary value:
        // 2.345f becomes "2.345", which HALF_UP rounds to 2.35 at two places.
        return new BigDecimal(Float.toString(value)).setScale(places, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    static void donotshowKeyboard(Activity activity) {
        // Keeps the soft keyboard hidden for the whole window, not only the current field.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    void closeKeyboard() {
        hideKeyboard(this);
    }

    void showInputMethod(View view) {
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        }
    }

    /** Shows the items matching the search text (FTS match on Items_Virtual) in the list searchResultsList. */
    void showResults(String query) {
        // Searches the full-text copy Items_Virtual; the query follows MATCH syntax, and rowid is
        // renamed _id for the adapter.
        Cursor c = db.rawQuery("SELECT rowid AS _id, itemname, price FROM Items_Virtual WHERE Items_Virtual MATCH ?",
                new String[] {query});
        searchResultsList.setAdapter(new SimpleCursorAdapter(this, R.layout.qsr_item_cell, c, new String[] {"itemname", "price"},
                new int[] {R.id.name, R.id.qsr_cell_price}, 0));
        // a pick goes to the search list's handler ($39): a weighed item asks for its weight first
        searchResultsList.setOnItemClickListener((parent, view, position, id) -> {
            new BeveragesMenuFragment_Qsr$39(this).onItemClick(parent, view, position, id);
            searchResultsList.setVisibility(View.GONE);
        });
    }

    /** Category names for the add-item dialog. */
    ArrayList<String> getTableValues() {
        // Blank and null categories are left out, and DISTINCT keeps each name once.
        return column("SELECT DISTINCT category FROM Items WHERE category IS NOT NULL AND category != ''");
    }

    ArrayList<String> getTableValuesall() {
        return column("SELECT itemname FROM Items");
    }

    /** Tax names for the add-item dialog. */
    ArrayList<String> getTaxValues() {
        return column("SELECT taxname FROM Taxes");
    }

    /**
     * Builds a list from the first column of every row; no rows give an empty list.
     */
    private ArrayList<String> column(String sql) {
        ArrayList<String> list = new ArrayList<>();
        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) list.add(c.getString(0));
        c.close();
        return list;
    }

    /** The owner's password if it matches what was typed (LOGIN). */
    String getSinlgeEntrypass(String pass) {
        // Returns the typed password itself when LOGIN holds it, otherwise null, so callers test
        // for non-null.
        return firstMatch("SELECT PASSWORD FROM LOGIN WHERE PASSWORD = ?", pass);
    }

    /** The local admin's password if it matches what was typed (LAdmin). */
    String getSinlgeEntryladpass(String pass) {
        return firstMatch("SELECT password FROM LAdmin WHERE password = ?", pass);
    }

    private String firstMatch(String sql, String arg) {
        Cursor c = db.rawQuery(sql, new String[] {arg});
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    /**
     * Saves the item typed into the add-item dialog addItemDialog (name newItemName, price itemPriceInput, barcode itemBarcodeInput, stock itemStockInput, discount itemDiscountInput/discountTypeSpinner,
     * category categoryView, tax taxView) into Items and its search copy, then reloads the item grid.
     */
    void saveNewItem() {
        // The checks run in order, name then price; the first failure sets an error on its layout
        // and returns, so nothing is saved.
        String price = itemPriceInput.getText().toString();
        if (newItemName.equals("")) {
            itemNameLayout.setError("Enter item name");
            return;
        }
        if (price.equals("")) {
            priceLayout.setError("Enter price");
            return;
        }
        String tax = taxView.getText().toString();
        // A tax name that is not in Taxes stores a tax value of "0".
        Cursor t = db.rawQuery("SELECT value FROM Taxes WHERE taxname = ?", new String[] {tax});
        String taxValue = t.moveToFirst() ? t.getString(0) : "0";
        t.close();
        ContentValues cv = new ContentValues();
        cv.put("itemname", newItemName);
        cv.put("price", price);
        // Blank stock and blank discount fields are stored as "0" so later parses succeed.
        cv.put("stockquan", itemStockInput.getText().toString().equals("") ? "0" : itemStockInput.getText().toString());
        cv.put("category", categoryView.getText().toString());
        cv.put("itemtax", tax);
        cv.put("tax_value", taxValue);
        cv.put("barcode_value", itemBarcodeInput.getText().toString());
        cv.put("disc_type", discountTypeSpinner.getSelectedItem().toString());
        cv.put("disc_value", itemDiscountInput.getText().toString().equals("") ? "0" : itemDiscountInput.getText().toString());
        cv.put("image", selectedImagePath);
        cv.put("unit_type", "Unit");
        // variant1 to variant5 are stored as empty text.
        for (int i = 1; i <= 5; i++) {
            cv.put("variant" + i, "");
        }
        // The insert goes through the app-data provider, and the Uri it returns is the one
        // notified.
        Uri row = getContentResolver().insert(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items"), cv);
        getContentResolver().notifyChange(row, null);
        // the search copy is filled from Items by the first search; only a filled one takes the new item here
        if (android.database.DatabaseUtils.queryNumEntries(db, "Items_Virtual") > 0) db.insert("Items_Virtual", null, cv);
        // After dismissing the dialog, the grid gets a fresh Items cursor; changeCursor closes the
        // old one.
        addItemDialog.dismiss();
        ((SimpleCursorAdapter) itemGridView.getAdapter()).changeCursor(db.rawQuery("SELECT * FROM Items ORDER BY itemname", null));
    }

    // ---- printing: KOT slots 1-4 are network printers (IPConn_KOT<n>: ip, port); no Bluetooth printer here ----

    void printbillsplithome_kot1(String dept) { printKot(dept, kot1Ip, kot1Port); }
    /**
     * Slots 2 to 4 work like slot 1, each with its own ip and port pair.
     */
    void printbillsplithome_kot2(String dept) { printKot(dept, kot2Ip, kot2Port); }
    void printbillsplithome_kot3(String dept) { printKot(dept, kot3Ip, kot3Port); }
    void printbillsplithome_kot4(String dept) { printKot(dept, kot4Ip, kot4Port); }
    /**
     * The _BT variants pass no address, so their tickets go to System.out; _BT_NS also passes no
     * department, which selects every unsent line.
     */
    void printbillsplithome_kot_BT(String dept) { printKot(dept, null, null); }
    void printbillsplithome_kot_BT_NS() { printKot(null, null, null); }

    /** Prints the lines not yet sent (empty status) of a department: their quantity still to make and name. */
    private void printKot(String dept, String ip, String port) {
        // A line counts as unsent while its status is empty or NULL.
        Cursor c = dept == null
                ? db1.rawQuery("SELECT itemname, updated_quantity FROM Table" + tableNumber + " WHERE status = '' OR status IS NULL", null)
                : db1.rawQuery("SELECT itemname, updated_quantity FROM Table" + tableNumber
                        + " WHERE dept_name = ? AND (status = '' OR status IS NULL)", new String[] {dept});
        // The header line reads "KOT " followed by the department, or nothing after it when there
        // is no department.
        StringBuilder ticket = new StringBuilder("KOT " + (dept == null ? "" : dept) + "\n");
        while (c.moveToNext()) ticket.append(c.getString(1)).append(" x ").append(c.getString(0)).append('\n');
        int count = c.getCount();
        c.close();
        // When there are no unsent lines, nothing is printed, even though the header was built.
        if (count == 0) return;
        if (ip == null || port == null) {
            System.out.println(ticket);
            return;
        }
        // The port text must be integer text, or parseInt throws.
        WifiPrintDriver.print(this, ip, Integer.parseInt(port), ticket.toString());
    }

    void printbarcode_bill1(Dialog itemDialog) {
        // Reads the barcode field of the given item dialog and prints it to standard output.
        System.out.println("barcode label " + ((EditText) itemDialog.findViewById(R.id.barcodenum)).getText());
    }

    /** Fills the variant list of dialog variantDialog from variants_temp. */
    class DownloadMusicfromInternet_variants extends AsyncTask<Void, Void, Cursor> {
        /**
         * The query runs on a background thread and the adapter is set on the UI thread in
         * onPostExecute; variantDialog must be showing its list by then.
         */
        @Override
        protected Cursor doInBackground(Void... params) {
            return db.rawQuery("SELECT * FROM variants_temp", null);
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            ((ListView) variantDialog.findViewById(R.id.listView5)).setAdapter(new ImageCursorAdapter_variants(
                    BeveragesMenuFragment_Qsr.this, R.layout.variants_listview, cursor,
                    new String[] {"vari1", "varprice1"}, new int[] {R.id.var_name, R.id.var_price}));
        }
    }
}
