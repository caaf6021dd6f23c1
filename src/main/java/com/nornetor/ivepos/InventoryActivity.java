/*
 * Settings page fragment for smart inventory: it reuses the generic settings layout, sets its
 * title, and opens the indent screen when the title is tapped.
 */
package com.nornetor.ivepos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** Settings menu item "Smart inventory": the page the menu swaps into the settings container. */
public class InventoryActivity extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_page, container, false);
        ((TextView) view.findViewById(R.id.settings_page_title)).setText("Smart inventory");
        // Only the title reacts to taps. It starts Inventory_Indent from the hosting activity.
        view.findViewById(R.id.settings_page_title).setOnClickListener(v -> startActivity(new android.content.Intent(getActivity(), Inventory_Indent.class)));
        return view;
    }
}
