/*
 * Handles a tap on a tax row in the screen's list. It stores the tapped Country1 as
 * screen.selectedTax and checks that a Taxes row with that name and code still exists. If so, it
 * opens the update dialog, wires its cancel button to CancelClickListener, stores the dialog's
 * panels and the row's id and old name on the screen, and starts the screen's
 * DownloadMusicfromInternetde_update01 task. Otherwise it rebuilds the list from Taxes under the
 * screen's group filter.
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

class ListItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * Gives access to the shared screen, and CancelClickListener reaches the same screen through
     * this field.
     */
    final DatabasetaxesActivity_Qsr$8 host;

    ListItemClickListener(DatabasetaxesActivity_Qsr$8 o)
    {
        this.host = o;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        this.host.screen.selectedTax = (Country1) adapterView.getItemAtPosition(position);
        // The match needs both name and code, so a row changed or removed after the list was built
        // falls into the rebuild branch.
        Cursor cursorTAX = this.host.screen.db.rawQuery(
                "SELECT * FROM Taxes WHERE taxname = ? AND _id = ? ",
                new String[] { this.host.screen.selectedTax.getName(), this.host.screen.selectedTax.getCode() });
        if (cursorTAX.moveToFirst())
        {
            // The dialog is stored on the screen, replacing any earlier one, and
            // CancelClickListener dismisses it from there.
            this.host.screen.dialog = new Dialog(this.host.screen.getActivity(), R.style.timepicker_date_dialog);
            this.host.screen.dialog.setContentView(R.layout.fragment_update_tax);
            // Touches outside do not close it, so it stays open until code such as the cancel
            // handler dismisses it.
            this.host.screen.dialog.setCanceledOnTouchOutside(false);
            this.host.screen.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            this.host.screen.dialog.show();

            ImageButton buttonCANCEL = (ImageButton) this.host.screen.dialog.findViewById(R.id.btncancel);

            buttonCANCEL.setOnClickListener(new CancelClickListener(this));

            // The fields get views by these ids: headerPanel gets progressbar, contentLayout gets
            // header and buttonLayout gets content, and code reading the fields receives those
            // views.
            this.host.screen.headerPanel = (RelativeLayout) this.host.screen.dialog.findViewById(R.id.progressbar);
            this.host.screen.contentLayout = (RelativeLayout) this.host.screen.dialog.findViewById(R.id.header);
            this.host.screen.buttonLayout = (LinearLayout) this.host.screen.dialog.findViewById(R.id.content);

            // A second query on the same keys. When several rows match, columns 0 and 1 of the
            // last one end up in taxId and oldTaxName.
            Cursor cursorT = this.host.screen.db.rawQuery(
                    "SELECT * FROM Taxes WHERE taxname = ? AND _id = ? ",
                    new String[] { this.host.screen.selectedTax.getName(), this.host.screen.selectedTax.getCode() });
            if (cursorT.moveToFirst())
            {
                do
                {
                    this.host.screen.taxId = cursorT.getString(0);
                    this.host.screen.oldTaxName = cursorT.getString(1);
                } while (cursorT.moveToNext());
            }
            cursorT.close();

            // Started only after the dialog, panels, taxId and oldTaxName are set on the screen.
            DatabasetaxesActivity_Qsr.DownloadMusicfromInternetde_update01 task01Download = this.host.screen.new DownloadMusicfromInternetde_update01();
            task01Download.execute();
        }
        else
        {
            // The tapped row no longer matches Taxes, so the list is redrawn and rebuilt with the
            // same group filter used after a delete.
            this.host.screen.taxListView.invalidateViews();
            if (!this.host.screen.groupName.equals("All"))
            {
                this.host.screen.countries = new ArrayList<Country1>();
                try
                {
                    Cursor cursorTax = this.host.screen.db.rawQuery(
                            "SELECT * FROM Taxes WHERE taxtype = ?",
                            new String[] { this.host.screen.groupName });
                    System.out.println("COUNT : " + cursorTax.getCount());
                    if (cursorTax.moveToFirst())
                    {
                        do
                        {
                            String tax_name = cursorTax.getString(0);
                            String tax_type = cursorTax.getString(1);

                            String tax_value = cursorTax.getString(2);
                            // Rows whose column 1 equals "None" are not listed.
                            if (!tax_type.toString().equals("None"))
                            {
                                Country1 mn = new Country1(tax_name, tax_type);
                                this.host.screen.countries.add(mn);
                            }
                        } while (cursorTax.moveToNext());
                    }
                    cursorTax.close();
                }
                catch (Exception e)
                {
                    Toast.makeText(this.host.screen.getActivity(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            }

            // groupName is not changed between the two tests, so exactly one rebuild runs.
            if (this.host.screen.groupName.equals("All"))
            {
                this.host.screen.countries = new ArrayList<Country1>();
                try
                {
                    Cursor cursorTax = this.host.screen.db.rawQuery("SELECT * FROM Taxes ", null);
                    System.out.println("COUNT : " + cursorTax.getCount());
                    if (cursorTax.moveToFirst())
                    {
                        do
                        {
                            String tax_name = cursorTax.getString(0);
                            String tax_type = cursorTax.getString(1);
                            String tax_value = cursorTax.getString(2);
                            if (!tax_type.toString().equals("None"))
                            {
                                Country1 mn = new Country1(tax_name, tax_type);
                                this.host.screen.countries.add(mn);
                            }
                        } while (cursorTax.moveToNext());
                    }
                    cursorTax.close();
                }
                catch (Exception e)
                {
                    Toast.makeText(this.host.screen.getActivity(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            }

            // A new adapter over the rebuilt countries replaces the old one on the ListView found
            // in rootView.
            this.host.screen.taxAdapter = this.host.screen.new MyCustomAdapter(this.host.screen.getActivity(),
                    R.layout.items_deletionbox, this.host.screen.countries);
            ListView lv = (ListView) this.host.screen.rootView.findViewById(R.id.listView);
            lv.setAdapter(this.host.screen.taxAdapter);
        }
        // cursorTAX stays open through either branch and is closed here.
        cursorTAX.close();
    }
}
