/* Stand-in for the Epson ePOS2 SDK (not served by any registry here): network printer discovery, with the members the KOT screens call. Discovery looks for a printer answering on the printer port (9100) of this machine. */
package com.epson.epos2.discovery;

public class FilterOption {
    int deviceType;
    int epsonFilter;

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setEpsonFilter(int epsonFilter) {
        this.epsonFilter = epsonFilter;
    }
}
