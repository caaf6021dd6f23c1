package com.nornetor.ivepos;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sign-in screen reached after signing out: keeps the company, store and device names that the
 * settings and sync read (companyname, storename, devicename) and starts the app again. A stand-in
 * for the account service's sign-in: the names are taken as typed.
 */
public class MainActivity_Signin extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_signin);

        final EditText company = (EditText) findViewById(R.id.signin_company);
        final EditText store = (EditText) findViewById(R.id.signin_store);
        final EditText device = (EditText) findViewById(R.id.signin_device);
        Button signin = (Button) findViewById(R.id.signin_button);
        signin.setOnClickListener(v -> {
            if (company.getText().toString().isEmpty()) {
                company.setError("Required");
                return;
            }
            SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(this).edit()
                    .putString("companyname", company.getText().toString())
                    .putString("storename", store.getText().toString())
                    .putString("devicename", device.getText().toString())
                    .commit();
            startActivity(new Intent(this, SplashScreenActivity.class));
            finish();
        });
    }
}
