/*
 * Click handler for the move confirmation's OK button: each click starts a new MoveTargetItemsTask
 * carrying the chosen category, the confirmation dialog and the owning item-click listener.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class MoveConfirmClickListener implements View.OnClickListener {
    MoveConfirmClickListener(MoveTargetItemClickListener __owner, Dialog dialog, String category) {super(); _owner = __owner; this.dialog = dialog; this.category = category;}
    private final MoveTargetItemClickListener _owner;
    final Dialog dialog;
    final String category;

    @Override
    public void onClick(View v) {
        new MoveTargetItemsTask(_owner, category, dialog)
                .execute();
    }
}
