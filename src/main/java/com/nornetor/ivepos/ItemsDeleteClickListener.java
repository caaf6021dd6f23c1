/*
 * Starts item deletion in the background when the delete confirmation is accepted. It closes the
 * dialog, shows the loading overlay and hands the checked positions, item list and row count to
 * MyWorker through its static fields. It then enqueues a one-time request for that worker and
 * observes the request, so DeleteWorkObserver can refresh the screen after success.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.nornetor.ivepos.deleteitems.MyWorker;
import com.nornetor.ivepos.deleteitems.SparseBooleanArrayParcelable;

class ItemsDeleteClickListener implements View.OnClickListener {
    final DatabaseitemActivity$13 parent;
    final Dialog dialog;

    ItemsDeleteClickListener(DatabaseitemActivity$13 databaseitemActivity$13, Dialog dialog) {
        this.parent = databaseitemActivity$13;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.parent.activity.loadingLayout.setVisibility(View.VISIBLE);
        this.parent.activity.loadingText.setText("Deleting...");
        SparseBooleanArray checked = this.parent.activity.itemListView2.getCheckedItemPositions();
        // These static fields are set before the request is enqueued; the request itself carries
        // no input data.
        MyWorker.sbarray = new SparseBooleanArrayParcelable(checked);
        MyWorker.countryList = this.parent.activity.itemList2;
        MyWorker.count = this.parent.activity.itemListView2.getCount();
        WorkRequest request = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        WorkManager.getInstance().enqueue(request);
        // The observation is bound to the activity's lifecycle, so LiveData stops delivering
        // updates once that owner is destroyed.
        WorkManager.getInstance().getWorkInfoByIdLiveData(request.getId()).observe(this.parent.activity.getActivity(), new DeleteWorkObserver(this));
    }
}
