package com.nornetor.ivepos;

/** Holds the pickers context for the overdue list's row binder (Inventory_Indent_History_Pickers_ListBinder_ViewBinder). */
class Inventory_Indent_History_Pickers_ListBinder {
    /**
     * The pickers context is shared with the dialog that created it and is not copied.
     */
    final Inventory_Indent_History_Pickers pickers;

    Inventory_Indent_History_Pickers_ListBinder(Inventory_Indent_History_Pickers pickers) {
        this.pickers = pickers;
    }
}
