/* Stand-in for iText 5 (com.itextpdf.text, not to be used here: AGPL): the members the A4 printers call, handing the work on to OpenPDF. */
package com.itextpdf.text;

public class Chunk extends com.lowagie.text.Chunk {
    public Chunk(String content, Font font) {
        super(content, font);
    }

    public Chunk(com.lowagie.text.pdf.draw.DrawInterface separator) {
        super(separator);
    }
}
