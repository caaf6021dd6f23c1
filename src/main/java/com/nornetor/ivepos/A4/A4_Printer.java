/*
 * Builds the bill for one bill number as an A4 PDF from two SQLite databases and passes it to the
 * Android print service. onCreate reads the bill number from the launching intent, sets the wrap
 * limits, opens the sales and app-data databases and calls createPDFFile. createPDFFile writes, in
 * order, the company header, bill and order details, customer block, item lines with add-ons and
 * discounts, taxes, discount, savings, loyalty, rounding and total through small iText helpers,
 * then closes the document and calls printPDF. Query results are kept in instance fields, and
 * Android views built in memory serve as null-to-empty checks and as a tax table whose amount
 * cells are summed into the Tax line. onResume and onBackPressed share exitFlag so the activity
 * finishes when it comes back to the foreground after its first resume.
 */
package com.nornetor.ivepos.A4;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;

import com.nornetor.ivepos.R;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.itextpdf.text.pdf.draw.VerticalPositionMark;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Activity that renders a single bill into a PDF and prints it; nearly all bill data passes
 * through instance fields, so later sections of createPDFFile can reuse values read earlier (bill
 * date, order type, subtotal and so on).
 */
public class A4_Printer extends AppCompatActivity {

    /**
     * Sales database, opened in onCreate; createPDFFile reads the Billnumber, All_Sales,
     * Customerdetails and Discountdetails tables through it, so it must be opened before that
     * method runs.
     */
    public SQLiteDatabase db = null;
    /**
     * App-data database, opened in onCreate; holds the company details (Companydetailss), the
     * table lookup (asd1) and the global tax definitions (Taxes) read by createPDFFile.
     */
    public SQLiteDatabase db1 = null;

    /**
     * Amount cell most recently placed at the end of an in-memory item row; the add-on loop
     * removes it from the current row before adding a new one, so a row keeps one such cell
     * however many add-ons it has.
     */
    TextView lastamtview;
    /**
     * Reassigned on each pass of the tax grouping loop to the label cell (index 0) and amount cell
     * (index 2) of the row being compared.
     */
    TextView label, valuee;

    /**
     * An empty paragraph gives one blank line of vertical space; like every helper here it needs
     * the document to be open, or iText throws DocumentException.
     */
    private void addLineSpace(Document mDoc) throws DocumentException {
        mDoc.add(new Paragraph(""));
    }

    /**
     * Each call makes a new paragraph, so the text always starts on its own line; align takes an
     * iText Element constant such as ALIGN_CENTER for the header or ALIGN_LEFT for customer and
     * tax lines.
     */
    private void addNewItem(Document document, String text, int align, Font font) throws DocumentException {
        Chunk chunk = new Chunk(text, font);
        Paragraph paragraph = new Paragraph(chunk);
        paragraph.setAlignment(align);
        document.add(paragraph);
    }

    /**
     * Adds three elements: a blank line, the rule and another blank line, so sections are
     * separated by space on both sides of the rule.
     */
    private void addLineSeperator(Document doc) throws DocumentException {
        LineSeparator lineSeparator = new LineSeparator();
        lineSeparator.setLineColor(new BaseColor(0, 0, 0, 0));
        addLineSpace(doc);
        // The separator has to be wrapped in a Chunk to be added to the document directly.
        doc.add(new Chunk(lineSeparator));
        addLineSpace(doc);
    }

    /**
     * Produces one line with the first text at the left margin and the second at the right margin,
     * for example "Bill no: 42" on the left and the bill date on the right. The parameters Amt and
     * amt differ only in case: Amt is the left text, amt the right.
     */
    private void addNewItemWithLeftAndRight(Document document, String Amt, String amt, Font leftFont, Font rightFont) throws DocumentException {
        Chunk chunkAmt = new Chunk(Amt, leftFont);
        Chunk chunkamt = new Chunk(amt, rightFont);

        Paragraph paragraph = new Paragraph(chunkAmt);
        // The VerticalPositionMark chunk acts as a stretchable gap in iText; without it the two
        // chunks would sit next to each other at the left.
        paragraph.add(new Chunk(new VerticalPositionMark()));
        paragraph.add(chunkamt);
        document.add(paragraph);
    }

    // Binds each value as a query argument; a null value is bound as the text "null"
    private static String[] queryArgs(String... values) {
        // The result has the same length and order as the input, so each ? in a query takes the
        // value at the same position; queryArgs(billnumber, itemname, childparentid) fills three
        // placeholders in that order.
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    /**
     * Starts a print job for the PDF that createPDFFile just wrote; it is called only after
     * doc.close(), so the adapter is given a finished file. Any exception while setting up the job
     * is logged and otherwise dropped, so the user sees no error message.
     */
    private void printPDF(){
        PrintManager printManager= (PrintManager)getSystemService(Context.PRINT_SERVICE);
        try{
            // The path must match the one onCreate passes to createPDFFile (app path plus
            // "test_pdf.pdf"); if the two ever differ, a different file from the one just written
            // is printed.
            PrintDocumentAdapter printDocAdapter = new PdfDocumentAdapter(A4_Printer.this,Common.getAppPath(A4_Printer.this)+ "test_pdf.pdf");
            // The builder sets no attributes, so this code fixes no page size or other print
            // option for the job named "Document".
            printManager.print("Document",printDocAdapter,new PrintAttributes.Builder().build());
        }catch (Exception ex){
            // Prefixing "" makes the logged argument a String even when getMessage() returns null.
            Log.v("Alex","" + ex.getMessage());
        }
    }

    /**
     * Preconditions, all met by onCreate before it calls this: db and db1 open, billnumber and
     * textCheckView set, wrap limits assigned. FileNotFoundException, DocumentException and
     * IOException are caught below and only printed, and printPDF is then never reached. Other
     * runtime exceptions, such as a NumberFormatException from Float.parseFloat on a non-numeric
     * quantity, price or amount, are not caught here and propagate to onCreate.
     */
    public void createPDFFile(String path) {


        // A PDF left at this path from an earlier bill is removed first, so the file handed to the
        // printer holds only this bill.
        if (new File(path).exists()) {
            new File(path).delete();
        }

        try {

            // Everything added from here on appears in the PDF in the same order as the add calls,
            // which is why the sections below must keep their order.
            Document doc = new Document();

            // The writer has to be attached before open(), otherwise the content would not be
            // routed to the file stream.
            PdfWriter.getInstance(doc, new FileOutputStream(path));
            doc.open();
            doc.setPageSize(PageSize.A4);
            // Creation date, author and creator go into the PDF metadata and do not appear on the
            // page.
            doc.addCreationDate();
            doc.addAuthor("SampleDev");
            doc.addCreator("Alex");


            // Fully opaque colour (alpha 255) used only by the orderno font.
            BaseColor colorAccent = new BaseColor(0, 153, 204, 255);
            // Sizes are in PDF points: 13 for ordinary bill text, 11 for the orderno font.
            float fontSize = 13.0f;
            float valueFontSize = 11.0f;

            // Loads the font file from the assets path and embeds it (final argument true) so the
            // PDF carries its own glyphs; if the file cannot be read, createFont throws
            // IOException or DocumentException, both caught below, and no PDF is printed.
            BaseFont applicationfont = BaseFont.createFont("assets/fonts/brandon_medium.otf", "UTF-8", true);

            // Every line of the bill below is written with this font.
            Font normal = new Font(applicationfont, fontSize, Font.NORMAL, BaseColor.BLACK);

            Font orderno = new Font(applicationfont, valueFontSize, Font.NORMAL, colorAccent);


            // Large 26-point black font for amounts.
            Font Amtfont = new Font(applicationfont, 26, Font.NORMAL, BaseColor.BLACK);

            // Every row of Companydetailss is read, but each pass overwrites the same fields, so
            // the last row returned wins; an empty table leaves the fields at their previous
            // values, null on the first run. Columns used: 1 name, 2 phone, 10 city, 12 footer, 14
            // to 16 address lines, 17 GSTIN, 18 tax id.
            Cursor company = db1.rawQuery("SELECT * FROM Companydetailss", null);
            if (company.moveToFirst()) {
                do {
                    companyname = company.getString(1);
                    companyaddress1 = company.getString(14);
                    companygstin = company.getString(17);
                    companytaxid = company.getString(18);
                    companyphoneno = company.getString(2);
                    companyaddress2 = company.getString(15);
                    companyaddress3 = company.getString(16);
                    companycity = company.getString(10);
                    companyfooter = company.getString(12);

                } while (company.moveToNext());
            }
            // Cursors are closed as soon as their values are copied into fields, so none is held
            // open across sections.
            company.close();

            // textCheckView normalises a value for the emptiness test: TextView.setText(null)
            // shows empty text, so getText().toString() is "" for both a null and an empty column.
            // Each header line is therefore printed, centred, only when it has content.
            textCheckView.setText(companyname);
            if (!textCheckView.getText().toString().equals("")) {
                addNewItem(doc, companyname, Element.ALIGN_CENTER, normal);
            }
            textCheckView.setText(companyaddress1);
            if (!textCheckView.getText().toString().equals("")) {
                addNewItem(doc, companyaddress1, Element.ALIGN_CENTER, normal);

            }
            textCheckView.setText(companygstin);

            if (!textCheckView.getText().toString().equals("")) {
                addNewItem(doc, companygstin, Element.ALIGN_CENTER, normal);
            }
            textCheckView.setText(companytaxid);
            if (!textCheckView.getText().toString().equals("")) {
                addNewItem(doc, companytaxid, Element.ALIGN_CENTER, normal);
            }
            // The phone line prints the stored value as is, without the "Ph. " prefix used for the
            // customer phone later.
            textCheckView.setText(companyphoneno);
            String comapnyphno = "Ph. " + companyphoneno;
            if (!textCheckView.getText().toString().equals("")) {
                addNewItem(doc, companyphoneno, Element.ALIGN_CENTER, normal);
            }


            textCheckView.setText(companyaddress2);
            if (!textCheckView.getText().toString().equals("")) {
                addNewItem(doc, companyaddress2, Element.ALIGN_CENTER, normal);
            }
            textCheckView.setText(companyaddress3);
            if (!textCheckView.getText().toString().equals("")) {
                addNewItem(doc, companyaddress3, Element.ALIGN_CENTER, normal);
            }
            textCheckView.setText(companycity);
            if (!textCheckView.getText().toString().equals("")) {
                addNewItem(doc, companycity, Element.ALIGN_CENTER, normal);
            }

            // The Billnumber row supplies the date (column 5) and the order type (column 6); with
            // no matching row both keep their previous values, null on the first run.
            Cursor billdetails = db.rawQuery("SELECT * FROM Billnumber WHERE billnumber = ?", queryArgs(billnumber));

            if (billdetails.moveToFirst()) {
                date = billdetails.getString(5);

                ordertype = billdetails.getString(6);
            }
            billdetails.close();

            // Bill number on the left and bill date on the right on the same line.
            addNewItemWithLeftAndRight(doc, "Bill no: " + billnumber, date, normal, normal);
            TextView viewdate = new TextView(A4_Printer.this);
            viewdate.setText(date);
            TextView viewType = new TextView(A4_Printer.this);
            viewType.setText(ordertype);

            // Maps the stored order type, which carries two leading spaces, to a printed label: "
            // Dine-in", "  General" and "  Others" give "General"; "  Takeaway" and "  Main" give
            // "Takeaway"; anything else, including "  Home delivery" and a null type (empty text
            // in the view), gives "Home delivery". Example: "  Main" passes all three not-equals
            // tests, then matches the inner test, so the label is "Takeaway".
            if (!(viewType.getText().toString().equals("  Dine-in")) && (!(viewType.getText().toString().equals("  General"))&& !(viewType.getText().toString().equals("  Others")))) {
                if ((viewType.getText().toString().equals("  Takeaway"))|| (viewType.getText().toString().equals("  Main"))) {
                    orderTypetxtView = "Takeaway";
                } else {
                    orderTypetxtView = "Home delivery";
                }
            } else {
                orderTypetxtView = "General";
            }

            // Only the first All_Sales row of the bill is read here: column 25 goes to modee and
            // column 12 to typetable1ordersource.
            Cursor typetable = db.rawQuery("Select * from All_Sales WHERE bill_no = ?", queryArgs(billnumber));
            if (typetable.moveToFirst()) {
                modee = typetable.getString(25);
                typetable1ordersource = typetable.getString(12);
            }

            typetable.close();

            // Order-type label on the left, modee on the right.
            addNewItemWithLeftAndRight(doc, orderTypetxtView, modee, normal, normal);
            // Column 15 of the bill's first sales row is an _id in the asd1 table of the app-data
            // database; that row's column 1 (in) and column 2 (tableno) give the table label. If
            // asd1 has no such row, in and tableno keep earlier values; if the bill has no sales
            // row, tabno is left unchanged.
            Cursor tablename = db.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ?", queryArgs(billnumber));
            if (tablename.moveToFirst()) {
                table_number = tablename.getString(15);
                Cursor tab = db1.rawQuery("SELECT * FROM asd1 WHERE _id = ?", queryArgs(table_number));
                if (tab.moveToFirst()) {
                    in = tab.getString(1);
                    tableno = tab.getString(2);

                }
                tab.close();
                // The label is "Tab" plus in when in has text, otherwise "Tab" plus tableno; for
                // example in empty and tableno "4" give "Tab4".
                TextView textView = new TextView(A4_Printer.this);
                textView.setText(in);
                if (textView.getText().toString().equals("")) {
                    tabno = "Tab" + tableno;
                } else {
                    tabno = "Tab" + in;
                }
            }
            tablename.close();

            // Table label on the left, typetable1ordersource on the right.
            addNewItemWithLeftAndRight(doc, tabno, typetable1ordersource, normal, normal);

            // Customer columns: 1 name, 2 phone, 3 address, 4 company. Only the first matching row
            // is used.
            Cursor customerdetails = db.rawQuery("SELECT * FROM Customerdetails WHERE billnumber = ?", queryArgs(billnumber));
            String cusname = "", cuscompname = "", cusphnno = "", cusaddress = "";
            if (customerdetails.moveToFirst()) {
                cusname = customerdetails.getString(1);
                cuscompname = customerdetails.getString(4);
                cusphnno = customerdetails.getString(2);
                cusaddress = customerdetails.getString(3);
                // The "Customer" heading appears only when at least one of the four fields has
                // text; each non-empty field then gets its own left-aligned line, the phone with a
                // "Ph. " prefix.
                if (cusname.length() > 0 || cuscompname.length() > 0 || cusphnno.length() > 0 || cusaddress.length() > 0)
                    addNewItem(doc, "Customer", Element.ALIGN_LEFT, normal);
                if (cusname.length() > 0)
                    addNewItem(doc, cusname, Element.ALIGN_LEFT, normal);
                if (cuscompname.length() > 0)
                    addNewItem(doc, cuscompname, Element.ALIGN_LEFT, normal);
                if (cusphnno.length() > 0)
                    addNewItem(doc, "Ph. " + cusphnno, Element.ALIGN_LEFT, normal);
                if (cusaddress.length() > 0)
                    addNewItem(doc, cusaddress, Element.ALIGN_LEFT, normal);
            }
            customerdetails.close();

            // The heading line sets the format every item line follows: "quantity*name" on the
            // left and "price/amount" on the right.
            addLineSeperator(doc);
            addNewItemWithLeftAndRight(doc, "Qty*Item", "Price/Amount", normal, normal);

            // Walks every sales row of the bill, but only rows whose column 5 is "Item" are
            // printed here; a row that names an item in its parent and parentid columns is printed
            // under that item by the child query below.
            Cursor tobepaid = db.rawQuery("Select * from All_Sales WHERE bill_no = ?", queryArgs(billnumber));

            if (tobepaid.moveToFirst()) {

                do {

                    // Columns read for each row: 0 _id, 1 item name, 2 quantity, 3 unit price, 4
                    // stored amount, 5 row kind and, below, 20 the id that add-on rows point back
                    // to.
                    String ids = tobepaid.getString(0);
                    String itemname = tobepaid.getString(1);
                    String quantityy  = tobepaid.getString(2);
                    String updateitemname = tobepaid.getString(5);

                    String tempitemprice = tobepaid.getString(3);
                    String tempamt3 = tobepaid.getString(4);


                    String childparentid = tobepaid.getString(20);

                    // Converts 30 dp to pixels for the in-memory cell height, rounding to nearest:
                    // at density 2.0, 30 * 2.0 + 0.5 = 60.5, cast to 60.
                    final float scale = getResources().getDisplayMetrics().density;
                    int pixels = (int) (30 * scale + 0.5f);
                    // Comparison is exact and case-sensitive, so a row of kind "item" would not be
                    // printed.
                    if(updateitemname.equals("Item")) {
                        // In-memory row mirroring the item line, with cell weights 0.7 (quantity),
                        // 1.6 (name), 1.0 (price) and 1.2 (amount), which add up to the row weight
                        // 4.5.
                        TableRow trowItemsinfo = new TableRow(A4_Printer.this);
                        TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 4.5f);
                        trowItemsinfo.setLayoutParams(layoutParams);

                        TableRow row1 = new TableRow(A4_Printer.this);

                        TableLayout.LayoutParams layoutParams1 = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.MATCH_PARENT);
                        row1.setLayoutParams(layoutParams1);
                        TableRow row = new TableRow(A4_Printer.this);

                        TableLayout.LayoutParams layoutParams2 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                        row.setLayoutParams(layoutParams2);


                        TableLayout tableLayout = new TableLayout(A4_Printer.this);

                        // The text of this quantity cell is parsed back with Float.parseFloat when
                        // the row's amount cell is filled, so every printed item needs a numeric
                        // quantity and price, or NumberFormatException leaves createPDFFile.
                        TextView quantiy = new TextView(A4_Printer.this);
                        quantiy.setLayoutParams(new TableRow.LayoutParams(0, pixels, 0.7f));
                        quantiy.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
                        Typeface tf3 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        quantiy.setTypeface(tf3);
                        quantiy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        quantiy.setText(quantityy);
                        trowItemsinfo.addView(quantiy);

                        TextView itemname1 = new TextView(A4_Printer.this);
                        itemname1.setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.6f));
                        Typeface tf2 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        itemname1.setTypeface(tf2);
                        itemname1.setGravity(Gravity.CENTER_VERTICAL);
                        itemname1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        itemname1.setText(itemname);
                        final String checkitemname = itemname1.getText().toString();
                        trowItemsinfo.addView(itemname1);


                        // Price cell, right-aligned next to the name cell.
                        TextView itemprice = new TextView(A4_Printer.this);

                        itemprice.setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.0f));
                        itemprice.setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);
                        Typeface tf4 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        itemprice.setTypeface(tf4);
                        itemprice.setText(tempitemprice);
                        itemprice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        trowItemsinfo.addView(itemprice);


                        TextView amt = new TextView(A4_Printer.this);
                        amt.setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.2f));
                        itemprice.setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);
                        Typeface tf6 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        itemprice.setTypeface(tf6);
                        amt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        amt.setText(tempamt3);

                        final String amountchaks = amt.getText().toString();

                        // An item's add-ons are the sales rows of the same bill whose parent
                        // equals this item's name and whose parentid equals this item's column 20.
                        // At least one such row selects this branch; otherwise the else branch
                        // further down prints the item alone.
                        Cursor childitems = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND parent = ? AND parentid = ? ", queryArgs(billnumber, itemname, childparentid));
                        if (childitems.moveToFirst()) {
                            // The add-on totals are summed in SQL and added to the item's stored
                            // amount to give sum, the figure later shown in the in-memory amount
                            // cell. Example: add-ons totalling 30 and an item amount of "120" give
                            // sum 150.0.
                            Cursor cc = db.rawQuery("SELECT SUM(total) FROM All_Sales WHERE bill_no = ? AND parent = ? AND parentid = ?", queryArgs(billnumber, itemname, childparentid));
                            if (cc.moveToFirst()) {
                                float tempamt2 = cc.getFloat(0);
                                // The aggregate query always returns one row, so moveToFirst
                                // succeeds and sum is recalculated for every item that has
                                // add-ons.
                                sum = Float.parseFloat(String.valueOf(tempamt2)) + Float.parseFloat(tempamt3);
                            }
                            cc.close();
                            // Names longer than itemname_wrap_first (23) go through four tests
                            // sharing addedflag, so the item line is added exactly once. Quantity
                            // longer than 5: the first test adds it and sets the flag, the third
                            // sees the flag. Quantity of 5 or fewer: the first test sets the flag
                            // to 0, the second adds the line, the fourth sees the flag. Whichever
                            // test adds it, the printed text is the full quantity and name with
                            // "price/amount".
                            if(itemname.length()>itemname_wrap_first ) {
                                int addedflag;
                                // A test reached only when the name is already over 23 characters,
                                // so substring(0, 23) and substring(23) are always within range
                                // here.
                                if((quantityy.length())>quantity_wrap_limit&&( itemname.length())>itemname_wrap_first ) {
                                    final String wrappedQuantity1 = quantityy.substring(0, quantity_wrap_limit);
                                    final String wrappedQuantity2 = quantityy.substring(quantity_wrap_limit);

                                    final String wrappedItem1 = itemname.substring(0, itemname_wrap_first);
                                    final String wrappedItem2 = itemname.substring(itemname_wrap_first);
                                    addNewItemWithLeftAndRight(doc, quantityy + "*" + itemname, tempitemprice+"/"+ tempamt3 , normal, normal);
                                    addedflag =1;
                                } else {
                                    addedflag = 0;
                                }


                                // Example: quantity "2" and a 30-character name fail the first
                                // test, so this test prints "2*name" with the price and stored
                                // amount on the right.
                                if(((quantityy.length())<=quantity_wrap_limit)&&( itemname.length()>itemname_wrap_first )) {


                                    final String wrappedItem1 = itemname.substring(0, itemname_wrap_first);
                                    final String wrappedItem2 = itemname.substring(itemname_wrap_first);
                                    if(addedflag== 0) {
                                        addNewItemWithLeftAndRight(doc, quantityy + "*" + itemname, tempitemprice + "/" + tempamt3, normal, normal);
                                        addedflag = 1;
                                    }

                                }

                                // The third and fourth tests also require a name longer than
                                // itemname_wrap_second (46), which keeps substring(23, 46) and
                                // substring(46) within range.
                                if(((quantityy.length())>quantity_wrap_limit)&&( itemname.length() > itemname_wrap_second)) {

                                    final String wrappedQuantity1 = quantityy.substring(0, quantity_wrap_limit);
                                    final String wrappedQuantity2 = quantityy.substring(quantity_wrap_limit);
                                    final String wrappedItem1 = itemname.substring(0, itemname_wrap_first);
                                    final String wrappedItem2 = itemname.substring(itemname_wrap_first,itemname_wrap_second);

                                    final String wrappedItem3 = itemname.substring(itemname_wrap_second);
                                    if(addedflag== 0) {
                                        addNewItemWithLeftAndRight(doc, quantityy + "*" + itemname, tempitemprice + "/" +tempamt3, normal, normal);
                                        addedflag = 1;
                                    }

                                }

                                // Reached with addedflag already 1 in every case where the name is
                                // over 23 characters and the quantity is 5 or fewer, so this test
                                // adds nothing more.
                                if(( (quantityy.length())<=quantity_wrap_limit)&&( itemname.length() > itemname_wrap_second)) {

                                    final String wrappedItem1 = itemname.substring(0, itemname_wrap_first);
                                    final String wrappedItem2 = itemname.substring(itemname_wrap_first,itemname_wrap_second);

                                    final String wrappedItem3 = itemname.substring(itemname_wrap_second);
                                    if(addedflag== 0) {
                                        addNewItemWithLeftAndRight(doc, quantityy + "*" + itemname, tempitemprice + "/" +tempamt3, normal, normal);
                                    }

                                }

                                // The first sales row with this item's name supplies column 34,
                                // printed on its own left-aligned line when non-empty; rows are
                                // matched by name only, so items sharing a name show the same
                                // first row's text.
                                Cursor modeifiers = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?", queryArgs(billnumber, itemname));
                                if (modeifiers.moveToFirst()) {
                                    String modofiers = modeifiers.getString(34);
                                    TextView textView = new TextView(A4_Printer.this);
                                    textView.setText(modofiers);
                                    if (!textView.getText().toString().equals("")) {
                                        addNewItem(doc, modofiers, Element.ALIGN_LEFT, normal);
                                    }
                                }

                            }

                            else {
                                // For names of 23 characters or fewer both sub-branches print the
                                // same "quantity*name" and "price/amount" line, followed by the
                                // column 34 text when present.
                                if (((quantityy.length()) > quantity_wrap_limit)) {

                                    final String wrappedQuantity1 = quantityy.substring(0, quantity_wrap_limit);
                                    final String wrappedQuantity2 = quantityy.substring(quantity_wrap_limit);

                                    addNewItemWithLeftAndRight(doc, quantityy + "*" + itemname, tempitemprice + "/" + tempamt3, normal, normal);


                                    Cursor modeifiers = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?", queryArgs(billnumber, itemname));
                                    if (modeifiers.moveToFirst()) {
                                        String modofiers = modeifiers.getString(34);
                                        TextView textView = new TextView(A4_Printer.this);
                                        textView.setText(modofiers);
                                        if (!textView.getText().toString().equals("")) {
                                            addNewItem(doc, modofiers, Element.ALIGN_LEFT, normal);
                                        }
                                    }
                                } else {
                                    addNewItemWithLeftAndRight(doc, quantityy + "*" + itemname, tempitemprice + "/" + tempamt3, normal, normal);
                                    Cursor modeifiers = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?", queryArgs(billnumber, itemname));
                                    if (modeifiers.moveToFirst()) {
                                        String modofiers = modeifiers.getString(34);
                                        TextView textView = new TextView(A4_Printer.this);
                                        textView.setText(modofiers);
                                        if (!textView.getText().toString().equals("")) {
                                            addNewItem(doc, modofiers, Element.ALIGN_LEFT, normal);
                                        }
                                    }
                                }
                            }
                            // moveToFirst on childitems already succeeded, so the do-while visits
                            // every add-on row exactly once, starting from the first.
                            do {
                                // Add-on columns: 1 name and 3 price; each add-on prints indented
                                // with "      *" before its name, and on the right its price
                                // followed by "/" with no amount.
                                String itemnameaddition = childitems.getString(1);
                                String childitemprice = childitems.getString(3);
                                // The add-on price must be numeric; otherwise
                                // NumberFormatException leaves createPDFFile.
                                float childfloat = Float.parseFloat(childitemprice);
                                // The inner tests repeat the 23- and 46-character wrap limits used
                                // for items; the extra text lines that follow each add-on come
                                // from the parent item's column 34.
                                if (itemnameaddition.length() > itemname_wrap_first) {

                                    if (itemnameaddition.length() > itemname_wrap_first) {
                                        final String wrappedItem1 = itemnameaddition.substring(0, itemname_wrap_first);
                                        final String wrappedItem2 = itemnameaddition.substring(itemname_wrap_first);
                                        addNewItemWithLeftAndRight(doc,"      *"+itemnameaddition,
                                                childitemprice+"/", normal, normal);
                                    }
                                    if (itemnameaddition.length() > itemname_wrap_second) {
                                        final String wrappedItem1 = itemnameaddition.substring(0, itemname_wrap_first);
                                        final String wrappedItem2 = itemnameaddition.substring(itemname_wrap_first, itemname_wrap_second);
                                        final String wrappedItem3 = itemnameaddition.substring(itemname_wrap_second);
                                        addNewItemWithLeftAndRight(doc,"      *"+itemnameaddition,
                                                childitemprice+"/", normal, normal);
                                    }
                                    Cursor modeifiers = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?", queryArgs(billnumber, itemname));
                                    if (modeifiers.moveToFirst()) {
                                        String modofiers = modeifiers.getString(34);
                                        TextView textView = new TextView(A4_Printer.this);
                                        textView.setText(modofiers);
                                        if (!textView.getText().toString().equals("")) {
                                            addNewItem(doc, modofiers, Element.ALIGN_LEFT, normal);
                                        }
                                    }

                                } else {
                                    addNewItemWithLeftAndRight(doc, "      *"+itemnameaddition,
                                            childitemprice+"/", normal, normal);
                                    Cursor modeifiers = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?", queryArgs(billnumber, itemname));
                                    if (modeifiers.moveToFirst()) {
                                        String modofiers = modeifiers.getString(34);
                                        TextView textView = new TextView(A4_Printer.this);
                                        textView.setText(modofiers);
                                        if (!textView.getText().toString().equals("")) {
                                            addNewItem(doc, modofiers, Element.ALIGN_LEFT, normal);
                                        }
                                    }
                                }


                                // In-memory add-on row with the same weights as the item row and
                                // an empty quantity cell; it is added to tableLayout, which is
                                // never printed, so it does not affect the PDF.
                                TableRow trowItemsinfo2 = new TableRow(A4_Printer.this);
                                TableLayout.LayoutParams layoutParams6 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 4.5f);
                                trowItemsinfo2.setLayoutParams(layoutParams6);


                                TextView quantiy2 = new TextView(A4_Printer.this);
                                quantiy2.setLayoutParams(new TableRow.LayoutParams(0, pixels, 0.7f));
                                quantiy2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                Typeface tfqty2 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                                quantiy2.setTypeface(tfqty2);
                                quantiy2.setText("");
                                trowItemsinfo2.addView(quantiy2);


                                TextView itemname2 = new TextView(A4_Printer.this);
                                itemname2.setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.6f));
                                itemname2.setText(itemnameaddition);

                                itemname2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                Typeface tfsuby = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                                itemname2.setTypeface(tfsuby);
                                itemname2.setGravity(Gravity.CENTER_VERTICAL);
                                trowItemsinfo2.addView(itemname2);

                                TextView Itemprice2 = new TextView(A4_Printer.this);
                                Itemprice2.setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.0f));
                                Itemprice2.setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);
                                Typeface tf5suby = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                                Itemprice2.setTypeface(tf5suby);
                                Itemprice2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                Itemprice2.setText(childitemprice);
                                trowItemsinfo2.addView(Itemprice2);

                                TextView itemCost2 = new TextView(A4_Printer.this);
                                itemCost2.setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.2f));
                                itemCost2.setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);
                                Typeface tf9suby = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                                itemCost2.setTypeface(tf9suby);
                                // Example: quantity cell "2" and price "60" give 120.0; this reads
                                // the quantity back from the item row's cell.
                                final float tempamtrs = Float.parseFloat(quantiy.getText().toString()) * Float.parseFloat(tempitemprice);

                                itemCost2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                                // the item's amount cell is replaced by one showing the item plus add-ons total
                                trowItemsinfo.removeView(lastamtview);
                                // A fresh amount cell is created for every add-on; after the last
                                // one the item row ends with a single cell showing sum.
                                lastamtview = new TextView(A4_Printer.this);

                                lastamtview .setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.2f));
                                lastamtview .setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);
                                Typeface tf10 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                                lastamtview .setTypeface(tf10);

                                lastamtview .setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                final float newamt = Float.parseFloat(quantiy.getText().toString()) * Float.parseFloat(tempitemprice);
                                // The cell shows sum (item amount plus all add-ons), not quantity
                                // times price.
                                lastamtview .setText(String.valueOf(sum));
                                trowItemsinfo.addView(lastamtview);
                                tableLayout.addView(trowItemsinfo2);

                            } while (childitems.moveToNext());
                            // Discount lookup for the item itself: same bill, same name and this
                            // row's own _id. Column 30 is the discount flag and column 31 the
                            // percentage.
                            Cursor discountapply1 = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ? AND _id = ?  ", queryArgs(billnumber, itemname, ids));
                            if (discountapply1.moveToFirst()) {
                                do {
                                    String discountable1 = discountapply1.getString(12);
                                    String whetherdiscount1 = discountapply1.getString(30);
                                    float discountpercentage1 = discountapply1.getFloat(31);


                                    // Any flag other than exactly "no" prints a discount line; the
                                    // percentage passes through String.valueOf(float), so a stored
                                    // 10 prints as "      /(-10.0)" on the right under an indented
                                    // "*".
                                    if (!(whetherdiscount1.equals("no"))) {
                                        discountamtsub = (String.valueOf(discountpercentage1));
                                        // discountamtsub is a field, so it keeps the last item's
                                        // percentage until the Savings line overwrites it.
                                        addNewItemWithLeftAndRight(doc, "      *      ", "      /(-" + discountamtsub + ")", normal, normal);

                                    }

                                } while (discountapply1.moveToNext());
                            }
                            discountapply1.close();
                        } else {
                            // Same four-test wrapping as the add-on branch, here for an item with
                            // no add-ons; the item line is added once, then its column 34 text if
                            // any.
                            if(itemname.length()>itemname_wrap_first ) {
                                int addedflag;
                                if((quantityy.length())>quantity_wrap_limit&&( itemname.length())>itemname_wrap_first ) {
                                    final String wrappedQuantity1 = quantityy.substring(0, quantity_wrap_limit);
                                    final String wrappedQuantity2 = quantityy.substring(quantity_wrap_limit);

                                    final String wrappedItem1 = itemname.substring(0, itemname_wrap_first);
                                    final String wrappedItem2 = itemname.substring(itemname_wrap_first);

                                    addNewItemWithLeftAndRight(doc, quantityy + "*" + itemname, tempitemprice+"/"+ tempamt3, normal, normal);
                                    addedflag =1;
                                } else {
                                    addedflag = 0;
                                }


                                if(((quantityy.length())<=quantity_wrap_limit)&&( itemname.length()>itemname_wrap_first )) {


                                    final String wrappedItem1 = itemname.substring(0, itemname_wrap_first);
                                    final String wrappedItem2 = itemname.substring(itemname_wrap_first);


                                    if(addedflag== 0) {
                                        addNewItemWithLeftAndRight(doc, quantityy + "*" + itemname, tempitemprice + "/" + tempamt3, normal, normal);
                                        addedflag = 1;
                                    }

                                }

                                if(((quantityy.length())>quantity_wrap_limit)&&( itemname.length() > itemname_wrap_second)) {

                                    final String wrappedQuantity1 = quantityy.substring(0, quantity_wrap_limit);
                                    final String wrappedQuantity2 = quantityy.substring(quantity_wrap_limit);
                                    final String wrappedItem1 = itemname.substring(0, itemname_wrap_first);
                                    final String wrappedItem2 = itemname.substring(itemname_wrap_first,itemname_wrap_second);

                                    final String wrappedItem3 = itemname.substring(itemname_wrap_second);
                                    if(addedflag== 0) {
                                        addNewItemWithLeftAndRight(doc, quantityy + "*" + itemname, tempitemprice + "/" +tempamt3, normal, normal);
                                        addedflag = 1;
                                    }

                                }

                                if(( (quantityy.length())<=quantity_wrap_limit)&&( itemname.length() > itemname_wrap_second)) {

                                    final String wrappedItem1 = itemname.substring(0, itemname_wrap_first);
                                    final String wrappedItem2 = itemname.substring(itemname_wrap_first,itemname_wrap_second);

                                    final String wrappedItem3 = itemname.substring(itemname_wrap_second);

                                    if(addedflag== 0) {
                                        addNewItemWithLeftAndRight(doc, quantityy + "*" + itemname, tempitemprice + "/" +tempamt3, normal, normal);
                                    }

                                }

                                Cursor modeifiers = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?", queryArgs(billnumber, itemname));
                                if (modeifiers.moveToFirst()) {
                                    String modofiers = modeifiers.getString(34);
                                    TextView textView = new TextView(A4_Printer.this);
                                    textView.setText(modofiers);
                                    if (!textView.getText().toString().equals("")) {
                                        addNewItem(doc, modofiers, Element.ALIGN_LEFT, normal);
                                    }
                                }

                            }

                            else {
                                // Short name without add-ons: both sub-branches print the same
                                // item line, and the column 34 text follows either way.
                                if (((quantityy.length()) > quantity_wrap_limit)) {

                                    final String wrappedQuantity1 = quantityy.substring(0, quantity_wrap_limit);
                                    final String wrappedQuantity2 = quantityy.substring(quantity_wrap_limit);

                                    addNewItemWithLeftAndRight(doc, quantityy + "*" + itemname, tempitemprice + "/" + tempamt3, normal, normal);
                                } else {
                                    addNewItemWithLeftAndRight(doc, quantityy + "*" + itemname, tempitemprice + "/" + tempamt3, normal, normal);
                                }
                                Cursor modeifiers = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?", queryArgs(billnumber, itemname));
                                if (modeifiers.moveToFirst()) {
                                    String modofiers = modeifiers.getString(34);
                                    TextView textView = new TextView(A4_Printer.this);
                                    textView.setText(modofiers);
                                    if (!textView.getText().toString().equals("")) {
                                        addNewItem(doc, modofiers, Element.ALIGN_LEFT, normal);
                                    }
                                }
                            }
                            // With no add-ons the amount cell shows quantity times price instead
                            // of sum.
                            lastamtview = new TextView(A4_Printer.this);

                            lastamtview.setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.2f));
                            lastamtview.setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);
                            Typeface tf10 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                            lastamtview.setTypeface(tf10);

                            lastamtview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            // Example: quantity "3" and price "40.5" give 121.5; both must parse
                            // as numbers.
                            String value= String.valueOf(Float.parseFloat(quantiy.getText().toString()) * Float.parseFloat(tempitemprice));
                            lastamtview.setText(String.valueOf(value));
                            trowItemsinfo.addView(lastamtview);

                            // Same per-item discount line as in the add-on branch.
                            Cursor discountapply = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ? AND _id = ?  ", queryArgs(billnumber, itemname, ids));
                            if (discountapply.moveToFirst()) {
                                do {
                                    String discountable = discountapply.getString(12);
                                    String whetherdiscount = discountapply.getString(30);
                                    float discountpercentage = discountapply.getFloat(31);


                                    if (!(whetherdiscount.equals("no"))) {
                                        discountamtsub = (String.valueOf(discountpercentage));
                                        addNewItemWithLeftAndRight(doc, "      *      ", "      /(-" + discountamtsub + ")", normal, normal);
                                    }

                                } while (discountapply.moveToNext());
                            }
                            discountapply.close();

                        }

                        // Closed in both branches, since the child query runs for every "Item"
                        // row.
                        childitems.close();
                    }

                } while (tobepaid.moveToNext());
            }
            // All item lines are in the document before the subtotal and tax sections start.
            tobepaid.close();


            // Subtotal comes from column 7 of the Billnumber row; it must be present and numeric,
            // since Float.parseFloat throws NullPointerException for null and
            // NumberFormatException for other text.
            Cursor ds = db.rawQuery("SELECT * FROM Billnumber WHERE billnumber = ?", queryArgs(billnumber));
            if (ds.moveToFirst()) {

                Subtotal = ds.getString(7);
            }
            ds.close();

            float sst = Float.parseFloat(Subtotal);
            // The subtotal prints through String.valueOf(float), so a stored "250" appears as
            // "250.0". sst is also the base for the global and customer taxes below.
            addNewItemWithLeftAndRight(doc, "Sub total", String.valueOf(sst), normal, normal);

            // each tax row holds "name@rate%" in child 0 and the tax amount in child 2
            TableLayout taxtable = new TableLayout(A4_Printer.this);
            taxtable.removeAllViews();
            // First of five passes over the bill's sales rows, one per tax slot. Slot 1 uses
            // column 10 for the name and 9 for the rate; slots 2 to 5 use column pairs 35/36,
            // 37/38, 39/40 and 41/42 (name/rate). Column 4 is the taxable amount in every pass, so
            // one sales row can add up to five tax rows.
            Cursor taxtables = db.rawQuery("Select * from All_Sales where bill_no = ?", queryArgs(billnumber));
            if (taxtables.moveToFirst()) {
                do {
                    final String tax_rate1 = taxtables.getString(9);
                    final String tax_name = taxtables.getString(10);
                    String total = taxtables.getString(4);
                    TextView tatrte = new TextView(A4_Printer.this);
                    tatrte.setText(tax_rate1);
                    TextView tname = new TextView(A4_Printer.this);
                    tname.setText(tax_name);
                    // A slot is skipped when its rate is "0", "0.0" or empty (null also shows as
                    // empty) or its name is "NONE" or "None"; any other rate must parse as a
                    // number further on.
                    if (!((tatrte.getText().toString().equals("0")) || tname.getText().toString().equals("NONE") || tname.getText().toString().equals("None") || tatrte.getText().toString().equals("0.0") || tatrte.getText().toString().equals(""))) {
                        TableRow tr = new TableRow(A4_Printer.this);
                        TableLayout.LayoutParams layoutParams1 = new TableLayout.LayoutParams(
                                TableLayout.LayoutParams.MATCH_PARENT,
                                TableLayout.LayoutParams.WRAP_CONTENT,
                                4.5f);
                        tr.setLayoutParams(layoutParams1);
                        TextView rate = new TextView(A4_Printer.this);
                        rate.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        rate.setGravity(GravityCompat.START);
                        rate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        Typeface tf2 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        rate.setTypeface(tf2);
                        rate.setText(tax_name);
                        TextView rates = new TextView(A4_Printer.this);
                        rates.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        rates.setGravity(GravityCompat.START);


                        Typeface tf1 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        rates.setTypeface(tf1);
                        rates.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        rates.setText(tax_rate1);
                        float taxType1rateFloat = Float.parseFloat(tax_rate1);
                        final String tempTaxRate1 = String.format(Locale.US, "%.2f", taxType1rateFloat);
                        final String ratss = rates.getText().toString();

                        TextView amt = new TextView(A4_Printer.this);
                        TableRow.LayoutParams layoutParams2 = new TableRow.LayoutParams(
                                0,
                                TableRow.LayoutParams.MATCH_PARENT,
                                2.6f);
                        amt.setLayoutParams(layoutParams2);
                        amt.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
                        amt.append(tax_name + "@" + tempTaxRate1 +"%");

                        Typeface tf18 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        amt.setTypeface(tf18);
                        amt.setPadding(0, 0, 20, 0);
                        amt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tr.addView(amt);
                        TextView amt1 = new TextView(A4_Printer.this);
                        amt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        // Empty spacer cell that keeps the tax amount at child index 2, the index
                        // the grouping and total loops read.
                        tr.addView(amt1);
                        TextView taxamt = new TextView(A4_Printer.this);
                        taxamt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.2f));
                        taxamt.setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);
                        // Tax per sales row is rate times amount divided by 100: rate "5" on
                        // amount "200" gives 10.0.
                        float tax1amttotal = (Float.parseFloat(ratss) * Float.parseFloat(total)) / 100;
                        String taxprintval1 = String.format(Locale.US, "%.2f", tax1amttotal);
                        // The cell holds the plain float string (for example "10.0"), not the
                        // two-decimal text, because later loops parse it back with
                        // Float.parseFloat.
                        taxamt.setText(tax1amttotal + "");

                        Typeface tf33 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        taxamt.setTypeface(tf33);
                        taxamt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tr.addView(taxamt);

                        // Only rows that passed the filter reach the table, so the table's rows
                        // are exactly the taxes to print.
                        taxtable.addView(tr);
                    }

                } while (taxtables.moveToNext());
            }
            taxtables.close();

            // Slot 2: name from column 35, rate from column 36; otherwise identical to slot 1.
            Cursor taxtables1 = db.rawQuery("Select * from All_Sales where bill_no = ?", queryArgs(billnumber));
            if (taxtables1.moveToFirst()) {

                do {
                    // Here the rate column follows the name column, the reverse of slot 1's order.
                    final String tax_rate2 = taxtables1.getString(36);
                    final String tax_name2 = taxtables1.getString(35);
                    String total = taxtables1.getString(4);
                    TextView tatrte2 = new TextView(A4_Printer.this);
                    tatrte2.setText(tax_rate2);
                    TextView tname2 = new TextView(A4_Printer.this);
                    tname2.setText(tax_name2);
                    if (!((tatrte2.getText().toString().equals("0")) || tname2.getText().toString().equals("NONE") || tname2.getText().toString().equals("None") || tatrte2.getText().toString().equals("0.0") || tatrte2.getText().toString().equals(""))) {
                        TableRow tr = new TableRow(A4_Printer.this);
                        TableLayout.LayoutParams layoutParams1 = new TableLayout.LayoutParams(
                                TableLayout.LayoutParams.MATCH_PARENT,
                                TableLayout.LayoutParams.WRAP_CONTENT,
                                4.5f);
                        tr.setLayoutParams(layoutParams1);
                        TextView rate = new TextView(A4_Printer.this);
                        rate.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        rate.setGravity(GravityCompat.START);
                        rate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        Typeface tf2 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        rate.setTypeface(tf2);
                        rate.setText(tax_name2);
                        TextView rates1 = new TextView(A4_Printer.this);
                        rates1.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        rates1.setGravity(GravityCompat.START);


                        Typeface tf1 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        rates1.setTypeface(tf1);
                        rates1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        rates1.setText(tax_rate2);
                        float taxType1rateFloat2 = Float.parseFloat(tax_rate2);
                        final String tempTaxRate2 = String.format(Locale.US, "%.2f", taxType1rateFloat2);
                        final String ratss2 = rates1.getText().toString();

                        TextView amt = new TextView(A4_Printer.this);
                        amt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2.6f));
                        amt.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
                        amt.append(tax_name2 + "@" + tempTaxRate2 +"%");

                        Typeface tf18 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        amt.setTypeface(tf18);
                        amt.setPadding(0, 0, 20, 0);
                        amt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tr.addView(amt);
                        TextView amt1 = new TextView(A4_Printer.this);
                        amt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tr.addView(amt1);
                        TextView taxamt = new TextView(A4_Printer.this);
                        taxamt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.2f));
                        taxamt.setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);
                        float tax1amttotal = (Float.parseFloat(ratss2) * Float.parseFloat(total)) / 100;
                        String taxprintval1 = String.format(Locale.US, "%.2f", tax1amttotal);
                        taxamt.setText(tax1amttotal + "");

                        Typeface tf33 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        taxamt.setTypeface(tf33);
                        taxamt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tr.addView(taxamt);

                        taxtable.addView(tr);
                    }

                } while (taxtables1.moveToNext());
            }
            taxtables1.close();


            // Slot 3: name from column 37, rate from column 38.
            Cursor taxtables2 = db.rawQuery("Select * from All_Sales where bill_no = ?", queryArgs(billnumber));
            if (taxtables2.moveToFirst()) {
                do {
                    final String tax_rate3 = taxtables2.getString(38);
                    final String tax_name3 = taxtables2.getString(37);
                    String total = taxtables2.getString(4);
                    TextView tatrte3 = new TextView(A4_Printer.this);
                    tatrte3.setText(tax_rate3);
                    TextView tname3 = new TextView(A4_Printer.this);
                    tname3.setText(tax_name3);
                    if (!((tatrte3.getText().toString().equals("0")) || tname3.getText().toString().equals("NONE") || tname3.getText().toString().equals("None") || tatrte3.getText().toString().equals("0.0") || tatrte3.getText().toString().equals(""))) {
                        TableRow tr = new TableRow(A4_Printer.this);
                        TableLayout.LayoutParams layoutParams1 = new TableLayout.LayoutParams(
                                TableLayout.LayoutParams.MATCH_PARENT,
                                TableLayout.LayoutParams.WRAP_CONTENT,
                                4.5f);
                        tr.setLayoutParams(layoutParams1);
                        TextView rate = new TextView(A4_Printer.this);
                        rate.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        rate.setGravity(GravityCompat.START);
                        rate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        Typeface tf2 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        rate.setTypeface(tf2);
                        rate.setText(tax_name3);
                        TextView rates2 = new TextView(A4_Printer.this);
                        rates2.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        rates2.setGravity(GravityCompat.START);


                        Typeface tf1 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        rates2.setTypeface(tf1);
                        rates2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        rates2.setText(tax_rate3);
                        float taxType1rateFloat3 = Float.parseFloat(tax_rate3);
                        final String tempTaxRate3 = String.format(Locale.US, "%.2f", taxType1rateFloat3);
                        final String ratss3 = rates2.getText().toString();

                        TextView amt = new TextView(A4_Printer.this);
                        amt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2.6f));
                        amt.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
                        amt.append(tax_name3 + "@" + tempTaxRate3 +"%");

                        Typeface tf18 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        amt.setTypeface(tf18);
                        amt.setPadding(0, 0, 20, 0);
                        amt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tr.addView(amt);
                        TextView amt1 = new TextView(A4_Printer.this);
                        amt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tr.addView(amt1);
                        TextView taxamt = new TextView(A4_Printer.this);
                        taxamt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.2f));
                        taxamt.setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);
                        float tax1amttotal = (Float.parseFloat(ratss3) * Float.parseFloat(total)) / 100;
                        String taxprintval1 = String.format(Locale.US, "%.2f", tax1amttotal);
                        taxamt.setText(tax1amttotal + "");

                        Typeface tf33 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        taxamt.setTypeface(tf33);
                        taxamt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tr.addView(taxamt);

                        taxtable.addView(tr);
                    }

                } while (taxtables2.moveToNext());
            }
            taxtables2.close();

            // Slot 4: name from column 39, rate from column 40.
            Cursor taxtables3 = db.rawQuery("Select * from All_Sales where bill_no = ?", queryArgs(billnumber));
            if (taxtables3.moveToFirst()) {
                do {
                    final String tax_rate4 = taxtables3.getString(40);
                    final String tax_name4 = taxtables3.getString(39);
                    String total = taxtables3.getString(4);
                    TextView tatrte4 = new TextView(A4_Printer.this);
                    tatrte4.setText(tax_rate4);
                    TextView tname4 = new TextView(A4_Printer.this);
                    tname4.setText(tax_name4);
                    if (!((tatrte4.getText().toString().equals("0")) || tname4.getText().toString().equals("NONE") || tname4.getText().toString().equals("None") || tatrte4.getText().toString().equals("0.0") || tatrte4.getText().toString().equals(""))) {
                        TableRow tr = new TableRow(A4_Printer.this);
                        TableLayout.LayoutParams layoutParams1 = new TableLayout.LayoutParams(
                                TableLayout.LayoutParams.MATCH_PARENT,
                                TableLayout.LayoutParams.WRAP_CONTENT,
                                4.5f);
                        tr.setLayoutParams(layoutParams1);
                        TextView rate = new TextView(A4_Printer.this);
                        rate.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        rate.setGravity(GravityCompat.START);
                        rate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        Typeface tf2 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        rate.setTypeface(tf2);
                        rate.setText(tax_name4);
                        TextView rates3 = new TextView(A4_Printer.this);
                        rates3.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        rates3.setGravity(GravityCompat.START);


                        Typeface tf1 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        rates3.setTypeface(tf1);
                        rates3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        rates3.setText(tax_rate4);
                        float taxType1rateFloat4 = Float.parseFloat(tax_rate4);
                        final String tempTaxRate4 = String.format(Locale.US, "%.2f", taxType1rateFloat4);
                        final String ratss4 = rates3.getText().toString();

                        TextView amt = new TextView(A4_Printer.this);
                        amt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2.6f));
                        amt.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
                        amt.append(tax_name4 + "@" + tempTaxRate4 +"%");

                        Typeface tf18 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        amt.setTypeface(tf18);
                        amt.setPadding(0, 0, 20, 0);
                        amt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tr.addView(amt);
                        TextView amt1 = new TextView(A4_Printer.this);
                        amt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tr.addView(amt1);
                        TextView taxamt = new TextView(A4_Printer.this);
                        taxamt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.2f));
                        taxamt.setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);
                        float tax1amttotal = (Float.parseFloat(ratss4) * Float.parseFloat(total)) / 100;
                        String taxprintval1 = String.format(Locale.US, "%.2f", tax1amttotal);
                        taxamt.setText(tax1amttotal + "");

                        Typeface tf33 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        taxamt.setTypeface(tf33);
                        taxamt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tr.addView(taxamt);

                        taxtable.addView(tr);
                    }

                } while (taxtables3.moveToNext());
            }
            taxtables3.close();

            // Slot 5: name from column 41, rate from column 42.
            Cursor taxtables4 = db.rawQuery("Select * from All_Sales where bill_no = ?", queryArgs(billnumber));
            if (taxtables4.moveToFirst()) {
                do {
                    final String tax_rate5 = taxtables4.getString(42);
                    final String tax_name5 = taxtables4.getString(41);
                    String total = taxtables4.getString(4);
                    TextView tatrte5 = new TextView(A4_Printer.this);
                    tatrte5.setText(tax_rate5);
                    TextView tname5 = new TextView(A4_Printer.this);
                    tname5.setText(tax_name5);
                    if (!((tatrte5.getText().toString().equals("0")) || tname5.getText().toString().equals("NONE") || tname5.getText().toString().equals("None") || tatrte5.getText().toString().equals("0.0") || tatrte5.getText().toString().equals(""))) {
                        TableRow tr = new TableRow(A4_Printer.this);
                        TableLayout.LayoutParams layoutParams1 = new TableLayout.LayoutParams(
                                TableLayout.LayoutParams.MATCH_PARENT,
                                TableLayout.LayoutParams.WRAP_CONTENT,
                                4.5f);
                        tr.setLayoutParams(layoutParams1);
                        TextView rate = new TextView(A4_Printer.this);
                        rate.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        rate.setGravity(GravityCompat.START);
                        rate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        Typeface tf2 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        rate.setTypeface(tf2);
                        rate.setText(tax_name5);
                        TextView rates4 = new TextView(A4_Printer.this);
                        rates4.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        rates4.setGravity(GravityCompat.START);


                        Typeface tf1 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        rates4.setTypeface(tf1);
                        rates4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        rates4.setText(tax_rate5);
                        float taxType1rateFloat5 = Float.parseFloat(tax_rate5);
                        final String tempTaxRate5 = String.format(Locale.US, "%.2f", taxType1rateFloat5);
                        final String ratss5 = rates4.getText().toString();

                        TextView amt = new TextView(A4_Printer.this);
                        amt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2.6f));
                        amt.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
                        amt.append(tax_name5 + "@" + tempTaxRate5 +"%");

                        Typeface tf18 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        amt.setTypeface(tf18);
                        amt.setPadding(0, 0, 20, 0);
                        amt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tr.addView(amt);
                        TextView amt1 = new TextView(A4_Printer.this);
                        amt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tr.addView(amt1);
                        TextView taxamt = new TextView(A4_Printer.this);
                        taxamt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.2f));
                        taxamt.setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);
                        float tax1amttotal = (Float.parseFloat(ratss5) * Float.parseFloat(total)) / 100;
                        String taxprintval1 = String.format(Locale.US, "%.2f", tax1amttotal);
                        taxamt.setText(tax1amttotal + "");

                        Typeface tf33 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        taxamt.setTypeface(tf33);
                        taxamt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tr.addView(taxamt);

                        taxtable.addView(tr);
                    }

                } while (taxtables4.moveToNext());
            }
            taxtables4.close();


            // print each distinct tax label once, with the amounts of all rows sharing it
            ArrayList<String> stringArray = new ArrayList<String>();
            for (int i1 = 0; i1 < taxtable.getChildCount(); i1++) {
                TableRow tr = (TableRow) taxtable.getChildAt(i1);
                TextView cellTaxName = (TextView) tr.getChildAt(0);
                // Because the label carries the rate, one tax name at two different rates prints
                // as two separate lines.
                if (!stringArray.contains(cellTaxName.getText().toString())) {
                    float val = 0;
                    // Rows before the current one are scanned as well; an earlier row with the
                    // same label would already have caused the label to be recorded and this row
                    // to be skipped.
                    for (int j = 0; j < taxtable.getChildCount(); j++) {
                        TableRow tr1 = (TableRow) taxtable.getChildAt(j);
                        label = (TextView) tr1.getChildAt(0);
                        valuee = (TextView) tr1.getChildAt(2);
                        // Once the label is recorded on its first match, the remaining passes go
                        // through the else branch and keep adding amounts.
                        if (!stringArray.contains(cellTaxName.getText().toString())) {
                            if (cellTaxName.getText().toString().equals(label.getText().toString())) {
                                stringArray.add(cellTaxName.getText().toString());
                                val = val + Float.parseFloat(valuee.getText().toString());
                            }
                        } else {
                            if (cellTaxName.getText().toString().equals(label.getText().toString())) {
                                val = val + Float.parseFloat(valuee.getText().toString());
                            }
                        }
                    }
                    addNewItem(doc, cellTaxName.getText().toString() + "---" + String.format("%.2f", val), Element.ALIGN_LEFT, normal);
                    int k= cellTaxName.getText().toString().indexOf("@");
                    String ax= cellTaxName.getText().toString().substring(0,k);
                    // The tax slot tests are grouped, so every match is limited to this bill.
                    Cursor modeifiers = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND (taxname = ? OR taxname2 = ? OR taxname3 = ? OR taxname4 = ? OR taxname5 = ?)", queryArgs(billnumber, ax, ax, ax, ax, ax));
                    // The first sales row of this bill carrying the name in any of its five tax
                    // slots supplies column 34, printed under the tax line when non-empty.
                    if (modeifiers.moveToFirst()) {
                        String modofiers = modeifiers.getString(34);
                        TextView textView = new TextView(A4_Printer.this);
                        textView.setText(modofiers);
                        if (!textView.getText().toString().equals("")) {
                            addNewItem(doc, modofiers, Element.ALIGN_LEFT, normal);
                        }
                    }
                }
            }


            // Starts as "0" and becomes the bill customer's phone (column 2) when a customer row
            // exists; that phone then finds the customer's tax settings.
            String nototaltstr = "0";
            Cursor customcursor1 = db.rawQuery("SELECT * FROM Customerdetails WHERE billnumber = ?", queryArgs(billnumber));
            if (customcursor1.moveToFirst()) {
                nototaltstr = customcursor1.getString(2);
            }
            customcursor1.close();

            TextView tstfid = new TextView(A4_Printer.this);
            tstfid.setText(nototaltstr);

            // Going through tstfid turns a null phone into "", so the lookup then matches rows
            // whose phoneno is empty.
            Cursor custcursalse = db.rawQuery("Select * from Customerdetails WHERE phoneno = ?", queryArgs(tstfid.getText().toString()));
            // moveToLast takes the last row the query returns for that phone; column 69 switches
            // the tax source. "off" selects global taxes by order type, any other value selects
            // the customer's own taxes in columns 38 to 68, and no row at all falls through to
            // global taxes in the else branch.
            if (custcursalse.moveToLast()) {
                String custcalsetax_set = custcursalse.getString(69);
                TextView vqwe = new TextView(A4_Printer.this);
                vqwe.setText(custcalsetax_set);
                // The comparison is exact, so only the lowercase "off" selects the global taxes.
                if (vqwe.getText().toString().equals("off")) {
                    Cursor taxtypes = null;
                    // taxtypes stays null for an order type outside these six, and then no
                    // global tax is added.
                    if (ordertype.equals("  Dine-in") || (ordertype.equals("  General")) || (ordertype.equals("  Others"))) {
                        // Global taxes are chosen by order type: the dine-in group uses Taxes rows
                        // with tax1 = 'dine_in'.
                        taxtypes = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax1 = 'dine_in'", null);

                    }
                    // "  Takeaway" and "  Main" use Taxes rows with tax2 = 'takeaway'.
                    if ((ordertype.equals("  Takeaway")) || (ordertype.equals("  Main"))) {
                        taxtypes = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax2 = 'takeaway'", null);
                    }
                    // Only "  Home delivery" uses Taxes rows with tax3 = 'homedelivery'.
                    if (ordertype.equals("  Home delivery")) {
                        taxtypes = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax3 = 'homedelivery'", null);

                    }
                    // Taxes row columns: 1 name and 2 rate; the rate must be numeric, since
                    // Float.parseFloat runs on it immediately.
                    if (taxtypes != null && taxtypes.moveToFirst()) {
                        do {
                            String temptaxname1 = taxtypes.getString(1);
                            String temptaxrate1 = taxtypes.getString(2);
                            final float taxType1rateFloat = Float.parseFloat(temptaxrate1);
                            final String tempTaxRate1 = String.format(Locale.US, "%.2f", taxType1rateFloat);

                            TableRow tr2 = new TableRow(A4_Printer.this);
                            TableLayout.LayoutParams layoutParams1 = new TableLayout.LayoutParams(
                                    TableLayout.LayoutParams.MATCH_PARENT,
                                    TableLayout.LayoutParams.WRAP_CONTENT);

                            tr2.setLayoutParams(layoutParams1);
                            tr2.setGravity(Gravity.CENTER);
                            TextView name = new TextView(A4_Printer.this);
                            name.setLayoutParams(new TableRow.LayoutParams(89, 34));
                            name.setGravity(GravityCompat.START);

                            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            Typeface tf9 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                            name.setTypeface(tf9);
                            name.setText(temptaxname1);
                            TextView rate = new TextView(A4_Printer.this);
                            rate.setLayoutParams(new TableRow.LayoutParams(89, 34));
                            rate.setGravity(GravityCompat.START);
                            Typeface tf3 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                            rate.setTypeface(tf3);
                            rate.setText(temptaxrate1);
                            rate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);


                            temptaxrate1 = rate.getText().toString();
                            TextView amt = new TextView(A4_Printer.this);
                            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2.6f);
                            amt.setLayoutParams(layoutParams);
                            Typeface tf18 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                            amt.setTypeface(tf18);
                            amt.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
                            amt.append(temptaxname1 + " @ " + tempTaxRate1 + "%");

                            amt.setPadding(0, 0, 20, 0);

                            amt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            tr2.addView(amt);
                            TextView amt1 = new TextView(A4_Printer.this);
                            amt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            tr2.addView(amt1);
                            TextView taxamt = new TextView(A4_Printer.this);
                            taxamt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.2f));
                            Typeface tf28 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                            taxamt.setTypeface(tf28);
                            taxamt.setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);

                            // Global tax is a percentage of the bill subtotal, not of each sales
                            // row: rate "5" on subtotal 250.0 gives 12.5, printed "12.50".
                            float tax1amt = (Float.parseFloat(temptaxrate1) * Float.parseFloat(String.valueOf(sst)))/100;
                            final String taxprintval1 = String.format(Locale.US, "%.2f", tax1amt);
                            taxamt.setText(String.valueOf(tax1amt));
                            taxamt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                            tr2.addView(taxamt);
                            // Adding the row to taxtable makes this amount count toward the Tax
                            // total; the grouping loop has already run, so it is not grouped with
                            // per-item taxes.
                            taxtable.addView(tr2);

                            // Printed directly with " @ " spacing, unlike the "name@rate%" labels
                            // of per-item taxes.
                            addNewItem(doc, temptaxname1 + " @ " + tempTaxRate1 + "%---" + taxprintval1, Element.ALIGN_LEFT, normal);
                        } while (taxtypes.moveToNext());
                    }
                    if (taxtypes != null) taxtypes.close();
                } else {

                    // columns 38..52 hold the customer's tax names, 54..68 the matching rates
                    for (int grid = 38; grid < 53; grid++) {
                        // The ladder pairs each name column with its rate column as taxdets = grid
                        // + 16: 38 gives 54, 45 gives 61, 52 gives 68. A grid value outside 38 to
                        // 52 would leave taxdets at 0, but the loop bounds never produce one.
                        int taxdets = 0;
                        if (grid == 38) {
                            taxdets = 54;
                        }
                        if (grid == 39) {
                            taxdets = 55;
                        }
                        if (grid == 40) {
                            taxdets = 56;
                        }
                        if (grid == 41) {
                            taxdets = 57;
                        }
                        if (grid == 42) {
                            taxdets = 58;
                        }
                        if (grid == 43) {
                            taxdets = 59;
                        }
                        if (grid == 44) {
                            taxdets = 60;
                        }
                        if (grid == 45) {
                            taxdets = 61;
                        }
                        if (grid == 46) {
                            taxdets = 62;
                        }
                        if (grid == 47) {
                            taxdets = 63;
                        }
                        if (grid == 48) {
                            taxdets = 64;
                        }
                        if (grid == 49) {
                            taxdets = 65;
                        }
                        if (grid == 50) {
                            taxdets = 66;
                        }
                        if (grid == 51) {
                            taxdets = 67;
                        }
                        if (grid == 52) {
                            taxdets = 68;
                        }
                        // Each of the fifteen customer tax slots gets a row with the label cell at
                        // index 0, a spacer at 1 and the amount at 2, the layout the Tax total
                        // loop reads.
                        TableRow trtax = new TableRow(A4_Printer.this);
                        TableLayout.LayoutParams layoutParams1t = new TableLayout.LayoutParams(
                                TableLayout.LayoutParams.MATCH_PARENT,
                                TableLayout.LayoutParams.WRAP_CONTENT,
                                4.5f);
                        trtax.setLayoutParams(layoutParams1t);

                        TextView tvtax = new TextView(A4_Printer.this);
                        tvtax.setLayoutParams(new TableRow.LayoutParams(89, 34));

                        tvtax.setGravity(GravityCompat.START);

                        tvtax.setTextSize(15);

                        // The name from column grid; a null name shows as empty text, which later
                        // keeps the row out of the table.
                        tvtax.setText(custcursalse.getString(grid));

                        TextView rate1tax = new TextView(A4_Printer.this);
                        rate1tax.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        rate1tax.setGravity(GravityCompat.START);

                        rate1tax.setText(custcursalse.getString(taxdets));

                        // An empty rate, or a null one shown as empty, is treated as "0", so the
                        // tax for that slot comes out as 0.0 instead of failing to parse.
                        String result = "0";
                        if (!rate1tax.getText().toString().equals("")) {
                            result = rate1tax.getText().toString();
                        }


                        final TextView forrcustamt = new TextView(A4_Printer.this);
                        TableRow.LayoutParams layoutParams7 = new TableRow.LayoutParams(
                                0,
                                TableRow.LayoutParams.MATCH_PARENT,
                                2.6f);
                        forrcustamt.setLayoutParams(layoutParams7);
                        forrcustamt.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
                        forrcustamt.append(custcursalse.getString(grid) + " @ " + custcursalse.getString(taxdets) + "%");
                        Typeface tfoj = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        forrcustamt.setTypeface(tfoj);
                        forrcustamt.setPadding(0, 0, 20, 0);
                        forrcustamt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        trtax.addView(forrcustamt);
                        TextView fulltext = new TextView(A4_Printer.this);
                        fulltext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        trtax.addView(fulltext);

                        TextView calculatedcustats = new TextView(A4_Printer.this);
                        calculatedcustats.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.2f));

                        calculatedcustats.setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);

                        // Customer tax is also a percentage of the subtotal: rate "12" on 250.0
                        // gives 30.0, printed "30.00".
                        float taxcusamt = (Float.parseFloat(result) * Float.parseFloat(String.valueOf(sst)))/100;
                        final String taxprintval2 = String.format(Locale.US, "%.2f", taxcusamt);
                        calculatedcustats.setText(String.valueOf(taxcusamt));

                        Typeface tfcalc = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        calculatedcustats.setTypeface(tfcalc);
                        calculatedcustats.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        trtax.addView(calculatedcustats);


                        // A slot with a zero amount ("0.0" from String.valueOf) or an empty name
                        // is neither added to the table nor printed, so unused slots leave no
                        // line.
                        String taxalue = calculatedcustats.getText().toString();
                        if (taxalue.equals("0") || taxalue.equals("0.0") || taxalue.equals("0.00") || (taxalue.equals("")) || (tvtax.getText().toString().equals("")))
                        {
                        } else {
                            // Only printed slots reach taxtable, so the Tax total includes exactly
                            // the customer taxes shown.
                            taxtable.addView(trtax);
                            addNewItem(doc, custcursalse.getString(grid) + " @ " + custcursalse.getString(taxdets) + "%---" + taxprintval2, Element.ALIGN_LEFT, normal);
                        }
                    }
                }
            } else {

                // No customer row with the bill's phone: the same order-type global taxes as the
                // "off" case are applied, with the same rate-times-subtotal arithmetic.
                String custaltaxrate1, etaxnm;
                Cursor orderr = null;
                // The same three order-type groups as above pick the Taxes rows.
                if (ordertype.equals("  Dine-in") || (ordertype.equals("  General")) || (ordertype.equals("  Others"))) {

                    orderr = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax1 = 'dine_in'", null);

                }
                if ((ordertype.equals("  Takeaway")) || (ordertype.equals("  Main"))) {
                    orderr = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax2 = 'takeaway'", null);
                }
                if (ordertype.equals("  Home delivery")) {
                    orderr = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax3 = 'homedelivery'", null);
                }
                // orderr stays null for an unrecognised order type, and then no global tax is
                // added.
                if (orderr != null && orderr.moveToFirst()) {
                    // orderr is non-null and positioned on its first row here, so every matching
                    // Taxes row is visited once.
                    do {
                        etaxnm = orderr.getString(1);
                        custaltaxrate1 = orderr.getString(2);
                        final float taxType1rateFloat = Float.parseFloat(custaltaxrate1);
                        final String tempTaxRate1 = String.format(Locale.US, "%.2f", taxType1rateFloat);

                        TableRow tr2 = new TableRow(A4_Printer.this);
                        TableLayout.LayoutParams layoutParams1 = new TableLayout.LayoutParams(
                                TableLayout.LayoutParams.MATCH_PARENT,
                                TableLayout.LayoutParams.WRAP_CONTENT);

                        tr2.setLayoutParams(layoutParams1);
                        tr2.setGravity(Gravity.CENTER);
                        TextView name = new TextView(A4_Printer.this);
                        name.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        name.setGravity(GravityCompat.START);

                        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        Typeface tf9 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        name.setTypeface(tf9);
                        name.setText(etaxnm);
                        TextView rate = new TextView(A4_Printer.this);
                        rate.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        rate.setGravity(GravityCompat.START);
                        Typeface tf3 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        rate.setTypeface(tf3);
                        rate.setText(custaltaxrate1);
                        rate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);


                        custaltaxrate1 = rate.getText().toString();
                        TextView amt = new TextView(A4_Printer.this);
                        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2.6f);
                        amt.setLayoutParams(layoutParams);
                        Typeface tf18 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        amt.setTypeface(tf18);
                        amt.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
                        amt.append(etaxnm + " @ " + tempTaxRate1 + "%");

                        amt.setPadding(0, 0, 20, 0);

                        amt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tr2.addView(amt);
                        TextView amt1 = new TextView(A4_Printer.this);
                        amt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tr2.addView(amt1);
                        TextView taxamt = new TextView(A4_Printer.this);
                        taxamt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.2f));
                        Typeface tf28 = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                        taxamt.setTypeface(tf28);
                        taxamt.setGravity(GravityCompat.END | Gravity.CENTER_VERTICAL);

                        // Example: rate "18" on subtotal 100.0 gives 18.0, printed "18.00".
                        float tax1amt = (Float.parseFloat(custaltaxrate1) * Float.parseFloat(String.valueOf(sst)))/100;
                        final String taxprintval1 = String.format(Locale.US, "%.2f", tax1amt);
                        taxamt.setText(String.valueOf(tax1amt));
                        taxamt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        tr2.addView(taxamt);
                        taxtable.addView(tr2);

                        // Printed and added to taxtable, as in the "off" branch.
                        addNewItem(doc, etaxnm + " @ " + tempTaxRate1 + "%---" + taxprintval1, Element.ALIGN_LEFT, normal);

                    } while (orderr.moveToNext());
                }
                // orderr may be null for an unrecognised order type, hence the null check before
                // closing.
                if (orderr != null) orderr.close();

            }
            custcursalse.close();

            // Sums the amount cell (index 2) of every taxtable row: per-item taxes plus whichever
            // global or customer taxes were added. Example: 10.0 + 6.0 + 12.5 = 28.5, printed
            // "28.50".
            float taxtotal = 0.0f;
            for (int i = 0; i < taxtable.getChildCount(); i++) {
                taxtotal += Float.parseFloat(((TextView) ((TableRow) taxtable.getChildAt(i)).getChildAt(2)).getText().toString());
            }
            String taxtotalstr = String.format(Locale.US, "%.2f", taxtotal);
            // The Tax line appears only when the total is not zero.
            if (taxtotal != 0.0f) {
                addNewItemWithLeftAndRight(doc, "Tax", taxtotalstr, normal, normal);
            }


            // Discount percentage (column 5) and amount (column 7) come from the bill's first
            // Discountdetails row; with no row both default to "0".
            Cursor discpercentage = db.rawQuery("SELECT * FROM Discountdetails WHERE billno = ?", queryArgs(billnumber));
            if (discpercentage.moveToFirst()) {
                disc_percentage = discpercentage.getString(5);

            } else {
                disc_percentage = "0";
            }
            discpercentage.close();

            // A second query reads the same first row, this time for the amount column.
            Cursor discamount = db.rawQuery("SELECT * FROM Discountdetails WHERE billno = ?", queryArgs(billnumber));
            if (discamount.moveToFirst()) {
                disc_amount = discamount.getString(7);

            } else {
                disc_amount = "0";
            }
            discamount.close();
            // The discount line is printed for every bill, for example "Discount(10%)" with "25"
            // on the right, or "Discount(0%)" with "0".
            addNewItemWithLeftAndRight(doc, "Discount" + "(" + disc_percentage + "%" + ")", disc_amount, normal, normal);
            // An aggregate query without GROUP BY returns exactly one row, so moveToFirst succeeds
            // and the Savings line is printed for every bill; the sum covers the discounted rows'
            // disc_indiv_total, formatted to two decimals.
            Cursor cs1 = db.rawQuery("SELECT SUM(disc_indiv_total) FROM All_Sales WHERE disc_thereornot = 'yes' AND bill_no = ?", queryArgs(billnumber));
            if (cs1.moveToFirst()) {

                tempedit = String.valueOf(cs1.getFloat(0));
                float f = Float.parseFloat(tempedit);
                discountamtsub = String.format(Locale.US,"%.2f",f);
                addNewItemWithLeftAndRight(doc, "Savings", discountamtsub, normal, normal);
            }
            cs1.close();

            // SQLite table names are case-insensitive, so "billnumber" is the same Billnumber
            // table read above. Column 16 decides whether a Loyalty line appears; column 17 is the
            // value printed.
            Cursor saveringcursor = db.rawQuery("SELECT * FROM billnumber WHERE billnumber = ?", queryArgs(billnumber));
            if (saveringcursor.moveToFirst()) {
                String glassofmilk = saveringcursor.getString(16);
                String addselrevar = saveringcursor.getString(17);
                TextView glassofmilktext = new TextView(A4_Printer.this);
                glassofmilktext.setText(glassofmilk);
                // Loyalty is printed only when column 16 has text.
                if (!glassofmilktext.getText().toString().equals("")) {
                    addNewItemWithLeftAndRight(doc, "Loyalty", addselrevar, normal, normal);
                }
            }


            // Column 9 of the bill row is printed as stored on the Rounded line.
            Cursor cs2 = db.rawQuery("SELECT * FROM Billnumber WHERE billnumber = ?", queryArgs(billnumber));
            if (cs2.moveToFirst()) {
                rounded = cs2.getString(9);
            }
            cs2.close();
            // Rounded is printed for every bill; with no bill row it shows the previous value held
            // in the field.
            addNewItemWithLeftAndRight(doc, "Rounded", rounded, normal, normal);
            addLineSeperator(doc);

            // Column 2 of the bill row is the grand total; it must parse as a number.
            Cursor cs3 = db.rawQuery("SELECT * FROM Billnumber WHERE billnumber = ?", queryArgs(billnumber));
            if (cs3.moveToFirst()) {
                totalval = cs3.getString(2);
            }
            cs3.close();
            // Printed as "Rs " plus the float string, so "250" appears as "Rs 250.0".
            addNewItemWithLeftAndRight(doc, "Total", "Rs " + String.valueOf(Float.parseFloat(totalval)), normal, normal);
            addLineSeperator(doc);

            // The thank-you text is a constant with content, so its line is printed for every
            // bill.
            textCheckView.setText("Thank you! visit again.");
            if (!textCheckView.getText().toString().equals("")) {
                addNewItem(doc, "Thank you! visit again.", Element.ALIGN_CENTER, normal);
            }

            // The company footer read at the start is printed last, centred, only when it has
            // text.
            textCheckView.setText(companyfooter);
            if (!textCheckView.getText().toString().equals("")) {
                addNewItem(doc, companyfooter, Element.ALIGN_CENTER, normal);
            }

            // Closing the document finishes the PDF file; printPDF must stay after it so the print
            // adapter reads a complete file.
            doc.close();
            printPDF();
        } catch (FileNotFoundException e) {
            // On a file, document or font error the stack trace is printed and no print job
            // starts.
            e.printStackTrace();

        } catch (DocumentException de) {

            de.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Scratch view created in onCreate, used only to turn null values into "" for emptiness
     * checks; it must exist before createPDFFile runs.
     */
    TextView textCheckView;
    /**
     * Taken from the intent extra "billnumber" and bound as the bill number in every bill query.
     */
    String billnumber;
    /**
     * 0 until the first onResume or a back press sets it to 1; a later onResume with 1 finishes
     * the activity.
     */
    int exitFlag;
    String in;
    /**
     * Total of the current item plus its add-ons, shown in the in-memory item row; recalculated
     * for each item that has add-ons.
     */
    float sum;
    String tabno;
    String tableno;
    String table_number,modee;
    String discountamtsub, disc_amount, totalval, Subtotal, typetable1ordersource;
    String disc_percentage;
    String companycity, companyname, companyaddress1, companyaddress2, companyaddress3, companygstin, companytaxid, companyphoneno, companyfooter,date,ordertype,orderTypetxtView;
    String rounded;
    String tempedit;
    /**
     * Character counts for long item and add-on names, set in onCreate to 23 and 46;
     * substring(first, second) requires the first not to exceed the second.
     */
    int itemname_wrap_first, itemname_wrap_second;
    /**
     * Quantity length above which the long-quantity branches are taken; set to 5 in onCreate.
     */
    int quantity_wrap_limit;

    /**
     * The flag is set after the default back handling, so if the activity is resumed again
     * onResume finishes it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitFlag = 1;
    }

    /**
     * The order here is required: layout, bill number, scratch view, wrap limits and both
     * databases must all be set before createPDFFile, which reads every one of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a4_printer_layout);

        // getExtras() returns null when the intent has no extras, and then getString throws
        // NullPointerException, so callers must pass "billnumber".
        Bundle extras = getIntent().getExtras();
        billnumber = extras.getString("billnumber");
        textCheckView = new TextView(A4_Printer.this);

        // Wrap limits: names over 23 or 46 characters and quantities over 5 characters take the
        // wrapping branches in createPDFFile.
        itemname_wrap_first = 23;
        itemname_wrap_second = 46;
        quantity_wrap_limit = 5;
        // Opens, or creates when absent, the sales database by name; db1 below opens the app-data
        // database the same way.
        db = openOrCreateDatabase("mydb_Salesdata",
                SQLiteDatabase.OPEN_READWRITE, null);
        db1 = openOrCreateDatabase("mydb_Appdata",
                SQLiteDatabase.OPEN_READWRITE, null);

        // Uses the same file name printPDF later hands to the print adapter.
        createPDFFile(Common.getAppPath(this)+ "test_pdf.pdf");
    }

    /**
     * The first resume after onCreate sees exitFlag 0, so it does not finish and only sets the
     * flag; any later resume, such as returning from the print dialog, finishes the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        System.out.println("Resume string");
        // Example sequence: onCreate, onResume (0, becomes 1), print dialog opens, onResume again
        // (1), finish().
        if (exitFlag == 1) {
            System.out.println("close");
            finish();
        }
        // Set after the check so the first resume is always let through.
        exitFlag = 1;
    }


}
