package com.nornetor.ivepos;

/** User slot 2 (table User2), the screen the other user-slot screens open for it. */
public class UserPass2Activity extends UserSlotFragment {
    public UserPass2Activity() {
        // Slot 2 selects table User2; the layout must belong to the same slot.
        super(2, R.layout.user_chg_pwd2);
    }
}
