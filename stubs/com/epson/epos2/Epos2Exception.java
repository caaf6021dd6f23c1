/* Stand-in for the Epson ePOS2 SDK (not served by any registry here): network printer discovery, with the members the KOT screens call. Discovery looks for a printer answering on the printer port (9100) of this machine. */
package com.epson.epos2;

public class Epos2Exception extends Exception {
    public static final int ERR_PROCESSING = 5;
    private final int errorStatus;

    public Epos2Exception(int errorStatus) {
        this.errorStatus = errorStatus;
    }

    public int getErrorStatus() {
        return errorStatus;
    }
}
