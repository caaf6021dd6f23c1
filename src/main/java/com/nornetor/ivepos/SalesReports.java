package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * What the sales report screens share: the date range their pickers set (editText1 / editText2 hold
 * "yyyy MM dd"; the sales tables hold yyyyMMdd as the billing screen saves it, or "yyyy MM dd" as
 * CancelActivity saves it, so the reports compare dates with the spaces taken out), the rows read
 * from mydb_Salesdata, the list and total they show, and the CSV file the report exports (the path
 * the mail attachments read), mailed with the sender of that report for the client kept in Email_setup.
 */
public final class SalesReports {

    private SalesReports() {
    }

    /** Presets both ends of the range to today, as the pickers would write them. */
    public static void presetToday(View root) {
        Date now = new Date();
        // range() reads the "yyyy MM dd" text; the "dd MMM yyyy" text only labels the picker
        // fields the user taps.
        String day = new SimpleDateFormat("yyyy MM dd", Locale.US).format(now);
        String shown = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(now);
        ((TextView) root.findViewById(R.id.editText1)).setText(day);
        ((TextView) root.findViewById(R.id.editText11)).setText(shown);
        ((TextView) root.findViewById(R.id.editText2)).setText(day);
        ((TextView) root.findViewById(R.id.editText22)).setText(shown);
    }

    /** The yyyyMMdd day of a picker field. */
    public static String day(TextView field) {
        // Dropping the two spaces gives the 8-digit yyyyMMdd form the billing screen stores.
        // Compared as text, digit order matches day order.
        return field.getText().toString().replace(" ", "");
    }

    /** From and to day of the range set on the screen. */
    public static String[] range(View root) {
        return new String[]{day((TextView) root.findViewById(R.id.editText1)), day((TextView) root.findViewById(R.id.editText2))};
    }

    /** Runs a query on mydb_Salesdata; each row as strings (null as ""). */
    public static List<String[]> rows(Context context, String sql, String... args) {
        // The database is opened on every call and created empty if it is absent.
        SQLiteDatabase db = context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        List<String[]> rows = new ArrayList<>();
        Cursor c = db.rawQuery(sql, args);
        while (c.moveToNext()) {
            String[] row = new String[c.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                // SQL NULLs become "", so join and total never see null.
                row[i] = c.isNull(i) ? "" : c.getString(i);
            }
            rows.add(row);
        }
        c.close();
        return rows;
    }

    /** Sum of the last column (the amount of each report row). */
    public static float total(List<String[]> rows) {
        float sum = 0;
        for (String[] row : rows) {
            try {
                // The amount is always the last column, whatever the row width. An empty list
                // totals 0.
                sum += Float.parseFloat(row[row.length - 1]);
            } catch (NumberFormatException e) {
                // a row without an amount adds nothing
            }
        }
        return sum;
    }

    /** Shows the rows in report_list and their count and total in report_total. */
    public static void show(View root, List<String[]> rows) {
        List<String> lines = new ArrayList<>();
        for (String[] row : rows) {
            lines.add(android.text.TextUtils.join("   ", row));
        }
        // Columns are joined with three spaces, rows in query order. An empty result shows "No
        // sales" instead of a zero total.
        ListView list = (ListView) root.findViewById(R.id.report_list);
        list.setAdapter(new ArrayAdapter<>(root.getContext(), android.R.layout.simple_list_item_1, lines));
        ((TextView) root.findViewById(R.id.report_total)).setText(rows.isEmpty() ? "No sales"
                : rows.size() + " rows   Total: " + String.format(Locale.US, "%.2f", total(rows)));
    }

    /** Adds a button that opens another report to the row of report links. */
    public static void link(LinearLayout links, String label, View.OnClickListener open) {
        Button button = new Button(links.getContext());
        button.setText(label);
        button.setOnClickListener(open);
        links.addView(button);
    }

    /** Presets the range fields of the export dialog to today. */
    public static void presetToday(Dialog dialog) {
        // Same as the View form, for the _dialog fields of the export dialog.
        Date now = new Date();
        String day = new SimpleDateFormat("yyyy MM dd", Locale.US).format(now);
        String shown = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(now);
        ((TextView) dialog.findViewById(R.id.editText1_dialog)).setText(day);
        ((TextView) dialog.findViewById(R.id.editText11_dialog)).setText(shown);
        ((TextView) dialog.findViewById(R.id.editText2_dialog)).setText(day);
        ((TextView) dialog.findViewById(R.id.editText22_dialog)).setText(shown);
    }

    /** Writes the report CSV, tells where it went (or why not) and mails it. */
    public static void save(Context context, String folder, String from, String to, String header, List<String[]> rows) {
        try {
            // csv() runs first: if writing throws, the failure toast shows and nothing is mailed.
            Toast.makeText(context, "Saved " + csv(folder, from, to, header, rows).getPath(), Toast.LENGTH_SHORT).show();
            mail(context, folder, from, to);
        } catch (IOException e) {
            Toast.makeText(context, "Export failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mails the CSV of the report in folder, off the UI thread, with the sender of that report for the
     * client kept in Email_setup, from that account to the Email_recipient list. Without a saved account,
     * or where the client has no sender for the report, nothing is mailed.
     */
    static void mail(Context context, String folder, String from, String to) {
        // The account data is read on the calling thread; only the sending runs through AsyncTask.
        SQLiteDatabase db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor setup = db.rawQuery("SELECT username, password, client FROM Email_setup", null);
        // With no Email_setup row, nothing is mailed and nothing is shown. Only the first row is
        // used.
        if (!setup.moveToFirst()) {
            setup.close();
            return;
        }
        // The sender key joins client and folder, e.g. "Hotmail" and "IVEPOS_sales_report" give
        // "Hotmail IVEPOS_sales_report". A key no case names falls to default and sends nothing.
        String account = setup.getString(0), password = setup.getString(1), sender = setup.getString(2) + " " + folder;
        setup.close();
        List<String> recipients = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT email FROM Email_recipient", null);
        while (c.moveToNext()) {
            recipients.add(c.getString(0));
        }
        c.close();
        // The subject is the CSV file name without ".csv": folder "IVEPOS_refunds_report" with
        // from F and to T gives "IvePOS_refunds_reportF_T".
        String subject = folder.replace("IVEPOS", "IvePOS") + from + "_" + to;
        String body = "IvePOS report from " + from + " to " + to + " attached.";
        // Failures while mailing are only logged; the user has already seen the "Saved" toast.
        AsyncTask.execute(() -> {
            try {
                switch (sender) {
                    case "Hotmail IVEPOS_sales_report" -> {
                        Hotmail_Outlook_attachment_Genorderlist m = new Hotmail_Outlook_attachment_Genorderlist(account, password, recipients, subject, body, from, to);
                        m.createEmailMessage();
                        m.sendEmail();
                    }
                    case "Hotmail IVEPOS_Billwise_items_report" -> {
                        Hotmail_Outlook_attachment_Genorderlist1 m = new Hotmail_Outlook_attachment_Genorderlist1(account, password, recipients, subject, body, from, to);
                        m.createEmailMessage();
                        m.sendEmail();
                    }
                    case "Hotmail IVEPOS_refunds_report" -> {
                        Hotmail_Outlook_attachment_Cancellist m = new Hotmail_Outlook_attachment_Cancellist(account, password, recipients, subject, body, from, to);
                        m.createEmailMessage();
                        m.sendEmail();
                    }
                    case "Hotmail IVEPOS_discount_list" -> {
                        Hotmail_Outlook_attachment_Discountlist m = new Hotmail_Outlook_attachment_Discountlist(account, password, recipients, subject, body, from, to);
                        m.createEmailMessage();
                        m.sendEmail();
                    }
                    case "Office365 IVEPOS_sales_report" -> {
                        Office365_attachment_Genorderlist m = new Office365_attachment_Genorderlist(account, password, recipients, subject, body, from, to);
                        m.createEmailMessage();
                        m.sendEmail();
                    }
                    case "Office365 IVEPOS_Billwise_items_report" -> {
                        Office365_attachment_Genorderlist1 m = new Office365_attachment_Genorderlist1(account, password, recipients, subject, body, from, to);
                        m.createEmailMessage();
                        m.sendEmail();
                    }
                    case "Office365 IVEPOS_refunds_report" -> {
                        Office365_attachment_Cancellist m = new Office365_attachment_Cancellist(account, password, recipients, subject, body, from, to);
                        m.createEmailMessage();
                        m.sendEmail();
                    }
                    case "Office365 IVEPOS_seller_report" -> {
                        Office365_attachment_Userwise m = new Office365_attachment_Userwise(account, password, recipients, subject, body, from, to);
                        m.createEmailMessage();
                        m.sendEmail();
                    }
                    case "Yahoo IVEPOS_seller_report" -> {
                        Yahoo_attachment_Userwise m = new Yahoo_attachment_Userwise(account, password, recipients, subject, body, from, to);
                        m.createEmailMessage();
                        m.sendEmail();
                    }
                    default -> {
                    }
                }
            } catch (Exception e) {
                Log.e("SalesReports", "Report not mailed: " + subject, e);
            }
        });
    }

    /** Writes the report as sdcard/IVEPOS_reports/&lt;folder&gt;/&lt;folder as file name&gt;&lt;from&gt;_&lt;to&gt;.csv. */
    public static File csv(String folder, String from, String to, String header, List<String[]> rows) throws IOException {
        File dir = new File("sdcard", "IVEPOS_reports/" + folder);
        // Creates the folder if needed.
        dir.mkdirs();
        File file = new File(dir, folder.replace("IVEPOS", "IvePOS") + from + "_" + to + ".csv");
        // Values are written as they are, joined by commas, one row per line under the header. A
        // file for the same folder and range is overwritten.
        FileWriter out = new FileWriter(file);
        out.write(header + "\n");
        for (String[] row : rows) {
            out.write(android.text.TextUtils.join(",", row) + "\n");
        }
        out.close();
        return file;
    }
}
