/*
 * Exercises the control panel's account rules: the master (LOGIN), the local admin (LAdmin) and
 * user slots 1 to 6. It covers password gates, changes to names, usernames and passwords,
 * privileges, and password retrieval. Before each test, a splash start makes the app's database,
 * then known credentials are written: master 1111, local admin 2222, users 3001 to 3006. Each
 * section fragment is shown either in Host or in the real panel. After each click, section() runs
 * the queued fragment transactions so the fragment now in the container can be checked. Results
 * are read back with value() from the tables the screens write, such as Menulogin_checking and
 * UserLogin_Checking.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UsersAdminTest {

    /** The control panel's frame (activity_admin_multi_frag): a section fragment in R.id.container, as the side menus put it there. */
    public static class Host extends AppCompatActivity {
        /**
         * The layout has to be set in onCreate so that R.id.container exists when show() adds a
         * fragment to it.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_admin_multi_frag);
        }
    }

    /**
     * The application context, used for the preferences and the database.
     */
    Context context;
    /**
     * The app's database, opened after the splash has created its tables.
     */
    SQLiteDatabase db;

    @Before
    public void start() {
        context = RuntimeEnvironment.getApplication();
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Dine").commit();
        // The splash start is what creates the tables that the UPDATE statements below need.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Clearing the application's queue of started activities drops the splash's hand-off, so a
        // test's lookups find only what its own screens started.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // The master account: username owner, password 1111, name Owner.
        db.execSQL("INSERT INTO LOGIN (username, PASSWORD, name, ID) VALUES ('owner', '1111', 'Owner', '1')");
        // the first rows of the accounts (all privileges "no", the unlock flag "no") with these credentials
        db.execSQL("UPDATE LAdmin SET username = 'ladmin', password = '2222'");
        // For i = 6 this gives username u6 and password 3006. The User_privilege row with _id i is
        // renamed to match, so row i belongs to slot i.
        for (int i = 1; i <= 6; i++) {
            db.execSQL("UPDATE User" + i + " SET username = 'u" + i + "', password = '300" + i + "'");
            db.execSQL("UPDATE User_privilege SET username = 'u" + i + "' WHERE _id = " + i);
        }
    }

    Host show(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment before returning, so its views can be found on the host
        // at once.
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        return host;
    }

    static Fragment section(AppCompatActivity host) {
        // Clicks queue fragment replacements; idling runs them, so the fragment returned is the
        // one the click put in the container.
        ShadowLooper.idleMainLooper();
        return host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    String value(String sql) {
        Cursor c = db.rawQuery(sql, null);
        // Returns the first column of the first row, or null when the query finds no rows.
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    /**
     * Takes a root view rather than an activity, so the same helper works in dialog windows.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static CharSequence error(View root, int id) {
        return ((EditText) root.findViewById(id)).getError();
    }

    static Dialog latestDialog() {
        // Each dialog field below is looked up in the most recently shown dialog.
        return ShadowDialog.getLatestDialog();
    }

    static View dialogView(Dialog dialog) {
        // The dialog's decor view is the root its fields are searched under.
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void adminLoginRecordsTheRoleAndOpensTheAdminPage() {
        Host host = show(new AdminFragment());
        // A user's password is not an admin password, so this gate refuses it.
        type(host.getWindow().getDecorView(), R.id.etPass, "3001");
        host.findViewById(R.id.btngoadmin).performClick();
        assertEquals("Incorrect password", error(host.getWindow().getDecorView(), R.id.etPass).toString());
        // The refused attempt leaves the login flag at no.
        assertEquals("no", value("SELECT Status FROM Menulogin_checking"));

        type(host.getWindow().getDecorView(), R.id.etPass, "2222");
        host.findViewById(R.id.btngoadmin).performClick();
        // The local admin's password opens the admin page and records the login as yes, under the
        // name ladmin.
        assertTrue(section(host) instanceof LadminPassActivity1);
        assertEquals("yes", value("SELECT Status FROM Menulogin_checking"));
        assertEquals("ladmin", value("SELECT name FROM UserLogin_Checking"));

        // The master password is recorded as madmin, replacing the earlier login.
        Host again = show(new AdminFragment());
        type(again.getWindow().getDecorView(), R.id.etPass, "1111");
        again.findViewById(R.id.btngoadmin).performClick();
        // group_concat would list every row's name, so a lone madmin shows that only one login row
        // is left.
        assertEquals("madmin", value("SELECT group_concat(name) FROM UserLogin_Checking"));
    }

    @Test
    public void sectionGatesAcceptOnlyTheMasterOrLocalAdminPassword() {
        LoginDataBaseAdapter adapter = new LoginDataBaseAdapter(context).open();
        // The master check returns the typed password on a match and null otherwise. The local
        // admin check works the same way for 2222.
        assertEquals("1111", adapter.getSinlgeEntrypass("1111"));
        assertNull(adapter.getSinlgeEntrypass("2222"));
        assertEquals("2222", adapter.getSinlgeEntryladpass("2222"));
        assertNull(adapter.getSinlgeEntryladpass("3001"));

        Host host = show(new UserFragment());
        type(host.getWindow().getDecorView(), R.id.etPass, "3002");
        host.findViewById(R.id.btngoadmin).performClick();
        assertEquals("Incorrect password", error(host.getWindow().getDecorView(), R.id.etPass).toString());
        // A refused password leaves the gate in place.
        assertTrue(section(host) instanceof UserFragment);

        type(host.getWindow().getDecorView(), R.id.etPass, "1111");
        host.findViewById(R.id.btngoadmin).performClick();
        assertTrue(section(host) instanceof UserPass1Activity);
        assertEquals("yes", value("SELECT Status FROM Menulogin_checking"));
        assertEquals("madmin", value("SELECT name FROM UserLogin_Checking"));
        // With the master logged in, slot 3 opens directly, without a password dialog.
        host.findViewById(R.id.user3).performClick();
        assertTrue(section(host) instanceof UserPass3Activity);
    }

    @Test
    public void masterAdminChangesNameUsernameAndPassword() {
        Host host = show(new AdminPassActivity());
        View page = host.getWindow().getDecorView();
        // The page starts with the master's name from LOGIN.
        assertEquals("Owner", ((EditText) page.findViewById(R.id.editText1)).getText().toString());
        type(page, R.id.editText1, "Boss");
        page.findViewById(R.id.proceed_button).performClick();
        assertEquals("Boss", value("SELECT name FROM LOGIN"));

        page.findViewById(R.id.changeusername).performClick();
        View dialog = dialogView(latestDialog());
        type(dialog, R.id.oldname, "owner");
        type(dialog, R.id.newname, "chief");
        type(dialog, R.id.confirmname, "chief");
        // The change is saved only when the old username matches and the new one is typed the same
        // way twice.
        dialog.findViewById(R.id.btnsave).performClick();
        assertEquals("chief", value("SELECT username FROM LOGIN"));

        page.findViewById(R.id.changepassword).performClick();
        dialog = dialogView(latestDialog());
        type(dialog, R.id.oldpaswd, "1111");
        type(dialog, R.id.newpaswd, "4444");
        type(dialog, R.id.confirmpaswd, "4444");
        dialog.findViewById(R.id.btnsave).performClick();
        assertEquals("4444", value("SELECT PASSWORD FROM LOGIN"));
        // The gate check uses the new password at once.
        assertEquals("4444", new LoginDataBaseAdapter(context).open().getSinlgeEntrypass("4444"));
    }

    /** The signed-in owner renames himself on the admin page and still opens the control panel's sections. */
    @Test
    public void ownerWhoRenamesHimselfStillOpensTheControlPanel() {
        // Marks the owner as the signed-in user, under the username that is about to be changed.
        db.execSQL("INSERT INTO LoginUser (username, password) VALUES ('owner', '1111')");
        show(new AdminPassActivity()).findViewById(R.id.changeusername).performClick();
        View dialog = dialogView(latestDialog());
        type(dialog, R.id.oldname, "owner");
        type(dialog, R.id.newname, "chief");
        type(dialog, R.id.confirmname, "chief");
        dialog.findViewById(R.id.btnsave).performClick();
        // LoginUser still holds the old username, so this passes only if the panel still
        // recognises the owner after the rename.
        MultiFragAdminActivity panel = Robolectric.buildActivity(MultiFragAdminActivity.class).setup().get();
        panel.findViewById(R.id.buttondatabase).performClick();
        assertTrue(section(panel) instanceof DatabaseitemActivity);
        panel.findViewById(R.id.buttonuser).performClick();
        assertTrue(section(panel) instanceof UserPass1Activity);
    }

    @Test
    public void masterPasswordChangeChecksOldValueLengthAndOtherPasswords() {
        Host host = show(new AdminPassActivity());
        host.findViewById(R.id.changepassword).performClick();
        View dialog = dialogView(latestDialog());
        type(dialog, R.id.oldpaswd, "1111");
        type(dialog, R.id.newpaswd, "44");
        type(dialog, R.id.confirmpaswd, "44");
        dialog.findViewById(R.id.btnsave).performClick();
        // Length is checked first: a two-digit password gets the length error on the new-password
        // field.
        assertEquals("Enter 4 digits", error(dialog, R.id.newpaswd).toString());

        type(dialog, R.id.oldpaswd, "9999");
        type(dialog, R.id.newpaswd, "4444");
        type(dialog, R.id.confirmpaswd, "4444");
        dialog.findViewById(R.id.btnsave).performClick();
        // With a valid new password, a wrong old one is refused on the old-password field.
        assertEquals("Incorrect password", error(dialog, R.id.oldpaswd).toString());

        type(dialog, R.id.oldpaswd, "1111");
        type(dialog, R.id.newpaswd, "3006");
        type(dialog, R.id.confirmpaswd, "3006");
        dialog.findViewById(R.id.btnsave).performClick();
        // A new master password equal to a user's password (here slot 6's) is refused.
        assertEquals("Enter different password", error(dialog, R.id.newpaswd).toString());

        type(dialog, R.id.newpaswd, "2222");
        type(dialog, R.id.confirmpaswd, "2222");
        dialog.findViewById(R.id.btnsave).performClick();
        // The local admin's password is refused the same way, and LOGIN keeps 1111 through all
        // four attempts.
        assertEquals("Enter different password", error(dialog, R.id.newpaswd).toString());
        assertEquals("1111", value("SELECT PASSWORD FROM LOGIN"));
    }

    @Test
    public void userSlotOpensWithThatUsersPasswordOrForALoggedInAdmin() {
        // The logged-in account is the user u1, not an admin, so the other slots ask for a
        // password.
        db.execSQL("INSERT INTO UserLogin_Checking (username, password, name) VALUES ('u1', '3001', 'user')");
        Host host = show(new UserPass1Activity());
        host.findViewById(R.id.user2).performClick();
        View dialog = dialogView(latestDialog());
        type(dialog, R.id.etPass, "3003");
        dialog.findViewById(R.id.go).performClick();
        // Slot 3's password does not open slot 2; the dialog stays and the section does not
        // change.
        assertEquals("Incorrect password", error(dialog, R.id.etPass).toString());
        assertTrue(section(host) instanceof UserPass1Activity);

        type(dialog, R.id.etPass, "3002");
        dialog.findViewById(R.id.go).performClick();
        assertTrue(section(host) instanceof UserPass2Activity);

        // From slot 2 (UserPass2Activity), slot 6 needs a password too; the local admin's opens it.
        host.findViewById(R.id.user6).performClick();
        dialog = dialogView(latestDialog());
        type(dialog, R.id.etPass, "2222");
        dialog.findViewById(R.id.go).performClick();
        assertTrue(section(host) instanceof UserPass6Activity);

        // Once the login is recorded as the master's, a slot opens without a dialog.
        db.execSQL("UPDATE UserLogin_Checking SET name = 'madmin'");
        Dialog before = latestDialog();
        host.findViewById(R.id.user5).performClick();
        assertTrue(section(host) instanceof UserPass5Activity);
        // The same dialog object means no new password dialog was shown.
        assertTrue(before == latestDialog());
    }

    @Test
    public void userSlotEditsNameUsernameAndPassword() {
        Host host = show(new UserPass1Activity());
        View page = host.getWindow().getDecorView();
        // An unnamed slot shows the default name User 1.
        assertEquals("User 1", ((EditText) page.findViewById(R.id.editText1)).getText().toString());
        type(page, R.id.editText1, "Cashier");
        page.findViewById(R.id.proceed_button).performClick();
        assertEquals("Cashier", value("SELECT name FROM User1"));

        page.findViewById(R.id.changeusername).performClick();
        View dialog = dialogView(latestDialog());
        type(dialog, R.id.oldname, "u1");
        type(dialog, R.id.newname, "cash");
        type(dialog, R.id.confirmname, "cash");
        dialog.findViewById(R.id.btnsave).performClick();
        assertEquals("cash", value("SELECT username FROM User1"));
        // The slot's privilege row follows the new username.
        assertEquals("cash", value("SELECT username FROM User_privilege WHERE _id = 1"));

        page.findViewById(R.id.changepassword).performClick();
        dialog = dialogView(latestDialog());
        type(dialog, R.id.oldpaswd, "3001");
        type(dialog, R.id.newpaswd, "5555");
        type(dialog, R.id.confirmpaswd, "5555");
        dialog.findViewById(R.id.btnsave).performClick();
        assertEquals("5555", value("SELECT password FROM User1"));
    }

    /** User slots 2 and 6 rename their own privilege rows and leave the other slots' rows as they were. */
    @Test
    public void userSlots2And6RenameTheirOwnPrivilegeRows() {
        for (int slot : new int[]{2, 6}) {
            show(UserSlotFragment.slotFragment(slot)).findViewById(R.id.changeusername).performClick();
            View dialog = dialogView(latestDialog());
            type(dialog, R.id.oldname, "u" + slot);
            type(dialog, R.id.newname, "st" + slot);
            type(dialog, R.id.confirmname, "st" + slot);
            dialog.findViewById(R.id.btnsave).performClick();
        }
        // The ordered subquery fixes the order that group_concat sees, so the string lists the
        // slots 1 to 6. Only slots 2 and 6 change.
        assertEquals("u1,st2,u3,u4,u5,st6", value("SELECT group_concat(username) FROM (SELECT username FROM User_privilege ORDER BY _id)"));
    }

    @Test
    public void addedUserSlotsAndLocalAdminPageKeepThePasswordRules() {
        Host host = show(new UserPass6Activity());
        host.findViewById(R.id.changepassword).performClick();
        View dialog = dialogView(latestDialog());
        type(dialog, R.id.oldpaswd, "3006");
        type(dialog, R.id.newpaswd, "1111");
        type(dialog, R.id.confirmpaswd, "1111");
        dialog.findViewById(R.id.btnsave).performClick();
        // A user password equal to the master's is refused.
        assertEquals("Enter different password", error(dialog, R.id.newpaswd).toString());
        type(dialog, R.id.newpaswd, "6666");
        type(dialog, R.id.confirmpaswd, "6667");
        dialog.findViewById(R.id.btnsave).performClick();
        // A confirmation that differs is reported on the confirm field, and nothing is saved.
        assertEquals("New password not matching", error(dialog, R.id.confirmpaswd).toString());
        type(dialog, R.id.confirmpaswd, "6666");
        dialog.findViewById(R.id.btnsave).performClick();
        assertEquals("6666", value("SELECT password FROM User6"));

        host.findViewById(R.id.changeusername).performClick();
        dialog = dialogView(latestDialog());
        type(dialog, R.id.oldname, "u5");
        type(dialog, R.id.newname, "six");
        type(dialog, R.id.confirmname, "six");
        dialog.findViewById(R.id.btnsave).performClick();
        assertEquals("Incorrect username", error(dialog, R.id.oldname).toString());
        // A wrong old username is refused, and slot 6 keeps u6.
        assertEquals("u6", value("SELECT username FROM User6"));

        // The master admin page's local admin row: the local admin's password, same rules.
        Host admin = show(new AdminPassActivity());
        admin.findViewById(R.id.localadmin).performClick();
        // The local admin row replaces the section in the same host.
        assertTrue(section(admin) instanceof AdminLadminPassActivity);
        admin.findViewById(R.id.changepassword).performClick();
        dialog = dialogView(latestDialog());
        type(dialog, R.id.oldpaswd, "2222");
        type(dialog, R.id.newpaswd, "3003");
        type(dialog, R.id.confirmpaswd, "3003");
        dialog.findViewById(R.id.btnsave).performClick();
        // The local admin's new password may not equal a user's (here slot 3's).
        assertEquals("Enter different password", error(dialog, R.id.newpaswd).toString());
        type(dialog, R.id.newpaswd, "7777");
        type(dialog, R.id.confirmpaswd, "7777");
        dialog.findViewById(R.id.btnsave).performClick();
        assertEquals("7777", value("SELECT password FROM LAdmin"));
    }

    @Test
    public void privilegeEditorWritesTheColumnsTheMenusCheck() {
        Host host = show(new AdminPassActivity());
        // This entry starts the privilege editor as a separate activity instead of swapping the
        // section.
        host.findViewById(R.id.re).performClick();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(UserPrivilege.class.getName(), next.getComponent().getClassName());

        UserPrivilege editor = Robolectric.buildActivity(UserPrivilege.class, next).setup().get();
        TableLayout table = editor.findViewById(R.id.privilegetable);
        // Row index 3 holds u3, read from the row's first cell.
        TableRow user3 = (TableRow) table.getChildAt(3);
        assertEquals("u3", ((TextView) user3.getChildAt(0)).getText().toString());
        ((CheckBox) user3.getChildAt(1)).setChecked(true);   // Product: column 3
        ((CheckBox) user3.getChildAt(7)).setChecked(true);   // Cloud: column 9
        // The columns are read right after setChecked, with no save click, so each checkbox writes
        // its column as soon as it changes.
        Cursor c = db.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{"u3"});
        assertTrue(c.moveToFirst());
        assertEquals("yes", c.getString(3));
        // The untouched checkbox for column 4 leaves the start's no in place, so checkbox k maps
        // to column k + 2.
        assertEquals("no", c.getString(4));
        assertEquals("yes", c.getString(9));
        c.close();
    }

    @Test
    public void passwordRetrievalShowsTheCredentialsAndGoesToTheMainPage() {
        Host gate = show(new AdminFragment());
        gate.findViewById(R.id.forgotpassword).performClick();
        Intent recovery = Shadows.shadowOf(gate).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), recovery.getComponent().getClassName());
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, recovery).setup().get();
        type(forgot.getWindow().getDecorView(), R.id.etPass, "3001");
        forgot.findViewById(R.id.btngoadmin).performClick();
        assertEquals("Incorrect password", error(forgot.getWindow().getDecorView(), R.id.etPass).toString());
        // A user's password starts nothing from the retrieval gate.
        assertNull(Shadows.shadowOf(forgot).getNextStartedActivity());
        type(forgot.getWindow().getDecorView(), R.id.etPass, "1111");
        forgot.findViewById(R.id.btngoadmin).performClick();
        Intent next = Shadows.shadowOf(forgot).getNextStartedActivity();
        assertEquals(MasterPassretrievalActivity.class.getName(), next.getComponent().getClassName());

        MasterPassretrievalActivity master = Robolectric.buildActivity(MasterPassretrievalActivity.class, next).setup().get();
        master.findViewById(R.id.ladminpassretrieval).performClick();
        View dialog = dialogView(latestDialog());
        assertEquals("ladmin", ((TextView) dialog.findViewById(R.id.username)).getText().toString());
        // The local admin's dialog shows both username and password in plain text.
        assertEquals("2222", ((TextView) dialog.findViewById(R.id.etPass)).getText().toString());
        master.findViewById(R.id.userfourpassretrieval).performClick();
        dialog = dialogView(latestDialog());
        assertEquals("u4", ((TextView) dialog.findViewById(R.id.username)).getText().toString());
        assertEquals("3004", ((TextView) dialog.findViewById(R.id.etPass)).getText().toString());

        master.findViewById(R.id.gotomainpage1).performClick();
        Intent main = Shadows.shadowOf(master).getNextStartedActivity();
        // The main page then hands on to the billing screen for the stored Dine choice.
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainPage = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent billing = Shadows.shadowOf(mainPage).getNextStartedActivity();
        assertEquals("com.nornetor.ivepos.BeveragesMenuFragment_Dine", billing.getComponent().getClassName());
        // The billing screen is told it was opened from the home page through the from extra.
        assertEquals("home", billing.getStringExtra("from"));
    }

    @Test
    public void localAdminRetrievalListsUsersAndReturnsToTheRetailMainPage() {
        // With Retail stored, the main page at the end must be the Retail one.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Retail").commit();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot.getWindow().getDecorView(), R.id.etPass, "2222");
        forgot.findViewById(R.id.btngoadmin).performClick();
        Intent next = Shadows.shadowOf(forgot).getNextStartedActivity();
        // The local admin's password leads to its own retrieval page, not the master's.
        assertEquals(LadminPassRetrievalActivity.class.getName(), next.getComponent().getClassName());

        LadminPassRetrievalActivity local = Robolectric.buildActivity(LadminPassRetrievalActivity.class, next).setup().get();
        local.findViewById(R.id.usersixpassretrieval).performClick();
        View dialog = dialogView(latestDialog());
        // The local admin can see a user's password, here slot 6's.
        assertEquals("3006", ((TextView) dialog.findViewById(R.id.etPass)).getText().toString());
        local.findViewById(R.id.gotomainpage1).performClick();
        Intent main = Shadows.shadowOf(local).getNextStartedActivity();
        assertEquals(MainActivity_Retail.class.getName(), main.getComponent().getClassName());
        MainActivity_Retail mainPage = Robolectric.buildActivity(MainActivity_Retail.class, main).setup().get();
        assertEquals("com.nornetor.ivepos.BeveragesMenuFragment_Retail",
                Shadows.shadowOf(mainPage).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cloudSubscriptionOpensBehindItsPasswordAndStaysUnsubscribed() {
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Retail").commit();
        Host host = show(new CloudFragment());
        // 3009 matches no account, so the gate starts nothing.
        type(host.getWindow().getDecorView(), R.id.etPass, "3009");
        host.findViewById(R.id.btngoadmin).performClick();
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
        type(host.getWindow().getDecorView(), R.id.etPass, "2222");
        host.findViewById(R.id.btngoadmin).performClick();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(CloudSubscritionActivity_Retail.class.getName(), next.getComponent().getClassName());
        // The Retail class is used through the CloudSubscritionActivity type.
        CloudSubscritionActivity cloud = Robolectric.buildActivity(CloudSubscritionActivity_Retail.class, next).setup().get();
        assertEquals("Not subscribed", ((TextView) cloud.findViewById(R.id.subscriptionstatus)).getText().toString());
    }

    /** The control panel from the billing screen's menu: the owner opens Products; a user without the privilege meets its password gate. */
    @Test
    public void controlPanelOpensSectionsByPrivilege() {
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Qsr").commit();
        // The owner's credentials in LoginUser make the owner the signed-in user.
        db.execSQL("INSERT INTO LoginUser (username, password) VALUES ('owner', '1111')");
        BeveragesMenuFragment_Qsr billing = Robolectric.buildActivity(BeveragesMenuFragment_Qsr.class).setup().get();
        // Menu item 3 starts the control panel; its intent is reused below for a second panel.
        Shadows.shadowOf(billing).clickMenuItem(3);
        Intent panel = Shadows.shadowOf(billing).getNextStartedActivity();
        MultiFragAdminActivity owner = Robolectric.buildActivity(MultiFragAdminActivity.class, panel).setup().get();
        owner.findViewById(R.id.buttondatabase).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(owner.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DatabaseitemActivity);

        // With u3's row now in LoginUser as well, a panel built from the same intent shows the
        // Products gate instead, since u3's product privilege is still no.
        db.execSQL("INSERT INTO LoginUser (username, password) VALUES ('u3', '3003')");
        MultiFragAdminActivity user = Robolectric.buildActivity(MultiFragAdminActivity.class, panel).setup().get();
        user.findViewById(R.id.buttondatabase).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(user.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DatabaseFragment);
    }

    /** The owner's password typed at a gate opens the other sections for a user only until the billing screen comes back. */
    @Test
    public void unlockedSectionsCloseWhenTheBillingScreenComesBack() {
        db.execSQL("INSERT INTO LoginUser (username, password) VALUES ('u3', '3003')");
        // Gives u3 the reports privilege only, so orderlist opens directly while Products is
        // gated.
        db.execSQL("UPDATE User_privilege SET reports = 'yes' WHERE username = 'u3'");
        BeveragesMenuFragment_Dine billing = Robolectric.buildActivity(BeveragesMenuFragment_Dine.class).setup().get();
        Shadows.shadowOf(billing).clickMenuItem(3);
        Intent panelIntent = Shadows.shadowOf(billing).getNextStartedActivity();
        MultiFragAdminActivity panel = Robolectric.buildActivity(MultiFragAdminActivity.class, panelIntent).setup().get();
        panel.findViewById(R.id.buttonorderlist).performClick();
        assertTrue(section(panel) instanceof GenOrderlistActivity);
        panel.findViewById(R.id.buttondatabase).performClick();
        assertTrue(section(panel) instanceof DatabaseFragment);
        // An empty entry and u3's own password are both refused, with a capital P in this gate's
        // error text.
        for (String typed : new String[]{"", "3003"}) {
            type(panel.getWindow().getDecorView(), R.id.etPass, typed);
            panel.findViewById(R.id.btngoadmin).performClick();
            assertEquals("Incorrect Password", error(panel.getWindow().getDecorView(), R.id.etPass).toString());
        }
        type(panel.getWindow().getDecorView(), R.id.etPass, "1111");
        panel.findViewById(R.id.btngoadmin).performClick();
        // The owner's password opens Products and, for the rest of this panel's life, Users too
        // without a gate.
        assertTrue(section(panel) instanceof DatabaseitemActivity);
        panel.findViewById(R.id.buttonuser).performClick();
        assertTrue(section(panel) instanceof UserPass1Activity);

        // Going back starts the main page, which hands on to the billing screen; building that
        // screen resets the unlock.
        panel.onBackPressed();
        Intent main = Shadows.shadowOf(panel).getNextStartedActivity();
        MainActivity mainPage = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Robolectric.buildActivity(BeveragesMenuFragment_Dine.class, Shadows.shadowOf(mainPage).getNextStartedActivity()).setup();
        // The billing screen sets the unlock flag back to no.
        assertEquals("no", value("SELECT Status FROM Menulogin_checking WHERE _id = 1"));
        MultiFragAdminActivity again = Robolectric.buildActivity(MultiFragAdminActivity.class, panelIntent).setup().get();
        again.findViewById(R.id.buttonuser).performClick();
        // A new panel asks for a password again before opening Users.
        assertTrue(section(again) instanceof UserFragment);
    }

    /** The Report and Admin gates of a Retail user, each opened in place of a gate with the same fields, take the password typed there. */
    @Test
    public void gatesOpenedAfterAnotherGateTakeTheirOwnPassword() {
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Retail").commit();
        db.execSQL("INSERT INTO LoginUser (username, password) VALUES ('u3', '3003')");
        MultiFragAdminActivity panel = Robolectric.buildActivity(MultiFragAdminActivity.class).setup().get();
        panel.findViewById(R.id.buttonorderlist).performClick();
        assertTrue(section(panel) instanceof OrderlistFragment);
        type(panel.getWindow().getDecorView(), R.id.etPass, "1111");
        panel.findViewById(R.id.btngoadmin).performClick();
        // A Retail user with the report privilege still at no meets the report gate; the master
        // password opens the Retail report.
        assertTrue(section(panel) instanceof GenOrderlistActivity_Retail);

        // Clicking twice replaces one admin gate with another that has the same field ids.
        for (int i = 0; i < 2; i++) {
            panel.findViewById(R.id.buttonadmin).performClick();
            assertTrue(section(panel) instanceof AdminFragment);
        }
        type(panel.getWindow().getDecorView(), R.id.etPass, "2222");
        panel.findViewById(R.id.btngoadmin).performClick();
        // The password typed on the gate now shown reaches it and opens the local admin page.
        assertTrue(section(panel) instanceof LadminPassActivity1);
    }

    /** The billing screen's menu opens the control panel on its User section and on the cloud subscription. */
    @Test
    public void billingMenuOpensTheUserSectionAndTheCloudSubscription() {
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", "Retail").commit();
        db.execSQL("INSERT INTO LoginUser (username, password) VALUES ('owner', '1111')");
        BeveragesMenuFragment_Retail billing = Robolectric.buildActivity(BeveragesMenuFragment_Retail.class).setup().get();
        // Menu item 5 of the Retail billing screen starts the user section host, which opens on
        // slot 1.
        Shadows.shadowOf(billing).clickMenuItem(5);
        Intent users = Shadows.shadowOf(billing).getNextStartedActivity();
        assertEquals(MultiFragUserActivity.class.getName(), users.getComponent().getClassName());
        assertTrue(section(Robolectric.buildActivity(MultiFragUserActivity.class, users).setup().get()) instanceof UserPass1Activity);

        Shadows.shadowOf(billing).clickMenuItem(6);
        Intent cloudHost = Shadows.shadowOf(billing).getNextStartedActivity();
        MultiFragCloudSubscritionActivity host = Robolectric.buildActivity(MultiFragCloudSubscritionActivity.class, cloudHost).setup().get();
        // The cloud host starts the Retail subscription screen itself as soon as it is created.
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        CloudSubscritionActivity cloud = Robolectric.buildActivity(CloudSubscritionActivity_Retail.class, next).setup().get();
        assertEquals("Not subscribed", ((TextView) cloud.findViewById(R.id.subscriptionstatus)).getText().toString());
    }
}
