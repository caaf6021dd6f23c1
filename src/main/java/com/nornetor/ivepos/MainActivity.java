package com.nornetor.ivepos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The main page of a Dine or Qsr account (the password screens' "go to main page"): hands on to
 * that account's billing screen, BeveragesMenuFragment_Dine or BeveragesMenuFragment_Qsr, with the
 * caller's extras. Named by class name, as those screens belong to the billing parts.
 */
public class MainActivity extends Activity {

    /**
     * Package-private so MainActivity_Retail can override it. A missing preference gives null,
     * which "Qsr".equals treats as no match, so it falls to Dine.
     */
    String billingScreen() {
        String accountSelection = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(this).getString("account_selection", null);
        return "Qsr".equals(accountSelection) ? "BeveragesMenuFragment_Qsr" : "BeveragesMenuFragment_Dine";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent().setClassName(this, getPackageName() + "." + billingScreen());
        intent.putExtras(getIntent());
        // This screen finishes at once, so Back never comes back to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
