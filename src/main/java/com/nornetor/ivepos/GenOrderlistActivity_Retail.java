/*
 * The Retail order list. It uses the same layout, query and export as the Dine/Qsr list, but its
 * Retail links point to other report screens. Of these links, only Cancelled swaps a fragment into
 * this one's container; the rest start activities. showOrders and exportDialog work as in
 * GenOrderlistActivity and share its ORDERS query and static exportOrders.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.nornetor.ivepos.paytm.Cash_Card_Credit_Sales4;

/**
 * Sales / order list of Retail: the bills saved in Billnumber for the picked date range, the CSV
 * export of that list, and the way to the other Retail reports.
 */
public class GenOrderlistActivity_Retail extends Fragment {

    View rootView;
    int year, month, day, year1, month1, day1, toDateClickCount;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate;
    String janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded, julDatePadded,
            augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is the Dine/Qsr layout, so the range fields, buttons and links container have the
        // same ids.
        rootView = inflater.inflate(R.layout.fragment_genorderlist, container, false);
        SalesReports.presetToday(rootView);
        rootView.findViewById(R.id.editText11).setOnClickListener(new GenOrderlistActivity_Retail$1(this));
        rootView.findViewById(R.id.editText22).setOnClickListener(new GenOrderlistActivity_Retail$2(this));
        rootView.findViewById(R.id.report_show).setOnClickListener(v -> showOrders());
        rootView.findViewById(R.id.report_export).setOnClickListener(v -> exportDialog());
        LinearLayout links = (LinearLayout) rootView.findViewById(R.id.report_links);
        // Item-wise and User-wise open Retail activities here, where the Dine/Qsr list swaps in
        // fragments.
        SalesReports.link(links, "Item-wise", v -> startActivity(new Intent(getActivity(), Itemwise_Saleslist.class)));
        SalesReports.link(links, "User-wise", v -> startActivity(new Intent(getActivity(), Userwise_Saleslist.class)));
        // Cancelled is the only link that swaps a fragment, and it uses the same
        // replace-and-back-stack steps as GenOrderlistActivity.open.
        SalesReports.link(links, "Cancelled", v -> getParentFragmentManager().beginTransaction()
                .replace(getId(), new CancellationOrderlistActivity()).addToBackStack(null).commit());
        SalesReports.link(links, "Refunds", v -> startActivity(new Intent(getActivity(), Refundswise_Saleslist.class)));
        SalesReports.link(links, "Discounts", v -> startActivity(new Intent(getActivity(), Discountwise_Saleslist.class)));
        // The Retail payment reports: Cash_Card_Credit_Sales1 and Cash_Card_Credit_Sales4 from the
        // paytm package. There are no order-type links.
        SalesReports.link(links, "Cash/card/credit", v -> startActivity(new Intent(getActivity(), Cash_Card_Credit_Sales1.class)));
        SalesReports.link(links, "Day-wise payments", v -> startActivity(new Intent(getActivity(), Cash_Card_Credit_Sales4.class)));
        showOrders();
        return rootView;
    }

    void showOrders() {
        // Reusing GenOrderlistActivity.ORDERS keeps the columns the same, so row[0] is still the
        // bill number used by the tap below.
        java.util.List<String[]> orders = SalesReports.rows(getActivity(), GenOrderlistActivity.ORDERS, SalesReports.range(rootView));
        SalesReports.show(rootView, orders);
        // a bill picked in the list opens its refund
        ((android.widget.ListView) rootView.findViewById(R.id.report_list)).setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(getActivity(), CancelActivity.class).putExtra("billnumber", orders.get(position)[0])));
    }

    /** Picks a range in a dialog and writes the sales and bill-wise items CSVs of it. */
    void exportDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_report_range);
        SalesReports.presetToday(dialog);
        dialog.findViewById(R.id.editText11_dialog).setOnClickListener(new GenOrderlistActivity_Retail$74(this, dialog));
        dialog.findViewById(R.id.editText22_dialog).setOnClickListener(new GenOrderlistActivity_Retail$75(this, dialog));
        dialog.findViewById(R.id.report_export_ok).setOnClickListener(v -> {
            // The Dine/Qsr static export writes the same two files under the same folder names.
            GenOrderlistActivity.exportOrders(getActivity(), dialog);
            dialog.dismiss();
        });
        dialog.show();
    }
}
