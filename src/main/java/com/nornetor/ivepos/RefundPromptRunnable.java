package com.nornetor.ivepos;

/**
 * The refund step whose dialogs the RefundPrompt* buttons serve (close, finish, mail, open email
 * setup); they reach the screen through its owner.
 */
class RefundPromptRunnable {
    /**
     * Final, so every prompt button reaches the same refund handler and screen.
     */
    final RefundRunnable owner;

    RefundPromptRunnable(RefundRunnable owner) {
        this.owner = owner;
    }
}
