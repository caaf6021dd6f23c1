/*
 * Builds a tab strip of eight LinearLayout buttons and sends each tap to a screen chosen from rows
 * in the local SQLite database mydb_Appdata. onCreateView first reads the current name from
 * LoginUser and the names stored in LOGIN and LAdmin. A name that matches neither is checked
 * against User_privilege to choose between starting Add_manage_ingredient_Activity and adding
 * IngredientFragment to R.id.container. Most tab listeners repeat that lookup, then use a per-tab
 * privilege column and the Menulogin_checking flag to pick the fragment that replaces the
 * container, and they repaint all tabs so only one looks selected. The backup tab may first
 * request storage write permission, and onRequestPermissionsResult finishes that request.
 */
package com.nornetor.ivepos;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import static android.content.Context.MODE_PRIVATE;

/**
 * Holds the tab strip and all of its routing logic. Nothing is written to or restored from the
 * saved-state Bundle, so after recreation every field below is refilled by onCreateView or by a
 * click handler.
 */
public class IngredientMenuFragment extends Fragment {
    /**
     * The eight tabs. A tab shows as selected when it gets the flat R.color.itemedit background
     * while the other seven get back the admin_button drawable. No field records which tab is
     * selected, so the look of these views is the only record of the current choice.
     */
    LinearLayout adminButton;
    LinearLayout userButton;
    LinearLayout databaseButton;
    LinearLayout orderlistButton;
    LinearLayout preferenceButton;
    LinearLayout backupButton;
    LinearLayout customerButton;
    LinearLayout ingredientsButton;

    /**
     * Icons paired with the tabs. databaseButton pairs with productImage, orderlistButton with
     * reportImage and preferenceButton with settingsImage, and the rest pair by matching name. The
     * selected tab shows the plain icon and every other tab shows its greyscale variant.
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
     * Labels paired with the tabs in the same way as the icons. The selected label is painted
     * #00a99d and the others #666666.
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
     * The fragment most recently created by any branch. It is overwritten on each navigation and
     * is read only as the argument to the transaction built right after it is set.
     */
    Fragment currentFragment;
    /**
     * Handle to mydb_Appdata. onCreateView and each of the seven database-backed click handlers
     * reassign it with a fresh openOrCreateDatabase call instead of relying on an earlier value.
     */
    SQLiteDatabase database = null;
    /**
     * Holds the last transaction that was built. Every use calls commit on it at once, so it never
     * carries a pending change from one handler to the next.
     */
    FragmentTransaction fragmentTransaction;

    /**
     * Credential values shared by all handlers. username comes from LoginUser, loginName from
     * LOGIN and adminName from LAdmin. The password fields are filled by the click handlers, but
     * only the three names are compared anywhere in this class.
     */
    String username, userPassword, loginName, loginPassword, adminName, adminPassword;

    /**
     * Public no-argument constructor. The fragment framework needs it to re-create this fragment
     * after a configuration change or process death, so it must stay even though it does nothing.
     */
    public IngredientMenuFragment() {

    }

    /**
     * Reports whether primary external storage is mounted with both read and write access.
     * MEDIA_MOUNTED_READ_ONLY and every other state give false.
     */
    public static boolean SdIsPresent() {
        boolean status;
        // getExternalStorageState returns a state string, and only an exact match with
        // MEDIA_MOUNTED counts. A card in the MEDIA_SHARED state, for example, yields false.
        status = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        return status;
    }

    /**
     * Inflates the tab layout, makes the first routing decision for the ingredients screen, binds
     * the 24 tab views and installs the eight listeners. Routing runs before any view is bound, so
     * startActivity or the IngredientFragment transaction is issued while this view is still being
     * built. The fragment swap takes effect only later, when the committed transaction runs on the
     * main thread.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would try to attach the same view twice.
        View view = inflater.inflate(R.layout.databaselayout, container, false);
        // ADJUST_RESIZE makes the host window shrink its content when the soft keyboard opens.
        // donotshowKeyboard later overwrites this soft-input mode for the whole window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //Open the app database
        database = getActivity().openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);

        //load username of db user
        Cursor loginuser = database.rawQuery("SELECT * FROM LoginUser ", null);
        // The do/while visits every row and overwrites username each time, so the value that
        // survives is column 1 of the last row returned. With rows u1 then u2, username ends as
        // u2. An empty table leaves username as it was before.
        if (loginuser.moveToFirst()) {
            do {
                username = loginuser.getString(1);
                // Column 2 is read here but not stored, because the decision below needs only the
                // name in column 1.
                loginuser.getString(2);
            } while (loginuser.moveToNext());
        }
        //load username of master user
        Cursor masteruser = database.rawQuery("SELECT * FROM LOGIN ", null);
        // The same last-row-wins loop over LOGIN: loginName ends as column 1 of its final row, or
        // keeps its earlier value when LOGIN has no rows.
        if (masteruser.moveToFirst()) {
            do {
                loginName = masteruser.getString(1);
                masteruser.getString(2);
            } while (masteruser.moveToNext());
        }
        //load username of admin user
        Cursor ladminuser = database.rawQuery("SELECT * FROM LAdmin ", null);
        // The same pattern fills adminName from LAdmin. equals is later called on username, not on
        // these two, so a null loginName or adminName simply never matches.
        if (ladminuser.moveToFirst()) {
            do {
                adminName = ladminuser.getString(1);
                ladminuser.getString(2);
            } while (ladminuser.moveToNext());
        }
        // Splits by identity. A username equal to neither loginName nor adminName is treated as a
        // restricted user whose rights are stored in User_privilege; a match with either one goes
        // to the else branch. toString is called on username, so it must be non-null here, which
        // needs at least one LoginUser row read now or earlier. Example: username u1, loginName m
        // and adminName a take the restricted path, while username a does not.
        if (!(username.toString().equals(loginName)) && !(username.toString().equals(adminName))) {
            //load privileges of user
            Cursor getlimit = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{username});
            // A restricted user with no User_privilege row falls to the outer else and gets
            // IngredientFragment, the same screen that any value other than 'yes' gives.
            if (getlimit.moveToFirst()) {
                // Column 8 of User_privilege is read as the ingredients permission. The cursor
                // sits on the first matching row, so any later row with the same username is
                // ignored.
                String ingrediants = getlimit.getString(8);
                // The test is an exact, case-sensitive match, so 'Yes' or 'yes ' counts as no
                // permission and leads to IngredientFragment.
                if (ingrediants.toString().equals("yes")) {
                    // Starting the activity does not end this method. The tab view is still
                    // inflated, bound and returned below, so this fragment stays in place beneath
                    // the new activity.
                    Intent intent = new Intent(getActivity(), Add_manage_ingredient_Activity.class);
                    startActivity(intent);
                } else {
                    // This uses add, not replace, so IngredientFragment is placed into
                    // R.id.container alongside whatever is already there. A later tab click that
                    // calls replace on the same container removes it.
                    currentFragment = new IngredientFragment();
                    fragmentTransaction = getFragmentManager().beginTransaction().add(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                }
            } else {
                currentFragment = new IngredientFragment();
                fragmentTransaction = getFragmentManager().beginTransaction().add(R.id.container, currentFragment);
                fragmentTransaction.commit();
            }

        } else {
            // Names that match LOGIN or LAdmin skip User_privilege and always get
            // Add_manage_ingredient_Activity.
            Intent intent = new Intent(getActivity(), Add_manage_ingredient_Activity.class);
            startActivity(intent);


        }
        // The views are looked up only after the routing above. Every repainting listener below
        // touches all 24 of them, so each id must exist in databaselayout.
        adminButton = (LinearLayout) view.findViewById(R.id.buttonadmin);
        userButton = (LinearLayout) view.findViewById(R.id.buttonuser);
        databaseButton = (LinearLayout) view.findViewById(R.id.buttondatabase);
        orderlistButton = (LinearLayout) view.findViewById(R.id.buttonorderlist);
        preferenceButton = (LinearLayout) view.findViewById(R.id.buttonpreference);
        backupButton = (LinearLayout) view.findViewById(R.id.buttonbackup);
        customerButton = (LinearLayout) view.findViewById(R.id.buttoncustomer);
        ingredientsButton = (LinearLayout) view.findViewById(R.id.buttoningredients);

        // Icons are bound by name but used by tab: image_product follows the database tab,
        // image_report the order-list tab and image_settings the preference tab.
        adminImage = (ImageView) view.findViewById(R.id.image_admin);
        userImage = (ImageView) view.findViewById(R.id.image_user);
        productImage = (ImageView) view.findViewById(R.id.image_product);
        reportImage = (ImageView) view.findViewById(R.id.image_report);
        settingsImage = (ImageView) view.findViewById(R.id.image_settings);
        backupImage = (ImageView) view.findViewById(R.id.image_backup);
        customerImage = (ImageView) view.findViewById(R.id.image_customer);
        ingredientsImage = (ImageView) view.findViewById(R.id.image_ingredients);

        // Labels follow the same tab mapping as the icons: text_product, text_report and
        // text_settings mark the database, order-list and preference tabs.
        adminText = (TextView) view.findViewById(R.id.text_admin);
        userText = (TextView) view.findViewById(R.id.text_user);
        productText = (TextView) view.findViewById(R.id.text_product);
        reportText = (TextView) view.findViewById(R.id.text_report);
        settingsText = (TextView) view.findViewById(R.id.text_settings);
        backupText = (TextView) view.findViewById(R.id.text_backup);
        customerText = (TextView) view.findViewById(R.id.text_customer);
        ingredientsText = (TextView) view.findViewById(R.id.text_ingredients);

        //Define actions when button is clicked
        adminButton.setOnClickListener(new View.OnClickListener() {
            // The admin tab checks no identity. It reads only the first Menulogin_checking row,
            // and its 'yes' branch and its other branch both show AdminFragment with the same
            // styling, so the flag changes nothing visible here.
            @Override
            public void onClick(View v) {
                // Each click reopens mydb_Appdata and reassigns database, so a handler never
                // depends on the handle left by onCreateView or by another click.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                Cursor MenuPrivilegesQuery = database.rawQuery("SELECT * FROM Menulogin_checking", null);

                // When Menulogin_checking is empty the click does nothing: no fragment, no title
                // and no repaint.
                if (MenuPrivilegesQuery.moveToFirst()) {

                    // Column 1 of the first Menulogin_checking row is read as a 'yes' or other
                    // flag. No handler in this class ever looks at the rows after the first.
                    String requiresLogin = MenuPrivilegesQuery.getString(1);
                    if (requiresLogin.toString().equals("yes")) {
                        // The title and subtitle are set only when the host is an
                        // AppCompatActivity, because getSupportActionBar exists only there. Any
                        // other host skips the bar but still navigates.
                        if (getActivity() instanceof AppCompatActivity) {

                            AppCompatActivity activity = (AppCompatActivity) getActivity();
                            ActionBar actionBar = activity.getSupportActionBar();
                            actionBar.setTitle("Control panel");
                            actionBar.setSubtitle("Admin");
                        }
                        // A new AdminFragment is created on every click, so tapping the already
                        // selected tab again rebuilds that screen from scratch.
                        currentFragment = new AdminFragment();
                        // The keyboard is hidden while the old screen's focused view still exists,
                        // because hideKeyboard needs that view's window token.
                        hideKeyboard(getContext());
                        // replace removes every fragment previously added to R.id.container,
                        // including an IngredientFragment added in onCreateView, before it adds
                        // the new one. No back-stack entry is recorded, so Back does not return to
                        // the previous tab.
                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                        // commit only schedules the transaction. The swap runs later on the main
                        // thread, so the repaint below actually happens before the new fragment
                        // appears.
                        fragmentTransaction.commit();
                        // Selected-tab styling: the tapped tab gets the flat R.color.itemedit
                        // colour and the other seven get back the admin_button drawable. All eight
                        // are set every time because nothing records the previous selection.
                        adminButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                        userButton.setBackgroundResource(R.drawable.admin_button);
                        databaseButton.setBackgroundResource(R.drawable.admin_button);
                        orderlistButton.setBackgroundResource(R.drawable.admin_button);
                        preferenceButton.setBackgroundResource(R.drawable.admin_button);
                        backupButton.setBackgroundResource(R.drawable.admin_button);
                        customerButton.setBackgroundResource(R.drawable.admin_button);
                        ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                        // The admin icon switches to its coloured variant and the other seven
                        // switch to greyscale. In every branch of this class the ingredients icon
                        // stays greyscale.
                        adminImage.setImageResource(R.drawable.admin_nocircle_24dp);
                        userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                        productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                        reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                        settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                        backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                        customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                        ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                        // #00a99d marks the selected label and #666666 the rest. parseColor
                        // converts these strings again on every click.
                        adminText.setTextColor(Color.parseColor("#00a99d"));
                        userText.setTextColor(Color.parseColor("#666666"));
                        productText.setTextColor(Color.parseColor("#666666"));
                        reportText.setTextColor(Color.parseColor("#666666"));
                        settingsText.setTextColor(Color.parseColor("#666666"));
                        backupText.setTextColor(Color.parseColor("#666666"));
                        customerText.setTextColor(Color.parseColor("#666666"));
                        ingredientsText.setTextColor(Color.parseColor("#666666"));

                    } else {
                        // This branch repeats the 'yes' branch exactly, so both must change
                        // together if the admin screen or its styling changes.
                        if (getActivity() instanceof AppCompatActivity) {

                            AppCompatActivity activity = (AppCompatActivity) getActivity();
                            ActionBar actionBar = activity.getSupportActionBar();
                            actionBar.setTitle("Control panel");
                            actionBar.setSubtitle("Admin");
                        }
                        currentFragment = new AdminFragment();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                        fragmentTransaction.commit();
                        adminButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                        userButton.setBackgroundResource(R.drawable.admin_button);
                        databaseButton.setBackgroundResource(R.drawable.admin_button);
                        orderlistButton.setBackgroundResource(R.drawable.admin_button);
                        preferenceButton.setBackgroundResource(R.drawable.admin_button);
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

                        adminText.setTextColor(Color.parseColor("#00a99d"));
                        userText.setTextColor(Color.parseColor("#666666"));
                        productText.setTextColor(Color.parseColor("#666666"));
                        reportText.setTextColor(Color.parseColor("#666666"));
                        settingsText.setTextColor(Color.parseColor("#666666"));
                        backupText.setTextColor(Color.parseColor("#666666"));
                        customerText.setTextColor(Color.parseColor("#666666"));
                        ingredientsText.setTextColor(Color.parseColor("#666666"));

                    }
                }
            }
        });
        // The user tab reloads all three credential tables. LOGIN and LAdmin names go straight to
        // UserPass1Activity; for other users Menulogin_checking chooses between UserPass1Activity
        // and UserFragment. User_privilege is not consulted for this tab.
        userButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                database = getActivity().openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                //load username & pass of db user
                Cursor loginu = database.rawQuery("SELECT * FROM LoginUser ", null);
                // Unlike onCreateView, this loop also keeps the password from column 2; as there,
                // the last LoginUser row wins.
                if (loginu.moveToFirst()) {
                    do {
                        username = loginu.getString(1);
                        userPassword = loginu.getString(2);
                    } while (loginu.moveToNext());
                }
                //lOAD username & pass of select admin login
                Cursor loginuadmin = database.rawQuery("SELECT * FROM LOGIN ", null);
                // loginName and loginPassword come from the last LOGIN row. If LOGIN has no rows,
                // the values read earlier stay in place.
                if (loginuadmin.moveToFirst()) {
                    do {
                        loginName = loginuadmin.getString(1);
                        loginPassword = loginuadmin.getString(2);
                    } while (loginuadmin.moveToNext());
                }
                //load Admin user name & pass
                Cursor masterc = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (masterc.moveToFirst()) {
                    do {
                        adminName = masterc.getString(1);
                        adminPassword = masterc.getString(2);
                    } while (masterc.moveToNext());
                }

                // The same identity split as in onCreateView. Because the names were just
                // reloaded, any change to LoginUser since the view was created is taken into
                // account.
                if (!(username.toString().equals(loginName)) && !(username.toString().equals(adminName))) {
                    // Restricted users get no per-tab privilege check on this tab; only the global
                    // Menulogin_checking flag matters, and an empty table makes the click do
                    // nothing.
                    Cursor MenuPrivilegesQuery = database.rawQuery("SELECT * FROM Menulogin_checking", null);

                    if (MenuPrivilegesQuery.moveToFirst()) {

                        String requiresLogin = MenuPrivilegesQuery.getString(1);
                        // 'yes' sends the restricted user to UserPass1Activity. Any other value,
                        // including 'Yes', sends them to UserFragment.
                        if (requiresLogin.toString().equals("yes")) {
                            if (getActivity() instanceof AppCompatActivity) {

                                AppCompatActivity activity = (AppCompatActivity) getActivity();
                                ActionBar actionBar = activity.getSupportActionBar();
                                actionBar.setTitle("Control panel");
                                actionBar.setSubtitle("User");
                            }
                            // UserPass1Activity is handed to replace, so it is used here as a
                            // Fragment. The same class serves the LOGIN/LAdmin branch below.
                            currentFragment = new UserPass1Activity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            // Repaint for the user tab: userButton gets itemedit, and userImage
                            // and userText get the selected look.
                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                            orderlistButton.setBackgroundResource(R.drawable.admin_button);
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

                        } else {
                            if (getActivity() instanceof AppCompatActivity) {

                                AppCompatActivity activity = (AppCompatActivity) getActivity();
                                ActionBar actionBar = activity.getSupportActionBar();
                                actionBar.setTitle("Control panel");
                                actionBar.setSubtitle("User");
                            }
                            // UserFragment is the screen a restricted user gets when
                            // Menulogin_checking is not 'yes'.
                            currentFragment = new UserFragment();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                            orderlistButton.setBackgroundResource(R.drawable.admin_button);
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
                } else {
                    // Names that match LOGIN or LAdmin always get UserPass1Activity, with no flag
                    // check.
                    if (getActivity() instanceof AppCompatActivity) {
                        AppCompatActivity activity = (AppCompatActivity) getActivity();
                        ActionBar actionBar = activity.getSupportActionBar();
                        actionBar.setTitle("Control panel");
                        actionBar.setSubtitle("User");
                    }
                    currentFragment = new UserPass1Activity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                    // Among the user tab's branches, only this one calls donotshowKeyboard. It
                    // changes the host window's soft-input state so the keyboard stays hidden when
                    // the new screen takes focus.
                    donotshowKeyboard(getActivity());
                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                    orderlistButton.setBackgroundResource(R.drawable.admin_button);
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
        });
        // The database tab uses column 3 of User_privilege for restricted users. 'yes' opens
        // DatabaseitemActivity, and any other value falls back to Menulogin_checking. LOGIN and
        // LAdmin names always open DatabaseitemActivity.
        databaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                database = getActivity().openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                // load username & pass of db user
                Cursor loginuser = database.rawQuery("SELECT * FROM LoginUser ", null);
                if (loginuser.moveToFirst()) {
                    do {
                        username = loginuser.getString(1);
                        userPassword = loginuser.getString(2);
                    } while (loginuser.moveToNext());
                }
                // load username pass select admin
                Cursor selectedadmin = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (selectedadmin.moveToFirst()) {
                    do {
                        loginName = selectedadmin.getString(1);
                        loginPassword = selectedadmin.getString(2);
                    } while (selectedadmin.moveToNext());
                }
                //load Admin user name & pass
                Cursor masterc = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (masterc.moveToFirst()) {
                    do {
                        adminName = masterc.getString(1);
                        adminPassword = masterc.getString(2);
                    } while (masterc.moveToNext());
                }

                // The restricted path again. equals is case-sensitive, so a LoginUser name 'Admin'
                // compared with an LAdmin name 'admin' is treated as restricted.
                if (!(username.toString().equals(loginName)) && !(username.toString().equals(adminName)))  {
                    // The name is passed as a bound argument, so quotes or other SQL characters in
                    // it cannot change the query.
                    Cursor prive = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{username});
                    // A restricted user with no User_privilege row gets no response to this click,
                    // unlike in onCreateView, which falls back to IngredientFragment.
                    if (prive.moveToFirst()) {
                         // Column 3 holds this tab's permission. The other tabs read columns 4 to
                         // 8 of the same row.
                         String getdatabase = prive.getString(3);
                        if(getdatabase.toString().equals("yes")){
                            // Privileged path: DatabaseitemActivity replaces the container under
                            // the tag passed below.
                            currentFragment = new DatabaseitemActivity();
                            hideKeyboard(getContext());
                            // The tag 'DatabaseActivity' lets other code find this fragment with
                            // findFragmentByTag. The DatabaseFragment branch adds no tag, so after
                            // that branch such a lookup finds nothing.
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "DatabaseActivity");
                            fragmentTransaction.commit();

                            // This branch sets no action bar title, so the bar keeps whatever the
                            // previous tab wrote. The other two routes to DatabaseitemActivity set
                            // 'Product'/'Item'.
                            donotshowKeyboard(getActivity());
                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            // The database tab highlights productImage and productText, following
                            // the pairing set up in onCreateView.
                            databaseButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            orderlistButton.setBackgroundResource(R.drawable.admin_button);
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
                            // Without the column 3 permission, the global flag decides: 'yes'
                            // still opens the tagged DatabaseitemActivity, and anything else opens
                            // DatabaseFragment. So a restricted user reaches the same screen as a
                            // permitted one whenever Menulogin_checking says 'yes'.
                            Cursor MenuPrivilegesQuery = database.rawQuery("SELECT * FROM Menulogin_checking", null);

                    if (MenuPrivilegesQuery.moveToFirst()) {

                        String requiresLogin = MenuPrivilegesQuery.getString(1);
                        if (requiresLogin.toString().equals("yes")) {
                            if (getActivity() instanceof AppCompatActivity) {

                                AppCompatActivity activity = (AppCompatActivity) getActivity();
                                ActionBar actionBar = activity.getSupportActionBar();
                                actionBar.setTitle("Product");
                                actionBar.setSubtitle("Item");
                            }
                            // The same fragment and tag as the privileged branch, but without the
                            // donotshowKeyboard call.
                            currentFragment = new DatabaseitemActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "DatabaseActivity");
                            fragmentTransaction.commit();

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            databaseButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            orderlistButton.setBackgroundResource(R.drawable.admin_button);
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

                        } else {
                            if (getActivity() instanceof AppCompatActivity) {

                                AppCompatActivity activity = (AppCompatActivity) getActivity();
                                ActionBar actionBar = activity.getSupportActionBar();
                                actionBar.setTitle("Product");
                                actionBar.setSubtitle("Item");
                            }
                            // DatabaseFragment is shown only to a restricted user who lacks the
                            // column 3 permission when the flag is not 'yes'.
                            currentFragment = new DatabaseFragment();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            databaseButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            orderlistButton.setBackgroundResource(R.drawable.admin_button);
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
                } else {
                    // LOGIN and LAdmin names skip both checks and always get the tagged
                    // DatabaseitemActivity.
                    if (getActivity() instanceof AppCompatActivity) {

                        AppCompatActivity activity = (AppCompatActivity) getActivity();
                        ActionBar actionBar = activity.getSupportActionBar();
                        actionBar.setTitle("Product");
                        actionBar.setSubtitle("Item");
                    }
                    currentFragment = new DatabaseitemActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "DatabaseActivity");
                    fragmentTransaction.commit();

                    donotshowKeyboard(getActivity());
                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    databaseButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    orderlistButton.setBackgroundResource(R.drawable.admin_button);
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
        });
        // The order-list tab has the same shape as the database tab but uses column 4. Permitted,
        // flagged or LOGIN/LAdmin users get GenOrderlistActivity, everyone else gets
        // OrderlistFragment, and the report icon and label are marked selected.
        orderlistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                database = getActivity().openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                // load username & pass db user
                Cursor loginuser = database.rawQuery("SELECT * FROM LoginUser ", null);
                if (loginuser.moveToFirst()) {
                    do {
                        username = loginuser.getString(1);
                        userPassword = loginuser.getString(2);
                    } while (loginuser.moveToNext());
                }
                // load username pass select admin
                Cursor selectedadmin = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (selectedadmin.moveToFirst()) {
                    do {
                        loginName = selectedadmin.getString(1);
                        loginPassword = selectedadmin.getString(2);
                    } while (selectedadmin.moveToNext());
                }
                //load Admin user name & pass
                Cursor masterc = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (masterc.moveToFirst()) {
                    do {
                        adminName = masterc.getString(1);
                        adminPassword = masterc.getString(2);
                    } while (masterc.moveToNext());
                }


                if (!(username.toString().equals(loginName)) && !(username.toString().equals(adminName)))  {
                    Cursor prive = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{username});
                    if (prive.moveToFirst()) {
                        // Column 4 of the restricted user's User_privilege row controls this tab.
                        // If no row is found, the click does nothing.
                        String getdatabase = prive.getString(4);
                        if(getdatabase.toString().equals("yes")){


                            // As on the database tab, this privileged branch leaves the action bar
                            // title unchanged, while the flag branches and the LOGIN/LAdmin branch
                            // set 'Report'/'Sales'.
                            currentFragment = new GenOrderlistActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            donotshowKeyboard(getActivity());
                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                            // The order-list tab lights up reportImage and reportText, not images
                            // or labels named after the order list.
                            orderlistButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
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
                            Cursor MenuPrivilegesQuery = database.rawQuery("SELECT * FROM Menulogin_checking", null);

                    if (MenuPrivilegesQuery.moveToFirst()) {

                        String requiresLogin = MenuPrivilegesQuery.getString(1);
                        if (requiresLogin.toString().equals("yes")) {
                            if (getActivity() instanceof AppCompatActivity) {

                                AppCompatActivity activity = (AppCompatActivity) getActivity();
                                ActionBar actionBar = activity.getSupportActionBar();
                                actionBar.setTitle("Report");
                                actionBar.setSubtitle("Sales");
                            }
                            // Reached by a restricted user without the column 4 permission when
                            // Menulogin_checking is 'yes'. The result is the same screen a
                            // permitted user gets.
                            currentFragment = new GenOrderlistActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                            orderlistButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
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


                        } else {
                            if (getActivity() instanceof AppCompatActivity) {

                                AppCompatActivity activity = (AppCompatActivity) getActivity();
                                ActionBar actionBar = activity.getSupportActionBar();
                                actionBar.setTitle("Report");
                                actionBar.setSubtitle("Sales");
                            }
                            // OrderlistFragment is this tab's only fallback. It is used when
                            // neither the column 4 permission nor the flag is 'yes'.
                            currentFragment = new OrderlistFragment();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                            orderlistButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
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
                } else {
                    // LOGIN and LAdmin names get GenOrderlistActivity without any lookup in
                    // User_privilege.
                    if (getActivity() instanceof AppCompatActivity) {

                        AppCompatActivity activity = (AppCompatActivity) getActivity();
                        ActionBar actionBar = activity.getSupportActionBar();
                        actionBar.setTitle("Report");
                        actionBar.setSubtitle("Sales");
                    }
                    currentFragment = new GenOrderlistActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();

                    // As in the privileged branch, donotshowKeyboard follows the commit. The flag
                    // branches above leave the window's soft-input mode as it stood before the
                    // click.
                    donotshowKeyboard(getActivity());
                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                    orderlistButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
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
        });
        // The preference tab follows the order-list tab but uses column 5. Permitted, flagged or
        // LOGIN/LAdmin users get GlobalPreferenceActivity, others get PreferenceFragment, and the
        // settings icon and label are marked selected.
        preferenceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                database = getActivity().openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                // load username & pass db user
                Cursor loginuser = database.rawQuery("SELECT * FROM LoginUser ", null);
                if (loginuser.moveToFirst()) {
                    do {
                        username = loginuser.getString(1);
                        userPassword = loginuser.getString(2);
                    } while (loginuser.moveToNext());
                }
                // load username pass select admin
                Cursor selectedadmin = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (selectedadmin.moveToFirst()) {
                    do {
                        loginName = selectedadmin.getString(1);
                        loginPassword = selectedadmin.getString(2);
                    } while (selectedadmin.moveToNext());
                }
                //load Admin user name & pass
                Cursor masterc = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (masterc.moveToFirst()) {
                    do {
                        adminName = masterc.getString(1);
                        adminPassword = masterc.getString(2);
                    } while (masterc.moveToNext());
                }

                if (!(username.toString().equals(loginName)) && !(username.toString().equals(adminName)))  {
                    Cursor prive = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{username});
                    if (prive.moveToFirst()) {
                        // Column 5 is this tab's permission. As elsewhere, only the exact string
                        // 'yes' grants it.
                        String getdatabase = prive.getString(5);
                        if(getdatabase.toString().equals("yes")){


                            // Privileged restricted users open GlobalPreferenceActivity and, as on
                            // the database and order-list tabs, keep the previous action bar
                            // title.
                            currentFragment = new GlobalPreferenceActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            donotshowKeyboard(getActivity());
                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                            orderlistButton.setBackgroundResource(R.drawable.admin_button);
                            // The preference tab highlights settingsImage and settingsText, per
                            // the pairing in onCreateView.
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
                            // Without the column 5 permission, a 'yes' in Menulogin_checking still
                            // opens GlobalPreferenceActivity. Only a flag that is not 'yes' leads
                            // to PreferenceFragment.
                            Cursor MenuPrivilegesQuery = database.rawQuery("SELECT * FROM Menulogin_checking", null);

                    if (MenuPrivilegesQuery.moveToFirst()) {

                        String requiresLogin = MenuPrivilegesQuery.getString(1);
                        if (requiresLogin.toString().equals("yes")) {
                            if (getActivity() instanceof AppCompatActivity) {

                                AppCompatActivity activity = (AppCompatActivity) getActivity();
                                ActionBar actionBar = activity.getSupportActionBar();
                                actionBar.setTitle("Settings");
                                actionBar.setSubtitle("General");
                            }
                            currentFragment = new GlobalPreferenceActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                            orderlistButton.setBackgroundResource(R.drawable.admin_button);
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
                        } else {
                            if (getActivity() instanceof AppCompatActivity) {

                                AppCompatActivity activity = (AppCompatActivity) getActivity();
                                ActionBar actionBar = activity.getSupportActionBar();
                                actionBar.setTitle("Settings");
                                actionBar.setSubtitle("General");
                            }
                            // PreferenceFragment is reached only when both the column 5 permission
                            // and the flag are not 'yes'.
                            currentFragment = new PreferenceFragment();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                            orderlistButton.setBackgroundResource(R.drawable.admin_button);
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
                } else {
                    if (getActivity() instanceof AppCompatActivity) {

                        AppCompatActivity activity = (AppCompatActivity) getActivity();
                        ActionBar actionBar = activity.getSupportActionBar();
                        actionBar.setTitle("Settings");
                        actionBar.setSubtitle("General");
                    }
                    // LOGIN and LAdmin names always open GlobalPreferenceActivity with the
                    // 'Settings'/'General' title.
                    currentFragment = new GlobalPreferenceActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();

                    donotshowKeyboard(getActivity());
                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                    orderlistButton.setBackgroundResource(R.drawable.admin_button);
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
        });
        // The backup tab uses column 6 and checks the WRITE_EXTERNAL_STORAGE runtime permission
        // before it shows BackupActivity. If the permission is missing, the tap only sends a
        // request and leaves the screen unchanged; onRequestPermissionsResult opens BackupActivity
        // once the user grants it. BackupFragment, the fallback, is shown without any permission
        // check.
        backupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                database = getActivity().openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                database = getActivity().openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                //load username & pass db user
                Cursor selectedadmin = database.rawQuery("SELECT * FROM LoginUser ", null);
                if (selectedadmin.moveToFirst()) {
                    do {
                        username = selectedadmin.getString(1);
                        userPassword = selectedadmin.getString(2);
                    } while (selectedadmin.moveToNext());
                }
                //load username & pass of super admin login details
                Cursor selectusers = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (selectusers.moveToFirst()) {
                    do {
                        loginName = selectusers.getString(1);
                        loginPassword = selectusers.getString(2);
                    } while (selectusers.moveToNext());
                }
                // adminName and adminPassword come from the last LAdmin row, as on every other
                // tab.
                Cursor selectadmins = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (selectadmins.moveToFirst()) {
                    do {
                        adminName = selectadmins.getString(1);
                        adminPassword = selectadmins.getString(2);
                    } while (selectadmins.moveToNext());
                }
                if (!(username.toString().equals(loginName)) && !(username.toString().equals(adminName)))  {
                    //load all permission from db
                    Cursor prive = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{username});
                    if (prive.moveToFirst()) {
                        // Column 6 controls backup. A restricted user with no User_privilege row
                        // gets no response to the tap.
                        String getdatabase = prive.getString(6);
                        if(getdatabase.toString().equals("yes")){
                            // The title is set before the permission check, so 'Backup'/'Data'
                            // appears even when the permission dialog is shown instead of the
                            // backup screen.
                            if (getActivity() instanceof AppCompatActivity) {

                                AppCompatActivity activity = (AppCompatActivity) getActivity();
                                ActionBar actionBar = activity.getSupportActionBar();
                                actionBar.setTitle("Backup");
                                actionBar.setSubtitle("Data");
                            }

                            // If write access is already granted, the code goes straight to the
                            // else branch and opens BackupActivity. Otherwise it only issues a
                            // request, and navigation waits for the callback.
                            if ((ContextCompat.checkSelfPermission(getActivity(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {

                                // Both outcomes of shouldShowRequestPermissionRationale make the
                                // same request with code 1, so in neither case is an explanation
                                // shown before the system dialog.
                                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                    // The fragment's own requestPermissions is called, not the
                                    // activity's, so the answer comes back to this fragment's
                                    // onRequestPermissionsResult with requestCode 1.
                                    requestPermissions(
                                            new String[]{
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            1);
                                } else {

                                    requestPermissions(
                                            new String[]{
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            1);
                                }

                            } else {

                                // The permission is already held, so BackupActivity replaces the
                                // container at once and the backup tab is marked selected.
                                currentFragment = new BackupActivity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                fragmentTransaction.commit();

                                donotshowKeyboard(getActivity());
                                adminButton.setBackgroundResource(R.drawable.admin_button);
                                userButton.setBackgroundResource(R.drawable.admin_button);
                                databaseButton.setBackgroundResource(R.drawable.admin_button);
                                orderlistButton.setBackgroundResource(R.drawable.admin_button);
                                preferenceButton.setBackgroundResource(R.drawable.admin_button);
                                // The backup tab gets itemedit, and backupImage and backupText get
                                // the selected look.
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
                            // Without the column 6 permission, the flag decides: 'yes' goes
                            // through the same permission check to BackupActivity, and anything
                            // else opens BackupFragment with no permission check.
                            Cursor MenuPrivilegesQuery = database.rawQuery("SELECT * FROM Menulogin_checking", null);

                    if (MenuPrivilegesQuery.moveToFirst()) {

                        String requiresLogin = MenuPrivilegesQuery.getString(1);
                        if (requiresLogin.toString().equals("yes")) {
                            if (getActivity() instanceof AppCompatActivity) {

                                AppCompatActivity activity = (AppCompatActivity) getActivity();
                                ActionBar actionBar = activity.getSupportActionBar();
                                actionBar.setTitle("Backup");
                                actionBar.setSubtitle("Data");
                            }

                            // This permission check repeats the one above. A refusal in
                            // onRequestPermissionsResult only shows a toast, so the container
                            // keeps its previous screen.
                            if ((ContextCompat.checkSelfPermission(getActivity(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {

                                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                    requestPermissions(
                                            new String[]{
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            1);
                                } else {

                                    requestPermissions(
                                            new String[]{
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            1);
                                }

                            } else {
                                SdIsPresent();

                                currentFragment = new BackupActivity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                fragmentTransaction.commit();

                                adminButton.setBackgroundResource(R.drawable.admin_button);
                                userButton.setBackgroundResource(R.drawable.admin_button);
                                databaseButton.setBackgroundResource(R.drawable.admin_button);
                                orderlistButton.setBackgroundResource(R.drawable.admin_button);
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
                        } else {
                            if (getActivity() instanceof AppCompatActivity) {

                                AppCompatActivity activity = (AppCompatActivity) getActivity();
                                ActionBar actionBar = activity.getSupportActionBar();
                                actionBar.setTitle("Backup");
                                actionBar.setSubtitle("Data");
                            }
                            // The BackupFragment path: a restricted user without the column 6
                            // permission when the flag is not 'yes'. No storage permission is
                            // requested here.
                            currentFragment = new BackupFragment();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                            orderlistButton.setBackgroundResource(R.drawable.admin_button);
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
                } else {
                    // LOGIN and LAdmin names skip User_privilege and Menulogin_checking and go
                    // straight to the permission check.
                    if (getActivity() instanceof AppCompatActivity) {

                        AppCompatActivity activity = (AppCompatActivity) getActivity();
                        ActionBar actionBar = activity.getSupportActionBar();
                        actionBar.setTitle("Backup");
                        actionBar.setSubtitle("Data");
                    }

                    if ((ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {

                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            requestPermissions(
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    1);
                        } else {

                            requestPermissions(
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    1);
                        }

                    } else {

                        // The granted path for LOGIN/LAdmin names. It also calls
                        // donotshowKeyboard, which the flag branch above does not.
                        currentFragment = new BackupActivity();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                        fragmentTransaction.commit();

                        donotshowKeyboard(getActivity());
                        adminButton.setBackgroundResource(R.drawable.admin_button);
                        userButton.setBackgroundResource(R.drawable.admin_button);
                        databaseButton.setBackgroundResource(R.drawable.admin_button);
                        orderlistButton.setBackgroundResource(R.drawable.admin_button);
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
        });
        // The customer tab uses column 7. Permitted, flagged or LOGIN/LAdmin users get
        // CustomerActivity, others get CustomerMenuFragment. Every route sets
        // 'Customer'/'Management', and none calls donotshowKeyboard.
        customerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                database = getActivity().openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                // load username & pass db user
                Cursor UserLogin = database.rawQuery("SELECT * FROM LoginUser ", null);
                if (UserLogin.moveToFirst()) {
                    do {
                        username = UserLogin.getString(1);
                        userPassword = UserLogin.getString(2);
                    } while (UserLogin.moveToNext());
                }
                // load username pass select admin
                Cursor SelectedLogin = database.rawQuery("SELECT * FROM LOGIN ", null);
                if (SelectedLogin.moveToFirst()) {
                    do {
                        loginName = SelectedLogin.getString(1);
                        loginPassword = SelectedLogin.getString(2);
                    } while (SelectedLogin.moveToNext());
                }
                //load Admin user name & pass
                Cursor AdminLogin = database.rawQuery("SELECT * FROM LAdmin ", null);
                if (AdminLogin.moveToFirst()) {
                    do {
                        adminName = AdminLogin.getString(1);
                        adminPassword = AdminLogin.getString(2);
                    } while (AdminLogin.moveToNext());
                }

                if (!(username.toString().equals(loginName)) && !(username.toString().equals(adminName)))  {
                    Cursor prive = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{username});
                    if (prive.moveToFirst()) {
                        // Column 7 is the customer permission. As on the other tabs, a missing row
                        // leaves the tap with no effect.
                        String getdatabase = prive.getString(7);
                        if(getdatabase.toString().equals("yes")){
                            if (getActivity() instanceof AppCompatActivity) {

                                AppCompatActivity activity = (AppCompatActivity) getActivity();
                                ActionBar actionBar = activity.getSupportActionBar();
                                actionBar.setTitle("Customer");
                                actionBar.setSubtitle("Management");
                            }
                            // Unlike on the database, order-list and preference tabs, this
                            // privileged branch does set the action bar title.
                            currentFragment = new CustomerActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                            orderlistButton.setBackgroundResource(R.drawable.admin_button);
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
                            // Falls back to the shared Menulogin_checking flag, read from its
                            // first row only.
                            Cursor MenuPrivilegesQuery = database.rawQuery("SELECT * FROM Menulogin_checking", null);

                    if (MenuPrivilegesQuery.moveToFirst()) {

                        String requiresLogin = MenuPrivilegesQuery.getString(1);
                        if (requiresLogin.toString().equals("yes")) {
                            if (getActivity() instanceof AppCompatActivity) {

                                AppCompatActivity activity = (AppCompatActivity) getActivity();
                                ActionBar actionBar = activity.getSupportActionBar();
                                actionBar.setTitle("Customer");
                                actionBar.setSubtitle("Management");
                            }
                            currentFragment = new CustomerActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                            orderlistButton.setBackgroundResource(R.drawable.admin_button);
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
                        } else {
                            if (getActivity() instanceof AppCompatActivity) {

                                AppCompatActivity activity = (AppCompatActivity) getActivity();
                                ActionBar actionBar = activity.getSupportActionBar();
                                actionBar.setTitle("Customer");
                                actionBar.setSubtitle("Management");
                            }

                            // CustomerMenuFragment is reached only when both column 7 and the flag
                            // are not 'yes'.
                            currentFragment = new CustomerMenuFragment();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                            orderlistButton.setBackgroundResource(R.drawable.admin_button);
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
                } else {
                    if (getActivity() instanceof AppCompatActivity) {

                        AppCompatActivity activity = (AppCompatActivity) getActivity();
                        ActionBar actionBar = activity.getSupportActionBar();
                        actionBar.setTitle("Customer");
                        actionBar.setSubtitle("Management");
                    }
                    // LOGIN and LAdmin names always open CustomerActivity.
                    currentFragment = new CustomerActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();

                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                    orderlistButton.setBackgroundResource(R.drawable.admin_button);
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
        });

        // The ingredients tab makes no database lookup and no privilege check. Every tap starts
        // Add_manage_ingredient_Activity, and the tab strip is not repainted, so the previously
        // selected tab keeps its highlight.
        ingredientsButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), Add_manage_ingredient_Activity.class);
                startActivity(intent);
            }
        });


        return view;
    }

    /**
     * Sets the host window's soft-input mode to SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard
     * stays closed when the window gains focus. A null activity, as getActivity returns for a
     * detached fragment, is ignored.
     */
    public static void donotshowKeyboard(Activity activity) {
        if (activity != null) {
            // setSoftInputMode replaces the window's whole mode value, so the ADJUST_RESIZE set in
            // onCreateView no longer applies after this call.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Closes the soft keyboard if a view in the activity currently has focus. context must be an
     * Activity because of the cast below; getContext on an attached fragment returns its host
     * activity, which is how this class calls it.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focused view is looked up only to get a window token; the keyboard is dismissed
        // through that token.
        View v = ((Activity) context).getCurrentFocus();
        // Without a focused view there is no window token to pass, so the method returns without
        // doing anything.
        if (v == null)
            return;
        // Flag 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS, so the keyboard is hidden
        // even if it was opened explicitly.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * A variant of hideKeyboard that works from this fragment's own activity. getActivity must be
     * non-null, so it can be called only while the fragment is attached.
     */
    public void hideSoftKeyboard() {
        // Returns without doing anything when nothing has focus, just as hideKeyboard does.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Receives the answer to the WRITE_EXTERNAL_STORAGE requests made by the backup tab. On a
     * grant it does the same navigation and repaint as the backup tab does when the permission is
     * already held. On a refusal it shows a toast and leaves the current screen in place.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only requestCode 1 is handled, and it is the code used by every request in this class.
        // Any other code returns without effect.
        switch (requestCode) {
            case 1: {

                // An empty grantResults array means the request was interrupted or cancelled, so
                // the length is checked before index 0 is read. Only one permission is requested,
                // so index 0 holds its result.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant always ends in BackupActivity, even when the request came from a
                    // restricted user's flag branch; this callback never chooses BackupFragment.
                    Toast.makeText(getActivity(), "permission granted", Toast.LENGTH_SHORT).show();
                    SdIsPresent();
                    // The same fragment as the backup tab's granted path. The title
                    // 'Backup'/'Data' was already set before the request was made.
                    currentFragment = new BackupActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();

                    // Repaints the tabs exactly as the backup tab's granted branch does, because
                    // the tap that asked for permission changed nothing on screen.
                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                    orderlistButton.setBackgroundResource(R.drawable.admin_button);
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

                } else {

                    // On refusal only a toast appears. The tabs keep their previous highlight and
                    // the container keeps its previous fragment, though the action bar already
                    // reads 'Backup'/'Data'.
                    Toast.makeText(getActivity(), "permission denied", Toast.LENGTH_SHORT).show();

                }
                // return ends the case where a break could stand; no code follows the switch, so
                // the two behave the same.
                return;
            }

        }
    }
}
