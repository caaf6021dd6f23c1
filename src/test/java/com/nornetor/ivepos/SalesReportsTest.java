/*
 * Robolectric tests of the sales reports reached from the control panel's order list. Each test
 * seeds the app and sales databases with SQL or rings up bills on the billing screens, unlocks the
 * list with the admin password, and follows its links to each report. It then compares the listed
 * rows, the total line and the exported CSV files with numbers worked out from the seed data. The
 * account type saved in shared preferences decides which order list and report classes appear. The
 * mail tests save a sender and recipients, send SMTP to a local server through system properties,
 * and check each received attachment against the rows on screen.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SalesReportsTest {

    /** The control panel's frame (activity_admin_multi_frag), where the side menus put OrderlistFragment. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout supplies R.id.container, the frame that orderList fills and that the
            // fragment reports later take over.
            setContentView(R.layout.activity_admin_multi_frag);
        }
    }

    Context context;
    /**
     * Today as yyyyMMdd, the form that the seeded Billnumber and All_Sales dates use and that ends
     * the exported file names, e.g. IvePOS_refunds_report<today>_<today>.csv.
     */
    String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Runs AsyncTask work inline on the calling thread, so a click's query has finished and
        // its rows are on screen before the next assert.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DatabaseSchema.create(context);
        SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // This PASSWORD is what orderList types to unlock the order list; any other, as in
        // aWrongPasswordKeepsTheOrderListShut, is refused.
        app.execSQL("INSERT INTO LOGIN (username, PASSWORD, name, ID) VALUES ('owner', '1111', 'Owner', '1')");
        app.execSQL("INSERT INTO Menulogin_checking (Status) VALUES ('no')");
        // The only item is Coffee at 40 with 5 % tax, so a one-Coffee bill comes to 40 + 2.00 =
        // 42.00 in the Qsr tests.
        app.execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value, itemtax, tax_value, barcode_value, dept_name, category, variant1, variant2, variant3, variant4, variant5) "
                + "VALUES ('Coffee', '40', '10', 'Unit', '%', '0', 'GST', '5', '8901', 'Kitchen', 'Drinks', '', '', '', '', '')");
    }

    /**
     * Set only by mailSetup; tearDown uses null to recognise tests that sent no mail.
     */
    LocalSmtpServer server;

    @After
    public void tearDown() throws Exception {
        // The SMTP host and port properties are cleared together with the server, so a later test
        // cannot send to a stopped port.
        if (server != null) {
            server.stop();
            System.clearProperty("ivepos.smtp.host");
            System.clearProperty("ivepos.smtp.port");
        }
        // Exported CSV files go under the relative sdcard folder; removing it keeps one test's
        // files from being read by another.
        BackupMailTest.deleteAll(new java.io.File("sdcard"));
    }

    void account(String selection) {
        // commit, not apply, so the account type is stored before the next activity or fragment
        // reads it.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", selection).commit();
    }

    /** Two Qsr bills of one Coffee each (42.00 with tax), the first paid in cash, the second by card, settled on the billing screen. */
    void twoQsrBills() {
        account("Qsr");
        // The splash screen starts the billing screen for the Qsr account, and its intent is
        // replayed so that screen opens exactly as the splash started it.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        BeveragesMenuFragment_Qsr screen = Robolectric.buildActivity(BeveragesMenuFragment_Qsr.class, next).setup().get();
        for (int bill = 0; bill < 2; bill++) {
            android.widget.GridView grid = screen.findViewById(R.id.gridviewitems);
            // Position 0 is the seeded Coffee; a click adds one to the open bill.
            grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
            // The first bill is settled with tickdone and the second with the tickdonecard button,
            // giving one Cash bill and one Card bill.
            if (bill == 0) screen.findViewById(R.id.tickdone).performClick();
            else screen.tickdonecard.performClick();
        }
    }

    void sales(String sql) {
        // Seed SQL runs straight on the sales database, bypassing the billing screens.
        context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null).execSQL(sql);
    }

    /** The report entry: OrderlistFragment in the control panel's frame, unlocked with the admin password. */
    Fragment orderList(Host host) {
        // commitNow adds the fragment at once, so its password field exists for the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, new OrderlistFragment()).commitNow();
        ((EditText) host.findViewById(R.id.etPass)).setText("1111");
        host.findViewById(R.id.btngoadmin).performClick();
        // Drains the main looper so that the fragment the password opens has replaced
        // OrderlistFragment before the container is read.
        ShadowLooper.idleMainLooper();
        // The class of the returned fragment depends on the account type, e.g.
        // GenOrderlistActivity for Qsr or Dine and GenOrderlistActivity_Retail for Retail.
        return host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static List<String> rows(View root) {
        ListView list = root.findViewById(R.id.report_list);
        List<String> rows = new ArrayList<>();
        // Each adapter item becomes its string form; report rows read as columns three spaces
        // apart, e.g. Cash   1   42.00.
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(String.valueOf(list.getAdapter().getItem(i)));
        return rows;
    }

    static String total(View root) {
        // The report_total text, e.g. 2 rows   Total: 84.00, or No sales for an empty range.
        return ((TextView) root.findViewById(R.id.report_total)).getText().toString();
    }

    /** Picks a day on the platform picker a from/to field opens. */
    static void pickPlatform(View field, int year, int month, int day) {
        field.performClick();
        // The newest dialog is taken to be the picker that the click opened.
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based as in Calendar: 2020, 0, 5 is 5 January 2020, shown as 2020 01 05.
        Shadows.shadowOf(dialog).getOnDateSetListenerCallback().onDateSet(dialog.getDatePicker(), year, month, day);
        dialog.dismiss();
    }

    /** Picks a day on the material picker a from/to field opens. */
    static void pickMaterial(FragmentActivity activity, View field, int year, int month, int day) {
        field.performClick();
        // The material picker is shown as a fragment, so the looper is drained before the picker
        // is looked up by its tag.
        ShadowLooper.idleMainLooper();
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dialog = (com.wdullaer.materialdatetimepicker.date.DatePickerDialog)
                activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // Calls the listener the screen registered, the same path a real pick takes, again with a
        // zero-based month.
        dialog.getOnDateSetListener().onDateSet(dialog, year, month, day);
        dialog.dismiss();
    }

    static void link(View root, String label) {
        LinearLayout links = root.findViewById(R.id.report_links);
        for (int i = 0; i < links.getChildCount(); i++) {
            Button button = (Button) links.getChildAt(i);
            if (button.getText().toString().equals(label)) {
                button.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // A missing label fails the test instead of silently clicking nothing.
        throw new AssertionError("no link " + label);
    }

    @Test
    public void orderListOpensBehindThePasswordAndListsTheBillsOfTheRange() {
        twoQsrBills();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Fragment list = orderList(host);
        assertTrue(list instanceof GenOrderlistActivity);
        View root = list.getView();
        List<String> rows = rows(root);
        // The two bills from twoQsrBills: 42.00 each, Cash then Card, 84.00 in all.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Cash") && rows.get(0).contains("42.00"));
        assertTrue(rows.get(1), rows.get(1).contains("Card"));
        assertEquals("2 rows   Total: 84.00", total(root));

        // A range in January 2020 excludes today's bills, so Show finds nothing.
        pickPlatform(root.findViewById(R.id.editText11), 2020, 0, 5);
        pickPlatform(root.findViewById(R.id.editText22), 2020, 0, 15);
        assertEquals("2020 01 05", ((TextView) root.findViewById(R.id.editText1)).getText().toString());
        root.findViewById(R.id.report_show).performClick();
        assertEquals(0, rows(root).size());
        assertEquals("No sales", total(root));
    }

    /** Opens a report screen the order list started, with the intent it started it with. */
    static Activity started(Activity from, Class<? extends Activity> expected) {
        // Report screens are separate activities, so the intent the order list started is checked
        // for its class and then used to build that activity.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static View root(Activity activity) {
        // report_root is the shared view inside each report activity that rows and total read
        // from.
        return activity.findViewById(R.id.report_root);
    }

    @Test
    public void aWrongPasswordKeepsTheOrderListShut() {
        account("Dine");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, new OrderlistFragment()).commitNow();
        ((EditText) host.findViewById(R.id.etPass)).setText("9999");
        host.findViewById(R.id.btngoadmin).performClick();
        ShadowLooper.idleMainLooper();
        // The password screen stays in the container and its field carries the error.
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OrderlistFragment);
        assertEquals("Incorrect password", ((EditText) host.findViewById(R.id.etPass)).getError().toString());
    }

    @Test
    public void retailOrderListExportsTheRangeWhereTheMailAttachmentReadsIt() throws Exception {
        account("Retail");
        // Three Retail bills: R1 and R2 fall in January 2024, and R3 on 1 February falls just past
        // the range picked for the export.
        sales("INSERT INTO Billnumber (billnumber, total, date, time, paymentmethod, ordertype, user) VALUES ('R1', '100.00', '20240101', '10:00', 'Cash', 'Retail', 'anil')");
        sales("INSERT INTO Billnumber (billnumber, total, date, time, paymentmethod, ordertype, user) VALUES ('R2', '50.50', '20240131', '18:00', 'Card', 'Retail', 'anil')");
        sales("INSERT INTO Billnumber (billnumber, total, date, time, paymentmethod, ordertype, user) VALUES ('R3', '70.00', '20240201', '09:00', 'Cash', 'Retail', 'anil')");
        // Only R1 and R3 have item lines, so the bill-wise items file for January holds R1's Soap
        // line alone.
        sales("INSERT INTO All_Sales (itemname, quantity, price, total, bill_no, date) VALUES ('Soap', '2', '50.00', '100.00', 'R1', '20240101')");
        sales("INSERT INTO All_Sales (itemname, quantity, price, total, bill_no, date) VALUES ('Comb', '1', '70.00', '70.00', 'R3', '20240201')");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Fragment list = orderList(host);
        assertTrue(list instanceof GenOrderlistActivity_Retail);
        // No seeded bill is dated today, and the list is expected to open empty.
        assertEquals("No sales", total(list.getView()));

        // Export opens a dialog with its own from and to fields, picked separately from the list's
        // range.
        list.getView().findViewById(R.id.report_export).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        pickMaterial(host, dialog.findViewById(R.id.editText11_dialog), 2024, 0, 1);
        pickMaterial(host, dialog.findViewById(R.id.editText22_dialog), 2024, 0, 31);
        // The dialog shows its dates in day-month-year form, unlike the yyyy MM dd fields of the
        // list.
        assertEquals("31 Jan 2024", ((TextView) dialog.findViewById(R.id.editText22_dialog)).getText().toString());
        dialog.findViewById(R.id.report_export_ok).performClick();
        // The file name joins the picked from and to days as yyyyMMdd: 20240101_20240131.
        java.io.File csv = new java.io.File("sdcard/IVEPOS_reports/IVEPOS_sales_report/IvePOS_sales_report20240101_20240131.csv");
        List<String> lines = java.nio.file.Files.readAllLines(csv.toPath());
        assertEquals("Bill no,Date,Time,Payment method,Total", lines.get(0));
        assertEquals("R1,20240101,10:00,Cash,100.00", lines.get(1));
        assertEquals("R2,20240131,18:00,Card,50.50", lines.get(2));
        // Header plus R1 and R2; R3 is dated after the range.
        assertEquals(3, lines.size());
        List<String> items = java.nio.file.Files.readAllLines(new java.io.File("sdcard/IVEPOS_reports/IVEPOS_Billwise_items_report/IvePOS_Billwise_items_report20240101_20240131.csv").toPath());
        assertEquals(java.util.Arrays.asList("Bill no,Date,Item,Quantity,Price,Total", "R1,20240101,Soap,2,50.00,100.00"), items);
    }

    @Test
    public void cashCardCreditSalesAddUpEachPaymentMethod() {
        twoQsrBills();
        // A Credit bill dated today adds a third payment method: 42.00 + 42.00 + 30.00 = 114.00.
        sales("INSERT INTO Billnumber (billnumber, total, date, time, paymentmethod, ordertype, user) VALUES ('9', '30.00', '" + today + "', '12:00', 'Credit', 'Qsr', 'anil')");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View list = orderList(host).getView();

        link(list, "Cash/card/credit");
        Activity byMethod = started(host, Cash_Card_Credit_Sales.class);
        // One row per method in alphabetical order, each with one bill.
        assertEquals(java.util.Arrays.asList("Card   1   42.00", "Cash   1   42.00", "Credit   1   30.00"), rows(root(byMethod)));
        assertEquals("3 rows   Total: 114.00", total(root(byMethod)));
        pickMaterial((FragmentActivity) byMethod, byMethod.findViewById(R.id.editText11), 2020, 0, 1);
        // Month 11 is December, so the range covers 2020 and none of today's bills.
        pickMaterial((FragmentActivity) byMethod, byMethod.findViewById(R.id.editText22), 2020, 11, 31);
        byMethod.findViewById(R.id.report_show).performClick();
        assertEquals("No sales", total(root(byMethod)));

        link(list, "Day-wise payments");
        Activity byDay = started(host, com.nornetor.ivepos.paytm.Cash_Card_Credit_Sales2.class);
        // One row for today with cash 42.00, card 42.00, credit 30.00 and their sum 114.00.
        assertEquals(java.util.Collections.singletonList(today + "   42.00   42.00   30.00   114.00"), rows(root(byDay)));
    }

    @Test
    public void retailReportsOpenFromTheRetailOrderList() {
        account("Retail");
        sales("INSERT INTO Billnumber (billnumber, total, date, time, paymentmethod, ordertype, user) VALUES ('R1', '100.00', '" + today + "', '10:00', 'Cash', 'Retail', 'anil')");
        sales("INSERT INTO All_Sales (itemname, quantity, total, bill_no, date, user) VALUES ('Soap', '2', '100.00', 'R1', '" + today + "', 'anil')");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View list = orderList(host).getView();
        // Each entry holds a link label, the report class it must start, and the single row
        // expected from R1: two Soap for 100.00, paid in Cash by one user.
        Object[][] links = {{"Item-wise", Itemwise_Saleslist.class, "Soap   2   100.00"}, {"User-wise", Userwise_Saleslist.class, "anil   1   100.00"},
                {"Cash/card/credit", Cash_Card_Credit_Sales1.class, "Cash   1   100.00"},
                {"Day-wise payments", com.nornetor.ivepos.paytm.Cash_Card_Credit_Sales4.class, today + "   100.00   0.00   0.00   100.00"}};
        for (Object[] l : links) {
            link(list, (String) l[0]);
            // The cast is unchecked because the array holds plain Objects.
            @SuppressWarnings("unchecked") Activity report = started(host, (Class<? extends Activity>) l[1]);
            assertEquals(java.util.Collections.singletonList(l[2]), rows(root(report)));
        }
    }

    @Test
    public void itemWiseAndUserWiseListsGroupTheSales() {
        account("Dine");
        sales("INSERT INTO Billnumber (billnumber, total, date, time, paymentmethod, ordertype, user) VALUES ('1', '100.00', '" + today + "', '10:00', 'Cash', '  Dine-in', 'anil')");
        sales("INSERT INTO Billnumber (billnumber, total, date, time, paymentmethod, ordertype, user) VALUES ('2', '40.00', '" + today + "', '11:00', 'Card', '  Takeaway', 'bina')");
        sales("INSERT INTO All_Sales (itemname, quantity, total, bill_no, date, user) VALUES ('Coffee', '2', '80.00', '1', '" + today + "', 'anil')");
        sales("INSERT INTO All_Sales (itemname, quantity, total, bill_no, date, user) VALUES ('Tea', '1', '20.00', '1', '" + today + "', 'anil')");
        sales("INSERT INTO All_Sales (itemname, quantity, total, bill_no, date, user) VALUES ('Coffee', '1', '40.00', '2', '" + today + "', 'bina')");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        GenOrderlistActivity list = (GenOrderlistActivity) orderList(host);

        link(list.getView(), "Item-wise");
        Fragment items = host.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(items instanceof ItemwiseOrderlistActivity);
        // The Coffee lines of both bills merge: 2 + 1 = 3 units and 80.00 + 40.00 = 120.00.
        assertEquals(java.util.Arrays.asList("Coffee   3   120.00", "Tea   1   20.00"), rows(items.getView()));
        pickMaterial(host, items.getView().findViewById(R.id.editText11), 2020, 0, 1);
        pickMaterial(host, items.getView().findViewById(R.id.editText22), 2020, 0, 2);
        items.getView().findViewById(R.id.report_show).performClick();
        assertEquals("No sales", total(items.getView()));

        // Pops the item-wise fragment so the order list is back in the container and its links can
        // be clicked again.
        host.getSupportFragmentManager().popBackStackImmediate();
        list = (GenOrderlistActivity) host.getSupportFragmentManager().findFragmentById(R.id.container);
        link(list.getView(), "User-wise");
        Fragment users = host.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(users instanceof UserwiseOrderlistActivity);
        // User-wise counts bills and sums bill totals rather than item lines: the first user has
        // one bill of 100.00, whose items add up to 80.00 + 20.00.
        assertEquals(java.util.Arrays.asList("anil   1   100.00", "bina   1   40.00"), rows(users.getView()));
    }

    @Test
    public void cancellationsAndRefundsListWhatCancelActivitySaved() throws Exception {
        account("Dine");
        // Cancelled rows carry dates as yyyy MM dd, unlike the yyyyMMdd of Billnumber and
        // All_Sales.
        String day = new SimpleDateFormat("yyyy MM dd").format(new Date());
        sales("INSERT INTO All_Sales_Cancelled (itemname, quantity, total, bill_no, date, user, reason) VALUES ('Coffee', '2', '80.00', '7', '" + day + "', 'anil', 'Cold')");
        sales("INSERT INTO All_Sales_Cancelled (itemname, quantity, total, bill_no, date, user, reason) VALUES ('Tea', '1', '20.00', '7', '" + day + "', 'anil', 'Cold')");
        sales("INSERT INTO All_Sales_Cancelled (itemname, quantity, total, bill_no, date, user, reason) VALUES ('Cake', '1', '60.00', '8', '" + day + "', 'bina', 'Stale')");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View list = orderList(host).getView();

        link(list, "Cancelled");
        Fragment cancelled = host.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(cancelled instanceof CancellationOrderlistActivity);
        // Lines are summed per bill: bill 7 is 80.00 + 20.00 = 100.00 and bill 8 is 60.00, so the
        // total is 160.00.
        assertEquals(java.util.Arrays.asList("7   " + day + "   anil   Cold   100.00", "8   " + day + "   bina   Stale   60.00"), rows(cancelled.getView()));
        assertEquals("2 rows   Total: 160.00", total(cancelled.getView()));

        host.getSupportFragmentManager().popBackStackImmediate();
        list = host.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        link(list, "Refunds");
        Activity refunds = started(host, Refundswise_Saleslist.class);
        // Refunds lists each cancelled item line, giving three rows with the Cake line last.
        assertEquals(3, rows(root(refunds)).size());
        assertEquals("8   Cake   1   Stale   60.00", rows(root(refunds)).get(2));
        refunds.findViewById(R.id.report_export).performClick();
        // The refunds export names its file with today as both the from and the to day.
        List<String> csv = java.nio.file.Files.readAllLines(new java.io.File("sdcard/IVEPOS_reports/IVEPOS_refunds_report/IvePOS_refunds_report" + today + "_" + today + ".csv").toPath());
        assertEquals("Bill no,Item,Quantity,Reason,Refund", csv.get(0));
        // The fourth line, the third after the header, is the Cake row: the screen row with its
        // columns joined by commas.
        assertEquals("8,Cake,1,Stale,60.00", csv.get(3));
        pickMaterial((FragmentActivity) refunds, refunds.findViewById(R.id.editText11), 2020, 0, 1);
        pickMaterial((FragmentActivity) refunds, refunds.findViewById(R.id.editText22), 2020, 0, 2);
        refunds.findViewById(R.id.report_show).performClick();
        assertEquals("No sales", total(root(refunds)));
    }

    @Test
    public void discountWiseListsOnlyDiscountedBills() {
        account("Dine");
        // Bill 1 has a 10.00 discount and bill 2 has none; only bill 1 is expected, and the total
        // sums discounts, not bill totals.
        sales("INSERT INTO Billnumber (billnumber, total, date, subtotal, discount, paymentmethod) VALUES ('1', '90.00', '" + today + "', '100.00', '10.00', 'Cash')");
        sales("INSERT INTO Billnumber (billnumber, total, date, subtotal, discount, paymentmethod) VALUES ('2', '50.00', '" + today + "', '50.00', '0.00', 'Card')");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        link(orderList(host).getView(), "Discounts");
        Activity discounts = started(host, Discountwise_Saleslist.class);
        assertEquals(java.util.Collections.singletonList("1   " + today + "   100.00   90.00   10.00"), rows(root(discounts)));
        assertEquals("1 rows   Total: 10.00", total(root(discounts)));
    }

    @Test
    public void aDineBillsDiscountIsReportedOnItsAmountsBeforeTheDiscount() {
        account("Dine");
        context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null).execSQL("INSERT INTO asd1 (pName, pDate) VALUES ('', '1')");
        Intent next = Shadows.shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
        BeveragesMenuFragment_Dine dine = Robolectric.buildActivity(BeveragesMenuFragment_Dine.class, next).setup().get();
        android.widget.GridView grid = dine.findViewById(R.id.gridviewitems);
        // Unlike twoQsrBills, a real item view is passed with the click.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
        ((android.widget.TableLayout) dine.findViewById(R.id.orderlist)).getChildAt(0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.disc_variable)).setText("10");
        // Closing the row's discount dialog with 10 entered applies the discount before the bill
        // is settled.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        dine.findViewById(R.id.settle).performClick();

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View list = orderList(host).getView();
        link(list, "Discounts");
        String day = new SimpleDateFormat("yyyy MM dd").format(new Date());
        // 40.00 less 4.00 plus 5 % tax on 36.00
        assertEquals(java.util.Collections.singletonList("1   " + day + "   40.00   37.80   4.00"), rows(root(started(host, Discountwise_Saleslist.class))));
        // Item-wise still reports the Coffee at its undiscounted 40.00.
        link(list, "Item-wise");
        assertEquals(java.util.Collections.singletonList("Coffee   1   40.00"), rows(host.getSupportFragmentManager().findFragmentById(R.id.container).getView()));
    }

    @Test
    public void orderKindReportsGroupBillsAsThePrintedBillNamesThem() {
        account("Dine");
        // Six bills across five order types; the two bills that share a type add up to 80.00 +
        // 10.00 = 90.00.
        String[][] bills = {{"  Dine-in", "100.00"}, {"  Takeaway", "40.00"}, {"  Home delivery", "60.00"}, {"  Swiggy", "80.00"}, {"  Zomato", "20.00"}, {"  Swiggy", "10.00"}};
        for (int i = 0; i < bills.length; i++) {
            sales("INSERT INTO Billnumber (billnumber, total, date, paymentmethod, ordertype) VALUES ('" + i + "', '" + bills[i][1] + "', '" + today + "', 'Cash', '" + bills[i][0] + "')");
        }
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View list = orderList(host).getView();

        link(list, "Swiggy/Zomato/Foodpanda");
        assertEquals(java.util.Arrays.asList("Swiggy   2   90.00", "Zomato   1   20.00"), rows(root(started(host, Swiggy_Zomato_Foodpanda_Sales.class))));
        link(list, "General/home delivery");
        // General holds the Dine-in bill alone, and home delivery's 170.00 is 60.00 + 80.00 +
        // 20.00 + 10.00, so the two platform types count as home delivery and the 40.00 Takeaway
        // bill appears in neither row.
        assertEquals(java.util.Arrays.asList("General   1   100.00", "Home delivery   4   170.00"), rows(root(started(host, General_HomeDelivery_Sales.class))));
        link(list, "Dine-in/takeaway/delivery");
        // Here Takeaway gets its own row, while the platform bills still fall under home delivery.
        assertEquals(java.util.Arrays.asList("Dine-in   1   100.00", "Home delivery   4   170.00", "Takeaway   1   40.00"), rows(root(started(host, Dinein_Takeawa_Homedeli_Sales.class))));
    }

    // ---- mail exports: the saved report goes out with the sender of the client kept in Email_setup ----

    /** Saves the mail sender of the client and two recipients on their settings screens; mail goes to the local SMTP stand-in. */
    void mailSetup(String client) throws Exception {
        // tearDown clears these two properties and stops the server once the test ends.
        server = new LocalSmtpServer();
        System.setProperty("ivepos.smtp.host", "127.0.0.1");
        System.setProperty("ivepos.smtp.port", String.valueOf(server.getPort()));
        EmailSetup setup = Robolectric.buildActivity(EmailSetup.class).setup().get();
        ((EditText) setup.findViewById(R.id.email_username)).setText("shop@example.com");
        ((EditText) setup.findViewById(R.id.email_password)).setText("secret");
        ((android.widget.Spinner) setup.findViewById(R.id.email_client)).setSelection(java.util.Arrays.asList(EmailSetup.CLIENTS).indexOf(client));
        setup.findViewById(R.id.email_save).performClick();
        EmailSetup_Recipients recipients = Robolectric.buildActivity(EmailSetup_Recipients.class).setup().get();
        // The two recipients are added in the order that assertMailed expects to find them.
        for (String to : new String[]{"owner@example.com", "manager@example.com"}) {
            ((EditText) recipients.findViewById(R.id.recipient_email)).setText(to);
            recipients.findViewById(R.id.recipient_add).performClick();
        }
    }

    /** The next mail comes from the saved account to the recipients, with the CSV of folder for today, whose rows are the screen's. */
    void assertMailed(String folder, List<String> screenRows) throws Exception {
        // take returns null when no mail arrives, and the next line turns that into a failure.
        LocalSmtpServer.Received r = server.take(10);
        assertTrue("no mail reached the server", r != null);
        // The SMTP login user and the envelope sender must both be the saved account.
        assertEquals("shop@example.com", r.user);
        assertEquals("shop@example.com", r.from);
        assertEquals(java.util.Arrays.asList("owner@example.com", "manager@example.com"), r.recipients);
        javax.mail.internet.MimeMessage m = new javax.mail.internet.MimeMessage(javax.mail.Session.getInstance(new java.util.Properties()),
                new java.io.ByteArrayInputStream(r.data.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));
        // Part 1, the second part, is taken as the CSV attachment.
        javax.mail.BodyPart csv = ((javax.mail.Multipart) m.getContent()).getBodyPart(1);
        // E.g. IVEPOS_sales_report gives
        // sdcard/IVEPOS_reports/IVEPOS_sales_report/IvePOS_sales_report<today>_<today>.csv.
        String path = "sdcard/IVEPOS_reports/" + folder + "/" + folder.replace("IVEPOS", "IvePOS") + today + "_" + today + ".csv";
        assertEquals(path, csv.getFileName());
        List<String> lines = new ArrayList<>(java.util.Arrays.asList(new String(csv.getInputStream().readAllBytes()).split("\\r?\\n")));
        // The header line is dropped; the remaining lines must equal the screen rows with each
        // three-space gap turned into a comma.
        lines.remove(0);
        List<String> shown = new ArrayList<>();
        for (String row : screenRows) shown.add(row.replace("   ", ","));
        assertEquals(shown, lines);
    }

    @Test
    public void hotmailMailsTheSalesAndBillWiseItemsTheOrderListSaves() throws Exception {
        twoQsrBills();
        mailSetup("Hotmail");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View list = orderList(host).getView();
        list.findViewById(R.id.report_export).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report_export_ok).performClick();
        // The items file is checked first, so it must arrive as the first mail after the export.
        assertMailed("IVEPOS_Billwise_items_report", java.util.Arrays.asList("1   " + today + "   Coffee   1   40   40.00", "2   " + today + "   Coffee   1   40   40.00"));
        assertMailed("IVEPOS_sales_report", rows(list));
    }

    @Test
    public void office365MailsTheSellerReportButNotTheDiscountsItHasNoSenderFor() throws Exception {
        twoQsrBills();
        mailSetup("Office365");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View list = orderList(host).getView();
        link(list, "Discounts");
        // The discounts export must send no mail, since the next mail taken has to be the seller
        // report.
        started(host, Discountwise_Saleslist.class).findViewById(R.id.report_export).performClick();
        link(list, "User-wise");
        View users = host.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        users.findViewById(R.id.report_export).performClick();
        assertMailed("IVEPOS_seller_report", rows(users));
    }

    @Test
    public void yahooMailsTheSellerReportOnlyOfTheReportsSaved() throws Exception {
        twoQsrBills();
        mailSetup("Yahoo");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View list = orderList(host).getView();
        // With this client the order-list export must send no mail; the first mail taken is the
        // seller report.
        list.findViewById(R.id.report_export).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report_export_ok).performClick();
        link(list, "User-wise");
        View users = host.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        users.findViewById(R.id.report_export).performClick();
        // A single row covers both bills, 42.00 + 42.00 = 84.00.
        assertEquals("1 rows   Total: 84.00", total(users));
        assertMailed("IVEPOS_seller_report", rows(users));
    }
}
