/*
 * Exercises the customer screens under Robolectric through their real views and the app's two
 * SQLite databases. setUp creates the schema, opens the sales and app databases, and makes
 * AsyncTask work run inline, so each click finishes before the next assertion. Tests seed rows
 * with SQL, then drive the customer list fragment, the customer page, their dialogs and the
 * billing screen by typing and clicking. Results are read back from the tables, from the views,
 * and from Robolectric's shadowed SMS, alarm, notification and started-activity records. The
 * helpers type, click, latestDialog and value keep that loop short; click and the open helpers
 * idle the main looper so posted work settles first.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import com.nornetor.ivepos.mailstub.LocalSmtpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The customer list (CustomerActivity in MultiFragCustomerActivity) and the customer page. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {
    /**
     * Application context used to open the databases and to build intents.
     */
    Context context;
    /**
     * Customer data: Customerdetails, Cust_feedback, loyalty points and the temporary table live
     * here.
     */
    SQLiteDatabase sales;
    /**
     * Login tables, privileges, taxes, items, country, mail setup and other app settings live
     * here.
     */
    SQLiteDatabase app;

    @Before
    public void setUp() {
        // Each test gets a fresh application, so the databases and preferences below start empty
        // every time.
        context = RuntimeEnvironment.getApplication();
        // Selects the "Dine" account in the multi-process default preferences before any screen
        // starts; the billing test relies on this when splash leads on to
        // BeveragesMenuFragment_Dine.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Dine").commit();
        // Creates the tables in both databases; the openOrCreateDatabase calls below then open
        // databases that already have the schema.
        DatabaseSchema.create(context);
        sales = context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // Runs every AsyncTask on the calling thread, so database work started by a click
        // completes inside performClick.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Restores the default AsyncTask executor so the inline one does not leak into other
        // tests.
        ShadowPausedAsyncTask.reset();
    }

    // ---- helpers ----

    CustomerActivity openCustomerList() {
        // The same owner credentials go into both login tables; the assertions below expect the
        // host to show the list fragment directly with them.
        app.execSQL("INSERT INTO LoginUser (username, password) VALUES ('owner', 'secret')");
        app.execSQL("INSERT INTO LOGIN (username, PASSWORD) VALUES ('owner', 'secret')");
        // setup() runs the activity through create, start and resume, so its fragments are added.
        MultiFragCustomerActivity host = Robolectric.buildActivity(MultiFragCustomerActivity.class).setup().get();
        // Lets transactions and other posted work run before the fragment is looked up.
        idle();
        // Looks the fragment up by tag; the instanceof check fails if the host showed another
        // screen, such as the password gate.
        Fragment fragment = host.getSupportFragmentManager().findFragmentByTag("CustomerActivity");
        assertTrue(fragment instanceof CustomerActivity);
        return (CustomerActivity) fragment;
    }

    Customer_Info_Activity openCustomerPage(String phone, String name) {
        // The page reads the customer to show from the "phoneno" and "name" extras.
        Intent intent = new Intent(context, Customer_Info_Activity.class).putExtra("phoneno", phone).putExtra("name", name);
        Customer_Info_Activity page = Robolectric.buildActivity(Customer_Info_Activity.class, intent).setup().get();
        idle();
        return page;
    }

    static void idle() {
        // Runs everything queued on the paused main looper, such as posted UI updates and fragment
        // transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog latestDialog() {
        // The most recently shown dialog; after a click that opens a nested dialog, this is the
        // nested one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /**
     * Idles after the click so that dialogs, toasts and posted refreshes it triggers exist before
     * the next assertion.
     */
    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Every inserted customer gets the same address, pincode, date of birth and bank details, so
     * tests can check that edits keep account number "1234".
     */
    void insertCustomer(String name, String phone, String email, String userId) {
        sales.execSQL("INSERT INTO Customerdetails (name, phoneno, emailid, address, pincode, dob, user_id, cust_account_no, cust_ifsc_code, cust_account_holder_name, cust_bank_name)"
                + " VALUES (?, ?, ?, 'Main road', '600001', '05 Mar 1990', ?, '1234', 'IFSC1', 'Holder', 'Bank')", new Object[]{name, phone, email, userId});
    }

    /**
     * First column of the first row, or null when the query returns no rows; the null is what
     * tests use to prove a row is gone.
     */
    String value(String sql, String... args) {
        Cursor cursor = sales.rawQuery(sql, args);
        try {
            // getString returns the column as text, so COUNT(*) comes back as a string like "1".
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    void clickRow(CustomerActivity list, int position) {
        // Looks the list up fresh each time, since the fragment may rebuild its adapter after an
        // edit.
        ListView listView = list.getView().findViewById(R.id.customer_list);
        // Lays out the list's rows so getChildAt(position) returns a real row view.
        shadowOf(listView).populateItems();
        // Fires the list's item click listener, which in these tests opens the customer's edit
        // dialog.
        listView.performItemClick(listView.getChildAt(position), position, listView.getItemIdAtPosition(position));
        idle();
    }

    // ---- C1 add a customer ----

    @Test
    public void addCustomerSavesItAndCountsIt() {
        // Starts with an empty Customerdetails table, so the count and row checks below see only
        // the new customer.
        CustomerActivity list = openCustomerList();
        // The add button opens the new-customer dialog, taken as the latest dialog.
        list.getView().findViewById(R.id.add_customer).performClick();
        Dialog dialog = latestDialog();
        type(dialog, R.id.nameedit, "Asha");
        type(dialog, R.id.phonenoedit, "9876543210");
        type(dialog, R.id.emailidedit, "asha@example.com");
        type(dialog, R.id.cust_id_edit, "C7");
        // Saving closes the dialog and refreshes the count and the list.
        click(dialog, R.id.okedit);

        assertEquals("Asha", value("SELECT name FROM Customerdetails WHERE phoneno = ?", "9876543210"));
        assertEquals("asha@example.com", value("SELECT emailid FROM Customerdetails WHERE phoneno = ?", "9876543210"));
        assertEquals("C7", value("SELECT user_id FROM Customerdetails WHERE phoneno = ?", "9876543210"));
        assertFalse(dialog.isShowing());
        // The count view and the adapter must both reflect the single saved customer.
        assertEquals("1", ((TextView) list.getView().findViewById(R.id.customer_count)).getText().toString());
        assertEquals(1, ((ListView) list.getView().findViewById(R.id.customer_list)).getAdapter().getCount());
    }

    @Test
    public void addCustomerRefusesMissingNameAndKnownPhone() {
        // Phone "111" is already taken before the list opens.
        insertCustomer("Ravi", "111", "", "");
        CustomerActivity list = openCustomerList();
        list.getView().findViewById(R.id.add_customer).performClick();
        Dialog dialog = latestDialog();
        // Only a phone is given, so saving must stop on the empty name with an error on that
        // field.
        type(dialog, R.id.phonenoedit, "222");
        click(dialog, R.id.okedit);
        assertNotNull(((EditText) dialog.findViewById(R.id.nameedit)).getError());

        type(dialog, R.id.nameedit, "Other");
        // Name now given, but the phone belongs to the existing customer.
        type(dialog, R.id.phonenoedit, "111");
        click(dialog, R.id.okedit);
        assertEquals("Phone no already in list", ((EditText) dialog.findViewById(R.id.phonenoedit)).getError().toString());
        // Still only the seeded row: neither refused save wrote anything.
        assertEquals("1", value("SELECT COUNT(*) FROM Customerdetails"));
        // A refused save leaves the dialog open for correction.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void dateOfBirthPickerFillsTheNewCustomerDialog() {
        CustomerActivity list = openCustomerList();
        list.getView().findViewById(R.id.add_customer).performClick();
        Dialog dialog = latestDialog();
        // Clicking the date field shows the date picker as a fragment tagged "Datepickerdialog" on
        // the list's activity.
        click(dialog, R.id.dobedit);
        DatePickerDialog picker = (DatePickerDialog) list.getActivity().getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // Calls the picker's listener directly; months are zero-based, so 2 is March and the field
        // reads "05 Mar 2020".
        picker.getOnDateSetListener().onDateSet(picker, 2020, 2, 5);
        assertEquals("05 Mar 2020", ((TextView) dialog.findViewById(R.id.dobedit)).getText().toString());
        // Picking again overwrites the field: month 11 is December.
        picker.getOnDateSetListener().onDateSet(picker, 2020, 11, 17);
        assertEquals("17 Dec 2020", ((TextView) dialog.findViewById(R.id.dobedit)).getText().toString());
    }

    // ---- C2 edit a customer ----

    @Test
    public void editCustomerKeepsBankDetailsAndCarriesNewPhoneToFeedback() {
        // Seeded customer keeps bank account "1234", which the edit dialog does not show but must
        // not lose.
        insertCustomer("Ravi", "111", "r@example.com", "U1");
        // Feedback row under the same phone, checked after the phone changes.
        sales.execSQL("INSERT INTO Cust_feedback (cust_name, cust_phoneno, feedback) VALUES ('Ravi', '111', 'good')");
        CustomerActivity list = openCustomerList();
        // Only one customer, so row 0 is it.
        clickRow(list, 0);
        Dialog dialog = latestDialog();
        // The edit dialog opens filled with the stored values.
        assertEquals("r@example.com", ((TextView) dialog.findViewById(R.id.emailidedit)).getText().toString());

        type(dialog, R.id.nameedit, "Ravi K");
        type(dialog, R.id.emailidedit, "ravi@example.com");
        click(dialog, R.id.okedit);
        assertEquals("Ravi K", value("SELECT name FROM Customerdetails WHERE phoneno = '111'"));
        assertEquals("ravi@example.com", value("SELECT emailid FROM Customerdetails WHERE phoneno = '111'"));
        // Bank details survive an edit made through this dialog.
        assertEquals("1234", value("SELECT cust_account_no FROM Customerdetails WHERE phoneno = '111'"));

        // Second edit changes the phone itself, from 111 to 333.
        clickRow(list, 0);
        dialog = latestDialog();
        type(dialog, R.id.phonenoedit, "333");
        click(dialog, R.id.okedit);
        assertEquals("Ravi K", value("SELECT name FROM Customerdetails WHERE phoneno = '333'"));
        // The feedback row follows the customer to the new phone.
        assertEquals("333", value("SELECT cust_phoneno FROM Cust_feedback"));
        // No row is left under the old phone, so the edit moved the rows rather than copying them.
        assertNull(value("SELECT name FROM Customerdetails WHERE phoneno = '111'"));
    }

    @Test
    public void aCustomerWithoutPointsShowsNoneAfterOneWithPoints() {
        // Two customers; only phone 111 gets loyalty points below.
        insertCustomer("Asha", "111", "", "U1");
        insertCustomer("Ravi", "222", "", "U2");
        // 150 points for phone 111.
        sales.execSQL("INSERT INTO customer_loyalty_points (phoneno, points) VALUES ('111', '150')");
        // Loyalty rates: with money2 at 0.5, the 150 points give 150 × 0.5 = 75.00, the value
        // expected below.
        app.execSQL("INSERT INTO loyalty_points (money, point, point2, money2) VALUES ('100', '1', '1', '0.5')");
        CustomerActivity list = openCustomerList();
        clickRow(list, 0);
        // Row 0 is the customer with points, shown as a money value with two decimals.
        assertEquals("75.00", ((TextView) latestDialog().findViewById(R.id.total_amount)).getText().toString());
        clickRow(list, 1);
        // Opening the customer without points right after must show 0 and 0.00, not values left
        // over from the previous dialog.
        assertEquals("0", ((TextView) latestDialog().findViewById(R.id.total_points)).getText().toString());
        assertEquals("0.00", ((TextView) latestDialog().findViewById(R.id.total_amount)).getText().toString());
    }

    @Test
    public void editCustomerRefusesPhoneOrUserIdOfAnother() {
        insertCustomer("Ravi", "111", "", "U1");
        insertCustomer("Mala", "222", "", "U2");
        CustomerActivity list = openCustomerList();
        // Position 1 is the customer with phone 111 and user id U1.
        clickRow(list, 1); // ordered by name: Mala, Ravi
        Dialog dialog = latestDialog();
        // Phone 222 belongs to the other customer.
        type(dialog, R.id.phonenoedit, "222");
        click(dialog, R.id.okedit);
        assertEquals("Phone no already in list", ((TextView) dialog.findViewById(R.id.phonenoedit)).getError().toString());

        type(dialog, R.id.phonenoedit, "444");
        // Free phone 444, but user id U2 belongs to the other customer.
        type(dialog, R.id.cust_id_edit, "U2");
        click(dialog, R.id.okedit);
        assertEquals("User id already in list", ((TextView) dialog.findViewById(R.id.cust_id_edit)).getError().toString());
        type(dialog, R.id.phonenoedit, "111"); // the phone kept, the user id still another's
        // With the phone back at its own value, the user id check must still refuse U2.
        click(dialog, R.id.okedit);
        // All refused saves leave the row as it was: same user id and name, and nothing under 444.
        assertEquals("U1", value("SELECT user_id FROM Customerdetails WHERE phoneno = '111'"));
        assertEquals("Ravi", value("SELECT name FROM Customerdetails WHERE phoneno = '111'"));
        assertNull(value("SELECT name FROM Customerdetails WHERE phoneno = '444'"));
    }

    @Test
    public void editCustomerWithANewPhoneSavesTheNewDateOfBirth() {
        insertCustomer("Ravi", "111", "", "U1");
        CustomerActivity list = openCustomerList();
        // the same user id, then a new free one
        for (String[] edit : new String[][]{{"333", "U1", "09 Jul 1991"}, {"444", "U9", "10 Aug 1992"}}) {
            // Only one customer exists, so row 0 is the same customer on both passes, under its
            // latest phone.
            clickRow(list, 0);
            Dialog dialog = latestDialog();
            type(dialog, R.id.phonenoedit, edit[0]);
            type(dialog, R.id.cust_id_edit, edit[1]);
            type(dialog, R.id.dobedit, edit[2]);
            click(dialog, R.id.okedit);
            // The date of birth must be saved under the new phone in both cases.
            assertEquals(edit[2], value("SELECT dob FROM Customerdetails WHERE phoneno = ?", edit[0]));
        }
    }

    // ---- C3 delete a customer ----

    @Test
    public void deleteCustomerAfterConfirmRemovesRowsAndFeedback() {
        insertCustomer("Ravi", "111", "", "");
        insertCustomer("Mala", "222", "", "");
        // Feedback for phone 111, which deleting that customer must remove too.
        sales.execSQL("INSERT INTO Cust_feedback (cust_name, cust_phoneno, feedback) VALUES ('Ravi', '111', 'good')");
        CustomerActivity list = openCustomerList();
        // Position 1, after sorting by name, is the customer with phone 111.
        clickRow(list, 1);
        Dialog edit = latestDialog();
        // Delete asks for confirmation in a second dialog; the edit dialog stays open behind it.
        click(edit, R.id.delete);
        Dialog confirm = latestDialog();
        // Cancelling the confirmation deletes nothing: both customers remain.
        click(confirm, R.id.cancel);
        assertEquals("2", value("SELECT COUNT(*) FROM Customerdetails"));

        // The same edit dialog is used again for a confirmed delete.
        click(edit, R.id.delete);
        confirm = latestDialog();
        click(confirm, R.id.ok);
        assertNull(value("SELECT name FROM Customerdetails WHERE phoneno = '111'"));
        // Its feedback goes with the customer.
        assertEquals("0", value("SELECT COUNT(*) FROM Cust_feedback"));
        assertFalse(edit.isShowing());
        // The edit dialog closes and the list refreshes to the one remaining customer.
        assertEquals(1, ((ListView) list.getView().findViewById(R.id.customer_list)).getAdapter().getCount());
    }

    // ---- C4 the customer page: edit with bank details ----

    @Test
    public void customerPageOpensFromALongPressOnTheList() {
        insertCustomer("Ravi", "111", "", "");
        CustomerActivity list = openCustomerList();
        ListView listView = list.getView().findViewById(R.id.customer_list);
        shadowOf(listView).populateItems();
        // Calls the long-click listener directly; it is expected to start the customer page rather
        // than open the edit dialog.
        listView.getOnItemLongClickListener().onItemLongClick(listView, listView.getChildAt(0), 0, listView.getItemIdAtPosition(0));
        Intent next = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(Customer_Info_Activity.class.getName(), next.getComponent().getClassName());
        // Builds the page from the intent the list started, so it gets the same extras.
        Customer_Info_Activity page = Robolectric.buildActivity(Customer_Info_Activity.class, next).setup().get();
        assertEquals("111", ((TextView) page.findViewById(R.id.customer_info_phoneno)).getText().toString());
        assertEquals("Ravi", ((TextView) page.findViewById(R.id.customer_info_name)).getText().toString());
    }

    @Test
    public void customerPageEditSavesFieldsAndNewBankDetails() {
        insertCustomer("Ravi", "111", "r@example.com", "U1");
        Customer_Info_Activity page = openCustomerPage("111", "Ravi");
        // The edit dialog of the customer page.
        Dialog edit = openEdit(page);
        // The delete_edit view of this dialog opens the bank details dialog.
        click(edit, R.id.delete_edit);
        Dialog bank = latestDialog();
        // The bank dialog starts with the stored account number "1234".
        assertEquals("1234", ((TextView) bank.findViewById(R.id.accountnoedit)).getText().toString());
        type(bank, R.id.ifscedit, "");
        // With IFSC empty, OK must not accept: the dialog stays open.
        click(bank, R.id.okedit);
        assertTrue(bank.isShowing());
        type(bank, R.id.accountnoedit, "999");
        type(bank, R.id.ifscedit, "IFSC9");
        // Account and IFSC both filled, so the dialog closes; these values are saved only with the
        // edit dialog's OK.
        click(bank, R.id.okedit);
        assertFalse(bank.isShowing());

        type(edit, R.id.addressedit, "New street");
        // Saving the edit writes the address together with the bank details entered above.
        click(edit, R.id.okedit);
        assertEquals("New street", value("SELECT address FROM Customerdetails WHERE phoneno = '111'"));
        assertEquals("999", value("SELECT cust_account_no FROM Customerdetails WHERE phoneno = '111'"));
        assertEquals("IFSC9", value("SELECT cust_ifsc_code FROM Customerdetails WHERE phoneno = '111'"));
        // The page refreshes its shown address after the save.
        assertEquals("New street", ((TextView) page.findViewById(R.id.customer_info_address)).getText().toString());

        // cancelling the bank dialog keeps the stored details for the next save
        edit = openEdit(page);
        // Opens the bank dialog again but cancels it, then saves the edit.
        click(edit, R.id.delete_edit);
        click(latestDialog(), R.id.canceledit);
        click(edit, R.id.okedit);
        // The earlier bank details remain: a cancelled bank dialog must not blank them.
        assertEquals("999", value("SELECT cust_account_no FROM Customerdetails WHERE phoneno = '111'"));
        assertEquals("IFSC9", value("SELECT cust_ifsc_code FROM Customerdetails WHERE phoneno = '111'"));
    }

    @Test
    public void customerPageEditLeavesACustomerWhoseRowIdIsThisUserIdAlone() {
        // Inserted first, so this customer's row id is 1, the same text as the other customer's
        // user id below.
        insertCustomer("Mala", "222", "m@example.com", "M2");
        // This customer's user id is "1".
        insertCustomer("Ravi", "111", "r@example.com", "1");
        Customer_Info_Activity page = openCustomerPage("111", "Ravi");
        Dialog edit = openEdit(page);
        type(edit, R.id.nameedit, "Ravi K");
        // User id M2 belongs to the other customer, so the save is refused and the name stays
        // unchanged.
        type(edit, R.id.cust_id_edit, "M2"); // Mala's user id, with the phone kept
        click(edit, R.id.okedit);
        assertEquals("Ravi", value("SELECT name FROM Customerdetails WHERE phoneno = '111'"));
        // Its own user id "1" must be accepted even though a different customer's row id is 1.
        type(edit, R.id.cust_id_edit, "1");
        click(edit, R.id.okedit);
        assertEquals("Ravi K", value("SELECT name FROM Customerdetails WHERE phoneno = '111'"));
        // The row with id 1 still belongs to the other customer, so the check compares user ids,
        // not row ids.
        assertEquals("Mala", value("SELECT name FROM Customerdetails WHERE _id = 1"));
        assertEquals("222", value("SELECT phoneno FROM Customerdetails WHERE _id = 1"));
    }

    @Test
    public void customerPageEditWithANewPhoneSavesTheNewDateOfBirth() {
        insertCustomer("Ravi", "111", "", "U1");
        Customer_Info_Activity page = openCustomerPage("111", "Ravi");
        Dialog edit = openEdit(page);
        // Moves the customer to a new phone with a free user id and a new date of birth in one
        // save.
        type(edit, R.id.phonenoedit, "333");
        type(edit, R.id.cust_id_edit, "U9");
        type(edit, R.id.dobedit, "09 Jul 1991");
        click(edit, R.id.okedit);
        assertEquals("09 Jul 1991", value("SELECT dob FROM Customerdetails WHERE phoneno = '333'"));
    }

    @Test
    public void customerPageDeleteGoesBackToTheList() {
        insertCustomer("Ravi", "111", "", "");
        Customer_Info_Activity page = openCustomerPage("111", "Ravi");
        // Delete sits in the page's edit dialog; the confirmation dialog then opens as the latest
        // dialog.
        click(openEdit(page), R.id.delete);
        click(latestDialog(), R.id.ok);
        assertNull(value("SELECT name FROM Customerdetails WHERE phoneno = '111'"));
        // After deleting, the page starts the customer list host.
        assertEquals(MultiFragCustomerActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- C5 totals for a date range ----

    @Test
    public void totalsForADateRangeCountOnlyEntriesInIt() {
        // Country row set to India; with it the entry rows show "Rs" as the currency.
        app.execSQL("INSERT INTO Country_Selection (country) VALUES ('India')");
        insertCustomer("Ravi", "111", "", "");
        // January entry: sale 100, credit 40, deposit 10, write-off 5. The dates are stored twice,
        // as "yyyy MM dd" and "dd MMM yyyy".
        sales.execSQL("INSERT INTO Customerdetails (name, phoneno, total_amount, credit, deposit, cashout, write_off, date, date1) VALUES ('Ravi', '111', '100', '40', '10', '0', '5', '2024 01 10', '10 Jan 2024')");
        sales.execSQL("INSERT INTO Customerdetails (name, phoneno, total_amount, credit, deposit, cashout, write_off, date, date1) VALUES ('Ravi', '111', '50', '20', '5', '0', '0', '2024 02 10', '10 Feb 2024')");
        // Another phone's entry inside the January range, which must not count toward this
        // customer's totals.
        sales.execSQL("INSERT INTO Customerdetails (name, phoneno, total_amount, credit, date, date1) VALUES ('Mala', '222', '70', '70', '2024 01 11', '11 Jan 2024')");
        Customer_Info_Activity page = openCustomerPage("111", "Ravi");

        // Opens the date filter dialog of the customer page.
        page.findViewById(R.id.customer_info_date_filter).performClick();
        Dialog filter = latestDialog();
        // The hidden from and to fields take dates in the same "yyyy MM dd" form as the date
        // column.
        type(filter, R.id.from_date_hide, "2024 01 01");
        type(filter, R.id.to_date_hide, "2024 01 31");
        click(filter, R.id.btnsave);
        // Only the January entry is in range: sale 100.0, credit 40.0.
        assertEquals("100.0", ((TextView) page.findViewById(R.id.sale_value)).getText().toString());
        assertEquals("40.0", ((TextView) page.findViewById(R.id.credit_value)).getText().toString());
        // Balance for the range: credit 40 less deposit 10 less write-off 5 gives 25.0.
        assertEquals("25.0", ((TextView) page.findViewById(R.id.total_balance)).getText().toString());
        // One entry row for the range, so the seeded customer row without a date is not listed.
        assertEquals(1, ((ListView) page.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("Rs", firstRowText(page, R.id.rs_credit1));

        page.findViewById(R.id.customer_info_date_filter).performClick();
        // All time adds the February entry: sales 100 + 50 = 150.0, credit 40 + 20 = 60.0,
        // deposits 10 + 5 = 15.0.
        click(latestDialog(), R.id.alltime);
        assertEquals("150.0", ((TextView) page.findViewById(R.id.sale_value)).getText().toString());
        assertEquals("60.0", ((TextView) page.findViewById(R.id.credit_value)).getText().toString());
        assertEquals("15.0", ((TextView) page.findViewById(R.id.deposits_tot_val)).getText().toString());
        assertEquals("Rs", firstRowText(page, R.id.rs_credit1));
    }

    /** The text of a view in the first row of the customer page's entry list; the currency views show the symbol. */
    static String firstRowText(Customer_Info_Activity page, int id) {
        // Lays out the entry list so row 0 can be read.
        ListView list = page.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void billsSettledForTwoCustomersOnTheBillingScreenAddUpInTheirDateRange() {
        app.execSQL("INSERT INTO Country_Selection (country) VALUES ('India')");
        // asd1 row seeded before the splash screen runs.
        app.execSQL("INSERT INTO asd1 (pName, pDate) VALUES ('', '1')");
        // One item, Tea, at 20 with a 5% tax: one Tea bills 21.00.
        app.execSQL("INSERT INTO Items (itemname, price, stockquan, category, unit_type, disc_type, disc_value, itemtax, tax_value) VALUES ('Tea', '20', '10', 'Food', 'Unit', '%', '0', 'GST', '5')");
        insertCustomer("Ravi", "111", "", "");
        insertCustomer("Mala", "222", "", "");
        // Splash screen started first; the next activity it starts is the dine billing screen.
        Intent next = shadowOf(Robolectric.buildActivity(SplashScreenActivity.class).setup().get()).getNextStartedActivity();
        // The dine screen is built from splash's intent, so it gets whatever extras splash put
        // there.
        BeveragesMenuFragment_Dine dine = Robolectric.buildActivity(BeveragesMenuFragment_Dine.class, next).setup().get();
        // Item grid; position 0 is the only item, Tea.
        android.widget.GridView grid = dine.findViewById(R.id.gridviewitems);
        // Ravi: 1 Tea (21.00) and 2 Tea (42.00); Mala: 1 Tea (21.00)
        for (String[] bill : new String[][]{{"111", "1"}, {"111", "2"}, {"222", "1"}}) {
            ((EditText) dine.findViewById(R.id.bill_customer_phone)).setText(bill[0]);
            // Taps Tea the number of times in bill[1], each tap adding one to the current bill.
            for (int i = 0; i < Integer.parseInt(bill[1]); i++) grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
            // Settling stores the bill under the phone typed before it.
            dine.findViewById(R.id.settle).performClick();
        }
        // Bills are dated today in the same "yyyy MM dd" form used by the date filter.
        String today = new java.text.SimpleDateFormat("yyyy MM dd", java.util.Locale.US).format(new java.util.Date());
        // Expectations: phone 111 has 21 + 42 = 63.0 for today; phone 222 has 21.0; phone 111 has
        // 0.0 for January 2020, before any bill.
        for (String[] expected : new String[][]{{"111", "Ravi", "63.0", today}, {"222", "Mala", "21.0", today}, {"111", "Ravi", "0.0", "2020 01 31"}}) {
            Customer_Info_Activity page = openCustomerPage(expected[0], expected[1]);
            page.findViewById(R.id.customer_info_date_filter).performClick();
            Dialog filter = latestDialog();
            // Ranges for today run from today to today; the January 2020 range starts on 2020 01
            // 01.
            type(filter, R.id.from_date_hide, expected[3].equals(today) ? today : "2020 01 01");
            type(filter, R.id.to_date_hide, expected[3]);
            click(filter, R.id.btnsave);
            assertEquals(expected[2], ((TextView) page.findViewById(R.id.sale_value)).getText().toString());
            // Settled bills add no credit.
            assertEquals("0.0", ((TextView) page.findViewById(R.id.credit_value)).getText().toString());
        }
    }

    // ---- join: the password gate of the side menus opens the customer list ----

    @Test
    public void sideMenuSendsAUserWithoutTheCustomerPrivilegeThroughThePasswordGate() {
        // The logged-in cashier lacks the customers privilege (last column "no").
        app.execSQL("INSERT INTO LoginUser (username, password) VALUES ('cashier', 'c1')");
        // Owner row whose password opens the gate.
        app.execSQL("INSERT INTO LOGIN (username, PASSWORD) VALUES ('owner', 'secret')");
        app.execSQL("INSERT INTO User_privilege (username, sales, inventory, reports, settings, backup, customers) VALUES ('cashier', 'yes', 'no', 'no', 'no', 'no', 'no')");
        // Status "no" here; a correct password at the gate sets it to "yes".
        app.execSQL("INSERT INTO Menulogin_checking (Status) VALUES ('no')");
        // Storage write permission is granted before the host starts.
        shadowOf(page_app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MultiFragCustomerActivity host = Robolectric.buildActivity(MultiFragCustomerActivity.class).setup().get();
        idle();
        // Without the privilege the host shows the password gate, CustomerFragment, in the
        // container.
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CustomerFragment);
        EditText password = host.findViewById(R.id.etPass);
        password.setText("wrong");
        host.findViewById(R.id.btngoadmin).performClick();
        idle();
        // A wrong password sets an error on the field and leaves the gate in place.
        assertEquals("Incorrect Password", password.getError().toString());

        password.setText("secret");
        host.findViewById(R.id.btngoadmin).performClick();
        idle();
        // The owner's password swaps the gate for the customer list.
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CustomerActivity);
        // The gate records that the menu login passed.
        assertEquals("yes", appValue("SELECT Status FROM Menulogin_checking"));
    }

    @Test
    public void sideMenuOpensTheListForAUserWithTheCustomerPrivilege() {
        app.execSQL("INSERT INTO LoginUser (username, password) VALUES ('cashier', 'c1')");
        app.execSQL("INSERT INTO LOGIN (username, PASSWORD) VALUES ('owner', 'secret')");
        // Same cashier, but with the customers privilege set to "yes".
        app.execSQL("INSERT INTO User_privilege (username, sales, inventory, reports, settings, backup, customers) VALUES ('cashier', 'yes', 'no', 'no', 'no', 'no', 'yes')");
        MultiFragCustomerActivity host = Robolectric.buildActivity(MultiFragCustomerActivity.class).setup().get();
        idle();
        // With the privilege the list opens without the password gate.
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CustomerActivity);
    }

    Dialog openEdit(Customer_Info_Activity page) {
        // Opens the customer page's edit dialog and idles so it is shown before it is fetched.
        page.findViewById(R.id.customer_info_edit).performClick();
        idle();
        return latestDialog();
    }

    // ---- C6 to C13: the customer settings dialog ----

    Dialog openSettings(Customer_Info_Activity page) {
        // Opens the customer page's settings dialog; reopening it gives a new dialog that reads
        // the stored values afresh.
        page.findViewById(R.id.customer_info_settings).performClick();
        idle();
        return latestDialog();
    }

    @Test
    public void creditDefaultSwitchIsStoredForTheCustomer() {
        insertCustomer("Ravi", "111", "", "");
        Customer_Info_Activity page = openCustomerPage("111", "Ravi");
        Dialog settings = openSettings(page);
        ((Switch) settings.findViewById(R.id.mySwitch)).setChecked(true);
        assertEquals("on", value("SELECT credit_default FROM Customerdetails WHERE phoneno = '111'"));
        ((Switch) settings.findViewById(R.id.mySwitch)).setChecked(false);
        assertEquals("off", value("SELECT credit_default FROM Customerdetails WHERE phoneno = '111'"));
        // A fresh settings dialog reads "off" back, so the switch starts unchecked.
        assertFalse(((Switch) openSettings(page).findViewById(R.id.mySwitch)).isChecked());
    }

    @Test
    public void payLaterLimitNeedsAValueAndIsStored() {
        insertCustomer("Ravi", "111", "", "");
        Customer_Info_Activity page = openCustomerPage("111", "Ravi");
        Dialog settings = openSettings(page);
        click(settings, R.id.pay_later_limit);
        Dialog limit = latestDialog();
        ((RadioButton) limit.findViewById(R.id.limit_limit)).setChecked(true);
        click(limit, R.id.splitapply);
        assertEquals("Enter value", ((EditText) limit.findViewById(R.id.limit_value_edit)).getError().toString());
        type(limit, R.id.limit_value_edit, "500");
        click(limit, R.id.splitapply);
        // A value of 500 stores the status, the limit and the available amount, also 500.
        assertEquals("limit", value("SELECT limit_status FROM Customerdetails WHERE phoneno = '111'"));
        assertEquals("500", value("SELECT limit_value FROM Customerdetails WHERE phoneno = '111'"));
        // The open settings dialog updates its present limit at once.
        assertEquals("500", ((TextView) settings.findViewById(R.id.present_limit)).getText().toString());
        assertEquals("500", value("SELECT limit_present_value FROM Customerdetails WHERE phoneno = '111'"));
        // Reopening the settings reads the stored 500 back.
        assertEquals("500", ((TextView) openSettings(page).findViewById(R.id.present_limit)).getText().toString());
        // Rebinds to the dialog just reopened, since openSettings showed a new one.
        settings = latestDialog();

        click(settings, R.id.pay_later_limit);
        limit = latestDialog();
        // Closing the limit dialog texts the customer's phone with the limit and the available
        // amount.
        click(limit, R.id.closetext);
        ShadowSmsManager.TextSmsParams sms = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("111", sms.getDestinationAddress());
        assertEquals("Your pay later limit is 500, available 500", sms.getText());
        ((RadioButton) limit.findViewById(R.id.limit_nolimit)).setChecked(true);
        click(limit, R.id.splitapply);
        // Stored as the text "no limit".
        assertEquals("no limit", value("SELECT limit_status FROM Customerdetails WHERE phoneno = '111'"));
    }

    @Test
    public void commissionIsKeptInTheTemporaryTable() {
        insertCustomer("Ravi", "111", "", "");
        Customer_Info_Activity page = openCustomerPage("111", "Ravi");
        Dialog settings = openSettings(page);
        click(settings, R.id.commission_charges);
        Dialog charges = latestDialog();
        // Commission 5 with the switch on, saved to Customerdetails_temporary rather than
        // Customerdetails.
        type(charges, R.id.commission_charges_value, "5");
        ((Switch) charges.findViewById(R.id.mySwitch)).setChecked(true);
        click(charges, R.id.savetime);
        Cursor row = sales.rawQuery("SELECT commission_charges, commission_charges_type, commission_charges_status, name FROM Customerdetails_temporary WHERE phoneno = '111'", null);
        assertTrue(row.moveToFirst());
        assertEquals("5", row.getString(0));
        // Stored type "%" and status "on" in one row that also carries the customer's name.
        assertEquals("%", row.getString(1));
        assertEquals("on", row.getString(2));
        assertEquals("Ravi", row.getString(3));
        // Exactly one temporary row for this phone.
        assertEquals(1, row.getCount());
        row.close();
        // The settings dialog shows value and type joined as "5%".
        assertEquals("5%", ((TextView) settings.findViewById(R.id.comm_value)).getText().toString());
    }

    @Test
    public void customerPinIsSavedWhenBothEntriesMatch() {
        // The customer has an email here, so saving a PIN needs no mail dialog.
        insertCustomer("Ravi", "111", "r@example.com", "");
        Customer_Info_Activity page = openCustomerPage("111", "Ravi");
        Dialog settings = openSettings(page);
        // No PIN stored yet, shown as "not set".
        assertEquals("not set", ((TextView) settings.findViewById(R.id.auth_pin_set_notset)).getText().toString());
        click(settings, R.id.auth_pin);
        Dialog pin = latestDialog();
        // A two-digit PIN is refused even when both entries match: nothing is stored.
        type(pin, R.id.enterpin, "12");
        type(pin, R.id.confirmpin, "12");
        click(pin, R.id.savetime);
        assertNull(value("SELECT authentication_pin FROM Customerdetails WHERE phoneno = '111'"));
        type(pin, R.id.enterpin, "1234");
        // Four digits that do not match are refused as well.
        type(pin, R.id.confirmpin, "4321");
        click(pin, R.id.savetime);
        assertNull(value("SELECT authentication_pin FROM Customerdetails WHERE phoneno = '111'"));
        // Only the confirmation is retyped; the first entry still holds "1234".
        type(pin, R.id.confirmpin, "1234");
        ((Switch) pin.findViewById(R.id.mySwitch)).setChecked(true);
        click(pin, R.id.savetime);
        assertEquals("1234", value("SELECT authentication_pin FROM Customerdetails WHERE phoneno = '111'"));
        assertEquals("on", value("SELECT authentication_pin_status FROM Customerdetails WHERE phoneno = '111'"));
        // The settings dialog now shows the PIN as "set".
        assertEquals("set", ((TextView) settings.findViewById(R.id.auth_pin_set_notset)).getText().toString());
    }

    @Test
    public void customerPinWithoutMailAsksForTheMailFirst() {
        // No email stored, so saving a PIN first opens a dialog asking for one.
        insertCustomer("Ravi", "111", "", "");
        Customer_Info_Activity page = openCustomerPage("111", "Ravi");
        click(openSettings(page), R.id.auth_pin);
        Dialog pin = latestDialog();
        type(pin, R.id.enterpin, "1234");
        type(pin, R.id.confirmpin, "1234");
        click(pin, R.id.savetime);
        // The mail dialog is the latest, opened over the PIN dialog.
        Dialog mail = latestDialog();
        type(mail, R.id.enter_email, "r@example.com");
        type(mail, R.id.confirm_enter_email, "x@example.com");
        click(mail, R.id.savetime);
        // Mismatched addresses are refused; the email stays the empty string insertCustomer wrote.
        assertEquals("", value("SELECT emailid FROM Customerdetails WHERE phoneno = '111'"));
        type(mail, R.id.confirm_enter_email, "r@example.com");
        click(mail, R.id.savetime);
        assertEquals("r@example.com", value("SELECT emailid FROM Customerdetails WHERE phoneno = '111'"));
        // A matching address saves the email and the PIN that was waiting.
        assertEquals("1234", value("SELECT authentication_pin FROM Customerdetails WHERE phoneno = '111'"));
    }

    @Test
    public void forgottenPinIsChangedAfterAOneTimeCodeSentByMailAndSms() throws Exception {
        insertCustomer("Ravi", "9876543210", "r@example.com", "");
        // Stored PIN with status on, so the PIN dialog offers the forgot-PIN path.
        sales.execSQL("UPDATE Customerdetails SET authentication_pin = '1234', authentication_pin_status = 'on'");
        // Mail sender setup in the app database; its absence leads instead to the prerequisites
        // dialog of the next test.
        app.execSQL("INSERT INTO Email_setup (username, password, client) VALUES ('shop@example.com', 'pw', 'Yahoo')");
        // Company name, which the OTP mail must contain.
        app.execSQL("INSERT INTO Companydetailss (companyname) VALUES ('My Shop')");
        shadowOf(page_app()).grantPermissions(android.Manifest.permission.SEND_SMS);
        // Local SMTP server; the system properties below point the app's mail sending at its host
        // and port.
        LocalSmtpServer mailServer = new LocalSmtpServer();
        System.setProperty("ivepos.smtp.host", "127.0.0.1");
        System.setProperty("ivepos.smtp.port", String.valueOf(mailServer.getPort()));
        // Stops the server and clears both properties in finally, so a failed assertion does not
        // leave them set for other tests.
        try {
            Customer_Info_Activity page = openCustomerPage("9876543210", "Ravi");
            click(openSettings(page), R.id.auth_pin);
            Dialog pin = latestDialog();
            // The PIN dialog shows the last four digits of the phone, "3210".
            assertEquals("3210", ((TextView) pin.findViewById(R.id.last_four)).getText().toString());
            ((Switch) pin.findViewById(R.id.mySwitch)).setChecked(false);
            // Turning the switch off writes status "off" straight away.
            assertEquals("off", value("SELECT authentication_pin_status FROM Customerdetails"));

            click(pin, R.id.forgot_pin);
            // "987655" does not match the first six digits of the phone, so the error is shown and
            // no OTP is stored.
            type(pin, R.id.enter_phone_num, "987655");
            click(pin, R.id.phoneno_valid);
            assertEquals("Invalid phone no.", ((com.google.android.material.textfield.TextInputLayout) pin.findViewById(R.id.first_six)).getError().toString());
            assertNull(value("SELECT otp FROM Customerdetails"));

            // The correct first six digits issue an OTP.
            type(pin, R.id.enter_phone_num, "987654");
            click(pin, R.id.phoneno_valid);
            String otp = value("SELECT otp FROM Customerdetails");
            // The OTP is stored as exactly four digits.
            assertTrue(otp.matches("[0-9]{4}"));
            ShadowSmsManager.TextSmsParams sms = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
            assertEquals("9876543210", sms.getDestinationAddress());
            // The same OTP goes out by SMS to the customer's phone.
            assertEquals("OTP is " + otp, sms.getText());
            // Waits for one message on the local server with a timeout of 10; null means none
            // arrived.
            LocalSmtpServer.Received mail = mailServer.take(10);
            assertNotNull(mail);
            // The only recipient is the customer's stored email.
            assertEquals(java.util.Collections.singletonList("r@example.com"), mail.recipients);
            assertTrue(mail.data.contains("OTP is " + otp));
            assertTrue(mail.data.contains("My Shop"));

            // Any four digits other than the real OTP: "1111" if the OTP happens to be "0000",
            // otherwise "0000".
            type(pin, R.id.enter_otp, otp.equals("0000") ? "1111" : "0000");
            click(pin, R.id.savetables);
            assertEquals("Invalid OTP", ((com.google.android.material.textfield.TextInputLayout) pin.findViewById(R.id.four_opt)).getError().toString());
            // A wrong OTP keeps the dialog open with an error.
            assertTrue(pin.isShowing());
            type(pin, R.id.enter_otp, otp);
            click(pin, R.id.savetables);
            // The right OTP closes the dialog and opens one for a new PIN.
            assertFalse(pin.isShowing());

            Dialog newPin = latestDialog();
            type(newPin, R.id.enterpin, "5678");
            type(newPin, R.id.confirmpin, "5678");
            ((Switch) newPin.findViewById(R.id.mySwitch)).setChecked(true);
            click(newPin, R.id.savetime);
            // The new PIN replaces the old one and turns the status back on.
            assertEquals("5678", value("SELECT authentication_pin FROM Customerdetails"));
            assertEquals("on", value("SELECT authentication_pin_status FROM Customerdetails"));
            assertFalse(newPin.isShowing());
        } finally {
            mailServer.stop();
            System.clearProperty("ivepos.smtp.host");
            System.clearProperty("ivepos.smtp.port");
        }
    }

    @Test
    public void oneTimeCodeWithoutMailSetupPointsToTheMailSettings() {
        insertCustomer("Ravi", "9876543210", "r@example.com", "");
        // PIN set, but no Email_setup row exists.
        sales.execSQL("UPDATE Customerdetails SET authentication_pin = '1234'");
        Customer_Info_Activity page = openCustomerPage("9876543210", "Ravi");
        click(openSettings(page), R.id.auth_pin);
        Dialog pin = latestDialog();
        click(pin, R.id.forgot_pin);
        type(pin, R.id.enter_phone_num, "987654");
        click(pin, R.id.phoneno_valid);
        // Without a mail sender the app shows a prerequisites dialog instead of sending.
        Dialog prerequisites = latestDialog();
        // The "sender not set" notice is visible in that dialog.
        assertEquals(View.VISIBLE, prerequisites.findViewById(R.id.sender_notset).getVisibility());
        click(prerequisites, R.id.gotosettings1);
        assertFalse(prerequisites.isShowing());
        // Its button closes the dialog and opens EmailSetup.
        assertEquals(EmailSetup.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The OTP is stored even though it could not be mailed.
        assertNotNull(value("SELECT otp FROM Customerdetails"));
    }

    android.app.Application page_app() {
        // Same application object as context, returned as Application so Robolectric's shadow can
        // grant permissions.
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void birthdayWishStoresTheDateAndSetsTheReminder() {
        insertCustomer("Ravi", "111", "", "");
        Customer_Info_Activity page = openCustomerPage("111", "Ravi");
        Dialog settings = openSettings(page);
        click(settings, R.id.bday_wish);
        Dialog wish = latestDialog();
        // Opens the date picker fragment on the page, tagged "Datepickerdialog".
        click(wish, R.id.select_bday);
        DatePickerDialog picker = (DatePickerDialog) page.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // Zero-based month 6 is July, so the wish dialog shows "09 Jul 1991".
        picker.getOnDateSetListener().onDateSet(picker, 1991, 6, 9);
        assertEquals("09 Jul 1991", ((TextView) wish.findViewById(R.id.from_date)).getText().toString());
        ((Switch) wish.findViewById(R.id.mySwitch)).setChecked(true);
        // Time just before saving; the alarm must not be scheduled earlier than this.
        long saved = new java.util.Date().getTime();
        // Saving stores the date as the dob and turns the reminder on.
        click(wish, R.id.savetime);
        assertEquals("09 Jul 1991", value("SELECT dob FROM Customerdetails WHERE phoneno = '111'"));
        assertEquals("on", value("SELECT dob_alaram FROM Customerdetails WHERE phoneno = '111'"));
        // The settings dialog shows the reminder as "on".
        assertEquals("on", ((TextView) settings.findViewById(R.id.dbay_date_status)).getText().toString());
        ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) page.getSystemService(Context.ALARM_SERVICE));
        // the reminder goes off on the next 9 July, not at once
        long at = alarms.getNextScheduledAlarm().getTriggerAtMs();
        // The trigger time falls on 9 July, formatted with the US locale so the month name is
        // stable.
        assertEquals("09 Jul", new java.text.SimpleDateFormat("dd MMM", java.util.Locale.US).format(new java.util.Date(at)));
        assertTrue(at >= saved);
    }

    @Test
    public void birthdayReminderNotifiesOnlyForTodaysBirthdaysWithReminderOn() {
        // Today's day and month in the "dd MMM" form that starts the stored dob.
        String today = new java.text.SimpleDateFormat("dd MMM", java.util.Locale.US).format(new java.util.Date());
        insertCustomer("Ravi", "111", "", "");
        insertCustomer("Mala", "222", "", "");
        insertCustomer("Anu", "333", "", "");
        // Phones 111 and 222 get today's day and month with the reminder on; phone 333 keeps the
        // default dob and has no reminder value.
        sales.execSQL("UPDATE Customerdetails SET dob = ?, dob_alaram = 'on' WHERE phoneno IN ('111', '222')", new Object[]{today + " 1990"});
        // Phone 222 then has its reminder turned off, so only 111 qualifies.
        sales.execSQL("UPDATE Customerdetails SET dob_alaram = 'off' WHERE phoneno = '222'");
        // Calls the receiver directly instead of waiting for an alarm.
        new AlarmReceiver1().onReceive(context, new Intent(context, AlarmReceiver1.class));
        ShadowNotificationManager notifications = shadowOf((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.getAllNotifications().size());
        // The notification text is the customer's name and phone separated by a space.
        assertEquals("Ravi 111", shadowOf(notifications.getAllNotifications().get(0)).getContentText().toString());
    }

    @Test
    public void aCustomerWithSeveralRowsGetsOneBirthdayNotification() {
        String today = new java.text.SimpleDateFormat("dd MMM", java.util.Locale.US).format(new java.util.Date());
        // Three rows for one customer, all with today's birthday and the reminder on.
        for (int i = 0; i < 3; i++) insertCustomer("Ravi", "111", "", "");
        sales.execSQL("UPDATE Customerdetails SET dob = ?, dob_alaram = 'on'", new Object[]{today + " 1990"});
        new AlarmReceiver1().onReceive(context, new Intent(context, AlarmReceiver1.class));
        ShadowNotificationManager notifications = shadowOf((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // One notification per customer, not one per row.
        assertEquals(1, notifications.getAllNotifications().size());
    }

    @Test
    public void defaultDiscountIsStoredAndShownOnThePage() {
        insertCustomer("Ravi", "111", "", "");
        Customer_Info_Activity page = openCustomerPage("111", "Ravi");
        Dialog settings = openSettings(page);
        click(settings, R.id.default_discount);
        Dialog discount = latestDialog();
        // Saving with no value is refused with an error on the value field.
        click(discount, R.id.savetime);
        assertEquals("Enter valid number", ((com.google.android.material.textfield.TextInputLayout) discount.findViewById(R.id.def_dis_value_l)).getError().toString());
        type(discount, R.id.def_dis_value, "10");
        ((android.widget.Spinner) discount.findViewById(R.id.rspercent1)).setSelection(0);
        ((Switch) discount.findViewById(R.id.mySwitch)).setChecked(true);
        click(discount, R.id.savetime);
        assertEquals("10", value("SELECT default_discount_value FROM Customerdetails WHERE phoneno = '111'"));
        assertEquals("on", value("SELECT default_discount_status FROM Customerdetails WHERE phoneno = '111'"));
        assertEquals("%", value("SELECT default_discount_type FROM Customerdetails WHERE phoneno = '111'"));
        // The page shows the new discount value after the save.
        assertEquals("10", ((TextView) page.findViewById(R.id.customer_info_discount_value)).getText().toString());
    }

    @Test
    public void proceedingsSwitchAddsARowThatKeepsTheCustomer() {
        insertCustomer("Ravi", "111", "r@example.com", "U1");
        Customer_Info_Activity page = openCustomerPage("111", "Ravi");
        ((Switch) openSettings(page).findViewById(R.id.mySwitch_taxes)).setChecked(true);
        assertEquals("on", value("SELECT proceedings FROM Customerdetails WHERE phoneno = '111' ORDER BY _id DESC"));
        // The new row copies the customer's bank account and user id.
        assertEquals("1234", value("SELECT cust_account_no FROM Customerdetails WHERE phoneno = '111' ORDER BY _id DESC"));
        assertEquals("U1", value("SELECT user_id FROM Customerdetails WHERE phoneno = '111' ORDER BY _id DESC"));
        // Reopened settings read the switch back as on.
        assertTrue(((Switch) openSettings(page).findViewById(R.id.mySwitch_taxes)).isChecked());
    }

    @Test
    public void aCustomerWithSeveralRowsIsListedAndCountedOnce() {
        insertCustomer("Ravi", "111", "", "");
        insertCustomer("Mala", "222", "", "");
        ((Switch) openSettings(openCustomerPage("111", "Ravi")).findViewById(R.id.mySwitch_taxes)).setChecked(true);
        // A bill row adds a third row for phone 111.
        sales.execSQL("INSERT INTO Customerdetails (name, phoneno, billnumber, total_amount, credit) VALUES ('Ravi', '111', '1', '21.00', '0')");
        CustomerActivity list = openCustomerList();
        // Despite three rows for one phone, the list shows two customers and counts two.
        assertEquals(2, ((ListView) list.getView().findViewById(R.id.customer_list)).getAdapter().getCount());
        assertEquals("2", ((TextView) list.getView().findViewById(R.id.customer_count)).getText().toString());
    }

    @Test
    public void defaultTaxesChosenInTheListAreStoredForTheCustomer() {
        // Two global taxes; list order is taken to follow insertion, so VAT is at position 1.
        app.execSQL("INSERT INTO Taxes (taxname, value, taxtype) VALUES ('GST', '5', 'Globaltax')");
        app.execSQL("INSERT INTO Taxes (taxname, value, taxtype) VALUES ('VAT', '12', 'Globaltax')");
        insertCustomer("Ravi", "111", "", "");
        Customer_Info_Activity page = openCustomerPage("111", "Ravi");
        Dialog settings = openSettings(page);
        click(settings, R.id.default_tax);
        Dialog taxes = latestDialog();
        ListView list = taxes.findViewById(R.id.listview);
        shadowOf(list).populateItems();
        // Clicking a tax row marks it checked in the Taxes table right away.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertEquals("checked", appValue("SELECT checked FROM Taxes WHERE taxname = 'VAT'"));
        // Saving copies the checked tax into the customer's newest row as tax1 with its value.
        click(taxes, R.id.btnsave);
        assertEquals("VAT", value("SELECT tax1 FROM Customerdetails WHERE phoneno = '111' ORDER BY _id DESC"));
        assertEquals("12", value("SELECT tax1_value FROM Customerdetails WHERE phoneno = '111' ORDER BY _id DESC"));
        // Stored as "partial" with one of the two taxes chosen.
        assertEquals("partial", value("SELECT tax_selection FROM Customerdetails WHERE phoneno = '111' ORDER BY _id DESC"));
        // Reopened settings count one default tax.
        assertEquals("1", ((TextView) openSettings(page).findViewById(R.id.no_of_taxes)).getText().toString());
    }

    /**
     * Same as value, but against the app database and without query arguments.
     */
    String appValue(String sql) {
        Cursor cursor = app.rawQuery(sql, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
