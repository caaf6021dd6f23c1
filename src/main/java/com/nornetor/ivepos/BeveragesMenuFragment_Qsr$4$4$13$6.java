package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Opens a tax picker with no search field and writes the chosen value into taxView.
 */
class BeveragesMenuFragment_Qsr$4$4$13$6 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$4$4$13 outer;

    BeveragesMenuFragment_Qsr$4$4$13$6(BeveragesMenuFragment_Qsr$4$4$13 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        final Dialog itemcategory_dialog = new Dialog(outer.outer.outer.fragment, R.style.notitle);

        itemcategory_dialog.setContentView(R.layout.spinnerlisttax);

        // pickerListView is replaced here, so it then points at this dialog's list instead of any earlier
        // picker's.
        outer.outer.outer.fragment.pickerListView = (ListView) itemcategory_dialog.findViewById(R.id.listView5);
        // retrieve tax values from database for spinner
        final ArrayList<String> own = outer.outer.outer.fragment.getTaxValues();

        final ArrayAdapter<String> itemcategory_spinner_adapter = new ArrayAdapter<>(outer.outer.outer.fragment, R.layout.spinner_row, own);

        outer.outer.outer.fragment.pickerListView.setAdapter(itemcategory_spinner_adapter);
        outer.outer.outer.fragment.pickerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's text is copied to taxView unchanged.
                String tax_value = outer.outer.outer.fragment.pickerListView.getItemAtPosition(position).toString();
                outer.outer.outer.fragment.taxView.setText(tax_value);
                itemcategory_dialog.dismiss();

            }
        });
        // Shown only after the adapter and click listener are attached.
        itemcategory_dialog.show();
    }
}
