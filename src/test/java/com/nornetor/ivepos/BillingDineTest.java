/*
 * Drives the Dine billing screen end to end under Robolectric against two real SQLite databases.
 * The app data holds items, tables, users and printers. The sales data holds the open table's
 * lines in Table1 and the settled bills in All_Sales and Billnumber. Each test starts from the
 * rows seeded in startAsDine, follows the splash screen into BeveragesMenuFragment_Dine, then
 * clicks views and dialogs and reads rows and totals back. Helpers such as tapItem, line, setPrice
 * and discountLine act on widgets, while until and one poll the main looper and read single
 * values. Dialogs are found through ShadowDialog.getLatestDialog, so each lookup must come right
 * after the click that opens its dialog.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Runs on the JVM with Robolectric, which supplies the Android classes, the main looper and the
 * shadows used to click views and to read dialogs, toasts and started intents.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingDineTest {
    /**
     * The app data database: items, tables (asd1), logins, modifiers and printer settings. Tests
     * seed it and read stock back from it.
     */
    SQLiteDatabase app;
    /**
     * The sales database: the open table's lines (Table1), settled bills (All_Sales, Billnumber),
     * the bill counter and customers.
     */
    SQLiteDatabase sales;

    /**
     * Before each test, picks the Dine account type, builds the schema, opens both databases and
     * seeds two tables and two items.
     */
    @Before
    public void startAsDine() {
        // commit() writes synchronously, so the splash screen already reads "Dine" when start()
        // builds it; start() then asserts that the splash forwards to the Dine screen.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(RuntimeEnvironment.getApplication()).edit()
                .putString("account_selection", "Dine").commit();
        // Creates the tables that the inserts below and every query in the tests rely on; both
        // databases are then opened by name.
        DatabaseSchema.create(RuntimeEnvironment.getApplication());
        // Mode 0 is Context.MODE_PRIVATE; the tests read back what the screen writes, so these
        // names are the databases the screen uses.
        app = RuntimeEnvironment.getApplication().openOrCreateDatabase("mydb_Appdata", 0, null);
        sales = RuntimeEnvironment.getApplication().openOrCreateDatabase("mydb_Salesdata", 0, null);
        // Two table rows with pDate "1" and "2" and empty names; tableView positions 0 and 1 map
        // to them, and an empty name appears as "Table 1" in the header.
        for (int n = 1; n <= 2; n++) {
            ContentValues table = new ContentValues();
            table.put("pName", "");
            table.put("pDate", String.valueOf(n));
            app.insert("asd1", null, table);
        }
        // Tea costs 20 per unit, has barcode 890 and 10 in stock. Rice costs 40 per kg, has no
        // barcode and 5 in stock. The grid lists them at positions 0 and 1, and items added later
        // in a test follow at 2, 3 and so on.
        item("Tea", "20", "Unit", "890", "10");
        item("Rice", "40", "Kg", "", "5");
    }

    /**
     * Inserts one item row. Every item gets category Food, department Kitchen, a 0 % discount and
     * one 5 % GST tax, so one Tea costs 20 + 1 tax = 21. Stock is stored as text; an empty stock
     * marks an item kept without stock, such as Water.
     */
    void item(String name, String price, String unit, String barcode, String stock) {
        ContentValues v = new ContentValues();
        v.put("itemname", name);
        v.put("price", price);
        v.put("stockquan", stock);
        v.put("category", "Food");
        v.put("unit_type", unit);
        v.put("barcode_value", barcode);
        v.put("disc_type", "%");
        v.put("disc_value", "0");
        v.put("tax_value", "5");
        v.put("itemtax", "GST");
        v.put("dept_name", "Kitchen");
        app.insert("Items", null, v);
    }

    /** Starts the program: the splash hands on to the Dine screen, table 1 open. */
    BeveragesMenuFragment_Dine start() {
        // setup() runs create, start and resume; the intent the splash forwards to is read from
        // its shadow rather than being started.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Fails here if the account type set in startAsDine did not lead to the Dine screen.
        assertEquals(BeveragesMenuFragment_Dine.class.getName(), next.getComponent().getClassName());
        // Building from the splash's own intent hands the Dine screen any extras the splash put on
        // it.
        return Robolectric.buildActivity(BeveragesMenuFragment_Dine.class, next).setup().get();
    }

    /**
     * Taps the grid cell at position the way a user would, through the grid's item click listener.
     */
    void tapItem(BeveragesMenuFragment_Dine dine, int position) {
        GridView grid = dine.findViewById(R.id.gridviewitems);
        // getView builds a cell view for the click because the grid has never been laid out; the
        // id comes from the adapter, so the listener gets the values a real tap would give.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, grid.getAdapter().getItemId(position));
        // Runs the work the click posted to the main looper, so the Table1 row and the totals are
        // current for the assertions that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets AsyncTasks finish: their background work runs on real threads, the rest on the main looper. */
    // Gives the items that the condition names a variant "Large" at 30.
    void largeVariant(String where) {
        // Sets only the first variant slot, its name and price. The variant dialog lists it at
        // position 0, which is the one pickVariant takes.
        ContentValues large = new ContentValues();
        large.put("variant1", "Large");
        large.put("variant_price1", "30");
        app.update("Items", large, where, null);
    }

    // Taps the item at the position and picks the first variant in its dialog.
    void pickVariant(BeveragesMenuFragment_Dine dine, int position) throws InterruptedException {
        tapItem(dine, position);
        // The variant list belongs to the dialog the tap just opened. Its adapter arrives later,
        // so the click waits for it.
        android.widget.ListView variants = ShadowDialog.getLatestDialog().findViewById(R.id.listView5);
        until(() -> variants.getAdapter() != null);
        // A null view with position 0 and id 0 is enough for the list's listener to take the first
        // variant.
        variants.performItemClick(null, 0, 0);
    }

    /**
     * Waits for done with the default of 400 rounds, about 20 seconds of sleeping in all.
     */
    void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        until(done, 400);
    }

    /**
     * Checks done up to rounds times. Between checks it sleeps 50 ms so background threads can
     * run, then idles the main looper so anything they posted is delivered. It returns quietly
     * when done holds or the rounds run out, leaving the caller's assertion to fail on a timeout.
     * With a supplier that is always false it is simply a wait of rounds × 50 ms.
     */
    void until(java.util.function.BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs a query and returns the first column of the first row as text, or null when there is no
     * row. The cursor is closed before returning. Values come back as stored, which is why a
     * quantity reads "2.0" after taps but "3" once typed in a pane.
     */
    String one(SQLiteDatabase db, String query, String... args) {
        Cursor c = db.rawQuery(query, args);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    /**
     * Two taps of Tea make one line of quantity 2. The line total is 2 × 20 = 40, and the bill
     * total adds 5 % tax: 40 + 2 = 42.00. Stock drops from 10 to 8 as the items are added, before
     * any settle.
     */
    @Test
    public void tapItemThenSettleSavesTheBillWhereReportsReadIt() {
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 0);
        tapItem(dine, 0);
        assertEquals("2.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Tea'"));
        assertEquals("8.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Tea'"));
        assertEquals("42.00", ((TextView) dine.findViewById(R.id.total)).getText().toString());

        // Settling writes the lines to All_Sales under bill 1 with their pre-tax total of 40.00.
        // The bill goes to Billnumber with the taxed 42.00 and the table number. Table1 and the
        // on-screen total are then emptied.
        dine.findViewById(R.id.settle).performClick();
        assertEquals("1", one(sales, "SELECT bill_no FROM All_Sales WHERE itemname = 'Tea'"));
        assertEquals("40.00", one(sales, "SELECT total FROM All_Sales WHERE bill_no = '1'"));
        assertEquals("42.00", one(sales, "SELECT total FROM Billnumber WHERE billnumber = '1'"));
        assertEquals("1", one(sales, "SELECT table_number FROM Billnumber WHERE billnumber = '1'"));
        assertEquals("0", one(sales, "SELECT count(*) FROM Table1"));
        assertEquals("0.00", ((TextView) dine.findViewById(R.id.total)).getText().toString());

        // A second bill on the same table takes the next number; ORDER BY _id DESC reads the
        // newest bill row.
        tapItem(dine, 0);
        dine.findViewById(R.id.settle).performClick();
        assertEquals("2", one(sales, "SELECT billnumber FROM Billnumber ORDER BY _id DESC"));
    }

    // The bill counter set in the settings before any bill was made numbers the first bill on from it.
    @Test
    public void billCounterSetInTheSettingsBeforeTheFirstBillNumbersIt() {
        // Signs in as the owner, with matching rows in LOGIN and LoginUser, before opening the
        // settings.
        login("LOGIN", "owner", "9999");
        login("LoginUser", "owner", "9999");
        BeveragesMenuFragment_Dine dine = start();
        // Menu item 1 starts the settings screen, which is built here from the intent the click
        // started.
        shadowOf(dine).clickMenuItem(1);
        MultiFragPreferenceActivity settings = Robolectric.buildActivity(MultiFragPreferenceActivity.class, shadowOf(dine).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the bill counter dialog; 1000 is saved there while no bill exists yet.
        settings.findViewById(R.id.def_bill_count).performClick();
        Dialog counter = ShadowDialog.getLatestDialog();
        ((EditText) counter.findViewById(R.id.editText1)).setText("1000");
        counter.findViewById(R.id.btnsave).performClick();

        // The first bill then takes 1001, and the BillCount row moves to 1001 with it.
        tapItem(dine, 0);
        dine.findViewById(R.id.settle).performClick();
        assertEquals("1001", one(sales, "SELECT billnumber FROM Billnumber"));
        assertEquals("1001", one(sales, "SELECT value FROM BillCount"));
    }

    // The scheduled deletion empties the sales data while the screen is open; the bills after it count on from 1.
    @Test
    public void billsAfterTheScheduledDeletionCountOnFromOne() {
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 0);
        dine.findViewById(R.id.settle).performClick();
        // Switches the scheduled deletion on in row 1 of DeleteDBon_off. The receiver is then
        // called directly, as its alarm would, with the open Dine screen as context.
        app.execSQL("UPDATE DeleteDBon_off SET status = 'On' WHERE _id = 1");
        new AlarmReceiver2().onReceive(dine, new Intent(dine, AlarmReceiver2.class));
        // Two more bills follow the deletion. Bill 1 from before is gone from Billnumber, so the
        // ordered group_concat reads only the new numbers, "1,2".
        for (int bill = 1; bill <= 2; bill++) {
            tapItem(dine, 0);
            dine.findViewById(R.id.settle).performClick();
        }
        assertEquals("1,2", one(sales, "SELECT group_concat(billnumber) FROM (SELECT billnumber FROM Billnumber ORDER BY _id)"));
    }

    @Test
    public void secondTaxCountsInTheTotalAndIsSavedWithTheBill() {
        // Thali is the third grid item, at position 2. Its tax is split into CGST and SGST at 2.5
        // % each, in place of the seeded single GST.
        item("Thali", "126", "Unit", "", "10");
        app.execSQL("UPDATE Items SET itemtax = 'CGST', tax_value = '2.5', itemtax2 = 'SGST', tax_value2 = '2.5' WHERE itemname = 'Thali'");
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 2);
        tapItem(dine, 2);
        // 252 + 2.5 % CGST (6.30) + 2.5 % SGST (6.30)
        assertEquals("12.60", ((TextView) dine.findViewById(R.id.taxtotal)).getText().toString());
        assertEquals("264.60", ((TextView) dine.findViewById(R.id.total)).getText().toString());
        // Settling keeps the second tax's name and rate on each sales line, and the bill's total
        // and tax together in Billnumber.
        dine.findViewById(R.id.settle).performClick();
        assertEquals("SGST 2.5", one(sales, "SELECT taxname2 || ' ' || tax2 FROM All_Sales WHERE itemname = 'Thali'"));
        assertEquals("264.60 12.60", one(sales, "SELECT total || ' ' || taxtotal FROM Billnumber"));
    }

    @Test
    public void scannedBarcodeAddsTheItemAndAnUnknownOneOffersToLinkOrCreate() {
        BeveragesMenuFragment_Dine dine = start();
        // The barcode field acts when Enter is released: an ACTION_UP Enter key event makes the
        // screen look up the typed code.
        EditText scan = dine.findViewById(R.id.barcode);
        scan.setText("890");
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // 890 is Tea's barcode, so one Tea line is added.
        assertEquals("1.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Tea'"));

        // 777 belongs to no item. A dialog shows the scanned code and nothing is added, so Table1
        // still holds only the one Tea line.
        scan.setText("777");
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Dialog notFound = ShadowDialog.getLatestDialog();
        assertEquals("777", ((TextView) notFound.findViewById(R.id.scaneed_value)).getText().toString());
        assertEquals("1", one(sales, "SELECT count(*) FROM Table1"));
    }

    @Test
    public void weighedItemIsAddedAtWeightTimesPrice() {
        // Tapping Rice, a Kg item, opens a weight dialog instead of adding a line. The dialog
        // price follows the typed weight: 1.5 × 40 = 60.00.
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 1);
        Dialog weight = ShadowDialog.getLatestDialog();
        ((EditText) weight.findViewById(R.id.displayweight)).setText("1.5");
        assertEquals("60.00", ((TextView) weight.findViewById(R.id.price)).getText().toString());
        // Closing the dialog adds the line at that price; the idle lets the posted update run.
        weight.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60.00", one(sales, "SELECT total FROM Table1 WHERE itemname = 'Rice'"));

        // The weighed line's pane changes the weight, within the item's stock.
        line(dine, 0).performClick();
        Dialog pane = ShadowDialog.getLatestDialog();
        ((EditText) pane.findViewById(R.id.displayquantity)).setText("2.5");
        pane.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.5", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Rice'"));
        assertEquals("100.00", one(sales, "SELECT total FROM Table1 WHERE itemname = 'Rice'"));

        // A price override in the pane holds on plus and at a typed weight.
        line(dine, 0).performClick();
        pane = ShadowDialog.getLatestDialog();
        setPrice(pane, "50");
        TextView paneTotal = pane.findViewById(R.id.price);
        pane.findViewById(R.id.quantityadd).performClick();
        // Plus adds one to the weight of 2.5, so the pane shows 3.5 × 50 = 175.
        assertEquals(175f, Float.parseFloat(paneTotal.getText().toString()), 0.001f);
        ((EditText) pane.findViewById(R.id.displayquantity)).setText("3");
        // A typed weight of 3 gives 3 × 50 = 150, still at the overridden price.
        assertEquals(150f, Float.parseFloat(paneTotal.getText().toString()), 0.001f);
        // Confirmed, the line holds the new price.
        pane.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The line stores the override as typed, "50", with the total 150.00.
        assertEquals("50 150.00", one(sales, "SELECT price || ' ' || total FROM Table1 WHERE itemname = 'Rice'"));
    }

    // A weighed line set to 0 in its pane leaves the bill and gives its stock back.
    @Test
    public void aWeighedLineSetToZeroLeavesTheBillAndReturnsItsStock() {
        // Rice stock starts at 5. It is expected back at 5.0 once the weighed line is set to 0 and
        // leaves the bill.
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 1);
        BillingQsrTest.weigh("1.5");
        line(dine, 0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.displayquantity)).setText("0");
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", one(sales, "SELECT count(*) FROM Table1"));
        assertEquals("5.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Rice'"));
    }

    // A discount typed in a weighed line's pane is saved on that line and counts in the total.
    @Test
    public void aDiscountInAWeighedLinesPaneIsSavedOnTheLine() {
        // 2 kg at 40 is 80, and 10 % off leaves 72.00 on the line. Tax at 5 % on the discounted 72
        // adds 3.60, for 75.60, so the tax is counted after the discount.
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 1);
        BillingQsrTest.weigh("2");
        line(dine, 0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.disc_variable)).setText("10");
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("72.00", one(sales, "SELECT newtotal FROM Table1 WHERE itemname = 'Rice' AND disc_thereornot = 'yes'"));
        assertEquals("75.60", ((TextView) dine.findViewById(R.id.total)).getText().toString());
    }

    // The weighed line's pane drops the table's payment table; Remove on another line afterwards still works.
    @Test
    public void removeAfterAWeighedLinesPaneDeletesTheLineAndReturnsItsStock() {
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 0);
        tapItem(dine, 1);
        BillingQsrTest.weigh("1.5");
        line(dine, 1).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.displayquantity)).setText("2.5");
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Remove in Tea's pane deletes only the Tea line and returns its one unit, so Tea's stock
        // is 10.0 again. The total is Rice alone: 100 + 5 % = 105.00.
        line(dine, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.quantityremove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rice", one(sales, "SELECT group_concat(itemname) FROM Table1"));
        assertEquals("10.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Tea'"));
        assertEquals("105.00", ((TextView) dine.findViewById(R.id.total)).getText().toString());
    }

    // With an item kept without stock (Water) on the table too, which keeps its empty stock.
    @Test
    public void clearTableReturnsTheStockAndEmptiesTheTable() throws Exception {
        // Water has an empty stock and is the third grid item, at position 2.
        item("Water", "10", "Unit", "", "");
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 2);
        tapItem(dine, 0);
        // Clear asks for confirmation first. After ok, the test waits with until for the total to
        // read 0.00 before it checks the rows.
        dine.findViewById(R.id.clear).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.ok).performClick();
        TextView total = dine.findViewById(R.id.total);
        until(() -> "0.00".equals(total.getText().toString()));
        assertEquals("0", one(sales, "SELECT count(*) FROM Table1"));
        // Tea's one unit goes back for 10.0, Water's stock stays an empty string rather than
        // becoming a number, and the order list has no rows left.
        assertEquals("10.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Tea'"));
        assertEquals("", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Water'"));
        assertEquals("0.00", total.getText().toString());
        assertEquals(0, ((android.widget.TableLayout) dine.findViewById(R.id.orderlist)).getChildCount());
    }

    @Test
    public void kotGoesToTheKitchenPrinterOnce() throws Exception {
        // Port 0 lets the system pick a free port. Row 1 of IPConn_KOT1 is pointed at it on the
        // loopback address and named after the Kitchen department that the seeded items belong to.
        try (ServerSocket printer = new ServerSocket(0)) {
            ContentValues kot = new ContentValues();
            kot.put("ipname", "127.0.0.1");
            kot.put("port", String.valueOf(printer.getLocalPort()));
            kot.put("status", "ok");
            kot.put("kot_name", "Kitchen");
            kot.put("printer_name", "TM-T82");
            app.update("IPConn_KOT1", kot, "_id = 1", null);
            BeveragesMenuFragment_Dine dine = start();
            tapItem(dine, 0);
            // KOT sends the table's new lines to the kitchen printer, and the test waits for Tea's
            // line to show status print. The 5-second accept timeout covers a late connection.
            dine.findViewById(R.id.kot).performClick();
            until(() -> "print".equals(one(sales, "SELECT status FROM Table1 WHERE itemname = 'Tea'")));
            printer.setSoTimeout(5000);
            // readAllBytes returns once the screen closes its side of the connection, so the whole
            // ticket is read. It must list the line as quantity x name, "1.0 x Tea".
            try (Socket s = printer.accept(); InputStream in = s.getInputStream()) {
                String ticket = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(ticket, ticket.contains("1.0 x Tea"));
            }
            until(() -> "print".equals(one(sales, "SELECT status FROM Table1 WHERE itemname = 'Tea'")));
            assertEquals("print", one(sales, "SELECT status FROM Table1 WHERE itemname = 'Tea'"));

            // Nothing new on the order: a second KOT sends nothing.
            dine.findViewById(R.id.kot).performClick();
            // A one-second wait, 20 rounds of 50 ms with the looper idled, gives a second print
            // time to connect.
            until(() -> false, 20);
            // Any connection within 300 ms fails the test; the expected SocketTimeoutException
            // means nothing was sent.
            printer.setSoTimeout(300);
            try {
                printer.accept().close();
                org.junit.Assert.fail("printed twice");
            } catch (java.net.SocketTimeoutException expected) {
            }
        }
    }

    /**
     * Returns the row at index in the order list. Rows follow the order in which lines were added,
     * so index 0 is the first line. Clicking a row opens that line's pane.
     */
    TableRow line(BeveragesMenuFragment_Dine dine, int index) {
        return (TableRow) ((android.widget.TableLayout) dine.findViewById(R.id.orderlist)).getChildAt(index);
    }

    @Test
    public void quantityPaneChangesTheLineAndKeepsDiscountsWithinLimits() {
        // One Tea line: plus twice in its pane gives 3.0, saved on close as 3 × 20 = 60.00, with
        // stock at 10 − 3 = 7.
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 0);
        line(dine, 0).performClick();
        Dialog pane = ShadowDialog.getLatestDialog();
        EditText quantity = pane.findViewById(R.id.displayquantity);
        pane.findViewById(R.id.quantityadd).performClick();
        pane.findViewById(R.id.quantityadd).performClick();
        assertEquals("3.0", quantity.getText().toString());
        pane.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Tea'"));
        assertEquals("60.00", one(sales, "SELECT total FROM Table1 WHERE itemname = 'Tea'"));
        assertEquals("7.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Tea'"));

        line(dine, 0).performClick();
        pane = ShadowDialog.getLatestDialog();
        ((EditText) pane.findViewById(R.id.disc_variable)).setText("150");
        // A discount of 150 on the default type is refused with the toast, and nothing is saved,
        // so disc_thereornot stays no.
        pane.findViewById(R.id.close).performClick();
        assertEquals("Enter lesser value", ShadowToast.getTextOfLatestToast());
        assertEquals("no", one(sales, "SELECT disc_thereornot FROM Table1 WHERE itemname = 'Tea'"));

        ((EditText) pane.findViewById(R.id.disc_variable)).setText("10");
        // 10 % off 60 leaves 54.00. Tax at 5 % on 54 is 2.70, so the total reads 56.70.
        pane.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("yes", one(sales, "SELECT disc_thereornot FROM Table1 WHERE itemname = 'Tea'"));
        assertEquals("54.00", one(sales, "SELECT newtotal FROM Table1 WHERE itemname = 'Tea'"));
        assertEquals("56.70", ((TextView) dine.findViewById(R.id.total)).getText().toString());

        // The discounted line's pane keeps the discount while the quantity changes.
        line(dine, 0).performClick();
        pane = ShadowDialog.getLatestDialog();
        assertEquals("10", ((EditText) pane.findViewById(R.id.disc_variable)).getText().toString());
        // Plus from 3 makes 4 with the saved 10 % kept: 4 × 20 = 80, less 8, is 72.00, and stock
        // falls to 6.
        pane.findViewById(R.id.quantityadd).performClick();
        pane.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Tea'"));
        assertEquals("72.00", one(sales, "SELECT newtotal FROM Table1 WHERE itemname = 'Tea'"));
        assertEquals("6.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Tea'"));

        // Remove in the pane deletes the line and returns all four units, bringing stock back to
        // 10.
        line(dine, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.quantityremove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", one(sales, "SELECT count(*) FROM Table1"));
        assertEquals("10.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Tea'"));
    }

    // A line's quantity lowered to more than the stock left is saved, and the difference goes back to stock.
    @Test
    public void loweringALinesQuantityBelowWhatItWasIsNotRefusedForStock() {
        // Worked through: one tap leaves stock at 9. Raising the line to 8 takes 7 more, leaving
        // 2. Lowering it to 3 is more than that 2 yet is saved, and the 5 units freed return,
        // making 7.
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 0);
        for (String quantity : new String[] {"8", "3"}) {
            line(dine, 0).performClick();
            Dialog pane = ShadowDialog.getLatestDialog();
            ((EditText) pane.findViewById(R.id.displayquantity)).setText(quantity);
            pane.findViewById(R.id.close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("3", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Tea'"));
        assertEquals("7.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Tea'"));
    }

    /**
     * Adds a user row. LOGIN keeps the password in a column named PASSWORD and LoginUser in one
     * named password, so the column depends on the table. The tests put the owner in LOGIN and the
     * current user in LoginUser.
     */
    void login(String table, String user, String password) {
        ContentValues v = new ContentValues();
        v.put("username", user);
        v.put(table.equals("LOGIN") ? "PASSWORD" : "password", password);
        app.insert(table, null, v);
    }

    /**
     * Returns the table tile at position. The grid is measured and laid out first because its
     * children exist only after layout, and no window lays it out here. Position 0 is table 1 and
     * position 1 is table 2.
     */
    android.view.View tableView(BeveragesMenuFragment_Dine dine, int position) {
        android.view.ViewGroup tables = dine.findViewById(R.id.tablegridview);
        tables.measure(0, 0);
        tables.layout(0, 0, 1000, 100);
        return tables.getChildAt(position);
    }

    @Test
    public void renamingATableNeedsTheOwnersPasswordFromOtherUsers() {
        // The logged-in user is staff, not the owner. A long press on table 2 asks for a password,
        // the staff's own 1234 is refused with the dialog still showing, and only the owner's 9999
        // opens the rename dialog.
        login("LOGIN", "owner", "9999");
        login("LoginUser", "staff", "1234");
        BeveragesMenuFragment_Dine dine = start();
        tableView(dine, 1).performLongClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.etPass)).setText("1234");
        password.findViewById(R.id.go).performClick();
        assertTrue(password.isShowing());

        ((EditText) password.findViewById(R.id.etPass)).setText("9999");
        password.findViewById(R.id.go).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etName)).setText("Window");
        rename.findViewById(R.id.enter).performClick();
        // Only table 2's row (pDate 2) takes the new name; table 1 keeps its empty one.
        assertEquals("Window", one(app, "SELECT pName FROM asd1 WHERE pDate = '2'"));
        assertEquals("", one(app, "SELECT pName FROM asd1 WHERE pDate = '1'"));
    }

    @Test
    public void theHeaderNamesTheOpenTable() {
        // Table 2 is named Window beforehand. Table 1, with an empty name, is shown as Table 1,
        // and selecting table 2 switches the header to its name.
        app.execSQL("UPDATE asd1 SET pName = 'Window' WHERE pDate = '2'");
        BeveragesMenuFragment_Dine dine = start();
        TextView header = dine.findViewById(R.id.r6).findViewById(R.id.name);
        assertEquals("Table 1", header.getText().toString());
        tableView(dine, 1).performClick();
        assertEquals("Window", header.getText().toString());
    }

    @Test
    public void theOwnerRenamesWithoutPassword() {
        // The owner is both in LOGIN and logged in, so a long press on table 1 opens the rename
        // dialog straight away, with no password step.
        login("LOGIN", "owner", "9999");
        login("LoginUser", "owner", "9999");
        BeveragesMenuFragment_Dine dine = start();
        tableView(dine, 0).performLongClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etName)).setText("Patio");
        rename.findViewById(R.id.enter).performClick();
        assertEquals("Patio", one(app, "SELECT pName FROM asd1 WHERE pDate = '1'"));
    }

    /**
     * Types code into the barcode field, sends Enter and returns the newest dialog. For a code
     * that no item has, this is the not-found dialog with its link, search and create buttons.
     */
    Dialog scanUnknown(BeveragesMenuFragment_Dine dine, String code) {
        EditText scan = dine.findViewById(R.id.barcode);
        scan.setText(code);
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void unknownBarcodeIsLinkedToAnExistingItem() {
        BeveragesMenuFragment_Dine dine = start();
        // Add to existing opens a list of items. Position 1 is Rice, which the confirm dialog that
        // follows names.
        scanUnknown(dine, "555").findViewById(R.id.add_to_exist).performClick();
        android.widget.ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.listView5);
        items.performItemClick(null, 1, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Rice", ((TextView) confirm.findViewById(R.id.itemname)).getText().toString());
        confirm.findViewById(R.id.ok).performClick();
        // The scanned 555 becomes Rice's barcode, and Tea keeps its own 890.
        assertEquals("555", one(app, "SELECT barcode_value FROM Items WHERE itemname = 'Rice'"));
        assertEquals("890", one(app, "SELECT barcode_value FROM Items WHERE itemname = 'Tea'"));
    }

    @Test
    public void searchingTheMenuAddsTheItemFound() throws Exception {
        BeveragesMenuFragment_Dine dine = start();
        // Search manually fills Items_Virtual; the test waits until both seeded items are in it
        // before typing.
        scanUnknown(dine, "555").findViewById(R.id.search_manually).performClick();
        until(() -> "2".equals(one(app, "SELECT count(*) FROM Items_Virtual")));
        androidx.appcompat.widget.SearchView search = dine.findViewById(R.id.custombar_text);
        // Typing Te without submitting lists one match, Tea. Tapping it adds one Tea, and
        // submitting Tea adds a second.
        search.setQuery("Te", false);
        android.widget.ListView results = dine.findViewById(R.id.listView);
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        assertEquals("1.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Tea'"));
        search.setQuery("Tea", true);
        assertEquals("2.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Tea'"));
    }

    @Test
    public void newItemFromAnUnknownBarcodeNeedsAPasswordAndIsSaved() {
        // With staff logged in, creating an item from an unknown code asks for a password: 1111 is
        // refused and the dialog stays, while the owner's 9999 goes through.
        login("LOGIN", "owner", "9999");
        login("LoginUser", "staff", "1234");
        BeveragesMenuFragment_Dine dine = start();
        scanUnknown(dine, "4321").findViewById(R.id.add_new_item).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.etPass)).setText("1111");
        password.findViewById(R.id.go).performClick();
        assertTrue(password.isShowing());
        ((EditText) password.findViewById(R.id.etPass)).setText("9999");
        password.findViewById(R.id.go).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // The form opens with the scanned code already in its barcode field.
        assertEquals("4321", ((EditText) form.findViewById(R.id.barcodenum)).getText().toString());
        ((EditText) form.findViewById(R.id.editText1)).setText("Tea");
        // Saving under the existing name Tea is refused, so Items still has exactly one Tea.
        form.findViewById(R.id.btnsave).performClick();
        assertEquals("1", one(app, "SELECT count(*) FROM Items WHERE itemname = 'Tea'"));
        ((EditText) form.findViewById(R.id.editText1)).setText("Coffee");
        ((EditText) form.findViewById(R.id.editText2)).setText("30");
        ((EditText) form.findViewById(R.id.editText3)).setText("12");
        // With a new name, price 30 and the third field set to 12, the item is saved carrying the
        // scanned barcode 4321.
        form.findViewById(R.id.btnsave).performClick();
        assertEquals("30", one(app, "SELECT price FROM Items WHERE barcode_value = '4321'"));
        assertEquals("Coffee", one(app, "SELECT itemname FROM Items WHERE barcode_value = '4321'"));
    }

    @Test
    public void modifierIsAddedUnderTheLineAndCountsInTheTotal() {
        ContentValues cheese = new ContentValues();
        cheese.put("modifiername", "Cheese");
        cheese.put("price", "10");
        app.insert("Modifiers", null, cheese);
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 0);
        // The Tea line's _id is read now so that the Cheese row's parentid can be compared with
        // it.
        String lineId = one(sales, "SELECT _id FROM Table1 WHERE itemname = 'Tea'");
        line(dine, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.modifier_selection).performClick();
        android.widget.ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView5);
        list.performItemClick(null, 0, 0);
        assertEquals("Tea", one(sales, "SELECT parent FROM Table1 WHERE type = 'Modifier'"));
        assertEquals(lineId, one(sales, "SELECT parentid FROM Table1 WHERE itemname = 'Cheese'"));
        // 31.00 is Tea's 20 plus its 5 % tax of 1 plus Cheese's 10, so the 5 % is not charged on
        // the modifier.
        assertEquals("31.00", ((TextView) dine.findViewById(R.id.total)).getText().toString());

        // A price override in the line's pane counts the modifier too and holds on plus and minus.
        line(dine, 0).performClick();
        Dialog pane = ShadowDialog.getLatestDialog();
        // A unit price of 25 makes the pane show 25 + 10 for the modifier = 35. Plus gives 2 × 35
        // = 70, a typed 3 gives 105, and minus goes back to 70, saved as quantity 2.
        setPrice(pane, "25");
        TextView paneTotal = pane.findViewById(R.id.price);
        assertEquals(35f, Float.parseFloat(paneTotal.getText().toString()), 0.001f);
        pane.findViewById(R.id.quantityadd).performClick();
        assertEquals(70f, Float.parseFloat(paneTotal.getText().toString()), 0.001f);
        ((EditText) pane.findViewById(R.id.displayquantity)).setText("3");
        assertEquals(105f, Float.parseFloat(paneTotal.getText().toString()), 0.001f);
        pane.findViewById(R.id.quantitydecrease).performClick();
        assertEquals(70f, Float.parseFloat(paneTotal.getText().toString()), 0.001f);
        pane.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Tea'"));
    }

    // A line set to 0 in the pane with the modifier button leaves the bill with its modifiers.
    @Test
    public void aLineSetToZeroLeavesTheBillWithItsModifiers() {
        ContentValues cheese = new ContentValues();
        cheese.put("modifiername", "Cheese");
        cheese.put("price", "10");
        app.insert("Modifiers", null, cheese);
        BeveragesMenuFragment_Dine dine = start();
        // Cheese is added under Tea first, so the line set to 0 has a child row to take off with
        // it.
        tapItem(dine, 0);
        line(dine, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.modifier_selection).performClick();
        ((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView5)).performItemClick(null, 0, 0);
        line(dine, 0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.displayquantity)).setText("0");
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", one(sales, "SELECT count(*) FROM Table1"));
        assertEquals("0.00", ((TextView) dine.findViewById(R.id.total)).getText().toString());
    }

    @Test
    public void unitPriceOverrideIsKeptOnTheLine() {
        // Tea at a unit price of 25: plus gives 50, a typed 3 gives 75, and minus twice goes back
        // to 1 at 25.
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 0);
        line(dine, 0).performClick();
        Dialog pane = ShadowDialog.getLatestDialog();
        setPrice(pane, "25");
        TextView paneTotal = pane.findViewById(R.id.price);
        assertEquals("25.00", paneTotal.getText().toString());
        // Plus, a typed quantity and minus keep the new price.
        pane.findViewById(R.id.quantityadd).performClick();
        assertEquals(50f, Float.parseFloat(paneTotal.getText().toString()), 0.001f);
        ((EditText) pane.findViewById(R.id.displayquantity)).setText("3");
        assertEquals(75f, Float.parseFloat(paneTotal.getText().toString()), 0.001f);
        pane.findViewById(R.id.quantitydecrease).performClick();
        pane.findViewById(R.id.quantitydecrease).performClick();
        assertEquals(25f, Float.parseFloat(paneTotal.getText().toString()), 0.001f);
        pane.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The line keeps price 25 and total 25.00; with 5 % tax the bill shows 26.25.
        assertEquals("25", one(sales, "SELECT price FROM Table1 WHERE itemname = 'Tea'"));
        assertEquals("25.00", one(sales, "SELECT total FROM Table1 WHERE itemname = 'Tea'"));
        assertEquals("26.25", ((TextView) dine.findViewById(R.id.total)).getText().toString());

        // The same in the pane of a line with a note.
        line(dine, 0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.add_note)).setText("no sugar");
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // priceLine then sets 30 through the noted line's pane, and the line keeps it.
        priceLine(dine, 0, "30");
        assertEquals("30", one(sales, "SELECT price FROM Table1 WHERE itemname = 'Tea'"));
    }

    @Test
    public void pairedScaleStandInSuppliesTheWeight() {
        // The pairing screen is expected to list the scale switched on here first. switchOffAll in
        // finally turns it off even when an assertion fails, so later tests do not see it.
        com.nornetor.ivepos.scale.ScaleStandIn scale = com.nornetor.ivepos.scale.ScaleStandIn.switchOn("Phoenix Scale");
        try {
            BeveragesMenuFragment_Dine dine = start();
            tapItem(dine, 1);
            // Bluetooth device discovery on Android needs location permission, so it is granted
            // before the pairing screen starts.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
            // The scale icon in the weight dialog starts the pairing screen, which is built here
            // from the intent the Dine screen sent.
            ShadowDialog.getLatestDialog().findViewById(R.id.weighing_scale_icon).performClick();
            Intent pairing = shadowOf(dine).getNextStartedActivity();
            Weighing_Scale_Configuration config = Robolectric.buildActivity(Weighing_Scale_Configuration.class, pairing).setup().get();
            // Advances the main looper by six seconds so that the device search can post its
            // results.
            ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
            android.widget.ListView devices = config.findViewById(R.id.deviceslist);
            assertEquals("Phoenix Scale", devices.getAdapter().getItem(0));
            // Picking the scale and sending a first reading of 0.250 finishes the pairing screen
            // and records the scale as Connected, with its name, in the app data.
            devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
            scale.weigh("0.250");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(config.isFinishing());
            assertEquals("Connected", one(app, "SELECT Weighing_Scale_onoff FROM Weighing_Scale_status"));
            assertEquals("Phoenix Scale", one(app, "SELECT scale_name FROM Weighing_Scale_name"));

            // With a scale connected, the weight field is disabled and the weight comes from the
            // scale: 0.500 × 40 = 20.00, which becomes the line total on close.
            tapItem(dine, 1);
            Dialog weight = ShadowDialog.getLatestDialog();
            assertFalse(weight.findViewById(R.id.displayweight).isEnabled());
            scale.weigh("0.500");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("20.00", ((TextView) weight.findViewById(R.id.price)).getText().toString());
            weight.findViewById(R.id.close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("20.00", one(sales, "SELECT total FROM Table1 WHERE itemname = 'Rice'"));
        } finally {
            com.nornetor.ivepos.scale.ScaleStandIn.switchOffAll();
        }
    }

    @Test
    public void variantIsPickedAndItsLineChanged() throws Exception {
        // Juice is the third grid item, at position 2, priced 25 with a Large variant at 30.
        // Picking Large adds a line named Juice(Large) at 30.
        item("Juice", "25", "Unit", "", "10");
        largeVariant("itemname = 'Juice'");
        BeveragesMenuFragment_Dine dine = start();
        pickVariant(dine, 2);
        assertEquals("30", one(sales, "SELECT price FROM Table1 WHERE itemname = 'Juice(Large)'"));

        // Plus in the variant line's pane makes 2, and 2 × 30 = 60.00.
        line(dine, 0).performClick();
        Dialog pane = ShadowDialog.getLatestDialog();
        pane.findViewById(R.id.quantityadd).performClick();
        pane.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Juice(Large)'"));
        assertEquals("60.00", one(sales, "SELECT total FROM Table1 WHERE itemname = 'Juice(Large)'"));
    }

    // A variant line's pane checks only an increase against the stock left: with none left, a
    // discount at the same quantity is saved.
    @Test
    public void aVariantLinesPaneSavesADiscountWhenNoStockIsLeft() throws Exception {
        // Juice has one unit, which picking Large takes, leaving 0.0. A 10 % discount at the
        // unchanged quantity is still saved: 30 less 3 = 27.00.
        item("Juice", "25", "Unit", "", "1");
        largeVariant("itemname = 'Juice'");
        BeveragesMenuFragment_Dine dine = start();
        pickVariant(dine, 2);
        assertEquals("0.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Juice'"));

        line(dine, 0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.disc_variable)).setText("10");
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("yes 27.00", one(sales, "SELECT disc_thereornot || ' ' || newtotal FROM Table1 WHERE itemname = 'Juice(Large)'"));
    }

    // A weighed line's pane confirmed with its discount field emptied keeps the line, undiscounted.
    @Test
    public void aWeighedLinesPaneTakesAnEmptyDiscount() {
        // 2 kg of Rice at 40 is 80.00, and an emptied discount field on close is taken as no
        // discount.
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 1);
        BillingQsrTest.weigh("2");
        line(dine, 0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.disc_variable)).setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("80.00 no", one(sales, "SELECT total || ' ' || disc_thereornot FROM Table1 WHERE itemname = 'Rice'"));
    }

    // A lone "." typed as a weighed line's weight, with a flat discount set, counts as zero.
    @Test
    public void aWeighedLinesPaneTakesALoneDecimalPointWithAFlatDiscount() {
        // Spinner position 1 is the flat discount type. With a weight of "." the field keeps the
        // text and the discount shown is -0.00, since zero units take no flat amount off.
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 1);
        BillingQsrTest.weigh("2");
        line(dine, 0).performClick();
        Dialog pane = ShadowDialog.getLatestDialog();
        ((android.widget.Spinner) pane.findViewById(R.id.disc_spinner)).setSelection(1);
        ((EditText) pane.findViewById(R.id.disc_variable)).setText("5");
        ((EditText) pane.findViewById(R.id.displayquantity)).setText(".");
        assertEquals(".", ((EditText) pane.findViewById(R.id.displayquantity)).getText().toString());
        assertEquals("-0.00", ((TextView) pane.findViewById(R.id.disc_price)).getText().toString());
    }

    @Test
    public void noteIsKeptAndItsLineOffersModifiers() {
        ContentValues cheese = new ContentValues();
        cheese.put("modifiername", "Cheese");
        cheese.put("price", "10");
        app.insert("Modifiers", null, cheese);
        BeveragesMenuFragment_Dine dine = start();
        // Plus and a note are saved together, and the next pane shows the note. Cancel closes that
        // pane without saving, and a third pane offers the modifier button, through which Cheese
        // is added under Tea.
        tapItem(dine, 0);
        line(dine, 0).performClick();
        Dialog pane = ShadowDialog.getLatestDialog();
        pane.findViewById(R.id.quantityadd).performClick();
        ((EditText) pane.findViewById(R.id.add_note)).setText("no sugar");
        pane.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no sugar", one(sales, "SELECT add_note FROM Table1 WHERE itemname = 'Tea'"));

        line(dine, 0).performClick();
        pane = ShadowDialog.getLatestDialog();
        assertEquals("no sugar", ((EditText) pane.findViewById(R.id.add_note)).getText().toString());
        pane.findViewById(R.id.btncancel).performClick();
        assertFalse(pane.isShowing());
        line(dine, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.modifier_selection).performClick();
        android.widget.ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView5);
        list.performItemClick(null, 0, 0);
        assertEquals("Tea", one(sales, "SELECT parent FROM Table1 WHERE itemname = 'Cheese'"));
    }

    @Test
    public void favouritesListTheMarkedItemsAndAddThem() {
        // Categories All and Favourites go in as Hotel rows. Marking Rice with favourites yes
        // makes it the only item under Favourites, the second category tile.
        for (String name : new String[]{"All", "Favourites"}) {
            ContentValues category = new ContentValues();
            category.put("name", name);
            app.insert("Hotel", null, category);
        }
        ContentValues favourite = new ContentValues();
        favourite.put("favourites", "yes");
        app.update("Items", favourite, "itemname = 'Rice'", null);
        BeveragesMenuFragment_Dine dine = start();
        // The category strip is laid out by hand, like the table grid in tableView, so that its
        // children exist to be clicked.
        android.view.ViewGroup categories = dine.findViewById(R.id.hListView1);
        categories.measure(0, 0);
        categories.layout(0, 0, 1000, 100);
        categories.getChildAt(1).performClick();
        GridView grid = dine.findViewById(R.id.gridviewitems);
        assertEquals(1, grid.getAdapter().getCount());
        // Rice, now at grid position 0, is weighed at 2: 2 × 40 = 80.00.
        tapItem(dine, 0);
        BillingQsrTest.weigh("2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("80.00", one(sales, "SELECT total FROM Table1 WHERE itemname = 'Rice'"));
    }

    @Test
    public void menuOpensSettingsBackupAndTheControlPanelWhichComesBack() {
        // Menu items 1, 2 and 3 start settings, backup and the admin control panel. The panel is
        // then built, and its back press starts MainActivity, which forwards to the Dine screen
        // again.
        BeveragesMenuFragment_Dine dine = start();
        shadowOf(dine).clickMenuItem(1);
        assertEquals("com.nornetor.ivepos.MultiFragPreferenceActivity", shadowOf(dine).getNextStartedActivity().getComponent().getClassName());
        shadowOf(dine).clickMenuItem(2);
        assertEquals("com.nornetor.ivepos.MultiFragBackupActivity", shadowOf(dine).getNextStartedActivity().getComponent().getClassName());
        shadowOf(dine).clickMenuItem(3);
        Intent panel = shadowOf(dine).getNextStartedActivity();
        assertEquals(MultiFragAdminActivity.class.getName(), panel.getComponent().getClassName());
        MultiFragAdminActivity admin = Robolectric.buildActivity(MultiFragAdminActivity.class, panel).setup().get();
        admin.onBackPressed();
        Intent main = shadowOf(admin).getNextStartedActivity();
        MainActivity mainPage = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(BeveragesMenuFragment_Dine.class.getName(), shadowOf(mainPage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCustomerNamedByPhoneStaysWithItsTableAndTheSettledBillGetsItsCustomerRow() {
        // One customer row with phone 111 exists before the screen starts; typing 111 in the phone
        // field fills in the customer's name from it.
        sales.execSQL("INSERT INTO Customerdetails (name, phoneno, emailid, address) VALUES ('Ravi', '111', '', 'Main road')");
        BeveragesMenuFragment_Dine dine = start();
        EditText phone = dine.findViewById(R.id.bill_customer_phone);
        EditText name = dine.findViewById(R.id.bill_customer_name);
        phone.setText("111");
        assertEquals("Ravi", name.getText().toString());
        tapItem(dine, 0);

        // Switching to table 2 clears the phone field, so the bill settled there has no customer.
        tableView(dine, 1).performClick();
        assertEquals("", phone.getText().toString());
        tapItem(dine, 0);
        dine.findViewById(R.id.settle).performClick();
        // Back on table 1 the name returns, so each table keeps its own customer; settling it
        // makes bill 2.
        tableView(dine, 0).performClick();
        assertEquals("Ravi", name.getText().toString());
        dine.findViewById(R.id.settle).performClick();

        // The expected date uses the yyyy MM dd pattern in the US locale. The row holds name,
        // phone, address, the taxed total 20 + 1 = 21.00 and credit 0.
        String today = new java.text.SimpleDateFormat("yyyy MM dd", java.util.Locale.US).format(new java.util.Date());
        assertEquals("Ravi 111 Main road 21.00 0 " + today, one(sales, "SELECT name || ' ' || phoneno || ' ' || address || ' ' || total_amount"
                + " || ' ' || credit || ' ' || date FROM Customerdetails WHERE billnumber = '2'"));
        // Only bill 2 gets a customer row, and the phone field is empty after the settle.
        assertEquals("1", one(sales, "SELECT count(*) FROM Customerdetails WHERE billnumber IS NOT NULL"));
        assertEquals("", phone.getText().toString());
    }

    // Line panes: a lone "." in the quantity of a line with a note, then plus, counts from zero.
    @Test
    public void plusAfterALoneDecimalPointInANotedLinesPaneCountsFromZero() {
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 0);
        line(dine, 0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.add_note)).setText("no sugar");
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        line(dine, 0).performClick();
        Dialog pane = ShadowDialog.getLatestDialog();
        ((EditText) pane.findViewById(R.id.displayquantity)).setText(".");
        pane.findViewById(R.id.quantityadd).performClick();
        assertEquals("1.0", ((EditText) pane.findViewById(R.id.displayquantity)).getText().toString());
        assertEquals("20.00", ((TextView) pane.findViewById(R.id.price)).getText().toString());
    }

    // The line panes take a "." or fractional quantity and an emptied discount field.
    @Test
    public void linePaneTakesPartialQuantitiesAndAnEmptyDiscount() {
        // A quantity of "." then plus reads 1.0. A quantity of 0.5 then minus leaves the pane
        // price at 10.0, that is 0.5 × 20, and the row stores 0.5 at 10.00 with the emptied
        // discount taken as none.
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 0);
        line(dine, 0).performClick();
        Dialog pane = ShadowDialog.getLatestDialog();
        EditText quantity = pane.findViewById(R.id.displayquantity);
        quantity.setText(".");
        pane.findViewById(R.id.quantityadd).performClick();
        assertEquals("1.0", quantity.getText().toString());
        quantity.setText("0.5");
        pane.findViewById(R.id.quantitydecrease).performClick();
        assertEquals("10.0", ((TextView) pane.findViewById(R.id.price)).getText().toString());
        ((EditText) pane.findViewById(R.id.disc_variable)).setText("");
        pane.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.5 10.00 no", one(sales, "SELECT quantity || ' ' || total || ' ' || disc_thereornot FROM Table1"));

        // A discounted line's pane, its discount cleared.
        line(dine, 0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.disc_variable)).setText("10");
        // A 10 % discount is saved and then cleared in the next pane, which sets the line back to
        // no discount.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        line(dine, 0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.disc_variable)).setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no", one(sales, "SELECT disc_thereornot FROM Table1"));
    }

    // Remove in a noted line's pane deletes the line, closes the pane and returns its quantity to stock.
    @Test
    public void removeInANotedLinesPaneReturnsItsStock() {
        // The note makes the second pane the noted line's. Remove there closes it, deletes the
        // line and returns the unit, so Tea's stock is 10.
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 0);
        line(dine, 0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.add_note)).setText("no sugar");
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        line(dine, 0).performClick();
        Dialog pane = ShadowDialog.getLatestDialog();
        pane.findViewById(R.id.quantityremove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pane.isShowing());
        assertEquals("0", one(sales, "SELECT count(*) FROM Table1"));
        assertEquals("10.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Tea'"));
    }

    // Remove deletes the line whose pane is open, not the first line of the same item: a plain
    // line after a discounted one, then a discounted line after it.
    @Test
    public void removeDeletesTheOpenedLineNotTheFirstOfTheSameItem() {
        // A tap after the discounted line adds a second, plain Tea line at index 1. Removing index
        // 1 must leave the discounted line, whose disc_value is 10.
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 0);
        discountLine(dine, 0, "10");
        tapItem(dine, 0);
        removeLine(dine, 1);
        assertEquals("10", one(sales, "SELECT group_concat(disc_value) FROM Table1"));
        // A third tap adds a new line at index 1 again, discounted 20 this time. Removing it still
        // leaves only the first line, and stock is 9 for the one unit on the bill.
        tapItem(dine, 0);
        discountLine(dine, 1, "20");
        removeLine(dine, 1);
        assertEquals("10", one(sales, "SELECT group_concat(disc_value) FROM Table1"));
        assertEquals("9.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Tea'"));
    }

    // The same in the panes of a plain line with modifiers in use, of a variant line and of a
    // weighed line.
    @Test
    public void removeInTheModifierVariantAndWeighedLinePanesDeletesTheOpenedLine() throws Exception {
        ContentValues cheese = new ContentValues();
        cheese.put("modifiername", "Cheese");
        cheese.put("price", "10");
        app.insert("Modifiers", null, cheese);
        item("Juice", "25", "Unit", "", "10");
        largeVariant("itemname = 'Juice'");
        BeveragesMenuFragment_Dine dine = start();
        for (int round = 0; round < 2; round++) {
            tapItem(dine, 0);
            pickVariant(dine, 2);
            tapItem(dine, 1);
            BillingQsrTest.weigh("1");
            shadowOf(Looper.getMainLooper()).idle();
            if (round == 0) {
                for (int index = 0; index < 3; index++) {
                    discountLine(dine, index, "10");
                }
            }
        }
        for (int n = 0; n < 3; n++) {
            removeLine(dine, 3);
        }
        assertEquals("10,10,10", one(sales, "SELECT group_concat(disc_value) FROM Table1"));
    }

    /**
     * Opens the line's pane, types the discount under the pane's current discount type, confirms
     * and idles the looper.
     */
    void discountLine(BeveragesMenuFragment_Dine dine, int index, String discount) {
        line(dine, index).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.disc_variable)).setText(discount);
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the line's pane and presses Remove, which deletes that line.
     */
    void removeLine(BeveragesMenuFragment_Dine dine, int index) {
        line(dine, index).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.quantityremove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Removing a variant line whose item was deleted from the products writes no stock, not the
    // stock last read for another variant line to that line's item.
    @Test
    public void removingAVariantLineOfADeletedItemLeavesTheOtherItemsStockRight() throws Exception {
        // Juice and Soda, at grid positions 2 and 3, both get a Large variant. The picks make
        // Juice(Large) once and Soda(Large) twice, leaving Juice's stock at 9.
        item("Juice", "25", "Unit", "", "10");
        item("Soda", "15", "Unit", "", "10");
        largeVariant("itemname IN ('Juice', 'Soda')");
        BeveragesMenuFragment_Dine dine = start();
        for (int position : new int[]{2, 3, 3}) {
            pickVariant(dine, position);
        }
        line(dine, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.quantityremove).performClick();
        app.delete("Items", "itemname = 'Soda'", null);
        line(dine, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.quantityremove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", one(sales, "SELECT count(*) FROM Table1"));
        assertEquals("10.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Juice'"));
    }

    // A lone "." in the quantity of the pane with the modifier button, or of a noted line's pane,
    // counts as 0: beside a flat discount, and on confirm, which takes the line off.
    @Test
    public void aLoneDecimalPointInAModifiersOrNotedLinesPaneCountsAsZero() {
        // With a modifier in the list, the helper runs the modifier pane case on a line given a
        // note.
        ContentValues cheese = new ContentValues();
        cheese.put("modifiername", "Cheese");
        cheese.put("price", "10");
        app.insert("Modifiers", null, cheese);
        BeveragesMenuFragment_Dine dine = start();
        aLoneDecimalPointCountsAsZero(dine, R.id.add_note, "no sugar");
    }

    // The same in a plain line's pane and in a discounted line's pane.
    @Test
    public void aLoneDecimalPointInAPlainOrDiscountedLinesPaneCountsAsZero() {
        // Here the helper discounts the new line by 10, so its second pane is a discounted line's
        // pane.
        BeveragesMenuFragment_Dine dine = start();
        aLoneDecimalPointCountsAsZero(dine, R.id.disc_variable, "10");
    }

    // A noted line's pane confirmed with its discount field emptied keeps the line, undiscounted.
    @Test
    public void aNotedLinesPaneTakesAnEmptyDiscount() {
        // With a note saved, emptying the discount field and confirming leaves quantity 1.0, total
        // 20.00 and no discount.
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 0);
        line(dine, 0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.add_note)).setText("no sugar");
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        line(dine, 0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.disc_variable)).setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.0 20.00 no", one(sales, "SELECT quantity || ' ' || total || ' ' || disc_thereornot FROM Table1"));
    }

    /**
     * Confirms a plain line's pane with "." as its quantity, which takes the line off; then sets
     * field to value on a new line, so that its tap opens another pane, and checks "." there beside
     * a flat discount and on confirm.
     */
    private void aLoneDecimalPointCountsAsZero(BeveragesMenuFragment_Dine dine, int field, String value) {
        // First a plain line's pane: a quantity of "." counts as 0 on confirm and takes the line
        // off.
        tapItem(dine, 0);
        line(dine, 0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.displayquantity)).setText(".");
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", one(sales, "SELECT count(*) FROM Table1"));
        // A fresh Tea line gets field set to value and is saved, so its next pane is the kind
        // under test.
        tapItem(dine, 0);
        line(dine, 0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(field)).setText(value);
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A flat discount of 2 (spinner position 1) with quantity "." shows -0.00. With the
        // discount back at 0, closing counts the quantity as 0, removes the line and returns Tea's
        // stock to 10.
        line(dine, 0).performClick();
        Dialog pane = ShadowDialog.getLatestDialog();
        ((android.widget.Spinner) pane.findViewById(R.id.disc_spinner)).setSelection(1);
        ((EditText) pane.findViewById(R.id.disc_variable)).setText("2");
        ((EditText) pane.findViewById(R.id.displayquantity)).setText(".");
        assertEquals("-0.00", ((TextView) pane.findViewById(R.id.disc_price)).getText().toString());
        ((EditText) pane.findViewById(R.id.disc_variable)).setText("0");
        pane.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", one(sales, "SELECT count(*) FROM Table1"));
        assertEquals("10.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Tea'"));
    }

    // On a device whose locale writes decimals with a comma, a quantity changed in a line's pane
    // and the settled bill are stored with a decimal point.
    @Test
    public void aBillMadeUnderACommaLocaleIsStoredWithDecimalPoints() {
        // Locale.setDefault affects the whole JVM, so the previous default is saved here and
        // restored in finally, whatever the outcome.
        java.util.Locale before = java.util.Locale.getDefault();
        // The German locale writes decimals with a comma; the stored totals must still read 40.00
        // and 42.00 with points.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            BeveragesMenuFragment_Dine dine = start();
            tapItem(dine, 0);
            line(dine, 0).performClick();
            Dialog pane = ShadowDialog.getLatestDialog();
            // Plus makes 2 Teas, 2 × 20 = 40.00, and the settled bill adds 5 % for 42.00.
            pane.findViewById(R.id.quantityadd).performClick();
            pane.findViewById(R.id.close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("40.00", one(sales, "SELECT total FROM Table1 WHERE itemname = 'Tea'"));
            dine.findViewById(R.id.settle).performClick();
            assertEquals("42.00", one(sales, "SELECT total FROM Billnumber WHERE billnumber = '1'"));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    // Opens the line's pane and sets its price to the one given, then confirms; the line must hold one.
    void priceLine(BeveragesMenuFragment_Dine dine, int index, String unitPrice) {
        line(dine, index).performClick();
        Dialog pane = ShadowDialog.getLatestDialog();
        // setPrice saves the price in a dialog on top of the pane and leaves the pane open for the
        // checks below.
        setPrice(pane, unitPrice);
        // Plus prices the line at the new price; minus takes it back to one.
        TextView paneTotal = pane.findViewById(R.id.price);
        pane.findViewById(R.id.quantityadd).performClick();
        assertEquals(2 * Float.parseFloat(unitPrice), Float.parseFloat(paneTotal.getText().toString()), 0.001f);
        pane.findViewById(R.id.quantitydecrease).performClick();
        assertEquals(Float.parseFloat(unitPrice), Float.parseFloat(paneTotal.getText().toString()), 0.001f);
        pane.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Types the price into the open pane's price dialog and saves it.
    void setPrice(Dialog pane, String unitPrice) {
        // item_dyn_price opens a price dialog. Its save puts the typed unit price into the pane,
        // which the callers keep using afterwards.
        pane.findViewById(R.id.item_dyn_price).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.editText1_price)).setText(unitPrice);
        price.findViewById(R.id.btnsave).performClick();
    }

    // Opens the line's pane and gives the price it shows at the quantity typed.
    float paneTotalAt(BeveragesMenuFragment_Dine dine, int index, String quantity) {
        // Types quantity and reads the pane's price, then cancels, so the line is left unchanged.
        line(dine, index).performClick();
        Dialog pane = ShadowDialog.getLatestDialog();
        ((EditText) pane.findViewById(R.id.displayquantity)).setText(quantity);
        float total = Float.parseFloat(((TextView) pane.findViewById(R.id.price)).getText().toString());
        pane.findViewById(R.id.btncancel).performClick();
        return total;
    }

    // Of two lines of one item, the first at 25 and the second at 20, the first one's pane prices
    // it at its own 25 on opening, on plus and minus and at a typed quantity: plain and with a note.
    @Test
    public void aLinesPaneTakesThatLinesOwnPriceWhenAnotherLineHasTheSameName() {
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 0);
        priceLine(dine, 0, "25");
        tapItem(dine, 0);
        for (int round = 0; round < 2; round++) {
            line(dine, 0).performClick();
            Dialog pane = ShadowDialog.getLatestDialog();
            TextView price = pane.findViewById(R.id.price);
            assertEquals(25f, Float.parseFloat(price.getText().toString()), 0.001f);
            pane.findViewById(R.id.quantityadd).performClick();
            assertEquals(50f, Float.parseFloat(price.getText().toString()), 0.001f);
            pane.findViewById(R.id.quantitydecrease).performClick();
            assertEquals(25f, Float.parseFloat(price.getText().toString()), 0.001f);
            pane.findViewById(R.id.btncancel).performClick();
            assertEquals(75f, paneTotalAt(dine, 0, "3"), 0.001f);
            // The second round takes the line with a note, in the pane that shows it.
            line(dine, 0).performClick();
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.add_note)).setText("no sugar");
            ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // The same at a typed quantity in a discounted line's pane, with modifiers in use, and in a
    // variant line's pane.
    @Test
    public void aDiscountedModifierOrVariantLinesPaneTakesThatLinesOwnPrice() throws Exception {
        item("Juice", "25", "Unit", "", "10");
        largeVariant("itemname = 'Juice'");
        item("Coffee", "20", "Unit", "", "10");
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 0);
        priceLine(dine, 0, "25");
        tapItem(dine, 0);
        discountLine(dine, 0, "10");
        assertEquals(75f, paneTotalAt(dine, 0, "3"), 0.001f);
        ContentValues cheese = new ContentValues();
        cheese.put("modifiername", "Cheese");
        cheese.put("price", "10");
        app.insert("Modifiers", null, cheese);
        tapItem(dine, 3);
        priceLine(dine, 2, "25");
        tapItem(dine, 3);
        assertEquals(75f, paneTotalAt(dine, 2, "3"), 0.001f);
        pickVariant(dine, 2);
        priceLine(dine, 4, "35");
        pickVariant(dine, 2);
        assertEquals(105f, paneTotalAt(dine, 4, "3"), 0.001f);
    }

    // A flat discount confirmed in a discounted line's pane takes the amount off each unit: 4 off
    // two at 20 leaves 32, not the amount times the price.
    @Test
    public void aFlatDiscountInADiscountedLinesPaneIsTakenOffEachUnit() {
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 0);
        discountLine(dine, 0, "10");
        line(dine, 0).performClick();
        Dialog pane = ShadowDialog.getLatestDialog();
        ((android.widget.Spinner) pane.findViewById(R.id.disc_spinner)).setSelection(1);
        ((EditText) pane.findViewById(R.id.disc_variable)).setText("4");
        ((EditText) pane.findViewById(R.id.displayquantity)).setText("2");
        pane.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // disc_indiv_total holds the whole discount on the line, 4 × 2 = 8.00.
        assertEquals("8.00 32.00", one(sales, "SELECT disc_indiv_total || ' ' || newtotal FROM Table1"));
    }

    // A discounted line's pane opens on the line's own discount type: confirmed as it is, a flat
    // discount stays flat.
    @Test
    public void aDiscountedLinesPaneKeepsAFlatDiscountFlat() {
        // Spinner position 1, the flat type, with 5 off one Tea at 20 leaves 15. discountLine then
        // confirms 5 again without touching the spinner, and the line keeps the same disc_type and
        // 15.00.
        BeveragesMenuFragment_Dine dine = start();
        tapItem(dine, 0);
        line(dine, 0).performClick();
        ((android.widget.Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.disc_spinner)).setSelection(1);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.disc_variable)).setText("5");
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String flat = one(sales, "SELECT disc_type FROM Table1");
        discountLine(dine, 0, "5");
        assertEquals(flat + " 15.00", one(sales, "SELECT disc_type || ' ' || newtotal FROM Table1"));
    }

    // A discount confirmed in a noted line's pane comes off the quantity times the line's price:
    // 10 % of one at 20 leaves 18, and 5 off each of two leaves 30.
    @Test
    public void aDiscountInANotedLinesPaneComesOffTheQuantityTimesThePrice() {
        BeveragesMenuFragment_Dine dine = start();
        // Each row gives the spinner position, the discount, the quantity to type and the expected
        // newtotal. The line index follows the row, since each round adds a new Tea line.
        String[][] discounts = {{"0", "10", "1.0", "18.00"}, {"1", "5", "2", "30.00"}};
        for (int index = 0; index < 2; index++) {
            tapItem(dine, 0);
            line(dine, index).performClick();
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.add_note)).setText("no sugar");
            ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            line(dine, index).performClick();
            Dialog pane = ShadowDialog.getLatestDialog();
            ((android.widget.Spinner) pane.findViewById(R.id.disc_spinner)).setSelection(Integer.parseInt(discounts[index][0]));
            ((EditText) pane.findViewById(R.id.disc_variable)).setText(discounts[index][1]);
            ((EditText) pane.findViewById(R.id.displayquantity)).setText(discounts[index][2]);
            pane.findViewById(R.id.close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // ORDER BY _id DESC reads the newest line, the one just discounted.
            assertEquals(discounts[index][3], one(sales, "SELECT newtotal FROM Table1 ORDER BY _id DESC"));
        }
    }
}
