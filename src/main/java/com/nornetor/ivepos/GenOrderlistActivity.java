package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nornetor.ivepos.paytm.Cash_Card_Credit_Sales2;


/**
 * Sales / order list of Dine and Qsr (the report entry of the control panel): the bills saved in
 * Billnumber for the picked date range, the CSV export of that list, and the way to the other reports.
 */
public class GenOrderlistActivity extends Fragment {

    /**
     * Dates are compared as text after removing spaces, so the stored form must sort in day order.
     * ORDER BY _id lists bills in the order they were saved. billnumber must stay the first column
     * because a row click passes column 0 as the bill number.
     */
    static final String ORDERS = "SELECT billnumber, date, time, paymentmethod, total FROM Billnumber WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? ORDER BY _id";
    /**
     * Same column order as ORDERS.
     */
    static final String ORDERS_HEADER = "Bill no,Date,Time,Payment method,Total";
    /**
     * Same date rule as ORDERS, over the sold items of each bill.
     */
    static final String BILL_ITEMS = "SELECT bill_no, date, itemname, quantity, price, total FROM All_Sales WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? ORDER BY _id";
    static final String BILL_ITEMS_HEADER = "Bill no,Date,Item,Quantity,Price,Total";

    View m6;
    int year, month, day, year1, month1, day1, C3;
    String e3, f3, g3, h3, i3, j3, k3, l3, m3, n3, o3, p3, q3, r3, s3, t3, u3, v3, w3, x3, y3, z3, A3, B3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        m6 = inflater.inflate(R.layout.fragment_genorderlist, container, false);
        SalesReports.presetToday(m6);
        m6.findViewById(R.id.editText11).setOnClickListener(new GenOrderlistActivity$1(this));
        m6.findViewById(R.id.editText22).setOnClickListener(new GenOrderlistActivity$2(this));
        m6.findViewById(R.id.report_show).setOnClickListener(v -> showOrders());
        m6.findViewById(R.id.report_export).setOnClickListener(v -> exportDialog());
        LinearLayout links = (LinearLayout) m6.findViewById(R.id.report_links);
        SalesReports.link(links, "Item-wise", v -> open(new ItemwiseOrderlistActivity()));
        SalesReports.link(links, "User-wise", v -> open(new UserwiseOrderlistActivity()));
        SalesReports.link(links, "Cancelled", v -> open(new CancellationOrderlistActivity()));
        SalesReports.link(links, "Refunds", v -> startActivity(new Intent(getActivity(), Refundswise_Saleslist.class)));
        SalesReports.link(links, "Discounts", v -> startActivity(new Intent(getActivity(), Discountwise_Saleslist.class)));
        SalesReports.link(links, "Cash/card/credit", v -> startActivity(new Intent(getActivity(), Cash_Card_Credit_Sales.class)));
        SalesReports.link(links, "Day-wise payments", v -> startActivity(new Intent(getActivity(), Cash_Card_Credit_Sales2.class)));
        SalesReports.link(links, "Dine-in/takeaway/delivery", v -> startActivity(new Intent(getActivity(), Dinein_Takeawa_Homedeli_Sales.class)));
        SalesReports.link(links, "General/home delivery", v -> startActivity(new Intent(getActivity(), General_HomeDelivery_Sales.class)));
        SalesReports.link(links, "Swiggy/Zomato/Foodpanda", v -> startActivity(new Intent(getActivity(), Swiggy_Zomato_Foodpanda_Sales.class)));
        // Lists the orders of the preset range as soon as the page opens.
        showOrders();
        return m6;
    }

    /**
     * Swaps the report into this fragment's own container and adds it to the back stack, so Back
     * returns to this list.
     */
    void open(Fragment report) {
        getParentFragmentManager().beginTransaction().replace(getId(), report).addToBackStack(null).commit();
    }

    void showOrders() {
        java.util.List<String[]> orders = SalesReports.rows(getActivity(), ORDERS, SalesReports.range(m6));
        SalesReports.show(m6, orders);
        // a bill picked in the list opens its refund
        ((android.widget.ListView) m6.findViewById(R.id.report_list)).setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(getActivity(), CancelActivity.class).putExtra("billnumber", orders.get(position)[0])));
    }

    /** Picks a range in a dialog and writes the sales and bill-wise items CSVs of it. */
    void exportDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_report_range);
        SalesReports.presetToday(dialog);
        dialog.findViewById(R.id.editText11_dialog).setOnClickListener(new GenOrderlistActivity$77(this, dialog));
        dialog.findViewById(R.id.editText22_dialog).setOnClickListener(new GenOrderlistActivity$78(this, dialog));
        dialog.findViewById(R.id.report_export_ok).setOnClickListener(v -> {
            // Runs before dismiss because the export reads the dialog's date views.
            exportOrders(getActivity(), dialog);
            dialog.dismiss();
        });
        dialog.show();
    }

    /** The sales report and the bill-wise items report of the range of the dialog, as the mail attachments read them. */
    static void exportOrders(android.content.Context context, Dialog dialog) {
        // Both dates are read once, so the two files always cover the same range.
        String from = SalesReports.day((TextView) dialog.findViewById(R.id.editText1_dialog));
        String to = SalesReports.day((TextView) dialog.findViewById(R.id.editText2_dialog));
        // The bill-wise items file is written before the sales file. Both use the same from and
        // to.
        SalesReports.save(context, "IVEPOS_Billwise_items_report", from, to, BILL_ITEMS_HEADER, SalesReports.rows(context, BILL_ITEMS, from, to));
        SalesReports.save(context, "IVEPOS_sales_report", from, to, ORDERS_HEADER, SalesReports.rows(context, ORDERS, from, to));
    }
}
