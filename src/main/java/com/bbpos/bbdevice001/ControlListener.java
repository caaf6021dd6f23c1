package com.bbpos.bbdevice001;

/** Told when the reader module's power comes on and goes off. */
interface ControlListener {
    /**
     * PowerController.arm calls this after the full on-sequence; release calls onControlStop.
     */
    void onControlStart();

    void onControlStop();
}
