package com.nornetor.ivepos;

import android.database.Cursor;

/**
 * What the history filter dialog's date and time pickers and the overdue list's binder work on:
 * the history screen and its Country_Selection row.
 */
class Inventory_Indent_History_Pickers {
    final Inventory_Indent_History history;
    /**
     * This is the Country_Selection cursor opened in the history screen's onCreate, so it is
     * shared, not owned.
     */
    final Cursor rowCursor;

    Inventory_Indent_History_Pickers(Inventory_Indent_History history, Cursor rowCursor) {
        this.history = history;
        this.rowCursor = rowCursor;
    }
}
