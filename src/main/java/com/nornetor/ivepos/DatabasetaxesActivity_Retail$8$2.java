/*
 * Drives the contextual action bar shown while rows of the tax list are checked in multi-select
 * mode. It reads and updates the list view, adapter and tax list held by the activity, reaching
 * them through the spinner listener that created it. The action menu offers delete, which opens a
 * confirmation dialog whose OK button is handled by DeleteConfirmListener, and select-all, which
 * checks every row. The title always shows how many rows are checked.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;

class DatabasetaxesActivity_Retail$8$2 implements AbsListView.MultiChoiceModeListener {
    /**
     * Enclosing spinner listener; its this$0 field gives access to the activity's shared list
     * state.
     */
    final DatabasetaxesActivity_Retail$8 this$1;

    DatabasetaxesActivity_Retail$8$2(final DatabasetaxesActivity_Retail$8 outer) {
        this.this$1 = outer;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode actionMode, final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.delete: {
                // The close icon and the Cancel button only dismiss this dialog, so the checked
                // rows and the action mode stay as they were.
                final Dialog dialog = new Dialog(this.this$1.this$0.getActivity(), R.style.notitle);
                dialog.setContentView(R.layout.deleted_tax_selected);
                ((ImageView)dialog.findViewById(R.id.closetext)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        dialog.dismiss();
                    }
                });
                ((Button)dialog.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        dialog.dismiss();
                    }
                });
                ((Button)dialog.findViewById(R.id.ok)).setOnClickListener(new DeleteConfirmListener(this, actionMode, dialog));
                // OK is handled by DeleteConfirmListener, which is given this listener, the action
                // mode and the dialog; returning true marks the click as consumed.
                dialog.show();
                return true;
            }
            case R.id.selectAll: {
                // The row count comes from taxList, the same list the spinner listener gave the
                // adapter; with 5 taxes, rows 0 to 4 are checked and the title reads "5 Selected
                // tax items".
                final int count = this.this$1.this$0.taxList.size();
                for (int i = 0; i < count; ++i) {
                    this.this$1.this$0.taxListView.setItemChecked(i, true);
                }
                actionMode.setTitle(count + " Selected tax items");
                return true;
            }
            default: {
                // Returning false leaves menu items this listener does not know to other handlers.
                return false;
            }
        }
    }

    @Override
    public boolean onCreateActionMode(final ActionMode actionMode, final Menu menu) {
        // Returning true lets the action mode start; false would cancel it.
        actionMode.getMenuInflater().inflate(R.menu.multiple_delete_category, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(final ActionMode actionMode) {
    }

    @Override
    public void onItemCheckedStateChanged(final ActionMode actionMode, final int position, final long id, final boolean checked) {
        // Uses the list view's total checked count rather than the toggled row, so unchecking one
        // of three checked rows gives "2 Selected tax items".
        final int checkedItemCount = this.this$1.this$0.taxListView.getCheckedItemCount();
        this.this$1.this$0.taxAdapter.toString();
        this.this$1.this$0.taxListView.isItemChecked(position);
        actionMode.setTitle(checkedItemCount + " Selected tax items");
    }

    @Override
    public boolean onPrepareActionMode(final ActionMode actionMode, final Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }
}
