/*
 * Builds a side menu of eight tiles and, when one is tapped, swaps the fragment shown in
 * R.id.container and marks that tile as selected. Each navigation tap reopens the local SQLite
 * database mydb_Appdata and reads the last names stored in LoginUser, LOGIN and LAdmin. When the
 * LoginUser name equals neither of the other two, the first Menulogin_checking value, and for five
 * tiles a column of that user's User_privilege row, choose the fragment; otherwise a fixed
 * fragment opens. The backup tile needs storage write permission first, and
 * onRequestPermissionsResult finishes that navigation once it is granted.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class UserMenuFragment
        extends Fragment  {

    /**
     * The eight menu tiles. After a navigation click exactly one of them gets the solid
     * R.color.itemedit background and the other seven get the admin_button drawable, which is how
     * the menu shows the current section. ingredientsButton is reset here but never selected,
     * because its own handler only opens a dialog and changes no styling.
     */
    LinearLayout adminButton,userButton,productButton, reportButton,settingsButton,
            backupButton, customerButton, ingredientsButton;
    /**
     * Icons paired one-to-one with the tiles above. The selected tile shows its plain drawable and
     * the other seven show their greyscale drawables; these are set in the same block as the
     * backgrounds, so the two never disagree after a navigation.
     */
    ImageView adminImage,userImage,productImage,reportImage,settingsImage,backupImage,customerImage,ingredientsImage;
    /**
     * Fragment most recently created for R.id.container. It is written just before each
     * transaction and read in the next statement, so no later call depends on its value.
     */
    Fragment currentFragment;
    /**
     * Transaction for the latest navigation. Each one is committed right after it is built and is
     * not reused afterwards.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Text labels under the icons. In every restyling block the selected label is coloured #00a99d
     * and the other seven #666666, matching the icon and background choice.
     */
    TextView adminLabel,userLabel,productLabel,reportLabel,settingsLabel,backupLabel,ingredientsLabel, customerLabel;

    /**
     * Handle to mydb_Appdata. It is first opened in onCreateView and opened again at the start of
     * each navigation click, so each handler queries the tables as they are at tap time rather
     * than as they were when the menu was built.
     */
    SQLiteDatabase database = null;
    /**
     * Name and password taken from the last LoginUser row, columns 1 and 2. userAccountName drives
     * the restricted-or-not decision in every navigation handler and must be non-null when
     * toString() is called on it, so LoginUser needs at least one row before the menu is created.
     */
    String userAccountName, userAccountPassword;
    /**
     * Name and password taken from the last LOGIN row, columns 1 and 2; the name is one of the two
     * values that mark an account as unrestricted.
     */
    String loginUsername,loginPassword;
    /**
     * Name and password taken from the last LAdmin row, columns 1 and 2; the name is the second
     * value that marks an account as unrestricted.
     */
    String adminUsername,adminPassword;

    /**
     * Reports whether external storage is mounted for reading and writing. The result is true only
     * when the state string equals MEDIA_MOUNTED, so states such as MEDIA_MOUNTED_READ_ONLY,
     * MEDIA_REMOVED or MEDIA_UNMOUNTED all give false.
     */
    public static boolean SdIsPresent() {
        boolean sdIsPresent = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        return sdIsPresent;
    }
    /**
     * Keeps the soft keyboard from opening when the host window gains focus. A null activity,
     * which getActivity() returns for a fragment not attached to one, is skipped so the call does
     * nothing instead of failing.
     */
    public static void donotshowKeyboard(Activity activity) {
        if (activity != null) {
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN is stored on the window and applies every time the
            // window receives focus, so it also affects fragments shown later in the same activity
            // until other code changes the soft-input mode.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }
    /**
     * Closes the on-screen keyboard if a view in the given activity currently holds focus. ctx
     * must be an Activity, because it is cast to one to find the focused view; an application or
     * other non-activity context throws ClassCastException at the cast.
     */
    public static void hideKeyboard(Context ctx) {
        // Activity.INPUT_METHOD_SERVICE is the constant inherited from Context, so this is the
        // ordinary input method manager of the given context.
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = ((Activity)ctx).getCurrentFocus();
        //If no view currently has focus, there is nothing to hide
        if (view == null) {
            return;
        }
        // The window token ties the hide request to the window that owns the focused view. Flag 0
        // asks for the keyboard to be hidden whether it was opened explicitly or implicitly,
        // unlike HIDE_IMPLICIT_ONLY.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    //required empty constructor
    public UserMenuFragment() {
    }

    /**
     * Inflates the menu layout, shows a first fragment chosen from the stored account names, binds
     * the twenty-four tile views and installs one click listener per tile. The listeners read and
     * write the fields, not locals, and each navigation listener reloads the account names itself
     * before deciding anything.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup rootView,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself; inflating with true would attach it a second time and fail.
        View v = inflater.inflate(R.layout.userlayout, rootView, false);

        // Same database name and private mode as every handler below, so they all share one
        // app-private file. getActivity() is non-null while onCreateView runs, which this call
        // relies on.
        database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // Each of these do-while loops walks all rows but overwrites the field on every pass, so
        // only the last row counts. For rows named "cashier" then "manager", userAccountName ends
        // as "manager". An empty table skips the loop and leaves the field as it was.
        Cursor curUserAccount= database.rawQuery("SELECT * FROM LoginUser ", null);
        if (curUserAccount.moveToFirst()) {
            do {
                // Column index 1 of SELECT * is the name; column 0 is not read here.
                userAccountName = curUserAccount.getString(1);
                curUserAccount.getString(2);
            } while(curUserAccount.moveToNext());
        }

        // LOGIN is read the same way: loginUsername becomes column 1 of its last row, or stays
        // null if the table is empty, in which case the equals test below is simply false for it.
        Cursor curLogin = database.rawQuery("SELECT * FROM LOGIN ", null);
        if (curLogin.moveToFirst()) {
            do {
                loginUsername = curLogin.getString(1);
                curLogin.getString(2);
            } while(curLogin.moveToNext());
        }

        // LAdmin follows the same last-row rule for adminUsername.
        Cursor curAdmin = database.rawQuery("SELECT * FROM LAdmin ", null);
        if (curAdmin.moveToFirst()) {
            do {
                adminUsername = curAdmin.getString(1);
                curAdmin.getString(2);
            } while(curAdmin.moveToNext());
        }

        // An account counts as restricted only when its name matches neither stored name. Example:
        // LoginUser "cashier", LOGIN "owner", LAdmin "admin" makes the test true and UserFragment
        // is shown; if LoginUser held "admin", the test is false and UserPass1Activity is shown.
        // equals is exact and case-sensitive, so "Admin" and "admin" differ, and toString() on a
        // String returns the same object.
        if(!userAccountName.toString().equals(loginUsername) && !userAccountName.toString().equals(adminUsername))
        {
            // Restricted accounts start on UserFragment, the same fragment the user tile opens for
            // them when Menulogin_checking is not "yes".
            currentFragment = new UserFragment();
            // add keeps any fragment already in R.id.container, while the click handlers below use
            // replace, which removes the current ones first. The container id is resolved by the
            // manager that holds this fragment, not inside v.
            fragmentTransaction = getFragmentManager().beginTransaction().add(R.id.container, currentFragment);
            fragmentTransaction.commit();
        } else {
            // Accounts whose name matches LOGIN or LAdmin start on UserPass1Activity instead, and
            // the keyboard is closed and then kept closed.
            currentFragment = new UserPass1Activity();
            fragmentTransaction = getFragmentManager().beginTransaction().add(R.id.container, currentFragment);
            fragmentTransaction.commit();
            // hideKeyboard acts only if some view already has focus; donotshowKeyboard then covers
            // later focus changes, so the keyboard stays down when the new fragment's views
            // appear.
            hideKeyboard(getContext());
            donotshowKeyboard(getActivity());

        }

        // Every navigation handler below dereferences all eight buttons, all eight icons and all
        // eight labels, so each of these ids must exist in userlayout.
        adminButton = (LinearLayout) v.findViewById(R.id.buttonadmin);
        userButton = (LinearLayout) v.findViewById(R.id.buttonuser);
        productButton = (LinearLayout) v.findViewById(R.id.buttondatabase);
        reportButton = (LinearLayout) v.findViewById(R.id.buttonorderlist);
        settingsButton = (LinearLayout) v.findViewById(R.id.buttonpreference);
        backupButton = (LinearLayout) v.findViewById(R.id.buttonbackup);
        customerButton = (LinearLayout) v.findViewById(R.id.buttoncustomer);
        ingredientsButton = (LinearLayout) v.findViewById(R.id.buttoningredients);

        // Icons, looked up in the same tile order as the buttons.
        adminImage = (ImageView) v.findViewById(R.id.image_admin);
        userImage = (ImageView) v.findViewById(R.id.image_user);
        productImage = (ImageView) v.findViewById(R.id.image_product);
        reportImage = (ImageView) v.findViewById(R.id.image_report);
        settingsImage = (ImageView) v.findViewById(R.id.image_settings);
        backupImage = (ImageView) v.findViewById(R.id.image_backup);
        customerImage = (ImageView) v.findViewById(R.id.image_customer);
        ingredientsImage = (ImageView) v.findViewById(R.id.image_ingredients);

        // Labels, in the same order again; the order of the lookups does not matter, only that all
        // twenty-four fields are set before the first click arrives.
        adminLabel = (TextView)v.findViewById(R.id.text_admin);
        userLabel = (TextView)v.findViewById(R.id.text_user);
        productLabel = (TextView)v.findViewById(R.id.text_product);
        reportLabel = (TextView)v.findViewById(R.id.text_report);
        settingsLabel = (TextView)v.findViewById(R.id.text_settings);
        backupLabel = (TextView)v.findViewById(R.id.text_backup);
        customerLabel = (TextView)v.findViewById(R.id.text_customer);
        ingredientsLabel = (TextView)v.findViewById(R.id.text_ingredients);

        // Admin tile. It reloads the three account names and opens AdminFragment with title
        // "Control panel" and subtitle "Admin". Unrestricted accounts get it directly; restricted
        // accounts get it only if Menulogin_checking has at least one row. Unlike the product,
        // report, settings, backup and customer tiles, it never reads User_privilege.
        adminButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopening here means rows written by other screens after onCreateView, such as a
                // changed LoginUser entry, are seen on this tap. The three loops below follow the
                // same last-row rule as onCreateView and also fill the password fields.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor curUserAccount= database.rawQuery("SELECT * FROM LoginUser ", null);
                if (curUserAccount.moveToFirst()) {
                    do {
                        userAccountName = curUserAccount.getString(1);
                        userAccountPassword = curUserAccount.getString(2);
                    } while(curUserAccount.moveToNext());
                }

                Cursor curLogin = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (curLogin.moveToFirst()) {
                    do {
                        loginUsername = curLogin.getString(1);
                        loginPassword = curLogin.getString(2);
                    } while(curLogin.moveToNext());
                }

                Cursor curAdmin = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (curAdmin.moveToFirst()) {
                    do {
                        adminUsername = curAdmin.getString(1);
                        adminPassword = curAdmin.getString(2);
                    } while(curAdmin.moveToNext());
                }

                // Same restricted test as in onCreateView, now run against the freshly read names,
                // so switching the LoginUser row elsewhere changes the outcome on the next tap.
                if(!userAccountName.toString().equals(loginUsername) && !userAccountName.toString().equals(adminUsername))
                {
                    // Only the first row of Menulogin_checking is examined. If the table is empty
                    // the tap does nothing: no fragment change, no restyle, and the previously
                    // selected tile stays highlighted.
                    Cursor curchecking = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                    if (curchecking.moveToFirst()) {
                        // Column 1 must hold a non-null value, since toString() is called on it
                        // before the comparison.
                        String login_checking = curchecking.getString(1).toString();
                        // Both outcomes of this test lead to the same title, AdminFragment and
                        // styling, so for this tile the value itself does not change the result;
                        // only the presence of a row does.
                        if(login_checking.equals("yes"))
                        {
                            // The action bar is touched only when the host is an
                            // AppCompatActivity. Inside that check getSupportActionBar() is used
                            // without a null test, so the host's theme must provide an action bar.
                            if (getActivity() instanceof AppCompatActivity) {
                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                actionBar.setTitle("Control panel");
                                actionBar.setSubtitle("Admin");
                            }
                            // A new AdminFragment is created on each tap, so state held by the
                            // instance shown before is dropped when replace removes it.
                            currentFragment = new AdminFragment();
                            hideKeyboard(getContext());
                            // replace removes every fragment currently added to R.id.container and
                            // adds the new one. commit only schedules the change, so the restyling
                            // below runs before the new fragment is attached.
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            // Selected tile gets the solid itemedit colour from resources and the
                            // other seven return to the admin_button drawable. Together with the
                            // icon and label lines below, this block is repeated in each branch
                            // that navigates, differing only in which tile is highlighted.
                            adminButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            productButton.setBackgroundResource(R.drawable.admin_button);
                            reportButton.setBackgroundResource(R.drawable.admin_button);
                            settingsButton.setBackgroundResource(R.drawable.admin_button);
                            backupButton.setBackgroundResource(R.drawable.admin_button);
                            customerButton.setBackgroundResource(R.drawable.admin_button);
                            ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                            // Only the admin icon uses its plain drawable here; the other seven
                            // use their greyscale drawables.
                            adminImage.setImageResource(R.drawable.admin_nocircle_24dp);
                            userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            // Label colours complete the selection: #00a99d for admin, #666666 for
                            // the other seven.
                            adminLabel.setTextColor(Color.parseColor("#00a99d"));
                            userLabel.setTextColor(Color.parseColor("#666666"));
                            productLabel.setTextColor(Color.parseColor("#666666"));
                            reportLabel.setTextColor(Color.parseColor("#666666"));
                            settingsLabel.setTextColor(Color.parseColor("#666666"));
                            backupLabel.setTextColor(Color.parseColor("#666666"));
                            customerLabel.setTextColor(Color.parseColor("#666666"));
                            ingredientsLabel.setTextColor(Color.parseColor("#666666"));


                        }
                        else{
                            // Menulogin_checking holds something other than "yes": same title,
                            // fragment and styling as the branch above.
                            if (getActivity() instanceof AppCompatActivity) {
                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                actionBar.setTitle("Control panel");
                                actionBar.setSubtitle("Admin");
                            }
                            currentFragment = new AdminFragment();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            adminButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            productButton.setBackgroundResource(R.drawable.admin_button);
                            reportButton.setBackgroundResource(R.drawable.admin_button);
                            settingsButton.setBackgroundResource(R.drawable.admin_button);
                            backupButton.setBackgroundResource(R.drawable.admin_button);
                            customerButton.setBackgroundResource(R.drawable.admin_button);
                            ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                            adminImage.setImageResource(R.drawable.admin_nocircle_24dp);
                            userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            adminLabel.setTextColor(Color.parseColor("#00a99d"));
                            userLabel.setTextColor(Color.parseColor("#666666"));
                            productLabel.setTextColor(Color.parseColor("#666666"));
                            reportLabel.setTextColor(Color.parseColor("#666666"));
                            settingsLabel.setTextColor(Color.parseColor("#666666"));
                            backupLabel.setTextColor(Color.parseColor("#666666"));
                            customerLabel.setTextColor(Color.parseColor("#666666"));
                            ingredientsLabel.setTextColor(Color.parseColor("#666666"));
                        }
                    }
                }
                else{


                    // Unrestricted accounts, whose name equals the LOGIN or LAdmin name, go
                    // straight to AdminFragment without reading Menulogin_checking, so an empty
                    // checking table does not block them.
                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        actionBar.setTitle("Control panel");
                        actionBar.setSubtitle("Admin");
                    }
                    currentFragment = new AdminFragment();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();

                    adminButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    productButton.setBackgroundResource(R.drawable.admin_button);
                    reportButton.setBackgroundResource(R.drawable.admin_button);
                    settingsButton.setBackgroundResource(R.drawable.admin_button);
                    backupButton.setBackgroundResource(R.drawable.admin_button);
                    customerButton.setBackgroundResource(R.drawable.admin_button);
                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                    adminImage.setImageResource(R.drawable.admin_nocircle_24dp);
                    userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    adminLabel.setTextColor(Color.parseColor("#00a99d"));
                    userLabel.setTextColor(Color.parseColor("#666666"));
                    productLabel.setTextColor(Color.parseColor("#666666"));
                    reportLabel.setTextColor(Color.parseColor("#666666"));
                    settingsLabel.setTextColor(Color.parseColor("#666666"));
                    backupLabel.setTextColor(Color.parseColor("#666666"));
                    customerLabel.setTextColor(Color.parseColor("#666666"));
                    ingredientsLabel.setTextColor(Color.parseColor("#666666"));
                }


            }
        });



        // User tile. Restricted accounts go to UserPass1Activity when Menulogin_checking is "yes"
        // and to UserFragment otherwise; unrestricted accounts go to UserPass1Activity and also
        // get donotshowKeyboard. The user tile is highlighted in all three outcomes.
        userButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database handle is reopened before the three account queries, which use the
                // same last-row rule and fill the same shared fields as the admin tile.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor curUserAccount= database.rawQuery("SELECT * FROM LoginUser ", null);
                if (curUserAccount.moveToFirst()) {
                    do {
                        userAccountName = curUserAccount.getString(1);
                        userAccountPassword = curUserAccount.getString(2);
                    } while(curUserAccount.moveToNext());
                }

                Cursor curLogin = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (curLogin.moveToFirst()) {
                    do {
                        loginUsername = curLogin.getString(1);
                        loginPassword = curLogin.getString(2);
                    } while(curLogin.moveToNext());
                }

                Cursor curAdmin = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (curAdmin.moveToFirst()) {
                    do {
                        adminUsername = curAdmin.getString(1);
                        adminPassword = curAdmin.getString(2);
                    } while(curAdmin.moveToNext());
                }
                // Restricted test again. For example, LoginUser "cashier" with LOGIN "owner" and
                // LAdmin "admin" enters this branch, while LoginUser "owner" skips to the else
                // below.
                if(!userAccountName.toString().equals(loginUsername) && !userAccountName.toString().equals(adminUsername))
                {
                    // As in the admin tile, an empty Menulogin_checking table means the tap does
                    // nothing and the menu keeps its current selection.
                    Cursor curchecking = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                    if (curchecking.moveToFirst()) {
                        String login_checking = curchecking.getString(1).toString();
                        // With "yes", a restricted account is sent to UserPass1Activity, the same
                        // fragment unrestricted accounts start on.
                        if(login_checking.equals("yes"))
                        {
                            // Only the title is set in this branch, so the subtitle keeps whatever
                            // an earlier screen left; after the admin tile it still reads "Admin".
                            if (getActivity() instanceof AppCompatActivity) {
                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                actionBar.setTitle("Control panel");

                            }
                            currentFragment = new UserPass1Activity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            // User tile selected: itemedit background on userButton, plain user
                            // icon and #00a99d label; admin now goes back to greyscale.
                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            productButton.setBackgroundResource(R.drawable.admin_button);
                            reportButton.setBackgroundResource(R.drawable.admin_button);
                            settingsButton.setBackgroundResource(R.drawable.admin_button);
                            backupButton.setBackgroundResource(R.drawable.admin_button);
                            customerButton.setBackgroundResource(R.drawable.admin_button);
                            ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                            adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            userImage.setImageResource(R.drawable.user_nocircle_24dp);
                            productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            adminLabel.setTextColor(Color.parseColor("#666666"));
                            userLabel.setTextColor(Color.parseColor("#00a99d"));
                            productLabel.setTextColor(Color.parseColor("#666666"));
                            reportLabel.setTextColor(Color.parseColor("#666666"));
                            settingsLabel.setTextColor(Color.parseColor("#666666"));
                            backupLabel.setTextColor(Color.parseColor("#666666"));
                            customerLabel.setTextColor(Color.parseColor("#666666"));
                            ingredientsLabel.setTextColor(Color.parseColor("#666666"));

                        }
                        else{
                            // Any other value, such as "no" or "Yes", lands here, because
                            // equals("yes") is exact and case-sensitive.
                            if (getActivity() instanceof AppCompatActivity) {
                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                actionBar.setTitle("Control panel");
                                actionBar.setSubtitle("User");
                            }
                            // Restricted accounts without the "yes" flag get UserFragment,
                            // matching what onCreateView showed them first.
                            currentFragment = new UserFragment();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            productButton.setBackgroundResource(R.drawable.admin_button);
                            reportButton.setBackgroundResource(R.drawable.admin_button);
                            settingsButton.setBackgroundResource(R.drawable.admin_button);
                            backupButton.setBackgroundResource(R.drawable.admin_button);
                            customerButton.setBackgroundResource(R.drawable.admin_button);
                            ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                            adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            userImage.setImageResource(R.drawable.user_nocircle_24dp);
                            productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            adminLabel.setTextColor(Color.parseColor("#666666"));
                            userLabel.setTextColor(Color.parseColor("#00a99d"));
                            productLabel.setTextColor(Color.parseColor("#666666"));
                            reportLabel.setTextColor(Color.parseColor("#666666"));
                            settingsLabel.setTextColor(Color.parseColor("#666666"));
                            backupLabel.setTextColor(Color.parseColor("#666666"));
                            customerLabel.setTextColor(Color.parseColor("#666666"));
                            ingredientsLabel.setTextColor(Color.parseColor("#666666"));
                        }
                    }
                }
                else{


                    // Unrestricted path: subtitle "User", UserPass1Activity, and after the commit
                    // the window is set to keep the keyboard hidden.
                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        actionBar.setTitle("Control panel");
                        actionBar.setSubtitle("User");
                    }
                    currentFragment = new UserPass1Activity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                    // Called right after commit; because commit only schedules the transaction,
                    // the soft-input mode is already in place when the new fragment's views are
                    // created.
                    donotshowKeyboard(getActivity());

                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    productButton.setBackgroundResource(R.drawable.admin_button);
                    reportButton.setBackgroundResource(R.drawable.admin_button);
                    settingsButton.setBackgroundResource(R.drawable.admin_button);
                    backupButton.setBackgroundResource(R.drawable.admin_button);
                    customerButton.setBackgroundResource(R.drawable.admin_button);
                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                    adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    userImage.setImageResource(R.drawable.user_nocircle_24dp);
                    productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    adminLabel.setTextColor(Color.parseColor("#666666"));
                    userLabel.setTextColor(Color.parseColor("#00a99d"));
                    productLabel.setTextColor(Color.parseColor("#666666"));
                    reportLabel.setTextColor(Color.parseColor("#666666"));
                    settingsLabel.setTextColor(Color.parseColor("#666666"));
                    backupLabel.setTextColor(Color.parseColor("#666666"));
                    customerLabel.setTextColor(Color.parseColor("#666666"));
                    ingredientsLabel.setTextColor(Color.parseColor("#666666"));
                }

            }
        });

        // --------------product----------------------------
        productButton.setOnClickListener(new View.OnClickListener() {
            // Product tile. A restricted account with "yes" in column 3 of its User_privilege row
            // reaches DatabaseitemActivity directly; without it, Menulogin_checking picks
            // DatabaseitemActivity for "yes" and DatabaseFragment for any other value.
            // Unrestricted accounts get DatabaseitemActivity without either check.
            @Override
            public void onClick(View v) {
                // The three account reads refresh userAccountName before the privilege lookup
                // below binds it as the query argument.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor curUserAccount= database.rawQuery("SELECT * FROM LoginUser ", null);
                if (curUserAccount.moveToFirst()) {
                    do {
                        userAccountName = curUserAccount.getString(1);
                        userAccountPassword = curUserAccount.getString(2);
                    } while(curUserAccount.moveToNext());
                }

                Cursor curLogin = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (curLogin.moveToFirst()) {
                    do {
                        loginUsername = curLogin.getString(1);
                        loginPassword = curLogin.getString(2);
                    } while(curLogin.moveToNext());
                }

                Cursor curAdmin = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (curAdmin.moveToFirst()) {
                    do {
                        adminUsername = curAdmin.getString(1);
                        adminPassword = curAdmin.getString(2);
                    } while(curAdmin.moveToNext());
                }



                // Restricted test; only restricted accounts are subject to the privilege row and
                // the checking flag.
                if(!userAccountName.toString().equals(loginUsername) && !userAccountName.toString().equals(adminUsername))
                {
                    // The name is passed as a selection argument rather than pasted into the SQL
                    // text. Only the first matching row is used; with no matching row the tap
                    // changes nothing, neither fragment nor styling.
                    Cursor cshowprivild = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{userAccountName});
                    if (cshowprivild.moveToFirst()) {
                        // Column 3 of the SELECT * row holds the product permission. It must be
                        // non-null because toString() is called on it, and only exact lowercase
                        // "yes" grants access.
                        String productstatus = cshowprivild.getString(3).toString();
                        if(productstatus.equals("yes"))
                        {

                            // This path leaves the action bar untouched, so title and subtitle
                            // stay as the previous screen set them; the other three product paths
                            // set "Product" and "Item".
                            currentFragment = new DatabaseitemActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();
                            // Keeps the keyboard closed on the product screen for this path and
                            // for the unrestricted one; the two Menulogin_checking paths below
                            // only call hideKeyboard.
                            donotshowKeyboard(getActivity());

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            productButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            reportButton.setBackgroundResource(R.drawable.admin_button);
                            settingsButton.setBackgroundResource(R.drawable.admin_button);
                            backupButton.setBackgroundResource(R.drawable.admin_button);
                            customerButton.setBackgroundResource(R.drawable.admin_button);
                            ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                            adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            productImage.setImageResource(R.drawable.products_nocircle_24dp);
                            reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            adminLabel.setTextColor(Color.parseColor("#666666"));
                            userLabel.setTextColor(Color.parseColor("#666666"));
                            productLabel.setTextColor(Color.parseColor("#00a99d"));
                            reportLabel.setTextColor(Color.parseColor("#666666"));
                            settingsLabel.setTextColor(Color.parseColor("#666666"));
                            backupLabel.setTextColor(Color.parseColor("#666666"));
                            customerLabel.setTextColor(Color.parseColor("#666666"));
                            ingredientsLabel.setTextColor(Color.parseColor("#666666"));

                        }
                        else{
                            // Without the product privilege, the first Menulogin_checking row
                            // decides; an empty table again means the tap does nothing.
                            Cursor curchecking = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                            if (curchecking.moveToFirst()) {
                                String login_checking = curchecking.getString(1).toString();
                                // Example: a restricted user with "no" in column 3 and "yes" in
                                // Menulogin_checking still reaches DatabaseitemActivity, through
                                // this branch and with the action bar set.
                                if(login_checking.equals("yes"))
                                {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Product");
                                        actionBar.setSubtitle("Item");
                                    }
                                    // Same fragment as the privilege path, created fresh for this
                                    // tap.
                                    currentFragment = new DatabaseitemActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();


                                    adminButton.setBackgroundResource(R.drawable.admin_button);
                                    userButton.setBackgroundResource(R.drawable.admin_button);
                                    productButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    reportButton.setBackgroundResource(R.drawable.admin_button);
                                    settingsButton.setBackgroundResource(R.drawable.admin_button);
                                    backupButton.setBackgroundResource(R.drawable.admin_button);
                                    customerButton.setBackgroundResource(R.drawable.admin_button);
                                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                    adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    productImage.setImageResource(R.drawable.products_nocircle_24dp);
                                    reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    adminLabel.setTextColor(Color.parseColor("#666666"));
                                    userLabel.setTextColor(Color.parseColor("#666666"));
                                    productLabel.setTextColor(Color.parseColor("#00a99d"));
                                    reportLabel.setTextColor(Color.parseColor("#666666"));
                                    settingsLabel.setTextColor(Color.parseColor("#666666"));
                                    backupLabel.setTextColor(Color.parseColor("#666666"));
                                    customerLabel.setTextColor(Color.parseColor("#666666"));
                                    ingredientsLabel.setTextColor(Color.parseColor("#666666"));

                                }
                                else{
                                    // Any value other than "yes" falls here; the title is the same
                                    // as for the other product paths.
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Product");
                                        actionBar.setSubtitle("Item");
                                    }
                                    // Only this combination, restricted with neither the column-3
                                    // privilege nor the "yes" flag, shows DatabaseFragment instead
                                    // of DatabaseitemActivity.
                                    currentFragment = new DatabaseFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();


                                    adminButton.setBackgroundResource(R.drawable.admin_button);
                                    userButton.setBackgroundResource(R.drawable.admin_button);
                                    productButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    reportButton.setBackgroundResource(R.drawable.admin_button);
                                    settingsButton.setBackgroundResource(R.drawable.admin_button);
                                    backupButton.setBackgroundResource(R.drawable.admin_button);
                                    customerButton.setBackgroundResource(R.drawable.admin_button);
                                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                    adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    productImage.setImageResource(R.drawable.products_nocircle_24dp);
                                    reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    adminLabel.setTextColor(Color.parseColor("#666666"));
                                    userLabel.setTextColor(Color.parseColor("#666666"));
                                    productLabel.setTextColor(Color.parseColor("#00a99d"));
                                    reportLabel.setTextColor(Color.parseColor("#666666"));
                                    settingsLabel.setTextColor(Color.parseColor("#666666"));
                                    backupLabel.setTextColor(Color.parseColor("#666666"));
                                    customerLabel.setTextColor(Color.parseColor("#666666"));
                                    ingredientsLabel.setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        }
                    }
                }
                else
                {

                    // Unrestricted accounts skip both the privilege row and Menulogin_checking, so
                    // neither table needs a row for them.
                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        actionBar.setTitle("Product");
                        actionBar.setSubtitle("Item");
                    }
                    // Same fragment and styling as the granted restricted paths.
                    currentFragment = new DatabaseitemActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                    donotshowKeyboard(getActivity());

                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    productButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    reportButton.setBackgroundResource(R.drawable.admin_button);
                    settingsButton.setBackgroundResource(R.drawable.admin_button);
                    backupButton.setBackgroundResource(R.drawable.admin_button);
                    customerButton.setBackgroundResource(R.drawable.admin_button);
                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                    adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    productImage.setImageResource(R.drawable.products_nocircle_24dp);
                    reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    adminLabel.setTextColor(Color.parseColor("#666666"));
                    userLabel.setTextColor(Color.parseColor("#666666"));
                    productLabel.setTextColor(Color.parseColor("#00a99d"));
                    reportLabel.setTextColor(Color.parseColor("#666666"));
                    settingsLabel.setTextColor(Color.parseColor("#666666"));
                    backupLabel.setTextColor(Color.parseColor("#666666"));
                    customerLabel.setTextColor(Color.parseColor("#666666"));
                    ingredientsLabel.setTextColor(Color.parseColor("#666666"));
                }
            }
        });

        // --------------report----------------------------
        reportButton.setOnClickListener(new View.OnClickListener() {
            // Report tile. It has the same decision shape as the product tile but reads column 4
            // of User_privilege. The granted cases open GenOrderlistActivity; a restricted account
            // with neither the privilege nor the "yes" flag gets OrderlistFragment. Title "Report"
            // and subtitle "Sales" are set except on the privilege path, which leaves the action
            // bar as it was.
            @Override
            public void onClick(View v) {
                // Reopened per tap like the other tiles, so a privilege changed elsewhere takes
                // effect on the next tap without recreating this menu.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor curUserAccount= database.rawQuery("SELECT * FROM LoginUser ", null);
                if (curUserAccount.moveToFirst()) {
                    do {
                        userAccountName = curUserAccount.getString(1);
                        userAccountPassword = curUserAccount.getString(2);
                    } while(curUserAccount.moveToNext());
                }

                Cursor curLogin = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (curLogin.moveToFirst()) {
                    do {
                        loginUsername = curLogin.getString(1);
                        loginPassword = curLogin.getString(2);
                    } while(curLogin.moveToNext());
                }

                Cursor curAdmin = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (curAdmin.moveToFirst()) {
                    do {
                        adminUsername = curAdmin.getString(1);
                        adminPassword = curAdmin.getString(2);
                    } while(curAdmin.moveToNext());
                }

                // Restricted test with the freshly read names.
                if(!userAccountName.toString().equals(loginUsername) && !userAccountName.toString().equals(adminUsername))
                {
                    // First User_privilege row for this name; no row means the tap does nothing.
                    Cursor cshowprivild = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{userAccountName});
                    if (cshowprivild.moveToFirst()) {
                        // Column 4 is the report permission. Example: a row with "yes" in column 4
                        // and "no" in column 3 opens reports here, while the product tile for the
                        // same user goes through Menulogin_checking.
                        String reportstatus = cshowprivild.getString(4).toString();
                        if(reportstatus.equals("yes"))
                        {


                            // Privilege path: GenOrderlistActivity with no action bar change.
                            currentFragment = new GenOrderlistActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();
                            // Keyboard kept closed after this commit, as on the product privilege
                            // path.
                            donotshowKeyboard(getActivity());

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            productButton.setBackgroundResource(R.drawable.admin_button);
                            reportButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            settingsButton.setBackgroundResource(R.drawable.admin_button);
                            backupButton.setBackgroundResource(R.drawable.admin_button);
                            customerButton.setBackgroundResource(R.drawable.admin_button);
                            ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                            adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            reportImage.setImageResource(R.drawable.reports_nocircle_24dp);
                            settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            adminLabel.setTextColor(Color.parseColor("#666666"));
                            userLabel.setTextColor(Color.parseColor("#666666"));
                            productLabel.setTextColor(Color.parseColor("#666666"));
                            reportLabel.setTextColor(Color.parseColor("#00a99d"));
                            settingsLabel.setTextColor(Color.parseColor("#666666"));
                            backupLabel.setTextColor(Color.parseColor("#666666"));
                            customerLabel.setTextColor(Color.parseColor("#666666"));
                            ingredientsLabel.setTextColor(Color.parseColor("#666666"));

                        }
                        else{
                            // Without the report privilege, the first Menulogin_checking row
                            // decides; an empty table leaves everything as it was.
                            Cursor curchecking = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                            if (curchecking.moveToFirst()) {
                                String login_checking = curchecking.getString(1).toString();
                                if(login_checking.equals("yes"))
                                {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Report");
                                        actionBar.setSubtitle("Sales");
                                    }
                                    // "yes" flag: same GenOrderlistActivity as the privilege path,
                                    // this time with the report title set.
                                    currentFragment = new GenOrderlistActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();


                                    adminButton.setBackgroundResource(R.drawable.admin_button);
                                    userButton.setBackgroundResource(R.drawable.admin_button);
                                    productButton.setBackgroundResource(R.drawable.admin_button);
                                    reportButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    settingsButton.setBackgroundResource(R.drawable.admin_button);
                                    backupButton.setBackgroundResource(R.drawable.admin_button);
                                    customerButton.setBackgroundResource(R.drawable.admin_button);
                                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                    adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    reportImage.setImageResource(R.drawable.reports_nocircle_24dp);
                                    settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    adminLabel.setTextColor(Color.parseColor("#666666"));
                                    userLabel.setTextColor(Color.parseColor("#666666"));
                                    productLabel.setTextColor(Color.parseColor("#666666"));
                                    reportLabel.setTextColor(Color.parseColor("#00a99d"));
                                    settingsLabel.setTextColor(Color.parseColor("#666666"));
                                    backupLabel.setTextColor(Color.parseColor("#666666"));
                                    customerLabel.setTextColor(Color.parseColor("#666666"));
                                    ingredientsLabel.setTextColor(Color.parseColor("#666666"));

                                }
                                else{
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Report");
                                        actionBar.setSubtitle("Sales");
                                    }
                                    // Restricted accounts with neither the column-4 privilege nor
                                    // the "yes" flag get OrderlistFragment.
                                    currentFragment = new OrderlistFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();


                                    adminButton.setBackgroundResource(R.drawable.admin_button);
                                    userButton.setBackgroundResource(R.drawable.admin_button);
                                    productButton.setBackgroundResource(R.drawable.admin_button);
                                    reportButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    settingsButton.setBackgroundResource(R.drawable.admin_button);
                                    backupButton.setBackgroundResource(R.drawable.admin_button);
                                    customerButton.setBackgroundResource(R.drawable.admin_button);
                                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                    adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    reportImage.setImageResource(R.drawable.reports_nocircle_24dp);
                                    settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    adminLabel.setTextColor(Color.parseColor("#666666"));
                                    userLabel.setTextColor(Color.parseColor("#666666"));
                                    productLabel.setTextColor(Color.parseColor("#666666"));
                                    reportLabel.setTextColor(Color.parseColor("#00a99d"));
                                    settingsLabel.setTextColor(Color.parseColor("#666666"));
                                    backupLabel.setTextColor(Color.parseColor("#666666"));
                                    customerLabel.setTextColor(Color.parseColor("#666666"));
                                    ingredientsLabel.setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        }
                    }
                }
                else
                {


                    // Unrestricted accounts go straight to GenOrderlistActivity with title and
                    // subtitle set and the keyboard kept hidden.
                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        actionBar.setTitle("Report");
                        actionBar.setSubtitle("Sales");
                    }
                    currentFragment = new GenOrderlistActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                    donotshowKeyboard(getActivity());

                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    productButton.setBackgroundResource(R.drawable.admin_button);
                    reportButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    settingsButton.setBackgroundResource(R.drawable.admin_button);
                    backupButton.setBackgroundResource(R.drawable.admin_button);
                    customerButton.setBackgroundResource(R.drawable.admin_button);
                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                    adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    reportImage.setImageResource(R.drawable.reports_nocircle_24dp);
                    settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    adminLabel.setTextColor(Color.parseColor("#666666"));
                    userLabel.setTextColor(Color.parseColor("#666666"));
                    productLabel.setTextColor(Color.parseColor("#666666"));
                    reportLabel.setTextColor(Color.parseColor("#00a99d"));
                    settingsLabel.setTextColor(Color.parseColor("#666666"));
                    backupLabel.setTextColor(Color.parseColor("#666666"));
                    customerLabel.setTextColor(Color.parseColor("#666666"));
                    ingredientsLabel.setTextColor(Color.parseColor("#666666"));
                }

            }
        });

        // ------------------setting-----------------------------
        settingsButton.setOnClickListener(new View.OnClickListener() {
            // Settings tile. It reads column 5 of User_privilege; the granted cases open
            // GlobalPreferenceActivity and the restricted case with neither the privilege nor the
            // "yes" flag opens PreferenceFragment. Title "Settings" and subtitle "General" are set
            // on every path except the privilege path.
            @Override
            public void onClick(View v) {
                // Fresh handle and fresh account names for this tap, as in the other tiles.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor curUserAccount= database.rawQuery("SELECT * FROM LoginUser ", null);
                if (curUserAccount.moveToFirst()) {
                    do {
                        userAccountName = curUserAccount.getString(1);
                        userAccountPassword = curUserAccount.getString(2);
                    } while(curUserAccount.moveToNext());
                }

                Cursor curLogin = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (curLogin.moveToFirst()) {
                    do {
                        loginUsername = curLogin.getString(1);
                        loginPassword = curLogin.getString(2);
                    } while(curLogin.moveToNext());
                }

                Cursor curAdmin = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (curAdmin.moveToFirst()) {
                    do {
                        adminUsername = curAdmin.getString(1);
                        adminPassword = curAdmin.getString(2);
                    } while(curAdmin.moveToNext());
                }

                // Restricted test; unrestricted accounts drop to the else at the end of this
                // handler.
                if(!userAccountName.toString().equals(loginUsername) && !userAccountName.toString().equals(adminUsername))
                {

                    // First matching privilege row only; without one the tap has no effect.
                    Cursor cshowprivild = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{userAccountName});
                    if (cshowprivild.moveToFirst()) {
                        // Column 5 is the settings permission and must be non-null for toString();
                        // only exact "yes" grants it.
                        String settingstatus = cshowprivild.getString(5).toString();
                        if(settingstatus.equals("yes"))
                        {
                            // Privilege path: GlobalPreferenceActivity without touching the action
                            // bar, then the keyboard is kept hidden.
                            currentFragment = new GlobalPreferenceActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();
                            donotshowKeyboard(getActivity());

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            productButton.setBackgroundResource(R.drawable.admin_button);
                            reportButton.setBackgroundResource(R.drawable.admin_button);
                            settingsButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            backupButton.setBackgroundResource(R.drawable.admin_button);
                            customerButton.setBackgroundResource(R.drawable.admin_button);
                            ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                            adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            settingsImage.setImageResource(R.drawable.settings_nocircle_24dp);
                            backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            adminLabel.setTextColor(Color.parseColor("#666666"));
                            userLabel.setTextColor(Color.parseColor("#666666"));
                            productLabel.setTextColor(Color.parseColor("#666666"));
                            reportLabel.setTextColor(Color.parseColor("#666666"));
                            settingsLabel.setTextColor(Color.parseColor("#00a99d"));
                            backupLabel.setTextColor(Color.parseColor("#666666"));
                            customerLabel.setTextColor(Color.parseColor("#666666"));
                            ingredientsLabel.setTextColor(Color.parseColor("#666666"));

                        }
                        else{
                            // Without the settings privilege, the first Menulogin_checking row
                            // decides between the two settings fragments.
                            Cursor curchecking = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                            if (curchecking.moveToFirst()) {
                                String login_checking = curchecking.getString(1).toString();
                                if(login_checking.equals("yes"))
                                {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Settings");
                                        actionBar.setSubtitle("General");
                                    }
                                    // "yes" flag: same GlobalPreferenceActivity, with the settings
                                    // title.
                                    currentFragment = new GlobalPreferenceActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();


                                    adminButton.setBackgroundResource(R.drawable.admin_button);
                                    userButton.setBackgroundResource(R.drawable.admin_button);
                                    productButton.setBackgroundResource(R.drawable.admin_button);
                                    reportButton.setBackgroundResource(R.drawable.admin_button);
                                    settingsButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    backupButton.setBackgroundResource(R.drawable.admin_button);
                                    customerButton.setBackgroundResource(R.drawable.admin_button);
                                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                    adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    settingsImage.setImageResource(R.drawable.settings_nocircle_24dp);
                                    backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    adminLabel.setTextColor(Color.parseColor("#666666"));
                                    userLabel.setTextColor(Color.parseColor("#666666"));
                                    productLabel.setTextColor(Color.parseColor("#666666"));
                                    reportLabel.setTextColor(Color.parseColor("#666666"));
                                    settingsLabel.setTextColor(Color.parseColor("#00a99d"));
                                    backupLabel.setTextColor(Color.parseColor("#666666"));
                                    customerLabel.setTextColor(Color.parseColor("#666666"));
                                    ingredientsLabel.setTextColor(Color.parseColor("#666666"));

                                }
                                else{
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Settings");
                                        actionBar.setSubtitle("General");
                                    }
                                    // Restricted accounts with neither the column-5 privilege nor
                                    // the "yes" flag get PreferenceFragment instead.
                                    currentFragment = new PreferenceFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();


                                    adminButton.setBackgroundResource(R.drawable.admin_button);
                                    userButton.setBackgroundResource(R.drawable.admin_button);
                                    productButton.setBackgroundResource(R.drawable.admin_button);
                                    reportButton.setBackgroundResource(R.drawable.admin_button);
                                    settingsButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    backupButton.setBackgroundResource(R.drawable.admin_button);
                                    customerButton.setBackgroundResource(R.drawable.admin_button);
                                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                    adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    settingsImage.setImageResource(R.drawable.settings_nocircle_24dp);
                                    backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    adminLabel.setTextColor(Color.parseColor("#666666"));
                                    userLabel.setTextColor(Color.parseColor("#666666"));
                                    productLabel.setTextColor(Color.parseColor("#666666"));
                                    reportLabel.setTextColor(Color.parseColor("#666666"));
                                    settingsLabel.setTextColor(Color.parseColor("#00a99d"));
                                    backupLabel.setTextColor(Color.parseColor("#666666"));
                                    customerLabel.setTextColor(Color.parseColor("#666666"));
                                    ingredientsLabel.setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        }
                    }
                }
                else{

                    // Unrestricted accounts get GlobalPreferenceActivity directly, with title,
                    // subtitle and donotshowKeyboard.
                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        actionBar.setTitle("Settings");
                        actionBar.setSubtitle("General");
                    }
                    currentFragment = new GlobalPreferenceActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                    donotshowKeyboard(getActivity());

                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    productButton.setBackgroundResource(R.drawable.admin_button);
                    reportButton.setBackgroundResource(R.drawable.admin_button);
                    settingsButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    backupButton.setBackgroundResource(R.drawable.admin_button);
                    customerButton.setBackgroundResource(R.drawable.admin_button);
                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                    adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    settingsImage.setImageResource(R.drawable.settings_nocircle_24dp);
                    backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    adminLabel.setTextColor(Color.parseColor("#666666"));
                    userLabel.setTextColor(Color.parseColor("#666666"));
                    productLabel.setTextColor(Color.parseColor("#666666"));
                    reportLabel.setTextColor(Color.parseColor("#666666"));
                    settingsLabel.setTextColor(Color.parseColor("#00a99d"));
                    backupLabel.setTextColor(Color.parseColor("#666666"));
                    customerLabel.setTextColor(Color.parseColor("#666666"));
                    ingredientsLabel.setTextColor(Color.parseColor("#666666"));

                }
            }
        });

        // ---------------backup------------------------


        backupButton.setOnClickListener(new View.OnClickListener() {
            // Backup tile. It reads column 6 of User_privilege. Every path that leads to
            // BackupActivity first needs WRITE_EXTERNAL_STORAGE; without it, a permission request
            // with code 1 is made and navigation waits for onRequestPermissionsResult. The
            // restricted path with neither the privilege nor the "yes" flag opens BackupFragment
            // without any permission check.
            @Override
            public void onClick(View v) {
                // The handle is opened before the account queries, which use the same last-row
                // rule as the other tiles.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor curUserAccount= database.rawQuery("SELECT * FROM LoginUser ", null);
                if (curUserAccount.moveToFirst()) {
                    do {
                        userAccountName = curUserAccount.getString(1);
                        userAccountPassword = curUserAccount.getString(2);
                    } while(curUserAccount.moveToNext());
                }

                Cursor curLogin = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (curLogin.moveToFirst()) {
                    do {
                        loginUsername = curLogin.getString(1);
                        loginPassword = curLogin.getString(2);
                    } while(curLogin.moveToNext());
                }

                Cursor curAdmin = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (curAdmin.moveToFirst()) {
                    do {
                        adminUsername = curAdmin.getString(1);
                        adminPassword = curAdmin.getString(2);
                    } while(curAdmin.moveToNext());
                }

                // Restricted test; for unrestricted accounts only the permission check stands
                // between the tap and BackupActivity.
                if(!userAccountName.toString().equals(loginUsername) && !userAccountName.toString().equals(adminUsername))
                {
                    // First matching privilege row only; with no row nothing happens, not even a
                    // permission request.
                    Cursor cshowprivild = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{userAccountName});
                    if (cshowprivild.moveToFirst()) {
                        // Column 6 is the backup permission; it must be non-null and exactly "yes"
                        // to grant access.
                        String backupstatus = cshowprivild.getString(6).toString();
                        if(backupstatus.equals("yes"))
                        {

                            // The title is set before the permission check, so it already reads
                            // "Backup" / "Data" while the system permission dialog is up and no
                            // backup fragment is shown yet.
                            if (getActivity() instanceof AppCompatActivity) {
                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                actionBar.setTitle("Backup");
                                actionBar.setSubtitle("Data");
                            }

                            // checkSelfPermission reports the current grant for this app;
                            // PERMISSION_GRANTED lets the tap navigate at once, anything else
                            // triggers a request instead.
                            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            // Permission missing: the request below replaces navigation, and the
                            // tile styling is left unchanged until the result arrives.
                            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                // We don't have permission so prompt the user
                                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                    // Whether or not the rationale flag is set, the same request
                                    // is made, so no explanation is shown before the system
                                    // dialog. Request code 1 is the value
                                    // onRequestPermissionsResult matches, and because the call is
                                    // made on the fragment the result comes back to this class.
                                    requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                                } else{
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                }
                            } else {

                                // Permission already held: BackupActivity is committed straight
                                // away with the usual backup styling.
                                currentFragment = new BackupActivity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                fragmentTransaction.commit();
                                donotshowKeyboard(getActivity());

                                adminButton.setBackgroundResource(R.drawable.admin_button);
                                userButton.setBackgroundResource(R.drawable.admin_button);
                                productButton.setBackgroundResource(R.drawable.admin_button);
                                reportButton.setBackgroundResource(R.drawable.admin_button);
                                settingsButton.setBackgroundResource(R.drawable.admin_button);
                                backupButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                customerButton.setBackgroundResource(R.drawable.admin_button);
                                ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                backupImage.setImageResource(R.drawable.backup_nocircle_24dp);
                                customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                adminLabel.setTextColor(Color.parseColor("#666666"));
                                userLabel.setTextColor(Color.parseColor("#666666"));
                                productLabel.setTextColor(Color.parseColor("#666666"));
                                reportLabel.setTextColor(Color.parseColor("#666666"));
                                settingsLabel.setTextColor(Color.parseColor("#666666"));
                                backupLabel.setTextColor(Color.parseColor("#00a99d"));
                                customerLabel.setTextColor(Color.parseColor("#666666"));
                                ingredientsLabel.setTextColor(Color.parseColor("#666666"));


                            }

                        }
                        else{
                            // Without the backup privilege, the first Menulogin_checking row
                            // decides; an empty table means nothing happens.
                            Cursor curchecking = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                            if (curchecking.moveToFirst()) {
                                String login_checking = curchecking.getString(1).toString();
                                if(login_checking.equals("yes"))
                                {
                                    // Title set up front, as in the privilege path, before any
                                    // permission dialog.
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Backup");
                                        actionBar.setSubtitle("Data");
                                    }

                                    // "yes" flag: this path also needs the storage permission
                                    // before BackupActivity is shown.
                                    int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                        // We don't have permission so prompt the user
                                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                            // Same request with code 1, so a grant here is also
                                            // completed by onRequestPermissionsResult.
                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        } else {
                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        }
                                    } else {

                                        SdIsPresent();
                                        // Permission held: BackupActivity is committed; unlike the
                                        // privilege path, donotshowKeyboard is not called here.
                                        currentFragment = new BackupActivity();
                                        hideKeyboard(getContext());
                                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                        fragmentTransaction.commit();


                                        adminButton.setBackgroundResource(R.drawable.admin_button);
                                        userButton.setBackgroundResource(R.drawable.admin_button);
                                        productButton.setBackgroundResource(R.drawable.admin_button);
                                        reportButton.setBackgroundResource(R.drawable.admin_button);
                                        settingsButton.setBackgroundResource(R.drawable.admin_button);
                                        backupButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                        customerButton.setBackgroundResource(R.drawable.admin_button);
                                        ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                        adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                        userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                        productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                        reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                        settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                        backupImage.setImageResource(R.drawable.backup_nocircle_24dp);
                                        customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                        ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                        adminLabel.setTextColor(Color.parseColor("#666666"));
                                        userLabel.setTextColor(Color.parseColor("#666666"));
                                        productLabel.setTextColor(Color.parseColor("#666666"));
                                        reportLabel.setTextColor(Color.parseColor("#666666"));
                                        settingsLabel.setTextColor(Color.parseColor("#666666"));
                                        backupLabel.setTextColor(Color.parseColor("#00a99d"));
                                        customerLabel.setTextColor(Color.parseColor("#666666"));
                                        ingredientsLabel.setTextColor(Color.parseColor("#666666"));
                                    }
                                }
                                else{
                                    // Any other Menulogin_checking value: the title is set and
                                    // BackupFragment follows.
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Backup");
                                        actionBar.setSubtitle("Data");
                                    }

                                    // BackupFragment is committed without checking
                                    // WRITE_EXTERNAL_STORAGE, so this path never shows a
                                    // permission dialog.
                                    currentFragment = new BackupFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();


                                    adminButton.setBackgroundResource(R.drawable.admin_button);
                                    userButton.setBackgroundResource(R.drawable.admin_button);
                                    productButton.setBackgroundResource(R.drawable.admin_button);
                                    reportButton.setBackgroundResource(R.drawable.admin_button);
                                    settingsButton.setBackgroundResource(R.drawable.admin_button);
                                    backupButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    customerButton.setBackgroundResource(R.drawable.admin_button);
                                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                    adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    backupImage.setImageResource(R.drawable.backup_nocircle_24dp);
                                    customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    adminLabel.setTextColor(Color.parseColor("#666666"));
                                    userLabel.setTextColor(Color.parseColor("#666666"));
                                    productLabel.setTextColor(Color.parseColor("#666666"));
                                    reportLabel.setTextColor(Color.parseColor("#666666"));
                                    settingsLabel.setTextColor(Color.parseColor("#666666"));
                                    backupLabel.setTextColor(Color.parseColor("#00a99d"));
                                    customerLabel.setTextColor(Color.parseColor("#666666"));
                                    ingredientsLabel.setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        }
                    }
                }
                else{


                    // Unrestricted accounts: title first, then the same permission gate as the
                    // restricted paths that lead to BackupActivity.
                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        actionBar.setTitle("Backup");
                        actionBar.setSubtitle("Data");
                    }

                    // Permission state checked again on each tap, so revoking it in system
                    // settings brings the request back next time.
                    int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        // We don't have permission so prompt the user
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            // Same code 1 request, finished by onRequestPermissionsResult when
                            // granted.
                            requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    } else {

                        // Permission held: BackupActivity, backup styling and donotshowKeyboard,
                        // the same steps the permission callback performs after a grant.
                        currentFragment = new BackupActivity();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                        fragmentTransaction.commit();
                        donotshowKeyboard(getActivity());

                        adminButton.setBackgroundResource(R.drawable.admin_button);
                        userButton.setBackgroundResource(R.drawable.admin_button);
                        productButton.setBackgroundResource(R.drawable.admin_button);
                        reportButton.setBackgroundResource(R.drawable.admin_button);
                        settingsButton.setBackgroundResource(R.drawable.admin_button);
                        backupButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                        customerButton.setBackgroundResource(R.drawable.admin_button);
                        ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                        adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                        userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                        productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                        reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                        settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                        backupImage.setImageResource(R.drawable.backup_nocircle_24dp);
                        customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                        ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                        adminLabel.setTextColor(Color.parseColor("#666666"));
                        userLabel.setTextColor(Color.parseColor("#666666"));
                        productLabel.setTextColor(Color.parseColor("#666666"));
                        reportLabel.setTextColor(Color.parseColor("#666666"));
                        settingsLabel.setTextColor(Color.parseColor("#666666"));
                        backupLabel.setTextColor(Color.parseColor("#00a99d"));
                        customerLabel.setTextColor(Color.parseColor("#666666"));
                        ingredientsLabel.setTextColor(Color.parseColor("#666666"));
                    }
                }


            }
        });

        // ---------------customer------------------------


        customerButton.setOnClickListener(new View.OnClickListener() {
            // Customer tile. It reads column 7 of User_privilege; the granted cases open
            // CustomerActivity and the restricted case with neither the privilege nor the "yes"
            // flag opens CustomerMenuFragment. Title "Customer" and subtitle "Management" are set
            // on every path, and none of its paths calls donotshowKeyboard.
            @Override
            public void onClick(View v) {
                // Fresh handle per tap, then the three account reads fill the shared name and
                // password fields.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor curUserAccount= database.rawQuery("SELECT * FROM LoginUser ", null);
                if (curUserAccount.moveToFirst()) {
                    do {
                        userAccountName = curUserAccount.getString(1);
                        userAccountPassword = curUserAccount.getString(2);
                    } while(curUserAccount.moveToNext());
                }

                Cursor curLogin = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (curLogin.moveToFirst()) {
                    do {
                        loginUsername = curLogin.getString(1);
                        loginPassword = curLogin.getString(2);
                    } while(curLogin.moveToNext());
                }

                Cursor curAdmin = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (curAdmin.moveToFirst()) {
                    do {
                        adminUsername = curAdmin.getString(1);
                        adminPassword = curAdmin.getString(2);
                    } while(curAdmin.moveToNext());
                }

                // Restricted test; unrestricted accounts go straight to the final else.
                if(!userAccountName.toString().equals(loginUsername) && !userAccountName.toString().equals(adminUsername))
                {
                    // First matching privilege row; none means the tap does nothing.
                    Cursor cshowprivild = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{userAccountName});
                    if (cshowprivild.moveToFirst()) {
                        // Column 7 is the customer permission; it must be non-null and exactly
                        // "yes".
                        String customerstatus = cshowprivild.getString(7).toString();
                        if(customerstatus.equals("yes"))
                        {
                            // Unlike the other privilege paths, this one sets the action bar
                            // before navigating.
                            if (getActivity() instanceof AppCompatActivity) {
                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                actionBar.setTitle("Customer");
                                actionBar.setSubtitle("Management");
                            }

                            // Privilege path: CustomerActivity, closed keyboard and customer
                            // styling.
                            currentFragment = new CustomerActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();


                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            productButton.setBackgroundResource(R.drawable.admin_button);
                            reportButton.setBackgroundResource(R.drawable.admin_button);
                            settingsButton.setBackgroundResource(R.drawable.admin_button);
                            backupButton.setBackgroundResource(R.drawable.admin_button);
                            customerButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            ingredientsButton.setBackgroundResource(R.drawable.admin_button);



                            adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            customerImage.setImageResource(R.drawable.customer_nocircle_24dp);
                            ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            adminLabel.setTextColor(Color.parseColor("#666666"));
                            userLabel.setTextColor(Color.parseColor("#666666"));
                            productLabel.setTextColor(Color.parseColor("#666666"));
                            reportLabel.setTextColor(Color.parseColor("#666666"));
                            settingsLabel.setTextColor(Color.parseColor("#666666"));
                            backupLabel.setTextColor(Color.parseColor("#666666"));
                            customerLabel.setTextColor(Color.parseColor("#00a99d"));
                            ingredientsLabel.setTextColor(Color.parseColor("#666666"));


                        }
                        else{
                            // Without the customer privilege, the first Menulogin_checking row
                            // decides; an empty table leaves the screen unchanged.
                            Cursor curchecking = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                            if (curchecking.moveToFirst()) {
                                String login_checking = curchecking.getString(1).toString();
                                if(login_checking.equals("yes"))
                                {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Customer");
                                        actionBar.setSubtitle("Management");
                                    }

                                    // "yes" flag: same CustomerActivity as the privilege path.
                                    currentFragment = new CustomerActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();


                                    adminButton.setBackgroundResource(R.drawable.admin_button);
                                    userButton.setBackgroundResource(R.drawable.admin_button);
                                    productButton.setBackgroundResource(R.drawable.admin_button);
                                    reportButton.setBackgroundResource(R.drawable.admin_button);
                                    settingsButton.setBackgroundResource(R.drawable.admin_button);
                                    backupButton.setBackgroundResource(R.drawable.admin_button);
                                    customerButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                    adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    customerImage.setImageResource(R.drawable.customer_nocircle_24dp);
                                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    adminLabel.setTextColor(Color.parseColor("#666666"));
                                    userLabel.setTextColor(Color.parseColor("#666666"));
                                    productLabel.setTextColor(Color.parseColor("#666666"));
                                    reportLabel.setTextColor(Color.parseColor("#666666"));
                                    settingsLabel.setTextColor(Color.parseColor("#666666"));
                                    backupLabel.setTextColor(Color.parseColor("#666666"));
                                    customerLabel.setTextColor(Color.parseColor("#00a99d"));
                                    ingredientsLabel.setTextColor(Color.parseColor("#666666"));

                                }
                                else{
                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                        actionBar.setTitle("Customer");
                                        actionBar.setSubtitle("Management");
                                    }

                                    // Restricted accounts with neither the column-7 privilege nor
                                    // the "yes" flag get CustomerMenuFragment.
                                    currentFragment = new CustomerMenuFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();


                                    adminButton.setBackgroundResource(R.drawable.admin_button);
                                    userButton.setBackgroundResource(R.drawable.admin_button);
                                    productButton.setBackgroundResource(R.drawable.admin_button);
                                    reportButton.setBackgroundResource(R.drawable.admin_button);
                                    settingsButton.setBackgroundResource(R.drawable.admin_button);
                                    backupButton.setBackgroundResource(R.drawable.admin_button);
                                    customerButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                    adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    customerImage.setImageResource(R.drawable.customer_nocircle_24dp);
                                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    adminLabel.setTextColor(Color.parseColor("#666666"));
                                    userLabel.setTextColor(Color.parseColor("#666666"));
                                    productLabel.setTextColor(Color.parseColor("#666666"));
                                    reportLabel.setTextColor(Color.parseColor("#666666"));
                                    settingsLabel.setTextColor(Color.parseColor("#666666"));
                                    backupLabel.setTextColor(Color.parseColor("#666666"));
                                    customerLabel.setTextColor(Color.parseColor("#00a99d"));
                                    ingredientsLabel.setTextColor(Color.parseColor("#666666"));
                                }
                            }
                        }
                    }
                }
                else{


                    // Unrestricted accounts get CustomerActivity directly with the same title and
                    // styling.
                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        actionBar.setTitle("Customer");
                        actionBar.setSubtitle("Management");
                    }

                    currentFragment = new CustomerActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();

                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    productButton.setBackgroundResource(R.drawable.admin_button);
                    reportButton.setBackgroundResource(R.drawable.admin_button);
                    settingsButton.setBackgroundResource(R.drawable.admin_button);
                    backupButton.setBackgroundResource(R.drawable.admin_button);
                    customerButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                    adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    customerImage.setImageResource(R.drawable.customer_nocircle_24dp);
                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    adminLabel.setTextColor(Color.parseColor("#666666"));
                    userLabel.setTextColor(Color.parseColor("#666666"));
                    productLabel.setTextColor(Color.parseColor("#666666"));
                    reportLabel.setTextColor(Color.parseColor("#666666"));
                    settingsLabel.setTextColor(Color.parseColor("#666666"));
                    backupLabel.setTextColor(Color.parseColor("#666666"));
                    customerLabel.setTextColor(Color.parseColor("#00a99d"));
                    ingredientsLabel.setTextColor(Color.parseColor("#666666"));


                }

            }
        });

        // --------------ingredients----------------------------------

        ingredientsButton.setOnClickListener(new View.OnClickListener() {
            // Ingredients tile. It reads no tables and changes neither the fragment nor the tile
            // styling; it only shows an informational dialog, so the previously selected tile
            // stays highlighted.
            @Override
            public void onClick(View v) {
                // The dialog is built on the host activity, so getActivity() must be non-null when
                // the tile is tapped.
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle("Pro feature");
                alertDialog.setMessage("Upgrade to Pro Version");
                // The single neutral button just dismisses the dialog; no other action is attached
                // to it.
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                // show() displays the dialog over the current screen; nothing waits for it to
                // close.
                alertDialog.show();

            }
        });




        // The returned view carries all listeners set above; they keep working for as long as this
        // view is on screen.
        return v;
    }

    /**
     * Receives the result of the code-1 storage request made by the backup tile. Every request in
     * this class comes from a backup path that would otherwise have opened BackupActivity, so a
     * grant completes that navigation here. Other request codes match no case and the method
     * returns without doing anything.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // The result arrays are in the order of the requested permissions, and only one
            // permission is requested, so index 0 is WRITE_EXTERNAL_STORAGE.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Short confirmation toast, shown before the fragment switch.
                    Toast.makeText(getActivity(), "permission granted",Toast.LENGTH_SHORT).show();
                    SdIsPresent();

                    // Same steps as the direct backup path: new BackupActivity, closed keyboard,
                    // commit, then donotshowKeyboard. The action bar needs no change because the
                    // tap set "Backup" / "Data" before requesting.
                    currentFragment = new BackupActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                    donotshowKeyboard(getActivity());

                    // Backup tile highlighted with itemedit, plain backup icon and #00a99d label;
                    // the other seven are reset.
                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    productButton.setBackgroundResource(R.drawable.admin_button);
                    reportButton.setBackgroundResource(R.drawable.admin_button);
                    settingsButton.setBackgroundResource(R.drawable.admin_button);
                    backupButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    customerButton.setBackgroundResource(R.drawable.admin_button);
                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                    adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    backupImage.setImageResource(R.drawable.backup_nocircle_24dp);
                    customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    adminLabel.setTextColor(Color.parseColor("#666666"));
                    userLabel.setTextColor(Color.parseColor("#666666"));
                    productLabel.setTextColor(Color.parseColor("#666666"));
                    reportLabel.setTextColor(Color.parseColor("#666666"));
                    settingsLabel.setTextColor(Color.parseColor("#666666"));
                    backupLabel.setTextColor(Color.parseColor("#00a99d"));
                    customerLabel.setTextColor(Color.parseColor("#666666"));
                    ingredientsLabel.setTextColor(Color.parseColor("#666666"));



                } else {

                    // On denial or a cancelled request only a toast appears; the previous fragment
                    // and highlighted tile stay, while the action bar keeps the "Backup" / "Data"
                    // title set before the request.
                    Toast.makeText(getActivity(), "permission denied" ,Toast.LENGTH_SHORT).show();

                }
                // Ends case 1; there is no other case, so an unmatched request code also leaves
                // the method without effect.
                return;
            }
        }
    }

}
