/*
 * Robolectric tests for three areas: the backup screen with its password gate, the per-report mail
 * senders, and the SendMailTask_* AsyncTasks. The backup screen copies and restores both
 * databases. Each report sender attaches a file whose path is built from its date arguments. The
 * tasks report their outcome as a toast string. Mail goes to a LocalSmtpServer started before each
 * test, with system properties pointing the senders at it; received() checks the SMTP login,
 * envelope sender and recipients before parsing the raw data. Files are written under a relative
 * sdcard folder that teardown deletes, and the last two tests reach the backup screen through the
 * billing menu and the User section.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nornetor.ivepos.mailstub.LocalSmtpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class BackupMailTest {
    /**
     * received() expects FROM as both the login user and the envelope sender, and TO in this exact
     * order.
     */
    static final String FROM = "shop@example.com";
    static final String PW = "secret";
    static final List<String> TO = Arrays.asList("owner@example.com", "manager@example.com");
    /**
     * CRLF line ends are part of the bytes the attachment check compares exactly.
     */
    static final String CSV = "Bill no,Amount\r\n1,120.00\r\n2,80.50\r\n";

    LocalSmtpServer server;

    @Before
    public void startMailServer() throws Exception {
        // Each test gets a fresh server, so mail left over from one test can't be taken by the
        // next.
        server = new LocalSmtpServer();
        // These are set only after the server starts, because its port is known only then.
        System.setProperty("ivepos.smtp.host", "127.0.0.1");
        System.setProperty("ivepos.smtp.port", String.valueOf(server.getPort()));
    }

    @After
    public void stopMailServer() throws Exception {
        server.stop();
        // Cleared so that later tests don't point at a stopped server.
        System.clearProperty("ivepos.smtp.host");
        System.clearProperty("ivepos.smtp.port");
        // Removes every file the tests wrote under the relative sdcard folder, backups included.
        deleteAll(new File("sdcard"));
    }

    // ---- B1: backup screen and its password gate ----

    FragmentActivity host(Fragment screen) {
        // setup() drives the activity to resumed before the schema is created in it.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DatabaseSchema.create(a);
        a.setContentView(R.layout.activity_admin_multi_frag);
        // commitNow rather than commit, so the fragment's views exist when the test looks them up
        // right afterwards.
        a.getSupportFragmentManager().beginTransaction().add(R.id.container, screen).commitNow();
        return a;
    }

    static int count(SQLiteDatabase db, String sql) {
        // Returns the number of rows the query matches, so assertions can check table contents
        // without reading columns.
        Cursor c = db.rawQuery(sql, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void databaseIsBackedUpAndRestored() throws Exception {
        FragmentActivity a = host(new BackupActivity());
        SQLiteDatabase app = a.openOrCreateDatabase("mydb_Appdata", 0, null);
        SQLiteDatabase sales = a.openOrCreateDatabase("mydb_Salesdata", 0, null);
        // Before the backup the databases hold one company row and bill 1.
        app.execSQL("INSERT INTO Companydetailss (companyname, phoneno) VALUES (?, ?)", new Object[]{"My Shop", "9000000001"});
        sales.execSQL("INSERT INTO Billnumber (billnumber, total) VALUES (?, ?)", new Object[]{"1", "120.00"});

        // The backup writes each database file into backupFolder(); non-empty files show that both
        // were copied.
        a.findViewById(R.id.backup_database).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Backup saved"));
        assertTrue(new File(BackupActivity.backupFolder(), "mydb_Appdata").length() > 0);
        assertTrue(new File(BackupActivity.backupFolder(), "mydb_Salesdata").length() > 0);

        // After the backup the company row is deleted and bill 2 is added; the restore must undo
        // both changes.
        app.execSQL("DELETE FROM Companydetailss");
        sales.execSQL("INSERT INTO Billnumber (billnumber, total) VALUES (?, ?)", new Object[]{"2", "80.50"});
        a.findViewById(R.id.restore_database).performClick();
        assertEquals("Data restored", ShadowToast.getTextOfLatestToast());

        // the handles opened before the restore see the restored rows
        assertEquals(1, count(app, "SELECT * FROM Companydetailss WHERE companyname = 'My Shop'"));
        // Counting all rows and then bill 1 with its total shows that the restore replaced the
        // table rather than merging it.
        assertEquals(1, count(sales, "SELECT * FROM Billnumber"));
        assertEquals(1, count(sales, "SELECT * FROM Billnumber WHERE billnumber = '1' AND total = '120.00'"));
    }

    @Test
    public void restoreWithoutBackupLeavesTheDataAlone() throws Exception {
        FragmentActivity a = host(new BackupActivity());
        // With the backup folder emptied, the restore finds no files.
        deleteAll(BackupActivity.backupFolder());
        SQLiteDatabase sales = a.openOrCreateDatabase("mydb_Salesdata", 0, null);
        sales.execSQL("INSERT INTO Billnumber (billnumber, total) VALUES (?, ?)", new Object[]{"5", "10.00"});
        a.findViewById(R.id.restore_database).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Restore failed"));
        // Bill 5 was never backed up, so its survival shows that a failed restore leaves the live
        // database untouched.
        assertEquals(1, count(sales, "SELECT * FROM Billnumber WHERE billnumber = '5'"));
    }

    @Test
    public void backupGateOpensTheBackupScreenOnlyForOwnerOrAdminPassword() throws Exception {
        FragmentActivity a = host(new BackupFragment());
        SQLiteDatabase app = a.openOrCreateDatabase("mydb_Appdata", 0, null);
        // One owner login and one admin login; the gate accepts either password.
        app.execSQL("INSERT INTO LOGIN (username, PASSWORD) VALUES (?, ?)", new Object[]{"owner", "ownerpw"});
        app.execSQL("INSERT INTO LAdmin (username, password) VALUES (?, ?)", new Object[]{"admin", "adminpw"});
        EditText pass = a.findViewById(R.id.etPass);

        // "owner" is the owner's username, not a password, so it must be rejected.
        pass.setText("owner");
        a.findViewById(R.id.btngoadmin).performClick();
        assertEquals("Incorrect Password", pass.getError().toString());
        // A rejected try is logged in Menulogin_checking with Status no.
        assertEquals(1, count(app, "SELECT * FROM Menulogin_checking WHERE Status = 'no'"));

        pass.setText("adminpw");
        // The keyboard's Go action submits the password just as the button does.
        pass.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The screen swap is an ordinary transaction, so it is executed before the container is
        // checked.
        a.getSupportFragmentManager().executePendingTransactions();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BackupActivity);
        // A successful try leaves a row with _id 1 and Status yes.
        assertEquals(1, count(app, "SELECT * FROM Menulogin_checking WHERE _id = 1 AND Status = 'yes'"));
    }

    // ---- mail helpers ----

    static void write(String path, byte[] content) throws Exception {
        File f = new File(path);
        // Creates missing parent folders, such as the report folders, before writing.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content);
    }

    static void deleteAll(File f) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion
        // there; children are deleted before their folder.
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteAll(c);
        f.delete();
    }

    MimeMessage received() throws Exception {
        // A null from take means that no mail arrived.
        LocalSmtpServer.Received r = server.take(10);
        assertNotNull("no mail reached the server", r);
        assertEquals(FROM, r.user);
        assertEquals(FROM, r.from);
        assertEquals(TO, r.recipients);
        // ISO_8859_1 maps each char of the received data back to a single byte, so the raw message
        // is parsed unchanged.
        return new MimeMessage(Session.getInstance(new Properties()),
                new ByteArrayInputStream(r.data.getBytes(StandardCharsets.ISO_8859_1)));
    }

    /** The next mail carries the body text and the file at path with the given content. */
    void assertAttached(String subject, String body, String path, byte[] content) throws Exception {
        // The subject is checked first, then a two-part body: the first part must contain body and
        // the second is the attachment.
        MimeMessage m = received();
        assertEquals(subject, m.getSubject());
        Multipart mp = (Multipart) m.getContent();
        assertEquals(2, mp.getCount());
        assertTrue(mp.getBodyPart(0).getContent().toString().contains(body));
        Part attachment = mp.getBodyPart(1);
        // The attachment's file name equals the full relative path given to write, not just its
        // last segment.
        assertEquals(path, attachment.getFileName());
        try (InputStream in = attachment.getInputStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
    }

    byte[] csv(String path) throws Exception {
        // Writes CSV to path and returns the same bytes for the byte-for-byte check in
        // assertAttached.
        byte[] b = CSV.getBytes(StandardCharsets.UTF_8);
        write(path, b);
        return b;
    }

    // ---- B2 to B12: report files mailed through each provider ----

    @Test
    public void salesReportIsMailedThroughHotmailAndOffice365() throws Exception {
        // Senders take from, password, recipients, subject, body and two dates. Dates 01-01-2026
        // and 31-01-2026 become the file-name suffix 01-01-2026_31-01-2026 inside the report's
        // folder.
        byte[] c = csv("sdcard/IVEPOS_reports/IVEPOS_sales_report/IvePOS_sales_report01-01-2026_31-01-2026.csv");
        Hotmail_Outlook_attachment_Genorderlist h = new Hotmail_Outlook_attachment_Genorderlist(FROM, PW, TO, "Sales", "Sales report", "01-01-2026", "31-01-2026");
        // createEmailMessage runs before sendEmail. Both senders in a test read the same file, so
        // their mails arrive in order and are checked one after the other.
        h.createEmailMessage();
        h.sendEmail();
        assertAttached("Sales", "Sales report", "sdcard/IVEPOS_reports/IVEPOS_sales_report/IvePOS_sales_report01-01-2026_31-01-2026.csv", c);
        Office365_attachment_Genorderlist o = new Office365_attachment_Genorderlist(FROM, PW, TO, "Sales", "Sales report", "01-01-2026", "31-01-2026");
        o.createEmailMessage();
        o.sendEmail();
        assertAttached("Sales", "Sales report", "sdcard/IVEPOS_reports/IVEPOS_sales_report/IvePOS_sales_report01-01-2026_31-01-2026.csv", c);
    }

    @Test
    public void billWiseItemsAreMailedThroughHotmailAndOffice365() throws Exception {
        // Bill-wise senders use a folder of their own but the same rule for turning dates into a
        // file name.
        String path = "sdcard/IVEPOS_reports/IVEPOS_Billwise_items_report/IvePOS_Billwise_items_report01-02-2026_02-02-2026.csv";
        byte[] c = csv(path);
        Hotmail_Outlook_attachment_Genorderlist1 h = new Hotmail_Outlook_attachment_Genorderlist1(FROM, PW, TO, "Bills", "Bill-wise", "01-02-2026", "02-02-2026");
        h.createEmailMessage();
        h.sendEmail();
        assertAttached("Bills", "Bill-wise", path, c);
        Office365_attachment_Genorderlist1 o = new Office365_attachment_Genorderlist1(FROM, PW, TO, "Bills", "Bill-wise", "01-02-2026", "02-02-2026");
        o.createEmailMessage();
        o.sendEmail();
        assertAttached("Bills", "Bill-wise", path, c);
    }

    @Test
    public void itemsReportIsMailedFromDownload() throws Exception {
        // The items report is read from Download, not from IVEPOS_reports.
        String path = "sdcard/Download/IvePOS_items_report01-03-2026_05-03-2026.csv";
        byte[] c = csv(path);
        Hotmail_Outlook_attachment h = new Hotmail_Outlook_attachment(FROM, PW, TO, "Items", "Items report", "01-03-2026", "05-03-2026");
        h.createEmailMessage();
        h.sendEmail();
        assertAttached("Items", "Items report", path, c);
        Office365_attachment o = new Office365_attachment(FROM, PW, TO, "Items", "Items report", "01-03-2026", "05-03-2026");
        o.createEmailMessage();
        o.sendEmail();
        assertAttached("Items", "Items report", path, c);
    }

    @Test
    public void refundsReportIsMailedThroughHotmailAndOffice365() throws Exception {
        String path = "sdcard/IVEPOS_reports/IVEPOS_refunds_report/IvePOS_refunds_report01-04-2026_30-04-2026.csv";
        byte[] c = csv(path);
        // Refunds are mailed by the _Cancellist senders.
        Hotmail_Outlook_attachment_Cancellist h = new Hotmail_Outlook_attachment_Cancellist(FROM, PW, TO, "Refunds", "Refunds report", "01-04-2026", "30-04-2026");
        h.createEmailMessage();
        h.sendEmail();
        assertAttached("Refunds", "Refunds report", path, c);
        Office365_attachment_Cancellist o = new Office365_attachment_Cancellist(FROM, PW, TO, "Refunds", "Refunds report", "01-04-2026", "30-04-2026");
        o.createEmailMessage();
        o.sendEmail();
        assertAttached("Refunds", "Refunds report", path, c);
    }

    @Test
    public void customerListsAreMailedAndTheCsvSendersAttachTheCustomersReport() throws Exception {
        String list = "sdcard/IVEPOS_reports/IVEPOS_customer_list/IvePOS_customer_list01-05-2026_31-05-2026.csv";
        byte[] c = csv(list);
        Hotmail_Outlook_attachment_Customerlist h = new Hotmail_Outlook_attachment_Customerlist(FROM, PW, TO, "Customers", "Customer list", "01-05-2026", "31-05-2026");
        h.createEmailMessage();
        h.sendEmail();
        assertAttached("Customers", "Customer list", list, c);
        Office365_attachment_Customerlist o = new Office365_attachment_Customerlist(FROM, PW, TO, "Customers", "Customer list", "01-05-2026", "31-05-2026");
        o.createEmailMessage();
        o.sendEmail();
        assertAttached("Customers", "Customer list", list, c);

        // an items report of the same dates lies beside it: the customer CSV senders must not take it
        csv("sdcard/Download/IvePOS_items_report01-05-2026_31-05-2026.csv");
        // The customers report also sits in Download; its own distinct content lets the check tell
        // it apart from the items report.
        String report = "sdcard/Download/IvePOS_customers_report01-05-2026_31-05-2026.csv";
        byte[] r = "Name,Phone\r\nAsha,9000000001\r\n".getBytes(StandardCharsets.UTF_8);
        write(report, r);
        Hotmail_Outlook_attachment_CustomerlistCSV hc = new Hotmail_Outlook_attachment_CustomerlistCSV(FROM, PW, TO, "Customers", "Customers CSV", "01-05-2026", "31-05-2026");
        hc.createEmailMessage();
        hc.sendEmail();
        assertAttached("Customers", "Customers CSV", report, r);
        Office365_attachment_CustomerlistCSV oc = new Office365_attachment_CustomerlistCSV(FROM, PW, TO, "Customers", "Customers CSV", "01-05-2026", "31-05-2026");
        oc.createEmailMessage();
        oc.sendEmail();
        assertAttached("Customers", "Customers CSV", report, r);
    }

    @Test
    public void discountListIsMailedThroughHotmail() throws Exception {
        String path = "sdcard/IVEPOS_reports/IVEPOS_discount_list/IvePOS_discount_list01-06-2026_30-06-2026.csv";
        byte[] c = csv(path);
        // For discounts only a Hotmail sender is exercised.
        Hotmail_Outlook_attachment_Discountlist h = new Hotmail_Outlook_attachment_Discountlist(FROM, PW, TO, "Discounts", "Discount list", "01-06-2026", "30-06-2026");
        h.createEmailMessage();
        h.sendEmail();
        assertAttached("Discounts", "Discount list", path, c);
    }

    @Test
    public void productReportIsMailedThroughOffice365AndYahoo() throws Exception {
        String path = "sdcard/IVEPOS_reports/IVEPOS_product_report/IvePOS_product_report01-07-2026_31-07-2026.csv";
        byte[] c = csv(path);
        Office365_attachment_Productlist o = new Office365_attachment_Productlist(FROM, PW, TO, "Products", "Product report", "01-07-2026", "31-07-2026");
        o.createEmailMessage();
        o.sendEmail();
        assertAttached("Products", "Product report", path, c);
        // The Yahoo senders follow the same path rule as the Office365 ones.
        Yahoo_attachment_Productlist y = new Yahoo_attachment_Productlist(FROM, PW, TO, "Products", "Product report", "01-07-2026", "31-07-2026");
        y.createEmailMessage();
        y.sendEmail();
        assertAttached("Products", "Product report", path, c);
    }

    @Test
    public void taxWiseReportIsMailedThroughOffice365AndYahoo() throws Exception {
        String path = "sdcard/IVEPOS_reports/IVEPOS_Taxwise_report/IvePOS_Taxwise_report01-08-2026_31-08-2026.csv";
        byte[] c = csv(path);
        Office365_attachment_Taxlist o = new Office365_attachment_Taxlist(FROM, PW, TO, "Tax", "Tax-wise report", "01-08-2026", "31-08-2026");
        o.createEmailMessage();
        o.sendEmail();
        assertAttached("Tax", "Tax-wise report", path, c);
        Yahoo_attachment_Taxlist y = new Yahoo_attachment_Taxlist(FROM, PW, TO, "Tax", "Tax-wise report", "01-08-2026", "31-08-2026");
        y.createEmailMessage();
        y.sendEmail();
        assertAttached("Tax", "Tax-wise report", path, c);
    }

    @Test
    public void sellerReportIsMailedThroughOffice365AndYahoo() throws Exception {
        String path = "sdcard/IVEPOS_reports/IVEPOS_seller_report/IvePOS_seller_report01-09-2026_30-09-2026.csv";
        byte[] c = csv(path);
        Office365_attachment_Userwise o = new Office365_attachment_Userwise(FROM, PW, TO, "Sellers", "Seller report", "01-09-2026", "30-09-2026");
        o.createEmailMessage();
        o.sendEmail();
        assertAttached("Sellers", "Seller report", path, c);
        Yahoo_attachment_Userwise y = new Yahoo_attachment_Userwise(FROM, PW, TO, "Sellers", "Seller report", "01-09-2026", "30-09-2026");
        y.createEmailMessage();
        y.sendEmail();
        assertAttached("Sellers", "Seller report", path, c);
    }

    @Test
    public void billImageIsMailedThroughOffice365AndYahoo() throws Exception {
        // For bills the two extra arguments are the bill number and the date: 12 and 14-10-2026
        // give IvePOS_bill_12_14-10-2026.jpeg.
        String path = "sdcard/IVEPOS_Bills/IvePOS_bill_12_14-10-2026.jpeg";
        // Only the bytes matter here: the attachment must come back identical.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9};
        write(path, jpeg);
        // The body is HTML; assertAttached checks only that the text part contains it.
        Office365_homebill o = new Office365_homebill(FROM, PW, TO, "Bill 12", "<b>Your bill</b>", "12", "14-10-2026");
        o.createEmailMessage();
        o.sendEmail();
        assertAttached("Bill 12", "<b>Your bill</b>", path, jpeg);
        Yahoo_homebill y = new Yahoo_homebill(FROM, PW, TO, "Bill 12", "<b>Your bill</b>", "12", "14-10-2026");
        y.createEmailMessage();
        y.sendEmail();
        assertAttached("Bill 12", "<b>Your bill</b>", path, jpeg);
    }

    @Test
    public void onlineOrderFormIsMailedThroughHotmailAndOffice365() throws Exception {
        String path = "sdcard/IVEPOS_Online_Order/IvePOS_online_order_form.jpeg";
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        write(path, jpeg);
        // The order form's file name is fixed, so both date arguments are empty.
        Hotmail_Outlook_Online_order_form h = new Hotmail_Outlook_Online_order_form(FROM, PW, TO, "Order form", "<p>Order online</p>", "", "");
        h.createEmailMessage();
        h.sendEmail();
        assertAttached("Order form", "<p>Order online</p>", path, jpeg);
        Office365_Online_order_form o = new Office365_Online_order_form(FROM, PW, TO, "Order form", "<p>Order online</p>", "", "");
        o.createEmailMessage();
        o.sendEmail();
        assertAttached("Order form", "<p>Order online</p>", path, jpeg);
    }

    @Test
    public void reportSenderFailsWhenTheReportFileIsMissing() throws Exception {
        // No report file exists for these dates.
        Office365_attachment_Taxlist o = new Office365_attachment_Taxlist(FROM, PW, TO, "Tax", "Tax-wise report", "01-01-2000", "02-01-2000");
        o.createEmailMessage();
        try {
            // sendEmail must throw a MessagingException when the file named by the dates is
            // absent.
            o.sendEmail();
            throw new AssertionError("sent without its report file");
        } catch (javax.mail.MessagingException expected) {
        }
        // No mail arrived at the server.
        assertEquals(null, server.take(1));
    }

    // ---- B13, B14 and the SendMailTask_* senders used by refunds and customers ----

    /** The outcome the task hands to its toast. */
    String runTask(android.os.AsyncTask<Object, Void, String> task, List<String> to, String subject, String body) throws Exception {
        // The task takes from, password, recipients, subject and body as five Object arguments;
        // get() returns the string the task hands to its toast.
        return task.execute(FROM, PW, to, subject, body).get();
    }

    Activity activity() {
        // Makes AsyncTask background work run inline on the calling thread, so get() returns
        // without waiting on a worker thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void promotionalMailGoesOutThroughYahoo() throws Exception {
        String toast = runTask(new SendMailTask_Yahoo(activity()), TO, "Diwali offers", "20% off all week");
        // A successful send yields the toast text Email sent.
        assertEquals("Email sent", toast);
        MimeMessage m = received();
        assertEquals("Diwali offers", m.getSubject());
        // The plain-text body is compared after trimming surrounding whitespace.
        assertEquals("20% off all week", m.getContent().toString().trim());
    }

    @Test
    public void htmlMailGoesOutThroughHotmail() throws Exception {
        String toast = runTask(new SendMailTask_Hotmail(activity()), TO, "My Shop", "<h1>OTP is 0420</h1>");
        assertEquals("Email sent", toast);
        MimeMessage m = received();
        assertEquals("My Shop", m.getSubject());
        // The Hotmail task sends text/html, so the tags arrive as markup.
        assertTrue(m.getContentType().startsWith("text/html"));
        assertEquals("<h1>OTP is 0420</h1>", m.getContent().toString().trim());
    }

    @Test
    public void office365MailGoesOutThroughOutlookTask() throws Exception {
        String toast = runTask(new SendMailTask_Outlook(activity()), TO, "My Shop", "Returns/Refunds\nBill no: 7");
        assertEquals("Email sent", toast);
        MimeMessage m = received();
        assertEquals("My Shop", m.getSubject());
        // The newline in the body arrives as CRLF in the received text.
        assertEquals("Returns/Refunds\r\nBill no: 7", m.getContent().toString().trim());
    }

    @Test
    public void unreachableMailServerIsReportedNotThrown() throws Exception {
        Activity a = activity();
        // With the server stopped, connecting fails.
        server.stop();
        String toast = runTask(new SendMailTask_Outlook(a), TO, "My Shop", "text");
        // The failure comes back as a toast string beginning with Email not sent instead of an
        // exception; the toast also serves as the assertion message.
        assertTrue(toast, toast.startsWith("Email not sent"));
        // An empty recipient list also yields the failure toast.
        toast = runTask(new SendMailTask_Hotmail(a), Collections.<String>emptyList(), "My Shop", "text");
        assertTrue(toast, toast.startsWith("Email not sent"));
    }

    /** A Qsr shop whose owner is signed in. */
    private static void qsrOwnerSignedIn(android.content.Context context) {
        // commit rather than apply writes the account type synchronously, before any screen reads
        // it.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Qsr").commit();
        DatabaseSchema.create(context);
        SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", 0, null);
        // The owner is in both LOGIN and LoginUser, which together make up the signed-in state.
        app.execSQL("INSERT INTO LOGIN (username, PASSWORD) VALUES ('owner', '1111')");
        app.execSQL("INSERT INTO LoginUser (username, password) VALUES ('owner', '1111')");
    }

    /** The billing screen's Backup menu item opens the backup host, whose side menu shows the backup screen to the owner. */
    @Test
    public void backupOpensFromTheBillingMenu() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        qsrOwnerSignedIn(context);
        BeveragesMenuFragment_Qsr billing = Robolectric.buildActivity(BeveragesMenuFragment_Qsr.class).setup().get();
        // The click's started intent is recorded rather than followed, so the host is then built
        // from that intent explicitly.
        org.robolectric.Shadows.shadowOf(billing).clickMenuItem(2);
        android.content.Intent backup = org.robolectric.Shadows.shadowOf(billing).getNextStartedActivity();
        MultiFragBackupActivity host = Robolectric.buildActivity(MultiFragBackupActivity.class, backup).setup().get();
        // Runs the work posted to the main looper, including the side menu's fragment change.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BackupActivity);
    }

    /** Backup in the control panel's User section asks for the storage permission; once it is granted, the backup screen opens. */
    @Test
    public void backupOpensOnceTheStoragePermissionIsGranted() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        qsrOwnerSignedIn(context);
        MultiFragUserActivity host = Robolectric.buildActivity(MultiFragUserActivity.class).setup().get();
        host.findViewById(R.id.buttonbackup).performClick();
        // Robolectric records the permission request instead of showing a dialog; its code and
        // permissions are replayed below.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = org.robolectric.Shadows.shadowOf(host).getLastRequestedPermission();
        // Granting first means that any permission check made in the callback passes.
        org.robolectric.Shadows.shadowOf((android.app.Application) context).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is delivered by hand, just as if the user had accepted the dialog.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BackupActivity);
    }
}
