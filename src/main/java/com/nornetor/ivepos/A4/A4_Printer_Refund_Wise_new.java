/*
 * Builds a refund invoice PDF for one bill and hands it to the Android print framework. onCreate
 * reads the bill number from the launching intent, opens the sales and app databases and calls
 * createPDFFile. createPDFFile queries company, customer, active item, cancelled item, tax,
 * discount and payment rows and writes them as iText paragraphs in order, from the header down to
 * the footer, through the small add* helpers. TableLayout and TextView objects created in code act
 * as scratch containers: tax rows are collected in one table and read back to group and sum the
 * amounts. After the document is closed, printPDF opens the print dialog, and onResume finishes
 * the activity the second time it runs.
 */
package com.nornetor.ivepos.A4;

import android.content.Context;
import android.content.Intent;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * An activity that does all of its work from onCreate. The instance fields carry values from one
 * query step of createPDFFile to the next, so several of them are read in later sections after an
 * earlier section sets them, and they keep the values of the last run.
 */
public class A4_Printer_Refund_Wise_new  extends AppCompatActivity  {
    /**
     * Handle to the sales database mydb_Salesdata, opened in onCreate. All_Sales,
     * All_Sales_Cancelled, Billnumber, Customerdetails and Discountdetails are read through it,
     * nearly always filtered by billNumber.
     */
    public SQLiteDatabase db = null;
    /**
     * Handle to the app database mydb_Appdata, opened in onCreate. Companydetailss, asd1 and Taxes
     * are read through it. Both handles must be open before createPDFFile runs, because its first
     * query uses db1.
     */
    public SQLiteDatabase db1 = null;

    /**
     * Gross bill amount as text, from All_Sales column 18 or, when the bill has no rows in
     * All_Sales, from All_Sales_cancelled column 17. The Refund line subtracts paidAmount from it,
     * so it has to parse as a float.
     */
    String grossTotal;
    /**
     * Billnumber column 2 for this bill, or "0" when the bill has no Billnumber row. It is printed
     * as the Total and subtracted from grossTotal in the Refund line.
     */
    String paidAmount;
    /**
     * Shared text slot: each per-item discount writes the column 31 (active) or 28 (cancelled)
     * value here before printing it, and the Savings step later overwrites it with a two-decimal
     * sum.
     */
    String discountText;
    /**
     * Column 12 of the last Companydetailss row read; it is printed centered as the final line
     * when non-empty.
     */
    String footerText;
    /**
     * Discountdetails column 5 for this bill, or "0" when there is no discount row. It appears
     * inside the Discount label and is the percentage used to compute discountAmount.
     */
    String discountPercent;
    /**
     * Raw string form of SUM(disc_indiv_total) over the bill's discounted active rows, kept before
     * it is reformatted into discountText for the Savings line.
     */
    String discountTotal;
    String itemAlias;
    String itemName;
    /**
     * Column 15 of the first All_Sales row of the bill, bound as the _id when looking that item up
     * in asd1 in the app database.
     */
    String itemId;
    /**
     * Discountdetails column 7 for this bill, or "0" when absent. It is passed to
     * Float.parseFloat, so a non-numeric value raises NumberFormatException out of createPDFFile.
     */
    String discountAmountRaw;
    /**
     * Receipt date and number are filled by the same lookup twice: once for the Bill To block and
     * again for the reference line above Total.
     */
    String receiptDate;
    String receiptNo;
    /**
     * Key for every bill-scoped query, taken from the intent extra "billnumber" in onCreate; it is
     * always bound as the first query argument, so it must be set before createPDFFile runs.
     */
    String billNumber;
    /**
     * Bill discount as text with one decimal and a dot separator, e.g. "50.0"; it is printed in
     * the Discount line and parsed again when the final total is computed.
     */
    String discountAmount;
    /**
     * Column 10 of the last Companydetailss row read; the GSTIN line under the title is added only
     * when this is non-empty.
     */
    String gstin;
    /**
     * Billnumber column 6 for this bill. The stored values carry two leading spaces, such as "
     * Takeaway", and the comparisons that pick global tax rows match those exact strings.
     */
    String orderType;
    String paymentMode;
    /**
     * itemTotal formatted with one decimal, e.g. 150.0 becomes "150.0"; it is the amount on the
     * right of an item line that has add-ons.
     */
    String itemTotalText;
    /**
     * itemSum is the SUM(total) of an item's add-on rows, and itemTotal is that sum plus the
     * item's own column 4 value.
     */
    float itemTotal;
    float itemSum;
    /**
     * Cancelled-section counterpart of itemTotal: add-on sum plus the item's column 4 value, with
     * cancelledSumText as its one-decimal text.
     */
    float cancelledSum;
    String cancelledSumText;
    /**
     * Starts at 0; onResume sets it to 1 after its first run and onBackPressed sets it after
     * default handling. When onResume sees 1, it finishes the activity.
     */
    int backPressedFlag;
    /**
     * Character thresholds set in onCreate to 23, 46 and 5. firstSplitLength and secondSplitLength
     * are compared with item and add-on names, nameWrapLength with the column 2 value; they only
     * choose which branch adds an item line.
     */
    int firstSplitLength ;
    int secondSplitLength ;
    int nameWrapLength ;
    /**
     * Scratch TextView created in onCreate. Setting a value on it and reading the text back turns
     * a null column into an empty string, because TextView.setText treats null as empty, so one
     * equals("") test skips both null and empty header fields.
     */
    TextView checkView;

    /**
     * Most recent total cell built for an item row. In the add-on loops the previous cell is
     * removed from the row before a new one is added, so the row ends with one total cell.
     */
    TextView totalCellView;
    /**
     * Label and amount cells of the table row being compared in the tax grouping loop; they are
     * reassigned on every inner iteration.
     */
    TextView taxNameView;
    TextView taxAmountView;

    /**
     * Company header fields from Companydetailss columns 1, 14, 17, 18, 2, 15 and 16; each one is
     * printed right-aligned in the header only when it is non-empty.
     */
    String companyName;
    String companyAddress;
    String companyCity;
    String companyState;
    String companyPhone;
    String companyExtraOne;
    String companyExtraTwo;


    /**
     * Adds a black full-width rule with an empty paragraph before and after it. It frames the
     * Qty*Item column header and also precedes the Total and footer lines.
     */
    private void addLineSeperator(Document document) throws DocumentException {
        LineSeparator lineSeparator = new LineSeparator();
        lineSeparator.setLineColor(new BaseColor(0, 0, 0));
        addLineSpace(document);
        document.add(new Chunk(lineSeparator));

        addLineSpace(document);
    }

    /**
     * Adds a light gray rule with no spacing paragraphs; it closes the company block and opens the
     * subtotal section.
     */
    private void addLineSeperator_light(Document document) throws DocumentException {
        LineSeparator lineSeparator = new LineSeparator();
        lineSeparator.setLineColor(new BaseColor(192, 192, 192));
        document.add(new Chunk(lineSeparator));
    }

    /**
     * Adds an empty paragraph used as a vertical spacer between blocks.
     */
    private void addLineSpace(Document document) throws DocumentException {
        document.add(new Paragraph(""));
    }

    /**
     * Wraps the text in one chunk with the given font, sets the paragraph alignment from an iText
     * Element.ALIGN_* constant and adds the paragraph to the open document.
     */
    private void addNewItem(Document document, String text, int align, Font font) throws DocumentException {
        Chunk chunk = new Chunk(text, font);
        Paragraph paragraph = new Paragraph(chunk);
        paragraph.setAlignment(align);
        document.add(paragraph);
    }

    /**
     * Puts two texts on one line: the VerticalPositionMark chunk between them acts as glue in
     * iText, pushing the right text to the right margin, so the left text sits flush left and the
     * right text flush right. An empty right text, as in the mobile and email lines, leaves only
     * the left part.
     */
    private void addNewItemWithLeftAndRight(Document document, String textLeft, String textRight,
                                            Font textLeftFont, Font textRightFont) throws DocumentException {
        Chunk chunkTextLeft = new Chunk(textLeft, textLeftFont);
        Chunk chunkTextRight = new Chunk(textRight, textRightFont);
        Paragraph paragraph = new Paragraph(chunkTextLeft);
        paragraph.add(new Chunk(new VerticalPositionMark()));
        paragraph.add(chunkTextRight);
        document.add(paragraph);
    }

    /**
     * Opens the system print dialog for the file written by createPDFFile. The path is built the
     * same way as in onCreate, Common.getAppPath plus the same file name, so both must stay in
     * step. Any exception here is only logged and the method returns normally.
     */
    private void printPDF() {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        try {
            PrintDocumentAdapter printAdapter = new PdfDocumentAdapter(this, Common.getAppPath(A4_Printer_Refund_Wise_new.this) + "test_pdf.pdf");
            // The job is named "Document" and uses default print attributes, so paper size and
            // orientation are left to the print dialog.
            printManager.print("Document", printAdapter, new PrintAttributes.Builder().build());
        } catch (Exception ex) {
            Log.v("Alex",""+ex.getMessage());

        }
    }

    /**
     * Writes the whole invoice to path in one pass: header and company block, bill-to block,
     * active items with add-ons, comments and discounts, cancelled items, subtotal, grouped tax
     * lines, global or customer taxes, tax total, discount, savings, loyalty, rounding, refund,
     * receipt reference, total and footer. It needs db, db1, billNumber, checkView and the split
     * lengths set first. Checked iText and I/O exceptions are caught and printed; runtime
     * exceptions propagate, and on any exception the document is neither closed nor printed.
     */
    public void createPDFFile(String path) {

        // Deletes the previous output first, so the new FileOutputStream starts from an empty file
        // at the same path.
        if (new File(path).exists())
            new File(path).delete();

        try {
            // A Document built without arguments already uses A4, and iText applies a page size
            // set after open from the next new page.
            Document document = new Document();
            //Save
            PdfWriter.getInstance(document, new FileOutputStream(path));
            //Open to Write
            document.open();

            //Setting
            document.setPageSize(PageSize.A4);
            // Document metadata: the creation date is taken at write time, and the author and
            // creator strings are fixed text.
            document.addCreationDate();
            document.addAuthor("Acme Studio");
            document.addCreator("Alex");

            //Font Settings

            BaseColor colorAccent = new BaseColor(0, 153, 204, 255);
            // Point sizes for the fonts below: the Invoice title uses 25, and every other line of
            // the invoice uses orderFont at 13.
            float fontSize = 13.0f;
            float valueFontSize = 26.0f;
            float headerSize = 25.0f;
            float footerSize = 11.0f;

            //Custom Font
            BaseFont custom = BaseFont.createFont("assets/fonts/brandon_medium.otf", "UTF-8", true);
            Font orderFont = new Font(custom, fontSize, Font.NORMAL, BaseColor.BLACK);
            Font titleFont = new Font(custom, headerSize, Font.NORMAL, BaseColor.BLACK);
            Font footerFont = new Font(custom, footerSize, Font.NORMAL, colorAccent);
            Font textFont = new Font(custom, valueFontSize, Font.NORMAL, BaseColor.BLACK);

            // Loops over every Companydetailss row and overwrites the fields on each pass, so when
            // the table holds several rows the last one supplies the header.
            Cursor cursor5 = db1.rawQuery("SELECT * FROM Companydetailss", null);
            if (cursor5.moveToFirst()) {
                do {
                    companyName = cursor5.getString(1);
                    companyAddress = cursor5.getString(14);
                    companyCity = cursor5.getString(17);
                    companyState = cursor5.getString(18);
                    companyPhone = cursor5.getString(2);
                    companyExtraOne = cursor5.getString(15);
                    companyExtraTwo = cursor5.getString(16);
                    gstin = cursor5.getString(10);
                    footerText = cursor5.getString(12);

                } while (cursor5.moveToNext());

            }
            cursor5.close();

            // Header block: the Invoice title, the optional GSTIN line, then the company lines,
            // all right-aligned.
            addNewItem(document, "Invoice", Element.ALIGN_RIGHT, titleFont);


            checkView.setText(gstin);
            if (!checkView.getText().toString().equals("")) {
                addNewItem(document, "GSTIN: " + gstin, Element.ALIGN_RIGHT, orderFont);
            }


            // Spacing before the company block: two empty paragraphs and two lines holding a
            // single space.
            addLineSpace(document);
            addLineSpace(document);


            addNewItem(document, " ", Element.ALIGN_RIGHT, orderFont);
            addNewItem(document, " ", Element.ALIGN_RIGHT, orderFont);
            checkView.setText(companyName);
            if (!checkView.getText().toString().equals("")) {
                addNewItem(document, companyName, Element.ALIGN_RIGHT, orderFont);
            }
            checkView.setText(companyAddress);
            if (!checkView.getText().toString().equals("")) {
                addNewItem(document, companyAddress, Element.ALIGN_RIGHT, orderFont);
            }
            checkView.setText(companyCity);
            if (!checkView.getText().toString().equals("")) {
                addNewItem(document, companyCity, Element.ALIGN_RIGHT, orderFont);
            }
            checkView.setText(companyState);
            if (!checkView.getText().toString().equals("")) {
                addNewItem(document, companyState, Element.ALIGN_RIGHT, orderFont);
            }
            addLineSpace(document);
            addNewItem(document, " ", Element.ALIGN_RIGHT, orderFont);
            // The phone is printed as stored, with no prefix, and only when it is non-empty.
            checkView.setText(companyPhone);
            String companyPhoneNumber = "Ph. " + companyPhone;
            if (!checkView.getText().toString().equals("")) {
                addNewItem(document, companyPhone, Element.ALIGN_RIGHT, orderFont);
            }

            checkView.setText(companyExtraOne);
            if (!checkView.getText().toString().equals("")) {
                addNewItem(document, companyExtraOne, Element.ALIGN_RIGHT, orderFont);
            }
            checkView.setText(companyExtraTwo);
            if (!checkView.getText().toString().equals("")) {
                addNewItem(document, companyExtraTwo, Element.ALIGN_RIGHT, orderFont);
            }

            // The gray rule marks the end of the company header.
            addLineSeperator_light(document);

            // Bill-to fields start as empty strings, so the left side of the next four lines stays
            // blank when Customerdetails has no row for this bill. When a row exists, columns 1,
            // 4, 2 and 3 give name, address, mobile and email.
            String bt_customerName = "";
            String bt_address = "";
            String bt_mobileNo = "";
            String bt_email = "";
            Cursor cursor1 = db.rawQuery("SELECT * FROM Customerdetails WHERE billnumber = ?", new String[]{billNumber});
            if (cursor1.moveToFirst()) {
                bt_customerName = cursor1.getString(1);
                bt_address = cursor1.getString(4);
                bt_mobileNo = cursor1.getString(2);
                bt_email = cursor1.getString(3);
            }
            cursor1.close();
            // The Billnumber row supplies payment mode (column 5) and order type (column 6);
            // orderType is needed later to choose the global tax rows.
            Cursor cursor6 = db.rawQuery("SELECT * FROM Billnumber WHERE billnumber = ?", new String[]{billNumber});
            if (cursor6.moveToFirst()) {
                paymentMode = cursor6.getString(5);
                orderType = cursor6.getString(6);
            }
            cursor6.close();

            // The first bill-to line pairs the "BILL TO" label with the invoice number on the
            // right.
            addNewItemWithLeftAndRight(document, "BILL TO", "Invoice no. " + billNumber, orderFont, orderFont);
            TextView paymentModeTxt = new TextView(this);
            paymentModeTxt.setText(paymentMode);


            TextView orderTypeTxt = new TextView(this);
            orderTypeTxt.setText(orderType);


            String PM = "";

            if (paymentModeTxt.getText().toString().equals("  Cash")) {
                PM = "CA";
            } else if (paymentModeTxt.getText().toString().equals("  Card")) {
                PM = "CR";
            } else if (paymentModeTxt.getText().toString().equals("  Paytm")) {
                PM = "PM";
            } else if (paymentModeTxt.getText().toString().equals("  Mobikwik")) {
                PM = "MW";
            } else if (paymentModeTxt.getText().toString().equals("  Freecharge")) {
                PM = "FC";
            } else if (paymentModeTxt.getText().toString().equals("  Pay Later")) {
                PM = "PA";
            } else if (paymentModeTxt.getText().toString().equals("  Cheque")) {
                PM = "CQ";
            } else if (paymentModeTxt.getText().toString().equals("  Sodexo")) {
                PM = "SD";
            } else if (paymentModeTxt.getText().toString().equals("  Zeta")) {
                PM = "ZT";
            } else if (paymentModeTxt.getText().toString().equals("  Ticket")) {
                PM = "TT";
            }

            String OT = "";

            if (orderTypeTxt.getText().toString().equals("  Dine-in")) {
                OT = "DI";
            } else if (orderTypeTxt.getText().toString().equals("  General")) {
                OT = "GE";
            } else if (orderTypeTxt.getText().toString().equals("  Others")) {
                OT = "OS";
            } else if (orderTypeTxt.getText().toString().equals("  Takeaway")) {
                OT = "TA";
            } else if (orderTypeTxt.getText().toString().equals("  Main")) {
                OT = "MN";
            }


            // Receipt number and date come from the first active sale row; if the bill has no rows
            // in All_Sales they come from the cancelled table, whose receipt number is column 22
            // rather than 25. SQLite table names ignore case, so All_Sales_cancelled and
            // All_Sales_Cancelled name the same table.
            Cursor cursor2 = db.rawQuery("Select * from All_Sales WHERE bill_no = ?", new String[]{billNumber});
            if (cursor2.moveToFirst()) {
                receiptNo = cursor2.getString(25);
                receiptDate = cursor2.getString(12);
            } else {
                Cursor cursor1_1 = db.rawQuery("Select * from All_Sales_cancelled WHERE bill_no = ?", new String[]{billNumber});
                if (cursor1_1.moveToFirst()) {
                    receiptNo = cursor1_1.getString(22);
                    receiptDate = cursor1_1.getString(12);
                }
            }
            cursor2.close();

            // Bill To block: each line pairs a customer field on the left with receipt data on the
            // right, name with receipt number and address with receipt date, then mobile and email
            // alone.
            addNewItemWithLeftAndRight(document, bt_customerName, receiptNo, orderFont, orderFont);
            addNewItemWithLeftAndRight(document, bt_address, receiptDate, orderFont, orderFont);
            addNewItemWithLeftAndRight(document, bt_mobileNo, "", orderFont, orderFont);
            addNewItemWithLeftAndRight(document, bt_email, "", orderFont, orderFont);


            String fitemName;
            Cursor fcursor = db.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ?", new String[]{billNumber});
            if (fcursor.moveToFirst()) {
                itemId = fcursor.getString(15);
                String selectQuery1 = "SELECT * FROM asd1 WHERE _id = ?";
                Cursor itemCursor = db1.rawQuery(selectQuery1, new String[]{itemId});
                // Move to first row
                if (itemCursor.moveToFirst()) {
                    itemName = itemCursor.getString(1);
                    itemAlias = itemCursor.getString(2);
                }
                itemCursor.close();
                TextView itemNameText = new TextView(this);
                itemNameText.setText(itemName);
                if (itemNameText.getText().toString().equals("")) {
                    fitemName = "Tab" + itemAlias;
                } else {
                    fitemName = "Tab" + itemName;
                }
            }
            fcursor.close();

            // Column header framed by black rules: left side is the column 2 value, a star and the
            // item name; right side is price, a slash and amount.
            addLineSeperator(document);
            addNewItemWithLeftAndRight(document, "Qty*Item", "Price/Amount", orderFont, orderFont);
            addLineSeperator(document);

            String name_m;
            String price;
            String category;
            String type;
            String name;
            String qty;
            String pID;
            String total;
            String itemNm;
            // Walks every active sale row of the bill. Only rows whose column 5 equals "Item"
            // produce a main line here; add-on rows are found through the parent and parentid
            // columns and printed beneath their item, and rows of any other type add nothing on
            // their own pass.
            Cursor cursor8 = db.rawQuery("Select * from All_Sales WHERE bill_no = ?", new String[]{billNumber});

            if (cursor8.moveToFirst()) {

                do {
                    // Column map of an All_Sales row: 1 item name, 2 category (read into both
                    // category and name), 3 price, 4 the amount read as qty, 5 row type, 20 the id
                    // that add-on rows store in parentid.
                    name_m = cursor8.getString(1);
                    price = cursor8.getString(3);
                    category = cursor8.getString(2);
                    type = cursor8.getString(5);
                    name = cursor8.getString(2);
                    qty = cursor8.getString(4);
                    pID = cursor8.getString(20);

                    // The row's own _id (column 0), used at the end of the pass to find exactly
                    // this row's discount.
                    String value3 = cursor8.getString(0);

                    // Converts 30 dp to pixels with rounding; e.g. density 2.0 gives 30 × 2.0 +
                    // 0.5 = 60.5, truncated to 60 px, the row height used by the cells below.
                    float displayMetrics = getResources().getDisplayMetrics().density;
                    int dp = (int) ((30*displayMetrics) +0.5f);
                    if (type.equals("Item")) {

                        // TableRow and TextView objects mirroring the item line. Layout weights
                        // 0.7, 1.6, 1.0 and 1.2 set the relative column widths inside row3; these
                        // views are not added to the PDF.
                        TableRow row3 = new TableRow(this);
                        row3.setLayoutParams(new TableLayout.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 4.5f));

                        TableRow row2 = new TableRow(this);
                        row2.setLayoutParams(new TableLayout.LayoutParams(
                                TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.MATCH_PARENT));

                        TableRow row4 = new TableRow(this);
                        row4.setLayoutParams(new TableLayout.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT));

                        TableLayout stk = new TableLayout((this));

                        TextView l1 = new TextView(this);
                        TextView l2 = new TextView(this);
                        TextView l3 = new TextView(this);
                        TextView l4 = new TextView(this);

                        // *******************TABLE LAYOUT***************************//

                        l1.setLayoutParams(new TableRow.LayoutParams(0,
                                dp, 0.7f));
                        l1.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                        l1.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        l1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        l1.setText(name);


                        row3.addView(l1);

                        l2.setLayoutParams(new TableRow.LayoutParams(0,
                                dp, 1.6f));
                        l2.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        l2.setGravity(Gravity.CENTER_VERTICAL);
                        l2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        l2.setText(name_m);
                        itemNm = l2.getText().toString();

                        row3.addView(l2);

                        l3.setLayoutParams(new TableRow.LayoutParams(0,
                                dp, 1.0f));
                        l3.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        l3.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        l3.setText(price);
                        l3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        row3.addView(l3);

                        l4.setLayoutParams(new TableRow.LayoutParams(0,
                                dp, 1.2f));
                        l3.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        l3.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        l4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        l4.setText(qty);
                        l4.getText().toString();
                        // Finds the add-on rows of this item: same bill, parent equal to the item
                        // name and parentid equal to the item's column 20 value. Whether any exist
                        // picks between the two printing paths below.
                        String selectQuery_1 = "Select * from All_Sales WHERE bill_no = ? AND parent = ? AND parentid = ? ";
                        Cursor cursor9 = db.rawQuery(selectQuery_1, new String[]{billNumber, name_m, pID});
                        if (cursor9.moveToFirst()) {
                            // The aggregate query returns one row. Example: add-on totals of 10
                            // and 20 give itemSum 30.0, and with the item's column 4 value "120"
                            // itemTotal is 150.0, printed as "150.0".
                            String selectQuery_qty = "SELECT SUM(total) FROM All_Sales WHERE bill_no = ? AND parent = ? AND parentid = ?";
                            Cursor cursor10 = db.rawQuery(selectQuery_qty, new String[]{billNumber, name_m, pID});
                            if (cursor10.moveToFirst()) {
                                itemSum = cursor10.getFloat(0);
                                itemTotal = Float.parseFloat(String.valueOf(itemSum)) + Float.parseFloat(qty);
                                itemTotalText = String.format("%.1f", itemTotal);
                            }
                            // Branches test name_m against 23 and 46 characters and name against
                            // 5. Each adds the same line; stock_updated lets only the first
                            // matching branch add it. Because the outer test already needs more
                            // than 23 characters, one of the first two inner branches always
                            // matches, so exactly one line is added. Example: name "Drinks" (6)
                            // and a 30-character name_m match the first branch only.
                            if (name_m.toString().length() > firstSplitLength) {
                                boolean stock_updated = false;

                                if (name.length() > nameWrapLength && name_m.toString().length() > firstSplitLength) {
                                    String wrppdTxtPrdctName = name.substring(0, nameWrapLength);
                                    String wrppdTxtPrdctNamePart2 = name.substring(nameWrapLength);
                                    String wrppdTxtpartdnmVarnt = name_m.substring(0, firstSplitLength);
                                    String wrppdTxtpartdnmVarntPart2 = name_m.substring(firstSplitLength);

                                    stock_updated = true;
                                    addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + itemTotalText, orderFont, orderFont);
                                }
                                if (name.length() <= nameWrapLength && name_m.toString().length() > firstSplitLength) {

                                    String wrppdTxtpartdnmVarnt = name_m.substring(0, firstSplitLength);
                                    String wrppdTxtpartdnmVarntPart2 = name_m.substring(firstSplitLength);
                                    if (stock_updated == false) {
                                        stock_updated = true;

                                        addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + itemTotalText, orderFont, orderFont);
                                    }
                                }

                                if (name.length() > nameWrapLength && name_m.toString().length() > secondSplitLength) {
                                    String wrppdTxtPrdctName = name.substring(0, nameWrapLength);
                                    String wrppdTxtPrdctNamePart2 = name.substring(nameWrapLength);
                                    String wrppdTxtpartdnmVarnt = name_m.substring(0, firstSplitLength);
                                    String wrppdTxtpartdnmVarntPart2 = name_m.substring(firstSplitLength, secondSplitLength);
                                    String wrppdTxtpartdnmVarntPart3 = name_m.substring(secondSplitLength);
                                    if (stock_updated == false) {
                                        stock_updated = true;

                                        addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + itemTotalText, orderFont, orderFont);
                                    }
                                }
                                if (name.length() <= nameWrapLength && name_m.toString().length() > secondSplitLength) {

                                    String wrppdTxtpartdnmVarnt = name_m.substring(0, firstSplitLength);

                                    String wrppdTxtpartdnmVarntPart2 = name_m.substring(firstSplitLength, secondSplitLength);
                                    String wrppdTxtpartdnmVarntPart3 = name_m.substring(secondSplitLength);
                                    if (stock_updated == false) {
                                        stock_updated = true;

                                        addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + itemTotalText, orderFont, orderFont);
                                    }


                                }
                                // Looks up the first row of this bill with the same item name and
                                // prints its column 34 text as a separate left-aligned line when
                                // non-empty. When one bill holds several rows with that name, the
                                // first row's text is printed for each of them.
                                String selectQury_billnumber = "Select * from All_Sales WHERE bill_no = ? AND itemname = ?";

                                Cursor cursor1_1 = db.rawQuery(selectQury_billnumber, new String[]{billNumber, name_m});
                                if (cursor1_1.moveToFirst()) {
                                    String value5 = cursor1_1.getString(34);
                                    TextView comment = new TextView(this);
                                    comment.setText(value5);

                                    if (!comment.getText().toString().equals("")) {
                                        addNewItem(document, value5, Element.ALIGN_LEFT, orderFont);
                                    }


                                }

                            } else if (name.toString().length() > nameWrapLength) {
                                String wrppdTxtPrdctName = name.substring(0, nameWrapLength);
                                String wrppdTxtPrdctNamePart2 = name.substring(nameWrapLength);

                                addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + itemTotalText, orderFont, orderFont);

                                String selectQury_billnumber = "Select * from All_Sales WHERE bill_no = ? AND itemname = ?";


                                Cursor cursor1_1 = db.rawQuery(selectQury_billnumber, new String[]{billNumber, name_m});
                                if (cursor1_1.moveToFirst()) {
                                    String value5 = cursor1_1.getString(34);
                                    TextView comment = new TextView(this);
                                    comment.setText(value5);

                                    if (!comment.getText().toString().equals("")) {
                                        addNewItem(document, value5, Element.ALIGN_LEFT, orderFont);
                                    }


                                }

                            } else {

                                // Short names on both sides: the line is added directly, e.g.
                                // "Tea*Masala" with right text "20/150.0".
                                addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + itemTotalText, orderFont, orderFont);

                                String selectQury_billnumber = "Select * from All_Sales WHERE bill_no = ? AND itemname = ?";


                                Cursor cursor1_1 = db.rawQuery(selectQury_billnumber, new String[]{billNumber, name_m});
                                if (cursor1_1.moveToFirst()) {
                                    String value5 = cursor1_1.getString(34);
                                    TextView comment = new TextView(this);
                                    comment.setText(value5);

                                    if (!comment.getText().toString().equals("")) {
                                        addNewItem(document, value5, Element.ALIGN_LEFT, orderFont);
                                    }
                                }

                            }



                            // Prints each add-on under the item, indented by six spaces and a
                            // star; the right side shows the add-on price followed by a slash with
                            // no amount. Add-on rows are read as column 1 name, 2 quantity, 3
                            // price, 0 id.
                            do {
                                String Aname = cursor9.getString(1);
                                String Aqty = cursor9.getString(2);
                                String Aprice = cursor9.getString(3);
                                String Aid2 = cursor9.getString(4);
                                String Aid0 = cursor9.getString(0);
                                String id1 = String.valueOf(Float.parseFloat(Aprice));


                                if (Aname.toString().length() > firstSplitLength) {

                                    if (Aname.toString().length() > firstSplitLength) {
                                        String wrppdTxtPrdctName = Aname.substring(0, firstSplitLength);
                                        String wrppdTxtPrdctNamePart2 = Aname.substring(firstSplitLength);

                                        addNewItemWithLeftAndRight(document, "      *" + Aname, Aprice + "/", orderFont, orderFont);
                                    }
                                    if (Aname.toString().length() > secondSplitLength) {
                                        String wrppdTxtPrdctName = Aname.substring(0, firstSplitLength);
                                        String wrppdTxtPrdctNamePart2 = Aname.substring(firstSplitLength, secondSplitLength);
                                        String wrppdTxtPrdctNamePart3 = Aname.substring(secondSplitLength);

                                        addNewItemWithLeftAndRight(document, "      *" + Aname, Aprice + "/", orderFont, orderFont);
                                    }

                                    // Comment text for the add-on is looked up by its own name, so
                                    // a comment stored on an add-on row is printed right after
                                    // that add-on's line.
                                    String selectQury_billnumber = "Select * from All_Sales WHERE bill_no = ? AND itemname = ?";

                                    Cursor cursor1_1 = db.rawQuery(selectQury_billnumber, new String[]{billNumber, Aname});
                                    if (cursor1_1.moveToFirst()) {
                                        String value5 = cursor1_1.getString(34);
                                        TextView comment = new TextView(this);
                                        comment.setText(value5);

                                        if (!comment.getText().toString().equals("")) {
                                            addNewItem(document, value5, Element.ALIGN_LEFT, orderFont);
                                        }


                                    }

                                } else {

                                    addNewItemWithLeftAndRight(document, "      *" + Aname, Aprice + "/", orderFont, orderFont);

                                    String selectQury_billnumber = "Select * from All_Sales WHERE bill_no = ? AND itemname = ?";

                                    Cursor cursor1_1 = db.rawQuery(selectQury_billnumber, new String[]{billNumber, Aname});
                                    if (cursor1_1.moveToFirst()) {
                                        String value5 = cursor1_1.getString(34);
                                        TextView comment = new TextView(this);
                                        comment.setText(value5);

                                        if (!comment.getText().toString().equals("")) {
                                            addNewItem(document, value5, Element.ALIGN_LEFT, orderFont);
                                        }


                                    }
                                }
                                // ForFlavour

                                TableRow row5 = new TableRow(this);
                                // Builds a row for the add-on in the local TableLayout stk, with
                                // an empty first cell and the name and price in the next columns;
                                // these views are not added to the PDF.
                                row5.setLayoutParams(new TableLayout.LayoutParams(
                                        TableRow.LayoutParams.MATCH_PARENT,
                                        TableRow.LayoutParams.WRAP_CONTENT, 4.5f));

                                TextView w1 = new TextView(this);
                                w1.setLayoutParams(new TableRow.LayoutParams(0,
                                        dp, 0.7f));
                                w1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                w1.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                w1.setText("");
                                row5.addView(w1);


                                TextView w2 = new TextView(this);
                                w2.setLayoutParams(new TableRow.LayoutParams(0,
                                        dp, 1.6f));
                                w2.setText(Aname);
                                w2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                w2.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                w2.setGravity(Gravity.CENTER_VERTICAL);
                                row5.addView(w2);


                                TextView w3 = new TextView(this);
                                w3.setLayoutParams(new TableRow.LayoutParams(0,
                                        dp, 1.0f));
                                w3.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                w3.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                w3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                w3.setText(Aprice);
                                row5.addView(w3);


                                TextView w4 = new TextView(this);
                                w4.setLayoutParams(new TableRow.LayoutParams(0,
                                        dp, 1.2f));
                                w4.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                w4.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                w4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                                w4.setText("");
                                row5.addView(w4);

                                TextView w5 = new TextView(this);
                                w5.setLayoutParams(new TableRow.LayoutParams(0,
                                        dp, 1.2f));
                                w5.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                w5.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                w5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                String newTotal = String.valueOf(Float.parseFloat(Aqty) * Float.parseFloat(Aprice));
                                total = String.valueOf(Float.parseFloat(l1.getText().toString()) * Float.parseFloat(price));

                                // replace the total cell of the item row with the add-on inclusive amount
                                row3.removeView(totalCellView);
                                totalCellView = new TextView(this);
                                totalCellView.setLayoutParams(new TableRow.LayoutParams(0,
                                        dp, 1.2f));
                                totalCellView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                totalCellView.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                totalCellView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                // The replacement cell shows itemTotal, which already holds the
                                // sum of every add-on total plus the item's amount, so its text is
                                // the same on each pass of this loop.
                                totalCellView.setText(String.valueOf(itemTotal));
                                row3.addView(totalCellView);

                                stk.addView(row5);

                            } while (cursor9.moveToNext());

                        } else {

                            // No add-ons: the column 4 value is formatted to one decimal, e.g.
                            // "120" becomes "120.0". The two length branches print that text,
                            // while the final short-name branch prints the raw column 4 text.
                            float Tempamt = Float.parseFloat(qty);
                            String Amounttotal = String.format("%.1f", Tempamt);


                            // Same branch selection as the add-on path: the outer test guarantees
                            // one of the first two inner branches matches, and stock_updated keeps
                            // it to a single line.
                            if (name_m.toString().length() > firstSplitLength) {
                                boolean stock_updated = false;

                                if (name.length() > nameWrapLength && name_m.toString().length() > firstSplitLength) {
                                    String wrppdTxtPrdctName = name.substring(0, nameWrapLength);
                                    String wrppdTxtPrdctNamePart2 = name.substring(nameWrapLength);
                                    String wrppdTxtpartdnmVarnt = name_m.substring(0, firstSplitLength);
                                    String wrppdTxtpartdnmVarntPart2 = name_m.substring(firstSplitLength);

                                    stock_updated = true;

                                    addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + Amounttotal, orderFont, orderFont);


                                }
                                if (name.length() <= nameWrapLength && name_m.toString().length() > firstSplitLength) {

                                    String wrppdTxtpartdnmVarnt = name_m.substring(0, firstSplitLength);
                                    String wrppdTxtpartdnmVarntPart2 = name_m.substring(firstSplitLength);

                                    if (stock_updated == false) {

                                        stock_updated = true;
                                        addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + Amounttotal, orderFont, orderFont);

                                    }


                                }

                                if (name.length() > nameWrapLength && name_m.toString().length() > secondSplitLength) {
                                    String wrppdTxtPrdctName = name.substring(0, nameWrapLength);
                                    String wrppdTxtPrdctNamePart2 = name.substring(nameWrapLength);
                                    String wrppdTxtpartdnmVarnt = name_m.substring(0, firstSplitLength);
                                    String wrppdTxtpartdnmVarntPart2 = name_m.substring(firstSplitLength, secondSplitLength);
                                    String wrppdTxtpartdnmVarntPart3 = name_m.substring(secondSplitLength);

                                    if (stock_updated == false) {
                                        stock_updated = true;

                                        addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + Amounttotal, orderFont, orderFont);
                                    }
                                }
                                if (name.length() <= nameWrapLength && name_m.toString().length() > secondSplitLength) {

                                    String wrppdTxtpartdnmVarnt = name_m.substring(0, firstSplitLength);

                                    String wrppdTxtpartdnmVarntPart2 = name_m.substring(firstSplitLength, secondSplitLength);
                                    String wrppdTxtpartdnmVarntPart3 = name_m.substring(secondSplitLength);
                                    if (stock_updated == false) {
                                        stock_updated = true;

                                        addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + Amounttotal, orderFont, orderFont);
                                    }


                                }

                                String selectQury_billnumber = "Select * from All_Sales WHERE bill_no = ? AND itemname = ?";


                                Cursor cursor1_1 = db.rawQuery(selectQury_billnumber, new String[]{billNumber, name_m});
                                if (cursor1_1.moveToFirst()) {
                                    String value5 = cursor1_1.getString(34);
                                    TextView comment = new TextView(this);
                                    comment.setText(value5);
                                    if (!comment.getText().toString().equals("")) {
                                        addNewItem(document, value5, Element.ALIGN_LEFT, orderFont);
                                    }


                                }


                            } else if (name.toString().length() > nameWrapLength) {
                                String wrppdTxtPrdctName = name.substring(0, nameWrapLength);
                                String wrppdTxtPrdctNamePart2 = name.substring(nameWrapLength);

                                addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + Amounttotal, orderFont, orderFont);



                                String selectQury_billnumber = "Select * from All_Sales WHERE bill_no = ? AND itemname = ?";



                                Cursor cursor1_1 = db.rawQuery(selectQury_billnumber, new String[]{billNumber, name_m});
                                if (cursor1_1.moveToFirst()) {
                                    String value5 = cursor1_1.getString(34);
                                    TextView comment = new TextView(this);
                                    comment.setText(value5);
                                    if (!comment.getText().toString().equals("")) {
                                        addNewItem(document, value5, Element.ALIGN_LEFT, orderFont);
                                    }


                                }

                            } else {

                                // Short names on both sides: the raw qty string is printed as the
                                // amount, e.g. "20/120".
                                addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + qty, orderFont, orderFont);



                                String selectQury_billnumber = "Select * from All_Sales WHERE bill_no = ? AND itemname = ?";


                                Cursor cursor1_1 = db.rawQuery(selectQury_billnumber, new String[]{billNumber, name_m});
                                if (cursor1_1.moveToFirst()) {
                                    String value5 = cursor1_1.getString(34);
                                    TextView comment = new TextView(this);
                                    comment.setText(value5);
                                    if (!comment.getText().toString().equals("")) {
                                        addNewItem(document, value5, Element.ALIGN_LEFT, orderFont);
                                    }
                                }

                            }

                            // Builds the item row's total cell once, since with no add-ons there
                            // is nothing to replace.
                            totalCellView = new TextView(this);
                            totalCellView.setLayoutParams(new TableRow.LayoutParams(0,
                                    dp, 1.2f));
                            totalCellView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            totalCellView.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                            totalCellView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                            total = String.valueOf(Float.parseFloat(l1.getText().toString()) * Float.parseFloat(price));
                            totalCellView.setText(String.valueOf(total));
                            row3.addView(totalCellView);
                        }



                        // Re-reads this exact row by bill, item name and _id. When its column 30
                        // flag is anything but "no", the discount from column 31 is printed on its
                        // own line; e.g. a value of 12.5 gives the right text "      /(-12.5)".
                        Cursor cursor13 = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ? AND _id = ?  ", new String[]{billNumber, name_m, value3});
                        if (cursor13.moveToFirst()) {
                            do {
                                String datet1 = cursor13.getString(12);
                                String discThere = cursor13.getString(30);

                                if (!discThere.toString().equals("no")) {
                                    String selectQury_billno = "SELECT * FROM All_Sales WHERE bill_no = ? AND disc_thereornot = 'yes' AND itemname = ? AND _id = ?";
                                    Cursor cursor23 = db.rawQuery(selectQury_billno, new String[]{billNumber, name_m, value3});
                                    if (cursor23.moveToFirst()) {
                                        discountText = String.valueOf((cursor23.getFloat(31)));
                                    }
                                    String weightTxt = "      /(-" + discountText  + ")";
                                    addNewItemWithLeftAndRight(document, "      *      ", weightTxt, orderFont, orderFont);
                                }
                            } while (cursor13.moveToNext());


                        }
                    }

                } while (cursor8.moveToNext());
            }

            // The Returns/Cancel header is added even when the bill has no cancelled rows, in
            // which case nothing follows it before the subtotal.
            addNewItem(document, "Returns/Cancel:", Element.ALIGN_LEFT, orderFont);
            // Same layout as the active section, read from All_Sales_Cancelled, whose later
            // columns sit elsewhere: parentid is column 19, the comment column 38, the discount
            // flag 27 and the discount value 28. Column 4 is read as both qty and orderTotal.
            Cursor cursor3 = db.rawQuery("Select * from All_Sales_Cancelled WHERE bill_no = ?", new String[]{billNumber});

            if (cursor3.moveToFirst()) {

                do {
                    name_m = cursor3.getString(1);
                    price = cursor3.getString(3);
                    category = cursor3.getString(2);
                    type = cursor3.getString(5);
                    name = cursor3.getString(2);
                    qty = cursor3.getString(4);
                    pID = cursor3.getString(19);
                    String orderTotal = cursor3.getString(4);
                    String value3 = cursor3.getString(0);


                    float displayMetrics = getResources().getDisplayMetrics().density;
                    int dp = (int) ((30*displayMetrics) +0.5f);
                    // As in the active loop, only rows of type "Item" print a main line; their
                    // add-ons are listed beneath them.
                    if (type.equals("Item")) {

                        TableRow row1 = new TableRow(this);
                        row1.setLayoutParams(new TableLayout.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 4.5f));

                        TableRow row2 = new TableRow(this);
                        row2.setLayoutParams(new TableLayout.LayoutParams(
                                TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.MATCH_PARENT));

                        TableRow row4 = new TableRow(this);
                        row4.setLayoutParams(new TableLayout.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT));

                        TableLayout stk = new TableLayout((this));

                        TextView l1 = new TextView(this);
                        TextView l2 = new TextView(this);
                        TextView l3 = new TextView(this);
                        TextView l4 = new TextView(this);


                        l1.setLayoutParams(new TableRow.LayoutParams(0,
                                dp, 0.7f));
                        l1.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        l1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        l1.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

                        l1.setText(name);
                        row1.addView(l1);

                        l2.setLayoutParams(new TableRow.LayoutParams(0,
                                dp, 1.6f));
                        l2.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        l2.setGravity(Gravity.CENTER_VERTICAL);
                        l2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        l2.setText(name_m);
                        itemNm = l2.getText().toString();

                        row1.addView(l2);

                        l3.setLayoutParams(new TableRow.LayoutParams(0,
                                dp, 1.0f));
                        l3.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        l3.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        l3.setText(price);
                        l3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        row1.addView(l3);

                        l4.setLayoutParams(new TableRow.LayoutParams(0,
                                dp, 1.2f));
                        l3.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        l3.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        l4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        l4.setText(qty);
                        l4.getText().toString();

                        // Finds cancelled add-on rows by bill, parent item name and parentid taken
                        // from column 19 of the item row.
                        String selectQuery_1 = "Select * from All_Sales_Cancelled WHERE bill_no = ? AND parent = ? AND parentid = ? ";
                        Cursor cursor19 = db.rawQuery(selectQuery_1, new String[]{billNumber, name_m, pID});
                        if (cursor19.moveToFirst()) {
                            String selectQuery_qty = "Select SUM(total) FROM All_Sales_Cancelled WHERE bill_no = ? AND parent = ? AND parentid = ? ";
                            Cursor cursor20 = db.rawQuery(selectQuery_qty, new String[]{billNumber, name_m, pID});
                            if (cursor20.moveToFirst()) {
                                do {
                                    // Single pass over the aggregate row: add-on sum plus the
                                    // item's column 4 value. Example: add-ons totalling 20 and
                                    // column 4 "80" give 100.0, printed as "100.0".
                                    cancelledSum = Float.parseFloat(String.valueOf(cursor20.getFloat(0))) + Float.parseFloat(orderTotal);

                                    cancelledSumText = String.format("%.1f", cancelledSum);

                                } while (cursor20.moveToNext());
                            }

                            // In this section the four inner tests carry no stock_updated flag, so
                            // a row that meets two of them adds its line once per matching test.
                            // Example: a 6-character column 2 value with a 50-character name
                            // matches the first and third tests and adds the line twice.
                            if (name_m.toString().length() > firstSplitLength) {

                                if (name.length() > nameWrapLength && name_m.toString().length() > firstSplitLength) {
                                    String wrppdTxtPrdctName = name.substring(0, nameWrapLength);
                                    String wrppdTxtPrdctNamePart2 = name.substring(nameWrapLength);
                                    String wrppdTxtpartdnmVarnt = name_m.substring(0, firstSplitLength);
                                    String wrppdTxtpartdnmVarntPart2 = name_m.substring(firstSplitLength);

                                    addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + cancelledSumText, orderFont, orderFont);


                                }
                                if (name.length() <= nameWrapLength && name_m.toString().length() > firstSplitLength) {

                                    String wrppdTxtpartdnmVarnt = name_m.substring(0, firstSplitLength);
                                    String wrppdTxtpartdnmVarntPart2 = name_m.substring(firstSplitLength);

                                    addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + cancelledSumText, orderFont, orderFont);


                                }

                                if (name.length() > nameWrapLength && name_m.toString().length() > secondSplitLength) {
                                    String wrppdTxtPrdctName = name.substring(0, nameWrapLength);
                                    String wrppdTxtPrdctNamePart2 = name.substring(nameWrapLength);
                                    String wrppdTxtpartdnmVarnt = name_m.substring(0, firstSplitLength);
                                    String wrppdTxtpartdnmVarntPart2 = name_m.substring(firstSplitLength, secondSplitLength);
                                    String wrppdTxtpartdnmVarntPart3 = name_m.substring(secondSplitLength);

                                    addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + cancelledSumText, orderFont, orderFont);
                                }
                                if (name.length() <= nameWrapLength && name_m.toString().length() > secondSplitLength) {

                                    String wrppdTxtpartdnmVarnt = name_m.substring(0, firstSplitLength);

                                    String wrppdTxtpartdnmVarntPart2 = name_m.substring(firstSplitLength, secondSplitLength);
                                    String wrppdTxtpartdnmVarntPart3 = name_m.substring(secondSplitLength);

                                    addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + cancelledSumText, orderFont, orderFont);


                                }
                                // Prints column 38 of the first cancelled row with the same item
                                // name as an extra line when non-empty.
                                String selectQury_billnumber = "Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ?";



                                Cursor cursor1_1 = db.rawQuery(selectQury_billnumber, new String[]{billNumber, name_m});
                                if (cursor1_1.moveToFirst()) {

                                    String value5 = cursor1_1.getString(38);
                                    TextView comment = new TextView(this);
                                    comment.setText(value5);
                                    if (!comment.getText().toString().equals("")) {
                                        addNewItem(document, value5, Element.ALIGN_LEFT, orderFont);
                                    }


                                }

                            } else if (name.toString().length() > nameWrapLength) {
                                String wrppdTxtPrdctName = name.substring(0, nameWrapLength);
                                String wrppdTxtPrdctNamePart2 = name.substring(nameWrapLength);

                                addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + cancelledSumText, orderFont, orderFont);


                                String selectQury_billnumber = "Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ?";


                                Cursor cursor1_1 = db.rawQuery(selectQury_billnumber, new String[]{billNumber, name_m});
                                if (cursor1_1.moveToFirst()) {
                                    String value5 = cursor1_1.getString(38);
                                    TextView comment = new TextView(this);
                                    comment.setText(value5);

                                    if (!comment.getText().toString().equals("")) {
                                        addNewItem(document, value5, Element.ALIGN_LEFT, orderFont);
                                    }


                                }

                            } else {

                                addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + cancelledSumText, orderFont, orderFont);


                                String selectQury_billnumber = "Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ?";

                                Cursor cursor1_1 = db.rawQuery(selectQury_billnumber, new String[]{billNumber, name_m});
                                if (cursor1_1.moveToFirst()) {

                                    String value5 = cursor1_1.getString(38);
                                    TextView comment = new TextView(this);
                                    comment.setText(value5);

                                    if (!comment.getText().toString().equals("")) {
                                        addNewItem(document, value5, Element.ALIGN_LEFT, orderFont);
                                    }
                                }

                            }

                            // Lists cancelled add-ons under the item with the same six-space
                            // indent and "price/" right text as the active section.
                            do {
                                String Aname = cursor19.getString(1);
                                String Aqty = cursor19.getString(2);
                                String Aprice = cursor19.getString(3);
                                String Aid2 = cursor19.getString(4);
                                String Aid0 = cursor19.getString(0);
                                String id1 = String.valueOf(Float.parseFloat(Aprice));


                                if (Aname.toString().length() > firstSplitLength) {

                                    if (Aname.toString().length() > firstSplitLength) {
                                        String wrppdTxtPrdctName = Aname.substring(0, firstSplitLength);
                                        String wrppdTxtPrdctNamePart2 = Aname.substring(firstSplitLength);

                                        addNewItemWithLeftAndRight(document, "      *" + Aname, Aprice + "/", orderFont, orderFont);
                                    }
                                    if (Aname.toString().length() > secondSplitLength) {
                                        String wrppdTxtPrdctName = Aname.substring(0, firstSplitLength);
                                        String wrppdTxtPrdctNamePart2 = Aname.substring(firstSplitLength, secondSplitLength);
                                        String wrppdTxtPrdctNamePart3 = Aname.substring(secondSplitLength);

                                        addNewItemWithLeftAndRight(document, "      *" + Aname, Aprice + "/", orderFont, orderFont);
                                    }

                                    String selectQury_billnumber = "Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ?";

                                    Cursor cursor1_1 = db.rawQuery(selectQury_billnumber, new String[]{billNumber, Aname});
                                    if (cursor1_1.moveToFirst()) {
                                        String value5 = cursor1_1.getString(38);
                                        TextView comment = new TextView(this);
                                        comment.setText(value5);


                                        if (!comment.getText().toString().equals("")) {
                                            addNewItem(document, value5, Element.ALIGN_LEFT, orderFont);
                                        }


                                    }

                                } else {

                                    addNewItemWithLeftAndRight(document, "      *" + Aname, Aprice + "/", orderFont, orderFont);

                                    String selectQury_billnumber = "Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ?";

                                    Cursor cursor1_1 = db.rawQuery(selectQury_billnumber, new String[]{billNumber, Aname});
                                    if (cursor1_1.moveToFirst()) {

                                        String value5 = cursor1_1.getString(38);
                                        TextView comment = new TextView(this);
                                        comment.setText(value5);
                                        if (!comment.getText().toString().equals("")) {
                                            addNewItem(document, value5, Element.ALIGN_LEFT, orderFont);
                                        }


                                    }
                                }
                                // ForFlavour

                                TableRow row5 = new TableRow(this);
                                row5.setLayoutParams(new TableLayout.LayoutParams(
                                        TableRow.LayoutParams.MATCH_PARENT,
                                        TableRow.LayoutParams.WRAP_CONTENT, 4.5f));

                                TextView w1 = new TextView(this);
                                w1.setLayoutParams(new TableRow.LayoutParams(0,
                                        dp, 0.7f));
                                w1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                w1.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                w1.setText("");
                                row5.addView(w1);


                                TextView w2 = new TextView(this);
                                w2.setLayoutParams(new TableRow.LayoutParams(0,
                                        dp, 1.6f));
                                w2.setText(Aname);
                                w2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                w2.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                w2.setGravity(Gravity.CENTER_VERTICAL);
                                row5.addView(w2);


                                TextView w3 = new TextView(this);
                                w3.setLayoutParams(new TableRow.LayoutParams(0,
                                        dp, 1.0f));
                                w3.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                w3.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                w3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                w3.setText(Aprice);
                                row5.addView(w3);


                                TextView w4 = new TextView(this);
                                w4.setLayoutParams(new TableRow.LayoutParams(0,
                                        dp, 1.2f));
                                w4.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                w4.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                w4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                                w4.setText("");
                                row5.addView(w4);

                                TextView w5 = new TextView(this);
                                w5.setLayoutParams(new TableRow.LayoutParams(0,
                                        dp, 1.2f));
                                w5.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                w5.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                w5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                String newTotal = String.valueOf(Float.parseFloat(Aqty) * Float.parseFloat(Aprice));
                                total = String.valueOf(Float.parseFloat(l1.getText().toString()) * Float.parseFloat(price));

                                // replace the total cell of the item row with the add-on inclusive amount
                                row1.removeView(totalCellView);
                                totalCellView = new TextView(this);
                                totalCellView.setLayoutParams(new TableRow.LayoutParams(0,
                                        dp, 1.2f));
                                totalCellView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                totalCellView.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                totalCellView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                totalCellView.setText(String.valueOf(Float.parseFloat(total) + Float.parseFloat(newTotal)));
                                row1.addView(totalCellView);

                                stk.addView(row5);


                            } while (cursor19.moveToNext());

                        }
                        else {

                            // Cancelled item without add-ons: the column 4 value formatted to one
                            // decimal is the amount in every branch here, including the short-name
                            // branch.
                            float Tempamt = Float.parseFloat(qty);
                            String Amounttotal = String.format("%.1f", Tempamt);


                            if (name_m.toString().length() > firstSplitLength) {

                                if (name.length() > nameWrapLength && name_m.toString().length() > firstSplitLength) {
                                    String wrppdTxtPrdctName = name.substring(0, nameWrapLength);
                                    String wrppdTxtPrdctNamePart2 = name.substring(nameWrapLength);
                                    String wrppdTxtpartdnmVarnt = name_m.substring(0, firstSplitLength);
                                    String wrppdTxtpartdnmVarntPart2 = name_m.substring(firstSplitLength);

                                    addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + Amounttotal, orderFont, orderFont);


                                }
                                if (name.length() <= nameWrapLength && name_m.toString().length() > firstSplitLength) {

                                    String wrppdTxtpartdnmVarnt = name_m.substring(0, firstSplitLength);
                                    String wrppdTxtpartdnmVarntPart2 = name_m.substring(firstSplitLength);

                                    addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + Amounttotal, orderFont, orderFont);


                                }

                                if (name.length() > nameWrapLength && name_m.toString().length() > secondSplitLength) {
                                    String wrppdTxtPrdctName = name.substring(0, nameWrapLength);
                                    String wrppdTxtPrdctNamePart2 = name.substring(nameWrapLength);
                                    String wrppdTxtpartdnmVarnt = name_m.substring(0, firstSplitLength);
                                    String wrppdTxtpartdnmVarntPart2 = name_m.substring(firstSplitLength, secondSplitLength);
                                    String wrppdTxtpartdnmVarntPart3 = name_m.substring(secondSplitLength);

                                    addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + Amounttotal, orderFont, orderFont);
                                }
                                if (name.length() <= nameWrapLength && name_m.toString().length() > secondSplitLength) {

                                    String wrppdTxtpartdnmVarnt = name_m.substring(0, firstSplitLength);

                                    String wrppdTxtpartdnmVarntPart2 = name_m.substring(firstSplitLength, secondSplitLength);
                                    String wrppdTxtpartdnmVarntPart3 = name_m.substring(secondSplitLength);

                                    addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + Amounttotal, orderFont, orderFont);


                                }

                                String selectQury_billnumber = "Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ?";

                                Cursor cursor1_1 = db.rawQuery(selectQury_billnumber, new String[]{billNumber, name_m});
                                if (cursor1_1.moveToFirst()) {
                                    String value5 = cursor1_1.getString(38);
                                    TextView comment = new TextView(this);
                                    comment.setText(value5);
                                    if (!comment.getText().toString().equals("")) {
                                        addNewItem(document, value5, Element.ALIGN_LEFT, orderFont);
                                    }


                                }


                            } else if (name.toString().length() > nameWrapLength) {
                                String wrppdTxtPrdctName = name.substring(0, nameWrapLength);
                                String wrppdTxtPrdctNamePart2 = name.substring(nameWrapLength);

                                addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + Amounttotal, orderFont, orderFont);


                                String selectQury_billnumber = "Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ?";

                                Cursor cursor1_1 = db.rawQuery(selectQury_billnumber, new String[]{billNumber, name_m});
                                if (cursor1_1.moveToFirst()) {
                                    String value5 = cursor1_1.getString(38);
                                    TextView comment = new TextView(this);
                                    comment.setText(value5);
                                    if (!comment.getText().toString().equals("")) {
                                        addNewItem(document, value5, Element.ALIGN_LEFT, orderFont);
                                    }


                                }

                            } else {

                                addNewItemWithLeftAndRight(document, name + "*" + name_m, price + "/" + Amounttotal, orderFont, orderFont);
                                String selectQury_billnumber = "Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ?";

                                Cursor cursor1_1 = db.rawQuery(selectQury_billnumber, new String[]{billNumber, name_m});
                                if (cursor1_1.moveToFirst()) {
                                    String value5 = cursor1_1.getString(38);
                                    TextView comment = new TextView(this);
                                    comment.setText(value5);
                                    if (!comment.getText().toString().equals("")) {
                                        addNewItem(document, value5, Element.ALIGN_LEFT, orderFont);
                                    }
                                }
                            }

                            totalCellView = new TextView(this);
                            totalCellView.setLayoutParams(new TableRow.LayoutParams(0,
                                    dp, 1.2f));
                            totalCellView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            totalCellView.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                            totalCellView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                            total = String.valueOf(Float.parseFloat(l1.getText().toString()) * Float.parseFloat(price));
                            totalCellView.setText(String.valueOf(total));
                            row1.addView(totalCellView);
                        }


                        // Per-row discount for a cancelled item: column 27 is the flag and column
                        // 28 the value, printed as "(-x)" the same way as in the active section.
                        Cursor cursor13 = db.rawQuery("Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ? AND _id = ?  ", new String[]{billNumber, name_m, value3});
                        if (cursor13.moveToFirst()) {
                            do {
                                String datet1 = cursor13.getString(12);
                                String discThere = cursor13.getString(27);
                                if (!discThere.toString().equals("no")) {
                                    String selectQury_billno = "SELECT * FROM All_Sales_Cancelled WHERE bill_no = ? AND disc_thereornot = 'yes' AND itemname = ? AND _id = ?";
                                    Cursor cursor23 = db.rawQuery(selectQury_billno, new String[]{billNumber, name_m, value3});
                                    if (cursor23.moveToFirst()) {
                                        discountText = String.valueOf((cursor23.getFloat(28)));
                                    }
                                    String weightTxt = "      /(-" + discountText  + ")";
                                    addNewItemWithLeftAndRight(document, "      *      ", weightTxt, orderFont, orderFont);
                                }


                            } while (cursor13.moveToNext());


                        }

                    }

                } while (cursor3.moveToNext());


            }

            // Totals of both tables: SUM(total) of active rows plus SUM(total) of cancelled rows.
            // Example: 450 active and 50 cancelled give 500.0, printed as "500.0".
            float tota_amnt_sales = 0;
            float tota_amnt_cancls = 0;

            Cursor a5 = db.rawQuery("SELECT SUM(total)" + " FROM All_Sales WHERE bill_no = ?", new String[]{billNumber});
            if (a5.moveToFirst())
                tota_amnt_sales = a5.getFloat(0);


            Cursor a6 = db.rawQuery("SELECT SUM(total)" + " FROM All_Sales_Cancelled WHERE bill_no = ?", new String[]{billNumber});
            if (a6.moveToFirst())
                tota_amnt_cancls = a6.getFloat(0);

            // tota_final_amt is also the base amount for the global and customer tax rates
            // computed further down.
            float tota_final_amt = tota_amnt_sales + tota_amnt_cancls;


            String subtotal = String.valueOf(Float.parseFloat(String.valueOf(tota_final_amt)));
            addLineSeperator_light(document);
            addNewItemWithLeftAndRight(document, "Sub total", subtotal, orderFont, orderFont);

            // Scratch table collecting every tax row. Each row keeps its label at child 0, an
            // empty view at child 1 and the amount text at child 2. The grouping loop and the tax
            // total read those positions, so any row added here must keep that shape and a
            // parseable amount at index 2.
            TableLayout tb = new TableLayout(this);
            tb.removeAllViews();

            // First of five passes over the bill's active rows, one per tax slot, with name and
            // rate columns 10 and 9, then 35/36, 37/38, 39/40 and 41/42. Column 4 of the row is
            // the base amount for every slot.
            Cursor Citem3 = db.rawQuery("Select * from All_Sales where bill_no = ?", new String[]{billNumber});
            if (Citem3.moveToFirst()) {
                do {
                    final String taxName1, value, Amount;

                    taxName1 = Citem3.getString(10);
                    value = Citem3.getString(9);
                    Amount = Citem3.getString(4);
                    final String date1 = Citem3.getString(1);


                    TextView var = new TextView(this);
                    var.setText(value);
                    TextView var2 = new TextView(this);
                    var2.setText(taxName1);
                    // A slot is skipped when its rate is "0", "0.0" or empty, or its name is
                    // "NONE" or "None"; any other rate must parse as a float.
                    if ((!var.getText().toString().equals("0")) && (!var2.getText().toString().equals("NONE")) &&
                            (!var2.getText().toString().equals("None")) && (!var.getText().toString().equals("0.0")) &&
                            (!var.getText().toString().equals("")) )
                    {
                        TableRow row = new TableRow(this);
                        row.setLayoutParams(new TableLayout.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 4.5f));

                        TextView col1 = new TextView(this);
                        col1.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        col1.setGravity(Gravity.START);
                        col1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        col1.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        col1.setText(taxName1);

                        TextView col2 = new TextView(this);
                        col2.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        col2.setGravity(Gravity.START);
                        col2.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        col2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        col2.setText(value);

                        TextView dynamicTxt = new TextView(this);

                        dynamicTxt.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 2.6f));
                        dynamicTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        // The label is name@rate%, e.g. "TaxA@5%"; the grouping step later matches
                        // labels by exact text and cuts the name before "@".
                        dynamicTxt.append(taxName1 + "@" + value + "%");
                        dynamicTxt.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        dynamicTxt.setPadding(0, 0, 20, 0);
                        dynamicTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        TextView col3 = new TextView(this);
                        col3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        TextView col4 = new TextView(this);
                        col4.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 1.2f));
                        col4.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                        // Tax for the slot is rate × column 4 / 100; e.g. rate "5" and column 4
                        // "200" give 10.0, stored as "10.0" in the amount cell.
                        float taxval = (Float.parseFloat(value) * Float.parseFloat(Amount)) / 100;

                        String taxValue = String.valueOf(taxval);
                        String taxValue1 = String.format("%.2f", taxval);

                        col4.setText(taxValue);
                        col4.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        col4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        row.addView(dynamicTxt);
                        row.addView(col3);
                        row.addView(col4);
                        String word = col4.getText().toString();

                        tb.addView(row);

                    }

                } while (Citem3.moveToNext());

            }

            // Second tax slot, columns 35 and 36, built and filtered exactly like the first pass.
            Cursor GST_Other2 = db.rawQuery("Select * from All_Sales where bill_no = ?", new String[]{billNumber});
            if (GST_Other2.moveToFirst()) {
                do {
                    final String taxName1, value, Amount;

                    taxName1 = GST_Other2.getString(35);
                    value = GST_Other2.getString(36);
                    Amount = GST_Other2.getString(4);
                    final String date1 = GST_Other2.getString(1);


                    TextView var = new TextView(this);
                    var.setText(value);
                    TextView var2 = new TextView(this);
                    var2.setText(taxName1);
                    if ((!var.getText().toString().equals("0")) && (!var2.getText().toString().equals("NONE")) &&
                            (!var2.getText().toString().equals("None")) && (!var.getText().toString().equals("0.0")) &&
                            (!var.getText().toString().equals("")) )
                    {
                        TableRow row = new TableRow(this);
                        row.setLayoutParams(new TableLayout.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 4.5f));

                        TextView col1 = new TextView(this);
                        col1.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        col1.setGravity(Gravity.START);
                        col1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        col1.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        col1.setText(taxName1);

                        TextView col2 = new TextView(this);
                        col2.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        col2.setGravity(Gravity.START);
                        col2.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        col2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        col2.setText(value);

                        TextView dynamicTxt = new TextView(this);

                        dynamicTxt.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 2.6f));
                        dynamicTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        dynamicTxt.append(taxName1 + "@" + value + "%");
                        dynamicTxt.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        dynamicTxt.setPadding(0, 0, 20, 0);
                        dynamicTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        TextView col3 = new TextView(this);
                        col3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        TextView col4 = new TextView(this);
                        col4.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 1.2f));
                        col4.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                        float taxval = (Float.parseFloat(value) * Float.parseFloat(Amount)) / 100;

                        String taxValue = String.valueOf(taxval);
                        String taxValue1 = String.format("%.2f", taxval);

                        col4.setText(taxValue);
                        col4.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        col4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        row.addView(dynamicTxt);
                        row.addView(col3);
                        row.addView(col4);
                        String word = col4.getText().toString();

                        tb.addView(row);

                    }

                } while (GST_Other2.moveToNext());

            }


            // Third tax slot, columns 37 and 38.
            Cursor GST_Other3 = db.rawQuery("Select * from All_Sales where bill_no = ?", new String[]{billNumber});
            if (GST_Other3.moveToFirst()) {
                do {
                    final String taxName1, value, Amount;

                    taxName1 = GST_Other3.getString(37);
                    value = GST_Other3.getString(38);
                    Amount = GST_Other3.getString(4);
                    final String date1 = GST_Other3.getString(1);


                    TextView var = new TextView(this);
                    var.setText(value);
                    TextView var2 = new TextView(this);
                    var2.setText(taxName1);
                    if ((!var.getText().toString().equals("0")) && (!var2.getText().toString().equals("NONE")) &&
                            (!var2.getText().toString().equals("None")) && (!var.getText().toString().equals("0.0")) &&
                            (!var.getText().toString().equals("")) )
                    {
                        TableRow row = new TableRow(this);
                        row.setLayoutParams(new TableLayout.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 4.5f));

                        TextView col1 = new TextView(this);
                        col1.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        col1.setGravity(Gravity.START);
                        col1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        col1.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        col1.setText(taxName1);

                        TextView col2 = new TextView(this);
                        col2.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        col2.setGravity(Gravity.START);
                        col2.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        col2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        col2.setText(value);

                        TextView dynamicTxt = new TextView(this);

                        dynamicTxt.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 2.6f));
                        dynamicTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        dynamicTxt.append(taxName1 + "@" + value + "%");
                        dynamicTxt.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        dynamicTxt.setPadding(0, 0, 20, 0);
                        dynamicTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        TextView col3 = new TextView(this);
                        col3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        TextView col4 = new TextView(this);
                        col4.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 1.2f));
                        col4.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                        float taxval = (Float.parseFloat(value) * Float.parseFloat(Amount)) / 100;

                        String taxValue = String.valueOf(taxval);
                        String taxValue1 = String.format("%.2f", taxval);

                        col4.setText(taxValue);
                        col4.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        col4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        row.addView(dynamicTxt);
                        row.addView(col3);
                        row.addView(col4);
                        String word = col4.getText().toString();


                        tb.addView(row);

                    }

                } while (GST_Other3.moveToNext());

            }


            // Fourth tax slot, columns 39 and 40.
            Cursor GST_Other4 = db.rawQuery("Select * from All_Sales where bill_no = ?", new String[]{billNumber});
            if (GST_Other4.moveToFirst()) {
                do {
                    final String taxName1, value, Amount;

                    taxName1 = GST_Other4.getString(39);
                    value = GST_Other4.getString(40);
                    Amount = GST_Other4.getString(4);
                    final String date1 = GST_Other4.getString(1);


                    TextView var = new TextView(this);
                    var.setText(value);
                    TextView var2 = new TextView(this);
                    var2.setText(taxName1);
                    if ((!var.getText().toString().equals("0")) && (!var2.getText().toString().equals("NONE")) &&
                            (!var2.getText().toString().equals("None")) && (!var.getText().toString().equals("0.0")) &&
                            (!var.getText().toString().equals("")) )
                    {
                        TableRow row = new TableRow(this);
                        row.setLayoutParams(new TableLayout.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 4.5f));

                        TextView col1 = new TextView(this);
                        col1.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        col1.setGravity(Gravity.START);
                        col1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        col1.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        col1.setText(taxName1);

                        TextView col2 = new TextView(this);
                        col2.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        col2.setGravity(Gravity.START);
                        col2.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        col2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        col2.setText(value);

                        TextView dynamicTxt = new TextView(this);

                        dynamicTxt.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 2.6f));
                        dynamicTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        dynamicTxt.append(taxName1 + "@" + value + "%");
                        dynamicTxt.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        dynamicTxt.setPadding(0, 0, 20, 0);
                        dynamicTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        TextView col3 = new TextView(this);
                        col3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        TextView col4 = new TextView(this);
                        col4.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 1.2f));
                        col4.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                        float taxval = (Float.parseFloat(value) * Float.parseFloat(Amount)) / 100;

                        String taxValue = String.valueOf(taxval);
                        String taxValue1 = String.format("%.2f", taxval);

                        col4.setText(taxValue);
                        col4.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        col4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        row.addView(dynamicTxt);
                        row.addView(col3);
                        row.addView(col4);


                        tb.addView(row);

                    }

                } while (GST_Other4.moveToNext());

            }


            // Fifth tax slot, columns 41 and 42.
            Cursor GST_Other5 = db.rawQuery("Select * from All_Sales where bill_no = ?", new String[]{billNumber});
            if (GST_Other5.moveToFirst()) {
                do {
                    final String taxName1, value, Amount;

                    taxName1 = GST_Other5.getString(41);
                    value = GST_Other5.getString(42);
                    Amount = GST_Other5.getString(4);
                    final String date1 = GST_Other5.getString(1);


                    TextView var = new TextView(this);
                    var.setText(value);
                    TextView var2 = new TextView(this);
                    var2.setText(taxName1);
                    if ((!var.getText().toString().equals("0")) && (!var2.getText().toString().equals("NONE")) &&
                            (!var2.getText().toString().equals("None")) && (!var.getText().toString().equals("0.0")) &&
                            (!var.getText().toString().equals("")) )
                    {
                        TableRow row = new TableRow(this);
                        row.setLayoutParams(new TableLayout.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 4.5f));

                        TextView col1 = new TextView(this);
                        col1.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        col1.setGravity(Gravity.START);
                        col1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        col1.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        col1.setText(taxName1);

                        TextView col2 = new TextView(this);
                        col2.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        col2.setGravity(Gravity.START);
                        col2.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        col2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        col2.setText(value);

                        TextView dynamicTxt = new TextView(this);

                        dynamicTxt.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 2.6f));
                        dynamicTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        dynamicTxt.append(taxName1 + "@" + value + "%");
                        dynamicTxt.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        dynamicTxt.setPadding(0, 0, 20, 0);
                        dynamicTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        TextView col3 = new TextView(this);
                        col3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        TextView col4 = new TextView(this);
                        col4.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 1.2f));
                        col4.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                        float taxval = (Float.parseFloat(value) * Float.parseFloat(Amount)) / 100;

                        String taxValue = String.valueOf(taxval);
                        String taxValue1 = String.format("%.2f", taxval);

                        col4.setText(taxValue);
                        col4.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        col4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        row.addView(dynamicTxt);
                        row.addView(col3);
                        row.addView(col4);


                        tb.addView(row);

                    }

                } while (GST_Other5.moveToNext());

            }

            // sum the tax amounts per tax label and print each label once
            final List<String> parentCategoryList = new ArrayList<String>();


            // For each row whose label has not been handled, the inner loop adds the amount of
            // every row with the same label and records the label, so each label prints once.
            // Example: rows "TaxA@5%" 10.0, "TaxB@5%" 10.0, "TaxA@5%" 5.0 print "TaxA@5%---15.00"
            // and "TaxB@5%---10.00"; the third row is skipped.
            for (int i = 0; i < tb.getChildCount(); i++) {
                TableRow tr = (TableRow) tb.getChildAt(i);


                TextView taxLabel = (TextView) tr.getChildAt(0);

                if (!parentCategoryList.contains(taxLabel.getText().toString())) {

                    float mAmount = 0.0f;

                    for (int j = 0; j < tb.getChildCount(); j++) {
                        TableRow tr1 = (TableRow) tb.getChildAt(j);
                        // The inner loop keeps the cell references in the taxNameView and
                        // taxAmountView fields, reassigned for every row it compares.
                        this.taxNameView = (TextView) tr1.getChildAt(0);
                        this.taxAmountView = (TextView) tr1.getChildAt(2);

                        if (parentCategoryList.contains(taxLabel.getText().toString())) {
                            if (taxLabel.getText().toString().equals(this.taxNameView.getText().toString())) {
                                mAmount += Float.parseFloat(this.taxAmountView.getText().toString());
                            }
                        } else {
                            if (taxLabel.getText().toString().equals(this.taxNameView.getText().toString())) {
                                parentCategoryList.add(taxLabel.getText().toString());
                                mAmount += Float.parseFloat(this.taxAmountView.getText().toString());
                            }
                        }

                    }

                    // The grouped sum is formatted to two decimals and printed as label---amount.
                    String mTax = String.format("%.2f", mAmount);

                    String completeInfo = taxLabel.getText().toString() + "---" + mTax;
                    addNewItem(document, completeInfo, Element.ALIGN_LEFT, orderFont);
                    // Every row in tb at this point comes from the five passes, whose labels all
                    // contain "@", so indexOf finds it and the substring is the tax name, e.g.
                    // "TaxA".
                    int index = taxLabel.getText().toString().indexOf("@");
                    String tName = taxLabel.getText().toString().substring(0, index);
                    // The tax name comparisons are grouped so that the bill_no filter applies to
                    // every one of taxname through taxname5.
                    String selectQuery_1 = "Select * from All_Sales_Cancelled WHERE bill_no = ? AND (taxname = ? OR taxname2 = ? OR taxname3 = ? OR taxname4 = ? OR taxname5 = ?)";
                    // For each printed tax group, prints column 38 of the first cancelled row that
                    // lists the same tax name in any of its five slots, when that text is
                    // non-empty.
                    Cursor cursor14 = db.rawQuery(selectQuery_1, new String[]{billNumber, tName, tName, tName, tName, tName});
                    if (cursor14.moveToFirst()) {
                        String value = cursor14.getString(38);
                        TextView comment = new TextView(this);
                        comment.setText(value);

                        if (!comment.getText().toString().equals("")) {
                            addNewItem(document, value, Element.ALIGN_LEFT, orderFont);
                        }

                    }
                }
            }


            /** ******************Phone_Record************************************/
            Cursor cus = db.rawQuery("SELECT * FROM Customerdetails WHERE billnumber = ?", new String[]{billNumber});
            // Phone for this bill from Customerdetails column 2, or "0" when there is no row; it
            // is then used to find the latest customer record with that number.
            String value6;
            if (cus.moveToFirst()) {
                value6 = cus.getString(2);
            } else {
                value6 = "0";
            }

            TextView phone = new TextView(this);
            phone.setText(value6);


            //////////////////////////////////could be nil//////////////////////////////////////////


            Cursor crsr2 = db.rawQuery("Select * from Customerdetails WHERE phoneno = ?", new String[]{phone.getText().toString()});
            // moveToLast picks the last matching row, so when several records share the phone the
            // last one returned by the query decides which tax path applies.
            if (crsr2.moveToLast()) {

                String custIDD = crsr2.getString(53);
                String custName = crsr2.getString(38);
                String mobile = crsr2.getString(39);
                String email = crsr2.getString(40);
                String address = crsr2.getString(41);
                String memberType = crsr2.getString(42);
                String totalcost = crsr2.getString(43);
                String totalvisit = crsr2.getString(44);
                String lastvisit = crsr2.getString(45);
                String dob = crsr2.getString(46);
                String doa = crsr2.getString(47);
                String balance = crsr2.getString(48);
                String paidamount = crsr2.getString(49);
                String pendingpayment = crsr2.getString(50);
                String pendingType = crsr2.getString(51);
                String screenName = crsr2.getString(52);
                String empID = crsr2.getString(54);
                String frmcounter = crsr2.getString(55);
                String counter = crsr2.getString(56);
                String on_site = crsr2.getString(57);
                String devices = crsr2.getString(58);
                String exportstatus = crsr2.getString(59);
                String deleted = crsr2.getString(60);
                String subscriptionType = crsr2.getString(61);
                String loyaltyEnabled = crsr2.getString(62);
                String loyaltyPoints = crsr2.getString(63);
                String subscEnabled = crsr2.getString(64);
                String subscBalance = crsr2.getString(65);
                String subsc_avl = crsr2.getString(66);
                String taxblty_Aval = crsr2.getString(67);
                String chkBox_cstmr = crsr2.getString(68);
                // Column 69 decides the tax path: "off" applies global taxes chosen by order type,
                // while any other value applies the customer's own tax columns.
                String guest_custmr = crsr2.getString(69);

                TextView chkBox = new TextView(this);
                chkBox.setText(guest_custmr);

                if (chkBox.getText().toString().equals("off")) {

                    Cursor mCheckArea = null;

                    // Order type picks the Taxes filter: Dine-in, General and Others use tax1 =
                    // 'dine_in'; Takeaway and Main use tax2 = 'takeaway'; Home delivery uses tax3
                    // = 'homedelivery'. Each compared string includes the two leading spaces found
                    // in the stored value.
                    if (orderType.toString().equals("  Dine-in") || orderType.toString().equals("  General") || orderType.toString().equals("  Others")) {
                        mCheckArea = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax1 = 'dine_in'", null);


                    }
                    if (orderType.toString().equals("  Takeaway") || orderType.toString().equals("  Main")) {
                        mCheckArea = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax2 = 'takeaway'", null);
                    }
                    if (orderType.toString().equals("  Home delivery")) {
                        mCheckArea = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax3 = 'homedelivery'", null);
                    }


                    // If orderType matches none of the listed strings, mCheckArea stays null and
                    // then no global tax is added.
                    if (mCheckArea != null && mCheckArea.moveToFirst()) {


                        do {

                            // Each matching Taxes row gives the tax name in column 1 and the rate
                            // in column 2.
                            String mGst = mCheckArea.getString(1);
                            String mGstPrcntge = mCheckArea.getString(2);


                            TableRow row51 = new TableRow(this);
                            row51.setLayoutParams(new TableLayout.LayoutParams(
                                    TableRow.LayoutParams.MATCH_PARENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));
                            row51.setGravity(Gravity.CENTER);

                            TextView ColGst = new TextView(this);
                            ColGst.setLayoutParams(new TableRow.LayoutParams(89, 34));
                            ColGst.setGravity(Gravity.START);
                            ColGst.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            ColGst.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                            ColGst.setText(mGst);

                            TextView ColGstPrcntge = new TextView(this);
                            ColGstPrcntge.setLayoutParams(new TableRow.LayoutParams(89, 34));
                            ColGstPrcntge.setGravity(Gravity.START);
                            ColGstPrcntge.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                            ColGstPrcntge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            ColGstPrcntge.setText(mGstPrcntge);
                            String Amount = ColGstPrcntge.getText().toString();


                            TextView dynmTxt = new TextView(this);

                            dynmTxt.setLayoutParams(new TableRow.LayoutParams(0,
                                    TableRow.LayoutParams.MATCH_PARENT, 2.6f));

                            dynmTxt.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                            dynmTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            dynmTxt.append(mGst + " @ " + mGstPrcntge + "%");
                            dynmTxt.setPadding(0, 0, 20, 0);
                            dynmTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                            TextView ColCount_2 = new TextView(this);
                            ColCount_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);


                            TextView ColHlf_2 = new TextView(this);
                            ColHlf_2.setLayoutParams(new TableRow.LayoutParams(0,
                                    TableRow.LayoutParams.MATCH_PARENT, 1.2f));
                            ColHlf_2.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                            ColHlf_2.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);


                            // Global tax is the rate applied to the combined subtotal; e.g. rate
                            // "5" with a subtotal of 500.0 gives 25.0, printed as "TaxA @
                            // 5%---25.00".
                            float gstTotal = (Float.parseFloat(Amount) * Float.parseFloat(String.valueOf(tota_final_amt))) / 100;
                            String gstTota2l = String.format("%.2f", gstTotal);

                            ColHlf_2.setText(String.valueOf(gstTotal));
                            ColHlf_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                            row51.addView(dynmTxt);
                            row51.addView(ColCount_2);
                            row51.addView(ColHlf_2);
                            ColHlf_2.getText().toString();

                            // Global rows are added to tb after grouping, so they count toward the
                            // tax total but are never merged with the per-item groups.
                            tb.addView(row51);
                            String completeInfoGST_Other = mGst + " @ " + mGstPrcntge + "%" + "---" + gstTota2l;
                            addNewItem(document, completeInfoGST_Other, Element.ALIGN_LEFT, orderFont);
                        } while (mCheckArea.moveToNext());

                    }

                } else {

                    // Customer-specific slots: a tax name per column from 38 to 52 with its rate
                    // sixteen columns later. A slot is printed only when its computed tax is
                    // non-zero and its name non-empty; an empty rate counts as "0", so such a slot
                    // is dropped.
                    for (int m = 38; m < 53; m++) {

                        TableRow row5 = new TableRow(this);
                        row5.setLayoutParams(new TableLayout.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        row5.setGravity(Gravity.CENTER);

                        TextView val1 = new TextView(this);
                        val1.setTextSize(15);


                        val1.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        val1.setGravity(Gravity.START);
                        val1.setText(crsr2.getString(m));

                        // tax name columns 38..52 pair with rate columns 54..68
                        TextView val2 = new TextView(this);
                        val2.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        val2.setGravity(Gravity.START);

                        val2.setText(crsr2.getString(m + 16));

                        String val4 = "0";

                        if (!val2.getText().toString().equals("")) {
                            val4 = val2.getText().toString();
                        }

                        TextView dynamTxt_gst = new TextView(this);

                        dynamTxt_gst.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 2.6f));
                        dynamTxt_gst.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        dynamTxt_gst.append(crsr2.getString(m) + " @ " + crsr2.getString(m + 16) + "%");
                        dynamTxt_gst.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        dynamTxt_gst.setPadding(0, 0, 20, 0);
                        dynamTxt_gst.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        TextView ColCount = new TextView(this);
                        ColCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        TextView ColHlf = new TextView(this);
                        ColHlf.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 1.2f));
                        ColHlf.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                        // Tax on the combined subtotal; e.g. rate "12" with 500.0 gives 60.0,
                        // printed to two decimals as "60.00".
                        float gst = (Float.parseFloat(val4) * Float.parseFloat(String.valueOf(tota_final_amt))) / 100;
                        String gst1 = String.format("%.2f", gst);
                        ColHlf.setText(String.valueOf(gst));
                        ColHlf.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        ColHlf.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        row5.addView(dynamTxt_gst);
                        row5.addView(ColCount);
                        row5.addView(ColHlf);
                        ColHlf.getText().toString();
                        String completeInfoGST_Other2;

                        // An empty rate gives 0.0, whose text "0.0" is caught by this test, so the
                        // row is neither added to tb nor printed.
                        if ((!ColHlf.getText().toString().equals("0")) && (!ColHlf.getText().toString().equals("0.0")) &&
                                (!ColHlf.getText().toString().equals("0.00")) && (!ColHlf.getText().toString().equals("")) &&
                                (!val1.getText().toString().equals("")))
                        {
                            tb.addView(row5);
                            completeInfoGST_Other2 = crsr2.getString(m) + " @ " + crsr2.getString(m + 16) + "%" + "---" + gst1;
                            addNewItem(document, completeInfoGST_Other2, Element.ALIGN_LEFT, orderFont);
                        }
                    }


                }
            } else {
                // No customer record matches the phone: the same global-tax lookup by order type
                // is used as for a customer whose column 69 is "off".
                Cursor mCheckArea = null;

                if (orderType.toString().equals("  Dine-in") || orderType.toString().equals("  General") || orderType.toString().equals("  Others")) {
                    mCheckArea = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax1 = 'dine_in'", null);


                }
                if (orderType.toString().equals("  Takeaway") || orderType.toString().equals("  Main")) {
                    mCheckArea = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax2 = 'takeaway'", null);
                }
                if (orderType.toString().equals("  Home delivery")) {
                    mCheckArea = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax3 = 'homedelivery'", null);
                }


                if (mCheckArea != null && mCheckArea.moveToFirst()) {


                    do {

                        String mGst = mCheckArea.getString(1);
                        String mGstPrcntge = mCheckArea.getString(2);


                        TableRow row51 = new TableRow(this);
                        row51.setLayoutParams(new TableLayout.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT));
                        row51.setGravity(Gravity.CENTER);

                        TextView ColGst = new TextView(this);
                        ColGst.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        ColGst.setGravity(Gravity.START);
                        ColGst.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        ColGst.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        ColGst.setText(mGst);

                        TextView ColGstPrcntge = new TextView(this);
                        ColGstPrcntge.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        ColGstPrcntge.setGravity(Gravity.START);
                        ColGstPrcntge.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        ColGstPrcntge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                        ColGstPrcntge.setText(mGstPrcntge);
                        String Amount = ColGstPrcntge.getText().toString();


                        TextView dynamTxt = new TextView(this);

                        dynamTxt.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 2.6f));

                        dynamTxt.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        dynamTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        dynamTxt.append(mGst + " @ " + mGstPrcntge + "%");
                        dynamTxt.setPadding(0, 0, 20, 0);
                        dynamTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        TextView ColCount_2 = new TextView(this);
                        ColCount_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);


                        TextView ColHlf_2 = new TextView(this);
                        ColHlf_2.setLayoutParams(new TableRow.LayoutParams(0,
                                TableRow.LayoutParams.MATCH_PARENT, 1.2f));
                        ColHlf_2.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                        ColHlf_2.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);


                        float gstTotal = (Float.parseFloat(Amount) * Float.parseFloat(String.valueOf(tota_final_amt))) / 100;
                        String gstTota2l = String.format("%.2f", gstTotal);

                        ColHlf_2.setText(String.valueOf(gstTotal));
                        ColHlf_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                        row51.addView(dynamTxt);
                        row51.addView(ColCount_2);
                        row51.addView(ColHlf_2);
                        ColHlf_2.getText().toString();

                        tb.addView(row51);
                        String completeInfoGST_Other = mGst + " @ " + mGstPrcntge + "%" + "---" + gstTota2l;
                        addNewItem(document, completeInfoGST_Other, Element.ALIGN_LEFT, orderFont);
                    } while (mCheckArea.moveToNext());

                }
            }


            // Tax total: adds the amount cell (child 2) of every row in tb, from the per-item
            // passes and the global or customer rows. Example: grouped rows of 15.0 and 10.0 plus
            // a global 25.0 give 50.0, printed as "50.00".
            float balnce = 0;
            for (int g = 0; g < tb.getChildCount(); g++) {

                TableRow tr5 = (TableRow) tb.getChildAt(g);
                TextView colHlf2 = (TextView) tr5.getChildAt(2);
                balnce += Float.parseFloat(colHlf2.getText().toString());
            }


            String subtotal1 = String.format("%.2f", balnce);


            // The Tax line is added only when the summed tax is non-zero.
            if (((!(balnce == 0)) && (!(balnce == 0.0)) && (!(balnce == 0.00)))) {
                addNewItemWithLeftAndRight(document, "Tax", subtotal1, orderFont, orderFont);
            }

            // Discountdetails column 7 for this bill, or "0" when there is no discount row.
            String selectQuery_billnumber = "SELECT * FROM Discountdetails WHERE billno"
                    + " = ?";
            Cursor discountCursor = db.rawQuery(selectQuery_billnumber, new String[]{billNumber});
            if (discountCursor.moveToFirst()) {
                discountAmountRaw = discountCursor.getString(7);
                String formattedDiscount = String.format("%.2f", Float.parseFloat(discountAmountRaw));

            } else {
                discountAmountRaw = "0";

            }


            TextView TextViewQty = new TextView(this);

            String selectQuery_billnumber1 = "SELECT * FROM Discountdetails WHERE billno"
                    + " = ?";
            Cursor discountPercentCursor = db.rawQuery(selectQuery_billnumber1, new String[]{billNumber});


            if (discountPercentCursor.moveToFirst()) {

                discountPercent = discountPercentCursor.getString(5);


                // Discount is subtotal / 100 × percent; e.g. "500.0" and "10" give 50.0. Locale.US
                // keeps a dot as decimal separator, so the text "50.0" parses again with
                // Float.parseFloat when the final total is computed.
                float discount_Amount = (Float.parseFloat(String.valueOf(subtotal))) / 100 * Float.parseFloat(discountPercent);

                discountAmount = String.format(Locale.US, "%.1f", discount_Amount);

                float dis3 = discount_Amount % 1;

                if (!(dis3 == 0)) {

                    float mathMentorText = discount_Amount - (int) discount_Amount;
                    if (mathMentorText > 0.5) {
                        float mathMentorText0 = 1 - mathMentorText;
                        TextViewQty.setText("+ " + String.format("%.2f", mathMentorText0));
                    } else {
                        TextViewQty.setText("- " + String.format("%.2f", mathMentorText));
                    }


                } else {
                    TextViewQty.setText("+ 0.00");

                }
            } else {
                discountPercent = "0";
                TextViewQty.setText("+ 0.00");
                discountAmount = "0";
            }

            // Prints e.g. "Discount(10%)" with "50.0"; a bill with no discount row prints
            // "Discount(0%)" with "0".
            addNewItemWithLeftAndRight(document, "Discount(" + discountPercent + "%)", discountAmount, orderFont, orderFont);

            // An aggregate query without GROUP BY returns one row, so the Savings line is added
            // for every bill.
            String selectQuery_billnumber2 = "SELECT SUM(disc_indiv_total) FROM All_Sales WHERE bill_no"
                    + " = ? AND disc_thereornot = 'yes'";
            Cursor cursor10 = db.rawQuery(selectQuery_billnumber2, new String[]{billNumber});


            if (cursor10.moveToFirst()) {

                discountTotal = String.valueOf((cursor10.getFloat(0)));
                discountText = String.format("%.2f", Float.parseFloat(discountTotal));

                addNewItemWithLeftAndRight(document, "Savings", discountText, orderFont, orderFont);


            }


            // Loyalty line: when Billnumber column 16 is non-empty, column 17 is printed against
            // the "Loyalty" label.
            String check_loyalcust = "SELECT * FROM billnumber WHERE billnumber = ?";
            Cursor cursorloyal_cust = db.rawQuery(check_loyalcust, new String[]{billNumber});

            if (cursorloyal_cust.moveToFirst()) {
                String loyalty_care = cursorloyal_cust.getString(16);
                String loyalty_costomer = cursorloyal_cust.getString(17);
                TextView t6_1typetext = new TextView(this);
                t6_1typetext.setText(loyalty_care);

                if (!(t6_1typetext.getText().toString().equals(""))) { // condition for loyalty

                    addNewItemWithLeftAndRight(document, "Loyalty", loyalty_costomer, orderFont, orderFont);


                }

            }

            float finalTotal;


            // discountPercent is "0", not empty, when there are no Discountdetails, so the else
            // branch runs in almost every case. It subtracts the discount amount from the total.
            if (discountPercent.toString().equals("")) {
                finalTotal = balnce + Float.parseFloat(String.valueOf(subtotal));
            } else {
                // Example: subtotal 500.0 plus tax 50.0 minus discount 50.0 gives a final total of
                // 500.0.
                float finalAmount = Float.parseFloat(String.valueOf(subtotal)) + balnce;
                float finalDiscount = Float.parseFloat(discountAmount);
                finalTotal = finalAmount - finalDiscount;
            }

            TextView TextViewQty2 = new TextView(this);

            // Rounding adjustment to the nearest whole number: a fraction above 0.5 gives "+" and
            // the amount to the next integer, otherwise "-" and the fraction. Example: 190.7 gives
            // "+ 0.30", 190.4 gives "- 0.40", and a whole 190.0 gives "+ 0.00".
            float dis3_ = finalTotal % 1;

            if (!(dis3_ == 0)) {

                float mathMentorText_ = finalTotal - (int) finalTotal;
                if (mathMentorText_ > 0.5) {
                    float mathMentorText0_ = 1 - mathMentorText_;
                    TextViewQty2.setText("+ " + String.format("%.2f", mathMentorText0_));
                } else {
                    TextViewQty2.setText("- " + String.format("%.2f", mathMentorText_));
                }


            } else {
                TextViewQty2.setText("+ 0.00");

            }

            // The Rounded line shows only the adjustment text; the rounded total itself does not
            // appear on the invoice.
            addNewItemWithLeftAndRight(document, "Rounded", TextViewQty2.getText().toString(), orderFont, orderFont);
            addLineSeperator(document);

            // Gross total comes from column 18 of the first active row, or from column 17 of the
            // first cancelled row when the bill has no rows in All_Sales.
            Cursor cursor20 = db.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ?", new String[]{billNumber});
            if (cursor20.moveToFirst()) {
                String originalT = String.valueOf(cursor20.getString(18));

                grossTotal = originalT;
            } else {
                Cursor cursor21 = db.rawQuery("SELECT * FROM All_Sales_cancelled WHERE bill_no = ?", new String[]{billNumber});
                if (cursor21.moveToFirst()) {
                    String originalT = String.valueOf(cursor21.getString(17));

                    grossTotal = originalT;
                }
            }
            // Amount paid for the bill, Billnumber column 2, or "0" when that row is missing.
            Cursor cursor13_1 = db.rawQuery("SELECT * FROM Billnumber WHERE billnumber = ?", new String[]{billNumber});
            if (cursor13_1.moveToFirst()) {
                paidAmount = cursor13_1.getString(2);

            } else {
                paidAmount = "0";
            }

            // Refund text is a minus sign before gross minus paid; e.g. gross "500" and paid "350"
            // give "-150.0". A negative difference, such as 300 minus 350, gives two leading minus
            // signs, "--50.0".
            addNewItemWithLeftAndRight(document, "Refund", "-" + String.valueOf(Float.parseFloat(grossTotal) - Float.parseFloat(paidAmount)), orderFont, orderFont);
            final String date;
            String time;
            String timestamp;


            Date appDate = new Date();
            date = new SimpleDateFormat("ddMMMyy").format(appDate);


            Date time_ = new Date();

            time = new SimpleDateFormat("hh:mm:ssaa").format(time_);

            java.util.Date date_ = new Date();
            timestamp = new SimpleDateFormat("yyyyMMddkk:mm:ss").format(date_);


            // Receipt number and date are read again with the same fallback to the cancelled
            // table, for the reference line above Total.
            Cursor crsr = db.rawQuery("Select * from All_Sales WHERE bill_no = ?", new String[]{billNumber});


            if (crsr.moveToFirst()) {
                receiptNo = crsr.getString(25);
                receiptDate = crsr.getString(12);
            } else {

                Cursor cu = db.rawQuery("Select * from All_Sales_cancelled WHERE bill_no = ?", new String[]{billNumber});
                if (cu.moveToFirst()) {

                    receiptNo = cu.getString(22);
                    receiptDate = cu.getString(12);
                }
            }
            // Prints the receipt reference as "(number,date)" on its own left-aligned line.
            addNewItem(document,  "(" + receiptNo + "," + receiptDate  +  ")", Element.ALIGN_LEFT, orderFont);
            // Total shows the paid amount after a float round trip; e.g. "350" is printed as "Rs
            // 350.0".
            addNewItemWithLeftAndRight(document, "Total", "Rs " + String.valueOf(Float.parseFloat(paidAmount)), orderFont, orderFont);

            addLineSeperator(document);
            // The thank-you text is a fixed non-empty string, so this line is always added.
            checkView.setText("Thank you! visit again.");
            if (!checkView.getText().toString().equals("")) {
                addNewItem(document, "Thank you! visit again.", Element.ALIGN_CENTER, orderFont);
            }

            // The footer text from the company details is printed only when it is non-empty.
            checkView.setText(footerText);
            if (!checkView.getText().toString().equals("")) {
                addNewItem(document, footerText, Element.ALIGN_CENTER, orderFont);
            }


            // printPDF is called only after close, so the file at the shared path is complete when
            // the print dialog opens.
            document.close();
            printPDF();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the flag after the default back handling, so an onResume that follows finishes the
     * activity.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        backPressedFlag = 1;
    }

    /**
     * Requires the launching intent to carry a "billnumber" string extra. It sets the name-length
     * thresholds, opens both databases and then builds and prints the PDF synchronously on the
     * main thread, before onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a4_printer_layout);
        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getExtras();

        billNumber = mBundle.getString("billnumber");

        // checkView has to exist before createPDFFile runs, since the header checks use it right
        // away.
        checkView = new TextView(this);

        // Thresholds for the item-line branches: 23 and 46 characters for item and add-on names, 5
        // for the column 2 value.
        firstSplitLength = 23;
        secondSplitLength = 46;
        nameWrapLength = 5;


        // openOrCreateDatabase creates an empty database when none exists, so the tables used in
        // createPDFFile must already be present for its queries to succeed.
        db = this.openOrCreateDatabase("mydb_Salesdata", MODE_PRIVATE, null);
        db1 = this.openOrCreateDatabase("mydb_Appdata", MODE_PRIVATE, null);

        // Same path as the one printPDF rebuilds, so the print adapter opens the file written
        // here.
        createPDFFile(Common.getAppPath(this) + "test_pdf.pdf");
    }

    /**
     * The first resume, right after onCreate, only sets the flag to 1. When the user returns from
     * the print dialog, the next onResume sees 1 and finishes the activity.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        System.out.println("Resume string");
        if(backPressedFlag == 1) {
            System.out.println("close");
            finish();
        }
        backPressedFlag = 1;
    }

}
