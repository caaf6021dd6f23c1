/*
 * Builds an A4 invoice PDF for one bill and passes it to the system print service. onCreate reads
 * the bill number, opens a sales database and an app database, and calls createPDFFile. That
 * method queries company, customer, bill, sale-line, tax and discount rows and writes paragraphs,
 * top to bottom, through the small add* helpers. Tax figures are first collected as rows of an
 * off-screen TableLayout, with each amount in the third cell; those rows are then grouped, summed
 * and printed. After the document is closed, printPDF hands the file to PrintManager, and onResume
 * finishes the activity the second time it resumes.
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

public class A4_Printer_new extends AppCompatActivity{

    /**
     * Sales database, opened in onCreate under the name "mydb_Salesdata". Every per-bill query
     * goes through it: Customerdetails, Billnumber, All_Sales and Discountdetails. It must be open
     * before createPDFFile runs, because nothing in that method checks it for null.
     */
    public SQLiteDatabase db=null;
    /**
     * App database, opened in onCreate under the name "mydb_Appdata". It holds the Companydetailss
     * header row, the asd1 lookup used for the tab label, and the Taxes table used for global
     * taxes.
     */
    public SQLiteDatabase db1 =null;

    /**
     * Bill number from the launching intent's "billnumber" extra. createPDFFile turns it into
     * billArg, which is bound as the query argument of every per-bill lookup.
     */
    String billNumber;
    /**
     * Scratch view used only to pass values through setText. A TextView shows a null value as
     * empty text, so the equals("") check that follows treats a null column and an empty column
     * alike. The same trick is used with the short-lived TextViews further down.
     */
    TextView textHelper;
    /**
     * Character limits, set in onCreate to 23, 46 and 5 before createPDFFile runs. The item loop
     * compares item and child name lengths with the first two, and quantity string lengths with
     * qtyWidth, to choose which branch prints the line.
     */
    int firstLineWidth,secondLineWidth,qtyWidth;
    /**
     * Taken from columns 25 and 12 of the bill's first All_Sales row. They are printed on the
     * right of the customer name line and the customer address line.
     */
    String billDetail, billDetailSecondary;
    String subTotalText;
    /**
     * tabId is column 15 of the bill's first sale row. Name and description are columns 1 and 2 of
     * the asd1 row in db1 whose _id equals it.
     */
    String tabId, tabName, tabDescription;
    /**
     * For an item that has child rows: the parent's amount plus the SUM(total) of its children. It
     * is recomputed for each such item and read when amountView is refreshed inside the child
     * loop.
     */
    float itemTotal;
    /**
     * Shared across loop iterations. Each child pass removes the current amountView from the
     * item's row before building a new one, so that row holds only the newest amount view.
     */
    TextView amountView;
    /**
     * savingsText is first set by the per-item loyalty lines and is overwritten later by the
     * formatted bill-wide savings. savingsRaw holds the unformatted SUM from that query.
     */
    String savingsText,savingsRaw;
    /**
     * Filled from every row of Companydetailss, so when the table has several rows the last row's
     * values are kept. gstNumber and footerNote also come from that row.
     */
    String companyName,companyAddressLine1,companyAddressLine2,companyAddressLine3,companyCity,companyPhone,companyTaxId,footerNote,gstNumber;
    /**
     * Columns 5 and 6 of the bill's Billnumber row. orderType, with its two leading spaces, later
     * selects which global Taxes rows apply.
     */
    String paymentMode;
    /**
     * Reused for each row examined by the tax grouping loop: rowLabel is cell 0, the "name@pct%"
     * text, and rowAmount is cell 2, the amount.
     */
    TextView rowLabel,rowAmount;
    /**
     * Read as strings from Discountdetails and Billnumber and printed as stored. The exception is
     * totalAmount, which is parsed to a float and prefixed with "Rs " first.
     */
    String discountPercent,discountAmount,roundedAmount,totalAmount;
    /**
     * Starts at 0. The first onResume, or a back press, sets it to 1, and any onResume that finds
     * 1 finishes the activity.
     */
    int backPressed;
    String orderType;

    /**
     * Appends a black horizontal rule, added as a chunk so it spans the text width. It frames the
     * column header and the total line.
     */
    private void addLineSeperator(Document document) throws DocumentException {
        LineSeparator lineSeparator = new LineSeparator();
        lineSeparator.setLineColor(new BaseColor(0, 0, 0));
        document.add(new Chunk(lineSeparator));
    }

    /**
     * The same rule drawn in light grey (RGB 192, 192, 192). It closes the header block and sets
     * off the subtotal section.
     */
    private void addLineSeperator_light(Document document) throws DocumentException {
        LineSeparator lineSeparator = new LineSeparator();
        lineSeparator.setLineColor(new BaseColor(192, 192, 192));
        document.add(new Chunk(lineSeparator));
    }

    /**
     * Adds a paragraph with empty text. The header uses it between the title, the company block
     * and the phone block.
     */
    private void addLineSpace(Document document) throws DocumentException {
        document.add(new Paragraph(""));
    }

    /**
     * Wraps the text in a single chunk and paragraph. align takes an iText Element alignment
     * constant such as ALIGN_RIGHT or ALIGN_LEFT, or a Paragraph constant such as ALIGN_CENTER.
     */
    private void addNewItem(Document document, String text, int align, Font font) throws DocumentException {
        Chunk chunk = new Chunk(text, font);
        Paragraph paragraph = new Paragraph(chunk);
        paragraph.setAlignment(align);
        document.add(paragraph);
    }

    /**
     * The VerticalPositionMark chunk between the two texts works as glue: iText fills the
     * remaining line width there, so the left text starts at the left margin and the right text
     * ends at the right margin. Either text may be empty, as with the phone and note lines.
     */
    private void addNewItemWithLeftAndRight(Document document, String textLeft, String textRight, Font textLeftFont, Font textRightFont) throws DocumentException {
        Chunk chunkTextLeft = new Chunk(textLeft, textLeftFont);
        Chunk chunkTextRight = new Chunk(textRight, textRightFont);
        Paragraph p = new Paragraph(chunkTextLeft);
        p.add(new Chunk(new VerticalPositionMark()));
        p.add(chunkTextRight);
        document.add(p);
    }

    /**
     * Four-text variant of the same layout. Only the first text sits before the glue, so the other
     * three are set one after another on the right.
     */
    private void addNewItemWithfourtabs(Document document, String tabletop, String tabletopprice, String tablebottom, String tablebottomprice, Font tabletopfont, Font tabletopcharactersFont, Font tablebottomfont, Font tablebottomcharactersFont) throws DocumentException {
        Chunk chunkTextLeft = new Chunk(tabletop, tabletopfont);
        Chunk chunkTextRight = new Chunk(tabletopprice, tabletopcharactersFont);
        Chunk chunkTextRight1 = new Chunk(tablebottom, tablebottomfont);
        Chunk chunkTextRight2 = new Chunk(tablebottomprice, tablebottomcharactersFont);

        Paragraph p = new Paragraph(chunkTextLeft);
        p.add(new Chunk(new VerticalPositionMark()));
        p.add(chunkTextRight);
        p.add(chunkTextRight1);
        p.add(chunkTextRight2);
        document.add(p);
    }

    /** The amount a sold line is taxed on, as the billing screens tax it: its total less its discount. */
    static String taxable(Cursor line) {
        // The flag must equal "yes" exactly; any other value, null included, returns column 4
        // unchanged as the stored string. Callers pass the result to Float.parseFloat, so column 4
        // must hold a number either way.
        if (!"yes".equals(line.getString(line.getColumnIndex("disc_thereornot")))) return line.getString(4);
        // Example: a total of "200" with disc_indiv_total "20" returns "180.0". Both strings must
        // parse as floats, or a NumberFormatException reaches the tax pass that called this.
        return String.valueOf(Float.parseFloat(line.getString(4)) - Float.parseFloat(line.getString(line.getColumnIndex("disc_indiv_total"))));
    }

    /**
     * Starts a system print job for the PDF that createPDFFile wrote to the app path. It must be
     * called only after document.close(), because the adapter reads the finished file from disk.
     */
    private void printPDF() {
        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);

        try {
            // The path is rebuilt here from Common.getAppPath plus "test_pdf.pdf". It must match
            // the path onCreate passes to createPDFFile, or the adapter would print a different or
            // missing file.
            PrintDocumentAdapter printDocumentAdapter = new PdfDocumentAdapter(A4_Printer_new.this,Common.getAppPath(A4_Printer_new.this) + "test_pdf.pdf"); //Context, Path
            // The job is named "Document" and uses default print attributes. From here the system
            // print screen takes over, which pauses this activity.
            printManager.print("Document", printDocumentAdapter, new PrintAttributes.Builder().build());
        } catch (Exception e) {
           // A failure to start the job is only logged under the "DevUser" tag. Nothing is shown
           // to the user, and the activity stays open.
           Log.v("DevUser", ""+e.getMessage());
        }

    }

    /**
     * Writes the whole invoice in one pass, reading each section from the databases just before it
     * is added. It then prints the file. Caught IO and document errors skip printing, while parse
     * or null errors propagate to the caller.
     */
    public void createPDFFile(String path) {
        // Any earlier PDF at the path is deleted so the writer starts from an empty file rather
        // than writing over old bytes.
        if (new File(path).exists()) {
            new File(path).delete();
        }
        try {
            // bill number bound as a query argument
            String billArg = String.valueOf(billNumber);
            // A PdfWriter is attached to this document and streams into the file before open() is
            // called. Content can only be added between open() and close().
            Document document = new Document();
            //save
            PdfWriter.getInstance(document, new FileOutputStream(path));
            //open
            document.open();
            // Page size, creation date, author and creator are set right after opening. The last
            // three go into the PDF's metadata.
            document.setPageSize(PageSize.A4);
            document.addCreationDate();
            document.addAuthor("PdfAuthor");
            document.addCreator("DevUser");

            //font
            BaseColor primaryPTTextColor = new BaseColor(0, 153, 204, 255);
            // The typeface is read from the assets path and embedded in the PDF. If it cannot be
            // read, IOException or DocumentException is thrown, caught at the end of this method,
            // and no PDF is printed.
            BaseFont myFont = BaseFont.createFont("assets/fonts/brandon_medium.otf",  "UTF-8",
                    BaseFont.EMBEDDED);
            // Almost every line of the invoice uses companydetailsFont at 13 pt. The title uses
            // invoiceFont at 25 pt.
            Font companydetailsFont = new Font(myFont, 13.0f, Font.NORMAL, BaseColor.BLACK);
            Font invoiceFont = new Font(myFont, 25.0f, Font.NORMAL, BaseColor.BLACK);
            Font totalAmountFont = new Font(myFont, 11.0f, Font.NORMAL, primaryPTTextColor);
            Font tablefont = new Font(myFont, 26.0f, Font.NORMAL, BaseColor.BLACK);

            Cursor company = null;
            // No WHERE clause: the do/while walks every company row, and each row overwrites the
            // fields, so the last row wins.
            company = db1.rawQuery("SELECT * FROM Companydetailss", null);
            if (company.moveToFirst()) {
                do {
                    // Company columns used: 1 name, 2 phone, 10 GSTIN, 12 footer note, 14 to 16
                    // the three address lines, 17 city and 18 tax id.
                    companyName=company.getString(1);
                    companyAddressLine1=company.getString(14);
                    companyCity=company.getString(17);
                    companyTaxId=company.getString(18);
                    companyPhone=company.getString(2);
                    companyAddressLine2=company.getString(15);
                    companyAddressLine3=company.getString(16);
                    gstNumber=company.getString(10);
                    footerNote=company.getString(12);
                }while (company.moveToNext());
            }
            // The cursor is closed right after reading, as are the other cursors in this method,
            // so the next query starts with no open cursor on the table.
            company.close();

            //header

            addNewItem(document, "Invoice", Element.ALIGN_RIGHT, invoiceFont);
            // The right-aligned "Invoice" title comes first. A "GSTIN: ..." line follows only when
            // the company stored a GST number; a null value counts as empty through the TextView.
            textHelper.setText(gstNumber);
            if(!(textHelper.getText().toString().equals(""))){
            addNewItem(document, "GSTIN: "+gstNumber, Element.ALIGN_RIGHT, companydetailsFont);
        }
        // Two empty paragraphs and two single-space lines separate the title from the company
        // block.
        addLineSpace(document);
        addLineSpace(document);
            addNewItem(document, " ", Element.ALIGN_RIGHT, companydetailsFont);
            addNewItem(document, " ", Element.ALIGN_RIGHT, companydetailsFont);

            textHelper.setText(companyName);
            if(!(textHelper.getText().toString().equals(""))){
            addNewItem(document, companyName, Element.ALIGN_RIGHT, companydetailsFont);
        }
            textHelper.setText(companyAddressLine1);
            if(!(textHelper.getText().toString().equals(""))){
            addNewItem(document, companyAddressLine1, Element.ALIGN_RIGHT, companydetailsFont);
            }
            textHelper.setText(companyCity);
            if(!(textHelper.getText().toString().equals(""))) {
                addNewItem(document, companyCity, Element.ALIGN_RIGHT, companydetailsFont);
            }
            textHelper.setText(companyTaxId);
            if(!(textHelper.getText().toString().equals(""))) {
                addNewItem(document, companyTaxId, Element.ALIGN_RIGHT, companydetailsFont);
            }
            addLineSpace(document);
            addNewItem(document, " ", Element.ALIGN_RIGHT, companydetailsFont);

            textHelper.setText(companyPhone);
            String phone="Ph. "+companyPhone;
            if(!(textHelper.getText().toString().equals(""))){
                addNewItem(document, companyPhone, Element.ALIGN_RIGHT, companydetailsFont);
            }
            textHelper.setText(companyAddressLine2);
            if(!(textHelper.getText().toString().equals(""))) {
                addNewItem(document, companyAddressLine2, Element.ALIGN_RIGHT, companydetailsFont);
            }
            textHelper.setText(companyAddressLine3);
            if(!(textHelper.getText().toString().equals(""))) {
                addNewItem(document, companyAddressLine3, Element.ALIGN_RIGHT, companydetailsFont);
            }
            // A light rule closes the header. Customer and bill details come next.
            addLineSeperator_light(document);
            // Customer columns read from the first row for the bill: 1 name, 2 phone, 3 note, 4
            // address.
            Cursor cursor = db.rawQuery("SELECT * FROM Customerdetails WHERE billnumber = ?", new String[]{billArg});

            String customerName,customerAddress,customerPhone,customerNote;
            if (cursor.moveToFirst()) {
                customerName=cursor.getString(1);
                customerAddress=cursor.getString(4);
                customerPhone=cursor.getString(2);
                customerNote=cursor.getString(3);
            }
            else {
                // With no customer row, all four become empty strings. The BILL TO block then
                // prints blank lines instead of passing null chunks to iText.
                customerName="";
                customerAddress="";
                customerPhone="";
                customerNote="";
            }
            cursor.close();
            Cursor billnumber = null;
            // Only the first Billnumber row is read. If none matches, the two fields keep their
            // earlier values. The tax section later calls orderType.equals, so a Billnumber row
            // for the bill is required.
            billnumber = db.rawQuery("SELECT * FROM Billnumber WHERE billnumber = ?", new String[]{billArg});
            if (billnumber.moveToFirst()) {
                paymentMode = billnumber.getString(5);
                orderType = billnumber.getString(6);
            }
            billnumber.close();
            // Left/right line with the "BILL TO" heading on the left and "Invoice no. " plus the
            // bill number on the right.
            addNewItemWithLeftAndRight(document, "BILL TO", "Invoice no. "+billNumber, companydetailsFont, companydetailsFont);
            TextView detail = new TextView(this);
            detail.setText(paymentMode);

            TextView saledetails = new TextView(this);
            saledetails.setText(orderType);

            detail.getText().toString().equals("  Cash");
            detail.getText().toString().equals("  Card");
            detail.getText().toString().equals("  Paytm");
            detail.getText().toString().equals("  Mobikwik");
            detail.getText().toString().equals("  Freecharge");
            detail.getText().toString().equals("  Pay Later");
            detail.getText().toString().equals("  Cheque");
            detail.getText().toString().equals("  Sodexo");
            detail.getText().toString().equals("  Zeta");
            detail.getText().toString().equals("  Ticket");

            if(!saledetails.getText().toString().equals("  Dine-in")
                    && !saledetails.getText().toString().equals("  General")
                    && !saledetails.getText().toString().equals("  Others")
                    && !saledetails.getText().toString().equals("  Takeaway"))
            {
                saledetails.getText().toString().equals("  Main");
            }

            Cursor saleTableData = null;
            // The bill's first All_Sales row supplies the two detail strings. If the bill has no
            // sale rows, both keep their earlier values.
            saleTableData = db.rawQuery("Select * from All_Sales WHERE bill_no = ?", new String[]{billArg});
            if (saleTableData.moveToFirst()) {

                    billDetail= saleTableData.getString(25);
                    billDetailSecondary=saleTableData.getString(12);
            }
            saleTableData.close();

            // Four left/right lines pair the customer fields with the bill details. The phone and
            // note lines have nothing on the right.
            addNewItemWithLeftAndRight(document, customerName, billDetail, companydetailsFont, companydetailsFont);
            addNewItemWithLeftAndRight(document, customerAddress, billDetailSecondary, companydetailsFont, companydetailsFont);
            addNewItemWithLeftAndRight(document, customerPhone, "", companydetailsFont, companydetailsFont);
            addNewItemWithLeftAndRight(document, customerNote, "", companydetailsFont, companydetailsFont);
            // tab details
            Cursor saleTabledate = null;
            // Only the first sale row's column 15 is used to find the tab, so a bill is treated as
            // belonging to a single tab.
            saleTabledate = db.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ?", new String[]{billArg});
            if (saleTabledate.moveToFirst()) {
                tabId = saleTabledate.getString(15);

                Cursor tabcusor = null;
                // String.valueOf of a null tabId gives the text "null". That matches no _id, so
                // name and description keep their earlier values.
                tabcusor = db1.rawQuery("SELECT * FROM asd1 WHERE _id = ?", new String[]{String.valueOf(tabId)});
                if (tabcusor.moveToFirst()) {
                    tabName = tabcusor.getString(1);
                    tabDescription= tabcusor.getString(2);
                }
                tabcusor.close();
                TextView tab = new TextView(this);
                tab.setText(tabName);
                String tabLabel;
                // The label falls back to the description when the tab name is empty or null. For
                // example, a name "4" gives "Tab4".
                if((tab.getText().toString().equals(""))){
                    tabLabel = "Tab"+tabDescription;
                }
                else {
                    tabLabel = "Tab"+tabName;
                }

            }
            saleTabledate.close();

            // Column header "Qty*Item" / "Price/Amount", set between two black rules.
            addLineSeperator(document);
            addNewItemWithLeftAndRight(document, "Qty*Item", "Price/Amount", companydetailsFont, companydetailsFont);

            addLineSeperator(document);

           Cursor sLastTable = null;
            // Walks every sale row of the bill. Only rows whose column 5 is "Item" start an entry;
            // other rows are printed as children, through the child query of their parent.
            sLastTable = db.rawQuery("Select * from All_Sales WHERE bill_no = ?", new String[]{billArg});
            if (sLastTable.moveToFirst()) {
                do {
                    // Columns used per row: 0 id, 1 name, 2 quantity, 3 unit price, 4 line amount,
                    // 5 row type, 20 parent id.
                    String itemId = sLastTable.getString(0);
                    String itemName = sLastTable.getString(1);
                    String itemQty = sLastTable.getString(2);
                    String itemType = sLastTable.getString(5);
                    String childCount = sLastTable.getString(2);
                    String itemPrice = sLastTable.getString(3);
                    String itemAmount = sLastTable.getString(4);
                    String parentId = sLastTable.getString(20);

                    // Row height of 30 dp, converted to pixels and rounded by adding 0.5 before
                    // the int cast. At density 2.0 this gives 30 × 2.0 + 0.5 = 60.5, cast to 60.
                    final float scale = getResources().getDisplayMetrics().density;
                    int pixels = (int) (30 * scale + 0.5f);

                    // The comparison is exact and case-sensitive. A null type would throw here, so
                    // every row of the bill needs a type in column 5.
                    if((itemType.equals("Item"))) {

                        // Builds an in-memory row for the item. Its cells are quantity (weight
                        // 0.7), name (1.6), price (1.0) and amount (1.2), each pixels high; the
                        // PDF lines themselves come from the add* calls.
                        TableRow trHead = new TableRow(this);
                        TableLayout.LayoutParams height1 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 4.5f);
                        trHead.setLayoutParams(height1);

                        final TableRow innerTr1 = new TableRow(this);
                        TableLayout.LayoutParams heightlayout1 = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.MATCH_PARENT);
                        innerTr1.setLayoutParams(heightlayout1);
                        final TableRow innerTr2 = new TableRow(this);
                        TableLayout.LayoutParams heightlayout2 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                        innerTr2.setLayoutParams(heightlayout2);
                        final TableLayout table2 = new TableLayout(this);

                        TextView qty = new TextView(this);

                        qty.setLayoutParams(new TableRow.LayoutParams(0, pixels, 0.7f));
                        qty.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        qty.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        qty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        qty.setText(itemQty);
                        trHead.addView(qty);


                        TextView itemname = new TextView(this);
                        itemname.setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.6f));
                        itemname.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        itemname.setGravity(Gravity.CENTER_VERTICAL);
                        itemname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        itemname.setText(itemName);
                        String menuitem=itemname.getText().toString();
                        trHead.addView(itemname);

                        TextView billdetail = new TextView(this);

                        billdetail.setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.0f));
                        billdetail.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        billdetail.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        billdetail.setText(itemPrice);
                        billdetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        trHead.addView(billdetail);


                        TextView final_Amount = new TextView(this);

                        final_Amount.setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.2f));
                        billdetail.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        billdetail.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        final_Amount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        final_Amount.setText(itemAmount);
                        String amount=final_Amount.getText().toString();

                        Cursor child = null;
                        // Child rows are those of the same bill whose parent column equals this
                        // item's name and whose parentid equals its column 20. Whether any exist
                        // selects between the child branch and the else branch below.
                        child = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND parent = ? AND parentid = ? ", new String[]{billArg, itemName, String.valueOf(parentId)});
                        if(child.moveToFirst()){
                            Cursor detaile = null;
                            // SUM(total) over the same child rows. Example: an item amount "120"
                            // with children totalling 30 and 20 gives itemTotal 120 + 50 = 170.0.
                            detaile = db.rawQuery("SELECT SUM(total) FROM All_Sales WHERE bill_no = ? AND parent = ? AND parentid = ?", new String[]{billArg, itemName, String.valueOf(parentId)});
                            if(detaile.moveToFirst()){
                                // The item's amount must parse as a float. itemTotal is stored as
                                // a float and is read again when the amount view is refreshed in
                                // the child loop.
                                float itemFloat = Float.parseFloat(itemAmount);
                                float totalFloat = itemFloat+detaile.getFloat(0);
                                 String total = String.valueOf(totalFloat);
                                itemTotal=Float.parseFloat(total);

                            }
                            detaile.close();


                            // Name longer than firstLineWidth: the four tests below apply.
                            // Otherwise a quantity longer than qtyWidth, or a short quantity,
                            // picks one of the two later branches. Every branch prints the full
                            // "qty*name" on the left and "price/amount" on the right.
                            if(itemName.length()>firstLineWidth){
                                // The first two tests together cover every name longer than
                                // firstLineWidth, so one of them always prints a line and sets
                                // this flag. The two tests against secondLineWidth then add no
                                // second line.
                                boolean do_not_executesecond=false;
                                if((itemQty.length()>qtyWidth)&&(itemName.length()>firstLineWidth)){
                                    // These substring calls stay in range because the test
                                    // guarantees the lengths. Example: a quantity "123456" splits
                                    // into "12345" and "6".
                                    String tableLeftside1 = itemQty.substring(0 , qtyWidth);
                                    String tableLeftside2 = itemQty.substring(qtyWidth);
                                    String tablerightside1 = itemName.substring(0, firstLineWidth);
                                    String tablerightside2 = itemName.substring(firstLineWidth);
                                    // Example line: quantity "2", name "Paneer butter masala with
                                    // naan", price "180" and amount "360" print "2*Paneer butter
                                    // masala with naan" on the left and "180/360" on the right.
                                    String tableqty= itemQty+"*"+itemName;
                                    String tableprice = itemPrice+"/"+itemAmount;
                                    addNewItemWithLeftAndRight(document, tableqty, tableprice, companydetailsFont,companydetailsFont);
                                    do_not_executesecond=true;
                                }
                                // Reached when the quantity fits in qtyWidth. The flag check keeps
                                // it from adding a second line after the test above.
                                if((itemQty.length()<=qtyWidth)&&(itemName.length()>firstLineWidth)) {
                                    String tablerightside1 = itemName.substring(0, firstLineWidth);
                                    String tablerightside2 = itemName.substring(firstLineWidth);
                                    String tableqty= itemQty+"*"+itemName;
                                    String tableprice = itemPrice+"/"+itemAmount;
                                    if (!do_not_executesecond) {
                                        addNewItemWithLeftAndRight(document, tableqty, tableprice, companydetailsFont,companydetailsFont);
                                        do_not_executesecond=true;
                                    }
                                }
                                if((itemQty.length()>qtyWidth)&&(itemName.length()>secondLineWidth)){
                                    String tableLeftside1 = itemQty.substring(0 , qtyWidth);
                                    String tableLeftside2 = itemQty.substring(qtyWidth);
                                    String tablerightside1 = itemName.substring(0, firstLineWidth);
                                    // Only evaluated for names longer than secondLineWidth, so
                                    // substring(23, 46) and substring(46) stay within the name.
                                    String tablerightside2 = itemName.substring(firstLineWidth, secondLineWidth);
                                    String tablerightside3 = itemName.substring(secondLineWidth);
                                    String tableqty= itemQty+"*"+itemName;
                                    String tableprice = itemPrice+"/"+itemAmount;
                                    if(!do_not_executesecond) {
                                        addNewItemWithLeftAndRight(document, tableqty, tableprice, companydetailsFont,companydetailsFont);
                                        do_not_executesecond=true;
                                    }
                                }
                                if((itemQty.length()<=qtyWidth)&&(itemName.length()>secondLineWidth)) {
                                    String tablerightside1 = itemName.substring(0, firstLineWidth);
                                    String tablerightside2 = itemName.substring(firstLineWidth,secondLineWidth);
                                    String tablerightside3 = itemName.substring(secondLineWidth);
                                    String tableqty= itemQty+"*"+itemName;
                                    String tableprice = itemPrice+"/"+itemAmount;
                                    if (!do_not_executesecond) {
                                        addNewItemWithLeftAndRight(document, tableqty, tableprice, companydetailsFont,companydetailsFont);
                                    }
                                }

                                // Item note: column 34 of the first bill row with this item name.
                                // It is printed left-aligned on its own line when it is neither
                                // null nor empty.
                                Cursor namenote = null;
                                namenote = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?", new String[]{billArg, itemName});
                                if(namenote.moveToFirst())
                                {
                                    String noteName = namenote.getString(34);
                                    TextView detail1 = new TextView(this);
                                    detail1.setText(noteName);
                                    if(!(detail1.getText().toString().equals("")) ){
                                    addNewItem(document,noteName, Element.ALIGN_LEFT, companydetailsFont);
                                }
                          }

                            }
                            else if((itemQty.length()>qtyWidth)){
                                // The name fits, but the quantity is longer than qtyWidth. One
                                // line is printed, then the note.
                                String tableLeftside1 = itemQty.substring(0 , qtyWidth);
                                String tableLeftside2 = itemQty.substring(qtyWidth);
                                String tableqty= itemQty+"*"+itemName;
                                String tableprice = itemPrice+"/"+itemAmount;
                                addNewItemWithLeftAndRight(document, tableqty, tableprice, companydetailsFont,companydetailsFont);

                                Cursor namenote = null;
                                namenote = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?", new String[]{billArg, itemName});
                                if(namenote.moveToFirst())
                                {
                                    String noteName = namenote.getString(34);
                                    TextView detail1 = new TextView(this);
                                    detail1.setText(noteName);
                                    if(!(detail1.getText().toString().equals("")) ){
                                    addNewItem(document,noteName, Element.ALIGN_LEFT, companydetailsFont);
                                }
                            }}
                            else {
                                // Both name and quantity fit. One line is printed, then the note.
                                String tableqty= itemQty+"*"+itemName;
                                String tableprice = itemPrice+"/"+itemAmount;
                                addNewItemWithLeftAndRight(document, tableqty, tableprice, companydetailsFont,companydetailsFont);

                                Cursor namenote = null;
                                namenote = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?", new String[]{billArg, itemName});
                                if(namenote.moveToFirst())
                                {
                                    String noteName = namenote.getString(34);
                                    TextView detail1 = new TextView(this);
                                    detail1.setText(noteName);
                                    if(!(detail1.getText().toString().equals("")) ){
                                    addNewItem(document,noteName, Element.ALIGN_LEFT, companydetailsFont);
                                }
                            }}
                            // Runs once per child row; the child cursor is already on its first
                            // row. The loop leaves only through the break below, once moveToNext
                            // reports no further row.
                            do {
                                // Of the child's columns, only 1 (name) and 3 (price) are kept.
                                // The price must parse as a float, or a NumberFormatException
                                // leaves this method.
                                String childName = child.getString(1);
                                child.getString(2);
                                String childPrice = child.getString(3);
                                child.getString(4);
                                child.getString(0);
                                float itemFloat = Float.parseFloat(childPrice);

                                String childTotal= String.valueOf(itemFloat);


                                // Child lines are indented with spaces and a "*", with the price
                                // and a trailing "/" on the right. Example: a child "Extra cheese"
                                // priced "30" prints "      *Extra cheese" and "30/".
                                if(childName.length()>firstLineWidth){

                                    // For a name longer than firstLineWidth this test always
                                    // holds, so the child line is printed here.
                                    if((childName.length()>firstLineWidth)){
                                        String tableLeftside1 = childName.substring(0 , firstLineWidth);
                                        String tableLeftside2 = childName.substring(firstLineWidth);
                                        String tableqty= "      "+'*'+childName;
                                        String tableprice = childPrice+"/";
                                        addNewItemWithLeftAndRight(document, tableqty, tableprice, companydetailsFont,companydetailsFont);
                                    }
                                    if((childName.length()>secondLineWidth)) {
                                        String tablerightside1 = childName.substring(0, firstLineWidth);
                                        String tablerightside2 = childName.substring(firstLineWidth,secondLineWidth);
                                        String tablerightside3 = childName.substring(secondLineWidth);
                                        String tableqty= "      "+'*'+childName;
                                        String tableprice = childPrice+"/";
                                        addNewItemWithLeftAndRight(document, tableqty, tableprice, companydetailsFont,companydetailsFont);
                                    }

                                    Cursor namenote = null;
                                    namenote = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?", new String[]{billArg, itemName});
                                    if(namenote.moveToFirst())
                                    {
                                        String noteName = namenote.getString(34);
                                        TextView detail1 = new TextView(this);
                                        detail1.setText(noteName);
                                        if(!(detail1.getText().toString().equals("")) ){
                                        addNewItem(document,noteName, Element.ALIGN_LEFT, companydetailsFont);
                                    }
                                   }

                                }

                                else
                                {
                                    // A child name that fits on one line: the same indented line,
                                    // then the note lookup.
                                    String tableqty= "      "+'*'+childName;
                                    String tableprice = childPrice+"/";
                                    addNewItemWithLeftAndRight(document, tableqty, tableprice, companydetailsFont,companydetailsFont);

                                    Cursor namenote = null;
                                    namenote = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?", new String[]{billArg, itemName});
                                    if(namenote.moveToFirst())
                                    {
                                        String noteName = namenote.getString(34);
                                        TextView detail1 = new TextView(this);
                                        detail1.setText(noteName);
                                        if(!(detail1.getText().toString().equals("")) ){
                                        addNewItem(document,noteName, Element.ALIGN_LEFT, companydetailsFont);
                                    }
                                            }

                                }

                                // In-memory child row: empty quantity cell, child name, child
                                // price and an empty amount cell. It is added to table2.
                                TableRow trHead1 = new TableRow(this);
                                TableLayout.LayoutParams height3 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 4.5f);
                                trHead1.setLayoutParams(height3);
                                TextView qty1 = new TextView(this);

                                qty1.setLayoutParams(new TableRow.LayoutParams(0, pixels, 0.7f));
                                qty1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                                qty1.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

                                qty1.setText("");
                                trHead1.addView(qty1);

                                TextView itemname1 = new TextView(this);
                                itemname1.setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.6f));
                                itemname1.setText(childName);
                                itemname1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                                itemname1.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                itemname1.setGravity(Gravity.CENTER_VERTICAL);
                                trHead1.addView(itemname1);


                                TextView addprice = new TextView(this);
                                addprice.setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.0f));
                                addprice.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                addprice.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                addprice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                addprice.setText(childPrice);
                                trHead1.addView(addprice);


                                TextView tablef7_Amount2 = new TextView(this);
                                tablef7_Amount2.setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.2f));
                                tablef7_Amount2.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                tablef7_Amount2.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                tablef7_Amount2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                tablef7_Amount2.setText("");
                                trHead1.addView(tablef7_Amount2);

                                TextView tabletotalAmount = new TextView(this);
                                tabletotalAmount.setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.2f));
                                tabletotalAmount.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                tabletotalAmount.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                tabletotalAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                // Parses the text of the item's quantity view, which was set from
                                // column 2. A non-numeric quantity throws NumberFormatException;
                                // none of the catch clauses handles it, so it leaves createPDFFile
                                // and onCreate.
                                float qtyFloat = Float.parseFloat(qty.getText().toString());
                                float priceFloat = Float.parseFloat(itemPrice);
                                float tabitemfloattotaqtyprice = qtyFloat*priceFloat;

                                String total1= String.valueOf(tabitemfloattotaqtyprice);
                                trHead.removeView(amountView);
                                amountView = new TextView(this);
                                amountView.setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.2f));
                                amountView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                amountView.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                float tabitemfloattotaqtyprice1 = qtyFloat*priceFloat;

                                String total2= String.valueOf(tabitemfloattotaqtyprice1);
                                // The amount view shows itemTotal, the parent amount plus its
                                // children, not quantity times price.
                                amountView.setText(String.valueOf(itemTotal));

                                trHead.addView(amountView);
                                table2.addView(trHead1);
                                // After the last child, the item's loyalty line is added and the
                                // do/while (true) loop ends through break.
                                if(!child.moveToNext())
                                {

                                    Cursor nameloyalty = null;
                                    // Matches on bill, item name and this row's own _id. Column 30
                                    // is the loyalty flag, column 31 the discount and column 12
                                    // the tax flag.
                                    nameloyalty = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ? AND _id = ?  ", new String[]{billArg, itemName, String.valueOf(itemId)});
                                    if(nameloyalty .moveToFirst())
                                    {
                                        do{

                                        float itemdiscount = nameloyalty.getFloat(31);
                                        String loyaltyenabled = nameloyalty.getString(30);
                                        String mainitemtaxoffon= nameloyalty.getString(12);

                                        // Any flag other than "no" prints an indented savings
                                        // line. A discount of 12.5 prints "      /(-12.5)" on the
                                        // right.
                                        if(!(loyaltyenabled.equals("no"))){
                                            savingsText= String.valueOf(itemdiscount);
                                            addNewItemWithLeftAndRight(document,"      "+'*'+"      ","      "+'/'+"(-"+savingsText+")", companydetailsFont, companydetailsFont);
                                        }}while(nameloyalty.moveToNext());
                                     }
                                    nameloyalty.close();

                                    break;
                                }

                            }
                            while (true);

                        }else {

                            // Item without child rows: the same line-choice rules and note as
                            // above, then an amount view of quantity times price and the loyalty
                            // line.
                            if(itemName.length()>firstLineWidth){
                                boolean do_not_executesecond=false;
                                if((itemQty.length()>qtyWidth)&&(itemName.length()>firstLineWidth)){
                                    String tableLeftside1 = itemQty.substring(0 , qtyWidth);
                                    String tableLeftside2 = itemQty.substring(qtyWidth);
                                    String tablerightside1 = itemName.substring(0, firstLineWidth);
                                    String tablerightside2 = itemName.substring(firstLineWidth);
                                    String tableqty= itemQty+"*"+itemName;
                                    String tableprice = itemPrice+"/"+itemAmount;
                                    addNewItemWithLeftAndRight(document, tableqty, tableprice, companydetailsFont,companydetailsFont);
                                    do_not_executesecond=true;
                                }
                                if((itemQty.length()<=qtyWidth)&&(itemName.length()>firstLineWidth)) {
                                    String tablerightside1 = itemName.substring(0, firstLineWidth);
                                    String tablerightside2 = itemName.substring(firstLineWidth);
                                    String tableqty= itemQty+"*"+itemName;
                                    String tableprice = itemPrice+"/"+itemAmount;
                                    if (!do_not_executesecond) {
                                        addNewItemWithLeftAndRight(document, tableqty, tableprice, companydetailsFont,companydetailsFont);
                                        do_not_executesecond=true;
                                    }
                                }
                                if((itemQty.length()>qtyWidth)&&(itemName.length()>secondLineWidth)){
                                    String tableLeftside1 = itemQty.substring(0 , qtyWidth);
                                    String tableLeftside2 = itemQty.substring(qtyWidth);
                                    String tablerightside1 = itemName.substring(0, firstLineWidth);
                                    String tablerightside2 = itemName.substring(firstLineWidth, secondLineWidth);
                                    String tablerightside3 = itemName.substring(secondLineWidth);
                                    String tableqty= itemQty+"*"+itemName;
                                    String tableprice = itemPrice+"/"+itemAmount;
                                    if(!do_not_executesecond) {
                                        addNewItemWithLeftAndRight(document, tableqty, tableprice, companydetailsFont,companydetailsFont);
                                        do_not_executesecond=true;
                                    }
                                }
                                if((itemQty.length()<=qtyWidth)&&(itemName.length()>secondLineWidth)) {
                                    String tablerightside1 = itemName.substring(0, firstLineWidth);
                                    String tablerightside2 = itemName.substring(firstLineWidth,secondLineWidth);
                                    String tablerightside3 = itemName.substring(secondLineWidth);
                                    String tableqty= itemQty+"*"+itemName;
                                    String tableprice = itemPrice+"/"+itemAmount;
                                    if (!do_not_executesecond) {
                                        addNewItemWithLeftAndRight(document, tableqty, tableprice, companydetailsFont,companydetailsFont);
                                    }
                                }

                                Cursor namenote = null;
                                namenote = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?", new String[]{billArg, itemName});
                                if(namenote.moveToFirst())
                                {
                                    String noteName = namenote.getString(34);
                                    TextView detail1 = new TextView(this);
                                    detail1.setText(noteName);
                                   if(!(detail1.getText().toString().equals("")) ){
                                    addNewItem(document,noteName, Element.ALIGN_LEFT, companydetailsFont);
                                }
                                }

                            }
                            else if((itemQty.length()>qtyWidth)){
                                String tableLeftside1 = itemQty.substring(0 , qtyWidth);
                                String tableLeftside2 = itemQty.substring(qtyWidth);
                                String tableqty= itemQty+"*"+itemName;
                                String tableprice = itemPrice+"/"+itemAmount;
                                addNewItemWithLeftAndRight(document, tableqty, tableprice, companydetailsFont,companydetailsFont);
                                Cursor namenote = null;
                                namenote = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?", new String[]{billArg, itemName});
                                if(namenote.moveToFirst())
                                {
                                    String noteName = namenote.getString(34);
                                    TextView detail1 = new TextView(this);
                                    detail1.setText(noteName);
                                   if(!(detail1.getText().toString().equals("")) ){
                                    addNewItem(document,noteName, Element.ALIGN_LEFT, companydetailsFont);
                                }
                            }}
                            else {
                                String tableqty= itemQty+"*"+itemName;
                                String tableprice = itemPrice+"/"+itemAmount;
                                addNewItemWithLeftAndRight(document, tableqty, tableprice, companydetailsFont,companydetailsFont);
                                Cursor namenote = null;
                                namenote = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?", new String[]{billArg, itemName});
                                if(namenote.moveToFirst())
                                {
                                    String noteName = namenote.getString(34);
                                    TextView detail1 = new TextView(this);
                                    detail1.setText(noteName);
                                   if(!(detail1.getText().toString().equals("")) ){
                                   addNewItem(document,noteName, Element.ALIGN_LEFT, companydetailsFont);
                                }
                            }}
                            amountView = new TextView(this);
                            amountView.setLayoutParams(new TableRow.LayoutParams(0, pixels, 1.2f));
                            amountView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            amountView.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                            amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            // Example: quantity "2" and price "45" give 2 × 45 = 90.0 as the
                            // amount text.
                            float qtyFloat = Float.parseFloat(qty.getText().toString());
                            float priceFloat = Float.parseFloat(itemPrice);
                            float tabitemfloattotaqtyprice1 = qtyFloat*priceFloat;

                            String total2= String.valueOf(tabitemfloattotaqtyprice1);
                            amountView.setText(String.valueOf(total2));
                            trHead.addView(amountView);

                            Cursor nameloyalty = null;
                            // Same loyalty lookup as in the child branch, by bill, name and _id,
                            // with the same "no" test on column 30.
                            nameloyalty = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ? AND _id = ?  ", new String[]{billArg, itemName, String.valueOf(itemId)});
                            if(nameloyalty .moveToFirst())
                            {
                                do{
                                float itemdiscount = nameloyalty.getFloat(31);
                                String loyaltyenabled = nameloyalty.getString(30);
                                String mainitemtaxoffon= nameloyalty.getString(12);

                                if(!(loyaltyenabled.equals("no"))){
                                    savingsText= String.valueOf(itemdiscount);
                                   addNewItemWithLeftAndRight(document,"      "+'*'+"      ","      "+'/'+"(-"+savingsText+")", companydetailsFont, companydetailsFont);
                          }
                                }while(nameloyalty.moveToNext());

                            }
                            nameloyalty.close();



                        }
                        // child is closed for every "Item" row, whichever branch ran.
                        child.close();




                    }

                }
                while(sLastTable.moveToNext());
            }
            sLastTable.close();
            Cursor priceofsalesdrawer = null;
            // Column 7 of the Billnumber row is the subtotal. It must exist and parse:
            // Float.parseFloat(null) throws NullPointerException, which is not caught here.
            priceofsalesdrawer = db.rawQuery("SELECT * FROM Billnumber WHERE billnumber = ?", new String[]{billArg});
            if (priceofsalesdrawer.moveToFirst()) {
                subTotalText = priceofsalesdrawer.getString(7);

            }
            priceofsalesdrawer.close();
            float subTotalFloat = Float.parseFloat(subTotalText);

            // Printed as String.valueOf of the float, so "450" appears as "450.0" on the Sub total
            // line.
            String subTotal= String.valueOf(subTotalFloat);
            addLineSeperator_light(document);

            addNewItemWithLeftAndRight(document, "Sub total", subTotal, companydetailsFont,companydetailsFont);

            // Off-screen table holding one row per applicable tax: cell 0 "name@pct%", cell 1
            // empty, cell 2 amount. The grouping loop and the final tax sum read these positions,
            // so any new row must keep that layout.
            TableLayout tableLayout = new TableLayout(this);

            tableLayout.removeAllViews();
            Cursor tabletax = null;
            // First tax pass, over every sale row of the bill, child rows included: tax name in
            // column 10, percentage in column 9. The taxable base comes from taxable().
            tabletax = db.rawQuery("Select * from All_Sales where bill_no = ?", new String[]{billArg});
            if (tabletax.moveToFirst()) {
                do {
                    final String taxnametax = tabletax.getString(10);
                    final String taxpercantagetax = tabletax.getString(9);
                    final String sub_four= taxable(tabletax);
                    String sub_quantity= tabletax.getString(1);

                    TextView tax1 = new TextView(this);
                    // Both values pass through TextViews so that a null name or percentage
                    // compares as an empty string in the skip test.
                    tax1.setText(taxpercantagetax);

                    TextView tax2 = new TextView(this);
                    tax2.setText(taxnametax);

                    // rows without a tax name or with a zero or empty percentage are skipped
                    if(!((tax1.getText().toString().equals("0")||(tax2.getText().toString().equals("None")|| tax2.getText().toString().equals("NONE"))) || (tax1.getText().toString().equals("0.0"))|| (tax1.getText().toString().equals("")))) {

                        TableRow innerTr = new TableRow(this);
                        TableLayout.LayoutParams height = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 4.5f);
                        innerTr.setLayoutParams(height);

                        TextView nameOfTax = new TextView(this);

                        nameOfTax.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        nameOfTax.setGravity(Gravity.START);

                        nameOfTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        nameOfTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        nameOfTax.setText(taxnametax);

                        TextView valueOfTax = new TextView(this);

                        valueOfTax.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        valueOfTax.setGravity(Gravity.START);
                        valueOfTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

                        valueOfTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        valueOfTax.setText(taxpercantagetax);
                        // The percentage must parse as a float. A value such as "5%" throws
                        // NumberFormatException, which leaves this method.
                        float TaxPercantage = Float.parseFloat(taxpercantagetax);
                        String taxpe = String.format(Locale.US,"%.2f", TaxPercantage);
                        String taxPercText=valueOfTax.getText().toString();
                        TextView eachItemTax = new TextView(this);
                        eachItemTax.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 2.6f));
                        eachItemTax.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        eachItemTax.append(taxnametax + "@" + taxpe + "%");

                        eachItemTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        eachItemTax.setPadding(0, 0, 20,0);
                        eachItemTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        innerTr.addView(eachItemTax);
                        TextView qty1 = new TextView(this);
                        qty1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        innerTr.addView(qty1);
                        TextView TotalTax = new TextView(this);

                        TotalTax.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 1.2f));
                        TotalTax.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                        // Tax amount is the percentage times the line amount after its discount, divided
                        // by 100. Example: 5 × 200 / 100 = 10.0. The unformatted float string goes
                        // into the third cell, which the tax sum later parses back.
                        float TaxPercantage2 = Float.parseFloat(taxPercText)
                                * Float.parseFloat(sub_four)
                                / 100;
                        String finaltax = String.format(Locale.US,"%.2f", TaxPercantage2);
                        // The cell receives String.valueOf of the float at full precision. The
                        // two-decimal finaltax is not what gets summed.
                        String final1= String.valueOf(TaxPercantage2);
                        TotalTax.setText(final1);
                        TotalTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        TotalTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        taxPercText = TotalTax.getText().toString();
                        innerTr.addView(TotalTax);
                        tableLayout.addView(innerTr);
                    }

                } while (tabletax.moveToNext());

            }
            tabletax.close();

            Cursor tabletyax1 = null;
            // Second pass, with the same steps: tax name in column 35, percentage in column 36.
            tabletyax1 = db.rawQuery("Select * from All_Sales where bill_no = ?", new String[]{billArg});
            if (tabletyax1.moveToFirst()) {
                do {
                    final String taxnametax = tabletyax1.getString(35);
                    final String taxpercantagetax = tabletyax1.getString(36);
                    final String sub_four= taxable(tabletyax1);
                    String sub_quantity= tabletyax1.getString(1);

                    TextView tax1 = new TextView(this);
                    tax1.setText(taxpercantagetax);

                    TextView tax2 = new TextView(this);
                    tax2.setText(taxnametax);

                    // Same skip rule as the first pass. A percentage of "0", "0.0", empty or null,
                    // or a name of "None" or "NONE", adds no row.
                    if(!((tax1.getText().toString().equals("0")||(tax2.getText().toString().equals("None")|| tax2.getText().toString().equals("NONE"))) || (tax1.getText().toString().equals("0.0"))|| (tax1.getText().toString().equals("")))) {

                        TableRow innerTr = new TableRow(this);
                        TableLayout.LayoutParams height = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 4.5f);
                        innerTr.setLayoutParams(height);

                        TextView nameOfTax = new TextView(this);

                        nameOfTax.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        nameOfTax.setGravity(Gravity.START);

                        nameOfTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        nameOfTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        nameOfTax.setText(taxnametax);

                        TextView valueOfTax = new TextView(this);

                        valueOfTax.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        valueOfTax.setGravity(Gravity.START);
                        valueOfTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

                        valueOfTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        valueOfTax.setText(taxpercantagetax);
                        float TaxPercantage = Float.parseFloat(taxpercantagetax);
                        String taxpe = String.format(Locale.US,"%.2f", TaxPercantage);
                        String taxPercText=valueOfTax.getText().toString();
                        TextView eachItemTax = new TextView(this);
                        eachItemTax.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 2.6f));
                        eachItemTax.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        eachItemTax.append(taxnametax + "@" + taxpe + "%");

                        eachItemTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        eachItemTax.setPadding(0, 0, 20,0);
                        eachItemTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        innerTr.addView(eachItemTax);
                        TextView qty1 = new TextView(this);
                        qty1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        innerTr.addView(qty1);
                        TextView TotalTax = new TextView(this);

                        TotalTax.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 1.2f));
                        TotalTax.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                        float TaxPercantage2 = Float.parseFloat(taxPercText)
                                * Float.parseFloat(sub_four)
                                / 100;
                        String finaltax = String.format(Locale.US,"%.2f", TaxPercantage2);
                        String final1= String.valueOf(TaxPercantage2);
                        TotalTax.setText(final1);
                        TotalTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        TotalTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        taxPercText = TotalTax.getText().toString();
                        innerTr.addView(TotalTax);
                        tableLayout.addView(innerTr);
                    }

                } while (tabletyax1.moveToNext());

            }
            tabletyax1.close();

            Cursor tabletyax2 = null;
            // Third pass: tax name in column 37, percentage in column 38.
            tabletyax2 = db.rawQuery("Select * from All_Sales where bill_no = ?", new String[]{billArg});
            if (tabletyax2.moveToFirst()) {
                do {
                    final String taxnametax = tabletyax2.getString(37);
                    final String taxpercantagetax = tabletyax2.getString(38);
                    final String sub_four= taxable(tabletyax2);
                    String sub_quantity= tabletyax2.getString(1);

                    TextView tax1 = new TextView(this);
                    tax1.setText(taxpercantagetax);

                    TextView tax2 = new TextView(this);
                    tax2.setText(taxnametax);

                    if(!((tax1.getText().toString().equals("0")||(tax2.getText().toString().equals("None")|| tax2.getText().toString().equals("NONE"))) || (tax1.getText().toString().equals("0.0"))|| (tax1.getText().toString().equals("")))) {

                        TableRow innerTr = new TableRow(this);
                        TableLayout.LayoutParams height = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 4.5f);
                        innerTr.setLayoutParams(height);

                        TextView nameOfTax = new TextView(this);

                        nameOfTax.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        nameOfTax.setGravity(Gravity.START);

                        nameOfTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        nameOfTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        nameOfTax.setText(taxnametax);

                        TextView valueOfTax = new TextView(this);

                        valueOfTax.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        valueOfTax.setGravity(Gravity.START);
                        valueOfTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

                        valueOfTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        valueOfTax.setText(taxpercantagetax);
                        float TaxPercantage = Float.parseFloat(taxpercantagetax);
                        String taxpe = String.format(Locale.US,"%.2f", TaxPercantage);
                        String taxPercText=valueOfTax.getText().toString();
                        TextView eachItemTax = new TextView(this);
                        eachItemTax.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 2.6f));
                        eachItemTax.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        eachItemTax.append(taxnametax + "@" + taxpe + "%");

                        eachItemTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        eachItemTax.setPadding(0, 0, 20,0);
                        eachItemTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        innerTr.addView(eachItemTax);
                        TextView qty1 = new TextView(this);
                        qty1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        innerTr.addView(qty1);
                        TextView TotalTax = new TextView(this);

                        TotalTax.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 1.2f));
                        TotalTax.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                        float TaxPercantage2 = Float.parseFloat(taxPercText)
                                * Float.parseFloat(sub_four)
                                / 100;
                        String finaltax = String.format(Locale.US,"%.2f", TaxPercantage2);
                        String final1= String.valueOf(TaxPercantage2);
                        TotalTax.setText(final1);
                        TotalTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        TotalTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        taxPercText = TotalTax.getText().toString();
                        innerTr.addView(TotalTax);
                        tableLayout.addView(innerTr);
                    }

                } while (tabletyax2.moveToNext());

            }
            tabletyax2.close();

            Cursor tabletyax3 = null;
            // Fourth pass: tax name in column 39, percentage in column 40.
            tabletyax3 = db.rawQuery("Select * from All_Sales where bill_no = ?", new String[]{billArg});
            if (tabletyax3.moveToFirst()) {
                do {
                    final String taxnametax = tabletyax3.getString(39);
                    final String taxpercantagetax = tabletyax3.getString(40);
                    final String sub_four= taxable(tabletyax3);
                    String sub_quantity= tabletyax3.getString(1);

                    TextView tax1 = new TextView(this);
                    tax1.setText(taxpercantagetax);

                    TextView tax2 = new TextView(this);
                    tax2.setText(taxnametax);

                    if(!((tax1.getText().toString().equals("0")||(tax2.getText().toString().equals("None")|| tax2.getText().toString().equals("NONE"))) || (tax1.getText().toString().equals("0.0"))|| (tax1.getText().toString().equals("")))) {

                        TableRow innerTr = new TableRow(this);
                        TableLayout.LayoutParams height = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 4.5f);
                        innerTr.setLayoutParams(height);

                        TextView nameOfTax = new TextView(this);

                        nameOfTax.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        nameOfTax.setGravity(Gravity.START);

                        nameOfTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        nameOfTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        nameOfTax.setText(taxnametax);

                        TextView valueOfTax = new TextView(this);

                        valueOfTax.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        valueOfTax.setGravity(Gravity.START);
                        valueOfTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

                        valueOfTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        valueOfTax.setText(taxpercantagetax);
                        float TaxPercantage = Float.parseFloat(taxpercantagetax);
                        String taxpe = String.format(Locale.US,"%.2f", TaxPercantage);
                        String taxPercText=valueOfTax.getText().toString();
                        TextView eachItemTax = new TextView(this);
                        eachItemTax.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 2.6f));
                        eachItemTax.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        eachItemTax.append(taxnametax + "@" + taxpe + "%");

                        eachItemTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        eachItemTax.setPadding(0, 0, 20,0);
                        eachItemTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        innerTr.addView(eachItemTax);
                        TextView qty1 = new TextView(this);
                        qty1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        innerTr.addView(qty1);
                        TextView TotalTax = new TextView(this);

                        TotalTax.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 1.2f));
                        TotalTax.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                        float TaxPercantage2 = Float.parseFloat(taxPercText)
                                * Float.parseFloat(sub_four)
                                / 100;
                        String finaltax = String.format(Locale.US,"%.2f", TaxPercantage2);
                        String final1= String.valueOf(TaxPercantage2);
                        TotalTax.setText(final1);
                        TotalTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        TotalTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        taxPercText = TotalTax.getText().toString();
                        innerTr.addView(TotalTax);
                        tableLayout.addView(innerTr);
                    }

                } while (tabletyax3.moveToNext());

            }
            tabletyax3.close();

            Cursor tabletyax4 = null;
            // Fifth pass: tax name in column 41, percentage in column 42. All five passes add to
            // the same tableLayout, so one sale row can contribute up to five tax rows.
            tabletyax4 = db.rawQuery("Select * from All_Sales where bill_no = ?", new String[]{billArg});
            if (tabletyax4.moveToFirst()) {
                do {
                    final String taxnametax = tabletyax4.getString(41);
                    final String taxpercantagetax = tabletyax4.getString(42);
                    final String sub_four= taxable(tabletyax4);
                    String sub_quantity= tabletyax4.getString(1);

                    TextView tax1 = new TextView(this);
                    tax1.setText(taxpercantagetax);

                    TextView tax2 = new TextView(this);
                    tax2.setText(taxnametax);

                    if(!((tax1.getText().toString().equals("0")||(tax2.getText().toString().equals("None")|| tax2.getText().toString().equals("NONE"))) || (tax1.getText().toString().equals("0.0"))|| (tax1.getText().toString().equals("")))) {

                        TableRow innerTr = new TableRow(this);
                        TableLayout.LayoutParams height = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 4.5f);
                        innerTr.setLayoutParams(height);

                        TextView nameOfTax = new TextView(this);

                        nameOfTax.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        nameOfTax.setGravity(Gravity.START);

                        nameOfTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        nameOfTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        nameOfTax.setText(taxnametax);

                        TextView valueOfTax = new TextView(this);

                        valueOfTax.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        valueOfTax.setGravity(Gravity.START);
                        valueOfTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

                        valueOfTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        valueOfTax.setText(taxpercantagetax);
                        float TaxPercantage = Float.parseFloat(taxpercantagetax);
                        String taxpe = String.format(Locale.US,"%.2f", TaxPercantage);
                        String taxPercText=valueOfTax.getText().toString();
                        TextView eachItemTax = new TextView(this);
                        eachItemTax.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 2.6f));
                        eachItemTax.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        eachItemTax.append(taxnametax + "@" + taxpe + "%");

                        eachItemTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        eachItemTax.setPadding(0, 0, 20,0);
                        eachItemTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        innerTr.addView(eachItemTax);
                        TextView qty1 = new TextView(this);
                        qty1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        innerTr.addView(qty1);
                        TextView TotalTax = new TextView(this);

                        TotalTax.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 1.2f));
                        TotalTax.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                        float TaxPercantage2 = Float.parseFloat(taxPercText)
                                * Float.parseFloat(sub_four)
                                / 100;
                        String finaltax = String.format(Locale.US,"%.2f", TaxPercantage2);
                        String final1= String.valueOf(TaxPercantage2);
                        TotalTax.setText(final1);
                        TotalTax.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        TotalTax.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        taxPercText = TotalTax.getText().toString();
                        innerTr.addView(TotalTax);
                        tableLayout.addView(innerTr);
                    }

                } while (tabletyax4.moveToNext());

            }
            tabletyax4.close();

            // Labels already summed. A row whose label is in this list is skipped at the outer
            // level, so each label is printed once.
            final ArrayList<String> finalghghg=new ArrayList<>();
            for (int i = 0, l = tableLayout.getChildCount(); i < l; i++) {
                TableRow row = (TableRow) tableLayout.getChildAt(i);
                TextView text = (TextView) row.getChildAt(0);
                if(!finalghghg.contains(text.getText().toString())) {
                    float sum = 0;
                    for (int j = 0, k = tableLayout.getChildCount(); j < k; j++) {
                        TableRow row1 = (TableRow) tableLayout.getChildAt(j);
                        rowLabel = (TextView) row1.getChildAt(0);
                        rowAmount= (TextView) row1.getChildAt(2);
                        // Once the label is in the list, each later row with the same label adds
                        // its cell-2 amount to this group's sum.
                        if (finalghghg.contains(text.getText().toString())) {
                           if (text.getText().toString().equals(rowLabel.getText().toString())) {
                            String amount = String.valueOf(rowAmount.getText().toString());
                            float v = Float.parseFloat(amount);
                               sum += v;
                            }
                        }
                        else if (text.getText().toString().equals(rowLabel.getText().toString())) {
                            // The first row matching the label registers it and starts the sum.
                            finalghghg.add(text.getText().toString());
                            String amount = String.valueOf(rowAmount.getText().toString());
                            float v = Float.parseFloat(amount);
                         sum += v;
                        }

                    }
                    // This String.format uses the device's default locale, unlike the Locale.US
                    // calls elsewhere, so the decimal separator follows the device settings.
                    addNewItem(document,text.getText().toString() + "---" +String.format("%.2f",sum), Element.ALIGN_LEFT, companydetailsFont);

                    // Every label in the table was built with "@", so indexOf never returns -1.
                    // The substring is the bare tax name, for example "GST".
                    int taxSeparator = text.getText().toString().indexOf("@");
                    String individualtax_name=text.getText().toString().substring(0, taxSeparator);
                    Cursor taxnoteslast2 = null;
                    // The bill number filter applies to every taxname test. Only the note of the
                    // first matching row is printed.
                    taxnoteslast2 = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND (taxname = ? OR taxname2 = ? OR taxname3 = ? OR taxname4 = ? OR taxname5 = ?)", new String[]{billArg, individualtax_name, individualtax_name, individualtax_name, individualtax_name, individualtax_name});
                    // The note is column 34 of the first matching row, printed under the tax line
                    // when not empty.
                    if(taxnoteslast2 .moveToFirst())
                    {
                        String noteName2 = taxnoteslast2.getString(34);
                        TextView detail2 = new TextView(this);
                        detail2.setText(noteName2);
                        if(!(detail2.getText().toString().equals("")))

                        {
                            addNewItem(document,noteName2, Element.ALIGN_LEFT, companydetailsFont);

                        }
                    }


                    }
                }

            Cursor cursor3= null;
            // The customer phone is column 2 of the bill's customer row, or "0" when there is
            // none. The next query finds customer records by that phone.
            cursor3 = db.rawQuery("SELECT * FROM Customerdetails WHERE billnumber = ?", new String[]{billArg});
            String customerNumber;
            if (cursor3.moveToFirst()) {
                customerNumber=cursor3.getString(2);
            }
            else {
                customerNumber="0";
            }
            cursor3.close();
            TextView cusNum = new TextView(this);
            cusNum.setText(customerNumber);
            Cursor customer = null;
            customer = db.rawQuery("Select * from Customerdetails WHERE phoneno = ?", new String[]{cusNum.getText().toString()});
            // moveToLast: when several records share the phone, the last one returned supplies the
            // customer tax columns 38 to 69.
            if (customer.moveToLast()) {
                    String taxName1=(customer.getString(38));
                    String taxper1= (customer.getString(39));
                    String taxName2=(customer.getString(40));
                    String taxper2= (customer.getString(41));
                    String taxName3=(customer.getString(42));
                    String taxper3= (customer.getString(43));
                    String taxName4=(customer.getString(44));
                    String taxper4= (customer.getString(45));
                    String taxName5=(customer.getString(46));
                    String taxper5= (customer.getString(47));
                    String taxName6=(customer.getString(48));
                    String taxper6= (customer.getString(49));
                    String taxName7=(customer.getString(50));
                    String taxper7= (customer.getString(51));
                    String taxName8=(customer.getString(52));
                    String taxper8= (customer.getString(53));

                    String taxper1c=(customer.getString(54));
                    String taxper2c=(customer.getString(55));
                    String taxper3c=(customer.getString(56));
                    String taxper4c=(customer.getString(57));
                    String taxper5c= (customer.getString(58));
                    String taxper6c=(customer.getString(59));
                    String taxper7c=(customer.getString(60));
                    String taxper8c=(customer.getString(61));

                    String taxper1it=(customer.getString(62));
                    String taxper2it=(customer.getString(63));
                    String taxper3it=(customer.getString(64));
                    String taxper4it=(customer.getString(65));
                    String taxper5it=(customer.getString(66));
                    String taxper6it=(customer.getString(67));
                    String taxper7it=(customer.getString(68));
                    String taxper8it=(customer.getString(69));


                    // Column 69 equal to "off" selects the global taxes. Any other value,
                    // including null or empty, uses the customer's own tax columns.
                    TextView taxedit = new TextView(this);
                    taxedit.setText(taxper8it);

                    if (taxedit.getText().toString().equals("off"))

                    {

                        Cursor taxnotes = null;
                        // Order types carry two leading spaces. Dine-in, General and Others use
                        // rows with tax1 = 'dine_in'; Takeaway and Main use tax2 = 'takeaway';
                        // Home delivery uses tax3 = 'homedelivery'. Any other type leaves taxnotes
                        // null, and no global tax is added.
                        if (orderType.equals("  Dine-in")|| orderType.equals("  General")|| orderType.equals("  Others")) {

                           taxnotes = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax1 = 'dine_in'", null);

                        }
                        if (orderType.equals("  Takeaway")|| orderType.equals("  Main")) {

                            taxnotes = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax2 = 'takeaway'", null);
                        }

                        if (orderType.equals("  Home delivery")) {

                            taxnotes = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax3 = 'homedelivery'", null);

                        }
                        if (taxnotes != null && taxnotes.moveToFirst()) {
                            do {
                                // Columns 1 and 2 of each Taxes row are the tax name and its
                                // percentage. The percentage must parse as a float.
                                String name_1 = taxnotes.getString(1);
                                String percantage_1 = taxnotes.getString(2);

                                TableRow innerTr = new TableRow(this);
                                final TableLayout.LayoutParams height = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                                innerTr.setLayoutParams(height);
                                innerTr.setGravity(Gravity.CENTER);


                                TextView tax1name = new TextView(this);

                                tax1name.setLayoutParams(new TableRow.LayoutParams(89, 34));
                                tax1name.setGravity(Gravity.START);

                                tax1name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                tax1name.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                tax1name.setText(name_1);


                                TextView tax1value = new TextView(this);

                                tax1value.setLayoutParams(new TableRow.LayoutParams(89, 34));
                                tax1value.setGravity(Gravity.START);
                                tax1value.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                tax1value.setText(percantage_1);
                                float TaxPercantage = Float.parseFloat(percantage_1);
                                final String taxpe = String.format(Locale.US, "%.2f", TaxPercantage);
                                tax1value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                String percVal = tax1value.getText().toString();

                                TextView tax2 = new TextView(this);
                                tax2.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 2.6f));
                                tax2.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                tax2.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                tax2.append(name_1 + " @ " + taxpe + "%");
                                tax2.setPadding(0, 0, 20, 0);
                                tax2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                innerTr.addView(tax2);

                                TextView tabletaxup1 = new TextView(this);
                                tabletaxup1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                innerTr.addView(tabletaxup1);


                                TextView tax3 = new TextView(this);

                                tax3.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 1.2f));
                                tax3.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                tax3.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                // Global taxes are charged on the bill subtotal, not per line.
                                // Example: 2.5% on a subtotal of 400.0 gives 2.5 × 400.0 / 100 =
                                // 10.0, printed as "---10.00".
                                float TaxPercantage2 = Float.parseFloat(percVal)
                                        * Float.parseFloat(String.valueOf(subTotalFloat))
                                        / 100;
                                String finaltax = String.format(Locale.US, "%.2f",TaxPercantage2);

                                String final2= String.valueOf(TaxPercantage2);
                                tax3.setText(final2);
                                tax3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                tax3.getText().toString();

                                innerTr.addView(tax3);


                                // The row goes into tableLayout only after the grouping loop has
                                // run, so global taxes are printed once each and never merged.
                                // They still count toward the Tax total.
                                tableLayout.addView(innerTr);
                                addNewItem(document, name_1 + " @ " + taxpe + "%" + "---" + finaltax, Element.ALIGN_LEFT, companydetailsFont);
                            }
                            while (taxnotes.moveToNext());
                        }
                        if (taxnotes != null) taxnotes.close();
                    }
                    else
                    {
                        // Customer tax columns: for j from 38 to 52, the name is column j and the
                        // percentage is column j + 16, so 38 pairs with 54 and 52 with 68.
                        for(int j = 38; j < 53; j++){
                            // percentage column paired with each tax name column
                            int perc = 0;
                            if(j == 38) perc = 54;
                            if(j == 39) perc = 55;
                            if(j == 40) perc = 56;
                            if(j == 41) perc = 57;
                            if(j == 42) perc = 58;
                            if(j == 43) perc = 59;
                            if(j == 44) perc = 60;
                            if(j == 45) perc = 61;
                            if(j == 46) perc = 62;
                            if(j == 47) perc = 63;
                            if(j == 48) perc = 64;
                            if(j == 49) perc = 65;
                            if(j == 50) perc = 66;
                            if(j == 51) perc = 67;
                            if(j == 52) perc = 68;

                            final TableRow innerTr = new TableRow(this);
                            final TableLayout.LayoutParams height = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 4.5f);
                            innerTr.setLayoutParams(height);

                            TextView tax1name = new TextView(this);
                            tax1name.setLayoutParams(new TableRow.LayoutParams(89, 34));
                            tax1name.setGravity(Gravity.START);
                            // setTextSize with a bare number is in scaled pixels, so 15 here means
                            // 15 sp.
                            tax1name.setTextSize(15);
                            tax1name.setText(customer.getString(j));

                            TextView tax1value = new TextView(this);
                            tax1value.setLayoutParams(new TableRow.LayoutParams(89, 34));
                            tax1value.setGravity(Gravity.START);
                            tax1value.setText(customer.getString(perc));
                            String percVal;
                            // A blank or null percentage counts as 0, so parseFloat never receives
                            // an empty string.
                            if(tax1value.getText().toString().equals("")){
                                percVal="0";
                            }else{
                                percVal=tax1value.getText().toString();
                            }


                            TextView tax2 = new TextView(this);
                            tax2.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 2.6f));

                            tax2.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            tax2.append(customer.getString(j) + " @ " + customer.getString(perc) + "%");

                            tax2.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                            tax2.setPadding(0, 0, 20,0);
                            tax2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            innerTr.addView(tax2);

                            TextView tabletaxup1 = new TextView(this);
                            tabletaxup1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            innerTr.addView(tabletaxup1);


                            TextView tax3 = new TextView(this);
                            tax3.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 1.2f));
                            tax3.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            // Same subtotal-based amount as for global taxes. Example: 5% on 400.0
                            // gives 20.0.
                            float TaxPercantage2 = Float.parseFloat(percVal)
                                    * Float.parseFloat(String.valueOf(subTotalFloat))
                                    / 100;
                            String finaltax = String.format(Locale.US,"%.2f", TaxPercantage2);

                            String final2= String.valueOf(TaxPercantage2);
                            tax3.setText(final2);
                            tax3.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

                            tax3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            innerTr.addView(tax3);

                            String prac = tax3.getText().toString();
                            // A zero amount is rendered as "0.0" by String.valueOf. A zero or
                            // blank percentage, or an empty name, therefore drops the row from
                            // both the table and the PDF.
                            if(!(prac.equals("0") || prac.equals("0.0") || prac.equals("0.00") || prac.equals("") || tax1name.getText().toString().equals(""))){
                                tableLayout.addView(innerTr);
                                addNewItem(document,customer.getString(j) + " @ " + customer.getString(perc) + "%" + "---" + finaltax, Element.ALIGN_LEFT, companydetailsFont);
                            }

                        }
                    }
             }
            else{
                // No customer record for that phone: global taxes are chosen by order type, the
                // same way as in the "off" case above.
                Cursor taxnotes = null;
                if (orderType.equals("  Dine-in")|| orderType.equals("  General")|| orderType.equals("  Others")) {

                    taxnotes = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax1 = 'dine_in'", null);

                }
                if (orderType.equals("  Takeaway")|| orderType.equals("  Main")) {

                    taxnotes = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax2 = 'takeaway'", null);
                }

                if (orderType.equals("  Home delivery")) {

                    taxnotes = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax3 = 'homedelivery'", null);

                }

                if (taxnotes != null && taxnotes.moveToFirst()) {
                    do {
                        String name_1 = taxnotes.getString(1);
                        String percantage_1 = taxnotes.getString(2);
                        TableRow innerTr = new TableRow(this);
                        TableLayout.LayoutParams height = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                        innerTr.setLayoutParams(height);
                        innerTr.setGravity(Gravity.CENTER);


                        TextView tax1name = new TextView(this);

                        tax1name.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        tax1name.setGravity(Gravity.START);

                        tax1name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        tax1name.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        tax1name.setText(name_1);


                        TextView tax1value = new TextView(this);

                        tax1value.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        tax1value.setGravity(Gravity.START);
                        tax1value.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        tax1value.setText(percantage_1);
                        float TaxPercantage = Float.parseFloat(percantage_1);
                        String taxpe = String.format(Locale.US,"%.2f", TaxPercantage);
                        tax1value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        String percVal=tax1value.getText().toString();

                        TextView tax2 = new TextView(this);
                        tax2.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 2.6f));
                        tax2.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        tax2.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        tax2.append(name_1 + " @ " + taxpe + "%");
                        tax2.setPadding(0, 0, 20,0);
                        tax2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        innerTr.addView(tax2);

                        TextView tabletaxup1 = new TextView(this);
                        tabletaxup1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        innerTr.addView(tabletaxup1);


                        TextView tax3 = new TextView(this);

                        tax3.setLayoutParams(new TableRow.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, 1.2f));
                        tax3.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

                        tax3.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        float TaxPercantage2 = Float.parseFloat(percVal)
                                * Float.parseFloat(String.valueOf(subTotalFloat))
                                / 100;
                        String finaltax = String.format(Locale.US,"%.2f", TaxPercantage2);

                        String final2= String.valueOf(TaxPercantage2);
                        tax3.setText(final2);
                        tax3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        tax3.getText().toString();

                        innerTr.addView(tax3);


                        tableLayout.addView(innerTr);
                        addNewItem(document,name_1 + " @ " + taxpe + "%" + "---" + finaltax, Element.ALIGN_LEFT, companydetailsFont);
                    }
                    while (taxnotes.moveToNext());
                }
                if (taxnotes != null) taxnotes.close();
            }
            // customer is closed only after both branches, because the loop over columns 38 to 68
            // reads it directly.
            customer.close();
             // Adds cell 2 of every table row: line taxes from the five passes plus the global or
             // customer taxes. Example: 12.5 + 10.0 = 22.5, printed as "22.50" with Locale.US.
             float taxAmount=0;
            for (int i = 0, l = tableLayout.getChildCount(); i < l; i++) {
                TableRow row = (TableRow) tableLayout.getChildAt(i);
                TextView tax = (TextView) row.getChildAt(2);
                String paartax = tax.getText().toString();
                float orderTax = Float.parseFloat(String.valueOf(paartax));
                taxAmount += orderTax;
            }
            String roundedTax = String.format(Locale.US,"%.2f", taxAmount);
            // The Tax line is left out when the total is exactly zero.
            if(taxAmount!= 0.00 && taxAmount!=0.0)
            {
                addNewItemWithLeftAndRight(document, "Tax", roundedTax, companydetailsFont, companydetailsFont);
            }
            Cursor discountlist = null;
            // Discount percent is column 5 of the first Discountdetails row for the bill, or "0"
            // when there is none.
            discountlist = db.rawQuery("SELECT * FROM Discountdetails WHERE billno = ?", new String[]{billArg});
            if (discountlist.moveToFirst()) {
                discountPercent= discountlist.getString(5);
            }
            else{
                discountPercent="0";
            }
            discountlist.close();
            Cursor discountamountlist = null;
            // The same table is queried again to get the discount amount from column 7, with the
            // same "0" default.
            discountamountlist = db.rawQuery("SELECT * FROM Discountdetails WHERE billno = ?", new String[]{billArg});
            if (discountamountlist.moveToFirst()) {
                discountAmount=discountamountlist.getString(7);
            }
            else{
                discountAmount="0";
            }
            discountamountlist.close();

            // Printed even when no discount row exists, as "Discount(0%)" with amount "0".
            addNewItemWithLeftAndRight(document, "Discount(" + discountPercent + "%)", discountAmount, companydetailsFont, companydetailsFont);
            Cursor discountlistitems = null;
            // An aggregate query always returns one row, so a Savings line is printed for every
            // bill. Only rows flagged 'yes' are included in the sum.
            discountlistitems = db.rawQuery("SELECT SUM(disc_indiv_total) FROM All_Sales WHERE disc_thereornot = 'yes' AND bill_no = ?", new String[]{billArg});
            if (discountlistitems.moveToFirst()) {
                savingsRaw = String.valueOf(discountlistitems.getFloat(0));
            float itemFloat = Float.parseFloat(savingsRaw);
            // Two decimals with Locale.US. A sum of 37.5 prints as "37.50".
            savingsText= String.format(Locale.US,"%.2f", itemFloat);
                addNewItemWithLeftAndRight(document, "Savings", savingsText, companydetailsFont, companydetailsFont);
            }
            discountlistitems.close();

            Cursor loyaltycursor = null;
            // Loyalty line: shown when column 16 of the bill row is non-empty, with column 17
            // printed as its value.
            loyaltycursor = db.rawQuery("SELECT * FROM billnumber WHERE billnumber = ?", new String[]{billArg});
            if (loyaltycursor.moveToFirst()) {
                String   disc = loyaltycursor.getString(16);
                String   loyalpt = loyaltycursor.getString(17);

                TextView loyaltypoint = new TextView(this);
                loyaltypoint.setText(disc);

                if(!(loyaltypoint.getText().toString().equals("")))
                {
                    addNewItemWithLeftAndRight(document, "Loyalty", loyalpt,
                            companydetailsFont, companydetailsFont);

                }

            }


            Cursor round = null;
            // Column 9 of the Billnumber row holds the rounding figure, printed as stored under
            // "Rounded".
            round = db.rawQuery("SELECT * FROM Billnumber WHERE billnumber = ?", new String[]{billArg});
            if (round.moveToFirst()) {
                roundedAmount = round.getString(9);
            }
            round.close();

            addNewItemWithLeftAndRight(document, "Rounded", roundedAmount, companydetailsFont, companydetailsFont);
            addLineSeperator(document);

            Cursor totaldetail = null;
            // Column 2 of the Billnumber row is the bill total. It must parse as a float; for
            // example, "523" prints as "Rs 523.0".
            totaldetail = db.rawQuery("SELECT * FROM Billnumber WHERE billnumber = ?", new String[]{billArg});
            if (totaldetail.moveToFirst()) {
                totalAmount = totaldetail.getString(2);
            }
            totaldetail.close();
            float totalFloat = Float.parseFloat(totalAmount);

            String totalAmt="Rs "+String.valueOf(totalFloat);
            addNewItemWithLeftAndRight(document, "Total", totalAmt, companydetailsFont, companydetailsFont);
            addLineSeperator(document);

            // The text is a constant, so the presence test always passes and the thank-you line is
            // always printed.
            textHelper.setText("Thank you! visit again.");
            if(!(textHelper.getText().toString().equals("")) ){
            addNewItem(document,"Thank you! visit again.", Paragraph.ALIGN_CENTER, companydetailsFont);
        }

            // The footer note comes from the company row and is printed centred when present.
            textHelper.setText(footerNote);
            if(!(textHelper.getText().toString().equals("")) ){
            addNewItem(document,footerNote, Paragraph.ALIGN_CENTER, companydetailsFont);
}
            //close
            document.close();

           // Reached only when every step above succeeded and the document was closed, so the
           // print adapter reads a complete file.
           printPDF();

        } catch (FileNotFoundException e) {
            // Each caught exception only prints a stack trace. The partly written file is left on
            // disk, and no print job starts.
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * super runs first, then the flag is set, so any later onResume finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backPressed=1;
    }

    /**
     * Reads the bill number, sets the line-width limits, opens both databases and builds the PDF,
     * all before onCreate returns and on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a4_printer_layout);

        Bundle bundle6 = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras. Launching without a
        // "billnumber" extra therefore throws NullPointerException here.
        billNumber = bundle6.getString("billnumber");
        // textHelper must exist before createPDFFile, which uses it for every null-or-empty check.
        textHelper = new TextView(this);
        // The widths are set before createPDFFile, whose item loop reads them. Changing them
        // changes which line-choice branch each item takes.
        firstLineWidth=23;
        secondLineWidth=46;
        qtyWidth=5;

        // Both databases must be open before createPDFFile. The path is the app path from Common
        // plus "test_pdf.pdf", the same file printPDF opens.
        db = openOrCreateDatabase("mydb_Salesdata", MODE_PRIVATE, null);
        db1 = openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);
        createPDFFile(Common.getAppPath(this) + "test_pdf.pdf");

    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("Resume string");
        // Trace: the first onResume after onCreate sees 0 and sets 1. When the user comes back
        // from the print screen, the next onResume sees 1 and finishes the activity.
        if(backPressed == 1){
            System.out.println("close");

            finish();
        }
        // Set again after every resume, so from the first resume on, any later resume closes the
        // activity.
        backPressed = 1;
    }

}
