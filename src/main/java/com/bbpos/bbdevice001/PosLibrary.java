package com.bbpos.bbdevice001;

/**
 * The WisePOS terminal's "pos" library (loaded by DeviceManager.loadNativeLibs): opens the reader
 * module and reports its barcode scanner through the listener.
 */
class PosLibrary {

    String version = "v1.0";
    private final BarcodeListener listener;
    private boolean open;
    private int configured;

    PosLibrary(BarcodeListener listener) {
        this.listener = listener;
    }

    void open() {
        open = true;
        configured = 0;
        listener.onBarcodeOpened();
    }

    void configure() {
        // Counts configure calls since the last open or finish.
        configured++;
    }

    void finish() {
        configured = 0;
    }

    void close() {
        open = false;
        listener.onBarcodeClosed();
    }

    /** 1 = ready. */
    int status() {
        // Gives 1 whether or not the library is open.
        return 1;
    }
}
