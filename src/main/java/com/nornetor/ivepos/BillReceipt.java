/*
 * Prints a settled bill's receipt from mydb_Appdata (receipt size, company, printers) and
 * mydb_Salesdata (bill lines and totals). When the receipt size is A4, print hands the bill number
 * to A4_Printer_new and stops. Otherwise it builds plain text from the company name, the bill
 * number, one line per All_Sales row, the total with the payment method, and three feed lines. It
 * then sends that same text to each printer slot whose status is "ok".
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nornetor.ivepos.A4.A4_Printer_new;

/**
 * The receipt of a settled bill, printed on the receipt printers kept in IPConn and IPConn_Counter when
 * their status is "ok", as the refund copy is (CancelActivity.printreturncopy). A shop that prints on A4
 * (Printerreceiptsize) gets the bill's A4 invoice instead, as the refund gets its A4 copy.
 */
final class BillReceipt {

    private BillReceipt() {
    }

    static void print(Context context, String billNumber) {
        SQLiteDatabase app = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        SQLiteDatabase sales = context.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        Cursor size = app.rawQuery("SELECT * FROM Printerreceiptsize", null);
        // Only the second column of the first Printerreceiptsize row counts, and an empty table
        // means receipt printing.
        boolean a4 = size.moveToFirst() && "A4".equals(size.getString(1));
        size.close();
        if (a4) {
            context.startActivity(new Intent(context, A4_Printer_new.class).putExtra("billnumber", billNumber));
            return;
        }
        StringBuilder receipt = new StringBuilder();
        Cursor company = app.rawQuery("SELECT companyname FROM Companydetailss", null);
        if (company.moveToFirst() && company.getString(0) != null) receipt.append(company.getString(0)).append('\n');
        company.close();
        receipt.append("Bill no: ").append(billNumber).append('\n');
        Cursor lines = sales.rawQuery("SELECT quantity, itemname, total FROM All_Sales WHERE bill_no = ?", new String[]{billNumber});
        while (lines.moveToNext()) {
            // Each line reads "quantity x itemname   total", for example "2 x Tea   40.00".
            receipt.append(lines.getString(0)).append(" x ").append(lines.getString(1)).append("   ").append(lines.getString(2)).append('\n');
        }
        lines.close();
        Cursor bill = sales.rawQuery("SELECT total, paymentmethod FROM Billnumber WHERE billnumber = ?", new String[]{billNumber});
        if (bill.moveToFirst()) receipt.append("Total: ").append(bill.getString(0)).append("  ").append(bill.getString(1)).append('\n');
        bill.close();
        receipt.append("\n\n\n");
        for (String slot : new String[]{"IPConn", "IPConn_Counter"}) {
            // Only the row with _id 1 of each slot table is read.
            Cursor printer = app.rawQuery("SELECT ipname, port, status FROM " + slot + " WHERE _id = 1", null);
            if (printer.moveToFirst() && "ok".equals(printer.getString(2))) {
                // The port is stored as text, and a port that is not a whole number makes
                // Integer.parseInt throw out of print.
                WifiPrintDriver.print(context, printer.getString(0), Integer.parseInt(printer.getString(1)), receipt.toString());
            }
            printer.close();
        }
    }
}
