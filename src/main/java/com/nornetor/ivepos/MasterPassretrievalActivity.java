/*
 * Shows the stored username and password of a local admin account and of six user slots, each in a
 * popup dialog filled from the app's private SQLite database "mydb_Appdata". onCreate reads the
 * account type from shared preferences and schedules the screen to close after a minute. It then
 * wires a back arrow to ForgotPasswordActivity and a home button that picks a main screen by
 * account type. Seven row listeners follow one pattern: build a dialog, query the row whose _id is
 * 1 from that slot's table, copy a username and a password column into the dialog, and show it.
 * The dialog, the database handle and the text views are fields that every listener reassigns on
 * each tap.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Context;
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

public class MasterPassretrievalActivity  extends AppCompatActivity {
    /**
     * Account type read once in onCreate from the "account_selection" preference; it is empty when
     * the key is absent, and the home button uses it to pick its target.
     */
    String accountSelection;
    /**
     * Holds the dialog from the latest row tap; each close button dismisses whatever this field
     * holds when it is pressed.
     */
    Dialog credentialsDialog;
    /**
     * Dialog text views for the local admin: aUsername gets the username and aUsername1 gets the
     * password.
     */
    TextView aUsername,aUsername1;
    TextView user1Username,user1Password;
    TextView user2Username,user2Password;
    TextView user3Username,user3Password;
    TextView user4Username,user4Password;
    TextView user5Username,user5Password;
    TextView user6Username,user6Password;
    /**
     * Reassigned by every openOrCreateDatabase call in the listeners, so it always points to the
     * most recently opened handle.
     */
    public SQLiteDatabase db=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.masterallpasswords1);

        // Reading with a default of "" means accountSelection is never null, so the equals checks
        // below cannot throw.
        SharedPreferences preferences = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(this);
        accountSelection = preferences.getString("account_selection", "");
        if (accountSelection.toString().equals("Dine")) {

        } else if (accountSelection.toString().equals("Qsr")) {

        }
        // Close this screen automatically after one minute
        Timer timer = new Timer();
        // The task fires once, 60000 ms after onCreate runs, and runs on the Timer's own thread
        // rather than the UI thread.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                MasterPassretrievalActivity.this.finish();
            }
        }, 60000);
        // The back arrow opens ForgotPasswordActivity as a new activity and does not finish this
        // one.
        ImageView leftarrow=(ImageView)findViewById(R.id.leftarrow);
        leftarrow.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                {
                    Intent i=new Intent(MasterPassretrievalActivity.this, ForgotPasswordActivity.class);
                    startActivity(i);

                }
            }
        });

        Button gotomainpage=(Button)findViewById(R.id.gotomainpage1);
        gotomainpage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // "Dine", "IVEPOS" and "Qsr" all lead to MainActivity. Any other value, including
                // the empty default, falls to the else branch and opens MainActivity_Retail.
                if (accountSelection.toString().equals("Dine")||accountSelection.toString().equals("IVEPOS")) {
                    Intent intent = new Intent(MasterPassretrievalActivity.this,MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP means that if MainActivity is already in the task,
                    // the activities above it, including this screen, are removed instead of a new
                    // copy being stacked on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Each branch puts the same "from"="home" extra, so the target screen receives
                    // the same signal whichever branch runs.
                    intent.putExtra("from","home");
                    startActivity(intent);
                } else if (accountSelection.toString().equals("Qsr")) {
                    Intent intent = new Intent(MasterPassretrievalActivity.this,MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from","home");
                    startActivity(intent);
                } else  {
                    Intent intent = new Intent(MasterPassretrievalActivity.this,MainActivity_Retail.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from","home");
                    startActivity(intent);
                }


            }
        });

        // The local admin row; its table uses a different column layout from the six user tables
        // below.
        RelativeLayout   ladminpwd=(RelativeLayout)findViewById(R.id.ladminpassretrieval);

        ladminpwd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A new Dialog is created on every tap and replaces the field. A dialog still
                // showing from an earlier tap is no longer reachable through credentialsDialog.
                credentialsDialog = new Dialog(MasterPassretrievalActivity.this, R.style.cust_dialog);
                credentialsDialog.setContentView(R.layout.credevtials_retireval);
                credentialsDialog.setTitle(Html.fromHtml("Local admin"));

                aUsername=(TextView)credentialsDialog.findViewById(R.id.username);
                // openOrCreateDatabase creates an empty database file if none exists. In that case
                // the LAdmin table is missing and rawQuery throws an SQLiteException.
                db=openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // The id is passed as the text '1'. For an INTEGER _id column, SQLite converts it
                // to 1 before comparing, so the row with id 1 is found.
                Cursor c=db.rawQuery("SELECT * FROM LAdmin WHERE _id = '1'",null);

                // If no row matches, the loop body never runs and the username view keeps the text
                // from the layout. If several rows matched, each would overwrite the last and the
                // final row would be shown.
                if(c.moveToFirst()){
                    do{
                        // For LAdmin the username is read from column index 1, the second column
                        // of SELECT *.
                        String a = c.getString(1);
                        aUsername.setText(a);
                    }
                    while(c.moveToNext());
                }
                c.close();

                // aUsername1 is bound to the etPass view, so it shows the admin password rather
                // than a second username.
                aUsername1=(TextView)credentialsDialog.findViewById(R.id.etPass);
                // Opens the database a second time and overwrites db. The query that follows reads
                // the same row again, this time for the password column.
                db=openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

                Cursor c1=db.rawQuery("SELECT * FROM LAdmin WHERE _id = '1'",null);

                if(c1.moveToFirst()){
                    do{
                        // LAdmin keeps the password at column index 2, one place after the
                        // username.
                        String a1 = c1.getString(2);
                        aUsername1.setText(a1);
                    }
                    while(c1.moveToNext());
                }
                c1.close();



                // Each dialog gets its own close button listener. That listener dismisses the
                // field's current dialog, which is this one unless another row was tapped in
                // between.
                final Button  close= (Button) credentialsDialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        credentialsDialog.dismiss();

                    }
                });
                // show() runs only after both text views are filled, so the dialog first appears
                // with the database values already in place.
                credentialsDialog.show();

            }

        });

        // User 1 row. This block and the five after it differ only in the table name (User1 to
        // User6), the dialog title and the text view fields they assign.
        RelativeLayout   user1pwd=(RelativeLayout)findViewById(R.id.userpassretrieval);

        user1pwd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same dialog style and layout as the admin dialog, so the username and etPass ids
                // resolve to the same kinds of views.
                credentialsDialog = new Dialog(MasterPassretrievalActivity.this, R.style.cust_dialog);
                credentialsDialog.setContentView(R.layout.credevtials_retireval);
                credentialsDialog.setTitle(Html.fromHtml("User 1"));

                user1Username=(TextView)credentialsDialog.findViewById(R.id.username);
                db=openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // The User1 table must exist in mydb_Appdata, or this query throws.
                Cursor c=db.rawQuery("SELECT * FROM User1 WHERE _id = '1'",null);

                if(c.moveToFirst()){
                    do{
                        // User tables store the username at column index 2, one place later than
                        // LAdmin. With SELECT *, an index depends on the table's column order, so
                        // changing that order changes which value is shown.
                        String a = c.getString(2);
                        user1Username.setText(a);
                    }
                    while(c.moveToNext());
                }
                c.close();

                user1Password=(TextView)credentialsDialog.findViewById(R.id.etPass);
                db=openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

                Cursor c1=db.rawQuery("SELECT * FROM User1 WHERE _id = '1'",null);

                if(c1.moveToFirst()){
                    do{
                        // The password for User1 is read from column index 3.
                        String a1 = c1.getString(3);
                        user1Password.setText(a1);
                    }
                    while(c1.moveToNext());
                }
                c1.close();



                final Button  close= (Button) credentialsDialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        credentialsDialog.dismiss();

                    }
                });
                credentialsDialog.show();

            }

        });

        // User 2 row, reading the User2 table with the same column layout as User1.
        RelativeLayout   user2pwd=(RelativeLayout)findViewById(R.id.usertwopassretrieval);

        user2pwd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                credentialsDialog = new Dialog(MasterPassretrievalActivity.this, R.style.cust_dialog);
                credentialsDialog.setContentView(R.layout.credevtials_retireval);
                credentialsDialog.setTitle(Html.fromHtml("User 2"));

                user2Username=(TextView)credentialsDialog.findViewById(R.id.username);
                db=openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // A missing row leaves the layout's text in place, and the dialog still opens.
                Cursor c=db.rawQuery("SELECT * FROM User2 WHERE _id = '1'",null);

                if(c.moveToFirst()){
                    do{
                        String a = c.getString(2);
                        user2Username.setText(a);
                    }
                    while(c.moveToNext());
                }
                c.close();

                user2Password=(TextView)credentialsDialog.findViewById(R.id.etPass);
                db=openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

                Cursor c1=db.rawQuery("SELECT * FROM User2 WHERE _id = '1'",null);

                if(c1.moveToFirst()){
                    do{
                        // Column index 3 holds the password, and it is written into the etPass
                        // view.
                        String a1 = c1.getString(3);
                        user2Password.setText(a1);
                    }
                    while(c1.moveToNext());
                }
                c1.close();



                final Button  close= (Button) credentialsDialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        credentialsDialog.dismiss();

                    }
                });
                credentialsDialog.show();

            }

        });

        // User 3 row, backed by the User3 table.
        RelativeLayout   user3pwd=(RelativeLayout)findViewById(R.id.userthreepassretrieval);

        user3pwd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                credentialsDialog = new Dialog(MasterPassretrievalActivity.this, R.style.cust_dialog);
                credentialsDialog.setContentView(R.layout.credevtials_retireval);
                credentialsDialog.setTitle(Html.fromHtml("User 3"));

                user3Username=(TextView)credentialsDialog.findViewById(R.id.username);
                db=openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor c=db.rawQuery("SELECT * FROM User3 WHERE _id = '1'",null);

                if(c.moveToFirst()){
                    do{
                        // Column index 2 holds the username, following the layout of the other
                        // user tables.
                        String a = c.getString(2);
                        user3Username.setText(a);
                    }
                    while(c.moveToNext());
                }
                c.close();

                user3Password=(TextView)credentialsDialog.findViewById(R.id.etPass);
                db=openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

                Cursor c1=db.rawQuery("SELECT * FROM User3 WHERE _id = '1'",null);

                if(c1.moveToFirst()){
                    do{
                        // Column index 3 holds the password for User3.
                        String a1 = c1.getString(3);
                        user3Password.setText(a1);
                    }
                    while(c1.moveToNext());
                }
                c1.close();



                final Button  close= (Button) credentialsDialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        credentialsDialog.dismiss();

                    }
                });
                credentialsDialog.show();

            }

        });

        // User 4 row, backed by the User4 table.
        RelativeLayout   user4pwd=(RelativeLayout)findViewById(R.id.userfourpassretrieval);

        user4pwd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                credentialsDialog = new Dialog(MasterPassretrievalActivity.this, R.style.cust_dialog);
                credentialsDialog.setContentView(R.layout.credevtials_retireval);
                credentialsDialog.setTitle(Html.fromHtml("User 4"));

                user4Username=(TextView)credentialsDialog.findViewById(R.id.username);
                db=openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // Like the other rows, this selects only _id 1, so one stored account per table is
                // shown.
                Cursor c=db.rawQuery("SELECT * FROM User4 WHERE _id = '1'",null);

                if(c.moveToFirst()){
                    do{
                        String a = c.getString(2);
                        user4Username.setText(a);
                    }
                    while(c.moveToNext());
                }
                c.close();

                user4Password=(TextView)credentialsDialog.findViewById(R.id.etPass);
                db=openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

                Cursor c1=db.rawQuery("SELECT * FROM User4 WHERE _id = '1'",null);

                if(c1.moveToFirst()){
                    do{
                        // Column index 3 holds the password for User4.
                        String a1 = c1.getString(3);
                        user4Password.setText(a1);
                    }
                    while(c1.moveToNext());
                }
                c1.close();



                final Button  close= (Button) credentialsDialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        credentialsDialog.dismiss();

                    }
                });
                credentialsDialog.show();

            }

        });

        // User 5 row, backed by the User5 table.
        RelativeLayout   user5pwd=(RelativeLayout)findViewById(R.id.userfivepassretrieval);

        user5pwd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                credentialsDialog = new Dialog(MasterPassretrievalActivity.this, R.style.cust_dialog);
                credentialsDialog.setContentView(R.layout.credevtials_retireval);
                credentialsDialog.setTitle(Html.fromHtml("User 5"));

                user5Username=(TextView)credentialsDialog.findViewById(R.id.username);
                db=openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor c=db.rawQuery("SELECT * FROM User5 WHERE _id = '1'",null);

                if(c.moveToFirst()){
                    do{
                        // Column index 2 holds the username for User5.
                        String a = c.getString(2);
                        user5Username.setText(a);
                    }
                    while(c.moveToNext());
                }
                c.close();

                user5Password=(TextView)credentialsDialog.findViewById(R.id.etPass);
                db=openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

                Cursor c1=db.rawQuery("SELECT * FROM User5 WHERE _id = '1'",null);

                if(c1.moveToFirst()){
                    do{
                        // Column index 3 holds the password for User5.
                        String a1 = c1.getString(3);
                        user5Password.setText(a1);
                    }
                    while(c1.moveToNext());
                }
                c1.close();



                final Button  close= (Button) credentialsDialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        credentialsDialog.dismiss();

                    }
                });
                credentialsDialog.show();

            }

        });

        // User 6 row, the last slot, backed by the User6 table.
        RelativeLayout   user6pwd=(RelativeLayout)findViewById(R.id.usersixpassretrieval);

        user6pwd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                credentialsDialog = new Dialog(MasterPassretrievalActivity.this, R.style.cust_dialog);
                credentialsDialog.setContentView(R.layout.credevtials_retireval);
                credentialsDialog.setTitle(Html.fromHtml("User 6"));

                user6Username=(TextView)credentialsDialog.findViewById(R.id.username);
                db=openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // The query throws if the User6 table has not been created in mydb_Appdata.
                Cursor c=db.rawQuery("SELECT * FROM User6 WHERE _id = '1'",null);

                if(c.moveToFirst()){
                    do{
                        // Column index 2 holds the username for User6.
                        String a = c.getString(2);
                        user6Username.setText(a);
                    }
                    while(c.moveToNext());
                }
                c.close();

                user6Password=(TextView)credentialsDialog.findViewById(R.id.etPass);
                db=openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

                Cursor c1=db.rawQuery("SELECT * FROM User6 WHERE _id = '1'",null);

                if(c1.moveToFirst()){
                    do{
                        // Column index 3 holds the password for User6.
                        String a1 = c1.getString(3);
                        user6Password.setText(a1);
                    }
                    while(c1.moveToNext());
                }
                c1.close();



                final Button  close= (Button) credentialsDialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v) {
                        credentialsDialog.dismiss();

                    }
                });
                // The dialog stays open until its close button is pressed, or until the activity
                // finishes after the one-minute timer.
                credentialsDialog.show();

            }

        });
    }
}
