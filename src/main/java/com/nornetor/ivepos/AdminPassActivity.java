/*
 * A fragment for the master admin settings screen, backed by the local SQLite database
 * "mydb_Appdata". When its view is built, it reads the LOGIN row values and the stored passwords
 * of User1 to User6 and LAdmin into fields. The click handlers then read those fields. Three rows
 * navigate: one reopens this fragment, one opens the local admin fragment and one starts
 * UserPrivilege. Three buttons save a display name, or open dialogs to change the username or the
 * password. Each save updates LOGIN row ID 1 through the StubProviderApp content URI and then
 * calls notifyChange on a provider URI that carries operation=update and the row ID.
 */
package com.nornetor.ivepos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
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

/**
 * The fields below are shared between onCreateView and the click handlers it creates, so a handler
 * sees whatever values the last load left in them.
 */
public class AdminPassActivity extends Fragment {

	/**
	 * Each navigation click overwrites these two fields before it commits, so they only ever hold
	 * the most recent transaction.
	 */
	Fragment nextFragment;
	FragmentTransaction fragmentTransaction;

	/**
	 * The context must be an Activity, because it is cast to one to find the focused view. The
	 * focused view's window token is what the input method manager needs in order to close the
	 * keyboard.
	 */
	public static void hideKeyboard(Context context) {
		InputMethodManager inputManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// check if no view has focus:
		View v = ((Activity) context).getCurrentFocus();
		if (v == null)
			return;
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * setSoftInputMode replaces the whole soft input mode, so this also drops the adjust-resize
	 * setting that onCreateView applied. A null activity, as when the fragment is detached, is
	 * ignored.
	 */
	public static void donotshowKeyboard(Activity act) {
		if (act != null)
			act.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Needs an attached activity, since getActivity() is wrapped in AppTheme to style the builder.
	 * The dialog shows the app icon and name as its title and str as its message.
	 */
	public void alertas(String str) {
		ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(),
				R.style.AppTheme);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
		builder.setIcon(R.drawable.icon);
		builder.setTitle(R.string.app_name);
		builder.setMessage(str);

		// Create the alert box
		builder.create().show();
	}

	/**
	 * Creates LAdmin only if it is missing, with columns in the order _id, username, password.
	 * onCreateView relies on that order when it reads LAdmin column 2 as the password. A
	 * SQLiteException is shown in an alert instead of being thrown.
	 */
	public void crearYasignar(SQLiteDatabase db) {
		String TABLA = "LAdmin";
		String crearTabla = "CREATE TABLE if not exists " + TABLA
				+ "(_id integer PRIMARY KEY AUTOINCREMENT UNIQUE, "
				+ "username text, " + "password text);";

		try {

			db.execSQL(crearTabla);

		} catch (SQLiteException e) {
			alertas("Error desconocido: " + e.getMessage());
		}
	}

	/**
	 * Returns the given password when at least one LOGIN row has it, otherwise null. The cursor is
	 * closed only on the not-found path.
	 */
	public String getSinlgeEntrypassmad(String passs) {
		// Uses the db field, so onCreateView must already have opened the database. Otherwise db
		// is null here. The password is passed as a bound argument to the PASSWORD column of
		// LOGIN.
		Cursor cursor = db.query("LOGIN", null, " PASSWORD=?",
				new String[] { passs }, null, null, null);
		if (cursor.getCount() < 1) {
			// No user
			cursor.close();
			return null;
		}
		return passs;
	}

	/**
	 * Same check against the lowercase password column of LAdmin. For example, "1234" is returned
	 * when any LAdmin row stores "1234", and null is returned when none does.
	 */
	public String getSinlgeEntrypasss(String passs) {
		Cursor cursor = db.query("LAdmin", null, " password=?",
				new String[] { passs }, null, null, null);
		if (cursor.getCount() < 1) {
			// No user
			cursor.close();
			return null;
		}
		return passs;
	}

	/**
	 * Reassigned by every openOrCreateDatabase call in onCreateView and in the two dialogs. The
	 * lookup helpers and the LoginUser update use whichever handle was opened last.
	 */
	public SQLiteDatabase db = null;
	/**
	 * username, password and loginExtra come from LOGIN columns 1, 2 and 3. Each userNPassword
	 * comes from column 3 of table UserN, and localAdminPassword from LAdmin column 2. Each one
	 * holds the last row read, or null when its table is empty.
	 */
	String username, password, loginExtra, user1Password, user2Password,
			user3Password, user4Password, user5Password, user6Password,
			localAdminPassword;
	/**
	 * Both are set only inside the save handlers, just before each provider update and change
	 * notification.
	 */
	Uri loginUri, loginUpdateUri;

	/**
	 * Builds the screen in this order: window and action bar setup, inflating the layout, wiring
	 * the navigation rows, loading cached credentials from every table, then wiring the three save
	 * buttons. The credentials must be loaded before the buttons can be used, because the handlers
	 * compare against those fields.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			final Bundle savedInstanceState) {
		getActivity()
				.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The subtitle is set only when the host is an AppCompatActivity, since only that type
		// exposes getSupportActionBar.
		if (getActivity() instanceof AppCompatActivity) {
			((AppCompatActivity) getActivity()).getSupportActionBar()
					.setSubtitle("Master admin");
		}
		// Inflated without a parent. The fragment manager attaches the returned view to the
		// container.
		View adminPassBase = inflater.inflate(
				R.layout.admin_chg_pwd1, null);
		LinearLayout masterlyt = (LinearLayout) adminPassBase
				.findViewById(R.id.masteradmin);
		// Replaces the container with a new instance of this same fragment. That rebuilds the view
		// and rereads every table.
		masterlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextFragment = new AdminPassActivity();
				fragmentTransaction = getFragmentManager().beginTransaction()
						.replace(R.id.container, nextFragment);
				fragmentTransaction.commit();
			}
		});
		LinearLayout localadmin = (LinearLayout) adminPassBase
				.findViewById(R.id.localadmin);
		// Swaps in the local admin fragment first, then closes any keyboard left open by this
		// screen's text fields.
		localadmin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextFragment = new AdminLadminPassActivity();
				fragmentTransaction = getFragmentManager().beginTransaction()
						.replace(R.id.container, nextFragment);
				fragmentTransaction.commit();

				hideKeyboard(getContext());
			}
		});
		LinearLayout replayout = (LinearLayout) adminPassBase
				.findViewById(R.id.re);
		// Starts UserPrivilege as a separate activity. This fragment stays in place underneath it.
		replayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), UserPrivilege.class);
				startActivity(intent);
			}
		});
		// Each table below is read through a freshly opened handle to the same database file. Only
		// the last handle remains in db.
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				getActivity().MODE_PRIVATE, null);
		String userQuery = "SELECT * FROM LOGIN ";
		Cursor cursor = db.rawQuery(userQuery, null);
		// Columns are read by position from SELECT *, so they depend on the table's column order.
		// The loop overwrites on every row, so if LOGIN has two rows, the fields end up with the
		// second row's values.
		if (cursor.moveToFirst()) {
			do {

				loginExtra = cursor.getString(3);
				password = cursor.getString(2);
				username = cursor.getString(1);

			} while (cursor.moveToNext());
		}
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				getActivity().MODE_PRIVATE, null);
		String userQuery1 = "SELECT * FROM User1 ";
		Cursor cursor1 = db.rawQuery(userQuery1, null);
		// Reads column 3 of User1 as that user's password. If the table does not exist, rawQuery
		// throws SQLiteException, which nothing here catches, so building the view fails.
		if (cursor1.moveToFirst()) {
			do {

				user1Password = cursor1.getString(3);

			} while (cursor1.moveToNext());
		}
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				getActivity().MODE_PRIVATE, null);
		String userQuery2 = "SELECT * FROM User2 ";
		Cursor cursor2 = db.rawQuery(userQuery2, null);
		// Same pattern for User2: the last row's column 3 is kept, or the field stays null when
		// the table is empty.
		if (cursor2.moveToFirst()) {
			do {

				user2Password = cursor2.getString(3);

			} while (cursor2.moveToNext());
		}
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				getActivity().MODE_PRIVATE, null);
		String userQuery3 = "SELECT * FROM User3 ";
		Cursor cursor3 = db.rawQuery(userQuery3, null);
		// Same for User3.
		if (cursor3.moveToFirst()) {
			do {

				user3Password = cursor3.getString(3);

			} while (cursor3.moveToNext());
		}
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				getActivity().MODE_PRIVATE, null);
		String userQuery4 = "SELECT * FROM User4 ";
		Cursor cursor4 = db.rawQuery(userQuery4, null);
		// Same for User4.
		if (cursor4.moveToFirst()) {
			do {

				user4Password = cursor4.getString(3);

			} while (cursor4.moveToNext());
		}
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				getActivity().MODE_PRIVATE, null);
		String userQuery5 = "SELECT * FROM User5 ";
		Cursor cursor5 = db.rawQuery(userQuery5, null);
		// Same for User5.
		if (cursor5.moveToFirst()) {
			do {

				user5Password = cursor5.getString(3);

			} while (cursor5.moveToNext());
		}
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				getActivity().MODE_PRIVATE, null);
		String userQuery6 = "SELECT * FROM User6 ";
		Cursor cursor6 = db.rawQuery(userQuery6, null);
		// Same for User6. These six values are used only by the new-password checks.
		if (cursor6.moveToFirst()) {
			do {

				user6Password = cursor6.getString(3);

			} while (cursor6.moveToNext());
		}
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				getActivity().MODE_PRIVATE, null);
		String userQueryLAdmin = "SELECT * FROM LAdmin ";
		Cursor cursorLAdmin = db.rawQuery(userQueryLAdmin, null);
		// LAdmin column 2 is the password in the layout that crearYasignar creates (_id, username,
		// password).
		if (cursorLAdmin.moveToFirst()) {
			do {

				localAdminPassword = cursorLAdmin.getString(2);

			} while (cursorLAdmin.moveToNext());
		}
		db = getActivity().openOrCreateDatabase("mydb_Appdata",
				getActivity().MODE_PRIVATE, null);
		String userQueryLogin = "SELECT * FROM LOGIN ";
		Cursor cursorLogin = db.rawQuery(userQueryLogin, null);
		if (cursorLogin.moveToFirst()) {
			do {

				String masterAdminPassword = cursorLogin.getString(2);

			} while (cursorLogin.moveToNext());
		}

		final EditText username_change = (EditText) adminPassBase
				.findViewById(R.id.editText1);
		// Prefills the name field with LOGIN column 3. A null value shows as empty text.
		username_change.setText(loginExtra);
		// Clears any "Field empty" error as soon as the user edits, so a stale message does not
		// stay on screen.
		username_change.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				username_change.setError(null);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		Button Save = (Button) adminPassBase.findViewById(R.id.proceed_button);
		Save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an empty string or a single space is rejected. For example, "  " (two
				// spaces) passes and is saved as the name.
				if (username_change.getText().toString().equals("")
						|| username_change.getText().toString().equals(" ")) {
					username_change.setError("Field empty");

				} else {
					// Writes the "name" column of LOGIN through the provider, not through db.
					ContentValues cv = new ContentValues();
					cv.put("name",
							String.valueOf(username_change.getText()
									.toString()));

					loginUri = Uri.withAppendedPath(
							StubProviderApp.CONTENT_URI, "LOGIN");
					// The where clause is built as ID = '1', with an empty argument array, so this
					// always targets row ID 1.
					getActivity()
							.getContentResolver()
							.update(loginUri, cv, "ID = '" + 1 + "' ",
									new String[] {});

					loginUpdateUri = new Uri.Builder()
							.scheme("content")
							.authority("com.nornetor.ivepos.syncapp.provider")
							.path("LOGIN")
							.appendQueryParameter("operation", "update")
							.appendQueryParameter("ID", "'" + 1 + "'").build();
					getActivity().getContentResolver().notifyChange(
							loginUpdateUri, null);

					hideKeyboard(getContext());

					Toast.makeText(getActivity(), "Name saved",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		Button Save2 = (Button) adminPassBase.findViewById(R.id.changeusername);

		Save2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A new dialog is built on each click, and LOGIN is reread. That way the
				// old-username check uses the currently stored name, not the one loaded with the
				// view.
				final Dialog dialog = new Dialog(getActivity(),
						R.style.notitle);
				dialog.setContentView(R.layout.dialog_change_username);
				db = getActivity().openOrCreateDatabase("mydb_Appdata",
						getActivity().MODE_PRIVATE, null);
				String userQuery = "SELECT * FROM LOGIN ";
				Cursor cursor = db.rawQuery(userQuery, null);
				if (cursor.moveToFirst()) {
					do {

						loginExtra = cursor.getString(3);
						password = cursor.getString(2);
						username = cursor.getString(1);

					} while (cursor.moveToNext());
				}
				// Touching outside does not close the dialog, so it closes through the cancel
				// button, the back key or a successful save.
				dialog.setCanceledOnTouchOutside(false);
				final EditText oldname = (EditText) dialog
						.findViewById(R.id.oldname);
				final EditText newname = (EditText) dialog
						.findViewById(R.id.newname);
				final EditText confirmname = (EditText) dialog
						.findViewById(R.id.confirmname);

				// Each of the three fields clears only its own error when edited.
				oldname.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						oldname.setError(null);

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});
				newname.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						newname.setError(null);

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});
				confirmname.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						confirmname.setError(null);

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});

				ImageButton btnCancel = (ImageButton) dialog
						.findViewById(R.id.btncancel);
				// if button is clicked, close the custom dialog
				btnCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						hideKeyboard(getContext());
						donotshowKeyboard(getActivity());
					}
				});
				final ImageButton btnSave = (ImageButton) dialog
						.findViewById(R.id.btnsave);
				// The GO action on the last field runs the same save path as tapping save. Other
				// actions return false so the default handling continues.
				confirmname.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_GO) {
							btnSave.performClick();
							return true;
						} else {
							return false; // Will not handle all the other
											// actions
						}
					}
				});
				btnSave.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// All empty fields are flagged together, not just the first one found.
						if (oldname.getText().toString().equals("")
								|| newname.getText().toString().equals("")
								|| confirmname.getText().toString()
										.equals("")) {
							if (oldname.getText().toString().equals("")) {
								oldname.setError("Field empty");
							}
							if (newname.getText().toString().equals("")) {
								newname.setError("Field empty");
							}
							if (confirmname.getText().toString().equals("")) {
								confirmname.setError("Field empty");
							}

						} else {
							// An exact, case-sensitive match against LOGIN column 1 as reloaded
							// when the dialog opened. If LOGIN had no rows, username is null and
							// this throws NullPointerException.
							if (username.equals(oldname.getText().toString())) {
								if (newname.getText()
										.toString()
										.equals(confirmname.getText()
												.toString())) {
									// The same values update LOGIN row 1 through the provider and
									// also the local LoginUser table.
									ContentValues cv = new ContentValues();
									cv.put("username",
											String.valueOf(confirmname.getText()
													.toString()));
									loginUri = Uri.withAppendedPath(
											StubProviderApp.CONTENT_URI,
											"LOGIN");
									getActivity()
											.getContentResolver()
											.update(loginUri, cv,
													"ID = '" + 1 + "' ",
													new String[] {});

									loginUpdateUri = new Uri.Builder()
											.scheme("content")
											.authority("com.nornetor.ivepos.syncapp.provider")
											.path("LOGIN")
											.appendQueryParameter("operation",
													"update")
											.appendQueryParameter("ID",
													"'" + 1 + "'").build();
									getActivity()
											.getContentResolver()
											.notifyChange(loginUpdateUri, null);
									// The field username still holds the old name at this point,
									// which is what the where clause needs to find the LoginUser
									// rows to rename. db is the handle opened when this dialog
									// opened.
									db.update("LoginUser", cv, "username = ?", new String[] {username});

									Toast.makeText(getActivity(),
											"Username changed",
											Toast.LENGTH_SHORT).show();
									// The cached username is not updated here. It is reread the
									// next time either dialog opens.
									dialog.dismiss();
									hideKeyboard(getContext());
									donotshowKeyboard(getActivity());
								} else {
									confirmname
											.setError("New username not matching");
								}

							} else {
								oldname.setError("Incorrect username");
							}

						}

					}
				});
				// Now that the dialog is set up, it's time to show it
				dialog.show();

			}
		});

		Button Save3 = (Button) adminPassBase
				.findViewById(R.id.changepassword);
		Save3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Like the username dialog, this rebuilds the dialog and rereads LOGIN, so
				// password reflects the stored value at the moment of the click.
				final Dialog dialog2 = new Dialog(getActivity(),
						R.style.notitle);
				dialog2.setContentView(R.layout.dialog_change_password);
				db = getActivity().openOrCreateDatabase("mydb_Appdata",
						getActivity().MODE_PRIVATE, null);
				String userQuery = "SELECT * FROM LOGIN ";
				Cursor cursor = db.rawQuery(userQuery, null);
				if (cursor.moveToFirst()) {
					do {

						loginExtra = cursor.getString(3);
						password = cursor.getString(2);
						username = cursor.getString(1);

					} while (cursor.moveToNext());
				}
				dialog2.setCanceledOnTouchOutside(false);
				final EditText oldpaswd = (EditText) dialog2
						.findViewById(R.id.oldpaswd);
				final EditText newpaswd = (EditText) dialog2
						.findViewById(R.id.newpaswd);
				final EditText confirmpaswd = (EditText) dialog2
						.findViewById(R.id.confirmpaswd);

				// if button is clicked, close the custom dialog
				ImageButton btnCancel = (ImageButton) dialog2
						.findViewById(R.id.btncancel);
				// Unlike the username dialog's cancel button, this one only sets the window's
				// keyboard mode and does not call hideKeyboard.
				btnCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog2.dismiss();
						donotshowKeyboard(getActivity());
					}
				});
				final ImageButton btnSave2 = (ImageButton) dialog2
						.findViewById(R.id.btnsave);
				confirmpaswd.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_GO) {
							btnSave2.performClick();
							return true;
						} else {
							return false; // Will not handle all the other
											// actions
						}
					}
				});
				btnSave2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Only a minimum length of 4 is enforced, not digits or a maximum. For
						// example, "abc" is rejected and "abcde" is accepted.
						if (oldpaswd.getText().toString().equals("")
								|| newpaswd.getText().toString().equals("")
								|| confirmpaswd.getText().toString()
										.equals("")
								|| newpaswd.getText().length() < 4
								|| confirmpaswd.getText().length() < 4) {
							// The checks run in order, and the last setError on a field wins. An
							// empty new password first gets "Field empty", then "Enter 4 digits",
							// because a length of 0 is below 4.
							if (oldpaswd.getText().toString().equals("")) {
								oldpaswd.setError("Field empty");
							}
							if (newpaswd.getText().toString().equals("")) {
								newpaswd.setError("Field empty");
							}
							if (confirmpaswd.getText().toString().equals("")) {
								confirmpaswd.setError("Field empty");
							}
							if (newpaswd.getText().length() < 4) {
								newpaswd.setError("Enter 4 digits");

							}

							if (confirmpaswd.getText().length() < 4) {
								confirmpaswd.setError("Enter 4 digits");

							}

						} else {

							// Every field compared here comes from the last row that onCreateView,
							// or this dialog's LOGIN reload, read from its table. If a table has
							// no rows, the field stays null; a null user or local admin password
							// never matches, but a null password still throws. username
							// and password are refreshed when each dialog opens, but the
							// User1..User6 and LAdmin passwords are read only once, when the view
							// is created.
							if (password.equals(oldpaswd.getText().toString())) {
								// The new and confirm fields must match exactly before any
								// uniqueness check runs.
								if (newpaswd.getText()
										.toString()
										.equals(confirmpaswd.getText()
												.toString())) {
									// Rejects a new master password that equals any stored user
									// password or the local admin password. For example, if
									// user3Password is "1234", entering "1234" stops at the third
									// check.
									if (confirmpaswd.getText().toString()
											.equals(user1Password)) {
										newpaswd.setError("Enter different password");
									} else if (confirmpaswd.getText().toString()
											.equals(user2Password)) {
										newpaswd.setError("Enter different password");
									} else if (confirmpaswd.getText().toString()
											.equals(user3Password)) {
										newpaswd.setError("Enter different password");
									} else if (confirmpaswd.getText().toString()
											.equals(user4Password)) {
										newpaswd.setError("Enter different password");
									} else if (confirmpaswd.getText().toString()
											.equals(user5Password)) {
										newpaswd.setError("Enter different password");
									} else if (confirmpaswd.getText().toString()
											.equals(user6Password)) {
										newpaswd.setError("Enter different password");
									} else if (confirmpaswd.getText().toString().equals(localAdminPassword)) {
										newpaswd.setError("Enter different password");
									} else {

										// Writes the PASSWORD column of LOGIN row 1 through the
										// provider. The cached password field changes only when a
										// dialog next reloads LOGIN.
										ContentValues cv = new ContentValues();
										cv.put("PASSWORD",
												String.valueOf(confirmpaswd
														.getText().toString()));
										loginUri = Uri.withAppendedPath(
												StubProviderApp.CONTENT_URI,
												"LOGIN");
										getActivity()
												.getContentResolver()
												.update(loginUri, cv,
														"ID = '" + 1 + "' ",
														new String[] {});
										// Same notification URI as the name and username saves,
										// because all three edit LOGIN row 1.
										loginUpdateUri = new Uri.Builder()
												.scheme("content")
												.authority(
														"com.nornetor.ivepos.syncapp.provider")
												.path("LOGIN")
												.appendQueryParameter(
														"operation", "update")
												.appendQueryParameter("ID",
														"'" + 1 + "'").build();
										getActivity()
												.getContentResolver()
												.notifyChange(loginUpdateUri,
														null);

										Toast.makeText(getActivity(),
												"Password changed",
												Toast.LENGTH_SHORT).show();
										// The dialog closes only on a successful save. Validation
										// failures leave it open with the errors shown.
										dialog2.dismiss();
										donotshowKeyboard(getActivity());
									}
								} else {
									confirmpaswd
											.setError("New password not matching");
								}
							} else {

								oldpaswd.setError("Incorrect password");
							}

						}

					}
				});

				// Showing the dialog comes after all of its listeners are attached, so no input
				// can arrive before they exist.
				dialog2.show();
			}
		});
		// The inflated root is returned for the fragment manager to attach into the container.
		return adminPassBase;

	}
}
