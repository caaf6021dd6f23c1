/*
 * Names the stages of a card transaction on the reader. Separate states cover the magnetic stripe
 * path, the chip path and the PIN entry steps. The constants carry no data, so their declared
 * order matters only to code that uses ordinal().
 */
package com.mivanor.wisepad.sdk.device;

/** Where the reader is in a card transaction. */
public enum WisePadTransactionState {
    WisePadTransactionState_Ready,
    WisePadTransactionState_CheckCard,
    WisePadTransactionState_CancelCheckCard,
    WisePadTransactionState_WaitingForCard,
    WisePadTransactionState_MAG_Card,
    WisePadTransactionState_MAG_Card_TAP,
    WisePadTransactionState_MAG_Online_Process,
    WisePadTransactionState_ICC_Card,
    WisePadTransactionState_ICC_SetAmount,
    WisePadTransactionState_ICC_Online_Process,
    WisePadTransactionState_Pin_Entry_Request,
    WisePadTransactionState_Pin_Entry_Asterisk,
    WisePadTransactionState_Pin_Entry_Results
}
