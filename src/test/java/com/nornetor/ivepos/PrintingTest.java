/*
 * Drives the billing, KOT and printer-setup screens under Robolectric and checks what reaches a
 * printer. A4 invoices are read back as text from the test_pdf.pdf file found under
 * Common.getAppPath once the invoice activity is set up. Receipts and kitchen tickets are read
 * from NetworkPrinter stubs bound to local ports. Most tests seed the app and sales databases with
 * SQL, build the splash screen to get the intent for the billing screen of the account type saved
 * in preferences, add an item from the grid, and settle or send a KOT. Printer slots are set
 * through the settings page, the discovery list or the manual IP dialog, and their rows are read
 * back with slot. Results arrive after the click returns, so tests poll with short sleeps and idle
 * the main looper.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.nornetor.ivepos.A4.A4_Printer;
import com.nornetor.ivepos.A4.Common;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Shadows;
import printerstub.NetworkPrinter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrintingTest {
    /**
     * Set in start before each test; every database here is opened through it.
     */
    Context context;

    @Before
    public void start() {
        context = RuntimeEnvironment.getApplication();
        // The splash screen is built right after this, so account_selection is written first; the
        // Dine tests then build BeveragesMenuFragment_Dine from the intent the splash starts.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Dine").commit();
        // Runs the splash screen's set-up before any test touches the databases; a test that needs
        // the intent it starts builds a second splash.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
    }

    /**
     * Joins the text of every page, numbered from 1 as PdfReader numbers them, so an assertion can
     * use contains wherever a page breaks; the reader is closed before returning.
     */
    static String pdfText(String path) throws Exception {
        PdfReader reader = new PdfReader(path);
        StringBuilder text = new StringBuilder();
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        for (int page = 1; page <= reader.getNumberOfPages(); page++) text.append(extractor.getTextFromPage(page));
        reader.close();
        return text.toString();
    }

    /**
     * Returns the name of the column at a zero-based index. LIMIT 0 yields no rows, but the cursor
     * still carries the column names, so a column can be addressed by position without knowing its
     * name; index 5 of Billnumber, for example, names the column the printer reads as the bill
     * date.
     */
    static String column(SQLiteDatabase db, String table, int index) {
        android.database.Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
        String name = cursor.getColumnName(index);
        cursor.close();
        return name;
    }

    /** A saved bill has every field set: the columns the test leaves out become 0. */
    static void fillEmpty(SQLiteDatabase db, String table) {
        android.database.Cursor columns = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        while (columns.moveToNext()) {
            // Only NULL cells change, so the values the test inserted are kept.
            db.execSQL("UPDATE " + table + " SET " + columns.getString(1) + " = '0' WHERE " + columns.getString(1) + " IS NULL");
        }
        columns.close();
    }

    /** Opens Settings' Bill settings page and taps its entry at the index (KOT printer 1, 2, 4, Receipt printer); returns the page's host. */
    static androidx.appcompat.app.AppCompatActivity tapBillSetting(int entry) {
        // A plain AppCompatActivity is enough as host because the settings page is a fragment
        // placed in the content container; commitNow makes its view exist before the tap.
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new DevicePreferenceActivity()).commitNow();
        // Drops the intents started while building the host and page, so the next started activity
        // the caller reads is the one the tap opens.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((android.view.ViewGroup) host.getSupportFragmentManager().findFragmentById(android.R.id.content).getView()).getChildAt(entry).performClick();
        return host;
    }

    /**
     * Seeds a company, a bill B7 and one sales row, then passes only the bill number to
     * A4_Printer; the invoice must be built from those rows.
     */
    @Test
    public void a4InvoiceOfASavedBillIsMadeFromItsRows() throws Exception {
        SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        app.execSQL("INSERT INTO Companydetailss (companyname, phoneno, address) VALUES ('Cafe Uno', '999', 'Main Road')");
        SQLiteDatabase sales = context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        // the printer reads the bill by position: 1 number, 5 date, 6 order type
        sales.execSQL("INSERT INTO Billnumber (billnumber) VALUES ('B7')");
        // Columns 5 and 6 are named by position because the printer reads them by position; the
        // order type keeps its leading spaces.
        sales.execSQL("UPDATE Billnumber SET " + column(sales, "Billnumber", 5) + " = '14 Dec 2026', " + column(sales, "Billnumber", 6) + " = '  Dine-in'");
        sales.execSQL("INSERT INTO All_Sales (itemname, quantity, price, total, type, bill_no) VALUES ('Masala Dosa', '2', '120', '240', 'Item', 'B7')");

        // Runs after every insert and update, so it fills only what they left NULL.
        fillEmpty(app, "Companydetailss");
        fillEmpty(sales, "Billnumber");
        fillEmpty(sales, "All_Sales");

        // The PDF is expected to exist as soon as setup has run the activity through create, start
        // and resume.
        Robolectric.buildActivity(A4_Printer.class, new Intent(context, A4_Printer.class).putExtra("billnumber", "B7")).setup();

        String text = pdfText(Common.getAppPath(context) + "test_pdf.pdf");
        assertTrue(text, text.contains("Cafe Uno"));
        assertTrue(text, text.contains("Masala Dosa"));
        assertTrue(text, text.contains("240"));
    }

    /**
     * With the receipt size set to A4, settling a bill must start A4_Printer_new instead of
     * printing, and the invoice must show the first bill number, the line and the taxed total.
     */
    @Test
    public void aSettledBillOfAnA4ShopGetsItsA4Invoice() throws Exception {
        SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        app.execSQL("UPDATE Printerreceiptsize SET size = 'A4'");
        app.execSQL("INSERT INTO asd1 (pName, pDate) VALUES ('', '1')");
        app.execSQL("INSERT INTO Items (itemname, price, stockquan, category, unit_type, disc_type, disc_value, itemtax, tax_value) VALUES ('Tea', '20', '10', 'Food', 'Unit', '%', '0', 'GST', '5')");
        // The splash starts the billing screen of the saved account type; reusing its intent gives
        // the billing screen the same extras it gets in the app.
        Intent next = Shadows.shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
        BeveragesMenuFragment_Dine dine = Robolectric.buildActivity(BeveragesMenuFragment_Dine.class, next).setup().get();
        android.widget.GridView grid = dine.findViewById(R.id.gridviewitems);
        // performItemClick with the adapter's own view and id adds the first grid item to the
        // bill, as a tap would.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
        dine.findViewById(R.id.settle).performClick();

        Intent invoice = Shadows.shadowOf(dine).getNextStartedActivity();
        // Checks that the started activity is the A4 invoice, not just any screen.
        assertEquals(com.nornetor.ivepos.A4.A4_Printer_new.class.getName(), invoice.getComponent().getClassName());
        Robolectric.buildActivity(com.nornetor.ivepos.A4.A4_Printer_new.class, invoice).setup();
        String text = pdfText(Common.getAppPath(context) + "test_pdf.pdf");
        // Worked numbers: one Tea at 20 with GST at 5% is 20 + 1 = 21.0, and the first bill of the
        // test's database is invoice no. 1.
        assertTrue(text, text.contains("Invoice no. 1") && text.contains("1.0*Tea") && text.contains("Total Rs 21.0"));
    }

    /** The company name typed at the sign-in heads a settled bill's receipt at the printer and its A4 invoice. */
    @Test
    public void theCompanyNameTypedAtTheSignInHeadsTheReceiptAndTheA4Invoice() throws Exception {
        // The sign-in's company name must head both the printed receipt and the later A4 invoice.
        // Binding port 0 makes the system pick a free port; the probe is closed so the stub
        // printer can take that port instead of the fixed 9100.
        java.net.ServerSocket probe = new java.net.ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        // The stub on that port receives what the receipt printer slot sends; stop runs in finally
        // so a failing assertion does not leave the port bound.
        NetworkPrinter printer = new NetworkPrinter(port);
        try {
            MainActivity_Signin signin = Robolectric.buildActivity(MainActivity_Signin.class).setup().get();
            ((EditText) signin.findViewById(R.id.signin_company)).setText("Cafe Uno");
            ((EditText) signin.findViewById(R.id.signin_username)).setText("owner");
            ((EditText) signin.findViewById(R.id.signin_password)).setText("1234");
            // Signing in stores the typed company name, which both outputs below are expected to
            // show.
            signin.findViewById(R.id.signin_button).performClick();
            SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            // Points the receipt printer slot IPConn at the stub; the port goes in as a bound
            // parameter and status 'ok' is the value a connected slot holds in the other tests.
            app.execSQL("UPDATE IPConn SET ipname = '127.0.0.1', port = ?, status = 'ok'", new Object[]{port});
            app.execSQL("INSERT INTO asd1 (pName, pDate) VALUES ('', '1')");
            app.execSQL("INSERT INTO Items (itemname, price, stockquan, category, unit_type, disc_type, disc_value, itemtax, tax_value) VALUES ('Tea', '20', '10', 'Food', 'Unit', '%', '0', 'GST', '5')");
            Intent next = Shadows.shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
            BeveragesMenuFragment_Dine dine = Robolectric.buildActivity(BeveragesMenuFragment_Dine.class, next).setup().get();
            android.widget.GridView grid = dine.findViewById(R.id.gridviewitems);
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
            dine.findViewById(R.id.settle).performClick();
            // The receipt reaches the stub after the click returns, so this waits up to 50 rounds
            // of 50 ms (2.5 s) for the total line before asserting.
            for (int i = 0; i < 50 && !printer.text().contains("Total"); i++) Thread.sleep(50);
            // The company name must be the line directly above the bill number.
            assertTrue(printer.text(), printer.text().contains("Cafe Uno\nBill no: 1"));

            // The size is switched to A4 only after the first bill. Invoice no. 2 then shows that
            // bill numbers run on across receipts and A4 invoices.
            app.execSQL("UPDATE Printerreceiptsize SET size = 'A4'");
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
            dine.findViewById(R.id.settle).performClick();
            Robolectric.buildActivity(com.nornetor.ivepos.A4.A4_Printer_new.class, Shadows.shadowOf(dine).getNextStartedActivity()).setup();
            String text = pdfText(Common.getAppPath(context) + "test_pdf.pdf");
            assertTrue(text, text.contains("Cafe Uno") && text.contains("Invoice no. 2"));
        } finally {
            printer.stop();
        }
    }

    /**
     * Reads one column, or any SQL expression, from the row with _id 1 of a printer-slot table.
     * Callers join several columns with || to check them in one assertion.
     */
    static String slot(SQLiteDatabase db, String table, String column) {
        android.database.Cursor cursor = db.rawQuery("SELECT " + column + " FROM " + table + " WHERE _id = 1", null);
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    /**
     * Discovery must find the stub, tapping it fills slot 1 with address, status and department,
     * and another slot's search must then leave that address out.
     */
    @Test
    public void kotSlotTakesADiscoveredPrinterAndRefusesOneInUse() throws Exception {
        // Fixed port 9100, the port on which the discovery search is expected to find the stub.
        NetworkPrinter printer = new NetworkPrinter(9100);
        try {
            SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            // settings' "Bill settings" page opens the slot
            androidx.appcompat.app.AppCompatActivity host = tapBillSetting(1);
            Connect_KOT1 slot = Robolectric.buildActivity(Connect_KOT1.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
            ((EditText) slot.findViewById(R.id.kot_dept)).setText("Kitchen");
            // The search button starts SearchIPActivity_KOT1; the department typed above is the
            // kot_name the slot must save.
            slot.findViewById(R.id.kot_search).performClick();
            Intent search = Shadows.shadowOf(slot).getNextStartedActivity();
            SearchIPActivity_KOT1 screen = Robolectric.buildActivity(SearchIPActivity_KOT1.class, search).setup().get();
            ListView list = screen.findViewById(R.id.lstReceiveData);
            // Discovery fills the list after the screen is up. Each round sleeps 50 ms and then
            // idles the main looper so posted results reach the adapter, for up to 100 rounds (5
            // s).
            for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly one entry, the stub on the local host.
            assertEquals(1, list.getAdapter().getCount());
            // Tapping the entry saves the slot at once, with no further confirmation.
            Shadows.shadowOf(list).performItemClick(0);
            assertEquals("ok", slot(app, "IPConn_KOT1", "status"));
            assertEquals("127.0.0.1", slot(app, "IPConn_KOT1", "ipname"));
            assertEquals("Kitchen", slot(app, "IPConn_KOT1", "kot_name"));

            // the same printer is left out of another slot's list while slot 1 holds it
            SearchIPActivity_KOT2 other = Robolectric.buildActivity(SearchIPActivity_KOT2.class,
                    new Intent(context, SearchIPActivity_KOT2.class).putExtra("dept_name_get", "Bar")).setup().get();
            // A fixed 1.5 s wait, since the expected list is empty and there is nothing to poll
            // for.
            Thread.sleep(1500);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ((ListView) other.findViewById(R.id.lstReceiveData)).getAdapter().getCount());
        } finally {
            printer.stop();
        }
    }

    /** A printer typed on a KOT slot's search screen, with no discovered one tapped, is connected on the port typed and kept. */
    @Test
    public void kotSlotTakesAPrinterTypedWithItsPort() throws Exception {
        // Manual entry of address and port on the search screen, with no discovered printer
        // tapped, must connect and save all four fields. A free port from the probe shows that the
        // typed port is used, not a default.
        java.net.ServerSocket probe = new java.net.ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        NetworkPrinter printer = new NetworkPrinter(port);
        try {
            SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            androidx.appcompat.app.AppCompatActivity host = tapBillSetting(1);
            Connect_KOT1 slot = Robolectric.buildActivity(Connect_KOT1.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
            ((EditText) slot.findViewById(R.id.kot_dept)).setText("Kitchen");
            slot.findViewById(R.id.kot_search).performClick();
            SearchIPActivity_KOT1 screen = Robolectric.buildActivity(SearchIPActivity_KOT1.class, Shadows.shadowOf(slot).getNextStartedActivity()).setup().get();
            ((EditText) screen.findViewById(R.id.editTextInputIp)).setText("127.0.0.1");
            ((EditText) screen.findViewById(R.id.editTextInputPort)).setText("" + port);
            screen.findViewById(R.id.buttonConnectIP).performClick();
            // The four columns are joined with spaces so a single assertion covers them.
            assertEquals("127.0.0.1 " + port + " ok Kitchen", slot(app, "IPConn_KOT1", "ipname || ' ' || port || ' ' || status || ' ' || kot_name"));
        } finally {
            printer.stop();
        }
    }

    /**
     * Slot 1 is set through the settings and discovery, the search screen is ended, and a KOT for
     * a Kitchen item must then reach the stub.
     */
    @Test
    public void aKotSlotSetUpInTheSettingsPrintsTheKitchenTicketOnceItsSearchScreenIsLeft() throws Exception {
        NetworkPrinter printer = new NetworkPrinter(9100);
        try {
            SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            app.execSQL("INSERT INTO asd1 (pName, pDate) VALUES ('', '1')");
            // dept_name 'Kitchen' matches the department given to slot 1, which routes this item's
            // ticket to that slot.
            app.execSQL("INSERT INTO Items (itemname, price, stockquan, category, unit_type, disc_type, disc_value, itemtax, tax_value, dept_name) VALUES ('Tea', '20', '10', 'Food', 'Unit', '%', '0', 'GST', '5', 'Kitchen')");
            androidx.appcompat.app.AppCompatActivity host = tapBillSetting(1);
            Connect_KOT1 slot = Robolectric.buildActivity(Connect_KOT1.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
            ((EditText) slot.findViewById(R.id.kot_dept)).setText("Kitchen");
            slot.findViewById(R.id.kot_search).performClick();
            org.robolectric.android.controller.ActivityController<SearchIPActivity_KOT1> search =
                    Robolectric.buildActivity(SearchIPActivity_KOT1.class, Shadows.shadowOf(slot).getNextStartedActivity()).setup();
            ListView list = search.get().findViewById(R.id.lstReceiveData);
            for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            Shadows.shadowOf(list).performItemClick(0);
            // Pausing, stopping and destroying the search screen ends it as leaving it would,
            // before any KOT is sent.
            search.pause().stop().destroy();

            Intent next = Shadows.shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
            BeveragesMenuFragment_Dine dine = Robolectric.buildActivity(BeveragesMenuFragment_Dine.class, next).setup().get();
            android.widget.GridView grid = dine.findViewById(R.id.gridviewitems);
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
            // The KOT button, not settle, sends the kitchen ticket.
            dine.findViewById(R.id.kot).performClick();
            for (int i = 0; i < 100 && !printer.text().contains("Tea"); i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            // One Tea is printed as quantity 1.0, then " x ", then the name.
            assertTrue(printer.text(), printer.text().contains("1.0 x Tea"));
        } finally {
            printer.stop();
        }
    }

    /**
     * A phone number typed on the billing screen must match a saved customer, whose name, phone
     * and address the invoice then shows.
     */
    @Test
    public void theA4InvoiceOfABillShowsTheCustomerNamedOnTheBillingScreen() throws Exception {
        SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        app.execSQL("UPDATE Printerreceiptsize SET size = 'A4'");
        app.execSQL("INSERT INTO asd1 (pName, pDate) VALUES ('', '1')");
        app.execSQL("INSERT INTO Items (itemname, price, stockquan, category, unit_type, disc_type, disc_value, itemtax, tax_value) VALUES ('Tea', '20', '10', 'Food', 'Unit', '%', '0', 'GST', '5')");
        // Customers are kept in the sales database, not the app database.
        context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null)
                .execSQL("INSERT INTO Customerdetails (name, phoneno, emailid, address) VALUES ('Ravi Kumar', '98765', 'ravi@example.com', 'Lake Road')");
        Intent next = Shadows.shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
        BeveragesMenuFragment_Dine dine = Robolectric.buildActivity(BeveragesMenuFragment_Dine.class, next).setup().get();
        ((EditText) dine.findViewById(R.id.bill_customer_phone)).setText("98765");
        android.widget.GridView grid = dine.findViewById(R.id.gridviewitems);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
        dine.findViewById(R.id.settle).performClick();

        Robolectric.buildActivity(com.nornetor.ivepos.A4.A4_Printer_new.class, Shadows.shadowOf(dine).getNextStartedActivity()).setup();
        String text = pdfText(Common.getAppPath(context) + "test_pdf.pdf");
        assertTrue(text, text.contains("Ravi Kumar") && text.contains("98765") && text.contains("Lake Road"));
    }

    /**
     * Slot 2 gets a different address and department first, so any overwrite would show; slot 4
     * has only an address, which the manual dialog must show prefilled.
     */
    @Test
    public void kotSlot4SetByIpLeavesSlot2AsItWas() throws Exception {
        NetworkPrinter printer = new NetworkPrinter(9100);
        try {
            SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            app.execSQL("UPDATE IPConn_KOT2 SET ipname = '127.0.0.2', port = '9100', status = 'ok', kot_name = 'Bar'");
            app.execSQL("UPDATE IPConn_KOT4 SET ipname = '127.0.0.1'");
            // Entry 3 of the bill settings opens KOT printer 4.
            androidx.appcompat.app.AppCompatActivity host = tapBillSetting(3);
            Connect_KOT4 slot = Robolectric.buildActivity(Connect_KOT4.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
            slot.findViewById(R.id.kot_search).performClick();
            SearchIPActivity_KOT4 screen = Robolectric.buildActivity(SearchIPActivity_KOT4.class, Shadows.shadowOf(slot).getNextStartedActivity()).setup().get();
            // The options item is called directly; the latest dialog is then the manual-entry one
            // it opens.
            screen.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_enter_manually));
            android.app.Dialog manual = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertEquals("127.0.0.1", ((EditText) manual.findViewById(R.id.ip_address_manual)).getText().toString());
            // Saving with the prefilled address connects to the stub on 9100; the status is polled
            // because it is written after the click returns.
            manual.findViewById(R.id.btnsave).performClick();
            for (int i = 0; i < 100 && !"ok".equals(slot(app, "IPConn_KOT4", "status")); i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("ok", slot(app, "IPConn_KOT4", "status"));
            // Slot 2's address, status and department must be unchanged.
            assertEquals("127.0.0.2 ok Bar", slot(app, "IPConn_KOT2", "ipname || ' ' || status || ' ' || kot_name"));
        } finally {
            printer.stop();
        }
    }
    /**
     * Manual save on the receipt printer entry stores an address only if a printer answers there,
     * and the settled bill then prints on it. A KOT slot must refuse the same address.
     */
    @Test
    public void theReceiptPrinterSetOnBillSettingsPrintsTheSettledBillAndAKotSlotRefusesIt() throws Exception {
        NetworkPrinter printer = new NetworkPrinter(9100);
        try {
            SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            app.execSQL("INSERT INTO asd1 (pName, pDate) VALUES ('', '1')");
            app.execSQL("INSERT INTO Items (itemname, price, stockquan, category, unit_type, disc_type, disc_value, itemtax, tax_value) VALUES ('Tea', '20', '10', 'Food', 'Unit', '%', '0', 'GST', '5')");
            // Entry 4, the receipt printer, opens the manual dialog directly rather than a search
            // screen.
            tapBillSetting(4);
            android.app.Dialog manual = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            EditText ip = manual.findViewById(R.id.ip_address_manual);
            ip.setText("127.0.0.9");
            manual.findViewById(R.id.btnsave).performClick();
            assertEquals("", slot(app, "IPConn", "ipname || status"));
            ip.setText("127.0.0.1");
            manual.findViewById(R.id.btnsave).performClick();
            // Only the address was typed, so 9100 is the port saved with it.
            assertEquals("127.0.0.1 9100 ok", slot(app, "IPConn", "ipname || ' ' || port || ' ' || status"));

            Intent next = Shadows.shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
            BeveragesMenuFragment_Dine dine = Robolectric.buildActivity(BeveragesMenuFragment_Dine.class, next).setup().get();
            android.widget.GridView grid = dine.findViewById(R.id.gridviewitems);
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
            dine.findViewById(R.id.settle).performClick();
            for (int i = 0; i < 100 && !printer.text().contains("Total"); i++) Thread.sleep(50);
            // Worked numbers: Tea at 20 plus 5% GST gives a total of 21.
            assertTrue(printer.text(), printer.text().contains("x Tea") && printer.text().contains("Total: 21"));

            SearchIPActivity_KOT1 kot = Robolectric.buildActivity(SearchIPActivity_KOT1.class,
                    new Intent(context, SearchIPActivity_KOT1.class).putExtra("dept_name_get", "Kitchen")).setup().get();
            kot.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_enter_manually));
            android.app.Dialog kotManual = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((EditText) kotManual.findViewById(R.id.ip_address_manual)).setText("127.0.0.1");
            kotManual.findViewById(R.id.btnsave).performClick();
            // The refusal comes as a toast, polled for up to 100 rounds of 50 ms with the main
            // looper idled.
            for (int i = 0; i < 100 && !"Already connected to Counter".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Already connected to Counter", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // Slot 1 stays empty after the refusal.
            assertEquals("", slot(app, "IPConn_KOT1", "status"));
        } finally {
            printer.stop();
        }
    }

    /** A second Qsr KOT goes only to the slot whose department got new lines: no empty ticket for the other. */
    @Test
    public void aQsrKotOfAddedLinesSendsNoEmptyTicketToAnotherSlot() throws Exception {
        // Two stubs, on 9100 and 9101, stand for the Kitchen and Bar slots set below.
        NetworkPrinter kitchen = new NetworkPrinter(9100), bar = new NetworkPrinter(9101);
        try {
            // AsyncTasks run inline on the calling thread, so each KOT's task runs within its
            // click.
            org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            // Replaces the Dine selection made in start before the splash reads it, so the Qsr
            // billing screen opens.
            SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Qsr").commit();
            SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            app.execSQL("UPDATE IPConn_KOT1 SET ipname = '127.0.0.1', port = '9100', status = 'ok', kot_name = 'Kitchen'");
            app.execSQL("UPDATE IPConn_KOT2 SET ipname = '127.0.0.1', port = '9101', status = 'ok', kot_name = 'Bar'");
            // Each item's dept_name matches one slot's kot_name, which decides the printer its
            // lines go to.
            app.execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value, dept_name) VALUES ('Tea', '20', '10', 'Unit', '%', '0', 'Kitchen'), ('Beer', '90', '10', 'Unit', '%', '0', 'Bar')");
            Intent next = Shadows.shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
            BeveragesMenuFragment_Qsr qsr = Robolectric.buildActivity(BeveragesMenuFragment_Qsr.class, next).setup().get();
            android.widget.GridView grid = qsr.findViewById(R.id.gridviewitems);
            // Positions 0 and 1 add both items, so the first KOT sends one ticket to each stub.
            grid.performItemClick(null, 0, 0);
            grid.performItemClick(null, 1, 0);
            qsr.findViewById(R.id.qsr_kot).performClick();
            // Only the item at position 1 is added again, so the second KOT must reach just that
            // item's slot. The expected counts are 2 tickets at the kitchen stub and 1 at the bar
            // stub.
            grid.performItemClick(null, 1, 0);
            qsr.findViewById(R.id.qsr_kot).performClick();
            // Waits for a second kitchen ticket for up to 2.5 s; each entry of received is counted
            // as one ticket.
            for (int i = 0; i < 50 && kitchen.received.size() < 2; i++) Thread.sleep(50);
            assertEquals(kitchen.text(), 2, kitchen.received.size());
            assertEquals(bar.text(), 1, bar.received.size());
        } finally {
            kitchen.stop();
            bar.stop();
        }
    }

    /** The A4 invoice taxes a discounted line on its amount after the discount, as the bill does. */
    @Test
    public void theA4InvoiceTaxesADiscountedLineAfterItsDiscount() throws Exception {
        // The Qsr billing screen is used here, with the receipt size set to A4 so finishing the
        // bill starts the invoice.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Qsr").commit();
        SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        app.execSQL("UPDATE Printerreceiptsize SET size = 'A4'");
        // Coffee at 40 carries two taxes of 2.5% each, 5% in all.
        app.execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value, itemtax, tax_value, itemtax2, tax_value2) VALUES ('Coffee', '40', '10', 'Unit', '%', '0', 'CGST', '2.5', 'SGST', '2.5')");
        Intent next = Shadows.shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
        BeveragesMenuFragment_Qsr qsr = Robolectric.buildActivity(BeveragesMenuFragment_Qsr.class, next).setup().get();
        ((android.widget.GridView) qsr.findViewById(R.id.gridviewitems)).performItemClick(null, 0, 0);
        ((android.widget.TableLayout) qsr.findViewById(R.id.qsr_bill_table)).getChildAt(0).performClick();
        ((EditText) qsr.popupDialog.findViewById(R.id.disc_variable)).setText("10");
        // Tapping the first bill row opens the line's popup, where a 10% discount is typed;
        // closing it applies the discount.
        qsr.popupDialog.findViewById(R.id.close).performClick();
        // Idling lets the bill update after the popup closes, before tickdone finishes it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        qsr.findViewById(R.id.tickdone).performClick();

        Robolectric.buildActivity(com.nornetor.ivepos.A4.A4_Printer_new.class, Shadows.shadowOf(qsr).getNextStartedActivity()).setup();
        String text = pdfText(Common.getAppPath(context) + "test_pdf.pdf");
        // Worked numbers: 40 less 10% is 36; each 2.5% tax on 36 is 0.90, 1.80 together, and 36 +
        // 1.80 = 37.8. Taxing the undiscounted 40 would give 1.00 per tax instead.
        assertTrue(text, text.contains("SGST@2.50%---0.90") && text.contains("Tax 1.80") && text.contains("Total Rs 37.8"));
    }
}
