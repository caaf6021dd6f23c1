/*
 * Watches a WorkManager job's WorkInfo and, once the work reports SUCCEEDED, calls postDelete on
 * the object reached through the owning DeleteConfirmClickListener.
 */
package com.nornetor.ivepos;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

class PostDeleteObserver implements Observer<WorkInfo>{
    PostDeleteObserver(DeleteConfirmClickListener owner) {super(); this.owner = owner;}
    final DeleteConfirmClickListener owner;
    @Override
    public void onChanged(@Nullable WorkInfo workInfo) {
        // Any other state, including failure, and a null workInfo are ignored.
        if(workInfo != null && workInfo.getState()== WorkInfo.State.SUCCEEDED){
            owner.listener.this$1.this$0.postDelete();
        }
    }}
