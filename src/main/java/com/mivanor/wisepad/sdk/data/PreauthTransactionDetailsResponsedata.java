package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

/** The details of one transaction found by the gateway. */
public class PreauthTransactionDetailsResponsedata extends TransactionDetailsResponseData implements Serializable {
}
