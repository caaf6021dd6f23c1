/*
 * Shows three buttons and stores the chosen business type under account_selection in the shared
 * multi-process preferences. It then restarts the launcher, which opens the Dine, Qsr or Retail
 * screen based on that value.
 */
package com.nornetor.ivepos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** First start: the user picks the business type, kept as account_selection (Dine, Qsr or Retail). */
public class SplashScreenActivity_Selection extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        findViewById(R.id.dine).setOnClickListener(v -> select("Dine"));
        findViewById(R.id.qsr).setOnClickListener(v -> select("Qsr"));
        findViewById(R.id.retail).setOnClickListener(v -> select("Retail"));
    }

    void select(String accountSelection) {
        // commit, not apply, finishes the write before the launcher started next reads the
        // preference.
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(this).edit()
                .putString("account_selection", accountSelection).commit();
        startActivity(new Intent(this, SplashScreenActivity.class));
        // Finishing here keeps this choice screen out of the back stack.
        finish();
    }
}
