/*
 * When the password gate opens, reads the saved account type and starts the matching cloud
 * subscription screen: Dine and Qsr get CloudSubscritionActivity, and any other value, including
 * none saved, gets the Retail screen.
 */
package com.nornetor.ivepos;

import android.content.Intent;

/** Password gate of the cloud subscription; opens CloudSubscritionActivity (Dine, Qsr) or CloudSubscritionActivity_Retail. */
public class CloudFragment extends PasswordGateFragment {

    @Override
    void unlocked() {
        String accountSelection = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getActivity()).getString("account_selection", null);
        boolean dineOrQsr = "Dine".equals(accountSelection) || "Qsr".equals(accountSelection);
        startActivity(new Intent(getActivity(), dineOrQsr ? CloudSubscritionActivity.class : CloudSubscritionActivity_Retail.class));
    }
}
