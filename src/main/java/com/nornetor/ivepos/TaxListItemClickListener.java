/*
 * Handles a click on a tax row by checking that a Taxes row with the same name and _id still
 * exists. If it does, the listener opens the update dialog and stores the dialog's progress,
 * header and content views, plus the tax's id and old name, on the outer object reached through
 * this$0. It then starts DownloadMusicfromInternetde_update01. If the row is gone, it reloads
 * taxList from Taxes, filtered by selectedTaxType unless that is All and skipping rows named None,
 * and sets a new adapter.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Opens the update dialog for the clicked tax, or reloads the tax list when the tax is no longer stored.
 */
class TaxListItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Outer handle whose this$0 owns the db, dialog, taxList and views shared with the rest of the
     * screen.
     */
    final DatabasetaxesActivity_Retail$8 parent;

    TaxListItemClickListener(final DatabasetaxesActivity_Retail$8 parent) {
        this.parent = parent;
    }

    /**
     * The parameter named parent is the clicked AdapterView and shadows the field, so this.parent
     * is needed to reach the outer object.
     */
    public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
        // The clicked item is stored as selectedTax, which both lookups below read.
        this.parent.this$0.selectedTax = (Country1) parent.getItemAtPosition(position);

        // Matching on both name and _id means a row that was renamed or deleted since the list was
        // built falls into the reload branch.
        Cursor c = this.parent.this$0.db.rawQuery("SELECT * FROM Taxes WHERE taxname = ? AND _id = ? ", new String[]{this.parent.this$0.selectedTax.getName(), this.parent.this$0.selectedTax.getCode()});
        if (c.moveToFirst()) {

            // custom dialog
            this.parent.this$0.dialog = new Dialog(this.parent.this$0.getActivity(), R.style.timepicker_date_dialog);
            this.parent.this$0.dialog.setContentView(R.layout.fragment_update_tax_retail);
            // Touches outside the dialog do not close it. The cancel button below dismisses it.
            this.parent.this$0.dialog.setCanceledOnTouchOutside(false);
            // Keeps the soft keyboard hidden when the dialog opens.
            this.parent.this$0.dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            this.parent.this$0.dialog.show();

            ImageButton btncancel = (ImageButton) this.parent.this$0.dialog.findViewById(R.id.btncancel);
            btncancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    TaxListItemClickListener.this.parent.this$0.dialog.dismiss();
                    // After dismissing, the keyboard is hidden through the activity and the dialog
                    // window is set to keep it hidden.
                    DatabasetaxesActivity_Retail.donotshowKeyboard(TaxListItemClickListener.this.parent.this$0.getActivity());

                    TaxListItemClickListener.this.parent.this$0.dialog.getWindow()
                            .setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            });

            // Stored on the outer object, where code outside this listener can reach the dialog's
            // progress, header and content views.
            this.parent.this$0.dialogProgress = (RelativeLayout) this.parent.this$0.dialog.findViewById(R.id.progressbar);
            this.parent.this$0.dialogHeader = (RelativeLayout) this.parent.this$0.dialog.findViewById(R.id.header);
            this.parent.this$0.dialogContent = (LinearLayout) this.parent.this$0.dialog.findViewById(R.id.content);

            // Repeats the lookup above. If several rows match, the loop leaves taxId and
            // oldTaxName holding the values from the last one.
            Cursor c0 = this.parent.this$0.db.rawQuery("SELECT * FROM Taxes WHERE taxname = ? AND _id = ? ", new String[]{this.parent.this$0.selectedTax.getName(), this.parent.this$0.selectedTax.getCode()});
            if (c0.moveToFirst()) {
                do {
                    // Column 0 goes to taxId and column 1 to oldTaxName; this relies on the column order of
                    // the Taxes table.
                    this.parent.this$0.taxId = c0.getString(0);
                    // Column 1 of the matched row is kept as oldTaxName while the dialog is open.
                    this.parent.this$0.oldTaxName = c0.getString(1);


                } while (c0.moveToNext());
            }
            c0.close();

            // The task starts after taxId and oldTaxName are stored, so those fields already hold
            // this tax when it runs.
            this.parent.this$0.new DownloadMusicfromInternetde_update01().execute();

        } else {

            // Stale row: the list is redrawn, then taxList is rebuilt from Taxes the same way as
            // after a delete.
            this.parent.this$0.taxListView.invalidateViews();


            // A specific type reloads only the taxes of that taxtype. All is handled by the
            // following block.
            if (this.parent.this$0.selectedTaxType.equals("All")) {
            } else {
                this.parent.this$0.taxList = new ArrayList<Country1>();

                try {
                    Cursor taxtotal1 = this.parent.this$0.db.rawQuery("SELECT * FROM Taxes WHERE taxtype = ?", new String[]{this.parent.this$0.selectedTaxType});

                    System.out.println("COUNT : " + taxtotal1.getCount());

                    if (taxtotal1.moveToFirst()) {
                        do {

                            String taxnumber = taxtotal1.getString(0);
                            String taxname = taxtotal1.getString(1);
                            String taxtype = taxtotal1.getString(2);

                            // Rows named None are skipped, so they never appear in the list.
                            if (taxname.toString().equals("None")) {
                            } else {


                                final Country1 java_course = new Country1(taxnumber, taxname);
                                this.parent.this$0.taxList.add(java_course);

                            }

                        } while (taxtotal1.moveToNext());
                    }
                    taxtotal1.close();
                } catch (Exception e) {

                    Toast.makeText(this.parent.this$0.getActivity(),
                            "Error encountered.", Toast.LENGTH_LONG);

                }

            }

            if (this.parent.this$0.selectedTaxType.equals("All")) {

                // All reloads every Taxes row with no type filter.
                this.parent.this$0.taxList = new ArrayList<Country1>();

                try {
                    Cursor taxtotal1 = this.parent.this$0.db.rawQuery("SELECT * FROM Taxes ", null);

                    System.out.println("COUNT : " + taxtotal1.getCount());

                    if (taxtotal1.moveToFirst()) {
                        do {

                            String taxnumber = taxtotal1.getString(0);
                            String taxname = taxtotal1.getString(1);
                            String taxtype = taxtotal1.getString(2);

                            if (taxname.toString().equals("None")) {
                            } else {


                                final Country1 java_course = new Country1(taxnumber, taxname);
                                this.parent.this$0.taxList.add(java_course);

                            }

                        } while (taxtotal1.moveToNext());
                    }
                    taxtotal1.close();
                } catch (Exception e) {

                    Toast.makeText(this.parent.this$0.getActivity(),
                            "Error encountered.", Toast.LENGTH_LONG);

                }

            }


            // A new adapter over the new taxList list is set, so the list view shows the reloaded rows.
            this.parent.this$0.taxAdapter = this.parent.this$0.new MyCustomAdapter(this.parent.this$0.getActivity(),
                    R.layout.items_deletionbox, this.parent.this$0.taxList);
            // The fresh adapter is set on the list view in rootView, so the reloaded rows replace
            // the stale ones.
            ListView listViewItems = (ListView) this.parent.this$0.rootView.findViewById(R.id.listView);
            listViewItems.setAdapter(this.parent.this$0.taxAdapter);
        }


        // The first lookup cursor is closed in both branches, after the dialog or reload work is
        // done.
        c.close();

    }
}
