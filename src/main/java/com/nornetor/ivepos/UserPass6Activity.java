package com.nornetor.ivepos;

/** User slot 6 (table User6), the screen the other user-slot screens open for it. */
public class UserPass6Activity extends UserSlotFragment {
    public UserPass6Activity() {
        // Slot 6 selects table User6; the layout must belong to the same slot.
        super(6, R.layout.user_chg_pwd6);
    }
}
