package com.nornetor.ivepos.paytm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nornetor.ivepos.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Card settings: the card swipers and their activation state as kept in CardSwiperActivation
 * (Config_status of row 2 = card swiper, row 3 = Pine Labs). Activation itself is the provider's;
 * this screen only shows it.
 */
public class Card_Wallets_Settings1 extends AppCompatActivity {

    /**
     * Each pair is a CardSwiperActivation _id and the label shown. Order here is list order.
     */
    static final String[][] CARD_PROVIDERS = {{"2", "Card swiper"}, {"3", "Pine Labs"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_wallets);
        ((TextView) findViewById(R.id.card_wallets_title)).setText("Card settings");
        showProviders(this, (ListView) findViewById(R.id.card_wallets_list), CARD_PROVIDERS);
    }

    /** Lists each provider with its Config_status ("Not activated" when it has no row). */
    static void showProviders(AppCompatActivity activity, ListView list, String[][] providers) {
        // Both settings screens read the same database.
        SQLiteDatabase db = activity.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        List<String> rows = new ArrayList<>();
        for (String[] provider : providers) {
            String status = "Not activated";
            // The id is bound as a parameter, one query per provider.
            Cursor c = db.rawQuery("SELECT Config_status FROM CardSwiperActivation WHERE _id = ?", new String[]{provider[0]});
            // Compared ignoring case. Any other value, a null status or a missing row shows "Not
            // activated".
            if (c.moveToFirst() && "Activated".equalsIgnoreCase(c.getString(0))) {
                status = "Activated";
            }
            c.close();
            // For example, "Pine Labs: Activated".
            rows.add(provider[1] + ": " + status);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
    }
}
