/*
 * Carries out a confirmed customer delete. Each Customerdetails row whose phoneno equals the
 * chosen phone, and each Cust_feedback row whose cust_phoneno equals it, is removed through the
 * content resolver, and each removal is followed by its own change notification. Afterwards it
 * starts the activity's DownloadMusicfromInternet_new task and closes both the confirmation dialog
 * and the customer dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.nornetor.ivepos.sync.StubProvider;

class ConfirmDeleteClickListener  implements View.OnClickListener {
    final Dialog          confirmDialog;
    final DeleteClickListener deleteListener;

    ConfirmDeleteClickListener(DeleteClickListener deleteListener , Dialog confirmDialog) {
        this.deleteListener = deleteListener ;
	    this.confirmDialog = confirmDialog;
	}
	
	@Override
	public void onClick(View view) {
       	// Matching rows are read straight from the activity's db, while the deletes go through the
       	// content resolver.
       	Cursor chknoofproducts = deleteListener.parent.activity.db
				.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?",
						new String[] { String.valueOf(deleteListener.phone) });

		if (chknoofproducts.moveToFirst()) {
			do {
				// Column 0 of SELECT * is read as the row's _id, so every row sharing the phone is
				// deleted by its own id.
				String _id = chknoofproducts.getString(0);
				String where1;
				where1 = "_id"
						+ " = '" + _id + "' ";
				deleteListener.parent.activity.tableUri = Uri.withAppendedPath(
						StubProvider.CONTENT_URI,
						"Customerdetails");
				deleteListener.parent.activity.getActivity()
						.getContentResolver()
						.delete(deleteListener.parent.activity.tableUri, where1, new String[] {});
				// Example: deleting row 4 gives a URI with path Customerdetails and query
				// operation=delete&_id=4.
				deleteListener.parent.activity.notifyUri = new Uri.Builder()
						.scheme(ContentResolver.SCHEME_CONTENT)
						.authority("com.nornetor.ivepos.provider")
						.path("Customerdetails")
						.appendQueryParameter("operation",
								"delete")
						.appendQueryParameter("_id", _id).build();
				deleteListener.parent.activity.getActivity().getContentResolver().notifyChange(deleteListener.parent.activity.notifyUri,
						null);

			} while (chknoofproducts.moveToNext());

		}
		chknoofproducts.close();

		Cursor chknofproducts = deleteListener.parent.activity.db
				.rawQuery("SELECT * FROM Cust_feedback WHERE cust_phoneno = ?",
						new String[] { String.valueOf(deleteListener.phone) });

		if (chknofproducts.moveToFirst()) {
			do {
				String _id = chknofproducts.getString(0);
				String where1;
				where1 = "_id"
						+ " = '" + _id + "' ";
				deleteListener.parent.activity.tableUri = Uri.withAppendedPath(
						StubProvider.CONTENT_URI,
						"Cust_feedback");
				deleteListener.parent.activity.getActivity()
						.getContentResolver()
						.delete(deleteListener.parent.activity.tableUri, where1, new String[] {});
				deleteListener.parent.activity.notifyUri = new Uri.Builder()
						.scheme(ContentResolver.SCHEME_CONTENT)
						.authority("com.nornetor.ivepos.provider")
						.path("Cust_feedback")
						.appendQueryParameter("operation",
								"delete")
						.appendQueryParameter("_id", _id).build();
				deleteListener.parent.activity.getActivity().getContentResolver().notifyChange(deleteListener.parent.activity.notifyUri,
						null);

			} while (chknofproducts.moveToNext());

		}
		chknofproducts.close();

		// An exception from execute is caught and the task cancelled, and both dialogs are
		// dismissed either way.
		AsyncTask _new = deleteListener.parent.activity.new DownloadMusicfromInternet_new();
		try {
			_new.execute(new String[0]);
		} catch (Exception e) {
			_new.cancel(true);
			e.printStackTrace();
		}
		confirmDialog.dismiss();
			// The customer dialog closes too, since the customer it showed has just been removed.
			deleteListener.customerDialog.dismiss();
	}
}
