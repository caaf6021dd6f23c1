/*
 * Checks that data changed on the device reaches a local SyncServer, and that data on the server
 * comes back. Before each test, the server's address and the store settings go into the shared
 * preferences, and a splash start lets the app set itself up. Syncs are not run by the framework
 * under Robolectric. runRequestedSync, runEachRequestedSync and runPeriodicSync therefore call
 * SyncAdapter.onPerformSync directly, with the extras a change notification or the registered
 * periodic sync recorded. The network answers arrive on the main looper, so await idles it between
 * polls. Tests that stop the server assign a new one to the field, so stop() in @After reaches the
 * running one.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.nornetor.ivepos.sync.StubProvider;
import com.nornetor.ivepos.sync.SyncAdapter;
import com.nornetor.ivepos.sync.SyncHelper;
import com.nornetor.ivepos.syncdb.MyServiceAppData_Retail_Home;
import com.nornetor.ivepos.syncdb.MyServiceApp_swiperefresh_sync;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.function.BooleanSupplier;

import syncserver.SyncServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    SyncServer server;
    Context context;

    @Before
    public void start() throws Exception {
        server = new SyncServer();
        context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the splash built next already sees the Dine choice,
        // the server address and the store names.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit()
                .putString("account_selection", "Dine").putString("server_address", server.address())
                .putString("companyname", "c").putString("storename", "s").putString("devicename", "d").commit();
        // Building the splash runs the app's start-up, which sets up the local database and the
        // syncs the tests rely on.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (Volley answers there), for at most 10 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any idling, so one that already holds returns at once.
        // The sleep gives the network threads time to answer between idles.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails the test if the condition still does not hold after the last poll.
        assertTrue(condition.getAsBoolean());
    }

    static int count(SQLiteDatabase db, String sql) {
        // Only the first column of the first row is read; COUNT(*) queries always return exactly
        // one row.
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }

    /** Plays the framework's part: runs the sync adapter with the extras of the last requested sync. */
    void runRequestedSync(String authority) {
        // The adapter reaches the app's provider through this client, which is closed once the
        // sync returns.
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(authority);
        // Both the account and the looked-up status use null. If no sync was requested for the
        // authority there may be no status, which is why runEachRequestedSync checks for one
        // before calling here.
        new SyncAdapter(context).onPerformSync(null, ShadowContentResolver.getStatus(null, authority).syncExtras, authority, client, new SyncResult());
        client.close();
    }

    @Test
    public void aChangeToAWatchedTableIsSentToTheServer() {
        ContentValues values = new ContentValues();
        values.put("name", "Asha");
        // The last path segment of the returned URI is the new row's _id, used below to match the
        // server row.
        Uri row = context.getContentResolver().insert(Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails"), values);
        // Inserting through the provider does not ask for a sync on its own. This notification on
        // the sync authority, with the table as path and the operation as a query parameter, is
        // what the watching observer reacts to.
        context.getContentResolver().notifyChange(new Uri.Builder().scheme("content").authority(SyncHelper.AUTHORITY)
                .path("Customerdetails").appendQueryParameter("operation", "insert").build(), null);
        // The observer's callback runs on the main looper, so idling is what lets it request the
        // sync.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        runRequestedSync(SyncHelper.AUTHORITY);
        // The server row keeps the device's _id; the next check shows the sync also stamped a
        // non-empty Sync_time row locally.
        assertEquals(1, count(server.salesdata, "SELECT COUNT(*) FROM Customerdetails WHERE name = 'Asha' AND _id = " + row.getLastPathSegment()));
        assertEquals(1, count(context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null), "SELECT COUNT(*) FROM Sync_time WHERE sync_time <> ''"));

        values.put("name", "Asha K");
        context.getContentResolver().update(Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails"), values, "_id = ?", new String[]{row.getLastPathSegment()});
        context.getContentResolver().notifyChange(new Uri.Builder().scheme("content").authority(SyncHelper.AUTHORITY)
                .path("Customerdetails").appendQueryParameter("operation", "update").appendQueryParameter("_id", row.getLastPathSegment()).build(), null);
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        runRequestedSync(SyncHelper.AUTHORITY);
        assertEquals(1, count(server.salesdata, "SELECT COUNT(*) FROM Customerdetails WHERE name = 'Asha K'"));
        // The update replaced the server's row instead of adding a second one.
        assertEquals(1, count(server.salesdata, "SELECT COUNT(*) FROM Customerdetails"));

        // Only a delete notification is sent and the local row stays, so the server removes its
        // row by the _id in the URI alone.
        context.getContentResolver().notifyChange(new Uri.Builder().scheme("content").authority(SyncHelper.AUTHORITY)
                .path("Customerdetails").appendQueryParameter("operation", "delete").appendQueryParameter("_id", row.getLastPathSegment()).build(), null);
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        runRequestedSync(SyncHelper.AUTHORITY);
        assertEquals(0, count(server.salesdata, "SELECT COUNT(*) FROM Customerdetails"));
    }

    /** Plays the framework's part: runs the sync adapter with the extras of the periodic sync the start registered. */
    void runPeriodicSync() {
        // get(0) takes the first periodic sync registered for the app's account and authority; it
        // throws if the start registered none.
        android.content.PeriodicSync periodic = android.content.ContentResolver.getPeriodicSyncs(SyncHelper.mAccount, SyncHelper.AUTHORITY).get(0);
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(periodic.authority);
        new SyncAdapter(context).onPerformSync(periodic.account, periodic.extras, periodic.authority, client, new SyncResult());
        client.close();
    }

    // A bill settled while the server is down is sent by the periodic sync once the server is back.
    @Test
    public void aBillSettledWhileTheServerIsDownReachesItAtTheNextPeriodicSync() throws Exception {
        SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // The same asd1 and Items rows are set up by each Dine billing test before the billing
        // screen is built.
        app.execSQL("INSERT INTO asd1 (pName, pDate) VALUES ('', '1')");
        app.execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value) VALUES ('Tea', '20', '5', 'Unit', '%', '0')");
        // Stopping the server before the bill is settled makes the first periodic sync below fail.
        server.stop();
        // A second splash is built here only to get the intent it hands on to the billing screen.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
        BeveragesMenuFragment_Dine dine = Robolectric.buildActivity(BeveragesMenuFragment_Dine.class, next).setup().get();
        android.widget.GridView items = dine.findViewById(R.id.gridviewitems);
        // The adapter's view for position 0 is passed as the clicked view, adding the single item
        // to the bill.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, items.getAdapter().getItemId(0));
        dine.findViewById(R.id.settle).performClick();
        runPeriodicSync();

        // The new server listens at a new address, which has to be written to the preferences
        // before the next sync can reach it.
        server = new SyncServer();
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("server_address", server.address()).commit();
        runPeriodicSync();
        // The bill is found only if the failed attempt left it unsent, so the later periodic sync
        // sends it again.
        assertEquals(1, count(server.salesdata, "SELECT COUNT(*) FROM Billnumber WHERE billnumber = '1' AND total = '20.00'"));
        assertEquals(1, count(server.salesdata, "SELECT COUNT(*) FROM All_Sales WHERE itemname = 'Tea' AND bill_no = '1'"));
    }

    // After the scheduled deletion the ids go on, so the bills after it reach the server at the next sync.
    @Test
    public void billsAfterTheScheduledDeletionReachTheServerAtTheNextSync() {
        SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        app.execSQL("INSERT INTO asd1 (pName, pDate) VALUES ('', '1')");
        app.execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value) VALUES ('Tea', '20', '5', 'Unit', '%', '0')");
        // Switching this flag on lets the AlarmReceiver2 run below do its scheduled deletion.
        app.execSQL("UPDATE DeleteDBon_off SET status = 'On'");
        android.content.Intent next = org.robolectric.Shadows.shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
        BeveragesMenuFragment_Dine dine = Robolectric.buildActivity(BeveragesMenuFragment_Dine.class, next).setup().get();
        android.widget.GridView items = dine.findViewById(R.id.gridviewitems);
        for (int bill = 1; bill <= 3; bill++) {
            // The deletion runs between the second and third bill, after the first two were
            // synced.
            if (bill == 3) new AlarmReceiver2().onReceive(context, new android.content.Intent(context, AlarmReceiver2.class));
            items.performItemClick(items.getAdapter().getView(0, null, items), 0, items.getAdapter().getItemId(0));
            dine.findViewById(R.id.settle).performClick();
            runPeriodicSync();
        }
        // Three bills reach the server. Two sales lines carry bill number 1: the first bill's line
        // and the third bill's line, the third bill being numbered 1 again after the deletion.
        assertEquals(3, count(server.salesdata, "SELECT COUNT(*) FROM Billnumber"));
        assertEquals(2, count(server.salesdata, "SELECT COUNT(*) FROM All_Sales WHERE bill_no = '1'"));
    }

    /** Plays the framework's part for each change the observers were told of, in turn: runs the sync it asked for. */
    void runEachRequestedSync() {
        org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(Looper.getMainLooper());
        // Runs one task at a time so a sync follows each change as it happens. Nothing here clears
        // the recorded status, so once one exists a sync runs after every later task, with the
        // extras recorded last.
        while (!looper.isIdle()) {
            looper.runOneTask();
            if (ShadowContentResolver.getStatus(null, SyncHelper.AUTHORITY) != null) runRequestedSync(SyncHelper.AUTHORITY);
        }
    }

    // A QSR bill and its customer row reach the server through the sync that their insert asks for.
    @Test
    public void aQsrBillAndItsCustomerRowReachTheServerThroughTheChangeTriggeredSync() {
        context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null).execSQL(
                "INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value) VALUES ('Tea', '20', '5', 'Unit', '%', '0')");
        // Overrides the Dine choice from start() so the splash hands on to the QSR billing screen.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Qsr").commit();
        android.content.Intent next = org.robolectric.Shadows.shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
        BeveragesMenuFragment_Qsr qsr = Robolectric.buildActivity(BeveragesMenuFragment_Qsr.class, next).setup().get();
        ((android.widget.EditText) qsr.findViewById(R.id.bill_customer_phone)).setText("222");
        ((android.widget.EditText) qsr.findViewById(R.id.bill_customer_name)).setText("Mala");
        android.widget.GridView items = qsr.findViewById(R.id.gridviewitems);
        // A null view is enough for this grid's item click; the item id comes from the adapter.
        items.performItemClick(null, 0, items.getAdapter().getItemId(0));
        // Syncs the changes from adding the item before the bill is finished; the second pass
        // covers those from tickdone.
        runEachRequestedSync();
        qsr.findViewById(R.id.tickdone).performClick();
        runEachRequestedSync();
        assertEquals(1, count(server.salesdata, "SELECT COUNT(*) FROM Billnumber WHERE billnumber = '1' AND total = '20.00'"));
        assertEquals(1, count(server.salesdata, "SELECT COUNT(*) FROM All_Sales WHERE itemname = 'Tea' AND bill_no = '1'"));
        // The customer row typed on the bill is sent with the bill's number.
        assertEquals(1, count(server.salesdata, "SELECT COUNT(*) FROM Customerdetails WHERE name = 'Mala' AND billnumber = '1'"));
    }

    // A Dine bill reaches the server through the sync that its insert asks for.
    @Test
    public void aDineBillReachesTheServerThroughTheChangeTriggeredSync() {
        context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null).execSQL("INSERT INTO asd1 (pName, pDate) VALUES ('', '1')");
        context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null).execSQL(
                "INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value) VALUES ('Tea', '20', '5', 'Unit', '%', '0')");
        android.content.Intent next = org.robolectric.Shadows.shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
        BeveragesMenuFragment_Dine dine = Robolectric.buildActivity(BeveragesMenuFragment_Dine.class, next).setup().get();
        android.widget.GridView items = dine.findViewById(R.id.gridviewitems);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, items.getAdapter().getItemId(0));
        runEachRequestedSync();
        dine.findViewById(R.id.settle).performClick();
        runEachRequestedSync();
        assertEquals(1, count(server.salesdata, "SELECT COUNT(*) FROM Billnumber WHERE billnumber = '1'"));
        assertEquals(1, count(server.salesdata, "SELECT COUNT(*) FROM All_Sales WHERE itemname = 'Tea' AND bill_no = '1'"));
    }

    // A customer added on the control panel's customer list reaches the server through the sync its insert asks for.
    @Test
    public void aCustomerAddedOnTheListReachesTheServerThroughTheChangeTriggeredSync() {
        SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // The same credentials go into LoginUser and LOGIN, so the signed-in user is the owner.
        app.execSQL("INSERT INTO LoginUser (username, password) VALUES ('owner', 'secret')");
        app.execSQL("INSERT INTO LOGIN (username, PASSWORD) VALUES ('owner', 'secret')");
        MultiFragCustomerActivity host = Robolectric.buildActivity(MultiFragCustomerActivity.class).setup().get();
        // Lets the host's queued fragment transaction run, so the add_customer button is in the
        // view tree before the click.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.add_customer).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.nameedit)).setText("Asha");
        ((android.widget.EditText) dialog.findViewById(R.id.phonenoedit)).setText("9876543210");
        dialog.findViewById(R.id.okedit).performClick();
        runEachRequestedSync();
        assertEquals(1, count(server.salesdata, "SELECT COUNT(*) FROM Customerdetails WHERE name = 'Asha' AND phoneno = '9876543210'"));
    }

    // A row added while the server is down still reaches it at the next periodic sync after a later row's update was sent.
    @Test
    public void anUpdateSentFirstLeavesTheRowsAddedBeforeItToTheNextSync() throws Exception {
        server.stop();
        Uri table = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
        ContentValues values = new ContentValues();
        values.put("name", "Asha");
        // These inserts send no change notification, so only a periodic sync can carry them.
        context.getContentResolver().insert(table, values);
        values.put("name", "Ravi");
        String ravi = context.getContentResolver().insert(table, values).getLastPathSegment();
        runPeriodicSync();
        server = new SyncServer();
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("server_address", server.address()).commit();
        values.put("name", "Ravi K");
        context.getContentResolver().update(table, values, "_id = ?", new String[]{ravi});
        context.getContentResolver().notifyChange(new Uri.Builder().scheme("content").authority(SyncHelper.AUTHORITY)
                .path("Customerdetails").appendQueryParameter("operation", "update").appendQueryParameter("_id", ravi).build(), null);
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        // This requested sync sends the later row's update to the restarted server.
        runRequestedSync(SyncHelper.AUTHORITY);
        // The earlier row still arrives here, so sending the later update did not mark the rows
        // before it as sent.
        runPeriodicSync();
        assertEquals(1, count(server.salesdata, "SELECT COUNT(*) FROM Customerdetails WHERE name = 'Asha'"));
    }

    // A refund's change to the bill's remaining line reaches the server through the sync it asks for.
    @Test
    public void aRefundsChangeToTheRemainingLineReachesTheServer() throws Exception {
        // RefundTest.start makes its own server, so this one is stopped first. The field then
        // takes the refund server, so that @After stops it.
        server.stop();
        RefundTest refunds = new RefundTest();
        refunds.start();
        server = refunds.server;
        CancelActivity screen = refunds.open();
        RefundTest.tap(screen, 1, 1);
        RefundTest.refund(screen);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        runEachRequestedSync();
        // The remaining Coffee line on the server carries the value the refund wrote.
        assertEquals(1, count(server.salesdata, "SELECT COUNT(*) FROM All_Sales WHERE itemname = 'Coffee' AND mod_assigned = 'no'"));
    }

    @Test
    public void appDataIsDownloadedPageByPage() throws Exception {
        // 120 items, so the download has to go on past its first page for all of them to arrive.
        for (int i = 1; i <= 120; i++) {
            server.appdata.execSQL("INSERT INTO Items (itemname, price) VALUES (?, ?)", new Object[]{"item" + i, String.valueOf(i)});
        }
        server.appdata.execSQL("INSERT INTO Taxes (taxname, value) VALUES ('GST', '5')");
        // A no-op listener stands in for the screen that would normally receive the progress.
        MyServiceApp_swiperefresh_sync.setOnProgressChangedListener(progress -> { });
        // Robolectric does not run started services, so the test builds and starts the service
        // itself; the arguments are flags 0 and start id 1.
        Robolectric.buildService(MyServiceApp_swiperefresh_sync.class).create().startCommand(0, 1);
        SQLiteDatabase db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // Both tables must be complete; the next check then confirms the values of the last item,
        // which arrives in the last page.
        await(() -> count(db, "SELECT COUNT(*) FROM Items") == 120 && count(db, "SELECT COUNT(*) FROM Taxes") == 1);
        assertEquals(1, count(db, "SELECT COUNT(*) FROM Items WHERE itemname = 'item120' AND price = '120'"));
    }

    @Test
    public void productListDownloadsTheStoresItems() throws Exception {
        server.appdata.execSQL("INSERT INTO Items (itemname, price, category) VALUES ('Tea', '20', 'Drinks')");
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        DatabaseitemActivity products = new DatabaseitemActivity();
        // commitNow attaches the fragment at once, so its view and the download button exist right
        // after.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, products).commitNow();
        products.getView().findViewById(R.id.download).performClick();
        // The download button only starts the service; the test builds that service from the
        // captured intent.
        android.content.Intent started = org.robolectric.Shadows.shadowOf(host).getNextStartedService();
        Robolectric.buildService(com.nornetor.ivepos.syncdb.MyServiceApp_swiperefresh.class, started).create().startCommand(0, 1);
        SQLiteDatabase db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // The loading view going GONE is the signal that the download finished.
        await(() -> products.getView().findViewById(R.id.loading).getVisibility() == android.view.View.GONE);
        assertEquals(1, count(db, "SELECT COUNT(*) FROM Items WHERE itemname = 'Tea' AND price = '20'"));
    }

    @Test
    public void productListStopsLoadingWhenTheServerIsDown() throws Exception {
        server.stop();
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        DatabaseitemActivity products = new DatabaseitemActivity();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, products).commitNow();
        products.getView().findViewById(R.id.download).performClick();
        android.content.Intent started = org.robolectric.Shadows.shadowOf(host).getNextStartedService();
        Robolectric.buildService(com.nornetor.ivepos.syncdb.MyServiceApp_swiperefresh.class, started).create().startCommand(0, 1);
        // The only check: even with the server stopped, the loading view is hidden again within
        // await's limit.
        await(() -> products.getView().findViewById(R.id.loading).getVisibility() == android.view.View.GONE);
    }

    @Test
    public void retailItemsDumpStopsTheServiceWhenTheServerIsDown() throws Exception {
        server.stop();
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Retail").commit();
        BeveragesMenuFragment_Retail retail = Robolectric.buildActivity(BeveragesMenuFragment_Retail.class).setup().get();
        // Menu item 4 of the Retail billing screen starts the items dump service.
        org.robolectric.Shadows.shadowOf(retail).clickMenuItem(4);
        android.content.Intent started = org.robolectric.Shadows.shadowOf(retail).getNextStartedService();
        MyServiceAppData_Retail_Home service = Robolectric.buildService(MyServiceAppData_Retail_Home.class, started).create().startCommand(0, 1).get();
        // Passes once the service has called stopSelf after its request failed.
        await(() -> org.robolectric.Shadows.shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void retailScreenLoadsTheItemsDump() throws Exception {
        server.appdata.execSQL("INSERT INTO Items (itemname, price) VALUES ('soap', '30'), ('oil', '120')");
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Retail").commit();
        BeveragesMenuFragment_Retail retail = Robolectric.buildActivity(BeveragesMenuFragment_Retail.class).setup().get();
        org.robolectric.Shadows.shadowOf(retail).clickMenuItem(4);
        android.content.Intent started = org.robolectric.Shadows.shadowOf(retail).getNextStartedService();
        Robolectric.buildService(MyServiceAppData_Retail_Home.class, started).create().startCommand(0, 1);
        android.widget.GridView grid = retail.findViewById(R.id.gridviewitems);
        // The adapter is read again on each poll, so the check passes once the grid has been
        // refilled with both downloaded items.
        await(() -> grid.getAdapter().getCount() == 2);
        SQLiteDatabase db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        assertEquals(1, count(db, "SELECT COUNT(*) FROM Items WHERE itemname = 'oil' AND price = '120'"));
    }
}
