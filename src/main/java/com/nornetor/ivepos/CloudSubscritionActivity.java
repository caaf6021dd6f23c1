package com.nornetor.ivepos;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Cloud subscription screen (Dine/Qsr) that CloudSubscritionMenuFragment and CloudFragment open.
 * The code holds no subscription service or key, so no subscription is ever active here.
 */
public class CloudSubscritionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Retail subclass overrides nothing, so it shows this same layout and status.
        setContentView(R.layout.activity_cloud_subscription);
        // The theme must provide an action bar, because getSupportActionBar() returns null without
        // one.
        getSupportActionBar().setTitle("Cloud subscription");
        ((TextView) findViewById(R.id.subscriptionstatus)).setText("Not subscribed");
    }
}
