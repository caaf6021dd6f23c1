package com.nornetor.ivepos;

/**
 * What the steps after the refund warning share with the runnables they post (RefundConfirmRunnable,
 * RefundPromptRunnable): the refund button's handler, which holds the screen and its amount views.
 * CancelActivity$9$3, the "returns" button of the warning, is one.
 */
abstract class RefundRunnable {
    /**
     * Set once at construction; every step and posted runnable reaches the screen and amount views
     * through it.
     */
    final CancelActivity$9 click;

    RefundRunnable(CancelActivity$9 click) {
        this.click = click;
    }
}
