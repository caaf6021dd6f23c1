/* Stand-in for the BBPOS SDK's CAPK (a certification-authority public key the reader holds); only named by the app's code. */
package com.bbpos.bbdevice;

public class CAPK {
    public String rid = "";
    public String index = "";
    public String modulus = "";
    public String exponent = "";
}
