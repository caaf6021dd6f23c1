/*
 * Builds an A4 PDF receipt for one bill, listing active and cancelled lines, taxes, discount,
 * savings, rounding, refund and total, and passes the file to the Android print service. onCreate
 * reads the bill number from the intent, opens the sales database db and the settings database
 * db1, sets the wrapping thresholds and calls createPDFFile. That method queries both databases
 * section by section and writes paragraphs through the add helpers. It keeps values such as
 * allsubtotal, orderType and the tax rows of an in-memory table for later sections. It then calls
 * printPDF on the same path, and onResume finishes the activity on a later resume.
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
import android.view.ViewGroup;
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

/**
 * All receipt work starts from onCreate and runs once per activity instance; within this class
 * createPDFFile has no other caller, and printPDF is reached only from the end of createPDFFile.
 */
public class A4_Printer_Cancel extends AppCompatActivity
{
    /**
     * Bill identity and labels. billNumber comes from the intent extra "billnumber" and keys every
     * sales query. billReference and billSubReference are read twice, once for the header and once
     * near the end. orderType keeps the raw stored text with its two leading spaces. tableLabel is
     * built as "Tab" plus a table name or number. roundOffSetting is read from Round_off and
     * compared with "No" when the rounding line is decided.
     */
    String billNumber,billReference,billSubReference,tableLabel, orderType,roundOffSetting;
    /**
     * Money strings shared between sections. discountText is written by each per-item discount
     * lookup and again by the savings line, so it holds whichever value was written last.
     * formattedtotal and formattedCancelledTotal carry one-decimal parent-plus-children totals
     * from the SUM queries to the printed item lines. discountRounded feeds both the discount line
     * and the final total.
     */
    String discountPercent,discountRounded,discountAmount,savingsText,paymentMethod,
            orderTypeLabel,formattedtotal,totalAmount,billTotal,formattedCancelledTotal;
    /**
     * Company header fields filled from Companydetailss. If that table holds several rows, the
     * loop leaves the values of the last one it reads. footerText is printed as the last line of
     * the receipt.
     */
    String companyName,companyAddress,companyCity,companyState,companyPhone,companyWebsite,companyEmail,companyTaxId,footerText,discountText;
    /**
     * tv is a scratch view: setting a possibly null string and reading it back gives an empty
     * string for null, so a single equals("") check skips both null and empty values.
     * lasttotaltextview keeps the latest line-total view so it can be removed from its row before
     * a replacement is added. taxNameView and taxAmountView are reused while tax rows are summed.
     */
    TextView tv,lasttotaltextview,taxNameView,taxAmountView;
    /**
     * Starts at 0. onResume and onBackPressed set it to 1, and an onResume that finds it already
     * at 1 finishes the activity.
     */
    int backpressed;
    /**
     * calctotal is an active parent line's own total plus the SUM of its child lines; savings is
     * the item-wise discount sum parsed from savingsText.
     */
    float savings,calctotal;
    /**
     * Wrapping thresholds set in onCreate: 23 and 46 characters for item names, 5 for quantities.
     * They pick which branch prints an item line, and each of those branches prints the full
     * quantity and name.
     */
    int firstlinechars,secondlinechars,itemnamechars;

    /**
     * Table name and number come from table asd1 in db1, looked up through tableId, which is taken
     * from column 15 of the bill's first active row.
     */
    String tableName,tableNumber,tableId;
    /**
     * itemSubtotal is the SUM(total) of an active item's children. cancelledTotal is the matching
     * sum for a cancelled item plus that item's own total.
     */
    float itemSubtotal, cancelledTotal;
    /**
     * db is the sales database and db1 the settings database; both are opened in onCreate before
     * createPDFFile runs. Round_off, Companydetailss, asd1 and Taxes are read from db1, and every
     * bill table from db.
     */
    public SQLiteDatabase db = null,db1=null;

    /**
     * Adds an empty paragraph, a LineSeparator chunk and another empty paragraph, so the separator
     * gets a gap on each side. It is called once, between the customer block and the item column
     * header.
     */
    private void addLineSeperator(Document document) throws DocumentException
    {
        LineSeparator lineSeparator = new LineSeparator();
        lineSeparator.setLineColor(new BaseColor(0,0,0,0));
        addLineSpace(document);
        document.add(new Chunk(lineSeparator));
        addLineSpace(document);
    }
    /**
     * An empty Paragraph is how this class adds vertical space; addLineSeperator uses it on both
     * sides of its separator.
     */
    private void addLineSpace(Document document) throws DocumentException
    {
        document.add(new Paragraph(""));
    }

    /**
     * Adds one line of text as its own Paragraph. align takes Element constants such as
     * ALIGN_CENTER for the company header or ALIGN_LEFT for customer, comment and tax lines. Every
     * call in this class passes the 13 pt black font.
     */
    private void addNewItem(Document document,String text,int align,Font font) throws DocumentException
    {
        Chunk chunk = new Chunk(text,font);
        Paragraph paragraph = new Paragraph(chunk);
        paragraph.setAlignment(align);
        document.add(paragraph);
    }

    /**
     * Puts two texts in one paragraph. The VerticalPositionMark chunk between them pushes
     * textRight to the right margin, so "Bill no: 12" sits at the left and its payment method at
     * the right of the same line. The first font styles the left text, the second the right.
     */
    private void addNewItemWithLeftAndRight(Document document,String textLeft,String textRight,Font SmallFontt,Font normalFont) throws DocumentException
    {
        Chunk chunkTextLeft = new Chunk(textLeft,SmallFontt);
        Chunk chunkTextRight = new Chunk(textRight, normalFont);
        Paragraph paragraph = new Paragraph(chunkTextLeft);
        // Without this mark the two chunks would run together on the left; the mark is what splits
        // the line into a left and a right part.
        paragraph.add(new Chunk(new VerticalPositionMark()));
        paragraph.add(chunkTextRight);
        document.add(paragraph);
    }

    // Bind arguments rendered the same way string concatenation would render them (null becomes "null").
    private static String[] queryArgs(Object... values)
    {
        // Every query in createPDFFile passes its values through here, so they bind to ?
        // placeholders instead of being spliced into the SQL text. The number of values must match
        // the placeholders: one for the bill lookups, three for the parent and discount lookups,
        // six for the cancelled-tax lookup.
        String[] args = new String[values.length];
        for(int i=0;i<values.length;i++)
        {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    /**
     * Must run after createPDFFile has closed the document, because the adapter reads the finished
     * file from the same path in the app folder.
     */
    private void printPDF()
    {
        PrintManager printManager = (PrintManager)getSystemService(Context.PRINT_SERVICE);
        try
        {
            // The adapter is built with this activity and the file path. Any exception from it or
            // from print() is only logged under the tag "Sam" and is not rethrown, so the activity
            // carries on without a print job.
            PrintDocumentAdapter printDocumentAdapter = new PdfDocumentAdapter(A4_Printer_Cancel.this,Common.getAppPath(A4_Printer_Cancel.this)+"test_pdf.pdf");
            // The job is named "Document" and uses a PrintAttributes object built with no
            // settings.
            printManager.print("Document",printDocumentAdapter,new PrintAttributes.Builder().build());
        }
        catch (Exception ex)
        {
            Log.v("Sam",""+ex.getMessage());
        }
    }

    /**
     * Writes the whole receipt to path, then calls printPDF. Sections run in a fixed order:
     * company header, bill details, customer, active items, cancelled items, subtotal, item taxes
     * grouped by label, customer or global taxes, total tax, discount, savings, rounding, refund,
     * bill reference, total and footer. Later sections read values left by earlier ones, such as
     * allsubtotal, orderType and the rows of account_summary_table, so the sections cannot be
     * reordered freely.
     */
    public void createPDFFile(String path)
    {
        // A receipt left at the same path by an earlier run is deleted before the new one is
        // written.
        if(new File(path).exists())
        {
            new File(path).delete();
        }
        try{
            Document document = new Document();
            // The writer has to be attached before document.open(), and nothing can be added until
            // open() has run; document.close() at the end finishes and flushes the file.
            PdfWriter.getInstance(document,new FileOutputStream(path));
            document.open();
            document.setPageSize(PageSize.A4);
            document.addCreationDate();
            document.addAuthor("ExampleStudio");
            document.addCreator("Sam");

            //Setting Font
            BaseColor colorAccent = new BaseColor(0,153,204,255);
            // The font is read from the assets path and embedded in the PDF. If it cannot be read,
            // the IOException jumps to the handler at the end, so the document is never closed and
            // nothing is printed.
            BaseFont brandName1 = BaseFont.createFont("assets/fonts/brandon_medium.otf","UTF-8",true);
            // brandname, 13 pt and black, is the font every paragraph in this method uses;
            // normalFont takes the accent color and brandname1 a 26 pt size.
            Font brandname = new Font(brandName1,13.0f,Font.NORMAL,BaseColor.BLACK);
            Font normalFont = new Font(brandName1,11.0f,Font.NORMAL,colorAccent);
            Font brandname1 = new Font(brandName1,26.0f,Font.NORMAL,BaseColor.BLACK);

            //Retreiving Rounding-Off setting from the APP_data database.
            Cursor row = db1.rawQuery("SELECT * FROM Round_off WHERE _id = '1'",null);
            // Column 1 of the Round_off row with _id 1 is the rounding setting. The rounding
            // section later calls toString on it, so this row is expected to exist.
            if(row.moveToFirst())
            {
                roundOffSetting = row.getString(1);
            }
            // Companydetailss column map: 1 name, 2 phone, 10 website, 12 footer, 14 address, 15
            // tax id, 16 email, 17 city, 18 state.
            Cursor rows = db1.rawQuery("SELECT * FROM Companydetailss",null);
            if(rows.moveToFirst())
            {
                do
                {
                    companyName = rows.getString(1);
                    companyAddress = rows.getString(14);
                    companyCity = rows.getString(17);
                    companyState = rows.getString(18);
                    companyPhone = rows.getString(2);
                    companyTaxId = rows.getString(15);
                    companyEmail = rows.getString(16);
                    companyWebsite = rows.getString(10);
                    footerText = rows.getString(12);

                }while(rows.moveToNext());
            }
            rows.close();

//------------------------------------------- COMPANY DETAILS SETTING IN PDF -----------------------------------------

            tv.setText(companyName);
            // Each header value goes through tv, so a null and an empty column are both skipped.
            // Non-empty values print centered in this order: name, address, city, state, phone,
            // tax id, email, website.
            if(tv.getText().toString().equals(""))
            {
                //absolutely empty
            }
            else
            {
                addNewItem(document,companyName,Element.ALIGN_CENTER,brandname);
            }
            tv.setText(companyAddress);
            if(tv.getText().toString().equals(""))
            {
                //absolutely empty
            }
            else
            {
                addNewItem(document,companyAddress,Element.ALIGN_CENTER,brandname);
            }
            tv.setText(companyCity);
            if(tv.getText().toString().equals(""))
            {
                //absolutely empty
            }
            else
            {
                addNewItem(document,companyCity,Element.ALIGN_CENTER,brandname);
            }
            tv.setText(companyState);
            if(tv.getText().toString().equals(""))
            {
                //absolutely empty
            }
            else
            {
                addNewItem(document,companyState,Element.ALIGN_CENTER,brandname);
            }
            tv.setText(companyPhone);
            String companyphonewithph = "Ph. "+companyPhone;
            if(tv.getText().toString().equals(""))
            {
                //absolutely empty
            }
            else
            {
                addNewItem(document,companyPhone,Element.ALIGN_CENTER,brandname);
            }
            tv.setText(companyTaxId);
            if(tv.getText().toString().equals(""))
            {
                //absolutely empty
            }
            else
            {
                addNewItem(document,companyTaxId,Element.ALIGN_CENTER,brandname);
            }
            tv.setText(companyEmail);
            if(tv.getText().toString().equals(""))
            {
                //absolutely empty
            }
            else
            {
                addNewItem(document,companyEmail,Element.ALIGN_CENTER,brandname);
            }
            tv.setText(companyWebsite);
            if(tv.getText().toString().equals(""))
            {
                //absolutely empty
            }
            else
            {
                addNewItem(document,companyWebsite,Element.ALIGN_CENTER,brandname);
            }

//--------------------------------------------BILL DETAILS(paymentmethod,ordertype)------------------------------------------------

            Cursor asd = db.rawQuery("SELECT * FROM Billnumber WHERE billnumber = ?",queryArgs(billNumber));
            // Billnumber columns 5 and 6 hold the payment method and the order type. With no row
            // for this bill both fields keep what they held before, which is null on a first run.
            if(asd.moveToFirst())
            {
                paymentMethod = asd.getString(5);
                orderType = asd.getString(6);
            }
            asd.close();
            // Bill number at the left and the stored payment method at the right. The payment text
            // is printed exactly as stored, leading spaces included.
            addNewItemWithLeftAndRight(document,"Bill no: "+billNumber,paymentMethod, brandname,brandname);
            final TextView paymentMethodTV = new TextView(this);
            paymentMethodTV.setText(paymentMethod);
            final TextView ordertypeTV=new TextView(this);
            ordertypeTV.setText(orderType);
            if(paymentMethodTV.getText().toString().equals("  Cash"))
            {
                //nothing to append
            }
            else if(paymentMethodTV.getText().toString().equals("  Card"))
            {
                //nothing to append
            }
            else if(paymentMethodTV.getText().toString().equals("  Paytm"))
            {
                //nothing to append
            }
            else if(paymentMethodTV.getText().toString().equals("  Mobikwik"))
            {
                //nothing to append
            }
            else if(paymentMethodTV.getText().toString().equals("  Freecharge"))
            {
                //nothing to append
            }
            else if(paymentMethodTV.getText().toString().equals("  Pay Later"))
            {
                //nothing to append
            }
            else if(paymentMethodTV.getText().toString().equals("  Cheque"))
            {
                //nothing to append
            } else if(paymentMethodTV.getText().toString().equals("  Sodexo"))
            {
                //nothing to append
            } else if(paymentMethodTV.getText().toString().equals("  Zeta"))
            {
                //nothing to append
            }else if(paymentMethodTV.getText().toString().equals("  Ticket"))
            {
                //nothing to append
            }
            // Stored order types carry two leading spaces, so every comparison includes them. "
            // Dine-in", "  General" and "  Others" print as General; "  Takeaway" and "  Main"
            // print as Takeaway. Any other value, including a null type read back as "", prints as
            // Home delivery.
            if(ordertypeTV.getText().toString().equals("  Dine-in"))
            {
                orderTypeLabel = "General";

            }
            else if(ordertypeTV.getText().toString().equals("  General"))
            {
                orderTypeLabel = "General";
            }
            else if(ordertypeTV.getText().toString().equals("  Others"))
            {
                orderTypeLabel = "General";
            }
            else if(ordertypeTV.getText().toString().equals("  Takeaway"))
            {
                orderTypeLabel = "Takeaway";
            }
            else if(ordertypeTV.getText().toString().equals("  Main"))
            {
                orderTypeLabel = "Takeaway";
            }
            else
            {
                // This catch-all covers more than home delivery: for instance a mistyped
                // "Takeaway" without the leading spaces also lands here.
                orderTypeLabel = "Home delivery";
            }

            Cursor allsales = db.rawQuery("Select * from All_Sales WHERE bill_no = ?", queryArgs(billNumber));
            // The bill reference comes from the first active row, columns 25 and 12. A bill with
            // no active rows falls back to the cancelled table, where the reference sits in column
            // 22.
            if (allsales.moveToFirst())
            {
                billReference = allsales.getString(25);
                billSubReference = allsales.getString(12);

            }
            else
            {
                // SQLite table names are case-insensitive, so All_Sales_cancelled here and
                // All_Sales_Cancelled elsewhere name the same table.
                Cursor allsales_cancelled = db.rawQuery("Select * from All_Sales_cancelled WHERE bill_no = ?", queryArgs(billNumber));
                if(allsales_cancelled.moveToFirst())
                {
                    billReference = allsales_cancelled.getString(22);
                    billSubReference = allsales_cancelled.getString(12);
                }
            }
            allsales.close();
            // Order-type label at the left, bill reference at the right. If neither table had a
            // row, the reference keeps its earlier value.
            addNewItemWithLeftAndRight(document,orderTypeLabel,billReference, brandname,brandname);


            Cursor rs1 = db.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ?",queryArgs(billNumber));
            // Column 15 of the first active row is an _id into asd1, whose columns 1 and 2 give
            // the table name and number. A bill whose lines are all cancelled skips this block,
            // and tableLabel keeps its earlier value.
            if(rs1.moveToFirst())
            {
                tableId = rs1.getString(15);

                // asd1 is read from db1, the settings database, not from the sales database that
                // holds the bill.
                Cursor tables = db1.rawQuery("SELECT * FROM asd1 WHERE _id = ?",queryArgs(tableId));
                if(tables.moveToFirst())
                {
                    tableName = tables.getString(1);
                    tableNumber = tables.getString(2);
                }
                tables.close();
                final TextView tableNameTV = new TextView(this);
                tableNameTV.setText(tableName);
                // An empty or null name falls back to the number: name "" with number "7" gives
                // "Tab7", while name "Patio" gives "TabPatio".
                if(tableNameTV.getText().toString().equals(""))
                {
                    tableLabel ="Tab"+tableNumber;
                }
                else
                {
                    tableLabel ="Tab"+tableName;
                }
            }
            rs1.close();
            // Third header line: table label at the left and the sub-reference from column 12 at
            // the right.
            addNewItemWithLeftAndRight(document,tableLabel,billSubReference,brandname,brandname);
//----------------------------------------------BILL DETAILS ENDS------------------------------------------------

//----------------------------------------------CUSTOMER DETAILS STARTS------------------------------------------

            Cursor customerdetails = db.rawQuery("SELECT * FROM Customerdetails WHERE billnumber = ?",queryArgs(billNumber));
            // Customerdetails column map: 1 name, 2 phone, 3 GSTIN, 4 address. length() is called
            // on each value directly, so these columns are expected to hold strings, possibly
            // empty, and not NULL.
            if(customerdetails.moveToFirst())
            {
                String name = customerdetails.getString(1);
                String address = customerdetails.getString(4);
                String phonenumber = customerdetails.getString(2);
                String gstn = customerdetails.getString(3);

                // The "Customer" heading appears only when at least one field has text, so an
                // all-empty customer row prints no customer block.
                if(name.length()>0 || address.length()>0 || phonenumber.length()>0 || gstn.length()>0)
                {
                    addNewItem(document,"Customer",Element.ALIGN_LEFT,brandname);
                }

                if(name.length()>0)
                {
                    addNewItem(document,name,Element.ALIGN_LEFT,brandname);
                }
                if(address.length()>0)
                {
                    addNewItem(document,address,Element.ALIGN_LEFT,brandname);
                }
                if(phonenumber.length()>0)
                {
                    // The phone gets a "Ph. " prefix, e.g. "Ph. 98765"; the other customer fields
                    // print as stored, left aligned.
                    addNewItem(document,"Ph. "+phonenumber,Element.ALIGN_LEFT,brandname);
                }
                if(gstn.length()>0)
                {
                    addNewItem(document,gstn,Element.ALIGN_LEFT,brandname);
                }
            }
            // Only the bill's first Customerdetails row is read; any further rows for the same
            // bill are ignored here.
            customerdetails.close();

            // Divides the header from the item list. The column header that follows names the
            // shapes used by each item line: Qty*Item on the left, Price/Amount on the right.
            addLineSeperator(document);

//------------------------------------------------CUSTOMER DETAILS ENDS--------------------------------------
            addNewItemWithLeftAndRight(document,"Qty*Item","Price/Amount",brandname,brandname);

//-------------------------------------------------ACTUAL BILL STARTS---------------------------------

            final Cursor all_sales=db.rawQuery("Select * from All_Sales WHERE bill_no = ?", queryArgs(billNumber));
            // Walks every active line of the bill. Columns used: 0 the row id (matched as _id
            // later), 1 item name, 2 quantity, 3 price, 4 line total, 5 line kind, 20 parent id.
            if(all_sales.moveToFirst())
            {
                do{

                    final String itemName = all_sales.getString(1);
                    final String qty,price,total;
                    qty= all_sales.getString(2);
                    String discount = all_sales.getString(5);
                    price = all_sales.getString(3);
                    total = all_sales.getString(4);
                    final String parentId = all_sales.getString(20);
                    String id = all_sales.getString(0);

                    // 30 dp converted to pixels and rounded: at density 2.0 this is 30 × 2 + 0.5 =
                    // 60.5, cast to 60. It only sizes the in-memory row views.
                    float densitys = getResources().getDisplayMetrics().density;
                    int heightofit = (int)(30*densitys + 0.5f);

                    // Only rows whose column 5 is "Item" print a main line. Other rows appear, if
                    // at all, as children under a matching parent through the parent query below.
                    if(discount.equals("Item"))
                    {
                        // The row and TextViews built here hold quantity, name, price and total
                        // for this line; the PDF text comes from the add calls. quantityTV's text
                        // is parsed again when the line total is worked out, so the quantity has
                        // to be numeric.
                        TableRow info = new TableRow(this);
                        info.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,4.5f));

                        new TableRow(this).setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        new TableRow(this).setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        TableLayout childItemsTable = new TableLayout(this);
//----------------------------------------------------------------------------------
                        //For Quantity

                        TextView quantityTV = new TextView(this);
                        quantityTV.setLayoutParams(new TableRow.LayoutParams(0,heightofit,0.7f));
                        quantityTV.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        quantityTV.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        quantityTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        quantityTV.setText(qty);

                        info.addView(quantityTV);
//----------------------------------------------------------------------------------
                        //For Item Name here

                        TextView itemNameTV = new TextView(this);
                        itemNameTV.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.6f));
                        itemNameTV.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        itemNameTV.setGravity(Gravity.CENTER_VERTICAL);
                        itemNameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        itemNameTV.setText(itemName);

                        info.addView(itemNameTV);
//----------------------------------------------------------------------------------
                        //For price Textview
                        TextView priceTV = new TextView(this);
                        priceTV.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.0f));
                        priceTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        priceTV.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        priceTV.setText(price);
                        priceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                        info.addView(priceTV);
//----------------------------------------------------------------------------------
                        //For total price Textview

                        TextView textViewtotalofanitem = new TextView(this);
                        textViewtotalofanitem.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.2f));
                        priceTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        priceTV.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        textViewtotalofanitem.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        textViewtotalofanitem.setText(total);

                        //fetching child items of this item from database
                        Cursor sales_brk = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND parent = ? AND parentid = ? ",queryArgs(billNumber,itemName,parentId));

                        // Child lines are rows of the same bill whose parent column equals this
                        // item's name and whose parentid equals this row's column 20, so two items
                        // with the same name are kept apart by the parent id.
                        if(sales_brk.moveToFirst())
                        {
                            // The aggregate returns exactly one row, so moveToFirst succeeds
                            // whenever this branch runs.
                            final Cursor childitemstotal = db.rawQuery("SELECT SUM(total) FROM All_Sales WHERE bill_no = ? AND parent = ? AND parentid = ?",queryArgs(billNumber,itemName,parentId));
                            if (childitemstotal.moveToFirst())
                            {
                                itemSubtotal = childitemstotal.getFloat(0);
                                // calctotal adds the children's total to the parent's own total.
                                // Parent total "100" with children of 20 and 30 gives 150.0,
                                // printed as "100/150.0" when the price is 100.
                                calctotal = Float.parseFloat(String.valueOf(itemSubtotal))+ Float.parseFloat(total);
                                // Formatted without a Locale, so the decimal separator follows the
                                // device's default locale; the tax labels further down pass
                                // Locale.US instead.
                                formattedtotal = String.format("%.1f", calctotal);
                            }

                            //createPDF for Items

                            if(itemName.toString().length()>firstlinechars)
                            {
                                // For names longer than 23 characters exactly one of the first two
                                // conditions holds, so the line prints once and this flag stops
                                // the two 46-character checks from printing it again.
                                boolean itemnamesplitdone123456 = false;
                                if(qty.length()>itemnamechars && itemName.toString().length()>firstlinechars)
                                {
                                    //Substring  1st portion
                                    String s1 = qty.substring(0,itemnamechars);
                                    //Substring  2nd portion
                                    String s2 = qty.substring(itemnamechars);
                                    //Substring  3rd portion
                                    String s3 = itemName.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = itemName.substring(firstlinechars);
                                    // Each branch prints the full quantity and name on the left
                                    // and price/total on the right, e.g. "2*Paneer butter masala
                                    // large" and "50/120.0".
                                    addNewItemWithLeftAndRight(document,qty+"*"+itemName,price+"/"+formattedtotal,brandname,brandname);
                                    itemnamesplitdone123456 = true;
                                }
                                if(qty.length()<=itemnamechars && itemName.toString().length()>firstlinechars)
                                {
                                    //Substring  3rd portion
                                    String s3 = itemName.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = itemName.substring(firstlinechars);
                                    if(itemnamesplitdone123456!=true)
                                    {
                                        addNewItemWithLeftAndRight(document,qty+"*"+itemName,price+"/"+formattedtotal,brandname,brandname);
                                        itemnamesplitdone123456 = true;
                                    }

                                }
                                if(qty.length()>itemnamechars && itemName.toString().length()>secondlinechars)
                                {
                                    //Substring  1st portion
                                    String s1 = qty.substring(0,itemnamechars);
                                    //Substring  2nd portion
                                    String s2 = qty.substring(itemnamechars);
                                    //Substring  3rd portion
                                    String s3 = itemName.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = itemName.substring(firstlinechars,secondlinechars);
                                    //Substring  5th portion
                                    String s5 = itemName.substring(secondlinechars);
                                    if(itemnamesplitdone123456!=true)
                                    {
                                        addNewItemWithLeftAndRight(document,qty+"*"+itemName,price+"/"+formattedtotal,brandname,brandname);
                                        itemnamesplitdone123456 = true;
                                    }
                                }
                                if(qty.length()<=itemnamechars && itemName.toString().length()>secondlinechars)
                                {
                                    //Substring  3rd portion
                                    String s3 = itemName.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = itemName.substring(firstlinechars,secondlinechars);
                                    //Substring  5th portion
                                    String s5 = itemName.substring(secondlinechars);
                                    if(itemnamesplitdone123456!=true)
                                    {
                                        addNewItemWithLeftAndRight(document,qty+"*"+itemName,price+"/"+formattedtotal,brandname,brandname);
                                    }
                                }
                                // The cancel comment is column 34 of the first row with this bill
                                // and item name. If the same name occurs on several lines, each of
                                // them shows that first row's comment. Null and empty comments are
                                // skipped through the scratch TextView.
                                Cursor salesdata = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?",queryArgs(billNumber,itemName));
                                if(salesdata.moveToFirst())
                                {
                                    String cancelledComment = salesdata.getString(34);

                                    TextView commentTV=new TextView(this);
                                    commentTV.setText(cancelledComment);
                                    if(commentTV.getText().toString().equals(""))
                                    {
                                        //absolutely do nothing...
                                    }
                                    else
                                    {
                                        //CREATING CANCEL REASON COMMENT...
                                        addNewItem(document,cancelledComment,Element.ALIGN_LEFT,brandname);
                                    }
                                }

                            }
                            else
                            {
                                // Names of 23 characters or fewer take this branch. Both quantity
                                // cases print the same line and then look up the same comment, so
                                // here the quantity length does not change the output.
                                if(qty.toString().length()>itemnamechars)
                                {
                                    //Substring  1st portion
                                    String s1 = qty.substring(0,itemnamechars);
                                    //Substring  2nd portion
                                    String s2 = qty.substring(itemnamechars);
                                    addNewItemWithLeftAndRight(document,qty+"*"+itemName,price+"/"+formattedtotal,brandname,brandname);

                                    //START CHECKING FOR CANCELLED ITEMS
                                    Cursor getCommentFromDB = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?",queryArgs(billNumber,itemName));
                                    if(getCommentFromDB.moveToFirst())
                                    {
                                        String cancelledComment = getCommentFromDB.getString(34);
                                        TextView commentTV=new TextView(this);
                                        commentTV.setText(cancelledComment);
                                        if(commentTV.getText().toString().equals(""))
                                        {
                                            //absolutely do nothing...
                                        }
                                        else
                                        {
                                            //CREATING CANCEl REASON COMMENT...
                                            addNewItem(document,cancelledComment,Element.ALIGN_LEFT,brandname);
                                        }
                                    }
                                    //FINISHING CHECK FOR CANCELLED ITEMS
                                }
                                else
                                {
                                    addNewItemWithLeftAndRight(document,qty+"*"+itemName,price+"/"+formattedtotal,brandname,brandname);

                                    //START CHECKING FOR CANCELLED ITEMS
                                    Cursor getCommentFromDB = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?",queryArgs(billNumber,itemName));
                                    if(getCommentFromDB.moveToFirst())
                                    {
                                        String cancelledComment = getCommentFromDB.getString(34);

                                        TextView commentTV=new TextView(this);
                                        commentTV.setText(cancelledComment);
                                        if(commentTV.getText().toString().equals(""))
                                        {
                                            //absolutely do nothing...
                                        }
                                        else
                                        {
                                            //CREATING CANCEl REASON COMMENT...
                                            addNewItem(document,cancelledComment,Element.ALIGN_LEFT,brandname);
                                        }
                                    }
                                    //FINISHING CHECK FOR CANCELLED ITEMS
                                }

                            }

                            // Runs once per child row found by the parent query. Each child prints
                            // indented as "      *name" with its price followed by "/" and no
                            // amount, then its own comment from column 34, looked up by its name.
                            do {

                                String noi = sales_brk.getString(1);
                                String childQty = sales_brk.getString(2);
                                String childPrice = sales_brk.getString(3);
                                // childPrice has to parse as a float here. A NumberFormatException
                                // is a runtime exception and is not caught by the handlers at the
                                // end of this method.
                                Float.parseFloat(childPrice);

                                if(noi.toString().length()>firstlinechars)
                                {
                                    //Substring  3rd portion
                                    String s3 = noi.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = noi.substring(firstlinechars);
                                    addNewItemWithLeftAndRight(document,"      *"+noi,childPrice+"/",brandname,brandname);

                                    if(noi.toString().length()>secondlinechars)
                                    {
                                        String s5 = noi.substring(0,firstlinechars);
                                        String s6 = noi.substring(firstlinechars,secondlinechars);
                                        String s7 = noi.substring(secondlinechars);
                                        addNewItemWithLeftAndRight(document,"      *"+noi,childPrice+"/",brandname,brandname);
                                    }
                                    //START CHECKING FOR CANCELLED ITEMS
                                    Cursor getCommentFromDBtwo = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?",queryArgs(billNumber,noi));
                                    if(getCommentFromDBtwo.moveToFirst())
                                    {
                                        String cancelledComment = getCommentFromDBtwo.getString(34);

                                        TextView commentTV=new TextView(this);
                                        commentTV.setText(cancelledComment);
                                        if(commentTV.getText().toString().equals(""))
                                        {
                                            //absolutely do nothing...
                                        }
                                        else
                                        {
                                            //CREATING CANCEl REASON COMMENT...
                                            addNewItem(document,cancelledComment,Element.ALIGN_LEFT,brandname);

                                        }
                                    }
                                    //FINISHING CHECK FOR CANCELLED ITEMS
                                }
                                else
                                {
                                    addNewItemWithLeftAndRight(document,"      *"+noi,childPrice+"/",brandname,brandname);
                                    //START CHECKING FOR CANCELLED ITEMS
                                    Cursor getCommentFromDBthree = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?",queryArgs(billNumber,noi));
                                    if(getCommentFromDBthree.moveToFirst())
                                    {
                                        String cancelledComment = getCommentFromDBthree.getString(34);
                                        // As in the other lookups, an empty or NULL comment is
                                        // skipped.
                                        TextView commentTV=new TextView(this);
                                        commentTV.setText(cancelledComment);
                                        if(!commentTV.getText().toString().equals(""))
                                        {
                                            //CREATING CANCEl REASON COMMENT...
                                            addNewItem(document,cancelledComment,Element.ALIGN_LEFT,brandname);
                                        }
                                    }
                                    //FINISHING CHECK FOR CANCELLED ITEMS
                                }

                                // The child's view row goes into childItemsTable, apart from the
                                // parent's row; only the total view is placed in the parent row.
                                TableRow childRow = new TableRow(this);
                                childRow.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,4.5f));

                                //For Quantity
                                TextView childQtyTV = new TextView(this);
                                childQtyTV.setLayoutParams(new TableRow.LayoutParams(0,heightofit,0.7f));
                                childQtyTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                                childQtyTV.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                                childQtyTV.setText("");
                                childRow.addView(childQtyTV);

                                //For item name here
                                TextView childNameTV = new TextView(this);
                                childNameTV.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.6f));
                                childNameTV.setText(noi);
                                childNameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                                childNameTV.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                                childNameTV.setGravity(Gravity.CENTER_VERTICAL);
                                childRow.addView(childNameTV);

                                //For price
                                TextView childPriceTV = new TextView(this);
                                childPriceTV.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.0f));
                                childPriceTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                childPriceTV.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                                childPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                                childPriceTV.setText(childPrice);
                                childRow.addView(childPriceTV);

                                TextView childAmountTV = new TextView(this);
                                childAmountTV.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.2f));
                                childAmountTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                childAmountTV.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                                childAmountTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                                childAmountTV.setText("");
                                childRow.addView(childAmountTV);

                                TextView childTotalTV = new TextView(this);
                                childTotalTV.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.2f));
                                childTotalTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                childTotalTV.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                                childTotalTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                                // These products require the child quantity and price, the parent
                                // quantity text and the parent price all to parse as floats.
                                String.valueOf(Float.parseFloat(childQty) * Float.parseFloat(childPrice));
                                String.valueOf(Float.parseFloat(quantityTV.getText().toString()) * Float.parseFloat(price));

                                // Removing the previous total view before adding a new one leaves
                                // a single total view at the end of the parent row across child
                                // iterations. removeView does nothing when the view is not a child
                                // of this row, as on the first child of an item.
                                info.removeView(lasttotaltextview);

                                lasttotaltextview = new TextView(this);
                                lasttotaltextview.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.2f));
                                lasttotaltextview.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                lasttotaltextview.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                                lasttotaltextview.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                                // The parent row shows calctotal unformatted, e.g. 150.0, whatever
                                // the child being handled.
                                lasttotaltextview.setText(String.valueOf(calctotal));

                                info.addView(lasttotaltextview);

                                childItemsTable.addView(childRow);

                            } while (sales_brk.moveToNext());

                            // Matches the current row by bill, name and its own _id. Column 30 is
                            // the discount flag: any value other than "no" prints a discount line.
                            // equals is called on the flag directly, so the column is expected to
                            // be non-null.
                            Cursor discountrows = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ? AND _id = ?  ",queryArgs(billNumber,itemName,id));
                            if(discountrows.moveToFirst())
                            {
                                do{

                                    String deletedTABLENO = discountrows.getString(12);
                                    String somevalue = discountrows.getString(30);

                                    if(somevalue.equals("no")) {
                                    }
                                    else {
                                        // Reads the amount from column 31 of the same row, only
                                        // when disc_thereornot is 'yes'. If no row matches,
                                        // discountText keeps the last value written, which may
                                        // come from an earlier item.
                                        Cursor discounttt = db.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ? AND disc_thereornot = 'yes' AND itemname = ? AND _id = ?", queryArgs(billNumber,itemName,id));
                                        if(discounttt.moveToFirst())
                                        {
                                            discountText=String.valueOf(discounttt.getFloat(31));
                                        }

                                        // A column 31 value of 5 becomes "5.0" through
                                        // String.valueOf, so the right side reads "      /(-5.0)"
                                        // under a left side of spaces and an asterisk.
                                        String tempDiscTextForCharCount = "      /(-" + discountText + ")";
                                        addNewItemWithLeftAndRight(document, "      *      ", tempDiscTextForCharCount, brandname, brandname);

                                    }
                                }while(discountrows.moveToNext());
                            }
                        }
                        else
                        {
                            //if he had not selected size as child

                            float fq = Float.parseFloat(total);
                            // With no children the amount is the row's own total to one decimal:
                            // "120" becomes "120.0".
                            String finalquant = String.format("%.1f",fq);

                            //createPDF for Items

                            if(itemName.toString().length()>firstlinechars)
                            {
                                // Same print-once flag logic as the branch with children, but the
                                // right side uses this row's own formatted total.
                                boolean itemnamesplitdone123 = false;
                                if(qty.length()>itemnamechars && itemName.toString().length()>firstlinechars)
                                {
                                    //Substring  1st portion
                                    String s1 = qty.substring(0,itemnamechars);
                                    //Substring  2nd portion
                                    String s2 = qty.substring(itemnamechars);
                                    //Substring  3rd portion
                                    String s3 = itemName.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = itemName.substring(firstlinechars);
                                    addNewItemWithLeftAndRight(document,qty+"*"+itemName,price+"/"+finalquant,brandname,brandname);
                                    itemnamesplitdone123 = true;
                                }
                                if(qty.length()<=itemnamechars && itemName.toString().length()>firstlinechars)
                                {
                                    //Substring  3rd portion
                                    String s3 = itemName.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = itemName.substring(firstlinechars);
                                    if(itemnamesplitdone123!=true)
                                    {
                                        addNewItemWithLeftAndRight(document,qty+"*"+itemName,price+"/"+finalquant,brandname,brandname);
                                        itemnamesplitdone123 = true;
                                    }
                                }
                                if(qty.length()>itemnamechars && itemName.toString().length()>secondlinechars)
                                {
                                    //Substring  1st portion
                                    String s1 = qty.substring(0,itemnamechars);
                                    //Substring  2nd portion
                                    String s2 = qty.substring(itemnamechars);
                                    //Substring  3rd portion
                                    String s3 = itemName.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = itemName.substring(firstlinechars,secondlinechars);
                                    //Substring  5th portion
                                    String s5 = itemName.substring(secondlinechars);
                                    if(itemnamesplitdone123!=true)
                                    {
                                        addNewItemWithLeftAndRight(document,qty+"*"+itemName,price+"/"+finalquant,brandname,brandname);
                                        itemnamesplitdone123 = true;
                                    }
                                }
                                if(qty.length()<=itemnamechars && itemName.toString().length()>secondlinechars)
                                {
                                    //Substring  3rd portion
                                    String s3 = itemName.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = itemName.substring(firstlinechars,secondlinechars);
                                    //Substring  5th portion
                                    String s5 = itemName.substring(secondlinechars);
                                    if(itemnamesplitdone123!=true)
                                    {
                                        addNewItemWithLeftAndRight(document,qty+"*"+itemName,price+"/"+finalquant,brandname,brandname);
                                    }
                                }
                                // Same column 34 comment lookup as above, by bill and item name.
                                Cursor salesdata = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?",queryArgs(billNumber,itemName));
                                if(salesdata.moveToFirst())
                                {
                                    String cancelledComment = salesdata.getString(34);

                                    TextView commentTV=new TextView(this);
                                    commentTV.setText(cancelledComment);
                                    if(commentTV.getText().toString().equals(""))
                                    {
                                        //absolutely do nothing...
                                    }
                                    else
                                    {
                                        //CREATING CANCEl REASON COMMENT...
                                        addNewItem(document,cancelledComment,Element.ALIGN_LEFT,brandname);
                                    }
                                }

                            }
                            else
                            {
                                // For short names the quantity length picks the amount text: a
                                // quantity over 5 characters prints the one-decimal total
                                // ("120.0"), otherwise the total prints exactly as stored ("120").
                                if(qty.toString().length()>itemnamechars)
                                {
                                    //Substring  1st portion
                                    String s1 = qty.substring(0,itemnamechars);
                                    //Substring  2nd portion
                                    String s2 = qty.substring(itemnamechars);
                                    addNewItemWithLeftAndRight(document,qty+"*"+itemName,price+"/"+finalquant,brandname,brandname);
                                }
                                else
                                {
                                    addNewItemWithLeftAndRight(document,qty+"*"+itemName,price+"/"+total,brandname,brandname);
                                }

                                //START CHECKING FOR CANCELLED ITEMS
                                Cursor getCommentFromDB = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ?",queryArgs(billNumber,itemName));
                                if(getCommentFromDB.moveToFirst())
                                {
                                    String cancelledComment = getCommentFromDB.getString(34);

                                    TextView commentTV=new TextView(this);
                                    commentTV.setText(cancelledComment);
                                    if(commentTV.getText().toString().equals(""))
                                    {
                                        //absolutely do nothing...
                                    }
                                    else
                                    {
                                        //CREATING CANCEL REASON COMMENT...
                                        addNewItem(document,cancelledComment,Element.ALIGN_LEFT,brandname);
                                    }
                                }
                                //FINISHING CHECK FOR CANCELLED ITEMS
                            }

                            // A new total view is created for each item without children; unlike
                            // the child path, no earlier view is removed first.
                            lasttotaltextview = new TextView(this);
                            lasttotaltextview.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.2f));
                            lasttotaltextview.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            lasttotaltextview.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                            lasttotaltextview.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                            // Quantity times price, read from the quantity view: "2" × "60" gives
                            // "120.0". Both texts must parse as floats.
                            String qtyTimesPrice = String.valueOf(Float.parseFloat(quantityTV.getText().toString()) * Float.parseFloat(price));
                            lasttotaltextview.setText(String.valueOf(qtyTimesPrice));
                            info.addView(lasttotaltextview);

                            // Same discount lookup as for items with children: column 30 is the
                            // flag and column 31 the amount, matched by this row's _id.
                            Cursor discountrows = db.rawQuery("Select * from All_Sales WHERE bill_no = ? AND itemname = ? AND _id = ?  ",queryArgs(billNumber,itemName,id));
                            if(discountrows.moveToFirst())
                            {
                                do{

                                    String deletedTABLENO = discountrows.getString(12);
                                    String somevalue = discountrows.getString(30);

                                    if(somevalue.equals("no")) {
                                    }
                                    else {
                                        Cursor discounttt2 = db.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ? AND disc_thereornot = 'yes' AND itemname = ? AND _id = ?", queryArgs(billNumber,itemName,id));
                                        if(discounttt2.moveToFirst())
                                        {
                                            discountText=String.valueOf(discounttt2.getFloat(31));
                                        }

                                        String tempDiscTextForCharCount = "      /(-" + discountText + ")";
                                        addNewItemWithLeftAndRight(document, "      *      ", tempDiscTextForCharCount, brandname, brandname);
                                    }
                                }while(discountrows.moveToNext());
                            }
                        }
                    }

                }while (all_sales.moveToNext());

            }

            // The heading prints for every bill, also when the cancelled table has no rows for it.
            addNewItem(document,"Returns/Cancel:",Element.ALIGN_LEFT,brandname);

//----------------------------------------------------CANCELED ITEMS-----------------------------------------------
            Cursor all_sales_cancelled=db.rawQuery("Select * from All_Sales_Cancelled WHERE bill_no = ?",queryArgs(billNumber));
            // Cancelled lines come from All_Sales_Cancelled, whose layout differs from All_Sales:
            // parent id in 19, comment in 38, discount flag and amount in 27 and 28. Name,
            // quantity, price, total and the line kind keep columns 1 to 5, and column 0 is the
            // row id.
            if(all_sales_cancelled.moveToFirst())
            {
                do{

                    String prodName = all_sales_cancelled.getString(1);
                    String prodQty = all_sales_cancelled.getString(2);
                    String cancelledDiscount = all_sales_cancelled.getString(5);
                    String prodPrice = all_sales_cancelled.getString(3);
                    String prodTotal = all_sales_cancelled.getString(4);
                    // parentTotal reads the same column as prodTotal and serves as the parent's
                    // share when child totals are added.
                    String parentTotal = all_sales_cancelled.getString(4);
                    String parentItemId = all_sales_cancelled.getString(19);
                    String id_cancelled = all_sales_cancelled.getString(0);

                    // Same 30 dp row height as in the active section.
                    float densitys = getResources().getDisplayMetrics().density;
                    int heightofit = (int)(30*densitys + 0.5f);

                    // As in the active section, only rows whose column 5 is "Item" print a main
                    // line, and children appear under their parent.
                    if(cancelledDiscount.equals("Item"))
                    {
                        TableRow phoneNamePrice = new TableRow(this);
                        phoneNamePrice.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,4.5f));

                        new TableRow(this).setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        new TableRow(this).setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        TableLayout childItemsTable = new TableLayout(this);

                        //For Quantity

                        TextView prodQtyTV = new TextView(this);
                        prodQtyTV.setLayoutParams(new TableRow.LayoutParams(0,heightofit,0.7f));
                        prodQtyTV.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        prodQtyTV.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        prodQtyTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        prodQtyTV.setText(prodQty);

                        phoneNamePrice.addView(prodQtyTV);

                        //For item name here

                        final TextView prodNameTV = new TextView(this);
                        prodNameTV.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.6f));
                        prodNameTV.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        prodNameTV.setGravity(Gravity.CENTER_VERTICAL);
                        prodNameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        prodNameTV.setText(prodName);
                        phoneNamePrice.addView(prodNameTV);

                        //For price Textview
                        TextView prodPriceTV = new TextView(this);
                        prodPriceTV.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.0f));
                        prodPriceTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        prodPriceTV.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        prodPriceTV.setText(prodPrice);
                        prodPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                        phoneNamePrice.addView(prodPriceTV);

                        //For total price Textview
                        TextView prodTotalPriceTV = new TextView(this);
                        prodTotalPriceTV.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.2f));
                        prodPriceTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        prodPriceTV.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        prodTotalPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        prodTotalPriceTV.setText(prodTotal);

                        // Children of a cancelled item match on bill, parent name and the parent
                        // id from column 19.
                        Cursor sales_brk = db.rawQuery("Select * from All_Sales_Cancelled WHERE bill_no = ? AND parent = ? AND parentid = ? ",queryArgs(billNumber,prodName,parentItemId));

                        if(sales_brk.moveToFirst())
                        {
                            // The aggregate yields a single row, so the loop body runs once.
                            Cursor cancelledChildTotal = db.rawQuery("Select SUM(total) FROM All_Sales_Cancelled WHERE bill_no = ? AND parent = ? AND parentid = ? ",queryArgs(billNumber,prodName,parentItemId));
                            if(cancelledChildTotal.moveToFirst())
                            {
                                do
                                {
                                    // Children summing to 30 and a parent total of 80 give
                                    // cancelledTotal 110.0, formatted as "110.0" with the device
                                    // locale.
                                    cancelledTotal = Float.parseFloat(String.valueOf(cancelledChildTotal.getFloat(0)))+ Float.parseFloat(parentTotal);
                                    formattedCancelledTotal = String.format("%.1f",cancelledTotal);

                                } while (cancelledChildTotal.moveToNext());
                            }

                            //createPDF for Items

                            if(prodName.toString().length()>firstlinechars) {
                                // Each branch prints the full quantity and name with the price and
                                // formattedCancelledTotal.
                                if(prodQty.length()>itemnamechars && prodName.toString().length()>firstlinechars)
                                {
                                    //Substring  1st portion
                                    String s1 = prodQty.substring(0,itemnamechars);
                                    //Substring  2nd portion
                                    String s2 = prodQty.substring(itemnamechars);
                                    //Substring  3rd portion
                                    String s3 = prodName.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = prodName.substring(firstlinechars);
                                    addNewItemWithLeftAndRight(document,prodQty+"*"+prodName,prodPrice+"/"+formattedCancelledTotal,brandname,brandname);
                                }
                                if(prodQty.length()<=itemnamechars && prodName.toString().length()>firstlinechars)
                                {
                                    //Substring  3rd portion
                                    String s3 = prodName.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = prodName.substring(firstlinechars);
                                    addNewItemWithLeftAndRight(document,prodQty+"*"+prodName,prodPrice+"/"+formattedCancelledTotal,brandname,brandname);
                                }
                                if(prodQty.length()>itemnamechars && prodName.toString().length()>secondlinechars)
                                {
                                    //Substring  1st portion
                                    String s1 = prodQty.substring(0,itemnamechars);
                                    //Substring  2nd portion
                                    String s2 = prodQty.substring(itemnamechars);
                                    //Substring  3rd portion
                                    String s3 = prodName.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = prodName.substring(firstlinechars,secondlinechars);
                                    //Substring  5th portion
                                    String s5 = prodName.substring(secondlinechars);
                                    addNewItemWithLeftAndRight(document,prodQty+"*"+prodName,prodPrice+"/"+formattedCancelledTotal,brandname,brandname);

                                }
                                if(prodQty.length()<=itemnamechars && prodName.toString().length()>secondlinechars)
                                {
                                    //Substring  3rd portion
                                    String s3 = prodName.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = prodName.substring(firstlinechars,secondlinechars);
                                    //Substring  5th portion
                                    String s5 = prodName.substring(secondlinechars);
                                    addNewItemWithLeftAndRight(document,prodQty+"*"+prodName,prodPrice+"/"+formattedCancelledTotal,brandname,brandname);
                                }
                                // Cancelled rows keep their comment in column 38. The first row
                                // with this name supplies it, and null or empty text is skipped.
                                Cursor salesdata = db.rawQuery("Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ?",queryArgs(billNumber,prodName));
                                if(salesdata.moveToFirst())
                                {
                                    String cancelledComment = salesdata.getString(38);

                                    TextView commentTV=new TextView(this);
                                    commentTV.setText(cancelledComment);
                                    if(commentTV.getText().toString().equals(""))
                                    {
                                        //absolutely do nothing...
                                    }
                                    else
                                    {
                                        addNewItem(document,cancelledComment,Element.ALIGN_LEFT,brandname);
                                    }
                                }

                            }
                            else
                            {
                                // Short names: both quantity cases print the same line and comment
                                // lookup.
                                if(prodQty.toString().length()>itemnamechars)
                                {
                                    //Substring  1st portion
                                    String s1 = prodQty.substring(0,itemnamechars);
                                    //Substring  2nd portion
                                    String s2 = prodQty.substring(itemnamechars);

                                    addNewItemWithLeftAndRight(document,prodQty+"*"+prodName,prodPrice+"/"+formattedCancelledTotal,brandname,brandname);

                                    //START CHECKING FOR CANCELLED ITEMS
                                    Cursor getCommentFromDB = db.rawQuery("Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ?",queryArgs(billNumber,prodName));
                                    if(getCommentFromDB.moveToFirst())
                                    {
                                        String cancelledComment = getCommentFromDB.getString(38);

                                        TextView commentTV=new TextView(this);
                                        commentTV.setText(cancelledComment);
                                        if(commentTV.getText().toString().equals(""))
                                        {
                                            //absolutely do nothing...
                                        }
                                        else
                                        {
                                            addNewItem(document,cancelledComment,Element.ALIGN_LEFT,brandname);
                                        }
                                    }
                                    //FINISHING CHECK FOR CANCELLED ITEMS

                                }
                                else
                                {
                                    addNewItemWithLeftAndRight(document,prodQty+"*"+prodName,prodPrice+"/"+formattedCancelledTotal,brandname,brandname);

                                    //START CHECKING FOR CANCELLED ITEMS
                                    Cursor getCommentFromDB = db.rawQuery("Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ?",queryArgs(billNumber,prodName));
                                    if(getCommentFromDB.moveToFirst())
                                    {
                                        String cancelledComment = getCommentFromDB.getString(38);

                                        TextView commentTV=new TextView(this);
                                        commentTV.setText(cancelledComment);
                                        if(commentTV.getText().toString().equals(""))
                                        {
                                            //absolutely do nothing...
                                        }
                                        else
                                        {
                                            addNewItem(document,cancelledComment,Element.ALIGN_LEFT,brandname);
                                        }
                                    }
                                    //FINISHING CHECK FOR CANCELLED ITEMS
                                }

                            }

                            // Each cancelled child prints indented with its price and then its own
                            // comment from column 38, looked up by the child name.
                            do {

                                String al = sales_brk.getString(1);
                                String childQty = sales_brk.getString(2);
                                String childPrice = sales_brk.getString(3);
                                // As in the active section, the child price has to parse as a
                                // float or the uncaught exception leaves this method.
                                Float.parseFloat(childPrice);

                                if(al.toString().length()>firstlinechars) {
                                    //Substring  3rd portion
                                    String s3 = al.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = al.substring(firstlinechars);
                                    addNewItemWithLeftAndRight(document,"      *"+al,childPrice+"/",brandname,brandname);

                                    if(al.toString().length()>secondlinechars)
                                    {
                                        String s5 = al.substring(0,firstlinechars);
                                        String s6 = al.substring(firstlinechars,secondlinechars);
                                        String s7 = al.substring(secondlinechars);
                                        addNewItemWithLeftAndRight(document,"      *"+al,childPrice+"/",brandname,brandname);
                                    }
                                    //START CHECKING FOR CANCELLED ITEMS
                                    Cursor getCommentFromDBthree = db.rawQuery("Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ?",queryArgs(billNumber,al));
                                    if(getCommentFromDBthree.moveToFirst())
                                    {
                                        String cancelledComment = getCommentFromDBthree.getString(38);

                                        TextView commentTV=new TextView(this);
                                        commentTV.setText(cancelledComment);
                                        if(commentTV.getText().toString().equals(""))
                                        {
                                            //absolutely do nothing...
                                        }
                                        else
                                        {
                                            //CREATING CANCEl REASON COMMENT...
                                            addNewItem(document,cancelledComment,Element.ALIGN_LEFT,brandname);
                                        }
                                    }
                                    //FINISHING CHECK FOR CANCELLED ITEMS

                                }
                                else
                                {
                                    addNewItemWithLeftAndRight(document,"      *"+al,childPrice+"/",brandname,brandname);

                                    //START CHECKING FOR CANCELLED ITEMS
                                    Cursor getCommentFromDB = db.rawQuery("Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ?",queryArgs(billNumber,al));
                                    if(getCommentFromDB.moveToFirst())
                                    {
                                        String cancelledComment = getCommentFromDB.getString(38);

                                        TextView commentTV=new TextView(this);
                                        commentTV.setText(cancelledComment);
                                        if(commentTV.getText().toString().equals(""))
                                        {
                                            //absolutely do nothing...
                                        }
                                        else
                                        {
                                            //CREATING CANCEl REASON COMMENT...
                                            addNewItem(document,cancelledComment,Element.ALIGN_LEFT,brandname);
                                        }
                                    }
                                    //FINISHING CHECK FOR CANCELLED ITEMS
                                }

                                TableRow childRow = new TableRow(this);
                                childRow.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,4.5f));

                                //For Quantity
                                TextView prodQualityTV = new TextView(this);
                                prodQualityTV.setLayoutParams(new TableRow.LayoutParams(0,heightofit,0.7f));
                                prodQualityTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                                prodQualityTV.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                                prodQualityTV.setText("");
                                childRow.addView(prodQualityTV);

                                //For Item Name here
                                TextView prodNameTV1 = new TextView(this);
                                prodNameTV1.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.6f));
                                prodNameTV1.setText(al);
                                prodNameTV1.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                                prodNameTV1.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                                prodNameTV1.setGravity(Gravity.CENTER_VERTICAL);
                                childRow.addView(prodNameTV1);

                                //For price
                                TextView prodPriceTV1 = new TextView(this);
                                prodPriceTV1.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.0f));
                                prodPriceTV1.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                prodPriceTV1.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                prodPriceTV1.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                                prodPriceTV1.setText(childPrice);
                                childRow.addView(prodPriceTV1);

                                TextView childAmountTV = new TextView(this);
                                childAmountTV.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.2f));
                                childAmountTV.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                childAmountTV.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                childAmountTV.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                                childAmountTV.setText("");
                                childRow.addView(childAmountTV);

                                TextView innerPrice1 = new TextView(this);
                                innerPrice1.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.2f));
                                innerPrice1.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                innerPrice1.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));
                                innerPrice1.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                                // The parent row's total view shows parent quantity × price plus
                                // child quantity × price: 2 × 50 plus 1 × 20 gives 120.0. All four
                                // values have to parse as floats.
                                String childAmount = String.valueOf(Float.parseFloat(childQty) * Float.parseFloat(childPrice));
                                String parentAmount = String.valueOf(Float.parseFloat(prodQtyTV.getText().toString()) * Float.parseFloat(prodPrice));

                                // Keeps one total view per cancelled parent row, replaced on each
                                // child iteration.
                                phoneNamePrice.removeView(lasttotaltextview);

                                lasttotaltextview = new TextView(this);
                                lasttotaltextview.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.2f));
                                lasttotaltextview.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                                lasttotaltextview.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                                lasttotaltextview.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                                lasttotaltextview.setText(String.valueOf(Float.parseFloat(parentAmount) + Float.parseFloat(childAmount)));
                                phoneNamePrice.addView(lasttotaltextview);

                                childItemsTable.addView(childRow);

                            } while (sales_brk.moveToNext());

                            // Discount line for a cancelled item: column 27 is the flag and column
                            // 28 the amount, matched by this row's _id.
                            Cursor cansales = db.rawQuery("Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ? AND _id = ?  ", queryArgs(billNumber,prodName,id_cancelled));
                            if (cansales.moveToFirst()) {
                                do {

                                    String deletedTABLENO = cansales.getString(12);
                                    String calcyorn = cansales.getString(27);

                                    // equals is called on the flag directly, so column 27 is
                                    // expected to be non-null.
                                    if (calcyorn.equals("no")) {

                                    } else {
                                        Cursor discounttt2 = db.rawQuery("SELECT * FROM All_Sales_Cancelled WHERE bill_no = ? AND disc_thereornot = 'yes' AND itemname = ? AND _id = ?", queryArgs(billNumber,prodName,id_cancelled));
                                        if(discounttt2.moveToFirst())
                                        {
                                            // With no matching 'yes' row discountText keeps its
                                            // previous value, which then prints on this line.
                                            discountText=String.valueOf(discounttt2.getFloat(28));
                                        }

                                        String tempDiscTextForCharCount = "      /(-" + discountText + ")";
                                        addNewItemWithLeftAndRight(document, "      *      ", tempDiscTextForCharCount, brandname, brandname);

                                    }

                                } while (cansales.moveToNext());
                            }

                        }

                        else
                        {

                            float zertocheck = Float.parseFloat(prodTotal);
                            // Cancelled items without children print their own total to one
                            // decimal, whichever quantity branch runs: "80" becomes "80.0".
                            String prodTotalformatted = String.format("%.1f",zertocheck);

                            //createPDF for Items

                            if(prodName.toString().length()>firstlinechars)
                            {
                                if(prodQty.length()>itemnamechars && prodName.toString().length()>firstlinechars)
                                {
                                    //Substring  1st portion
                                    String s1 = prodQty.substring(0,itemnamechars);
                                    //Substring  2nd portion
                                    String s2 = prodQty.substring(itemnamechars);
                                    //Substring  3rd portion
                                    String s3 = prodName.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = prodName.substring(firstlinechars);
                                    addNewItemWithLeftAndRight(document,prodQty+"*"+prodName,prodPrice+"/"+prodTotalformatted,brandname,brandname);
                                }
                                if(prodQty.length()<=itemnamechars && prodName.toString().length()>firstlinechars)
                                {
                                    //Substring  3rd portion
                                    String s3 = prodName.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = prodName.substring(firstlinechars);
                                    addNewItemWithLeftAndRight(document,prodQty+"*"+prodName,prodPrice+"/"+prodTotalformatted,brandname,brandname);
                                }
                                if(prodQty.length()>itemnamechars && prodName.toString().length()>secondlinechars)
                                {
                                    //Substring  1st portion
                                    String s1 = prodQty.substring(0,itemnamechars);
                                    //Substring  2nd portion
                                    String s2 = prodQty.substring(itemnamechars);
                                    //Substring  3rd portion
                                    String s3 = prodName.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = prodName.substring(firstlinechars,secondlinechars);
                                    //Substring  5th portion
                                    String s5 = prodName.substring(secondlinechars);
                                    addNewItemWithLeftAndRight(document,prodQty+"*"+prodName,prodPrice+"/"+prodTotalformatted,brandname,brandname);

                                }
                                if(prodQty.length()<=itemnamechars && prodName.toString().length()>secondlinechars)
                                {
                                    //Substring  3rd portion
                                    String s3 = prodName.substring(0,firstlinechars);
                                    //Substring  4th portion
                                    String s4 = prodName.substring(firstlinechars,secondlinechars);
                                    //Substring  5th portion
                                    String s5 = prodName.substring(secondlinechars);
                                    addNewItemWithLeftAndRight(document,prodQty+"*"+prodName,prodPrice+"/"+prodTotalformatted,brandname,brandname);
                                }
                                // Comment from column 38 of the first cancelled row with this
                                // name.
                                Cursor salesdata = db.rawQuery("Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ?",queryArgs(billNumber,prodName));
                                if(salesdata.moveToFirst())
                                {
                                    String cancelledComment = salesdata.getString(38);

                                    TextView commentTV=new TextView(this);
                                    commentTV.setText(cancelledComment);
                                    if(commentTV.getText().toString().equals(""))
                                    {
                                        //absolutely do nothing...
                                    }
                                    else
                                    {
                                        addNewItem(document,cancelledComment,Element.ALIGN_LEFT,brandname);
                                    }
                                }

                            }
                            else
                            {
                                if(prodQty.toString().length()>itemnamechars)
                                {
                                    //Substring  1st portion
                                    String s1 = prodQty.substring(0,itemnamechars);
                                    //Substring  2nd portion
                                    String s2 = prodQty.substring(itemnamechars);
                                    addNewItemWithLeftAndRight(document,prodQty+"*"+prodName,prodPrice+"/"+prodTotalformatted,brandname,brandname);
                                }
                                else
                                {
                                    addNewItemWithLeftAndRight(document,prodQty+"*"+prodName,prodPrice+"/"+prodTotalformatted,brandname,brandname);
                                }

                                //START CHECKING FOR CANCELLED ITEMS
                                Cursor getCommentFromDB = db.rawQuery("Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ?",queryArgs(billNumber,prodName));
                                if(getCommentFromDB.moveToFirst())
                                {
                                    String cancelledComment = getCommentFromDB.getString(38);

                                    TextView commentTV=new TextView(this);
                                    commentTV.setText(cancelledComment);
                                    if(commentTV.getText().toString().equals(""))
                                    {
                                        //absolutely do nothing...
                                    }
                                    else
                                    {
                                        addNewItem(document,cancelledComment,Element.ALIGN_LEFT,brandname);
                                    }
                                }
                                //FINISHING CHECK FOR CANCELLED ITEMS
                            }

                            lasttotaltextview = new TextView(this);
                            lasttotaltextview.setLayoutParams(new TableRow.LayoutParams(0,heightofit,1.2f));
                            lasttotaltextview.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            lasttotaltextview.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                            lasttotaltextview.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                            // Quantity times price from the quantity view, e.g. "3" × "40" gives
                            // "120.0", shown in a fresh total view.
                            String sz = String.valueOf(Float.parseFloat(prodQtyTV.getText().toString()) * Float.parseFloat(prodPrice));
                            lasttotaltextview.setText(String.valueOf(sz));
                            phoneNamePrice.addView(lasttotaltextview);

                            // Same flag-and-amount discount lookup on columns 27 and 28 for
                            // cancelled items without children.
                            Cursor salesdata = db.rawQuery("Select * from All_Sales_Cancelled WHERE bill_no = ? AND itemname = ? AND _id = ?  ",queryArgs(billNumber,prodName,id_cancelled));

                            if(salesdata.moveToFirst())
                            {
                                do{
                                    String deletedTABLENO = salesdata.getString(12);
                                    String discounttOfItemYesorNo = salesdata.getString(27);

                                    if(discounttOfItemYesorNo.equals("no"))
                                    {

                                    }
                                    else
                                    {
                                        Cursor discounttt = db.rawQuery("SELECT * FROM All_Sales_Cancelled WHERE bill_no = ? AND disc_thereornot = 'yes' AND itemname = ? AND _id = ?", queryArgs(billNumber,prodName,id_cancelled));
                                        if(discounttt.moveToFirst())
                                        {
                                            discountText=String.valueOf(discounttt.getFloat(28));
                                        }

                                        String tempDiscTextForCharCount = "      /(-" + discountText + ")";
                                        addNewItemWithLeftAndRight(document, "      *      ", tempDiscTextForCharCount, brandname, brandname);

                                    }
                                }while(salesdata.moveToNext());
                            }
                        }
                    }

                }while(all_sales_cancelled.moveToNext());
            }

//----------------------------------------------------CANCELLED ITEMS ENDS--------------------------------------------------------------------------------

//-----------------------------------------SUBTOTAL-----------------------------------------
            Cursor getTotalFromDB = db.rawQuery("SELECT SUM(total) FROM All_Sales WHERE bill_no = ?", queryArgs(billNumber));
            // SUM returns one row, so the 0 fallback applies only when the cursor cannot move.
            float subTotal = getTotalFromDB.moveToFirst() ? getTotalFromDB.getFloat(0) : 0;

            //CANCELLED TOTAL
            Cursor getTotalFromDBCancel = db.rawQuery("SELECT SUM(total) FROM All_Sales_Cancelled WHERE bill_no = ?", queryArgs(billNumber));

            // The subtotal includes cancelled lines: active lines summing to 250 and cancelled
            // lines summing to 40 give allsubtotal 290.0.
            float allsubtotal = subTotal + (getTotalFromDBCancel.moveToFirst() ? getTotalFromDBCancel.getFloat(0) : 0);
            // Round trip through a string keeps the float: 290.0 prints as "290.0". This text is
            // also parsed back for the discount and the final total.
            String allSubTotal2 = String.valueOf(Float.parseFloat(String.valueOf(allsubtotal)));

            addNewItemWithLeftAndRight(document,"Sub total",allSubTotal2,brandname,brandname);

//----------------------ITEM TAXES------------------------
            TableLayout account_summary_table = new TableLayout(this);
            // Holds one TableRow per tax line. In each row child 0 is the label text, child 1 an
            // empty placeholder and child 2 the amount. The grouping loop and the total-tax loop
            // read children 0 and 2 by index, so that child order must stay.
            account_summary_table.removeAllViews();

            // Five passes over the bill's active lines, one per tax slot. Slot 1 keeps its name in
            // column 10 and its rate in column 9; later slots use 35/36, 37/38, 39/40 and 41/42.
            // Cancelled lines are not taxed in these passes.
            final Cursor allsalestterr = db.rawQuery("Select * from All_Sales where bill_no = ?", queryArgs(billNumber));
            if(allsalestterr.moveToFirst())
            {
                do{
                    String tax1name = allsalestterr.getString(10);
                    String tax1value = allsalestterr.getString(9);
                    String totalofitem = allsalestterr.getString(4);
                    TextView taxValueTV=new TextView(this);
                    taxValueTV.setText(tax1value);
                    TextView taxNameTV =new TextView(this);
                    taxNameTV.setText(tax1name);

                    // A slot is skipped when its rate reads "0", "0.0" or empty (a null rate reads
                    // back as empty), or when its name is "NONE" or "None". A rate such as "0.00"
                    // passes the check and yields a row with amount 0.0.
                    if(taxValueTV.getText().toString().equals("0") || taxNameTV.getText().toString().equals("NONE") || taxNameTV.getText().toString().equals("None") || taxValueTV.getText().toString().equals("0.0") || taxValueTV.getText().toString().equals(""))
                    {
                        //do nothing
                    }
                    else
                    {
                        TableRow taxesEntries = new TableRow(this);
                        taxesEntries.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,4.5f));

                        final TextView taxName = new TextView(this);
                        taxName.setLayoutParams(new TableRow.LayoutParams( 89, 34));
                        taxName.setGravity(Gravity.START);
                        taxName.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxName.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxName.setText(tax1name);

                        final TextView taxValue = new TextView(this);
                        taxValue.setLayoutParams(new TableRow.LayoutParams( 89, 34));
                        taxValue.setGravity(Gravity.START);
                        taxValue.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxValue.setText(tax1value);

                        float mz2 = Float.parseFloat(tax1value);
                        String mz3 = String.format(Locale.US,"%.2f",mz2);
                        final String preDefinedTax = taxValue.getText().toString();

                        final TextView taxNameAndValue = new TextView(this);
                        // Only this label view, the placeholder and the amount view go into the
                        // row; taxName and taxValue hold the raw name and rate text.
                        taxNameAndValue.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.6f));
                        taxNameAndValue.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        taxNameAndValue.append(tax1name+"@"+mz3+"%");
                        taxNameAndValue.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxNameAndValue.setPadding(0,0,20,0);
                        taxNameAndValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(taxNameAndValue);

                        final TextView taxes_placeholder = new TextView(this);
                        taxes_placeholder.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(taxes_placeholder);

                        final TextView cal = new TextView(this);
                        cal.setLayoutParams(new TableRow.LayoutParams( 0, ViewGroup.LayoutParams.MATCH_PARENT, 1.2f));
                        cal.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                        //tax of the item is calculated from its total
                        float zed = Float.parseFloat(preDefinedTax) * Float.parseFloat(totalofitem)/100;
                        // Rate times the line's own total over 100: rate 5 on a total of 200 gives
                        // 10.0, stored unformatted as the row's amount text.
                        cal.setText(String.valueOf(zed));
                        cal.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        cal.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(cal);
                        // Rows are added in slot order for each line, so one line can contribute
                        // up to five rows.
                        account_summary_table.addView(taxesEntries);
                    }

                }while (allsalestterr.moveToNext());

            }
            allsalestterr.close();

            // Slot 2 repeats the slot 1 logic with the name in column 35 and the rate in column
            // 36.
            final Cursor allsalestax2 = db.rawQuery("Select * from All_Sales where bill_no = ?", queryArgs(billNumber));
            if(allsalestax2.moveToFirst())
            {
                do{
                    String tax2name = allsalestax2.getString(35);
                    String tax2value = allsalestax2.getString(36);
                    String totalofitem = allsalestax2.getString(4);
                    TextView taxValueTV=new TextView(this);
                    taxValueTV.setText(tax2value);
                    TextView taxNameTV =new TextView(this);
                    taxNameTV.setText(tax2name);

                    if(taxValueTV.getText().toString().equals("0") || taxNameTV.getText().toString().equals("NONE") || taxNameTV.getText().toString().equals("None") || taxValueTV.getText().toString().equals("0.0") || taxValueTV.getText().toString().equals(""))
                    {
                        //do nothing
                    }
                    else
                    {
                        TableRow taxesEntries = new TableRow(this);
                        taxesEntries.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,4.5f));

                        final TextView taxName = new TextView(this);
                        taxName.setLayoutParams(new TableRow.LayoutParams( 89, 34));
                        taxName.setGravity(Gravity.START);
                        taxName.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxName.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxName.setText(tax2name);

                        final TextView taxValue = new TextView(this);
                        taxValue.setLayoutParams(new TableRow.LayoutParams( 89, 34));
                        taxValue.setGravity(Gravity.START);
                        taxValue.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxValue.setText(tax2value);

                        float mz2 = Float.parseFloat(tax2value);
                        String mz3 = String.format(Locale.US,"%.2f",mz2);
                        final String preDefinedTax = taxValue.getText().toString();

                        final TextView taxNameAndValue = new TextView(this);
                        taxNameAndValue.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.6f));
                        taxNameAndValue.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        taxNameAndValue.append(tax2name+"@"+mz3+"%");
                        taxNameAndValue.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxNameAndValue.setPadding(0,0,20,0);
                        taxNameAndValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(taxNameAndValue);

                        final TextView taxes_placeholder = new TextView(this);
                        taxes_placeholder.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(taxes_placeholder);

                        final TextView cal = new TextView(this);
                        cal.setLayoutParams(new TableRow.LayoutParams( 0, ViewGroup.LayoutParams.MATCH_PARENT, 1.2f));
                        cal.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        float zed = Float.parseFloat(preDefinedTax) * Float.parseFloat(totalofitem)/100;
                        cal.setText(String.valueOf(zed));
                        cal.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        cal.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(cal);
                        account_summary_table.addView(taxesEntries);
                    }

                }while (allsalestax2.moveToNext());

            }
            allsalestax2.close();

            // Slot 3: name in column 37, rate in column 38.
            final Cursor allsalestax3 = db.rawQuery("Select * from All_Sales where bill_no = ?", queryArgs(billNumber));
            if(allsalestax3.moveToFirst())
            {
                do{
                    String tax3name = allsalestax3.getString(37);
                    String tax3value = allsalestax3.getString(38);
                    String totalofitem = allsalestax3.getString(4);
                    TextView taxValueTV=new TextView(this);
                    taxValueTV.setText(tax3value);
                    TextView taxNameTV =new TextView(this);
                    taxNameTV.setText(tax3name);

                    if(taxValueTV.getText().toString().equals("0") || taxNameTV.getText().toString().equals("NONE") || taxNameTV.getText().toString().equals("None") || taxValueTV.getText().toString().equals("0.0") || taxValueTV.getText().toString().equals(""))
                    {
                        //do nothing
                    }
                    else
                    {
                        TableRow taxesEntries = new TableRow(this);
                        taxesEntries.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,4.5f));

                        final TextView taxName = new TextView(this);
                        taxName.setLayoutParams(new TableRow.LayoutParams( 89, 34));
                        taxName.setGravity(Gravity.START);
                        taxName.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxName.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxName.setText(tax3name);

                        final TextView taxValue = new TextView(this);
                        taxValue.setLayoutParams(new TableRow.LayoutParams( 89, 34));
                        taxValue.setGravity(Gravity.START);
                        taxValue.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxValue.setText(tax3value);

                        float mz2 = Float.parseFloat(tax3value);
                        String mz3 = String.format(Locale.US,"%.2f",mz2);
                        final String preDefinedTax = taxValue.getText().toString();

                        final TextView taxNameAndValue = new TextView(this);
                        taxNameAndValue.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.6f));
                        taxNameAndValue.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        taxNameAndValue.append(tax3name+"@"+mz3+"%");
                        taxNameAndValue.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxNameAndValue.setPadding(0,0,20,0);
                        taxNameAndValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(taxNameAndValue);

                        final TextView taxes_placeholder = new TextView(this);
                        taxes_placeholder.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(taxes_placeholder);

                        final TextView cal = new TextView(this);
                        cal.setLayoutParams(new TableRow.LayoutParams( 0, ViewGroup.LayoutParams.MATCH_PARENT, 1.2f));
                        cal.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        float zed = Float.parseFloat(preDefinedTax) * Float.parseFloat(totalofitem)/100;
                        cal.setText(String.valueOf(zed));
                        cal.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        cal.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(cal);
                        account_summary_table.addView(taxesEntries);
                    }

                }while (allsalestax3.moveToNext());

            }
            allsalestax3.close();

            // Slot 4: name in column 39, rate in column 40.
            final Cursor allsalestax4 = db.rawQuery("Select * from All_Sales where bill_no = ?", queryArgs(billNumber));
            if(allsalestax4.moveToFirst())
            {
                do{
                    String tax4name = allsalestax4.getString(39);
                    String tax4value = allsalestax4.getString(40);
                    String totalofitem = allsalestax4.getString(4);
                    TextView taxValueTV=new TextView(this);
                    taxValueTV.setText(tax4value);
                    TextView taxNameTV =new TextView(this);
                    taxNameTV.setText(tax4name);

                    if(taxValueTV.getText().toString().equals("0") || taxNameTV.getText().toString().equals("NONE") || taxNameTV.getText().toString().equals("None") || taxValueTV.getText().toString().equals("0.0") || taxValueTV.getText().toString().equals(""))
                    {
                        //do nothing
                    }
                    else
                    {
                        TableRow taxesEntries = new TableRow(this);
                        taxesEntries.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,4.5f));

                        final TextView taxName = new TextView(this);
                        taxName.setLayoutParams(new TableRow.LayoutParams( 89, 34));
                        taxName.setGravity(Gravity.START);
                        taxName.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxName.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxName.setText(tax4name);

                        final TextView taxValue = new TextView(this);
                        taxValue.setLayoutParams(new TableRow.LayoutParams( 89, 34));
                        taxValue.setGravity(Gravity.START);
                        taxValue.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxValue.setText(tax4value);

                        float mz2 = Float.parseFloat(tax4value);
                        String mz3 = String.format(Locale.US,"%.2f",mz2);
                        final String preDefinedTax = taxValue.getText().toString();

                        final TextView taxNameAndValue = new TextView(this);
                        taxNameAndValue.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.6f));
                        taxNameAndValue.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        taxNameAndValue.append(tax4name+"@"+mz3+"%");
                        taxNameAndValue.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxNameAndValue.setPadding(0,0,20,0);
                        taxNameAndValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(taxNameAndValue);

                        final TextView taxes_placeholder = new TextView(this);
                        taxes_placeholder.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(taxes_placeholder);

                        final TextView cal = new TextView(this);
                        cal.setLayoutParams(new TableRow.LayoutParams( 0, ViewGroup.LayoutParams.MATCH_PARENT, 1.2f));
                        cal.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        float zed = Float.parseFloat(preDefinedTax) * Float.parseFloat(totalofitem)/100;
                        cal.setText(String.valueOf(zed));
                        cal.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        cal.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(cal);
                        account_summary_table.addView(taxesEntries);
                    }

                }while (allsalestax4.moveToNext());

            }
            allsalestax4.close();

            // Slot 5: name in column 41, rate in column 42.
            final Cursor allsalestax5 = db.rawQuery("Select * from All_Sales where bill_no = ?", queryArgs(billNumber));
            if(allsalestax5.moveToFirst())
            {
                do{
                    String tax5name = allsalestax5.getString(41);
                    String tax5value = allsalestax5.getString(42);
                    String totalofitem = allsalestax5.getString(4);
                    TextView taxValueTV=new TextView(this);
                    taxValueTV.setText(tax5value);
                    TextView taxNameTV =new TextView(this);
                    taxNameTV.setText(tax5name);

                    if(taxValueTV.getText().toString().equals("0") || taxNameTV.getText().toString().equals("NONE") || taxNameTV.getText().toString().equals("None") || taxValueTV.getText().toString().equals("0.0") || taxValueTV.getText().toString().equals(""))
                    {
                        //do nothing
                    }
                    else
                    {
                        TableRow taxesEntries = new TableRow(this);
                        taxesEntries.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,4.5f));

                        final TextView taxName = new TextView(this);
                        taxName.setLayoutParams(new TableRow.LayoutParams( 89, 34));
                        taxName.setGravity(Gravity.START);
                        taxName.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxName.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxName.setText(tax5name);

                        final TextView taxValue = new TextView(this);
                        taxValue.setLayoutParams(new TableRow.LayoutParams( 89, 34));
                        taxValue.setGravity(Gravity.START);
                        taxValue.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxValue.setText(tax5value);

                        float mz2 = Float.parseFloat(tax5value);
                        String mz3 = String.format(Locale.US,"%.2f",mz2);
                        final String preDefinedTax = taxValue.getText().toString();

                        final TextView taxNameAndValue = new TextView(this);
                        taxNameAndValue.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.6f));
                        taxNameAndValue.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        taxNameAndValue.append(tax5name+"@"+mz3+"%");
                        taxNameAndValue.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxNameAndValue.setPadding(0,0,20,0);
                        taxNameAndValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(taxNameAndValue);

                        final TextView taxes_placeholder = new TextView(this);
                        taxes_placeholder.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(taxes_placeholder);

                        final TextView cal = new TextView(this);
                        cal.setLayoutParams(new TableRow.LayoutParams( 0, ViewGroup.LayoutParams.MATCH_PARENT, 1.2f));
                        cal.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        float zed = Float.parseFloat(preDefinedTax) * Float.parseFloat(totalofitem)/100;
                        cal.setText(String.valueOf(zed));
                        cal.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        cal.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(cal);
                        account_summary_table.addView(taxesEntries);
                    }

                }while (allsalestax5.moveToNext());

            }
            allsalestax5.close();

//-------------------------SUM OF EACH TAX TYPE-----------------------------------------
            ArrayList<String> addedTaxes = new ArrayList<>();
            for(int k=0;k<account_summary_table.getChildCount();k++)
            {
                TextView currentTax = (TextView) ((TableRow) account_summary_table.getChildAt(k)).getChildAt(0);
                // Global and customer tax rows are added to the table only after this loop, so at
                // this point the table holds item-tax rows alone.
                if(!addedTaxes.contains(currentTax.getText().toString()))
                {
                    float taxSum = 0;
                    for(int k1=0;k1<account_summary_table.getChildCount();k1++)
                    {
                        TableRow currentRowz = (TableRow) account_summary_table.getChildAt(k1);
                        taxNameView = (TextView) currentRowz.getChildAt(0);
                        taxAmountView = (TextView) currentRowz.getChildAt(2);
                        if(currentTax.getText().toString().equals(taxNameView.getText().toString()))
                        {
                            if(!addedTaxes.contains(currentTax.getText().toString()))
                            {
                                addedTaxes.add(currentTax.getText().toString());
                            }
                            // The amount text from child 2 must parse as a float; it is the
                            // unformatted String.valueOf of the computed tax.
                            taxSum = taxSum + Float.parseFloat(taxAmountView.getText().toString());
                        }
                    }
                    // Printed once per distinct label, with two decimals in the device locale.
                    addNewItem(document,currentTax.getText().toString()+"---"+String.format("%.2f",taxSum),Element.ALIGN_LEFT,brandname);

                    // Every row present at this point was built with "@" in its label, so indexOf
                    // finds it and the substring is the tax name, e.g. "VAT".
                    int indexOf = currentTax.getText().toString().indexOf("@");
                    // The name before "@" is used to find a cancelled-line comment on this bill,
                    // matching any of the five tax name slots.
                    String taxType = currentTax.getText().toString().substring(0,indexOf);
                    Cursor cancelledTaxes = db.rawQuery("Select * from All_Sales_Cancelled WHERE bill_no = ? AND (taxname = ? OR taxname2 = ? OR taxname3 = ? OR taxname4 = ? OR taxname5 = ?)",
                            queryArgs(billNumber,taxType,taxType,taxType,taxType,taxType));
                    // Only the first matching cancelled row's comment, column 38, is printed, once
                    // per label group.
                    if(cancelledTaxes.moveToFirst())
                    {
                        String cancelledComment = cancelledTaxes.getString(38);
                        TextView commentTV = new TextView(this);
                        commentTV.setText(cancelledComment);
                        if(!commentTV.getText().toString().equals(""))
                        {
                            addNewItem(document,cancelledComment,Element.ALIGN_LEFT,brandname);
                        }
                    }
                }
            }

//-------------------------CUSTOMER OR GLOBAL TAXES-----------------------------------------
            Cursor customerphone = db.rawQuery("SELECT * FROM Customerdetails WHERE billnumber = ?", queryArgs(billNumber));
            // Takes the customer's phone from the bill's Customerdetails row, column 2, or "0"
            // without one. All Customerdetails rows with that phone are then queried and the last
            // one returned is used.
            String customerPhoneNo = customerphone.moveToFirst() ? customerphone.getString(2) : "0";
            TextView customerPhoneTV = new TextView(this);
            // The TextView turns a null phone into "" before it is bound, so the lookup then
            // searches for an empty phone.
            customerPhoneTV.setText(customerPhoneNo);
            Cursor customertaxes = db.rawQuery("Select * from Customerdetails WHERE phoneno = ?", queryArgs(customerPhoneTV.getText().toString()));
            if(customertaxes.moveToLast())
            {
                // Column 69 decides the tax mode: "off" uses the global taxes for the order type,
                // any other value uses the customer's own tax columns. With no matching row the
                // else branch further down uses global taxes.
                String taxSetting = customertaxes.getString(69);
                TextView taxSettingTV = new TextView(this);
                taxSettingTV.setText(taxSetting);
                if(taxSettingTV.getText().toString().equals("off"))
                {
                    Cursor globaltaxes;
                    // globaltaxes stays null for any order type outside these labels, and then no
                    // global tax is added.
                    if(orderType.toString().equals("  Dine-in") || orderType.toString().equals("  General") || orderType.toString().equals("  Others"))
                    {
                        // Dine-in, General and Others read the Taxes rows marked tax1 = 'dine_in'.
                        globaltaxes = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax1 = 'dine_in'",null);
                    }
                    else
                    {
                        globaltaxes = null;
                    }
                    // Takeaway and Main replace the null with the rows marked tax2 = 'takeaway'.
                    if(orderType.toString().equals("  Takeaway")||orderType.toString().equals("  Main"))
                    {
                        globaltaxes = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax2 = 'takeaway'",null);
                    }
                    // Only an exact "  Home delivery" reads the rows marked tax3 = 'homedelivery',
                    // although the header prints Home delivery for any unmatched type.
                    if(orderType.toString().equals("  Home delivery"))
                    {
                        globaltaxes = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax3 = 'homedelivery'",null);
                    }
                    if(globaltaxes != null && globaltaxes.moveToFirst())
                    {
                        do{
                            // Taxes column 1 is the name and column 2 the rate.
                            String globalTaxName = globaltaxes.getString(1);
                            String globalTaxValue = globaltaxes.getString(2);
                            TableRow taxesEntries = new TableRow(this);
                            taxesEntries.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            taxesEntries.setGravity(Gravity.CENTER);

                            TextView taxName = new TextView(this);
                            taxName.setLayoutParams(new TableRow.LayoutParams(89, 34));
                            taxName.setGravity(Gravity.START);
                            taxName.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                            taxName.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                            taxName.setText(globalTaxName);

                            TextView taxValue = new TextView(this);
                            taxValue.setLayoutParams(new TableRow.LayoutParams(89, 34));
                            taxValue.setGravity(Gravity.START);
                            taxValue.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                            taxValue.setText(globalTaxValue);
                            taxValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                            String taxRate = taxValue.getText().toString();

                            TextView taxNameAndValue = new TextView(this);
                            taxNameAndValue.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.6f));
                            taxNameAndValue.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                            taxNameAndValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            // Global labels use " @ " with spaces and the rate as stored, unlike
                            // the item-tax labels.
                            taxNameAndValue.append(globalTaxName+" @ "+globalTaxValue+"%");
                            taxNameAndValue.setPadding(0,0,20,0);
                            taxNameAndValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                            taxesEntries.addView(taxNameAndValue);

                            TextView taxes_placeholder = new TextView(this);
                            taxes_placeholder.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                            taxesEntries.addView(taxes_placeholder);

                            TextView cal = new TextView(this);
                            cal.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.2f));
                            cal.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                            cal.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                            // The rate applies to allsubtotal, the subtotal including cancelled
                            // lines: 5% of 290.0 is 14.5, printed as "Service @ 5%---14.50".
                            float taxAmount = Float.parseFloat(taxRate) * Float.parseFloat(String.valueOf(allsubtotal))/100;
                            String formattedTax = String.format("%.2f",taxAmount);
                            cal.setText(String.valueOf(taxAmount));
                            cal.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                            taxesEntries.addView(cal);
                            // The row also goes into account_summary_table so it counts in the
                            // total tax.
                            account_summary_table.addView(taxesEntries);
                            addNewItem(document,globalTaxName+" @ "+globalTaxValue+"%---"+formattedTax,Element.ALIGN_LEFT,brandname);
                        }while(globaltaxes.moveToNext());
                    }
                }
                else
                {
                    for(int taxColumn=38;taxColumn<53;taxColumn++)
                    {
                        // each tax name column has its rate 16 columns later
                        int rateColumn = taxColumn + 16;
                        // Reads fifteen customer tax slots, names in columns 38 to 52 and rates in
                        // 54 to 68, ending just before the column 69 setting.
                        TableRow taxesEntries = new TableRow(this);
                        taxesEntries.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        taxesEntries.setGravity(Gravity.CENTER);

                        TextView taxName = new TextView(this);
                        taxName.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        taxName.setGravity(Gravity.START);
                        taxName.setTextSize(15);
                        taxName.setText(customertaxes.getString(taxColumn));

                        TextView taxValue = new TextView(this);
                        taxValue.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        taxValue.setGravity(Gravity.START);
                        taxValue.setText(customertaxes.getString(rateColumn));
                        // A null or empty rate counts as 0.
                        String taxRate = "0";
                        if(!taxValue.getText().toString().equals(""))
                        {
                            taxRate = taxValue.getText().toString();
                        }

                        TextView taxNameAndValue = new TextView(this);
                        taxNameAndValue.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.6f));
                        taxNameAndValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        taxNameAndValue.append(customertaxes.getString(taxColumn)+" @ "+customertaxes.getString(rateColumn)+"%");
                        taxNameAndValue.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxNameAndValue.setPadding(0,0,20,0);
                        taxNameAndValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(taxNameAndValue);

                        TextView taxes_placeholder = new TextView(this);
                        taxes_placeholder.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(taxes_placeholder);

                        TextView cal = new TextView(this);
                        cal.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.2f));
                        cal.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        // Rate "12" on allsubtotal 290.0 gives 34.8, printed "34.80".
                        float taxAmount = Float.parseFloat(taxRate) * Float.parseFloat(String.valueOf(allsubtotal))/100;
                        String formattedTax = String.format("%.2f",taxAmount);
                        cal.setText(String.valueOf(taxAmount));
                        cal.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        cal.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(cal);

                        // A slot is added and printed only when its name is non-empty and its
                        // amount text is not a zero form. String.valueOf of a zero float is "0.0",
                        // so a zero or empty rate is filtered out here.
                        if(!cal.getText().toString().equals("0") && !cal.getText().toString().equals("0.0") && !cal.getText().toString().equals("0.00") && !cal.getText().toString().equals("") && !taxName.getText().toString().equals(""))
                        {
                            account_summary_table.addView(taxesEntries);
                            addNewItem(document,customertaxes.getString(taxColumn)+" @ "+customertaxes.getString(rateColumn)+"%---"+formattedTax,Element.ALIGN_LEFT,brandname);
                        }
                    }
                }
            }
            else
            {
                // With no customer row for the phone, the same order-type rules pick the global
                // tax rows.
                Cursor globaltaxes;
                if(orderType.toString().equals("  Dine-in") || orderType.toString().equals("  General") || orderType.toString().equals("  Others"))
                {
                    globaltaxes = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax1 = 'dine_in'",null);
                }
                else
                {
                    // For order types outside the dine-in, takeaway and home-delivery labels
                    // globaltaxes stays null and no global tax line is added.
                    globaltaxes = null;
                }
                if(orderType.toString().equals("  Takeaway")||orderType.toString().equals("  Main"))
                {
                    globaltaxes = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax2 = 'takeaway'",null);
                }
                if(orderType.toString().equals("  Home delivery"))
                {
                    globaltaxes = db1.rawQuery("Select * from Taxes WHERE taxtype = 'Globaltax' AND tax3 = 'homedelivery'",null);
                }
                if(globaltaxes != null && globaltaxes.moveToFirst())
                {
                    do{
                        String globalTaxName = globaltaxes.getString(1);
                        String globalTaxValue = globaltaxes.getString(2);
                        TableRow taxesEntries = new TableRow(this);
                        taxesEntries.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        taxesEntries.setGravity(Gravity.CENTER);

                        TextView taxName = new TextView(this);
                        taxName.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        taxName.setGravity(Gravity.START);
                        taxName.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxName.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxName.setText(globalTaxName);

                        TextView taxValue = new TextView(this);
                        taxValue.setLayoutParams(new TableRow.LayoutParams(89, 34));
                        taxValue.setGravity(Gravity.START);
                        taxValue.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxValue.setText(globalTaxValue);
                        taxValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        String taxRate = taxValue.getText().toString();

                        TextView taxNameAndValue = new TextView(this);
                        taxNameAndValue.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.6f));
                        taxNameAndValue.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        taxNameAndValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        taxNameAndValue.append(globalTaxName+" @ "+globalTaxValue+"%");
                        taxNameAndValue.setPadding(0,0,20,0);
                        taxNameAndValue.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(taxNameAndValue);

                        TextView taxes_placeholder = new TextView(this);
                        taxes_placeholder.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(taxes_placeholder);

                        TextView cal = new TextView(this);
                        cal.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.2f));
                        cal.setTypeface(Typeface.create("sans-serif-thin",Typeface.NORMAL));
                        cal.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        // Same base as above: rate 18 on 100.0 gives 18.0, printed "18.00".
                        float taxAmount = Float.parseFloat(taxRate) * Float.parseFloat(String.valueOf(allsubtotal))/100;
                        String formattedTax = String.format("%.2f",taxAmount);
                        cal.setText(String.valueOf(taxAmount));
                        cal.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                        taxesEntries.addView(cal);
                        account_summary_table.addView(taxesEntries);
                        addNewItem(document,globalTaxName+" @ "+globalTaxValue+"%---"+formattedTax,Element.ALIGN_LEFT,brandname);
                    }while(globaltaxes.moveToNext());
                }
            }

//-----------------------------------------TOTAL TAX-----------------------------------------
            float TaxSum1=0;
            // Adds the amount text, child 2, of every row in account_summary_table: each item-tax
            // row plus the global or customer rows. Each amount has to parse as a float.
            for(int k=0;k<account_summary_table.getChildCount();k++)
            {
                TableRow currentRowz = (TableRow) account_summary_table.getChildAt(k);
                TextView currentPricezz = (TextView) currentRowz.getChildAt(2);
                TaxSum1 = TaxSum1 + Float.parseFloat(currentPricezz.getText().toString());
            }

            String taxesvalue = String.format("%.2f",TaxSum1);
            // The Tax line is left out when the sum is exactly 0, e.g. a bill with no taxed slots
            // and no global tax rows.
            if(TaxSum1 != 0)
            {
                addNewItemWithLeftAndRight(document,"Tax",taxesvalue,brandname,brandname);
            }

            // Discountdetails column 7 is the stored discount amount; with no row it becomes "0".
            Cursor discountdetails = db.rawQuery("SELECT * FROM Discountdetails WHERE billno = ?", queryArgs(billNumber));
            if (discountdetails.moveToFirst())
            {
                discountAmount = discountdetails.getString(7);
                String dsff = String.format("%.2f",Float.parseFloat(discountAmount));
            }
            else
            {
                discountAmount = "0";
            }

            TextView taxPercentageAndValue = new TextView(this);
            Cursor alldiscountdetails = db.rawQuery("SELECT * FROM Discountdetails WHERE billno = ?", queryArgs(billNumber));
            if (alldiscountdetails.moveToFirst())
            {
                // Column 5 is the discount percentage, printed inside the discount label.
                discountPercent = alldiscountdetails.getString(5);
                // The percentage applies to the subtotal text, which already includes cancelled
                // lines.
                float d1 = Float.parseFloat(allSubTotal2);
                // Example: subtotal 140 at 10% gives 14.0. This value is printed as the discount
                // and is later subtracted in the total.
                float subtotal_discount = (d1/100) * Float.parseFloat(discountPercent);
                // Locale.US keeps a dot as decimal separator so the text can be parsed back with
                // Float.parseFloat when the total is worked out: 14.0 stays "14.0".
                discountRounded = String.format(Locale.US,"%.1f",subtotal_discount);

                if(subtotal_discount % 1 == 0)
                {
                    taxPercentageAndValue.setText("+ "+"0.00");
                }
                else
                {
                    float subtraction_value = subtotal_discount - (int)subtotal_discount;
                    if(subtraction_value > 0.5)
                    {
                        subtraction_value = 1 - subtraction_value;
                        String sbt = String.format("%.2f",subtraction_value);
                        taxPercentageAndValue.setText("+ "+sbt);
                    }
                    else
                    {
                        String sbt = String.format("%.2f",subtraction_value);
                        taxPercentageAndValue.setText("- "+sbt);
                    }
                }

            }
            else
            {
                // Without a Discountdetails row the line reads "Discount(0%)" with "0", and that
                // "0" also feeds the total below.
                discountPercent = "0";
                taxPercentageAndValue.setText("+ "+"0.00");
                discountRounded = "0";
            }

            // E.g. "Discount(10%)" on the left and "14.0" on the right.
            addNewItemWithLeftAndRight(document,"Discount("+discountPercent+"%)",discountRounded,brandname,brandname);

//FOR ITEMWISE DISCOUNT
            Cursor itemwisediscount = db.rawQuery("SELECT SUM(disc_indiv_total) FROM All_Sales WHERE bill_no = ? AND disc_thereornot = 'yes'", queryArgs(billNumber));

            // An aggregate query returns one row, so the Savings line prints on every bill. It
            // sums disc_indiv_total over active lines flagged 'yes' only.
            if (itemwisediscount.moveToFirst()) {
                savingsText = String.valueOf(itemwisediscount.getFloat(0));

                savings = Float.parseFloat(savingsText);
                // Overwrites discountText, which earlier held the last per-item discount amount.
                discountText = String.format("%.2f", savings);
                addNewItemWithLeftAndRight(document,"Savings",discountText,brandname,brandname);

            }

            float _calltotal;
            // discountPercent is "0" when there is no discount row, so this branch runs only for
            // an empty stored value. Otherwise roundedTotal becomes tax + subtotal - discount.
            if (discountPercent.toString().equals(""))
            {
                _calltotal = Float.parseFloat(String.valueOf(allSubTotal2));
            }
            else
            {
                // TaxSum1 is changed only after the Tax line has been printed, so that line shows
                // tax alone.
                TaxSum1 += Float.parseFloat(String.valueOf(allSubTotal2));
                _calltotal = -Float.parseFloat(discountRounded);
            }
            // Tax 14.5, subtotal "290.0" and discount "29.0" give 14.5 + 290.0 - 29.0 = 275.5.
            float roundedTotal = TaxSum1 + _calltotal;

            // Unless the setting is "No", prints the adjustment to the nearest whole amount from
            // the fractional part c. 275.3 gives "- 0.30", 275.7 gives "+ 0.30", exactly .5 gives
            // "- 0.50", and a whole total gives "+ 0.00".
            if(!roundOffSetting.toString().equals("No"))
            {
                TextView roundedTV = new TextView(this);
                if (roundedTotal % 1 != 0) {
                    float c = roundedTotal - (int) roundedTotal;

                    if (c>0.5) {
                        roundedTV.setText("+ " + String.format("%.2f", 1 - c));
                    } else
                    {
                        roundedTV.setText("- " + String.format("%.2f", c));
                    }
                } else {
                    roundedTV.setText("+ 0.00");
                }
                // The adjustment is only printed; the Total line below takes billTotal directly.
                addNewItemWithLeftAndRight(document,"Rounded", roundedTV.getText().toString(),brandname,brandname);
            }

            Cursor toatlAmt = db.rawQuery("SELECT * FROM All_Sales WHERE bill_no = ?", queryArgs(billNumber));
            // totalAmount comes from column 18 of the first active row, or column 17 of the first
            // cancelled row when the bill has no active row.
            if (toatlAmt.moveToFirst()) {
                totalAmount = String.valueOf(toatlAmt.getString(18));
            } else {
                Cursor toatlAmt1 = db.rawQuery("SELECT * FROM All_Sales_cancelled WHERE bill_no = ?", queryArgs(billNumber));
                if (toatlAmt1.moveToFirst())
                {
                    totalAmount = String.valueOf(toatlAmt1.getString(17));
                }
            }

            Cursor originBillTotal = db.rawQuery("SELECT * FROM Billnumber WHERE billnumber = ?", queryArgs(billNumber));
            // billTotal is column 2 of the Billnumber row, or "0" without one.
            if(originBillTotal.moveToFirst())
            {
                billTotal = originBillTotal.getString(2);
            }
            else
            {
                billTotal = "0";
            }

            // Refund prints "-" followed by totalAmount minus billTotal: 500 and 350 give
            // "-150.0". Both values have to parse as floats.
            addNewItemWithLeftAndRight(document,"Refund","-" +String.valueOf(Float.parseFloat(totalAmount)-Float.parseFloat(billTotal)),brandname,brandname);

            Cursor billnumberref = db.rawQuery("Select * from All_Sales WHERE bill_no = ?", queryArgs(billNumber));
            // Reads the bill reference again with the same column choice as the header.
            if (billnumberref.moveToFirst())
            {
                billReference = billnumberref.getString(25);
                billSubReference = billnumberref.getString(12);
            } else
            {
                Cursor billnumberref1 = db.rawQuery("Select * from All_Sales_cancelled WHERE bill_no = ?", queryArgs(billNumber));
                if (billnumberref1.moveToFirst())
                {
                    billReference = billnumberref1.getString(22);
                    billSubReference = billnumberref1.getString(12);
                }
            }

            // Printed in parentheses as reference and sub-reference, e.g. "(R12,4)".
            addNewItem(document,"("+billReference+","+billSubReference+")",Element.ALIGN_LEFT,brandname);

            // The final total is billTotal parsed and printed through String.valueOf: "350"
            // becomes "Rs 350.0".
            addNewItemWithLeftAndRight(document,"Total","Rs "+ String.valueOf(Float.parseFloat(billTotal)),brandname,brandname);

            // Closing lines: a fixed thank-you line, then the company footer when it has text,
            // both centered.
            tv.setText("Thank you! visit again.");
            if (tv.getText().toString().equals("")) {
                //absolutely empty
            } else {
                addNewItem(document,"Thank you! visit again.",Element.ALIGN_CENTER,brandname);
            }
            tv.setText(footerText);
            if (tv.getText().toString().equals("")) {
                //absolutely empty
            } else {
                addNewItem(document,footerText,Element.ALIGN_CENTER,brandname);
            }

            // close() finishes the file; printPDF reads it from the same path, so this order must
            // hold.
            document.close();
            printPDF();

        }
        catch (FileNotFoundException fnfe)
        {
            // The handlers cover the output file, iText errors and font loading: each prints a
            // stack trace and skips printing. Runtime exceptions such as NumberFormatException or
            // NullPointerException are not caught here and leave createPDFFile into onCreate.
            fnfe.printStackTrace();
        }
        catch (DocumentException de)
        {
            de.printStackTrace();
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
    }

    /**
     * Lets the default back handling run, then sets the flag that onResume checks.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backpressed = 1;
    }

    /**
     * Prepares state in the order createPDFFile needs it: bill number, scratch view, wrapping
     * thresholds, then both databases. It then builds and prints the receipt synchronously during
     * creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a4_printer_layout);

        Bundle extras = getIntent().getExtras();
        // The "billnumber" extra keys every query. getExtras() is dereferenced directly, so the
        // launching intent has to carry extras.
        billNumber = extras.getString("billnumber");

        // Must exist before createPDFFile, which routes every header value through it.
        tv = new TextView(this);

        // Thresholds read by every item and child line branch.
        firstlinechars = 23;
        secondlinechars = 46;
        itemnamechars = 5;

        // Both are opened with MODE_PRIVATE and created if absent; db holds the bill tables and
        // db1 the settings tables.
        db = openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
        db1 = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

        // The same path that printPDF hands to the print adapter.
        createPDFFile(Common.getAppPath(this)+ "test_pdf.pdf");


    }

    /**
     * The first onResume after onCreate finds the flag at 0 and only sets it to 1; a later resume
     * finds 1 and finishes the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("Resume string");
        if(backpressed == 1) {
            System.out.println("close");
            finish();
        }
        backpressed =1;
    }


}
