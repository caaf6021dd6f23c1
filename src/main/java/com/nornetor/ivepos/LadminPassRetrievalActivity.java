/*
 * Shows a screen where the stored name and password of each of six users can be opened in a
 * dialog, then left either for ForgotPasswordActivity or for a main screen chosen by the saved
 * account type. onCreate does all the wiring. It reads "account_selection" from the shared
 * preferences, starts a one-minute timer that closes the activity, and attaches click listeners to
 * the arrow, the main-page button and six user rows. Each row listener builds a fresh dialog and
 * reads row _id '1' of its own table, User1 to User6, from the private database "mydb_Appdata" to
 * fill the dialog's name and password views. The dialog, the database handle and the account type
 * are fields shared by all these listeners.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class LadminPassRetrievalActivity extends AppCompatActivity {
    /**
     * Name and password views for each user's dialog. Each pair is looked up again every time its
     * dialog is built, so it always points at the most recently built dialog for that user.
     */
    TextView user1Name;
    TextView user1Password;

    TextView user2Name;
    TextView user2Password;

    TextView user3Name;
    TextView user3Password;

    TextView user4Name;
    TextView user4Password;

    TextView user5Name;
    TextView user5Password;

    TextView user6Name;
    TextView user6Password;

    /**
     * Holds the dialog last built by any user row. The close buttons read this field when they are
     * clicked, so they dismiss whichever dialog it holds at that moment.
     */
    Dialog credentialsDialog;

    /**
     * Null until a user row is first tapped. After that, every dialog build reassigns it from
     * openOrCreateDatabase, twice per tap.
     */
    public SQLiteDatabase db = null;

    /**
     * Account type read once in onCreate and later tested by the main-page button.
     */
    String accountSelection;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lacalallpasswords1);

        // The key is read with an empty-string default. A device that never saved it therefore
        // matches none of the named account types and takes the final else branch of the main-page
        // button.
        SharedPreferences myPrefs = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(this);
        accountSelection = myPrefs.getString("account_selection", "");

        if (accountSelection.toString().equals("Dine")){

        }
        else if (accountSelection.toString().equals("Qsr")){

        }

        // Closes the activity 60000 ms (one minute) after onCreate, whatever the user is doing at
        // the time. The Timer runs its task once on its own background thread, and no cancel call
        // is made here.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        }, 60000);

        ImageView leftArrow =(ImageView) findViewById(R.id.leftarrow);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the forgot-password screen without finishing this one, so going back
                // returns here.
                Intent i = new Intent(LadminPassRetrievalActivity.this, ForgotPasswordActivity.class);
                startActivity(i);
            }
        });

        Button goToMainPage1 = (Button) findViewById(R.id.gotomainpage1);
        goToMainPage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dine, IVEPOS and Qsr all lead to MainActivity, and any other value leads to
                // MainActivity_Retail. Every branch then calls finish so this screen does not stay
                // on the back stack.
                if (accountSelection.toString().equals("Dine")){
                    Intent i = new Intent(LadminPassRetrievalActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
                else if (accountSelection.toString().equals("IVEPOS")){
                    Intent i = new Intent(LadminPassRetrievalActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
                else if (accountSelection.toString().equals("Qsr")){
                    Intent i = new Intent(LadminPassRetrievalActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
                else {
                    Intent i = new Intent(LadminPassRetrievalActivity.this, MainActivity_Retail.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        //Alert on clicking user

        //1
        RelativeLayout user1PasswordRetrieval = (RelativeLayout) findViewById(R.id.userpassretrieval);
        user1PasswordRetrieval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, with the cust_dialog style and the shared
                // credentials layout. All six rows use the same layout and view ids and differ
                // only in title and table.
                credentialsDialog = new Dialog(LadminPassRetrievalActivity.this,R.style.cust_dialog);
                credentialsDialog.setContentView(R.layout.credevtials_retireval);
                credentialsDialog.setTitle(Html.fromHtml("User 1"));

                //User name
                user1Name = (TextView) credentialsDialog.findViewById(R.id.username);
                // Opens the app database in private mode and asks for the row with _id '1' in
                // table User1, taking column index 2 as the name. If several rows came back, the
                // loop would leave the last one's text in the view. If none match, the view keeps
                // whatever text the layout gave it.
                db = openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                Cursor c = db.rawQuery("SELECT * FROM User1 WHERE _id = '1'", null);
                if (c.moveToFirst()) {
                    do {
                        String spineditem = c.getString(2);
                        user1Name.setText(spineditem);
                    } while (c.moveToNext());
                }
                c.close();

                //User Password
                user1Password = (TextView) credentialsDialog.findViewById(R.id.etPass);
                // Reads the same row again, this time taking column index 3 as the password shown
                // in the etPass view.
                db = openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                Cursor b = db.rawQuery("SELECT * FROM User1 WHERE _id = '1'", null);
                if (b.moveToFirst()) {
                    do {
                        String passedititem = b.getString(3);
                        user1Password.setText(passedititem);
                    } while (b.moveToNext());
                }
                b.close();

                // The close button only dismisses the dialog. The next tap rebuilds it and
                // re-reads the database, so nothing read here is kept between openings.
                Button close = (Button)credentialsDialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        credentialsDialog.dismiss();
                    }
                });

                // The dialog appears only after both lookups have run, so it opens with its fields
                // already filled.
                credentialsDialog.show();
            }
        });

        //2
        RelativeLayout user2PasswordRetrieval = (RelativeLayout) findViewById(R.id.usertwopassretrieval);
        user2PasswordRetrieval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the first row, with the title User 2 and table User2.
                credentialsDialog = new Dialog(LadminPassRetrievalActivity.this,R.style.cust_dialog);
                credentialsDialog.setContentView(R.layout.credevtials_retireval);
                credentialsDialog.setTitle(Html.fromHtml("User 2"));

                //User name
                user2Name = (TextView) credentialsDialog.findViewById(R.id.username);
                // Column index 2 of row _id '1' in User2 fills the name view.
                db = openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                Cursor d = db.rawQuery("SELECT * FROM User2 WHERE _id = '1'", null);
                if (d.moveToFirst()) {
                    do {
                        String spineditem1 = d.getString(2);
                        user2Name.setText(spineditem1);
                    } while (d.moveToNext());
                }
                d.close();

                //User Password
                user2Password = (TextView) credentialsDialog.findViewById(R.id.etPass);
                // Column index 3 of the same User2 row fills the password view.
                db = openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                Cursor e = db.rawQuery("SELECT * FROM User2 WHERE _id = '1'", null);
                if (e.moveToFirst()) {
                    do {
                        String passedititem1 = e.getString(3);
                        user2Password.setText(passedititem1);
                    } while (e.moveToNext());
                }
                e.close();

                Button close = (Button)credentialsDialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        credentialsDialog.dismiss();
                    }
                });

                // Shown only after both User2 lookups have finished.
                credentialsDialog.show();
            }
        });

        //3
        RelativeLayout user3PasswordRetrieval = (RelativeLayout) findViewById(R.id.userthreepassretrieval);
        user3PasswordRetrieval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the first row, with the title User 3 and table User3.
                credentialsDialog = new Dialog(LadminPassRetrievalActivity.this,R.style.cust_dialog);
                credentialsDialog.setContentView(R.layout.credevtials_retireval);
                credentialsDialog.setTitle(Html.fromHtml("User 3"));

                //User name
                user3Name = (TextView) credentialsDialog.findViewById(R.id.username);
                db = openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                // Column index 2 of this User3 row fills the name, and the next query takes column
                // index 3 for the password.
                Cursor f = db.rawQuery("SELECT * FROM User3 WHERE _id = '1'", null);
                if (f.moveToFirst()) {
                    do {
                        String spineditem2 = f.getString(2);
                        user3Name.setText(spineditem2);
                    } while (f.moveToNext());
                }
                f.close();

                //User Password
                user3Password = (TextView) credentialsDialog.findViewById(R.id.etPass);
                db = openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                Cursor g = db.rawQuery("SELECT * FROM User3 WHERE _id = '1'", null);
                if (g.moveToFirst()) {
                    do {
                        String passedititem2 = g.getString(3);
                        user3Password.setText(passedititem2);
                    } while (g.moveToNext());
                }
                g.close();

                Button close = (Button)credentialsDialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        credentialsDialog.dismiss();
                    }
                });

                // Shown only after both User3 lookups have finished.
                credentialsDialog.show();
            }
        });

        //4
        RelativeLayout user4PasswordRetrieval = (RelativeLayout) findViewById(R.id.userfourpassretrieval);
        user4PasswordRetrieval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the first row, with the title User 4 and table User4.
                credentialsDialog = new Dialog(LadminPassRetrievalActivity.this,R.style.cust_dialog);
                credentialsDialog.setContentView(R.layout.credevtials_retireval);
                credentialsDialog.setTitle(Html.fromHtml("User 4"));

                //User name
                user4Name = (TextView) credentialsDialog.findViewById(R.id.username);
                db = openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                // Column index 2 of this User4 row fills the name, and the next query takes column
                // index 3 for the password.
                Cursor h = db.rawQuery("SELECT * FROM User4 WHERE _id = '1'", null);
                if (h.moveToFirst()) {
                    do {
                        String spineditem3 = h.getString(2);
                        user4Name.setText(spineditem3);
                    } while (h.moveToNext());
                }
                h.close();

                //User Password
                user4Password = (TextView) credentialsDialog.findViewById(R.id.etPass);
                db = openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                Cursor i = db.rawQuery("SELECT * FROM User4 WHERE _id = '1'", null);
                if (i.moveToFirst()) {
                    do {
                        String passedititem3 = i.getString(3);
                        user4Password.setText(passedititem3);
                    } while (i.moveToNext());
                }
                i.close();

                Button close = (Button)credentialsDialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        credentialsDialog.dismiss();
                    }
                });

                // Shown only after both User4 lookups have finished.
                credentialsDialog.show();
            }
        });

        //5
        RelativeLayout user5PasswordRetrieval = (RelativeLayout) findViewById(R.id.userfivepassretrieval);
        user5PasswordRetrieval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the first row, with the title User 5 and table User5.
                credentialsDialog = new Dialog(LadminPassRetrievalActivity.this,R.style.cust_dialog);
                credentialsDialog.setContentView(R.layout.credevtials_retireval);
                credentialsDialog.setTitle(Html.fromHtml("User 5"));

                //User name
                user5Name = (TextView) credentialsDialog.findViewById(R.id.username);
                db = openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                // Column index 2 of this User5 row fills the name, and the next query takes column
                // index 3 for the password.
                Cursor j = db.rawQuery("SELECT * FROM User5 WHERE _id = '1'", null);
                if (j.moveToFirst()) {
                    do {
                        String spineditem4 = j.getString(2);
                        user5Name.setText(spineditem4);
                    } while (j.moveToNext());
                }
                j.close();

                //User Password
                user5Password = (TextView) credentialsDialog.findViewById(R.id.etPass);
                db = openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                Cursor k = db.rawQuery("SELECT * FROM User5 WHERE _id = '1'", null);
                if (k.moveToFirst()) {
                    do {
                        String passedititem4 = k.getString(3);
                        user5Password.setText(passedititem4);
                    } while (k.moveToNext());
                }
                k.close();

                Button close = (Button)credentialsDialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        credentialsDialog.dismiss();
                    }
                });

                // Shown only after both User5 lookups have finished.
                credentialsDialog.show();
            }
        });

        //6
        RelativeLayout user6PasswordRetrieval = (RelativeLayout) findViewById(R.id.usersixpassretrieval);
        user6PasswordRetrieval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the first row, with the title User 6 and table User6.
                credentialsDialog = new Dialog(LadminPassRetrievalActivity.this,R.style.cust_dialog);
                credentialsDialog.setContentView(R.layout.credevtials_retireval);
                credentialsDialog.setTitle(Html.fromHtml("User 6"));

                //User name
                user6Name = (TextView) credentialsDialog.findViewById(R.id.username);
                db = openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                // Column index 2 of this User6 row fills the name, and the next query takes column
                // index 3 for the password.
                Cursor l = db.rawQuery("SELECT * FROM User6 WHERE _id = '1'", null);
                if (l.moveToFirst()) {
                    do {
                        String spineditem5 = l.getString(2);
                        user6Name.setText(spineditem5);
                    } while (l.moveToNext());
                }
                l.close();

                //User Password
                user6Password = (TextView) credentialsDialog.findViewById(R.id.etPass);
                db = openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
                Cursor m = db.rawQuery("SELECT * FROM User6 WHERE _id = '1'", null);
                if (m.moveToFirst()) {
                    do {
                        String passedititem5 = m.getString(3);
                        user6Password.setText(passedititem5);
                    } while (m.moveToNext());
                }
                m.close();

                Button close = (Button)credentialsDialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the shared field when clicked, like the other five close buttons.
                        credentialsDialog.dismiss();
                    }
                });

                // Shown only after both User6 lookups have finished.
                credentialsDialog.show();
            }
        });

    }
}
