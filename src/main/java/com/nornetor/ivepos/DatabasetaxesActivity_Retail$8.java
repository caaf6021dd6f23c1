/*
 * Reloads the tax list whenever a tax type is picked in a spinner, then rebuilds the list view
 * from it. Rows come from the Taxes table of the app's private SQLite database, filtered by
 * taxtype unless "All" is picked, and rows whose second column is "None" are left out. The results
 * replace the activity's taxList, taxAdapter and taxListView fields, which
 * DatabasetaxesActivity_Retail$8$2 reads later. On each selection the list view gets a new row
 * click listener and a new multi-choice listener.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

class DatabasetaxesActivity_Retail$8 implements AdapterView.OnItemSelectedListener {
    /**
     * Activity whose list, adapter, database and view fields this listener replaces on every
     * selection.
     */
    final DatabasetaxesActivity_Retail this$0;

    DatabasetaxesActivity_Retail$8(final DatabasetaxesActivity_Retail activity) {
        this.this$0 = activity;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The picked item's text is kept on the activity, so other code sees the last picked type.
        this.this$0.selectedTaxType = adapterView.getItemAtPosition(position).toString();
        // Exactly one of this branch and the "All" branch below runs, since both test the same
        // field with opposite results.
        if (!this.this$0.selectedTaxType.equals("All")) {
            // A fresh list is made before the query, so a failing query leaves an empty or partial
            // list rather than the previous one.
            this.this$0.taxList = new ArrayList<Country1>();
            try {
                // The database handle is stored on the activity, replacing any earlier one.
                this.this$0.db = this.this$0.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // The picked type is passed as a bound argument rather than joined into the SQL
                // text.
                final Cursor cursor = this.this$0.db.rawQuery("SELECT * FROM Taxes WHERE taxtype = ?", new String[] {this.this$0.selectedTaxType});
                System.out.println("COUNT : " + cursor.getCount());
                // moveToFirst returns false on an empty result, which leaves the list empty.
                if (cursor.moveToFirst()) {
                    do {
                        final String firstColumn = cursor.getString(0);
                        final String secondColumn = cursor.getString(1);
                        cursor.getString(2);
                        // A NULL second column makes this call throw, which lands in the catch
                        // below with the rows read so far still in the list.
                        if (!secondColumn.toString().equals("None")) {
                            final Country1 country = new Country1(firstColumn, secondColumn);
                            this.this$0.taxList.add(country);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            catch (Exception ex) {
                // Any failure, including failing to open the database, is reported only by this
                // toast, and the rebuild below still runs.
                Toast.makeText(this.this$0.getActivity(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }
        if (this.this$0.selectedTaxType.equals("All")) {
            this.this$0.taxList = new ArrayList<Country1>();
            try {
                this.this$0.db = this.this$0.getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                final Cursor cursor = this.this$0.db.rawQuery("SELECT * FROM Taxes ", null);
                System.out.println("COUNT : " + cursor.getCount());
                if (cursor.moveToFirst()) {
                    do {
                        final String firstColumn = cursor.getString(0);
                        final String secondColumn = cursor.getString(1);
                        cursor.getString(2);
                        if (!secondColumn.toString().equals("None")) {
                            final Country1 country = new Country1(firstColumn, secondColumn);
                            this.this$0.taxList.add(country);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            catch (Exception ex) {
                Toast.makeText(this.this$0.getActivity(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }
        // The adapter is rebuilt even after an error, so the list view shows whatever taxList now
        // holds.
        this.this$0.taxAdapter = this.this$0.new MyCustomAdapter(this.this$0.getActivity(), R.layout.items_deletionbox, this.this$0.taxList);
        this.this$0.taxListView = (ListView)this.this$0.rootView.findViewById(R.id.listView);
        this.this$0.taxListView.setAdapter(this.this$0.taxAdapter);
        this.this$0.taxListView.setOnItemClickListener(new TaxListItemClickListener(this));
        // Modal multiple choice lets a long press start the action mode that
        // DatabasetaxesActivity_Retail$8$2 manages.
        this.this$0.taxListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        this.this$0.taxListView.setMultiChoiceModeListener(new DatabasetaxesActivity_Retail$8$2(this));
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
