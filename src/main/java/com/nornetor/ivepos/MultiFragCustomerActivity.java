package com.nornetor.ivepos;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The customer screen: hosts the customer list (CustomerActivity) in R.id.container, as the
 * Customer entry of the side menus does; Customer_Info_Activity comes back here after a delete.
 */
public class MultiFragCustomerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_multi_frag);
        getSupportActionBar().setTitle("Customers");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new CustomerActivity(), "CustomerActivity")
                    .commit();
        }
    }
}
