package com.nornetor.ivepos;

import androidx.fragment.app.Fragment;

/** The control panel opened on its User section (UserMenuFragment). */
public class MultiFragUserActivity extends MultiFragAdminActivity {

    /**
     * Same panel, home and back handling as MultiFragAdminActivity. Only the starting menu
     * differs.
     */
    @Override
    Fragment menu() {
        return new UserMenuFragment();
    }
}
