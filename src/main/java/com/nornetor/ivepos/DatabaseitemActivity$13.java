/*
 * Runs the contextual action bar that opens when rows of the product list are long-pressed;
 * onCreateView installs it. onCreateActionMode inflates the multiple_delete menu.
 * onItemCheckedStateChanged keeps the bar title equal to the checked count. onActionItemClicked
 * handles the three menu entries by id. Every click first stores the ActionMode in the fragment so
 * that postDelete can finish it later. Delete and move open dialogs and pass this listener and the
 * dialog to ItemsDeleteClickListener or CategoryItemClickListener; move also passes the mode.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Selection mode of the product list as the screen opens: select all, delete the checked items
 * (ItemsDeleteClickListener hands them to the worker) or move them to a category picked in the
 * move dialog (CategoryItemClickListener).
 */
class DatabaseitemActivity$13 implements AbsListView.MultiChoiceModeListener {
    /**
     * The fragment whose list, database and fields every callback reads and writes; the
     * constructor sets it once.
     */
    final DatabaseitemActivity activity;

    DatabaseitemActivity$13(DatabaseitemActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Saved on every action click, not only on create, so postDelete can finish whichever mode
        // is current.
        activity.actionMode = mode;
        switch (item.getItemId()) {
            case R.id.selectAll: {
                // Checks each row by position, using the size of the backing list: with 7 items,
                // rows 0 to 6 are checked.
                int count = activity.itemList2.size();
                for (int i = 0; i < count; i++) {
                    activity.itemListView2.setItemChecked(i, true);
                }
                // Uses the list size, which equals the checked count once every row is checked, so
                // 7 items give "7 Selected items ".
                mode.setTitle(count + " Selected items ");
                return true;
            }
            case R.id.delete: {
                // A new confirmation dialog on each tap. The close icon and Cancel only dismiss
                // it; OK hands the dialog to ItemsDeleteClickListener.
                Dialog dialog = new Dialog(activity.getActivity(), R.style.notitle);
                dialog.setContentView(R.layout.delete_item_selected);
                ((ImageView) dialog.findViewById(R.id.closetext)).setOnClickListener(v -> dialog.dismiss());
                ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(v -> dialog.dismiss());
                ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new ItemsDeleteClickListener(this, dialog));
                dialog.show();
                return true;
            }
            case R.id.move: {
                Dialog dialog = new Dialog(activity.getActivity(), R.style.notitle);
                dialog.setContentView(R.layout.move1);
                // Keeps the soft keyboard hidden when the move dialog opens, even though the
                // dialog has a search field.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // Stored on the fragment rather than kept local; each opening of the move dialog
                // overwrites it.
                activity.itemListView = (ListView) dialog.findViewById(R.id.listView);
                // Stored categories with "None" inserted at index 0, so the target list starts
                // with a no-category choice; categories() has already dropped "All" and
                // "Favourites".
                ArrayList<String> names = DatabaseitemActivity.categories(activity.db);
                names.add(0, "None");
                ArrayAdapter<String> categories = new ArrayAdapter<>(activity.getActivity(), R.layout.spinner_row, names);
                activity.itemListView.setAdapter(categories);
                ((EditText) dialog.findViewById(R.id.editText1)).addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Filters the adapter on every edit of the search text; ArrayAdapter's
                        // default filter matches entries whose text or any word starts with the
                        // typed prefix, ignoring case.
                        categories.getFilter().filter(s.toString());
                    }

                    public void afterTextChanged(Editable s) {
                    }
                });
                // Taps on the filtered or unfiltered list go to CategoryItemClickListener, which
                // receives the dialog and the action mode.
                activity.itemListView.setOnItemClickListener(new CategoryItemClickListener(this, dialog, mode));
                ((ImageView) dialog.findViewById(R.id.closetext)).setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                return true;
            }
            default:
                // Returning false leaves unknown menu ids unhandled.
                return false;
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the mode start; its entries are matched by id in
        // onActionItemClicked.
        mode.getMenuInflater().inflate(R.menu.multiple_delete, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        // Reads the count from the list view instead of tracking it, so unchecking also lowers it:
        // 3 checked rows give "3 Selected items ".
        mode.setTitle(activity.itemListView2.getCheckedItemCount() + " Selected items ");
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the framework that the menu was not changed.
        return false;
    }
}
