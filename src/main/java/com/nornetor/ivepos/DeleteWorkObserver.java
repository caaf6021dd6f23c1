/*
 * Watches the state of the delete work request and calls postDelete on the activity only once the
 * state reaches SUCCEEDED; null updates and other states are ignored.
 */
package com.nornetor.ivepos;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

class DeleteWorkObserver implements Observer<WorkInfo> {
    final ItemsDeleteClickListener outer;

    DeleteWorkObserver(ItemsDeleteClickListener deleteClickListener) {
        this.outer = deleteClickListener;
    }

    @Override
    public void onChanged(@Nullable WorkInfo workInfo) {
        if (workInfo != null && workInfo.getState() == WorkInfo.State.SUCCEEDED) {
            this.outer.parent.activity.postDelete();
        }
    }
}
