package com.nornetor.ivepos;

/**
 * Row click of the history list: Inventory_Indent_History_ItemClickListener on this screen. The
 * edit dialog's classes read the screen as {@code activity}, the pay dialog's as {@code this$0}.
 */
class Inventory_Indent_History$6 extends Inventory_Indent_History_ItemClickListener {
    final Inventory_Indent_History this$0;
    final Inventory_Indent_History activity;

    /**
     * Both fields hold the same screen, so either name reaches it.
     */
    Inventory_Indent_History$6(Inventory_Indent_History history) {
        super(history);
        this.this$0 = history;
        this.activity = history;
    }
}
