package com.nornetor.ivepos;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The customer screen: the side menu (CustomerMenuFragment) in R.id.menuContainer, which puts the
 * customer list (CustomerActivity) or its password gate (CustomerFragment) into R.id.container;
 * Customer_Info_Activity comes back here after a delete.
 */
public class MultiFragCustomerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the control panel, home and back are not overridden here.
        setContentView(R.layout.activity_customer_multi_frag);
        getSupportActionBar().setTitle("Customers");
        // Only on first creation. After recreation the restored CustomerMenuFragment stays, and a
        // second is not added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.menuContainer, new CustomerMenuFragment())
                    .commit();
        }
    }
}
