/* Stand-in for the Epson ePOS2 SDK (not served by any registry here): network printer discovery, with the members the KOT screens call. Discovery looks for a printer answering on the printer port (9100) of this machine. */
package com.epson.epos2.discovery;

public class DeviceInfo {
    private final String deviceName;
    private final String ipAddress;

    DeviceInfo(String deviceName, String ipAddress) {
        this.deviceName = deviceName;
        this.ipAddress = ipAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
