/*
 * Implements the settings screen for the fifth user account. It lets that user's display name,
 * username and four-character password be changed, and lets the operator jump to the matching
 * screens for the other user slots. When a slot's tile is tapped, the fragment reads the current
 * session role and the menu-login flag from the local SQLite database. It then either opens that
 * slot's screen directly or first asks for a password that must match the admin tables or that
 * slot's own table. All edits go through the app's content resolver as row updates, each followed
 * by a change notification on a URI with operation=update query parameters. The username, password
 * and displayName fields are shared by several click handlers, so each dialog reloads them from
 * User5 before it compares anything.
 */
package com.nornetor.ivepos;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nornetor.ivepos.syncapp.StubProviderApp;

public class UserPass5Activity extends Fragment {
	Fragment nextFragment;
	FragmentTransaction fragmentTransaction;
	/**
	 * Reassigned by every lookup and click handler through openOrCreateDatabase on the same
	 * private database, so it always refers to the most recently opened handle rather than one
	 * opened once in onCreateView.
	 */
	public SQLiteDatabase db = null;
	/**
	 * username and password are written by two different paths: the tile handlers put
	 * UserLogin_Checking values in them, and the User5 loads put this account's values in them.
	 * Whichever ran last decides what the change dialogs would compare against, which is why those
	 * dialogs reload User5 when they open.
	 */
	String username, password, displayName, loginRole,user1Password,user2Password,user3Password,user4Password,user6Password;
	String ladminPassword,madminPassword;
	/**
	 * Column 1 of the first Menulogin_checking row; the tile handlers skip the password dialog
	 * when it reads exactly "yes".
	 */
	String menuLoginEnabled;
	/**
	 * Rebuilt before each update as the provider base URI with a table name appended, for example
	 * base plus "/User5".
	 */
	Uri contentUri;
	/**
	 * Built by hand for each update with query parameters operation=update and the row _id, and
	 * passed to notifyChange after the matching update call.
	 */
	Uri notifyUri;

	/**
	 * Sets the window's soft input mode to always hidden so the keyboard does not pop back up when
	 * focus returns to a field after a dialog closes; a null activity is ignored.
	 */
	public static void donotshowKeyboard(Activity activtiy) {
		if (activtiy != null)
			activtiy.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * The context must be an Activity, because it is cast to get the focused view. When nothing
	 * has focus there is no window token to pass, so the method returns without hiding anything.
	 */
	public static void hideKeyboard(Context mContext) {
		InputMethodManager inputMethodManager = (InputMethodManager) mContext
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View v = ((Activity) mContext).getCurrentFocus();
		if (v == null)
			return;

		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	
	/**
	 * Returns the given string when at least one User1 row has that password, and null otherwise.
	 * Callers then test value.equals(result): for input "1234", a matching row gives
	 * "1234".equals("1234") = true, and no match gives "1234".equals(null) = false.
	 */
	public String getSingleEntryUser1pass(String password) {
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		// The password is bound as a selection argument rather than concatenated, so quotes typed
		// into the dialog are matched literally.
		final Cursor cursor = db.query("User1", null, " password=?",
				new String[] { password }, null, null, null);
		if (cursor.getCount() < 1) // Password not found
		{
			
			cursor.close();
			return null;
		}

		return password;

	}

	/**
	 * Same password-exists lookup as for User1, against the User2 table; it returns the argument
	 * on a match and null on none.
	 */
	public String getSingleEntryUser2pass(String password) {
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		final Cursor cursor = db.query("User2", null, " password=?",
				new String[] { password }, null, null, null);
		if (cursor.getCount() < 1) // Password not found
		{
			
			cursor.close();
			return null;
		}

		return password;

	}
	
	/**
	 * Same lookup against User3, used only by the user3 tile's password dialog.
	 */
	public String getSingleEntryUser3pass(String password) {
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		final Cursor cursor = db.query("User3", null, " password=?",
				new String[] { password }, null, null, null);
		if (cursor.getCount() < 1) // Password not found
		{
			
			cursor.close();
			return null;
		}

		return password;

	}
	
	/**
	 * Same lookup against User4, used only by the user4 tile's password dialog.
	 */
	public String getSingleEntryUser4pass(String password) {
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		final Cursor cursor = db.query("User4", null, " password=?",
				new String[] { password }, null, null, null);
		if (cursor.getCount() < 1) // Password not found
		{
			
			cursor.close();
			return null;
		}

		return password;

	}
	
	/**
	 * Same lookup against User5.
	 */
	public String getSingleEntryUser5pass(String password) {
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		final Cursor cursor = db.query("User5", null, " password=?",
				new String[] { password }, null, null, null);
		if (cursor.getCount() < 1) // Password not found
		{
			
			cursor.close();
			return null;
		}

		return password;

	}
	
	/**
	 * Same lookup against User6, used only by the user6 tile's password dialog.
	 */
	public String getSingleEntryUser6pass(String password) {
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		final Cursor cursor = db.query("User6", null, " password=?",
				new String[] { password }, null, null, null);
		if (cursor.getCount() < 1) // Password not found
		{
			
			cursor.close();
			return null;
		}

		return password;

	}
	
	/**
	 * Same lookup against LAdmin; a match here opens any slot's screen from the password dialogs.
	 */
	public String getSingleEntryladminpass(String password) {
		
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		final Cursor cursor = db.query("LAdmin", null, " password=?",
				new String[] { password }, null, null, null);
		if (cursor.getCount() < 1) // Password not found
		{
			
			cursor.close();
			return null;
		}

		return password;

	}
	
	
	/**
	 * Same lookup against the LOGIN table, whose column is written PASSWORD; SQLite column names
	 * are case-insensitive, so this matches like the others. A match here also opens any slot's
	 * screen.
	 */
	public String getSingleEntrymadminpass(String password) {
	
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		final Cursor cursor = db.query("LOGIN", null, " PASSWORD=?",
				new String[] { password }, null, null, null);
		if (cursor.getCount() < 1) // Password not found
		{
			
			cursor.close();
			return null;
		}

		return password;

	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootview = inflater.inflate(R.layout.user_chg_pwd5, container,
				false);
		// The subtitle is only set when the host is an AppCompatActivity, since only that type
		// exposes getSupportActionBar.
		if (getActivity() instanceof AppCompatActivity)
			((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("User 5");
		
		// Tile for user slot 1. On tap it reads the session, then either opens UserPass1Activity
		// at once or asks for a password first.
		LinearLayout user1=(LinearLayout)rootview.findViewById(R.id.user1);
		user1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				

				db = getActivity().openOrCreateDatabase("mydb_Appdata",
						Context.MODE_PRIVATE, null);
				// The do/while loop overwrites on each row, so with several rows the last row's
				// username, password and role (columns 1, 2 and 3) are the ones kept.
				Cursor cursor9 = db.rawQuery("SELECT * FROM UserLogin_Checking ",
						null);
				if (cursor9.moveToFirst()) {
					do {
						username = cursor9.getString(1);
						password = cursor9.getString(2);
						loginRole = cursor9.getString(3);
					} while (cursor9.moveToNext());
				}
				
				// Only the first row is read; column 1 is the flag compared with "yes" below.
				Cursor cursor10 = db.rawQuery("SELECT * FROM Menulogin_checking",
						null);
				if(cursor10.moveToFirst()){
					menuLoginEnabled=cursor10.getString(1);
				}
				
			// Three separate reasons skip the password prompt: role "madmin", role "ladmin", or
			// menu login set to "yes". For example role "cashier" with flag "no" falls through to
			// the dialog.
			if(loginRole.toString().equals("madmin")||loginRole.toString().equals("ladmin")||menuLoginEnabled.toString().equals("yes"))
			{
				nextFragment = new UserPass1Activity();
				hideKeyboard(getContext());
				// Replacing the fragment in R.id.container swaps this screen out rather than
				// stacking on it, since no back-stack entry is added.
				fragmentTransaction = getFragmentManager().beginTransaction().replace(
						R.id.container, nextFragment);
				fragmentTransaction.commit();
				
			}	
			else
			{
				// Password prompt shown when the session role and flag do not allow direct entry;
				// it stays open after a wrong password so the user can retry.
				final Dialog dialog=new Dialog(getActivity(),R.style.notitle);
				dialog.setContentView(R.layout.dialog_user_authentication);
				
				Button close=(Button)dialog.findViewById(R.id.closedialog);
				close.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					
					dialog.dismiss();
					

					
				}
			});
				
				
				final EditText passwordField=(EditText)dialog.findViewById(R.id.etPass);
				final Button button=(Button)dialog.findViewById(R.id.go);
				// Pressing the keyboard's Go action routes through the same click handler as the
				// Go button, so both paths run identical checks. Other actions return false and
				// keep their default handling.
				passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					
					@Override
					public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
						boolean handled = false;
				        if (actionId == EditorInfo.IME_ACTION_GO) {
				            button.performClick();
				            handled = true;
				        }
				        
				        
				        return handled;
					}
				});
				

				
				
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						String value=passwordField.getText().toString();
						// All three lookups run before any comparison, so each press queries
						// LOGIN, LAdmin and User1 even when the first one already matches.
						String madminpass=getSingleEntrymadminpass(value);
						String ladminpass=getSingleEntryladminpass(value);
						String user1pass = getSingleEntryUser1pass(value);
						
						
						// Checked in the order LOGIN, LAdmin, User1, and the first match wins.
						// Every match leads to the same screen, so the order only affects which
						// branch runs.
						if( value.equals(madminpass))
						{
							nextFragment = new UserPass1Activity();
							hideKeyboard(getContext());
							fragmentTransaction = getFragmentManager().beginTransaction().replace(
									R.id.container, nextFragment);
							fragmentTransaction.commit();
							dialog.dismiss();
						}	
					
						else
								if( value.equals(ladminpass))
						{
							nextFragment = new UserPass1Activity();
							hideKeyboard(getContext());
							fragmentTransaction = getFragmentManager().beginTransaction().replace(
									R.id.container, nextFragment);
							fragmentTransaction.commit();
							dialog.dismiss();
						}	
								else
									if( value.equals(user1pass))
						{
							nextFragment = new UserPass1Activity();
							hideKeyboard(getContext());
							fragmentTransaction = getFragmentManager().beginTransaction().replace(
									R.id.container, nextFragment);
							fragmentTransaction.commit();
							dialog.dismiss();
						}
					else
						{
								// Reached when no table returned the typed value; the dialog stays
								// open and shows the error on the field.
								passwordField.setError("Incorrect password");
							}
							
					}
						
					
					
				});
				dialog.show();
						
			}
			}
		});
		
		LinearLayout user2=(LinearLayout)rootview.findViewById(R.id.user2);
		// Same session check and password prompt as the user1 tile, leading to UserPass2Activity
		// and accepting the User2 password alongside the admin ones.
		user2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				db = getActivity().openOrCreateDatabase("mydb_Appdata",
						Context.MODE_PRIVATE, null);
				Cursor cursor9 = db.rawQuery("SELECT * FROM UserLogin_Checking ",
						null);
				if (cursor9.moveToFirst()) {
					do {
						username = cursor9.getString(1);
						password = cursor9.getString(2);
						loginRole = cursor9.getString(3);
					} while (cursor9.moveToNext());
				}
				
				Cursor cursor10 = db.rawQuery("SELECT * FROM Menulogin_checking",
						null);
				if(cursor10.moveToFirst()){
					menuLoginEnabled=cursor10.getString(1);
				}
				
			// Same three bypass conditions as for the user1 tile.
			if(loginRole.toString().equals("madmin")||loginRole.toString().equals("ladmin")||menuLoginEnabled.toString().equals("yes"))
			{
				nextFragment = new UserPass2Activity();
				hideKeyboard(getContext());
				fragmentTransaction = getFragmentManager().beginTransaction().replace(
						R.id.container, nextFragment);
				fragmentTransaction.commit();
				
			}	
			else
			{
				final Dialog dialog=new Dialog(getActivity(),R.style.notitle);
				dialog.setContentView(R.layout.dialog_user_authentication);
				
				Button close=(Button)dialog.findViewById(R.id.closedialog);
				close.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					
					dialog.dismiss();
					

					
				}
			});
				
				
				final EditText passwordField=(EditText)dialog.findViewById(R.id.etPass);
				final Button button=(Button)dialog.findViewById(R.id.go);
				passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					
					@Override
					public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
						boolean handled = false;
				        if (actionId == EditorInfo.IME_ACTION_GO) {
				            button.performClick();
				            handled = true;
				        }
				        
				        
				        return handled;
					}
				});
				

				
				
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						String value=passwordField.getText().toString();
						// As for slot 1, all three tables are queried before the ordered
						// comparison below.
						String madminpass=getSingleEntrymadminpass(value);
						String ladminpass=getSingleEntryladminpass(value);
						String user2pass = getSingleEntryUser2pass(value);
						
						
						
						if( value.equals(madminpass))
						{
							nextFragment = new UserPass2Activity();
							hideKeyboard(getContext());
							fragmentTransaction = getFragmentManager().beginTransaction().replace(
									R.id.container, nextFragment);
							fragmentTransaction.commit();
							dialog.dismiss();
						}	
					
						else
								if( value.equals(ladminpass))
						{
							nextFragment = new UserPass2Activity();
							hideKeyboard(getContext());
							fragmentTransaction = getFragmentManager().beginTransaction().replace(
									R.id.container, nextFragment);
							fragmentTransaction.commit();
							dialog.dismiss();
						}	
								else
									if( value.equals(user2pass))
						{
							nextFragment = new UserPass2Activity();
							hideKeyboard(getContext());
							fragmentTransaction = getFragmentManager().beginTransaction().replace(
									R.id.container, nextFragment);
							fragmentTransaction.commit();
							dialog.dismiss();
						}
					else
						{
								passwordField.setError("Incorrect password");
							}
							
					}
						
					
					
				});
				dialog.show();
						
			}
			
			}
		});
		
		LinearLayout user3=(LinearLayout)rootview.findViewById(R.id.user3);
		// Same flow for slot 3, leading to UserPass3Activity and accepting the User3 password or
		// either admin password.
		user3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				

				db = getActivity().openOrCreateDatabase("mydb_Appdata",
						Context.MODE_PRIVATE, null);
				Cursor cursor9 = db.rawQuery("SELECT * FROM UserLogin_Checking ",
						null);
				if (cursor9.moveToFirst()) {
					do {
						username = cursor9.getString(1);
						password = cursor9.getString(2);
						loginRole = cursor9.getString(3);
					} while (cursor9.moveToNext());
				}
				
				Cursor cursor10 = db.rawQuery("SELECT * FROM Menulogin_checking",
						null);
				if(cursor10.moveToFirst()){
					menuLoginEnabled=cursor10.getString(1);
				}
				
			if(loginRole.toString().equals("madmin")||loginRole.toString().equals("ladmin")||menuLoginEnabled.toString().equals("yes"))
			{
				nextFragment = new UserPass3Activity();
				hideKeyboard(getContext());
				fragmentTransaction = getFragmentManager().beginTransaction().replace(
						R.id.container, nextFragment);
				fragmentTransaction.commit();
				
			}	
			else
			{
				final Dialog dialog=new Dialog(getActivity(),R.style.notitle);
				dialog.setContentView(R.layout.dialog_user_authentication);
				
				Button close=(Button)dialog.findViewById(R.id.closedialog);
				close.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					
					dialog.dismiss();
					

					
				}
			});
				
				
				final EditText passwordField=(EditText)dialog.findViewById(R.id.etPass);
				final Button button=(Button)dialog.findViewById(R.id.go);
				passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					
					@Override
					public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
						boolean handled = false;
				        if (actionId == EditorInfo.IME_ACTION_GO) {
				            button.performClick();
				            handled = true;
				        }
				        
				        
				        return handled;
					}
				});
				

				
				
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						String value=passwordField.getText().toString();
						// LOGIN, LAdmin and User3 are all queried; the first equal result in that
						// order opens the screen.
						String madminpass=getSingleEntrymadminpass(value);
						String ladminpass=getSingleEntryladminpass(value);
						String user3pass = getSingleEntryUser3pass(value);
						
						
						if( value.equals(madminpass))
						{
							nextFragment = new UserPass3Activity();
							hideKeyboard(getContext());
							fragmentTransaction = getFragmentManager().beginTransaction().replace(
									R.id.container, nextFragment);
							fragmentTransaction.commit();
							dialog.dismiss();
						}	
					
						else
								if( value.equals(ladminpass))
						{
							nextFragment = new UserPass3Activity();
							hideKeyboard(getContext());
							fragmentTransaction = getFragmentManager().beginTransaction().replace(
									R.id.container, nextFragment);
							fragmentTransaction.commit();
							dialog.dismiss();
						}	
								else
									if( value.equals(user3pass))
						{
							nextFragment = new UserPass3Activity();
							hideKeyboard(getContext());
							fragmentTransaction = getFragmentManager().beginTransaction().replace(
									R.id.container, nextFragment);
							fragmentTransaction.commit();
							dialog.dismiss();
						}
					else
						{
								passwordField.setError("Incorrect password");
							}
							
					}
						
					
					
				});
				dialog.show();
						
			}
			
			}
		});
		
		LinearLayout user4=(LinearLayout)rootview.findViewById(R.id.user4);
		// Same flow for slot 4, leading to UserPass4Activity and accepting the User4 password or
		// either admin password.
		user4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				db = getActivity().openOrCreateDatabase("mydb_Appdata",
						Context.MODE_PRIVATE, null);
				Cursor cursor9 = db.rawQuery("SELECT * FROM UserLogin_Checking ",
						null);
				if (cursor9.moveToFirst()) {
					do {
						username = cursor9.getString(1);
						password = cursor9.getString(2);
						loginRole = cursor9.getString(3);
					} while (cursor9.moveToNext());
				}
				
				Cursor cursor10 = db.rawQuery("SELECT * FROM Menulogin_checking",
						null);
				if(cursor10.moveToFirst()){
					menuLoginEnabled=cursor10.getString(1);
				}
				
			if(loginRole.toString().equals("madmin")||loginRole.toString().equals("ladmin")||menuLoginEnabled.toString().equals("yes"))
			{
				nextFragment = new UserPass4Activity();
				hideKeyboard(getContext());
				fragmentTransaction = getFragmentManager().beginTransaction().replace(
						R.id.container, nextFragment);
				fragmentTransaction.commit();
				
			}	
			else
			{
				final Dialog dialog=new Dialog(getActivity(),R.style.notitle);
				dialog.setContentView(R.layout.dialog_user_authentication);
				
				Button close=(Button)dialog.findViewById(R.id.closedialog);
				close.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					
					dialog.dismiss();
					

					
				}
			});
				
				
				final EditText passwordField=(EditText)dialog.findViewById(R.id.etPass);
				final Button button=(Button)dialog.findViewById(R.id.go);
				passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					
					@Override
					public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
						boolean handled = false;
				        if (actionId == EditorInfo.IME_ACTION_GO) {
				            button.performClick();
				            handled = true;
				        }
				        
				        
				        return handled;
					}
				});
				

				
				
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						String value=passwordField.getText().toString();
						// LOGIN, LAdmin and User4 are all queried; the first equal result in that
						// order opens the screen.
						String madminpass=getSingleEntrymadminpass(value);
						String ladminpass=getSingleEntryladminpass(value);
						String user4pass = getSingleEntryUser4pass(value);
						
						
						if( value.equals(madminpass))
						{
							nextFragment = new UserPass4Activity();
							hideKeyboard(getContext());
							fragmentTransaction = getFragmentManager().beginTransaction().replace(
									R.id.container, nextFragment);
							fragmentTransaction.commit();
							dialog.dismiss();
						}	
					
						else
								if( value.equals(ladminpass))
						{
							nextFragment = new UserPass4Activity();
							hideKeyboard(getContext());
							fragmentTransaction = getFragmentManager().beginTransaction().replace(
									R.id.container, nextFragment);
							fragmentTransaction.commit();
							dialog.dismiss();
						}	
								else
									if( value.equals(user4pass))
						{
							nextFragment = new UserPass4Activity();
							hideKeyboard(getContext());
							fragmentTransaction = getFragmentManager().beginTransaction().replace(
									R.id.container, nextFragment);
							fragmentTransaction.commit();
							dialog.dismiss();
						}
					else
						{
								passwordField.setError("Incorrect password");
							}
							
					}
						
					
					
				});
				dialog.show();
						
			}
			
			}
		});
		
		LinearLayout user5=(LinearLayout)rootview.findViewById(R.id.user5);
		// The tile for this screen's own slot skips the session check and password prompt and
		// replaces the container with a fresh instance, which reloads every value from the
		// database.
		user5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				nextFragment = new UserPass5Activity();
				hideKeyboard(getContext());
				fragmentTransaction = getFragmentManager().beginTransaction().replace(
						R.id.container, nextFragment);
				fragmentTransaction.commit();
			
			
			}
		});
		
		
		LinearLayout user6=(LinearLayout)rootview.findViewById(R.id.user6);
		// Same flow for slot 6, leading to UserPass6Activity and accepting the User6 password or
		// either admin password.
		user6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				

				db = getActivity().openOrCreateDatabase("mydb_Appdata",
						Context.MODE_PRIVATE, null);
				Cursor cursor9 = db.rawQuery("SELECT * FROM UserLogin_Checking ",
						null);
				if (cursor9.moveToFirst()) {
					do {
						username = cursor9.getString(1);
						password = cursor9.getString(2);
						loginRole = cursor9.getString(3);
					} while (cursor9.moveToNext());
				}
				
				Cursor cursor10 = db.rawQuery("SELECT * FROM Menulogin_checking",
						null);
				if(cursor10.moveToFirst()){
					menuLoginEnabled=cursor10.getString(1);
				}
				
			if(loginRole.toString().equals("madmin")||loginRole.toString().equals("ladmin")||menuLoginEnabled.toString().equals("yes"))
			{
				nextFragment = new UserPass6Activity();
				hideKeyboard(getContext());
				fragmentTransaction = getFragmentManager().beginTransaction().replace(
						R.id.container, nextFragment);
				fragmentTransaction.commit();
				
			}	
			else
			{
				final Dialog dialog=new Dialog(getActivity(),R.style.notitle);
				dialog.setContentView(R.layout.dialog_user_authentication);
				
				Button close=(Button)dialog.findViewById(R.id.closedialog);
				close.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					
					dialog.dismiss();
					

					
				}
			});
				
				
				final EditText passwordField=(EditText)dialog.findViewById(R.id.etPass);
				final Button button=(Button)dialog.findViewById(R.id.go);
				passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					
					@Override
					public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
						boolean handled = false;
				        if (actionId == EditorInfo.IME_ACTION_GO) {
				            button.performClick();
				            handled = true;
				        }
				        
				        
				        return handled;
					}
				});
				

				
				
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						String value=passwordField.getText().toString();
						// LOGIN, LAdmin and User6 are all queried; the first equal result in that
						// order opens the screen.
						String madminpass=getSingleEntrymadminpass(value);
						String ladminpass=getSingleEntryladminpass(value);
						String user6pass = getSingleEntryUser6pass(value);
						
						
						if( value.equals(madminpass))
						{
							nextFragment = new UserPass6Activity();
							hideKeyboard(getContext());
							fragmentTransaction = getFragmentManager().beginTransaction().replace(
									R.id.container, nextFragment);
							fragmentTransaction.commit();
							dialog.dismiss();
						}	
					
						else
								if( value.equals(ladminpass))
						{
							nextFragment = new UserPass6Activity();
							hideKeyboard(getContext());
							fragmentTransaction = getFragmentManager().beginTransaction().replace(
									R.id.container, nextFragment);
							fragmentTransaction.commit();
							dialog.dismiss();
						}	
								else
									if( value.equals(user6pass))
						{
							nextFragment = new UserPass6Activity();
							hideKeyboard(getContext());
							fragmentTransaction = getFragmentManager().beginTransaction().replace(
									R.id.container, nextFragment);
							fragmentTransaction.commit();
							dialog.dismiss();
						}
					else
						{
								passwordField.setError("Incorrect password");
							}
							
					}
						
					
					
				});
				dialog.show();
						
			}
			}
		});

		// Loads this account from User5: column 1 is the display name, column 2 the username and
		// column 3 the password. With several rows, the last row's values are kept.
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		Cursor cursor = db.rawQuery("SELECT * FROM User5 ", null);
		if (cursor.moveToFirst()) {
			do {
				username = cursor.getString(2);
				password = cursor.getString(3);
				displayName = cursor.getString(1);
				

			} while (cursor.moveToNext());
		}
		
		// Load the other users' passwords so a new password can be checked for duplicates
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		// Each user table keeps its password in column 3, and the last row read wins; these values
		// feed the duplicate-password chain in the change-password dialog.
		Cursor cursor10 = db.rawQuery("SELECT * FROM User1 ", null);
		if (cursor10.moveToFirst()) {
			do {
				user1Password = cursor10.getString(3);
				
				

			} while (cursor10.moveToNext());
		}
		
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		Cursor cursor11 = db.rawQuery("SELECT * FROM User2 ", null);
		if (cursor11.moveToFirst()) {
			do {
				user2Password = cursor11.getString(3);
				
				

			} while (cursor11.moveToNext());
		}
		
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		Cursor cursor12 = db.rawQuery("SELECT * FROM User3 ", null);
		if (cursor12.moveToFirst()) {
			do {
				user3Password = cursor12.getString(3);
				
				

			} while (cursor12.moveToNext());
		}
		
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		Cursor cursor13 = db.rawQuery("SELECT * FROM User4 ", null);
		if (cursor13.moveToFirst()) {
			do {
				user4Password = cursor13.getString(3);
				
				

			} while (cursor13.moveToNext());
		}
		
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		Cursor cursor14 = db.rawQuery("SELECT * FROM User5 ", null);
		if (cursor14.moveToFirst()) {
			do {
				String user5Password = cursor14.getString(3);
				
				

			} while (cursor14.moveToNext());
		}
		
		
		
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		Cursor cursor15 = db.rawQuery("SELECT * FROM User6 ", null);
		if (cursor15.moveToFirst()) {
			do {
				user6Password = cursor15.getString(3);
				
				

			} while (cursor15.moveToNext());
		}
		
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		// LAdmin and LOGIN keep their password in column 2, unlike the user tables.
		Cursor cursor16 = db.rawQuery("SELECT * FROM LAdmin ", null);
		if (cursor16.moveToFirst()) {
			do {
				ladminPassword = cursor16.getString(2);
				
				

			} while (cursor16.moveToNext());
		}
		
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				Context.MODE_PRIVATE, null);
		Cursor cursor17 = db.rawQuery("SELECT * FROM LOGIN ", null);
		if (cursor17.moveToFirst()) {
			do {
				madminPassword = cursor17.getString(2);
				
				

			} while (cursor17.moveToNext());
		}




		// Prefilled with the display name loaded above, so an unchanged press of proceed writes
		// the same name back.
		final EditText nameField=(EditText)rootview.findViewById(R.id.editText1);
		nameField.setText(displayName);
		nameField.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{ }

			public  void beforeTextChanged(CharSequence s, int start,
					int count, int after)
			{ }

			public void onTextChanged(CharSequence s, int start,
					int before, int count)
			{
				
				// Clears the "Field empty" error as soon as the user types, so it does not linger
				// after a correction.
				nameField.setError(null);
				
			}


		});

		Button proceedBtn=(Button)rootview.findViewById(R.id.proceed_button);
		proceedBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the exact strings "" and " " are rejected. A name of two spaces passes this
				// check and is saved as typed.
				if(nameField.getText().toString().equals("")||nameField.getText().toString().equals(" "))
				{
					nameField.setError("Field empty");
				}
				else
				{
					ContentValues contentValues = new ContentValues();



					// Only the name column changes; the selection "_id = '1'" targets row 1 of
					// User5, and the selection argument array is empty because the id is written
					// into the clause.
					contentValues.put("name", String.valueOf(nameField.getText().toString()));
					contentUri= Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "User5");
					getActivity().getContentResolver().update(contentUri, contentValues, "_id = '1' ", new String[]{});
					// The notification URI mirrors the update (table User5, operation=update,
					// _id=1) so observers registered on the provider can tell which row changed
					// and how. It is sent after update so they read the new value.
					notifyUri =new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).
							authority("com.nornetor.ivepos.syncapp.provider").
							path("User5").appendQueryParameter("operation", "update").
							appendQueryParameter("_id", "1").build();
					getActivity().getContentResolver().notifyChange(notifyUri, null);
					// hideKeyboard closes the keyboard now, and donotshowKeyboard sets the window
					// mode so it does not reopen on its own.
					hideKeyboard(getContext());
					donotshowKeyboard(getActivity());
					Toast.makeText(getActivity(), "Name updated Successfully ",Toast.LENGTH_SHORT).show();










				}

			}
		});

		Button changeusername=(Button)rootview.findViewById(R.id.changeusername);

		changeusername.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Change-username dialog. It reloads User5 on open because the tile handlers may
				// have overwritten username with the session user's value.
				final Dialog d=new Dialog(getActivity(),R.style.notitle);
				d.setContentView(R.layout.dialog_change_username);
				db = getActivity().openOrCreateDatabase("mydb_Appdata",
						Context.MODE_PRIVATE, null);
				Cursor cursor = db.rawQuery("SELECT * FROM User5 ", null);
				if (cursor.moveToFirst()) {
					do {
						username = cursor.getString(2);
						password = cursor.getString(3);
						displayName = cursor.getString(1);

					} while (cursor.moveToNext());
				}



				// Touches outside the dialog are ignored, so it only closes through cancel or a
				// successful save.
				d.setCanceledOnTouchOutside(false);

				final EditText oldname=(EditText)d.findViewById(R.id.oldname);
				final EditText newname=(EditText)d.findViewById(R.id.newname);
				final EditText confirmname=(EditText)d.findViewById(R.id.confirmname);

				oldname.addTextChangedListener(new TextWatcher()
				{
					public void afterTextChanged(Editable s)
					{ }

					public  void beforeTextChanged(CharSequence s, int start,
												   int count, int after)
					{ }

					public void onTextChanged(CharSequence s, int start,
											  int before, int count)
					{
						// Each field's watcher clears only its own error, leaving errors on the
						// other two fields in place.
						oldname.setError(null);

					}


				});
				newname.addTextChangedListener(new TextWatcher()
				{
					public void afterTextChanged(Editable s)
					{ }

					public  void beforeTextChanged(CharSequence s, int start,
												   int count, int after)
					{ }

					public void onTextChanged(CharSequence s, int start,
											  int before, int count)
					{
						newname.setError(null);

					}


				});

				confirmname.addTextChangedListener(new TextWatcher()
				{
					public void afterTextChanged(Editable s)
					{ }

					public  void beforeTextChanged(CharSequence s, int start,
												   int count, int after)
					{ }

					public void onTextChanged(CharSequence s, int start,
											  int before, int count)
					{
						confirmname.setError(null);

					}


				});

				ImageButton cancel=(ImageButton)d.findViewById(R.id.btncancel);
				cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						d.dismiss();
						hideKeyboard(getContext());
						donotshowKeyboard(getActivity());

					}
				});
				final ImageButton save=(ImageButton)d.findViewById(R.id.btnsave);
				// The Go action on the last field triggers save, so the user can submit from the
				// keyboard.
				confirmname.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
						boolean handled = false;
						if (actionId == EditorInfo.IME_ACTION_GO) {
							save.performClick();
							handled = true;
						}


						return handled;
					}
				});

				save.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {

						// Every empty field gets its own error at once, rather than only the first
						// one found.
						if(oldname.getText().toString().equals("")||newname.getText().toString().equals("")||confirmname.getText().toString().equals(""))
						{
							if(oldname.getText().toString().equals(""))
							{
								oldname.setError("Field empty");
							}
							if(newname.getText().toString().equals(""))
							{
								newname.setError("Field empty");
							}
							if(confirmname.getText().toString().equals(""))
							{
								confirmname.setError("Field empty");
							}

						}
						else
						{

							// The old name must equal the username read from User5 column 2 when
							// the dialog opened; the comparison is exact and case-sensitive.
							if(username.equals(oldname.getText().toString()))
							{
								// New and confirmation must match exactly; on success the
								// confirmation text is what gets written.
								if(newname.getText().toString().equals(confirmname.getText().toString()))
								{


									ContentValues contentValues = new ContentValues();
									contentValues.put("username", String.valueOf(confirmname.getText().toString()));
									contentUri= Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "User5");
									// First write: the username column of User5 row 1, followed by
									// its own change notification.
									getActivity().getContentResolver().update(contentUri, contentValues, "_id = '1' ", new String[]{});
									notifyUri =new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).
											authority("com.nornetor.ivepos.syncapp.provider").
											path("User5").appendQueryParameter("operation", "update").
											appendQueryParameter("_id", "1").build();
									getActivity().getContentResolver().notifyChange(notifyUri, null);
									Toast.makeText(getActivity(), "Username updated Successfully ",Toast.LENGTH_SHORT).show();
									d.dismiss();
									// Second write: the same username goes to row _id 5 of
									// User_privilege, with a notification that carries _id=5.
									ContentValues contentValues1 = new ContentValues();
									contentValues1.put("username", String.valueOf(confirmname.getText().toString()));
									contentUri= Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "User_privilege");
									getActivity().getContentResolver().update(contentUri, contentValues, "_id = '5' ", new String[]{});
									notifyUri =new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).
											authority("com.nornetor.ivepos.syncapp.provider").
											path("User_privilege").appendQueryParameter("operation", "update").
											appendQueryParameter("_id", "5").build();
									getActivity().getContentResolver().notifyChange(notifyUri, null);
									hideKeyboard(getContext());
									donotshowKeyboard(getActivity());

									hideKeyboard(getContext());
									donotshowKeyboard(getActivity());







								}
								else
								{
									// The error goes on the confirmation field, leaving the
									// new-name field as entered.
									confirmname.setError("New username not matching");
								}


							}
							else
							{
								oldname.setError("Incorrect username");
							}
							
							

						}






					}
				});

				d.show();
			} });

		Button changepassword=(Button)rootview.findViewById(R.id.changepassword);

		changepassword.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Change-password dialog. It reloads User5 on open so the old-password check
				// compares against this account's column 3 and not a session value left by a tile
				// handler.
				final Dialog d=new Dialog(getActivity(),R.style.notitle);
				d.setContentView(R.layout.dialog_change_password);

				db = getActivity().openOrCreateDatabase("mydb_Appdata",
						Context.MODE_PRIVATE, null);
				Cursor cursor = db.rawQuery("SELECT * FROM User5 ", null);
				if (cursor.moveToFirst()) {
					do {
						username = cursor.getString(2);
						password = cursor.getString(3);
						displayName = cursor.getString(1);

					} while (cursor.moveToNext());
				}



				d.setCanceledOnTouchOutside(false);

				final EditText oldpaswd=(EditText)d.findViewById(R.id.oldpaswd);
				final EditText newpaswd=(EditText)d.findViewById(R.id.newpaswd);
				final EditText confirmpaswd=(EditText)d.findViewById(R.id.confirmpaswd);


				ImageButton cancel=(ImageButton)d.findViewById(R.id.btncancel);
				cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						d.dismiss();
						hideKeyboard(getContext());
						donotshowKeyboard(getActivity());

					}
				});
				final ImageButton save=(ImageButton)d.findViewById(R.id.btnsave);
				confirmpaswd.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
						boolean handled = false;
						if (actionId == EditorInfo.IME_ACTION_GO) {
							save.performClick();
							handled = true;
						}


						return handled;
					}
				});

				save.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {

						// Blocks on any empty field or when either new field is shorter than four
						// characters; there is no upper limit, so "12345" passes. Old password
						// "1111" with new "12" and confirm "12" stops here.
						if(oldpaswd.getText().toString().equals("")||newpaswd.getText().toString().equals("")||confirmpaswd.getText().toString().equals("")||newpaswd.getText().length()<4||confirmpaswd.getText().length()<4)
						{
							if(oldpaswd.getText().toString().equals(""))
							{
								oldpaswd.setError("Field empty");
							}
							if(newpaswd.getText().toString().equals(""))
							{
								newpaswd.setError("Field empty");
							}
							if(confirmpaswd.getText().toString().equals(""))
							{
								confirmpaswd.setError("Field empty");
							}
							// setError replaces any earlier message on the same field, so an empty
							// new field ends up showing "Enter 4 digits" instead of "Field empty".
							if(newpaswd.getText().length()<4)
							{
								newpaswd.setError("Enter 4 digits");
							}
							if(confirmpaswd.getText().length()<4)
							{
								confirmpaswd.setError("Enter 4 digits");
							}

						}
						else
						{

							// The old password must equal the one loaded from User5 when the
							// dialog opened.
							if(password.equals(oldpaswd.getText().toString()))
							{
								if(newpaswd.getText().toString().equals(confirmpaswd.getText().toString()))
								{
									// The new password is compared in turn with user slots 1–4 and
									// 6 and the LAdmin and LOGIN passwords loaded in onCreateView.
									// The first equal one shows "Enter different password" on the
									// new field and nothing is saved; the confirmation is used
									// because it already equals the new value here.
									if(user1Password.equals(confirmpaswd.getText().toString()))
									{
										newpaswd.setError("Enter different password");
									}
									else if(user2Password.equals(confirmpaswd.getText().toString()))
									{
										newpaswd.setError("Enter different password");
									}
									else if(user3Password.equals(confirmpaswd.getText().toString()))
									{
										newpaswd.setError("Enter different password");
									}
									else if(user4Password.equals(confirmpaswd.getText().toString()))
									{
										newpaswd.setError("Enter different password");
									}
									else if(user6Password.equals(confirmpaswd.getText().toString()))
									{
										newpaswd.setError("Enter different password");
									}
									else if(ladminPassword.equals(confirmpaswd.getText().toString()))
									{
										newpaswd.setError("Enter different password");
									}
									else if(madminPassword.equals(confirmpaswd.getText().toString()))
									{
										newpaswd.setError("Enter different password");
									}
									else
									
									{

									

									// Reached only when no other account uses the new password; it
									// writes column password of User5 row 1 and then sends the
									// matching notification.
									ContentValues contentValues = new ContentValues();
									contentValues.put("password", String.valueOf(confirmpaswd.getText().toString()));
									contentUri= Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "User5");
									getActivity().getContentResolver().update(contentUri, contentValues, "_id = '1' ", new String[]{});
									notifyUri =new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).
											authority("com.nornetor.ivepos.syncapp.provider").
											path("User5").appendQueryParameter("operation", "update").
											appendQueryParameter("_id", "1").build();
									getActivity().getContentResolver().notifyChange(notifyUri, null);
									Toast.makeText(getActivity(), "Password updated Successfully ",Toast.LENGTH_SHORT).show();
									d.dismiss();

									hideKeyboard(getContext());
									donotshowKeyboard(getActivity());


									}









								}
								else
								{
									
									// The old password was right, but the two new entries differ,
									// so the error goes on the confirmation field.
									confirmpaswd.setError("New password not matching");
								}


							}
							else
							{
								
								// The old-password mismatch is reported before the new entries are
								// compared.
								oldpaswd.setError("Incorrect password");
							}
							
							

						}






					}
				});

				d.show();

			}
		});








		return rootview;

	}



}
