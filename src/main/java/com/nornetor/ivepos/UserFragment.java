package com.nornetor.ivepos;

/** Password gate of the User section; opens the user-slot screens (UserPass1Activity). */
public class UserFragment extends PasswordGateFragment {

    @Override
    void unlocked() {
        // The slot screen replaces the gate in the same container without a back stack entry, so
        // Back skips the gate.
        getParentFragmentManager().beginTransaction().replace(R.id.container, new UserPass1Activity()).commit();
    }
}
