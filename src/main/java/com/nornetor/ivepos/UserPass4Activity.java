/*
 * Fragment that lets the fourth user's account be edited (display name, username and password) and
 * offers six user tiles that open the per-user edit screens in the activity's `R.id.container`. In
 * `onCreateView` it reads the local SQLite database `mydb_Appdata` into instance fields: User4's
 * own row, and the stored password of each other user table plus `LAdmin` and `LOGIN`. Edits never
 * write through `db`. Each one goes through the activity's `ContentResolver` on a
 * `StubProviderApp.CONTENT_URI` path and is followed by a `notifyChange` carrying
 * `operation=update` and the row `_id`. Opening another user's screen is allowed without a prompt
 * when the logged-in role is madmin or ladmin, or when the menu-login flag is "yes". Otherwise a
 * password dialog checks the typed text against `LOGIN`, `LAdmin` and that user's table. The
 * fields `username`, `password` and `userRole` are shared and overwritten by several handlers, so
 * the change dialogs re-read User4 before they validate anything.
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
import android.view.View.OnClickListener;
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

public class UserPass4Activity extends Fragment {

    /**
     * The transaction and target fragment are reassigned by every navigation handler below. Each
     * handler builds a fresh `replace` on `R.id.container` and commits it at once, so no value
     * carries over between clicks.
     */
    FragmentTransaction fragmentTransaction;
    Fragment targetFragment;

    /**
     * `username`, `password` and `displayName` are written both from User4 and from
     * `UserLogin_Checking`, depending on which handler ran last. The `userNPassword`,
     * `ladminPassword` and `madminPassword` fields are snapshots taken once per `onCreateView` and
     * used only by the change-password uniqueness check.
     */
    String username, password, displayName, userRole,
            user1Password,
            user2Password,
            user3Password,
            user5Password,
            user6Password,
            ladminPassword,
            madminPassword;
    /**
     * Both URIs are rebuilt before each provider update, so a stale value from an earlier update
     * is never reused.
     */
    Uri notifyUri;
    Uri contentUri;
    /**
     * Read from the second column of `Menulogin_checking`. It keeps its previous value when that
     * table has no rows, and is null until the first successful read.
     */
    String menuLoginFlag;
    /**
     * Reassigned by every `openOrCreateDatabase` call in this class. Reads go through it, while
     * writes go through the content provider instead.
     */
    public SQLiteDatabase db = null;

    /**
     * Sets the window's soft-input mode to always hidden, so the keyboard does not pop back up
     * when focus returns to the screen after a dialog closes. A null activity, which happens when
     * the fragment is detached, is ignored.
     */
    public static void donotshowKeyboard(Activity activity) {
        if (activity != null)
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Hides the keyboard for whichever view currently holds focus. The cast requires `context` to
     * be an `Activity`, which holds for the fragment's `getContext()` here.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = ((Activity) context).getCurrentFocus();
        // With no focused view there is no window token to hide against, so the method returns
        // without touching the input manager.
        if (v == null)
            return;
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Lookup pattern shared by the eight `getSingleEntry` methods. The method returns the argument
     * itself when at least one row of User1 has exactly that password, and null otherwise. The
     * callers then compare with `loginPaswd.equals(result)`, which is true only on a match because
     * `equals(null)` is false.
     */
    public String getSingleEntryUser1pass(String password) {
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // Bound as a selection argument, so the typed text is matched literally. For example, "12'
        // OR '1" only matches a stored password with exactly that text.
        Cursor cursor = db.query("User1", null, " password=?", new String[]{password}, null, null, null);
        // An empty result means no row matched, so the caller's `equals` test sees null and fails.
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }

        // On a hit the caller's own string is handed back, not the stored column value. The
        // comparison is therefore exact and case-sensitive as SQLite's default `=` on text.
        return password;

    }

    /**
     * Same literal-match lookup as the User1 version, against table User2.
     */
    public String getSingleEntryUser2pass(String password) {
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.query("User2", null, " password=?", new String[]{password}, null, null, null);
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }
        return password;
    }

    /**
     * Same literal-match lookup, against table User3.
     */
    public String getSingleEntryUser3pass(String password) {
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.query("User3", null, " password=?", new String[]{password}, null, null, null);
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }
        return password;
    }

    /**
     * Same literal-match lookup, against table User4. Its result is not consulted by any handler
     * in this fragment.
     */
    public String getSingleEntryUser4pass(String password) {
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.query("User4", null, " password=?", new String[]{password}, null, null, null);
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }
        return password;
    }

    /**
     * Same literal-match lookup, against table User5.
     */
    public String getSingleEntryUser5pass(String password) {
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.query("User5", null, " password=?", new String[]{password}, null, null, null);
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }
        return password;
    }

    /**
     * Same literal-match lookup, against table User6.
     */
    public String getSingleEntryUser6pass(String password) {
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.query("User6", null, " password=?", new String[]{password}, null, null, null);
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }
        return password;
    }

    /**
     * Same lookup against `LAdmin`. A hit lets the password dialog open any user's screen.
     */
    public String getSingleEntryladminpass(String password) {
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.query("LAdmin", null, " password=?", new String[]{password}, null, null, null);
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }
        return password;
    }

    /**
     * Same lookup against the `LOGIN` table, whose password column is written `PASSWORD`. A hit
     * here is the first branch checked in every password dialog.
     */
    public String getSingleEntrymadminpass(String password) {
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.query("LOGIN", null, " PASSWORD=?", new String[]{password}, null, null, null);
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }
        return password;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the User 4 edit layout without attaching it; the fragment manager attaches the
        // returned root view.
        View rootView = inflater.inflate(R.layout.user_chg_pwd4, container, false);

        // The subtitle is set only when the host is an `AppCompatActivity`, because only that type
        // exposes `getSupportActionBar`.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("User 4");
        }

        // The six tiles share one shape: tiles 1, 2, 3, 5 and 6 gate navigation behind the
        // role/flag check or a password dialog, while tile 4 reopens this screen directly.
        LinearLayout linuser1 = (LinearLayout) rootView.findViewById(R.id.user1);
        linuser1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The logged-in user is re-read on every tap rather than cached, so a login change
                // made elsewhere is seen on the next tap. These reads overwrite the shared
                // `username` and `password` fields with the login row's values.
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursorvalidate = db.rawQuery("SELECT * FROM UserLogin_Checking ", null);
                if (cursorvalidate.moveToFirst()) {
                    // Loops over all rows but keeps only the last one. With two login rows, the
                    // second row's role decides.
                    do {
                        username = cursorvalidate.getString(1);
                        password = cursorvalidate.getString(2);
                        userRole = cursorvalidate.getString(3);
                    } while (cursorvalidate.moveToNext());
                }

                // Only the first row's second column is used as the menu-login flag.
                Cursor cursorloginvalidate = db.rawQuery("SELECT * FROM Menulogin_checking", null);
                if (cursorloginvalidate.moveToFirst()) {
                    menuLoginFlag = cursorloginvalidate.getString(1);
                }

                // Any one of three conditions skips the dialog. For example, role "user" with flag
                // "yes" passes, while role "user" with flag "no" falls to the dialog. It relies on
                // the queries above having set both fields: with no rows ever read they are null
                // and `toString` throws.
                if (userRole.toString().equals("madmin") || userRole.toString().equals("ladmin") || menuLoginFlag.toString().equals("yes")) {
                    // The keyboard is hidden before the replace commits, while the currently
                    // focused view still belongs to this screen.
                    targetFragment = new UserPass1Activity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                    fragmentTransaction.commit();
                } else {
                    // The dialog is built afresh on each tap and is owned by the handler. Its
                    // close button only dismisses it, so nothing is written when the user backs
                    // out.
                    final Dialog dialog = new Dialog(getActivity(), R.style.notitle);
                    dialog.setContentView(R.layout.dialog_user_authentication);
                    Button closedialog = (Button) dialog.findViewById(R.id.closedialog);
                    closedialog.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    final EditText etPass = (EditText) dialog.findViewById(R.id.etPass);
                    final Button go = (Button) dialog.findViewById(R.id.go);

                    // Pressing the keyboard's Go action runs the same check as tapping `go`.
                    // Returning true consumes the action so the keyboard does not also apply its
                    // default handling.
                    etPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_GO) {
                                go.performClick();
                                return true;
                            }
                            return false;
                        }
                    });

                    go.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // All three lookups run before any branch is tested, so each attempt
                            // queries `LOGIN`, `LAdmin` and User1 even when the first already
                            // matches.
                            String loginPaswd = etPass.getText().toString();
                            String adminPaswd = getSingleEntrymadminpass(loginPaswd);
                            String ladminPaswd = getSingleEntryladminpass(loginPaswd);
                            String user1Pass = getSingleEntryUser1pass(loginPaswd);

                            // The branches are tried in order: master admin, then `LAdmin`, then
                            // User1's own password. For example, typing "abc" where only an
                            // `LAdmin` row holds "abc" gives `adminPaswd` null and `ladminPaswd`
                            // "abc", so the second branch opens User 1's screen.
                            if (loginPaswd.equals(adminPaswd)) {
                                targetFragment = new UserPass1Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                                fragmentTransaction.commit();
                                dialog.dismiss();
                            } else if (loginPaswd.equals(ladminPaswd)) {
                                targetFragment = new UserPass1Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                                fragmentTransaction.commit();
                                dialog.dismiss();
                            } else if (loginPaswd.equals(user1Pass)) {
                                targetFragment = new UserPass1Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                                fragmentTransaction.commit();
                                dialog.dismiss();
                            } else {
                                // On a wrong password the dialog stays open with an inline error,
                                // so the user can retry without reopening it.
                                etPass.setError("Incorrect password");
                            }
                        }
                    });
                    // The dialog is shown only after every listener is attached, so no tap reaches
                    // an unwired button.
                    dialog.show();
                }
            }
        });

        // Identical flow to the User 1 tile, but the password check uses User2's table and success
        // opens `UserPass2Activity`.
        LinearLayout linuser2 = (LinearLayout) rootView.findViewById(R.id.user2);
        linuser2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursorvalidate = db.rawQuery("SELECT * FROM UserLogin_Checking ", null);
                if (cursorvalidate.moveToFirst()) {
                    do {
                        username = cursorvalidate.getString(1);
                        password = cursorvalidate.getString(2);
                        userRole = cursorvalidate.getString(3);
                    } while (cursorvalidate.moveToNext());
                }

                Cursor cursorloginvalidate = db.rawQuery("SELECT * FROM Menulogin_checking", null);
                if (cursorloginvalidate.moveToFirst()) {
                    menuLoginFlag = cursorloginvalidate.getString(1);
                }

                // The same three-way bypass as the User 1 tile, with the same dependency on the
                // login and menu tables having rows.
                if (userRole.toString().equals("madmin") || userRole.toString().equals("ladmin") || menuLoginFlag.toString().equals("yes")) {
                    targetFragment = new UserPass2Activity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                    fragmentTransaction.commit();
                } else {
                    final Dialog dialog = new Dialog(getActivity(), R.style.notitle);
                    dialog.setContentView(R.layout.dialog_user_authentication);
                    Button closedialog = (Button) dialog.findViewById(R.id.closedialog);
                    closedialog.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    final EditText etPass = (EditText) dialog.findViewById(R.id.etPass);
                    final Button go = (Button) dialog.findViewById(R.id.go);

                    etPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_GO) {
                                go.performClick();
                                return true;
                            }
                            return false;
                        }
                    });

                    go.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String loginPaswd = etPass.getText().toString();
                            // Master admin and `LAdmin` passwords open every user's screen; only
                            // the third lookup is specific to User 2.
                            String adminPaswd = getSingleEntrymadminpass(loginPaswd);
                            String ladminPaswd = getSingleEntryladminpass(loginPaswd);
                            String user2Pass = getSingleEntryUser2pass(loginPaswd);

                            if (loginPaswd.equals(adminPaswd)) {
                                targetFragment = new UserPass2Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                                fragmentTransaction.commit();
                                dialog.dismiss();
                            } else if (loginPaswd.equals(ladminPaswd)) {
                                targetFragment = new UserPass2Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                                fragmentTransaction.commit();
                                dialog.dismiss();
                            } else if (loginPaswd.equals(user2Pass)) {
                                targetFragment = new UserPass2Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                                fragmentTransaction.commit();
                                dialog.dismiss();
                            } else {
                                etPass.setError("Incorrect password");
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Same gated navigation, checked against User3's table and opening `UserPass3Activity`.
        LinearLayout linuser3 = (LinearLayout) rootView.findViewById(R.id.user3);
        linuser3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursorvalidate = db.rawQuery("SELECT * FROM UserLogin_Checking ", null);
                if (cursorvalidate.moveToFirst()) {
                    do {
                        username = cursorvalidate.getString(1);
                        password = cursorvalidate.getString(2);
                        userRole = cursorvalidate.getString(3);
                    } while (cursorvalidate.moveToNext());
                }

                Cursor cursorloginvalidate = db.rawQuery("SELECT * FROM Menulogin_checking", null);
                if (cursorloginvalidate.moveToFirst()) {
                    menuLoginFlag = cursorloginvalidate.getString(1);
                }

                if (userRole.toString().equals("madmin") || userRole.toString().equals("ladmin") || menuLoginFlag.toString().equals("yes")) {
                    targetFragment = new UserPass3Activity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                    fragmentTransaction.commit();
                } else {
                    final Dialog dialog = new Dialog(getActivity(), R.style.notitle);
                    dialog.setContentView(R.layout.dialog_user_authentication);
                    Button closedialog = (Button) dialog.findViewById(R.id.closedialog);
                    closedialog.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    final EditText etPass = (EditText) dialog.findViewById(R.id.etPass);
                    final Button go = (Button) dialog.findViewById(R.id.go);

                    etPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_GO) {
                                go.performClick();
                                return true;
                            }
                            return false;
                        }
                    });

                    go.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String loginPaswd = etPass.getText().toString();
                            String adminPaswd = getSingleEntrymadminpass(loginPaswd);
                            String ladminPaswd = getSingleEntryladminpass(loginPaswd);
                            String user3Pass = getSingleEntryUser3pass(loginPaswd);

                            if (loginPaswd.equals(adminPaswd)) {
                                targetFragment = new UserPass3Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                                fragmentTransaction.commit();
                                dialog.dismiss();
                            } else if (loginPaswd.equals(ladminPaswd)) {
                                targetFragment = new UserPass3Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                                fragmentTransaction.commit();
                                dialog.dismiss();
                            } else if (loginPaswd.equals(user3Pass)) {
                                targetFragment = new UserPass3Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                                fragmentTransaction.commit();
                                dialog.dismiss();
                            } else {
                                etPass.setError("Incorrect password");
                            }
                        }
                    });
                    dialog.show();
                }

            }
        });

        // The current user's own tile needs no authentication.
        LinearLayout linuser4 = (LinearLayout) rootView.findViewById(R.id.user4);
        linuser4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new instance replaces this one, so `onCreateView` runs again and every
                // snapshot field is reloaded from the database.
                targetFragment = new UserPass4Activity();
                hideKeyboard(getContext());
                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                fragmentTransaction.commit();

            }
        });

        // Same gated navigation, checked against User5's table and opening `UserPass5Activity`.
        LinearLayout linuser5 = (LinearLayout) rootView.findViewById(R.id.user5);
        linuser5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursorvalidate = db.rawQuery("SELECT * FROM UserLogin_Checking ", null);
                if (cursorvalidate.moveToFirst()) {
                    do {
                        username = cursorvalidate.getString(1);
                        password = cursorvalidate.getString(2);
                        userRole = cursorvalidate.getString(3);
                    } while (cursorvalidate.moveToNext());
                }

                Cursor cursorloginvalidate = db.rawQuery("SELECT * FROM Menulogin_checking", null);
                if (cursorloginvalidate.moveToFirst()) {
                    menuLoginFlag = cursorloginvalidate.getString(1);
                }

                if (userRole.toString().equals("madmin") || userRole.toString().equals("ladmin") || menuLoginFlag.toString().equals("yes")) {
                    targetFragment = new UserPass5Activity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                    fragmentTransaction.commit();
                } else {
                    final Dialog dialog = new Dialog(getActivity(), R.style.notitle);
                    dialog.setContentView(R.layout.dialog_user_authentication);
                    Button closedialog = (Button) dialog.findViewById(R.id.closedialog);
                    closedialog.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    final EditText etPass = (EditText) dialog.findViewById(R.id.etPass);
                    final Button go = (Button) dialog.findViewById(R.id.go);

                    etPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_GO) {
                                go.performClick();
                                return true;
                            }
                            return false;
                        }
                    });

                    go.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String loginPaswd = etPass.getText().toString();
                            String adminPaswd = getSingleEntrymadminpass(loginPaswd);
                            String ladminPaswd = getSingleEntryladminpass(loginPaswd);
                            String user5Pass = getSingleEntryUser5pass(loginPaswd);

                            if (loginPaswd.equals(adminPaswd)) {
                                targetFragment = new UserPass5Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                                fragmentTransaction.commit();
                                dialog.dismiss();
                            } else if (loginPaswd.equals(ladminPaswd)) {
                                targetFragment = new UserPass5Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                                fragmentTransaction.commit();
                                dialog.dismiss();
                            } else if (loginPaswd.equals(user5Pass)) {
                                targetFragment = new UserPass5Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                                fragmentTransaction.commit();
                                dialog.dismiss();
                            } else {
                                etPass.setError("Incorrect password");
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Same gated navigation, checked against User6's table and opening `UserPass6Activity`.
        LinearLayout linuser6 = (LinearLayout) rootView.findViewById(R.id.user6);
        linuser6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursorvalidate = db.rawQuery("SELECT * FROM UserLogin_Checking ", null);
                if (cursorvalidate.moveToFirst()) {
                    do {
                        username = cursorvalidate.getString(1);
                        password = cursorvalidate.getString(2);
                        userRole = cursorvalidate.getString(3);
                    } while (cursorvalidate.moveToNext());
                }

                Cursor cursorloginvalidate = db.rawQuery("SELECT * FROM Menulogin_checking", null);
                if (cursorloginvalidate.moveToFirst()) {
                    menuLoginFlag = cursorloginvalidate.getString(1);
                }

                if (userRole.toString().equals("madmin") || userRole.toString().equals("ladmin") || menuLoginFlag.toString().equals("yes")) {
                    targetFragment = new UserPass6Activity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                    fragmentTransaction.commit();
                } else {
                    final Dialog dialog = new Dialog(getActivity(), R.style.notitle);
                    dialog.setContentView(R.layout.dialog_user_authentication);
                    Button closedialog = (Button) dialog.findViewById(R.id.closedialog);
                    closedialog.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    final EditText etPass = (EditText) dialog.findViewById(R.id.etPass);
                    final Button go = (Button) dialog.findViewById(R.id.go);

                    etPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_GO) {
                                go.performClick();
                                return true;
                            }
                            return false;
                        }
                    });

                    go.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String loginPaswd = etPass.getText().toString();
                            String adminPaswd = getSingleEntrymadminpass(loginPaswd);
                            String ladminPaswd = getSingleEntryladminpass(loginPaswd);
                            String user6Pass = getSingleEntryUser6pass(loginPaswd);

                            if (loginPaswd.equals(adminPaswd)) {
                                targetFragment = new UserPass6Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                                fragmentTransaction.commit();
                                dialog.dismiss();
                            } else if (loginPaswd.equals(ladminPaswd)) {
                                targetFragment = new UserPass6Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                                fragmentTransaction.commit();
                                dialog.dismiss();
                            } else if (loginPaswd.equals(user6Pass)) {
                                targetFragment = new UserPass6Activity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, targetFragment);
                                fragmentTransaction.commit();
                                dialog.dismiss();
                            } else {
                                etPass.setError("Incorrect password");
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });


        // Loads User4's own row. The column layout is index 1 for display name, 2 for username and
        // 3 for password. If the table has several rows, the last row's values win.
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("SELECT * FROM User4 ", null);
        if (cursor.moveToFirst()) {
            do {

                // These seed the shared fields, but the tile handlers and the change dialogs can
                // overwrite them later.
                username = cursor.getString(2);
                password = cursor.getString(3);
                displayName = cursor.getString(1);

            } while (cursor.moveToNext());
        }


        // The following reads snapshot every other account's password, so a new User4 password can
        // be rejected when it duplicates one. The user tables keep the password at index 3.
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor1 = db.rawQuery("SELECT * FROM User1 ", null);
        if (cursor1.moveToFirst()) {
            do {
                // Only the last row's password is retained per table.
                user1Password = cursor1.getString(3);

            } while (cursor1.moveToNext());
        }


        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor2 = db.rawQuery("SELECT * FROM User2 ", null);
        if (cursor2.moveToFirst()) {
            do {
                user2Password = cursor2.getString(3);

            } while (cursor2.moveToNext());
        }


        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor3 = db.rawQuery("SELECT * FROM User3 ", null);
        if (cursor3.moveToFirst()) {
            do {
                user3Password = cursor3.getString(3);

            } while (cursor3.moveToNext());
        }


        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor4 = db.rawQuery("SELECT * FROM User4 ", null);
        if (cursor4.moveToFirst()) {
            do {
                cursor4.getString(3);
            } while (cursor4.moveToNext());
        }


        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor5 = db.rawQuery("SELECT * FROM User5 ", null);
        if (cursor5.moveToFirst()) {
            do {
                user5Password = cursor5.getString(3);

            } while (cursor5.moveToNext());
        }


        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor6 = db.rawQuery("SELECT * FROM User6 ", null);
        if (cursor6.moveToFirst()) {
            do {
                user6Password = cursor6.getString(3);

            } while (cursor6.moveToNext());
        }


        // `LAdmin` keeps its password at column index 2, unlike the user tables.
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursorladmin = db.rawQuery("SELECT * FROM LAdmin ", null);
        if (cursorladmin.moveToFirst()) {
            do {
                ladminPassword = cursorladmin.getString(2);

            } while (cursorladmin.moveToNext());
        }


        // `LOGIN` also keeps its password at column index 2.
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursormadmin = db.rawQuery("SELECT * FROM LOGIN ", null);
        if (cursormadmin.moveToFirst()) {
            do {

                madminPassword = cursormadmin.getString(2);

            } while (cursormadmin.moveToNext());
        }

        // The field is pre-filled with the display name read above. It is null when User4 has no
        // rows, which leaves the field blank.
        final EditText nameEdit = (EditText) rootView.findViewById(R.id.editText1);
        nameEdit.setText(displayName);

        // Clears any "Field empty" error as soon as the text changes, so a stale error does not
        // linger while the user types.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nameEdit.setError(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Saves the display name only; the username and password have their own dialogs below.
        Button btnupdate = (Button) rootView.findViewById(R.id.proceed_button);
        btnupdate.setOnClickListener(new OnClickListener() {

                                         @Override
                                         public void onClick(View v) {

                                             // Only an empty string or exactly one space is
                                             // rejected. For example, "  " (two spaces) is
                                             // accepted and saved as is.
                                             if (nameEdit.getText().toString().equals("") || nameEdit.getText().toString().equals(" ")) {
                                                 nameEdit.setError("Field empty");
                                             } else {
                                                 // The provider row is keyed by the column name
                                                 // "name", which matches the display-name column read
                                                 // at index 1 above.
                                                 ContentValues values = new ContentValues();
                                                 values.put("name", String.valueOf(nameEdit.getText().toString()));
                                                 // The provider path selects the User4 table. The
                                                 // where clause targets the row whose `_id` is '1',
                                                 // and the empty argument array means no placeholders
                                                 // are bound.
                                                 contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "User4");
                                                 getActivity().getContentResolver().update(contentUri,
                                                         values, "_id = '1' ", new String[]{});
                                                 // The notification URI repeats the table path and
                                                 // adds `operation=update` and `_id=1` as query
                                                 // parameters, so observers can tell which row
                                                 // changed and how.
                                                 notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").
                                                         path("User4").
                                                         appendQueryParameter("operation", "update").
                                                         appendQueryParameter("_id", String.valueOf(1)).build();
                                                 // The notification is sent only after the update
                                                 // call has returned, so observers reading the row
                                                 // see the new name.
                                                 getActivity().getContentResolver().notifyChange(notifyUri, null);
                                                 // Hides the keyboard now and sets the window mode so
                                                 // it stays hidden when focus moves back into the
                                                 // form.
                                                 hideKeyboard(getContext());
                                                 donotshowKeyboard(getActivity());
                                                 Toast.makeText(getActivity(), "Name updated Successfully ", Toast.LENGTH_SHORT).show();
                                             }
                                         }

                                     }
        );

        // Opens a three-field dialog (current username, new username and confirmation) and writes
        // the new username to both User4 and `User_privilege`.
        Button btnusername = (Button) rootView.findViewById(R.id.changeusername);
        btnusername.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                final Dialog dialog = new Dialog(getActivity(),
                        R.style.notitle);
                dialog.setContentView(R.layout.dialog_change_username);

                // Re-reads User4 when the dialog opens. A tile handler may have replaced
                // `username` with the logged-in user's name, and the old-name check below must
                // compare against User4's own.
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursor66 = db.rawQuery("SELECT * FROM User4 ", null);
                if (cursor66.moveToFirst()) {
                    do {
                        username = cursor66.getString(2);
                        password = cursor66.getString(3);
                        displayName = cursor66.getString(1);


                    } while (cursor66.moveToNext());
                }

                // Taps outside are ignored so a half-typed change is not lost; only the cancel
                // button closes the dialog without saving.
                dialog.setCanceledOnTouchOutside(false);

                final EditText oldname = (EditText) dialog.findViewById(R.id.oldname);
                final EditText newname = (EditText) dialog.findViewById(R.id.newname);
                final EditText confirmname = (EditText) dialog.findViewById(R.id.confirmname);

                // Each field's watcher clears only its own error, so errors on the other fields
                // stay visible.
                oldname.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        oldname.setError(null);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                newname.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        newname.setError(null);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                confirmname.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        confirmname.setError(null);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });


                ImageButton btncancel = (ImageButton) dialog.findViewById(R.id.btncancel);
                btncancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        hideKeyboard(getContext());
                        donotshowKeyboard(getActivity());
                    }
                });


                final ImageButton btnsave = (ImageButton) dialog.findViewById(R.id.btnsave);

                // The Go action on the confirmation field triggers the same save path as the save
                // button.
                confirmname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_GO) {
                            btnsave.performClick();
                            return true;
                        }
                        return false;
                    }
                });

                btnsave.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Every empty field is flagged at once rather than one per tap. For
                        // example, leaving old and confirm blank marks both, and nothing is saved.
                        if (oldname.getText().toString().equals("") || newname.getText().toString().equals("") || confirmname.getText().toString().equals("")) {
                            if (oldname.getText().toString().equals("")) {
                                oldname.setError("Field empty");
                            }

                            if (newname.getText().toString().equals("")) {
                                newname.setError("Field empty");
                            }

                            if (confirmname.getText().toString().equals("")) {
                                confirmname.setError("Field empty");
                            }

                        } else {
                            // The check is exact and case-sensitive against User4's username from
                            // when the dialog opened. For example, a stored "Cashier" rejects
                            // "cashier" with "Incorrect username".
                            if (username.equals(oldname.getText().toString())) {
                                // Only after the old name matches are new and confirm compared. A
                                // mismatch leaves the dialog open with the error on the
                                // confirmation field.
                                if (newname.getText().toString().equals(confirmname.getText().toString())) {

                                    ContentValues values = new ContentValues();
                                    // The confirmed text is written, which equals the new-name
                                    // text at this point.
                                    values.put("username", String.valueOf(confirmname.getText().toString()));
                                    contentUri = Uri.withAppendedPath(
                                            StubProviderApp.CONTENT_URI,
                                            "User4");
                                    // Updates the row whose `_id` is '1' in User4, matching the
                                    // row the edit screen reads.
                                    getActivity().getContentResolver().update(
                                            contentUri, values,
                                            "_id = '1' ", new String[]{});

                                    notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").
                                            path("User4").
                                            appendQueryParameter("operation", "update").
                                            appendQueryParameter("_id", String.valueOf(1)).
                                            build();
                                    getActivity().getContentResolver().notifyChange(notifyUri, null);

                                    // Success feedback and dismissal come before the
                                    // `User_privilege` write, which still runs because the handler
                                    // continues after `dismiss`.
                                    Toast.makeText(getActivity(), "Username updated Successfully ", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();

                                    // The privilege table is keyed differently: User 4's entry is
                                    // the row whose `_id` is '4'.
                                    ContentValues values1 = new ContentValues();
                                    values1.put("username", String.valueOf(confirmname.getText().toString()));
                                    contentUri = Uri.withAppendedPath(
                                            StubProviderApp.CONTENT_URI,
                                            "User_privilege");
                                    // The update receives `values`, which holds the same single
                                    // username entry as `values1`, so the privilege row gets the
                                    // new username.
                                    getActivity().getContentResolver().update(
                                            contentUri, values,
                                            "_id = '4' ", new String[]{});

                                    // The notification mirrors the update target: path
                                    // `User_privilege` with `_id=4`.
                                    notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").
                                            path("User_privilege").
                                            appendQueryParameter("operation", "update").
                                            appendQueryParameter("_id", String.valueOf(4)).
                                            build();
                                    getActivity().getContentResolver().notifyChange(notifyUri, null);

                                    // Hides the keyboard and locks the window's soft-input mode to
                                    // hidden after the dialog closes.
                                    hideKeyboard(getContext());
                                    donotshowKeyboard(getActivity());
                                    hideKeyboard(getContext());
                                    donotshowKeyboard(getActivity());
                                } else {
                                    confirmname.setError("New username not matching");
                                }
                            } else {
                                oldname.setError("Incorrect username");
                            }
                        }
                    }
                });
                dialog.show();


            }
        });


        // Opens a three-field dialog that changes User4's password. The new password must match
        // its confirmation and differ from every other account's stored password.
        Button btnpassword = (Button) rootView.findViewById(R.id.changepassword);
        btnpassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                final Dialog dialog = new Dialog(getActivity(),
                        R.style.notitle);
                dialog.setContentView(R.layout.dialog_change_password);

                // Reloads User4's row so the old-password check uses User4's stored password. A
                // tile handler may have replaced `password` with the logged-in user's.
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursor666 = db.rawQuery("SELECT * FROM User4 ", null);
                if (cursor666.moveToFirst()) {
                    do {
                        username = cursor666.getString(2);
                        password = cursor666.getString(3);
                        displayName = cursor666.getString(1);


                    } while (cursor666.moveToNext());
                }

                // Outside taps are ignored; the cancel button is the only way to close the dialog
                // without saving.
                dialog.setCanceledOnTouchOutside(false);


                final EditText oldpaswd = (EditText) dialog.findViewById(R.id.oldpaswd);
                final EditText newpaswd = (EditText) dialog.findViewById(R.id.newpaswd);
                final EditText confirmpaswd = (EditText) dialog.findViewById(R.id.confirmpaswd);


                ImageButton btncancel = (ImageButton) dialog.findViewById(R.id.btncancel);
                btncancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        hideKeyboard(getContext());
                        donotshowKeyboard(getActivity());
                    }
                });


                final ImageButton btnsave1 = (ImageButton) dialog.findViewById(R.id.btnsave);

                confirmpaswd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_GO) {
                            btnsave1.performClick();
                            return true;
                        }
                        return false;
                    }
                });

                // Validation runs in this order: empty fields, then old password, then
                // confirmation, then uniqueness against the other accounts. Only when every test
                // passes is the provider updated.
                btnsave1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As in the username dialog, each empty field gets its own error in one
                        // pass.
                        if (oldpaswd.getText().toString().equals("") || newpaswd.getText().toString().equals("") || confirmpaswd.getText().toString().equals("")) {

                            if (oldpaswd.getText().toString().equals("")) {
                                oldpaswd.setError("Field empty");
                            }

                            if (newpaswd.getText().toString().equals("")) {
                                newpaswd.setError("Field empty");
                            }

                            if (confirmpaswd.getText().toString().equals("")) {
                                confirmpaswd.setError("Field empty");
                            }
                        } else {
                            // The old password must exactly equal User4's stored password as read
                            // when the dialog opened.
                            if (password.equals(oldpaswd.getText().toString())) {
                                // New and confirm must be identical before any uniqueness test
                                // runs.
                                if (newpaswd.getText().toString().equals(confirmpaswd.getText().toString())) {
                                    // The confirmed password is compared with snapshots taken in
                                    // `onCreateView`, so each of those tables must have supplied a
                                    // row. For example, if the stored User2 password is "2222",
                                    // entering "2222" twice puts "Enter different password" on the
                                    // new-password field and nothing is written.
                                    if (user1Password.equals(confirmpaswd.getText().toString())) {
                                        newpaswd.setError("Enter different password");

                                    } else if (user2Password.equals(confirmpaswd.getText().toString())) {
                                        newpaswd.setError("Enter different password");

                                    } else if (user3Password.equals(confirmpaswd.getText().toString())) {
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
                                        // This point is reached only when the new password matches
                                        // none of User1, User2, User3, User5, User6, `LAdmin` or
                                        // `LOGIN`.
                                        ContentValues values = new ContentValues();
                                        values.put("password", String.valueOf(confirmpaswd.getText().toString()));
                                        contentUri = Uri.withAppendedPath(
                                                StubProviderApp.CONTENT_URI,
                                                "User4"
                                        );
                                        // Writes the row whose `_id` is '1' in User4, the same row
                                        // the old-password check was read from.
                                        getActivity().getContentResolver().update(contentUri, values, "_id = '1' ", new String[]{});

                                        // Observers are told which table and row changed through
                                        // the path and the `operation` and `_id` query parameters.
                                        notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").
                                                path("User4").
                                                appendQueryParameter("operation", "update").
                                                appendQueryParameter("_id", String.valueOf(1)).build();
                                        getActivity().getContentResolver().notifyChange(notifyUri, null);
                                        Toast.makeText(getActivity(), "Password updated Successfully ", Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                        hideKeyboard(getContext());
                                        donotshowKeyboard(getActivity());
                                    }

                                } else {
                                    confirmpaswd.setError("New password not matching");
                                }
                            } else {
                                oldpaswd.setError("Incorrect password");
                            }
                        }

                    }
                });
                // Shown after every listener is set, so the first tap on save already runs the
                // full validation.
                dialog.show();

            }
        });


        // The fragment manager attaches this inflated view in place of the previous fragment's
        // content.
        return rootView;
    }

}
