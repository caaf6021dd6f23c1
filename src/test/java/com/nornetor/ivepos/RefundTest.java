/*
 * Robolectric tests for the refund screen (CancelActivity) as it is reached from today's order
 * list. The set-up writes bill B1 into both the app's sales database and the sync server's copy,
 * along with a customer row for it, the items' stock and a login user. The helpers then open B1
 * from GenOrderlistActivity, mark units by tapping item lines and press refund. They answer
 * whichever dialogs follow: the printer warning, the mail prerequisites and the confirmation. Each
 * test then reads the tables, the shown totals, the network printer's text, the mail the local
 * SMTP server received or the A4 invoice PDF.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.nornetor.ivepos.A4.A4_Printer_Refund_Wise_new;
import com.nornetor.ivepos.mailstub.LocalSmtpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import printerstub.NetworkPrinter;
import syncserver.SyncServer;

/** Z1 refund of items of a saved bill, K6 refund copy and the mailed summary. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
    /**
     * A fresh sync server for each test, stopped in stop(); its salesdata database is where the
     * app's changed bill is expected to arrive.
     */
    SyncServer server;
    Context context;

    @Before
    public void start() throws Exception {
        server = new SyncServer();
        context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so these settings are stored before the splash screen is
        // built on the next line.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit()
                .putString("account_selection", "Dine").putString("server_address", server.address())
                .putString("companyname", "c").putString("storename", "s").putString("devicename", "d").commit();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // a Dine bill B1 as the billing screen saves it: 2 Coffee at 40 and 1 Tea at 20, 5 % tax
        for (SQLiteDatabase db : new SQLiteDatabase[]{sales(), server.salesdata}) {
            sale(db, 1, "Coffee", "2", "40", "80.00");
            sale(db, 2, "Tea", "1", "20", "20.00");
            // 100.00 of items (80 + 20) plus 5 % tax of 5.00 gives 105.00, with no round-off and
            // no discount.
            db.execSQL("INSERT INTO Billnumber (billnumber, total, subtotal, taxtotal, roundoff, discount) VALUES ('B1', '105.00', '100.00', '5.00', '0', '0.00')");
        }
        // total_amount starts at 105; refunding 60 of items (before tax) leaves 45.0 and refunds
        // 60.0 in the first test.
        sales().execSQL("INSERT INTO Customerdetails (name, phoneno, emailid, address, total_amount, billnumber, credit) VALUES ('Asha', '98450', '', '', '105', 'B1', '')");
        // Stock before any refund: 8 Coffee and 5 Tea; each refunded unit is expected back in
        // stock (9 and 6 after the first test).
        app().execSQL("INSERT INTO Items (itemname, price, stockquan) VALUES ('Coffee', '40', '8'), ('Tea', '20', '5')");
        // The refund tests expect this user's name in All_Sales_Cancelled and in the cancellation
        // report.
        app().execSQL("INSERT INTO LoginUser (username, password) VALUES ('ravi', 'x')");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Binds the item, quantity, unit price and line total, the line number as _idd, and the line
     * total again as sub_total and old_modified_total. Every other column is fixed: bill B1, 5 %
     * GST, Dine, Cash, and no deletion or discount mark. The empty parent and parentid make it a
     * top-level line; the add-on test turns one line into a Modifier under parentid 2, Tea's _idd.
     */
    static void sale(SQLiteDatabase db, int line, String item, String qty, String price, String total) {
        db.execSQL("INSERT INTO All_Sales (itemname, quantity, price, total, type, parent, parentid, tax, taxname, bill_no, _idd, date, date1, time, table_number,"
                + " billtype, paymentmethod, billamount, sub_total, old_modified_total, user, deleted_not, disc_thereornot, disc_indiv_total) VALUES (?, ?, ?, ?, 'Item', '', '',"
                + " '5', 'GST', 'B1', ?, '2026 12 14', '14 Dec 2026', '10:00:00 AM', '1', 'Dine', 'Cash', '105.00', ?, ?, 'ravi', '', 'no', '')",
                new Object[]{item, qty, price, total, String.valueOf(line), total, total});
    }

    /**
     * Opened by name on each call, so it reads the same file the app writes and sees the app's
     * changes.
     */
    SQLiteDatabase sales() {
        return context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
    }

    SQLiteDatabase app() {
        return context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
    }

    /**
     * Returns the first column of the first row, or null when the query returns no row; a
     * group_concat over no rows gives one row whose value is null.
     */
    static String one(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    /** The refund screen as the order list opens it: bill B1, of today, picked in GenOrderlistActivity. */
    CancelActivity open() {
        // The set-up leaves B1 without a date; stamping today's date in the same yyyy MM dd form
        // as the rows' date column puts B1 on the order list of today.
        sales().execSQL("UPDATE Billnumber SET date = ? WHERE billnumber = 'B1'",
                new Object[]{new java.text.SimpleDateFormat("yyyy MM dd", java.util.Locale.US).format(new java.util.Date())});
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // commitNow builds the list synchronously, so the row exists for the click two lines
        // below.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new GenOrderlistActivity()).commitNow();
        // Drops intents started earlier (the splash screen's next screen), so the intent read
        // after the click is the one it starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Shadows.shadowOf((ListView) host.findViewById(R.id.report_list)).performItemClick(0);
        Intent refund = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals("B1", refund.getStringExtra("billnumber"));
        return Robolectric.buildActivity(CancelActivity.class, refund).setup().get();
    }

    /**
     * Each tap marks one more unit of the line, and a tap past its quantity unmarks it. For
     * example, Coffee (quantity 2) tapped twice marks both units, while Tea (quantity 1) tapped
     * twice ends unmarked.
     */
    static void tap(CancelActivity screen, int line, int times) {
        ListView items = screen.findViewById(R.id.items);
        for (int i = 0; i < times; i++) items.performItemClick(null, line, 0);
    }

    static String shown(CancelActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Refund button, then the warning's "returns" button. */
    static void refund(CancelActivity screen) {
        // The refund button shows a warning dialog; the following dialog depends on the shop: a
        // printer warning with ok and close when no printer is set, and none in the printer and A4
        // tests.
        screen.findViewById(R.id.refund).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.returns).performClick();
    }

    /**
     * Advances the main looper's clock and runs what was posted for that span; the tests idle 2 s
     * before they look for the confirmation.
     */
    static void idle(Duration time) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Polls up to 200 times with 50 ms sleeps (about 10 s), running main-looper posts between
     * checks, so that work done off the main thread can finish; the final assertTrue fails when
     * the condition never holds.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The refund confirmation, under the mail prerequisites dialog that a shop without a mail sender gets; its settings button opens the sender setup. */
    static Dialog confirmationUnderMailPrerequisites(CancelActivity screen) {
        // Takes the newest shown dialog as the prerequisites dialog and checks that it opens
        // EmailSetup; the dialog shown just before it is returned as the confirmation.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog prerequisites = shown.get(shown.size() - 1);
        assertNotNull("no mail prerequisites dialog", prerequisites.findViewById(R.id.gotosettings));
        prerequisites.findViewById(R.id.gotosettings).performClick();
        assertEquals(EmailSetup.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        return shown.get(shown.size() - 2);
    }

    @Test
    public void refundingMarkedItemsMovesThemToTheCancelledSalesAndChangesTheBill() throws Exception {
        // Tapping Coffee once and Tea once marks 40 + 20 = 60; with 5 % tax that is a refund of
        // 63.00. What stays is 1 Coffee: 40.00 + 2.00 tax = 42.00.
        CancelActivity screen = open();
        tap(screen, 0, 1);
        tap(screen, 1, 1);
        assertEquals("63.00", shown(screen, R.id.refund_amount));
        assertEquals("42.00", shown(screen, R.id.bill_total));
        assertEquals("40.00", shown(screen, R.id.subtotal));
        assertEquals("2.00", shown(screen, R.id.taxtotal));

        refund(screen);
        // no printer is connected: the refund goes on from the printer warning
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        assertEquals("Coffee 1 40.00,Tea 1 20.00", one(sales(),
                "SELECT group_concat(itemname || ' ' || quantity || ' ' || total) FROM All_Sales_Cancelled WHERE bill_no = 'B1' AND user = 'ravi'"));
        // The Coffee line stays with quantity 1 and total 40.00, while the fully refunded Tea line
        // is gone from All_Sales.
        assertEquals("Coffee 1 40.00", one(sales(), "SELECT group_concat(itemname || ' ' || quantity || ' ' || total) FROM All_Sales WHERE bill_no = 'B1'"));
        assertEquals("9", one(app(), "SELECT stockquan FROM Items WHERE itemname = 'Coffee'"));
        assertEquals("6", one(app(), "SELECT stockquan FROM Items WHERE itemname = 'Tea'"));
        assertEquals("42.00 40.00 2.00", one(sales(), "SELECT total || ' ' || subtotal || ' ' || taxtotal FROM Billnumber WHERE billnumber = 'B1'"));
        // refunds holds the pre-tax 60 refunded, and total_amount is 105 - 60 = 45.
        assertEquals("60.0 45.0", one(sales(), "SELECT refunds || ' ' || total_amount FROM Customerdetails WHERE billnumber = 'B1'"));
        // the changed bill reaches the POS server
        await(() -> "42.00".equals(one(server.salesdata, "SELECT total FROM Billnumber WHERE billnumber = 'B1'")));

        // The confirmation and the mail prerequisites dialog appear only after posted work has
        // run.
        idle(Duration.ofSeconds(2));
        Dialog done = confirmationUnderMailPrerequisites(screen);
        assertEquals("63.00", ((TextView) done.findViewById(R.id.refund_value)).getText().toString());
    }

    @Test
    public void theCancelledReportNamesWhoRefunded() {
        CancelActivity screen = open();
        tap(screen, 1, 1);
        refund(screen);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        SalesReportsTest.Host host = Robolectric.buildActivity(SalesReportsTest.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, new CancellationOrderlistActivity()).commitNow();
        // A cancellation report row joins bill, user and amount with three spaces; the amount is
        // Tea's pre-tax 20.00.
        String row = SalesReportsTest.rows(host.findViewById(R.id.report_root)).get(0);
        assertTrue(row, row.startsWith("B1   ") && row.contains("   ravi   ") && row.endsWith("   20.00"));
    }

    @Test
    public void withAPrinterTheRefundCopyIsPrintedAndTheSummaryMailed() throws Exception {
        // Binding port 0 gets a free port from the system; it is closed again so the stub printer
        // can listen on it.
        java.net.ServerSocket probe = new java.net.ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        NetworkPrinter printer = new NetworkPrinter(port);
        LocalSmtpServer mail = new LocalSmtpServer();
        // These properties point the app's mail sending at the local SMTP server; the finally
        // block clears them so later tests don't inherit them.
        System.setProperty("ivepos.smtp.host", "127.0.0.1");
        System.setProperty("ivepos.smtp.port", String.valueOf(mail.getPort()));
        try {
            // A printer entry with status ok means no printer warning appears, so no ok click
            // follows refund() in this test.
            app().execSQL("UPDATE IPConn SET ipname = '127.0.0.1', port = ?, status = 'ok'", new Object[]{port});
            app().execSQL("INSERT INTO Email_setup (username, password, client) VALUES ('shop@example.com', 'pw', 'Yahoo')");
            app().execSQL("INSERT INTO Email_recipient (name, phoneno, email) VALUES ('Owner', '1', 'owner@example.com')");
            CancelActivity screen = open();
            tap(screen, 1, 1);
            refund(screen);

            // Waits up to 2.5 s (50 × 50 ms) for the stub printer to receive the refund copy.
            for (int i = 0; i < 50 && !printer.text().contains("Tea"); i++) Thread.sleep(50);
            assertTrue(printer.text(), printer.text().contains("1 x Tea"));
            assertTrue(printer.text().contains("Bill no: B1"));

            idle(Duration.ofSeconds(2));
            LocalSmtpServer.Received received = mail.take(10);
            assertNotNull("no mail reached the server", received);
            assertEquals("[owner@example.com]", received.recipients.toString());
            assertTrue(received.data, received.data.contains("Bill no: B1"));
            // One Tea at 20 plus 5 % tax is 21.00.
            assertTrue(received.data.contains("Refunded: 21.00"));
            // the mail button of the confirmation sends the summary again
            ShadowDialog.getLatestDialog().findViewById(R.id.gomail).performClick();
            LocalSmtpServer.Received again = mail.take(10);
            assertNotNull("the mail button sent nothing", again);
            assertTrue(again.data, again.data.contains("Refunded: 21.00"));
        } finally {
            printer.stop();
            mail.stop();
            System.clearProperty("ivepos.smtp.host");
            System.clearProperty("ivepos.smtp.port");
        }
    }

    @Test
    public void anA4ShopGetsTheA4RefundInvoice() throws Exception {
        // With the A4 receipt size, the refund starts the A4 invoice screen instead of answering a
        // printer warning.
        app().execSQL("UPDATE Printerreceiptsize SET size = 'A4'");
        CancelActivity screen = open();
        // Both Coffee units are marked: 80 + 4.00 tax = 84.00 refunded, leaving Tea at 20 + 1.00 =
        // 21.00.
        tap(screen, 0, 2);
        refund(screen);
        Intent started = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(A4_Printer_Refund_Wise_new.class.getName(), started.getComponent().getClassName());
        assertEquals("B1", started.getStringExtra("billnumber"));
        // Refunding every unit of a line removes its row from All_Sales.
        assertNull(one(sales(), "SELECT _id FROM All_Sales WHERE itemname = 'Coffee'"));
        // the refund invoice: the kept Tea line, the returned Coffees, 84.00 (80 + 5 % tax) refunded and 21.00 left
        Robolectric.buildActivity(A4_Printer_Refund_Wise_new.class, started).setup();
        // The A4 screen writes test_pdf.pdf under the app path, and this reads the text back out
        // of it.
        String pdf = PrintingTest.pdfText(com.nornetor.ivepos.A4.Common.getAppPath(context) + "test_pdf.pdf");
        assertTrue(pdf, pdf.contains("1*Tea 20/20.00") && pdf.contains("Returns/Cancel:\n 2*Coffee 40/80.0")
                && pdf.contains("GST@5%---1.00") && pdf.contains("Refund -84.0") && pdf.contains("Total Rs 21.0"));
        idle(Duration.ofSeconds(2));
        assertEquals("84.00", ((TextView) confirmationUnderMailPrerequisites(screen).findViewById(R.id.refund_value)).getText().toString());
    }

    @Test
    public void theA4RefundInvoiceRoundsTheTotalLessTheBillDiscount() throws Exception {
        // Stores a 2.3 % bill discount for B1 (2.30 rupees) before the invoice is built.
        sales().execSQL("INSERT INTO Discountdetails (billno, discount_percent, Discount_rupees) VALUES ('B1', '2.3', '2.30')");
        String pdf = a4RefundInvoice();
        // sub total 100.0 + tax 1.00 - discount 2.3 (2.3 % of 100) = 98.7, rounded up by 0.30
        assertTrue(pdf, pdf.contains("Discount(2.3%) 2.3") && pdf.contains("Rounded + 0.30"));
    }

    @Test
    public void closingThePrinterWarningLeavesTheBillAsItIs() {
        CancelActivity screen = open();
        tap(screen, 1, 1);
        refund(screen);
        // close leaves the refund undone: nothing is cancelled, and the bill and stock are
        // unchanged.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertEquals("0", one(sales(), "SELECT COUNT(*) FROM All_Sales_Cancelled"));
        assertEquals("105.00", one(sales(), "SELECT total FROM Billnumber WHERE billnumber = 'B1'"));
        assertEquals("5", one(app(), "SELECT stockquan FROM Items WHERE itemname = 'Tea'"));
    }

    @Test
    public void aRefundedUnitIsNotOfferedAgain() {
        CancelActivity screen = open();
        tap(screen, 0, 1);
        refund(screen);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle(Duration.ofSeconds(2));

        // Reopening rebuilds the screen from All_Sales, where Coffee now has quantity 1.
        CancelActivity again = open();
        assertEquals("1", one(sales(), "SELECT quantity FROM All_Sales WHERE itemname = 'Coffee'"));
        // 1 Coffee at 40 and 1 Tea at 20, 5 % tax
        assertEquals("63.00", shown(again, R.id.bill_total));
        // The second tap goes past the one Coffee left and unmarks it, so nothing is to be
        // refunded.
        tap(again, 0, 2);
        assertEquals("0.00", shown(again, R.id.refund_amount));
    }

    @Test
    public void tappingALinePastItsQuantityUnmarksItAndLeftMarksAreTakenBack() {
        CancelActivity screen = open();
        // The first tap marks Tea's single unit and the second tap unmarks it, so deleted_not is
        // back to empty.
        tap(screen, 1, 2);
        assertEquals("", one(sales(), "SELECT deleted_not FROM All_Sales WHERE itemname = 'Tea'"));
        assertEquals("0.00", shown(screen, R.id.refund_amount));
        tap(screen, 0, 1);
        // A mark is written to the row at once: deleted_not 'decrease' with quan_changed 1, while
        // quantity stays 2.
        assertEquals("decrease 2 1", one(sales(), "SELECT deleted_not || ' ' || quantity || ' ' || quan_changed FROM All_Sales WHERE itemname = 'Coffee'"));
        screen.finish();

        CancelActivity again = open();
        // After finish without a refund, reopening clears the mark: an empty deleted_not joined
        // with a space and quantity gives " 2".
        assertEquals(" 2", one(sales(), "SELECT deleted_not || ' ' || quantity FROM All_Sales WHERE itemname = 'Coffee'"));
        assertEquals("0.00", shown(again, R.id.refund_amount));
        assertEquals("105.00", shown(again, R.id.bill_total));
    }

    @Test
    public void refundingACustomersBillFromTheBillingScreenLowersItsCustomerRow() {
        app().execSQL("INSERT INTO asd1 (pName, pDate) VALUES ('', '1')");
        // Both items get category Food and 5 % GST; the expected 84.00 below rests on that rate.
        app().execSQL("UPDATE Items SET category = 'Food', unit_type = 'Unit', disc_type = '%', disc_value = '0', itemtax = 'GST', tax_value = '5'");
        sales().execSQL("INSERT INTO Customerdetails (name, phoneno, emailid, address) VALUES ('Ravi', '111', '', '')");
        // A fresh splash screen's next intent opens the Dine billing screen.
        Intent next = Shadows.shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
        BeveragesMenuFragment_Dine dine = Robolectric.buildActivity(BeveragesMenuFragment_Dine.class, next).setup().get();
        ((android.widget.EditText) dine.findViewById(R.id.bill_customer_phone)).setText("111");
        android.widget.GridView grid = dine.findViewById(R.id.gridviewitems);
        // Tapping the first grid item twice bills 2 Coffee.
        for (int i = 0; i < 2; i++) grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
        dine.findViewById(R.id.settle).performClick();

        // the order list of today holds bill 1 (B1 has no date)
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new GenOrderlistActivity()).commitNow();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Shadows.shadowOf((ListView) host.findViewById(R.id.report_list)).performItemClick(0);
        CancelActivity screen = Robolectric.buildActivity(CancelActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        tap(screen, 0, 1);
        refund(screen);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // 2 Coffee at 40 + 5 % tax = 84.00; one Coffee refunded; the bill was paid, so no credit to lower
        assertEquals("40.0 44.0 0", one(sales(), "SELECT refunds || ' ' || total_amount || ' ' || credit FROM Customerdetails WHERE billnumber = '1'"));
    }

    // A line with an add-on prints its column-34 text (hsn_code) once, not again under the add-on, which prints its own.
    @Test
    public void theA4RefundInvoicePrintsALinesCodeOnceBesideItsAddOn() throws Exception {
        sale(sales(), 3, "Milk", "1", "5", "5.00");
        // Turns Milk into an add-on under Tea, whose _idd is 2.
        sales().execSQL("UPDATE All_Sales SET type = 'Modifier', parent = 'Tea', parentid = '2' WHERE itemname = 'Milk'");
        sales().execSQL("UPDATE All_Sales SET hsn_code = '0902' WHERE itemname = 'Tea'");
        String pdf = a4RefundInvoice();
        // Splitting with limit -1 keeps the trailing empty pieces, so a length of 2 means 0902
        // occurs exactly once.
        assertTrue(pdf, pdf.contains("*Milk") && pdf.split("0902", -1).length == 2);
    }

    /** Refunds one unit of the second line with the A4 receipt size and returns the A4 refund invoice's text. */
    private String a4RefundInvoice() throws Exception {
        app().execSQL("UPDATE Printerreceiptsize SET size = 'A4'");
        CancelActivity screen = open();
        tap(screen, 0, 2);
        refund(screen);
        Robolectric.buildActivity(A4_Printer_Refund_Wise_new.class, Shadows.shadowOf(screen).getNextStartedActivity()).setup();
        String pdf = PrintingTest.pdfText(com.nornetor.ivepos.A4.Common.getAppPath(context) + "test_pdf.pdf");
        return pdf;
    }
}
