package com.nornetor.ivepos;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The control panel, opened from the billing screen's menu: a side menu in R.id.menuContainer that
 * puts each section into R.id.container (activity_admin_multi_frag). Home and back return to the
 * billing screen of the account_selection in force, through its main page (MainActivity for Dine
 * and Qsr, MainActivity_Retail for Retail), as MultiFragPreferenceActivity does for Settings.
 */
public class MultiFragAdminActivity extends AppCompatActivity {

    /**
     * Subclasses override this to open the panel on another section. Only the first fragment
     * placed in R.id.menuContainer changes.
     */
    Fragment menu() {
        return new AdminMenuFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_multi_frag);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Control panel");
        // On recreation the fragment manager restores the menu fragment itself, so adding it again
        // would stack a second menu.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.menuContainer, menu()).commit();
        }
    }

    void backToBilling() {
        // A missing account_selection (null) is neither "Dine" nor "Qsr", so it opens the Retail
        // billing screen.
        String accountSelection = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(this).getString("account_selection", null);
        boolean dineOrQsr = "Dine".equals(accountSelection) || "Qsr".equals(accountSelection);
        Intent intent = new Intent(this, dineOrQsr ? MainActivity.class : MainActivity_Retail.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            backToBilling();
            // The panel closes after starting billing, so home leaves no panel behind.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Super runs first. Billing is started on every back press, whatever super did.
        super.onBackPressed();
        backToBilling();
    }
}
