package com.nornetor.ivepos;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The default-tax list: a label and a check box a row, the box kept in step with its
 * Country_tax; the row carries its label and box as tags under R.id.label and R.id.check.
 */
public class MyAdapter_tax extends ArrayAdapter<Country_tax> {
    private final Activity context;

    public MyAdapter_tax(Activity context, ArrayList<Country_tax> list) {
        // The list is copied, so later changes to the caller's list do not change the rows.
        super(context, R.layout.row_tax, new ArrayList<Country_tax>(list));
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = context.getLayoutInflater().inflate(R.layout.row_tax, null);
            TextView label = (TextView) view.findViewById(R.id.label);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.check);
            // Set once per inflated row. The item is found through the box's position tag at click
            // time, so a recycled row updates its current item.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                    getItem((Integer) buttonView.getTag()).setSelected(isChecked));
            view.setTag(R.id.label, label);
            view.setTag(R.id.check, checkBox);
        }
        TextView label = (TextView) view.getTag(R.id.label);
        CheckBox checkBox = (CheckBox) view.getTag(R.id.check);
        Country_tax tax = getItem(position);
        // The tag must be set before setChecked. setChecked fires the listener, which then writes
        // to this item rather than the row's previous one.
        checkBox.setTag(position);
        label.setText(tax.getName());
        checkBox.setChecked(tax.isSelected());
        return view;
    }
}
