/*
 * The Dine/Qsr order list. It lists Billnumber bills for the date range on the page and writes two
 * CSV reports for a range picked in a dialog. It also links to the other reports. showOrders
 * re-queries ORDERS on every Show and binds taps to the rows just read. exportOrders is static and
 * is shared with the Retail list. Some reports replace this fragment in its container; the others
 * start activities.
 */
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
     * Dates are compared as text after removing spaces. Rows come in _id order, which is the order
     * they were saved. GenOrderlistActivity_Retail uses this query too.
     */
    static final String ORDERS = "SELECT billnumber, date, time, paymentmethod, total FROM Billnumber WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? ORDER BY _id";
    /**
     * The header columns follow ORDERS' column order.
     */
    static final String ORDERS_HEADER = "Bill no,Date,Time,Payment method,Total";
    /**
     * This reads item lines from All_Sales, not Billnumber, with the same date filter. Its header
     * comes next.
     */
    static final String BILL_ITEMS = "SELECT bill_no, date, itemname, quantity, price, total FROM All_Sales WHERE REPLACE(date, ' ', '') >= ? AND REPLACE(date, ' ', '') <= ? ORDER BY _id";
    static final String BILL_ITEMS_HEADER = "Bill no,Date,Item,Quantity,Price,Total";

    /**
     * Kept so showOrders can read the page's current range each time Show is pressed.
     */
    View rootView;
    int year, month, day, year1, month1, day1, toDateClickCount;
    String janDate, febDate, marDate, aprDate, mayDate, junDate, julDate, augDate, sepDate, octDate, novDate, decDate;
    String janDatePadded, febDatePadded, marDatePadded, aprDatePadded, mayDatePadded, junDatePadded, julDatePadded,
            augDatePadded, sepDatePadded, octDatePadded, novDatePadded, decDatePadded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_genorderlist, container, false);
        // The range fields are filled before the first showOrders call below reads them.
        SalesReports.presetToday(rootView);
        rootView.findViewById(R.id.editText11).setOnClickListener(new GenOrderlistActivity$1(this));
        rootView.findViewById(R.id.editText22).setOnClickListener(new GenOrderlistActivity$2(this));
        rootView.findViewById(R.id.report_show).setOnClickListener(v -> showOrders());
        rootView.findViewById(R.id.report_export).setOnClickListener(v -> exportDialog());
        LinearLayout links = (LinearLayout) rootView.findViewById(R.id.report_links);
        // Item-wise, User-wise and Cancelled are fragments shown through open; the other links
        // start activities.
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
        // Loads the list once for the preset range, without waiting for a Show tap.
        showOrders();
        return rootView;
    }

    /**
     * getId() is the id of the container this fragment was placed in, so the report takes its
     * place. Adding to the back stack means Back returns to this list.
     */
    void open(Fragment report) {
        getParentFragmentManager().beginTransaction().replace(getId(), report).addToBackStack(null).commit();
    }

    /**
     * The tap listener captures this call's rows, so position p opens the bill number in column 0
     * of row p. This holds only while SalesReports.show lists rows in the same order.
     */
    void showOrders() {
        java.util.List<String[]> orders = SalesReports.rows(getActivity(), ORDERS, SalesReports.range(rootView));
        SalesReports.show(rootView, orders);
        // a bill picked in the list opens its refund
        ((android.widget.ListView) rootView.findViewById(R.id.report_list)).setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(getActivity(), CancelActivity.class).putExtra("billnumber", orders.get(position)[0])));
    }

    /** Picks a range in a dialog and writes the sales and bill-wise items CSVs of it. */
    void exportDialog() {
        // The dialog has its own range fields, independent of the page's.
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_report_range);
        SalesReports.presetToday(dialog);
        dialog.findViewById(R.id.editText11_dialog).setOnClickListener(new GenOrderlistActivity$77(this, dialog));
        dialog.findViewById(R.id.editText22_dialog).setOnClickListener(new GenOrderlistActivity$78(this, dialog));
        // The dialog is still open while exportOrders reads its fields, and is dismissed only
        // afterwards.
        dialog.findViewById(R.id.report_export_ok).setOnClickListener(v -> {
            exportOrders(getActivity(), dialog);
            dialog.dismiss();
        });
        dialog.show();
    }

    /** The sales report and the bill-wise items report of the range of the dialog, as the mail attachments read them. */
    static void exportOrders(android.content.Context context, Dialog dialog) {
        String from = SalesReports.day((TextView) dialog.findViewById(R.id.editText1_dialog));
        String to = SalesReports.day((TextView) dialog.findViewById(R.id.editText2_dialog));
        SalesReports.save(context, "IVEPOS_Billwise_items_report", from, to, BILL_ITEMS_HEADER, SalesReports.rows(context, BILL_ITEMS, from, to));
        SalesReports.save(context, "IVEPOS_sales_report", from, to, ORDERS_HEADER, SalesReports.rows(context, ORDERS, from, to));
    }
}
