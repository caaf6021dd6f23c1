/*
 * Builds the settings screen for the account stored in table User3: the person's display name,
 * username and password. The screen can also jump to the screens of the other five accounts. Each
 * jump reads the last row of UserLogin_Checking and the first row of Menulogin_checking. A role of
 * madmin or ladmin, or a menu flag of "yes", switches screens at once; otherwise a passcode dialog
 * is checked against LOGIN, LAdmin and the target account's table. Edits go through the content
 * provider under StubProviderApp.CONTENT_URI as an update of row _id '1', then a notifyChange on a
 * URI naming the table, operation and row. The password dialog depends on onCreateView having
 * first loaded every other account's password into the fields.
 */
package com.nornetor.ivepos;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * A Fragment despite its name; the hosting activity must have a view with id container, because
 * every navigation step replaces that view's fragment.
 */
public class UserPass3Activity extends Fragment {

    /**
     * Each lookup and click handler reassigns this from openOrCreateDatabase on "mydb_Appdata", so
     * it holds whichever handle was opened last.
     */
    public SQLiteDatabase db = null;
    /**
     * Scratch URIs, set just before each provider update and its matching notifyChange and read
     * nowhere else.
     */
    Uri contentUri, notifyUri;
    /**
     * Shared by two readers with different column layouts. The navigation handlers fill username,
     * password and loginRole from columns 1 to 3 of UserLogin_Checking. The User3 reads fill name,
     * username and password from columns 1 to 3 of User3. The dialogs re-read User3 before
     * comparing, so whichever read came last is what they check against.
     */
    String username, password, name, loginRole, menuLoginFlag;
    /**
     * Passwords of the other accounts, loaded once in onCreateView: column 3 of the numbered user
     * tables and column 2 of LAdmin and LOGIN. If a table has no rows, its field stays null. The
     * password dialog compares a new password with these so that no two accounts share one.
     */
    String user1Password, user2Password, user4Password, user5Password, user6Password, ladminPassword, madminPassword;
    /**
     * Both are reused by every navigation path: a new target fragment is built, then a replace
     * transaction on R.id.container is committed.
     */
    Fragment selectedFragment;
    FragmentTransaction fragmentTransaction;

    /**
     * SOFT_INPUT_STATE_ALWAYS_HIDDEN makes the window hide the soft keyboard each time it next
     * receives focus, for example when a dialog closes. hideKeyboard only dismisses the keyboard
     * that is showing now. A null activity (a fragment not attached) is ignored.
     */
    public static void donotshowKeyboard(Activity context) {
        if (context != null)
            context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Callers pass getContext(), which must be the host Activity, because the focused view is
     * looked up through an Activity cast.
     */
    public static void hideKeyboard(Context context) {

        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View v = ((Activity) context).getCurrentFocus();
        // Without a focused view there is no window token to hand to the input manager, so nothing
        // is hidden.
        if (v == null)
            return;

        // Flag 0 asks for the keyboard to be hidden however it was shown.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Checks User1 for a row whose password column equals the argument. It returns the argument
     * itself when at least one row matches and null when none does. A caller can then test
     * passcode.equals(result): equals(null) is false, so only a real match passes. Example: "1234"
     * stored in User1 returns "1234"; "9999" returns null. An empty passcode passes only if a row
     * stores an empty password.
     */
    public String getSingleEntryUser1pass(String password) {
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.query("User1", null, " password=?", new String[]{password}, null, null, null);
        // The match test is the row count alone; no column of the row is read.
        if (cursor.getCount() < 1) // Password Not Exist
        {
            cursor.close();
            return null;
        }
        // The input is returned rather than the stored value, so the result equals the input
        // exactly when the query matched it.
        return password;
    }

    /**
     * Same contract as the User1 lookup, run against table User2: the passcode comes back on a
     * match and null otherwise. The User 2 passcode dialog uses it.
     */
    public String getSingleEntryUser2pass(String password) {
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.query("User2", null, " password=?", new String[]{password}, null, null, null);
        if (cursor.getCount() < 1) // Password Not Exist
        {
            cursor.close();
            return null;
        }
        return password;
    }

    /**
     * Same contract, run against table User3, this screen's own account: the argument on a match,
     * null otherwise.
     */
    public String getSingleEntryUser3pass(String password) {
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.query("User3", null, " password=?", new String[]{password}, null, null, null);
        if (cursor.getCount() < 1) // Password Not Exist
        {
            cursor.close();
            return null;
        }
        return password;
    }

    /**
     * Same contract, run against table User4. The User 4 passcode dialog uses it.
     */
    public String getSingleEntryUser4pass(String password) {
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.query("User4", null, " password=?", new String[]{password}, null, null, null);
        if (cursor.getCount() < 1) // Password Not Exist
        {
            cursor.close();
            return null;
        }
        return password;
    }

    /**
     * Same contract, run against table User5. The User 5 passcode dialog uses it.
     */
    public String getSingleEntryUser5pass(String password) {
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.query("User5", null, " password=?", new String[]{password}, null, null, null);
        if (cursor.getCount() < 1) // Password Not Exist
        {
            cursor.close();
            return null;
        }
        return password;
    }

    /**
     * Same contract, run against table User6. The User 6 passcode dialog uses it.
     */
    public String getSingleEntryUser6pass(String password) {
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.query("User6", null, " password=?", new String[]{password}, null, null, null);
        if (cursor.getCount() < 1) // Password Not Exist
        {
            cursor.close();
            return null;
        }
        return password;
    }

    /**
     * Same contract, run against table LAdmin. Every passcode dialog tries it second, after the
     * LOGIN check.
     */
    public String getSingleEntryladminpass(String password) {
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.query("LAdmin", null, " password=?", new String[]{password}, null, null, null);
        if (cursor.getCount() < 1) // Password Not Exist
        {
            cursor.close();
            return null;
        }
        return password;
    }

    /**
     * Same contract, but against table LOGIN, whose column is written PASSWORD. Every passcode
     * dialog tries this check first.
     */
    public String getSingleEntrymadminpass(String password) {
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.query("LOGIN", null, " PASSWORD=?", new String[]{password}, null, null, null);
        if (cursor.getCount() < 1) // Password Not Exist
        {
            cursor.close();
            return null;
        }
        return password;
    }

    /**
     * Inflates the layout, labels the action bar, then wires six account rows that switch screens.
     * It next loads the User3 row and the other accounts' passwords into fields, and finally wires
     * the name field and the username and password dialogs. The loads run during view creation,
     * before any click, so the dialog handlers see the filled fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View rootView = inflater.inflate(
                R.layout.user_chg_pwd3, container, false);
        // The subtitle is set only when the host is an AppCompatActivity, the only host type that
        // offers getSupportActionBar.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("User 3");
        }

        // Row leading to User 1's screen. It uses the same bypass-or-passcode scheme as rows 2, 4,
        // 5 and 6; only the target fragment and the account table differ.
        LinearLayout user1_layout = rootView.findViewById(R.id.user1);

        user1_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The current login state is read fresh on each tap, so a role change made
                // elsewhere applies to the next tap.
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // The loop keeps overwriting, so with several rows the values of the last row win.
                // Columns 1, 2 and 3 are username, password and role.
                Cursor cursor1 = db.rawQuery("SELECT * FROM UserLogin_Checking ", null);
                if (cursor1.moveToFirst()) {
                    do {
                        username = cursor1.getString(1);
                        password = cursor1.getString(2);
                        loginRole = cursor1.getString(3);
                    } while (cursor1.moveToNext());
                }
                // Only the first row's column 1 is consulted; extra rows are ignored.
                Cursor cursor6 = db.rawQuery("SELECT * FROM Menulogin_checking", null);
                if (cursor6.moveToFirst()) {
                    menuLoginFlag = cursor6.getString(1);
                }

                // A madmin or ladmin role, or a menu flag of "yes", skips the passcode. Example:
                // role "user" with flag "no" opens the dialog. If either table had no rows, the
                // field keeps whatever an earlier read left in it.
                if (loginRole.toString().equals("madmin") || loginRole.toString().equals("ladmin") ||
                        menuLoginFlag.toString().equals("yes")) {
                    selectedFragment = new UserPass1Activity();
                    hideKeyboard(getContext());
                    // replace removes this fragment from the container. The transaction is not
                    // added to the back stack, so Back does not return to this screen.
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                    fragmentTransaction.commit(); // save the changes
                } else {
                    // A fresh dialog is built on each tap, so no passcode or error carries over
                    // between attempts.
                    final Dialog dialog = new Dialog(getActivity(), R.style.notitle);
                    dialog.setContentView(R.layout.dialog_user_authentication);
                    Button dismiss = (Button) dialog.findViewById(R.id.closedialog);
                    dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    final EditText text = dialog.findViewById(R.id.etPass);
                    final Button button = dialog.findViewById(R.id.go);
                    // Pressing the keyboard's Go action on the passcode field runs the same check
                    // as tapping the go button.
                    text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            boolean handled = false;
                            switch (actionId) {
                                case EditorInfo.IME_ACTION_GO:
                                    // performClick routes through the button's listener, so the
                                    // check is written only once.
                                    button.performClick();
                                    handled = true;
                                    break;
                            }
                            // Returning false for other actions lets the field apply its default
                            // handling.
                            return handled;
                        }
                    });
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // All three lookups run before any comparison. Each returns the
                            // passcode on a match and null otherwise, so a miss in one table does
                            // not stop the others.
                            String passcode = text.getText().toString();
                            String madminpass = getSingleEntrymadminpass(passcode);
                            String ladminpass = getSingleEntryladminpass(passcode);
                            String user1pass = getSingleEntryUser1pass(passcode);

                            // madmin, ladmin and User1 passwords are tried in that order. All
                            // three lead to the same screen, so the order only decides which
                            // branch runs when a passcode matches several tables.
                            if (passcode.equals(madminpass)) {
                                selectedFragment = new UserPass1Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                                fragmentTransaction.commit(); // save the changes
                                // The dialog is dismissed after the transaction is committed,
                                // because it belongs to the activity and outlives the replaced
                                // fragment.
                                dialog.dismiss();
                            } else if (passcode.equals(ladminpass)) {
                                selectedFragment = new UserPass1Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                                fragmentTransaction.commit(); // save the changes
                                dialog.dismiss();
                            } else if (passcode.equals(user1pass)) {
                                selectedFragment = new UserPass1Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                                fragmentTransaction.commit(); // save the changes
                                dialog.dismiss();
                            } else {
                                // The dialog stays open with an error on the field, so the user
                                // can retype.
                                text.setError("Incorrect password");
                            }
                        }
                    });
                    // The dialog appears only in the non-bypass branch. In the bypass branch the
                    // screen switches without it.
                    dialog.show();
                }
            }
        });
        // Row leading to User 2's screen; the passcode is checked against LOGIN, LAdmin and User2.
        LinearLayout user2_layout = rootView.findViewById(R.id.user2);
        user2_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The role and menu flag are re-read on this tap, as for the User 1 row.
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursor1 = db.rawQuery("SELECT * FROM UserLogin_Checking ", null);
                if (cursor1.moveToFirst()) {
                    do {
                        username = cursor1.getString(1);
                        password = cursor1.getString(2);
                        loginRole = cursor1.getString(3);
                    } while (cursor1.moveToNext());
                }
                // Only the first Menulogin_checking row decides the flag.
                Cursor cursor6 = db.rawQuery("SELECT * FROM Menulogin_checking", null);
                if (cursor6.moveToFirst()) {
                    menuLoginFlag = cursor6.getString(1);
                }

                // The same three bypass conditions apply; any one of them opens UserPass2Activity
                // directly.
                if (loginRole.toString().equals("madmin") || loginRole.toString().equals("ladmin") ||
                        menuLoginFlag.toString().equals("yes")) {
                    selectedFragment = new UserPass2Activity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                    fragmentTransaction.commit(); // save the changes
                } else {
                    // The same passcode dialog layout is reused for each account; only the table
                    // in the third lookup changes.
                    final Dialog dialog = new Dialog(getActivity(), R.style.notitle);
                    dialog.setContentView(R.layout.dialog_user_authentication);
                    Button dismiss = (Button) dialog.findViewById(R.id.closedialog);
                    dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    final EditText text = dialog.findViewById(R.id.etPass);
                    final Button button = dialog.findViewById(R.id.go);
                    text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            boolean handled = false;
                            switch (actionId) {
                                case EditorInfo.IME_ACTION_GO:
                                    button.performClick();
                                    handled = true;
                                    break;
                            }
                            return handled;
                        }
                    });
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The passcode text is read when the button runs, whether that comes
                            // from a tap or from the Go action.
                            String passcode = text.getText().toString();
                            String madminpass = getSingleEntrymadminpass(passcode);
                            String ladminpass = getSingleEntryladminpass(passcode);
                            // The account-specific lookup for this row runs against User2.
                            String user2pass = getSingleEntryUser2pass(passcode);

                            // madmin, then ladmin, then User2; all three branches open the same
                            // screen and close the dialog.
                            if (passcode.equals(madminpass)) {
                                selectedFragment = new UserPass2Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                                fragmentTransaction.commit(); // save the changes
                                dialog.dismiss();
                            } else if (passcode.equals(ladminpass)) {
                                selectedFragment = new UserPass2Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                                fragmentTransaction.commit(); // save the changes
                                dialog.dismiss();
                            } else if (passcode.equals(user2pass)) {
                                selectedFragment = new UserPass2Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                                fragmentTransaction.commit(); // save the changes
                                dialog.dismiss();
                            } else {
                                // The error goes on the field and the dialog stays open.
                                text.setError("Incorrect password");
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Row for this screen's own account. It needs no passcode and replaces the screen with a
        // fresh instance of this fragment, which reloads every field from the database.
        LinearLayout user3_layout = rootView.findViewById(R.id.user3);
        user3_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                selectedFragment = new UserPass3Activity();
                hideKeyboard(getContext());
                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                fragmentTransaction.commit(); // save the changes
            }
        });
        // Row leading to User 4's screen; the passcode is checked against LOGIN, LAdmin and User4.
        LinearLayout user4_layout = rootView.findViewById(R.id.user4);
        user4_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The login state is re-read on each tap so the bypass decision reflects the
                // current tables.
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursor1 = db.rawQuery("SELECT * FROM UserLogin_Checking ", null);
                if (cursor1.moveToFirst()) {
                    do {
                        username = cursor1.getString(1);
                        password = cursor1.getString(2);
                        loginRole = cursor1.getString(3);
                    } while (cursor1.moveToNext());
                }
                Cursor cursor6 = db.rawQuery("SELECT * FROM Menulogin_checking", null);
                if (cursor6.moveToFirst()) {
                    menuLoginFlag = cursor6.getString(1);
                }

                // A madmin or ladmin role, or a menu flag of "yes", skips the dialog and opens
                // UserPass4Activity.
                if (loginRole.toString().equals("madmin") || loginRole.toString().equals("ladmin") ||
                        menuLoginFlag.toString().equals("yes")) {
                    selectedFragment = new UserPass4Activity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                    fragmentTransaction.commit(); // save the changes
                } else {
                    final Dialog dialog = new Dialog(getActivity(), R.style.notitle);
                    dialog.setContentView(R.layout.dialog_user_authentication);
                    Button dismiss = (Button) dialog.findViewById(R.id.closedialog);
                    dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    final EditText text = dialog.findViewById(R.id.etPass);
                    final Button button = dialog.findViewById(R.id.go);
                    text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            boolean handled = false;
                            switch (actionId) {
                                case EditorInfo.IME_ACTION_GO:
                                    button.performClick();
                                    handled = true;
                                    break;
                            }
                            return handled;
                        }
                    });
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String passcode = text.getText().toString();
                            String madminpass = getSingleEntrymadminpass(passcode);
                            String ladminpass = getSingleEntryladminpass(passcode);
                            // The account-specific lookup for this row runs against User4.
                            String user4pass = getSingleEntryUser4pass(passcode);

                            // madmin, ladmin and User4 matches all open UserPass4Activity and then
                            // dismiss the dialog.
                            if (passcode.equals(madminpass)) {
                                selectedFragment = new UserPass4Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                                fragmentTransaction.commit(); // save the changes
                                dialog.dismiss();
                            } else if (passcode.equals(ladminpass)) {
                                selectedFragment = new UserPass4Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                                fragmentTransaction.commit(); // save the changes
                                dialog.dismiss();
                            } else if (passcode.equals(user4pass)) {
                                selectedFragment = new UserPass4Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                                fragmentTransaction.commit(); // save the changes
                                dialog.dismiss();
                            } else {
                                // The dialog stays open so the user can retry.
                                text.setError("Incorrect password");
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Row leading to User 5's screen; the passcode is checked against LOGIN, LAdmin and User5.
        LinearLayout user5_layout = rootView.findViewById(R.id.user5);
        user5_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The role and menu flag are re-read on each tap, as in the other rows.
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursor1 = db.rawQuery("SELECT * FROM UserLogin_Checking ", null);
                if (cursor1.moveToFirst()) {
                    do {
                        username = cursor1.getString(1);
                        password = cursor1.getString(2);
                        loginRole = cursor1.getString(3);
                    } while (cursor1.moveToNext());
                }
                Cursor cursor6 = db.rawQuery("SELECT * FROM Menulogin_checking", null);
                if (cursor6.moveToFirst()) {
                    menuLoginFlag = cursor6.getString(1);
                }

                // Any of the three bypass conditions opens UserPass5Activity without a passcode.
                if (loginRole.toString().equals("madmin") || loginRole.toString().equals("ladmin") ||
                        menuLoginFlag.toString().equals("yes")) {
                    selectedFragment = new UserPass5Activity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                    fragmentTransaction.commit(); // save the changes
                } else {
                    final Dialog dialog = new Dialog(getActivity(), R.style.notitle);
                    dialog.setContentView(R.layout.dialog_user_authentication);
                    Button dismiss = (Button) dialog.findViewById(R.id.closedialog);
                    dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    final EditText text = dialog.findViewById(R.id.etPass);
                    final Button button = dialog.findViewById(R.id.go);
                    text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            boolean handled = false;
                            switch (actionId) {
                                case EditorInfo.IME_ACTION_GO:
                                    button.performClick();
                                    handled = true;
                                    break;
                            }
                            return handled;
                        }
                    });
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String passcode = text.getText().toString();
                            String madminpass = getSingleEntrymadminpass(passcode);
                            String ladminpass = getSingleEntryladminpass(passcode);
                            // The account-specific lookup for this row runs against User5.
                            String user5pass = getSingleEntryUser5pass(passcode);

                            // The branches are tried in the same order as the other rows: madmin,
                            // ladmin, then User5.
                            if (passcode.equals(madminpass)) {
                                selectedFragment = new UserPass5Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                                fragmentTransaction.commit(); // save the changes
                                dialog.dismiss();
                            } else if (passcode.equals(ladminpass)) {
                                selectedFragment = new UserPass5Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                                fragmentTransaction.commit(); // save the changes
                                dialog.dismiss();
                            } else if (passcode.equals(user5pass)) {
                                selectedFragment = new UserPass5Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                                fragmentTransaction.commit(); // save the changes
                                dialog.dismiss();
                            } else {
                                // The dialog stays open so the user can retry.
                                text.setError("Incorrect password");
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Row leading to User 6's screen; the passcode is checked against LOGIN, LAdmin and User6.
        LinearLayout user6_layout = rootView.findViewById(R.id.user6);
        user6_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The login state is re-read per tap, as in the other rows.
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursor1 = db.rawQuery("SELECT * FROM UserLogin_Checking ", null);
                if (cursor1.moveToFirst()) {
                    do {
                        username = cursor1.getString(1);
                        password = cursor1.getString(2);
                        loginRole = cursor1.getString(3);
                    } while (cursor1.moveToNext());
                }
                Cursor cursor6 = db.rawQuery("SELECT * FROM Menulogin_checking", null);
                if (cursor6.moveToFirst()) {
                    menuLoginFlag = cursor6.getString(1);
                }

                // Any of the three bypass conditions opens UserPass6Activity directly.
                if (loginRole.toString().equals("madmin") || loginRole.toString().equals("ladmin") ||
                        menuLoginFlag.toString().equals("yes")) {
                    selectedFragment = new UserPass6Activity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                    fragmentTransaction.commit(); // save the changes
                } else {
                    final Dialog dialog = new Dialog(getActivity(), R.style.notitle);
                    dialog.setContentView(R.layout.dialog_user_authentication);
                    Button dismiss = (Button) dialog.findViewById(R.id.closedialog);
                    dismiss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    final EditText text = dialog.findViewById(R.id.etPass);
                    final Button button = dialog.findViewById(R.id.go);
                    text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            boolean handled = false;
                            switch (actionId) {
                                case EditorInfo.IME_ACTION_GO:
                                    button.performClick();
                                    handled = true;
                                    break;
                            }
                            return handled;
                        }
                    });
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String passcode = text.getText().toString();
                            String madminpass = getSingleEntrymadminpass(passcode);
                            String ladminpass = getSingleEntryladminpass(passcode);
                            // The account-specific lookup for this row runs against User6.
                            String user6pass = getSingleEntryUser6pass(passcode);

                            // madmin, ladmin and User6 matches all lead to UserPass6Activity.
                            if (passcode.equals(madminpass)) {
                                selectedFragment = new UserPass6Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                                fragmentTransaction.commit(); // save the changes
                                dialog.dismiss();
                            } else if (passcode.equals(ladminpass)) {
                                selectedFragment = new UserPass6Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                                fragmentTransaction.commit(); // save the changes
                                dialog.dismiss();
                            } else if (passcode.equals(user6pass)) {
                                selectedFragment = new UserPass6Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, selectedFragment);
                                fragmentTransaction.commit(); // save the changes
                                dialog.dismiss();
                            } else {
                                // The dialog stays open so the user can retry.
                                text.setError("Incorrect password");
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Loads this account's row for the name field. In User3, column 1 is name, 2 is username
        // and 3 is password; with several rows the last one wins. This replaces the username and
        // password that any navigation tap may have put in the shared fields.
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("SELECT * FROM User3 ", null);
        if (cursor.moveToFirst()) {
            do {
                username = cursor.getString(2);
                password = cursor.getString(3);
                name = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        // Column 3 of User1 is its password, kept for the duplicate check in the password dialog.
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor2 = db.rawQuery("SELECT * FROM User1 ", null);
        if (cursor2.moveToFirst()) {
            do {
                user1Password = cursor2.getString(3);
            } while (cursor2.moveToNext());
        }

        // Column 3 of User2, used in the same duplicate check.
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor3 = db.rawQuery("SELECT * FROM User2 ", null);
        if (cursor3.moveToFirst()) {
            do {
                user2Password = cursor3.getString(3);
            } while (cursor3.moveToNext());
        }

        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor4 = db.rawQuery("SELECT * FROM User3 ", null);
        if (cursor4.moveToFirst()) {
            do {
                String user3Password = cursor4.getString(3);
            } while (cursor4.moveToNext());
        }

        // Column 3 of User4, used in the same duplicate check.
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor5 = db.rawQuery("SELECT * FROM User4 ", null);
        if (cursor5.moveToFirst()) {
            do {
                user4Password = cursor5.getString(3);
            } while (cursor5.moveToNext());
        }

        // Column 3 of User5, used in the same duplicate check.
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor6 = db.rawQuery("SELECT * FROM User5 ", null);
        if (cursor6.moveToFirst()) {
            do {
                user5Password = cursor6.getString(3);
            } while (cursor6.moveToNext());
        }

        // Column 3 of User6, used in the same duplicate check.
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor7 = db.rawQuery("SELECT * FROM User6 ", null);
        if (cursor7.moveToFirst()) {
            do {
                user6Password = cursor7.getString(3);
            } while (cursor7.moveToNext());
        }

        // Unlike the numbered user tables, LAdmin keeps its password in column 2.
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor8 = db.rawQuery("SELECT * FROM LAdmin ", null);
        if (cursor8.moveToFirst()) {
            do {
                ladminPassword = cursor8.getString(2);
            } while (cursor8.moveToNext());
        }

        // LOGIN also keeps its password in column 2. This is the madmin password in the duplicate
        // check.
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor9 = db.rawQuery("SELECT * FROM LOGIN ", null);
        if (cursor9.moveToFirst()) {
            do {
                madminPassword = cursor9.getString(2);
            } while (cursor9.moveToNext());
        }

        // Pre-filled with the name loaded from User3 above, so the user edits the current value.
        final EditText nameField = rootView.findViewById(R.id.editText1);
        nameField.setText(name);
        nameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the "Field empty" error shown by the proceed button.
                nameField.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        Button name_submit = rootView.findViewById(R.id.proceed_button);
        name_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only "" and a single space are rejected. Example: "  " (two spaces) passes and
                // would be saved as the name.
                if (nameField.getText().toString().equals("") || nameField.getText().toString().equals(" ")) {
                    nameField.setError("Field empty");
                } else {
                    ContentValues values2 = new ContentValues();
                    // The provider receives only the name column; the other columns of the row are
                    // left alone.
                    values2.put("name", String.valueOf(nameField.getText().toString()));
                    // withAppendedPath adds the table name as a path segment under CONTENT_URI,
                    // which tells the provider which table to update.
                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "User3");
                    // The selection targets row _id '1', the row this screen edits. The id sits
                    // inside the selection string, so the argument array is empty.
                    int updatedRows1 = getActivity().getContentResolver().update(contentUri, values2, "_id = '1' ", new String[]{});
                    notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("User3").appendQueryParameter("operation", "update").appendQueryParameter("_id", "1").build();
                    getActivity().getContentResolver().notifyChange(notifyUri, null);
                    // Hides the keyboard now, then makes the window keep it hidden when it next
                    // gains focus.
                    hideKeyboard(getContext());
                    donotshowKeyboard(getActivity());
                    Toast.makeText(getActivity(), "Name updated Successfully ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens a dialog that renames the account's login username after the old username is
        // confirmed.
        Button btn_change_username = rootView.findViewById(R.id.changeusername);
        btn_change_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog myDialog = new Dialog(getActivity(), R.style.notitle);
                myDialog.setContentView(R.layout.dialog_change_username);

                // User3 is re-read when the dialog opens, so the old-username check uses the row's
                // current values rather than those loaded in onCreateView.
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursor = db.rawQuery("SELECT * FROM User3 ", null);
                if (cursor.moveToFirst()) {
                    do {
                        username = cursor.getString(2);
                        password = cursor.getString(3);
                        name = cursor.getString(1);
                    } while (cursor.moveToNext());
                }
                // A touch outside cannot cancel the dialog, so it closes only through the cancel
                // button, a save, or Back.
                myDialog.setCanceledOnTouchOutside(false);
                final EditText oldName = myDialog.findViewById(R.id.oldname);
                final EditText newname = myDialog.findViewById(R.id.newname);
                final EditText confirmname = myDialog.findViewById(R.id.confirmname);
                // Each of the three fields clears its own error once the user types in it.
                oldName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        oldName.setError(null);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
                newname.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        newname.setError(null);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
                confirmname.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        confirmname.setError(null);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
                // Cancel closes the dialog and hides the keyboard for this window.
                ImageButton btncancel = myDialog.findViewById(R.id.btncancel);
                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        hideKeyboard(getContext());
                        donotshowKeyboard(getActivity());
                    }
                });
                final ImageButton btnsave = myDialog.findViewById(R.id.btnsave);

                // The Go action on the last field submits, the same as tapping save.
                confirmname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handled = false;
                        switch (actionId) {
                            case EditorInfo.IME_ACTION_GO:
                                btnsave.performClick();
                                handled = true;
                                break;
                        }
                        return handled;
                    }
                });

                btnsave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every empty field is marked in one pass, so the user sees all missing
                        // fields at once rather than one at a time.
                        if (oldName.getText().toString().equals("") ||
                                newname.getText().toString().equals("")
                                || confirmname.getText().toString().equals("")) {
                            if (oldName.getText().toString().equals("")) {
                                oldName.setError("Field empty");
                            }
                            if (newname.getText().toString().equals("")) {
                                newname.setError("Field empty");
                            }
                            if (confirmname.getText().toString().equals("")) {
                                confirmname.setError("Field empty");
                            }

                        } else {
                            // The old username must equal the stored one exactly, including case.
                            // Example: stored "cashier" rejects "Cashier" with "Incorrect
                            // username".
                            if (username.equals(oldName.getText().toString())) {
                                // New and confirm must match before anything is written. The
                                // confirm value is what gets stored.
                                if (newname.getText().toString().equals(confirmname.getText().toString())) {
                                    ContentValues name_value = new ContentValues();
                                    name_value.put("username", String.valueOf(confirmname.getText().toString()));
                                    // Updates the username column of User3 row _id '1' through the
                                    // provider and then notifies observers of that row.
                                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "User3");
                                    int updatedRows1 = getActivity().getContentResolver().update(contentUri, name_value, "_id = '1' ", new String[]{});
                                    notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("User3").appendQueryParameter("operation", "update").appendQueryParameter("_id", "1").build();
                                    getActivity().getContentResolver().notifyChange(notifyUri, null);
                                    Toast.makeText(getActivity(), "Username updated Successfully ", Toast.LENGTH_SHORT).show();
                                    // Dismissing the dialog does not stop this handler, so the
                                    // second update below still runs.
                                    myDialog.dismiss();
                                    ContentValues value1 = new ContentValues();
                                    value1.put("username", String.valueOf(confirmname.getText().toString()));

                                    // The same username is written to row _id '3' of
                                    // User_privilege, with its own change notification.
                                    contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "User_privilege");
                                    int updateRow1 = getActivity().getContentResolver().update(contentUri, name_value, "_id = '3' ", new String[]{});
                                    notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("User_privilege").appendQueryParameter("operation", "update").appendQueryParameter("_id", "3").build();
                                    getActivity().getContentResolver().notifyChange(notifyUri, null);

                                    // The repeated calls hide the keyboard and set the window to
                                    // keep it hidden on refocus.
                                    hideKeyboard(getContext());
                                    donotshowKeyboard(getActivity());
                                    hideKeyboard(getContext());
                                    donotshowKeyboard(getActivity());
                                } else {
                                    // The dialog stays open; the mismatch error goes on the
                                    // confirm field.
                                    confirmname.setError("New username not matching");
                                }
                            } else {
                                // Nothing is written when the old username does not match.
                                oldName.setError("Incorrect username");
                            }
                        }
                    }
                });
                myDialog.show();
            }
        });

        // Opens a dialog that changes this account's password after the old one is confirmed. The
        // new password may not equal any other account's password.
        Button btn_change_password = rootView.findViewById(R.id.changepassword);
        btn_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog myDialog = new Dialog(getActivity(), R.style.notitle);
                myDialog.setContentView(R.layout.dialog_change_password);

                // The stored password is re-read when the dialog opens, so the old-password check
                // sees the current value.
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursor = db.rawQuery("SELECT * FROM User3 ", null);
                if (cursor.moveToFirst()) {
                    do {
                        username = cursor.getString(2);
                        password = cursor.getString(3);
                        name = cursor.getString(1);
                    } while (cursor.moveToNext());
                }
                // A touch outside cannot cancel the dialog, so it closes only through cancel, a
                // save, or Back.
                myDialog.setCanceledOnTouchOutside(false);
                final EditText oldpaswd = myDialog.findViewById(R.id.oldpaswd);
                final EditText newpaswd = myDialog.findViewById(R.id.newpaswd);
                final EditText confirmpaswd = myDialog.findViewById(R.id.confirmpaswd);

                ImageButton btncancel = myDialog.findViewById(R.id.btncancel);
                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        hideKeyboard(getContext());
                        donotshowKeyboard(getActivity());
                    }
                });
                final ImageButton btnsave = myDialog.findViewById(R.id.btnsave);

                // The Go action on the confirm field triggers save.
                confirmpaswd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handled = false;
                        switch (actionId) {
                            case EditorInfo.IME_ACTION_GO:
                                btnsave.performClick();
                                handled = true;
                                break;
                        }
                        return handled;
                    }
                });

                btnsave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check here is on length only. Example: "123" is rejected, while
                        // "12345" and "abcd" pass this step.
                        if (oldpaswd.getText().toString().equals("") ||
                                newpaswd.getText().toString().equals("")
                                || confirmpaswd.getText().toString().equals("")
                                || newpaswd.getText().length() < 4
                                || confirmpaswd.getText().length() < 4) {
                            // For an empty field, the length check below runs after this one, and
                            // its "Enter 4 digits" replaces "Field empty" on the new and confirm
                            // fields.
                            if (oldpaswd.getText().toString().equals("")) {
                                oldpaswd.setError("Field empty");
                            }
                            if (newpaswd.getText().toString().equals("")) {
                                newpaswd.setError("Field empty");
                            }
                            if (confirmpaswd.getText().toString().equals("")) {
                                confirmpaswd.setError("Field empty");
                            }
                            if (newpaswd.getText().length() < 4) {
                                newpaswd.setError("Enter 4 digits");
                            }
                            if (confirmpaswd.getText().length() < 4) {
                                confirmpaswd.setError("Enter 4 digits");
                            }

                        } else {
                            // The old password must equal the User3 value read when the dialog
                            // opened; otherwise nothing is written.
                            if (password.equals(oldpaswd.getText().toString())) {
                                // Once new and confirm match, either one can serve as the
                                // candidate in the checks below.
                                if (newpaswd.getText().toString().equals(confirmpaswd.getText().toString())) {

                                    // The new password is compared with each other account's
                                    // password, in the order User1, User2, User4, User5, User6,
                                    // LAdmin, LOGIN. These values were loaded in onCreateView and
                                    // are not re-read here. The error goes on the new-password
                                    // field.
                                    if (user1Password.equals(confirmpaswd.getText().toString())) {
                                        newpaswd.setError("Enter different password");
                                    } else if (user2Password.equals(confirmpaswd.getText().toString())) {
                                        newpaswd.setError("Enter different password");
                                    } else if (user4Password.equals(confirmpaswd.getText().toString())) {
                                        newpaswd.setError("Enter different password");
                                    } else if (user5Password.equals(confirmpaswd.getText().toString())) {
                                        newpaswd.setError("Enter different password");
                                    } else if (user6Password.equals(confirmpaswd.getText().toString())) {
                                        newpaswd.setError("Enter different password");
                                    } else if (ladminPassword.equals(confirmpaswd.getText().toString())) {
                                        newpaswd.setError("Enter different password");
                                    } else if (madminPassword.equals(confirmpaswd.getText().toString())) {
                                        newpaswd.setError("Enter different password");
                                    } else {
                                        // Writes only the password column of User3 row _id '1'
                                        // through the provider, then notifies observers with an
                                        // operation=update URI for that row.
                                        ContentValues value1 = new ContentValues();
                                        value1.put("password", String.valueOf(confirmpaswd.getText().toString()));
                                        contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "User3");
                                        int updatedRows1 = getActivity().getContentResolver().update(contentUri, value1, "_id = '1' ", new String[]{});
                                        notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("User3").appendQueryParameter("operation", "update").appendQueryParameter("_id", "1").build();
                                        getActivity().getContentResolver().notifyChange(notifyUri, null);
                                        Toast.makeText(getActivity(), "Password updated Successfully ", Toast.LENGTH_SHORT).show();
                                        // The dialog closes only on a successful write. Every
                                        // rejection above leaves it open with an error.
                                        myDialog.dismiss();
                                        hideKeyboard(getContext());
                                        donotshowKeyboard(getActivity());
                                    }
                                } else {
                                    // The dialog stays open; the mismatch error goes on the
                                    // confirm field.
                                    confirmpaswd.setError("New password not matching");
                                }
                            } else {
                                // Nothing is written when the old password does not match.
                                oldpaswd.setError("Incorrect password");
                            }
                        }
                    }
                });
                myDialog.show();
            }
        });
        // The returned view already has every listener attached and every field loaded above.
        return rootView;
    }
}
