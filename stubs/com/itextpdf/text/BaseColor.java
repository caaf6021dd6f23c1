/* Stand-in for iText 5 (com.itextpdf.text, not to be used here: AGPL): the members the A4 printers call, handing the work on to OpenPDF. */
package com.itextpdf.text;

public class BaseColor extends java.awt.Color {
    public static final BaseColor BLACK = new BaseColor(0, 0, 0);

    public BaseColor(int red, int green, int blue) {
        super(red, green, blue);
    }

    public BaseColor(int red, int green, int blue, int alpha) {
        super(red, green, blue, alpha);
    }
}
