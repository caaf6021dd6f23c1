package com.nornetor.ivepos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * A sales report opened inside the control panel from the order list: from/to pickers, Show, and
 * the report rows for the range with their total.
 */
public abstract class SalesReportFragment extends Fragment {

    View root;

    abstract View.OnClickListener fromPicker(View root);

    abstract View.OnClickListener toPicker(View root);

    /** Folder (under IVEPOS_reports) of the CSV the mail attachment of this report reads; none by default. */
    String exportFolder() {
        return null;
    }

    /** Header line of that CSV. */
    String exportHeader() {
        return null;
    }

    /** The report rows for the yyyyMMdd range; the last column is the amount. */
    abstract List<String[]> report(String from, String to);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Today is preset before the first show(), so the report opens with today's rows.
        root = inflater.inflate(R.layout.sales_report, container, false);
        SalesReports.presetToday(root);
        root.findViewById(R.id.editText11).setOnClickListener(fromPicker(root));
        root.findViewById(R.id.editText22).setOnClickListener(toPicker(root));
        root.findViewById(R.id.report_show).setOnClickListener(v -> show());
        // The export button stays hidden unless a subclass names a folder. Its click reads the
        // range at click time, and the CSV and toast use the hosting activity as context.
        if (exportFolder() != null) {
            View export = root.findViewById(R.id.report_export);
            export.setVisibility(View.VISIBLE);
            export.setOnClickListener(v -> {
                String[] range = SalesReports.range(root);
                SalesReports.save(getActivity(), exportFolder(), range[0], range[1], exportHeader(), report(range[0], range[1]));
            });
        }
        // Lists today's rows at once; Show lists whatever range the pickers have set since.
        show();
        return root;
    }

    /**
     * The range is read again on every call.
     */
    void show() {
        String[] range = SalesReports.range(root);
        SalesReports.show(root, report(range[0], range[1]));
    }
}
