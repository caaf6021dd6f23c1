package com.mivanor.wisepad.sdk.device;

/** Callbacks of the card reader controller, and the states it reports. */
public interface MSWisepadDeviceControllerResponseListener {
    /** How the card was read: chip, or magnetic stripe (Amex apart). */
    enum CARDSCHEMERRESULTS {
        ICC_CARD,
        MAG_CARD,
        MAG_AMEXCARD
    }
}
