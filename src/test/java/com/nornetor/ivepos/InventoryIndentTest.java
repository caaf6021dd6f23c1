/*
 * Drives the inventory indent screens end to end under Robolectric. Items and vendors are inserted
 * straight into the app's SQLite database. Screens are opened by clicking real views and then
 * followed by reading each started intent. Results are checked both on screen and by querying the
 * same tables. A typical path queues an item with quantity and price, opens the processing screen,
 * picks a vendor and saves; history, vendor history, item history, CSV and minimum-quantity
 * screens then read what was stored. Dialogs are always reached as the latest one shown, so each
 * helper acts on a dialog right after opening it.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Robolectric gives each test a fresh application, so rows, preferences and files written by one
 * test are not seen by the next.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryIndentTest {
    /**
     * Set in start and shared by every helper; it is the application context, so it outlives the
     * activities built in a test.
     */
    Context context;
    /**
     * Handle on the same database file the screens use, so rows inserted here are visible to them
     * and their writes can be queried back.
     */
    SQLiteDatabase appdata;

    @Before
    public void start() {
        // Makes every AsyncTask run synchronously on the calling thread, so background loads and
        // saves finish before the next assertion. One test swaps in a real worker thread instead.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Runs the splash screen through its full lifecycle before the database is opened. The
        // tests insert into tables they never create, so those tables must exist once this has
        // run.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        context = RuntimeEnvironment.getApplication();
        // Must use the same name and mode the app uses; a different name would create an empty,
        // separate file.
        appdata = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // commit() writes synchronously, so the account selection is in place before any screen
        // built later reads it.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Dine").commit();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stock and minimum are stored as strings, as the app stores them. This lets tests check how
     * the screens compare values such as "12" and "6". Every other column gets a fixed starting
     * value: price 20, add_qty "0" and an empty status and individual price. Later asserts rely on
     * these values to show that an item was never queued.
     */
    void item(String name, String stock, String minimum) {
        ContentValues v = new ContentValues();
        v.put("itemname", name);
        v.put("price", "20");
        v.put("stockquan", stock);
        v.put("minimum_qty", minimum);
        v.put("add_qty", "0");
        v.put("status_qty_updated", "");
        v.put("individual_price", "");
        v.put("barcode_value", "");
        v.put("unit_type", "kg");
        appdata.insert("Items", null, v);
    }

    /**
     * Inserts one vendor row directly, bypassing the add-vendor dialog and so any duplicate-phone
     * check it makes.
     */
    void vendor(String name, String phone) {
        ContentValues v = new ContentValues();
        v.put("vendor_name", name);
        v.put("vendor_phoneno", phone);
        appdata.insert("Vendor_details", null, v);
    }

    /**
     * Returns the first column of the first row, or null when the query matches nothing. Tests use
     * the null to assert that no row was written. The cursor is closed on both paths before
     * returning.
     */
    String value(String sql, String... args) {
        Cursor c = appdata.rawQuery(sql, args);
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    /** The settings page "Smart inventory" opens the indent screen. */
    Inventory_Indent openIndentScreen() {
        // A plain AppCompatActivity hosts the settings fragment, laid out with the multi-fragment
        // layout that supplies the container view.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setContentView(R.layout.activity_admin_multi_frag);
        InventoryActivity page = new InventoryActivity();
        // commitNow attaches the fragment synchronously, so getView() on the next line is not
        // null.
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, page).commitNow();
        page.getView().findViewById(R.id.settings_page_title).performClick();
        // getNextStartedActivity consumes the recorded intent. The screen is then built from that
        // same intent so any extras it carries reach Inventory_Indent.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Inventory_Indent.class.getName(), next.getComponent().getClassName());
        Inventory_Indent screen = Robolectric.buildActivity(Inventory_Indent.class, next).setup().get();
        // Drains work the screen posted to the main looper during setup, such as list loads,
        // before callers inspect it.
        idle();
        return screen;
    }

    /** Taps the item row and enters quantity and price in the item dialog. */
    void queue(Inventory_Indent screen, int row, String qty, String price) {
        ListView list = (ListView) screen.findViewById(R.id.list);
        // Lays out the list's rows so the adapter has real child views; otherwise item clicks on a
        // freshly built ListView find nothing.
        shadowOf(list).populateItems();
        // Passes an adapter view for the row so the click listener gets a real view, which the
        // listener may read.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Acts on whichever dialog was shown last, so this must follow the click directly, before
        // anything else opens a dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.qtyedit)).setText(qty);
        ((EditText) dialog.findViewById(R.id.indiv_price_edit)).setText(price);
        dialog.findViewById(R.id.quantitycontinue).performClick();
    }

    <A extends Activity> A follow(Activity from, Class<A> expected) {
        // Fails the test with a clear assertion when no activity was started, rather than a
        // NullPointerException on the next line.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Builds and sets up the next screen from the intent that was actually started, so the
        // test sees what a user would.
        A screen = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return screen;
    }

    /** Opens the indent dialog of the processing screen and picks the vendor at the given row. */
    Dialog indentDialog(Inventory_Indent_Processing processing, int vendorRow) {
        // The bottom bar opens the indent dialog on this screen, just as the same id starts the
        // processing screen from the indent list.
        processing.findViewById(R.id.bottom).performClick();
        Dialog indent = ShadowDialog.getLatestDialog();
        // A vendorRow of -1, or any negative value, leaves the vendor unpicked so tests can check
        // that saving is refused.
        if (vendorRow >= 0) {
            indent.findViewById(R.id.vend_name).performClick();
            ListView vendors = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView5);
            // A null view is passed here; the picker's listener evidently works from the position
            // alone, since the picked name and phone appear in the indent dialog.
            vendors.performItemClick(null, vendorRow, vendorRow);
        }
        return indent;
    }

    @Test
    public void indentIsQueuedSavedAndAddedToStock() {
        item("Rice", "5", "2");
        item("Sugar", "1", "3");
        vendor("Acme", "9000000001");
        Inventory_Indent screen = openIndentScreen();
        // Rice has stock 5 against a minimum of 2 and Sugar has 1 against 3, so only Sugar counts
        // as low and the count reads "1".
        assertEquals("1", ((TextView) screen.findViewById(R.id.text2)).getText().toString());
        // The bottom bar stays hidden until at least one item is queued.
        assertEquals(View.GONE, screen.findViewById(R.id.bottom).getVisibility());

        queue(screen, 0, "3", "12.5");
        // Queuing an item marks it "Add" in its own row, so the queue lives in the Items table,
        // not in screen state.
        assertEquals("Add", value("SELECT status_qty_updated FROM Items WHERE itemname = 'Rice'"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom).getVisibility());
        // Summary shows quantity 3 formatted as a double and amount 3 × 12.5 = 37.5.
        assertEquals("3.0", ((TextView) screen.findViewById(R.id.qty_ro)).getText().toString());
        assertEquals("37.5", ((TextView) screen.findViewById(R.id.rs_ro)).getText().toString());

        screen.findViewById(R.id.bottom).performClick();
        Inventory_Indent_Processing processing = follow(screen, Inventory_Indent_Processing.class);
        Dialog indent = indentDialog(processing, 0);
        assertEquals("Acme", ((TextView) indent.findViewById(R.id.vend_name)).getText().toString());
        assertEquals("9000000001", ((TextView) indent.findViewById(R.id.vend_phoneno)).getText().toString());
        ((EditText) indent.findViewById(R.id.invoice_no)).setText("INV-7");
        ((EditText) indent.findViewById(R.id.pay_amount)).setText("10");
        indent.findViewById(R.id.okedit).performClick();
        // The okedit click shows a second dialog; its ok button confirms the save, and idle then
        // lets the writes and the screen change complete.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();

        assertEquals("Acme", value("SELECT vendor_name FROM Vendor_sold_details WHERE invoice = 'INV-7'"));
        assertEquals("37.5", value("SELECT total_bill_amount FROM Vendor_sold_details WHERE invoice = 'INV-7'"));
        // Pending is total less paid: 37.5 − 10 = 27.5.
        assertEquals("27.5", value("SELECT pending FROM Vendor_sold_details WHERE invoice = 'INV-7'"));
        assertEquals("3", value("SELECT qty_add FROM Vendor_sold_item_details WHERE itemname = 'Rice' AND invoice = 'INV-7'"));
        // Stock grows by the queued quantity, 5 + 3 = 8.0, and the "Add" mark is cleared. Sugar
        // was never queued and keeps its stock of 1.
        assertEquals("8.0", value("SELECT stockquan FROM Items WHERE itemname = 'Rice'"));
        assertEquals("", value("SELECT status_qty_updated FROM Items WHERE itemname = 'Rice'"));
        assertEquals("1", value("SELECT stockquan FROM Items WHERE itemname = 'Sugar'"));
        // Saving finishes the processing screen and starts the indent screen again, which follow
        // then checks.
        assertTrue(processing.isFinishing());
        follow(processing, Inventory_Indent.class);
    }

    @Test
    public void saveNeedsAVendor() {
        item("Rice", "5", "2");
        Inventory_Indent screen = openIndentScreen();
        queue(screen, 0, "3", "10");
        screen.findViewById(R.id.bottom).performClick();
        Inventory_Indent_Processing processing = follow(screen, Inventory_Indent_Processing.class);
        Dialog indent = indentDialog(processing, -1);
        indent.findViewById(R.id.okedit).performClick();
        // The indent dialog is still the latest one, so no confirmation dialog opened. No header
        // row is written, and Rice stays queued.
        assertEquals(indent, ShadowDialog.getLatestDialog());
        assertNull(value("SELECT _id FROM Vendor_sold_details"));
        assertEquals("Add", value("SELECT status_qty_updated FROM Items WHERE itemname = 'Rice'"));
    }

    @Test
    public void itemDialogNeedsQuantityAndPrice() {
        item("Rice", "5", "2");
        Inventory_Indent screen = openIndentScreen();
        // An empty quantity writes nothing, so add_qty keeps its starting "0".
        queue(screen, 0, "", "10");
        assertEquals("0", value("SELECT add_qty FROM Items WHERE itemname = 'Rice'"));
        // A zero quantity does not queue the item.
        queue(screen, 0, "0", "10");
        assertEquals("", value("SELECT status_qty_updated FROM Items WHERE itemname = 'Rice'"));
        // A lone point in either field is not a number; after both attempts the item is still
        // unqueued.
        queue(screen, 0, ".", "10");
        queue(screen, 0, "3", ".");
        assertEquals("", value("SELECT status_qty_updated FROM Items WHERE itemname = 'Rice'"));
    }

    @Test
    public void itemDialogShowsNoAmountWhileAFieldHoldsALonePoint() {
        item("Rice", "5", "2");
        Inventory_Indent screen = openIndentScreen();
        ListView list = (ListView) screen.findViewById(R.id.list);
        shadowOf(list).populateItems();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText qty = (EditText) dialog.findViewById(R.id.qtyedit);
        EditText price = (EditText) dialog.findViewById(R.id.indiv_price_edit);
        TextView amount = (TextView) dialog.findViewById(R.id.price);
        // The amount label is expected to update on each text change, with no button press.
        price.setText("10");
        qty.setText(".");
        // Quantity "." yields "0" rather than an error.
        assertEquals("0", amount.getText().toString());
        qty.setText(".5");
        // 0.5 × 10 = 5, shown with two decimals.
        assertEquals("5.00", amount.getText().toString());
        price.setText(".");
        assertEquals("0", amount.getText().toString());
    }

    @Test
    public void vendorIsAddedOncePerPhone() {
        Inventory_Indent screen = openIndentScreen();
        screen.findViewById(R.id.linearLayout_vend).performClick();
        Inventory_Indent_Vendor_list vendors = follow(screen, Inventory_Indent_Vendor_list.class);
        // Adds two vendors with the same phone and different names; only the first row is expected
        // to be kept.
        for (int i = 0; i < 2; i++) {
            vendors.findViewById(R.id.vendor_add).performClick();
            Dialog add = ShadowDialog.getLatestDialog();
            ((EditText) add.findViewById(R.id.nameedit)).setText(i == 0 ? "Acme" : "Other");
            ((EditText) add.findViewById(R.id.phonenoedit)).setText("9000000001");
            add.findViewById(R.id.okedit).performClick();
        }
        assertEquals("1", value("SELECT COUNT(*) FROM Vendor_details WHERE vendor_phoneno = '9000000001'"));
        assertEquals("Acme", value("SELECT vendor_name FROM Vendor_details"));
        // The vendor list on screen agrees with the table and shows a single row.
        assertEquals(1, ((ListView) vendors.findViewById(R.id.list)).getAdapter().getCount());
    }

    /** Queues the first item, picks the first vendor and saves the indent with the amount paid. */
    Inventory_Indent saveIndent(String qty, String price, String invoice, String pay) {
        // Passing -1 keeps the picker's default time.
        return saveIndent(qty, price, invoice, pay, -1);
    }

    /** As above, at the given hour of today when hour is not -1 (an indent's key is its minute). */
    Inventory_Indent saveIndent(String qty, String price, String invoice, String pay, int hour) {
        Inventory_Indent screen = openIndentScreen();
        queue(screen, 0, qty, price);
        screen.findViewById(R.id.bottom).performClick();
        Inventory_Indent_Processing processing = follow(screen, Inventory_Indent_Processing.class);
        Dialog indent = indentDialog(processing, 0);
        ((EditText) indent.findViewById(R.id.invoice_no)).setText(invoice);
        ((EditText) indent.findViewById(R.id.pay_amount)).setText(pay);
        // Tests that save two indents pass different hours so that the two get distinct keys.
        if (hour != -1) {
            indent.findViewById(R.id.editText_from_day_visible).performClick();
            android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
            // Sets the hour with minute 0, then confirms with the positive button; idle delivers
            // the callback that writes the chosen time.
            picker.updateTime(hour, 0);
            picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        indent.findViewById(R.id.okedit).performClick();
        // Confirms the save in the second dialog. The returned screen is the indent screen the
        // test was on, not the one restarted after saving.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        return screen;
    }

    String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the history row's dialog. */
    Dialog openRow(Inventory_Indent_History history, int row) {
        // Same row-click approach as queue: lay out the rows, then click with a real row view.
        ListView list = (ListView) history.findViewById(R.id.list);
        shadowOf(list).populateItems();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void historyShowsAnIndentAndTakesItsPayment() {
        item("Rice", "5", "2");
        vendor("Acme", "9000000001");
        Inventory_Indent screen = saveIndent("3", "12.5", "INV-7", "10");
        screen.findViewById(R.id.linearLayout_hist).performClick();
        Inventory_Indent_History history = follow(screen, Inventory_Indent_History.class);
        assertEquals(1, ((ListView) history.findViewById(R.id.list)).getAdapter().getCount());
        // Header totals for the whole history: 37.5 billed, 10.0 paid and 27.5 pending.
        assertEquals("37.5", shown(history, R.id.total_his_filter));
        assertEquals("10.0", shown(history, R.id.paid_his_filter));
        assertEquals("27.5", shown(history, R.id.pending_his_filter));

        Dialog row = openRow(history, 0);
        assertEquals("27.5", ((TextView) row.findViewById(R.id.pending_amount)).getText().toString());
        assertEquals(1, ((ListView) row.findViewById(R.id.listView1)).getAdapter().getCount());
        row.findViewById(R.id.quantitypay).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        EditText amount = (EditText) pay.findViewById(R.id.pay_amount);
        amount.setText("30");
        pay.findViewById(R.id.okedit_pay).performClick();
        // 30 exceeds the 27.5 pending, so the field shows an error and no row is added.
        assertEquals("Enter less than pending amount", amount.getError().toString());
        assertEquals("1", value("SELECT COUNT(*) FROM Vendor_sold_details"));
        amount.setText("27.5");
        pay.findViewById(R.id.okedit_pay).performClick();
        idle();
        // Each payment is stored as a new Vendor_sold_details row, so the count goes from 1 to 2
        // rather than the row being updated.
        assertEquals("2", value("SELECT COUNT(*) FROM Vendor_sold_details"));
        // The open row dialog and the history header are both refreshed: pending 0.0, paid 10 +
        // 27.5 = 37.5.
        assertEquals("0.0", ((TextView) row.findViewById(R.id.pending_amount)).getText().toString());
        assertEquals("37.5", ((TextView) row.findViewById(R.id.total_paid)).getText().toString());
        assertEquals("37.5", shown(history, R.id.paid_his_filter));
    }

    @Test
    public void historyPaymentRefusesAnAmountThatIsNotANumber() {
        item("Rice", "5", "2");
        vendor("Acme", "9000000001");
        Inventory_Indent screen = saveIndent("3", "10", "INV-1", "0");
        screen.findViewById(R.id.linearLayout_hist).performClick();
        Inventory_Indent_History history = follow(screen, Inventory_Indent_History.class);
        openRow(history, 0).findViewById(R.id.quantitypay).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        EditText amount = (EditText) pay.findViewById(R.id.pay_amount);
        amount.setText(".");
        pay.findViewById(R.id.okedit_pay).performClick();
        // A lone point is refused with a different error than an amount above pending, and again
        // adds no row.
        assertEquals("Enter number", amount.getError().toString());
        assertEquals("1", value("SELECT COUNT(*) FROM Vendor_sold_details"));
    }

    @Test
    public void historyFiltersPendingAndPaidIndents() {
        item("Rice", "5", "2");
        vendor("Acme", "9000000001");
        // PAID bills 3 × 10 = 30 and is paid in full. OPEN bills 2 × 10 = 20 with 5 paid, leaving
        // 15 pending. The two hours keep their keys apart.
        saveIndent("3", "10", "PAID", "30", 9);
        Inventory_Indent screen = saveIndent("2", "10", "OPEN", "5", 10);
        screen.findViewById(R.id.linearLayout_hist).performClick();
        Inventory_Indent_History history = follow(screen, Inventory_Indent_History.class);
        ListView list = (ListView) history.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        int[] choices = {R.id.pending_list, R.id.paid_list};
        String[] invoices = {"OPEN", "PAID"};
        // The first pass applies the pending filter and expects OPEN; the second applies the paid
        // filter and expects PAID, each leaving one row.
        for (int i = 0; i < 2; i++) {
            history.findViewById(R.id.filter).performClick();
            Dialog filter = ShadowDialog.getLatestDialog();
            ((android.widget.RadioButton) filter.findViewById(choices[i])).setChecked(true);
            filter.findViewById(R.id.quantityapply_filter).performClick();
            assertEquals(1, list.getAdapter().getCount());
            Cursor row = (Cursor) list.getAdapter().getItem(0);
            assertEquals(invoices[i], row.getString(row.getColumnIndex("invoice")));
        }
        // After the last, paid filter the header covers PAID alone: 30.0 billed and 0.0 pending.
        assertEquals("30.0", shown(history, R.id.total_his_filter));
        assertEquals("0.0", shown(history, R.id.pending_his_filter));
    }

    @Test
    public void historyPaymentKeepsTheFiltersVendorCount() {
        item("Rice", "5", "2");
        vendor("Acme", "9000000001");
        Inventory_Indent screen = saveIndent("3", "10", "INV-1", "0", 9);
        // Rewrites datetimee_new_due on every stored row to one fixed value, so the due-based
        // filter has a known value to match.
        appdata.execSQL("UPDATE Vendor_sold_details SET datetimee_new_due = '20000101'");
        screen.findViewById(R.id.linearLayout_hist).performClick();
        Inventory_Indent_History history = follow(screen, Inventory_Indent_History.class);
        // Repeats the same pay-then-check for the custom-time choice and the other-dues choice.
        // The hidden from and to fields span the whole day, 0000 to 2359.
        for (int choice : new int[]{R.id.custom_time, R.id.other_dues}) {
            history.findViewById(R.id.filter).performClick();
            Dialog filter = ShadowDialog.getLatestDialog();
            ((TextView) filter.findViewById(R.id.editText_from_day_hide)).setText("0000");
            ((TextView) filter.findViewById(R.id.editText_to_day_hide)).setText("2359");
            ((android.widget.RadioButton) filter.findViewById(choice)).setChecked(true);
            filter.findViewById(R.id.quantityapply_filter).performClick();
            openRow(history, 0).findViewById(R.id.quantitypay).performClick();
            Dialog pay = ShadowDialog.getLatestDialog();
            ((EditText) pay.findViewById(R.id.pay_amount)).setText("1");
            pay.findViewById(R.id.okedit_pay).performClick();
            idle();
            // A payment adds a row for the same vendor, yet the vendor count under the active
            // filter must stay 1.
            assertEquals("1", shown(history, R.id.no_of_vendors));
        }
    }

    @Test
    public void editedIndentKeepsItsItems() {
        item("Rice", "5", "2");
        vendor("Acme", "9000000001");
        vendor("Bolt", "9000000002");
        Inventory_Indent screen = saveIndent("3", "10", "INV-1", "0");
        screen.findViewById(R.id.linearLayout_hist).performClick();
        Inventory_Indent_History history = follow(screen, Inventory_Indent_History.class);
        Dialog row = openRow(history, 0);
        row.findViewById(R.id.edit_vendor_details).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.vend_name).performClick();
        ListView vendors = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView5);
        // Row 1 is Bolt, the second vendor inserted.
        vendors.performItemClick(null, 1, 1);
        ((EditText) edit.findViewById(R.id.invoice_no)).setText("INV-2");
        edit.findViewById(R.id.okedit).performClick();
        // The edit must move both the header row and its item rows to the new vendor and invoice;
        // otherwise the item lines would be left behind.
        assertEquals("Bolt", value("SELECT vendor_name FROM Vendor_sold_details WHERE invoice = 'INV-2'"));
        assertEquals("Bolt", value("SELECT vendor_name FROM Vendor_sold_item_details WHERE invoice = 'INV-2'"));
        // Only one indent was saved, so the first header row is its row, now carrying INV-2.
        assertEquals("INV-2", value("SELECT invoice FROM Vendor_sold_details"));
        // After the edit, history starts itself again, which follow checks.
        follow(history, Inventory_Indent_History.class);
    }

    @Test
    public void itemHistoryListsIndentedItems() {
        item("Rice", "5", "2");
        vendor("Acme", "9000000001");
        Inventory_Indent screen = saveIndent("3", "12.5", "INV-7", "0");
        screen.findViewById(R.id.linearLayout_item_report).performClick();
        Inventory_Indent_Items_History items = follow(screen, Inventory_Indent_Items_History.class);
        ListView list = (ListView) items.findViewById(R.id.list);
        // One indented item line shows before any filter, and again after the all-time filter is
        // applied.
        assertEquals(1, list.getAdapter().getCount());
        items.findViewById(R.id.filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) filter.findViewById(R.id.all_time)).setChecked(true);
        filter.findViewById(R.id.quantityapply_filter).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());
        Cursor row = (Cursor) list.getAdapter().getItem(0);
        assertEquals("Rice", row.getString(row.getColumnIndex("itemname")));
        // The item line's total is 3 × 12.5 = 37.5.
        assertEquals("37.5", shown(items, R.id.total_his_filter));
    }

    @Test
    public void vendorHistoryShowsOneVendorsIndentsAndTakesAPayment() {
        item("Rice", "5", "2");
        vendor("Acme", "9000000001");
        // ACME-1 bills 30 with 5 paid, leaving 25. ACME-2 bills 20 paid in full. Totals are 50.0
        // billed and 25.0 pending.
        saveIndent("3", "10", "ACME-1", "5", 9);
        Inventory_Indent screen = saveIndent("2", "10", "ACME-2", "20", 10);
        screen.findViewById(R.id.linearLayout_vend).performClick();
        Inventory_Indent_Vendor_list vendors = follow(screen, Inventory_Indent_Vendor_list.class);
        // Bolt is inserted after the vendor list was built; row 0 is still Acme, whose history the
        // click opens.
        vendor("Bolt", "9000000002");
        ListView vendorList = (ListView) vendors.findViewById(R.id.list);
        vendorList.performItemClick(null, 0, 0);
        Inventory_Indent_Vendor_History history = follow(vendors, Inventory_Indent_Vendor_History.class);
        ListView list = (ListView) history.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("50.0", shown(history, R.id.total_his_filter));
        assertEquals("25.0", shown(history, R.id.pending_his_filter));

        history.findViewById(R.id.filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) filter.findViewById(R.id.pending_list)).setChecked(true);
        filter.findViewById(R.id.quantityapply_filter).performClick();
        // Only ACME-1 is pending.
        assertEquals(1, list.getAdapter().getCount());

        shadowOf(list).populateItems();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Dialog row = ShadowDialog.getLatestDialog();
        assertEquals("25.0", ((TextView) row.findViewById(R.id.pending_amount)).getText().toString());
        row.findViewById(R.id.quantitypay).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.pay_amount)).setText("25");
        pay.findViewById(R.id.okedit_pay).performClick();
        idle();
        // A payment adds a new row, so the newest ACME-1 row, highest _id, carries the pending
        // after paying the full 25.
        assertEquals("0.0", value("SELECT pending FROM Vendor_sold_details WHERE invoice = 'ACME-1' ORDER BY _id DESC"));
        assertEquals("0.0", ((TextView) row.findViewById(R.id.pending_amount)).getText().toString());
    }

    /** Picks "Download" (0) or "Upload" (1) in the CSV chooser of the indent screen. */
    void csv(Inventory_Indent screen, int option) {
        screen.findViewById(R.id.linearLayout_csv).performClick();
        // Clicks the chosen entry of the most recent alert dialog and idles, so an export or
        // picker launch finishes before the caller checks.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        idle();
    }

    @Test
    public void csvExportIsReadBackAsPendingQuantities() throws Exception {
        item("Rice", "5", "2");
        item("Sugar", "1", "3");
        Inventory_Indent screen = openIndentScreen();
        csv(screen, 0);
        // Export writes into the external Download folder. The name is matched by prefix and
        // suffix, and exactly one file is expected.
        java.io.File[] files = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Download")
                .listFiles((dir, name) -> name.startsWith("IvePOS_items_inventory") && name.endsWith(".csv"));
        assertEquals(1, files.length);
        java.util.List<String> lines = java.nio.file.Files.readAllLines(files[0].toPath());
        // Each item row is written with empty quantity and price fields, all quoted, under a
        // header row.
        assertEquals(java.util.Arrays.asList("\"Itemname\",\"Qty\",\"Price\"", "\"Rice\",\"\",\"\"", "\"Sugar\",\"\",\"\""), lines);

        lines.set(1, "\"Rice\",\"4\",\"9\"");
        lines.add(1, ""); // a blank line is skipped
        // Sugar's "two" is not a number, so Sugar stays unqueued.
        lines.add("\"Sugar\",\"two\",\"5\""); // so is a quantity or a price that is not a number
        // This later Rice row has a non-numeric price. Rice keeps 4 and 9 from its earlier valid
        // row rather than taking quantity 5.
        lines.add("\"Rice\",\"5\",\"nine\"");
        java.nio.file.Files.write(files[0].toPath(), lines);
        csv(screen, 1);
        // Upload launches a picker for a result. receiveResult then hands back the edited file's
        // URI as if the user had picked it.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(files[0])));
        idle();
        assertEquals("4", value("SELECT add_qty FROM Items WHERE itemname = 'Rice'"));
        assertEquals("Add", value("SELECT status_qty_updated FROM Items WHERE itemname = 'Rice'"));
        assertEquals("9", value("SELECT individual_price FROM Items WHERE itemname = 'Rice'"));
        assertEquals("", value("SELECT status_qty_updated FROM Items WHERE itemname = 'Sugar'"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom).getVisibility());
        // Searching "Sug" against the list after the import must still narrow it to one row.
        ListView list = (ListView) screen.findViewById(R.id.list); // the list rebuilt by the import still searches
        search((EditText) screen.findViewById(R.id.searchView), list, "Sug");
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void csvUploadOfADownloadsDocumentWithAPrefixedIdDoesNotCrash() {
        item("Rice", "5", "2");
        // Registers a documents provider for the downloads authority, so DocumentsContract treats
        // the returned URI as a document URI from that provider.
        android.content.pm.ResolveInfo downloads = new android.content.pm.ResolveInfo();
        downloads.providerInfo = new android.content.pm.ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(android.provider.DocumentsContract.PROVIDER_INTERFACE), downloads);
        Inventory_Indent screen = openIndentScreen();
        csv(screen, 1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The document id carries a "msf:" prefix. The test passes if the import returns without
        // throwing and Rice stays unqueued, with add_qty "0".
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.provider.DocumentsContract
                .buildDocumentUri("com.android.providers.downloads.documents", "msf:12")));
        idle();
        assertEquals("0", value("SELECT add_qty FROM Items WHERE itemname = 'Rice'"));
    }

    @Test
    public void csvUploadOfAFileThatCannotBeReadShowsTheErrorWithoutCrashing() throws Exception {
        Inventory_Indent screen = openIndentScreen();
        // the import runs on a thread of its own, as on a device
        Throwable[] failure = new Throwable[1];
        // Each task runs on a new thread and is joined before returning, so the import stays off
        // the main thread but still finishes synchronously. Any exception thrown on that thread is
        // caught into failure[0] instead of being lost.
        ShadowPausedAsyncTask.overrideExecutor(command -> {
            Thread worker = new Thread(command);
            worker.setUncaughtExceptionHandler((thread, e) -> failure[0] = e);
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        // a picked path keeps only its part after ":", which names no file here
        java.io.File picked = new java.io.File(context.getExternalFilesDir(null), "primary:items.csv");
        // The file holds only the header row.
        java.nio.file.Files.write(picked.toPath(), java.util.Arrays.asList("\"Itemname\",\"Qty\",\"Price\""));
        csv(screen, 1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        idle();
        // Nothing may escape the worker thread. The error is expected in a dialog instead, whose
        // title ends in "first".
        assertNull(failure[0]);
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString().endsWith("first"));
    }

    @Test
    public void minimumQuantitiesSetTheLowStockCount() {
        item("Rice", "5", "2");
        item("Sugar", "1", "3");
        Inventory_Indent screen = openIndentScreen();
        assertEquals("1", shown(screen, R.id.text2));
        screen.findViewById(R.id.linearLayout).performClick();
        Dialog minimums = ShadowDialog.getLatestDialog();
        ((EditText) minimums.findViewById(R.id.noofprints)).setText("6");
        minimums.findViewById(R.id.enter).performClick();
        idle();
        ListView list = (ListView) minimums.findViewById(R.id.listview);
        shadowOf(list).populateItems();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Dialog one = ShadowDialog.getLatestDialog();
        ((EditText) one.findViewById(R.id.editText1)).setText("4");
        one.findViewById(R.id.btnsave).performClick();
        minimums.findViewById(R.id.btnsave).performClick();
        idle();
        assertEquals("4", value("SELECT minimum_qty FROM Items WHERE itemname = 'Rice'"));
        assertEquals("6", value("SELECT minimum_qty FROM Items WHERE itemname = 'Sugar'"));
        // Rice now has stock 5 against a minimum of 4, so it is not low. Sugar has stock 1 against
        // 6, so it is. The count stays 1.
        assertEquals("1", shown(screen, R.id.text2));
        assertEquals("Low", value("SELECT status_low FROM Items WHERE itemname = 'Sugar'"));
        assertEquals("", value("SELECT status_low FROM Items WHERE itemname = 'Rice'"));
    }

    /** Types into a search field and waits until the list's adapter takes the filtered cursor (5 s at most). */
    void search(EditText field, ListView list, String text) throws InterruptedException {
        // The cursor is compared by identity, because a Filter does its work on a background
        // thread and posts the new cursor to the main looper. Each round sleeps briefly, then
        // idles so that post runs.
        Cursor before = ((android.widget.CursorAdapter) list.getAdapter()).getCursor();
        field.setText(text);
        // If the cursor never changes, the loop just ends; the caller's count assert then reports
        // the failure.
        for (int i = 0; i < 100 && ((android.widget.CursorAdapter) list.getAdapter()).getCursor() == before; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void minimumDialogSearchFiltersAfterOneMinimumIsSetForAll() throws Exception {
        item("Rice", "5", "2");
        item("Sugar", "1", "3");
        Inventory_Indent screen = openIndentScreen();
        screen.findViewById(R.id.linearLayout).performClick();
        Dialog minimums = ShadowDialog.getLatestDialog();
        ((EditText) minimums.findViewById(R.id.noofprints)).setText("6");
        minimums.findViewById(R.id.enter).performClick();
        idle();
        ListView list = (ListView) minimums.findViewById(R.id.listview);
        // Search must still work in the dialog's list after the set-for-all step.
        search((EditText) minimums.findViewById(R.id.search_selecteditem), list, "Sug");
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void lowStockListSearchesOnlyLowItems() throws Exception {
        item("Rice", "5", "2");
        item("Sugar", "1", "3");
        Inventory_Indent screen = openIndentScreen();
        // The rel view switches the list to low-stock items only; Sugar is the single low item.
        screen.findViewById(R.id.rel).performClick();
        ListView list = (ListView) screen.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        search((EditText) screen.findViewById(R.id.searchView), list, "Ri");
        // Rice is not low, so a search matching Rice leaves nothing.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void lowStockComparesQuantitiesAsNumbers() {
        // Compared as text, "12" sorts before "6" and "4.0" after "10", which would give the wrong
        // answer for both items. Numerically, 12 ≥ 6 is not low and 4 < 10 is low.
        item("Rice", "12", "6");
        item("Sugar", "4.0", "10");
        Inventory_Indent screen = openIndentScreen();
        assertEquals("1", shown(screen, R.id.text2));
        assertEquals("", value("SELECT status_low FROM Items WHERE itemname = 'Rice'"));
        assertEquals("Low", value("SELECT status_low FROM Items WHERE itemname = 'Sugar'"));
    }

    @Test
    public void historyRangesFollowWorkingHoursAndThePickedTimes() {
        item("Rice", "5", "2");
        vendor("Acme", "9000000001");
        saveIndent("3", "10", "NINE", "0", 9);
        Inventory_Indent screen = saveIndent("2", "10", "TEN", "0", 10);
        screen.findViewById(R.id.linearLayout_hist).performClick();
        Inventory_Indent_History history = follow(screen, Inventory_Indent_History.class);
        ListView list = (ListView) history.findViewById(R.id.list);

        history.findViewById(R.id.filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) filter.findViewById(R.id.working_hours)).setChecked(true);
        filter.findViewById(R.id.quantityapply_filter).performClick();
        // selectedFilter is read straight from the activity. The working-hours choice stores "1",
        // and both indents fall inside that range.
        assertEquals("1", history.selectedFilter);
        assertEquals(2, list.getAdapter().getCount());

        history.findViewById(R.id.filter).performClick();
        filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.editText_from_day_visible).performClick();
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picks 09:30 as the start and 23:00 as the end. The hidden field stores the start as
        // HHmm, "0930".
        picker.updateTime(9, 30);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        filter.findViewById(R.id.editText_to_day_visible).performClick();
        picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(23, 0);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0930", ((TextView) filter.findViewById(R.id.editText_from_day_hide)).getText().toString());
        ((android.widget.RadioButton) filter.findViewById(R.id.custom_time)).setChecked(true);
        filter.findViewById(R.id.quantityapply_filter).performClick();
        // NINE was saved at 09:00, before the range, so only TEN at 10:00 remains. Its total is 2
        // × 10 = 20.0.
        assertEquals(1, list.getAdapter().getCount());
        Cursor row = (Cursor) list.getAdapter().getItem(0);
        assertEquals("TEN", row.getString(row.getColumnIndex("invoice")));
        assertEquals("20.0", shown(history, R.id.total_his_filter));
    }

    /** Fills and saves the add-vendor dialog opened from an indent's edit dialog. */
    void addVendorFromEdit(Dialog edit, String name, String phone) {
        // Opens the add-vendor dialog from within an edit dialog and saves it. The add dialog must
        // be the latest dialog right after the click.
        edit.findViewById(R.id.vendor_add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.nameedit)).setText(name);
        ((EditText) add.findViewById(R.id.phonenoedit)).setText(phone);
        add.findViewById(R.id.okedit).performClick();
    }

    @Test
    public void indentEditDialogsAddVendorsOncePerPhone() {
        item("Rice", "5", "2");
        vendor("Acme", "9000000001");
        Inventory_Indent screen = saveIndent("3", "10", "INV-1", "0");
        screen.findViewById(R.id.linearLayout_hist).performClick();
        Inventory_Indent_History history = follow(screen, Inventory_Indent_History.class);
        openRow(history, 0).findViewById(R.id.edit_vendor_details).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        addVendorFromEdit(edit, "Bolt", "9000000002");
        // Copy reuses Acme's phone, so only Bolt is added, giving 2 vendors.
        addVendorFromEdit(edit, "Copy", "9000000001");
        assertEquals("2", value("SELECT COUNT(*) FROM Vendor_details"));

        screen.findViewById(R.id.linearLayout_vend).performClick();
        Inventory_Indent_Vendor_list vendors = follow(screen, Inventory_Indent_Vendor_list.class);
        ((ListView) vendors.findViewById(R.id.list)).performItemClick(null, 0, 0);
        Inventory_Indent_Vendor_History vendorHistory = follow(vendors, Inventory_Indent_Vendor_History.class);
        ListView list = (ListView) vendorHistory.findViewById(R.id.list);
        shadowOf(list).populateItems();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The edit dialog opened from vendor history gets the same duplicate-phone rule. Cord is
        // new; Copy reuses Bolt's phone and is not added, giving 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_vendor_details).performClick();
        edit = ShadowDialog.getLatestDialog();
        addVendorFromEdit(edit, "Cord", "9000000003");
        addVendorFromEdit(edit, "Copy", "9000000002");
        assertEquals("3", value("SELECT COUNT(*) FROM Vendor_details"));
        assertEquals("Cord", value("SELECT vendor_name FROM Vendor_details WHERE vendor_phoneno = '9000000003'"));
    }

    /** An ingredient indent saved where the locale writes a decimal comma adds to the stock with a point. */
    @Test
    public void ingredientIndentStockIsStoredWithAPointUnderACommaLocale() {
        java.util.Locale before = java.util.Locale.getDefault();
        // GERMANY formats decimals with a comma. The default locale is global to the JVM, so the
        // finally block restores it for the tests that follow.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            // Milk has 10 in stock and 4 queued at price 25. The vendor goes into the ingredient
            // vendor table, which is separate from Vendor_details.
            appdata.execSQL("INSERT INTO Ingredients (ingredient_name, current_stock, unit, add_qty, indiv_price_temp) VALUES ('Milk', '10', 'l', '4', '25')");
            appdata.execSQL("INSERT INTO Vendor_details_micro (vendor_name, vendor_phoneno) VALUES ('Dairy', '999')");
            Micro_inventory_indent indent = Robolectric.buildActivity(Micro_inventory_indent.class).setup().get();
            indent.findViewById(R.id.proceed).performClick();
            Micro_Inventory_Indent_Processing processing = follow(indent, Micro_Inventory_Indent_Processing.class);
            processing.findViewById(R.id.save).performClick();
            Dialog bill = ShadowDialog.getLatestDialog();
            bill.findViewById(R.id.vend_name).performClick();
            shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView5)).performItemClick(0);
            bill.findViewById(R.id.okedit).performClick();
            // 10 + 4 = 14, stored with two decimals and a point despite the comma locale.
            assertEquals("14.00", value("SELECT current_stock FROM Ingredients WHERE ingredient_name = 'Milk'"));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    /** The ingredient vendor history's filter dialog opens again on the pending list once that list is applied. */
    @Test
    public void ingredientVendorHistoryFilterReopensOnThePendingList() {
        appdata.execSQL("INSERT INTO Vendor_details_micro (vendor_name, vendor_phoneno) VALUES ('Dairy', '999')");
        Micro_inventory_indent indent = Robolectric.buildActivity(Micro_inventory_indent.class).setup().get();
        indent.findViewById(R.id.vendors).performClick();
        // Picking a vendor from the vendors dialog opens that vendor's history screen.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView5)).performItemClick(0);
        Micro_Inventory_Indent_Vendor_History history = follow(indent, Micro_Inventory_Indent_Vendor_History.class);
        history.findViewById(R.id.filter).performClick();
        ((android.widget.RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.pending_list)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.quantityapply_filter).performClick();
        // Reopening the filter dialog must show the pending choice still checked, not a reset
        // default.
        history.findViewById(R.id.filter).performClick();
        assertTrue(((android.widget.RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.pending_list)).isChecked());
    }
}
