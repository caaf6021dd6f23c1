/*
 * Drives the product and tax screens under Robolectric, each hosted as a fragment in a plain
 * AppCompatActivity, and checks both the lists shown and the rows left in the app and sales
 * databases. setUp builds the schema and seeds four categories, one item tax, one global tax and
 * three items, only one of which carries a tax. Dialogs are taken as the latest one shown, list
 * selection modes are driven through AbsListView's private callback, and settle idles the main
 * looper until a condition holds, since reloads and deletes finish after the click returns. The
 * account type saved in preferences decides which tax screen the product screen opens.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ActionMode;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * Products and taxes (jobs Z2, Z3): the product screen as the side menus open it, its item dialog,
 * the multi-select delete (worker) and move, and the tax screens of the three account types.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsTaxesTest {
    /**
     * Opened on the files DatabaseSchema.create builds, which are the same files the screens under
     * test read and write.
     */
    private SQLiteDatabase app;
    private SQLiteDatabase sales;
    /**
     * Set by openProducts or by the admin-password test; tax tests look in its content container
     * for the fragment that replaced the product screen.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() {
        // Written before the schema is built or any screen is opened.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(RuntimeEnvironment.getApplication()).edit().putString("server_address", "http://127.0.0.1:9").commit();
        DatabaseSchema.create(RuntimeEnvironment.getApplication());
        app = RuntimeEnvironment.getApplication().openOrCreateDatabase("mydb_Appdata", 0, null);
        sales = RuntimeEnvironment.getApplication().openOrCreateDatabase("mydb_Salesdata", 0, null);
        // Four categories; the seeded items use only Drinks and Snacks.
        for (String category : new String[]{"All", "Favourites", "Drinks", "Snacks"}) {
            app.execSQL("INSERT INTO Hotel (name) VALUES (?)", new Object[]{category});
        }
        // VAT (5%) is the only Itemtax and Service (10%) the only Globaltax; the tax-group test
        // relies on Service being alone in its group.
        app.execSQL("INSERT INTO Taxes (taxname, value, taxtype) VALUES ('VAT', '5', 'Itemtax')");
        app.execSQL("INSERT INTO Taxes (taxname, value, taxtype) VALUES ('Service', '10', 'Globaltax')");
        // Tea is the only item with a tax, so renames and deletes are checked on it.
        addItem("Tea", "Drinks", "VAT");
        addItem("Coffee", "Drinks", "");
        addItem("Chips", "Snacks", "");
    }

    /**
     * Every item costs 10 and stores the same tax name in itemtax and itemtax2; an empty string
     * means no tax.
     */
    private void addItem(String name, String category, String tax) {
        ContentValues values = new ContentValues();
        values.put("itemname", name);
        values.put("price", "10");
        values.put("category", category);
        values.put("itemtax", tax);
        values.put("itemtax2", tax);
        app.insert("Items", null, values);
    }

    /**
     * Stores the account type that decides whether the Dine, Qsr or Retail tax screen opens.
     */
    private void account(String type) {
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(RuntimeEnvironment.getApplication())
                .edit().putString("account_selection", type).commit();
    }

    /** Opens the product screen the way the side menus do: replace the container with it. */
    private DatabaseitemActivity openProducts() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DatabaseitemActivity products = new DatabaseitemActivity();
        // commitNow makes the fragment's views exist on return; the settle call then lets the list
        // load.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, products, "DatabaseActivity").commitNow();
        settle(() -> true);
        return products;
    }

    /**
     * Idles the main looper, checks the condition and sleeps 25 ms, for at most 200 rounds (about
     * 5 s). It returns quietly on timeout, so the assertion that follows is what fails; with () ->
     * true it only idles once.
     */
    private static void settle(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Returns the first column of the first row, or null when the query finds no rows, which lets
     * a caller wait for a row to disappear.
     */
    private String one(SQLiteDatabase db, String sql, String... args) {
        Cursor cursor = db.rawQuery(sql, args);
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Checks rows of the list (which starts its selection mode) and clicks an action of it. */
    private static void selectAndAct(ListView list, int action, int... rows) {
        for (int row : rows) {
            list.setItemChecked(row, true);
        }
        // Checking a row starts the list's action mode, but a test has no action bar to tap. The
        // private callback and mode are therefore read by reflection and the action item is handed
        // to the callback directly.
        AbsListView.MultiChoiceModeListener callback = ReflectionHelpers.getField(list, "mMultiChoiceModeCallback");
        ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
        // Fails if checking the rows did not start a selection mode.
        assertNotNull(mode);
        callback.onActionItemClicked(mode, new RoboMenuItem(action));
    }

    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // Any row that is not a Country_items is cast to Country1.
            names.append(row instanceof Country_items ? ((Country_items) row).getName() : ((Country1) row).getName()).append(',');
        }
        return names.toString();
    }

    /**
     * The product list must show every seeded item, take a new one with all its dialog fields, and
     * reload when the download broadcast arrives.
     */
    @Test
    public void productsAreListedAndAnItemIsAddedWithAllItsFields() {
        DatabaseitemActivity products = openProducts();
        // Items are listed in the order they were inserted.
        assertEquals("Tea,Coffee,Chips,", names(products.itemListView2));

        products.rootView.findViewById(R.id.additem).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.itemname, "Juice");
        type(dialog, R.id.price, "45");
        type(dialog, R.id.stockquan, "12");
        type(dialog, R.id.barcode, "8901234");
        ((Spinner) dialog.findViewById(R.id.category)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.tax)).setSelection(1);
        type(dialog, R.id.variant1, "Large");
        type(dialog, R.id.variantprice1, "60");
        dialog.findViewById(R.id.save).performClick();
        // Saving returns before the list reloads, so the test waits for the fourth row.
        settle(() -> products.itemListView2.getAdapter().getCount() == 4);

        Cursor row = app.rawQuery("SELECT price, stockquan, barcode_value, category, itemtax, tax_value FROM Items WHERE itemname = 'Juice'", null);
        assertTrue(row.moveToFirst());
        assertEquals("45|12|8901234|Drinks|VAT|5", row.getString(0) + "|" + row.getString(1) + "|" + row.getString(2) + "|"
                + row.getString(3) + "|" + row.getString(4) + "|" + row.getString(5));
        row.close();
        // variant2 must be an empty string, not NULL, or the whole expression would be NULL.
        assertEquals("Large|60|", one(app, "SELECT variant1 || '|' || variant_price1 || '|' || variant2 FROM Items WHERE itemname = 'Juice'"));
        // not yet filled by a search, the search table stays empty, so that the first search copies every item
        assertEquals("0", one(app, "SELECT COUNT(*) FROM Items_Virtual"));
        assertEquals("Tea,Coffee,Chips,Juice,", names(products.itemListView2));

        // Items downloaded by MyServiceApp_swiperefresh show once it announces them.
        addItem("Soup", "Snacks", "");
        // Soup was inserted straight into the table, so only the reload this broadcast triggers
        // can make it appear.
        host.sendBroadcast(new android.content.Intent("com.nornetor.ivepos.DatabaseitemActivity.receiverapp"));
        settle(() -> products.itemListView2.getAdapter().getCount() == 5);
        assertEquals("Tea,Coffee,Chips,Juice,Soup,", names(products.itemListView2));
    }

    /**
     * Tapping a row opens its edit dialog filled with the item's fields; a duplicate name is
     * refused and the edit is saved in place.
     */
    @Test
    public void tappingAnItemEditsItAndNamesStayUnique() {
        app.execSQL("UPDATE Items SET unit_type = 'Kg' WHERE itemname = 'Coffee'");
        DatabaseitemActivity products = openProducts();
        // Position 1 is Coffee.
        products.itemListView2.performItemClick(null, 1, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Coffee", ((EditText) dialog.findViewById(R.id.itemname)).getText().toString());
        assertEquals("Drinks", ((Spinner) dialog.findViewById(R.id.category)).getSelectedItem());

        type(dialog, R.id.itemname, "Tea");
        dialog.findViewById(R.id.save).performClick();
        // A name taken by another item is refused with a toast, and the dialog stays open for
        // correction.
        assertEquals("Item name already exists", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        assertEquals("", ((EditText) dialog.findViewById(R.id.variant1)).getText().toString());
        type(dialog, R.id.itemname, "Espresso");
        type(dialog, R.id.variant2, "Double");
        type(dialog, R.id.price, "30");
        ((Spinner) dialog.findViewById(R.id.category)).setSelection(2);
        dialog.findViewById(R.id.save).performClick();
        settle(() -> names(products.itemListView2).contains("Espresso"));
        assertEquals("30", one(app, "SELECT price FROM Items WHERE itemname = 'Espresso'"));
        assertEquals("Snacks", one(app, "SELECT category FROM Items WHERE itemname = 'Espresso'"));
        assertEquals("Double", one(app, "SELECT variant2 FROM Items WHERE itemname = 'Espresso'"));
        // the item's own unit (here weighed) stays; new items are saved as "Unit"
        assertEquals("Kg", one(app, "SELECT unit_type FROM Items WHERE itemname = 'Espresso'"));
        // Still three rows: the edit updated Coffee in place rather than inserting Espresso.
        assertEquals("3", one(app, "SELECT COUNT(*) FROM Items"));
    }

    @Test
    public void checkedItemsAreDeletedByTheWorker() {
        // Robolectric runs no androidx.startup provider: WorkManager is started here as the app's
        // manifest provider starts it, running each worker as soon as it is enqueued.
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().setExecutor(Runnable::run).build());
        DatabaseitemActivity products = openProducts();
        // Rows 0 and 2 are Tea and Chips; ok in the confirmation dialog starts the delete.
        selectAndAct(products.itemListView2, R.id.delete, 0, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        settle(() -> products.itemListView2.getAdapter().getCount() == 1);
        assertEquals("Coffee,", names(products.itemListView2));
        assertEquals("Coffee", one(app, "SELECT group_concat(itemname) FROM Items"));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());

        // After a category is chosen the reloaded list has its own selection mode; it deletes the same way.
        products.categorySpinner.setSelection(1);
        // Also waiting for the loading layout to hide keeps the next selection from acting on a
        // list that is still reloading.
        settle(() -> products.itemListView2.getAdapter().getCount() == 1 && products.loadingLayout.getVisibility() != android.view.View.VISIBLE);
        selectAndAct(products.itemListView2, R.id.delete, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        settle(() -> products.itemListView2.getAdapter().getCount() == 0);
        assertEquals("0", one(app, "SELECT COUNT(*) FROM Items"));
        // The delete also empties Items_Virtual, the search table.
        assertEquals("0", one(app, "SELECT COUNT(*) FROM Items_Virtual"));
    }

    /**
     * Checked items move to the category picked from a list that starts with None, and a filtered
     * list drops an item once it leaves the category.
     */
    @Test
    public void checkedItemsMoveToTheChosenCategoryAndTheListFollowsTheFilter() {
        DatabaseitemActivity products = openProducts();
        // Row 2 is Chips; the category list of the move offers "None" first.
        selectAndAct(products.itemListView2, R.id.move, 2);
        assertEquals("None", products.itemListView.getAdapter().getItem(0));
        // Position 1 is Drinks, as the toast below confirms.
        products.itemListView.performItemClick(null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        settle(() -> "moved to Drinks".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Drinks", one(app, "SELECT category FROM Items WHERE itemname = 'Chips'"));
        assertEquals("moved to Drinks", ShadowToast.getTextOfLatestToast());

        products.categorySpinner.setSelection(1);
        // With the filter at position 1 the list holds the Drinks items, now all three.
        settle(() -> products.itemListView2.getAdapter().getCount() == 3 && products.loadingLayout.getVisibility() != android.view.View.VISIBLE);
        assertEquals("Tea,Coffee,Chips,", names(products.itemListView2));

        selectAndAct(products.itemListView2, R.id.move, 1);
        products.itemListView.performItemClick(null, 2, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Position 2 of the move list is Snacks; once Coffee leaves Drinks the filtered list drops
        // to two rows.
        settle(() -> "Snacks".equals(one(app, "SELECT category FROM Items WHERE itemname = 'Coffee'"))
                && products.itemListView2.getAdapter().getCount() == 2);
        assertEquals("Tea,Chips,", names(products.itemListView2));
    }

    /**
     * For a Dine account the taxes button opens DatabasetaxesActivity, which refuses a duplicate
     * name and saves a new tax.
     */
    @Test
    public void taxesOpenForTheAccountAndATaxIsAdded() {
        account("Dine");
        DatabaseitemActivity products = openProducts();
        products.rootView.findViewById(R.id.taxes).performClick();
        settle(() -> true);
        Fragment shown = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof DatabasetaxesActivity);
        DatabasetaxesActivity taxes = (DatabasetaxesActivity) shown;
        assertEquals("VAT,Service,", names(taxes.taxListView));

        taxes.rootView.findViewById(R.id.addtax).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.taxname, "VAT");
        type(dialog, R.id.taxvalue, "7");
        dialog.findViewById(R.id.save).performClick();
        assertEquals("Tax name already exists", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.taxname, "Cess");
        type(dialog, R.id.taxtype, "Itemtax");
        // The value 7 typed before the refused save is still in the dialog, so Cess is stored with
        // 7.
        dialog.findViewById(R.id.save).performClick();
        settle(() -> true);

        assertEquals("7|Itemtax", one(app, "SELECT value || '|' || taxtype FROM Taxes WHERE taxname = 'Cess'"));
        assertEquals("VAT,Service,Cess,", names(taxes.taxListView));
    }

    /**
     * On a Retail account, picking a group in the spinner lists only that group's taxes.
     */
    @Test
    public void theGroupSpinnerListsOnlyThatGroupsTaxes() {
        account("Retail");
        DatabaseitemActivity products = openProducts();
        products.rootView.findViewById(R.id.taxes).performClick();
        settle(() -> true);
        DatabasetaxesActivity_Retail taxes = (DatabasetaxesActivity_Retail) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Spinner groups = (Spinner) taxes.rootView.findViewById(R.id.taxgroup);
        // Finds the Globaltax entry by its label; Service is the only tax in that group.
        int globaltax = -1;
        for (int i = 0; i < groups.getCount(); i++) {
            if (groups.getItemAtPosition(i).equals("Globaltax")) {
                globaltax = i;
            }
        }
        groups.setSelection(globaltax);
        settle(() -> true);
        assertEquals("Service,", names(taxes.taxListView));
    }

    /** Opens the taxes screen from the product screen for the given account. */
    private Fragment openTaxes(String type) {
        account(type);
        DatabaseitemActivity products = openProducts();
        products.rootView.findViewById(R.id.taxes).performClick();
        settle(() -> true);
        return host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * The tax screens of all three account types use R.id.listView, so one lookup serves them all.
     */
    private static ListView taxList(Fragment taxes) {
        return (ListView) taxes.getView().findViewById(R.id.listView);
    }

    /**
     * The same tax is renamed once per account type, each pass starting from the name the previous
     * one gave it: VAT, then GST Dine, GST Qsr, GST Retail.
     */
    @Test
    public void updatingATaxRenamesItInItemsAndCustomers() {
        sales.execSQL("INSERT INTO Customerdetails (name, tax3, tax3_value) VALUES ('Asha', 'VAT', '5')");
        String oldName = "VAT";
        for (String type : new String[]{"Dine", "Qsr", "Retail"}) {
            Fragment taxes = openTaxes(type);
            taxList(taxes).performItemClick(null, 0, 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog's fields are filled after it opens, so the test waits for the name to
            // appear.
            settle(() -> ((EditText) dialog.findViewById(R.id.taxname)).getText().length() > 0);
            assertEquals(oldName, ((EditText) dialog.findViewById(R.id.taxname)).getText().toString());
            String newName = "GST " + type;
            type(dialog, R.id.taxname, newName);
            type(dialog, R.id.taxvalue, "12");
            dialog.findViewById(R.id.save).performClick();
            settle(() -> true);

            assertEquals("12", one(app, "SELECT value FROM Taxes WHERE taxname = ?", newName));
            // Both of Tea's tax columns and values must follow the rename, as must the customer's
            // tax3 in the sales database.
            assertEquals(newName + "|12|" + newName + "|12", one(app, "SELECT itemtax || '|' || tax_value || '|' || itemtax2 || '|' || tax_value2 FROM Items WHERE itemname = 'Tea'"));
            assertEquals(newName + "|12", one(sales, "SELECT tax3 || '|' || tax3_value FROM Customerdetails WHERE name = 'Asha'"));
            assertEquals(newName + ",Service,", names(taxList(taxes)));
            oldName = newName;
        }
    }

    /**
     * A tax deleted on any account's screen must disappear from the list and be cleared from items
     * and customers.
     */
    @Test
    public void deletingATaxClearsItFromItemsAndCustomers() {
        sales.execSQL("INSERT INTO Customerdetails (name, tax1, tax1_value) VALUES ('Ravi', 'VAT', '5')");
        app.execSQL("INSERT INTO Taxes (taxname, value, taxtype) VALUES ('Cess', '1', 'Itemtax')");
        app.execSQL("INSERT INTO Taxes (taxname, value, taxtype) VALUES ('Levy', '2', 'Itemtax')");
        addItem("Cake", "Snacks", "Cess");
        // Taxes are listed VAT, Service, Cess, Levy. Pass 0 deletes row 0 (VAT), pass 1 deletes
        // row 1 of what remains (Cess), and pass 2 deletes row 1 again (Levy), leaving Service.
        String[] expected = {"Service,Cess,Levy,", "Service,Levy,", "Service,"};
        String[] gone = {"VAT", "Cess", "Levy"};
        String[] types = {"Dine", "Qsr", "Retail"};
        for (int i = 0; i < 3; i++) {
            Fragment taxes = openTaxes(types[i]);
            ListView list = taxList(taxes);
            selectAndAct(list, R.id.delete, i == 0 ? 0 : 1);
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            String name = gone[i];
            String rest = expected[i];
            // The lambdas need effectively final values, hence the copies above; the test first
            // waits for the row to leave Taxes, then for the list to match.
            settle(() -> one(app, "SELECT taxname FROM Taxes WHERE taxname = ?", name) == null);
            // The list is reloaded as soon as the delete ends.
            settle(() -> names(list).equals(rest));
            assertEquals(rest, names(list));
            assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        }
        // Items keep a deleted tax as 'None', while the customer's tax column becomes an empty
        // string.
        assertEquals("None|None", one(app, "SELECT itemtax || '|' || itemtax2 FROM Items WHERE itemname = 'Tea'"));
        assertEquals("None", one(app, "SELECT itemtax FROM Items WHERE itemname = 'Cake'"));
        assertEquals("", one(sales, "SELECT tax1 FROM Customerdetails WHERE name = 'Ravi'"));
    }

    /**
     * Without the product privilege the screen asks for the admin password; a wrong one is refused
     * and the right one opens the products.
     */
    @Test
    public void withoutTheProductPrivilegeTheAdminPasswordOpensTheProducts() {
        app.execSQL("INSERT INTO LOGIN (username, PASSWORD) VALUES ('owner', 'secret')");
        // Status 'no' makes the products entry ask for the admin password first.
        app.execSQL("INSERT INTO Menulogin_checking (Status) VALUES ('no')");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DatabaseFragment()).commitNow();
        EditText password = (EditText) host.findViewById(R.id.etPass);
        password.setText("guess");
        host.findViewById(R.id.btngoadmin).performClick();
        // A wrong password is refused with an error on the field, and the product screen does not
        // open.
        assertEquals("Incorrect Password", password.getError().toString());

        password.setText("secret");
        host.findViewById(R.id.btngoadmin).performClick();
        settle(() -> true);
        assertTrue(host.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof DatabaseitemActivity);
        // The correct password opens the product screen and sets Status to 'yes'.
        assertEquals("yes", one(app, "SELECT Status FROM Menulogin_checking"));
    }
}
