/*
 * Drives a control-panel side menu of eight rows whose clicks swap the screen inside
 * R.id.container and restyle all rows so the chosen one looks selected. Six rows first reload the
 * last stored names from the LoginUser, LOGIN and LAdmin tables of the mydb_Appdata database into
 * shared fields. A LoginUser name equal to the LOGIN or LAdmin name opens the row's main screen
 * directly. Otherwise a yes flag in User_privilege, then the first Menulogin_checking row, choose
 * between that screen and a second one; the User row consults Menulogin_checking alone. Routes to
 * BackupActivity first need storage write permission, and onRequestPermissionsResult finishes
 * them.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * A Fragment whose fields are shared by every click listener created in onCreateView. Each checked
 * listener refills the credential fields from the database before testing them, so a value from an
 * earlier click survives only when the matching table has no rows; the view references stay fixed
 * once onCreateView has bound them.
 */
public class AdminMenuFragment extends Fragment {
    /**
     * The eight menu rows. Every branch that swaps the screen resets seven of them to the
     * admin_button drawable and paints the chosen one with the solid itemedit colour, so after any
     * completed swap exactly one row looks selected; clicks that end without a swap leave the
     * styling as it was.
     */
    LinearLayout adminButton;
    LinearLayout userButton;
    LinearLayout databaseButton;
    LinearLayout orderListButton;
    LinearLayout preferenceButton;
    LinearLayout backupButton;
    LinearLayout customerButton;
    LinearLayout ingredientsButton;
    /**
     * Icons paired with the rows. Each has a coloured drawable, used while its row is selected,
     * and a greyscale drawable otherwise; every swap sets all eight, so a coloured icon from an
     * earlier selection cannot linger beside the new one.
     */
    ImageView adminImage;
    ImageView userImage;
    ImageView productImage;
    ImageView reportImage;
    ImageView settingsImage;
    ImageView backupImage;
    ImageView customerImage;
    ImageView ingredientsImage;
    /**
     * Row labels. The selected label is set to #00a99d and the other seven to #666666, always in
     * the same branch that sets the icons and backgrounds, so labels, icons and backgrounds change
     * together.
     */
    TextView adminText;
    TextView userText;
    TextView productText;
    TextView reportText;
    TextView settingsText;
    TextView backupText;
    TextView customerText;
    TextView ingredientsText;
    /**
     * Holds a transaction only from the moment it is built until it is committed on the next line;
     * each navigation builds a fresh one and overwrites this field, so it never carries state
     * between clicks.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * The screen most recently put into R.id.container, or the one found there when onCreateView
     * ran after a recreation; each navigation stores a new instance here just before replacing the
     * container's content with it.
     */
    Fragment currentFragment;
    /**
     * Database handle, null until one of the six checked rows is clicked. Each such click calls
     * openOrCreateDatabase again, which creates the mydb_Appdata file if it does not exist yet,
     * and stores the returned handle here; every query of that click runs on it.
     */
    SQLiteDatabase database = null;
    /**
     * Second column of the last LoginUser row. Every access check compares it with the two account
     * names and calls toString() on it, so LoginUser needs at least one row before the first
     * checked click.
     */
    String username;
    String userPassword;
    /**
     * Second column of the last LOGIN row. String.equals returns false for a null argument, so
     * while LOGIN is empty this half of the bypass test simply fails and the privilege tables
     * decide.
     */
    String loginUsername;
    String loginPassword;
    /**
     * Second column of the last LAdmin row, the other name that lets the LoginUser name bypass
     * User_privilege and Menulogin_checking.
     */
    String adminUsername;
    String adminPassword;


    /**
     * Returns true only when Environment reports MEDIA_MOUNTED. A card mounted read-only reports
     * MEDIA_MOUNTED_READ_ONLY instead, so it yields false, as do unmounted, removed or shared
     * storage states.
     */
    public static boolean SdIsPresent() {
        return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }
    /**
     * Sets the host window's whole soft input mode to STATE_ALWAYS_HIDDEN. Window.setSoftInputMode
     * replaces the full value, so the ADJUST_RESIZE flag set in onCreateView is dropped until
     * onCreateView runs again. A null activity, which getActivity() returns once the fragment is
     * detached, is skipped.
     */
    public static void donotshowKeyboard(Activity context) {
        if (context != null)
            context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    /**
     * Hides the keyboard for whatever view currently has focus. The cast means the context passed
     * in must be an Activity; every caller here passes getContext() of this fragment, which is its
     * host activity while attached.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

        //Find the currently focused view, so we can grab the correct window token from it.
        View view = ((Activity) context).getCurrentFocus();
        //If no view currently has focus, there is nothing to hide.
        if (view == null) {
            return;
        }
        // Flags value 0 hides the keyboard even when it was opened explicitly; passing
        // HIDE_IMPLICIT_ONLY instead would leave an explicitly shown keyboard on screen.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Inflates the menu, puts the default screen into the container when the container is empty,
     * binds the twenty-four row views and attaches one listener per row. All later navigation
     * happens inside those listeners and in onRequestPermissionsResult, never here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets the host window resize around the keyboard while this menu is shown. Any later swap
        // that calls donotshowKeyboard overwrites this mode entirely, so the resize behaviour is
        // not restored until the view is created again.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // attachToRoot is false because the framework adds the returned view to container itself;
        // attaching here as well would add it twice.
        View rootView = inflater.inflate(R.layout.adminlayout, container, false);
        // getFragmentManager() is the manager this fragment is attached to, not its child manager,
        // so the screens placed in R.id.container live beside this menu in the same manager. After
        // a recreation that manager already holds the restored screen, which this lookup finds.
        currentFragment = getFragmentManager().findFragmentById(R.id.container);
        // The first screen is added only when the container is empty; every later navigation uses
        // replace, so the container holds a single child.
        if (currentFragment == null) {
            currentFragment = new AdminFragment();
            // The transaction is committed asynchronously, so AdminFragment appears only after
            // onCreateView has returned and the manager runs its pending work.
            fragmentTransaction = getFragmentManager().beginTransaction().add(R.id.container,currentFragment);
            fragmentTransaction.commit();
        }
        // The casts assume adminlayout declares these ids as LinearLayout, ImageView and TextView;
        // changing one of those view types in the layout makes this binding fail with
        // ClassCastException when the view is created.
        adminButton = (LinearLayout) rootView.findViewById(R.id.buttonadmin);
        userButton = (LinearLayout) rootView.findViewById(R.id.buttonuser);
        databaseButton = (LinearLayout) rootView.findViewById(R.id.buttondatabase);
        orderListButton = (LinearLayout) rootView.findViewById(R.id.buttonorderlist);
        preferenceButton = (LinearLayout) rootView.findViewById(R.id.buttonpreference);
        backupButton = (LinearLayout) rootView.findViewById(R.id.buttonbackup);
        customerButton = (LinearLayout) rootView.findViewById(R.id.buttoncustomer);
        ingredientsButton = (LinearLayout) rootView.findViewById(R.id.buttoningredients);
        adminImage = (ImageView)rootView.findViewById(R.id.image_admin);
        userImage = (ImageView)rootView.findViewById(R.id.image_user);
        productImage = (ImageView)rootView.findViewById(R.id.image_product);
        reportImage = (ImageView)rootView.findViewById(R.id.image_report);
        settingsImage = (ImageView)rootView.findViewById(R.id.image_settings);
        backupImage = (ImageView)rootView.findViewById(R.id.image_backup);
        customerImage = (ImageView)rootView.findViewById(R.id.image_customer);
        ingredientsImage = (ImageView)rootView.findViewById(R.id.image_ingredients);
        adminText = (TextView)rootView.findViewById(R.id.text_admin);
        userText = (TextView)rootView.findViewById(R.id.text_user);
        productText = (TextView)rootView.findViewById(R.id.text_product);
        reportText = (TextView)rootView.findViewById(R.id.text_report);
        settingsText = (TextView)rootView.findViewById(R.id.text_settings);
        backupText = (TextView)rootView.findViewById(R.id.text_backup);
        customerText = (TextView)rootView.findViewById(R.id.text_customer);
        ingredientsText = (TextView)rootView.findViewById(R.id.text_ingredients);
        // Admin row: the only navigating row with no database read and no access check, so any
        // click opens a fresh AdminFragment whatever the stored credentials say.
        adminButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast is guarded, so a host that is not an AppCompatActivity keeps its
                // current titles; the same guard precedes every title change in this class.
                if (getActivity() instanceof AppCompatActivity) {
                    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                    actionBar.setTitle("Control panel");
                    actionBar.setSubtitle("Admin");
                }
                // A new instance on each click, even when Admin is already showing. No transaction
                // in this class calls addToBackStack, so the back button does not step back
                // through these swaps.
                currentFragment = new AdminFragment();
                // Runs while the outgoing screen and its focused field still exist, so
                // hideKeyboard can read a window token from it; the replace below only executes
                // after the listener returns.
                hideKeyboard(getContext());
                // replace removes whatever fragments sit in R.id.container and adds the new one in
                // a single transaction, which keeps the container holding one screen.
                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                fragmentTransaction.commit();
                // setBackgroundColor swaps the row's drawable for a flat colour; the seven lines
                // after it put the admin_button drawable back on the other rows, undoing whichever
                // row was selected before.
                adminButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                userButton.setBackgroundResource(R.drawable.admin_button);
                databaseButton.setBackgroundResource(R.drawable.admin_button);
                orderListButton.setBackgroundResource(R.drawable.admin_button);
                preferenceButton.setBackgroundResource(R.drawable.admin_button);
                backupButton.setBackgroundResource(R.drawable.admin_button);
                customerButton.setBackgroundResource(R.drawable.admin_button);
                ingredientsButton.setBackgroundResource(R.drawable.admin_button);
                // Admin icon takes its coloured drawable while the seven others take their
                // greyscale variants.
                adminImage.setImageResource(R.drawable.admin_nocircle_24dp);
                userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);
                // Label colours follow the same selection: admin #00a99d, the remaining seven
                // #666666.
                adminText.setTextColor(Color.parseColor("#00a99d"));
                userText.setTextColor(Color.parseColor("#666666"));
                productText.setTextColor(Color.parseColor("#666666"));
                reportText.setTextColor(Color.parseColor("#666666"));
                settingsText.setTextColor(Color.parseColor("#666666"));
                backupText.setTextColor(Color.parseColor("#666666"));
                customerText.setTextColor(Color.parseColor("#666666"));
                ingredientsText.setTextColor(Color.parseColor("#666666"));



            }
        });
        // User row: reloads the three stored names, then chooses between UserPass1Activity and
        // UserFragment. Unlike the other checked rows it never reads User_privilege.
        userButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopened on each click; MODE_PRIVATE keeps the database file readable only by
                // this app.
                database = getActivity().openOrCreateDatabase("mydb_Appdata",
                        Context.MODE_PRIVATE, null);
                // SELECT * returns every row and the loop overwrites the fields on each one, so
                // the last row read wins. Columns are taken by position, so the values depend on
                // the table's column order.
                Cursor cursor = database.rawQuery("SELECT * FROM LoginUser ", null);
                if (cursor.moveToFirst()) {
                    do {
                        // Index 1 is the second column of the result and is the name compared
                        // below; index 2, the third column, fills the password field.
                        username = cursor.getString(1);
                        userPassword = cursor.getString(2);

                    }
                    while (cursor.moveToNext());
                }
                // Same last-row-wins scan of LOGIN into loginUsername and loginPassword; an empty
                // LOGIN table leaves both fields unchanged.
                Cursor login_cursor = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (login_cursor.moveToFirst()) {
                    do {
                        loginUsername = login_cursor.getString(1);
                        loginPassword = login_cursor.getString(2);

                    }
                    while (login_cursor.moveToNext());
                }
                // Same scan of LAdmin. With two LAdmin rows whose names are A then B,
                // adminUsername ends as B, so a LoginUser name of A no longer matches here.
                Cursor adminlogin_cursor = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (adminlogin_cursor.moveToFirst()) {
                    do {
                        adminUsername = adminlogin_cursor.getString(1);
                        adminPassword = adminlogin_cursor.getString(2);

                    }
                    while (adminlogin_cursor.moveToNext());
                }
                // Main login and admin accounts skip the menu login check
                if(username.toString().equals(loginUsername)||username.toString().equals(adminUsername)){
                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        actionBar.setTitle("Control panel");
                        actionBar.setSubtitle("User");
                    }

                    // Matched accounts go straight to UserPass1Activity under the Control panel
                    // title and User subtitle.
                    currentFragment = new UserPass1Activity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                    fragmentTransaction.commit();

                    // Called after commit, forcing the keyboard hidden for the window the new
                    // screen will show in until another soft input mode is set.
                    donotshowKeyboard(getActivity());

                    // User row takes the itemedit colour; the other seven, Admin included, return
                    // to admin_button.
                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                    orderListButton.setBackgroundResource(R.drawable.admin_button);
                    preferenceButton.setBackgroundResource(R.drawable.admin_button);
                    backupButton.setBackgroundResource(R.drawable.admin_button);
                    customerButton.setBackgroundResource(R.drawable.admin_button);
                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);
                    // Icon set for a User selection: user_nocircle_24dp is coloured, the rest
                    // greyscale.
                    adminImage.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    userImage.setImageResource(R.drawable.user_nocircle_24dp);
                    productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);
                    // Labels mirror the icons, with only userText at #00a99d.
                    adminText.setTextColor(Color.parseColor("#666666"));
                    userText.setTextColor(Color.parseColor("#00a99d"));
                    productText.setTextColor(Color.parseColor("#666666"));
                    reportText.setTextColor(Color.parseColor("#666666"));
                    settingsText.setTextColor(Color.parseColor("#666666"));
                    backupText.setTextColor(Color.parseColor("#666666"));
                    customerText.setTextColor(Color.parseColor("#666666"));
                    ingredientsText.setTextColor(Color.parseColor("#666666"));
                }else{
                    // Only the first Menulogin_checking row is examined; its second column,
                    // compared with the exact string yes, picks the screen for accounts that did
                    // not match.
                    Cursor c = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                    // With no row in Menulogin_checking the click ends here: no swap, no title
                    // change and no restyling.
                    if (c.moveToFirst()) {
                        {
                            // yes leads to the same UserPass1Activity as a matched account; any
                            // other value, including Yes, chooses UserFragment.
                            if(c.getString(1).toString().equals("yes")){
                                currentFragment = new UserPass1Activity();
                                hideKeyboard(getContext());
                                if (getActivity() instanceof AppCompatActivity) {
                                    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                    actionBar.setTitle("Control panel");
                                    actionBar.setSubtitle("User");
                                }

                                // Same replace as the matched branch, leaving UserPass1Activity as
                                // the container's single screen.
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                fragmentTransaction.commit();

                                // Identical restyling to the matched branch, so either route
                                // leaves the User row highlighted.
                                adminButton.setBackgroundResource(R.drawable.admin_button);
                                userButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                databaseButton.setBackgroundResource(R.drawable.admin_button);
                                orderListButton.setBackgroundResource(R.drawable.admin_button);
                                preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                                adminText.setTextColor(Color.parseColor("#666666"));
                                userText.setTextColor(Color.parseColor("#00a99d"));
                                productText.setTextColor(Color.parseColor("#666666"));
                                reportText.setTextColor(Color.parseColor("#666666"));
                                settingsText.setTextColor(Color.parseColor("#666666"));
                                backupText.setTextColor(Color.parseColor("#666666"));
                                customerText.setTextColor(Color.parseColor("#666666"));
                                ingredientsText.setTextColor(Color.parseColor("#666666"));


                            }else {
                                // A flag other than exactly yes opens UserFragment instead, under
                                // the same Control panel and User titles.
                                currentFragment = new UserFragment();
                                hideKeyboard(getContext());
                                if (getActivity() instanceof AppCompatActivity) {
                                    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                    actionBar.setTitle("Control panel");
                                    actionBar.setSubtitle("User");
                                }

                                // Replaces the current screen with UserFragment; the styling that
                                // follows is the same as for UserPass1Activity, so the menu looks
                                // alike for both screens.
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                fragmentTransaction.commit();

                                adminButton.setBackgroundResource(R.drawable.admin_button);
                                userButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                databaseButton.setBackgroundResource(R.drawable.admin_button);
                                orderListButton.setBackgroundResource(R.drawable.admin_button);
                                preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                                adminText.setTextColor(Color.parseColor("#666666"));
                                userText.setTextColor(Color.parseColor("#00a99d"));
                                productText.setTextColor(Color.parseColor("#666666"));
                                reportText.setTextColor(Color.parseColor("#666666"));
                                settingsText.setTextColor(Color.parseColor("#666666"));
                                backupText.setTextColor(Color.parseColor("#666666"));
                                customerText.setTextColor(Color.parseColor("#666666"));
                                ingredientsText.setTextColor(Color.parseColor("#666666"));

                            }
                        }
                    }
                }

            }
        });
        // Product row: the same credential reload, then up to three tests choose between
        // DatabaseitemActivity and DatabaseFragment.
        databaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click opens the database again and stores the handle in the shared field,
                // replacing the handle from any earlier click.
                database = getActivity().openOrCreateDatabase("mydb_Appdata",
                        Context.MODE_PRIVATE, null);
                // Refills username from the last LoginUser row, keeping the previous value when
                // the table is empty.
                Cursor cursor = database.rawQuery("SELECT * FROM LoginUser ", null);
                if (cursor.moveToFirst()) {
                    do {
                        username = cursor.getString(1);
                        userPassword = cursor.getString(2);

                    }
                    while (cursor.moveToNext());
                }
                // Refills loginUsername from LOGIN the same way.
                Cursor login_cursor = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (login_cursor.moveToFirst()) {
                    do {
                        loginUsername = login_cursor.getString(1);
                        loginPassword = login_cursor.getString(2);

                    }
                    while (login_cursor.moveToNext());
                }
                // Refills adminUsername from the last LAdmin row.
                Cursor adminlogin_cursor = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (adminlogin_cursor.moveToFirst()) {
                    do {
                        adminUsername = adminlogin_cursor.getString(1);
                        adminPassword = adminlogin_cursor.getString(2);

                    }
                    while (adminlogin_cursor.moveToNext());
                }
                // Matched accounts skip both User_privilege and Menulogin_checking; the same test
                // opens each checked row.
                if(username.toString().equals(loginUsername)||username.toString().equals(adminUsername)){
                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        // Product with subtitle Item is shown for matched accounts and for both
                        // menu-flag outcomes.
                        actionBar.setTitle("Product");
                        actionBar.setSubtitle("Item");
                    }
                    // DatabaseitemActivity is the screen for matched accounts, for users whose
                    // Product flag is yes and for a yes menu flag.
                    currentFragment = new DatabaseitemActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                    fragmentTransaction.commit();

                    // Forces the keyboard hidden for the new screen by overwriting the window's
                    // soft input mode.
                    donotshowKeyboard(getActivity());

                    // Product row highlighted and the other seven reset.
                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    databaseButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    orderListButton.setBackgroundResource(R.drawable.admin_button);
                    preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                    adminText.setTextColor(Color.parseColor("#666666"));
                    userText.setTextColor(Color.parseColor("#666666"));
                    productText.setTextColor(Color.parseColor("#00a99d"));
                    reportText.setTextColor(Color.parseColor("#666666"));
                    settingsText.setTextColor(Color.parseColor("#666666"));
                    backupText.setTextColor(Color.parseColor("#666666"));
                    customerText.setTextColor(Color.parseColor("#666666"));
                    ingredientsText.setTextColor(Color.parseColor("#666666"));
                }else{
                    // Looks up the privilege row for the current username. Passing the name as a
                    // selection argument binds it as a value, so quotes inside a name need no
                    // escaping. Only the first matching row is read.
                    Cursor usercursor = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{username});
                    // A username with no User_privilege row makes the click end here: screen,
                    // titles and styling all stay as they were.
                    if (usercursor.moveToFirst()) {
                        {
                            // Index 3, the fourth column, is the Product flag. With a row whose
                            // index 3 is yes and index 4 is no, this row opens
                            // DatabaseitemActivity at once while the Report row goes on to
                            // Menulogin_checking.
                            if(usercursor.getString(3).toString().equals("yes")){
                                // Privileged users reach DatabaseitemActivity without consulting
                                // Menulogin_checking.
                                currentFragment = new DatabaseitemActivity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                fragmentTransaction.commit();

                                // As on the matched route, the keyboard is forced hidden after the
                                // swap.
                                donotshowKeyboard(getActivity());

                                // Product row highlighted; the styling matches the other
                                // DatabaseitemActivity routes.
                                adminButton.setBackgroundResource(R.drawable.admin_button);
                                userButton.setBackgroundResource(R.drawable.admin_button);
                                databaseButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                orderListButton.setBackgroundResource(R.drawable.admin_button);
                                preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                                adminText.setTextColor(Color.parseColor("#666666"));
                                userText.setTextColor(Color.parseColor("#666666"));
                                productText.setTextColor(Color.parseColor("#00a99d"));
                                reportText.setTextColor(Color.parseColor("#666666"));
                                settingsText.setTextColor(Color.parseColor("#666666"));
                                backupText.setTextColor(Color.parseColor("#666666"));
                                customerText.setTextColor(Color.parseColor("#666666"));
                                ingredientsText.setTextColor(Color.parseColor("#666666"));
                            }else{
                                // Reached only when the Product flag is not exactly yes; the first
                                // Menulogin_checking row then decides, and an empty table again
                                // leaves everything unchanged.
                                Cursor login_checking_cursor = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                                if (login_checking_cursor.moveToFirst()) {
                                    {
                                        // yes here grants DatabaseitemActivity even though the
                                        // user's own Product flag was not yes.
                                        if(login_checking_cursor.getString(1).toString().equals("yes")){
                                            if (getActivity() instanceof AppCompatActivity) {
                                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                actionBar.setTitle("Product");
                                                actionBar.setSubtitle("Item");
                                            }
                                            // Same DatabaseitemActivity screen as the privileged
                                            // route, reached through the menu-wide flag.
                                            currentFragment = new DatabaseitemActivity();
                                            hideKeyboard(getContext());
                                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                            fragmentTransaction.commit();

                                            // Restyling identical to the privileged branch, so the
                                            // menu alone does not show which test granted access.
                                            adminButton.setBackgroundResource(R.drawable.admin_button);
                                            userButton.setBackgroundResource(R.drawable.admin_button);
                                            databaseButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                            orderListButton.setBackgroundResource(R.drawable.admin_button);
                                            preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                                            adminText.setTextColor(Color.parseColor("#666666"));
                                            userText.setTextColor(Color.parseColor("#666666"));
                                            productText.setTextColor(Color.parseColor("#00a99d"));
                                            reportText.setTextColor(Color.parseColor("#666666"));
                                            settingsText.setTextColor(Color.parseColor("#666666"));
                                            backupText.setTextColor(Color.parseColor("#666666"));
                                            customerText.setTextColor(Color.parseColor("#666666"));
                                            ingredientsText.setTextColor(Color.parseColor("#666666"));


                                        }else{
                                            if (getActivity() instanceof AppCompatActivity) {
                                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                actionBar.setTitle("Product");
                                                actionBar.setSubtitle("Item");
                                            }
                                            // Reached only when the name matches neither account,
                                            // the Product flag is not yes and the menu flag is not
                                            // yes.
                                            currentFragment = new DatabaseFragment();
                                            hideKeyboard(getContext());
                                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                            fragmentTransaction.commit();

                                            // Still highlights the Product row, so the menu looks
                                            // the same whichever of the two screens opened.
                                            adminButton.setBackgroundResource(R.drawable.admin_button);
                                            userButton.setBackgroundResource(R.drawable.admin_button);
                                            databaseButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                            orderListButton.setBackgroundResource(R.drawable.admin_button);
                                            preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                                            adminText.setTextColor(Color.parseColor("#666666"));
                                            userText.setTextColor(Color.parseColor("#666666"));
                                            productText.setTextColor(Color.parseColor("#00a99d"));
                                            reportText.setTextColor(Color.parseColor("#666666"));
                                            settingsText.setTextColor(Color.parseColor("#666666"));
                                            backupText.setTextColor(Color.parseColor("#666666"));
                                            customerText.setTextColor(Color.parseColor("#666666"));
                                            ingredientsText.setTextColor(Color.parseColor("#666666"));

                                        }
                                    }
                                }

                            }
                        }
                    }
                }




            }
        });
        // Report row: the same decision chain as the Product row, using the fifth User_privilege
        // column and choosing GenOrderlistActivity or OrderlistFragment.
        orderListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fresh database handle for this click's queries.
                database = getActivity().openOrCreateDatabase("mydb_Appdata",
                        Context.MODE_PRIVATE, null);
                // The last LoginUser row again supplies username.
                Cursor cursor = database.rawQuery("SELECT * FROM LoginUser ", null);
                if (cursor.moveToFirst()) {
                    do {
                        username = cursor.getString(1);
                        userPassword = cursor.getString(2);

                    }
                    while (cursor.moveToNext());
                }
                Cursor login_cursor = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (login_cursor.moveToFirst()) {
                    do {
                        loginUsername = login_cursor.getString(1);
                        loginPassword = login_cursor.getString(2);

                    }
                    while (login_cursor.moveToNext());
                }
                Cursor adminlogin_cursor = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (adminlogin_cursor.moveToFirst()) {
                    do {
                        adminUsername = adminlogin_cursor.getString(1);
                        adminPassword = adminlogin_cursor.getString(2);

                    }
                    while (adminlogin_cursor.moveToNext());
                }
                // Bypass test shared with the other checked rows.
                if(username.toString().equals(loginUsername)||username.toString().equals(adminUsername)){
                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        actionBar.setTitle("Report");
                        actionBar.setSubtitle("Sales");
                    }
                    // GenOrderlistActivity is the screen for matched, privileged or menu-flagged
                    // users.
                    currentFragment = new GenOrderlistActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                    fragmentTransaction.commit();

                    donotshowKeyboard(getActivity());

                    // Report row highlighted; reportImage switches to reports_nocircle_24dp while
                    // the others turn greyscale.
                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                    orderListButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                    adminText.setTextColor(Color.parseColor("#666666"));
                    userText.setTextColor(Color.parseColor("#666666"));
                    productText.setTextColor(Color.parseColor("#666666"));
                    reportText.setTextColor(Color.parseColor("#00a99d"));
                    settingsText.setTextColor(Color.parseColor("#666666"));
                    backupText.setTextColor(Color.parseColor("#666666"));
                    customerText.setTextColor(Color.parseColor("#666666"));
                    ingredientsText.setTextColor(Color.parseColor("#666666"));
                }else{
                    // Privilege row for the current username; when several rows share that name,
                    // only the first returned is read.
                    Cursor usercursor = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{username});
                    if (usercursor.moveToFirst()) {
                        {
                            // Index 4, the fifth column, is the Report flag; only the exact string
                            // yes opens the report screen here.
                            if(usercursor.getString(4).toString().equals("yes")){
                                // Privileged route to GenOrderlistActivity, followed by forcing
                                // the keyboard hidden.
                                currentFragment = new GenOrderlistActivity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                fragmentTransaction.commit();

                                donotshowKeyboard(getActivity());

                                adminButton.setBackgroundResource(R.drawable.admin_button);
                                userButton.setBackgroundResource(R.drawable.admin_button);
                                databaseButton.setBackgroundResource(R.drawable.admin_button);
                                orderListButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                                adminText.setTextColor(Color.parseColor("#666666"));
                                userText.setTextColor(Color.parseColor("#666666"));
                                productText.setTextColor(Color.parseColor("#666666"));
                                reportText.setTextColor(Color.parseColor("#00a99d"));
                                settingsText.setTextColor(Color.parseColor("#666666"));
                                backupText.setTextColor(Color.parseColor("#666666"));
                                customerText.setTextColor(Color.parseColor("#666666"));
                                ingredientsText.setTextColor(Color.parseColor("#666666"));
                            }else{
                                // Fallback to the first Menulogin_checking row when the Report
                                // flag is not yes; no row leaves the click without effect.
                                Cursor login_checking_cursor = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                                if (login_checking_cursor.moveToFirst()) {
                                    {
                                        // A yes menu flag opens GenOrderlistActivity regardless of
                                        // the user's own Report flag.
                                        if(login_checking_cursor.getString(1).toString().equals("yes")){
                                            if (getActivity() instanceof AppCompatActivity) {
                                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                actionBar.setTitle("Report");
                                                actionBar.setSubtitle("Sales");
                                            }
                                            currentFragment = new GenOrderlistActivity();
                                            hideKeyboard(getContext());
                                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                            fragmentTransaction.commit();

                                            // Highlight identical across all GenOrderlistActivity
                                            // routes.
                                            adminButton.setBackgroundResource(R.drawable.admin_button);
                                            userButton.setBackgroundResource(R.drawable.admin_button);
                                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                                            orderListButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                            preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                                            adminText.setTextColor(Color.parseColor("#666666"));
                                            userText.setTextColor(Color.parseColor("#666666"));
                                            productText.setTextColor(Color.parseColor("#666666"));
                                            reportText.setTextColor(Color.parseColor("#00a99d"));
                                            settingsText.setTextColor(Color.parseColor("#666666"));
                                            backupText.setTextColor(Color.parseColor("#666666"));
                                            customerText.setTextColor(Color.parseColor("#666666"));
                                            ingredientsText.setTextColor(Color.parseColor("#666666"));

                                        }else{
                                            if (getActivity() instanceof AppCompatActivity) {
                                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                actionBar.setTitle("Report");
                                                actionBar.setSubtitle("Sales");
                                            }
                                            // Any other menu-flag value opens OrderlistFragment
                                            // under the same Report and Sales titles.
                                            currentFragment = new OrderlistFragment();
                                            hideKeyboard(getContext());
                                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                            fragmentTransaction.commit();

                                            // Report row highlighted as on the other routes.
                                            adminButton.setBackgroundResource(R.drawable.admin_button);
                                            userButton.setBackgroundResource(R.drawable.admin_button);
                                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                                            orderListButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                            preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                                            adminText.setTextColor(Color.parseColor("#666666"));
                                            userText.setTextColor(Color.parseColor("#666666"));
                                            productText.setTextColor(Color.parseColor("#666666"));
                                            reportText.setTextColor(Color.parseColor("#00a99d"));
                                            settingsText.setTextColor(Color.parseColor("#666666"));
                                            backupText.setTextColor(Color.parseColor("#666666"));
                                            customerText.setTextColor(Color.parseColor("#666666"));
                                            ingredientsText.setTextColor(Color.parseColor("#666666"));
                                        }
                                    }
                                }

                            }
                        }
                    }
                }




            }
        });
        // Settings row: the same chain, reading the sixth User_privilege column and choosing
        // GlobalPreferenceActivity or PreferenceFragment.
        preferenceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens mydb_Appdata before the credential scans.
                database = getActivity().openOrCreateDatabase("mydb_Appdata",
                        Context.MODE_PRIVATE, null);
                Cursor cursor = database.rawQuery("SELECT * FROM LoginUser ", null);
                if (cursor.moveToFirst()) {
                    do {
                        username = cursor.getString(1);
                        userPassword = cursor.getString(2);

                    }
                    while (cursor.moveToNext());
                }
                Cursor login_cursor = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (login_cursor.moveToFirst()) {
                    do {
                        loginUsername = login_cursor.getString(1);
                        loginPassword = login_cursor.getString(2);

                    }
                    while (login_cursor.moveToNext());
                }
                Cursor adminlogin_cursor = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (adminlogin_cursor.moveToFirst()) {
                    do {
                        adminUsername = adminlogin_cursor.getString(1);
                        adminPassword = adminlogin_cursor.getString(2);

                    }
                    while (adminlogin_cursor.moveToNext());
                }
                // Matched names open GlobalPreferenceActivity at once.
                if(username.toString().equals(loginUsername)||username.toString().equals(adminUsername)){
                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        actionBar.setTitle("Settings");
                        actionBar.setSubtitle("General");
                    }
                    // GlobalPreferenceActivity replaces the current screen under the Settings and
                    // General titles set just above.
                    currentFragment = new GlobalPreferenceActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                    fragmentTransaction.commit();

                    // Keyboard forced hidden after the swap, as on the other matched routes.
                    donotshowKeyboard(getActivity());

                    // Settings row highlighted; settingsImage takes settings_nocircle_24dp.
                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                    orderListButton.setBackgroundResource(R.drawable.admin_button);
                    preferenceButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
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
                    adminText.setTextColor(Color.parseColor("#666666"));
                    userText.setTextColor(Color.parseColor("#666666"));
                    productText.setTextColor(Color.parseColor("#666666"));
                    reportText.setTextColor(Color.parseColor("#666666"));
                    settingsText.setTextColor(Color.parseColor("#00a99d"));
                    backupText.setTextColor(Color.parseColor("#666666"));
                    customerText.setTextColor(Color.parseColor("#666666"));
                    ingredientsText.setTextColor(Color.parseColor("#666666"));
                }else{
                    // This cursor reads User_privilege, not Menulogin_checking; the menu-wide
                    // table is read further down into main_login_checking_cursor.
                    Cursor login_checking_cursor = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{username});
                    if (login_checking_cursor.moveToFirst()) {
                        {
                            // Index 5, the sixth column, is the Settings flag.
                            if(login_checking_cursor.getString(5).toString().equals("yes")){
                                // Privileged users reach GlobalPreferenceActivity without the
                                // menu-wide check.
                                currentFragment = new GlobalPreferenceActivity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                fragmentTransaction.commit();

                                donotshowKeyboard(getActivity());

                                adminButton.setBackgroundResource(R.drawable.admin_button);
                                userButton.setBackgroundResource(R.drawable.admin_button);
                                databaseButton.setBackgroundResource(R.drawable.admin_button);
                                orderListButton.setBackgroundResource(R.drawable.admin_button);
                                preferenceButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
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
                                adminText.setTextColor(Color.parseColor("#666666"));
                                userText.setTextColor(Color.parseColor("#666666"));
                                productText.setTextColor(Color.parseColor("#666666"));
                                reportText.setTextColor(Color.parseColor("#666666"));
                                settingsText.setTextColor(Color.parseColor("#00a99d"));
                                backupText.setTextColor(Color.parseColor("#666666"));
                                customerText.setTextColor(Color.parseColor("#666666"));
                                ingredientsText.setTextColor(Color.parseColor("#666666"));


                            }else{
                                // Menu-wide fallback for users whose Settings flag is not yes;
                                // only its first row counts, and an empty table ends the click
                                // without a swap.
                                Cursor main_login_checking_cursor = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                                if (main_login_checking_cursor.moveToFirst()) {
                                    {
                                        // yes opens GlobalPreferenceActivity; anything else leads
                                        // to PreferenceFragment.
                                        if(main_login_checking_cursor.getString(1).toString().equals("yes")){
                                            if (getActivity() instanceof AppCompatActivity) {
                                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                actionBar.setTitle("Settings");
                                                actionBar.setSubtitle("General");
                                            }
                                            currentFragment = new GlobalPreferenceActivity();
                                            hideKeyboard(getContext());
                                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                            fragmentTransaction.commit();

                                            // Same Settings highlight as the other routes.
                                            adminButton.setBackgroundResource(R.drawable.admin_button);
                                            userButton.setBackgroundResource(R.drawable.admin_button);
                                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                                            orderListButton.setBackgroundResource(R.drawable.admin_button);
                                            preferenceButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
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
                                            adminText.setTextColor(Color.parseColor("#666666"));
                                            userText.setTextColor(Color.parseColor("#666666"));
                                            productText.setTextColor(Color.parseColor("#666666"));
                                            reportText.setTextColor(Color.parseColor("#666666"));
                                            settingsText.setTextColor(Color.parseColor("#00a99d"));
                                            backupText.setTextColor(Color.parseColor("#666666"));
                                            customerText.setTextColor(Color.parseColor("#666666"));
                                            ingredientsText.setTextColor(Color.parseColor("#666666"));

                                        }else{
                                            if (getActivity() instanceof AppCompatActivity) {
                                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                actionBar.setTitle("Settings");
                                                actionBar.setSubtitle("General");
                                            }
                                            // Reached when neither account name matches and both
                                            // the Settings flag and the menu flag differ from yes.
                                            currentFragment = new PreferenceFragment();
                                            hideKeyboard(getContext());
                                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                            fragmentTransaction.commit();

                                            // Settings row highlighted for PreferenceFragment too.
                                            adminButton.setBackgroundResource(R.drawable.admin_button);
                                            userButton.setBackgroundResource(R.drawable.admin_button);
                                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                                            orderListButton.setBackgroundResource(R.drawable.admin_button);
                                            preferenceButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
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
                                            adminText.setTextColor(Color.parseColor("#666666"));
                                            userText.setTextColor(Color.parseColor("#666666"));
                                            productText.setTextColor(Color.parseColor("#666666"));
                                            reportText.setTextColor(Color.parseColor("#666666"));
                                            settingsText.setTextColor(Color.parseColor("#00a99d"));
                                            backupText.setTextColor(Color.parseColor("#666666"));
                                            customerText.setTextColor(Color.parseColor("#666666"));
                                            ingredientsText.setTextColor(Color.parseColor("#666666"));

                                        }
                                    }
                                }

                            }
                        }
                    }
                }

            }
        });
        // Backup row: the same checks, reading the seventh User_privilege column, plus a storage
        // write permission check before BackupActivity opens; the BackupFragment route checks no
        // permission.
        backupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens mydb_Appdata; the handle left in the shared field is the one every query
                // below runs on.
                database = getActivity().openOrCreateDatabase("mydb_Appdata",
                        Context.MODE_PRIVATE, null);
                database = getActivity().openOrCreateDatabase("mydb_Appdata",
                        Context.MODE_PRIVATE, null);
                Cursor cursor = database.rawQuery("SELECT * FROM LoginUser ", null);
                if (cursor.moveToFirst()) {
                    do {
                        username = cursor.getString(1);
                        userPassword = cursor.getString(2);

                    }
                    while (cursor.moveToNext());
                }
                Cursor login_cursor = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (login_cursor.moveToFirst()) {
                    do {
                        loginUsername = login_cursor.getString(1);
                        loginPassword = login_cursor.getString(2);

                    }
                    while (login_cursor.moveToNext());
                }
                Cursor adminlogin_cursor = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (adminlogin_cursor.moveToFirst()) {
                    do {
                        adminUsername = adminlogin_cursor.getString(1);
                        adminPassword = adminlogin_cursor.getString(2);

                    }
                    while (adminlogin_cursor.moveToNext());
                }
                // Matched accounts still need the storage permission before BackupActivity opens.
                if(username.toString().equals(loginUsername)||username.toString().equals(adminUsername)){
                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        // Titles change before the permission check, so they read Backup and Data
                        // even while the request is pending or after it is denied.
                        actionBar.setTitle("Backup");
                        actionBar.setSubtitle("Data");
                    }


                    // When the permission is already held the screen opens at once; otherwise a
                    // request is made and navigation resumes in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        // Both outcomes of the rationale test make the same request with code 1,
                        // the case onRequestPermissionsResult matches.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        {
                            // Fragment.requestPermissions delivers the user's answer to this
                            // fragment's onRequestPermissionsResult.
                            requestPermissions(
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    1);
                        }
                        else
                        {
                            // No explanation needed; request the permission directly.
                            requestPermissions(
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    1);
                        }
                    } else
                        {
                            // Permission already held: BackupActivity opens immediately.
                            currentFragment = new BackupActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                            fragmentTransaction.commit();

                            // Forces the keyboard hidden for the backup screen.
                            donotshowKeyboard(getActivity());

                            // Backup row highlighted and backupImage coloured.
                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                            orderListButton.setBackgroundResource(R.drawable.admin_button);
                            preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                            adminText.setTextColor(Color.parseColor("#666666"));
                            userText.setTextColor(Color.parseColor("#666666"));
                            productText.setTextColor(Color.parseColor("#666666"));
                            reportText.setTextColor(Color.parseColor("#666666"));
                            settingsText.setTextColor(Color.parseColor("#666666"));
                            backupText.setTextColor(Color.parseColor("#00a99d"));
                            customerText.setTextColor(Color.parseColor("#666666"));
                            ingredientsText.setTextColor(Color.parseColor("#666666"));


                    }
                }else{
                    // Privilege row for the current username, first match only.
                    Cursor usercursor = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{username});
                    if (usercursor.moveToFirst()) {
                        {
                            // Index 6, the seventh column, is the Backup flag.
                            if(usercursor.getString(6).toString().equals("yes")){
                                if (getActivity() instanceof AppCompatActivity) {
                                    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                    // Titles are set before the permission check on this route
                                    // too.
                                    actionBar.setTitle("Backup");
                                    actionBar.setSubtitle("Data");
                                }


                                // Privileged users face the same permission gate as matched
                                // accounts.
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                                {
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                    {
                                        // Same request code 1, so the grant handler cannot tell
                                        // which route asked and opens BackupActivity in every
                                        // case.
                                        requestPermissions(
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                1);
                                    }
                                    else
                                    {
                                        // No explanation needed; request the permission directly.
                                        requestPermissions(
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                1);
                                    }
                                } else
                                {
                                    // Permission held: BackupActivity opens now.
                                    currentFragment = new BackupActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                    fragmentTransaction.commit();

                                    donotshowKeyboard(getActivity());

                                    // Backup highlight matching the matched-account route.
                                    adminButton.setBackgroundResource(R.drawable.admin_button);
                                    userButton.setBackgroundResource(R.drawable.admin_button);
                                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                                    orderListButton.setBackgroundResource(R.drawable.admin_button);
                                    preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                                    adminText.setTextColor(Color.parseColor("#666666"));
                                    userText.setTextColor(Color.parseColor("#666666"));
                                    productText.setTextColor(Color.parseColor("#666666"));
                                    reportText.setTextColor(Color.parseColor("#666666"));
                                    settingsText.setTextColor(Color.parseColor("#666666"));
                                    backupText.setTextColor(Color.parseColor("#00a99d"));
                                    customerText.setTextColor(Color.parseColor("#666666"));
                                    ingredientsText.setTextColor(Color.parseColor("#666666"));


                                }

                            }else{
                                // Fallback to the first Menulogin_checking row; an empty table
                                // leaves the click without effect beyond nothing, since no title
                                // has been set yet on this route.
                                Cursor login_checking_cursor = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                                if (login_checking_cursor.moveToFirst()) {
                                    {
                                        // yes leads to the permission-gated BackupActivity; any
                                        // other value opens BackupFragment with no permission
                                        // check.
                                        if(login_checking_cursor.getString(1).toString().equals("yes")){
                                            if (getActivity() instanceof AppCompatActivity) {
                                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                actionBar.setTitle("Backup");
                                                actionBar.setSubtitle("Data");
                                            }


                                            // Permission gate as on the two routes above.
                                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                                            {
                                                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                                {
                                                    // Code 1 again; a later grant opens BackupActivity
                                                    // through onRequestPermissionsResult.
                                                    requestPermissions(
                                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                            1);
                                                }
                                                else
                                                {
                                                    // No explanation needed; request the permission directly.
                                                    requestPermissions(
                                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                            1);
                                                }
                                            } else
                                            {
                                                SdIsPresent();
                                                // BackupActivity replaces the current screen once
                                                // the permission is held.
                                                currentFragment = new BackupActivity();
                                                hideKeyboard(getContext());
                                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                                fragmentTransaction.commit();

                                                // Backup highlight as on the other BackupActivity
                                                // routes.
                                                adminButton.setBackgroundResource(R.drawable.admin_button);
                                                userButton.setBackgroundResource(R.drawable.admin_button);
                                                databaseButton.setBackgroundResource(R.drawable.admin_button);
                                                orderListButton.setBackgroundResource(R.drawable.admin_button);
                                                preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                                                adminText.setTextColor(Color.parseColor("#666666"));
                                                userText.setTextColor(Color.parseColor("#666666"));
                                                productText.setTextColor(Color.parseColor("#666666"));
                                                reportText.setTextColor(Color.parseColor("#666666"));
                                                settingsText.setTextColor(Color.parseColor("#666666"));
                                                backupText.setTextColor(Color.parseColor("#00a99d"));
                                                customerText.setTextColor(Color.parseColor("#666666"));
                                                ingredientsText.setTextColor(Color.parseColor("#666666"));


                                            }

                                        }else{
                                            if (getActivity() instanceof AppCompatActivity) {
                                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                actionBar.setTitle("Backup");
                                                actionBar.setSubtitle("Data");
                                            }
                                            // BackupFragment opens without any permission check,
                                            // directly after the titles are set.
                                            currentFragment = new BackupFragment();
                                            hideKeyboard(getContext());
                                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                            fragmentTransaction.commit();

                                            // Backup row highlighted for BackupFragment as well.
                                            adminButton.setBackgroundResource(R.drawable.admin_button);
                                            userButton.setBackgroundResource(R.drawable.admin_button);
                                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                                            orderListButton.setBackgroundResource(R.drawable.admin_button);
                                            preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                                            adminText.setTextColor(Color.parseColor("#666666"));
                                            userText.setTextColor(Color.parseColor("#666666"));
                                            productText.setTextColor(Color.parseColor("#666666"));
                                            reportText.setTextColor(Color.parseColor("#666666"));
                                            settingsText.setTextColor(Color.parseColor("#666666"));
                                            backupText.setTextColor(Color.parseColor("#00a99d"));
                                            customerText.setTextColor(Color.parseColor("#666666"));
                                            ingredientsText.setTextColor(Color.parseColor("#666666"));

                                        }
                                    }
                                }

                            }
                        }
                    }
                }



            }
        });


        // Customer row: the same chain, reading the eighth User_privilege column and choosing
        // CustomerActivity or CustomerMenuFragment.
        customerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fresh handle for this click's queries.
                database = getActivity().openOrCreateDatabase("mydb_Appdata",
                        Context.MODE_PRIVATE, null);
                Cursor cursor = database.rawQuery("SELECT * FROM LoginUser ", null);
                if (cursor.moveToFirst()) {
                    do {
                        username = cursor.getString(1);
                        userPassword = cursor.getString(2);

                    }
                    while (cursor.moveToNext());
                }
                Cursor login_cursor = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (login_cursor.moveToFirst()) {
                    do {
                        loginUsername = login_cursor.getString(1);
                        loginPassword = login_cursor.getString(2);

                    }
                    while (login_cursor.moveToNext());
                }
                Cursor adminlogin_cursor = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (adminlogin_cursor.moveToFirst()) {
                    do {
                        adminUsername = adminlogin_cursor.getString(1);
                        adminPassword = adminlogin_cursor.getString(2);

                    }
                    while (adminlogin_cursor.moveToNext());
                }
                // Matched accounts open CustomerActivity directly.
                if(username.toString().equals(loginUsername)||username.toString().equals(adminUsername)){
                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                        // Customer with subtitle Management is set on every route of this row, the
                        // privileged one included.
                        actionBar.setTitle("Customer");
                        actionBar.setSubtitle("Management");
                    }
                    currentFragment = new CustomerActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                    fragmentTransaction.commit();

                    // Customer row highlighted and customerImage coloured.
                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                    orderListButton.setBackgroundResource(R.drawable.admin_button);
                    preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                    adminText.setTextColor(Color.parseColor("#666666"));
                    userText.setTextColor(Color.parseColor("#666666"));
                    productText.setTextColor(Color.parseColor("#666666"));
                    reportText.setTextColor(Color.parseColor("#666666"));
                    settingsText.setTextColor(Color.parseColor("#666666"));
                    backupText.setTextColor(Color.parseColor("#666666"));
                    customerText.setTextColor(Color.parseColor("#00a99d"));
                    ingredientsText.setTextColor(Color.parseColor("#666666"));

                }else{
                    // Privilege row for the current username.
                    Cursor usercursor = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{username});
                    if (usercursor.moveToFirst()) {
                        {
                            // Index 7, the eighth column, is the Customer flag, so User_privilege
                            // needs at least eight columns for this read.
                            if(usercursor.getString(7).toString().equals("yes")){
                                if (getActivity() instanceof AppCompatActivity) {
                                    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                    actionBar.setTitle("Customer");
                                    actionBar.setSubtitle("Management");
                                }
                                // Privileged users reach CustomerActivity without the menu-wide
                                // check.
                                currentFragment = new CustomerActivity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                fragmentTransaction.commit();

                                adminButton.setBackgroundResource(R.drawable.admin_button);
                                userButton.setBackgroundResource(R.drawable.admin_button);
                                databaseButton.setBackgroundResource(R.drawable.admin_button);
                                orderListButton.setBackgroundResource(R.drawable.admin_button);
                                preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                                adminText.setTextColor(Color.parseColor("#666666"));
                                userText.setTextColor(Color.parseColor("#666666"));
                                productText.setTextColor(Color.parseColor("#666666"));
                                reportText.setTextColor(Color.parseColor("#666666"));
                                settingsText.setTextColor(Color.parseColor("#666666"));
                                backupText.setTextColor(Color.parseColor("#666666"));
                                customerText.setTextColor(Color.parseColor("#00a99d"));
                                ingredientsText.setTextColor(Color.parseColor("#666666"));
                            }else{
                                // Menu-wide fallback, first row only; no row means no change.
                                Cursor login_checking_cursor = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                                if (login_checking_cursor.moveToFirst()) {
                                    {
                                        // yes opens CustomerActivity; anything else leads to
                                        // CustomerMenuFragment.
                                        if(login_checking_cursor.getString(1).toString().equals("yes")){
                                            if (getActivity() instanceof AppCompatActivity) {
                                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                actionBar.setTitle("Customer");
                                                actionBar.setSubtitle("Management");
                                            }
                                            currentFragment = new CustomerActivity();
                                            hideKeyboard(getContext());
                                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                            fragmentTransaction.commit();

                                            // Customer highlight identical to the routes above.
                                            adminButton.setBackgroundResource(R.drawable.admin_button);
                                            userButton.setBackgroundResource(R.drawable.admin_button);
                                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                                            orderListButton.setBackgroundResource(R.drawable.admin_button);
                                            preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                                            adminText.setTextColor(Color.parseColor("#666666"));
                                            userText.setTextColor(Color.parseColor("#666666"));
                                            productText.setTextColor(Color.parseColor("#666666"));
                                            reportText.setTextColor(Color.parseColor("#666666"));
                                            settingsText.setTextColor(Color.parseColor("#666666"));
                                            backupText.setTextColor(Color.parseColor("#666666"));
                                            customerText.setTextColor(Color.parseColor("#00a99d"));
                                            ingredientsText.setTextColor(Color.parseColor("#666666"));

                                        }else{
                                            if (getActivity() instanceof AppCompatActivity) {
                                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                actionBar.setTitle("Customer");
                                                actionBar.setSubtitle("Management");
                                            }
                                            // Reached only when no name matches and both the
                                            // Customer flag and the menu flag differ from yes.
                                            currentFragment = new CustomerMenuFragment();
                                            hideKeyboard(getContext());
                                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                                            fragmentTransaction.commit();

                                            // Customer row highlighted for CustomerMenuFragment
                                            // too.
                                            adminButton.setBackgroundResource(R.drawable.admin_button);
                                            userButton.setBackgroundResource(R.drawable.admin_button);
                                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                                            orderListButton.setBackgroundResource(R.drawable.admin_button);
                                            preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                                            adminText.setTextColor(Color.parseColor("#666666"));
                                            userText.setTextColor(Color.parseColor("#666666"));
                                            productText.setTextColor(Color.parseColor("#666666"));
                                            reportText.setTextColor(Color.parseColor("#666666"));
                                            settingsText.setTextColor(Color.parseColor("#666666"));
                                            backupText.setTextColor(Color.parseColor("#666666"));
                                            customerText.setTextColor(Color.parseColor("#00a99d"));
                                            ingredientsText.setTextColor(Color.parseColor("#666666"));

                                        }
                                    }
                                }

                            }
                        }
                    }
                }


            }
        });
        // Ingredients row: shows a dialog and nothing else, so it never changes the screen, titles
        // or row styling and never touches the database.
        ingredientsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created from the builder first so its single button can be
                // attached afterwards with setButton.
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle("Pro feature");
                alertDialog.setMessage("Upgrade to Pro Version");
                // BUTTON_NEUTRAL gives the dialog one OK button, whose listener only dismisses it.
                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                // A new dialog is built and shown on each click.
                alertDialog.show();

            }
        });

        // The inflated view is returned; the initial screen's add transaction may still be pending
        // at this point.
        return rootView;
    }
    /**
     * Receives the answer to requestPermissions from the Backup row; on a grant it completes the
     * navigation that the click had to postpone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults)
    {
        // Only request code 1 is handled; answers for any other code are ignored.
        switch (requestCode)
        {
            case 1:
            {
                // grantResults can be empty when the request is interrupted, hence the length
                // test; index 0 is WRITE_EXTERNAL_STORAGE, the only permission requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // Confirms the grant with a short toast before navigating.
                    Toast.makeText(getActivity(), "permission granted", Toast.LENGTH_SHORT).show();
                    SdIsPresent();
                    // BackupActivity opens whichever route made the request, since all three
                    // requesting routes lead to it.
                    currentFragment = new BackupActivity();
                    hideKeyboard(getContext());
                    // Replaces the container's screen just as the click would have done had the
                    // permission already been held.
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container,currentFragment);
                    fragmentTransaction.commit();

                    // Forces the keyboard hidden, matching the matched and privileged routes.
                    donotshowKeyboard(getActivity());

                    // Restyles the menu for Backup; the titles were already set by the click
                    // before the request.
                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                    orderListButton.setBackgroundResource(R.drawable.admin_button);
                    preferenceButton.setBackgroundResource(R.drawable.admin_button);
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
                    adminText.setTextColor(Color.parseColor("#666666"));
                    userText.setTextColor(Color.parseColor("#666666"));
                    productText.setTextColor(Color.parseColor("#666666"));
                    reportText.setTextColor(Color.parseColor("#666666"));
                    settingsText.setTextColor(Color.parseColor("#666666"));
                    backupText.setTextColor(Color.parseColor("#00a99d"));
                    customerText.setTextColor(Color.parseColor("#666666"));
                    ingredientsText.setTextColor(Color.parseColor("#666666"));


                } else
                {
                    // On denial only a toast appears: the container keeps its previous screen
                    // while the titles already read Backup and Data.
                    Toast.makeText(getActivity(), "permission denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
