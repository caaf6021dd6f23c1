package com.nornetor.ivepos;

import androidx.fragment.app.Fragment;

/** The control panel opened on the cloud subscription (CloudSubscritionMenuFragment). */
public class MultiFragCloudSubscritionActivity extends MultiFragAdminActivity {

    /**
     * Same panel, home and back handling as MultiFragAdminActivity. Only the starting menu
     * differs.
     */
    @Override
    Fragment menu() {
        return new CloudSubscritionMenuFragment();
    }
}
