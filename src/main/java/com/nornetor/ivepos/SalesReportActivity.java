package com.nornetor.ivepos;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * A sales report screen opened from the order list: from/to pickers (editText11/editText22, set by
 * the screen's own picker handlers), Show, and the report rows for the range with their total.
 */
public abstract class SalesReportActivity extends AppCompatActivity {

    protected View root;

    protected abstract View.OnClickListener fromPicker();

    protected abstract View.OnClickListener toPicker();

    /** Folder (under IVEPOS_reports) of the CSV the mail attachment of this report reads; none by default. */
    protected String exportFolder() {
        return null;
    }

    /** Header line of that CSV. */
    protected String exportHeader() {
        return null;
    }

    /** The report rows for the yyyyMMdd range; the last column is the amount. */
    protected abstract List<String[]> report(String from, String to);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Today is preset before the first show(), so the screen opens with today's rows.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_report);
        root = findViewById(R.id.report_root);
        SalesReports.presetToday(root);
        findViewById(R.id.editText11).setOnClickListener(fromPicker());
        findViewById(R.id.editText22).setOnClickListener(toPicker());
        findViewById(R.id.report_show).setOnClickListener(v -> show());
        // The export button stays hidden unless a subclass names a folder. Its click reads the
        // range at click time, not at creation.
        if (exportFolder() != null) {
            View export = root.findViewById(R.id.report_export);
            export.setVisibility(View.VISIBLE);
            export.setOnClickListener(v -> {
                String[] range = SalesReports.range(root);
                SalesReports.save(this, exportFolder(), range[0], range[1], exportHeader(), report(range[0], range[1]));
            });
        }
        // Lists today's rows at once; Show lists whatever range the pickers have set since.
        show();
    }

    /**
     * The range is read again on every call.
     */
    protected void show() {
        String[] range = SalesReports.range(root);
        SalesReports.show(root, report(range[0], range[1]));
    }
}
