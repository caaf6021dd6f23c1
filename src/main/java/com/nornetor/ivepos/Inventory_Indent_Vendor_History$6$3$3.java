package com.nornetor.ivepos;

/** Pay time field of the vendor history's payment dialog: TimePickerClickListener. */
class Inventory_Indent_Vendor_History$6$3$3 extends TimePickerClickListener {
    Inventory_Indent_Vendor_History$6$3$3(Inventory_Indent_Vendor_History$6$3 pay) {
        // Built like the pay date field, but with no dialog: only the wrapped listener.
        super(new Inventory_Indent_Vendor_History.PopupFragment.ListenerImplDialog(pay.listener));
    }
}
