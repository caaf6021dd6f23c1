package com.bbpos.bbdevice001;

import android.content.Context;

/**
 * Power of the WisePOS1 reader module, switched on by the sequence prepare, enable, configure,
 * activate, arm and off by disarm, release.
 */
class PowerController {

    private final Context context;
    private final ControlListener listener;
    private int step;

    PowerController(Context context, ControlListener listener) {
        this.context = context;
        this.listener = listener;
    }

    void prepare() {
        step = 1;
    }

    void enable() {
        // Each step advances only from the one before. A call out of order is ignored, and prepare
        // restarts the sequence.
        if (step == 1) step = 2;
    }

    void configure() {
        if (step == 2) step = 3;
    }

    void activate() {
        if (step == 3) step = 4;
    }

    void arm() {
        if (step == 4) {
            step = 5;
            listener.onControlStart();
        }
    }

    void disarm() {
        // Steps back to activated, so arm alone switches the power on again.
        if (step == 5) step = 4;
    }

    void release() {
        // Stops from any step and always notifies.
        step = 0;
        listener.onControlStop();
    }

    /** 1 = ready. */
    int status() {
        return 1;
    }
}
