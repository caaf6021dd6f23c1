/*
 * Shows a side menu with the Customer entry selected, and swaps the screen in R.id.container when
 * an entry is tapped, after an access check against the SQLite database mydb_Appdata. Most taps
 * reread the last rows of LoginUser, LOGIN and LAdmin into shared fields. A login name matching
 * LOGIN or LAdmin gets the full screen. Otherwise a yes/no column of the user's User_privilege
 * row, then the flag in Menulogin_checking, picks the full screen or a substitute fragment. Each
 * tap branch that navigates repaints all eight entries so that one looks selected. Backup also
 * needs write access to external storage, and onRequestPermissionsResult finishes that path.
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

/**
 * The fragment acts as both the menu and the router for the content area. Its fields are written
 * by onCreateView, by every click listener and by onRequestPermissionsResult. Because they are
 * instance fields and not locals, a value read by one tap stays visible to the next tap until it
 * is overwritten.
 */
public class CustomerMenuFragment extends Fragment {
	/**
	 * These two labels are looked up at the end of the view setup like the six labels declared
	 * further down. Every navigation branch sets their colour together with the rest, so a new
	 * menu entry needs a matching colour call in each branch.
	 */
	TextView customerText;
	TextView ingredientsText;

    /**
     * Holds the fragment most recently created for the container. Each branch assigns a fresh
     * instance just before building its transaction, so the field names the last screen requested.
     * Since commit() only schedules the change, that screen may not be on display yet when the
     * field is read.
     */
    Fragment currentFragment;

    /**
     * Each navigation builds a new transaction here and commits it at once. A FragmentTransaction
     * can be committed only once, so the value left in this field after a commit serves only as
     * the record of the last transaction built.
     */
    FragmentTransaction fragmentTransaction;

    /**
     * Name taken from column 1 of the last LoginUser row. Every access check compares it with
     * loginTableUsername and adminUsername, and it is the bound parameter of the User_privilege
     * lookups. When LoginUser is empty during a tap, the field keeps the value from the previous
     * read.
     */
    String loginUsername;
    String loginPassword;

    /**
     * Column 1 of the last LOGIN row. If loginUsername equals it, every gated entry opens its full
     * screen without consulting User_privilege. While LOGIN is empty the field can stay null, and
     * String.equals(null) is false, so that route to full access is simply closed.
     */
    String loginTableUsername;
    String loginTablePassword;

    /**
     * Column 1 of the last LAdmin row. It opens the same unconditional route as
     * loginTableUsername, and the two are joined with ||, so matching either table is enough.
     * Example: loginUsername "cashier2", LOGIN name "owner" and LAdmin name "cashier2" gives true.
     */
    String adminUsername;
    String adminPassword;

	/**
	 * The eight clickable menu rows. A navigation branch gives the chosen row the R.color.itemedit
	 * background and resets the other seven to the R.drawable.admin_button drawable, which is how
	 * the current section is shown.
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
	 * Each icon has a coloured and a greyscale drawable. The pairing follows the handlers:
	 * productIcon goes with databaseButton, reportIcon with orderlistButton and settingsIcon with
	 * preferenceButton, while the other names match their button directly.
	 */
	ImageView adminIcon;
	ImageView userIcon;
	ImageView productIcon;
	ImageView reportIcon;
	ImageView settingsIcon;
	ImageView backupIcon;
	ImageView customerIcon;
	ImageView ingredientsIcon;

	/**
	 * The labels follow the same pairing as the icons. The selected entry's label gets "#00a99d"
	 * and all other labels get "#666666", set together with the background and icon in each
	 * branch.
	 */
	TextView adminText;
	TextView userText;
	TextView productText;
	TextView reportText;
	TextView settingsText;
	TextView backupText;

	/**
	 * Stays null until onCreateView opens it. Each database-reading click handler reopens the
	 * database and reassigns this field before its queries, so it always refers to the handle from
	 * the latest open.
	 */
	SQLiteDatabase database = null;

    /**
     * Compares the external storage state string with MEDIA_MOUNTED, so it returns true only for a
     * mounted, writable volume. A read-only mount reports MEDIA_MOUNTED_READ_ONLY, and every other
     * state also yields false.
     */
    public static boolean SdIsPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    /**
     * Sets the window's soft-input mode to always hidden, which controls whether the keyboard
     * appears from now on. hideKeyboard instead dismisses a keyboard that is already showing. A
     * null activity, as when the fragment is detached, makes this a no-op.
     */
    public static void donotshowKeyboard(Activity aContext)
    {
        if (aContext != null)
        {
            aContext.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }
    /**
     * The context is cast to Activity, so callers must pass an activity context; any other context
     * throws ClassCastException. The handlers pass getContext(), which for a fragment attached to
     * an activity is that activity.
     */
    public static void hideKeyboard(Context mContext)
    {
        InputMethodManager mgr = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = ((Activity)mContext).getCurrentFocus();
        // With nothing focused there is no window token to hand to the input method manager, so
        // the method returns without doing anything.
        if (view == null) {
            return;
        }
        // Passing flags 0 requests an unconditional hide, rather than hiding only a keyboard that
        // was opened implicitly.
        mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

	/**
	 * Runs in this order: inflate customerlayout, choose the customer screen for R.id.container
	 * from the stored login data, look up the menu views, mark Customer as selected, then attach
	 * the click listeners. Commits here are only scheduled, so the later findViewById calls still
	 * act on this fragment's freshly inflated view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.customerlayout, container, false);

        // Opens the app-private database file, creating it if it is missing. The queries below
        // assume the tables LoginUser, LOGIN, LAdmin and User_privilege already exist; rawQuery on
        // an absent table throws SQLiteException.
        database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);


        // The do-while loop walks every row but overwrites the field on each pass, so only the
        // last row's column 1 is kept. Example: rows whose column 1 holds "cashier1" and then
        // "cashier2" leave loginUsername as "cashier2".
        Cursor c2 = database.rawQuery("SELECT * FROM LoginUser ", null);

        if (c2.moveToFirst()) {
            do {

                loginUsername = c2.getString(1);
                c2.getString(2);
            }
            while(c2.moveToNext());
        }

        // Same last-row pattern for LOGIN. An empty table never enters the loop, so
        // loginTableUsername keeps its earlier value, which is null on a fresh instance.
        Cursor c3 = database.rawQuery("SELECT * FROM LOGIN ", null);

        if (c3.moveToFirst()) {
            do {

                loginTableUsername = c3.getString(1);
                c3.getString(2);
            }
            while(c3.moveToNext());
        }
        // Same last-row pattern for LAdmin. An empty table leaves adminUsername null on a fresh
        // instance, which only means the admin-name match cannot succeed.
        Cursor c4 = database.rawQuery("SELECT * FROM LAdmin ", null);

        if (c4.moveToFirst()) {
            do {
                adminUsername = c4.getString(1);
                c4.getString(2);
            }
            while(c4.moveToNext());
        }


        // Requires loginUsername to be set by this point, because it is dereferenced with
        // toString(). A name that matches either LOGIN or LAdmin opens the full customer screen at
        // once and skips the per-user privilege lookup.
        if (loginUsername.toString().equals(loginTableUsername)||loginUsername.toString().equals(adminUsername)) {

            // The "CustomerActivity" tag lets the FragmentManager look this fragment up by name
            // with findFragmentByTag. The customer handler below uses the same tag for every
            // CustomerActivity it opens, so keep the string identical if it changes.
            currentFragment = new CustomerActivity();
            this.hideKeyboard(getContext());
            fragmentTransaction = getFragmentManager().beginTransaction()
                    .replace(R.id.container, currentFragment,"CustomerActivity");
            fragmentTransaction.commit();
        }

        else {
            // The name is bound to the ? placeholder, so quotes or other SQL characters in it are
            // matched as plain text. Only the first matching row is read. Column 7 is treated as
            // the customer-screen permission, the same index the customer button checks.
            Cursor c6 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUsername});

            if (c6.moveToFirst()) {
                // Only the exact, case-sensitive value "yes" grants access. "no", "Yes" or any
                // other text falls through to the CustomerFragment branch.
                if (c6.getString(7).toString().equals("yes")){

                    currentFragment = new CustomerActivity();
                    this.hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction()
                            .replace(R.id.container, currentFragment,"CustomerActivity");
                    fragmentTransaction.commit();
                    // Runs after the commit and sets the window to keep the keyboard hidden for
                    // the full customer screen. The CustomerFragment branches below leave the
                    // soft-input mode as it is.
                    donotshowKeyboard(getActivity());

                }else {

                        // CustomerFragment is stacked with add() instead of replace(). Nothing
                        // already in R.id.container is removed, so it sits on top of whatever the
                        // container holds.
                        currentFragment = new CustomerFragment();

                        fragmentTransaction = getFragmentManager().beginTransaction()
                                .add(R.id.container, currentFragment);//add a layer
                        fragmentTransaction.commit();

                }
            } else {
                // A user with no User_privilege row is treated the same as one whose column 7 is
                // not "yes": CustomerFragment is added on top of the container.
                currentFragment = new CustomerFragment();

                fragmentTransaction = getFragmentManager().beginTransaction()
                        .add(R.id.container, currentFragment);
                fragmentTransaction.commit();


            }
        }






		// These lookups require each id to exist in customerlayout. A missing id gives null here,
		// and the first style call on it below throws.
		adminButton = (LinearLayout)view.findViewById(R.id.buttonadmin);
		userButton = (LinearLayout)view.findViewById(R.id.buttonuser);
		databaseButton = (LinearLayout)view.findViewById(R.id.buttondatabase);
		orderlistButton = (LinearLayout)view.findViewById(R.id.buttonorderlist);
		preferenceButton = (LinearLayout)view.findViewById(R.id.buttonpreference);
		backupButton = (LinearLayout)view.findViewById(R.id.buttonbackup);
		customerButton = (LinearLayout)view.findViewById(R.id.buttoncustomer);
		ingredientsButton = (LinearLayout)view.findViewById(R.id.buttoningredients);


        adminIcon = (ImageView)view.findViewById(R.id.image_admin);
        userIcon = (ImageView)view.findViewById(R.id.image_user);
        productIcon = (ImageView)view.findViewById(R.id.image_product);
        reportIcon = (ImageView)view.findViewById(R.id.image_report);
        settingsIcon = (ImageView)view.findViewById(R.id.image_settings);
        backupIcon = (ImageView)view.findViewById(R.id.image_backup);
        customerIcon = (ImageView)view.findViewById(R.id.image_customer);
		ingredientsIcon = (ImageView)view.findViewById(R.id.image_ingredients);


        adminText = (TextView)view.findViewById(R.id.text_admin);
        userText = (TextView)view.findViewById(R.id.text_user);
        productText = (TextView)view.findViewById(R.id.text_product);
        reportText = (TextView)view.findViewById(R.id.text_report);
        settingsText = (TextView)view.findViewById(R.id.text_settings);
        backupText = (TextView)view.findViewById(R.id.text_backup);


		customerText = (TextView)view.findViewById(R.id.text_customer);
		ingredientsText = (TextView)view.findViewById(R.id.text_ingredients);
		// highlight the customer entry
        orderlistButton.setBackgroundResource(R.drawable.admin_button);
        reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
        reportText.setTextColor(Color.parseColor("#666666"));
        customerButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
        customerIcon.setImageResource(R.drawable.customer_nocircle_24dp);
        customerText.setTextColor(Color.parseColor("#00a99d"));

		// The admin entry runs no database check: every user who taps it reaches AdminFragment.
		// Its branch repaints all eight entries the same way as the gated handlers.
		adminButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {

                // The instanceof test means the title is set only when the host activity is an
                // AppCompatActivity; for any other host the cast is never attempted and the title
                // stays unchanged.
                if (getActivity() instanceof AppCompatActivity) {
                    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                    actionBar.setTitle("Control panel");
                    actionBar.setSubtitle("Admin");
                }

				// Unlike CustomerActivity, this replace() gives the fragment no tag, so it can
				// only be found through the container id.
				currentFragment = new AdminFragment();
                hideKeyboard(getContext());
				fragmentTransaction = getFragmentManager().beginTransaction()
						.replace(R.id.container, currentFragment);
				fragmentTransaction.commit();
				// The colour is resolved through getResources() here, at click time, so the
				// fragment must be attached when the listener runs.
				adminButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
				userButton.setBackgroundResource(R.drawable.admin_button);
				databaseButton.setBackgroundResource(R.drawable.admin_button);
				orderlistButton.setBackgroundResource(R.drawable.admin_button);
				preferenceButton.setBackgroundResource(R.drawable.admin_button);
				backupButton.setBackgroundResource(R.drawable.admin_button);
				customerButton.setBackgroundResource(R.drawable.admin_button);
				ingredientsButton.setBackgroundResource(R.drawable.admin_button);

				adminIcon.setImageResource(R.drawable.admin_nocircle_24dp);
                userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
				productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
				backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
				ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);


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
        // The user entry reopens the database and rereads all three login tables on every tap, so
        // a login change since onCreateView is honoured. Unlike the other gated entries it never
        // reads User_privilege: after the name check, only Menulogin_checking decides.
        userButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Reassigns the shared database field; the rest of this handler and any later
                // handler query through this newest handle.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);


                Cursor c2 = database.rawQuery("SELECT * FROM LoginUser ", null);

                if (c2.moveToFirst()) {
                    do {

                        loginUsername = c2.getString(1);
                        loginPassword = c2.getString(2);
                    }
                    while(c2.moveToNext());
                }

                Cursor c3 = database.rawQuery("SELECT * FROM LOGIN ", null);

                if (c3.moveToFirst()) {
                    do {

                        loginTableUsername = c3.getString(1);
                        loginTablePassword = c3.getString(2);
                    }
                    while(c3.moveToNext());
                }
                Cursor c4 = database.rawQuery("SELECT * FROM LAdmin ", null);

                if (c4.moveToFirst()) {
                    do {
                        adminUsername = c4.getString(1);
                        adminPassword = c4.getString(2);
                    }
                    while(c4.moveToNext());
                }








                // Same gate as in onCreateView, now using this tap's freshly read values. An empty
                // LoginUser here leaves the name from the last successful read instead of failing.
                if (loginUsername.toString().equals(loginTableUsername)||loginUsername.toString().equals(adminUsername)) {

                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                        actionBar.setTitle("Control panel");
                        actionBar.setSubtitle("User");
                    }

                    // UserPass1Activity is the full user screen. It is reached either by matching
                    // a LOGIN or LAdmin name or through the Menulogin_checking flag below.
                    currentFragment = new UserPass1Activity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction()
                            .replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                    // Only this name-match branch also forces the keyboard hidden; the
                    // Menulogin_checking branches below call hideKeyboard but leave the soft-input
                    // mode unchanged.
                    donotshowKeyboard(getActivity());


                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                    orderlistButton.setBackgroundResource(R.drawable.admin_button);
                    preferenceButton.setBackgroundResource(R.drawable.admin_button);
                    backupButton.setBackgroundResource(R.drawable.admin_button);
                    customerButton.setBackgroundResource(R.drawable.admin_button);
                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                    adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    userIcon.setImageResource(R.drawable.user_nocircle_24dp);
                    productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    adminText.setTextColor(Color.parseColor("#666666"));
                    userText.setTextColor(Color.parseColor("#00a99d"));
                    productText.setTextColor(Color.parseColor("#666666"));
                    reportText.setTextColor(Color.parseColor("#666666"));
                    settingsText.setTextColor(Color.parseColor("#666666"));
                    backupText.setTextColor(Color.parseColor("#666666"));
                    customerText.setTextColor(Color.parseColor("#666666"));
                    ingredientsText.setTextColor(Color.parseColor("#666666"));
                }
                else {
                    // Reads Menulogin_checking without a WHERE clause and uses its first row only.
                    // Column 1 equal to "yes" opens UserPass1Activity, and any other value opens
                    // UserFragment. With an empty table nothing happens: no navigation, and the
                    // title and highlight stay as they were.
                    Cursor c6 = database.rawQuery("SELECT * FROM Menulogin_checking", null);

                    if (c6.moveToFirst()) {
                        // The comparison is exact and case-sensitive, so only the lowercase string
                        // "yes" selects the full screen.
                        if (c6.getString(1).toString().equals("yes")) {


                            if (getActivity() instanceof AppCompatActivity) {
                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                                actionBar.setTitle("Control panel");
                                actionBar.setSubtitle("User");
                            }
                            currentFragment = new UserPass1Activity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction()
                                    .replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                            orderlistButton.setBackgroundResource(R.drawable.admin_button);
                            preferenceButton.setBackgroundResource(R.drawable.admin_button);
                            backupButton.setBackgroundResource(R.drawable.admin_button);
                            customerButton.setBackgroundResource(R.drawable.admin_button);
                            ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                            adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            userIcon.setImageResource(R.drawable.user_nocircle_24dp);
                            productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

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
                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                                actionBar.setTitle("Control panel");
                                actionBar.setSubtitle("User");
                            }

				// UserFragment is the substitute screen for users who pass neither the name match
				// nor the Menulogin_checking flag; it replaces the container contents like the
				// other screens.
				currentFragment = new UserFragment();
                            hideKeyboard(getContext());
				fragmentTransaction = getFragmentManager().beginTransaction()
						.replace(R.id.container, currentFragment);
				fragmentTransaction.commit();

							adminButton.setBackgroundResource(R.drawable.admin_button);
							userButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
							databaseButton.setBackgroundResource(R.drawable.admin_button);
							orderlistButton.setBackgroundResource(R.drawable.admin_button);
							preferenceButton.setBackgroundResource(R.drawable.admin_button);
							backupButton.setBackgroundResource(R.drawable.admin_button);
                            customerButton.setBackgroundResource(R.drawable.admin_button);
							ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                            adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            userIcon.setImageResource(R.drawable.user_nocircle_24dp);
                            productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
							backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
							ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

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
		});
		// The product entry follows a three-step chain: name match, then column 3 of the user's
		// User_privilege row, then the Menulogin_checking flag. The first two, and a "yes" flag,
		// lead to DatabaseitemActivity; the last fallback is DatabaseFragment.
		databaseButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
                // Reopened on each tap so the checks use current data; the shared fields below are
                // overwritten with this tap's reads.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);


                Cursor c2 = database.rawQuery("SELECT * FROM LoginUser ", null);

                if (c2.moveToFirst()) {
                    do {

                        loginUsername = c2.getString(1);
                        loginPassword = c2.getString(2);
                    }
                    while(c2.moveToNext());
                }

                Cursor c3 = database.rawQuery("SELECT * FROM LOGIN ", null);

                if (c3.moveToFirst()) {
                    do {

                        loginTableUsername = c3.getString(1);
                        loginTablePassword = c3.getString(2);
                    }
                    while(c3.moveToNext());
                }
                Cursor c4 = database.rawQuery("SELECT * FROM LAdmin ", null);

                if (c4.moveToFirst()) {
                    do {
                        adminUsername = c4.getString(1);
                        adminPassword = c4.getString(2);
                    }
                    while(c4.moveToNext());
                }








                // Example: with loginUsername "cashier2" and neither table naming it, control
                // moves to the User_privilege lookup; with a match, the privilege columns are
                // never read.
                if (loginUsername.toString().equals(loginTableUsername)||loginUsername.toString().equals(adminUsername)) {


                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                        // This entry's screens are titled Product/Item, and the selected icon and
                        // text are productIcon and productText, although the button field is
                        // databaseButton.
                        actionBar.setTitle("Product");
                        actionBar.setSubtitle("Item");
                    }
                    currentFragment = new DatabaseitemActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction()
                            .replace(R.id.container, currentFragment);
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

                    adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    productIcon.setImageResource(R.drawable.products_nocircle_24dp);
                    reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    adminText.setTextColor(Color.parseColor("#666666"));
                    userText.setTextColor(Color.parseColor("#666666"));
                    productText.setTextColor(Color.parseColor("#00a99d"));
                    reportText.setTextColor(Color.parseColor("#666666"));
                    settingsText.setTextColor(Color.parseColor("#666666"));
                    backupText.setTextColor(Color.parseColor("#666666"));
                    customerText.setTextColor(Color.parseColor("#666666"));
                    ingredientsText.setTextColor(Color.parseColor("#666666"));
                }
                else {

                    // Each button checks its own column of the same User_privilege row: 3 for
                    // products, 4 for reports, 5 for settings, 6 for backup and 7 for customers.
                    // If no row matches the name, this tap does nothing at all.
                    Cursor c5 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUsername});

                    if (c5.moveToFirst()) {
                        // Example: a row whose column 3 holds "yes" opens DatabaseitemActivity.
                        // "no" moves on to Menulogin_checking and never reaches the full screen
                        // directly.
                        if (c5.getString(3).toString().equals("yes")){

                            // This privilege branch sets no action bar title, so the title from
                            // the previous screen stays on display. The name-match and Menulogin
                            // branches set Product/Item.
                            currentFragment = new DatabaseitemActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction()
                                    .replace(R.id.container, currentFragment);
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

                            adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            productIcon.setImageResource(R.drawable.products_nocircle_24dp);
                            reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            adminText.setTextColor(Color.parseColor("#666666"));
                            userText.setTextColor(Color.parseColor("#666666"));
                            productText.setTextColor(Color.parseColor("#00a99d"));
                            reportText.setTextColor(Color.parseColor("#666666"));
                            settingsText.setTextColor(Color.parseColor("#666666"));
                            backupText.setTextColor(Color.parseColor("#666666"));
                            customerText.setTextColor(Color.parseColor("#666666"));
                            ingredientsText.setTextColor(Color.parseColor("#666666"));
                        }else {

                            // Reached only when the user's privilege row exists but column 3 is
                            // not "yes". Traced: column 3 "no" with flag "yes" opens
                            // DatabaseitemActivity; column 3 "no" with flag "no" opens
                            // DatabaseFragment; an empty Menulogin_checking table does nothing.
                            Cursor c6 = database.rawQuery("SELECT * FROM Menulogin_checking", null);

                            if (c6.moveToFirst()) {
                                // Like every Menulogin_checking test in this class, this reads
                                // column 1 of the first row and compares it with the exact string
                                // "yes".
                                if (c6.getString(1).toString().equals("yes")) {


                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                                        actionBar.setTitle("Product");
                                        actionBar.setSubtitle("Item");
                                    }
                                    currentFragment = new DatabaseitemActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction()
                                            .replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();


                                    adminButton.setBackgroundResource(R.drawable.admin_button);
                                    userButton.setBackgroundResource(R.drawable.admin_button);
                                    databaseButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    orderlistButton.setBackgroundResource(R.drawable.admin_button);
                                    preferenceButton.setBackgroundResource(R.drawable.admin_button);
                                    backupButton.setBackgroundResource(R.drawable.admin_button);
                                    customerButton.setBackgroundResource(R.drawable.admin_button);
                                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                    adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    productIcon.setImageResource(R.drawable.products_nocircle_24dp);
                                    reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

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
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                                        actionBar.setTitle("Product");
                                        actionBar.setSubtitle("Item");
                                    }

				// DatabaseFragment is the substitute shown when neither privilege column 3 nor the
				// global flag grants the full product screen; the menu still marks Product as
				// selected.
				currentFragment = new DatabaseFragment();
                                    hideKeyboard(getContext());
				fragmentTransaction = getFragmentManager().beginTransaction()
						.replace(R.id.container, currentFragment);
				fragmentTransaction.commit();

							adminButton.setBackgroundResource(R.drawable.admin_button);
							userButton.setBackgroundResource(R.drawable.admin_button);
							databaseButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
							orderlistButton.setBackgroundResource(R.drawable.admin_button);
							preferenceButton.setBackgroundResource(R.drawable.admin_button);
							backupButton.setBackgroundResource(R.drawable.admin_button);
                            customerButton.setBackgroundResource(R.drawable.admin_button);
							ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                            adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            productIcon.setImageResource(R.drawable.products_nocircle_24dp);
                            reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
							backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
							ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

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
		});
        // The report entry uses the same three-step chain with privilege column 4. It leads to
        // GenOrderlistActivity when granted, or to OrderlistFragment as the final fallback, titled
        // Report/Sales.
        orderlistButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {

                // Reopened and reread on each tap, so a different LoginUser row written since the
                // last tap changes which branch runs.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);


                Cursor c2 = database.rawQuery("SELECT * FROM LoginUser ", null);

                if (c2.moveToFirst()) {
                    do {

                        loginUsername = c2.getString(1);
                        loginPassword = c2.getString(2);
                    }
                    while(c2.moveToNext());
                }

                Cursor c3 = database.rawQuery("SELECT * FROM LOGIN ", null);

                if (c3.moveToFirst()) {
                    do {

                        loginTableUsername = c3.getString(1);
                        loginTablePassword = c3.getString(2);
                    }
                    while(c3.moveToNext());
                }
                Cursor c4 = database.rawQuery("SELECT * FROM LAdmin ", null);

                if (c4.moveToFirst()) {
                    do {
                        adminUsername = c4.getString(1);
                        adminPassword = c4.getString(2);
                    }
                    while(c4.moveToNext());
                }








                // Identical gate to the other handlers. loginUsername must be non-null, because
                // its toString() is called before either comparison.
                if (loginUsername.toString().equals(loginTableUsername)||loginUsername.toString().equals(adminUsername)) {

                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                        actionBar.setTitle("Report");
                        actionBar.setSubtitle("Sales");
                    }
                    // GenOrderlistActivity replaces the container; only this name-match branch and
                    // the privilege branch below also call donotshowKeyboard.
                    currentFragment = new GenOrderlistActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction()
                            .replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                    donotshowKeyboard(getActivity());



                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                    orderlistButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    preferenceButton.setBackgroundResource(R.drawable.admin_button);
                    backupButton.setBackgroundResource(R.drawable.admin_button);
                    customerButton.setBackgroundResource(R.drawable.admin_button);
                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                    adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    reportIcon.setImageResource(R.drawable.reports_nocircle_24dp);
                    settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    adminText.setTextColor(Color.parseColor("#666666"));
                    userText.setTextColor(Color.parseColor("#666666"));
                    productText.setTextColor(Color.parseColor("#666666"));
                    reportText.setTextColor(Color.parseColor("#00a99d"));
                    settingsText.setTextColor(Color.parseColor("#666666"));
                    backupText.setTextColor(Color.parseColor("#666666"));
                    customerText.setTextColor(Color.parseColor("#666666"));
                    ingredientsText.setTextColor(Color.parseColor("#666666"));
                }else {
                    // Looks up the tapped user's privilege row by name. With no matching row the
                    // handler ends here without changing the screen or the highlight.
                    Cursor c5 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUsername});

                    if (c5.moveToFirst()) {
                        // Column 4 is the report permission. Exact "yes" opens the full report
                        // screen; anything else falls back to the Menulogin_checking flag.
                        if (c5.getString(4).toString().equals("yes")){

                            // As in the product handler, this privilege branch leaves the action
                            // bar title untouched; only the name-match and Menulogin branches set
                            // Report/Sales.
                            currentFragment = new GenOrderlistActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction()
                                    .replace(R.id.container, currentFragment);
                            fragmentTransaction.commit();
                            donotshowKeyboard(getActivity());


                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                            orderlistButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            preferenceButton.setBackgroundResource(R.drawable.admin_button);
                            backupButton.setBackgroundResource(R.drawable.admin_button);
                            customerButton.setBackgroundResource(R.drawable.admin_button);
                            ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                            adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            reportIcon.setImageResource(R.drawable.reports_nocircle_24dp);
                            settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            adminText.setTextColor(Color.parseColor("#666666"));
                            userText.setTextColor(Color.parseColor("#666666"));
                            productText.setTextColor(Color.parseColor("#666666"));
                            reportText.setTextColor(Color.parseColor("#00a99d"));
                            settingsText.setTextColor(Color.parseColor("#666666"));
                            backupText.setTextColor(Color.parseColor("#666666"));
                            customerText.setTextColor(Color.parseColor("#666666"));
                            ingredientsText.setTextColor(Color.parseColor("#666666"));
                        }else {
                            // Same first-row, column 1 flag as the other handlers. "yes" gives
                            // GenOrderlistActivity, any other value gives OrderlistFragment, and
                            // an empty table leaves everything unchanged.
                            Cursor c6 = database.rawQuery("SELECT * FROM Menulogin_checking", null);

                            if (c6.moveToFirst()) {
                                if (c6.getString(1).toString().equals("yes")) {

                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                                        actionBar.setTitle("Report");
                                        actionBar.setSubtitle("Sales");
                                    }
                                    currentFragment = new GenOrderlistActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction()
                                            .replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();


                                    adminButton.setBackgroundResource(R.drawable.admin_button);
                                    userButton.setBackgroundResource(R.drawable.admin_button);
                                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                                    orderlistButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    preferenceButton.setBackgroundResource(R.drawable.admin_button);
                                    backupButton.setBackgroundResource(R.drawable.admin_button);
                                    customerButton.setBackgroundResource(R.drawable.admin_button);
                                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                    adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    reportIcon.setImageResource(R.drawable.reports_nocircle_24dp);
                                    settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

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
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                                        actionBar.setTitle("Report");
                                        actionBar.setSubtitle("Sales");
                                    }

				// OrderlistFragment is the substitute report screen; the highlight still moves to
				// the report entry.
				currentFragment = new OrderlistFragment();
                                    hideKeyboard(getContext());
				fragmentTransaction = getFragmentManager().beginTransaction()
						.replace(R.id.container, currentFragment);
				fragmentTransaction.commit();

							adminButton.setBackgroundResource(R.drawable.admin_button);
							userButton.setBackgroundResource(R.drawable.admin_button);
							databaseButton.setBackgroundResource(R.drawable.admin_button);
							orderlistButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
							preferenceButton.setBackgroundResource(R.drawable.admin_button);
							backupButton.setBackgroundResource(R.drawable.admin_button);
							customerButton.setBackgroundResource(R.drawable.admin_button);
							ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                            adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);

                            userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            reportIcon.setImageResource(R.drawable.reports_nocircle_24dp);
                            settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
							customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
							ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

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
		});
		// The settings entry uses the chain with privilege column 5. It opens
		// GlobalPreferenceActivity when granted and PreferenceFragment as the fallback, titled
		// Settings/General.
		preferenceButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
                // The reread refreshes all six login fields, including the password fields, even
                // though the checks here compare names only.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);


                Cursor c2 = database.rawQuery("SELECT * FROM LoginUser ", null);

                if (c2.moveToFirst()) {
                    do {

                        loginUsername = c2.getString(1);
                        loginPassword = c2.getString(2);
                    }
                    while(c2.moveToNext());
                }

                Cursor c3 = database.rawQuery("SELECT * FROM LOGIN ", null);

                if (c3.moveToFirst()) {
                    do {

                        loginTableUsername = c3.getString(1);
                        loginTablePassword = c3.getString(2);
                    }
                    while(c3.moveToNext());
                }
                Cursor c4 = database.rawQuery("SELECT * FROM LAdmin ", null);

                if (c4.moveToFirst()) {
                    do {
                        adminUsername = c4.getString(1);
                        adminPassword = c4.getString(2);
                    }
                    while(c4.moveToNext());
                }








                // Example: loginUsername equal to the LAdmin name opens GlobalPreferenceActivity
                // whatever User_privilege or Menulogin_checking contain.
                if (loginUsername.toString().equals(loginTableUsername)||loginUsername.toString().equals(adminUsername)) {

                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                        actionBar.setTitle("Settings");
                        actionBar.setSubtitle("General");
                    }
                    // GlobalPreferenceActivity replaces the container; donotshowKeyboard after the
                    // commit keeps the keyboard hidden when this screen appears.
                    currentFragment = new GlobalPreferenceActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction()
                            .replace(R.id.container, currentFragment);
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

                    adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    settingsIcon.setImageResource(R.drawable.settings_nocircle_24dp);
                    backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    adminText.setTextColor(Color.parseColor("#666666"));
                    userText.setTextColor(Color.parseColor("#666666"));
                    productText.setTextColor(Color.parseColor("#666666"));
                    reportText.setTextColor(Color.parseColor("#666666"));
                    settingsText.setTextColor(Color.parseColor("#00a99d"));
                    backupText.setTextColor(Color.parseColor("#666666"));
                    customerText.setTextColor(Color.parseColor("#666666"));
                    ingredientsText.setTextColor(Color.parseColor("#666666"));
                }else {
                    // The bound parameter is this tap's loginUsername; a missing row ends the
                    // handler with no visible change.
                    Cursor c5 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUsername});

                    if (c5.moveToFirst()) {
                        // Column 5 is the settings permission. Only exact "yes" opens
                        // GlobalPreferenceActivity directly.
                        if (c5.getString(5).toString().equals("yes")){

                            // No title is set on this path, so whatever title the previous screen
                            // set remains.
                            currentFragment = new GlobalPreferenceActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction()
                                    .replace(R.id.container, currentFragment);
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

                            adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            settingsIcon.setImageResource(R.drawable.settings_nocircle_24dp);
                            backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                            ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            adminText.setTextColor(Color.parseColor("#666666"));
                            userText.setTextColor(Color.parseColor("#666666"));
                            productText.setTextColor(Color.parseColor("#666666"));
                            reportText.setTextColor(Color.parseColor("#666666"));
                            settingsText.setTextColor(Color.parseColor("#00a99d"));
                            backupText.setTextColor(Color.parseColor("#666666"));
                            customerText.setTextColor(Color.parseColor("#666666"));
                            ingredientsText.setTextColor(Color.parseColor("#666666"));
                        }else {
                            // First row of Menulogin_checking, column 1. "yes" opens
                            // GlobalPreferenceActivity, any other value opens PreferenceFragment,
                            // and an empty table does nothing.
                            Cursor c6 = database.rawQuery("SELECT * FROM Menulogin_checking", null);

                            if (c6.moveToFirst()) {
                                if (c6.getString(1).toString().equals("yes")) {


                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                                        actionBar.setTitle("Settings");
                                        actionBar.setSubtitle("General");
                                    }
                                    currentFragment = new GlobalPreferenceActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction()
                                            .replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();


                                    adminButton.setBackgroundResource(R.drawable.admin_button);
                                    userButton.setBackgroundResource(R.drawable.admin_button);
                                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                                    orderlistButton.setBackgroundResource(R.drawable.admin_button);
                                    preferenceButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    backupButton.setBackgroundResource(R.drawable.admin_button);
                                    customerButton.setBackgroundResource(R.drawable.admin_button);
                                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                    adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    settingsIcon.setImageResource(R.drawable.settings_nocircle_24dp);
                                    backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                    ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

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
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                                        actionBar.setTitle("Settings");
                                        actionBar.setSubtitle("General");
                                    }

				// PreferenceFragment is the fallback settings screen, shown with the settings
				// entry highlighted.
				currentFragment = new PreferenceFragment();
                                    hideKeyboard(getContext());
				fragmentTransaction = getFragmentManager().beginTransaction()
						.replace(R.id.container, currentFragment);
				fragmentTransaction.commit();


							adminButton.setBackgroundResource(R.drawable.admin_button);
							userButton.setBackgroundResource(R.drawable.admin_button);
							databaseButton.setBackgroundResource(R.drawable.admin_button);
							orderlistButton.setBackgroundResource(R.drawable.admin_button);
							preferenceButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
							backupButton.setBackgroundResource(R.drawable.admin_button);
                            customerButton.setBackgroundResource(R.drawable.admin_button);
							ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                            adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            settingsIcon.setImageResource(R.drawable.settings_nocircle_24dp);
							backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
							ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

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
		});
		// The backup entry uses the chain with privilege column 6. On each path that leads to the
		// full screen, write access to external storage is checked first. Without it, a permission
		// request replaces the navigation, and BackupActivity opens only from
		// onRequestPermissionsResult.
		backupButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

                // The shared database field is reassigned from openOrCreateDatabase before the
                // backup checks query it.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);


                Cursor c2 = database.rawQuery("SELECT * FROM LoginUser ", null);

                if (c2.moveToFirst()) {
                    do {

                        loginUsername = c2.getString(1);
                        loginPassword = c2.getString(2);
                    }
                    while(c2.moveToNext());
                }

                Cursor c3 = database.rawQuery("SELECT * FROM LOGIN ", null);

                if (c3.moveToFirst()) {
                    do {

                        loginTableUsername = c3.getString(1);
                        loginTablePassword = c3.getString(2);
                    }
                    while(c3.moveToNext());
                }
                Cursor c4 = database.rawQuery("SELECT * FROM LAdmin ", null);

                if (c4.moveToFirst()) {
                    do {
                        adminUsername = c4.getString(1);
                        adminPassword = c4.getString(2);
                    }
                    while(c4.moveToNext());
                }

                // Same name gate. Passing it sets the Backup/Data title before the permission
                // check, so the title changes even if the permission is later denied.
                if (loginUsername.toString().equals(loginTableUsername)||loginUsername.toString().equals(adminUsername)) {

                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                        actionBar.setTitle("Backup");
                        actionBar.setSubtitle("Data");
                    }

                    // A result other than PERMISSION_GRANTED sends the user to the system
                    // prompt instead of opening the backup screen. Both branches below make the
                    // same request, so the rationale check does not change what happens. On a
                    // grant, the navigation and highlighting happen later, in
                    // onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            // Calling the fragment's own requestPermissions, rather than the
                            // activity's, routes the user's answer to this fragment's
                            // onRequestPermissionsResult.
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                        } else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }


                    } else {
                        // Reached only when the permission is already held, so no prompt appears
                        // and BackupActivity opens right away.
                        currentFragment = new BackupActivity();
                        hideKeyboard(getContext());
                        fragmentTransaction = getFragmentManager().beginTransaction()
                                .replace(R.id.container, currentFragment);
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

                        adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                        userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                        productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                        reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                        settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                        backupIcon.setImageResource(R.drawable.backup_nocircle_24dp);
                        customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                        ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                        adminText.setTextColor(Color.parseColor("#666666"));
                        userText.setTextColor(Color.parseColor("#666666"));
                        productText.setTextColor(Color.parseColor("#666666"));
                        reportText.setTextColor(Color.parseColor("#666666"));
                        settingsText.setTextColor(Color.parseColor("#666666"));
                        backupText.setTextColor(Color.parseColor("#00a99d"));
                        customerText.setTextColor(Color.parseColor("#666666"));
                        ingredientsText.setTextColor(Color.parseColor("#666666"));

                    }
                }else {
                    // Looks up the user's privilege row; with no matching row the backup tap has
                    // no effect.
                    Cursor c5 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUsername});

                    if (c5.moveToFirst()) {
                        // Column 6 is the backup permission. Unlike the other privilege branches,
                        // this one sets the title first, then applies the same permission gate as
                        // the name-match path.
                        if (c5.getString(6).toString().equals("yes")){

                            if (getActivity() instanceof AppCompatActivity) {
                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                                actionBar.setTitle("Backup");
                                actionBar.setSubtitle("Data");
                            }

                            // The permission gate repeats the earlier one: a missing permission
                            // leads to a request with code 1, and a held one opens BackupActivity
                            // directly.
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                                } else {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                }


                            } else {
                                // This is the same navigation as in the name-match branch and in
                                // onRequestPermissionsResult: BackupActivity plus the backup
                                // highlight.
                                currentFragment = new BackupActivity();
                                hideKeyboard(getContext());
                                fragmentTransaction = getFragmentManager().beginTransaction()
                                        .replace(R.id.container, currentFragment);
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

                                adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                backupIcon.setImageResource(R.drawable.backup_nocircle_24dp);
                                customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                adminText.setTextColor(Color.parseColor("#666666"));
                                userText.setTextColor(Color.parseColor("#666666"));
                                productText.setTextColor(Color.parseColor("#666666"));
                                reportText.setTextColor(Color.parseColor("#666666"));
                                settingsText.setTextColor(Color.parseColor("#666666"));
                                backupText.setTextColor(Color.parseColor("#00a99d"));
                                customerText.setTextColor(Color.parseColor("#666666"));
                                ingredientsText.setTextColor(Color.parseColor("#666666"));

                            }
                        }else {

                            // Reached when column 6 is not "yes". A "yes" flag still goes through
                            // the permission gate before BackupActivity. Any other value opens
                            // BackupFragment with no permission check. An empty table does
                            // nothing.
                            Cursor c6 = database.rawQuery("SELECT * FROM Menulogin_checking", null);

                            if (c6.moveToFirst()) {
                                if (c6.getString(1).toString().equals("yes")) {


                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                                        actionBar.setTitle("Backup");
                                        actionBar.setSubtitle("Data");
                                    }

                                    // Third copy of the permission gate. On a grant, control
                                    // resumes in onRequestPermissionsResult, which opens
                                    // BackupActivity without rerunning these checks.
                                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                                        } else {
                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                        }


                                    } else {
                                        SdIsPresent();
                                        // BackupActivity replaces the container. Unlike the two
                                        // branches above, this one does not call donotshowKeyboard
                                        // afterwards.
                                        currentFragment = new BackupActivity();
                                        hideKeyboard(getContext());
                                        fragmentTransaction = getFragmentManager().beginTransaction()
                                                .replace(R.id.container, currentFragment);
                                        fragmentTransaction.commit();

                                        adminButton.setBackgroundResource(R.drawable.admin_button);
                                        userButton.setBackgroundResource(R.drawable.admin_button);
                                        databaseButton.setBackgroundResource(R.drawable.admin_button);
                                        orderlistButton.setBackgroundResource(R.drawable.admin_button);
                                        preferenceButton.setBackgroundResource(R.drawable.admin_button);
                                        backupButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                        customerButton.setBackgroundResource(R.drawable.admin_button);
                                        ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                        adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                        userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                        productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                        reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                        settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                        backupIcon.setImageResource(R.drawable.backup_nocircle_24dp);
                                        customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                        ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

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
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                                        actionBar.setTitle("Backup");
                                        actionBar.setSubtitle("Data");
                                    }

				// BackupFragment opens without any permission check or request, so this fallback
				// works even when write access has not been granted.
				currentFragment = new BackupFragment();
                                    hideKeyboard(getContext());
				fragmentTransaction = getFragmentManager().beginTransaction()
						.replace(R.id.container, currentFragment);
				fragmentTransaction.commit();


							adminButton.setBackgroundResource(R.drawable.admin_button);
							userButton.setBackgroundResource(R.drawable.admin_button);
							databaseButton.setBackgroundResource(R.drawable.admin_button);
							orderlistButton.setBackgroundResource(R.drawable.admin_button);
							preferenceButton.setBackgroundResource(R.drawable.admin_button);
							backupButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            customerButton.setBackgroundResource(R.drawable.admin_button);
							ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                            adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
							backupIcon.setImageResource(R.drawable.backup_nocircle_24dp);
                            customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
							ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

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
		});
		// The customer entry uses the chain with privilege column 7, the same column onCreateView
		// checks. Each granted path opens CustomerActivity under the "CustomerActivity" tag. The
		// final fallback opens a new CustomerMenuFragment instead of a separate substitute screen.
		customerButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
                // Reopened per tap, matching the other gated handlers, so the name checks use the
                // current table contents.
                database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);


                Cursor c2 = database.rawQuery("SELECT * FROM LoginUser ", null);

                if (c2.moveToFirst()) {
                    do {

                        loginUsername = c2.getString(1);
                        loginPassword = c2.getString(2);
                    }
                    while(c2.moveToNext());
                }

                Cursor c3 = database.rawQuery("SELECT * FROM LOGIN ", null);

                if (c3.moveToFirst()) {
                    do {

                        loginTableUsername = c3.getString(1);
                        loginTablePassword = c3.getString(2);
                    }
                    while(c3.moveToNext());
                }
                Cursor c4 = database.rawQuery("SELECT * FROM LAdmin ", null);

                if (c4.moveToFirst()) {
                    do {
                        adminUsername = c4.getString(1);
                        adminPassword = c4.getString(2);
                    }
                    while(c4.moveToNext());
                }








                // Example: a LOGIN name match opens CustomerActivity and sets the
                // Customer/Management title. None of the customer paths call donotshowKeyboard,
                // unlike the startup path in onCreateView.
                if (loginUsername.toString().equals(loginTableUsername)||loginUsername.toString().equals(adminUsername)) {

                    if (getActivity() instanceof AppCompatActivity) {
                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                        actionBar.setTitle("Customer");
                        actionBar.setSubtitle("Management");
                    }

                    // Tagged "CustomerActivity", the same tag used in onCreateView, so a lookup by
                    // that tag works whichever path opened the screen.
                    currentFragment = new CustomerActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction()
                            .replace(R.id.container, currentFragment,"CustomerActivity");
                    fragmentTransaction.commit();

                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                    orderlistButton.setBackgroundResource(R.drawable.admin_button);
                    preferenceButton.setBackgroundResource(R.drawable.admin_button);
                    backupButton.setBackgroundResource(R.drawable.admin_button);
                    customerButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                    adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                    customerIcon.setImageResource(R.drawable.customer_nocircle_24dp);
                    ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    adminText.setTextColor(Color.parseColor("#666666"));
                    userText.setTextColor(Color.parseColor("#666666"));
                    productText.setTextColor(Color.parseColor("#666666"));
                    reportText.setTextColor(Color.parseColor("#666666"));
                    settingsText.setTextColor(Color.parseColor("#666666"));
                    backupText.setTextColor(Color.parseColor("#666666"));
                    customerText.setTextColor(Color.parseColor("#00a99d"));
                    ingredientsText.setTextColor(Color.parseColor("#666666"));
                }else {
                    // With no privilege row for the name, the tap ends without navigating. In
                    // onCreateView the same case adds CustomerFragment instead.
                    Cursor c5 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?", new String[]{loginUsername});

                    if (c5.moveToFirst()) {
                        // Exact "yes" in column 7 opens CustomerActivity; any other value consults
                        // Menulogin_checking.
                        if (c5.getString(7).toString().equals("yes")){

                            if (getActivity() instanceof AppCompatActivity) {
                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                                actionBar.setTitle("Customer");
                                actionBar.setSubtitle("Management");
                            }

                            currentFragment = new CustomerActivity();
                            hideKeyboard(getContext());
                            fragmentTransaction = getFragmentManager().beginTransaction()
                                    .replace(R.id.container, currentFragment,"CustomerActivity");
                            fragmentTransaction.commit();

                            adminButton.setBackgroundResource(R.drawable.admin_button);
                            userButton.setBackgroundResource(R.drawable.admin_button);
                            databaseButton.setBackgroundResource(R.drawable.admin_button);
                            orderlistButton.setBackgroundResource(R.drawable.admin_button);
                            preferenceButton.setBackgroundResource(R.drawable.admin_button);
                            backupButton.setBackgroundResource(R.drawable.admin_button);
                            customerButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                            ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                            adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                            userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                            productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                            reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                            settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                            backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                            customerIcon.setImageResource(R.drawable.customer_nocircle_24dp);
                            ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                            adminText.setTextColor(Color.parseColor("#666666"));
                            userText.setTextColor(Color.parseColor("#666666"));
                            productText.setTextColor(Color.parseColor("#666666"));
                            reportText.setTextColor(Color.parseColor("#666666"));
                            settingsText.setTextColor(Color.parseColor("#666666"));
                            backupText.setTextColor(Color.parseColor("#666666"));
                            customerText.setTextColor(Color.parseColor("#00a99d"));
                            ingredientsText.setTextColor(Color.parseColor("#666666"));
                        }else {

                            // Only reached when column 7 is not "yes". Flag "yes" opens
                            // CustomerActivity, another value opens a new menu instance, and an
                            // empty table does nothing.
                            Cursor c6 = database.rawQuery("SELECT * FROM Menulogin_checking", null);

                            if (c6.moveToFirst()) {
                                if (c6.getString(1).toString().equals("yes")) {


                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                                        actionBar.setTitle("Customer");
                                        actionBar.setSubtitle("Management");
                                    }

                                    currentFragment = new CustomerActivity();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction()
                                            .replace(R.id.container, currentFragment,"CustomerActivity");
                                    fragmentTransaction.commit();

                                    adminButton.setBackgroundResource(R.drawable.admin_button);
                                    userButton.setBackgroundResource(R.drawable.admin_button);
                                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                                    orderlistButton.setBackgroundResource(R.drawable.admin_button);
                                    preferenceButton.setBackgroundResource(R.drawable.admin_button);
                                    backupButton.setBackgroundResource(R.drawable.admin_button);
                                    customerButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                    adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                    customerIcon.setImageResource(R.drawable.customer_nocircle_24dp);
                                    ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                    adminText.setTextColor(Color.parseColor("#666666"));
                                    userText.setTextColor(Color.parseColor("#666666"));
                                    productText.setTextColor(Color.parseColor("#666666"));
                                    reportText.setTextColor(Color.parseColor("#666666"));
                                    settingsText.setTextColor(Color.parseColor("#666666"));
                                    backupText.setTextColor(Color.parseColor("#666666"));
                                    customerText.setTextColor(Color.parseColor("#00a99d"));
                                    ingredientsText.setTextColor(Color.parseColor("#666666"));
                                }
                                else {

                                    if (getActivity() instanceof AppCompatActivity) {
                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();//set ActionBar in fragment
                                        actionBar.setTitle("Customer");
                                        actionBar.setSubtitle("Management");
                                    }

                                    // Replacing the container with a new CustomerMenuFragment
                                    // reruns the startup logic in its onCreateView. With unchanged
                                    // data the name check fails again and column 7 is still not
                                    // "yes", so the new instance adds CustomerFragment on top. Its
                                    // own highlight calls act on its own views.
                                    currentFragment = new CustomerMenuFragment();
                                    hideKeyboard(getContext());
                                    fragmentTransaction = getFragmentManager().beginTransaction()
                                            .replace(R.id.container, currentFragment);
                                    fragmentTransaction.commit();

                                    adminButton.setBackgroundResource(R.drawable.admin_button);
                                    userButton.setBackgroundResource(R.drawable.admin_button);
                                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                                    orderlistButton.setBackgroundResource(R.drawable.admin_button);
                                    preferenceButton.setBackgroundResource(R.drawable.admin_button);
                                    backupButton.setBackgroundResource(R.drawable.admin_button);
                                    customerButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                    adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                                    userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                    productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                    reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                    settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                    backupIcon.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
 customerIcon.setImageResource
         (R.drawable.customer_nocircle_24dp);
                                    ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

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
		});
		// The ingredients entry only shows a dialog: it reads no tables, opens no screen and
		// leaves the highlight on whichever entry was selected before.
		ingredientsButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

                // The dialog is created from the builder first, then given its title, message and
                // button, and only then shown; show() must come last for those settings to appear.
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

// Setting Dialog Title
                alertDialog.setTitle("Pro feature");

// Setting Dialog Message
                alertDialog.setMessage("Upgrade to Pro Version");

// Setting OK Button
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,"OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing is all the neutral button does; no navigation or data change
                        // follows.
                        dialog.dismiss();
                    }
                });

                alertDialog.show();

			}
        });
        // Returned after the listeners are attached; the transactions committed at the top of this
        // method run after this view is handed back.
        return view;

    }

    /**
     * Receives the answer to the storage-permission request made by the backup handler. A grant
     * opens BackupActivity with the backup highlight. Whichever backup branch asked, this is the
     * screen it would have opened, so the access chain is not rerun here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {

            // Request code 1 is the value passed to every requestPermissions call
            // in the backup handler. Changing it in one place without changing the others means
            // the granted path below is never reached.
            case 1:
            {

                // An interrupted request delivers empty result arrays. The length test sends that
                // case, like a refusal, to the denial toast instead of reading grantResults[0].
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The toast confirms the grant, and the navigation after it repeats the backup
                    // handler's already-granted branch.
                    Toast.makeText(getActivity(), "permission granted", Toast.LENGTH_SHORT).show();
                    SdIsPresent();
                    currentFragment = new BackupActivity();
                    hideKeyboard(getContext());
                    fragmentTransaction = getFragmentManager().beginTransaction()
                            .replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();
                    // donotshowKeyboard keeps the keyboard hidden once BackupActivity is on
                    // screen, the same as the name-match backup branch.
                    donotshowKeyboard(getActivity());


                    adminButton.setBackgroundResource(R.drawable.admin_button);
                    userButton.setBackgroundResource(R.drawable.admin_button);
                    databaseButton.setBackgroundResource(R.drawable.admin_button);
                    orderlistButton.setBackgroundResource(R.drawable.admin_button);
                    preferenceButton.setBackgroundResource(R.drawable.admin_button);
                    backupButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                    customerButton.setBackgroundResource(R.drawable.admin_button);
                    ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                    adminIcon.setImageResource(R.drawable.admin_nocircle_greyscale_24dp);
                    userIcon.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                    productIcon.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                    reportIcon.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                    settingsIcon.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                    backupIcon.setImageResource(R.drawable.backup_nocircle_24dp);
                    customerIcon.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                    ingredientsIcon.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                    adminText.setTextColor(Color.parseColor("#666666"));
                    userText.setTextColor(Color.parseColor("#666666"));
                    productText.setTextColor(Color.parseColor("#666666"));
                    reportText.setTextColor(Color.parseColor("#666666"));
                    settingsText.setTextColor(Color.parseColor("#666666"));
                    backupText.setTextColor(Color.parseColor("#00a99d"));
                    customerText.setTextColor(Color.parseColor("#666666"));
                    ingredientsText.setTextColor(Color.parseColor("#666666"));

                }

                else {
                    // On denial nothing navigates and the highlight stays where it was, but the
                    // Backup/Data title set before the request remains in the action bar.
                    Toast.makeText(getActivity(), "permission denied", Toast.LENGTH_SHORT).show();
                }
                // Returns after the request-code-1 case; any other request code leaves the switch
                // without matching a case, so nothing happens for it here.
                return;
            }
        }
    }
}
