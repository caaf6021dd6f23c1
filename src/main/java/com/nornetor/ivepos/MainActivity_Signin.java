package com.nornetor.ivepos;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sign-in screen of the first start and after signing out: keeps the company, store and device names
 * that the settings and sync read (companyname, storename, devicename; the company name also in
 * Companydetailss, for the receipts and invoices), takes the owner's account
 * (LOGIN: name, username and a password checked as AdminPassActivity checks a new one), records the
 * owner as the signed-in user (LoginUser, and UserLogin_Checking with the role madmin that the user
 * screens read) and starts the app again. A stand-in for the account service's sign-in: everything is
 * taken as typed.
 */
public class MainActivity_Signin extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_signin);

        final EditText company = (EditText) findViewById(R.id.signin_company);
        final EditText store = (EditText) findViewById(R.id.signin_store);
        final EditText device = (EditText) findViewById(R.id.signin_device);
        final EditText name = (EditText) findViewById(R.id.signin_name);
        final EditText username = (EditText) findViewById(R.id.signin_username);
        final EditText password = (EditText) findViewById(R.id.signin_password);
        Button signin = (Button) findViewById(R.id.signin_button);
        signin.setOnClickListener(v -> {
            // All three checks run before anything is written, so a rejected form changes neither
            // the preferences nor the tables.
            if (company.getText().toString().isEmpty()) {
                company.setError("Required");
                return;
            }
            String ownerPassword = password.getText().toString();
            // Only the length is checked here; any four or more characters pass.
            if (ownerPassword.length() < 4) {
                password.setError("Enter 4 digits");
                return;
            }
            if (CredentialDialogs.usedElsewhere(this, "LOGIN", ownerPassword)) {
                password.setError("Enter different password");
                return;
            }
            // commit writes at once rather than in the background, so the names are stored before
            // the splash screen starts again and reads them.
            SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(this).edit()
                    .putString("companyname", company.getText().toString())
                    .putString("storename", store.getText().toString())
                    .putString("devicename", device.getText().toString())
                    .commit();
            SQLiteDatabase db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            ContentValues owner = new ContentValues();
            owner.put("username", username.getText().toString());
            owner.put("PASSWORD", ownerPassword);
            owner.put("name", name.getText().toString());
            // Every LOGIN row is deleted before this insert, so the owner is the only row and
            // always has ID 1.
            owner.put("ID", "1");
            ContentValues login = new ContentValues();
            login.put("username", username.getText().toString());
            login.put("password", ownerPassword);
            // Copies username and password from login, then adds the role, so both tables get the
            // same credentials.
            ContentValues role = new ContentValues(login);
            role.put("name", "madmin");
            // Each table is cleared before its insert, so signing in again replaces the earlier
            // owner instead of adding a second one.
            db.delete("LOGIN", null, null);
            db.insert("LOGIN", null, owner);
            db.delete("LoginUser", null, null);
            db.insert("LoginUser", null, login);
            db.delete("UserLogin_Checking", null, null);
            db.insert("UserLogin_Checking", null, role);
            ContentValues shop = new ContentValues();
            shop.put("companyname", company.getText().toString());
            // Updates every Companydetailss row, and inserts one only when the table is empty, so
            // the company name is never duplicated.
            if (db.update("Companydetailss", shop, null, null) == 0) db.insert("Companydetailss", null, shop);
            // finish keeps Back from returning to the sign-in form.
            startActivity(new Intent(this, SplashScreenActivity.class));
            finish();
        });
    }
}
