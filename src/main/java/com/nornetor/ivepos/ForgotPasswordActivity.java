package com.nornetor.ivepos;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Identity check before the password lists: the master admin password opens
 * MasterPassretrievalActivity (local admin and users), the local admin password
 * LadminPassRetrievalActivity (users); any other shows "Incorrect password".
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_multi_admin);
        getSupportActionBar().setTitle("Forgot password");
        EditText pass = findViewById(R.id.etPass);
        findViewById(R.id.btngoadmin).setOnClickListener(v -> {
            String typed = pass.getText().toString();
            LoginDataBaseAdapter adapter = new LoginDataBaseAdapter(this).open();
            // The typed text is both the lookup key and the value compared, so a match means that
            // stored password equals it. The master check runs first, so a password matching both
            // opens the master list.
            if (typed.equals(adapter.getSinlgeEntrypass(typed))) {
                startActivity(new Intent(this, MasterPassretrievalActivity.class));
            } else if (typed.equals(adapter.getSinlgeEntryladpass(typed))) {
                startActivity(new Intent(this, LadminPassRetrievalActivity.class));
            } else {
                pass.setError("Incorrect password");
            }
        });
    }
}
