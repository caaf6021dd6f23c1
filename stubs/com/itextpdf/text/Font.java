/* Stand-in for iText 5 (com.itextpdf.text, not to be used here: AGPL): the members the A4 printers call, handing the work on to OpenPDF. */
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;

public class Font extends com.lowagie.text.Font {
    public Font(BaseFont baseFont, float size, int style, BaseColor color) {
        super(baseFont.font, size, style, color);
    }
}
