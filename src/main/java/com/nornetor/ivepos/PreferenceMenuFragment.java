/*
 * Builds a control-panel menu of eight tiles and swaps the screen in R.id.container according to
 * who is signed in. On creation, and again on most taps, it reads the last rows of the LoginUser,
 * LOGIN and LAdmin tables in mydb_Appdata; a signed-in name equal to the LOGIN or LAdmin name
 * takes the owner/admin path. On the Product, Report, Settings, Backup and Customer tiles, other
 * names reach the full screen only with "yes" in a User_privilege column or, failing that, in the
 * first Menulogin_checking row; the User tile checks only that row. A tile that opens a screen
 * becomes the highlighted one, and Backup screens wait for the storage permission, which
 * onRequestPermissionsResult completes.
 */
package com.nornetor.ivepos;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Every navigation calls getFragmentManager(), which returns the manager that holds this fragment,
 * and puts the new screen into R.id.container. Values read from the database are kept in fields,
 * so the anonymous click listeners created in onCreateView can read and overwrite them on every
 * tap.
 */
public class PreferenceMenuFragment extends Fragment {

    /**
     * Request code passed to requestPermissions by the Backup routes. onRequestPermissionsResult
     * matches on this same value, so both sides must stay equal or the user's answer is ignored
     * and the deferred backup screen is not opened.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 1;

    /**
     * Holds the screen most recently created for the container. Each navigation overwrites it and
     * passes it straight into the transaction, so it only carries the new fragment from creation
     * to replace or add.
     */
    Fragment currentFragment;
    /**
     * A fresh transaction is built for every navigation and committed at once, because a
     * FragmentTransaction can be committed only once; this field just keeps the latest one.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Handle to the app-private database mydb_Appdata. onCreateView opens it first, and every
     * listener that reads the login tables reopens it into this field before querying, so the
     * queries on a tap use the handle fetched on that tap.
     */
    SQLiteDatabase database = null;
    /**
     * Names (index 1) and passwords (index 2) taken from the last row of the LoginUser, LOGIN and
     * LAdmin tables. The role test compares loginUserName with loginName and adminName using
     * String.equals, so a match must be exact and case-sensitive: "Owner" does not match "owner".
     * onCreateView fills only the three names; the listeners fill the passwords too.
     */
    String loginUserName, loginUserPassword, loginName, loginPassword, adminName, adminPassword;
    /**
     * The eight menu tiles. A tap that opens a screen sets the tapped tile's background to the
     * itemedit colour and the other seven back to the admin_button drawable, so exactly one tile
     * looks selected after such a tap.
     */
    LinearLayout buttonAdmin,buttonUser, buttonDatabase,buttonOrderlist, buttonPreference,buttonBackup,buttonCustomer,buttonIngredients;
    /**
     * Icon of each tile, paired by position with the buttons: the selected tile gets its coloured
     * drawable and the other seven get their greyscale variants.
     */
    ImageView imageAdmin, imageUser,imageProduct,imageReport,imageSettings,imageBackup,imageCustomer,imageIngredients;
    /**
     * Label of each tile; the selected label is set to #00a99d and the other seven to #666666,
     * mirroring the background and icon changes.
     */
    TextView textAdmin, textUser, textProduct,textReport,textSettings,textBackup,textCustomer,textIngredients;
    /**
     * Value of the account_selection preference, read once when the view is created. The Settings
     * routes pick GlobalPreferenceActivity for "Dine", GlobalPreferenceActivity_Qsr for "Qsr" and
     * GlobalPreferenceActivity_Retail for any other value, including the empty default.
     */
    String accountSelection;


    /**
     * The framework re-instantiates fragments through this no-argument constructor after a
     * configuration change or process restore, so it must stay public and take no parameters.
     */
    public PreferenceMenuFragment() {
        // Required empty public constructor
    }





    /**
     * Inflates the menu, decides the first screen for the signed-in account, binds the 24 tile
     * views and installs one click listener per tile. The first-screen choice runs before the
     * views are bound and changes no tile highlight, so every tile keeps its layout appearance
     * until the first tap. The view returned here is what the fragment manager attaches.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to its
        // container itself; passing true would make the framework try to add the same view a
        // second time.
        View callView = inflater.inflate(R.layout.preferenceslayout, container, false);

        // openOrCreateDatabase creates mydb_Appdata in app-private storage on first use and
        // otherwise opens the existing file; MODE_PRIVATE keeps it to this app. The queries below
        // expect the LoginUser, LOGIN, LAdmin and User_privilege tables to exist, since rawQuery
        // throws an SQLiteException for a missing table.
        database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

        // getting accountSelection
        SharedPreferences SplashscreenPreferencesSelection = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getActivity());
        // Read once here; a change to account_selection made while this fragment is alive is not
        // seen by the Settings listener, which reuses this field instead of reading the preference
        // again.
        accountSelection = SplashscreenPreferencesSelection.getString("account_selection", "");

        // An unsaved "account_selection" preference reads as an empty string. The three branches are
        // empty, so the value is only used later to pick a settings screen.
        if (accountSelection.toString().equals("Dine")) {


        }else if (accountSelection.toString().equals("Qsr")) {


        }else {


        }

        // get LOGINUSER ACCOUNT values - checking.
        Cursor cursor_LoginUser = database.rawQuery("SELECT * FROM LoginUser ", null);
        // The do-while walks every row and overwrites loginUserName each time, so the last row
        // returned wins: with rows holding "cashier1" and then "cashier2" at index 1, the field
        // ends as "cashier2". With no rows moveToFirst is false and the field keeps whatever value
        // it had before.
        if (cursor_LoginUser.moveToFirst()) {
            do {
                // Index 1 is the second column of LoginUser, taken here as the signed-in name.
                loginUserName = cursor_LoginUser.getString(1);
                cursor_LoginUser.getString(2);
            } while (cursor_LoginUser.moveToNext());
        }



        // get LOGIN ACCOUNT values - checking.
        Cursor cursor_Login = database.rawQuery("SELECT * FROM LOGIN ", null);
        // Same last-row-wins pattern for LOGIN: loginName takes index 1 of its final row and
        // becomes the first name the role test below compares against.
        if (cursor_Login.moveToFirst()) {
            do {
                loginName = cursor_Login.getString(1);
                cursor_Login.getString(2);
            } while (cursor_Login.moveToNext());
        }


        // get LOGIN ACCOUNT ADMIN values - checking.
        Cursor cursor_Admin = database.rawQuery("SELECT * FROM LAdmin ", null);
        // LAdmin supplies the second accepted name, adminName; a signed-in name equal to either
        // loginName or adminName takes the owner/admin branch below.
        if (cursor_Admin.moveToFirst()) {
            do {
                adminName = cursor_Admin.getString(1);
                cursor_Admin.getString(2);
            } while (cursor_Admin.moveToNext());
        }

        // owner or admin account
        if (loginUserName.toString().equals(loginName) || loginUserName.toString().equals(adminName)) {

            // for Dine, Qsr and Retail accounts
            if(accountSelection.toString().equals("Dine")) {
                // Owner/admin branch: the settings screen opens straight away. Worked case:
                // accountSelection "Qsr" fails the first test and matches the second, giving
                // GlobalPreferenceActivity_Qsr; "qsr" in lower case matches neither, since equals
                // is case-sensitive, and falls through to GlobalPreferenceActivity_Retail.
                currentFragment = new GlobalPreferenceActivity();
                // Called with getContext(), which for an attached fragment is the host activity;
                // hideKeyboard casts it to Activity to find the focused view.
                hideKeyboard(getContext());
                // replace removes every fragment currently added to R.id.container and adds the
                // new one; commit only schedules that change on the main thread, so the old screen
                // is still present while this method continues.
                fragmentTransaction = getFragmentManager().beginTransaction()
                        .replace(R.id.container, currentFragment);
                fragmentTransaction.commit();
                // After the keyboard is closed, the window's soft-input mode is set to always
                // hidden, so the window hides the keyboard whenever it receives focus; the mode
                // stays set on the activity window after this fragment leaves.
                donotshowKeyboard(getActivity());

            }else if (accountSelection.toString().equals("Qsr")) {
                currentFragment = new GlobalPreferenceActivity_Qsr();
                hideKeyboard(getContext());
                fragmentTransaction = getFragmentManager().beginTransaction()
                        .replace(R.id.container, currentFragment);
                fragmentTransaction.commit();
                donotshowKeyboard(getActivity());

            }else {
                currentFragment = new GlobalPreferenceActivity_Retail();
                hideKeyboard(getContext());
                fragmentTransaction = getFragmentManager().beginTransaction()
                        .replace(R.id.container, currentFragment);
                fragmentTransaction.commit();
                donotshowKeyboard(getActivity());
            }

        }else {// for user accounts
        // checking if USER SETTINGS ACCESS == YES
        Cursor superPrivilege = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUserName});
            // Non-owner branch: loginUserName is passed as a bound argument for the ? placeholder
            // rather than pasted into the SQL text. Only the first matching row is read; if the
            // user has no User_privilege row, moveToFirst is false and no screen is placed at all.
            if (superPrivilege.moveToFirst()) {
                // Index 5 must equal "yes" exactly; "Yes" or "YES" fail equals and send the user
                // to PreferenceFragment instead of the account-specific settings screen.
                if (superPrivilege.getString(5).toString().equals("yes")) {
                    // for Dine, QSR and Retail account
                    if(accountSelection.toString().equals("Dine")) {
                        currentFragment = new GlobalPreferenceActivity();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction()
                                .replace(R.id.container, currentFragment);
                        fragmentTransaction.commit();
                        donotshowKeyboard(getActivity());

                    }else if (accountSelection.toString().equals("Qsr")) {
                        currentFragment = new GlobalPreferenceActivity_Qsr();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction()
                                .replace(R.id.container, currentFragment);
                        fragmentTransaction.commit();
                        donotshowKeyboard(getActivity());

                    }else {
                        currentFragment = new GlobalPreferenceActivity_Retail();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction()
                                .replace(R.id.container, currentFragment);
                        fragmentTransaction.commit();
                        donotshowKeyboard(getActivity());
                    }
                } else {

                    // adds PreferenceFragment
                    currentFragment = new PreferenceFragment();
                    // This start-up route uses add, which keeps any fragments already in
                    // R.id.container and puts PreferenceFragment on top of them rather than
                    // removing them as replace does.
                    fragmentTransaction = getFragmentManager().beginTransaction()
                            .add(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                }
            }//superPrivilege
        }



        // Each cast expects the view with that id in preferenceslayout to be a LinearLayout; a
        // different widget type there throws ClassCastException, and an id missing from the layout
        // yields null.
        buttonAdmin = (LinearLayout)callView.findViewById(R.id.buttonadmin);
        buttonUser = (LinearLayout)callView.findViewById(R.id.buttonuser);
        buttonDatabase = (LinearLayout)callView.findViewById(R.id.buttondatabase);
        buttonOrderlist = (LinearLayout)callView.findViewById(R.id.buttonorderlist);
        buttonPreference = (LinearLayout)callView.findViewById(R.id.buttonpreference);
        buttonBackup = (LinearLayout)callView.findViewById(R.id.buttonbackup);
        buttonCustomer = (LinearLayout)callView.findViewById(R.id.buttoncustomer);
        buttonIngredients = (LinearLayout)callView.findViewById(R.id.buttoningredients);

        // Icons are looked up once here and later reassigned with setImageResource on every tap
        // that opens a screen.
        imageAdmin = (ImageView) callView.findViewById(R.id.image_admin);
        imageUser = (ImageView) callView.findViewById(R.id.image_user);
        imageProduct = (ImageView) callView.findViewById(R.id.image_product);
        imageReport = (ImageView) callView.findViewById(R.id.image_report);
        imageSettings = (ImageView) callView.findViewById(R.id.image_settings);
        imageBackup = (ImageView) callView.findViewById(R.id.image_backup);
        imageCustomer = (ImageView) callView.findViewById(R.id.image_customer);
        imageIngredients = (ImageView) callView.findViewById(R.id.image_ingredients);

        // Labels are recoloured with Color.parseColor on each tap; the string must be in #RRGGBB
        // or #AARRGGBB form or parseColor throws IllegalArgumentException.
        textAdmin = (TextView) callView.findViewById(R.id.text_admin);
        textUser = (TextView) callView.findViewById(R.id.text_user);
        textProduct = (TextView) callView.findViewById(R.id.text_product);
        textReport = (TextView) callView.findViewById(R.id.text_report);
        textSettings = (TextView) callView.findViewById(R.id.text_settings);
        textBackup = (TextView) callView.findViewById(R.id.text_backup);
        textCustomer = (TextView) callView.findViewById(R.id.text_customer);
        textIngredients = (TextView) callView.findViewById(R.id.text_ingredients);


        // Admin tile: goes straight to AdminFragment without reading the login tables, so it
        // behaves the same for every signed-in account and is the one navigating tile whose
        // listener does not reopen the database.
        buttonAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //changing title
                if (getActivity() instanceof AppCompatActivity) {
                    // The title is set only when the host is an AppCompatActivity, because
                    // getSupportActionBar exists only there; any other host keeps its current
                    // title.
                    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                    actionBar.setTitle("Control panel");
                    actionBar.setSubtitle("Admin");
                }

                // A new AdminFragment instance is created on each tap, so tapping Admin again
                // discards the screen that was showing and starts a fresh one.
                currentFragment = new AdminFragment();
                hideKeyboard(getContext());
                fragmentTransaction = getFragmentManager().beginTransaction()
                        .replace(R.id.container, currentFragment);
                fragmentTransaction.commit();

                // Highlight step repeated by every navigating listener: setBackgroundColor swaps
                // in a plain colour from R.color.itemedit for the selected tile, while
                // setBackgroundResource restores the admin_button drawable on the other seven,
                // undoing whichever tile was selected before.
                buttonAdmin.setBackgroundColor(getResources().getColor(R.color.itemedit));
                buttonUser.setBackgroundResource(R.drawable.admin_button);
                buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                buttonPreference.setBackgroundResource(R.drawable.admin_button);
                buttonBackup.setBackgroundResource(R.drawable.admin_button);
                buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                // Only the Admin icon gets its coloured drawable; the seven greyscale ones reset
                // any tile that an earlier tap had highlighted.
                imageAdmin.setImageResource(R.drawable.admin_nocircle_24dp);
                imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                // Label colours follow the backgrounds: the tapped tile's label gets #00a99d and
                // each other label #666666.
                textAdmin.setTextColor(Color.parseColor("#00a99d"));
                textUser.setTextColor(Color.parseColor("#666666"));
                textProduct.setTextColor(Color.parseColor("#666666"));
                textReport.setTextColor(Color.parseColor("#666666"));
                textSettings.setTextColor(Color.parseColor("#666666"));
                textBackup.setTextColor(Color.parseColor("#666666"));
                textCustomer.setTextColor(Color.parseColor("#666666"));
                textIngredients.setTextColor(Color.parseColor("#666666"));

            }
        });


        // User tile: refreshes the three login names, then picks the user screen. Owners/admins,
        // and other users whose first Menulogin_checking row reads "yes", get UserPass1Activity;
        // the rest get UserFragment. Unlike the other gated tiles it consults no User_privilege
        // column.
        buttonUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The database is reopened on each tap and the login fields are overwritten below,
                // so a sign-in change made after the menu was built is picked up by this tap's
                // role test.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // get LOGINUSER ACCOUNT values - checking.
                Cursor cursor_LoginUser = database.rawQuery("SELECT * FROM LoginUser ", null);
                // Same last-row-wins loop as at start-up, but the listeners also keep index 2 in
                // the password fields.
                if (cursor_LoginUser.moveToFirst()) {
                    do {
                        loginUserName = cursor_LoginUser.getString(1);
                        loginUserPassword = cursor_LoginUser.getString(2);
                    } while (cursor_LoginUser.moveToNext());
                }



                // get LOGIN ACCOUNT values - checking.
                Cursor cursor_Login = database.rawQuery("SELECT * FROM LOGIN ", null);
                // LOGIN's last row refreshes loginName and loginPassword for the role test that
                // follows.
                if (cursor_Login.moveToFirst()) {
                    do {
                        loginName = cursor_Login.getString(1);
                        loginPassword = cursor_Login.getString(2);
                    } while (cursor_Login.moveToNext());
                }


                // get LOGIN ACCOUNT ADMIN values - checking.
                Cursor cursor_Admin = database.rawQuery("SELECT * FROM LAdmin ", null);
                // LAdmin's last row refreshes adminName and adminPassword in the same way.
                if (cursor_Admin.moveToFirst()) {
                    do {
                        adminName = cursor_Admin.getString(1);
                        adminPassword = cursor_Admin.getString(2);
                    } while (cursor_Admin.moveToNext());
                }

                // if not equal
                if (!loginUserName.toString().equals(loginName) && !loginUserName.toString().equals(adminName)) {

                    // checking the menu login setting
                    Cursor superPrivilege = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                    // Menulogin_checking is read without a WHERE clause, so only its first row
                    // counts. An empty table leaves moveToFirst false and the tap does nothing: no
                    // title, no screen change and no highlight.
                    if (superPrivilege.moveToFirst()) {
                        // Index 1 of that first row must be exactly "yes" to get
                        // UserPass1Activity; any other text, including "Yes", leads to
                        // UserFragment.
                        if (superPrivilege.getString(1).toString().equals("yes")) {

                            //changing title
                            if (getActivity() instanceof AppCompatActivity) {
                                // The User subtitle is set before the transaction, so it is
                                // already shown while the commit is still pending.
                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                actionBar.setTitle("Control panel");
                                actionBar.setSubtitle("User");
                            }


                            // Users with the flag set land on the same UserPass1Activity screen
                            // that the owner/admin branch opens.
                            currentFragment = new UserPass1Activity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction()
                                    .replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            // buttonUser takes the itemedit colour; the other seven, Admin
                            // included, return to admin_button.
                            buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                            buttonUser.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                            buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                            buttonPreference.setBackgroundResource(R.drawable.admin_button);
                            buttonBackup.setBackgroundResource(R.drawable.admin_button);
                            buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                            buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                            imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            imageUser.setImageResource(R.drawable.user_nocircle_24dp);
                            imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            textAdmin.setTextColor(Color.parseColor("#666666"));
                            textUser.setTextColor(Color.parseColor("#00a99d"));
                            textProduct.setTextColor(Color.parseColor("#666666"));
                            textReport.setTextColor(Color.parseColor("#666666"));
                            textSettings.setTextColor(Color.parseColor("#666666"));
                            textBackup.setTextColor(Color.parseColor("#666666"));
                            textCustomer.setTextColor(Color.parseColor("#666666"));
                            textIngredients.setTextColor(Color.parseColor("#666666"));

                        }else {

                            //changing title
                            if (getActivity() instanceof AppCompatActivity) {
                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                actionBar.setTitle("Control panel");
                                actionBar.setSubtitle("User");
                            }


                            // UserFragment is the screen for non-owners whose Menulogin_checking
                            // flag is not "yes".
                            currentFragment = new UserFragment();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction()
                                    .replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                            buttonUser.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                            buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                            buttonPreference.setBackgroundResource(R.drawable.admin_button);
                            buttonBackup.setBackgroundResource(R.drawable.admin_button);
                            buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                            buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                            imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            imageUser.setImageResource(R.drawable.user_nocircle_24dp);
                            imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            textAdmin.setTextColor(Color.parseColor("#666666"));
                            textUser.setTextColor(Color.parseColor("#00a99d"));
                            textProduct.setTextColor(Color.parseColor("#666666"));
                            textReport.setTextColor(Color.parseColor("#666666"));
                            textSettings.setTextColor(Color.parseColor("#666666"));
                            textBackup.setTextColor(Color.parseColor("#666666"));
                            textCustomer.setTextColor(Color.parseColor("#666666"));
                            textIngredients.setTextColor(Color.parseColor("#666666"));
                        }
                    }//superPrivilege
                }else {// for owner and admin accounts

                    //changing title
                    if (getActivity() instanceof AppCompatActivity) {
                        // Owner/admin route: the title is set first, with no flag lookup at all.
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        actionBar.setTitle("Control panel");
                        actionBar.setSubtitle("User");
                    }


                    // Owner/admin route opens UserPass1Activity and then calls donotshowKeyboard,
                    // so the activity window keeps the soft keyboard hidden when it next gains
                    // focus.
                    currentFragment = new UserPass1Activity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction()
                            .replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                    donotshowKeyboard(getActivity());

                    buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                    buttonUser.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                    buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                    buttonPreference.setBackgroundResource(R.drawable.admin_button);
                    buttonBackup.setBackgroundResource(R.drawable.admin_button);
                    buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                    buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                    imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    imageUser.setImageResource(R.drawable.user_nocircle_24dp);
                    imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    textAdmin.setTextColor(Color.parseColor("#666666"));
                    textUser.setTextColor(Color.parseColor("#00a99d"));
                    textProduct.setTextColor(Color.parseColor("#666666"));
                    textReport.setTextColor(Color.parseColor("#666666"));
                    textSettings.setTextColor(Color.parseColor("#666666"));
                    textBackup.setTextColor(Color.parseColor("#666666"));
                    textCustomer.setTextColor(Color.parseColor("#666666"));
                    textIngredients.setTextColor(Color.parseColor("#666666"));

                }

            }
        });


        // Product tile: refreshes the login names and routes in up to three steps. Owners/admins
        // go to DatabaseitemActivity; other users go there when User_privilege index 3 is "yes",
        // else when the first Menulogin_checking row reads "yes", and otherwise to
        // DatabaseFragment.
        buttonDatabase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fresh handle for the four queries this tap runs.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // get LOGINUSER ACCOUNT values - checking.
                Cursor cursor_LoginUser = database.rawQuery("SELECT * FROM LoginUser ", null);
                // Last LoginUser row wins, as in the other listeners; its name drives the role
                // test below.
                if (cursor_LoginUser.moveToFirst()) {
                    do {
                        loginUserName = cursor_LoginUser.getString(1);
                        loginUserPassword = cursor_LoginUser.getString(2);
                    } while (cursor_LoginUser.moveToNext());
                }



                // get LOGIN ACCOUNT values - checking.
                Cursor cursor_Login = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (cursor_Login.moveToFirst()) {
                    do {
                        loginName = cursor_Login.getString(1);
                        loginPassword = cursor_Login.getString(2);
                    } while (cursor_Login.moveToNext());
                }


                // get LOGIN ACCOUNT ADMIN values - checking.
                Cursor cursor_Admin = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (cursor_Admin.moveToFirst()) {
                    do {
                        adminName = cursor_Admin.getString(1);
                        adminPassword = cursor_Admin.getString(2);
                    } while (cursor_Admin.moveToNext());
                }
                // if not equal
                if (!loginUserName.toString().equals(loginName) && !loginUserName.toString().equals(adminName)) {

                    // checking if USER PRODUCT ACCESS == YES
                    Cursor superPrivilege = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUserName});
                    // Looks up the signed-in user's privilege row by name; a user without a row
                    // gets no screen and no highlight from this tap.
                    if (superPrivilege.moveToFirst()) {
                        // Index 3 "yes" opens the item screen directly and skips the
                        // Menulogin_checking lookup. Example: a row with index 3 "no" and
                        // Menulogin_checking index 1 "yes" still reaches DatabaseitemActivity, but
                        // through the inner branch, which also sets the Product/Item title.
                        if (superPrivilege.getString(3).toString().equals("yes")) {

                            // Each route to DatabaseitemActivity builds a new instance per tap and
                            // replaces the container contents.
                            currentFragment = new DatabaseitemActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction()
                                    .replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();
                            donotshowKeyboard(getActivity());

                            buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                            buttonUser.setBackgroundResource(R.drawable.admin_button);
                            buttonDatabase.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                            buttonPreference.setBackgroundResource(R.drawable.admin_button);
                            buttonBackup.setBackgroundResource(R.drawable.admin_button);
                            buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                            buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                            imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            imageProduct.setImageResource(R.drawable.products_nocircle_24dp);
                            imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            textAdmin.setTextColor(Color.parseColor("#666666"));
                            textUser.setTextColor(Color.parseColor("#666666"));
                            textProduct.setTextColor(Color.parseColor("#00a99d"));
                            textReport.setTextColor(Color.parseColor("#666666"));
                            textSettings.setTextColor(Color.parseColor("#666666"));
                            textBackup.setTextColor(Color.parseColor("#666666"));
                            textCustomer.setTextColor(Color.parseColor("#666666"));
                            textIngredients.setTextColor(Color.parseColor("#666666"));

                        }else {

                            // checking the menu login setting
                            Cursor adminSuperPrivilege = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                            // Second gate, reached only when the privilege column is not "yes":
                            // the first Menulogin_checking row decides between the full item
                            // screen and DatabaseFragment, and an empty table leaves the screen as
                            // it was.
                            if (adminSuperPrivilege.moveToFirst()) {
                                // The flag value must be exactly "yes"; anything else selects
                                // DatabaseFragment.
                                if (adminSuperPrivilege.getString(1).toString().equals("yes")) {

                                    //changing title
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Product");
                                        actionBar.setSubtitle("Item");
                                    }

                                    currentFragment = new DatabaseitemActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction()
                                            .replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();

                                    buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                                    buttonUser.setBackgroundResource(R.drawable.admin_button);
                                    buttonDatabase.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                                    buttonPreference.setBackgroundResource(R.drawable.admin_button);
                                    buttonBackup.setBackgroundResource(R.drawable.admin_button);
                                    buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                                    buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                                    imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    imageProduct.setImageResource(R.drawable.products_nocircle_24dp);
                                    imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    textAdmin.setTextColor(Color.parseColor("#666666"));
                                    textUser.setTextColor(Color.parseColor("#666666"));
                                    textProduct.setTextColor(Color.parseColor("#00a99d"));
                                    textReport.setTextColor(Color.parseColor("#666666"));
                                    textSettings.setTextColor(Color.parseColor("#666666"));
                                    textBackup.setTextColor(Color.parseColor("#666666"));
                                    textCustomer.setTextColor(Color.parseColor("#666666"));
                                    textIngredients.setTextColor(Color.parseColor("#666666"));

                                } else {
                                    //changing title
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Product");
                                        actionBar.setSubtitle("Item");
                                    }

                                    // DatabaseFragment is the screen for users who pass neither
                                    // gate.
                                    currentFragment = new DatabaseFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction()
                                            .replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();

                                    buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                                    buttonUser.setBackgroundResource(R.drawable.admin_button);
                                    buttonDatabase.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                                    buttonPreference.setBackgroundResource(R.drawable.admin_button);
                                    buttonBackup.setBackgroundResource(R.drawable.admin_button);
                                    buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                                    buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                                    imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    imageProduct.setImageResource(R.drawable.products_nocircle_24dp);
                                    imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    textAdmin.setTextColor(Color.parseColor("#666666"));
                                    textUser.setTextColor(Color.parseColor("#666666"));
                                    textProduct.setTextColor(Color.parseColor("#00a99d"));
                                    textReport.setTextColor(Color.parseColor("#666666"));
                                    textSettings.setTextColor(Color.parseColor("#666666"));
                                    textBackup.setTextColor(Color.parseColor("#666666"));
                                    textCustomer.setTextColor(Color.parseColor("#666666"));
                                    textIngredients.setTextColor(Color.parseColor("#666666"));
                                }
                            }

                        }
                    }//superPrivilege
                }else {// for owner and admin accounts

                    //changing title
                    if (getActivity() instanceof AppCompatActivity) {
                        // Owner/admin route: title Product/Item with no privilege or flag lookup.
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        actionBar.setTitle("Product");
                        actionBar.setSubtitle("Item");
                    }


                    // Owner/admin route opens DatabaseitemActivity and then sets the
                    // hidden-keyboard window mode.
                    currentFragment = new DatabaseitemActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction()
                            .replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                    donotshowKeyboard(getActivity());

                    buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                    buttonUser.setBackgroundResource(R.drawable.admin_button);
                    buttonDatabase.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                    buttonPreference.setBackgroundResource(R.drawable.admin_button);
                    buttonBackup.setBackgroundResource(R.drawable.admin_button);
                    buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                    buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                    imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    imageProduct.setImageResource(R.drawable.products_nocircle_24dp);
                    imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    textAdmin.setTextColor(Color.parseColor("#666666"));
                    textUser.setTextColor(Color.parseColor("#666666"));
                    textProduct.setTextColor(Color.parseColor("#00a99d"));
                    textReport.setTextColor(Color.parseColor("#666666"));
                    textSettings.setTextColor(Color.parseColor("#666666"));
                    textBackup.setTextColor(Color.parseColor("#666666"));
                    textCustomer.setTextColor(Color.parseColor("#666666"));
                    textIngredients.setTextColor(Color.parseColor("#666666"));

                }

            }
        });

        // Report tile: same three-step gating as the Product tile, but on User_privilege index 4,
        // with GenOrderlistActivity as the full screen and OrderlistFragment as the fallback; the
        // titles it sets read Report/Sales.
        buttonOrderlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The database is reopened and all three login tables re-read before the role
                // test, exactly as the other gated tiles do.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // get LOGINUSER ACCOUNT values - checking.
                Cursor cursor_LoginUser = database.rawQuery("SELECT * FROM LoginUser ", null);
                if (cursor_LoginUser.moveToFirst()) {
                    do {
                        loginUserName = cursor_LoginUser.getString(1);
                        loginUserPassword = cursor_LoginUser.getString(2);
                    } while (cursor_LoginUser.moveToNext());
                }



                // get LOGIN ACCOUNT values - checking.
                Cursor cursor_Login = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (cursor_Login.moveToFirst()) {
                    do {
                        loginName = cursor_Login.getString(1);
                        loginPassword = cursor_Login.getString(2);
                    } while (cursor_Login.moveToNext());
                }


                // get LOGIN ACCOUNT ADMIN values - checking.
                Cursor cursor_Admin = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (cursor_Admin.moveToFirst()) {
                    do {
                        adminName = cursor_Admin.getString(1);
                        adminPassword = cursor_Admin.getString(2);
                    } while (cursor_Admin.moveToNext());
                }
                // if not equal
                if (!loginUserName.toString().equals(loginName) && !loginUserName.toString().equals(adminName)) {

                    // checking if USER REPORT ACCESS == YES
                    Cursor superPrivilege = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUserName});
                    // A non-owner name with no User_privilege row makes this tap do nothing.
                    if (superPrivilege.moveToFirst()) {
                        // Index 4 decides report access. Worked case: a row with index 4 "yes"
                        // goes straight to GenOrderlistActivity; with "no" there and
                        // Menulogin_checking index 1 "no", the user reaches OrderlistFragment.
                        if (superPrivilege.getString(4).toString().equals("yes")) {

                            // Direct route for users whose privilege column reads "yes".
                            currentFragment = new GenOrderlistActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction()
                                    .replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();
                            donotshowKeyboard(getActivity());

                            buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                            buttonUser.setBackgroundResource(R.drawable.admin_button);
                            buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                            buttonOrderlist.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            buttonPreference.setBackgroundResource(R.drawable.admin_button);
                            buttonBackup.setBackgroundResource(R.drawable.admin_button);
                            buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                            buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                            imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            imageReport.setImageResource(R.drawable.reports_nocircle_24dp);
                            imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            textAdmin.setTextColor(Color.parseColor("#666666"));
                            textUser.setTextColor(Color.parseColor("#666666"));
                            textProduct.setTextColor(Color.parseColor("#666666"));
                            textReport.setTextColor(Color.parseColor("#00a99d"));
                            textSettings.setTextColor(Color.parseColor("#666666"));
                            textBackup.setTextColor(Color.parseColor("#666666"));
                            textCustomer.setTextColor(Color.parseColor("#666666"));
                            textIngredients.setTextColor(Color.parseColor("#666666"));

                        }else {

                            // checking the menu login setting
                            Cursor adminSuperPrivilege = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                            // Fallback gate on the first Menulogin_checking row, index 1; an empty
                            // table leaves the tap with no effect.
                            if (adminSuperPrivilege.moveToFirst()) {
                                if (adminSuperPrivilege.getString(1).toString().equals("yes")) {

                                    //changing title
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Report");
                                        actionBar.setSubtitle("Sales");
                                    }

                                    // Users with the flag set get the same GenOrderlistActivity
                                    // screen as privileged users.
                                    currentFragment = new GenOrderlistActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction()
                                            .replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();

                                    buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                                    buttonUser.setBackgroundResource(R.drawable.admin_button);
                                    buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                                    buttonOrderlist.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    buttonPreference.setBackgroundResource(R.drawable.admin_button);
                                    buttonBackup.setBackgroundResource(R.drawable.admin_button);
                                    buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                                    buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                                    imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    imageReport.setImageResource(R.drawable.reports_nocircle_24dp);
                                    imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    textAdmin.setTextColor(Color.parseColor("#666666"));
                                    textUser.setTextColor(Color.parseColor("#666666"));
                                    textProduct.setTextColor(Color.parseColor("#666666"));
                                    textReport.setTextColor(Color.parseColor("#00a99d"));
                                    textSettings.setTextColor(Color.parseColor("#666666"));
                                    textBackup.setTextColor(Color.parseColor("#666666"));
                                    textCustomer.setTextColor(Color.parseColor("#666666"));
                                    textIngredients.setTextColor(Color.parseColor("#666666"));

                                } else {
                                    //changing title
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Report");
                                        actionBar.setSubtitle("Sales");
                                    }
                                    // OrderlistFragment is the screen for non-owners who fail both
                                    // gates.
                                    currentFragment = new OrderlistFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction()
                                            .replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();

                                    buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                                    buttonUser.setBackgroundResource(R.drawable.admin_button);
                                    buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                                    buttonOrderlist.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    buttonPreference.setBackgroundResource(R.drawable.admin_button);
                                    buttonBackup.setBackgroundResource(R.drawable.admin_button);
                                    buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                                    buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                                    imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    imageReport.setImageResource(R.drawable.reports_nocircle_24dp);
                                    imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    textAdmin.setTextColor(Color.parseColor("#666666"));
                                    textUser.setTextColor(Color.parseColor("#666666"));
                                    textProduct.setTextColor(Color.parseColor("#666666"));
                                    textReport.setTextColor(Color.parseColor("#00a99d"));
                                    textSettings.setTextColor(Color.parseColor("#666666"));
                                    textBackup.setTextColor(Color.parseColor("#666666"));
                                    textCustomer.setTextColor(Color.parseColor("#666666"));
                                    textIngredients.setTextColor(Color.parseColor("#666666"));
                                }
                            }

                        }
                    }//superPrivilege
                }else {// for owner and admin accounts

                    //changing title
                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        actionBar.setTitle("Report");
                        actionBar.setSubtitle("Sales");
                    }


                    // Owner/admin route straight to GenOrderlistActivity, followed by the
                    // hidden-keyboard window mode.
                    currentFragment = new GenOrderlistActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction()
                            .replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                    donotshowKeyboard(getActivity());

                    buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                    buttonUser.setBackgroundResource(R.drawable.admin_button);
                    buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                    buttonOrderlist.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    buttonPreference.setBackgroundResource(R.drawable.admin_button);
                    buttonBackup.setBackgroundResource(R.drawable.admin_button);
                    buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                    buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                    imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    imageReport.setImageResource(R.drawable.reports_nocircle_24dp);
                    imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    textAdmin.setTextColor(Color.parseColor("#666666"));
                    textUser.setTextColor(Color.parseColor("#666666"));
                    textProduct.setTextColor(Color.parseColor("#666666"));
                    textReport.setTextColor(Color.parseColor("#00a99d"));
                    textSettings.setTextColor(Color.parseColor("#666666"));
                    textBackup.setTextColor(Color.parseColor("#666666"));
                    textCustomer.setTextColor(Color.parseColor("#666666"));
                    textIngredients.setTextColor(Color.parseColor("#666666"));

                }


            }
        });

        // Settings tile: after the usual refresh and role test, any route that grants full
        // settings opens one of three preference screens chosen by accountSelection, the value
        // read when the view was created; non-owners who pass neither gate get PreferenceFragment.
        buttonPreference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reopened handle for this tap; the four queries below all use it.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // get LOGINUSER ACCOUNT values - checking.
                Cursor cursor_LoginUser = database.rawQuery("SELECT * FROM LoginUser ", null);
                if (cursor_LoginUser.moveToFirst()) {
                    do {
                        loginUserName = cursor_LoginUser.getString(1);
                        loginUserPassword = cursor_LoginUser.getString(2);
                    } while (cursor_LoginUser.moveToNext());
                }



                // get LOGIN ACCOUNT values - checking.
                Cursor cursor_Login = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (cursor_Login.moveToFirst()) {
                    do {
                        loginName = cursor_Login.getString(1);
                        loginPassword = cursor_Login.getString(2);
                    } while (cursor_Login.moveToNext());
                }


                // get LOGIN ACCOUNT ADMIN values - checking.
                Cursor cursor_Admin = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (cursor_Admin.moveToFirst()) {
                    do {
                        adminName = cursor_Admin.getString(1);
                        adminPassword = cursor_Admin.getString(2);
                    } while (cursor_Admin.moveToNext());
                }
                // if not equal
                if (!loginUserName.toString().equals(loginName) && !loginUserName.toString().equals(adminName)) {

                    // checking if USER SETTINGS ACCESS == YES
                    Cursor superPrivilege = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUserName});
                    // Only the first User_privilege row for this name is examined; with none, the
                    // tap changes nothing.
                    if (superPrivilege.moveToFirst()) {
                        // Index 5 is the same column checked at start-up, so a user who was shown
                        // the account-specific settings screen on entry also gets it from this
                        // tile.
                        if (superPrivilege.getString(5).toString().equals("yes")) {

                            // for DINE, QSR and Retail accounts
                            if(accountSelection.toString().equals("Dine")) {
                                // Dispatch on accountSelection, identical to the one at start-up:
                                // "Dine" and "Qsr" pick their own screens and every other value
                                // the Retail one.
                                currentFragment = new GlobalPreferenceActivity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction()
                                        .replace(R.id.container, currentFragment);
                                fragmentTransaction.commit();
                                donotshowKeyboard(getActivity());

                            }else if (accountSelection.toString().equals("Qsr")) {
                                currentFragment = new GlobalPreferenceActivity_Qsr();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction()
                                        .replace(R.id.container, currentFragment);
                                fragmentTransaction.commit();
                                donotshowKeyboard(getActivity());

                            }else {
                                currentFragment = new GlobalPreferenceActivity_Retail();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction()
                                        .replace(R.id.container, currentFragment);
                                fragmentTransaction.commit();
                                donotshowKeyboard(getActivity());
                            }

                            // The highlight runs after whichever of the three screens was chosen,
                            // so the Settings tile is selected whatever the account type.
                            buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                            buttonUser.setBackgroundResource(R.drawable.admin_button);
                            buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                            buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                            buttonPreference.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            buttonBackup.setBackgroundResource(R.drawable.admin_button);
                            buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                            buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                            imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            imageSettings.setImageResource(R.drawable.settings_nocircle_24dp);
                            imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            textAdmin.setTextColor(Color.parseColor("#666666"));
                            textUser.setTextColor(Color.parseColor("#666666"));
                            textProduct.setTextColor(Color.parseColor("#666666"));
                            textReport.setTextColor(Color.parseColor("#666666"));
                            textSettings.setTextColor(Color.parseColor("#00a99d"));
                            textBackup.setTextColor(Color.parseColor("#666666"));
                            textCustomer.setTextColor(Color.parseColor("#666666"));
                            textIngredients.setTextColor(Color.parseColor("#666666"));
                        }else {

                            // checking the menu login setting
                            Cursor adminSuperPrivilege = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                            // Fallback gate for users without the settings privilege: the first
                            // Menulogin_checking row, index 1.
                            if (adminSuperPrivilege.moveToFirst()) {
                                if (adminSuperPrivilege.getString(1).toString().equals("yes")) {

                                    //changing title
                                    if (getActivity() instanceof AppCompatActivity) {
                                        // Title Settings/General is set here, before the
                                        // account-type dispatch.
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Settings");
                                        actionBar.setSubtitle("General");
                                    }

                                    // for DINE, QSR and Retail accounts
                                    if(accountSelection.toString().equals("Dine")) {
                                        // Same three-way choice as above, so a user with the flag
                                        // set sees the account-specific screen even without the
                                        // settings privilege.
                                        currentFragment = new GlobalPreferenceActivity();
                                        hideKeyboard(getContext());
                                        fragmentTransaction = getFragmentManager().beginTransaction()
                                                .replace(R.id.container, currentFragment);
                                        fragmentTransaction.commit();
                                        donotshowKeyboard(getActivity());

                                    }else if (accountSelection.toString().equals("Qsr")) {
                                        currentFragment = new GlobalPreferenceActivity_Qsr();
                                        hideKeyboard(getContext());
                                        fragmentTransaction = getFragmentManager().beginTransaction()
                                                .replace(R.id.container, currentFragment);
                                        fragmentTransaction.commit();
                                        donotshowKeyboard(getActivity());

                                    }else {
                                        currentFragment = new GlobalPreferenceActivity_Retail();
                                        hideKeyboard(getContext());
                                        fragmentTransaction = getFragmentManager().beginTransaction()
                                                .replace(R.id.container, currentFragment);
                                        fragmentTransaction.commit();
                                        donotshowKeyboard(getActivity());
                                    }


                                    // Highlight applied after the dispatch, matching the
                                    // privileged route.
                                    buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                                    buttonUser.setBackgroundResource(R.drawable.admin_button);
                                    buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                                    buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                                    buttonPreference.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    buttonBackup.setBackgroundResource(R.drawable.admin_button);
                                    buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                                    buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                                    imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    imageSettings.setImageResource(R.drawable.settings_nocircle_24dp);
                                    imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    textAdmin.setTextColor(Color.parseColor("#666666"));
                                    textUser.setTextColor(Color.parseColor("#666666"));
                                    textProduct.setTextColor(Color.parseColor("#666666"));
                                    textReport.setTextColor(Color.parseColor("#666666"));
                                    textSettings.setTextColor(Color.parseColor("#00a99d"));
                                    textBackup.setTextColor(Color.parseColor("#666666"));
                                    textCustomer.setTextColor(Color.parseColor("#666666"));
                                    textIngredients.setTextColor(Color.parseColor("#666666"));

                                } else {

                                    //changing title
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Settings");
                                        actionBar.setSubtitle("General");
                                    }

                                    // Here PreferenceFragment is placed with replace, so earlier
                                    // screens in the container are removed; the start-up route for
                                    // the same case uses add.
                                    currentFragment = new PreferenceFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction()
                                            .replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();

                                    buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                                    buttonUser.setBackgroundResource(R.drawable.admin_button);
                                    buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                                    buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                                    buttonPreference.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    buttonBackup.setBackgroundResource(R.drawable.admin_button);
                                    buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                                    buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                                    imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    imageSettings.setImageResource(R.drawable.settings_nocircle_24dp);
                                    imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    textAdmin.setTextColor(Color.parseColor("#666666"));
                                    textUser.setTextColor(Color.parseColor("#666666"));
                                    textProduct.setTextColor(Color.parseColor("#666666"));
                                    textReport.setTextColor(Color.parseColor("#666666"));
                                    textSettings.setTextColor(Color.parseColor("#00a99d"));
                                    textBackup.setTextColor(Color.parseColor("#666666"));
                                    textCustomer.setTextColor(Color.parseColor("#666666"));
                                    textIngredients.setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        }
                    }//superPrivilege
                }else {
                    // for owner and admin accounts

                    //changing title
                    if (getActivity() instanceof AppCompatActivity) {
                        // Owner/admin route: title first, then the account-type screen, with no
                        // privilege or flag lookup.
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        actionBar.setTitle("Settings");
                        actionBar.setSubtitle("General");
                    }

                    // for DINE, QSR and Retail accounts
                    if(accountSelection.toString().equals("Dine")) {
                        currentFragment = new GlobalPreferenceActivity();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction()
                                .replace(R.id.container, currentFragment);
                        fragmentTransaction.commit();
                        donotshowKeyboard(getActivity());

                    }else if (accountSelection.toString().equals("Qsr")) {
                        currentFragment = new GlobalPreferenceActivity_Qsr();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction()
                                .replace(R.id.container, currentFragment);
                        fragmentTransaction.commit();
                        donotshowKeyboard(getActivity());

                    }else {
                        currentFragment = new GlobalPreferenceActivity_Retail();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction()
                                .replace(R.id.container, currentFragment);
                        fragmentTransaction.commit();
                        donotshowKeyboard(getActivity());
                    }


                    // Owner/admin highlight matches the other Settings routes.
                    buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                    buttonUser.setBackgroundResource(R.drawable.admin_button);
                    buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                    buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                    buttonPreference.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    buttonBackup.setBackgroundResource(R.drawable.admin_button);
                    buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                    buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                    imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    imageSettings.setImageResource(R.drawable.settings_nocircle_24dp);
                    imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    textAdmin.setTextColor(Color.parseColor("#666666"));
                    textUser.setTextColor(Color.parseColor("#666666"));
                    textProduct.setTextColor(Color.parseColor("#666666"));
                    textReport.setTextColor(Color.parseColor("#666666"));
                    textSettings.setTextColor(Color.parseColor("#00a99d"));
                    textBackup.setTextColor(Color.parseColor("#666666"));
                    textCustomer.setTextColor(Color.parseColor("#666666"));
                    textIngredients.setTextColor(Color.parseColor("#666666"));
                }
            }
        });

        // Backup tile: BackupActivity opens only once WRITE_EXTERNAL_STORAGE is granted.
        // Owners/admins, users with User_privilege index 6 "yes", and users with the
        // Menulogin_checking flag all pass through the permission check; other users get
        // BackupFragment with no check.
        buttonBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // get LOGINUSER ACCOUNT values - checking.
                Cursor cursor_LoginUser = database.rawQuery("SELECT * FROM LoginUser ", null);
                if (cursor_LoginUser.moveToFirst()) {
                    do {
                        loginUserName = cursor_LoginUser.getString(1);
                        loginUserPassword = cursor_LoginUser.getString(2);
                    } while (cursor_LoginUser.moveToNext());
                }



                // get LOGIN ACCOUNT values - checking.
                Cursor cursor_Login = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (cursor_Login.moveToFirst()) {
                    do {
                        loginName = cursor_Login.getString(1);
                        loginPassword = cursor_Login.getString(2);
                    } while (cursor_Login.moveToNext());
                }


                // get LOGIN ACCOUNT ADMIN values - checking.
                Cursor cursor_Admin = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (cursor_Admin.moveToFirst()) {
                    do {
                        adminName = cursor_Admin.getString(1);
                        adminPassword = cursor_Admin.getString(2);
                    } while (cursor_Admin.moveToNext());
                }
                // The tap takes the non-owner branch only when the signed-in name differs from
                // both loginName and adminName.
                if (!loginUserName.toString().equals(loginName) && !loginUserName.toString().equals(adminName)) {

                    // checking if USER BACKUP ACCESS == YES
                    Cursor superPrivilege = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUserName});
                    // No privilege row for this name means no title, no screen and no permission
                    // request.
                    if (superPrivilege.moveToFirst()) {
                        // Index 6 "yes" sets the Backup/Data title at once, even if the permission
                        // check below then defers the screen.
                        if (superPrivilege.getString(6).toString().equals("yes")) {
                            //changing title
                            if (getActivity() instanceof AppCompatActivity) {
                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                actionBar.setTitle("Backup");
                                actionBar.setSubtitle("Data");
                            }


                            // When the permission is missing, the screen switch is deferred: no
                            // fragment is committed and no tile is highlighted on this tap, and
                            // onRequestPermissionsResult performs both if the user grants it.
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {

                                // Permission is not granted; request it
                                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    // Fragment.requestPermissions delivers the answer to this
                                    // fragment's onRequestPermissionsResult, tagged with
                                    // MY_PERMISSIONS_REQUEST_WRITE_STORAGE.
                                    requestPermissions(
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            MY_PERMISSIONS_REQUEST_WRITE_STORAGE);

                                } else {
                                    requestPermissions(
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            MY_PERMISSIONS_REQUEST_WRITE_STORAGE);

                                }
                            } else {

                                // Permission already held: the backup screen opens immediately
                                // with the same highlight that the permission callback applies.
                                currentFragment = new BackupActivity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction()
                                        .replace(R.id.container, currentFragment);
                                fragmentTransaction.commit();
                                donotshowKeyboard(getActivity());

                                buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                                buttonUser.setBackgroundResource(R.drawable.admin_button);
                                buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                                buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                                buttonPreference.setBackgroundResource(R.drawable.admin_button);
                                buttonBackup.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                                buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                                imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                imageBackup.setImageResource(R.drawable.backup_nocircle_24dp);
                                imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                textAdmin.setTextColor(Color.parseColor("#666666"));
                                textUser.setTextColor(Color.parseColor("#666666"));
                                textProduct.setTextColor(Color.parseColor("#666666"));
                                textReport.setTextColor(Color.parseColor("#666666"));
                                textSettings.setTextColor(Color.parseColor("#666666"));
                                textBackup.setTextColor(Color.parseColor("#00a99d"));
                                textCustomer.setTextColor(Color.parseColor("#666666"));
                                textIngredients.setTextColor(Color.parseColor("#666666"));

                            }


                        }else {

                            // checking the menu login setting
                            Cursor adminSuperPrivilege = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                            // Fallback gate for users without the backup privilege: the first
                            // Menulogin_checking row, index 1.
                            if (adminSuperPrivilege.moveToFirst()) {
                                if (adminSuperPrivilege.getString(1).toString().equals("yes")) {

                                    //changing title
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Backup");
                                        actionBar.setSubtitle("Data");
                                    }

                                    // Users with the flag set go through the same permission check
                                    // as privileged ones, and the same callback completes their
                                    // navigation.
                                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            != PackageManager.PERMISSION_GRANTED) {

                                        // Permission is not granted; request it
                                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                            requestPermissions(
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    MY_PERMISSIONS_REQUEST_WRITE_STORAGE);

                                        } else {
                                            requestPermissions(
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    MY_PERMISSIONS_REQUEST_WRITE_STORAGE);

                                        }
                                    } else {

                                        SdIsPresent();
                                        currentFragment = new BackupActivity();
                                        hideKeyboard(getContext());
                                        fragmentTransaction = getFragmentManager().beginTransaction()
                                                .replace(R.id.container, currentFragment);
                                        fragmentTransaction.commit();

                                        buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                                        buttonUser.setBackgroundResource(R.drawable.admin_button);
                                        buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                                        buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                                        buttonPreference.setBackgroundResource(R.drawable.admin_button);
                                        buttonBackup.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                        buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                                        buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                                        imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                        imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                        imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                        imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                        imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                        imageBackup.setImageResource(R.drawable.backup_nocircle_24dp);
                                        imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                        imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                        textAdmin.setTextColor(Color.parseColor("#666666"));
                                        textUser.setTextColor(Color.parseColor("#666666"));
                                        textProduct.setTextColor(Color.parseColor("#666666"));
                                        textReport.setTextColor(Color.parseColor("#666666"));
                                        textSettings.setTextColor(Color.parseColor("#666666"));
                                        textBackup.setTextColor(Color.parseColor("#00a99d"));
                                        textCustomer.setTextColor(Color.parseColor("#666666"));
                                        textIngredients.setTextColor(Color.parseColor("#666666"));

                                    }

                                } else {
                                    //changing title
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Backup");
                                        actionBar.setSubtitle("Data");
                                    }

                                    // BackupFragment is committed without any storage-permission
                                    // check; it is the screen for users who pass neither gate.
                                    currentFragment = new BackupFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction()
                                            .replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();

                                    buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                                    buttonUser.setBackgroundResource(R.drawable.admin_button);
                                    buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                                    buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                                    buttonPreference.setBackgroundResource(R.drawable.admin_button);
                                    buttonBackup.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                                    buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                                    imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    imageBackup.setImageResource(R.drawable.backup_nocircle_24dp);
                                    imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    textAdmin.setTextColor(Color.parseColor("#666666"));
                                    textUser.setTextColor(Color.parseColor("#666666"));
                                    textProduct.setTextColor(Color.parseColor("#666666"));
                                    textReport.setTextColor(Color.parseColor("#666666"));
                                    textSettings.setTextColor(Color.parseColor("#666666"));
                                    textBackup.setTextColor(Color.parseColor("#00a99d"));
                                    textCustomer.setTextColor(Color.parseColor("#666666"));
                                    textIngredients.setTextColor(Color.parseColor("#666666"));
                                }
                            }

                        }
                    }//superPrivilege
                }else {// for owner and admin accounts

                    //changing title
                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        actionBar.setTitle("Backup");
                        actionBar.setSubtitle("Data");
                    }

                    // The owner/admin route also waits for the storage permission before opening
                    // BackupActivity.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // Permission is not granted; request it
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            requestPermissions(
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_WRITE_STORAGE);

                        } else {
                            requestPermissions(
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_WRITE_STORAGE);

                        }
                    } else {

                        // Permission held: BackupActivity replaces the container contents and the
                        // keyboard mode is set to hidden.
                        currentFragment = new BackupActivity();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction()
                                .replace(R.id.container, currentFragment);
                        fragmentTransaction.commit();
                        donotshowKeyboard(getActivity());

                        buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                        buttonUser.setBackgroundResource(R.drawable.admin_button);
                        buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                        buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                        buttonPreference.setBackgroundResource(R.drawable.admin_button);
                        buttonBackup.setBackgroundColor(getResources().getColor(R.color.itemedit));
                        buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                        buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                        imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                        imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                        imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                        imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                        imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                        imageBackup.setImageResource(R.drawable.backup_nocircle_24dp);
                        imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                        imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                        textAdmin.setTextColor(Color.parseColor("#666666"));
                        textUser.setTextColor(Color.parseColor("#666666"));
                        textProduct.setTextColor(Color.parseColor("#666666"));
                        textReport.setTextColor(Color.parseColor("#666666"));
                        textSettings.setTextColor(Color.parseColor("#666666"));
                        textBackup.setTextColor(Color.parseColor("#00a99d"));
                        textCustomer.setTextColor(Color.parseColor("#666666"));
                        textIngredients.setTextColor(Color.parseColor("#666666"));

                    }


                }

            }
        });

        // Customer tile: gates on User_privilege index 7, then on the first Menulogin_checking
        // row. CustomerActivity is the full screen for owners/admins and for users passing either
        // gate; CustomerMenuFragment is the fallback. All titles it sets read Customer/Management.
        buttonCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reopened handle for the login and privilege queries of this tap.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // get LOGINUSER ACCOUNT values - checking.
                Cursor cursor_LoginUser = database.rawQuery("SELECT * FROM LoginUser ", null);
                if (cursor_LoginUser.moveToFirst()) {
                    do {
                        loginUserName = cursor_LoginUser.getString(1);
                        loginUserPassword = cursor_LoginUser.getString(2);
                    } while (cursor_LoginUser.moveToNext());
                }



                // get LOGIN ACCOUNT values - checking.
                Cursor cursor_Login = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (cursor_Login.moveToFirst()) {
                    do {
                        loginName = cursor_Login.getString(1);
                        loginPassword = cursor_Login.getString(2);
                    } while (cursor_Login.moveToNext());
                }


                // get LOGIN ACCOUNT ADMIN values - checking.
                Cursor cursor_Admin = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (cursor_Admin.moveToFirst()) {
                    do {
                        adminName = cursor_Admin.getString(1);
                        adminPassword = cursor_Admin.getString(2);
                    } while (cursor_Admin.moveToNext());
                }
                // if not equal
                if (!loginUserName.toString().equals(loginName) && !loginUserName.toString().equals(adminName)) {

                    // checking if USER CUSTOMER ACCESS == YES
                    Cursor superPrivilege = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUserName});
                    // A name with no privilege row leaves this tap without effect.
                    if (superPrivilege.moveToFirst()) {
                        // Index 7 "yes" sets the title and opens CustomerActivity without
                        // consulting Menulogin_checking.
                        if (superPrivilege.getString(7).toString().equals("yes")) {
                            //changing title
                            if (getActivity() instanceof AppCompatActivity) {
                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                actionBar.setTitle("Customer");
                                actionBar.setSubtitle("Management");
                            }

                            currentFragment = new CustomerActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction()
                                    .replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                            buttonUser.setBackgroundResource(R.drawable.admin_button);
                            buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                            buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                            buttonPreference.setBackgroundResource(R.drawable.admin_button);
                            buttonBackup.setBackgroundResource(R.drawable.admin_button);
                            buttonCustomer.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                            imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            imageCustomer.setImageResource(R.drawable.customer_nocircle_24dp);
                            imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            textAdmin.setTextColor(Color.parseColor("#666666"));
                            textUser.setTextColor(Color.parseColor("#666666"));
                            textProduct.setTextColor(Color.parseColor("#666666"));
                            textReport.setTextColor(Color.parseColor("#666666"));
                            textSettings.setTextColor(Color.parseColor("#666666"));
                            textBackup.setTextColor(Color.parseColor("#666666"));
                            textCustomer.setTextColor(Color.parseColor("#00a99d"));
                            textIngredients.setTextColor(Color.parseColor("#666666"));
                        }else {

                            // checking the menu login setting
                            Cursor adminSuperPrivilege = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                            // Fallback gate for users without the customer privilege; an empty
                            // Menulogin_checking table leaves the screen unchanged.
                            if (adminSuperPrivilege.moveToFirst()) {
                                if (adminSuperPrivilege.getString(1).toString().equals("yes")) {

                                    //changing title
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Customer");
                                        actionBar.setSubtitle("Management");
                                    }

                                    // Users with the flag set get the same CustomerActivity screen
                                    // as privileged users.
                                    currentFragment = new CustomerActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction()
                                            .replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();

                                    buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                                    buttonUser.setBackgroundResource(R.drawable.admin_button);
                                    buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                                    buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                                    buttonPreference.setBackgroundResource(R.drawable.admin_button);
                                    buttonBackup.setBackgroundResource(R.drawable.admin_button);
                                    buttonCustomer.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                                    imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    imageCustomer.setImageResource(R.drawable.customer_nocircle_24dp);
                                    imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    textAdmin.setTextColor(Color.parseColor("#666666"));
                                    textUser.setTextColor(Color.parseColor("#666666"));
                                    textProduct.setTextColor(Color.parseColor("#666666"));
                                    textReport.setTextColor(Color.parseColor("#666666"));
                                    textSettings.setTextColor(Color.parseColor("#666666"));
                                    textBackup.setTextColor(Color.parseColor("#666666"));
                                    textCustomer.setTextColor(Color.parseColor("#00a99d"));
                                    textIngredients.setTextColor(Color.parseColor("#666666"));

                                } else {
                                    //changing title
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Customer");
                                        actionBar.setSubtitle("Management");
                                    }

                                    // CustomerMenuFragment is the screen for users who pass
                                    // neither gate.
                                    currentFragment = new CustomerMenuFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction()
                                            .replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();

                                    buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                                    buttonUser.setBackgroundResource(R.drawable.admin_button);
                                    buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                                    buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                                    buttonPreference.setBackgroundResource(R.drawable.admin_button);
                                    buttonBackup.setBackgroundResource(R.drawable.admin_button);
                                    buttonCustomer.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                                    imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    imageCustomer.setImageResource(R.drawable.customer_nocircle_24dp);
                                    imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    textAdmin.setTextColor(Color.parseColor("#666666"));
                                    textUser.setTextColor(Color.parseColor("#666666"));
                                    textProduct.setTextColor(Color.parseColor("#666666"));
                                    textReport.setTextColor(Color.parseColor("#666666"));
                                    textSettings.setTextColor(Color.parseColor("#666666"));
                                    textBackup.setTextColor(Color.parseColor("#666666"));
                                    textCustomer.setTextColor(Color.parseColor("#00a99d"));
                                    textIngredients.setTextColor(Color.parseColor("#666666"));
                                }
                            }

                        }
                    }//superPrivilege
                }else {// for owner and admin accounts

                    //changing title
                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        actionBar.setTitle("Customer");
                        actionBar.setSubtitle("Management");
                    }

                    // Owner/admin route straight to CustomerActivity with no lookup beyond the
                    // role test.
                    currentFragment = new CustomerActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction()
                            .replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();

                    buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                    buttonUser.setBackgroundResource(R.drawable.admin_button);
                    buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                    buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                    buttonPreference.setBackgroundResource(R.drawable.admin_button);
                    buttonBackup.setBackgroundResource(R.drawable.admin_button);
                    buttonCustomer.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                    imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    imageCustomer.setImageResource(R.drawable.customer_nocircle_24dp);
                    imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    textAdmin.setTextColor(Color.parseColor("#666666"));
                    textUser.setTextColor(Color.parseColor("#666666"));
                    textProduct.setTextColor(Color.parseColor("#666666"));
                    textReport.setTextColor(Color.parseColor("#666666"));
                    textSettings.setTextColor(Color.parseColor("#666666"));
                    textBackup.setTextColor(Color.parseColor("#666666"));
                    textCustomer.setTextColor(Color.parseColor("#00a99d"));
                    textIngredients.setTextColor(Color.parseColor("#666666"));

                }


            }
        });

        // Ingredients tile: shows a dialog and nothing else; it opens no screen, reads no table
        // and leaves every tile's highlight as it was.
        buttonIngredients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // create() builds the dialog without showing it, so the title, message and button
                // can still be set before show().
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle("Pro feature");
                alertDialog.setMessage("Upgrade to Pro Version");
                // A single neutral OK button; its listener closes the dialog.
                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,"OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The builder leaves the dialog cancelable, so the back key also
                                // closes it without this listener running.
                                dialog.dismiss();
                            }
                        });

                alertDialog.show();

            }
        });



        // The listeners above keep references to the tile fields and to this fragment, and they
        // call getActivity() and getFragmentManager() only when tapped, so they rely on the
        // fragment still being attached at that moment.
        return callView;
    }

    /**
     * Reports whether shared external storage is mounted for reading and writing:
     * Environment.getExternalStorageState must equal MEDIA_MOUNTED. A read-only mount returns
     * MEDIA_MOUNTED_READ_ONLY, which fails the test and yields false, as do unmounted or removed
     * states.
     */
    public static boolean SdIsPresent(){
        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)){
            return true;
        }else{
            return false;
        }
    }




    /**
     * Sets the activity window's soft-input state to always hidden. The mode belongs to the
     * window, so it stays in force for later screens in that activity until something else resets
     * it.
     */
    public static void donotshowKeyboard(Activity ac)
    {
        // A null activity, as getActivity() returns when the fragment is detached, is ignored
        // instead of dereferenced.
        if(ac!=null)
            ac.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
    }


    /**
     * Closes the soft keyboard for whatever view currently has focus in the activity. ctx must be
     * an Activity, because it is cast before use; an application context throws
     * ClassCastException, and a null ctx throws as soon as the system service is requested.
     */
    public static void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus
        Activity act = (Activity)ctx;
        // With no focused view there is no window token to pass, so the method returns and the
        // keyboard is left as it is.
        View v = act.getCurrentFocus();
        if (v == null)
            return;

        // Flags 0 applies no restriction such as HIDE_IMPLICIT_ONLY when asking the input method
        // to close.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }





    /**
     * Callback for the storage request made by the Backup tile. Any request code other than
     * MY_PERMISSIONS_REQUEST_WRITE_STORAGE falls through the switch, which has no other case, and
     * nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only one permission is requested, so grantResults[0] holds its answer. A cancelled
            // dialog delivers empty arrays; the length test keeps that case from reading index 0
            // and sends it to the denied branch.
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // A short toast confirms the grant before the screen changes.
                    Toast.makeText(getActivity(), "permission granted", Toast.LENGTH_SHORT).show();
                    SdIsPresent();
                    // A grant completes the deferred navigation: BackupActivity replaces the
                    // container contents whichever Backup route made the request, since every
                    // request route leads to BackupActivity.
                    currentFragment = new BackupActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction()
                            .replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                    donotshowKeyboard(getActivity());

                    // The Backup highlight is applied here because the tap that asked for
                    // permission left every tile unchanged.
                    buttonAdmin.setBackgroundResource(R.drawable.admin_button);
                    buttonUser.setBackgroundResource(R.drawable.admin_button);
                    buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                    buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                    buttonPreference.setBackgroundResource(R.drawable.admin_button);
                    buttonBackup.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                    buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                    imageAdmin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    imageBackup.setImageResource(R.drawable.backup_nocircle_24dp);
                    imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    textAdmin.setTextColor(Color.parseColor("#666666"));
                    textUser.setTextColor(Color.parseColor("#666666"));
                    textProduct.setTextColor(Color.parseColor("#666666"));
                    textReport.setTextColor(Color.parseColor("#666666"));
                    textSettings.setTextColor(Color.parseColor("#666666"));
                    textBackup.setTextColor(Color.parseColor("#00a99d"));
                    textCustomer.setTextColor(Color.parseColor("#666666"));
                    textIngredients.setTextColor(Color.parseColor("#666666"));
                } else {

                    // On denial or cancellation only a toast is shown; the current screen and
                    // highlights stay, and a later Backup tap asks again unless the system
                    // suppresses the dialog.
                    Toast.makeText(getActivity(), "permission denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }


}
