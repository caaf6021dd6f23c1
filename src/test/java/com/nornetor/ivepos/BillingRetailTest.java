/*
 * Robolectric tests that drive the retail billing screen from end to end. Each test seeds
 * mydb_Appdata, starts the launcher (which must hand on to the Retail screen), then taps grid
 * items, scans barcodes, searches, edits bill lines in their pane or settles the bill. Results are
 * checked in mydb_Appdata, in mydb_Salesdata and in the on-screen grand total. The helpers share
 * the context and the two database handles, and app and sales are only assigned once start() has
 * run, so a test must start the screen before it queries them. Almost every UI action is followed
 * by idling the main looper, so that posted work has landed before the assertions read anything.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import it.sephiroth.android.library.widget.HListView;

@RunWith(RobolectricTestRunner.class)
public class BillingRetailTest {

    /**
     * Application context from Robolectric, used to open both databases and the shared
     * preferences.
     */
    Context context;
    /**
     * app holds the catalogue and settings tables (Items, Stockcontrol, LOGIN, Quickedit, asd1),
     * and sales holds the open bill in Table1 and settled bills in Billnumber, All_Sales and
     * Customerdetails. Both are null until start() assigns them.
     */
    SQLiteDatabase app, sales;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // start() asserts that the launcher's next activity is the Retail screen, and that depends
        // on this preference being Retail; commit() writes synchronously, so the value is stored
        // before any activity is built.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Retail").commit();
    }

    /** The launcher hands on to the Retail screen; the screen is built from the intent it gave. */
    BeveragesMenuFragment_Retail start() {
        // setup() takes the launcher through create, start and resume, so it has already asked for
        // its next activity when the shadow is read.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Fails fast if the launcher routes to any screen other than the Retail one, since nothing
        // after this point would then test retail billing.
        assertEquals(BeveragesMenuFragment_Retail.class.getName(), next.getComponent().getClassName());
        // The handles are opened after the launcher has run, so the tables it creates exist. Each
        // call to start() reassigns them to the same two files, so tests that restart the screen
        // keep seeing the bill and the stock so far.
        app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        sales = context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        // Building the screen from the launcher's own intent gives it the same extras that a real
        // hand-off would.
        return Robolectric.buildActivity(BeveragesMenuFragment_Retail.class, next).setup().get();
    }

    void item(String name, String price, String stock, String unitType, String barcode) {
        // Opens its own handle instead of using app, so it works inside startWith's Runnable
        // before start() has assigned app. The tests expect grid positions to follow insertion
        // order, for example the first item at 0 and the second at 1.
        SQLiteDatabase db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        ContentValues v = new ContentValues();
        v.put("itemname", name);
        v.put("price", price);
        v.put("stockquan", stock);
        v.put("unit_type", unitType);
        v.put("barcode_value", barcode);
        // A percent discount of 0 means the item carries no discount of its own, so every line
        // total below comes from price, quantity, tax and line discounts only.
        v.put("disc_type", "%");
        v.put("disc_value", "0");
        v.put("automaticstockresetvalue", "0");
        db.insert("Items", null, v);
    }

    /** Starts the screen with Items set up first (the launcher creates the tables). */
    BeveragesMenuFragment_Retail startWith(Runnable rows) {
        // This first launcher run is kept only for the schema it creates; the helpers' UPDATEs of
        // rows with _id 1 in Stockcontrol and Weighing_Scale_status rely on those rows already
        // being there.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Rows are written after the schema exists and before the screen is built, so the screen's
        // grid is filled from them.
        rows.run();
        // The launcher is built a second time here, and this run's intent is the one the screen is
        // started with.
        return start();
    }

    void tapItem(BeveragesMenuFragment_Retail screen, int position) {
        GridView grid = screen.findViewById(R.id.gridviewitems);
        // The item id comes from the grid's adapter, so the click listener receives the same id as
        // for a real tap; the null view is passed because the tests never read it.
        grid.performItemClick(null, position, grid.getAdapter().getItemId(position));
        // Drains work the tap posted to the main looper, so Table1, Items and the on-screen total
        // are updated before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String one(SQLiteDatabase db, String sql, String... args) {
        Cursor c = db.rawQuery(sql, args);
        // Returns the first column of the first row, or null when there is none, so a missing row
        // fails the assertEquals instead of throwing. getString turns a stored REAL into text such
        // as "2.0", which is why quantities are compared as "2.0" and not "2".
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    TableRow billRow(BeveragesMenuFragment_Retail screen, int i) {
        // Row i of the on-screen bill, in bill order. Callers pass indexes of rows that are
        // present, since getChildAt returns null past the end.
        return (TableRow) ((TableLayout) screen.findViewById(R.id.bill_table)).getChildAt(i);
    }

    // Opens the line's pane, types the discount and confirms it.
    void discountLine(BeveragesMenuFragment_Retail screen, int i, String discount) {
        // Tapping a bill row opens its edit pane and stores it in popupDialog, which the next
        // lines read straight after the click.
        billRow(screen, i).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.disc_variable)).setText(discount);
        // Close confirms the pane's values, and the idle lets the resulting database writes and
        // total refresh finish.
        screen.popupDialog.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapAddsUnitItemAndRaisesItsLine() {
        BeveragesMenuFragment_Retail screen = startWith(() -> item("Soap", "12.50", "10", "Unit", "111"));
        // Two taps on the same unit item raise one line instead of adding a second: 2 × 12.50 =
        // 25.00, stock 10 − 2 = 8, and the bill table still has a single row.
        tapItem(screen, 0);
        tapItem(screen, 0);
        assertEquals("2.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Soap'"));
        assertEquals("25.00", ((TextView) screen.findViewById(R.id.grand_total)).getText().toString());
        assertEquals("8.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Soap'"));
        assertEquals(1, ((TableLayout) screen.findViewById(R.id.bill_table)).getChildCount());
    }

    /**
     * Sets the stock-control switch for the whole catalogue; tests pass "On" or "Off" and call it
     * before the screen starts.
     */
    void stockControl(String type) {
        context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null)
                .execSQL("UPDATE Stockcontrol SET stockcontroltype = ? WHERE _id = 1", new Object[]{type});
    }

    @Test
    public void tapRefusesItemWithoutStockWhileStockControlIsOn() {
        // With stock 1 and stock control on, the first tap takes the last unit and the second must
        // be refused.
        BeveragesMenuFragment_Retail screen = startWith(() -> {
            item("Soap", "12.50", "1", "Unit", "111");
            stockControl("On");
        });
        tapItem(screen, 0);
        tapItem(screen, 0);
        // The refusal is shown only as a toast, and the line keeps its quantity of 1.0.
        assertEquals("Out of stock", ShadowToast.getTextOfLatestToast());
        assertEquals("1.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Soap'"));
    }

    @Test
    public void itemWithVariantsAddsThePickedVariant() {
        BeveragesMenuFragment_Retail screen = startWith(() -> {
            item("Shirt", "300", "10", "Unit", "77");
            // Two variants are set, M at 300 and XL at 350, so tapping the item opens the variant
            // picker instead of adding a line.
            context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null)
                    .execSQL("UPDATE Items SET variant1 = 'M', variant_price1 = '300', variant2 = 'XL', variant_price2 = '350'");
        });
        // Makes AsyncTasks run inline on the calling thread, so the variant list is already filled
        // when the dialog is read just after the tap.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        tapItem(screen, 0);
        android.widget.ListView variants = screen.variantDialog.findViewById(R.id.listView5);
        assertEquals(2, variants.getAdapter().getCount());
        // Position 1 is XL, so the line is named Shirt(XL) and priced 350.00. Stock is taken from
        // the base item Shirt, 10 − 1 = 9.0.
        variants.performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("350.00", one(sales, "SELECT price FROM Table1 WHERE itemname = 'Shirt(XL)'"));
        assertEquals("9.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Shirt'"));
    }

    void scaleStatus(String status) {
        SQLiteDatabase db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        db.execSQL("UPDATE Weighing_Scale_status SET Weighing_Scale_onoff = ? WHERE _id = 1", new Object[]{status});
        // Inserts the scale name with _id 1; each test calls this once, before the screen reads
        // the scale settings.
        db.execSQL("INSERT INTO Weighing_Scale_name (_id, scale_name) VALUES (1, 'Scale1')");
    }

    @Test
    public void pairedScaleFillsTheWeight() {
        BeveragesMenuFragment_Retail screen = startWith(() -> {
            item("Rice", "40", "100", "Kg", "222");
            scaleStatus("Connected");
        });
        // Switches on a ScaleStandIn under the same name Scale1 that scaleStatus stored, so the
        // screen finds a paired scale.
        com.nornetor.ivepos.scale.ScaleStandIn scale = com.nornetor.ivepos.scale.ScaleStandIn.switchOn("Scale1");
        try {
            tapItem(screen, 0);
            Dialog weight = ShadowDialog.getLatestDialog();
            EditText field = weight.findViewById(R.id.displayweight);
            // While a scale is connected, the weight field is disabled and can only be filled by
            // the scale.
            assertFalse(field.isEnabled());
            // The reading 1.250 shows in the field unchanged, while the quantity stored on close
            // is 1.25.
            scale.weigh("1.250");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("1.250", field.getText().toString());
            weight.findViewById(R.id.close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("1.25", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Rice'"));
        } finally {
            // Switching every scale off in finally keeps a paired scale from leaking into later
            // tests, even if an assertion above fails.
            com.nornetor.ivepos.scale.ScaleStandIn.switchOffAll();
        }
    }

    @Test
    public void barcodeScanAddsItemAndUnknownBarcodeAsksWhatToDo() {
        BeveragesMenuFragment_Retail screen = startWith(() -> item("Soap", "12.50", "10", "Unit", "8901"));
        EditText barcode = screen.findViewById(R.id.barcode_input);
        barcode.setText("8901");
        // An Enter key release on the barcode field starts the lookup, and idling lets the
        // resulting line be written.
        barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Soap'"));

        barcode.setText("5555");
        barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notFound = ShadowDialog.getLatestDialog();
        // An unknown code opens the not-found dialog showing the scanned value, and nothing is
        // added to the bill, so Table1 still holds only the Soap line.
        assertEquals("5555", ((TextView) notFound.findViewById(R.id.scaneed_value)).getText().toString());
        assertEquals("1", one(sales, "SELECT COUNT(*) FROM Table1"));
    }

    void scan(BeveragesMenuFragment_Retail screen, String code) {
        EditText barcode = screen.findViewById(R.id.barcode_input);
        barcode.setText(code);
        barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unknownBarcodeLinkedToAnItemThenScansIt() {
        // Soap starts with an empty barcode, so 4711 matches nothing and the not-found dialog
        // opens.
        BeveragesMenuFragment_Retail screen = startWith(() -> item("Soap", "12.50", "10", "Unit", ""));
        scan(screen, "4711");
        // Add to existing lists item names; picking position 0 (Soap, the only item) and OK writes
        // the scanned code into that item's barcode_value.
        screen.barcodeNotFoundDialog.findViewById(R.id.add_to_exist).performClick();
        android.widget.ListView names = ShadowDialog.getLatestDialog().findViewById(R.id.listView5);
        names.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("4711", one(app, "SELECT barcode_value FROM Items WHERE itemname = 'Soap'"));
        // The same code, scanned again, now finds Soap and bills it at quantity 1.0.
        scan(screen, "4711");
        assertEquals("1.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Soap'"));
    }

    @Test
    public void itemFromUnknownBarcodeNeedsPasswordAndIsSaved() {
        BeveragesMenuFragment_Retail screen = startWith(() -> {
            SQLiteDatabase db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            // Creating an item needs the password stored in LOGIN. The LoginUser row with another
            // username is there so the check can be seen to use LOGIN's password.
            db.execSQL("INSERT INTO LOGIN (username, PASSWORD) VALUES ('owner', 'secret')");
            db.execSQL("INSERT INTO LoginUser (username, password) VALUES ('cashier', 'x')");
            db.execSQL("INSERT INTO Taxes (taxname, value) VALUES ('GST', '5')");
            item("Soap", "12.50", "10", "Unit", "111");
        });
        scan(screen, "9002");
        screen.barcodeNotFoundDialog.findViewById(R.id.add_new_item).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.etPass)).setText("guess");
        // A wrong password only sets an error on the field and leaves the dialog in place, so the
        // same dialog is reused for the second try.
        password.findViewById(R.id.go).performClick();
        assertNotNull(((EditText) password.findViewById(R.id.etPass)).getError());
        ((EditText) password.findViewById(R.id.etPass)).setText("secret");
        password.findViewById(R.id.go).performClick();
        // After the right password, the new-item form opens with the scanned code already filled
        // in.
        assertEquals("9002", screen.itemBarcodeInput.getText().toString());
        screen.itemNameInput.setText("Soap");
        // Saving under an existing name is refused with an error on the name field and nothing is
        // written.
        screen.addItemDialog.findViewById(R.id.btnsave).performClick();
        assertEquals("Itemname already in use", screen.itemNameLayout.getError().toString());
        screen.itemNameInput.setText("Tea");
        screen.itemPriceInput.setText("30");
        screen.itemStockInput.setText("5");
        screen.taxView.setText("GST");
        // The second save stores Tea with the scanned barcode, price 30, stock 5 and tax GST,
        // which Taxes lists at 5.
        screen.addItemDialog.findViewById(R.id.btnsave).performClick();
        assertEquals("30", one(app, "SELECT price FROM Items WHERE barcode_value = '9002'"));
        assertEquals("Tea", one(app, "SELECT itemname FROM Items WHERE barcode_value = '9002'"));
        scan(screen, "9002");
        assertEquals("1.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Tea'"));
        // the tax picked for the new item is charged: 30 + 5 %
        assertEquals("31.50", ((TextView) screen.findViewById(R.id.grand_total)).getText().toString());
    }

    void search(BeveragesMenuFragment_Retail screen, String rows, String query) {
        // Scans a code that no seeded item carries, to get the not-found dialog and its
        // manual-search button.
        scan(screen, "0000");
        screen.barcodeNotFoundDialog.findViewById(R.id.search_manually).performClick();
        // The search reads Items_Virtual, which fills in the background; the loop idles, at most
        // 50 times, until it holds the expected number of rows. rows is compared as text with
        // COUNT(*), for example "2".
        for (int i = 0; i < 50 && !rows.equals(one(app, "SELECT COUNT(*) FROM Items_Virtual")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((androidx.appcompat.widget.SearchView) screen.findViewById(R.id.custombar_text)).setQuery(query, false);
    }

    /** An item added on the control panel's Products screen (opened from this screen's menu) is billed by tapping and from the search. */
    @Test
    public void anItemAddedOnTheProductsScreenIsBilledByTapAndSearch() {
        BeveragesMenuFragment_Retail screen = startWith(() -> {
            SQLiteDatabase db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            db.execSQL("INSERT INTO LOGIN (username, PASSWORD) VALUES ('owner', 'secret')");
            db.execSQL("INSERT INTO LoginUser (username, password) VALUES ('owner', 'secret')");
            item("Soap", "12.50", "10", "Unit", "111");
        });
        // Menu item 3 opens the control panel (MultiFragAdminActivity), as
        // menuOpensSettingsBackupAndControlPanel also checks.
        shadowOf(screen).clickMenuItem(3);
        MultiFragAdminActivity panel = Robolectric.buildActivity(MultiFragAdminActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The database button opens the Products screen, whose add-item form is filled with Oil at
        // 100 with stock 10 and saved.
        panel.findViewById(R.id.buttondatabase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        panel.findViewById(R.id.additem).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.itemname)).setText("Oil");
        ((EditText) form.findViewById(R.id.price)).setText("100");
        ((EditText) form.findViewById(R.id.stockquan)).setText("10");
        form.findViewById(R.id.save).performClick();

        // The screen is built again so that its grid includes Oil, which then sits at position 1
        // after Soap.
        screen = start();
        tapItem(screen, 1);
        // The search index now holds both items; picking Oil from it adds a second unit to the
        // line the tap made: 2 × 100 = 200.00.
        search(screen, "2", "Oil");
        android.widget.ListView results = screen.findViewById(R.id.listView);
        // A real cell view is passed because the result list's click handler may read it.
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Oil'"));
        assertEquals("200.00", ((TextView) screen.findViewById(R.id.grand_total)).getText().toString());
    }

    @Test
    public void anItemMadeFromABarcodeAfterASearchIsFoundByTheNextSearch() {
        BeveragesMenuFragment_Retail screen = startWith(() -> {
            context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null).execSQL("INSERT INTO LOGIN (username, PASSWORD) VALUES ('owner', 'secret')");
            item("Soap", "12.50", "10", "Unit", "111");
        });
        // The first search builds the index with Soap alone, before Tea exists.
        search(screen, "1", "Soap");
        scan(screen, "9002");
        screen.barcodeNotFoundDialog.findViewById(R.id.add_new_item).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etPass)).setText("secret");
        ShadowDialog.getLatestDialog().findViewById(R.id.go).performClick();
        screen.itemNameInput.setText("Tea");
        screen.itemPriceInput.setText("30");
        screen.addItemDialog.findViewById(R.id.btnsave).performClick();
        // Waiting for 2 index rows and finding exactly one match for Tea shows that the item made
        // in between reached the search index.
        search(screen, "2", "Tea");
        android.widget.ListView results = screen.findViewById(R.id.listView);
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Tea'"));
    }

    @Test
    public void searchFindsItemAndAddsIt() {
        BeveragesMenuFragment_Retail screen = startWith(() -> {
            item("Green tea", "30", "10", "Unit", "1");
            item("Soap", "12.50", "10", "Unit", "2");
        });
        scan(screen, "0000");
        screen.barcodeNotFoundDialog.findViewById(R.id.search_manually).performClick();
        // Waits while the index is still empty, since nothing in this test expects a fixed row
        // count.
        for (int i = 0; i < 50 && "0".equals(one(app, "SELECT COUNT(*) FROM Items_Virtual")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        androidx.appcompat.widget.SearchView search = screen.findViewById(R.id.custombar_text);
        // setQuery without submitting filters the list as typed; "Gree" matches only Green tea,
        // not Soap.
        search.setQuery("Gree", false);
        android.widget.ListView results = screen.findViewById(R.id.listView);
        assertEquals(1, results.getAdapter().getCount());
        View cell = results.getAdapter().getView(0, null, results);
        results.performItemClick(cell, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Green tea'"));
    }

    @Test
    public void removeLineFromPaneReturnsStock() {
        BeveragesMenuFragment_Retail screen = startWith(() -> item("Soap", "12.50", "10", "Unit", "111"));
        tapItem(screen, 0);
        billRow(screen, 0).performClick();
        // Remove deletes the whole line and returns its stock: 9 + 1 = 10.0, with the total back
        // to 0.00.
        screen.popupDialog.findViewById(R.id.quantityremove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", one(sales, "SELECT COUNT(*) FROM Table1"));
        assertEquals("10.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Soap'"));
        assertEquals("0.00", ((TextView) screen.findViewById(R.id.grand_total)).getText().toString());
    }

    @Test
    public void paneSavesNewQuantityAndLineDiscount() {
        BeveragesMenuFragment_Retail screen = startWith(() -> item("Soap", "10", "10", "Unit", "111"));
        tapItem(screen, 0);
        billRow(screen, 0).performClick();
        // Plus raises the quantity to 2 and the discount is set to 10 %; on close the line becomes
        // 2 × 10 − 10 % = 18.00 and stock 10 − 2 = 8.0.
        screen.popupDialog.findViewById(R.id.quantityadd).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.disc_variable)).setText("10");
        screen.popupDialog.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Soap'"));
        assertEquals("10", one(sales, "SELECT disc_value FROM Table1 WHERE itemname = 'Soap'"));
        assertEquals("8.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Soap'"));
        assertEquals("18.00", ((TextView) screen.findViewById(R.id.grand_total)).getText().toString());
    }

    @Test
    public void tapAfterALineDiscountAddsANewLineAndKeepsTheDiscountOnItsOwn() {
        BeveragesMenuFragment_Retail screen = startWith(() -> item("Soap", "10", "10", "Unit", "111"));
        tapItem(screen, 0);
        // Soap's first line gets 10 % off, 1.00 on a price of 10.
        discountLine(screen, 0, "10");
        // Tapping after the discount adds a second line without it instead of raising the
        // discounted one; the bill is 9 + 10 = 19.00.
        tapItem(screen, 0);
        assertEquals("1.0 yes 1.00,1.0 no 0", one(sales, "SELECT group_concat(quantity || ' ' || disc_thereornot || ' ' || disc_indiv_total) FROM Table1"));
        assertEquals("19.00", ((TextView) screen.findViewById(R.id.grand_total)).getText().toString());
    }

    @Test
    public void paneRefusesDiscountAboveHundredPercent() {
        BeveragesMenuFragment_Retail screen = startWith(() -> item("Soap", "10", "10", "Unit", "111"));
        tapItem(screen, 0);
        billRow(screen, 0).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.disc_variable)).setText("150");
        // 150 % is refused with a toast and the stored disc_value stays 0.
        screen.popupDialog.findViewById(R.id.close).performClick();
        assertEquals("Enter lesser value", ShadowToast.getTextOfLatestToast());
        assertEquals("0", one(sales, "SELECT disc_value FROM Table1 WHERE itemname = 'Soap'"));
    }

    @Test
    public void priceOverrideGoesIntoTheLine() {
        BeveragesMenuFragment_Retail screen = startWith(() -> item("Soap", "10", "10", "Unit", "111"));
        tapItem(screen, 0);
        billRow(screen, 0).performClick();
        Dialog pane = screen.popupDialog;
        // The price button in the pane opens its own price dialog over the pane.
        pane.findViewById(R.id.item_dyn_price).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.editText1_price)).setText("8");
        price.findViewById(R.id.btnsave).performClick();
        // The pane's price shows the overridden unit price times the quantity: 8 × 1 = 8.00, then
        // 8 × 2 = 16.00 after plus.
        assertEquals("8.00", ((TextView) pane.findViewById(R.id.price)).getText().toString());
        pane.findViewById(R.id.quantityadd).performClick();
        assertEquals("16.00", ((TextView) pane.findViewById(R.id.price)).getText().toString());
        pane.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The line stores the unit price as typed, "8", not the pane's total.
        assertEquals("8", one(sales, "SELECT price FROM Table1 WHERE itemname = 'Soap'"));
    }

    @Test
    public void quickEditDialogChangesAndDeletesLine() {
        BeveragesMenuFragment_Retail screen = startWith(() -> {
            item("Soap", "10", "10", "Unit", "111");
            context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null)
                    .execSQL("INSERT OR REPLACE INTO Quickedit (_id, quickedittype) VALUES (1, 'On')");
        });
        tapItem(screen, 0);
        billRow(screen, 0).performClick();
        screen.popupDialog.findViewById(R.id.quantityadd).performClick();
        assertEquals("20.00", ((TextView) screen.popupDialog.findViewById(R.id.price)).getText().toString());
        // The quick edit dialog writes on close without a looper idle: quantity 2.0 and stock 8.0
        // are read straight away.
        screen.popupDialog.findViewById(R.id.close).performClick();
        assertEquals("2.0", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Soap'"));
        assertEquals("8.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Soap'"));

        billRow(screen, 0).performClick();
        // Remove from the quick edit dialog deletes the line and returns both units, giving stock
        // 10.0.
        screen.popupDialog.findViewById(R.id.quantityremove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", one(sales, "SELECT COUNT(*) FROM Table1"));
        assertEquals("10.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Soap'"));
    }

    BeveragesMenuFragment_Retail weighedRiceOnBill(String stockControl) {
        BeveragesMenuFragment_Retail screen = startWith(() -> {
            item("Rice", "40", "100", "Kg", "222");
            // With the scale not connected, the weight is entered by hand instead of read from a
            // scale.
            scaleStatus("Not Connected");
            context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null)
                    .execSQL("UPDATE Stockcontrol SET stockcontroltype = ? WHERE _id = 1", new Object[]{stockControl});
        });
        tapItem(screen, 0);
        // BillingQsrTest.weigh enters 2.5 into the open weight dialog; the assertions check it was
        // billed as 2.5 kg.
        BillingQsrTest.weigh("2.5");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.5", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Rice'"));
        // 2.5 kg at 40 gives 100.00, and stock goes from 100 to 97.5.
        assertEquals("100.00", ((TextView) screen.findViewById(R.id.grand_total)).getText().toString());
        assertEquals("97.5", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Rice'"));
        // Returns the screen with the Rice line as row 0, for tests that go on to edit it.
        return screen;
    }

    @Test
    public void weighedLineQuantityChecksStockWhenStockControlIsOn() {
        BeveragesMenuFragment_Retail screen = weighedRiceOnBill("On");
        billRow(screen, 0).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.displayquantity)).setText("500");
        screen.popupDialog.findViewById(R.id.close).performClick();
        assertEquals("Out of stock", ShadowToast.getTextOfLatestToast());
        assertEquals("2.5", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Rice'"));

        ((EditText) screen.popupDialog.findViewById(R.id.displayquantity)).setText("4");
        screen.popupDialog.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Rice'"));
        assertEquals("96.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Rice'"));
    }

    @Test
    public void withoutStockControlLinesAreRemovedWithTheirStock() {
        BeveragesMenuFragment_Retail screen = weighedRiceOnBill("Off");
        billRow(screen, 0).performClick();
        screen.popupDialog.findViewById(R.id.quantityremove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", one(sales, "SELECT COUNT(*) FROM Table1"));
        // Removing the weighed line puts its whole 2.5 kg back, so stock is 100.0 again.
        assertEquals("100.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Rice'"));

        // Soap is added after the screen has started; the scan still finds it, and it becomes row
        // 0 now that Rice has gone.
        item("Soap", "10", "10", "Unit", "111");
        scan(screen, "111");
        billRow(screen, 0).performClick();
        screen.popupDialog.findViewById(R.id.quantityremove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", one(sales, "SELECT COUNT(*) FROM Table1"));
        assertEquals("10.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Soap'"));
    }

    // A weighed line set to 0 in its pane leaves the bill and gives its stock back.
    @Test
    public void aWeighedLineSetToZeroLeavesTheBillAndReturnsItsStock() {
        BeveragesMenuFragment_Retail screen = weighedRiceOnBill("Off");
        billRow(screen, 0).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.displayquantity)).setText("0");
        // A quantity of 0 confirmed in the pane deletes the line like Remove, putting 2.5 kg back
        // to give 100.0.
        screen.popupDialog.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", one(sales, "SELECT COUNT(*) FROM Table1"));
        assertEquals("100.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Rice'"));
    }

    // A discount typed in a weighed line's pane is saved on that line and counts in the total.
    @Test
    public void aDiscountInAWeighedLinesPaneIsSavedOnTheLine() {
        BeveragesMenuFragment_Retail screen = weighedRiceOnBill("Off");
        discountLine(screen, 0, "10");
        // 10 % off the 100.00 weighed line is stored as its newtotal and the grand total follows:
        // 90.00.
        assertEquals("90.00", one(sales, "SELECT newtotal FROM Table1 WHERE disc_thereornot = 'yes'"));
        assertEquals("90.00", ((TextView) screen.findViewById(R.id.grand_total)).getText().toString());
    }

    @Test
    public void removeAfterAWeighedLinesPaneDeletesTheLineAndReturnsItsStock() {
        BeveragesMenuFragment_Retail screen = weighedRiceOnBill("On");
        item("Soap", "10", "10", "Unit", "111");
        scan(screen, "111");
        billRow(screen, 0).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.displayquantity)).setText("3");
        screen.popupDialog.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is the Soap line, scanned in after Rice.
        billRow(screen, 1).performClick();
        screen.popupDialog.findViewById(R.id.quantityremove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rice", one(sales, "SELECT group_concat(itemname) FROM Table1"));
        assertEquals("10.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Soap'"));
        // Only Rice remains, at 3 × 40 = 120.00, and Soap's stock is back to 10.0.
        assertEquals("120.00", ((TextView) screen.findViewById(R.id.grand_total)).getText().toString());
    }

    @Test
    public void clearBillEmptiesTheTable() {
        BeveragesMenuFragment_Retail screen = startWith(() -> item("Soap", "10", "10", "Unit", "111"));
        tapItem(screen, 0);
        // Runs AsyncTasks inline, so the work started by the clear confirmation is done when the
        // test checks.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        screen.findViewById(R.id.clear_bill).performClick();
        // Clearing asks for confirmation first; only OK empties Table1 and the on-screen bill.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", one(sales, "SELECT COUNT(*) FROM Table1"));
        assertEquals(0, ((TableLayout) screen.findViewById(R.id.bill_table)).getChildCount());
    }

    // Clearing a bill whose second item was deleted from the products meanwhile returns only the first item's stock.
    @Test
    public void clearBillWithADeletedItemLeavesTheOtherItemsStockRight() {
        BeveragesMenuFragment_Retail screen = startWith(() -> {
            item("Soap", "10", "10", "Unit", "111");
            item("Comb", "5", "5", "Unit", "222");
        });
        tapItem(screen, 0);
        // Two taps on Comb put two of its units on the bill before the item is deleted from Items.
        tapItem(screen, 1);
        tapItem(screen, 1);
        app.delete("Items", "itemname = ?", new String[]{"Comb"});
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        screen.findViewById(R.id.clear_bill).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Soap's single unit comes back, 9 + 1 = 10.0, even though the Comb line no longer has an
        // item to return its units to.
        assertEquals("10.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Soap'"));
    }

    @Test
    public void renameTableNeedsPasswordOfOwner() throws Exception {
        BeveragesMenuFragment_Retail screen = startWith(() -> {
            SQLiteDatabase db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            // Table 1 in asd1 starts with an empty name.
            db.execSQL("INSERT INTO asd1 (_id, pName, pDate) VALUES (1, '', '1')");
            db.execSQL("INSERT INTO LOGIN (USERNAME, PASSWORD) VALUES ('owner', 'secret')");
            db.execSQL("INSERT INTO LoginUser (username, password) VALUES ('cashier', 'x')");
        });
        HListView tables = screen.findViewById(R.id.tablegridview);
        // The HListView keeps its long-click listener in a private field of AdapterView, so it is
        // read by reflection and called directly for position 0 with id 1, as a long press on the
        // first table would do.
        java.lang.reflect.Field f = it.sephiroth.android.library.widget.AdapterView.class.getDeclaredField("itemLongClickListener");
        f.setAccessible(true);
        ((it.sephiroth.android.library.widget.AdapterView.OnItemLongClickListener) f.get(tables)).onItemLongClick(tables, null, 0, 1);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.etPass)).setText("wrong");
        password.findViewById(R.id.go).performClick();
        // A wrong password only marks the field with an error.
        assertNotNull(((EditText) password.findViewById(R.id.etPass)).getError());
        ((EditText) password.findViewById(R.id.etPass)).setText("secret");
        password.findViewById(R.id.go).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.etName)).setText("Counter 1");
        screen.popupDialog.findViewById(R.id.enter).performClick();
        assertEquals("Counter 1", one(app, "SELECT pName FROM asd1 WHERE _id = 1"));
    }

    @Test
    public void settleSavesBillIntoSalesTablesAndClearsIt() {
        BeveragesMenuFragment_Retail screen = startWith(() -> {
            item("Soap", "12.50", "10", "Unit", "111");
            item("Oil", "100", "10", "Unit", "222");
            context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null)
                    .execSQL("UPDATE Items SET itemtax = 'GST', tax_value = '5' WHERE itemname = 'Oil'");
        });
        tapItem(screen, 0);
        tapItem(screen, 0);
        tapItem(screen, 1);
        screen.findViewById(R.id.pay).performClick();
        // Soap 2 × 12.50 = 25.00 plus Oil 100 with 5 % GST, 105.00, gives a bill total of 130.00
        // with tax 5.00.
        assertEquals("130.00", one(sales, "SELECT total FROM Billnumber WHERE billnumber = '1'"));
        assertEquals("5.00", one(sales, "SELECT taxtotal FROM Billnumber WHERE billnumber = '1'"));
        assertEquals("Cash", one(sales, "SELECT paymentmethod FROM Billnumber WHERE billnumber = '1'"));
        // There is one All_Sales row per line, not per unit: two rows, with Soap at quantity 2.0.
        assertEquals("2", one(sales, "SELECT COUNT(*) FROM All_Sales WHERE bill_no = '1'"));
        assertEquals("2.0", one(sales, "SELECT quantity FROM All_Sales WHERE bill_no = '1' AND itemname = 'Soap'"));
        // Paying empties the open bill, so the next tap starts bill 2.
        assertEquals("0", one(sales, "SELECT COUNT(*) FROM Table1"));

        tapItem(screen, 1);
        // The card button settles the same way but records Card as the payment method.
        screen.findViewById(R.id.tickdonecard).performClick();
        assertEquals("Card", one(sales, "SELECT paymentmethod FROM Billnumber WHERE billnumber = '2'"));
    }

    @Test
    public void secondTaxCountsInTheTotalAndIsSavedWithTheBill() {
        BeveragesMenuFragment_Retail screen = startWith(() -> {
            item("Rice bag", "126", "10", "Unit", "333");
            context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null).execSQL(
                    "UPDATE Items SET itemtax = 'CGST', tax_value = '2.5', itemtax2 = 'SGST', tax_value2 = '2.5'");
        });
        tapItem(screen, 0);
        // 2 × 126 = 252; each 2.5 % tax is 6.30, so the total is 264.60.
        tapItem(screen, 0);
        // 252 + 2.5 % CGST (6.30) + 2.5 % SGST (6.30)
        assertEquals("264.60", ((TextView) screen.findViewById(R.id.grand_total)).getText().toString());
        screen.findViewById(R.id.pay).performClick();
        // taxtotal adds both taxes, 6.30 + 6.30 = 12.60, and All_Sales keeps the second tax's name
        // and rate beside the first.
        assertEquals("264.60 12.60", one(sales, "SELECT total || ' ' || taxtotal FROM Billnumber WHERE billnumber = '1'"));
        assertEquals("SGST 2.5", one(sales, "SELECT taxname2 || ' ' || tax2 FROM All_Sales WHERE bill_no = '1'"));
    }

    @Test
    public void settleOfEmptyBillSavesNothing() {
        BeveragesMenuFragment_Retail screen = startWith(() -> { });
        // Paying with no lines only shows a toast and writes no Billnumber row.
        screen.findViewById(R.id.pay).performClick();
        assertEquals("No items", ShadowToast.getTextOfLatestToast());
        assertEquals("0", one(sales, "SELECT COUNT(*) FROM Billnumber"));
    }

    @Test
    public void menuOpensSettingsBackupAndControlPanel() {
        BeveragesMenuFragment_Retail screen = startWith(() -> { });
        String[] expected = {"MultiFragPreferenceActivity", "MultiFragBackupActivity", "MultiFragAdminActivity"};
        // Menu ids 1, 2 and 3 map in order to settings, backup and the control panel; expected is
        // indexed from 0, hence id − 1.
        for (int id = 1; id <= 3; id++) {
            assertTrue(shadowOf(screen).clickMenuItem(id));
            assertEquals("com.nornetor.ivepos." + expected[id - 1], shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theBillsCustomerGoesWithAClearedBillAndIsWrittenForAPaidOne() {
        BeveragesMenuFragment_Retail screen = startWith(() -> item("Soap", "12.50", "10", "Unit", "111"));
        EditText phone = screen.findViewById(R.id.bill_customer_phone);
        // The customer fields are filled before the tap, so they belong to the bill that is then
        // cleared.
        phone.setText("333");
        ((EditText) screen.findViewById(R.id.bill_customer_name)).setText("Anu");
        tapItem(screen, 0);
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        screen.findViewById(R.id.clear_bill).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the bill also empties the customer phone.
        assertEquals("", phone.getText().toString());

        phone.setText("333");
        ((EditText) screen.findViewById(R.id.bill_customer_name)).setText("Anu");
        tapItem(screen, 0);
        screen.findViewById(R.id.pay).performClick();
        // On a paid bill the customer is written with bill 1's total, 12.50, and no credit.
        assertEquals("Anu 333 12.50 0", one(sales, "SELECT name || ' ' || phoneno || ' ' || total_amount || ' ' || credit FROM Customerdetails WHERE billnumber = '1'"));
    }

    // A line's discount cleared in its pane and confirmed is taken off, in a weighed and in a unit line's pane.
    @Test
    public void aDiscountClearedInALinesPaneIsTakenOff() {
        BeveragesMenuFragment_Retail screen = weighedRiceOnBill("Off");
        item("Soap", "10", "10", "Unit", "111");
        scan(screen, "111");
        for (int line = 0; line < 2; line++) {
            // Each line gets 10 % off and then an empty discount; the empty one must remove the
            // discount, not be ignored.
            for (String disc : new String[] {"10", ""}) {
                billRow(screen, line).performClick();
                ((EditText) screen.popupDialog.findViewById(R.id.disc_variable)).setText(disc);
                screen.popupDialog.findViewById(R.id.close).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals("no,no", one(sales, "SELECT group_concat(disc_thereornot) FROM Table1"));
        // With both discounts gone, the total is 2.5 × 40 + 10 = 110.00.
        assertEquals("110.00", ((TextView) screen.findViewById(R.id.grand_total)).getText().toString());
    }

    // Saving a line's price dialog with the price field empty keeps the dialog open and the price.
    @Test
    public void savingAnEmptyPriceKeepsTheLinesPrice() {
        BeveragesMenuFragment_Retail screen = startWith(() -> item("Soap", "10", "10", "Unit", "111"));
        tapItem(screen, 0);
        billRow(screen, 0).performClick();
        screen.popupDialog.findViewById(R.id.item_dyn_price).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.editText1_price)).setText("");
        price.findViewById(R.id.btnsave).performClick();
        // An empty price is refused by keeping the price dialog open; the pane is still there to
        // close.
        assertTrue(price.isShowing());
        screen.popupDialog.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The line keeps its price of 10.00.
        assertEquals("10.00", one(sales, "SELECT price FROM Table1 WHERE itemname = 'Soap'"));
    }

    // A weighed item picked from the search shows 0.00 while its weight field holds only a decimal point.
    @Test
    public void aWeighedSearchPickShowsZeroForALoneDecimalPoint() {
        BeveragesMenuFragment_Retail screen = startWith(() -> {
            item("Rice", "40", "100", "Kg", "222");
            scaleStatus("Not Connected");
        });
        search(screen, "1", "Ric");
        android.widget.ListView results = screen.findViewById(R.id.listView);
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.displayweight)).setText(".");
        assertEquals("0.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.price)).getText().toString());
    }

    // A unit line's quantity holding only a decimal point shows a zero total, and plus then counts from 0.
    @Test
    public void aLoneDecimalPointInALinesQuantityCountsAsZero() {
        BeveragesMenuFragment_Retail screen = startWith(() -> item("Soap", "10", "10", "Unit", "111"));
        tapItem(screen, 0);
        billRow(screen, 0).performClick();
        EditText quantity = screen.popupDialog.findViewById(R.id.displayquantity);
        quantity.setText(".");
        TextView total = screen.popupDialog.findViewById(R.id.price);
        // The pane shows "0" here, without two decimals.
        assertEquals("0", total.getText().toString());
        screen.popupDialog.findViewById(R.id.quantityadd).performClick();
        // Plus counts up from 0 to 1.0, and the total becomes 1 × 10 = 10.00.
        assertEquals("1.0 10.00", quantity.getText() + " " + total.getText());
    }

    // A lone "." confirmed in a weighed or a unit line's pane counts as 0 and takes the line off;
    // minus below 0 leaves a weighed line's price as it was.
    @Test
    public void aLoneDecimalPointConfirmedInALinesPaneTakesItOff() {
        BeveragesMenuFragment_Retail screen = weighedRiceOnBill("On");
        item("Soap", "10", "10", "Unit", "111");
        scan(screen, "111");
        billRow(screen, 0).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.displayquantity)).setText("0.5");
        screen.popupDialog.findViewById(R.id.quantitydecrease).performClick();
        assertEquals("20.00", ((TextView) screen.popupDialog.findViewById(R.id.price)).getText().toString());
        // Lines are handled from the last row back to row 0, so deleting one row never shifts the
        // index of a row still to be handled.
        for (int line = 1; line >= 0; line--) {
            billRow(screen, line).performClick();
            ((EditText) screen.popupDialog.findViewById(R.id.displayquantity)).setText(".");
            screen.popupDialog.findViewById(R.id.close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("0", one(sales, "SELECT count(*) FROM Table1"));
        // Both lines are gone, and each item's full stock is back: Rice 100.0 and Soap 10.0.
        assertEquals("100.0 10.0", one(app, "SELECT group_concat(stockquan, ' ') FROM Items"));
    }

    // Saving a line's price dialog while the line's quantity holds only a decimal point keeps the dialog open.
    @Test
    public void savingAPriceWithALoneDecimalPointQuantityKeepsTheDialogOpen() {
        BeveragesMenuFragment_Retail screen = startWith(() -> item("Soap", "10", "10", "Unit", "111"));
        tapItem(screen, 0);
        billRow(screen, 0).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.displayquantity)).setText(".");
        screen.popupDialog.findViewById(R.id.item_dyn_price).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.editText1_price)).setText("50");
        // With a quantity of only "." the price cannot be applied, so the price dialog stays open.
        price.findViewById(R.id.btnsave).performClick();
        assertTrue(price.isShowing());
    }

    // A quantity trimmed to two decimals in the quick edit dialog shows the total of the trimmed quantity.
    @Test
    public void quickEditTotalUsesTheTrimmedQuantity() {
        BeveragesMenuFragment_Retail screen = startWith(() -> {
            item("Soap", "10", "10", "Unit", "111");
            context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null)
                    .execSQL("INSERT OR REPLACE INTO Quickedit (_id, quickedittype) VALUES (1, 'On')");
        });
        tapItem(screen, 0);
        billRow(screen, 0).performClick();
        ((EditText) screen.popupDialog.findViewById(R.id.displayquantity)).setText("2.555");
        assertEquals("25.50", ((TextView) screen.popupDialog.findViewById(R.id.price)).getText().toString());
    }

    // Plus in a weighed line's pane prices that line, not another line of the same item at another price,
    // and after a price set in its price dialog (an empty one is refused) at that price.
    @Test
    public void plusInAWeighedLinesPaneUsesThatLinesPrice() {
        BeveragesMenuFragment_Retail screen = weighedRiceOnBill("On");
        // The discount makes the next Rice weighing a new line instead of adding to this one.
        discountLine(screen, 0, "10");
        // The item price is raised to 50 and the screen restarted so the next line is taken at 50
        // while the first line keeps 40.
        app.execSQL("UPDATE Items SET price = '50' WHERE itemname = 'Rice'");
        screen = start();
        tapItem(screen, 0);
        BillingQsrTest.weigh("1");
        shadowOf(Looper.getMainLooper()).idle();
        billRow(screen, 0).performClick();
        // Plus on row 0 takes it from 2.5 to 3.5 kg priced at that line's 40: 140.00, not 3.5 × 50
        // = 175.00.
        screen.popupDialog.findViewById(R.id.quantityadd).performClick();
        assertEquals("140.00", ((TextView) screen.popupDialog.findViewById(R.id.price)).getText().toString());
        screen.popupDialog.findViewById(R.id.item_dyn_price).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        // The empty price is refused and the dialog stays, so the same dialog then takes 30.
        for (String typed : new String[] {"", "30"}) {
            ((EditText) price.findViewById(R.id.editText1_price)).setText(typed);
            price.findViewById(R.id.btnsave).performClick();
        }
        screen.popupDialog.findViewById(R.id.quantityadd).performClick();
        // Plus again gives 4.5 kg at the new price of 30: 135.00.
        assertEquals("135.00", ((TextView) screen.popupDialog.findViewById(R.id.price)).getText().toString());
    }

    // A line's quantity lowered to more than the stock left is saved, and the difference goes back to stock.
    @Test
    public void loweringALinesQuantityBelowWhatItWasIsNotRefusedForStock() {
        BeveragesMenuFragment_Retail screen = startWith(() -> {
            item("Soap", "10", "10", "Unit", "111");
            stockControl("On");
        });
        tapItem(screen, 0);
        // Stock 10 with one unit billed: 8 takes 7 more, leaving 2. Then 3 is more than the 2 left
        // but lower than before, so it is saved and 5 go back, giving 7.0.
        for (String quantity : new String[] {"8", "3"}) {
            billRow(screen, 0).performClick();
            ((EditText) screen.popupDialog.findViewById(R.id.displayquantity)).setText(quantity);
            screen.popupDialog.findViewById(R.id.close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("3", one(sales, "SELECT quantity FROM Table1 WHERE itemname = 'Soap'"));
        assertEquals("7.0", one(app, "SELECT stockquan FROM Items WHERE itemname = 'Soap'"));
    }

    // On a device whose locale writes decimals with a comma, a line's quantity and discount set in its pane are stored and totalled.
    @Test
    public void aLineDiscountUnderACommaLocaleIsStoredWithADecimalPoint() {
        java.util.Locale before = java.util.Locale.getDefault();
        // Locale.GERMANY writes decimals with a comma; the old default is restored in finally so
        // later tests keep it.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            BeveragesMenuFragment_Retail screen = startWith(() -> item("Soap", "10", "10", "Unit", "111"));
            tapItem(screen, 0);
            billRow(screen, 0).performClick();
            screen.popupDialog.findViewById(R.id.quantityadd).performClick();
            ((EditText) screen.popupDialog.findViewById(R.id.disc_variable)).setText("10");
            screen.popupDialog.findViewById(R.id.close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // 10 % of 2 × 10 is stored as 2.00 with a point, and the total is 20 − 2 = 18.00.
            assertEquals("2.00", one(sales, "SELECT disc_indiv_total FROM Table1 WHERE itemname = 'Soap'"));
            assertEquals("18.00", ((TextView) screen.findViewById(R.id.grand_total)).getText().toString());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    // Remove in the pane of the second of two weighed lines of one item takes off that line, not the first.
    @Test
    public void removeTakesOffTheWeighedLineWhosePaneIsOpen() {
        BeveragesMenuFragment_Retail screen = weighedRiceOnBill("Off");
        discountLine(screen, 0, "10");
        // With row 0 discounted, this tap and 1 kg weighing add a second Rice line as row 1.
        tapItem(screen, 0);
        BillingQsrTest.weigh("1");
        shadowOf(Looper.getMainLooper()).idle();
        billRow(screen, 1).performClick();
        screen.popupDialog.findViewById(R.id.quantityremove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first line, 2.5 kg, remains after removing row 1.
        assertEquals("2.5", one(sales, "SELECT group_concat(quantity) FROM Table1"));
    }

    // Of two unit lines of one item at their own prices (10 and 12), the first one's pane shows and keeps its own price,
    // and plus and minus in its quick edit dialog price it at its own price.
    @Test
    public void aUnitLinesPaneTakesThatLinesOwnPrice() {
        BeveragesMenuFragment_Retail screen = startWith(() -> item("Soap", "10", "10", "Unit", "111"));
        tapItem(screen, 0);
        // The discount makes the next Soap tap start a new line.
        discountLine(screen, 0, "10");
        app.execSQL("UPDATE Items SET price = '12' WHERE itemname = 'Soap'");
        // Soap now costs 12; restarting the screen lets the new tap create a second line at 12.
        screen = start();
        tapItem(screen, 0);
        billRow(screen, 0).performClick();
        // Row 0's pane shows 1 × 10 = 10.00, its own price, and closing it leaves the stored
        // prices 10.00 and 12.00 as they were.
        assertEquals("10.00", ((TextView) screen.popupDialog.findViewById(R.id.price)).getText().toString());
        screen.popupDialog.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10.00,12.00", one(sales, "SELECT group_concat(price) FROM Table1"));
        app.execSQL("INSERT OR REPLACE INTO Quickedit (_id, quickedittype) VALUES (1, 'On')");
        // Restarted with quick edit on; the bill is rebuilt from Table1, with row 0 still the line
        // at 10.
        screen = start();
        billRow(screen, 0).performClick();
        screen.popupDialog.findViewById(R.id.quantityadd).performClick();
        // Plus prices the line at its own 10, giving 20.00, and minus brings it back to 10.00,
        // never using the item's current 12.
        assertEquals("20.00", ((TextView) screen.popupDialog.findViewById(R.id.price)).getText().toString());
        screen.popupDialog.findViewById(R.id.quantitydecrease).performClick();
        assertEquals("10.00", ((TextView) screen.popupDialog.findViewById(R.id.price)).getText().toString());
    }
}
