/*
 * Builds a control-panel menu of eight buttons and routes each tap to a content fragment placed in
 * R.id.container, chosen from rows in the private SQLite database mydb_Appdata. At creation and on
 * most taps, the signed-in name from LoginUser is compared with the names stored in LOGIN and
 * LAdmin. A match opens the owner's fragment. Otherwise a yes in a per-button column of that
 * user's User_privilege row opens it, and failing that the first row of Menulogin_checking chooses
 * between that fragment and an alternative one. The backup route also needs
 * WRITE_EXTERNAL_STORAGE; when the permission is missing it sends request code 1, and
 * onRequestPermissionsResult completes the navigation.
 */
package com.nornetor.ivepos;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * A Fragment subclass whose behaviour is all set up in onCreateView. That method routes once at
 * creation and then wires a click listener onto each of the eight menu buttons. The permission
 * callback at the end finishes the backup route when storage access had to be requested first.
 */
public class BackupMenuFragment extends Fragment {
    /**
     * Holds the content fragment most recently built. Every route overwrites it just before
     * building a transaction, and onRequestPermissionsResult writes it as well, so its value only
     * matters between its creation and the commit that follows.
     */
    Fragment fragment;
    /**
     * The last transaction built. Each route commits it straight after creating it, so no later
     * click depends on what this field holds.
     */
    FragmentTransaction fragmentTransaction;

    /**
     * Handle to mydb_Appdata. onCreateView and most listeners reopen the database and store the
     * handle here before querying, so each click reads the tables as they are at that moment.
     */
    SQLiteDatabase db = null;
    /**
     * Name of the signed-in user, taken from column 1 of the last LoginUser row. It is compared
     * with loginName and adminName, and it is the key for the User_privilege lookup.
     */
    String currentUser;
    String currentPassword;
    /**
     * Column 1 of the last LOGIN row. A match with currentUser opens every route without
     * consulting User_privilege.
     */
    String loginName;
    String loginPassword;
    /**
     * Column 1 of the last LAdmin row. It plays the same role as loginName, so matching either
     * name is enough.
     */
    String adminName;
    String adminPassword;

    /**
     * Reports whether external storage is mounted for reading and writing. It returns true only
     * when the state string equals MEDIA_MOUNTED, so a read-only mount (MEDIA_MOUNTED_READ_ONLY),
     * an unmounted card or a removed card all give false.
     */
    public static boolean SdIsPresent() {
        boolean sd = false;
        String sdpresent = Environment.getExternalStorageState();
        // The comparison is exact, so any other state string, such as MEDIA_UNMOUNTED, leaves sd
        // at its default of false.
        if (sdpresent.equals(Environment.MEDIA_MOUNTED)) {
            sd = true;
        }
        return sd;
    }

    /**
     * Puts the host window into a soft-input mode that keeps the keyboard hidden whenever the
     * window gains focus. A null activity is ignored; getActivity() returns null once the fragment
     * is detached.
     */
    public static void donotshowKeyboard(Activity activity) {
        if (activity != null) {
            // The mode belongs to the window, not to the fragment. It therefore stays in force for
            // every later fragment shown in the same activity, until some code sets a different
            // mode.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Closes the on-screen keyboard if any view has focus. The Context is cast to Activity, so
     * callers must pass an activity; in this class getContext() supplies the fragment's host.
     */
    public static void hideKeyboard(Context activity) {
        // Closing the keyboard is done by the input method service. It needs a window token, which
        // comes from the focused view found below.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = ((Activity) activity).getCurrentFocus();
        //Nothing to hide when no view currently has focus
        if (view == null) {
            return;
        }
        // A flags value of 0 hides the keyboard whether it was opened implicitly or explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Inflates the menu layout, finds the eight buttons with their icons and labels, and picks the
     * first content fragment. It then attaches one listener per button. Each route ends the same
     * way: build the fragment, hide the keyboard, replace R.id.container, commit, and restyle all
     * buttons so the tapped one looks selected. Only the way access is decided differs from button
     * to button.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would attach it a second time.
        View view = inflater.inflate(R.layout.backuplayout, container, false);

        // The eight button containers. Each listener gets its own button as the click argument and
        // colours that one, while the captured references reset the other seven.
        final LinearLayout adminbtn = (LinearLayout) view.findViewById(R.id.buttonadmin);
        final LinearLayout userbtn = (LinearLayout) view.findViewById(R.id.buttonuser);
        final LinearLayout databasebtn = (LinearLayout) view.findViewById(R.id.buttondatabase);
        final LinearLayout orderlistbtn = (LinearLayout) view.findViewById(R.id.buttonorderlist);
        final LinearLayout preferencebtn = (LinearLayout) view.findViewById(R.id.buttonpreference);
        final LinearLayout backupbtn = (LinearLayout) view.findViewById(R.id.buttonbackup);
        final LinearLayout customer = (LinearLayout) view.findViewById(R.id.buttoncustomer);
        final LinearLayout ingredients = (LinearLayout) view.findViewById(R.id.buttoningredients);

        // Icons paired one-to-one with the buttons. The selected button gets its plain drawable
        // and every other button gets its greyscale one.
        final ImageView image_admin = (ImageView) view.findViewById(R.id.image_admin);
        final ImageView image_user = (ImageView) view.findViewById(R.id.image_user);
        final ImageView image_product = (ImageView) view.findViewById(R.id.image_product);
        final ImageView image_report = (ImageView) view.findViewById(R.id.image_report);
        final ImageView image_settings = (ImageView) view.findViewById(R.id.image_settings);
        final ImageView image_backup = (ImageView) view.findViewById(R.id.image_backup);
        final ImageView image_customer = (ImageView) view.findViewById(R.id.image_customer);
        final ImageView image_ingredients = (ImageView) view.findViewById(R.id.image_ingredients);

        // Labels paired with the buttons. At the end of each route the selected label turns
        // #00a99d and the rest turn #666666.
        final TextView text_admin = (TextView) view.findViewById(R.id.text_admin);
        final TextView text_user = (TextView) view.findViewById(R.id.text_user);
        final TextView text_product = (TextView) view.findViewById(R.id.text_product);
        final TextView text_report = (TextView) view.findViewById(R.id.text_report);
        final TextView text_settings = (TextView) view.findViewById(R.id.text_settings);
        final TextView text_backup = (TextView) view.findViewById(R.id.text_backup);
        final TextView text_customer = (TextView) view.findViewById(R.id.text_customer);
        final TextView text_ingredients = (TextView) view.findViewById(R.id.text_ingredients);

        //validate the login value

        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // The initial routing reads the three name tables once, using the same last-row-wins loops
        // as the listeners, and chooses a content fragment before any button is pressed.
        Cursor cursor = db
                .rawQuery("SELECT * FROM LoginUser ", null);

        // The do-while overwrites currentUser for each row, so the last row wins: rows for A and
        // then B leave B. With no rows the field keeps its earlier value, which is still null on
        // first creation. The comparison below dereferences it, so LoginUser is expected to hold a
        // row before this screen opens.
        if (cursor.moveToFirst()) {
            do {
                currentUser = cursor.getString(1);
                cursor.getString(2);
            } while (cursor.moveToNext());

        }
        // The cursor variable is pointed at a new query for each table. LOGIN supplies loginName
        // under the same last-row rule.
        cursor = db
                .rawQuery("SELECT * FROM LOGIN ", null);
        if (cursor.moveToFirst()) {
            do {
                loginName = cursor.getString(1);
                cursor.getString(2);
            } while (cursor.moveToNext());

        }
        // LAdmin supplies adminName the same way. An empty table leaves the name null, and equals
        // against null is false, so that table simply never matches.
        cursor = db
                .rawQuery("SELECT * FROM LAdmin ", null);
        if (cursor.moveToFirst()) {
            do {
                adminName = cursor.getString(1);
                cursor.getString(2);
            } while (cursor.moveToNext());

        }

        // Owner check: a match with either name skips the privilege table. For example, with
        // currentUser B, loginName A and adminName B, the second test passes and the backup screen
        // opens.
        if (currentUser.toString().equals(loginName) || currentUser.toString().equals(adminName)) {

            // Users who pass the owner check start on BackupActivity, which is placed in
            // R.id.container as a fragment. So do users whose privilege row says yes below.
            fragment = new BackupActivity();
            hideKeyboard(getContext());
            // replace removes any fragments already in R.id.container before adding the new one,
            // so only one content fragment sits there afterwards.
            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
            fragmentTransaction.commit();
            // commit only schedules the transaction, so the new fragment is not shown yet when the
            // keyboard mode is set on the window.
            donotshowKeyboard(getActivity());

        } else {
            // The name is bound as a selection argument rather than joined into the SQL text, so a
            // name containing quotes is still matched as plain text.
            Cursor cursor2 = db
                    .rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{currentUser});
            // When the user has no User_privilege row, nothing is added and the container keeps
            // whatever content it had.
            if (cursor2.moveToFirst()) {
                // column 6 holds the backup privilege
                if (cursor2.getString(6).toString().equals("yes")) {
                    // Only an exact lowercase yes opens BackupActivity. Any other text, such as
                    // Yes or no, takes the branch below.
                    fragment = new BackupActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                    donotshowKeyboard(getActivity());
                } else {
                    // Without the privilege, the user is shown BackupFragment instead of
                    // BackupActivity.
                    fragment = new BackupFragment();
                    // This branch uses add, not replace, so any fragment already in R.id.container
                    // stays there and the new one is placed on top of it.
                    fragmentTransaction = getFragmentManager().beginTransaction().add(R.id.container, fragment);
                    fragmentTransaction.commit();
                }
            }
        }


        // Admin button: opens AdminFragment without reading any table, unlike the other routes,
        // then restyles the buttons.
        adminbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action bar is reached only through AppCompatActivity, so with any other host
                // the title update is skipped and the rest of the route still runs.
                if (getActivity() instanceof AppCompatActivity) {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Control panel");
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Admin");
                }

                // A fresh AdminFragment is created on every click rather than reusing the instance
                // held in the field.
                fragment = new AdminFragment();
                hideKeyboard(getContext());
                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                fragmentTransaction.commit();
                // The clicked view gets the itemedit colour as a flat background. The others get
                // the admin_button drawable back, which also undoes the colour a previous click
                // put on them.
                view.setBackgroundColor(getResources().getColor(R.color.itemedit));
                // All seven other buttons are reset on every route, so the final look never
                // depends on which button was selected before.
                userbtn.setBackgroundResource(R.drawable.admin_button);
                databasebtn.setBackgroundResource(R.drawable.admin_button);
                orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                preferencebtn.setBackgroundResource(R.drawable.admin_button);
                backupbtn.setBackgroundResource(R.drawable.admin_button);
                customer.setBackgroundResource(R.drawable.admin_button);
                ingredients.setBackgroundResource(R.drawable.admin_button);

                // Icons follow the same rule: the plain drawable for the tapped button and
                // greyscale drawables for the rest.
                image_admin.setImageResource(R.drawable.admin_nocircle_24dp);
                image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                // Selected label colour. Every route sets all eight labels, so exactly one shows
                // #00a99d afterwards.
                text_admin.setTextColor(Color.parseColor("#00a99d"));
                text_user.setTextColor(Color.parseColor("#666666"));
                text_product.setTextColor(Color.parseColor("#666666"));
                text_report.setTextColor(Color.parseColor("#666666"));
                text_settings.setTextColor(Color.parseColor("#666666"));
                text_backup.setTextColor(Color.parseColor("#666666"));
                text_customer.setTextColor(Color.parseColor("#666666"));
                text_ingredients.setTextColor(Color.parseColor("#666666"));

            }
        });
        // User button: refreshes the names, then opens UserPass1Activity for owners or when the
        // first Menulogin_checking row says yes, and UserFragment otherwise. Unlike the other
        // listeners, this route never reads User_privilege.
        userbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database is reopened and the fields re-read on every click, so a change of
                // signed-in user since the menu was created is taken into account.
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursor = db
                        .rawQuery("SELECT * FROM LoginUser ", null);
                // Same last-row-wins loop as at creation, so currentUser reflects the current
                // contents of LoginUser.
                if (cursor.moveToFirst()) {
                    do {
                        currentUser = cursor.getString(1);
                        currentPassword = cursor.getString(2);
                    } while (cursor.moveToNext());

                }
                // Each cursor is closed before the variable is pointed at the next query, which
                // releases its resources before another cursor is opened.
                cursor.close();
                cursor = db
                        .rawQuery("SELECT * FROM LOGIN ", null);
                if (cursor.moveToFirst()) {
                    do {
                        loginName = cursor.getString(1);
                        loginPassword = cursor.getString(2);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                cursor = db
                        .rawQuery("SELECT * FROM LAdmin ", null);
                if (cursor.moveToFirst()) {
                    do {
                        adminName = cursor.getString(1);
                        adminPassword = cursor.getString(2);
                    } while (cursor.moveToNext());

                }
                cursor.close();
                // Owner check as at creation. A match opens UserPass1Activity directly.
                if (currentUser.toString().equals(loginName) || currentUser.toString().equals(adminName)) {
                    if (getActivity() instanceof AppCompatActivity) {
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Control panel");
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("User");
                    }

                    // UserPass1Activity is placed into the container as a fragment, just like the
                    // other screens in this menu.
                    fragment = new UserPass1Activity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                    donotshowKeyboard(getActivity());
                    adminbtn.setBackgroundResource(R.drawable.admin_button);
                    // v is the tapped userbtn, so it takes the selected colour while adminbtn and
                    // the remaining buttons are reset.
                    v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    databasebtn.setBackgroundResource(R.drawable.admin_button);
                    orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                    preferencebtn.setBackgroundResource(R.drawable.admin_button);
                    backupbtn.setBackgroundResource(R.drawable.admin_button);
                    customer.setBackgroundResource(R.drawable.admin_button);
                    ingredients.setBackgroundResource(R.drawable.admin_button);

                    image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    image_user.setImageResource(R.drawable.user_nocircle_24dp);
                    image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    text_admin.setTextColor(Color.parseColor("#666666"));
                    text_user.setTextColor(Color.parseColor("#00a99d"));
                    text_product.setTextColor(Color.parseColor("#666666"));
                    text_report.setTextColor(Color.parseColor("#666666"));
                    text_settings.setTextColor(Color.parseColor("#666666"));
                    text_backup.setTextColor(Color.parseColor("#666666"));
                    text_customer.setTextColor(Color.parseColor("#666666"));
                    text_ingredients.setTextColor(Color.parseColor("#666666"));

                } else {
                    // For non-owners this route reads the first row of Menulogin_checking; the
                    // value in column 1 decides which user fragment is shown.
                    Cursor cursor2 = db
                            .rawQuery("SELECT * FROM Menulogin_checking", null);
                    // If Menulogin_checking is empty, nothing opens and the buttons keep their
                    // current styling.
                    if (cursor2.moveToFirst()) {
                        // An exact yes opens the same UserPass1Activity that owners get. This
                        // branch does not make the donotshowKeyboard call used in the owner
                        // branch.
                        if (cursor2.getString(1).toString().equals("yes")) {
                            if (getActivity() instanceof AppCompatActivity) {
                                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Control panel");
                                ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("User");
                            }

                            // A new instance is built here, separate from the one the owner branch
                            // would create.
                            fragment = new UserPass1Activity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                            fragmentTransaction.commit();
                            adminbtn.setBackgroundResource(R.drawable.admin_button);
                            v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            databasebtn.setBackgroundResource(R.drawable.admin_button);
                            orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                            preferencebtn.setBackgroundResource(R.drawable.admin_button);
                            backupbtn.setBackgroundResource(R.drawable.admin_button);
                            customer.setBackgroundResource(R.drawable.admin_button);
                            ingredients.setBackgroundResource(R.drawable.admin_button);

                            image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            image_user.setImageResource(R.drawable.user_nocircle_24dp);
                            image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            text_admin.setTextColor(Color.parseColor("#666666"));
                            text_user.setTextColor(Color.parseColor("#00a99d"));
                            text_product.setTextColor(Color.parseColor("#666666"));
                            text_report.setTextColor(Color.parseColor("#666666"));
                            text_settings.setTextColor(Color.parseColor("#666666"));
                            text_backup.setTextColor(Color.parseColor("#666666"));
                            text_customer.setTextColor(Color.parseColor("#666666"));
                            text_ingredients.setTextColor(Color.parseColor("#666666"));

                        } else {
                            if (getActivity() instanceof AppCompatActivity) {
                                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Control panel");
                                ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("User");
                            }

                            // Any other value opens UserFragment. The title, highlight and colours
                            // match the other two branches, so only the fragment class differs.
                            fragment = new UserFragment();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                            fragmentTransaction.commit();

                            adminbtn.setBackgroundResource(R.drawable.admin_button);
                            v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            databasebtn.setBackgroundResource(R.drawable.admin_button);
                            orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                            preferencebtn.setBackgroundResource(R.drawable.admin_button);
                            backupbtn.setBackgroundResource(R.drawable.admin_button);
                            customer.setBackgroundResource(R.drawable.admin_button);
                            ingredients.setBackgroundResource(R.drawable.admin_button);

                            image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            image_user.setImageResource(R.drawable.user_nocircle_24dp);
                            image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            text_admin.setTextColor(Color.parseColor("#666666"));
                            text_user.setTextColor(Color.parseColor("#00a99d"));
                            text_product.setTextColor(Color.parseColor("#666666"));
                            text_report.setTextColor(Color.parseColor("#666666"));
                            text_settings.setTextColor(Color.parseColor("#666666"));
                            text_backup.setTextColor(Color.parseColor("#666666"));
                            text_customer.setTextColor(Color.parseColor("#666666"));
                            text_ingredients.setTextColor(Color.parseColor("#666666"));

                        }
                    }
                    // cursor2 is opened and closed only in the non-owner path.
                    cursor2.close();
                }
            }
        });
        // Product button: owners open DatabaseitemActivity directly. Other users need yes in
        // column 3 of their User_privilege row; failing that, Menulogin_checking chooses between
        // DatabaseitemActivity and DatabaseFragment.
        databasebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database is reopened and all three name tables re-read, exactly as in the
                // user route.
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursor = db
                        .rawQuery("SELECT * FROM LoginUser ", null);
                if (cursor.moveToFirst()) {
                    do {
                        currentUser = cursor.getString(1);
                        currentPassword = cursor.getString(2);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                cursor = db
                        .rawQuery("SELECT * FROM LOGIN ", null);
                if (cursor.moveToFirst()) {
                    do {
                        loginName = cursor.getString(1);
                        loginPassword = cursor.getString(2);
                    } while (cursor.moveToNext());

                }
                cursor.close();
                cursor = db
                        .rawQuery("SELECT * FROM LAdmin ", null);
                if (cursor.moveToFirst()) {
                    do {
                        adminName = cursor.getString(1);
                        adminPassword = cursor.getString(2);
                    } while (cursor.moveToNext());

                }
                cursor.close();
                // Owner check against the names just re-read.
                if (currentUser.toString().equals(loginName) || currentUser.toString().equals(adminName)) {
                    if (getActivity() instanceof AppCompatActivity) {
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Product");
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Item");
                    }

                    // Owners get the product screen with the keyboard mode forced to hidden.
                    fragment = new DatabaseitemActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                    donotshowKeyboard(getActivity());
                    adminbtn.setBackgroundResource(R.drawable.admin_button);
                    userbtn.setBackgroundResource(R.drawable.admin_button);
                    v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                    preferencebtn.setBackgroundResource(R.drawable.admin_button);
                    backupbtn.setBackgroundResource(R.drawable.admin_button);
                    customer.setBackgroundResource(R.drawable.admin_button);
                    ingredients.setBackgroundResource(R.drawable.admin_button);

                    image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    image_product.setImageResource(R.drawable.products_nocircle_24dp);
                    image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    text_admin.setTextColor(Color.parseColor("#666666"));
                    text_user.setTextColor(Color.parseColor("#666666"));
                    text_product.setTextColor(Color.parseColor("#00a99d"));
                    text_report.setTextColor(Color.parseColor("#666666"));
                    text_settings.setTextColor(Color.parseColor("#666666"));
                    text_backup.setTextColor(Color.parseColor("#666666"));
                    text_customer.setTextColor(Color.parseColor("#666666"));
                    text_ingredients.setTextColor(Color.parseColor("#666666"));
                } else {
                    // Fetches the current user's row. Columns are read by index, so the table's
                    // column order is part of what this code relies on.
                    Cursor cursor2 = db
                            .rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{currentUser});
                    if (cursor2.moveToFirst()) {
                        // Column 3 gates this button. With yes, DatabaseitemActivity opens without
                        // consulting Menulogin_checking.
                        if (cursor2.getString(3).toString().equals("yes")) {
                            fragment = new DatabaseitemActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                            fragmentTransaction.commit();
                            donotshowKeyboard(getActivity());
                            adminbtn.setBackgroundResource(R.drawable.admin_button);
                            userbtn.setBackgroundResource(R.drawable.admin_button);
                            v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                            preferencebtn.setBackgroundResource(R.drawable.admin_button);
                            backupbtn.setBackgroundResource(R.drawable.admin_button);
                            customer.setBackgroundResource(R.drawable.admin_button);
                            ingredients.setBackgroundResource(R.drawable.admin_button);

                            image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            image_product.setImageResource(R.drawable.products_nocircle_24dp);
                            image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            text_admin.setTextColor(Color.parseColor("#666666"));
                            text_user.setTextColor(Color.parseColor("#666666"));
                            text_product.setTextColor(Color.parseColor("#00a99d"));
                            text_report.setTextColor(Color.parseColor("#666666"));
                            text_settings.setTextColor(Color.parseColor("#666666"));
                            text_backup.setTextColor(Color.parseColor("#666666"));
                            text_customer.setTextColor(Color.parseColor("#666666"));
                            text_ingredients.setTextColor(Color.parseColor("#666666"));
                        } else {
                            // The local cursor variable, already closed above, is reused for the
                            // Menulogin_checking query and is closed again after this block.
                            cursor = db
                                    .rawQuery("SELECT * FROM Menulogin_checking", null);
                            if (cursor.moveToFirst()) {
                                // Yes opens the same DatabaseitemActivity as the privileged path.
                                if (cursor.getString(1).toString().equals("yes")) {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Product");
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Item");
                                    }

                                    fragment = new DatabaseitemActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                                    fragmentTransaction.commit();
                                    adminbtn.setBackgroundResource(R.drawable.admin_button);
                                    userbtn.setBackgroundResource(R.drawable.admin_button);
                                    v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                                    preferencebtn.setBackgroundResource(R.drawable.admin_button);
                                    backupbtn.setBackgroundResource(R.drawable.admin_button);
                                    customer.setBackgroundResource(R.drawable.admin_button);
                                    ingredients.setBackgroundResource(R.drawable.admin_button);

                                    image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    image_product.setImageResource(R.drawable.products_nocircle_24dp);
                                    image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    text_admin.setTextColor(Color.parseColor("#666666"));
                                    text_user.setTextColor(Color.parseColor("#666666"));
                                    text_product.setTextColor(Color.parseColor("#00a99d"));
                                    text_report.setTextColor(Color.parseColor("#666666"));
                                    text_settings.setTextColor(Color.parseColor("#666666"));
                                    text_backup.setTextColor(Color.parseColor("#666666"));
                                    text_customer.setTextColor(Color.parseColor("#666666"));
                                    text_ingredients.setTextColor(Color.parseColor("#666666"));

                                } else {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Product");
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Item");
                                    }

                                    // Any other value shows DatabaseFragment in place of
                                    // DatabaseitemActivity.
                                    fragment = new DatabaseFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                                    fragmentTransaction.commit();
                                    adminbtn.setBackgroundResource(R.drawable.admin_button);
                                    userbtn.setBackgroundResource(R.drawable.admin_button);
                                    v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                                    preferencebtn.setBackgroundResource(R.drawable.admin_button);
                                    backupbtn.setBackgroundResource(R.drawable.admin_button);
                                    customer.setBackgroundResource(R.drawable.admin_button);
                                    ingredients.setBackgroundResource(R.drawable.admin_button);

                                    image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    image_product.setImageResource(R.drawable.products_nocircle_24dp);
                                    image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    text_admin.setTextColor(Color.parseColor("#666666"));
                                    text_user.setTextColor(Color.parseColor("#666666"));
                                    text_product.setTextColor(Color.parseColor("#00a99d"));
                                    text_report.setTextColor(Color.parseColor("#666666"));
                                    text_settings.setTextColor(Color.parseColor("#666666"));
                                    text_backup.setTextColor(Color.parseColor("#666666"));
                                    text_customer.setTextColor(Color.parseColor("#666666"));
                                    text_ingredients.setTextColor(Color.parseColor("#666666"));

                                }
                            }
                            // Closes the Menulogin_checking cursor, whether its table had a row or
                            // not.
                            cursor.close();
                        }
                    }
                    // Closes the User_privilege cursor on every non-owner path, including when the
                    // user has no row.
                    cursor2.close();
                }
            }
        });
        // Report button: owners get GenOrderlistActivity. Other users need yes in column 4 of
        // User_privilege; failing that, Menulogin_checking chooses between GenOrderlistActivity
        // and OrderlistFragment.
        orderlistbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the database before the name lookups so the decision uses current rows.
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursor = db
                        .rawQuery("SELECT * FROM LoginUser ", null);
                if (cursor.moveToFirst()) {
                    do {
                        currentUser = cursor.getString(1);
                        currentPassword = cursor.getString(2);
                    } while (cursor.moveToNext());

                }
                cursor.close();
                cursor = db
                        .rawQuery("SELECT * FROM LOGIN ", null);
                if (cursor.moveToFirst()) {
                    do {
                        loginName = cursor.getString(1);
                        loginPassword = cursor.getString(2);
                    } while (cursor.moveToNext());

                }
                cursor.close();
                cursor = db
                        .rawQuery("SELECT * FROM LAdmin ", null);
                if (cursor.moveToFirst()) {
                    do {
                        adminName = cursor.getString(1);
                        adminPassword = cursor.getString(2);
                    } while (cursor.moveToNext());

                }
                cursor.close();

                // Owner check; either name matching opens GenOrderlistActivity.
                if (currentUser.toString().equals(loginName) || currentUser.toString().equals(adminName)) {
                    if (getActivity() instanceof AppCompatActivity) {
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Report");
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Sales");
                    }

                    // The owner branch also sets the keyboard mode after committing.
                    fragment = new GenOrderlistActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                    donotshowKeyboard(getActivity());
                    adminbtn.setBackgroundResource(R.drawable.admin_button);
                    userbtn.setBackgroundResource(R.drawable.admin_button);
                    databasebtn.setBackgroundResource(R.drawable.admin_button);
                    v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    preferencebtn.setBackgroundResource(R.drawable.admin_button);
                    backupbtn.setBackgroundResource(R.drawable.admin_button);
                    customer.setBackgroundResource(R.drawable.admin_button);
                    ingredients.setBackgroundResource(R.drawable.admin_button);

                    image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    image_report.setImageResource(R.drawable.reports_nocircle_24dp);
                    image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    text_admin.setTextColor(Color.parseColor("#666666"));
                    text_user.setTextColor(Color.parseColor("#666666"));
                    text_product.setTextColor(Color.parseColor("#666666"));
                    text_report.setTextColor(Color.parseColor("#00a99d"));
                    text_settings.setTextColor(Color.parseColor("#666666"));
                    text_backup.setTextColor(Color.parseColor("#666666"));
                    text_customer.setTextColor(Color.parseColor("#666666"));
                    text_ingredients.setTextColor(Color.parseColor("#666666"));
                } else {
                    // Looks up the user's privilege row with the bound name, as in the other
                    // routes.
                    Cursor cursor2 = db
                            .rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{currentUser});
                    if (cursor2.moveToFirst()) {
                        // Column 4 gates the report route.
                        if (cursor2.getString(4).toString().equals("yes")) {
                            fragment = new GenOrderlistActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                            fragmentTransaction.commit();
                            donotshowKeyboard(getActivity());
                            adminbtn.setBackgroundResource(R.drawable.admin_button);
                            userbtn.setBackgroundResource(R.drawable.admin_button);
                            databasebtn.setBackgroundResource(R.drawable.admin_button);
                            v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            preferencebtn.setBackgroundResource(R.drawable.admin_button);
                            backupbtn.setBackgroundResource(R.drawable.admin_button);
                            customer.setBackgroundResource(R.drawable.admin_button);
                            ingredients.setBackgroundResource(R.drawable.admin_button);

                            image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            image_report.setImageResource(R.drawable.reports_nocircle_24dp);
                            image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            text_admin.setTextColor(Color.parseColor("#666666"));
                            text_user.setTextColor(Color.parseColor("#666666"));
                            text_product.setTextColor(Color.parseColor("#666666"));
                            text_report.setTextColor(Color.parseColor("#00a99d"));
                            text_settings.setTextColor(Color.parseColor("#666666"));
                            text_backup.setTextColor(Color.parseColor("#666666"));
                            text_customer.setTextColor(Color.parseColor("#666666"));
                            text_ingredients.setTextColor(Color.parseColor("#666666"));
                        } else {
                            // Fallback lookup in Menulogin_checking, made only when column 4 is
                            // not yes.
                            cursor = db
                                    .rawQuery("SELECT * FROM Menulogin_checking", null);
                            if (cursor.moveToFirst()) {
                                // Only the first row's column 1 is examined; later rows in the
                                // table have no effect.
                                if (cursor.getString(1).toString().equals("yes")) {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Report");
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Sales");
                                    }

                                    fragment = new GenOrderlistActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                                    fragmentTransaction.commit();
                                    adminbtn.setBackgroundResource(R.drawable.admin_button);
                                    userbtn.setBackgroundResource(R.drawable.admin_button);
                                    databasebtn.setBackgroundResource(R.drawable.admin_button);
                                    v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    preferencebtn.setBackgroundResource(R.drawable.admin_button);
                                    backupbtn.setBackgroundResource(R.drawable.admin_button);
                                    customer.setBackgroundResource(R.drawable.admin_button);
                                    ingredients.setBackgroundResource(R.drawable.admin_button);

                                    image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    image_report.setImageResource(R.drawable.reports_nocircle_24dp);
                                    image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    text_admin.setTextColor(Color.parseColor("#666666"));
                                    text_user.setTextColor(Color.parseColor("#666666"));
                                    text_product.setTextColor(Color.parseColor("#666666"));
                                    text_report.setTextColor(Color.parseColor("#00a99d"));
                                    text_settings.setTextColor(Color.parseColor("#666666"));
                                    text_backup.setTextColor(Color.parseColor("#666666"));
                                    text_customer.setTextColor(Color.parseColor("#666666"));
                                    text_ingredients.setTextColor(Color.parseColor("#666666"));

                                } else {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Report");
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Sales");
                                    }
                                    // OrderlistFragment is the fallback when neither the privilege
                                    // nor Menulogin_checking allows GenOrderlistActivity.
                                    fragment = new OrderlistFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                                    fragmentTransaction.commit();
                                    adminbtn.setBackgroundResource(R.drawable.admin_button);
                                    userbtn.setBackgroundResource(R.drawable.admin_button);
                                    databasebtn.setBackgroundResource(R.drawable.admin_button);
                                    v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    preferencebtn.setBackgroundResource(R.drawable.admin_button);
                                    backupbtn.setBackgroundResource(R.drawable.admin_button);
                                    customer.setBackgroundResource(R.drawable.admin_button);
                                    ingredients.setBackgroundResource(R.drawable.admin_button);

                                    image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    image_report.setImageResource(R.drawable.reports_nocircle_24dp);
                                    image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    text_admin.setTextColor(Color.parseColor("#666666"));
                                    text_user.setTextColor(Color.parseColor("#666666"));
                                    text_product.setTextColor(Color.parseColor("#666666"));
                                    text_report.setTextColor(Color.parseColor("#00a99d"));
                                    text_settings.setTextColor(Color.parseColor("#666666"));
                                    text_backup.setTextColor(Color.parseColor("#666666"));
                                    text_customer.setTextColor(Color.parseColor("#666666"));
                                    text_ingredients.setTextColor(Color.parseColor("#666666"));

                                }
                            }
                            cursor.close();
                        }
                    }
                    // Closes the privilege cursor after whichever branch ran.
                    cursor2.close();
                }
            }
        });
        // Settings button: the same three-step decision, using column 5, chooses between
        // GlobalPreferenceActivity and PreferenceFragment.
        preferencebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are refreshed from the database on each tap.
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursor = db
                        .rawQuery("SELECT * FROM LoginUser ", null);
                if (cursor.moveToFirst()) {
                    do {
                        currentUser = cursor.getString(1);
                        currentPassword = cursor.getString(2);
                    } while (cursor.moveToNext());

                }
                cursor.close();
                cursor = db
                        .rawQuery("SELECT * FROM LOGIN ", null);
                if (cursor.moveToFirst()) {
                    do {
                        loginName = cursor.getString(1);
                        loginPassword = cursor.getString(2);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                cursor = db
                        .rawQuery("SELECT * FROM LAdmin ", null);
                if (cursor.moveToFirst()) {
                    do {
                        adminName = cursor.getString(1);
                        adminPassword = cursor.getString(2);
                    } while (cursor.moveToNext());

                }
                cursor.close();

                // Owner check; a match opens GlobalPreferenceActivity.
                if (currentUser.toString().equals(loginName) || currentUser.toString().equals(adminName)) {
                    if (getActivity() instanceof AppCompatActivity) {
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Settings");
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("General");
                    }

                    // Owners land on GlobalPreferenceActivity with the keyboard mode set to hidden
                    // afterwards.
                    fragment = new GlobalPreferenceActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                    donotshowKeyboard(getActivity());
                    adminbtn.setBackgroundResource(R.drawable.admin_button);
                    userbtn.setBackgroundResource(R.drawable.admin_button);
                    databasebtn.setBackgroundResource(R.drawable.admin_button);
                    orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                    v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    backupbtn.setBackgroundResource(R.drawable.admin_button);
                    customer.setBackgroundResource(R.drawable.admin_button);
                    ingredients.setBackgroundResource(R.drawable.admin_button);

                    image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    image_settings.setImageResource(R.drawable.settings_nocircle_24dp);
                    image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    text_admin.setTextColor(Color.parseColor("#666666"));
                    text_user.setTextColor(Color.parseColor("#666666"));
                    text_product.setTextColor(Color.parseColor("#666666"));
                    text_report.setTextColor(Color.parseColor("#666666"));
                    text_settings.setTextColor(Color.parseColor("#00a99d"));
                    text_backup.setTextColor(Color.parseColor("#666666"));
                    text_customer.setTextColor(Color.parseColor("#666666"));
                    text_ingredients.setTextColor(Color.parseColor("#666666"));
                } else {
                    Cursor cursor2 = db
                            .rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{currentUser});
                    if (cursor2.moveToFirst()) {
                        // Column 5 gates the settings route.
                        if (cursor2.getString(5).toString().equals("yes")) {
                            fragment = new GlobalPreferenceActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                            fragmentTransaction.commit();
                            donotshowKeyboard(getActivity());
                            adminbtn.setBackgroundResource(R.drawable.admin_button);
                            userbtn.setBackgroundResource(R.drawable.admin_button);
                            databasebtn.setBackgroundResource(R.drawable.admin_button);
                            orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                            v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            backupbtn.setBackgroundResource(R.drawable.admin_button);
                            customer.setBackgroundResource(R.drawable.admin_button);
                            ingredients.setBackgroundResource(R.drawable.admin_button);

                            image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            image_settings.setImageResource(R.drawable.settings_nocircle_24dp);
                            image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            text_admin.setTextColor(Color.parseColor("#666666"));
                            text_user.setTextColor(Color.parseColor("#666666"));
                            text_product.setTextColor(Color.parseColor("#666666"));
                            text_report.setTextColor(Color.parseColor("#666666"));
                            text_settings.setTextColor(Color.parseColor("#00a99d"));
                            text_backup.setTextColor(Color.parseColor("#666666"));
                            text_customer.setTextColor(Color.parseColor("#666666"));
                            text_ingredients.setTextColor(Color.parseColor("#666666"));
                        } else {
                            // Consulted only when column 5 is not yes.
                            cursor = db
                                    .rawQuery("SELECT * FROM Menulogin_checking", null);
                            if (cursor.moveToFirst()) {
                                // With yes, the same GlobalPreferenceActivity opens as for
                                // privileged users.
                                if (cursor.getString(1).toString().equals("yes")) {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Settings");
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("General");
                                    }

                                    fragment = new GlobalPreferenceActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                                    fragmentTransaction.commit();
                                    adminbtn.setBackgroundResource(R.drawable.admin_button);
                                    userbtn.setBackgroundResource(R.drawable.admin_button);
                                    databasebtn.setBackgroundResource(R.drawable.admin_button);
                                    orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                                    v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    backupbtn.setBackgroundResource(R.drawable.admin_button);
                                    customer.setBackgroundResource(R.drawable.admin_button);
                                    ingredients.setBackgroundResource(R.drawable.admin_button);

                                    image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    image_settings.setImageResource(R.drawable.settings_nocircle_24dp);
                                    image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    text_admin.setTextColor(Color.parseColor("#666666"));
                                    text_user.setTextColor(Color.parseColor("#666666"));
                                    text_product.setTextColor(Color.parseColor("#666666"));
                                    text_report.setTextColor(Color.parseColor("#666666"));
                                    text_settings.setTextColor(Color.parseColor("#00a99d"));
                                    text_backup.setTextColor(Color.parseColor("#666666"));
                                    text_customer.setTextColor(Color.parseColor("#666666"));
                                    text_ingredients.setTextColor(Color.parseColor("#666666"));

                                } else {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Settings");
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("General");
                                    }

                                    // Any other value opens PreferenceFragment.
                                    fragment = new PreferenceFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                                    fragmentTransaction.commit();
                                    adminbtn.setBackgroundResource(R.drawable.admin_button);
                                    userbtn.setBackgroundResource(R.drawable.admin_button);
                                    databasebtn.setBackgroundResource(R.drawable.admin_button);
                                    orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                                    v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    backupbtn.setBackgroundResource(R.drawable.admin_button);
                                    customer.setBackgroundResource(R.drawable.admin_button);
                                    ingredients.setBackgroundResource(R.drawable.admin_button);

                                    image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    image_settings.setImageResource(R.drawable.settings_nocircle_24dp);
                                    image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    text_admin.setTextColor(Color.parseColor("#666666"));
                                    text_user.setTextColor(Color.parseColor("#666666"));
                                    text_product.setTextColor(Color.parseColor("#666666"));
                                    text_report.setTextColor(Color.parseColor("#666666"));
                                    text_settings.setTextColor(Color.parseColor("#00a99d"));
                                    text_backup.setTextColor(Color.parseColor("#666666"));
                                    text_customer.setTextColor(Color.parseColor("#666666"));
                                    text_ingredients.setTextColor(Color.parseColor("#666666"));

                                }
                            }
                            // Closes the Menulogin_checking cursor before the privilege cursor is
                            // closed.
                            cursor.close();
                        }
                    }
                    // Closes the User_privilege cursor on every non-owner path.
                    cursor2.close();
                }
            }
        });
        // Backup button: the same decision, using column 6. Before BackupActivity opens,
        // WRITE_EXTERNAL_STORAGE is checked; if it is missing, only a request is made, and
        // onRequestPermissionsResult opens the screen once the user answers.
        backupbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // The three name tables are read with the same last-row-wins loops as in the other
                // listeners.
                Cursor cursor = db.rawQuery("SELECT * FROM LoginUser ", null);
                if (cursor.moveToFirst()) {
                    do {
                        currentUser = cursor.getString(1);
                        currentPassword = cursor.getString(2);
                    } while (cursor.moveToNext());

                }
                cursor.close();
                cursor = db.rawQuery("SELECT * FROM LOGIN ", null);
                if (cursor.moveToFirst()) {
                    do {
                        loginName = cursor.getString(1);
                        loginPassword = cursor.getString(2);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                cursor = db.rawQuery("SELECT * FROM LAdmin ", null);
                if (cursor.moveToFirst()) {
                    do {
                        adminName = cursor.getString(1);
                        adminPassword = cursor.getString(2);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // Owner check; owners still go through the permission check below.
                if (currentUser.toString().equals(loginName) || currentUser.toString().equals(adminName)) {
                // The title is set before the permission check, so it already reads Backup while
                // the request dialog is showing.
                if (BackupMenuFragment.this.getActivity() instanceof AppCompatActivity) {
                    ((AppCompatActivity) BackupMenuFragment.this.getActivity()).getSupportActionBar().setTitle("Backup");
                    ((AppCompatActivity) BackupMenuFragment.this.getActivity()).getSupportActionBar().setSubtitle("Data");
                }

                    // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED; any
                    // result other than granted leads to a request.
                    int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // When the permission is missing, this click changes no fragment and no button
                    // styling; that work is left to the permission callback.
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        //ask for permission
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                            // Fragment.requestPermissions delivers the answer to this fragment's
                            // onRequestPermissionsResult. Code 1 is the case that callback
                            // handles.
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    }else {

                // Reached only when the permission is already held, and only here do owners get
                // the backup button highlighted.
                fragment = new BackupActivity();
                hideKeyboard(getContext());
                // BackupMenuFragment.this names the outer fragment explicitly. Inside the
                // anonymous listener it is the same object that getFragmentManager() refers to in
                // the other routes.
                fragmentTransaction = BackupMenuFragment.this.getFragmentManager().beginTransaction().replace(R.id.container, BackupMenuFragment.this.fragment);
                fragmentTransaction.commit();
                donotshowKeyboard(BackupMenuFragment.this.getActivity());
                adminbtn.setBackgroundResource(R.drawable.admin_button);
                userbtn.setBackgroundResource(R.drawable.admin_button);
                databasebtn.setBackgroundResource(R.drawable.admin_button);
                orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                preferencebtn.setBackgroundResource(R.drawable.admin_button);
                // Highlights the tapped backup button and resets the others, as every route does.
                v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                customer.setBackgroundResource(R.drawable.admin_button);
                ingredients.setBackgroundResource(R.drawable.admin_button);

                image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                // The backup icon switches to its plain drawable to match the highlight.
                image_backup.setImageResource(R.drawable.backup_nocircle_24dp);
                image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                text_admin.setTextColor(Color.parseColor("#666666"));
                text_user.setTextColor(Color.parseColor("#666666"));
                text_product.setTextColor(Color.parseColor("#666666"));
                text_report.setTextColor(Color.parseColor("#666666"));
                text_settings.setTextColor(Color.parseColor("#666666"));
                text_backup.setTextColor(Color.parseColor("#00a99d"));
                text_customer.setTextColor(Color.parseColor("#666666"));
                text_ingredients.setTextColor(Color.parseColor("#666666"));

            } }else {
                    // Non-owner path: the privilege row is read for the current user.
                    Cursor cursor2 = db
                            .rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{currentUser});
                    if (cursor2.moveToFirst()) {
                        // Column 6 is read here, as at creation; yes leads to the permission check
                        // below.
                        if (cursor2.getString(6).toString().equals("yes")) {
                            if (getActivity() instanceof AppCompatActivity) {
                                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Backup");
                                ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Data");
                            }

                            // Same permission test as for owners. Privileged users also wait for
                            // the callback when access is missing.
                            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                //ask for permission
                                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                    // Uses request code 1, so the same callback case handles this
                                    // request.
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                } else {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                }
                            }else {
                            // Opens BackupActivity only after the permission test passes.
                            fragment = new BackupActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = BackupMenuFragment.this.getFragmentManager().beginTransaction().replace(R.id.container, BackupMenuFragment.this.fragment);
                            fragmentTransaction.commit();
                            donotshowKeyboard(BackupMenuFragment.this.getActivity());
                                adminbtn.setBackgroundResource(R.drawable.admin_button);
                                userbtn.setBackgroundResource(R.drawable.admin_button);
                                databasebtn.setBackgroundResource(R.drawable.admin_button);
                                orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                                preferencebtn.setBackgroundResource(R.drawable.admin_button);
                                v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                customer.setBackgroundResource(R.drawable.admin_button);
                                ingredients.setBackgroundResource(R.drawable.admin_button);

                                image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                image_backup.setImageResource(R.drawable.backup_nocircle_24dp);
                                image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                text_admin.setTextColor(Color.parseColor("#666666"));
                                text_user.setTextColor(Color.parseColor("#666666"));
                                text_product.setTextColor(Color.parseColor("#666666"));
                                text_report.setTextColor(Color.parseColor("#666666"));
                                text_settings.setTextColor(Color.parseColor("#666666"));
                                text_backup.setTextColor(Color.parseColor("#00a99d"));
                                text_customer.setTextColor(Color.parseColor("#666666"));
                                text_ingredients.setTextColor(Color.parseColor("#666666"));
                            }
                        } else {
                            // Consulted only when column 6 is not yes.
                            cursor = db
                                    .rawQuery("SELECT * FROM Menulogin_checking", null);
                            if (cursor.moveToFirst()) {
                                // With yes, the user still has to pass the storage permission
                                // check before BackupActivity opens.
                                if (cursor.getString(1).toString().equals("yes")) {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Backup");
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Data");
                                    }

                                    // Third place where the permission is checked; all three lead
                                    // to BackupActivity, which the callback also opens.
                                    int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                        //ask for permission
                                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        } else {
                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        }
                                    }
                                    else {
                                    SdIsPresent();
                                    // Without the permission this click leaves the fragment and
                                    // the button styling unchanged.
                                    fragment = new BackupActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                                    fragmentTransaction.commit();
                                    adminbtn.setBackgroundResource(R.drawable.admin_button);
                                    userbtn.setBackgroundResource(R.drawable.admin_button);
                                    databasebtn.setBackgroundResource(R.drawable.admin_button);
                                    orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                                    preferencebtn.setBackgroundResource(R.drawable.admin_button);
                                    v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    customer.setBackgroundResource(R.drawable.admin_button);
                                    ingredients.setBackgroundResource(R.drawable.admin_button);

                                    image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    image_backup.setImageResource(R.drawable.backup_nocircle_24dp);
                                    image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    text_admin.setTextColor(Color.parseColor("#666666"));
                                    text_user.setTextColor(Color.parseColor("#666666"));
                                    text_product.setTextColor(Color.parseColor("#666666"));
                                    text_report.setTextColor(Color.parseColor("#666666"));
                                    text_settings.setTextColor(Color.parseColor("#666666"));
                                    text_backup.setTextColor(Color.parseColor("#00a99d"));
                                    text_customer.setTextColor(Color.parseColor("#666666"));
                                    text_ingredients.setTextColor(Color.parseColor("#666666"));

                                }}else {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Backup");
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Data");
                                    }

                                    // BackupFragment needs no permission check in this route, so
                                    // it opens immediately.
                                    fragment = new BackupFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                                    fragmentTransaction.commit();
                                    adminbtn.setBackgroundResource(R.drawable.admin_button);
                                    userbtn.setBackgroundResource(R.drawable.admin_button);
                                    databasebtn.setBackgroundResource(R.drawable.admin_button);
                                    orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                                    preferencebtn.setBackgroundResource(R.drawable.admin_button);
                                    v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    customer.setBackgroundResource(R.drawable.admin_button);
                                    ingredients.setBackgroundResource(R.drawable.admin_button);

                                    image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    image_backup.setImageResource(R.drawable.backup_nocircle_24dp);
                                    image_customer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    text_admin.setTextColor(Color.parseColor("#666666"));
                                    text_user.setTextColor(Color.parseColor("#666666"));
                                    text_product.setTextColor(Color.parseColor("#666666"));
                                    text_report.setTextColor(Color.parseColor("#666666"));
                                    text_settings.setTextColor(Color.parseColor("#666666"));
                                    text_backup.setTextColor(Color.parseColor("#00a99d"));
                                    text_customer.setTextColor(Color.parseColor("#666666"));
                                    text_ingredients.setTextColor(Color.parseColor("#666666"));
                                }
                            }
                            // Closes the Menulogin_checking cursor for both outcomes of the yes
                            // test.
                            cursor.close();
                        }
                    }
                    // Closes the User_privilege cursor opened for the non-owner path.
                    cursor2.close();
                }
            }
        });
        // Customer button: the three-step decision uses column 7 and chooses between
        // CustomerActivity and CustomerMenuFragment. No branch here changes the keyboard mode.
        customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the database so the names come from the current tables.
                db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor cursor = db
                        .rawQuery("SELECT * FROM LoginUser ", null);
                if (cursor.moveToFirst()) {
                    do {
                        currentUser = cursor.getString(1);
                        currentPassword = cursor.getString(2);
                    } while (cursor.moveToNext());

                }
                cursor.close();
                cursor = db
                        .rawQuery("SELECT * FROM LOGIN ", null);
                if (cursor.moveToFirst()) {
                    do {
                        loginName = cursor.getString(1);
                        loginPassword = cursor.getString(2);
                    } while (cursor.moveToNext());

                }
                cursor.close();
                cursor = db
                        .rawQuery("SELECT * FROM LAdmin ", null);
                if (cursor.moveToFirst()) {
                    do {
                        adminName = cursor.getString(1);
                        adminPassword = cursor.getString(2);
                    } while (cursor.moveToNext());

                }
                cursor.close();

                // Owner check; a match opens CustomerActivity.
                if (currentUser.toString().equals(loginName) || currentUser.toString().equals(adminName)) {
                    if (getActivity() instanceof AppCompatActivity) {
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Customer");
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Management");
                    }

                    // The owner branch sets the title, then replaces the container with
                    // CustomerActivity.
                    fragment = new CustomerActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                    adminbtn.setBackgroundResource(R.drawable.admin_button);
                    userbtn.setBackgroundResource(R.drawable.admin_button);
                    databasebtn.setBackgroundResource(R.drawable.admin_button);
                    orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                    preferencebtn.setBackgroundResource(R.drawable.admin_button);
                    backupbtn.setBackgroundResource(R.drawable.admin_button);
                    v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    ingredients.setBackgroundResource(R.drawable.admin_button);

                    image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    image_customer.setImageResource(R.drawable.customer_nocircle_24dp);
                    image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    text_admin.setTextColor(Color.parseColor("#666666"));
                    text_user.setTextColor(Color.parseColor("#666666"));
                    text_product.setTextColor(Color.parseColor("#666666"));
                    text_report.setTextColor(Color.parseColor("#666666"));
                    text_settings.setTextColor(Color.parseColor("#666666"));
                    text_backup.setTextColor(Color.parseColor("#666666"));
                    text_customer.setTextColor(Color.parseColor("#00a99d"));
                    text_ingredients.setTextColor(Color.parseColor("#666666"));
                } else {
                    // Fetches the current user's privilege row by bound name.
                    Cursor cursor2 = db
                            .rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{currentUser});
                    if (cursor2.moveToFirst()) {
                        // Column 7 gates the customer route.
                        if (cursor2.getString(7).toString().equals("yes")) {
                            if (getActivity() instanceof AppCompatActivity) {
                                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Customer");
                                ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Management");
                            }

                            fragment = new CustomerActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                            fragmentTransaction.commit();
                            adminbtn.setBackgroundResource(R.drawable.admin_button);
                            userbtn.setBackgroundResource(R.drawable.admin_button);
                            databasebtn.setBackgroundResource(R.drawable.admin_button);
                            orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                            preferencebtn.setBackgroundResource(R.drawable.admin_button);
                            backupbtn.setBackgroundResource(R.drawable.admin_button);
                            v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            ingredients.setBackgroundResource(R.drawable.admin_button);

                            image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            image_customer.setImageResource(R.drawable.customer_nocircle_24dp);
                            image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            text_admin.setTextColor(Color.parseColor("#666666"));
                            text_user.setTextColor(Color.parseColor("#666666"));
                            text_product.setTextColor(Color.parseColor("#666666"));
                            text_report.setTextColor(Color.parseColor("#666666"));
                            text_settings.setTextColor(Color.parseColor("#666666"));
                            text_backup.setTextColor(Color.parseColor("#666666"));
                            text_customer.setTextColor(Color.parseColor("#00a99d"));
                            text_ingredients.setTextColor(Color.parseColor("#666666"));
                        } else {
                            // Consulted only when column 7 is not yes.
                            cursor = db
                                    .rawQuery("SELECT * FROM Menulogin_checking", null);
                            if (cursor.moveToFirst()) {
                                // Yes opens the same CustomerActivity; any other value takes the
                                // branch below.
                                if (cursor.getString(1).toString().equals("yes")) {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Customer");
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Management");
                                    }

                                    fragment = new CustomerActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                                    fragmentTransaction.commit();
                                    adminbtn.setBackgroundResource(R.drawable.admin_button);
                                    userbtn.setBackgroundResource(R.drawable.admin_button);
                                    databasebtn.setBackgroundResource(R.drawable.admin_button);
                                    orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                                    preferencebtn.setBackgroundResource(R.drawable.admin_button);
                                    backupbtn.setBackgroundResource(R.drawable.admin_button);
                                    v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    ingredients.setBackgroundResource(R.drawable.admin_button);

                                    image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    image_customer.setImageResource(R.drawable.customer_nocircle_24dp);
                                    image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    text_admin.setTextColor(Color.parseColor("#666666"));
                                    text_user.setTextColor(Color.parseColor("#666666"));
                                    text_product.setTextColor(Color.parseColor("#666666"));
                                    text_report.setTextColor(Color.parseColor("#666666"));
                                    text_settings.setTextColor(Color.parseColor("#666666"));
                                    text_backup.setTextColor(Color.parseColor("#666666"));
                                    text_customer.setTextColor(Color.parseColor("#00a99d"));
                                    text_ingredients.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Customer");
                                        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("Management");
                                    }

                                    // The fallback shows CustomerMenuFragment.
                                    fragment = new CustomerMenuFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                                    fragmentTransaction.commit();
                                    adminbtn.setBackgroundResource(R.drawable.admin_button);
                                    userbtn.setBackgroundResource(R.drawable.admin_button);
                                    databasebtn.setBackgroundResource(R.drawable.admin_button);
                                    orderlistbtn.setBackgroundResource(R.drawable.admin_button);
                                    preferencebtn.setBackgroundResource(R.drawable.admin_button);
                                    backupbtn.setBackgroundResource(R.drawable.admin_button);
                                    v.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    ingredients.setBackgroundResource(R.drawable.admin_button);

                                    image_admin.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    image_user.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    image_product.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    image_report.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    image_settings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    image_backup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    image_customer.setImageResource(R.drawable.customer_nocircle_24dp);
                                    image_ingredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    text_admin.setTextColor(Color.parseColor("#666666"));
                                    text_user.setTextColor(Color.parseColor("#666666"));
                                    text_product.setTextColor(Color.parseColor("#666666"));
                                    text_report.setTextColor(Color.parseColor("#666666"));
                                    text_settings.setTextColor(Color.parseColor("#666666"));
                                    text_backup.setTextColor(Color.parseColor("#666666"));
                                    text_customer.setTextColor(Color.parseColor("#00a99d"));
                                    text_ingredients.setTextColor(Color.parseColor("#666666"));
                                }
                            }
                            // Closes the Menulogin_checking cursor.
                            cursor.close();
                        }
                    }
                    // Closes the User_privilege cursor after whichever branch ran.
                    cursor2.close();
                }
            }
        });
        // Ingredients button: opens no fragment, reads no table and leaves the button styling
        // alone; it only shows a one-button dialog.
        ingredients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final androidx.appcompat.app.AlertDialog alertDialog;

                // create() builds the dialog without showing it, so the title, message and button
                // can be set before show().
                alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle("Pro feature");
                alertDialog.setMessage("Upgrade to Pro Version");

                // BUTTON_NEUTRAL gives a single OK button. Its listener dismisses the dialog it is
                // passed, which is this alertDialog.
                alertDialog.setButton(androidx.appcompat.app.AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                // show() displays the dialog over the activity; the menu underneath is unchanged.
                alertDialog.show();
            }
        });
        // The returned view becomes the fragment's UI. Every listener holds references to views
        // inside it, so those references stay valid for as long as this view exists.
        return view;
    }



    /**
     * Receives the answer to the storage requests made by the backup route. Only code 1 is
     * handled: a grant shows a toast and opens BackupActivity, and a denial shows a toast and
     * leaves the screen unchanged. The title is not set here because the backup route set it
     * before requesting, and the button colours are not changed here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code other than 1 matches no case, so no action is taken.
        switch (requestCode){
            case 1:
                // grantResults is empty when the request is interrupted, so the length test comes
                // before reading index 0. Only the first entry is checked because each request
                // asks for a single permission.
                if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    // A short toast confirms the grant before the backup screen opens.
                    Toast.makeText(getActivity(),"permission granted",Toast.LENGTH_SHORT).show();

                        SdIsPresent();
                        // Every granted request opens BackupActivity, whichever branch asked. All
                        // three backup branches that request the permission lead to
                        // BackupActivity, so the outcome is the same.
                        fragment = new BackupActivity();
                        hideKeyboard(getContext());
                        // Replaces whatever R.id.container holds, just as the click routes do.
                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
                        fragmentTransaction.commit();

                }else{
                    // A denial keeps the current content; tapping backup again repeats the check
                    // and the request.
                    Toast.makeText(getActivity(),"permission denied",Toast.LENGTH_SHORT).show();
                }
        }
    }
}
