/*
 * Shows a side menu of eight buttons and, when it is created, sends the user either to a cloud
 * subscription activity or to a CloudFragment. Access comes from the local SQLite database
 * mydb_Appdata. The last LoginUser name is compared with the last LOGIN and LAdmin names. A user
 * who matches neither is checked against a per-user User_privilege flag and then a global
 * Menulogin_checking flag. Each button-driven screen switch rewrites the background, icon and
 * label colour of all eight entries, so only the chosen one looks selected. The backup entry may
 * first need WRITE_EXTERNAL_STORAGE; it requests it with code 1, and onRequestPermissionsResult
 * completes the switch.
 */
package com.nornetor.ivepos;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * All state lives in instance fields. onCreateView is the only method that binds the views and
 * installs the listeners, so the click handlers and onRequestPermissionsResult assume it has
 * already run and that every view field is non-null. Most listeners re-read the login tables on
 * each click, so a change to those tables affects the next click rather than needing the fragment
 * to be recreated.
 */
public class CloudSubscritionMenuFragment extends Fragment {

    /**
     * Handle to mydb_Appdata. It starts as null and is first opened in onCreateView. Each listener
     * that checks login state opens the database again and overwrites this field before querying,
     * so every check runs against a handle obtained at click time.
     */
    SQLiteDatabase database = null;
    /**
     * Most recent transaction built for R.id.container. Each switch assigns a new transaction and
     * commits it at once, so the field only ever records the last one and is not reused after
     * commit.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * The eight menu entries. Their background is the selection marker: the active entry gets the
     * itemedit colour and every other entry gets the admin_button drawable.
     */
    LinearLayout adminButton, userButton, databaseButton, orderListButton, preferenceButton, backupButton, customerButton, ingredientsButton;

    /**
     * Icons paired with the buttons above. productImage belongs to databaseButton, reportImage to
     * orderListButton and settingsImage to preferenceButton; the rest pair by name. The active
     * entry shows the coloured drawable and the others show the greyscale variant.
     */
    ImageView adminImage, userImage, productImage, reportImage, settingsImage, backupImage, customerImage, ingredientsImage;

    /**
     * Labels paired with the buttons the same way as the icons. The active label is set to #00a99d
     * and the others to #666666. Both literals are repeated in every listener and in the
     * permission callback, so a palette change must touch all of them.
     */
    TextView adminText, userText, productText, reportText, settingsText, backupText, customerText,ingredientsText;
    /**
     * The account_selection preference, read once in onCreateView. The values Dine and Qsr lead to
     * CloudSubscritionActivity; any other value, including the empty default, leads to
     * CloudSubscritionActivity_Retail. The listeners never re-read it.
     */
    String accountSelection;
    /**
     * The fragment most recently placed in R.id.container by this class. It is overwritten on each
     * switch and read only right after being set, when it is passed to the transaction.
     */
    Fragment currentFragment;

    /**
     * Values copied from the login tables. Each query loop assigns them row by row, so after a
     * loop they hold the last row of that table. If a table has no rows, the loop assigns nothing
     * and the value left by an earlier read remains. loginUsername drives every access check and
     * is null until LoginUser has produced a row.
     */
    String loginUsername,loginPassword,loginTableUsername, loginTablePassword, adminUsername, adminPassword;

    /**
     * Static helper that uses no fragment state. Storage mounted read-only reports
     * MEDIA_MOUNTED_READ_ONLY rather than MEDIA_MOUNTED, so that case returns false, as do removed
     * or unmounted storage.
     */
    public static boolean SdIsPresent() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // true if stroage is available
    }

    /**
     * Sets the soft input mode of the host window to always hidden. The mode stays on the window
     * after this call. It therefore also affects fields focused later in whatever fragment fills
     * the container, not only the currently focused view. A null activity, as returned by
     * getActivity on a detached fragment, is ignored.
     */
    public static void donotshowKeyboard(Activity activity) {
        if (activity != null)
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Closes the on-screen keyboard if a view in the activity has focus. The context must be an
     * Activity because it is cast below; an application context would throw ClassCastException.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

        // The focused view supplies the window token that the input manager needs in order to hide
        // the keyboard.
        View view = ((Activity) context).getCurrentFocus();

        // With nothing focused there is no token to hide against. Returning early avoids a
        // NullPointerException on getWindowToken.
        if (view == null) {
            return;
        }

        // Flag 0 hides the keyboard whether it was opened implicitly or explicitly;
        // HIDE_IMPLICIT_ONLY would leave a keyboard the user opened on screen.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }



    /**
     * Builds the menu, runs the entry access check once, and wires all eight click listeners. The
     * check may start an activity or add CloudFragment, but in every branch the method goes on to
     * bind the views and return the inflated layout. The menu therefore exists even when another
     * screen has been launched on top.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself; attaching here would add it twice.
        View rootView = inflater.inflate(R.layout.cloudsubscriptionlayout, container, false);

        // openOrCreateDatabase creates an empty mydb_Appdata file if none exists. The queries
        // below assume that LoginUser, LOGIN and LAdmin already exist; on a fresh file, rawQuery
        // throws SQLiteException for a missing table.
        database = getActivity()
                .openOrCreateDatabase("mydb_Appdata",
                        Context.MODE_PRIVATE, null);


        SharedPreferences sharedPreferencesselection = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getActivity());
        // A missing key yields the empty string. That matches neither Dine nor Qsr and so selects
        // the retail activity further down.
        accountSelection = sharedPreferencesselection.getString("account_selection", "");




        // An unsaved account_selection reads as an empty string. All three branches here are
        // empty, so this check has no effect.
        if (accountSelection.toString().equals("Dine")) {

        }else
        if (accountSelection.toString().equals("Qsr")){

        }else{

        }

        // Reads every row of LoginUser. Index 1 is the second column of SELECT *. Because the loop
        // assigns on each row, only the last row survives: for rows staff1 then staff2,
        // loginUsername ends as staff2. An empty table leaves loginUsername null at this point.
        Cursor q1 = database.rawQuery("SELECT * FROM LoginUser ", null);


        // moveToFirst returns false for an empty result. The do-while body therefore runs only
        // when at least one row exists; without this guard, the first getString would read from an
        // invalid cursor position.
        if (q1.moveToFirst()) {
            do {

                loginUsername = q1.getString(1);
                q1.getString(2);

            } while (q1.moveToNext());
        }

        // Same last-row pattern for LOGIN. loginTableUsername ends as column 1 of the final row,
        // or stays null when LOGIN is empty.
        Cursor q2 = database.rawQuery("SELECT * FROM LOGIN ", null);

        if (q2.moveToFirst()) {
            do {

                loginTableUsername = q2.getString(1);
                q2.getString(2);


            } while (q2.moveToNext());
        }


        // Same last-row pattern for LAdmin into adminUsername. A null adminUsername or
        // loginTableUsername makes its equals test below false without throwing.
        Cursor q3 = database.rawQuery("SELECT * FROM LAdmin ", null);

        if (q3.moveToFirst()) {
            do {

                adminUsername = q3.getString(1);
                q3.getString(2);


            } while (q3.moveToNext());
        }


        // Full-access test. loginUsername must be non-null, so LoginUser needs at least one row or
        // toString throws NullPointerException. The comparison is case-sensitive. Example: last
        // LoginUser name staff2, last LOGIN name staff1, last LAdmin name staff2. The second
        // equals matches, so the user goes straight to a subscription activity and User_privilege
        // is never queried.
        if (loginUsername.toString().equals(loginTableUsername) || loginUsername.toString().equals(adminUsername) ){


            // The match is exact and case-sensitive. For example, dine or DINE falls through to
            // the retail activity, as does the empty default.
            if (accountSelection.toString().equals("Dine")) {

                // startActivity queues the launch and returns at once. This fragment is not
                // removed, and the rest of onCreateView still runs and builds the menu.
                Intent switchActivityIntent = new Intent(getActivity(), CloudSubscritionActivity.class);
                startActivity(switchActivityIntent);
            }else
            if (accountSelection.toString().equals("Qsr")){

                // Qsr uses the same activity class as Dine; the two branches differ only in the
                // string they match.
                Intent switchActivityIntent = new Intent(getActivity(), CloudSubscritionActivity.class);
                startActivity(switchActivityIntent);
            }else{

                // Every other selection value lands here, including one that was never saved.
                Intent switchActivityIntent1 = new Intent(getActivity(), CloudSubscritionActivity_Retail.class);
                startActivity(switchActivityIntent1);
            }

        }else{


            // Fallback for a user who is neither the LOGIN name nor the LAdmin name. The name is
            // bound to the ? placeholder, so quotes or other SQL characters in it are matched
            // literally rather than parsed as SQL.
            Cursor q4 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?",
                    new String[]{loginUsername});


            // Only the first matching row is consulted; if User_privilege holds the name twice,
            // the later rows are ignored. No row at all sends the user to CloudFragment further
            // down.
            if (q4.moveToFirst()) {



                // Index 9, the tenth column of SELECT *, is the flag this entry check reads. The
                // button listeners read other columns: 3 for databaseButton, 4 for
                // orderListButton, 5 for preferenceButton, 6 for backupButton and 7 for
                // customerButton. The column must hold a non-null value, because a null makes
                // toString throw.
                String pro = q4.getString(9);
                // Only the exact lowercase string yes grants access; Yes, YES or 1 do not.
                if (pro.toString().equals("yes")){



                    // Same activity choice as in the full-access branch, applied to a user whose
                    // own privilege flag is yes.
                    if (accountSelection.toString().equals("Dine")) {

                        Intent switchActivityIntent = new Intent(getActivity(), CloudSubscritionActivity.class);
                        startActivity(switchActivityIntent);
                    }else
                    if (accountSelection.toString().equals("Qsr")){

                        Intent switchActivityIntent = new Intent(getActivity(), CloudSubscritionActivity.class);
                        startActivity(switchActivityIntent);
                    }else{

                        Intent switchActivityIntent1 = new Intent(getActivity(), CloudSubscritionActivity_Retail.class);
                        startActivity(switchActivityIntent1);
                    }


                }
                else {




                    // Without the flag, the user stays in this screen and CloudFragment is shown
                    // in R.id.container. add places it alongside whatever the container already
                    // holds, whereas the buttons use replace, which clears the container first.
                    currentFragment = new CloudFragment();
                    // commit schedules the transaction on the main thread rather than running it
                    // now, so CloudFragment appears only after onCreateView has returned.
                    fragmentTransaction = getFragmentManager().beginTransaction().add(R.id.container, currentFragment);
                    fragmentTransaction.commit();

                }


            }else {


                // A missing User_privilege row is treated the same as a flag other than yes.
                currentFragment = new CloudFragment();
                fragmentTransaction = getFragmentManager().beginTransaction().add(R.id.container, currentFragment);
                fragmentTransaction.commit();

            }
        }





        // Each cast assumes the id exists in cloudsubscriptionlayout as a LinearLayout. A missing
        // id leaves the field null, and the first setOnClickListener or styling call on it throws.
        adminButton = (LinearLayout) rootView.findViewById(R.id.buttonadmin);
        userButton = (LinearLayout) rootView.findViewById(R.id.buttonuser);
        databaseButton = (LinearLayout) rootView.findViewById(R.id.buttondatabase);
        orderListButton = (LinearLayout) rootView.findViewById(R.id.buttonorderlist);
        preferenceButton = (LinearLayout) rootView.findViewById(R.id.buttonpreference);
        backupButton = (LinearLayout) rootView.findViewById(R.id.buttonbackup);
        customerButton = (LinearLayout) rootView.findViewById(R.id.buttoncustomer);
        ingredientsButton = (LinearLayout) rootView.findViewById(R.id.buttoningredients);


        // Every image id is looked up in rootView, so these views must belong to this fragment's
        // layout and not to the host activity's.
        adminImage = (ImageView) rootView.findViewById(R.id.image_admin);
        userImage = (ImageView) rootView.findViewById(R.id.image_user);
        productImage = (ImageView) rootView.findViewById(R.id.image_product);
        reportImage = (ImageView) rootView.findViewById(R.id.image_report);
        settingsImage = (ImageView) rootView.findViewById(R.id.image_settings);
        backupImage = (ImageView) rootView.findViewById(R.id.image_backup);
        customerImage = (ImageView) rootView.findViewById(R.id.image_customer);
        ingredientsImage = (ImageView) rootView.findViewById(R.id.image_ingredients);

        // Labels, bound from rootView like the icons. Their colours are the third part of the
        // highlight state, alongside backgrounds and icons.
        adminText = (TextView) rootView.findViewById(R.id.text_admin);
        userText = (TextView) rootView.findViewById(R.id.text_user);
        productText = (TextView) rootView.findViewById(R.id.text_product);
        reportText = (TextView) rootView.findViewById(R.id.text_report);
        settingsText = (TextView) rootView.findViewById(R.id.text_settings);
        backupText = (TextView) rootView.findViewById(R.id.text_backup);
        customerText = (TextView) rootView.findViewById(R.id.text_customer);
        ingredientsText= (TextView) rootView.findViewById(R.id.text_ingredients);


        // Initial state before any click: the report entry gets its unselected look and the
        // customer entry its selected look. The remaining six entries keep whatever their layout
        // XML declares until the first switch rewrites them.
        orderListButton.setBackgroundResource(R.drawable.admin_button);
        reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
        reportText.setTextColor(Color.parseColor("#666666"));

        // getColor(int) resolves the itemedit colour resource. The selected background is a flat
        // colour, while unselected entries use the admin_button drawable, so each switch replaces
        // the background rather than tinting it.
        customerButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
        customerImage.setImageResource(R.drawable.customer_nocircle_24dp);
        customerText.setTextColor(Color.parseColor("#00a99d"));



        // Admin entry. Unlike the other navigation listeners, it runs no login or privilege query.
        // Every click opens AdminFragment with the title Control panel and the subtitle Admin.
        adminButton.setOnClickListener(new View.OnClickListener() {
                                           @Override

                                           public void onClick(View v) {

                                               // The cast is guarded by instanceof, but
                                               // getSupportActionBar can still return null when the
                                               // host theme has no action bar. This code therefore
                                               // needs a host activity that provides one, or
                                               // setTitle throws.
                                               if (getActivity() instanceof AppCompatActivity) {
                                                   ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                   actionBar.setTitle("Control panel");
                                                   actionBar.setSubtitle("Admin");
                                               }
                                               // A new AdminFragment is built on every click, so
                                               // the screen starts fresh each time; any state held
                                               // by an earlier instance is dropped with it.
                                               currentFragment = new AdminFragment();
                                               // The keyboard is closed before the switch so it
                                               // does not stay open over the incoming screen while
                                               // the transaction waits to run.
                                               hideKeyboard(getContext());
                                               // replace removes every fragment this manager has
                                               // added to R.id.container, including a CloudFragment
                                               // added at creation, and then adds the new one.
                                               // commit queues the change for the main thread.
                                               fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                               fragmentTransaction.commit();

                                               // Highlight reset. All 24 views are written (eight
                                               // backgrounds, eight icons and eight labels), so the
                                               // result does not depend on which entry was selected
                                               // before. Here admin gets itemedit and the other
                                               // seven get admin_button.
                                               adminButton.setBackgroundColor(getResources().getColor(R.color.itemedit));
                                               userButton.setBackgroundResource(R.drawable.admin_button);
                                               databaseButton.setBackgroundResource(R.drawable.admin_button);
                                               orderListButton.setBackgroundResource(R.drawable.admin_button);
                                               preferenceButton.setBackgroundResource(R.drawable.admin_button);
                                               backupButton.setBackgroundResource(R.drawable.admin_button);
                                               customerButton.setBackgroundResource(R.drawable.admin_button);
                                               ingredientsButton.setBackgroundResource(R.drawable.admin_button);

                                               // Icons: admin shows admin_nocircle_24dp, and every
                                               // other entry shows its greyscale drawable.
                                               adminImage.setImageResource(R.drawable.admin_nocircle_24dp);
                                               userImage.setImageResource(R.drawable.user_nocircle_greyscale_24dp);
                                               productImage.setImageResource(R.drawable.products_nocircle_grayscale_24dp);
                                               reportImage.setImageResource(R.drawable.reports_nocircle_greysacle_24dp);
                                               settingsImage.setImageResource(R.drawable.settings_nocircle_greyscale_24dp);
                                               backupImage.setImageResource(R.drawable.backup_nocircle_grayscale_24dp);
                                               customerImage.setImageResource(R.drawable.customer_nocircle_greyscale_24dp);
                                               ingredientsImage.setImageResource(R.drawable.ingredients_micro_inventory_nocircle_grayscale_24dp);

                                               // Labels: the admin label takes the active colour
                                               // #00a99d and the other seven take #666666.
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

        );



        // User entry. It re-reads the three login tables. It opens UserPass1Activity for a
        // full-access user or when Menulogin_checking says yes, and opens UserFragment otherwise.
        // Unlike the other checked entries, it never consults User_privilege.
        userButton.setOnClickListener(new View.OnClickListener() {
                                          @Override

                                          public void onClick(View v) {

                                              // The database is reopened and the field replaced,
                                              // so this click reads the tables as they are now
                                              // rather than as they were when the fragment was
                                              // created.
                                              database = getActivity()
                                                      .openOrCreateDatabase("mydb_Appdata",
                                                              Context.MODE_PRIVATE, null);

                                              // Same last-row loop as in onCreateView, now also
                                              // filling loginPassword from column 2. If LoginUser
                                              // has become empty, nothing is assigned and the name
                                              // from the previous read is used. Example:
                                              // onCreateView read staff1 and the table was then
                                              // emptied, so this check still uses staff1.
                                              Cursor q1 = database.rawQuery("SELECT * FROM LoginUser ", null);


                                              if (q1.moveToFirst()) {
                                                  do {

                                                      loginUsername = q1.getString(1);
                                                      loginPassword = q1.getString(2);

                                                  } while (q1.moveToNext());
                                              }

                                              // The last row of LOGIN refreshes loginTableUsername
                                              // and loginTablePassword, overwriting the values
                                              // from earlier reads.
                                              Cursor q2 = database.rawQuery("SELECT * FROM LOGIN ", null);

                                              if (q2.moveToFirst()) {
                                                  do {

                                                      loginTableUsername = q2.getString(1);
                                                      loginTablePassword = q2.getString(2);


                                                  } while (q2.moveToNext());
                                              }


                                              // The last row of LAdmin refreshes adminUsername and
                                              // adminPassword.
                                              Cursor q3 = database.rawQuery("SELECT * FROM LAdmin ", null);

                                              if (q3.moveToFirst()) {
                                                  do {

                                                      adminUsername = q3.getString(1);
                                                      adminPassword = q3.getString(2);


                                                  } while (q3.moveToNext());
                                              }


                                              // Same full-access test as at creation, recomputed
                                              // with the freshly read names. loginUsername is null
                                              // here only if LoginUser has never had a row since
                                              // the fragment was created.
                                              if (loginUsername.toString().equals(loginTableUsername) || loginUsername.toString().equals(adminUsername) ){
                                                  // Title Control panel with subtitle User. All three
                                                  // paths of this listener set the same pair, so the
                                                  // action bar reads the same whichever screen opens.
                                                  if (getActivity() instanceof AppCompatActivity) {
                                                      ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                      actionBar.setTitle("Control panel");
                                                      actionBar.setSubtitle("User");
                                                  }
                                                  // UserPass1Activity is passed to replace, so it is a
                                                  // Fragment subclass despite its name. It is the
                                                  // screen a full-access user gets from this entry.
                                                  currentFragment = new UserPass1Activity();
                                                  hideKeyboard(getContext());
                                                  // Replacing clears the container, so a CloudFragment
                                                  // added at creation or the screen from a previous
                                                  // click is removed before this one is added.
                                                  fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                                  fragmentTransaction.commit();

                                                  // Besides closing the current keyboard, this keeps
                                                  // the window's keyboard hidden for later focus
                                                  // changes. This path calls it; the two
                                                  // Menulogin_checking paths of this listener do not.
                                                  donotshowKeyboard(getActivity());
                                                  // Highlight: the user entry gets itemedit,
                                                  // user_nocircle_24dp and #00a99d, and the other
                                                  // seven are reset to the unselected look.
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


                                              }else{


                                                  // Not a full-access user, so the global
                                                  // Menulogin_checking table decides. Only its first
                                                  // row is read.
                                                  Cursor q4 = database.rawQuery("SELECT * FROM Menulogin_checking", null);


                                                  // An empty Menulogin_checking table skips both
                                                  // branches, so the click changes neither the screen,
                                                  // the title nor the highlight.
                                                  if (q4.moveToFirst()) {



                                                      // Column 1 of the first row is the flag. It must be
                                                      // non-null for toString to succeed.
                                                      String pro = q4.getString(1);
                                                      // With yes, a user without full access gets the same
                                                      // UserPass1Activity screen as a full-access user.
                                                      if (pro.toString().equals("yes")){


                                                          if (getActivity() instanceof AppCompatActivity) {
                                                              ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                              actionBar.setTitle("Control panel");
                                                              actionBar.setSubtitle("User");
                                                          }
                                                          // Same screen and highlight as the full-access path,
                                                          // but the window's soft input mode is left as
                                                          // earlier clicks set it.
                                                          currentFragment = new UserPass1Activity();
                                                          hideKeyboard(getContext());
                                                          fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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

                                                      }else{

                                                          // Any flag other than yes leads to UserFragment,
                                                          // with the same title and highlight as the other two
                                                          // paths.
                                                          if (getActivity() instanceof AppCompatActivity) {
                                                              ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                              actionBar.setTitle("Control panel");
                                                              actionBar.setSubtitle("User");
                                                          }
                                                          // UserFragment is the restricted screen for this
                                                          // entry. A fresh instance replaces whatever the
                                                          // container holds.
                                                          currentFragment = new UserFragment();
                                                          hideKeyboard(getContext());
                                                          fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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

        );


        // Product entry. Access is checked in order: full-access names, then the User_privilege
        // flag at column 3 for this user, then the Menulogin_checking flag. DatabaseitemActivity
        // is the screen when access is granted, and DatabaseFragment is the fallback.
        databaseButton.setOnClickListener(new View.OnClickListener() {
                                              @Override

                                              public void onClick(View v) {



                                                  // Reopened on each click, as in the user entry, so
                                                  // the tables are read at click time.
                                                  database = getActivity()
                                                          .openOrCreateDatabase("mydb_Appdata",
                                                                  Context.MODE_PRIVATE, null);

                                                  // Refreshes loginUsername and loginPassword from the
                                                  // last LoginUser row; an empty table keeps the
                                                  // previous values.
                                                  Cursor q1 = database.rawQuery("SELECT * FROM LoginUser ", null);


                                                  if (q1.moveToFirst()) {
                                                      do {

                                                          loginUsername = q1.getString(1);
                                                          loginPassword = q1.getString(2);

                                                      } while (q1.moveToNext());
                                                  }

                                                  // Refreshes the LOGIN name and password from that
                                                  // table's last row.
                                                  Cursor q2 = database.rawQuery("SELECT * FROM LOGIN ", null);

                                                  if (q2.moveToFirst()) {
                                                      do {

                                                          loginTableUsername = q2.getString(1);
                                                          loginTablePassword = q2.getString(2);


                                                      } while (q2.moveToNext());
                                                  }


                                                  // Refreshes the LAdmin name and password from that
                                                  // table's last row.
                                                  Cursor q3 = database.rawQuery("SELECT * FROM LAdmin ", null);

                                                  if (q3.moveToFirst()) {
                                                      do {

                                                          adminUsername = q3.getString(1);
                                                          adminPassword = q3.getString(2);


                                                      } while (q3.moveToNext());
                                                  }


                                                  // A full-access user goes straight to
                                                  // DatabaseitemActivity without any flag lookup.
                                                  if (loginUsername.toString().equals(loginTableUsername) || loginUsername.toString().equals(adminUsername) ){


                                                      // Title Product with subtitle Item, the same pair
                                                      // used by this entry's global-flag paths.
                                                      if (getActivity() instanceof AppCompatActivity) {
                                                          ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                          actionBar.setTitle("Product");
                                                          actionBar.setSubtitle("Item");
                                                      }
                                                      // A new DatabaseitemActivity instance, a Fragment
                                                      // despite its name, is created for each click.
                                                      currentFragment = new DatabaseitemActivity();
                                                      hideKeyboard(getContext());
                                                      fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                                      fragmentTransaction.commit();
                                                      // Keeps the keyboard hidden on this window after the
                                                      // switch, as the full-access and per-user paths of
                                                      // this entry do.
                                                      donotshowKeyboard(getActivity());
                                                      // Highlight: databaseButton gets itemedit,
                                                      // productImage its coloured drawable and productText
                                                      // #00a99d; the rest are reset.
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

                                                  } else{


                                                      // Per-user lookup, bound to the name just refreshed
                                                      // from LoginUser.
                                                      Cursor q4 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?",
                                                              new String[]{loginUsername});


                                                      // No matching User_privilege row ends the click
                                                      // here: there is no screen switch, no title change
                                                      // and no highlight change. Unlike the entry check in
                                                      // onCreateView, there is no fallback for a missing
                                                      // row.
                                                      if (q4.moveToFirst()) {



                                                          // Index 3 is this entry's flag. Example: a row whose
                                                          // fourth column is yes opens DatabaseitemActivity,
                                                          // while no moves on to Menulogin_checking.
                                                          String pro = q4.getString(3);
                                                          if (pro.toString().equals("yes")){


                                                              // This path switches the screen without touching the
                                                              // action bar, so the title and subtitle stay as the
                                                              // previous screen left them.
                                                              currentFragment = new DatabaseitemActivity();
                                                              hideKeyboard(getContext());
                                                              fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                                              fragmentTransaction.commit();
                                                              donotshowKeyboard(getActivity());
                                                              // Same 24-view highlight as the full-access path of
                                                              // this entry.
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
                                                          else {


                                                              // The per-user flag was not yes, so the global
                                                              // Menulogin_checking flag decides. An empty table
                                                              // leaves the click with no effect.
                                                              Cursor q5 = database.rawQuery("SELECT * FROM Menulogin_checking", null);


                                                              if (q5.moveToFirst()) {



                                                                  // First row, column 1; the value must be non-null
                                                                  // for toString.
                                                                  String pro5 = q5.getString(1);
                                                                  // With yes, this path opens the same
                                                                  // DatabaseitemActivity as the per-user grant. It
                                                                  // sets the title, but it does not call
                                                                  // donotshowKeyboard.
                                                                  if (pro5.toString().equals("yes")){


                                                                      if (getActivity() instanceof AppCompatActivity) {
                                                                          ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                                          actionBar.setTitle("Product");
                                                                          actionBar.setSubtitle("Item");
                                                                      }
                                                                      currentFragment = new DatabaseitemActivity();
                                                                      hideKeyboard(getContext());
                                                                      fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                                                      fragmentTransaction.commit();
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
                                                                  else{


                                                                      if (getActivity() instanceof AppCompatActivity) {
                                                                          ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                                          actionBar.setTitle("Product");
                                                                          actionBar.setSubtitle("Item");
                                                                      }
                                                                      // DatabaseFragment is shown when both flags hold
                                                                      // something other than yes. The button is still
                                                                      // highlighted as selected.
                                                                      currentFragment = new DatabaseFragment();
                                                                      hideKeyboard(getContext());
                                                                      fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                                                      fragmentTransaction.commit();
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

        );


        // Report entry. It follows the same three-step check as the product entry, using
        // User_privilege column 4. GenOrderlistActivity is the screen when access is granted and
        // OrderlistFragment is the fallback; the titled paths use Report with subtitle Sales.
        orderListButton.setOnClickListener(new View.OnClickListener() {
                                               @Override

                                               public void onClick(View v) {

                                                   // Reopened per click so the check uses the tables as
                                                   // they are now.
                                                   database = getActivity()
                                                           .openOrCreateDatabase("mydb_Appdata",
                                                                   Context.MODE_PRIVATE, null);

                                                   // Last LoginUser row into loginUsername and
                                                   // loginPassword; an empty table leaves the earlier
                                                   // values in place.
                                                   Cursor q1 = database.rawQuery("SELECT * FROM LoginUser ", null);


                                                   if (q1.moveToFirst()) {
                                                       do {

                                                           loginUsername = q1.getString(1);
                                                           loginPassword = q1.getString(2);

                                                       } while (q1.moveToNext());
                                                   }

                                                   // Last LOGIN row into the table name and password
                                                   // fields.
                                                   Cursor q2 = database.rawQuery("SELECT * FROM LOGIN ", null);

                                                   if (q2.moveToFirst()) {
                                                       do {

                                                           loginTableUsername = q2.getString(1);
                                                           loginTablePassword = q2.getString(2);


                                                       } while (q2.moveToNext());
                                                   }


                                                   // Last LAdmin row into the admin name and password
                                                   // fields.
                                                   Cursor q3 = database.rawQuery("SELECT * FROM LAdmin ", null);

                                                   if (q3.moveToFirst()) {
                                                       do {

                                                           adminUsername = q3.getString(1);
                                                           adminPassword = q3.getString(2);


                                                       } while (q3.moveToNext());
                                                   }


                                                   // The full-access test is recomputed with the names
                                                   // just read.
                                                   if (loginUsername.toString().equals(loginTableUsername) || loginUsername.toString().equals(adminUsername) ){

                                                       if (getActivity() instanceof AppCompatActivity) {
                                                           ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                           actionBar.setTitle("Report");
                                                           actionBar.setSubtitle("Sales");
                                                       }
                                                       // GenOrderlistActivity is passed to replace, so it
                                                       // is a Fragment; a fresh instance is made each time.
                                                       currentFragment = new GenOrderlistActivity();
                                                       hideKeyboard(getContext());
                                                       fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                                       fragmentTransaction.commit();

                                                       // The full-access path keeps the keyboard hidden on
                                                       // the window after switching.
                                                       donotshowKeyboard(getActivity());
                                                       // Highlight: orderListButton gets itemedit,
                                                       // reportImage its coloured drawable and reportText
                                                       // #00a99d.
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




                                                   }else {


                                                       // Per-user lookup using the refreshed loginUsername;
                                                       // only the first matching row is read.
                                                       Cursor q4 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?",
                                                               new String[]{loginUsername});


                                                       // Without a matching row the click does nothing
                                                       // further.
                                                       if (q4.moveToFirst()) {



                                                           // Index 4, the fifth column of SELECT *, is this
                                                           // entry's flag.
                                                           String pro = q4.getString(4);
                                                           if (pro.toString().equals("yes")) {




                                                               // As in the product entry's per-user path, the
                                                               // action bar is left untouched, so it may still show
                                                               // the previous screen's title.
                                                               currentFragment = new GenOrderlistActivity();
                                                               hideKeyboard(getContext());
                                                               fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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



                                                           } else {




                                                               // Global fallback; an empty Menulogin_checking table
                                                               // means the click changes nothing.
                                                               Cursor q5 = database.rawQuery("SELECT * FROM Menulogin_checking", null);


                                                               if (q5.moveToFirst()) {



                                                                   // Column 1 of the first row, which must be non-null.
                                                                   String pro5 = q5.getString(1);
                                                                   if (pro5.toString().equals("yes")) {


                                                                       if (getActivity() instanceof AppCompatActivity) {
                                                                           ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                                           actionBar.setTitle("Report");
                                                                           actionBar.setSubtitle("Sales");
                                                                       }
                                                                       // A global yes gives the same screen as the per-user
                                                                       // grant, but with the title set and without
                                                                       // donotshowKeyboard.
                                                                       currentFragment = new GenOrderlistActivity();
                                                                       hideKeyboard(getContext());
                                                                       fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                                                       fragmentTransaction.commit();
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

                                                                   } else {


                                                                       if (getActivity() instanceof AppCompatActivity) {
                                                                           ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                                           actionBar.setTitle("Report");
                                                                           actionBar.setSubtitle("Sales");
                                                                       }
                                                                       // OrderlistFragment is the screen for a user whose
                                                                       // flags are both other than yes.
                                                                       currentFragment = new OrderlistFragment();
                                                                       hideKeyboard(getContext());
                                                                       fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                                                       fragmentTransaction.commit();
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

        );

        // Settings entry. It uses the same check order with User_privilege column 5.
        // GlobalPreferenceActivity is the screen when access is granted and PreferenceFragment is
        // the fallback; the titled paths use Settings with subtitle General.
        preferenceButton.setOnClickListener(new View.OnClickListener() {
                                                @Override

                                                public void onClick(View v) {



                                                    // Reopened per click before the login tables are
                                                    // read.
                                                    database = getActivity()
                                                            .openOrCreateDatabase("mydb_Appdata",
                                                                    Context.MODE_PRIVATE, null);

                                                    // Last LoginUser row refreshes the name and password
                                                    // fields; an empty table keeps the previous ones.
                                                    Cursor q1 = database.rawQuery("SELECT * FROM LoginUser ", null);


                                                    if (q1.moveToFirst()) {
                                                        do {

                                                            loginUsername = q1.getString(1);
                                                            loginPassword = q1.getString(2);

                                                        } while (q1.moveToNext());
                                                    }

                                                    // Last LOGIN row refreshes the table name and
                                                    // password.
                                                    Cursor q2 = database.rawQuery("SELECT * FROM LOGIN ", null);

                                                    if (q2.moveToFirst()) {
                                                        do {

                                                            loginTableUsername = q2.getString(1);
                                                            loginTablePassword = q2.getString(2);


                                                        } while (q2.moveToNext());
                                                    }


                                                    // Last LAdmin row refreshes the admin name and
                                                    // password.
                                                    Cursor q3 = database.rawQuery("SELECT * FROM LAdmin ", null);

                                                    if (q3.moveToFirst()) {
                                                        do {

                                                            adminUsername = q3.getString(1);
                                                            adminPassword = q3.getString(2);


                                                        } while (q3.moveToNext());
                                                    }


                                                    // Full-access test with the values just read.
                                                    if (loginUsername.toString().equals(loginTableUsername) || loginUsername.toString().equals(adminUsername) ){


                                                        if (getActivity() instanceof AppCompatActivity) {
                                                            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                            actionBar.setTitle("Settings");
                                                            actionBar.setSubtitle("General");
                                                        }
                                                        // GlobalPreferenceActivity is passed to replace, so
                                                        // it is a Fragment; each click builds a new
                                                        // instance.
                                                        currentFragment = new GlobalPreferenceActivity();
                                                        hideKeyboard(getContext());
                                                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                                        fragmentTransaction.commit();

                                                        donotshowKeyboard(getActivity());
                                                        // Highlight: preferenceButton gets itemedit,
                                                        // settingsImage its coloured drawable and
                                                        // settingsText #00a99d.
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


                                                        // Per-user lookup for the refreshed name.
                                                        Cursor q4 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?",
                                                                new String[]{loginUsername});


                                                        // No matching row means no switch, no title and no
                                                        // highlight change on this click.
                                                        if (q4.moveToFirst()) {



                                                            // Index 5, the sixth column of SELECT *, is the
                                                            // settings flag.
                                                            String pro = q4.getString(5);
                                                            if (pro.toString().equals("yes")){

                                                                // The per-user grant switches the screen without
                                                                // setting the action bar title.
                                                                currentFragment = new GlobalPreferenceActivity();
                                                                hideKeyboard(getContext());
                                                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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



                                                            }
                                                            else
                                                            {



                                                                // Global fallback; an empty table leaves everything
                                                                // as it was.
                                                                Cursor q5 = database.rawQuery("SELECT * FROM Menulogin_checking", null);


                                                                if (q5.moveToFirst()) {



                                                                    // First row, column 1; it must be non-null.
                                                                    String pro5 = q5.getString(1);
                                                                    if (pro5.toString().equals("yes")){


                                                                        if (getActivity() instanceof AppCompatActivity) {
                                                                            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                                            actionBar.setTitle("Settings");
                                                                            actionBar.setSubtitle("General");
                                                                        }
                                                                        // A global yes opens GlobalPreferenceActivity with
                                                                        // the title set and without donotshowKeyboard.
                                                                        currentFragment = new GlobalPreferenceActivity();
                                                                        hideKeyboard(getContext());
                                                                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                                                        fragmentTransaction.commit();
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
                                                                    else{



                                                                        if (getActivity() instanceof AppCompatActivity) {
                                                                            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                                            actionBar.setTitle("Settings");
                                                                            actionBar.setSubtitle("General");
                                                                        }
                                                                        // PreferenceFragment is the fallback screen when
                                                                        // neither flag is yes.
                                                                        currentFragment = new PreferenceFragment();
                                                                        hideKeyboard(getContext());
                                                                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                                                        fragmentTransaction.commit();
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

        );

        // Backup entry. The access check mirrors the others, using User_privilege column 6, but
        // the three granted paths also need WRITE_EXTERNAL_STORAGE. When it is missing, the click
        // only asks for it, and onRequestPermissionsResult performs the switch to BackupActivity.
        // The fallback, BackupFragment, opens without a permission check.
        backupButton.setOnClickListener(new View.OnClickListener() {
                                            @Override

                                            public void onClick(View v) {

                                                database = getActivity()
                                                        .openOrCreateDatabase("mydb_Appdata",
                                                                Context.MODE_PRIVATE, null);

                                                database = getActivity()
                                                        .openOrCreateDatabase("mydb_Appdata",
                                                                Context.MODE_PRIVATE, null);

                                                // Last LoginUser row refreshes the name and password
                                                // fields; an empty table keeps the earlier values.
                                                Cursor q1 = database.rawQuery("SELECT * FROM LoginUser ", null);


                                                if (q1.moveToFirst()) {
                                                    do {

                                                        loginUsername = q1.getString(1);
                                                        loginPassword = q1.getString(2);

                                                    } while (q1.moveToNext());
                                                }

                                                // Last LOGIN row refreshes the table name and
                                                // password.
                                                Cursor q2 = database.rawQuery("SELECT * FROM LOGIN ", null);

                                                if (q2.moveToFirst()) {
                                                    do {

                                                        loginTableUsername = q2.getString(1);
                                                        loginTablePassword = q2.getString(2);


                                                    } while (q2.moveToNext());
                                                }


                                                // Last LAdmin row refreshes the admin name and
                                                // password.
                                                Cursor q3 = database.rawQuery("SELECT * FROM LAdmin ", null);

                                                if (q3.moveToFirst()) {
                                                    do {

                                                        adminUsername = q3.getString(1);
                                                        adminPassword = q3.getString(2);


                                                    } while (q3.moveToNext());
                                                }


                                                // Even a full-access user needs the storage
                                                // permission before BackupActivity opens.
                                                if (loginUsername.toString().equals(loginTableUsername) || loginUsername.toString().equals(adminUsername) ){

                                                    // The title is set before the permission check. The
                                                    // action bar therefore reads Backup and Data even
                                                    // when the click ends in a permission request, or
                                                    // the request is later denied.
                                                    if (getActivity() instanceof AppCompatActivity) {
                                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                        actionBar.setTitle("Backup");
                                                        actionBar.setSubtitle("Data");
                                                    }

                                                    // checkSelfPermission returns PERMISSION_GRANTED or
                                                    // PERMISSION_DENIED for this single permission.
                                                    int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE);

                                                    // Permission missing: this click makes no screen
                                                    // switch and no highlight change. Both happen in the
                                                    // callback if the user grants.
                                                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                                                        // Whether or not a rationale should be shown, the
                                                        // same request is sent with code 1, so the answer
                                                        // reaches the case 1 branch of
                                                        // onRequestPermissionsResult.
                                                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {


                                                            // The fragment's own requestPermissions is used, so
                                                            // the answer is delivered to this fragment's
                                                            // onRequestPermissionsResult.
                                                            requestPermissions(
                                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                    1);



                                                        } else {


                                                            requestPermissions(
                                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                    1);

                                                        }
                                                    } else{


                                                        // Permission already granted: the switch happens at
                                                        // once, with the same highlight the callback
                                                        // applies.
                                                        currentFragment = new BackupActivity();
                                                        hideKeyboard(getContext());
                                                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                                        fragmentTransaction.commit();

                                                        donotshowKeyboard(getActivity());
                                                        // Highlight: backupButton gets itemedit, backupImage
                                                        // backup_nocircle_24dp and backupText #00a99d.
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


                                                }else {


                                                    // Per-user lookup for the refreshed name.
                                                    Cursor q4 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?",
                                                            new String[]{loginUsername});


                                                    // No matching row ends the click with nothing
                                                    // changed, not even the title.
                                                    if (q4.moveToFirst()) {



                                                        // Index 6, the seventh column of SELECT *, is the
                                                        // backup flag.
                                                        String pro = q4.getString(6);
                                                        if (pro.toString().equals("yes")) {

                                                            // Unlike the per-user paths of the product, report
                                                            // and settings entries, this one sets the title
                                                            // before checking the permission.
                                                            if (getActivity() instanceof AppCompatActivity) {
                                                                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                                actionBar.setTitle("Backup");
                                                                actionBar.setSubtitle("Data");
                                                            }


                                                            // Same permission gate as in the full-access branch,
                                                            // and it requests code 1 when the permission is
                                                            // missing.
                                                            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

                                                            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                                                                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {


                                                                    requestPermissions(
                                                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                            1);



                                                                } else {


                                                                    requestPermissions(
                                                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                            1);

                                                                }
                                                            } else {


                                                                // Granted and permitted: BackupActivity replaces the
                                                                // container contents straight away.
                                                                currentFragment = new BackupActivity();
                                                                hideKeyboard(getContext());
                                                                fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                                                fragmentTransaction.commit();

                                                                donotshowKeyboard(getActivity());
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
                                                        else{


                                                            // The per-user flag was not yes, so the global flag
                                                            // decides; an empty table means no change.
                                                            Cursor q5 = database.rawQuery("SELECT * FROM Menulogin_checking", null);


                                                            if (q5.moveToFirst()) {



                                                                // First row, column 1; it must be non-null.
                                                                String pro5 = q5.getString(1);
                                                                if (pro5.toString().equals("yes")){

                                                                    if (getActivity() instanceof AppCompatActivity) {
                                                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                                        actionBar.setTitle("Backup");
                                                                        actionBar.setSubtitle("Data");
                                                                    }


                                                                    // A global yes is still gated on the storage
                                                                    // permission, like the other granted paths.
                                                                    int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE);

                                                                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                                                                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {


                                                                            requestPermissions(
                                                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                                    1);



                                                                        } else {


                                                                            requestPermissions(
                                                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                                    1);

                                                                        }
                                                                    } else {

                                                                        SdIsPresent();
                                                                        // BackupActivity opens here with the same highlight,
                                                                        // but without donotshowKeyboard.
                                                                        currentFragment = new BackupActivity();
                                                                        hideKeyboard(getContext());
                                                                        fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                                                        fragmentTransaction.commit();

                                                                        // The window's soft input mode is left as previous
                                                                        // clicks set it.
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
                                                                else{


                                                                    if (getActivity() instanceof AppCompatActivity) {
                                                                        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                                        actionBar.setTitle("Backup");
                                                                        actionBar.setSubtitle("Data");
                                                                    }
                                                                    // BackupFragment opens without checking
                                                                    // WRITE_EXTERNAL_STORAGE, so this path never
                                                                    // triggers a permission request.
                                                                    currentFragment = new BackupFragment();
                                                                    hideKeyboard(getContext());
                                                                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                                                    fragmentTransaction.commit();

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

        );



        // Customer entry. It uses the same check order as the product entry, with User_privilege
        // column 7. CustomerActivity is the screen when access is granted and CustomerMenuFragment
        // is the fallback, titled Customer and Management. None of its paths calls
        // donotshowKeyboard.
        customerButton.setOnClickListener(new View.OnClickListener() {
                                              @Override

                                              public void onClick(View v) {

                                                  // Reopened per click before the login tables are
                                                  // read.
                                                  database = getActivity()
                                                          .openOrCreateDatabase("mydb_Appdata",
                                                                  Context.MODE_PRIVATE, null);

                                                  // Last LoginUser row refreshes the name and
                                                  // password; an empty table keeps the previous ones.
                                                  Cursor q1 = database.rawQuery("SELECT * FROM LoginUser ", null);


                                                  if (q1.moveToFirst()) {
                                                      do {

                                                          loginUsername = q1.getString(1);
                                                          loginPassword = q1.getString(2);

                                                      } while (q1.moveToNext());
                                                  }

                                                  // Last LOGIN row refreshes the table name and
                                                  // password.
                                                  Cursor q2 = database.rawQuery("SELECT * FROM LOGIN ", null);

                                                  if (q2.moveToFirst()) {
                                                      do {

                                                          loginTableUsername = q2.getString(1);
                                                          loginTablePassword = q2.getString(2);


                                                      } while (q2.moveToNext());
                                                  }


                                                  // Last LAdmin row refreshes the admin name and
                                                  // password.
                                                  Cursor q3 = database.rawQuery("SELECT * FROM LAdmin ", null);

                                                  if (q3.moveToFirst()) {
                                                      do {

                                                          adminUsername = q3.getString(1);
                                                          adminPassword = q3.getString(2);


                                                      } while (q3.moveToNext());
                                                  }


                                                  // Full-access test recomputed with the names just
                                                  // read.
                                                  if (loginUsername.toString().equals(loginTableUsername) || loginUsername.toString().equals(adminUsername) ){


                                                      if (getActivity() instanceof AppCompatActivity) {
                                                          ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                          actionBar.setTitle("Customer");
                                                          actionBar.setSubtitle("Management");
                                                      }
                                                      // CustomerActivity is passed to replace, so it is a
                                                      // Fragment; a new instance is made per click.
                                                      currentFragment = new CustomerActivity();
                                                      hideKeyboard(getContext());
                                                      fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                                                      fragmentTransaction.commit();
                                                      // Highlight: customerButton gets itemedit,
                                                      // customerImage customer_nocircle_24dp and
                                                      // customerText #00a99d. This is the same look the
                                                      // entry has when the menu first appears.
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



                                                  } else {


                                                      // Per-user lookup for the refreshed name.
                                                      Cursor q4 = database.rawQuery("SELECT * FROM User_privilege WHERE username = ?",
                                                              new String[]{loginUsername});


                                                      // A missing row ends the click with no switch and no
                                                      // highlight change.
                                                      if (q4.moveToFirst()) {



                                                          // Index 7, the eighth column of SELECT *, is the
                                                          // customer flag.
                                                          String pro = q4.getString(7);
                                                          if (pro.toString().equals("yes")) {

                                                              // Unlike the product, report and settings entries,
                                                              // this per-user path sets the title as well.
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
                                                          else {


                                                              // Global fallback; an empty Menulogin_checking table
                                                              // leaves the screen unchanged.
                                                              Cursor q5 = database.rawQuery("SELECT * FROM Menulogin_checking", null);


                                                              if (q5.moveToFirst()) {



                                                                  // First row, column 1; it must be non-null.
                                                                  String pro5 = q5.getString(1);
                                                                  if (pro5.toString().equals("yes")){


                                                                      if (getActivity() instanceof AppCompatActivity) {
                                                                          ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                                          actionBar.setTitle("Customer");
                                                                          actionBar.setSubtitle("Management");
                                                                      }
                                                                      // A global yes opens the same CustomerActivity as
                                                                      // the per-user grant.
                                                                      currentFragment = new CustomerActivity();
                                                                      hideKeyboard(getContext());
                                                                      fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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

                                                                  }
                                                                  else{


                                                                      if (getActivity() instanceof AppCompatActivity) {
                                                                          ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                                                                          actionBar.setTitle("Customer");
                                                                          actionBar.setSubtitle("Management");
                                                                      }
                                                                      // CustomerMenuFragment is the fallback screen when
                                                                      // neither flag is yes.
                                                                      currentFragment = new CustomerMenuFragment();
                                                                      hideKeyboard(getContext());
                                                                      fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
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

                                                                  }

                                                              }


                                                          }

                                                      }
                                                  }

                                              }
                                          }

        );



        // Ingredients entry. It checks nothing and switches nothing: every click shows the same
        // dialog, and the highlight stays on whichever entry was selected before.
        ingredientsButton.setOnClickListener(new View.OnClickListener() {
                                                 @Override

                                                 public void onClick(View v) {



                                                     // The dialog is built with create and configured
                                                     // before show, so it appears already filled in.
                                                     AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                                     alertDialog.setTitle("Pro feature");
                                                     alertDialog.setMessage("Upgrade to Pro Version");
                                                     // BUTTON_NEUTRAL gives the dialog a single OK
                                                     // button, whose listener only closes it.
                                                     alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                                             new DialogInterface.OnClickListener() {
                                                                 public void onClick(DialogInterface dialog, int which) {
                                                                     dialog.dismiss();
                                                                 }
                                                             });
                                                     alertDialog.show();







                                                 }
                                             }

        );


        // The layout is returned in every branch, including those that started a subscription
        // activity or added CloudFragment.
        return rootView;

    }

    /**
     * Receives the answer to the storage request sent by the backup entry. On grant, it performs
     * the switch that the click could not. On denial or cancellation, it only shows a toast, so
     * the screen and highlight stay as they were. It relies on the view fields bound in
     * onCreateView.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        // Only code 1 is handled. Every request in this fragment uses that code, so any other code
        // falls through and is ignored.
        switch (requestCode) {

            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Each branch of the backup listener that can send the request would open
                    // BackupActivity once permitted, so one handler serves all of them.
                    Toast.makeText(getActivity(), "permission granted",Toast.LENGTH_SHORT).show();
                    SdIsPresent();
                    // BackupActivity goes in with replace, as it would have on the click if the
                    // permission had already been granted.
                    currentFragment = new BackupActivity();
                    hideKeyboard(getContext());
                    // commit schedules the switch on the main thread; the state of the host's
                    // fragment manager when this callback runs decides whether the commit is
                    // accepted.
                    fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, currentFragment);
                    fragmentTransaction.commit();

                    // Unlike the global-flag click path, this callback does keep the keyboard
                    // hidden on the window.
                    donotshowKeyboard(getActivity());
                    // Highlight matching the backup entry's direct switch: backupButton gets
                    // itemedit, backupImage backup_nocircle_24dp and backupText #00a99d.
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




                } else {

                    // Denial only shows this toast. The title already set by the click remains
                    // Backup and Data, and the previous screen stays in the container.
                    Toast.makeText(getActivity(), "permission denied",Toast.LENGTH_SHORT).show();

                }

            }

        }

    }


}
