/*
 * A fragment that asks for a password and, on a match, replaces itself in the container with
 * LadminPassActivity1 and records the login in the local database. onCreateView inflates the
 * layout, reveals the forgot-password link, sets the subtitle and opens "mydb_Appdata" into the db
 * field. onActivityCreated, which the fragment lifecycle calls after onCreateView, opens a
 * LoginDataBaseAdapter, focuses the password field and wires the go button. The click handler
 * relies on db having been opened by that earlier call.
 */
package com.nornetor.ivepos;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class LocalAdminActivity extends Fragment {

    public static final String ARG_ITEM_ID = "Create_category_fragment";
    private static final String WHERE_ID_EQUALS = "_id =?";
    FragmentTransaction fragmentTransaction;
    Fragment contentFragment;

    private LinearLayout submitLayout;
    private EditText empNameEtxt;
    public SQLiteDatabase db = null;

    private String name;
    public static ArrayList<String> ArrayofName = new ArrayList<String>();
    public Cursor cursor;
    public Cursor cursors;

    public Spinner spinner;
    ArrayList<String> arraySpinner = new ArrayList<>();

    String[] list = new String[] {
            "Laptops",
            "DesktopPC",
            "Tablets",
            "Add-Ons",
            "Gaming"
    };


    public LocalAdminActivity() {
    }
    /**
     * The given context must be an Activity, because it is cast to one to find the focused view.
     * With no focused view there is no window token to pass, so the method returns without doing
     * anything.
     */
    public static void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Activity.INPUT_METHOD_SERVICE);

        // Check if no view has focus:
        View v = ((Activity) ctx).getCurrentFocus();
        if (v == null)
            return;

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    LoginDataBaseAdapter loginDataBaseAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Opens the adapter and keeps it in a field for the go button's handler. The value
        // returned by open() replaces the field.
        loginDataBaseAdapter=new LoginDataBaseAdapter(getActivity());
        loginDataBaseAdapter=loginDataBaseAdapter.open();

        final ImageView goButton = (ImageView)getView().findViewById(R.id.btngoadmin);
        final EditText editText = (EditText) getView().findViewById(R.id.etPass);
        // Focusing the field and asking for the keyboard with SHOW_IMPLICIT lets the password be
        // typed as soon as the screen appears.
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // The keyboard's Go action runs the same path as tapping the go image. Returning
                // true marks the action as handled, and any other action falls through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    goButton.performClick();
                    return true;
                }
                return false;
            }
        });

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the etPass field again through the activity instead of reusing
                // editText.
                final EditText is = (EditText) getActivity().findViewById(R.id.etPass);
                String pass = is.getText().toString();
                final LoginDataBaseAdapter loginDataBaseAdapters = loginDataBaseAdapter;

                // Both adapter lookups receive the typed text. The typed text is then compared
                // with the adminpass result first, so if it equals both results the ladmin branch
                // wins.
                String password = loginDataBaseAdapters.getSinlgeEntrypass(pass);
                String adminpass = loginDataBaseAdapters.getSinlgeEntryladpass(pass);
                    if( pass.equals(adminpass))
                    {
                        // On a match the container's fragment is replaced and committed and the
                        // keyboard is hidden, and then the database changes follow.
                        contentFragment = new LadminPassActivity1();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction()
                                .replace(R.id.container, contentFragment);
                        fragmentTransaction.commit();

                        ContentValues newValues = new ContentValues();
                        newValues.put("Status", "yes");
                        // Sets Status to yes on row _id '1' of Menulogin_checking. The where
                        // clause is written out in full, so the empty argument array has no
                        // placeholders to fill.
                        db.update("Menulogin_checking", newValues, "_id = '1'", new String[]{});

                        //Deleting the locally stored logins
                        db.delete("UserLogin_Checking", null, null);

                        //Storing the admin login details
                        ContentValues adminData = new ContentValues();
                        adminData.put("password", is.getText().toString());
                        adminData.put("name","ladmin");
                        // UserLogin_Checking is emptied just before this insert, so afterwards it
                        // holds one row: the typed password with the name ladmin.
                        long rowID1 = db.insert("UserLogin_Checking", null , adminData);
                    }else if( pass.equals(password))
                    {
                        // Same steps as the branch above, except that the row stored in
                        // UserLogin_Checking carries the name madmin.
                        contentFragment = new LadminPassActivity1();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction()
                                .replace(R.id.container, contentFragment);
                        fragmentTransaction.commit();
                        ContentValues newValues = new ContentValues();
                        newValues.put("Status", "yes");
                        db.update("Menulogin_checking", newValues, "_id = '1'", new String[]{});

                        //Deleting the locally stored logins
                        db.delete("UserLogin_Checking", null, null);

                        //Storing the admin login details
                        ContentValues adminData = new ContentValues();
                        adminData.put("password", is.getText().toString());
                        adminData.put("name","madmin");
                        // As in the other branch, this leaves exactly one row in
                        // UserLogin_Checking.
                        long rowID1 = db.insert("UserLogin_Checking", null , adminData);
                    }
                    else {
                        // Show Error message
                        is.setError("Incorrect password");
                    }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so no layout params from a container are applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_multi_admin, null);
        // the owner's and local admin's passwords are asked here: the way to the password recovery screens
        View forgotPassword = view.findViewById(R.id.forgotpassword);
        // Makes the forgot-password link visible, and tapping it starts ForgotPasswordActivity on
        // top of the host activity.
        forgotPassword.setVisibility(View.VISIBLE);
        forgotPassword.setOnClickListener(v -> startActivity(new Intent(getActivity(), ForgotPasswordActivity.class)));

        // ADJUST_RESIZE makes the window shrink when the soft keyboard shows, so the layout sits
        // above the keyboard instead of being covered by it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The subtitle is set only when the host is an AppCompatActivity, the type that provides
        // getSupportActionBar.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Local admin");
        }

        // Opened here, before onActivityCreated runs, so the go button's handler finds db already
        // set.
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

        return view;
    }
}
