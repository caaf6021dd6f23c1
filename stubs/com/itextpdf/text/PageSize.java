/* Stand-in for iText 5 (com.itextpdf.text, not to be used here: AGPL): the members the A4 printers call, handing the work on to OpenPDF. */
package com.itextpdf.text;

public class PageSize {
    public static final com.lowagie.text.Rectangle A4 = com.lowagie.text.PageSize.A4;
}
