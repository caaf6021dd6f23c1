/*
 * Confirms a delete from the item list. It closes the dialog, shows the loading overlay, and
 * places the checked positions, the current item list and the row count in static fields of
 * MyWorker before enqueuing a one-time work request. The request's progress is then watched by a
 * PostDeleteObserver tied to the activity's lifecycle.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.nornetor.ivepos.deleteitems.MyWorker;
import com.nornetor.ivepos.deleteitems.SparseBooleanArrayParcelable;

class DeleteConfirmClickListener implements View.OnClickListener {

	final Dialog dialog;
	final DatabaseitemActivity$DownloadMusicfromInternet1_display$2 listener;
	DeleteConfirmClickListener(DatabaseitemActivity$DownloadMusicfromInternet1_display$2 itemMultiChoiceListener, Dialog dialog9){
		listener = itemMultiChoiceListener;
		dialog = dialog9;
	}
	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
		listener.display.activity.loadingLayout.setVisibility(View.VISIBLE);
		listener.display.activity.loadingText.setText("Deleting...");



		SparseBooleanArray sbarray = listener.display.activity.itemListView2.getCheckedItemPositions();

		Log.e("before service start", "before service start");
		// Input reaches MyWorker through its static fields rather than the request's input data,
		// so these are set before the request is enqueued.
		MyWorker.sbarray = new SparseBooleanArrayParcelable(sbarray);
		MyWorker.countryList = listener.display.activity.itemList2;
		MyWorker.count = listener.display.activity.itemListView2.getCount();
		WorkRequest uploadWorkRequest =  new OneTimeWorkRequest.Builder(MyWorker.class).build();
		WorkManager.getInstance().enqueue(uploadWorkRequest);


		// LiveData delivers WorkInfo updates for this request only while the host activity's
		// lifecycle is active.
		WorkManager.getInstance().getWorkInfoByIdLiveData(uploadWorkRequest.getId()).observe(listener.display.activity.getActivity(), new PostDeleteObserver(this));
	}

}
