package com.nornetor.ivepos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Taxes screen of the Retail account: the taxes listed by group (DatabasetaxesActivity_Retail$8), tap
 * to update (TaxListItemClickListener), long press to select and delete
 * (DownloadMusicfromInternetdel), and a button to add a tax.
 */
public class DatabasetaxesActivity_Retail extends Fragment {
    SQLiteDatabase db, db1;
    ArrayList<Country1> taxList = new ArrayList<>();
    ListView taxListView;
    String selectedTaxType = "All";
    MyCustomAdapter taxAdapter;
    View rootView;
    /** The tapped tax, its update dialog, and the dialog's progress, header and content views. */
    Country1 selectedTax;
    Dialog dialog;
    RelativeLayout dialogProgress, dialogHeader;
    LinearLayout dialogContent;
    /** The tapped tax's _id and name as stored. */
    String taxId, oldTaxName;
    /** Loading overlay and its text. */
    RelativeLayout loadingLayout;
    TextView progressText;
    /** Provider and change-notice uris of the delete. */
    Uri contentUri, notifyUri;
    private Spinner groupSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.databasetaxes, container, false);
        // getActivity() must be non-null, which holds while the view is being created.
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        db1 = getActivity().openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading);
        progressText = (TextView) rootView.findViewById(R.id.loadingtext);
        taxListView = (ListView) rootView.findViewById(R.id.listView);
        // The spinner is assigned before any click can fire, and the add dialog reads it only when
        // the button is pressed.
        groupSpinner = TaxEditor.groups(rootView, db, new DatabasetaxesActivity_Retail$8(this));
        rootView.findViewById(R.id.addtax).setOnClickListener(v -> TaxEditor.addDialog(getActivity(), groupSpinner));
        return rootView;
    }

    /**
     * A null activity is ignored. Otherwise the keyboard stays hidden for the whole activity
     * window.
     */
    public static void donotshowKeyboard(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    boolean isDeviceOnline() {
        return WebServiceQuery.isDeviceOnline(getActivity());
    }

    void webservicequery(String data) {
        WebServiceQuery.post(getActivity(), data);
    }

    /** Tax rows: the tax name; a checked row shows as activated. */
    class MyCustomAdapter extends ArrayAdapter<Country1> {
        MyCustomAdapter(Context context, int resource, List<Country1> taxes) {
            super(context, resource, R.id.name, taxes);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            ((TextView) row.findViewById(R.id.name)).setText(getItem(position).getName());
            return row;
        }
    }

    /** Loads the tapped tax into the update dialog and wires its save button. */
    class DownloadMusicfromInternetde_update01 extends AsyncTask<String, Void, String[]> {
        /**
         * taxId, dialog and the three dialog views must be set before execute, because
         * onPreExecute uses the views directly.
         */
        @Override
        protected void onPreExecute() {
            // Only the progress view shows while the row loads. Header and content stay hidden
            // until onPostExecute passes them to showForUpdate.
            dialogProgress.setVisibility(View.VISIBLE);
            dialogHeader.setVisibility(View.GONE);
            dialogContent.setVisibility(View.GONE);
        }

        @Override
        protected String[] doInBackground(String... params) {
            // The read runs off the UI thread, and its result goes unchanged to showForUpdate on
            // the UI thread.
            return TaxEditor.read(db, taxId);
        }

        @Override
        protected void onPostExecute(String[] row) {
            TaxEditor.showForUpdate(getActivity(), dialog, dialogProgress, dialogHeader, dialogContent, taxId, oldTaxName, row, groupSpinner);
        }
    }
}
