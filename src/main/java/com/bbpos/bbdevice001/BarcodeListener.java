package com.bbpos.bbdevice001;

/** The terminal's barcode scanner: opened, closed, a code read. */
interface BarcodeListener {
    /**
     * PosLibrary.open calls this, and PosLibrary.close calls onBarcodeClosed.
     */
    void onBarcodeOpened();

    void onBarcodeClosed();

    void onReturnBarcode(String result);
}
