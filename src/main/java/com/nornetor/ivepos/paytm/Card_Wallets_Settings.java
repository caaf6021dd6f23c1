/*
 * Shows the wallet list through Card_Wallets_Settings1.showProviders on the card screen's layout,
 * titled "Wallet settings".
 */
package com.nornetor.ivepos.paytm;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nornetor.ivepos.R;

/**
 * Wallet settings: the wallet provider (Paytm, CardSwiperActivation row 5) and its activation state.
 */
public class Card_Wallets_Settings extends AppCompatActivity {

    /**
     * Each pair is the CardSwiperActivation _id and the label; this one gives "Paytm: Activated"
     * when row 5's Config_status is Activated in any case.
     */
    static final String[][] WALLET_PROVIDERS = {{"5", "Paytm"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_wallets);
        ((TextView) findViewById(R.id.card_wallets_title)).setText("Wallet settings");
        Card_Wallets_Settings1.showProviders(this, (ListView) findViewById(R.id.card_wallets_list), WALLET_PROVIDERS);
    }
}
