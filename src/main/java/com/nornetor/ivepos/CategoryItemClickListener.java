/*
 * Handles a tap on a category in the move-to list by opening a confirmation dialog that shows the
 * chosen category. Cancel and the close icon only dismiss that dialog, while OK hands the
 * category, this listener and the confirmation dialog to CategoryMoveConfirmClickListener, which
 * starts the move.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final DatabaseitemActivity$13 parent;
    /**
     * The picker dialog and action mode are kept for MoveItemsTask, which dismisses this dialog
     * before moving and finishes the mode afterwards.
     */
    final Dialog dialog;
    final ActionMode mode;

    CategoryItemClickListener(DatabaseitemActivity$13 databaseitemActivity$13, Dialog dialog, ActionMode actionMode) {
        this.parent = databaseitemActivity$13;
        this.dialog = dialog;
        this.mode = actionMode;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The tapped adapter item, as text, is the category name that is displayed and later
        // written to each moved item.
        String category = adapterView.getItemAtPosition(i).toString();
        Dialog confirmDialog = new Dialog(this.parent.activity.getActivity(), R.style.notitle);
        confirmDialog.setContentView(R.layout.moveto_confirm_dialog);
        ((TextView) confirmDialog.findViewById(R.id.cat_name)).setText(category);
        ((Button) confirmDialog.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        ((ImageView) confirmDialog.findViewById(R.id.closetext)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        ((Button) confirmDialog.findViewById(R.id.ok)).setOnClickListener(new CategoryMoveConfirmClickListener(this, confirmDialog, category));
        confirmDialog.show();
    }
}
