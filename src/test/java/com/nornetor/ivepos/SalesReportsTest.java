package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SalesReportsTest {

    /** The control panel's frame (activity_admin_multi_frag), where the side menus put OrderlistFragment. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_admin_multi_frag);
        }
    }

    Context context;
    String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DatabaseSchema.create(context);
        SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        app.execSQL("INSERT INTO LOGIN (username, PASSWORD, name, ID) VALUES ('owner', '1111', 'Owner', '1')");
        app.execSQL("INSERT INTO Menulogin_checking (Status) VALUES ('no')");
        app.execSQL("INSERT INTO Items (itemname, price, stockquan, unit_type, disc_type, disc_value, itemtax, tax_value, barcode_value, dept_name, category, variant1, variant2, variant3, variant4, variant5) "
                + "VALUES ('Coffee', '40', '10', 'Unit', '%', '0', 'GST', '5', '8901', 'Kitchen', 'Drinks', '', '', '', '', '')");
    }

    void account(String selection) {
        SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context).edit().putString("account_selection", selection).commit();
    }

    /** Two Qsr bills of one Coffee each (42.00 with tax), the first paid in cash, the second by card, settled on the billing screen. */
    void twoQsrBills() {
        account("Qsr");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        BeveragesMenuFragment_Qsr screen = Robolectric.buildActivity(BeveragesMenuFragment_Qsr.class, next).setup().get();
        for (int bill = 0; bill < 2; bill++) {
            android.widget.GridView grid = screen.findViewById(R.id.gridviewitems);
            grid.performItemClick(null, 0, grid.getAdapter().getItemId(0));
            if (bill == 0) screen.findViewById(R.id.tickdone).performClick();
            else screen.tickdonecard.performClick();
        }
    }

    void sales(String sql) {
        context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null).execSQL(sql);
    }

    /** The report entry: OrderlistFragment in the control panel's frame, unlocked with the admin password. */
    Fragment orderList(Host host) {
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, new OrderlistFragment()).commitNow();
        ((EditText) host.findViewById(R.id.etPass)).setText("1111");
        host.findViewById(R.id.btngoadmin).performClick();
        ShadowLooper.idleMainLooper();
        return host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static List<String> rows(View root) {
        ListView list = root.findViewById(R.id.report_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(String.valueOf(list.getAdapter().getItem(i)));
        return rows;
    }

    static String total(View root) {
        return ((TextView) root.findViewById(R.id.report_total)).getText().toString();
    }

    /** Picks a day on the platform picker a from/to field opens. */
    static void pickPlatform(View field, int year, int month, int day) {
        field.performClick();
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        Shadows.shadowOf(dialog).getOnDateSetListenerCallback().onDateSet(dialog.getDatePicker(), year, month, day);
        dialog.dismiss();
    }

    /** Picks a day on the material picker a from/to field opens. */
    static void pickMaterial(FragmentActivity activity, View field, int year, int month, int day) {
        field.performClick();
        ShadowLooper.idleMainLooper();
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dialog = (com.wdullaer.materialdatetimepicker.date.DatePickerDialog)
                activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        dialog.getOnDateSetListener().onDateSet(dialog, year, month, day);
        dialog.dismiss();
    }

    static void link(View root, String label) {
        LinearLayout links = root.findViewById(R.id.report_links);
        for (int i = 0; i < links.getChildCount(); i++) {
            Button button = (Button) links.getChildAt(i);
            if (button.getText().toString().equals(label)) {
                button.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no link " + label);
    }

    @Test
    public void orderListOpensBehindThePasswordAndListsTheBillsOfTheRange() {
        twoQsrBills();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Fragment list = orderList(host);
        assertTrue(list instanceof GenOrderlistActivity);
        View root = list.getView();
        List<String> rows = rows(root);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Cash") && rows.get(0).contains("42.00"));
        assertTrue(rows.get(1), rows.get(1).contains("Card"));
        assertEquals("2 rows   Total: 84.00", total(root));

        pickPlatform(root.findViewById(R.id.editText11), 2020, 0, 5);
        pickPlatform(root.findViewById(R.id.editText22), 2020, 0, 15);
        assertEquals("2020 01 05", ((TextView) root.findViewById(R.id.editText1)).getText().toString());
        root.findViewById(R.id.report_show).performClick();
        assertEquals(0, rows(root).size());
        assertEquals("No sales", total(root));
    }
}
