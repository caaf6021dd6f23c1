package com.nornetor.ivepos.pinelabs;

/**
 * One line of a print request to the Pine Labs master app: PIneLabsPayment_QSR/_Retail.printData
 * send a list of these, serialized by Gson, as the Detail "Data" array (method 1002).
 */
public class PrintData {

    /**
     * Gson takes the field names as the JSON keys, so these capitalized names are the keys the
     * request carries. Renaming a field changes the request.
     */
    public String PrintDataType;
    public int PrinterWidth;
    public boolean IsCenterAligned;
    public String DataToPrint;

    public PrintData(String printDataType, int printerWidth, boolean isCenterAligned, String dataToPrint) {
        PrintDataType = printDataType;
        PrinterWidth = printerWidth;
        IsCenterAligned = isCenterAligned;
        DataToPrint = dataToPrint;
    }
}
