/*
 * Password screen that opens CustomerActivity. Pressing GO in the password field or tapping the
 * admin button first checks the write-external-storage permission and requests it if missing. With
 * permission, the entered text is compared with two values looked up through LoginDataBaseAdapter.
 * A match on either replaces the container with a new CustomerActivity, hides the keyboard, and
 * sets Status to "yes" on the _id 1 row of Menulogin_checking in mydb_Appdata. After a granted
 * request, onRequestPermissionsResult runs the same check, so the user does not have to tap again.
 */
package com.nornetor.ivepos;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class CustomerFragment extends Fragment {
    /**
     * Holds the CustomerActivity most recently placed in the container.
     */
    Fragment contentFragment;
    FragmentTransaction fragmentTransaction;
    EditText passET;
    /**
     * Handle to mydb_Appdata, opened in onCreateView and again in onActivityCreated.
     */
    SQLiteDatabase db = null;
    LoginDataBaseAdapter loginAdapter;

    /**
     * "mounted" is the value of Environment.MEDIA_MOUNTED, so this returns true only when external
     * storage is mounted read-write.
     */
    public static boolean SdIsPresent() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * ctx must be an Activity or the cast throws. When nothing has focus, the keyboard is left as
     * it is.
     */
    public static void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = ((Activity) ctx).getCurrentFocus();
        if (v != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * toggleSoftInput flips the keyboard state, so if the keyboard is already shown this hides it.
     */
    public void displayKeyboard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Opened here, before any listener is set, because both password paths use loginAdapter.
        loginAdapter = new LoginDataBaseAdapter(getActivity());
        loginAdapter = loginAdapter.open();

        final ImageView adminButton = (ImageView) getView().findViewById(R.id.btngoadmin);
        db = this.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        this.passET = (EditText) getView().findViewById(R.id.etPass);
        // Done after getView is available, since both the field and the button come from the
        // inflated layout.
        this.passET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // The GO key behaves like tapping the admin button,
                // and any other action falls through to default handling.
                if (actionId != EditorInfo.IME_ACTION_GO) {
                    return false;
                }
                adminButton.performClick();
                return true;
            }
        });
        adminButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission no password check happens here; the attempt continues
                // only in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(CustomerFragment.this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(CustomerFragment.this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // Both branches make the same request, and request code 1 is the one
                        // onRequestPermissionsResult checks for.
                        CustomerFragment.this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    } else {
                        CustomerFragment.this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    }
                } else {
                    CustomerFragment.SdIsPresent();
                    String uPass = CustomerFragment.this.passET.getText().toString();
                    // Both lookups take the typed text, and a match means the returned value
                    // equals that text exactly. A null result never equals it, so the attempt
                    // falls through to the next check.
                    String entrypassApp = CustomerFragment.this.loginAdapter.getSinlgeEntrypass(uPass);
                    String entrypassbackend = CustomerFragment.this.loginAdapter.getSinlgeEntryladpass(uPass);
                    // The app password is checked first; the backend password is tried only when
                    // that fails, and either leads to the same outcome.
                    if (uPass.equals(entrypassApp)) {
                        CustomerFragment.this.contentFragment = new CustomerActivity();
                        // commit only schedules the replacement; it runs on a later pass of the
                        // main thread, so the code below runs first.
                        CustomerFragment.this.fragmentTransaction = CustomerFragment.this.getFragmentManager().beginTransaction().replace(R.id.container, CustomerFragment.this.contentFragment, "CustomerActivity");
                        CustomerFragment.this.fragmentTransaction.commit();
                        CustomerFragment.hideKeyboard(CustomerFragment.this.getContext());
                        ContentValues menupass = new ContentValues();
                        menupass.put("Status", "yes");
                        // The where clause matches only the row with _id 1. If that row does not
                        // exist, update changes nothing and no error is raised.
                        CustomerFragment.this.db.update("Menulogin_checking", menupass, "_id = '1'", new String[0]);
                    } else if (uPass.equals(entrypassbackend)) {
                        CustomerFragment.this.contentFragment = new CustomerActivity();
                        CustomerFragment.this.fragmentTransaction = CustomerFragment.this.getFragmentManager().beginTransaction().replace(R.id.container, CustomerFragment.this.contentFragment, "CustomerActivity");
                        CustomerFragment.this.fragmentTransaction.commit();
                        CustomerFragment.hideKeyboard(CustomerFragment.this.getContext());
                        ContentValues menupass1 = new ContentValues();
                        menupass1.put("Status", "yes");
                        CustomerFragment.this.db.update("Menulogin_checking", menupass1, "_id = '1'", new String[0]);
                    } else {
                        // The error stays on the field and the screen is not replaced, so the user
                        // can try again.
                        CustomerFragment.this.passET.setError("Incorrect Password");
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params on the XML root are not applied.
        View rootview = inflater.inflate(R.layout.fragment_multi_backup, null);
        ((EditText) rootview.findViewById(R.id.etPass)).requestFocus();
        // Opened here as well, so db is set before onActivityCreated runs.
        this.db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        return rootview;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1 is the only request code this fragment uses.
        if (requestCode == 1) {
            // An empty result array (for example when the request was interrupted) or any result
            // other than PERMISSION_GRANTED counts as denied, and no login is attempted.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "permission denied", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getActivity(), "permission granted", Toast.LENGTH_SHORT).show();
            SdIsPresent();
            // Reads the field at callback time, so any text typed while the permission prompt was
            // showing is what gets checked.
            String uPass = this.passET.getText().toString();
            String entrypassApp = this.loginAdapter.getSinlgeEntrypass(uPass);
            String entrypassbackend = this.loginAdapter.getSinlgeEntryladpass(uPass);
            if (uPass.equals(entrypassApp)) {
                this.contentFragment = new CustomerActivity();
                this.fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, this.contentFragment, "CustomerActivity");
                this.fragmentTransaction.commit();
                hideKeyboard(getContext());
                ContentValues menupass = new ContentValues();
                menupass.put("Status", "yes");
                this.db.update("Menulogin_checking", menupass, "_id = '1'", new String[0]);
            } else if (uPass.equals(entrypassbackend)) {
                this.contentFragment = new CustomerActivity();
                this.fragmentTransaction = getFragmentManager().beginTransaction().replace(R.id.container, this.contentFragment, "CustomerActivity");
                this.fragmentTransaction.commit();
                hideKeyboard(getContext());
                ContentValues menupass1 = new ContentValues();
                menupass1.put("Status", "yes");
                this.db.update("Menulogin_checking", menupass1, "_id = '1'", new String[0]);
            } else {
                this.passET.setError("Incorrect Password");
            }
        }
    }
}
