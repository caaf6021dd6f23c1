/*
 * Adds a "Bill settings" page to the settings container. It has three KOT printer links, each
 * opening its own connect screen, and a receipt printer link. The receipt printer link opens a
 * manual IP dialog. On save, the dialog checks the four IPConn_KOT tables, then tries a socket on
 * port 9100. The result is written to IPConn row 1.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/** Settings menu item "Bill settings": the page the menu swaps into the settings container, with the KOT printer slots and the receipt printer. */
public class DevicePreferenceActivity extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The third argument is false because the fragment host attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_settings_page, container, false);
        ((TextView) view.findViewById(R.id.settings_page_title)).setText("Bill settings");
        // The layout's root must be a LinearLayout, since the links are appended to it directly.
        LinearLayout page = (LinearLayout) view;
        SalesReports.link(page, "KOT printer 1", v -> startActivity(new Intent(getActivity(), Connect_KOT1.class)));
        SalesReports.link(page, "KOT printer 2", v -> startActivity(new Intent(getActivity(), Connect_KOT2.class)));
        SalesReports.link(page, "KOT printer 4", v -> startActivity(new Intent(getActivity(), Connect_KOT4.class)));
        SalesReports.link(page, "Receipt printer", v -> receiptPrinter());
        return view;
    }

    /**
     * The receipt printer of bills and refund copies, IPConn row 1, typed in as a KOT slot's manual
     * entry is: refused when a KOT slot holds it or nothing answers on port 9100.
     */
    void receiptPrinter() {
        Dialog manual = new Dialog(getActivity(), R.style.timepicker_date_dialog);
        manual.setContentView(R.layout.dialog_enter_ipaddress_manually);
        manual.show();
        // The same handle is used for the prefill query and, later, by the save listener. The
        // dialog is already showing when it opens.
        SQLiteDatabase db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        EditText ip = manual.findViewById(R.id.ip_address_manual);
        // The field is prefilled with row 1's stored address. If row 1 does not exist, the field
        // stays empty.
        Cursor current = db.rawQuery("SELECT ipname FROM IPConn WHERE _id = 1", null);
        if (current.moveToFirst()) ip.setText(current.getString(0));
        current.close();
        manual.findViewById(R.id.btncancel).setOnClickListener(v -> manual.dismiss());
        manual.findViewById(R.id.btnsave).setOnClickListener(v -> {
            String typed = ip.getText().toString();
            for (String slot : new String[]{"KOT1", "KOT2", "KOT3", "KOT4"}) {
                // Only the table suffix is concatenated, and it comes from the fixed array. The
                // typed address is bound as a parameter.
                Cursor kot = db.rawQuery("SELECT _id FROM IPConn_" + slot + " WHERE ipname = ? AND status = 'ok'", new String[]{typed});
                boolean taken = kot.moveToFirst();
                kot.close();
                if (taken) {
                    Toast.makeText(getActivity(), "Already connected to " + slot, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            WifiPrintDriver test = new WifiPrintDriver(getActivity(), null);
            test.WIFISocket(typed, 9100);
            boolean none = test.IsNoConnection();
            test.stop();
            ContentValues cv = new ContentValues();
            // On failure, only status is cleared to "". The old ipname and port stay in row 1, and
            // the dialog stays open for another try.
            cv.put("status", none ? "" : "ok");
            if (!none) {
                cv.put("ipname", typed);
                cv.put("port", "9100");
                manual.dismiss();
            }
            // The update targets only _id 1, so it writes nothing if that row does not exist.
            db.update("IPConn", cv, "_id = 1", null);
            Toast.makeText(getActivity(), none ? "No connection" : "Connected", Toast.LENGTH_LONG).show();
        });
    }
}
