/*
 * Gates entry to the ingredient management screen behind a password typed into the etPass field.
 * Tapping the btngoadmin image, or pressing the keyboard's Go action, compares the text with two
 * stored values fetched through LoginDataBaseAdapter. A match with either one starts
 * Add_manage_ingredient_Activity and writes Status "yes" into row 1 of Menulogin_checking.
 * Otherwise an error is shown on the field. Static helpers hide the soft keyboard when the
 * fragment is destroyed.
 */
package com.nornetor.ivepos;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class IngredientFragment extends Fragment {
    /**
     * Opened in onActivityCreated and used only by the click handler to look up the stored
     * passwords.
     */
    LoginDataBaseAdapter loginDataBaseAdapter;
    /**
     * Opened in both onCreateView and onActivityCreated, and the click handler writes the login
     * status through it.
     */
    SQLiteDatabase database = null;

    /**
     * A null activity is skipped, and any other sets the window so the keyboard stays hidden.
     */
    public static void donotshowKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }


    }

    /**
     * The context is cast to Activity, so callers must pass one.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View currentFocusedView = ((Activity) context).getCurrentFocus();
        if (currentFocusedView == null) {
            // Hiding needs a window token from the focused view, so with nothing focused there is
            // nothing to hide.
            return;
        }

        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);

    }

    public void displayKeyboard() {
        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so a call while it is showing hides
        // it.
        mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void nodisplayKeyboard() {
        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT | InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loginDataBaseAdapter = new LoginDataBaseAdapter(getActivity());
        // The instance that open() returns is the one kept for the lookups.
        loginDataBaseAdapter = loginDataBaseAdapter.open();
        ImageView MULTIADMOK;
        MULTIADMOK = (ImageView) getView().findViewById(R.id.btngoadmin);

        database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        final EditText etpassword = (EditText) getView().findViewById(R.id.etPass);
        etpassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Go is sent through the button's click, so submitting from the keyboard and
                // tapping run the same check. Returning true consumes that action, while other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    MULTIADMOK.performClick();
                    return true;
                }
                return false;
            }
        });
        final ImageView goButton = MULTIADMOK;
        // Set OnClick Listener on the go button
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = etpassword.getText().toString();

                // fetch the stored passwords matching the entered one
                String storedpassword = loginDataBaseAdapter.getSinlgeEntrypass(password);
                String storedladpassword = loginDataBaseAdapter.getSinlgeEntryladpass(password);

                // check if a stored password matches the password entered by user
                if (password.equals(storedpassword)) {

                    Intent editIntent = new Intent(getActivity(), Add_manage_ingredient_Activity.class);
                    startActivity(editIntent);
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("Status", "yes");
                    // The where clause holds its literal value, so the argument array is empty.
                    // Only the row whose _id is '1' is updated.
                    database.update("Menulogin_checking", contentValues2, "_id = '1'", new String[]{});
                } else if (password.equals(storedladpassword)) {

                    Intent editIntent = new Intent(getActivity(), Add_manage_ingredient_Activity.class);
                    startActivity(editIntent);
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("Status", "yes");
                    database.update("Menulogin_checking", contentValues2, "_id = '1'", new String[]{});


                } else {

                    // A wrong password leaves the user on this screen with the error set on the
                    // field.
                    etpassword.setError("Incorrect password");

                }

            }

        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Resize mode shrinks the layout so the password field stays visible above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final View conView = inflater.inflate(R.layout.fragment_multi_admin, null);
        final EditText etfocs = (EditText) conView.findViewById(R.id.etPass);
        // Focus starts on the password field so typing can begin at once.
        etfocs.requestFocus();

        database = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        return conView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden and the window is set to keep it hidden, so it does not stay open
        // over the host screen.
        hideKeyboard(getContext());
        donotshowKeyboard(getActivity());
    }
}
