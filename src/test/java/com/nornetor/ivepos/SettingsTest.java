/*
 * Drives the settings screens of a billing app under Robolectric and checks what each setting
 * leaves in its SQLite tables, its preferences and the screens it starts. Before each test,
 * start() runs the splash activity once, opens the mydb_Appdata handle the helpers query, starts
 * the sync server and stores its address and the shop names in the multi-process preferences.
 * settings() and its typed wrappers dine(), qsr() and retail() follow the app's own path: account
 * type and signed-in owner first, then the splash, the billing screen its intent names, the menu
 * item into MultiFragPreferenceActivity, and the page in its container. Tests act on views and
 * dialogs, run the main looper with idle(), and read results back with value() and count(). Tests
 * that reach the online-ordering service point it at a local HTTP server through a system
 * property, which they clear in a finally block.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Application context; the app's databases and preferences are opened through it.
     */
    Context context;
    /**
     * Handle on mydb_Appdata, opened only after the splash activity has run once; value() and the
     * tests read and write rows through it, and the screens the tests build read those rows.
     */
    SQLiteDatabase appdata;

    /**
     * Sync server started for each test and stopped in stop(); its address() goes into the
     * server_address preference, and its own appdata database is where the inventory sync test
     * looks for the items sent.
     */
    syncserver.SyncServer server;

    /**
     * The splash start comes before the database is opened here. The tests never create tables
     * themselves, yet they write Items, Working_hours, Billnumber and others, so those tables must
     * exist after this first start.
     */
    @Before
    public void start() throws Exception {
        // AsyncTasks run their background part at once, their results on the next idle of the main looper
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        context = RuntimeEnvironment.getApplication();
        appdata = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        server = new syncserver.SyncServer();
        // commit() writes synchronously, so every splash built later in settings() already sees
        // the server address and the three names.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit()
                .putString("server_address", server.address())
                .putString("companyname", "Cafe").putString("storename", "Main street").putString("devicename", "Till 1").commit();
    }

    @org.junit.After
    public void stop() {
        // Stops the server started in start(), once per test, and JUnit runs it even when the test
        // failed.
        server.stop();
    }

    /**
     * Runs every task queued on the main looper so far; AsyncTask results and posted callbacks
     * only reach the screens and tables after a call to it.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The owner signed in: LoginUser names the LOGIN account. */
    void owner() {
        // Returns early when LOGIN has any non-null username. A test that inserts its own LOGIN
        // and LoginUser rows first, as the password-gate test does, therefore keeps its own
        // signed-in user, and repeated settings() calls in one test add no duplicate rows.
        if (value("SELECT username FROM LOGIN") != null) return;
        ContentValues owner = new ContentValues();
        owner.put("username", "owner");
        owner.put("PASSWORD", "1234");
        appdata.insert("LOGIN", null, owner);
        ContentValues login = new ContentValues();
        login.put("username", "owner");
        login.put("password", "1234");
        appdata.insert("LoginUser", null, login);
    }

    /**
     * The program's way to the settings: the start hands on to the billing screen of the account type,
     * whose menu item "Settings" opens MultiFragPreferenceActivity; returns the page in its container.
     */
    Fragment settings(String selection) {
        // The account type is written before the splash is built; the billing screen that opens
        // and the page type returned both follow it, which the casts in dine(), qsr() and retail()
        // rely on.
        account(selection);
        owner();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash's next screen is not launched here; the shadow only records the intent. The
        // billing activity is then built from that intent by hand, so it gets the same extras.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // activityClass turns the intent's component name into the class to build, because the
        // billing class differs for each account type.
        android.app.Activity billing = (android.app.Activity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        // Selects the billing menu item with id 1; the assertion below is what checks that this
        // item leads to the settings host.
        billing.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(1));
        Intent toSettings = shadowOf(billing).getNextStartedActivity();
        assertEquals(MultiFragPreferenceActivity.class.getName(), toSettings.getComponent().getClassName());
        MultiFragPreferenceActivity host = Robolectric.buildActivity(MultiFragPreferenceActivity.class, toSettings).setup().get();
        // Runs queued main-looper work, such as AsyncTask results, before the container is read.
        idle();
        // Returns whatever fragment sits in R.id.container. For a user without settings access
        // this is the password gate, not a typed page, so dine(), qsr() and retail() would throw
        // ClassCastException there.
        return host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Resolves the activity class named by an intent's component. A missing class is rethrown as
     * AssertionError, so callers need no throws clause and the test fails at the lookup.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends android.app.Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Settings page for the Dine account. Each call builds a fresh splash, billing screen and
     * host, so calling it again shows what the page loads from the stored rows.
     */
    GlobalPreferenceActivity dine() {
        return (GlobalPreferenceActivity) settings("Dine");
    }

    GlobalPreferenceActivity_Qsr qsr() {
        return (GlobalPreferenceActivity_Qsr) settings("Qsr");
    }

    GlobalPreferenceActivity_Retail retail() {
        return (GlobalPreferenceActivity_Retail) settings("Retail");
    }


    /**
     * Writes the account_selection preference that the splash reads; commit() is synchronous, so
     * the value is in place before the next activity is built.
     */
    void account(String selection) {
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit()
                .putString("account_selection", selection).commit();
    }

    /**
     * Returns the first column of the first row as a string, or null when the query yields no row.
     * A row whose column is SQL NULL also gives null, so assertNull cannot tell these two cases
     * apart. The cursor is closed before returning.
     */
    String value(String sql) {
        Cursor c = appdata.rawQuery(sql, null);
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    /**
     * Clicking the view opens a TimePickerDialog, which is taken as the latest dialog; the time is
     * set and OK is pressed. With hour 9 and minute 5, the working-hours tests expect 9:05 AM on
     * screen and 09:05 in the 24-hour column; hour runs from 0 to 23.
     */
    void pickTime(TextView timeView, int hour, int minute) {
        timeView.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the time listener's effect settle before the caller reads the view or clicks on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // P14 Retail: the working-hours dialog of the Retail settings page saves the day and times.
    @Test
    public void retailWorkingHoursSaved() {
        // Before any change, the page shows the default closing time, 11:59 PM.
        GlobalPreferenceActivity_Retail page = retail();
        assertEquals("11:59 PM", ((TextView) page.getView().findViewById(R.id.time2)).getText().toString());

        page.getView().findViewById(R.id.working_hours).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView openTime = (TextView) dialog.findViewById(R.id.opening_time);
        TextView closeTime = (TextView) dialog.findViewById(R.id.closing_time);
        // The dialog opens with the default opening time, 12:01 AM.
        assertEquals("12:01 AM", openTime.getText().toString());
        pickTime(openTime, 9, 5);
        // The closing time 1:30 falls before the opening time 9:05, so the test picks index 1 of
        // the closing-day spinner, which the row stores as Tomorrow.
        pickTime(closeTime, 1, 30);
        ((Spinner) dialog.findViewById(R.id.closing_day)).setSelection(1);
        dialog.findViewById(R.id.btnsave).performClick();

        // Each time is kept twice: as shown, in 12-hour form without a leading zero, and in the
        // _system columns in zero-padded 24-hour form, for example 9:05 AM and 09:05 for the
        // opening.
        Cursor c = appdata.rawQuery("SELECT opening, opening_time, closing, closing_time, opening_time_system, closing_time_system FROM Working_hours", null);
        assertTrue(c.moveToFirst());
        assertEquals("Today", c.getString(0));
        assertEquals("9:05 AM", c.getString(1));
        assertEquals("Tomorrow", c.getString(2));
        assertEquals("1:30 AM", c.getString(3));
        assertEquals("09:05", c.getString(4));
        assertEquals("01:30", c.getString(5));
        c.close();
        // The page shows the saved row without being reopened, and saving closes the dialog.
        assertEquals("Tomorrow", ((TextView) page.getView().findViewById(R.id.day2)).getText().toString());
        assertEquals("9:05 AM", ((TextView) page.getView().findViewById(R.id.time1)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    // P14 Retail restore: "yes" on the warning resets the row to 12:01 AM - 11:59 PM, "no" keeps it.
    @Test
    public void retailWorkingHoursRestored() {
        // Gives the single Working_hours row non-default values first, so a restore can be told
        // apart from the defaults; the page reads these values when it opens.
        appdata.execSQL("UPDATE Working_hours SET opening_time = '9:00 AM', closing = 'Tomorrow', closing_time_system = '02:00'");
        GlobalPreferenceActivity_Retail page = retail();
        page.getView().findViewById(R.id.working_hours).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.btnrestore).performClick();
        // No on the warning leaves the row unchanged. It must also leave the working-hours dialog
        // open, because the same dialog's restore button is pressed again next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9:00 AM", value("SELECT opening_time FROM Working_hours"));

        dialog.findViewById(R.id.btnrestore).performClick();
        // Yes resets every column checked below to the defaults, 12:01 AM today to 11:59 PM
        // (23:59). It also refreshes the page and closes the dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12:01 AM", value("SELECT opening_time FROM Working_hours"));
        assertEquals("Today", value("SELECT closing FROM Working_hours"));
        assertEquals("23:59", value("SELECT closing_time_system FROM Working_hours"));
        assertEquals("11:59 PM", ((TextView) page.getView().findViewById(R.id.time2)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    // P13: the mail sender is kept as the one row of Email_setup; a wrong address is refused.
    @Test
    public void mailSenderSaved() {
        // Built without an intent; the sender screen works on its own.
        EmailSetup setup = Robolectric.buildActivity(EmailSetup.class).setup().get();
        EditText user = (EditText) setup.findViewById(R.id.email_username);
        EditText password = (EditText) setup.findViewById(R.id.email_password);
        user.setText("not-an-address");
        password.setText("secret");
        // A user name that is not an e-mail address puts an error on the field and writes no row,
        // so value() returns null.
        setup.findViewById(R.id.email_save).performClick();
        assertNotNull(user.getError());
        assertNull(value("SELECT username FROM Email_setup"));

        user.setText("shop@mail.example");
        ((Spinner) setup.findViewById(R.id.email_client)).setSelection(3);
        // With a valid address and the client at index 3, saving finishes the screen.
        setup.findViewById(R.id.email_save).performClick();
        assertTrue(setup.isFinishing());

        // A second screen loads the stored row into its fields. Saving a changed password updates
        // that one row in place instead of adding another, and the client chosen before is kept.
        EmailSetup again = Robolectric.buildActivity(EmailSetup.class).setup().get();
        assertEquals("shop@mail.example", ((EditText) again.findViewById(R.id.email_username)).getText().toString());
        ((EditText) again.findViewById(R.id.email_password)).setText("changed");
        again.findViewById(R.id.email_save).performClick();
        assertEquals("1", value("SELECT count(*) FROM Email_setup"));
        assertEquals("changed", value("SELECT password FROM Email_setup"));
        assertEquals("Office365", value("SELECT client FROM Email_setup"));
    }

    // P13: recipients are added to Email_recipient and removed after a confirmation.
    @Test
    public void mailRecipientsAddedAndRemoved() {
        // The name stays set between the two adds and only the second e-mail differs; that second
        // one is refused, which leaves one row.
        EmailSetup_Recipients screen = Robolectric.buildActivity(EmailSetup_Recipients.class).setup().get();
        ((EditText) screen.findViewById(R.id.recipient_name)).setText("Owner");
        ((EditText) screen.findViewById(R.id.recipient_email)).setText("owner@mail.example");
        screen.findViewById(R.id.recipient_add).performClick();
        ((EditText) screen.findViewById(R.id.recipient_email)).setText("no address");
        screen.findViewById(R.id.recipient_add).performClick();
        assertEquals("1", value("SELECT count(*) FROM Email_recipient"));
        assertEquals("owner@mail.example", value("SELECT email FROM Email_recipient"));

        // The list adapter shows one entry for each stored recipient.
        ListView list = (ListView) screen.findViewById(R.id.recipient_list);
        assertEquals(1, list.getAdapter().getCount());
        // Clicking row 0 opens an androidx AlertDialog, not an android.app one. It is therefore
        // fetched through ShadowDialog.getLatestDialog and cast, rather than taken from
        // ShadowAlertDialog.
        list.performItemClick(null, 0, 0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmation is idled through, both the table and the adapter are empty, so
        // the list is refreshed after the delete.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", value("SELECT count(*) FROM Email_recipient"));
        assertEquals(0, list.getAdapter().getCount());
    }

    // P4: the daily alarm empties the sales data only while the scheduled deletion is on.
    @Test
    public void scheduledDeletionAlarm() {
        // The sales data lives in its own database, mydb_Salesdata, opened through a separate
        // handle.
        SQLiteDatabase sales = context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        sales.execSQL("INSERT INTO Billnumber (billnumber, total) VALUES ('1', '100')");
        ContentValues status = new ContentValues();
        status.put("status", "Off");
        appdata.insert("DeleteDBon_off", null, status);

        // The receiver is called directly, the way the alarm would call it; with status Off, the
        // bill row survives.
        new AlarmReceiver2().onReceive(context, new Intent(context, AlarmReceiver2.class));
        assertEquals(1, count(sales, "Billnumber"));

        // The row is addressed as _id 1, which is the row inserted above only when DeleteDBon_off
        // held no row before it.
        appdata.execSQL("UPDATE DeleteDBon_off SET status = 'On' WHERE _id = 1");
        new AlarmReceiver2().onReceive(context, new Intent(context, AlarmReceiver2.class));
        assertEquals(0, count(sales, "Billnumber"));
    }

    /**
     * Counts rows with SELECT count(*) FROM followed by the argument as written, so the argument
     * may carry a WHERE clause, as the Retail tables test passes. count(*) always yields one row,
     * so moveToFirst needs no check.
     */
    int count(SQLiteDatabase db, String table) {
        Cursor c = db.rawQuery("SELECT count(*) FROM " + table, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    // P12: card and wallet settings show the activation state as CardSwiperActivation holds it.
    @Test
    public void cardAndWalletStatus() {
        // Five activation rows in insert order. The card list's first two lines follow the second
        // and third statuses, and the wallet list's first line follows the fifth; the empty first
        // and fourth statuses do not show in what is asserted.
        for (String s : new String[]{"", "Not activated", "Activated", "", "Activated"}) {
            ContentValues row = new ContentValues();
            row.put("Config_status", s);
            appdata.insert("CardSwiperActivation", null, row);
        }
        // Both screens use the list id card_wallets_list. The class ending in 1 is the card list
        // that the settings' card row opens; the other is the wallet list.
        ListView cards = (ListView) Robolectric.buildActivity(com.nornetor.ivepos.paytm.Card_Wallets_Settings1.class)
                .setup().get().findViewById(R.id.card_wallets_list);
        assertEquals("Card swiper: Not activated", cards.getAdapter().getItem(0));
        assertEquals("Pine Labs: Activated", cards.getAdapter().getItem(1));
        ListView wallets = (ListView) Robolectric.buildActivity(com.nornetor.ivepos.paytm.Card_Wallets_Settings.class)
                .setup().get().findViewById(R.id.card_wallets_list);
        assertEquals("Paytm: Activated", wallets.getAdapter().getItem(0));
    }

    // P15 target: the sign-in screen keeps the names the settings and sync read, then starts the app again.
    @Test
    public void signInKeepsNames() {
        // With every field empty, the first click must not finish the screen.
        MainActivity_Signin signin = Robolectric.buildActivity(MainActivity_Signin.class).setup().get();
        signin.findViewById(R.id.signin_button).performClick();
        assertFalse(signin.isFinishing());
        ((EditText) signin.findViewById(R.id.signin_company)).setText("Cafe");
        ((EditText) signin.findViewById(R.id.signin_store)).setText("Main street");
        ((EditText) signin.findViewById(R.id.signin_device)).setText("Till 1");
        ((EditText) signin.findViewById(R.id.signin_username)).setText("owner");
        ((EditText) signin.findViewById(R.id.signin_password)).setText("1234");
        // The store name entered is written to the multi-process preferences, and the screen
        // starts the splash again.
        signin.findViewById(R.id.signin_button).performClick();
        assertEquals("Main street", SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).getString("storename", null));
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(signin).getNextStartedActivity().getComponent().getClassName());
    }

    // P9: a channel switch of the merchant id is sent to the online-ordering service the setting points at.
    @Test
    public void onlineChannelSentToService() throws Exception {
        // Requests arrive on the HTTP server's own thread, so they are handed to the test thread
        // through a blocking queue.
        final java.util.concurrent.BlockingQueue<String> received = new java.util.concurrent.LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free loopback port; getAddress() reports which one below.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // Each request is queued as its path, one space and its UTF-8 body; the assertions
            // split it again at the first space.
            received.add(exchange.getRequestURI().getPath() + " " + new String(body, "UTF-8"));
            byte[] reply = "{\"status\":\"ok\"}".getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length given to sendResponseHeaders equals the bytes written, here the fixed
            // JSON reply.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            // The app takes the service's base URL from this system property. It is set before the
            // screen is built and cleared in finally, so no other test sends requests here.
            System.setProperty("ivepos.online_order_url", "http://127.0.0.1:" + server.getAddress().getPort());
            ContentValues merchant = new ContentValues();
            merchant.put("merchant_id", "M-77");
            // With a merchant id stored, the screen lists its channels as three switches.
            appdata.insert("Restaurant_id", null, merchant);

            Online_deli_chan screen = Robolectric.buildActivity(Online_deli_chan.class).setup().get();
            android.widget.LinearLayout channels = (android.widget.LinearLayout) screen.findViewById(R.id.channel_list);
            assertEquals(3, channels.getChildCount());
            ((android.widget.Switch) channels.getChildAt(1)).setChecked(true);

            // poll waits at most 10 seconds and returns null when nothing has arrived, which the
            // next assertion turns into a failure.
            String request = received.poll(10, java.util.concurrent.TimeUnit.SECONDS);
            assertNotNull(request);
            assertTrue(request.startsWith("/pos/v1/channel/status "));
            // The body is everything after the first space. Switching the second channel on sends
            // its name, the status on and the stored merchant id.
            org.json.JSONObject body = new org.json.JSONObject(request.substring(request.indexOf(' ') + 1));
            assertEquals("M-77", body.getString("merchant_id"));
            assertEquals("Zomato", body.getString("channel"));
            assertEquals("on", body.getString("status"));
        } finally {
            // Runs even when an assertion fails: the property is removed and the server stopped
            // with no delay.
            System.clearProperty("ivepos.online_order_url");
            server.stop(0);
        }
    }

    // P9: without a merchant id there is nothing to switch.
    @Test
    public void onlineChannelsNeedMerchantId() {
        // No Restaurant_id row is inserted, so the screen adds no switches and asks for the
        // merchant id instead.
        Online_deli_chan screen = Robolectric.buildActivity(Online_deli_chan.class).setup().get();
        assertEquals(0, ((android.widget.LinearLayout) screen.findViewById(R.id.channel_list)).getChildCount());
        assertEquals("Set the merchant id first", ((TextView) screen.findViewById(R.id.channel_merchant_id)).getText().toString());
    }

    /** Enters the number of tables on the settings page and saves it. */
    void tables(Fragment page, String number) {
        ((EditText) page.getView().findViewById(R.id.editText4)).setText(number);
        // Saving a smaller count asks for confirmation, which this helper does not answer; callers
        // that shrink the count click the dialog's ok button themselves.
        page.getView().findViewById(R.id.savetables).performClick();
        idle();
    }

    // P1: the number of tables grows by empty tables and shrinks by the last ones, whose open orders go back to stock.
    @Test
    public void numberOfTables() {
        // Tables start at zero. Growing to 2 and then 4 leaves one asd1 row per table and the
        // total in Totaltables.
        GlobalPreferenceActivity page = dine();
        EditText count = (EditText) page.getView().findViewById(R.id.editText4);
        assertEquals("0", count.getText().toString());
        tables(page, "2");
        tables(page, "4");
        assertEquals("4", value("SELECT count(*) FROM asd1"));
        assertEquals("4", value("SELECT nooftables FROM Totaltables"));

        // an open order on table 3 of the billing screen; tables 2 and 4 are never opened there
        ContentValues tea = new ContentValues();
        tea.put("itemname", "Tea");
        tea.put("price", "20");
        tea.put("stockquan", "5");
        tea.put("unit_type", "Unit");
        tea.put("disc_type", "%");
        tea.put("disc_value", "0");
        // A stock of 5, so each sale shows as one less.
        appdata.insert("Items", null, tea);
        // The account type is still Dine from dine(), so the splash's next intent names
        // BeveragesMenuFragment_Dine.
        Intent next = shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
        BeveragesMenuFragment_Dine billing = Robolectric.buildActivity(BeveragesMenuFragment_Dine.class, next).setup().get();
        // The table grid creates its child views only on layout. It is measured with an
        // unspecified spec and laid out 1000 by 100 before a child is clicked; child 2 is the
        // third table, table 3.
        android.view.ViewGroup tableList = billing.findViewById(R.id.tablegridview);
        tableList.measure(0, 0);
        tableList.layout(0, 0, 1000, 100);
        tableList.getChildAt(2).performClick();
        android.widget.GridView items = billing.findViewById(R.id.gridviewitems);
        // Adding the item to table 3's order takes one from stock: 5 becomes 4, read back as the
        // real number 4.0.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, items.getAdapter().getItemId(0));
        assertEquals("4.0", value("SELECT stockquan FROM Items"));

        // A count of zero is refused with an error on the field.
        count.setText("0");
        page.getView().findViewById(R.id.savetables).performClick();
        assertNotNull(count.getError());
        // Going from 4 tables to 1 removes tables 2, 3 and 4. After the confirmation, table 3's
        // open Tea goes back to stock (4.0 becomes 5.0), and Table3 in the sales data holds no
        // row.
        tables(page, "1");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        assertEquals("1", value("SELECT count(*) FROM asd1"));
        assertEquals("1", value("SELECT nooftables FROM Totaltables"));
        assertEquals("5.0", value("SELECT stockquan FROM Items"));
        assertEquals(0, count(context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null), "Table3"));
    }

    // P1 Qsr: the tables go 2 > 4 > 1 on the Qsr page too, though the Qsr screen never opens tables 2 to 4.
    @Test
    public void numberOfTablesQsr() {
        // The same 2, 4, 1 sequence; shrinking needs the confirmation dialog's ok here as well.
        GlobalPreferenceActivity_Qsr page = qsr();
        tables(page, "2");
        tables(page, "4");
        tables(page, "1");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        assertEquals("1", value("SELECT count(*) FROM asd1"));
        assertEquals("1", value("SELECT nooftables FROM Totaltables"));
    }

    // P1 Retail: a table added on the Retail page has the Retail screen's columns, so the screen bills on it.
    @Test
    public void numberOfTablesRetail() {
        // Two tables are set on the Retail page. The Retail billing screen then opens table 2,
        // which is child 1 of the laid-out grid, and bills one Soap at 10.
        tables(retail(), "2");
        appdata.execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value) VALUES ('Soap', '10', '5', 'Unit', '%', '0')");
        Intent next = shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
        BeveragesMenuFragment_Retail billing = Robolectric.buildActivity(BeveragesMenuFragment_Retail.class, next).setup().get();
        android.view.ViewGroup tableList = billing.findViewById(R.id.tablegridview);
        tableList.measure(0, 0);
        tableList.layout(0, 0, 1000, 100);
        tableList.getChildAt(1).performClick();
        android.widget.GridView items = billing.findViewById(R.id.gridviewitems);
        // Adds one Soap to the open table; idling lets the order settle before pay is pressed.
        items.performItemClick(null, 0, items.getAdapter().getItemId(0));
        idle();
        billing.findViewById(R.id.pay).performClick();
        // The bill is recorded against table 2, with the total formatted to two decimals, so 10
        // becomes 10.00.
        assertEquals(1, count(context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null), "Billnumber WHERE table_number = '2' AND total = '10.00'"));
    }

    // P2: the bill-number tag is kept in Billcount_tag, one row changed in place.
    @Test
    public void billNumberTag() {
        GlobalPreferenceActivity page = dine();
        EditText tag = (EditText) page.getView().findViewById(R.id.editText4_bill_id_tag);
        tag.setText("INV");
        page.getView().findViewById(R.id.save_bill_id_tag).performClick();
        tag.setText("B-");
        // Saving a second tag updates the Billcount_tag row rather than adding one: the count
        // stays 1 and the newer B- is kept.
        page.getView().findViewById(R.id.save_bill_id_tag).performClick();
        assertEquals("1", value("SELECT count(*) FROM Billcount_tag"));
        assertEquals("B-", value("SELECT tag_name FROM Billcount_tag"));
    }

    // P3: the bill counter is set in BillCount of the sales data.
    @Test
    public void billCounter() {
        // BillCount lives in the sales data, not in appdata.
        SQLiteDatabase sales = context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        GlobalPreferenceActivity page = dine();
        // The page shows 0 while no counter is set.
        assertEquals("0", ((TextView) page.getView().findViewById(R.id.bill_count)).getText().toString());
        page.getView().findViewById(R.id.def_bill_count).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText1)).setText("1000");
        // Saving writes 1000 to BillCount and refreshes the page's counter text.
        dialog.findViewById(R.id.btnsave).performClick();
        Cursor c = sales.rawQuery("SELECT value FROM BillCount", null);
        assertTrue(c.moveToFirst());
        assertEquals("1000", c.getString(0));
        c.close();
        assertEquals("1000", ((TextView) page.getView().findViewById(R.id.bill_count)).getText().toString());
    }

    // P4: switching the scheduled deletion on keeps the time and sets the daily alarm for AlarmReceiver2.
    @Test
    public void scheduledDeletionSwitchedOn() {
        GlobalPreferenceActivity page = dine();
        ((android.widget.Switch) page.getView().findViewById(R.id.mySwitch)).setChecked(true);
        // Checking the switch opens the schedule dialog; its time view is set to 23:15, which is
        // shown and stored as 11:15 PM.
        Dialog schedule = ShadowDialog.getLatestDialog();
        pickTime((TextView) schedule.findViewById(R.id.timeget), 23, 15);
        schedule.findViewById(R.id.savetime).performClick();
        // Saving asks for a further confirmation, answered with its ok button.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("On", value("SELECT status FROM DeleteDBon_off"));
        assertEquals("11:15 PM", value("SELECT time FROM DeleteDB_time"));
        android.app.AlarmManager alarms = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The next alarm scheduled with the AlarmManager must repeat daily, at
        // AlarmManager.INTERVAL_DAY.
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(android.app.AlarmManager.INTERVAL_DAY, alarm.interval);

        // when the alarm goes off, AlarmReceiver2 empties the sales data
        SQLiteDatabase sales = context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        sales.execSQL("INSERT INTO Billnumber (billnumber, total) VALUES ('1', '100')");
        try {
            // Sending the alarm's PendingIntent delivers the broadcast, which reaches
            // AlarmReceiver2 only after idling. A cancelled intent fails the test as an
            // AssertionError.
            alarm.operation.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        idle();
        assertEquals(0, count(sales, "Billnumber"));
    }

    // P5: barcodes on: existing items without one get their id as barcode; off with clearing empties them.
    @Test
    public void autoBarcodes() {
        // Tea is inserted with no barcode. Cake reuses the same ContentValues but adds a barcode
        // of its own.
        ContentValues item = new ContentValues();
        item.put("itemname", "Tea");
        appdata.insert("Items", null, item);
        item.put("itemname", "Cake");
        item.put("barcode_value", "890123");
        appdata.insert("Items", null, item);
        GlobalPreferenceActivity page = dine();

        // Turning generation on asks for confirmation. Afterwards Tea's barcode is its _id, 1 in
        // an Items table that started empty, and Cake keeps its own barcode.
        page.getView().findViewById(R.id.auto_generation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        assertEquals("On", value("SELECT generate FROM Auto_generate_barcode"));
        assertEquals("1", value("SELECT barcode_value FROM Items WHERE itemname = 'Tea'"));
        assertEquals("890123", value("SELECT barcode_value FROM Items WHERE itemname = 'Cake'"));

        // Clicking again offers to turn generation off. With clear_barcode checked, a second
        // confirmation follows, and the barcode column is set to an empty string, not NULL.
        page.getView().findViewById(R.id.auto_generation).performClick();
        Dialog off = ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) off.findViewById(R.id.clear_barcode)).setChecked(true);
        off.findViewById(R.id.ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        assertEquals("Off", value("SELECT generate FROM Auto_generate_barcode"));
        assertEquals("", value("SELECT barcode_value FROM Items WHERE itemname = 'Cake'"));
    }

    // P6, P7, P8: the spinners of sort, stock, pricing, locale and printing write their tables.
    @Test
    public void spinnerSettings() {
        // Each select() picks a spinner entry by its label and idles, so each table is written
        // before the next spinner changes.
        GlobalPreferenceActivity page = dine();
        select(page, R.id.controlsort, "Name");
        select(page, R.id.controlstock, "On");
        select(page, R.id.round_off, "Yes");
        select(page, R.id.billing_spinner, "Quick");
        select(page, R.id.billing_type_spinner, "Inclusive tax");
        select(page, R.id.country_selection, "Euro (€)");
        select(page, R.id.printer_type, "WiFi");
        select(page, R.id.estimate_off, "On");
        select(page, R.id.auto_connect, "On");
        assertEquals("Name", value("SELECT itemsorttype FROM Itemsort"));
        assertEquals("On", value("SELECT stockcontroltype FROM Stockcontrol"));
        assertEquals("Yes", value("SELECT round_off_status FROM Round_off"));
        assertEquals("Quick", value("SELECT billingtype FROM BIllingmode"));
        assertEquals("Inclusive tax", value("SELECT billingtype_type FROM BIllingtype"));
        // The label Euro (€) is stored without its symbol, as Euro; every other value here is
        // stored as its label.
        assertEquals("Euro", value("SELECT country FROM Country_Selection"));
        assertEquals("WiFi", value("SELECT printer_type FROM Printer_type"));
        assertEquals("On", value("SELECT status FROM Estimate_print"));
        assertEquals("On", value("SELECT auto_connect_status FROM Auto_Connect"));

        // Turning stock control off also writes the stock reset setting.
        select(page, R.id.controlstock, "Off");
        assertEquals("Off", value("SELECT stockresettype FROM Stockreset"));

        // A fresh page loads its spinners from the stored rows and shows the full labels again.
        GlobalPreferenceActivity again = dine();
        assertEquals("Euro (€)", ((Spinner) again.getView().findViewById(R.id.country_selection)).getSelectedItem());
        assertEquals("WiFi", ((Spinner) again.getView().findViewById(R.id.printer_type)).getSelectedItem());
    }

    // P6 Dine: stock control "On" set on the page stops the Dine screen selling an item past its stock.
    @Test
    public void stockControlOnTheDineScreen() {
        // A stock of exactly one Tea.
        appdata.execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value) VALUES ('Tea', '20', '1', 'Unit', '%', '0')");
        GlobalPreferenceActivity page = dine();
        // One table is set and stock control is turned on before the Dine billing screen opens.
        tables(page, "1");
        select(page, R.id.controlstock, "On");
        Intent next = shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
        BeveragesMenuFragment_Dine billing = Robolectric.buildActivity(BeveragesMenuFragment_Dine.class, next).setup().get();
        android.widget.GridView items = billing.findViewById(R.id.gridviewitems);
        // Two clicks on the same item: the first sells the last unit, and the second is refused
        // with the toast, so stock stays at 0.0 rather than going negative.
        for (int i = 0; i < 2; i++) items.performItemClick(items.getAdapter().getView(0, null, items), 0, items.getAdapter().getItemId(0));
        assertEquals("Out of stock", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("0.0", value("SELECT stockquan FROM Items"));
    }

    /**
     * Selects each position whose item equals entry, so with duplicates the last match wins, and
     * an entry not present leaves the spinner as it was. Items are compared with equals, so they
     * must be the label strings themselves. Idles afterwards so whatever the selection sets off is
     * done before the caller asserts.
     */
    void select(Fragment page, int spinnerId, String entry) {
        Spinner spinner = (Spinner) page.getView().findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(entry)) {
                spinner.setSelection(i);
            }
        }
        idle();
    }

    // P8: the home-delivery copies and the Qsr KOT print.
    @Test
    public void printOptions() {
        GlobalPreferenceActivity page = dine();
        page.getView().findViewById(R.id.home_delivery_prints).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) dialog.findViewById(R.id.company_copy)).setChecked(true);
        ((android.widget.CheckBox) dialog.findViewById(R.id.customer_copy)).setChecked(true);
        // Two copies are checked, so customercopy is stored as yes and the page's status reads 2
        // prints.
        dialog.findViewById(R.id.btnsave).performClick();
        assertEquals("yes", value("SELECT customercopy FROM HomeDelivery_prints"));
        assertEquals("2 prints", ((TextView) page.getView().findViewById(R.id.home_delivery_prints_status)).getText().toString());

        // The Qsr page has a KOT print spinner of its own.
        GlobalPreferenceActivity_Qsr qsrPage = qsr();
        select(qsrPage, R.id.kot_print, "Off");
        assertEquals("Off", value("SELECT kot_print_status FROM KOT_print"));
    }

    // P8: the receipt size of the Dine, Qsr and Retail pages, "A4" as the invoices compare it.
    @Test
    public void receiptSize() {
        // Printerreceiptsize holds one size shared by the three account types; each page
        // overwrites it with its own choice.
        select(dine(), R.id.receipt_size, "A4");
        assertEquals("A4", value("SELECT size FROM Printerreceiptsize"));
        select(qsr(), R.id.receipt_size, "3 inch");
        assertEquals("3 inch", value("SELECT size FROM Printerreceiptsize"));
        // a Retail shop keeps its open bill in a table of its own columns
        context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null).execSQL("DROP TABLE IF EXISTS Table1");
        GlobalPreferenceActivity_Retail retail = retail();
        select(retail, R.id.receipt_size, "A4");
        assertEquals("A4", value("SELECT size FROM Printerreceiptsize"));
        // A second retail() call builds a new page, which reads A4 back from the table.
        assertEquals("A4", ((Spinner) retail().getView().findViewById(R.id.receipt_size)).getSelectedItem());
    }

    /** Opens the working-hours row of a settings page, picks the times and the closing day and saves. */
    void setWorkingHours(Fragment page) {
        page.getView().findViewById(R.id.working_hours).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 18:00 becomes 6:00 PM on screen and 18:00 in opening_time_system; 2:45 becomes 2:45 AM
        // and 02:45.
        pickTime((TextView) dialog.findViewById(R.id.opening_time), 18, 0);
        pickTime((TextView) dialog.findViewById(R.id.closing_time), 2, 45);
        ((Spinner) dialog.findViewById(R.id.closing_day)).setSelection(1);
        dialog.findViewById(R.id.btnsave).performClick();
        assertEquals("6:00 PM", value("SELECT opening_time FROM Working_hours"));
        assertEquals("Tomorrow", value("SELECT closing FROM Working_hours"));
        assertEquals("18:00", value("SELECT opening_time_system FROM Working_hours"));
        assertEquals("02:45", value("SELECT closing_time_system FROM Working_hours"));
        assertEquals("2:45 AM", ((TextView) page.getView().findViewById(R.id.time2)).getText().toString());
    }

    // P14 Dine: set, then restore the default hours; the page shows the stored row when opened again.
    @Test
    public void dineWorkingHours() {
        GlobalPreferenceActivity page = dine();
        setWorkingHours(page);
        // dine() builds a new page, which must read the stored closing day, Tomorrow.
        assertEquals("Tomorrow", ((TextView) dine().getView().findViewById(R.id.day2)).getText().toString());

        // The restore is done on the first page, which is still attached, and confirmed with yes.
        page.getView().findViewById(R.id.working_hours).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnrestore).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("12:01 AM", value("SELECT opening_time FROM Working_hours"));
        assertEquals("Today", value("SELECT closing FROM Working_hours"));
    }

    // P14 Qsr
    @Test
    public void qsrWorkingHours() {
        // The Qsr page goes through the same shared steps and checks.
        setWorkingHours(qsr());
    }

    // P9: the merchant id is kept (here and on the POS server) and the menu goes to the online-ordering service;
    // reset sets it back to 0; the channel button opens the channels.
    @Test
    public void merchantId() throws Exception {
        // Same queue and local server as the channel test, but the reply here is an empty JSON
        // object.
        final java.util.concurrent.BlockingQueue<String> received = new java.util.concurrent.LinkedBlockingQueue<>();
        com.sun.net.httpserver.HttpServer online = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        online.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] reply = "{}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        online.start();
        // Every request the page makes during this test goes to the local server.
        System.setProperty("ivepos.online_order_url", "http://127.0.0.1:" + online.getAddress().getPort());
        try {
            ContentValues item = new ContentValues();
            item.put("itemname", "Tea");
            item.put("price", "20");
            // One item, so the uploaded menu starts with Tea.
            appdata.insert("Items", null, item);
            GlobalPreferenceActivity page = dine();
            page.getView().findViewById(R.id.def_merchant_id).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.editText1)).setText("M-9");
            // Saving stores M-9 locally and shows it on the page. It also uploads to
            // /pos/v1/menu/upload a body holding the id and a menu array whose first item_name is
            // Tea.
            dialog.findViewById(R.id.btnsave).performClick();
            assertEquals("M-9", value("SELECT merchant_id FROM Restaurant_id"));
            assertEquals("M-9", ((TextView) page.getView().findViewById(R.id.merchant_id)).getText().toString());
            String upload = received.poll(10, java.util.concurrent.TimeUnit.SECONDS);
            assertNotNull(upload);
            assertTrue(upload.startsWith("/pos/v1/menu/upload "));
            org.json.JSONObject menu = new org.json.JSONObject(upload.substring(upload.indexOf(' ') + 1));
            assertEquals("M-9", menu.getString("merchant_id"));
            assertEquals("Tea", menu.getJSONArray("menu").getJSONObject(0).getString("item_name"));

            page.getView().findViewById(R.id.def_merchant_id).performClick();
            Dialog again = ShadowDialog.getLatestDialog();
            // Reset asks for confirmation; yes sets merchant_id back to the string 0.
            again.findViewById(R.id.btnreset).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("0", value("SELECT merchant_id FROM Restaurant_id"));
            // The receipt button of the same dialog starts the channel screen from the host
            // activity.
            again.findViewById(R.id.btnreceipt).performClick();
            assertEquals(Online_deli_chan.class.getName(),
                    shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.clearProperty("ivepos.online_order_url");
            online.stop(0);
        }
    }

    // P10: the loyalty rule is kept in loyalty_points and marked set; missing values are refused.
    @Test
    public void loyaltyRule() throws Exception {
        GlobalPreferenceActivity page = dine();
        page.getView().findViewById(R.id.loyalty_points).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_amount)).setText("");
        // With the amount empty, saving writes no loyalty row.
        dialog.findViewById(R.id.btnsave).performClick();
        assertNull(value("SELECT money FROM loyalty_points"));

        ((TextView) dialog.findViewById(R.id.dialog_amount)).setText("100");
        ((TextView) dialog.findViewById(R.id.dialog_point)).setText("1");
        ((TextView) dialog.findViewById(R.id.dialog_point2)).setText("1");
        ((TextView) dialog.findViewById(R.id.dialog_amount2)).setText("2");
        // money and money2 come from the two amount fields. The status row then reads yes, and the
        // page's set marker becomes visible.
        dialog.findViewById(R.id.btnsave).performClick();
        assertEquals("100", value("SELECT money FROM loyalty_points"));
        assertEquals("2", value("SELECT money2 FROM loyalty_points"));
        assertEquals("yes", value("SELECT status FROM loyalty_points_status"));
        assertEquals(android.view.View.VISIBLE, page.getView().findViewById(R.id.loyal_set).getVisibility());
    }

    // P9, P10 on the Qsr page: its merchant-id and loyalty dialogs save.
    @Test
    public void qsrMerchantIdAndLoyalty() {
        // Points the service at loopback port 1; this test asserts only local rows, not any
        // upload.
        System.setProperty("ivepos.online_order_url", "http://127.0.0.1:1");
        try {
            GlobalPreferenceActivity_Qsr page = qsr();
            page.getView().findViewById(R.id.def_merchant_id).performClick();
            Dialog merchant = ShadowDialog.getLatestDialog();
            ((EditText) merchant.findViewById(R.id.editText1)).setText("Q-1");
            merchant.findViewById(R.id.btnsave).performClick();
            assertEquals("Q-1", value("SELECT merchant_id FROM Restaurant_id"));

            page.getView().findViewById(R.id.loyalty_points).performClick();
            Dialog loyalty = ShadowDialog.getLatestDialog();
            ((TextView) loyalty.findViewById(R.id.dialog_amount)).setText("50");
            ((TextView) loyalty.findViewById(R.id.dialog_amount2)).setText("1");
            // Only the two amount fields are filled here, and the save still goes through.
            loyalty.findViewById(R.id.btnsave).performClick();
            assertEquals("50", value("SELECT money FROM loyalty_points"));
            assertEquals("yes", value("SELECT status FROM loyalty_points_status"));
        } finally {
            System.clearProperty("ivepos.online_order_url");
        }
    }

    /**
     * Opens the scale row of a settings page; the setup screen it starts scans with the billing screen's
     * scale link, connects to the scale picked and, at its first reading, reports "Connected" back.
     */
    void pairScale(Fragment page, Class<? extends android.app.Activity> setupClass, java.util.function.Consumer<BLEController> link) {
        // Resets row _id 1, so Connected can only come from this pairing, and repeated pairScale
        // calls in one test start from the same state.
        appdata.execSQL("UPDATE Weighing_Scale_status SET Weighing_Scale_onoff = 'Not Connected' WHERE _id = 1");
        page.getView().findViewById(R.id.weighing_scale_settings).performClick();
        org.robolectric.shadows.ShadowActivity host = shadowOf(page.getActivity());
        // The scale row starts its setup for a result, which is forwarded to the page at the end.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = host.getNextStartedActivityForResult();
        assertEquals(setupClass.getName(), started.intent.getComponent().getClassName());

        // Scale7 is switched on before the setup scans, and switched off in finally together with
        // any others.
        com.nornetor.ivepos.scale.ScaleStandIn scale = com.nornetor.ivepos.scale.ScaleStandIn.switchOn("Scale7");
        BLEController controller = new BLEController();
        controller.SetContext(context);
        // link puts the controller where the billing screen keeps its scale link, or sets null for
        // Qsr. The finally block calls link with null to clear it again.
        link.accept(controller);
        try {
            org.robolectric.android.controller.ActivityController<? extends android.app.Activity> setup =
                    Robolectric.buildActivity(setupClass, started.intent).setup();
            // Six seconds of main-looper time pass, which is enough for the setup's scan to list
            // Scale7 first.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
            ListView devices = (ListView) setup.get().findViewById(R.id.deviceslist);
            assertEquals("Scale7", devices.getAdapter().getItem(0));
            // The click passes a row view holding the name, as the list itself would.
            TextView row = new TextView(context);
            row.setText("Scale7");
            devices.performItemClick(row, 0, 0);
            // The reading 0.250 is idled through before the checks; the stored name must then be
            // the one picked.
            scale.weigh("0.250");
            idle();
            assertTrue(setup.get().isFinishing());
            assertEquals("Connected", value("SELECT Weighing_Scale_onoff FROM Weighing_Scale_status"));
            assertEquals("Scale7", value("SELECT scale_name FROM Weighing_Scale_name"));
            org.robolectric.shadows.ShadowActivity setupShadow = shadowOf(setup.get());
            // The setup's result code and intent are delivered to the host by hand, and this is
            // what turns the page's status text to Connected.
            host.receiveResult(started.intent, setupShadow.getResultCode(), setupShadow.getResultIntent());
        } finally {
            com.nornetor.ivepos.scale.ScaleStandIn.switchOffAll();
            link.accept(null);
        }
        assertEquals("Connected", ((TextView) page.getView().findViewById(R.id.weighing_scale_onoff)).getText().toString());
    }

    // P11: with the location permission the scale row of each page opens its scale setup.
    @Test
    public void weighingScale() {
        // Granting the location permission first lets the scale row start its setup directly,
        // without asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        pairScale(retail(), Weighing_Scale_Configuration_Retail.class, c -> BeveragesMenuFragment_Retail.weighingScale = c);
        // the Qsr setup scans with a link of its own when the billing screen has made none
        pairScale(qsr(), Weighing_Scale_Configuration_Qsr.class, c -> BeveragesMenuFragment_Qsr.weighingScale = null);

        // On the Dine page, only the setup class that is started is checked.
        GlobalPreferenceActivity dinePage = dine();
        dinePage.getView().findViewById(R.id.weighing_scale_settings).performClick();
        assertEquals(Weighing_Scale_Configuration.class.getName(),
                shadowOf(dinePage.getActivity()).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // P11: without the location permission the scale row of the Dine and Qsr pages opens its setup once it is granted.
    @Test
    public void scaleSetupOpensOnceTheLocationPermissionIsGranted() {
        // No permission is granted here, so the click asks for it instead of starting the setup.
        Fragment[] pages = {dine(), qsr()};
        Class<?>[] setups = {Weighing_Scale_Configuration.class, Weighing_Scale_Configuration_Qsr.class};
        for (int i = 0; i < pages.length; i++) {
            android.app.Activity host = pages[i].getActivity();
            pages[i].getView().findViewById(R.id.weighing_scale_settings).performClick();
            org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
            // The permission request is itself recorded as a started activity. Taking it off
            // leaves the setup intent as the next one after the grant.
            shadowOf(host).getNextStartedActivityForResult(); // the permission dialog
            // Delivers a grant for the request's own code and permissions, as the system would.
            host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
            idle();
            assertEquals(setups[i].getName(), shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }
    }

    // P11: a scale paired again replaces the one kept before, whose name the billing screens would connect to.
    @Test
    public void scalePairedAgainReplacesTheOldOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // An older name is inserted before each pairing. pairScale checks that the first
        // Weighing_Scale_name row reads Scale7, so the old row must be replaced, not kept ahead of
        // it.
        appdata.execSQL("INSERT INTO Weighing_Scale_name (scale_name) VALUES ('Old scale')");
        pairScale(retail(), Weighing_Scale_Configuration_Retail.class, c -> BeveragesMenuFragment_Retail.weighingScale = c);
        appdata.execSQL("INSERT INTO Weighing_Scale_name (scale_name) VALUES ('Old scale')");
        pairScale(qsr(), Weighing_Scale_Configuration_Qsr.class, c -> BeveragesMenuFragment_Qsr.weighingScale = null);
        appdata.execSQL("INSERT INTO Weighing_Scale_name (scale_name) VALUES ('Old scale')");
        pairScale(dine(), Weighing_Scale_Configuration.class, c -> { });
    }

    // P11: when the Qsr setup finds no scale, tapping its blank row keeps the scale paired before.
    @Test
    public void qsrBlankScaleRowKeepsThePairedScale() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // A paired name is stored and no scale is switched on, so the scan finds nothing.
        appdata.execSQL("INSERT INTO Weighing_Scale_name (scale_name) VALUES ('Old scale')");
        GlobalPreferenceActivity_Qsr page = qsr();
        page.getView().findViewById(R.id.weighing_scale_settings).performClick();
        try {
            android.app.Activity setup = Robolectric.buildActivity(Weighing_Scale_Configuration_Qsr.class,
                    shadowOf(page.getActivity()).getNextStartedActivityForResult().intent).setup().get();
            // Six seconds let the scan run to its end and show the no-scale message.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
            assertEquals("No Phoenix Scale Found!", ((TextView) setup.findViewById(R.id.pickDeviceMsg)).getText().toString());
            ((ListView) setup.findViewById(R.id.deviceslist)).performItemClick(new TextView(context), 0, 0);
            assertEquals("Old scale", value("SELECT scale_name FROM Weighing_Scale_name"));
        } finally {
            // Resets the Qsr screen's static scale link to null whatever the outcome.
            BeveragesMenuFragment_Qsr.weighingScale = null;
        }
    }

    // P12: the card and wallet rows name the activated provider and open their settings.
    @Test
    public void cardAndWalletRows() {
        // Only the third activation row is Activated, and the page's card row names that provider.
        for (String status : new String[]{"", "", "Activated"}) {
            ContentValues row = new ContentValues();
            row.put("Config_status", status);
            appdata.insert("CardSwiperActivation", null, row);
        }
        GlobalPreferenceActivity page = dine();
        assertEquals("Pine Labs", ((TextView) page.getView().findViewById(R.id.r1)).getText().toString());
        // The card row opens the card list, and the wallet row opens the wallet list.
        page.getView().findViewById(R.id.card_settings).performClick();
        assertEquals(com.nornetor.ivepos.paytm.Card_Wallets_Settings1.class.getName(),
                shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
        page.getView().findViewById(R.id.wallet_setting).performClick();
        assertEquals(com.nornetor.ivepos.paytm.Card_Wallets_Settings.class.getName(),
                shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    // P13: the mail rows show the sender state and the recipient count and open their screens.
    @Test
    public void mailRows() {
        // One recipient row and no sender row.
        ContentValues recipient = new ContentValues();
        recipient.put("email", "a@mail.example");
        appdata.insert("Email_recipient", null, recipient);
        GlobalPreferenceActivity_Qsr page = qsr();
        // With no sender stored, the sender row reads Not set; the recipient row shows the row
        // count followed by the word Recipients.
        assertEquals("Not set", ((TextView) page.getView().findViewById(R.id.auto_generation_status3)).getText().toString());
        assertEquals("1 Recipients", ((TextView) page.getView().findViewById(R.id.recipient_auto_generation_status3)).getText().toString());
        page.getView().findViewById(R.id.credentials).performClick();
        // Each mail row first asks through a dialog, and its ok button starts the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(EmailSetup.class.getName(), shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
        page.getView().findViewById(R.id.recipient_credentials).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(EmailSetup_Recipients.class.getName(), shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    // P15: "Yes" on sign out clears the preferences, deletes the sync databases, empties both data bases
    // and opens the sign-in screen.
    @Test
    public void signOut() {
        // Data goes into both databases, so emptying each one can be checked.
        ContentValues item = new ContentValues();
        item.put("itemname", "Tea");
        appdata.insert("Items", null, item);
        SQLiteDatabase sales = context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        sales.execSQL("INSERT INTO Billnumber (billnumber) VALUES ('1')");
        GlobalPreferenceActivity page = dine();

        page.getView().findViewById(R.id.signout).performClick();
        // No on the warning leaves everything in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("1", value("SELECT count(*) FROM Items"));

        page.getView().findViewById(R.id.signout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).getString("companyname", null));
        // The sync database file syncdb is deleted, not just emptied.
        assertFalse(context.getDatabasePath("syncdb").exists());
        assertEquals(0, count(sales, "Billnumber"));
        SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        assertEquals(0, count(app, "Items"));
        // Sign-out starts the sign-in screen, and its intent is reused to build that screen.
        Intent signinIntent = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(MainActivity_Signin.class.getName(), signinIntent.getComponent().getClassName());

        // signing in again: the owner's account and the accounts' first rows are back, Settings opens
        MainActivity_Signin signin = Robolectric.buildActivity(MainActivity_Signin.class, signinIntent).setup().get();
        ((EditText) signin.findViewById(R.id.signin_company)).setText("Cafe");
        ((EditText) signin.findViewById(R.id.signin_username)).setText("owner");
        ((EditText) signin.findViewById(R.id.signin_password)).setText("1234");
        // Only company, user name and password are filled. settings() then rewrites the account
        // type that sign-out cleared, and owner() adds the owner's rows again only if LOGIN is
        // empty.
        signin.findViewById(R.id.signin_button).performClick();
        assertTrue(settings("Dine") instanceof GlobalPreferenceActivity);
    }

    // A user without settings access gets the password gate: a wrong password keeps it shut, the owner's
    // opens the page of the account type.
    @Test
    public void settingsPasswordGate() {
        // The owner's LOGIN row goes in first, so owner() inside settings() returns early and
        // leaves clerk as the signed-in LoginUser.
        ContentValues owner = new ContentValues();
        owner.put("username", "owner");
        owner.put("PASSWORD", "1234");
        appdata.insert("LOGIN", null, owner);
        ContentValues clerk = new ContentValues();
        clerk.put("username", "clerk");
        appdata.insert("LoginUser", null, clerk);
        ContentValues privilege = new ContentValues();
        privilege.put("username", "clerk");
        privilege.put("settings", "no");
        // clerk has settings set to no; with Menulogin_checking Status no, the host shows the
        // password gate, a PreferenceFragment.
        appdata.insert("User_privilege", null, privilege);
        ContentValues menuLogin = new ContentValues();
        menuLogin.put("Status", "no");
        appdata.insert("Menulogin_checking", null, menuLogin);

        Fragment page = settings("Qsr");
        assertTrue(page instanceof PreferenceFragment);
        // The fragment manager is kept here because the gate is replaced, and no longer attached,
        // once the right password is given.
        androidx.fragment.app.FragmentManager fragments = page.getParentFragmentManager();
        EditText password = (EditText) page.getView().findViewById(R.id.etPass);
        password.setText("0000");
        page.getView().findViewById(R.id.btngoadmin).performClick();
        // A password other than the owner's sets an error, and the gate stays.
        assertNotNull(password.getError());
        password.setText("1234");
        page.getView().findViewById(R.id.btngoadmin).performClick();
        idle();
        // The owner's password sets Menulogin_checking Status to yes and swaps in the Qsr page of
        // the Qsr account.
        assertEquals("yes", value("SELECT Status FROM Menulogin_checking"));
        assertTrue(fragments.findFragmentById(R.id.container) instanceof GlobalPreferenceActivity_Qsr);
    }

    // S5: leaving the settings goes back to the billing screen of the account type.
    @Test
    public void backToBilling() {
        // Each pair holds an account type and the billing class that back press must start;
        // settings() builds a new chain for each pair.
        for (String[] type : new String[][]{{"Retail", BeveragesMenuFragment_Retail.class.getName()},
                {"Qsr", BeveragesMenuFragment_Qsr.class.getName()}, {"Dine", BeveragesMenuFragment_Dine.class.getName()}}) {
            Fragment page = settings(type[0]);
            MultiFragPreferenceActivity host = (MultiFragPreferenceActivity) page.getActivity();
            host.onBackPressed();
            assertEquals(type[1], shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        Fragment page = settings("Dine");
        // The action bar's home item, android.R.id.home, leads back the same way.
        page.getActivity().onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertEquals(BeveragesMenuFragment_Dine.class.getName(),
                shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    // The settings' menu items swap their pages into the settings container.
    @Test
    public void settingsMenuItems() {
        GlobalPreferenceActivity_Qsr page = qsr();
        androidx.fragment.app.FragmentManager fragments = page.getParentFragmentManager();
        // The item swaps pages through a fragment transaction that is only queued, so pending
        // transactions run before the container is read.
        page.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_smartinvent));
        fragments.executePendingTransactions();
        assertTrue(fragments.findFragmentById(R.id.container) instanceof InventoryActivity);
    }

    /** Inventory sync: the server tells its last ids, and the sync adapter sends it the items it lacks. */
    @Test
    public void inventorySyncSendsTheServerTheItemsItLacks() throws Exception {
        // The server already has item 1; locally, items 1 and 2 exist once the page is open.
        server.appdata.execSQL("INSERT INTO Items (_id, itemname) VALUES (1, 'Tea')");
        GlobalPreferenceActivity page = dine();
        appdata.execSQL("INSERT INTO Items (_id, itemname) VALUES (1, 'Tea'), (2, 'Coffee')");
        // The inventory row asks for confirmation, and yes requests a sync.
        page.getView().findViewById(R.id.inventory).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String authority = "com.nornetor.ivepos.syncapp.provider";
        // Idles and sleeps up to 100 times, about five seconds, until the authority's status
        // counts at least four sync requests. The true argument creates the status entry if none
        // exists yet.
        for (int i = 0; i < 100 && org.robolectric.shadows.ShadowContentResolver.getStatus(null, authority, true).syncRequests < 4; i++) {
            idle();
            Thread.sleep(50);
        }
        // syncExtras holds the extras of the latest request, which names the Items table.
        android.os.Bundle extras = org.robolectric.shadows.ShadowContentResolver.getStatus(null, authority).syncExtras;
        assertEquals("Items", extras.getString("table"));
        // the framework's part: it runs the sync adapter for the request
        android.content.ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(authority);
        // onPerformSync runs with no account and the latest request's extras, and the provider
        // client is closed once it returns; afterwards the server holds Coffee as item 2.
        new com.nornetor.ivepos.sync.SyncAdapter(context).onPerformSync(null, extras, authority, client, new android.content.SyncResult());
        client.close();
        Cursor sent = server.appdata.rawQuery("SELECT itemname FROM Items WHERE _id = 2", null);
        assertTrue(sent.moveToFirst());
        assertEquals("Coffee", sent.getString(0));
        sent.close();
    }
}
