package com.nornetor.ivepos;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** Settings menu item "Bill settings": the page the menu swaps into the settings container, with the KOT printer slots. */
public class DevicePreferenceActivity extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_page, container, false);
        ((TextView) view.findViewById(R.id.settings_page_title)).setText("Bill settings");
        LinearLayout page = (LinearLayout) view;
        SalesReports.link(page, "KOT printer 1", v -> startActivity(new Intent(getActivity(), Connect_KOT1.class)));
        SalesReports.link(page, "KOT printer 2", v -> startActivity(new Intent(getActivity(), Connect_KOT2.class)));
        SalesReports.link(page, "KOT printer 4", v -> startActivity(new Intent(getActivity(), Connect_KOT4.class)));
        return view;
    }
}
