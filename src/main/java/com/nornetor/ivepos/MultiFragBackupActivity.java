/*
 * Shows the backup screen: the activity puts a BackupMenuFragment into menuContainer and enables
 * the action bar's up button. onCreate reads account_selection from the multi-process shared
 * preferences. The up button and the back key then open BeveragesMenuFragment_Dine for "Dine",
 * BeveragesMenuFragment_Qsr for "Qsr", or BeveragesMenuFragment_Retail for any other value, each
 * with FLAG_ACTIVITY_NEW_TASK.
 */
package com.nornetor.ivepos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class MultiFragBackupActivity extends AppCompatActivity {

	/**
	 * Set once in onCreate and read by both navigation handlers, which run only after onCreate.
	 */
	String accountSelection;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_admin_multi_frag);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Backup");
		

	    // The fragment is added only on first creation; after recreation the fragment manager
	    // restores the existing one, and adding again would stack a second copy in the container.
	    if (savedInstanceState == null) {
	        FragmentManager fragmentManager = getSupportFragmentManager();
	        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	        fragmentTransaction.add(R.id.menuContainer, new BackupMenuFragment());
	        fragmentTransaction.commit();
	    }
	    
	    SharedPreferences shareprefs = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(this);
		// With no stored value this is an empty string.
		accountSelection = shareprefs.getString("account_selection", "");
		
	    // All three branches are empty, so this check has no effect.
	    if(accountSelection.toString().equals("Dine")){
		}else if(accountSelection.toString().equals("Qsr")){
		}else{
		}
	    
	}
	 
	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Only the up button is handled here; every item, handled or not, ends at the
	        // superclass call, whose result is returned.
	        switch (item.getItemId()) {
	        default:
	            break;
	            
	            
	        case android.R.id.home:
	        	
	        	// The match is exact and case-sensitive, so "dine" or an empty value goes to the
	        	// Retail screen.
	        	if(accountSelection.toString().equals("Dine")){
					
					Intent login = new Intent(MultiFragBackupActivity.this,BeveragesMenuFragment_Dine.class);
			 		login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 		startActivity(login);
					
					
				}else if(accountSelection.toString().equals("Qsr")){
					
					Intent login = new Intent(MultiFragBackupActivity.this,BeveragesMenuFragment_Qsr.class);
			 		login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 		startActivity(login);
					
				}else {
					
					Intent login = new Intent(MultiFragBackupActivity.this,BeveragesMenuFragment_Retail.class);
			 		login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 		startActivity(login);
				}
	        	
	            break;
	        
	        }
			return super.onOptionsItemSelected(item);
	    }
	    
	    
	    @Override
		public void onBackPressed() {
	    	
	    	 if(accountSelection.toString().equals("Dine")){
					
					Intent login = new Intent(MultiFragBackupActivity.this,BeveragesMenuFragment_Dine.class);
			 		login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 		startActivity(login);
					
					
				}else if(accountSelection.toString().equals("Qsr")){
					
					Intent login = new Intent(MultiFragBackupActivity.this,BeveragesMenuFragment_Qsr.class);
			 		login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 		startActivity(login);
					
				}else {
					
					Intent login = new Intent(MultiFragBackupActivity.this,BeveragesMenuFragment_Retail.class);
			 		login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 		startActivity(login);
				}
	    	 
	    	 // The menu screen is started first; the default back handling then finishes this
	    	 // activity.
	    	 super.onBackPressed();
	    	 
	    }

	}
