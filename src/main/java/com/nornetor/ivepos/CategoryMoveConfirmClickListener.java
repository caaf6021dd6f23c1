/*
 * Starts a MoveItemsTask for the confirmed category when OK is pressed, passing the confirmation
 * dialog so the task can close it along with the category picker before the work runs.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class CategoryMoveConfirmClickListener implements View.OnClickListener {
    final CategoryItemClickListener outer;
    final Dialog dialog;
    final String category;

    CategoryMoveConfirmClickListener(CategoryItemClickListener categoryItemClickListener, Dialog dialog, String str) {
        this.outer = categoryItemClickListener;
        this.dialog = dialog;
        this.category = str;
    }

    @Override
    public void onClick(View view) {
        new MoveItemsTask(this.outer, this.category, this.dialog).execute(new String[0]);
    }
}
