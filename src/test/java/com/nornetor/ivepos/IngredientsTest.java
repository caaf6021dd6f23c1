/*
 * Robolectric tests that drive the ingredient, indent and vendor-payment screens through their
 * real views, then check the results in the app's SQLite database. Before each test, setUp builds
 * a fresh schema and seeds a master login, an admin password, a country and the Dine account
 * selection; each test then adds its own rows through the shared db handle. Small helpers click
 * views and drain the main looper, host fragments in a bare FragmentActivity, read single values
 * with one, and take the next started activity, so tests can follow navigation from screen to
 * screen. Dialogs are found with ShadowDialog.getLatestDialog, so each lookup must come right
 * after the click that opened that dialog.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IngredientsTest {
    /**
     * Handle to the same database file the screens use, opened in setUp; tests seed rows and check
     * results through it directly.
     */
    SQLiteDatabase db;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Screens read account_selection from the shared preferences, so it is set before any
        // activity is built; commit writes synchronously, so the value is in place at once.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Dine").commit();
        // Builds the tables the screens expect; every later insert and query depends on this
        // having run first.
        DatabaseSchema.create(context);
        // Opens the database name the schema was created in, so rows written here and rows the
        // screens read share one file.
        db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // master/mpass is the master login; tests that copy it into LoginUser make the master the
        // current user.
        db.execSQL("INSERT INTO LOGIN (username, PASSWORD) VALUES ('master', 'mpass')");
        // admin/apass is the password that the ingredient password gate accepts.
        db.execSQL("INSERT INTO LAdmin (username, password) VALUES ('admin', 'apass')");
        // A country row is present for screens that read one; with India set, the indent bill is
        // expected to show the rupee sign.
        db.execSQL("INSERT INTO Country_Selection (country) VALUES ('India')");
    }

    /**
     * Runs a query with bound args and returns the first column of the first row as a string, or
     * null when no row matches, so COUNT queries come back as text such as "0". The cursor is
     * closed before returning, so repeated calls do not leave cursors open.
     */
    String one(String sql, String... args) {
        Cursor c = db.rawQuery(sql, args);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    /**
     * Clicks the view by id, then drains the main looper so that handlers, dialogs and fragment
     * transactions posted by the click run before the test asserts.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets text in an EditText found under root. Root may be an activity decor view or a dialog
     * window, because dialog views are not in the activity's tree. It does not idle the looper.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Puts a fragment into a fresh FragmentActivity using the admin layout, whose container view
     * receives it. commitNow runs the transaction synchronously, so the fragment's views, and any
     * navigation it does on start-up, exist when this returns.
     */
    FragmentActivity host(Fragment screen) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.setContentView(R.layout.activity_admin_multi_frag);
        a.getSupportFragmentManager().beginTransaction().add(R.id.container, screen).commitNow();
        return a;
    }

    /**
     * Takes the next intent the activity started from the shadow's queue and returns its target
     * class name, or null when nothing was started; each call consumes one intent.
     */
    static String nextStarted(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    // ---- the side menus' Ingredients entry is an edition gate ----

    @Test
    public void sideMenuIngredientsShowsProNoticeOnly() {
        // Making master the logged-in user lets the admin screen open as master.
        db.execSQL("INSERT INTO LoginUser (username, password) VALUES ('master', 'mpass')");
        MultiFragAdminActivity admin = Robolectric.buildActivity(MultiFragAdminActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        click(admin, R.id.buttoningredients);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The title is read from the appcompat alertTitle view because AlertDialog offers no
        // getter for its title.
        assertEquals("Pro feature", ((TextView) notice.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The menu entry only shows the notice; no ingredient screen is started.
        assertNull(nextStarted(admin));
    }

    // ---- I14: the ways in to Add_manage_ingredient_Activity ----

    @Test
    public void ingredientFragmentPasswordGate() {
        // IngredientFragment is the password gate: its button checks etPass against the admin
        // password seeded in setUp.
        FragmentActivity a = host(new IngredientFragment());
        EditText pass = (EditText) a.findViewById(R.id.etPass);
        pass.setText("wrong");
        click(a, R.id.btngoadmin);
        // A wrong password sets an inline error on the field and starts nothing.
        assertEquals("Incorrect password", String.valueOf(pass.getError()));
        assertNull(nextStarted(a));

        pass.setText("apass");
        click(a, R.id.btngoadmin);
        // The seeded admin password opens the ingredient screen.
        assertEquals(Add_manage_ingredient_Activity.class.getName(), nextStarted(a));
        // A successful login also sets the Status of row 1 in Menulogin_checking to yes.
        assertEquals("yes", one("SELECT Status FROM Menulogin_checking WHERE _id = 1"));
    }

    @Test
    public void ingredientMenuFragmentOpensScreenOrGateByPrivilege() {
        // With master as the current user, the menu fragment forwards straight to the screen
        // during start-up, so the intent is already queued when host returns.
        db.execSQL("INSERT INTO LoginUser (username, password) VALUES ('master', 'mpass')");
        FragmentActivity master = host(new IngredientMenuFragment());
        assertEquals(Add_manage_ingredient_Activity.class.getName(), nextStarted(master));

        db.execSQL("DELETE FROM LoginUser");
        db.execSQL("INSERT INTO LoginUser (username, password) VALUES ('clerk', 'c')");
        // A clerk whose ingredients privilege is no must not go straight through.
        db.execSQL("INSERT INTO User_privilege (username, ingredients) VALUES ('clerk', 'no')");
        FragmentActivity clerk = host(new IngredientMenuFragment());
        ShadowLooper.idleMainLooper();
        assertNull(nextStarted(clerk));
        // The check accepts IngredientFragment either as the container's current fragment or
        // anywhere in the manager's fragment list.
        assertTrue(clerk.getSupportFragmentManager().findFragmentById(R.id.container) instanceof IngredientFragment
                || clerk.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof IngredientFragment));

        // Switching the privilege to yes lets the same clerk through without the password gate.
        db.execSQL("UPDATE User_privilege SET ingredients = 'yes' WHERE username = 'clerk'");
        FragmentActivity allowed = host(new IngredientMenuFragment());
        assertEquals(Add_manage_ingredient_Activity.class.getName(), nextStarted(allowed));
    }

    // ---- I14: add and manage ingredients ----

    @Test
    public void addEditLinkAndDeleteIngredient() {
        // Coffee exists in Items so that linking to it succeeds, while linking to Tea fails.
        db.execSQL("INSERT INTO Items (itemname, price) VALUES ('Coffee', '40')");
        Add_manage_ingredient_Activity a = Robolectric.buildActivity(Add_manage_ingredient_Activity.class).setup().get();
        // Saving with all fields empty inserts nothing.
        click(a, R.id.save_ingredient);
        assertEquals("0", one("SELECT COUNT(*) FROM Ingredients"));

        type(a.getWindow().getDecorView(), R.id.ingredient_name, "Milk");
        type(a.getWindow().getDecorView(), R.id.unit, "l");
        type(a.getWindow().getDecorView(), R.id.current_stock, "10");
        click(a, R.id.save_ingredient);
        // Values are stored as text, so the stock reads back as the string 10.
        assertEquals("10", one("SELECT current_stock FROM Ingredients WHERE ingredient_name = 'Milk'"));
        // The ingredient list refreshes after a save and now shows Milk.
        assertEquals(1, ((ListView) a.findViewById(R.id.listView1)).getAdapter().getCount());

        type(a.getWindow().getDecorView(), R.id.itemname, "Tea");
        click(a, R.id.link_item);
        // An item name not found in Items is refused with an error on the field.
        assertEquals("No such item", String.valueOf(((EditText) a.findViewById(R.id.itemname)).getError()));
        type(a.getWindow().getDecorView(), R.id.itemname, "Coffee");
        type(a.getWindow().getDecorView(), R.id.quantity, "0.2");
        click(a, R.id.link_item);
        // The link stores a per-item quantity in Ingredient_items_list, keyed by ingredient and
        // item name.
        assertEquals("0.2", one("SELECT quantity FROM Ingredient_items_list WHERE ingredient_name = 'Milk' AND itemname = 'Coffee'"));
        // the billing screens read the stock from the link row's fifth column
        Cursor link = db.rawQuery("SELECT * FROM Ingredient_items_list", null);
        link.moveToFirst();
        // Here that column still holds the stock of 10 saved above.
        assertEquals("10", link.getString(4));
        link.close();

        // Saving the same name again with stock 12 updates the existing ingredient instead of
        // adding a second row, and pushes the new stock into its link rows too.
        type(a.getWindow().getDecorView(), R.id.current_stock, "12");
        click(a, R.id.save_ingredient);
        assertEquals("1", one("SELECT COUNT(*) FROM Ingredients"));
        assertEquals("12", one("SELECT currnet_stock FROM Ingredient_items_list WHERE ingredient_name = 'Milk'"));

        // Deleting the ingredient removes its link rows as well as the ingredient row.
        click(a, R.id.delete_ingredient);
        assertEquals("0", one("SELECT COUNT(*) FROM Ingredients"));
        assertEquals("0", one("SELECT COUNT(*) FROM Ingredient_items_list"));
    }

    // ---- I11: make an ingredient indent and save it ----

    @Test
    public void makeIndentAndSave() {
        // Two ingredients start with add_qty 0; only Milk is given a quantity, so Sugar shows that
        // ingredients left out of the indent are not touched.
        db.execSQL("INSERT INTO Ingredients (ingredient_name, current_stock, unit, add_qty, indiv_price_temp) VALUES ('Milk', '10', 'l', '0', '0')");
        db.execSQL("INSERT INTO Ingredients (ingredient_name, current_stock, unit, add_qty, indiv_price_temp) VALUES ('Sugar', '5', 'kg', '0', '0')");
        // One vendor for the bill dialog's picker.
        db.execSQL("INSERT INTO Vendor_details_micro (vendor_name, vendor_phoneno, vendor_email, vendor_address, vendor_gst) VALUES ('Dairy', '999', 'd@x', 'Road 1', 'G1')");

        Micro_inventory_indent indent = Robolectric.buildActivity(Micro_inventory_indent.class).setup().get();
        // Proceeding before any quantity is entered starts nothing.
        click(indent, R.id.proceed);
        assertNull(nextStarted(indent));

        ListView list = (ListView) indent.findViewById(R.id.listView1);
        // Tapping the first row opens a dialog for Milk's quantity and unit price.
        shadowOf(list).performItemClick(0);
        Dialog qty = ShadowDialog.getLatestDialog();
        type(qty.getWindow().getDecorView(), R.id.add_qty, "4");
        type(qty.getWindow().getDecorView(), R.id.indiv_price_edit, "25");
        qty.findViewById(R.id.ok).performClick();
        // OK writes the quantity into Milk's add_qty, which the processing screen totals next.
        assertEquals("4", one("SELECT add_qty FROM Ingredients WHERE ingredient_name = 'Milk'"));
        click(indent, R.id.proceed);
        Intent next = shadowOf(indent).getNextStartedActivity();
        assertEquals(Micro_Inventory_Indent_Processing.class.getName(), next.getComponent().getClassName());

        // The processing screen is built from the intent the indent screen started, so it sees any
        // extras passed on.
        Micro_Inventory_Indent_Processing processing = Robolectric.buildActivity(Micro_Inventory_Indent_Processing.class, next).setup().get();
        // The bill amount is quantity times unit price, 4 × 25 = 100.0; only Milk has a quantity,
        // so the item count is 1.
        assertEquals("100.0", processing.billAmountText.getText().toString());
        assertEquals("1", processing.itemCountText.getText().toString());
        ((EditText) processing.findViewById(R.id.tax_percent)).setText("10");
        ((EditText) processing.findViewById(R.id.disc_percent)).setText("5");
        // The total updates as the percentages are typed, with no click: 100 + 10% tax − 5%
        // discount = 100 + 10 − 5 = 105.0.
        assertEquals("105.0", processing.billTotalText.getText().toString());
        click(processing, R.id.save);
        Dialog bill = ShadowDialog.getLatestDialog();
        // With India as the country, the bill shows the rupee sign.
        assertEquals("\u20B9", ((TextView) bill.findViewById(R.id.inn)).getText().toString());
        assertEquals("105.0", ((TextView) bill.findViewById(R.id.bill_totoal_amount)).getText().toString());
        // The tax amount shown is 10% of 100, which is 10.0.
        assertEquals("10.0", ((TextView) bill.findViewById(R.id.dialog_amount_tax)).getText().toString());

        // OK with no vendor saves nothing
        bill.findViewById(R.id.okedit).performClick();
        assertEquals("0", one("SELECT COUNT(*) FROM Ingredient_sold_details"));

        // Tapping the vendor name opens a picker that lists vendors as name - phone.
        bill.findViewById(R.id.vend_name).performClick();
        Dialog vendors = ShadowDialog.getLatestDialog();
        ListView vendorList = (ListView) vendors.findViewById(R.id.listView5);
        assertEquals("Dairy - 999", vendorList.getAdapter().getItem(0));
        shadowOf(vendorList).performItemClick(0);
        // Picking a row fills in both the vendor name and the phone on the bill.
        assertEquals("Dairy", ((TextView) bill.findViewById(R.id.vend_name)).getText().toString());
        assertEquals("999", ((TextView) bill.findViewById(R.id.vend_phoneno)).getText().toString());
        type(bill.getWindow().getDecorView(), R.id.invoice_no, "INV7");
        type(bill.getWindow().getDecorView(), R.id.pay_amount, "40");
        // With a vendor chosen, OK saves the indent.
        bill.findViewById(R.id.okedit).performClick();
        ShadowLooper.idleMainLooper();

        Cursor sold = db.rawQuery("SELECT vendor_name, invoice, total_bill_amount, pay, pending, total_pay, datetimee_new_from FROM Ingredient_sold_details", null);
        assertEquals(1, sold.getCount());
        sold.moveToFirst();
        assertEquals("Dairy", sold.getString(0));
        assertEquals("INV7", sold.getString(1));
        assertEquals("105.0", sold.getString(2));
        assertEquals("40", sold.getString(3));
        // Pending is the total minus the payment, 105 − 40 = 65.0; total_pay starts equal to this
        // first payment.
        assertEquals("65.0", sold.getString(4));
        assertEquals("40", sold.getString(5));
        // The start timestamp is stored as twelve characters, the same width as the seeded history
        // values that the filters compare.
        assertEquals(12, sold.getString(6).length());
        sold.close();
        // A single item row records Milk's quantity of 4 and its line total of 100.0.
        assertEquals("Milk", one("SELECT itemname FROM Ingredient_sold_item_details WHERE qty_add = '4' AND total = '100.0'"));
        assertEquals("1", one("SELECT COUNT(*) FROM Ingredient_sold_item_details"));
        // Saving adds the indent quantity to the stock, 10 + 4 = 14, stored with two decimals as
        // 14.00, and resets add_qty to 0.
        assertEquals("14.00", one("SELECT current_stock FROM Ingredients WHERE ingredient_name = 'Milk'"));
        assertEquals("0", one("SELECT add_qty FROM Ingredients WHERE ingredient_name = 'Milk'"));
        // Sugar had no quantity, so its stock is unchanged.
        assertEquals("5", one("SELECT current_stock FROM Ingredients WHERE ingredient_name = 'Sugar'"));

        // A confirmation dialog follows the save; its OK returns to the indent screen with the hii
        // extra set to 2.
        Dialog saved = ShadowDialog.getLatestDialog();
        saved.findViewById(R.id.ok).performClick();
        Intent back = shadowOf(processing).getNextStartedActivity();
        assertEquals(Micro_inventory_indent.class.getName(), back.getComponent().getClassName());
        assertEquals("2", back.getStringExtra("hii"));
    }

    @Test
    public void addVendorFromIndentBillRefusesMissingAndRepeatedPhone() {
        // Milk already has a quantity and a price, so the processing screen opens with a bill even
        // without an intent from the indent screen.
        db.execSQL("INSERT INTO Ingredients (ingredient_name, current_stock, unit, add_qty, indiv_price_temp) VALUES ('Milk', '10', 'l', '2', '30')");
        // Dairy's phone 999 is the one a new vendor must not reuse.
        db.execSQL("INSERT INTO Vendor_details_micro (vendor_name, vendor_phoneno) VALUES ('Dairy', '999')");
        Micro_Inventory_Indent_Processing processing = Robolectric.buildActivity(Micro_Inventory_Indent_Processing.class).setup().get();
        click(processing, R.id.save);
        Dialog bill = ShadowDialog.getLatestDialog();
        bill.findViewById(R.id.vendor_add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        type(add.getWindow().getDecorView(), R.id.nameedit, "Farm");
        add.findViewById(R.id.okedit).performClick();
        // A missing phone sets an error on the phone TextInputLayout, and the dialog stays open.
        assertNotNull(((com.google.android.material.textfield.TextInputLayout) add.findViewById(R.id.phonenoedit_layout)).getError());
        type(add.getWindow().getDecorView(), R.id.phonenoedit, "999");
        add.findViewById(R.id.okedit).performClick();
        // A phone already in Vendor_details_micro is refused with this message.
        assertEquals("Phone no. already entered", String.valueOf(((com.google.android.material.textfield.TextInputLayout) add.findViewById(R.id.phonenoedit_layout)).getError()));
        type(add.getWindow().getDecorView(), R.id.phonenoedit, "888");
        add.findViewById(R.id.okedit).performClick();
        // A new phone is saved with the typed name, and the dialog closes.
        assertEquals("Farm", one("SELECT vendor_name FROM Vendor_details_micro WHERE vendor_phoneno = '888'"));
        assertTrue(!add.isShowing());
    }

    // ---- I12: ingredient indent history, filters, pay and edit ----

    void seedIndents() {
        // Dairy's INV1 totals 100.0, with 40 paid and 60.0 pending; Farm's INV2 totals 50.0 and is
        // fully paid, with 0.0 pending. Only INV1 has an item row (Milk, 4 × 25), and only Dairy
        // is entered as a vendor. datetimee_new_from holds yyyyMMdd followed by HHmm, and
        // datetimee_new_due holds yyyyMMdd, the text forms that the filters compare.
        db.execSQL("INSERT INTO Ingredient_sold_details (vendor_name, vendor_phoneno, invoice, billamount, tax_percent, tax_amount, disc_percent, disc_amount, total_bill_amount, from_time, from_date, due_date, datetimee_new_from, datetimee_new_due, pay, pending, total_pay) VALUES ('Dairy', '999', 'INV1', '100.0', '0', '0', '0', '0', '100.0', '10:00 AM', '01 Dec 2026', '10 Dec 2026', '202612011000', '20261210', '40', '60.0', '40')");
        db.execSQL("INSERT INTO Ingredient_sold_details (vendor_name, vendor_phoneno, invoice, billamount, tax_percent, tax_amount, disc_percent, disc_amount, total_bill_amount, from_time, from_date, due_date, datetimee_new_from, datetimee_new_due, pay, pending, total_pay) VALUES ('Farm', '888', 'INV2', '50.0', '0', '0', '0', '0', '50.0', '11:00 AM', '02 Dec 2026', '05 Dec 2026', '202612021100', '20261205', '50', '0.0', '50')");
        db.execSQL("INSERT INTO Ingredient_sold_item_details (vendor_name, vendor_phoneno, itemname, qty_add, individual_price, total, unit, invoice, from_date, from_time, due_date, datetimee_new_from, datetimee_new_due) VALUES ('Dairy', '999', 'Milk', '4', '25', '100.0', 'l', 'INV1', '01 Dec 2026', '10:00 AM', '10 Dec 2026', '202612011000', '20261210')");
        db.execSQL("INSERT INTO Vendor_details_micro (vendor_name, vendor_phoneno) VALUES ('Dairy', '999')");
    }

    /**
     * Opens the history screen the way a user does, through the indent screen's history button,
     * and builds it from the started intent.
     */
    Micro_Inventory_Indent_History openHistory() {
        Micro_inventory_indent indent = Robolectric.buildActivity(Micro_inventory_indent.class).setup().get();
        click(indent, R.id.history);
        Intent next = shadowOf(indent).getNextStartedActivity();
        assertEquals(Micro_Inventory_Indent_History.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Micro_Inventory_Indent_History.class, next).setup().get();
    }

    /**
     * Counts the rows in the screen's listView1 adapter; called after each filter change.
     */
    static int rows(Activity a) {
        return ((ListView) a.findViewById(R.id.listView1)).getAdapter().getCount();
    }

    /**
     * Opens the filter dialog, checks one radio option and applies it; the dialog must close once
     * the filter is applied.
     */
    void applyFilter(Micro_Inventory_Indent_History history, int radio) {
        click(history, R.id.filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) filter.findViewById(radio)).setChecked(true);
        filter.findViewById(R.id.quantityapply_filter).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!filter.isShowing());
    }

    @Test
    public void historyFiltersPendingPaidAndAll() {
        seedIndents();
        Micro_Inventory_Indent_History history = openHistory();
        // With no filter chosen, both seeded indents are listed.
        assertEquals(2, rows(history));

        applyFilter(history, R.id.pending_list);
        // Pending keeps only indents that still owe money, here Dairy's INV1 with 60.0.
        assertEquals(1, rows(history));
        Cursor first = (Cursor) ((ListView) history.findViewById(R.id.listView1)).getAdapter().getItem(0);
        assertEquals("Dairy", first.getString(first.getColumnIndex("vendor_name")));
        // The vendor count follows the filtered list.
        assertEquals("1", ((TextView) history.findViewById(R.id.no_of_vendors)).getText().toString());

        applyFilter(history, R.id.paid_list);
        // Paid keeps only the fully paid Farm indent.
        assertEquals(1, rows(history));
        first = (Cursor) ((ListView) history.findViewById(R.id.listView1)).getAdapter().getItem(0);
        assertEquals("Farm", first.getString(first.getColumnIndex("vendor_name")));

        applyFilter(history, R.id.all_time);
        assertEquals(2, rows(history));
        // All time lists both indents and totals their bills, 100.0 + 50.0 = 150.0.
        assertEquals("150.0", ((TextView) history.findViewById(R.id.total_his_filter)).getText().toString());
    }

    @Test
    public void historyRowShowsDetailsAndTakesPayment() {
        seedIndents();
        Micro_Inventory_Indent_History history = openHistory();
        // Tapping Dairy's row opens a details dialog with its pending amount and its item rows.
        shadowOf((ListView) history.findViewById(R.id.listView1)).performItemClick(0);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("60.0", ((TextView) details.findViewById(R.id.pending_amount)).getText().toString());
        assertEquals(1, ((ListView) details.findViewById(R.id.listView1)).getAdapter().getCount());

        details.findViewById(R.id.quantitypay).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        EditText amount = (EditText) pay.findViewById(R.id.pay_amount);
        amount.setText("70");
        pay.findViewById(R.id.okedit_pay).performClick();
        // 70 is more than the 60.0 pending, so it is refused and no row is added.
        assertEquals("Enter less than pending amount", String.valueOf(amount.getError()));
        assertEquals("2", one("SELECT COUNT(*) FROM Ingredient_sold_details"));

        amount.setText("20");
        pay.findViewById(R.id.okedit_pay).performClick();
        ShadowLooper.idleMainLooper();
        // A payment adds a new header row for the same invoice instead of editing the old one, so
        // Dairy now has two rows. The newest holds pay 20, pending 60 − 20 = 40.0 and total paid
        // 40 + 20 = 60.0.
        Cursor last = db.rawQuery("SELECT pay, pending, total_pay, invoice FROM Ingredient_sold_details WHERE vendor_name = 'Dairy' ORDER BY _id DESC", null);
        assertEquals(2, last.getCount());
        last.moveToFirst();
        assertEquals("20", last.getString(0));
        assertEquals("40.0", last.getString(1));
        assertEquals("60.0", last.getString(2));
        assertEquals("INV1", last.getString(3));
        last.close();
    }

    @Test
    public void historyPaymentUnderCustomAndOverdueFiltersKeepsTheirFigures() {
        seedIndents();
        // INV1 becomes overdue: its due day is long past while it still owes 60.0.
        db.execSQL("UPDATE Ingredient_sold_details SET datetimee_new_due = '20000101' WHERE invoice = 'INV1'");
        // INV2 now owes 50.0 but falls due far ahead, so only INV1 is overdue.
        db.execSQL("UPDATE Ingredient_sold_details SET pending = '50.0', datetimee_new_due = '29991231' WHERE invoice = 'INV2'");
        Micro_Inventory_Indent_History history = openHistory();
        // Both the custom range and the overdue mode are tried with the same range fields filled
        // in; the range covers INV1's start time but not INV2's, so each mode selects only INV1.
        for (int choice : new int[]{R.id.custom_time, R.id.other_dues}) {
            click(history, R.id.filter);
            Dialog filter = ShadowDialog.getLatestDialog();
            ((TextView) filter.findViewById(R.id.editText1)).setText("2026 12 01");
            ((TextView) filter.findViewById(R.id.editText_from_day_hide)).setText("0900");
            ((TextView) filter.findViewById(R.id.editText2)).setText("2026 12 01");
            ((TextView) filter.findViewById(R.id.editText_to_day_hide)).setText("1100");
            ((android.widget.RadioButton) filter.findViewById(choice)).setChecked(true);
            filter.findViewById(R.id.quantityapply_filter).performClick();
            assertEquals(1, rows(history));
            shadowOf((ListView) history.findViewById(R.id.listView1)).performItemClick(0);
            ShadowDialog.getLatestDialog().findViewById(R.id.quantitypay).performClick();
            Dialog pay = ShadowDialog.getLatestDialog();
            ((EditText) pay.findViewById(R.id.pay_amount)).setText("10");
            pay.findViewById(R.id.okedit_pay).performClick();
            // After paying 10, the list is refreshed under the same mode.
            ShadowLooper.idleMainLooper();
            assertEquals("1", ((TextView) history.findViewById(R.id.no_of_vendors)).getText().toString());
            // The figures stay at one vendor and 100.0, so the added payment row for INV1 is not
            // counted as a second bill.
            assertEquals("100.0", ((TextView) history.findViewById(R.id.total_his_filter)).getText().toString());
        }
    }

    @Test
    public void historyEditChangesInvoiceOfTheIndent() {
        seedIndents();
        Micro_Inventory_Indent_History history = openHistory();
        shadowOf((ListView) history.findViewById(R.id.listView1)).performItemClick(0);
        Dialog details = ShadowDialog.getLatestDialog();
        // The edit action in the details dialog opens a form for the indent's vendor and invoice.
        details.findViewById(R.id.edit_vendor_details).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit form starts out filled with the indent's vendor.
        assertEquals("Dairy", ((TextView) edit.findViewById(R.id.vend_name)).getText().toString());
        type(edit.getWindow().getDecorView(), R.id.invoice_no, "INV9");
        edit.findViewById(R.id.okedit).performClick();
        ShadowLooper.idleMainLooper();
        // The new invoice number replaces INV1 on both the header row and the item row of that
        // indent.
        assertEquals("INV9", one("SELECT invoice FROM Ingredient_sold_details WHERE vendor_name = 'Dairy'"));
        assertEquals("INV9", one("SELECT invoice FROM Ingredient_sold_item_details WHERE itemname = 'Milk'"));
        // Farm's indent keeps its own invoice.
        assertEquals("INV2", one("SELECT invoice FROM Ingredient_sold_details WHERE vendor_name = 'Farm'"));
        // After saving, the history screen restarts itself to show the change.
        assertEquals(Micro_Inventory_Indent_History.class.getName(), nextStarted(history));
    }

    // ---- I14: ingredient-wise history ----

    @Test
    public void ingredientWiseHistoryByRange() {
        seedIndents();
        // today is the yyyyMMdd text of the current day, so the Sugar row falls in the screen's
        // default range while the seeded Milk row does not.
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        db.execSQL("INSERT INTO Ingredient_sold_item_details (vendor_name, itemname, qty_add, individual_price, total, unit, from_date, datetimee_new_from) VALUES ('Farm', 'Sugar', '2', '10', '20.0', 'kg', 'today', '" + today + "0900')");
        Micro_inventory_indent indent = Robolectric.buildActivity(Micro_inventory_indent.class).setup().get();
        click(indent, R.id.ingredient_history);
        Intent next = shadowOf(indent).getNextStartedActivity();
        assertEquals(Micro_Inventory_Indent_Ingredients_History.class.getName(), next.getComponent().getClassName());
        Micro_Inventory_Indent_Ingredients_History history = Robolectric.buildActivity(Micro_Inventory_Indent_Ingredients_History.class, next).setup().get();
        // The default view shows only the current day's item rows, here Sugar.
        assertEquals(1, rows(history));
        Cursor first = (Cursor) ((ListView) history.findViewById(R.id.listView1)).getAdapter().getItem(0);
        assertEquals("Sugar", first.getString(first.getColumnIndex("itemname")));

        click(history, R.id.filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) filter.findViewById(R.id.all_time)).setChecked(true);
        filter.findViewById(R.id.quantityapply_filter).performClick();
        // All time shows both item rows.
        assertEquals(2, rows(history));

        click(history, R.id.filter);
        filter = ShadowDialog.getLatestDialog();
        // Reopening the filter shows the last applied choice still checked.
        assertTrue(((android.widget.RadioButton) filter.findViewById(R.id.all_time)).isChecked());
        ((android.widget.RadioButton) filter.findViewById(R.id.custom_time)).setChecked(true);
        ((TextView) filter.findViewById(R.id.editText1)).setText("2026 12 01");
        ((TextView) filter.findViewById(R.id.editText_from_day_hide)).setText("0900");
        ((TextView) filter.findViewById(R.id.editText2)).setText("2026 12 01");
        ((TextView) filter.findViewById(R.id.editText_to_day_hide)).setText("1100");
        // A custom range on the seeded day, from 0900 to 1100, selects only the Milk row.
        filter.findViewById(R.id.quantityapply_filter).performClick();
        assertEquals(1, rows(history));
        first = (Cursor) ((ListView) history.findViewById(R.id.listView1)).getAdapter().getItem(0);
        assertEquals("Milk", first.getString(first.getColumnIndex("itemname")));
    }

    // ---- I13: ingredient vendor history ----

    @Test
    public void vendorHistoryShowsOneVendorsIndentsByFilter() {
        seedIndents();
        // Farm is added as a vendor, so the picker lists two.
        db.execSQL("INSERT INTO Vendor_details_micro (vendor_name, vendor_phoneno) VALUES ('Farm', '888')");
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        // INV3 is a paid Dairy indent, started and due today at 00:01, which lets the time-of-day
        // and dues filters tell it apart from INV1.
        db.execSQL("INSERT INTO Ingredient_sold_details (vendor_name, vendor_phoneno, invoice, total_bill_amount, from_date, from_time, datetimee_new_from, datetimee_new_due, pay, pending, total_pay) VALUES ('Dairy', '999', 'INV3', '30.0', 'today', '00:01 AM', '" + today + "0001', '" + today + "', '30', '0.0', '30')");
        Micro_inventory_indent indent = Robolectric.buildActivity(Micro_inventory_indent.class).setup().get();
        click(indent, R.id.vendors);
        Dialog vendors = ShadowDialog.getLatestDialog();
        ListView list = (ListView) vendors.findViewById(R.id.listView5);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(indent).getNextStartedActivity();
        assertEquals(Micro_Inventory_Indent_Vendor_History.class.getName(), next.getComponent().getClassName());
        // Picking the first vendor passes Dairy's phone to the vendor history screen.
        assertEquals("999", next.getStringExtra("vendor_phoneno"));

        Micro_Inventory_Indent_Vendor_History history = Robolectric.buildActivity(Micro_Inventory_Indent_Vendor_History.class, next).setup().get();
        assertEquals(2, rows(history));
        // The totals cover Dairy's two indents only: bills 100 + 30 = 130.0, paid 40 + 30 = 70.0,
        // pending 60 + 0 = 60.0.
        assertEquals("130.0", ((TextView) history.findViewById(R.id.total_his_filter)).getText().toString());
        assertEquals("70.0", ((TextView) history.findViewById(R.id.paid_his_filter)).getText().toString());
        assertEquals("60.0", ((TextView) history.findViewById(R.id.pending_his_filter)).getText().toString());

        click(history, R.id.filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        // All time is checked by default.
        assertTrue(((android.widget.RadioButton) filter.findViewById(R.id.all_time)).isChecked());
        ((android.widget.RadioButton) filter.findViewById(R.id.pending_list)).setChecked(true);
        filter.findViewById(R.id.quantityapply_filter).performClick();
        assertEquals(1, rows(history));
        Cursor first = (Cursor) ((ListView) history.findViewById(R.id.listView1)).getAdapter().getItem(0);
        assertEquals("INV1", first.getString(first.getColumnIndex("invoice")));
        // The pending choice is stored as filterType 4.
        assertEquals("4", history.filterType);

        click(history, R.id.filter);
        filter = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) filter.findViewById(R.id.working_hours)).setChecked(true);
        filter.findViewById(R.id.quantityapply_filter).performClick();
        // Working hours lists only INV3, the indent started today.
        assertEquals(1, rows(history));
        first = (Cursor) ((ListView) history.findViewById(R.id.listView1)).getAdapter().getItem(0);
        assertEquals("INV3", first.getString(first.getColumnIndex("invoice")));

        click(history, R.id.filter);
        filter = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) filter.findViewById(R.id.other_dues)).setChecked(true);
        filter.findViewById(R.id.quantityapply_filter).performClick();
        // Other dues lists only INV1, the indent still owing money; the paid INV3 is left out.
        assertEquals(1, rows(history));
        first = (Cursor) ((ListView) history.findViewById(R.id.listView1)).getAdapter().getItem(0);
        assertEquals("INV1", first.getString(first.getColumnIndex("invoice")));
    }

    @Test
    public void vendorHistoryRowTakesPaymentAndEdit() {
        seedIndents();
        // The vendor history screen is opened directly with the vendor name and phone extras it
        // reads.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Micro_Inventory_Indent_Vendor_History.class)
                .putExtra("vendor_name", "Dairy").putExtra("vendor_phoneno", "999");
        Micro_Inventory_Indent_Vendor_History history = Robolectric.buildActivity(Micro_Inventory_Indent_Vendor_History.class, open).setup().get();
        shadowOf((ListView) history.findViewById(R.id.listView1)).performItemClick(0);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("60.0", ((TextView) details.findViewById(R.id.pending_amount)).getText().toString());
        assertEquals(1, ((ListView) details.findViewById(R.id.listView1)).getAdapter().getCount());

        details.findViewById(R.id.quantitypay).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        EditText amount = (EditText) pay.findViewById(R.id.pay_amount);
        pay.findViewById(R.id.okedit_pay).performClick();
        // An empty amount is refused.
        assertEquals("Enter number", String.valueOf(amount.getError()));
        amount.setText("61");
        pay.findViewById(R.id.okedit_pay).performClick();
        // 61 is more than the 60.0 pending.
        assertEquals("Enter less than pending amount", String.valueOf(amount.getError()));
        amount.setText("60");
        pay.findViewById(R.id.okedit_pay).performClick();
        // Paying the full 60 leaves pending at 0.0 and total paid at 40 + 60 = 100.0 on the newest
        // row.
        assertEquals("0.0", one("SELECT pending FROM Ingredient_sold_details WHERE vendor_name = 'Dairy' ORDER BY _id DESC"));
        assertEquals("100.0", one("SELECT total_pay FROM Ingredient_sold_details WHERE vendor_name = 'Dairy' ORDER BY _id DESC"));
        // The open details dialog updates its pending figure in place.
        assertEquals("0.0", ((TextView) details.findViewById(R.id.pending_amount)).getText().toString());

        details.findViewById(R.id.edit_vendor_details).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        type(edit.getWindow().getDecorView(), R.id.invoice_no, "INV5");
        edit.findViewById(R.id.okedit).performClick();
        // Editing renames the invoice on every Dairy header row, the payment row included.
        assertEquals("0", one("SELECT COUNT(*) FROM Ingredient_sold_details WHERE vendor_name = 'Dairy' AND invoice != 'INV5'"));
        // The item row takes the new invoice as well.
        assertEquals("INV5", one("SELECT invoice FROM Ingredient_sold_item_details WHERE itemname = 'Milk'"));
        // The indent's start timestamp is kept through the edit.
        assertEquals("202612011000", one("SELECT datetimee_new_from FROM Ingredient_sold_details WHERE vendor_name = 'Dairy'"));
        // The list still shows a single entry after the payment and the edit.
        assertEquals(1, rows(history));
    }
}
