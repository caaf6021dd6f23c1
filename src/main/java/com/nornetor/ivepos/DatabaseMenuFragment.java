/*
 * Runs an eight-tab side menu that swaps the fragment shown in R.id.container according to who is
 * logged in. When the view is created, and on most tab clicks, it reads the last row of the
 * LoginUser, LOGIN and LAdmin tables in the private database mydb_Appdata. It takes a fixed path
 * when the LoginUser name equals the LOGIN or LAdmin name. Other users go, on most tabs, through a
 * yes column of their User_privilege row and then the Menulogin_checking flag, which choose
 * between two fragment classes. Clicks that switch fragments restyle all eight tabs, and the
 * backup tab can finish in onRequestPermissionsResult.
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

public class DatabaseMenuFragment extends Fragment {

    /**
     * Most recently built fragment for R.id.container. Each branch that switches screens assigns a
     * brand-new instance here and commits it in the same step, so the field always names the
     * screen chosen by the latest switch. Nothing in this class reads it back later to reuse an
     * instance. A click that ends without a switch, such as an empty Menulogin_checking table,
     * leaves the field unchanged.
     */
    Fragment currentFragment;
    /**
     * Transaction for the latest switch. Every branch builds it from getFragmentManager() and
     * calls commit straight away, so no transaction is left waiting between clicks. Because commit
     * only queues the work, the new fragment appears once the manager runs its pending operations,
     * not at the moment this field is assigned.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Tab containers. Each click that switches screens gives exactly one of them the itemedit
     * color as a plain background and puts the admin_button drawable back on the other seven.
     * Adding or removing a tab therefore means editing every styling block in this class;
     * otherwise one tab keeps a stale highlight.
     */
    LinearLayout buttonAdmin, buttonUser, buttonDatabase, buttonOrderlist, buttonPreference, buttonBackup, buttonCustomer, buttonIngredients;
    /**
     * Tab icons. The selected tab gets its plain _nocircle_24dp drawable and the other seven get
     * their greyscale or grayscale variant. The spelling differs from one drawable name to the
     * next, so each resource name must be copied exactly when these blocks are edited.
     */
    ImageView imageAdmin, imageUser, imageProduct, imageReport, imageSettings, imageBackup, imageCustomer, imageIngredients;
    /**
     * Tab labels. They are recolored together with the icons: the selected label gets #00a99d and
     * the other seven get #666666, as strings parsed by Color.parseColor on every switch.
     */
    TextView textAdmin, textUser, textProduct, textReport, textSettings, textBackup, textCustomer, textIngredients;


    /**
     * Database handle. onCreateView reassigns it with openOrCreateDatabase, and so does the start
     * of every click handler that reads tables. Each check therefore runs against the file as it
     * is at that moment, and sees changes that other screens made after this fragment was created.
     */
    SQLiteDatabase database = null;
    /**
     * Filled from the last row of LoginUser, LOGIN and LAdmin: column 1 goes into the name fields
     * and column 2 into the password fields. onCreateView sets only loginUser, loginAccount and
     * adminUser, while the click handlers set all six. The routing decisions compare only the
     * three name fields.
     */
    String loginUser,loginUserPassword,adminUser,adminPassword,loginAccount,loginAccountPassword;

    /** Check if external storage is mounted */
    public static boolean SdIsPresent() {
        boolean status = false;
        // getExternalStorageState returns a state string. Only an exact match with MEDIA_MOUNTED
        // yields true, so states such as MEDIA_MOUNTED_READ_ONLY, MEDIA_REMOVED or MEDIA_UNMOUNTED
        // all give false. For example, a read-only card returns false even though it is physically
        // present.
        if (android.os.Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            status = true;
        } else {
            status = false;
        }
        return status;
    }

    /**
     * Sets the host window's soft input mode to SOFT_INPUT_STATE_ALWAYS_HIDDEN. The call replaces
     * the whole mode value, so it also drops the SOFT_INPUT_ADJUST_RESIZE that onCreateView
     * applies to the same window. A null activity, as getActivity() returns for a detached
     * fragment, is ignored rather than throwing.
     */
    public static void donotshowKeyboard(Activity activity) {
        if (activity != null) activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Closes the soft keyboard for whichever view holds focus in the activity behind context. The
     * context is cast to Activity without a check, so callers must pass an activity context: an
     * application context would throw ClassCastException. A null context would throw at the
     * getSystemService call.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = ((Activity)context).getCurrentFocus();
        // With no focused view there is no window token to hand to InputMethodManager, so the
        // method returns and any visible keyboard is left as it is.
        if(view == null)
            return;
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Instance form of hideKeyboard that reaches the activity through getActivity() instead of a
     * passed context. It needs the fragment to be attached: a detached fragment gets null from
     * getActivity() and the first call throws. It asks getCurrentFocus twice, once to test and
     * once for the token.
     */
    public void hideSoftKeyboard() {
        if(getActivity().getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(
                            getActivity().INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Inflates the menu, picks the first screen for R.id.container from the stored login data,
     * then looks up the eight tabs and attaches their click handlers. The first choice does not
     * restyle any tab, so no tab looks selected until the user clicks one or a storage permission
     * is granted. The queries run on the main thread while the view is being created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View rootView;
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; passing true would attach it twice.
        rootView = inflater.inflate(R.layout.databaselayout, container, false);

        // Lets the window resize around the keyboard while the menu is shown. Any later
        // donotshowKeyboard call in this class overwrites this mode on the same window, so after
        // such a switch the resize behavior no longer holds.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Opens the app-private database and creates an empty file if none exists. The queries
        // below expect the LoginUser, LOGIN, LAdmin and User_privilege tables to exist already,
        // because rawQuery on a missing table throws SQLiteException and view creation would fail.
        database = getActivity().openOrCreateDatabase("mydb_Appdata",Context.MODE_PRIVATE,null);
        // SELECT * returns columns in table order, so the code reads them by position and treats
        // index 1 as the name. Reordering the table's columns would silently change which value is
        // compared.
        Cursor login_table=database.rawQuery("SELECT * FROM LoginUser ", null);
        if(login_table.moveToFirst()) {
            // The do-while visits every row and overwrites loginUser each time, so the last row
            // returned wins. Example: rows named a then b leave loginUser as b. On an empty table
            // moveToFirst is false, the loop is skipped and loginUser keeps its previous value,
            // which is null on first creation.
            do {
                loginUser = login_table.getString(1);
                login_table.getString(2);

            } while (login_table.moveToNext());
        }
        // Same last-row pattern, filling loginAccount from column 1 of LOGIN. An empty LOGIN table
        // leaves loginAccount null, and equals against null simply returns false, so the
        // comparison below then depends only on adminUser.
        Cursor loginAc_table=database.rawQuery("SELECT * FROM LOGIN ", null);
        if(loginAc_table.moveToFirst()) {
            do {
                loginAccount = loginAc_table.getString(1);
                loginAc_table.getString(2);

            } while (loginAc_table.moveToNext());
        }
        // Same last-row pattern for LAdmin into adminUser. With both LOGIN and LAdmin empty, no
        // user can take the fixed path and every user is routed through User_privilege.
        Cursor loginAd_table=database.rawQuery("SELECT * FROM LAdmin ", null);
        if(loginAd_table.moveToFirst()) {
            do {
                adminUser = loginAd_table.getString(1);
                loginAd_table.getString(2);

            } while (loginAd_table.moveToNext());
        }

        // Takes the fixed path when the logged-in name matches either the LOGIN or the LAdmin
        // name. Example: with loginUser a, loginAccount a and adminUser b, the first test
        // succeeds. loginUser itself must be non-null, so LoginUser needs at least one row;
        // otherwise toString throws NullPointerException.
        if(loginUser.toString().equals(loginAccount)||loginUser.toString().equals(adminUser)) {

            // Opens DatabaseitemActivity under the tag DatabaseActivity, so the fragment manager
            // can later find this instance with findFragmentByTag. The other switches in this
            // class use no tag.
            currentFragment = new DatabaseitemActivity();
            // hideKeyboard runs before the commit and donotshowKeyboard after it. Because commit
            // only queues the transaction, the keyboard state is set on the window before the new
            // fragment actually appears.
            hideKeyboard(getContext());
            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "DatabaseActivity");
            fragmentTransaction.commit();
            donotshowKeyboard(getActivity());
        }else{
            // Users whose name matches neither account are looked up in User_privilege. The ?
            // placeholder binds loginUser as a value rather than splicing it into the SQL text, so
            // quotes in a name cannot change the query. Only the first matching row is read.
            Cursor userp_table=database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUser});
            if(userp_table.moveToFirst()){
                // Column 3 of the privilege row gates the product screen. The test is an exact,
                // case-sensitive match, so Yes or YES count as not yes. A NULL cell makes
                // getString return null and the toString call then throws.
                if(userp_table.getString(3).toString().equals("yes")){
                    currentFragment = new DatabaseitemActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "DatabaseActivity");
                    fragmentTransaction.commit();
                    donotshowKeyboard(getActivity());

                }else{
                    // When the product flag is not yes, DatabaseFragment is added on top of the
                    // container's current content, without a tag, instead of replacing it as every
                    // other switch in this class does.
                    currentFragment = new DatabaseFragment();
                    fragmentTransaction = getFragmentManager().beginTransaction().add(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                }

            }else {
                // A user with no User_privilege row gets the same added DatabaseFragment as one
                // whose product flag is not yes. On this first screen a missing row still produces
                // a fragment, which is not the case in the click handlers.
                currentFragment = new DatabaseFragment();
                fragmentTransaction = getFragmentManager().beginTransaction().add(R.id.container, currentFragment);
                fragmentTransaction.commit();
            }
        }


        // The tabs are looked up after the first transaction has been committed. Each id must
        // exist in databaselayout: a missing button id returns null and its setOnClickListener
        // call below throws, while a missing icon or label id throws only when a click first
        // restyles it.
        buttonAdmin= (LinearLayout) rootView.findViewById(R.id.buttonadmin);
        buttonUser= (LinearLayout) rootView.findViewById(R.id.buttonuser);
        buttonDatabase= (LinearLayout) rootView.findViewById(R.id.buttondatabase);
        buttonOrderlist= (LinearLayout) rootView.findViewById(R.id.buttonorderlist);
        buttonPreference= (LinearLayout) rootView.findViewById(R.id.buttonpreference);
        buttonBackup=(LinearLayout) rootView.findViewById(R.id.buttonbackup);
        buttonCustomer=(LinearLayout) rootView.findViewById(R.id.buttoncustomer);
        buttonIngredients=(LinearLayout) rootView.findViewById(R.id.buttoningredients);

        // Icons that the styling blocks swap between colored and greyscale drawables to mark which
        // tab is selected.
        imageAdmin=(ImageView) rootView.findViewById(R.id.image_admin);
        imageUser=(ImageView) rootView.findViewById(R.id.image_user);
        imageProduct=(ImageView) rootView.findViewById(R.id.image_product);
        imageReport=(ImageView) rootView.findViewById(R.id.image_report);
        imageSettings=(ImageView) rootView.findViewById(R.id.image_settings);
        imageBackup=(ImageView) rootView.findViewById(R.id.image_backup);
        imageCustomer=(ImageView) rootView.findViewById(R.id.image_customer);
        imageIngredients=(ImageView) rootView.findViewById(R.id.image_ingredients);

        // Labels recolored together with the icons in every styling block.
        textAdmin=(TextView) rootView.findViewById(R.id.text_admin);
        textUser=(TextView) rootView.findViewById(R.id.text_user);
        textProduct=(TextView) rootView.findViewById(R.id.text_product);
        textReport=(TextView) rootView.findViewById(R.id.text_report);
        textSettings=(TextView) rootView.findViewById(R.id.text_settings);
        textBackup=(TextView) rootView.findViewById(R.id.text_backup);
        textCustomer=(TextView) rootView.findViewById(R.id.text_customer);
        textIngredients=(TextView) rootView.findViewById(R.id.text_ingredients);

        // Admin tab. It reads only the first row of Menulogin_checking and never compares login
        // names or privilege flags. With no row in that table moveToFirst is false and the click
        // changes neither the screen nor the tab styles.
        buttonAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database = getActivity().openOrCreateDatabase("mydb_Appdata",Context.MODE_PRIVATE,null);
                Cursor cr6=database.rawQuery("SELECT * FROM Menulogin_checking", null);
                if(cr6.moveToFirst()) {
                    // Both outcomes of this yes test run the same steps: the same Control panel
                    // and Admin titles, AdminFragment, and the same styling. So the flag value
                    // does not change what the user sees from this tab; only the presence of a row
                    // matters.
                    if (cr6.getString(1).toString().equals("yes")) {
                        // The action bar is set only when the host is an AppCompatActivity.
                        // getSupportActionBar returns null when that activity has no action bar,
                        // in which case the setTitle call would throw, so the host must supply
                        // one.
                        if (getActivity() instanceof AppCompatActivity) {
                            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                            ActionBar actionBar = appCompatActivity.getSupportActionBar();
                            actionBar.setTitle("Control panel");
                            actionBar.setSubtitle("Admin");
                        }
                            // AdminFragment replaces the container, with no tag and without
                            // donotshowKeyboard, so the window keeps whatever soft input mode an
                            // earlier switch left on it.
                            currentFragment = new AdminFragment();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();
                            // Selected-tab style. The clicked tab gets the itemedit color as a
                            // flat background, and the other seven return to the admin_button
                            // drawable. The same 24 calls, covering eight backgrounds, eight icons
                            // and eight label colors, repeat in every switch in this class; only
                            // the position of the selected tab changes.
                            buttonAdmin.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            buttonUser.setBackgroundResource(R.drawable.admin_button);
                            buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                            buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                            buttonPreference.setBackgroundResource(R.drawable.admin_button);
                            buttonBackup.setBackgroundResource(R.drawable.admin_button);
                            buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                            buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                            // Only imageAdmin gets its colored drawable here; the other seven
                            // icons get their greyscale versions, so exactly one colored icon is
                            // visible after the switch.
                            imageAdmin.setImageResource(R.drawable.admin_nocircle_24dp);
                            imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            // Label colors follow the icons: #00a99d for the admin label and
                            // #666666 for the other seven.
                            textAdmin.setTextColor(Color.parseColor("#00a99d"));
                            textUser.setTextColor(Color.parseColor("#666666"));
                            textProduct.setTextColor(Color.parseColor("#666666"));
                            textReport.setTextColor(Color.parseColor("#666666"));
                            textSettings.setTextColor(Color.parseColor("#666666"));
                            textBackup.setTextColor(Color.parseColor("#666666"));
                            textCustomer.setTextColor(Color.parseColor("#666666"));
                            textIngredients.setTextColor(Color.parseColor("#666666"));


                    } else {
                        // Path for a Menulogin_checking value other than yes; it repeats the steps
                        // of the yes branch line for line.
                        if (getActivity() instanceof AppCompatActivity) {
                            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                            ActionBar actionBar = appCompatActivity.getSupportActionBar();
                            actionBar.setTitle("Control panel");
                            actionBar.setSubtitle("Admin");
                        }
                            currentFragment = new AdminFragment();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();
                            buttonAdmin.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            buttonUser.setBackgroundResource(R.drawable.admin_button);
                            buttonDatabase.setBackgroundResource(R.drawable.admin_button);
                            buttonOrderlist.setBackgroundResource(R.drawable.admin_button);
                            buttonPreference.setBackgroundResource(R.drawable.admin_button);
                            buttonBackup.setBackgroundResource(R.drawable.admin_button);
                            buttonCustomer.setBackgroundResource(R.drawable.admin_button);
                            buttonIngredients.setBackgroundResource(R.drawable.admin_button);

                            imageAdmin.setImageResource(R.drawable.admin_nocircle_24dp);
                            imageUser.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            imageProduct.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            imageReport.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            imageSettings.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            imageBackup.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            imageCustomer.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            imageIngredients.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            textAdmin.setTextColor(Color.parseColor("#00a99d"));
                            textUser.setTextColor(Color.parseColor("#666666"));
                            textProduct.setTextColor(Color.parseColor("#666666"));
                            textReport.setTextColor(Color.parseColor("#666666"));
                            textSettings.setTextColor(Color.parseColor("#666666"));
                            textBackup.setTextColor(Color.parseColor("#666666"));
                            textCustomer.setTextColor(Color.parseColor("#666666"));
                            textIngredients.setTextColor(Color.parseColor("#666666"));
                    }

                }

            }
        });
        // User tab. It rereads the three login tables on every click, so a login change made
        // elsewhere since onCreateView takes effect here. Unlike the product, report, settings,
        // backup and customer tabs, it never reads User_privilege.
        buttonUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database = getActivity().openOrCreateDatabase("mydb_Appdata",Context.MODE_PRIVATE,null);
                // Same last-row read as in onCreateView, now also keeping column 2 in
                // loginUserPassword; with rows a then b, loginUser ends as b.
                Cursor login_table=database.rawQuery("SELECT * FROM LoginUser ", null);
                if(login_table.moveToFirst()) {
                    do {
                        loginUser = login_table.getString(1);
                        loginUserPassword = login_table.getString(2);

                    } while (login_table.moveToNext());
                }
                // LOGIN feeds loginAccount and loginAccountPassword with the same last-row rule.
                Cursor loginAc_table=database.rawQuery("SELECT * FROM LOGIN ", null);
                if(loginAc_table.moveToFirst()) {
                    do {
                        loginAccount = loginAc_table.getString(1);
                        loginAccountPassword = loginAc_table.getString(2);

                    } while (loginAc_table.moveToNext());
                }
                // LAdmin feeds adminUser and adminPassword with the same last-row rule.
                Cursor loginAd_table=database.rawQuery("SELECT * FROM LAdmin ", null);
                if(loginAd_table.moveToFirst()) {
                    do {
                        adminUser = loginAd_table.getString(1);
                        adminPassword = loginAd_table.getString(2);

                    } while (loginAd_table.moveToNext());
                }

                // A name matching LOGIN or LAdmin opens UserPass1Activity directly, without
                // consulting Menulogin_checking. As in onCreateView, an empty LoginUser table
                // leaves loginUser null and this test throws.
                if(loginUser.toString().equals(loginAccount)||loginUser.toString().equals(adminUser)){
                    if (getActivity() instanceof AppCompatActivity) {
                        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                        ActionBar actionBar = appCompatActivity.getSupportActionBar();
                        actionBar.setTitle("Control panel");
                        actionBar.setSubtitle("User");
                    }
                    currentFragment = new UserPass1Activity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                    // Only this branch of the user tab forces the hidden keyboard state; the two
                    // Menulogin_checking branches below leave the window's soft input mode as it
                    // was.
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

                }else {
                    // Other users depend only on the first row of Menulogin_checking for this tab.
                    // An empty table makes moveToFirst false, and the click then ends with no
                    // screen or style change.
                    Cursor cr2 = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                    if (cr2.moveToFirst()) {
                        // yes opens UserPass1Activity and any other value opens UserFragment. Both
                        // paths set the same Control panel and User titles and give the user tab
                        // the same highlight. Example: a flag of no yields UserFragment.
                        if (cr2.getString(1).toString().equals("yes")) {

                            if (getActivity() instanceof AppCompatActivity) {
                                AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                                ActionBar actionBar = appCompatActivity.getSupportActionBar();
                                actionBar.setTitle("Control panel");
                                actionBar.setSubtitle("User");
                            }
                            currentFragment = new UserPass1Activity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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



                        } else {
                            if (getActivity() instanceof AppCompatActivity) {
                                AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                                ActionBar actionBar = appCompatActivity.getSupportActionBar();
                                actionBar.setTitle("Control panel");
                                actionBar.setSubtitle("User");
                            }
                            // UserFragment is the fallback when the flag is not exactly yes, so a
                            // value such as Yes also lands here.
                            currentFragment = new UserFragment();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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
                    }
                }
        }
    });
        // Product tab. The checks run in a fixed order: a LOGIN or LAdmin name match, then
        // User_privilege column 3, then Menulogin_checking. The first test that succeeds decides
        // the screen, and later tests are not run.
        buttonDatabase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database = getActivity().openOrCreateDatabase("mydb_Appdata",Context.MODE_PRIVATE,null);
                Cursor login_table=database.rawQuery("SELECT * FROM LoginUser ", null);
                if(login_table.moveToFirst()) {
                    do {
                        loginUser = login_table.getString(1);
                        loginUserPassword = login_table.getString(2);

                    } while (login_table.moveToNext());
                }
                Cursor loginAc_table=database.rawQuery("SELECT * FROM LOGIN ", null);
                if(loginAc_table.moveToFirst()) {
                    do {
                        loginAccount = loginAc_table.getString(1);
                        loginAccountPassword = loginAc_table.getString(2);

                    } while (loginAc_table.moveToNext());
                }
                Cursor loginAd_table=database.rawQuery("SELECT * FROM LAdmin ", null);
                if(loginAd_table.moveToFirst()) {
                    do {
                        adminUser = loginAd_table.getString(1);
                        adminPassword = loginAd_table.getString(2);

                    } while (loginAd_table.moveToNext());
                }

                // The name-match path matches onCreateView: DatabaseitemActivity under the
                // DatabaseActivity tag. The Product and Item titles are set first.
                if(loginUser.toString().equals(loginAccount)||loginUser.toString().equals(adminUser)){
                    if (getActivity() instanceof AppCompatActivity) {
                        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                        ActionBar actionBar = appCompatActivity.getSupportActionBar();
                        actionBar.setTitle("Product");
                        actionBar.setSubtitle("Item");
                    }
                    currentFragment = new DatabaseitemActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "DatabaseActivity");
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
                    // Reads the same column 3 product flag that onCreateView uses. Unlike
                    // onCreateView, a user with no privilege row gets no fallback screen here; the
                    // click changes nothing.
                    Cursor cr3 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUser});
                    if (cr3.moveToFirst()) {
                        // A yes flag opens DatabaseitemActivity but sets no action bar titles, so
                        // the title and subtitle left by the previously selected tab stay on
                        // screen.
                        if (cr3.getString(3).toString().equals("yes")) {
                            currentFragment = new DatabaseitemActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "DatabaseActivity");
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
                        } else {
                            // When the product flag is not yes, Menulogin_checking column 1
                            // decides. yes still opens DatabaseitemActivity and any other value
                            // opens DatabaseFragment. Example: product flag no with a
                            // Menulogin_checking value of yes gives DatabaseitemActivity.
                            Cursor cr4 = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                            if (cr4.moveToFirst()) {
                                if (cr4.getString(1).toString().equals("yes")) {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                                        ActionBar actionBar = appCompatActivity.getSupportActionBar();
                                        actionBar.setTitle("Product");
                                        actionBar.setSubtitle("Item");
                                    }
                                    // This path keeps the DatabaseActivity tag but does not call
                                    // donotshowKeyboard, unlike the two DatabaseitemActivity paths
                                    // above.
                                    currentFragment = new DatabaseitemActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment, "DatabaseActivity");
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
                                    if (getActivity() instanceof AppCompatActivity) {
                                        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                                        ActionBar actionBar = appCompatActivity.getSupportActionBar();
                                        actionBar.setTitle("Product");
                                        actionBar.setSubtitle("Item");
                                    }
                                    // Here DatabaseFragment replaces the container's content,
                                    // whereas onCreateView adds it on top; a user who reaches it
                                    // both ways sees different stacking.
                                    currentFragment = new DatabaseFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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
                    }
                }
            }
        });
        // Report tab. It follows the same three-stage order as the product tab, but reads
        // User_privilege column 4 and chooses between GenOrderlistActivity and OrderlistFragment.
        buttonOrderlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database = getActivity().openOrCreateDatabase("mydb_Appdata",Context.MODE_PRIVATE,null);
                Cursor login_table=database.rawQuery("SELECT * FROM LoginUser ", null);
                if(login_table.moveToFirst()) {
                    do {
                        loginUser = login_table.getString(1);
                        loginUserPassword = login_table.getString(2);

                    } while (login_table.moveToNext());
                }
                Cursor loginAc_table=database.rawQuery("SELECT * FROM LOGIN ", null);
                if(loginAc_table.moveToFirst()) {
                    do {
                        loginAccount = loginAc_table.getString(1);
                        loginAccountPassword = loginAc_table.getString(2);

                    } while (loginAc_table.moveToNext());
                }
                Cursor loginAd_table=database.rawQuery("SELECT * FROM LAdmin ", null);
                if(loginAd_table.moveToFirst()) {
                    do {
                        adminUser = loginAd_table.getString(1);
                        adminPassword = loginAd_table.getString(2);

                    } while (loginAd_table.moveToNext());
                }

                // A name match opens GenOrderlistActivity with the Report and Sales titles and
                // applies donotshowKeyboard after the commit.
                if(loginUser.toString().equals(loginAccount)||loginUser.toString().equals(adminUser)){
                    if (getActivity() instanceof AppCompatActivity) {
                        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                        ActionBar actionBar = appCompatActivity.getSupportActionBar();
                        actionBar.setTitle("Report");
                        actionBar.setSubtitle("Sales");
                    }
                    currentFragment = new GenOrderlistActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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
                    // Column 4 of the privilege row gates the report screen. A missing row makes
                    // moveToFirst false and the click ends without any change.
                    Cursor cr5 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUser});
                    if (cr5.moveToFirst()) {
                        // Example: a row whose column 3 is yes and column 4 is no opens
                        // DatabaseitemActivity from the product tab, but here it falls through to
                        // Menulogin_checking. The yes path below sets no action bar titles.
                        if (cr5.getString(4).toString().equals("yes")) {
                            currentFragment = new GenOrderlistActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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

                        } else {
                            // Fallback flag for users whose report flag is not yes. yes opens
                            // GenOrderlistActivity and any other value opens OrderlistFragment; an
                            // empty table ends the click without change.
                            Cursor cr6 = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                            if (cr6.moveToFirst()) {
                                if (cr6.getString(1).toString().equals("yes")) {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                                        ActionBar actionBar = appCompatActivity.getSupportActionBar();
                                        actionBar.setTitle("Report");
                                        actionBar.setSubtitle("Sales");
                                    }
                                    currentFragment = new GenOrderlistActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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
                                    if (getActivity() instanceof AppCompatActivity) {
                                        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                                        ActionBar actionBar = appCompatActivity.getSupportActionBar();
                                        actionBar.setTitle("Report");
                                        actionBar.setSubtitle("Sales");
                                    }
                                    // OrderlistFragment is reached only when the report flag and
                                    // the Menulogin_checking flag are both something other than
                                    // yes.
                                    currentFragment = new OrderlistFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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
                    }
                }
                }
        });
        // Settings tab. It follows the same three-stage order with User_privilege column 5 and
        // chooses between GlobalPreferenceActivity and PreferenceFragment.
        buttonPreference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database = getActivity().openOrCreateDatabase("mydb_Appdata",Context.MODE_PRIVATE,null);
                Cursor login_table=database.rawQuery("SELECT * FROM LoginUser ", null);
                if(login_table.moveToFirst()) {
                    do {
                        loginUser = login_table.getString(1);
                        loginUserPassword = login_table.getString(2);

                    } while (login_table.moveToNext());
                }
                Cursor loginAc_table=database.rawQuery("SELECT * FROM LOGIN ", null);
                if(loginAc_table.moveToFirst()) {
                    do {
                        loginAccount = loginAc_table.getString(1);
                        loginAccountPassword = loginAc_table.getString(2);

                    } while (loginAc_table.moveToNext());
                }
                Cursor loginAd_table=database.rawQuery("SELECT * FROM LAdmin ", null);
                if(loginAd_table.moveToFirst()) {
                    do {
                        adminUser = loginAd_table.getString(1);
                        adminPassword = loginAd_table.getString(2);

                    } while (loginAd_table.moveToNext());
                }

                // A name match opens GlobalPreferenceActivity with the Settings and General
                // titles, then applies donotshowKeyboard.
                if(loginUser.toString().equals(loginAccount)||loginUser.toString().equals(adminUser)){
                    if (getActivity() instanceof AppCompatActivity) {
                        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                        ActionBar actionBar = appCompatActivity.getSupportActionBar();
                        actionBar.setTitle("Settings");
                        actionBar.setSubtitle("General");
                    }
                    currentFragment = new GlobalPreferenceActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                    donotshowKeyboard(getActivity());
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
                    // Column 5 gates the settings screen. A user with no privilege row gets no
                    // visible change from this click.
                    Cursor cr7 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUser});
                    if (cr7.moveToFirst()) {
                        if (cr7.getString(5).toString().equals("yes")) {
                            // This yes path opens GlobalPreferenceActivity but leaves the action
                            // bar titles as the previous tab set them.
                            currentFragment = new GlobalPreferenceActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();
                            donotshowKeyboard(getActivity());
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
                            // Menulogin_checking decides when the settings flag is not yes: yes
                            // keeps GlobalPreferenceActivity and any other value switches to
                            // PreferenceFragment. An empty table ends the click.
                            Cursor cr8 = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                            if (cr8.moveToFirst()) {
                                if (cr8.getString(1).toString().equals("yes")) {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                                        ActionBar actionBar = appCompatActivity.getSupportActionBar();
                                        actionBar.setTitle("Settings");
                                        actionBar.setSubtitle("General");
                                    }
                                    currentFragment = new GlobalPreferenceActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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

                                } else {
                                    if (getActivity() instanceof AppCompatActivity) {
                                        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                                        ActionBar actionBar = appCompatActivity.getSupportActionBar();
                                        actionBar.setTitle("Settings");
                                        actionBar.setSubtitle("General");
                                    }
                                    // PreferenceFragment replaces the container when neither the
                                    // settings flag nor Menulogin_checking is yes.
                                    currentFragment = new PreferenceFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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
                    }
                }
            }
        });
        // Backup tab. It uses the same name and privilege order with column 6. Every path that
        // leads to BackupActivity first needs WRITE_EXTERNAL_STORAGE. When that permission is
        // missing, the switch is left to onRequestPermissionsResult.
        buttonBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database = getActivity().openOrCreateDatabase("mydb_Appdata",Context.MODE_PRIVATE,null);
                {
                    database = getActivity().openOrCreateDatabase("mydb_Appdata",Context.MODE_PRIVATE,null);
                    // Rereads the three login tables with the same last-row rule as the other
                    // tabs.
                    Cursor login_table=database.rawQuery("SELECT * FROM LoginUser ", null);
                    if(login_table.moveToFirst()) {
                        do {
                            loginUser = login_table.getString(1);
                            loginUserPassword = login_table.getString(2);

                        } while (login_table.moveToNext());
                    }
                    Cursor loginAc_table=database.rawQuery("SELECT * FROM LOGIN ", null);
                    if(loginAc_table.moveToFirst()) {
                        do {
                            loginAccount = loginAc_table.getString(1);
                            loginAccountPassword = loginAc_table.getString(2);

                        } while (loginAc_table.moveToNext());
                    }
                    Cursor loginAd_table=database.rawQuery("SELECT * FROM LAdmin ", null);
                    if(loginAd_table.moveToFirst()) {
                        do {
                            adminUser = loginAd_table.getString(1);
                            adminPassword = loginAd_table.getString(2);

                        } while (loginAd_table.moveToNext());
                    }

                    // A name match sets the Backup and Data titles before the permission check, so
                    // the titles change even if the request is later denied and the old screen
                    // stays.
                    if(loginUser.toString().equals(loginAccount)||loginUser.toString().equals(adminUser)){
                        if (getActivity() instanceof AppCompatActivity) {
                            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                            ActionBar actionBar = appCompatActivity.getSupportActionBar();
                            actionBar.setTitle("Backup");
                            actionBar.setSubtitle("Data");
                        }

                        // The permission is checked on every click, so after it has been granted,
                        // later clicks go straight to BackupActivity without a dialog.
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                // Request code 1 links this request to case 1 of
                                // onRequestPermissionsResult. Both outcomes of the rationale test
                                // send the same request, so the system dialog is the only prompt
                                // shown.
                                requestPermissions(
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        1);

                            } else {

                                // No explanation needed, we can request the permission.

                                requestPermissions(
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        1);
                            }
                        }else {

                                // Permission already held: BackupActivity replaces the container,
                                // donotshowKeyboard follows, and the backup tab takes the selected
                                // style.
                                currentFragment = new BackupActivity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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
                        // Column 6 of the privilege row gates backup. A missing row makes
                        // moveToFirst false and the click changes nothing.
                        Cursor cr9 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUser});
                        if (cr9.moveToFirst()) {
                            // A yes flag sets the titles, then goes through the same permission
                            // check and request code 1 as the name-match path.
                            if (cr9.getString(6).toString().equals("yes")) {
                                if (getActivity() instanceof AppCompatActivity) {
                                    AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                                    ActionBar actionBar = appCompatActivity.getSupportActionBar();
                                    actionBar.setTitle("Backup");
                                    actionBar.setSubtitle("Data");
                                }
                                if (ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                    // Should we show an explanation?
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                        requestPermissions(
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                1);

                                    } else {

                                        // No explanation needed, we can request the permission.

                                        requestPermissions(
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                1);
                                    }
                                }else {

                                    // Granted path for users with the backup flag; it performs the
                                    // same switch and styling as the name-match path.
                                    currentFragment = new BackupActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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
                            } else {
                                // Fallback for users whose backup flag is not yes, read from the
                                // first row of Menulogin_checking.
                                Cursor cr10 = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                                if (cr10.moveToFirst()) {
                                    // yes leads through the permission check to BackupActivity.
                                    // Any other value goes to BackupFragment below, which makes no
                                    // permission request.
                                    if (cr10.getString(1).toString().equals("yes")) {
                                        if (getActivity() instanceof AppCompatActivity) {
                                            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                                            ActionBar actionBar = appCompatActivity.getSupportActionBar();
                                            actionBar.setTitle("Backup");
                                            actionBar.setSubtitle("Data");
                                        }
                                        if (ContextCompat.checkSelfPermission(getActivity(),
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                            // Should we show an explanation?
                                            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                                requestPermissions(
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        1);

                                            } else {

                                                // No explanation needed, we can request the permission.

                                                requestPermissions(
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        1);
                                            }
                                        }else {

                                            boolean SD = SdIsPresent();
                                            // Same BackupActivity switch as the granted paths
                                            // above, but without the donotshowKeyboard call.
                                            currentFragment = new BackupActivity();
                                            hideKeyboard(getContext());
                                            fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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
                                        if (getActivity() instanceof AppCompatActivity) {
                                            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                                            ActionBar actionBar = appCompatActivity.getSupportActionBar();
                                            actionBar.setTitle("Backup");
                                            actionBar.setSubtitle("Data");
                                        }
                                        // BackupFragment replaces the container when neither the
                                        // backup flag nor Menulogin_checking is yes; no storage
                                        // permission is requested on this path.
                                        currentFragment = new BackupFragment();
                                        hideKeyboard(getContext());
                                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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
                        }
                    }
                }
            }
        });
        // Customer tab. It follows the same three-stage order with User_privilege column 7 and
        // chooses between CustomerActivity and CustomerMenuFragment. No branch of this tab calls
        // donotshowKeyboard.
        buttonCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                database = getActivity().openOrCreateDatabase("mydb_Appdata",Context.MODE_PRIVATE,null);
                Cursor login_table=database.rawQuery("SELECT * FROM LoginUser ", null);
                if(login_table.moveToFirst()) {
                    do {
                        loginUser = login_table.getString(1);
                        loginUserPassword = login_table.getString(2);

                    } while (login_table.moveToNext());
                }
                Cursor loginAc_table=database.rawQuery("SELECT * FROM LOGIN ", null);
                if(loginAc_table.moveToFirst()) {
                    do {
                        loginAccount = loginAc_table.getString(1);
                        loginAccountPassword = loginAc_table.getString(2);

                    } while (loginAc_table.moveToNext());
                }
                Cursor loginAd_table=database.rawQuery("SELECT * FROM LAdmin ", null);
                if(loginAd_table.moveToFirst()) {
                    do {
                        adminUser = loginAd_table.getString(1);
                        adminPassword = loginAd_table.getString(2);

                    } while (loginAd_table.moveToNext());
                }

                // A name match opens CustomerActivity with the Customer and Management titles.
                if(loginUser.toString().equals(loginAccount)||loginUser.toString().equals(adminUser)){
                    if (getActivity() instanceof AppCompatActivity) {
                        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                        ActionBar actionBar = appCompatActivity.getSupportActionBar();
                        actionBar.setTitle("Customer");
                        actionBar.setSubtitle("Management");
                    }
                    currentFragment = new CustomerActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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
                        // Column 7 gates the customer screen. A missing privilege row leaves this
                        // click with no effect.
                        Cursor cr11 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUser});
                        if (cr11.moveToFirst()) {
                            // Like the backup tab, and unlike the product, report and settings
                            // tabs, this yes path sets the action bar titles before switching.
                            if (cr11.getString(7).toString().equals("yes")) {
                                if (getActivity() instanceof AppCompatActivity) {
                                    AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                                    ActionBar actionBar = appCompatActivity.getSupportActionBar();
                                    actionBar.setTitle("Customer");
                                    actionBar.setSubtitle("Management");
                                }
                                currentFragment = new CustomerActivity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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
                                // Fallback flag: yes opens CustomerActivity and any other value
                                // opens CustomerMenuFragment; an empty table ends the click.
                                Cursor cr12 = database.rawQuery("SELECT * FROM Menulogin_checking", null);
                                if (cr12.moveToFirst()) {
                                    if (cr12.getString(1).toString().equals("yes")) {
                                        if (getActivity() instanceof AppCompatActivity) {
                                            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                                            ActionBar actionBar = appCompatActivity.getSupportActionBar();
                                            actionBar.setTitle("Customer");
                                            actionBar.setSubtitle("Management");
                                        }
                                        currentFragment = new CustomerActivity();
                                        hideKeyboard(getContext());
                                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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
                                        if (getActivity() instanceof AppCompatActivity) {
                                            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                                            ActionBar actionBar = appCompatActivity.getSupportActionBar();
                                            actionBar.setTitle("Customer");
                                            actionBar.setSubtitle("Management");
                                        }
                                        // CustomerMenuFragment replaces the container when neither
                                        // the customer flag nor Menulogin_checking is yes.
                                        currentFragment = new CustomerMenuFragment();
                                        hideKeyboard(getContext());
                                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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
                        }
                    }
                }
        });
    // Ingredients tab only shows a dialog. It reads no tables and leaves both the container and
    // the tab styles untouched, so the previously selected tab stays highlighted.
    buttonIngredients.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle("Pro feature");
            alertDialog.setMessage("Upgrade to Pro Version");
            // The single neutral OK button dismisses the dialog and does nothing else.
            alertDialog.setButton(androidx.appcompat.app.AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
        }
    });

        return rootView;
    }
    /**
     * Completes the backup switch after the system permission dialog. Only request code 1 is
     * handled, and this class sends that code only from the three BackupActivity paths of the
     * backup tab. A grant therefore opens BackupActivity without rechecking login names or
     * privilege flags.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // A grant shows a short toast, then performs the same BackupActivity switch
                    // and backup-tab styling as the paths where the permission was already held,
                    // without donotshowKeyboard.
                    Toast.makeText(getActivity(),"permission granted",Toast.LENGTH_SHORT).show();
                    boolean SD = SdIsPresent();
                    currentFragment = new BackupActivity();
                    hideKeyboard(getContext());
                    // Uses getFragmentManager(), so the fragment must still be attached when the
                    // result arrives; the container id must also still exist in the host layout.
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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

                } else {

                    // On denial only a toast appears. The container keeps its previous fragment
                    // and the tab styles are unchanged, but the Backup and Data titles set before
                    // the request remain.
                    Toast.makeText(getActivity(),"permission denied",Toast.LENGTH_SHORT).show();
                }
                // Ends case 1; any other request code falls out of the switch and is ignored.
                return;
            }
        }
    }
}
