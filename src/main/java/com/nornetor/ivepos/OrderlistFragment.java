/*
 * Shows a password screen and, on a correct password, replaces itself with an order list screen
 * chosen by account type. onCreateView inflates the layout, focuses the password field and reads
 * the account type from shared preferences; onActivityCreated, which runs after it, opens the
 * login adapter and the app database and wires the Go key and the button. A match against either
 * password lookup commits the fragment swap and then sets a login flag row in the database. A
 * wrong password only puts an error on the field. The static and instance helpers hide, keep
 * hidden or toggle the soft keyboard, and onDestroy uses them so the keyboard does not stay open
 * after this screen.
 */
package com.nornetor.ivepos;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class OrderlistFragment extends Fragment {
    /**
     * Opened in onActivityCreated; the click handler uses it for both password lookups.
     */
    LoginDataBaseAdapter loginAdapter;
    Fragment currentFragment;
    FragmentTransaction fragmentTransaction;
    /**
     * Set in onCreateView and read on each click; onCreateView runs before onActivityCreated wires
     * the button, so it is set before any click can arrive.
     */
    String accountSelection;

    /**
     * Sets the window's soft input mode so the keyboard stays hidden when the window gains focus;
     * a null activity is ignored.
     */
    public static void donotshowKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    public static void hideKeyboard(Context ctx) {
        // ctx is cast to Activity below, so it must be one.
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = ((Activity) ctx).getCurrentFocus();
        // With no focused view there is no window token to hide from, so the method does nothing.
        if (v == null)
            return;
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    //Display keypad
    public void displayKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles, so if the keyboard is already showing it is hidden instead.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    //Hidden keypad
    public void nodisplayKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Also a toggle; HIDE_NOT_ALWAYS keeps it from hiding a keyboard that was shown with
        // SHOW_FORCED.
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }

    /**
     * Private app database mydb_Appdata, opened in both onCreateView and onActivityCreated; used
     * here only to set the login flag after a match.
     */
    SQLiteDatabase db1 = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loginAdapter = new LoginDataBaseAdapter(getActivity());
        loginAdapter = loginAdapter.open();
        db1 = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        final ImageView btnadmin = (ImageView) getView().findViewById(R.id.btngoadmin);
        final EditText etPass = (EditText) getView().findViewById(R.id.etPass);

        // Pressing Go on the keyboard runs the same handler as tapping the button; any other
        // action returns false so default handling goes on.
        etPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    btnadmin.performClick();
                    handled = true;
                }
                return handled;
            }
        });

        btnadmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = etPass.getText().toString();
                // Both lookups get the entered text, and access is granted when the text equals
                // what a lookup returns; the second is checked only if the first does not match.
                String storedPassword = loginAdapter.getSinlgeEntrypass(password);
                String storedladPassword = loginAdapter.getSinlgeEntryladpass(password);

                if (password.equals(storedPassword)) {
                    // "Dine" and "Qsr" both open GenOrderlistActivity; any other value, including
                    // the empty default, opens GenOrderlistActivity_Retail.
                    if (accountSelection.toString().equals("Dine")) {
                        currentFragment = new GenOrderlistActivity();
                        hideKeyboard(getContext());
                        // replace swaps out this fragment in R.id.container, and without
                        // addToBackStack, Back does not return to the password screen.
                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                        fragmentTransaction.commit();
                    }else if (accountSelection.toString().equals("Qsr")) {
                        currentFragment = new GenOrderlistActivity();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                        fragmentTransaction.commit();
                    }else{
                        currentFragment = new GenOrderlistActivity_Retail();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                        fragmentTransaction.commit();
                    }

                    // After the swap is committed, row _id 1 of Menulogin_checking gets Status
                    // "yes"; if that row is missing, the update changes nothing.
                    ContentValues val = new ContentValues();
                    val.put("Status", "yes");
                    db1.update("Menulogin_checking", val, "_id" + " = '1'", new String[0]);
                } else if(password.equals(storedladPassword)) {
                    // Same routing and login flag as the branch above, reached through the second
                    // password lookup.
                    if (accountSelection.toString().equals("Dine")) {
                        currentFragment = new GenOrderlistActivity();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                        fragmentTransaction.commit();
                    }else if (accountSelection.toString().equals("Qsr")) {
                        currentFragment = new GenOrderlistActivity();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                        fragmentTransaction.commit();
                    }else{
                        currentFragment = new GenOrderlistActivity_Retail();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                        fragmentTransaction.commit();
                    }

                    ContentValues val = new ContentValues();
                    val.put("Status", "yes");
                    db1.update("Menulogin_checking", val, "_id" + " = '1'", new String[0]);
                } else {
                    // A wrong password keeps this screen and writes nothing to the database.
                    etPass.setError("Incorrect password");
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_admin, null);
        final EditText etPass = (EditText) view.findViewById(R.id.etPass);
        // The password field gets focus as soon as it is inflated, ready for typing.
        etPass.requestFocus();
        db1 = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        SharedPreferences prefs = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getActivity());
        // A missing preference gives an empty string, which matches neither check below.
        accountSelection = prefs.getString("account_selection", "");
        if (accountSelection.toString().equals("Dine")) {
        }else if (accountSelection.toString().equals("Qsr")) {
        }
        return view;
    }

    public void onDestroy() {
        super.onDestroy();
        // On teardown the keyboard is hidden and the window is set to keep it hidden. hideKeyboard
        // casts getContext() to Activity, so this needs the fragment to still have its context.
        hideKeyboard(getContext());
        donotshowKeyboard(getActivity());
    }
}
