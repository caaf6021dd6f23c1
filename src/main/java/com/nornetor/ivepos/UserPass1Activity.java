/*
 * Shows the settings screen for the first of six user slots and lets that user change the display
 * name, username and password stored in row `_id` 1 of the `User1` table. It also provides tiles
 * that switch the container to the screens for users 2 to 6. Each of those tiles is gated by the
 * logged-in role, a menu flag, or a password dialog. Reads go straight to the local SQLite
 * database `mydb_Appdata` through `openOrCreateDatabase`. Every write goes through the
 * ContentResolver at `StubProviderApp.CONTENT_URI` and is followed by `notifyChange` on a content
 * URI tagged with `operation=update` and `_id=1`. The `usrname`, `pword`, `dispName`, role and
 * other-user password fields are shared between `onCreateView` and the click handlers, so later
 * handlers depend on what earlier queries left in them.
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
 * A Fragment, despite its name, that is placed into `R.id.container` by the host activity and that
 * itself replaces that container when a user tile is tapped.
 */
public class  UserPass1Activity  extends Fragment{

    /**
     * Holds the fragment chosen by the most recent tile tap or successful password check; a new
     * instance is created on every navigation.
     */
    Fragment currentFragment;
    /**
     * The transaction built for the latest navigation; it is committed immediately after being
     * assigned, so the field never carries a pending transaction between taps.
     */
    FragmentTransaction ft;
    /**
     * Reassigned by every lookup and click handler through `openOrCreateDatabase`, so it always
     * refers to whatever handle was opened last.
     */
    public SQLiteDatabase db = null;
    /**
     * These three fields are filled from two different tables. `UserLogin_Checking` puts its
     * columns 1, 2 and 3 into `usrname`, `pword` and `role`. `User1` puts its columns 2, 3 and 1
     * into `usrname`, `pword` and `dispName`. Their meaning therefore depends on which query ran
     * most recently.
     */
    String usrname;
    String pword;
    String dispName;
    /**
     * Set only by the tile handlers, from column 3 of the last row of `UserLogin_Checking`;
     * compared against "madmin" and "ladmin".
     */
    String role;

    /**
     * Column 3 of the last row of `User2` to `User6`, loaded once in `onCreateView`. The
     * password-change dialog uses them to refuse a new password that another user already has.
     */
    String use2Pword;
    String use3Pword;
    String use4Pword;
    String use5Pword;
    String use6Pword;
    /**
     * Column 2 of the last row of `LAdmin` and of `LOGIN` respectively, loaded once in
     * `onCreateView` for the same duplicate-password check.
     */
    String labPword;
    String mabPword;

    /**
     * `mUri` is the table URI passed to `ContentResolver.update`; `mData` is the tagged URI passed
     * to `notifyChange` right after each update.
     */
    Uri mUri;
    Uri mData;
    /**
     * Column 1 of the first row of `Menulogin_checking`; the value "yes" lets every tile open
     * without a password.
     */
    String loginflag;



    /**
     * Forces the window's soft input mode to always-hidden, so the keyboard does not pop back up
     * when focus returns to the screen after a dialog closes. A null activity, which `getActivity`
     * returns once the fragment is detached, is simply ignored.
     */
    public static void donotshowKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }


    //hidekeyboard

    public static void hideKeyboard(Context ctx) {
        // Requires a context that is an Activity, because it casts to Activity to find the focused
        // view; an attached fragment's `getContext` returns its host activity, which satisfies
        // this.
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View v = ((Activity) ctx).getCurrentFocus();
        // Hiding needs the window token of a focused view, so when nothing has focus there is no
        // token and the method just returns.
        if (v == null)
            return;

        // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    //Create a method for returning a single user1pass from the given password
    public String  getSingleEntryUser1pass(String password)  {
         // Checks whether any `User1` row has this exact password. It queries with a bound `?`
         // argument, so the text is passed as a value and not spliced into the SQL. It returns the
         // argument itself on a match and null otherwise, so callers test `pass.equals(result)`.
         // For example, input "1234" with a stored "1234" returns "1234", while "9999" with no
         // such row returns null.
         db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor  =  db.query("User1", null, " password=?",
                new String[]{password}, null, null, null);
        // A count below one means no row matched; the early return yields null, which makes the
        // caller's `equals` test false.
        if (cursor.getCount()<1) // password not found
        {
            cursor.close();
            return null;
        }
        return password;
    }

    //Create a method for returning a single user2pass from the given password
    public String  getSingleEntryUser2pass(String password)  {
         // Same lookup as for `User1`, run against `User2`; the user-2 tile's password dialog
         // relies on it.
         db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor  =  db.query("User2", null, " password=?",
                new String[]{password}, null, null, null);
        if (cursor.getCount()<1) // password not found
        {
            cursor.close();
            return null;
        }
        return password;
    }


    //Create a method for returning a single user3pass from the given password
    public String  getSingleEntryUser3pass(String password)  {
         // Same lookup against `User3`; the user-3 tile's password dialog relies on it.
         db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor  =  db.query("User3", null, " password=?",
                new String[]{password}, null, null, null);
        if (cursor.getCount()<1) // password not found
        {
            cursor.close();
            return null;
        }
        return password;
    }


    //Create a method for returning a single user4pass from the given password
    public String  getSingleEntryUser4pass(String password)  {
         // Same lookup against `User4`; the user-4 tile's password dialog relies on it.
         db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor  =  db.query("User4", null, " password=?",
                new String[]{password}, null, null, null);
        if (cursor.getCount()<1) // password not found
        {
            cursor.close();
            return null;
        }
        return password;
    }


    //Create a method for returning a single user5pass from the given password
    public String  getSingleEntryUser5pass(String password)  {
         // Same lookup against `User5`; the user-5 tile's password dialog relies on it.
         db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor  =  db.query("User5", null, " password=?",
                new String[]{password}, null, null, null);
        if (cursor.getCount()<1) // password not found
        {
            cursor.close();
            return null;
        }
        return password;
    }


    //Create a method for returning a single user6pass from the given password
    public String  getSingleEntryUser6pass(String password)  {
         // Same lookup against `User6`; the user-6 tile's password dialog relies on it.
         db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor  =  db.query("User6", null, " password=?",
                new String[]{password}, null, null, null);
        if (cursor.getCount()<1) // password not found
        {
            cursor.close();
            return null;
        }
        return password;
    }


    //Create a method for returning a single ladminpass from the given password
    public String  getSingleEntryladminpass(String password)  {
         // Same lookup against `LAdmin`; every tile dialog checks it second, so an `LAdmin`
         // password opens any user screen.
         db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor  =  db.query("LAdmin", null, " password=?",
                new String[]{password}, null, null, null);
        if (cursor.getCount()<1) // password not found
        {
            cursor.close();
            return null;
        }
        return password;
    }


    //Create a method for returning a single madminpass from the given password
    public String  getSingleEntrymadminpass(String password)  {
         // Same lookup against `LOGIN`, using the column written as `PASSWORD`; SQLite column
         // names are case-insensitive. Every tile dialog checks this table first, so its password
         // opens any user screen.
         db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor  =  db.query("LOGIN", null, " PASSWORD=?",
                new String[]{password}, null, null, null);
        if (cursor.getCount()<1) // password not found
        {
            cursor.close();
            return null;
        }
        return password;
    }



    /**
     * Builds the view and wires every listener. It then loads the current `User1` row and the
     * other users' passwords into fields, which the change-username and change-password dialogs
     * later read. Loading happens after the tile listeners are attached, but all of them run only
     * on taps, which come after this method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.user_chg_pwd1, container, false);

        // Cast Activity Context to AppCompat Activity if available.
        if (getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = ((AppCompatActivity) getActivity());
            activity.getSupportActionBar().setSubtitle("user 1");

        }


        // The user-1 tile has no gate because it reopens this same screen with a fresh instance,
        // which also reloads all fields from the database.
        LinearLayout user1= (LinearLayout)v.findViewById(R.id.user1);
        user1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                currentFragment = new UserPass1Activity();
                // The keyboard is hidden before the replace, while the currently focused view and
                // its window token still exist.
                hideKeyboard(getContext());
                // The replace removes whatever fragment occupies `R.id.container` and puts the new
                // one in; no back-stack entry is added, so Back does not return here.
                ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                ft.commit();

            }
        });



        // The user-2 tile first reads the login state, then either navigates directly or asks for
        // a password that belongs to `LOGIN`, `LAdmin` or `User2`.
        LinearLayout user2= (LinearLayout)v.findViewById(R.id.user2);
        user2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //check login role
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // The loop keeps overwriting the fields, so after it ends they hold the last row
                // of `UserLogin_Checking`. If the table has no rows, the fields keep their
                // previous values.
                Cursor c1 = db.rawQuery("SELECT * FROM UserLogin_Checking ", null);
                if (c1.moveToFirst()) {
                    do {
                        usrname = c1.getString(1);
                        pword = c1.getString(2);
                        role= c1.getString(3);
                    } while (c1.moveToNext());
                }

                //Retrieve menuflag
                Cursor c5 = db.rawQuery("SELECT * FROM Menulogin_checking", null);
                // Only the first row of `Menulogin_checking` is read. If the table is empty,
                // `loginflag` keeps the value left by an earlier tap.
                if (c5.moveToFirst()) {
                    loginflag = c5.getString(1);
                }



                // Any one of the three conditions skips the dialog. For example, role "user" with
                // flag "yes" navigates at once, while role "user" with flag "no" shows the
                // password dialog. The `toString` calls on these Strings return the same string.
                if(role.toString().equals("madmin") || role.toString().equals("ladmin") || loginflag.toString().equals("yes")){

                    currentFragment = new UserPass2Activity();
                    hideKeyboard(getContext());
                    ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    ft.commit();

                }else {

                    // The dialog uses the `notitle` style and the shared authentication layout;
                    // all six tile dialogs use the same layout and IDs.
                    final Dialog dialog = new Dialog(getActivity(), R.style.notitle);
                    dialog.setContentView(R.layout.dialog_user_authentication);
                    // The close button only dismisses the dialog, so the screen stays on user 1.
                    Button dialogButton = (Button) dialog.findViewById(R.id.closedialog);
                    // if button is clicked, close the custom dialog
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });


                    final EditText passwordField = (EditText) dialog.findViewById(R.id.etPass);
                    final Button goButton = (Button) dialog.findViewById(R.id.go);

                    // Pressing the keyboard's Go action runs the same code as tapping the button.
                    // Returning true consumes the action, while returning false for other actions
                    // leaves them to default handling.
                    passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if(actionId == EditorInfo.IME_ACTION_GO){
                                goButton.performClick();
                                return true;
                            }

                            return false;
                        }
                    });

                    goButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The entered text is looked up in three tables and each result is
                            // compared with it. A helper returns the text itself on a match and
                            // null otherwise, and `pass.equals(null)` is false. For example,
                            // "5678" present only in `User2` gives null, null, "5678" and takes
                            // the third branch.
                            String pass = passwordField.getText().toString();
                            String mpass = getSingleEntrymadminpass(pass);
                            String lpass = getSingleEntryladminpass(pass);
                            // `u1pass` holds the result of the `User2` lookup, not `User1`.
                            String u1pass = getSingleEntryUser2pass(pass);
                            // All three success branches do the same thing. The order only decides
                            // which branch runs when a password exists in more than one table.
                            if (pass.equals(mpass)) {
                                currentFragment = new UserPass2Activity();
                                hideKeyboard(getContext());
                                ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                ft.commit();
                                // The dialog is dismissed only after the commit, so an error
                                // leaves it open for another try.
                                dialog.dismiss();
                            } else if (pass.equals(lpass)) {
                                currentFragment = new UserPass2Activity();
                                hideKeyboard(getContext());
                                ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                ft.commit();
                                dialog.dismiss();
                            } else if (pass.equals(u1pass)) {
                                currentFragment = new UserPass2Activity();
                                hideKeyboard(getContext());
                                ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                ft.commit();
                                dialog.dismiss();
                            } else {
                                // An inline error is shown on the field and the dialog stays open;
                                // the field keeps the wrong text until edited.
                                passwordField.setError("Incorrect password");
                            }

                        }
                    });


                    // The dialog appears only on this branch; the privileged branch above never
                    // builds it.
                    dialog.show();

                }


            }
        });


        // Same gate and dialog as the user-2 tile, but the target is `UserPass3Activity` and the
        // third check uses the `User3` table.
        LinearLayout user3= (LinearLayout)v.findViewById(R.id.user3);
        user3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //check login role
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // The last row of `UserLogin_Checking` wins, as in the user-2 tile.
                Cursor c1 = db.rawQuery("SELECT * FROM UserLogin_Checking ", null);
                if (c1.moveToFirst()) {
                    do {
                        usrname = c1.getString(1);
                        pword = c1.getString(2);
                        role= c1.getString(3);
                    } while (c1.moveToNext());
                }

                //Retrieve menuflag
                Cursor c5 = db.rawQuery("SELECT * FROM Menulogin_checking", null);
                // Only the first menu-flag row is used.
                if (c5.moveToFirst()) {
                    loginflag = c5.getString(1);
                }



                // Admin roles or flag "yes" bypass the password dialog.
                if(role.toString().equals("madmin") || role.toString().equals("ladmin") || loginflag.toString().equals("yes")){

                    currentFragment = new UserPass3Activity();
                    hideKeyboard(getContext());
                    ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    ft.commit();

                }else {

                    // A new dialog is built on every tap, so listeners from earlier taps are not
                    // reused.
                    final Dialog dialog = new Dialog(getActivity(), R.style.notitle);
                    dialog.setContentView(R.layout.dialog_user_authentication);
                    Button dialogButton = (Button) dialog.findViewById(R.id.closedialog);
                    // if button is clicked, close the custom dialog
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });


                    final EditText passwordField = (EditText) dialog.findViewById(R.id.etPass);
                    final Button goButton = (Button) dialog.findViewById(R.id.go);

                    // The Go key triggers the same click path as the Go button.
                    passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if(actionId == EditorInfo.IME_ACTION_GO){
                                goButton.performClick();
                                return true;
                            }

                            return false;
                        }
                    });

                    goButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checks `LOGIN`, then `LAdmin`, then `User3`; `u2pass` here holds the
                            // `User3` lookup result.
                            String pass = passwordField.getText().toString();
                            String mpass = getSingleEntrymadminpass(pass);
                            String lpass = getSingleEntryladminpass(pass);
                            String u2pass = getSingleEntryUser3pass(pass);
                            if (pass.equals(mpass)) {
                                currentFragment = new UserPass3Activity();
                                hideKeyboard(getContext());
                                ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                ft.commit();
                                dialog.dismiss();
                            } else if (pass.equals(lpass)) {
                                currentFragment = new UserPass3Activity();
                                hideKeyboard(getContext());
                                ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                ft.commit();
                                dialog.dismiss();
                            } else if (pass.equals(u2pass)) {
                                currentFragment = new UserPass3Activity();
                                hideKeyboard(getContext());
                                ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                ft.commit();
                                dialog.dismiss();
                            } else {
                                // Shows the error and keeps the dialog open.
                                passwordField.setError("Incorrect password");
                            }

                        }
                    });


                    dialog.show();

                }





            }
        });



        // Same gate and dialog, targeting `UserPass4Activity`; the third password check uses
        // `User4`.
        LinearLayout user4= (LinearLayout)v.findViewById(R.id.user4);
        user4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //check login role
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor c1 = db.rawQuery("SELECT * FROM UserLogin_Checking ", null);
                if (c1.moveToFirst()) {
                    do {
                        usrname = c1.getString(1);
                        pword = c1.getString(2);
                        role= c1.getString(3);
                    } while (c1.moveToNext());
                }

                //Retrieve menuflag
                Cursor c5 = db.rawQuery("SELECT * FROM Menulogin_checking", null);
                if (c5.moveToFirst()) {
                    loginflag = c5.getString(1);
                }



                // Admin roles or flag "yes" open user 4 directly.
                if(role.toString().equals("madmin") || role.toString().equals("ladmin") || loginflag.toString().equals("yes")){

                    currentFragment = new UserPass4Activity();
                    hideKeyboard(getContext());
                    ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    ft.commit();

                }else {

                    final Dialog dialog = new Dialog(getActivity(), R.style.notitle);
                    dialog.setContentView(R.layout.dialog_user_authentication);
                    Button dialogButton = (Button) dialog.findViewById(R.id.closedialog);
                    // if button is clicked, close the custom dialog
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });


                    final EditText passwordField = (EditText) dialog.findViewById(R.id.etPass);
                    final Button goButton = (Button) dialog.findViewById(R.id.go);

                    passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if(actionId == EditorInfo.IME_ACTION_GO){
                                goButton.performClick();
                                return true;
                            }

                            return false;
                        }
                    });

                    goButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // `u2pass` here holds the `User4` lookup result; a null from any
                            // lookup makes its branch fail.
                            String pass = passwordField.getText().toString();
                            String mpass = getSingleEntrymadminpass(pass);
                            String lpass = getSingleEntryladminpass(pass);
                            String u2pass = getSingleEntryUser4pass(pass);
                            if (pass.equals(mpass)) {
                                currentFragment = new UserPass4Activity();
                                hideKeyboard(getContext());
                                ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                ft.commit();
                                dialog.dismiss();
                            } else if (pass.equals(lpass)) {
                                currentFragment = new UserPass4Activity();
                                hideKeyboard(getContext());
                                ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                ft.commit();
                                dialog.dismiss();
                            } else if (pass.equals(u2pass)) {
                                currentFragment = new UserPass4Activity();
                                hideKeyboard(getContext());
                                ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                ft.commit();
                                dialog.dismiss();
                            } else {
                                passwordField.setError("Incorrect password");
                            }

                        }
                    });


                    dialog.show();

                }


            }
        });



        // Same gate and dialog, targeting `UserPass5Activity`; the third password check uses
        // `User5`.
        LinearLayout user5= (LinearLayout)v.findViewById(R.id.user5);
        user5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //check login role
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor c1 = db.rawQuery("SELECT * FROM UserLogin_Checking ", null);
                if (c1.moveToFirst()) {
                    do {
                        usrname = c1.getString(1);
                        pword = c1.getString(2);
                        role= c1.getString(3);
                    } while (c1.moveToNext());
                }

                //Retrieve menuflag
                Cursor c5 = db.rawQuery("SELECT * FROM Menulogin_checking", null);
                if (c5.moveToFirst()) {
                    loginflag = c5.getString(1);
                }



                // Admin roles or flag "yes" open user 5 directly.
                if(role.toString().equals("madmin") || role.toString().equals("ladmin") || loginflag.toString().equals("yes")){

                    currentFragment = new UserPass5Activity();
                    hideKeyboard(getContext());
                    ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    ft.commit();

                }else {

                    final Dialog dialog = new Dialog(getActivity(), R.style.notitle);
                    dialog.setContentView(R.layout.dialog_user_authentication);
                    Button dialogButton = (Button) dialog.findViewById(R.id.closedialog);
                    // if button is clicked, close the custom dialog
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });


                    final EditText passwordField = (EditText) dialog.findViewById(R.id.etPass);
                    final Button goButton = (Button) dialog.findViewById(R.id.go);

                    passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if(actionId == EditorInfo.IME_ACTION_GO){
                                goButton.performClick();
                                return true;
                            }

                            return false;
                        }
                    });

                    goButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // `u2pass` here holds the `User5` lookup result.
                            String pass = passwordField.getText().toString();
                            String mpass = getSingleEntrymadminpass(pass);
                            String lpass = getSingleEntryladminpass(pass);
                            String u2pass = getSingleEntryUser5pass(pass);
                            if (pass.equals(mpass)) {
                                currentFragment = new UserPass5Activity();
                                hideKeyboard(getContext());
                                ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                ft.commit();
                                dialog.dismiss();
                            } else if (pass.equals(lpass)) {
                                currentFragment = new UserPass5Activity();
                                hideKeyboard(getContext());
                                ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                ft.commit();
                                dialog.dismiss();
                            } else if (pass.equals(u2pass)) {
                                currentFragment = new UserPass5Activity();
                                hideKeyboard(getContext());
                                ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                ft.commit();
                                dialog.dismiss();
                            } else {
                                passwordField.setError("Incorrect password");
                            }

                        }
                    });


                    dialog.show();

                }


            }
        });



        // Same gate and dialog, targeting `UserPass6Activity`; the third password check uses
        // `User6`.
        LinearLayout user6= (LinearLayout)v.findViewById(R.id.user6);
        user6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //check login role
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor c1 = db.rawQuery("SELECT * FROM UserLogin_Checking ", null);
                if (c1.moveToFirst()) {
                    do {
                        usrname = c1.getString(1);
                        pword = c1.getString(2);
                        role= c1.getString(3);
                    } while (c1.moveToNext());
                }

                //Retrieve menuflag
                Cursor c5 = db.rawQuery("SELECT * FROM Menulogin_checking", null);
                if (c5.moveToFirst()) {
                    loginflag = c5.getString(1);
                }



                // Admin roles or flag "yes" open user 6 directly.
                if(role.toString().equals("madmin") || role.toString().equals("ladmin") || loginflag.toString().equals("yes")){

                    currentFragment = new UserPass6Activity();
                    hideKeyboard(getContext());
                    ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    ft.commit();

                }else {

                    final Dialog dialog = new Dialog(getActivity(), R.style.notitle);
                    dialog.setContentView(R.layout.dialog_user_authentication);
                    Button dialogButton = (Button) dialog.findViewById(R.id.closedialog);
                    // if button is clicked, close the custom dialog
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });


                    final EditText passwordField = (EditText) dialog.findViewById(R.id.etPass);
                    final Button goButton = (Button) dialog.findViewById(R.id.go);

                    passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if(actionId == EditorInfo.IME_ACTION_GO){
                                goButton.performClick();
                                return true;
                            }

                            return false;
                        }
                    });

                    goButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // `u2pass` here holds the `User6` lookup result.
                            String pass = passwordField.getText().toString();
                            String mpass = getSingleEntrymadminpass(pass);
                            String lpass = getSingleEntryladminpass(pass);
                            String u2pass = getSingleEntryUser6pass(pass);
                            if (pass.equals(mpass)) {
                                currentFragment = new UserPass6Activity();
                                hideKeyboard(getContext());
                                ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                ft.commit();
                                dialog.dismiss();
                            } else if (pass.equals(lpass)) {
                                currentFragment = new UserPass6Activity();
                                hideKeyboard(getContext());
                                ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                ft.commit();
                                dialog.dismiss();
                            } else if (pass.equals(u2pass)) {
                                currentFragment = new UserPass6Activity();
                                hideKeyboard(getContext());
                                ft = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                ft.commit();
                                dialog.dismiss();
                            } else {
                                passwordField.setError("Incorrect password");
                            }

                        }
                    });


                    dialog.show();

                }


            }
        });






        //Retrieve login  password from dbase
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // Loads the `User1` row: column 1 becomes the display name shown in the edit box, column 2
        // the username and column 3 the password. With several rows the last one wins.
        Cursor c1 = db.rawQuery("SELECT * FROM User1 ", null);
        if (c1.moveToFirst()) {
            do {
                usrname = c1.getString(2);
                pword = c1.getString(3);
                dispName = c1.getString(1);
            } while (c1.moveToNext());
        }

        //Retrieve User1pass from dbase
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor c5 = db.rawQuery("SELECT * FROM User1 ", null);
        if (c5.moveToFirst()) {
            do {
                String pass = c5.getString(3);

            } while (c5.moveToNext());
        }

        //Retrieve User2pass from dbase
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // These blocks load the other users' passwords once, when the view is created. A password
        // changed on another screen afterwards is not seen until this fragment is recreated.
        Cursor c6 = db.rawQuery("SELECT * FROM User2 ", null);
        if (c6.moveToFirst()) {
            do {
                use2Pword = c6.getString(3);

            } while (c6.moveToNext());
        }

        //Retrieve User3pass from dbase
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor c7 = db.rawQuery("SELECT * FROM User3 ", null);
        if (c7.moveToFirst()) {
            do {
                use3Pword = c7.getString(3);

            } while (c7.moveToNext());
        }

        //Retrieve User4pass from dbase
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor c8 = db.rawQuery("SELECT * FROM User4 ", null);
        if (c8.moveToFirst()) {
            do {
                use4Pword = c8.getString(3);

            } while (c8.moveToNext());
        }

        //Retrieve User5pass from dbase
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor c9 = db.rawQuery("SELECT * FROM User5 ", null);
        if (c9.moveToFirst()) {
            do {
                use5Pword = c9.getString(3);

            } while (c9.moveToNext());
        }

        //Retrieve User6pass from dbase
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor c10 = db.rawQuery("SELECT * FROM User6 ", null);
        if (c10.moveToFirst()) {
            do {
                use6Pword = c10.getString(3);

            } while (c10.moveToNext());
        }

        //Retrieve Pl admin  password from dbase
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // `LAdmin` and `LOGIN` keep their password in column 2, while the `User` tables keep it in
        // column 3.
        Cursor c2 = db.rawQuery("SELECT * FROM LAdmin ", null);
        if (c2.moveToFirst()) {
            do {
                labPword = c2.getString(2);
            } while (c2.moveToNext());
        }

        //Retrieve madmin  password from dbase
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor c3 = db.rawQuery("SELECT * FROM LOGIN ", null);
        if (c3.moveToFirst()) {
            do {
                mabPword = c3.getString(2);
            } while (c3.moveToNext());
        }


        // The name box is pre-filled from `dispName`; it stays empty if `User1` had no rows and
        // the field was never set.
        final EditText userName = (EditText) v.findViewById(R.id.editText1);
        userName.setText(dispName);




        // Clears any "Field empty" error as soon as the text changes, so a stale error does not
        // linger while the user types.
        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                userName.setError(null);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




        Button update = (Button) v.findViewById(R.id.proceed_button);
        update.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {



                // Only an empty string or a single space is rejected. Other whitespace, such as
                // two spaces, passes and is saved.
                if(userName.getText().toString().equals("") || userName.getText().toString().equals(" ")
                        ){
                    userName.setError("Field empty");
                }
                else{

                    // Only the `name` column is written, and the update always targets row `_id` 1
                    // of `User1`. The selection is literal, so the empty argument array supplies
                    // nothing.
                    ContentValues mUpdateValues = new ContentValues();

                    mUpdateValues.put("name", String.valueOf(userName.getText().toString()));

                    mUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "User1");

                    getActivity().getContentResolver().update(mUri, mUpdateValues, "_id = '1' ", new String[]{});

                    mData = new Uri.Builder().scheme("content")
                            .authority("com.nornetor.ivepos.syncapp.provider")
                            .path("User1")
                            .appendQueryParameter("operation", "update")
                            .appendQueryParameter("_id", "1")
                            .build();

                    getActivity().getContentResolver().notifyChange(mData, null);

                    //Hide or dismiss keyboard
                    hideKeyboard(getContext());
                    donotshowKeyboard(getActivity());

                    // The toast follows the update call directly; the row count returned by update
                    // is not read.
                    Toast.makeText(getActivity(), "Name updated Successfully ", Toast.LENGTH_SHORT).show();

                }


            }


        });


/*******************************************************
 change username button dialog
 ********************************************************/
        Button changeusername = (Button) v.findViewById(R.id.changeusername);
        // Opens a dialog to change the `username` column of `User1`. The old name must match the
        // stored one and the new name must be typed twice.
        changeusername.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            final Dialog dialog = new Dialog(getActivity(),R.style.notitle);
            dialog.setContentView(R.layout.dialog_change_username);

            //Retrieve username password  from dbase
            db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            Cursor c1 = db.rawQuery("SELECT * FROM User1 ", null);
            if (c1.moveToFirst()) {
                do {
                    usrname = c1.getString(2);
                    pword = c1.getString(3);
                    dispName = c1.getString(1);

                } while (c1.moveToNext());
            }

            // Touching outside does not close the dialog; only the cancel button and a successful
            // save do.
            dialog.setCanceledOnTouchOutside(false);



                final EditText oldusername = (EditText)dialog.findViewById(R.id.oldname);
                final EditText newusername = (EditText)dialog.findViewById(R.id.newname);
                final EditText confirmusername = (EditText)dialog.findViewById(R.id.confirmname);


                // Each of the three fields clears its own error on any edit, so errors disappear
                // field by field as they are corrected.
                oldusername.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        oldusername.setError(null);

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


                newusername.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        newusername.setError(null);

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                confirmusername.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        confirmusername.setError(null);

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


            // Cancel dismisses without writing, then hides the keyboard and keeps it hidden.
            ImageButton cancelbtn = (ImageButton) dialog.findViewById(R.id.btncancel);
            cancelbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    //Hide or dismiss keyboard
                    hideKeyboard(getContext());
                    donotshowKeyboard(getActivity());

                }
            });


            final ImageButton updatebtn = (ImageButton) dialog.findViewById(R.id.btnsave);

                // The Go action on the confirm field triggers the save button, so submitting from
                // the keyboard runs the full validation.
                confirmusername.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if(actionId == EditorInfo.IME_ACTION_GO){
                            updatebtn.performClick();
                            return true;
                        }

                        return false;
                    }
                });
            updatebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // When any field is empty, every empty one is flagged at once and nothing is
                    // written; only when all three have text do the checks below run.
                    if(oldusername.getText().toString().equals("") || newusername.getText().toString().equals("") || confirmusername.getText().toString().equals("")){
                        if(oldusername.getText().toString().equals("")){
                            oldusername.setError("Field empty");
                        }
                        if(newusername.getText().toString().equals("")){
                            newusername.setError("Field empty");
                        }
                        if(confirmusername.getText().toString().equals("")){
                            confirmusername.setError("Field empty");
                        }
                    }

                    else{
                            // The old name must match the stored username exactly, including case.
                            // For example, stored "Admin" and typed "admin" gives "Incorrect
                            // username".
                            if(usrname.equals(oldusername.getText().toString())){
                                // The new and confirm entries must be identical; the confirm text
                                // is the value written.
                                if(newusername.getText().toString().equals(confirmusername.getText().toString())){

                                    ContentValues mUpdateValues = new ContentValues();

                                    mUpdateValues.put("username", String.valueOf(confirmusername.getText().toString()));

                                    mUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "User1");

                                   // Row `_id` 1 of `User1` gets the new username through the
                                   // content provider.
                                   getActivity().getContentResolver().update(mUri, mUpdateValues, "_id = '1' ", new String[]{});

                                    mData = new Uri.Builder().scheme("content")
                                            .authority("com.nornetor.ivepos.syncapp.provider")
                                            .path("User1")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id", "1")
                                            .build();

                                    getActivity().getContentResolver().notifyChange(mData, null);

                                    // The success toast and dismiss happen before the second write
                                    // below.
                                    Toast.makeText(getActivity(), "Username updated Successfully ", Toast.LENGTH_SHORT).show();

                                    dialog.dismiss();




                                    //update user_previlege also

                                    ContentValues mUpdateValues1 = new ContentValues();
                                    mUpdateValues1.put("username", String.valueOf(confirmusername.getText().toString()));

                                    // The second write targets row `_id` 1 of the `User_privilege`
                                    // table, followed by its own tagged `notifyChange` for that
                                    // table.
                                    mUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "User_privilege");

                                    getActivity().getContentResolver().update(mUri, mUpdateValues, "_id = '1' ", new String[]{});

                                   mData = new Uri.Builder().scheme("content")
                                            .authority("com.nornetor.ivepos.syncapp.provider")
                                            .path("User_privilege")
                                            .appendQueryParameter("operation", "update")
                                            .appendQueryParameter("_id", "1")
                                            .build();

                                    getActivity().getContentResolver().notifyChange(mData, null);



                                    //Hide or dismiss keyboard
                                    hideKeyboard(getContext());
                                    donotshowKeyboard(getActivity());

                                }
                                else{
                                    // The error is placed on the confirm field, leaving the dialog
                                    // open with all entries intact.
                                    confirmusername.setError("New username not matching");
                                }
                            }
                            else{
                                oldusername.setError("Incorrect username");
                            }

                    }




                }
            });


            dialog.show();

            }
        });



        /******************************************************
         change password button dialog
         ******************************************************/
        Button changepassword = (Button) v.findViewById(R.id.changepassword);
        // Opens a dialog to change the `User1` password. The old password must match, the new one
        // must be typed twice, must be at least 4 characters long, and must differ from every
        // other user and admin password loaded earlier.
        changepassword.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                final Dialog dialog = new Dialog(getActivity(),R.style.notitle);
                dialog.setContentView(R.layout.dialog_change_password);

                //Retrieve username password  from dbase
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor c1 = db.rawQuery("SELECT * FROM User1 ", null);
                if (c1.moveToFirst()) {
                    do {
                        usrname = c1.getString(2);
                        pword = c1.getString(3);
                        dispName = c1.getString(1);

                    } while (c1.moveToNext());
                }

                // Touching outside does not close the dialog; only cancel and a successful save
                // do.
                dialog.setCanceledOnTouchOutside(false);



                final EditText oldpassword = (EditText)dialog.findViewById(R.id.oldpaswd);
                final EditText newpassword = (EditText)dialog.findViewById(R.id.newpaswd);
                final EditText confirmpassword = (EditText)dialog.findViewById(R.id.confirmpaswd);

                // Cancel closes without writing and keeps the keyboard hidden afterwards.
                ImageButton cancelbtn = (ImageButton) dialog.findViewById(R.id.btncancel);
                cancelbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                        //Hide or dismiss keyboard
                        hideKeyboard(getContext());
                        donotshowKeyboard(getActivity());

                    }
                });


                final ImageButton updatebtn = (ImageButton) dialog.findViewById(R.id.btnsave);

                // The Go action on the confirm field runs the save button's validation.
                confirmpassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if(actionId == EditorInfo.IME_ACTION_GO){
                            updatebtn.performClick();
                            return true;
                        }

                        return false;
                    }
                });
                updatebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The nested checks run in order: all fields filled, then length, then old
                        // password, then new equals confirm, then uniqueness. The first failing
                        // check decides which error is shown.
                        if(!oldpassword.getText().toString().equals("") && !newpassword.getText().toString().equals("") && !confirmpassword.getText().toString().equals("")) {
                            // `length` counts characters of any kind, so for example "ab12" passes
                            // the minimum of 4.
                            if (newpassword.getText().length()>=4 && confirmpassword.getText().length()>=4) {
                                // The old password must equal the `User1` password reloaded when
                                // this dialog opened.
                                if (pword.equals(oldpassword.getText().toString())) {
                                    if (newpassword.getText().toString().equals(confirmpassword.getText().toString())) {
                                        // The new password is compared in turn with `User2` to
                                        // `User6`, `LAdmin` and `LOGIN` as loaded in
                                        // `onCreateView`. The first match puts an error on the
                                        // new-password field and stops. For example, "1111" equal
                                        // to `use4Pword` fails at the fourth check.
                                        if(use2Pword.equals(confirmpassword.getText().toString())){
                                            newpassword.setError("Enter different password");
                                        }
                                        else if(use3Pword.equals(confirmpassword.getText().toString())){
                                            newpassword.setError("Enter different password");
                                        }
                                        else if(use4Pword.equals(confirmpassword.getText().toString())){
                                            newpassword.setError("Enter different password");
                                        }
                                        else if(use5Pword.equals(confirmpassword.getText().toString())){
                                            newpassword.setError("Enter different password");
                                        }
                                        else if(use6Pword.equals(confirmpassword.getText().toString())){
                                            newpassword.setError("Enter different password");
                                        }

                                        else if(labPword.equals(confirmpassword.getText().toString())){
                                            newpassword.setError("Enter different password");
                                        }
                                        else if(mabPword.equals(confirmpassword.getText().toString())){
                                            newpassword.setError("Enter different password");
                                        }
                                        else{
                                            // Reached only when no other stored password matches;
                                            // it writes the `password` column of row `_id` 1 of
                                            // `User1` and then notifies the tagged URI.
                                            ContentValues mUpdateValues = new ContentValues();

                                            mUpdateValues.put("password", String.valueOf(confirmpassword.getText().toString()));

                                            mUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "User1");

                                            getActivity().getContentResolver().update(mUri, mUpdateValues, "_id = '1' ", new String[]{});

                                            mData = new Uri.Builder().scheme("content")
                                                    .authority("com.nornetor.ivepos.syncapp.provider")
                                                    .path("User1")
                                                    .appendQueryParameter("operation", "update")
                                                    .appendQueryParameter("_id", "1")
                                                    .build();

                                            getActivity().getContentResolver().notifyChange(mData, null);

                                            Toast.makeText(getActivity(), "Password updated Successfully ", Toast.LENGTH_SHORT).show();

                                            // The dialog closes only after a successful write;
                                            // every failing path above leaves it open.
                                            dialog.dismiss();

                                            //Hide or dismiss keyboard
                                            hideKeyboard(getContext());
                                            donotshowKeyboard(getActivity());

                                        }

                                    } else {
                                        confirmpassword.setError("New password not matching");
                                    }
                                } else {
                                    oldpassword.setError("Incorrect password");
                                }
                            }else{
                                // All fields are filled but at least one is too short. Each short
                                // field is flagged separately, so both can show an error at the
                                // same time.
                                if(newpassword.getText().length()<4){
                                    newpassword.setError("Enter 4 digits");
                                }
                                if( confirmpassword.getText().length()<4){
                                    confirmpassword.setError("Enter 4 digits");
                                }
                            }
                        }
                        else{
                                // At least one field is empty. An empty new or confirm field also
                                // has length 0, so its "Field empty" error is replaced by "Enter 4
                                // digits" a few steps later, because each `setError` call
                                // overwrites the previous one.
                                if(oldpassword.getText().toString().equals("")){
                                    oldpassword.setError("Field empty");
                                }
                                if(newpassword.getText().toString().equals("")){
                                    newpassword.setError("Field empty");
                                }
                                if(confirmpassword.getText().toString().equals("")){
                                    confirmpassword.setError("Field empty");
                                }
                                if(newpassword.getText().length()<4){
                                    newpassword.setError("Enter 4 digits");
                                }
                                if( confirmpassword.getText().length()<4){
                                    confirmpassword.setError("Enter 4 digits");
                                }
                        }


                    }
                });

                dialog.show();

            }
        });





        // Returns the fully wired view; every listener above refers to views inside it or to
        // dialogs created on demand.
        return v;


    }


}
