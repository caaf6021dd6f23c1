/*
 * Shows the settings screen the same way the backup screen does, with a PreferenceMenuFragment in
 * menuContainer and the title "Settings". The account_selection value read in onCreate picks the
 * menu class that the up button or back key starts: Dine, Qsr or, for any other value, Retail. On
 * back, the default handling runs before the new screen is started.
 */
package com.nornetor.ivepos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class MultiFragPreferenceActivity extends AppCompatActivity {

	/**
	 * Read from preferences in onCreate; both navigation handlers branch on it.
	 */
	String accountSelection;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_admin_multi_frag);

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Settings");

	    // Skipped when restoring saved state, since the fragment manager brings back the fragment
	    // added the first time.
	    if (savedInstanceState == null) {
	        FragmentManager fragmentManager = getSupportFragmentManager();
	        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	        fragmentTransaction.add(R.id.menuContainer, new PreferenceMenuFragment());
	        fragmentTransaction.commit();
	    }
	    
	    // Reads from the same multi-process preferences as the backup screen; a missing
	    // account_selection reads as an empty string.
	    SharedPreferences shareprefs = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(this);
		accountSelection = shareprefs.getString("account_selection", "");
		
		 if(accountSelection.toString().equals("Dine")){
			}else if(accountSelection.toString().equals("Qsr")){
			}else{
			}
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Items other than home fall to the default branch and only reach the superclass call.
	    switch (item.getItemId()) {
	    default:
	        break;
	        
	        
	    case android.R.id.home:

	    	// "Dine" and "Qsr" must match exactly; anything else, including an empty string, opens
	    	// the Retail screen.
	    	if(accountSelection.toString().equals("Dine")){
				
				Intent login = new Intent(MultiFragPreferenceActivity.this,BeveragesMenuFragment_Dine.class);
		 		login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 		startActivity(login);
				
				
			}else if(accountSelection.toString().equals("Qsr")){
				
				Intent login = new Intent(MultiFragPreferenceActivity.this,BeveragesMenuFragment_Qsr.class);
		 		login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 		startActivity(login);
				
			}else {
				
				Intent login = new Intent(MultiFragPreferenceActivity.this,BeveragesMenuFragment_Retail.class);
		 		login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		 		startActivity(login);
			}
	    	
	        break;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
	    // super.onBackPressed() requests the finish of this activity first; finish takes effect
	    // later, so the startActivity call below still goes through.
	    super.onBackPressed();
	    
	    if(accountSelection.toString().equals("Dine")){
			
			Intent login = new Intent(MultiFragPreferenceActivity.this,BeveragesMenuFragment_Dine.class);
	 		login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 		startActivity(login);
			
			
		}else if(accountSelection.toString().equals("Qsr")){
			
			Intent login = new Intent(MultiFragPreferenceActivity.this,BeveragesMenuFragment_Qsr.class);
	 		login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 		startActivity(login);
			
		}else {
			
			Intent login = new Intent(MultiFragPreferenceActivity.this,BeveragesMenuFragment_Retail.class);
	 		login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 		startActivity(login);
		}
	    
	}
}
