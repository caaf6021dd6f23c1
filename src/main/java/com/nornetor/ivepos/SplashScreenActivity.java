package com.nornetor.ivepos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nornetor.ivepos.sync.SyncHelper;

/**
 * The launcher: creates the databases once, at first start (no company kept) has the owner sign in
 * (MainActivity_Signin) and then asks for the business type (SplashScreenActivity_Selection), and
 * later goes on with the stored account_selection.
 */
public class SplashScreenActivity extends AppCompatActivity {

    /** The preferences that every screen and service shares (account_selection, companyname, storename, devicename ...). */
    public static SharedPreferences getDefaultSharedPreferencesMultiProcess(Context context) {
        // This is the same file name the default preferences use (package name plus
        // "_preferences"). MODE_MULTI_PROCESS re-reads it on each call, so values written by
        // another process are seen.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_MULTI_PROCESS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The databases must exist before sync starts and before any menu screen queries them.
        DatabaseSchema.create(this);
        SyncHelper syncHelper = new SyncHelper();
        syncHelper.beginPeriodicSync(SyncHelper.SYNC_INTERVAL, getApplicationContext(), null);
        syncHelper.tablesync(getApplicationContext());

        String accountSelection = getDefaultSharedPreferencesMultiProcess(this).getString("account_selection", null);
        // A stored company name means sign-in has been completed.
        boolean signedIn = getDefaultSharedPreferencesMultiProcess(this).getString("companyname", null) != null;
        // With no business type, a signed-in user picks one; anyone else signs in first.
        if (accountSelection == null) {
            startActivity(new Intent(this, signedIn ? SplashScreenActivity_Selection.class : MainActivity_Signin.class));
            // Finishing keeps Back from returning to the splash.
            finish();
        } else if (accountSelection.equals("Dine")) {
            startActivity(new Intent(this, BeveragesMenuFragment_Dine.class));
            finish();
        } else if (accountSelection.equals("Qsr")) {
            startActivity(new Intent(this, BeveragesMenuFragment_Qsr.class));
            finish();
        } else {
            // Any value other than Dine or Qsr, including Retail, opens the Retail screen.
            startActivity(new Intent(this, BeveragesMenuFragment_Retail.class));
            finish();
        }
    }
}
