/* Stand-in for iText 5 (com.itextpdf.text, not to be used here: AGPL): the members the A4 printers call, handing the work on to OpenPDF. */
package com.itextpdf.text;

public class DocumentException extends com.lowagie.text.DocumentException {
    public DocumentException(Exception cause) {
        super(cause);
    }
}
