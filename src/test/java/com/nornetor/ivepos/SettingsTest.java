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
    Context context;
    SQLiteDatabase appdata;

    @Before
    public void start() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        context = RuntimeEnvironment.getApplication();
        appdata = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
    }

    void account(String selection) {
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit()
                .putString("account_selection", selection).commit();
    }

    /** Shows a settings page the way the settings menu does: swapped into the host's container. */
    <F extends Fragment> F show(F page) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    String value(String sql) {
        Cursor c = appdata.rawQuery(sql, null);
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    void workingHoursRow() {
        ContentValues row = new ContentValues();
        row.put("day1", "Today");
        row.put("opening_time", "12:01 AM");
        row.put("day2", "Today");
        row.put("closing_time", "11:59 PM");
        row.put("opening_time_system", "00:01");
        row.put("closing_time_system", "23:59");
        appdata.insert("Working_hours", null, row);
    }

    void pickTime(TextView timeView, int hour, int minute) {
        timeView.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // P14 Retail: the working-hours dialog of the Retail settings page saves the day and times.
    @Test
    public void retailWorkingHoursSaved() {
        account("Retail");
        workingHoursRow();
        GlobalPreferenceActivity_Retail page = show(new GlobalPreferenceActivity_Retail());
        assertEquals("11:59 PM", ((TextView) page.getView().findViewById(R.id.time2)).getText().toString());

        page.getView().findViewById(R.id.working_hours).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView openTime = (TextView) dialog.findViewById(R.id.opening_time);
        TextView closeTime = (TextView) dialog.findViewById(R.id.closing_time);
        assertEquals("12:01 AM", openTime.getText().toString());
        pickTime(openTime, 9, 5);
        pickTime(closeTime, 1, 30);
        ((Spinner) dialog.findViewById(R.id.closing_day)).setSelection(1);
        dialog.findViewById(R.id.btnsave).performClick();

        Cursor c = appdata.rawQuery("SELECT opening, opening_time, closing, closing_time, opening_time_system, closing_time_system FROM Working_hours", null);
        assertTrue(c.moveToFirst());
        assertEquals("Today", c.getString(0));
        assertEquals("9:05 AM", c.getString(1));
        assertEquals("Tomorrow", c.getString(2));
        assertEquals("1:30 AM", c.getString(3));
        assertEquals("09:05", c.getString(4));
        assertEquals("01:30", c.getString(5));
        c.close();
        assertEquals("Tomorrow", ((TextView) page.getView().findViewById(R.id.day2)).getText().toString());
        assertEquals("9:05 AM", ((TextView) page.getView().findViewById(R.id.time1)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    // P14 Retail restore: "yes" on the warning resets the row to 12:01 AM - 11:59 PM, "no" keeps it.
    @Test
    public void retailWorkingHoursRestored() {
        account("Retail");
        workingHoursRow();
        appdata.execSQL("UPDATE Working_hours SET opening_time = '9:00 AM', closing = 'Tomorrow', closing_time_system = '02:00'");
        GlobalPreferenceActivity_Retail page = show(new GlobalPreferenceActivity_Retail());
        page.getView().findViewById(R.id.working_hours).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.btnrestore).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9:00 AM", value("SELECT opening_time FROM Working_hours"));

        dialog.findViewById(R.id.btnrestore).performClick();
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
        EmailSetup setup = Robolectric.buildActivity(EmailSetup.class).setup().get();
        EditText user = (EditText) setup.findViewById(R.id.email_username);
        EditText password = (EditText) setup.findViewById(R.id.email_password);
        user.setText("not-an-address");
        password.setText("secret");
        setup.findViewById(R.id.email_save).performClick();
        assertNotNull(user.getError());
        assertNull(value("SELECT username FROM Email_setup"));

        user.setText("shop@mail.example");
        ((Spinner) setup.findViewById(R.id.email_client)).setSelection(3);
        setup.findViewById(R.id.email_save).performClick();
        assertTrue(setup.isFinishing());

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
        EmailSetup_Recipients screen = Robolectric.buildActivity(EmailSetup_Recipients.class).setup().get();
        ((EditText) screen.findViewById(R.id.recipient_name)).setText("Owner");
        ((EditText) screen.findViewById(R.id.recipient_email)).setText("owner@mail.example");
        screen.findViewById(R.id.recipient_add).performClick();
        ((EditText) screen.findViewById(R.id.recipient_email)).setText("no address");
        screen.findViewById(R.id.recipient_add).performClick();
        assertEquals("1", value("SELECT count(*) FROM Email_recipient"));
        assertEquals("owner@mail.example", value("SELECT email FROM Email_recipient"));

        ListView list = (ListView) screen.findViewById(R.id.recipient_list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", value("SELECT count(*) FROM Email_recipient"));
        assertEquals(0, list.getAdapter().getCount());
    }

    // P4: the daily alarm empties the sales data only while the scheduled deletion is on.
    @Test
    public void scheduledDeletionAlarm() {
        SQLiteDatabase sales = context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        sales.execSQL("INSERT INTO Billnumber (billnumber, total) VALUES ('1', '100')");
        ContentValues status = new ContentValues();
        status.put("status", "Off");
        appdata.insert("DeleteDBon_off", null, status);

        new AlarmReceiver2().onReceive(context, new Intent(context, AlarmReceiver2.class));
        assertEquals(1, count(sales, "Billnumber"));

        appdata.execSQL("UPDATE DeleteDBon_off SET status = 'On' WHERE _id = 1");
        new AlarmReceiver2().onReceive(context, new Intent(context, AlarmReceiver2.class));
        assertEquals(0, count(sales, "Billnumber"));
    }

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
        for (String s : new String[]{"", "Not activated", "Activated", "", "Activated"}) {
            ContentValues row = new ContentValues();
            row.put("Config_status", s);
            appdata.insert("CardSwiperActivation", null, row);
        }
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
        MainActivity_Signin signin = Robolectric.buildActivity(MainActivity_Signin.class).setup().get();
        signin.findViewById(R.id.signin_button).performClick();
        assertFalse(signin.isFinishing());
        ((EditText) signin.findViewById(R.id.signin_company)).setText("Cafe");
        ((EditText) signin.findViewById(R.id.signin_store)).setText("Main street");
        ((EditText) signin.findViewById(R.id.signin_device)).setText("Till 1");
        signin.findViewById(R.id.signin_button).performClick();
        assertEquals("Main street", SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).getString("storename", null));
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(signin).getNextStartedActivity().getComponent().getClassName());
    }

    // P9: a channel switch of the merchant id is sent to the online-ordering service the setting points at.
    @Test
    public void onlineChannelSentToService() throws Exception {
        final java.util.concurrent.BlockingQueue<String> received = new java.util.concurrent.LinkedBlockingQueue<>();
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            received.add(exchange.getRequestURI().getPath() + " " + new String(body, "UTF-8"));
            byte[] reply = "{\"status\":\"ok\"}".getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit()
                    .putString("online_order_url", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
            ContentValues merchant = new ContentValues();
            merchant.put("merchant_id", "M-77");
            appdata.insert("Restaurant_id", null, merchant);

            Online_deli_chan screen = Robolectric.buildActivity(Online_deli_chan.class).setup().get();
            android.widget.LinearLayout channels = (android.widget.LinearLayout) screen.findViewById(R.id.channel_list);
            assertEquals(3, channels.getChildCount());
            ((android.widget.Switch) channels.getChildAt(1)).setChecked(true);

            String request = received.poll(10, java.util.concurrent.TimeUnit.SECONDS);
            assertNotNull(request);
            assertTrue(request.startsWith("/pos/v1/channel/status "));
            org.json.JSONObject body = new org.json.JSONObject(request.substring(request.indexOf(' ') + 1));
            assertEquals("M-77", body.getString("merchant_id"));
            assertEquals("Zomato", body.getString("channel"));
            assertEquals("on", body.getString("status"));
        } finally {
            server.stop(0);
        }
    }

    // P9: without a merchant id there is nothing to switch.
    @Test
    public void onlineChannelsNeedMerchantId() {
        Online_deli_chan screen = Robolectric.buildActivity(Online_deli_chan.class).setup().get();
        assertEquals(0, ((android.widget.LinearLayout) screen.findViewById(R.id.channel_list)).getChildCount());
        assertEquals("Set the merchant id first", ((TextView) screen.findViewById(R.id.channel_merchant_id)).getText().toString());
    }
}
