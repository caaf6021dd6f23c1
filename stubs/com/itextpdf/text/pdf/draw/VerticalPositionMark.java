/* Stand-in for iText 5 (com.itextpdf.text, not to be used here: AGPL): the members the A4 printers call, handing the work on to OpenPDF. */
package com.itextpdf.text.pdf.draw;

public class VerticalPositionMark extends com.lowagie.text.pdf.draw.VerticalPositionMark {
}
