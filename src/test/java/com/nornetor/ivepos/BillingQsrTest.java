/*
 * Drives the quick-service billing screen end to end under Robolectric, then reads the SQLite
 * databases mydb_Salesdata and mydb_Appdata to check what was stored. Each test starts from the
 * splash screen and then taps, scans or searches items and works the line pane and its dialogs.
 * setUp selects the Qsr account, creates the schema and seeds one Coffee item (price 40, 5% GST,
 * stock 10, barcode 8901), so most expected totals are built from those numbers. Table1 in the
 * sales database holds the open order's lines, Billnumber and All_Sales hold settled bills, and
 * Items in the app database holds the stock that each action takes or gives back. AsyncTasks run
 * inline, the search index is awaited by polling, and main-looper work is flushed with idle()
 * before database checks.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import com.nornetor.ivepos.scale.ScaleStandIn;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BillingQsrTest {

    /**
     * The shared application context; every database helper below opens its files through it, so
     * all screens built in one test see the same data.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // AsyncTasks started by the screen run synchronously on the calling thread, so their
        // writes are finished when a click returns and assertions can follow at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // account_selection = Qsr is what makes the splash screen hand on to
        // BeveragesMenuFragment_Qsr, which start() asserts; commit() writes it synchronously,
        // before the splash activity is built.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Qsr").commit();
        // The tables must exist before the insert below and before any screen reads them.
        DatabaseSchema.create(context);
        SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // Coffee is the item most tests bill: 40 with 5% GST gives 42.00 for one and 84.00 for
        // two, and its stock of 10 drops by one per tap. Its dept_name Kitchen matches the
        // kot_name that the KOT test gives its printer.
        app.execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value, itemtax, tax_value, barcode_value, dept_name, category, variant1, variant2, variant3, variant4, variant5) "
                + "VALUES ('Coffee', '40', '10', 'Unit', '%', '0', 'GST', '5', '8901', 'Kitchen', 'Drinks', '', '', '', '', '')");
        app.close();
    }

    /** The program's start: SplashScreenActivity hands on to this screen when account_selection is Qsr. */
    private BeveragesMenuFragment_Qsr start() {
        // setup() takes the splash activity through create, start and resume; the intent it fires
        // is read here and not followed, because Robolectric does not launch the next activity
        // itself.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(BeveragesMenuFragment_Qsr.class.getName(), next.getComponent().getClassName());
        // Building from the splash's own intent keeps whatever extras it carries. Each call makes
        // a fresh activity over the same databases, so a second start() shows the order that the
        // first one left open.
        return Robolectric.buildActivity(BeveragesMenuFragment_Qsr.class, next).setup().get();
    }

    /**
     * Finds the grid position whose Cursor row has this itemname and clicks it as a user would.
     * The name is read from the adapter's cursor, not from the view. If no row matches, nothing is
     * clicked and only the caller's later assertions fail.
     */
    private void tap(BeveragesMenuFragment_Qsr screen, String itemName) {
        GridView grid = screen.findViewById(R.id.gridviewitems);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Cursor c = (Cursor) grid.getAdapter().getItem(i);
            if (itemName.equals(c.getString(c.getColumnIndex("itemname")))) {
                grid.performItemClick(null, i, grid.getAdapter().getItemId(i));
                return;
            }
        }
    }

    /** Looks query up in the search that an unknown barcode opens, once indexed items are in Items_Virtual. */
    private void search(BeveragesMenuFragment_Qsr screen, String indexed, String query) {
        // "0000" matches no Items row, so pressing Enter opens the not-found dialog, whose
        // search_manually button opens the search.
        EditText barcode = screen.findViewById(R.id.qsr_barcode);
        barcode.setText("0000");
        barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ShadowDialog.getLatestDialog().findViewById(R.id.search_manually).performClick();
        // the search index (Items_Virtual) is filled on a background thread
        for (int i = 0; i < 50 && !indexed.equals(one(appdata(), "SELECT count(*) FROM Items_Virtual")); i++) {
            try { Thread.sleep(100); } catch (InterruptedException e) { break; }
        }
        ((androidx.appcompat.widget.SearchView) screen.findViewById(R.id.custombar_text)).setQuery(query, false);
    }

    /**
     * Returns the first column of the first row as text, or null when the query returns no rows;
     * tests use that null to check a table is empty. Values come back as SQLite's text form of
     * whatever was stored, so the expected strings ('2.0', '80.00', '1') show how each column was
     * written.
     */
    private static String one(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    /**
     * Opens the order database, where the screen writes Table1, Billnumber, All_Sales and
     * Customerdetails.
     */
    private SQLiteDatabase sales() {
        return context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
    }

    /**
     * Opens the catalogue database, which holds Items, Items_Virtual, the printer and scale
     * settings, the logins and Stockcontrol.
     */
    private SQLiteDatabase appdata() {
        return context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
    }

    @Test
    public void tappingAnItemAddsALineCountsItUpAndTakesStock() {
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Coffee");
        tap(screen, "Coffee");
        // Two taps on the same item raise one line's quantity to 2 rather than adding a row, which
        // the single child of qsr_bill_table confirms; 2 × 40 = 80.00.
        assertEquals("2.0", one(sales(), "SELECT quantity FROM Table1 WHERE itemname = 'Coffee'"));
        assertEquals("80.00", one(sales(), "SELECT total FROM Table1 WHERE itemname = 'Coffee'"));
        assertEquals(1, ((TableLayout) screen.findViewById(R.id.qsr_bill_table)).getChildCount());
        // The screen total adds the 5% tax: 80 + 4 = 84.00.
        assertEquals("84.00", ((TextView) screen.findViewById(R.id.qsr_total)).getText().toString());
        // Stock is taken on each tap: 10 − 2 = 8.
        assertEquals("8.0", one(appdata(), "SELECT stockquan FROM Items WHERE itemname = 'Coffee'"));
    }

    @Test
    public void scanningABarcodeAddsTheItemAndAnUnknownOneAsksWhatToDo() {
        BeveragesMenuFragment_Qsr screen = start();
        EditText barcode = screen.findViewById(R.id.qsr_barcode);
        barcode.setText("8901");
        barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // A known barcode adds one unit of its item, just as a tap does.
        assertEquals("1", one(sales(), "SELECT quantity FROM Table1 WHERE itemname = 'Coffee'"));

        // 0000 is in no Items row, so a dialog opens and echoes the scanned value back.
        barcode.setText("0000");
        barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Dialog notFound = ShadowDialog.getLatestDialog();
        assertEquals("0000", ((TextView) notFound.findViewById(R.id.scaneed_value)).getText().toString());
    }

    @Test
    public void settlingSavesTheBillWhereTheReportsReadItAndClearsTheOrder() {
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Coffee");
        // tickdone settles the order as a Cash bill; the first bill gets number 1 and the total 40
        // + 5% = 42.00.
        screen.findViewById(R.id.tickdone).performClick();
        SQLiteDatabase db = sales();
        assertEquals("1", one(db, "SELECT billnumber FROM Billnumber"));
        assertEquals("42.00", one(db, "SELECT total FROM Billnumber WHERE billnumber = '1'"));
        assertEquals("Cash", one(db, "SELECT paymentmethod FROM Billnumber WHERE billnumber = '1'"));
        // The sold line is copied to All_Sales under its bill number, and Table1 is then emptied,
        // along with the bill table on screen.
        assertEquals("Coffee", one(db, "SELECT itemname FROM All_Sales WHERE bill_no = '1'"));
        assertEquals(null, one(db, "SELECT _id FROM Table1"));
        assertEquals(0, ((TableLayout) screen.findViewById(R.id.qsr_bill_table)).getChildCount());

        // The next order is settled with tickdonecard, which records Card and takes bill number 2.
        tap(screen, "Coffee");
        screen.tickdonecard.performClick();
        assertEquals("Card", one(db, "SELECT paymentmethod FROM Billnumber WHERE billnumber = '2'"));
    }

    @Test
    public void aSettledBillIsPrintedOnTheReceiptPrinter() throws Exception {
        java.net.ServerSocket probe = new java.net.ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        printerstub.NetworkPrinter counter = new printerstub.NetworkPrinter(port);
        appdata().execSQL("UPDATE IPConn SET ipname = '127.0.0.1', port = ?, status = 'ok'", new Object[] {port});
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Coffee");
        screen.findViewById(R.id.tickdone).performClick();
        // Printing runs off the test thread, so the printer's text is polled until it holds Total,
        // for at most 50 × 50 ms.
        for (int i = 0; i < 50 && !counter.text().contains("Total"); i++) Thread.sleep(50);
        // The receipt must carry the bill number, the line written as quantity x name, and the
        // 42.00 total; the failure message shows the full text received.
        assertTrue(counter.text(), counter.text().contains("Bill no: 1") && counter.text().contains("1 x Coffee") && counter.text().contains("Total: 42.00"));
        counter.stop();
    }

    @Test
    public void settlingAnEmptyOrderSavesNothing() {
        BeveragesMenuFragment_Qsr screen = start();
        screen.findViewById(R.id.tickdone).performClick();
        // With no lines in Table1, the settle button writes no Billnumber row.
        assertEquals(null, one(sales(), "SELECT _id FROM Billnumber"));
    }

    @Test
    public void changingTheQuantityOfALineRepricesIt() {
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Coffee");
        ((TableLayout) screen.findViewById(R.id.qsr_bill_table)).getChildAt(0).performClick();
        // popupDialog is the line pane opened by clicking the bill row. quantityadd raises 1 to 2,
        // and close writes the new quantity back: 2 × 40 = 80.00.
        Dialog pane = screen.popupDialog;
        pane.findViewById(R.id.quantityadd).performClick();
        pane.findViewById(R.id.close).performClick();
        // idle() runs the work waiting on the main looper, so the pane's changes reach Table1
        // before the check.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("80.00", one(sales(), "SELECT total FROM Table1 WHERE itemname = 'Coffee'"));
    }

    @Test
    public void removingALineGivesItsStockBack() {
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Coffee");
        ((TableLayout) screen.findViewById(R.id.qsr_bill_table)).getChildAt(0).performClick();
        // quantityremove deletes the line and returns its one unit to stock: 9 goes back to 10.
        screen.popupDialog.findViewById(R.id.quantityremove).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, one(sales(), "SELECT _id FROM Table1"));
        assertEquals("10.0", one(appdata(), "SELECT stockquan FROM Items WHERE itemname = 'Coffee'"));
    }

    // With an item kept without stock (Water) in the order too, which keeps its empty stock.
    @Test
    public void clearingTheOrderEmptiesItAndGivesTheStockBack() {
        appdata().execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, variant1) VALUES ('Water', '10', '', 'Unit', '')");
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Water");
        tap(screen, "Coffee");
        // qsr_clear asks for confirmation. ok in that dialog empties Table1 and returns Coffee's
        // one unit (9 back to 10).
        screen.findViewById(R.id.qsr_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, one(sales(), "SELECT _id FROM Table1"));
        assertEquals("10.0", one(appdata(), "SELECT stockquan FROM Items WHERE itemname = 'Coffee'"));
        assertEquals("", one(appdata(), "SELECT stockquan FROM Items WHERE itemname = 'Water'"));
    }

    @Test
    public void sendingAKotPrintsTheDepartmentsLinesAndMarksThemPrinted() throws Exception {
        java.net.ServerSocket probe = new java.net.ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        printerstub.NetworkPrinter kitchen = new printerstub.NetworkPrinter(port);
        SQLiteDatabase app = appdata();
        // The first KOT printer is named Kitchen, the dept_name of Coffee, and is pointed at the
        // local port where the printer double listens.
        app.execSQL("UPDATE IPConn_KOT1 SET ipname = '127.0.0.1', port = ?, status = 'ok', kot_name = 'Kitchen', printer_name = 'TM-T82'",
                new Object[] {port});
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Coffee");
        // qsr_kot sends the open lines to the kitchen printer; afterwards Table1 marks them with
        // status print and tagg 1.
        screen.findViewById(R.id.qsr_kot).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("print", one(sales(), "SELECT status FROM Table1 WHERE itemname = 'Coffee'"));
        assertEquals("1", one(sales(), "SELECT tagg FROM Table1 WHERE itemname = 'Coffee'"));
        // The kitchen text arrives asynchronously, so it is polled for at most 50 × 50 ms.
        for (int i = 0; i < 50 && !kitchen.text().contains("Coffee"); i++) Thread.sleep(50);
        assertTrue(kitchen.text().contains("1 x Coffee"));
        kitchen.stop();
    }

    @Test
    public void aPercentDiscountOnALineLowersTheTotal() {
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Coffee");
        ((TableLayout) screen.findViewById(R.id.qsr_bill_table)).getChildAt(0).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.disc_variable)).setText("10");
        screen.popupDialog.findViewById(R.id.close).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // 10 typed as the discount on a % line gives 40 − 10% = 36.00 in newtotal and sets
        // disc_thereornot to yes. The screen total applies the 5% tax to the discounted amount: 36
        // × 1.05 = 37.80.
        assertEquals("yes", one(sales(), "SELECT disc_thereornot FROM Table1"));
        assertEquals("36.00", one(sales(), "SELECT newtotal FROM Table1"));
        assertEquals("37.80", ((TextView) screen.findViewById(R.id.qsr_total)).getText().toString());
    }

    @Test
    public void tappingAnItemWhoseLineHasAPercentDiscountKeepsThePercent() {
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Coffee");
        ((TableLayout) screen.findViewById(R.id.qsr_bill_table)).getChildAt(0).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.disc_variable)).setText("10");
        screen.popupDialog.findViewById(R.id.close).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A second tap on the discounted line keeps the 10% and applies it to the new amount: 2 ×
        // 40 = 80, a discount of 8.00, a newtotal of 72.00, and 72 × 1.05 = 75.60 on screen.
        tap(screen, "Coffee");
        assertEquals("8.00 72.00", one(sales(), "SELECT disc_indiv_total || ' ' || newtotal FROM Table1"));
        assertEquals("75.60", ((TextView) screen.findViewById(R.id.qsr_total)).getText().toString());
    }

    @Test
    public void reopeningTheScreenShowsTheOpenOrdersTotals() {
        // The first activity leaves the order open in Table1, and the second one rebuilds the
        // subtotal 40.00, tax 2.00 and total 42.00 from it.
        tap(start(), "Coffee");
        BeveragesMenuFragment_Qsr again = start();
        assertEquals("40.00 2.00 42.00", ((TextView) again.findViewById(R.id.qsr_subtotal)).getText() + " "
                + ((TextView) again.findViewById(R.id.qsr_tax)).getText() + " " + ((TextView) again.findViewById(R.id.qsr_total)).getText());
    }

    @Test
    public void overridingThePriceOfALineKeepsTheNewPrice() {
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Coffee");
        ((TableLayout) screen.findViewById(R.id.qsr_bill_table)).getChildAt(0).performClick();
        Dialog pane = screen.popupDialog;
        // item_dyn_price opens a price dialog over the pane. After 50 is saved there, the pane
        // prices the line as quantity × 50, so quantityadd shows 2 × 50 = 100.00.
        pane.findViewById(R.id.item_dyn_price).performClick();
        Dialog priceDialog = ShadowDialog.getLatestDialog();
        ((EditText) priceDialog.findViewById(R.id.editText1_price)).setText("50");
        priceDialog.findViewById(R.id.btnsave).performClick();
        pane.findViewById(R.id.quantityadd).performClick();
        assertEquals("100.00", ((TextView) pane.findViewById(R.id.price)).getText().toString());
        pane.findViewById(R.id.close).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The stored price is the new unit price, 50, not the line total.
        assertEquals("50", one(sales(), "SELECT price FROM Table1"));
    }

    @Test
    public void anUnknownBarcodeCanBeSearchedAndTheFoundItemAdded() {
        BeveragesMenuFragment_Qsr screen = start();
        // Only Coffee is indexed, and Cof matches it, so the results list has a single entry;
        // picking that entry adds one unit.
        search(screen, "1", "Cof");
        android.widget.ListView results = screen.findViewById(R.id.listView);
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, results.getAdapter().getItemId(0));
        assertEquals("1", one(sales(), "SELECT quantity FROM Table1 WHERE itemname = 'Coffee'"));
    }

    @Test
    public void searchStillFindsEveryItemAfterAnItemMadeFromABarcode() {
        SQLiteDatabase app = appdata();
        // With an owner row in both LOGIN and LoginUser, the test goes from add_new_item straight
        // to addItemDialog.
        app.execSQL("INSERT INTO LOGIN (username, PASSWORD) VALUES ('owner', 'secret')");
        app.execSQL("INSERT INTO LoginUser (username, password) VALUES ('owner', 'secret')");
        BeveragesMenuFragment_Qsr screen = start();
        EditText barcode = screen.findViewById(R.id.qsr_barcode);
        barcode.setText("5555");
        barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ShadowDialog.getLatestDialog().findViewById(R.id.add_new_item).performClick();
        ((EditText) screen.addItemDialog.findViewById(R.id.editText1)).setText("Latte");
        ((EditText) screen.addItemDialog.findViewById(R.id.editText2)).setText("60");
        screen.addItemDialog.findViewById(R.id.btnsave).performClick();

        // Once Latte is saved, Items_Virtual must hold both items (2), and a search for Cof must
        // still find only Coffee.
        search(screen, "2", "Cof");
        assertEquals(1, ((ListView) screen.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void anUnknownBarcodeCanBeLinkedToAnExistingItem() {
        BeveragesMenuFragment_Qsr screen = start();
        EditText barcode = screen.findViewById(R.id.qsr_barcode);
        barcode.setText("7777");
        barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // add_to_exist opens a list of item names, exposed as pickerListView; the loop finds
        // Coffee's position instead of assuming the list order.
        ShadowDialog.getLatestDialog().findViewById(R.id.add_to_exist).performClick();
        android.widget.ListView names = (android.widget.ListView) screen.pickerListView;
        int coffee = -1;
        for (int i = 0; i < names.getAdapter().getCount(); i++) {
            if ("Coffee".equals(names.getAdapter().getItem(i))) coffee = i;
        }
        android.view.View row = names.getAdapter().getView(coffee, null, names);
        names.performItemClick(row, coffee, coffee);
        // ok confirms the link and writes 7777 as Coffee's barcode_value, so a second scan of 7777
        // adds Coffee.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("7777", one(appdata(), "SELECT barcode_value FROM Items WHERE itemname = 'Coffee'"));

        barcode.setText("7777");
        barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("1", one(sales(), "SELECT quantity FROM Table1 WHERE itemname = 'Coffee'"));
    }

    @Test
    public void creatingAnItemFromABarcodeNeedsTheOwnerOrAdminPassword() {
        SQLiteDatabase app = appdata();
        app.execSQL("INSERT INTO LOGIN (username, PASSWORD) VALUES ('owner', 'secret')");
        app.execSQL("INSERT INTO LoginUser (username, password) VALUES ('cashier', 'c1')");
        BeveragesMenuFragment_Qsr screen = start();
        EditText barcode = screen.findViewById(R.id.qsr_barcode);
        barcode.setText("5555");
        barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ShadowDialog.getLatestDialog().findViewById(R.id.add_new_item).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.etPass)).setText("wrong");
        // A wrong password keeps the password dialog open, and no new-item dialog is created.
        password.findViewById(R.id.go).performClick();
        assertTrue(password.isShowing());
        assertEquals(null, screen.addItemDialog);

        ((EditText) password.findViewById(R.id.etPass)).setText("secret");
        // secret matches the owner's LOGIN password even though LoginUser holds the cashier. The
        // password dialog closes, and the new-item form opens with the scanned barcode already
        // filled in.
        password.findViewById(R.id.go).performClick();
        assertFalse(password.isShowing());
        assertEquals("5555", ((EditText) screen.addItemDialog.findViewById(R.id.barcodenum)).getText().toString());

        ((EditText) screen.addItemDialog.findViewById(R.id.editText1)).setText("Coffee");
        ((EditText) screen.addItemDialog.findViewById(R.id.editText2)).setText("60");
        // Coffee already exists, so saving under that name is refused with an error on the name
        // field.
        screen.addItemDialog.findViewById(R.id.btnsave).performClick();
        assertEquals("Itemname already in use", String.valueOf(screen.itemNameLayout.getError()));

        ((EditText) screen.addItemDialog.findViewById(R.id.editText1)).setText("Latte");
        // Latte is a free name, so the item is stored at price 60 under barcode 5555, and scanning
        // that barcode then bills Latte.
        screen.addItemDialog.findViewById(R.id.btnsave).performClick();
        assertEquals("60", one(appdata(), "SELECT price FROM Items WHERE barcode_value = '5555'"));
        barcode.setText("5555");
        barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("Latte", one(sales(), "SELECT itemname FROM Table1"));
    }

    @Test
    public void aWeighedItemIsAddedForTheTypedWeight() {
        SQLiteDatabase app = appdata();
        // Rice is sold by Kg at 100, with 0% tax and a stock of 50.
        app.execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value, itemtax, tax_value, barcode_value, dept_name, category, variant1, variant2, variant3, variant4, variant5) "
                + "VALUES ('Rice', '100', '50', 'Kg', '%', '0', 'GST', '0', '8903', 'Store', 'Grains', '', '', '', '', '')");
        // With the scale recorded as Not Connected, the weight dialog is filled by typing.
        app.execSQL("INSERT INTO Weighing_Scale_status (Weighing_Scale_onoff) VALUES ('Not Connected')");
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Rice");
        weigh("0.5");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // 0.5 kg × 100 = 50.00, and stock falls by the weight: 50 − 0.5 = 49.5.
        assertEquals("0.5", one(sales(), "SELECT quantity FROM Table1 WHERE itemname = 'Rice'"));
        assertEquals("50.00", one(sales(), "SELECT total FROM Table1 WHERE itemname = 'Rice'"));
        assertEquals("49.5", one(appdata(), "SELECT stockquan FROM Items WHERE itemname = 'Rice'"));
    }

    /** Rice: a weighed (Kg) item at 100, barcode 555. */
    void insertRice() {
        // Unlike the Coffee row, this leaves dept_name and the variant columns unset.
        appdata().execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value, itemtax, tax_value, category, barcode_value) "
                + "VALUES ('Rice', '100', '50', 'Kg', '%', '0', 'GST', '0', 'Grains', '555')");
    }

    /** Types the weight in the open weight dialog and closes it. */
    static void weigh(String kg) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.displayweight)).setText(kg);
        // Both calls take the latest dialog, so weigh must be called while the weight dialog is
        // the newest one shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
    }

    // A weighed line set to 0 in its pane leaves the bill and gives its stock back.
    @Test
    public void aWeighedLineSetToZeroLeavesTheBillAndReturnsItsStock() {
        insertRice();
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Rice");
        weigh("0.5");
        ((TableLayout) screen.findViewById(R.id.qsr_bill_table)).getChildAt(0).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.displayquantity)).setText("0");
        // 0 confirmed as the quantity removes the line and gives back the 0.5 kg it took: 49.5
        // returns to 50.0.
        screen.popupDialog.findViewById(R.id.close).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", one(sales(), "SELECT count(*) FROM Table1"));
        assertEquals("50.0", one(appdata(), "SELECT stockquan FROM Items WHERE itemname = 'Rice'"));
    }

    // A discount typed in a weighed line's pane is saved on that line and counts in the total.
    @Test
    public void aDiscountInAWeighedLinesPaneIsSavedOnTheLine() {
        insertRice();
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Rice");
        weigh("0.5");
        ((TableLayout) screen.findViewById(R.id.qsr_bill_table)).getChildAt(0).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.disc_variable)).setText("10");
        screen.popupDialog.findViewById(R.id.close).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // 10% off 0.5 kg × 100 = 50 gives 45.00; because Rice's tax is 0%, the screen total is
        // also 45.00.
        assertEquals("45.00", one(sales(), "SELECT newtotal FROM Table1 WHERE disc_thereornot = 'yes'"));
        assertEquals("45.00", ((TextView) screen.findViewById(R.id.qsr_total)).getText().toString());
    }

    // Of two open lines of one item at their own prices (100 and 150) with add-ons of their own (10 and 20), a quantity typed in the first one's pane prices it with its own add-on, in a weighed and in a unit line's pane.
    @Test
    public void aQuantityTypedInALinesPaneTakesThatLinesOwnAddOns() {
        insertRice();
        start();
        SQLiteDatabase db = sales();
        for (String item : new String[] {"Rice", "Coffee"}) {
            for (String addon : new String[] {"10", "20"}) {
                String price = addon.equals("10") ? "100" : "150";
                // For each item there are two Item lines, at 100 and at 150, each followed by a
                // Ghee Modifier. The modifier's parentid is last_insert_rowid(), the _id of the
                // line just inserted, which ties each add-on to its own line.
                db.execSQL("INSERT INTO Table1 (quantity, itemname, price, total, type, disc_type, disc_value, disc_thereornot, newtotal) VALUES ('1', ?, ?, ?, 'Item', '%', '0', 'no', ?)", new Object[] {item, price, price, price});
                db.execSQL("INSERT INTO Table1 (quantity, itemname, price, total, type, parent, parentid) VALUES ('1', 'Ghee', ?, ?, 'Modifier', ?, last_insert_rowid())", new Object[] {addon, addon, item});
            }
        }
        // This second screen loads the lines inserted directly above.
        BeveragesMenuFragment_Qsr screen = start();
        for (int line : new int[] {0, 2}) {
            ((TableLayout) screen.findViewById(R.id.qsr_bill_table)).getChildAt(line).performClick();
            ((EditText) screen.popupDialog.findViewById(R.id.displayquantity)).setText("2");
            // Quantity 2 on the first line must price at 2 × (100 + 10) = 220, using that line's
            // own add-on; the other line's 150 + 20 would give 340.
            assertEquals(220f, Float.parseFloat(((TextView) screen.popupDialog.findViewById(R.id.price)).getText().toString()), 0.001f);
        }
    }

    // Of two open lines of one item, each with an add-on, Remove on the second one deletes that line and its add-on, in a unit and in a weighed line's pane.
    @Test
    public void removeDeletesTheOpenedLineNotAnotherOfTheSameName() {
        insertRice();
        start();
        SQLiteDatabase db = sales();
        for (String item : new String[] {"Coffee", "Coffee", "Rice", "Rice"}) {
            // The loop inserts _id 1 Coffee, 2 its Extra, 3 Coffee, 4 Extra, 5 Rice, 6 Extra, 7
            // Rice, 8 Extra; each Extra's parentid is the line inserted just before it.
            db.execSQL("INSERT INTO Table1 (quantity, itemname, price, total, type, disc_type, disc_value, disc_thereornot, newtotal) VALUES ('1', ?, '40', '40.00', 'Item', '%', '0', 'no', '40.00')", new Object[] {item});
            db.execSQL("INSERT INTO Table1 (quantity, itemname, price, total, type, parent, parentid) VALUES ('1', 'Extra', '5', '5', 'Modifier', ?, last_insert_rowid())", new Object[] {item});
        }
        BeveragesMenuFragment_Qsr screen = start();
        TableLayout bill = screen.findViewById(R.id.qsr_bill_table);
        // Removing bill row 1 (Coffee _id 3) moves the rows up, so row 2 is then Rice _id 7. Both
        // lines go with their add-ons, leaving 1,2,5,6.
        for (int line : new int[] {1, 2}) {
            bill.getChildAt(line).performClick();
            screen.popupDialog.findViewById(R.id.quantityremove).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1,2,5,6", one(sales(), "SELECT group_concat(_id) FROM Table1"));
    }

    // A weighed item picked from the search asks for its weight; the weight typed before is not added again.
    @Test
    public void aWeighedItemPickedFromTheSearchAsksForItsWeight() {
        insertRice();
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Rice");
        // 2 kg are added by the tap. The search pick opens the weight dialog without adding
        // anything, so the quantity is still 2.0 until 1.5 is typed; that gives 3.5 kg × 100 =
        // 350.00.
        weigh("2");
        search(screen, "2", "Ric");
        ListView results = screen.findViewById(R.id.listView);
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, results.getAdapter().getItemId(0));
        assertEquals("2.0", one(sales(), "SELECT quantity FROM Table1 WHERE itemname = 'Rice'"));
        weigh("1.5");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.5", one(sales(), "SELECT quantity FROM Table1 WHERE itemname = 'Rice'"));
        assertEquals("350.00", ((TextView) screen.findViewById(R.id.qsr_total)).getText().toString());
        EditText barcode = screen.findViewById(R.id.qsr_barcode);
        barcode.setText("555"); // a scan adds one unit, not the weight last typed
        barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The scan adds one unit: 3.5 + 1 = 4.5.
        assertEquals("4.5", one(sales(), "SELECT quantity FROM Table1 WHERE itemname = 'Rice'"));
    }

    @Test
    public void removeAfterAWeighedLinesPaneDeletesTheLineAndReturnsItsStock() {
        insertRice();
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Coffee");
        tap(screen, "Rice");
        weigh("0.5");
        TableLayout bill = screen.findViewById(R.id.qsr_bill_table);
        // Bill row 1 is Rice; setting its weight to 1 kg makes its total 100.
        bill.getChildAt(1).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.displayquantity)).setText("1");
        screen.popupDialog.findViewById(R.id.close).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Row 0, Coffee, is then removed. Its unit goes back to stock (9 to 10), and only Rice
        // remains, at 100.00 with 0% tax.
        bill.getChildAt(0).performClick();
        screen.popupDialog.findViewById(R.id.quantityremove).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rice", one(sales(), "SELECT group_concat(itemname) FROM Table1"));
        assertEquals("10.0", one(appdata(), "SELECT stockquan FROM Items WHERE itemname = 'Coffee'"));
        assertEquals("100.00", ((TextView) screen.findViewById(R.id.qsr_total)).getText().toString());
    }

    /** An item added on the control panel's Products screen (opened from this screen's menu) is billed by tapping and from the search. */
    @Test
    public void anItemAddedOnTheProductsScreenIsBilledByTapAndSearch() {
        appdata().execSQL("INSERT INTO LOGIN (username, PASSWORD) VALUES ('owner', 'secret')");
        appdata().execSQL("INSERT INTO LoginUser (username, password) VALUES ('owner', 'secret')");
        BeveragesMenuFragment_Qsr screen = start();
        // Menu item 3 starts the control panel, and the intent it starts is built into a
        // MultiFragAdminActivity.
        Shadows.shadowOf(screen).clickMenuItem(3);
        MultiFragAdminActivity panel = Robolectric.buildActivity(MultiFragAdminActivity.class, Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        // buttondatabase opens the products screen, and idle() lets it finish before additem is
        // clicked.
        panel.findViewById(R.id.buttondatabase).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        panel.findViewById(R.id.additem).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.itemname)).setText("Latte");
        ((EditText) form.findViewById(R.id.price)).setText("60");
        ((EditText) form.findViewById(R.id.stockquan)).setText("10");
        form.findViewById(R.id.save).performClick();

        // A new start() makes a screen whose grid and search index both include Latte; the tap and
        // the search pick each add one unit, 2 × 60 = 120.00.
        screen = start();
        tap(screen, "Latte");
        search(screen, "2", "Lat");
        ListView results = screen.findViewById(R.id.listView);
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, results.getAdapter().getItemId(0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.0", one(sales(), "SELECT quantity FROM Table1 WHERE itemname = 'Latte'"));
        assertEquals("120.00", ((TextView) screen.findViewById(R.id.qsr_total)).getText().toString());
    }

    @Test
    public void stockControlOnRefusesAnItemWithNoStockLeftWhileOffSellsIt() {
        SQLiteDatabase app = appdata();
        app.execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value, itemtax, tax_value, barcode_value, dept_name, category, variant1, variant2, variant3, variant4, variant5) "
                + "VALUES ('Tea', '20', '0', 'Unit', '%', '0', 'GST', '0', '8904', 'Kitchen', 'Drinks', '', '', '', '', '')");
        app.execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value, itemtax, tax_value, barcode_value, dept_name, category, variant1, variant2, variant3, variant4, variant5) "
                + "VALUES ('Rice', '100', '0.3', 'Kg', '%', '0', 'GST', '0', '8903', 'Store', 'Grains', '', '', '', '', '')");
        // Row 1 of Stockcontrol set to On makes the screen refuse a sale that the stock cannot
        // cover.
        app.execSQL("UPDATE Stockcontrol SET stockcontroltype = 'On' WHERE _id = 1");
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Tea");
        // Tea has 0 in stock, so tapping it gives a toast and adds no line.
        assertEquals("Out of stock", ShadowToast.getTextOfLatestToast());
        assertEquals(null, one(sales(), "SELECT _id FROM Table1 WHERE itemname = 'Tea'"));
        tap(screen, "Coffee");
        assertEquals("1", one(sales(), "SELECT quantity FROM Table1 WHERE itemname = 'Coffee'"));
        // Rice has 0.3 kg, less than the 0.5 typed, so the sale is refused once the weight is
        // entered.
        tap(screen, "Rice");
        weigh("0.5");
        assertEquals("Out of stock", ShadowToast.getTextOfLatestToast());
        assertEquals(null, one(sales(), "SELECT _id FROM Table1 WHERE itemname = 'Rice'"));

        // With control Off, Tea sells and its stock goes below zero: 0 − 1 = −1.0.
        app.execSQL("UPDATE Stockcontrol SET stockcontroltype = 'Off' WHERE _id = 1");
        tap(start(), "Tea");
        assertEquals("1", one(sales(), "SELECT quantity FROM Table1 WHERE itemname = 'Tea'"));
        assertEquals("-1.0", one(appdata(), "SELECT stockquan FROM Items WHERE itemname = 'Tea'"));
    }

    @Test
    public void theScaleButtonFindsTheConfiguredScaleAndItsReadingIsAdded() {
        SQLiteDatabase app = appdata();
        app.execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value, itemtax, tax_value, barcode_value, dept_name, category, variant1, variant2, variant3, variant4, variant5) "
                + "VALUES ('Rice', '100', '50', 'Kg', '%', '0', 'GST', '0', '8903', 'Store', 'Grains', '', '', '', '', '')");
        app.execSQL("INSERT INTO Weighing_Scale_name (scale_name) VALUES ('Scale-7')");
        // switchOn makes a scale named Scale-7, the configured scale_name, reachable for the
        // screen to find.
        ScaleStandIn scale = ScaleStandIn.switchOn("Scale-7");
        try {
            BeveragesMenuFragment_Qsr screen = start();
            tap(screen, "Rice");
            Dialog weight = ShadowDialog.getLatestDialog();
            // Closing with no weight entered is refused with the toast Enter weight.
            weight.findViewById(R.id.close).performClick();
            assertEquals("Enter weight", ShadowToast.getTextOfLatestToast());
            weight.findViewById(R.id.weighing_scale_icon).performClick();
            // idleFor moves the main looper's clock on by 6 s so that delayed work started by the
            // scale icon can run; after that the status reads Connected.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals("Connected", one(appdata(), "SELECT Weighing_Scale_onoff FROM Weighing_Scale_status"));
            // A reading of 0.250 kg × 100 shows 25.0; closing stores quantity 0.25 and total
            // 25.00.
            scale.weigh("0.250");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals("0.250", ((EditText) weight.findViewById(R.id.displayweight)).getText().toString());
            assertEquals("25.0", ((TextView) weight.findViewById(R.id.price)).getText().toString());
            weight.findViewById(R.id.close).performClick();
            assertEquals("0.25", one(sales(), "SELECT quantity FROM Table1 WHERE itemname = 'Rice'"));
            assertEquals("25.00", one(sales(), "SELECT total FROM Table1 WHERE itemname = 'Rice'"));
        } finally {
            // switchOffAll runs in finally so that a failed check does not leave the scale on for
            // later tests.
            ScaleStandIn.switchOffAll();
        }
    }

    @Test
    public void anItemWithVariantsIsAddedOnceAVariantIsPicked() {
        SQLiteDatabase app = appdata();
        app.execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value, itemtax, tax_value, barcode_value, dept_name, category, variant1, variant_price1, variant2, variant_price2, variant3, variant4, variant5) "
                + "VALUES ('Juice', '30', '10', 'Unit', '%', '0', 'GST', '0', '8905', 'Kitchen', 'Drinks', 'Small', '30', 'Large', '50', '', '', '')");
        BeveragesMenuFragment_Qsr screen = start();
        // Juice has two variants, Small at 30 and Large at 50, so the tap opens variantDialog and
        // adds no line.
        tap(screen, "Juice");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, one(sales(), "SELECT _id FROM Table1 WHERE itemname = 'Juice'"));
        ListView variants = screen.variantDialog.findViewById(R.id.listView5);
        assertEquals(2, variants.getAdapter().getCount());
        // Row 1 is Large, so one unit is added at 50.00 and the dialog closes.
        variants.performItemClick(variants.getAdapter().getView(1, null, variants), 1, variants.getAdapter().getItemId(1));
        assertEquals("1", one(sales(), "SELECT quantity FROM Table1 WHERE itemname = 'Juice'"));
        assertEquals("50.00", one(sales(), "SELECT total FROM Table1 WHERE itemname = 'Juice'"));
        assertFalse(screen.variantDialog.isShowing());
    }

    // A variant line's name (Juice(Large)) is not in Items: its remove gives Juice its stock back, not the stock last read for another line.
    @Test
    public void removingAVariantLineAfterAnotherLineGivesTheVariantsItemItsStockBack() {
        SQLiteDatabase app = appdata();
        app.execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value, itemtax, tax_value, barcode_value, dept_name, category, variant1, variant_price1, variant2, variant_price2, variant3, variant4, variant5) "
                + "VALUES ('Juice', '30', '5', 'Unit', '%', '0', 'GST', '0', '8905', 'Kitchen', 'Drinks', 'Small', '30', 'Large', '50', '', '', '')");
        app.execSQL("UPDATE Stockcontrol SET stockcontroltype = 'On' WHERE _id = 1");
        BeveragesMenuFragment_Qsr screen = start();
        // Coffee's line is row 0 and the Juice(Large) line is row 1; removing row 0 first makes
        // Juice's line row 0 for the second removal. Adding Juice takes its stock from 5 to 4, and
        // removal must bring it back to 5.0.
        tap(screen, "Coffee");
        tap(screen, "Juice");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView variants = screen.variantDialog.findViewById(R.id.listView5);
        variants.performItemClick(variants.getAdapter().getView(1, null, variants), 1, variants.getAdapter().getItemId(1));
        TableLayout bill = screen.findViewById(R.id.qsr_bill_table);
        bill.getChildAt(0).performClick();
        screen.popupDialog.findViewById(R.id.quantityremove).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        bill.getChildAt(0).performClick();
        screen.popupDialog.findViewById(R.id.quantityremove).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5.0", one(appdata(), "SELECT stockquan FROM Items WHERE itemname = 'Juice'"));
    }

    @Test
    public void aNewCustomerTypedForTheOrderIsKeptWithItAndTheBillGetsItsCustomerRow() {
        BeveragesMenuFragment_Qsr screen = start();
        ((EditText) screen.findViewById(R.id.bill_customer_phone)).setText("222");
        ((EditText) screen.findViewById(R.id.bill_customer_name)).setText("Mala");
        tap(screen, "Coffee");

        // The phone and name typed before the tap are kept with the open order, so a fresh screen
        // shows Mala.
        BeveragesMenuFragment_Qsr again = start();
        assertEquals("Mala", ((EditText) again.findViewById(R.id.bill_customer_name)).getText().toString());
        // Settling writes a Customerdetails row for bill 1 with the name, phone 222, total 42.00
        // and credit 0.
        again.findViewById(R.id.tickdone).performClick();
        assertEquals("Mala 222 42.00 0", one(sales(), "SELECT name || ' ' || phoneno || ' ' || total_amount || ' ' || credit FROM Customerdetails WHERE billnumber = '1'"));
    }

    // A line's discount cleared in its pane and confirmed is taken off, in a unit and in a weighed line's pane.
    @Test
    public void aDiscountClearedInALinesPaneIsTakenOff() {
        insertRice();
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Coffee");
        tap(screen, "Rice");
        weigh("0.5");
        TableLayout bill = screen.findViewById(R.id.qsr_bill_table);
        // For each line, 10% is set in one pass through the pane and cleared in a second pass.
        // Both lines end with disc_thereornot set to no, and the total is back to 42 + 50 = 92.00.
        for (int line = 0; line < 2; line++) {
            for (String disc : new String[] {"10", ""}) {
                bill.getChildAt(line).performClick();
                ((EditText) screen.popupDialog.findViewById(R.id.disc_variable)).setText(disc);
                screen.popupDialog.findViewById(R.id.close).performClick();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals("no,no", one(sales(), "SELECT group_concat(disc_thereornot) FROM Table1"));
        assertEquals("92.00", ((TextView) screen.findViewById(R.id.qsr_total)).getText().toString());
    }

    // Saving a line's price dialog with the price field empty keeps the dialog open and the price.
    @Test
    public void savingAnEmptyPriceKeepsTheLinesPrice() {
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Coffee");
        ((TableLayout) screen.findViewById(R.id.qsr_bill_table)).getChildAt(0).performClick();
        screen.popupDialog.findViewById(R.id.item_dyn_price).performClick();
        Dialog priceDialog = ShadowDialog.getLatestDialog();
        ((EditText) priceDialog.findViewById(R.id.editText1_price)).setText("");
        priceDialog.findViewById(R.id.btnsave).performClick();
        // An empty price is refused, so the price dialog stays open; closing the pane then keeps
        // the price at 40.
        assertTrue(priceDialog.isShowing());
        screen.popupDialog.findViewById(R.id.close).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40", one(sales(), "SELECT price FROM Table1"));
    }

    // A weighed item picked from the search shows 0.00 while its weight field holds only a decimal point.
    @Test
    public void aWeighedSearchPickShowsZeroForALoneDecimalPoint() {
        insertRice();
        BeveragesMenuFragment_Qsr screen = start();
        search(screen, "2", "Ric");
        ListView results = screen.findViewById(R.id.listView);
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, results.getAdapter().getItemId(0));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.displayweight)).setText(".");
        // A lone "." counts as a weight of 0, so 0 × 100 is shown as 0.00.
        assertEquals("0.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.price)).getText().toString());
    }

    // A unit line's quantity holding only a decimal point shows a zero total, and minus then leaves it.
    @Test
    public void aLoneDecimalPointInALinesQuantityShowsZero() {
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Coffee");
        ((TableLayout) screen.findViewById(R.id.qsr_bill_table)).getChildAt(0).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.displayquantity)).setText(".");
        screen.popupDialog.findViewById(R.id.quantitydecrease).performClick();
        assertEquals("0", ((TextView) screen.popupDialog.findViewById(R.id.price)).getText().toString());
    }

    // A lone "." confirmed in a unit line's pane counts as 0 and takes the line off.
    @Test
    public void aLoneDecimalPointConfirmedInALinesPaneTakesItOff() {
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Coffee");
        ((TableLayout) screen.findViewById(R.id.qsr_bill_table)).getChildAt(0).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.displayquantity)).setText(".");
        screen.popupDialog.findViewById(R.id.close).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", one(sales(), "SELECT count(*) FROM Table1"));
    }

    // Saving a line's price dialog while the line's quantity holds only a decimal point keeps the dialog open.
    @Test
    public void savingAPriceWithALoneDecimalPointQuantityKeepsTheDialogOpen() {
        BeveragesMenuFragment_Qsr screen = start();
        tap(screen, "Coffee");
        ((TableLayout) screen.findViewById(R.id.qsr_bill_table)).getChildAt(0).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.displayquantity)).setText(".");
        screen.popupDialog.findViewById(R.id.item_dyn_price).performClick();
        Dialog priceDialog = ShadowDialog.getLatestDialog();
        ((EditText) priceDialog.findViewById(R.id.editText1_price)).setText("50");
        priceDialog.findViewById(R.id.btnsave).performClick();
        assertTrue(priceDialog.isShowing());
    }

    // On a device whose locale writes decimals with a comma, an added item, a quantity changed in
    // its line's pane and the settled bill are stored with a decimal point.
    @Test
    public void aBillMadeUnderACommaLocaleIsStoredWithDecimalPoints() {
        java.util.Locale before = java.util.Locale.getDefault();
        // GERMANY writes decimals with a comma. The earlier default locale is restored in finally,
        // so later tests do not run under this one.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            BeveragesMenuFragment_Qsr screen = start();
            tap(screen, "Coffee");
            assertEquals("40.00", one(sales(), "SELECT total FROM Table1 WHERE itemname = 'Coffee'"));
            ((TableLayout) screen.findViewById(R.id.qsr_bill_table)).getChildAt(0).performClick();
            screen.popupDialog.findViewById(R.id.quantityadd).performClick();
            screen.popupDialog.findViewById(R.id.close).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals("80.00", one(sales(), "SELECT total FROM Table1 WHERE itemname = 'Coffee'"));
            screen.findViewById(R.id.tickdone).performClick();
            // The settled total is 80 × 1.05 = 84.00, stored with a decimal point.
            assertEquals("84.00", one(sales(), "SELECT total FROM Billnumber"));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }
}
