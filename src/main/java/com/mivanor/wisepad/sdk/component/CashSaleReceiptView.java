/*
 * The same signature pad as the card receipt view. getCashSaleSignatureData returns
 * getCardSaleSignatureData, so it also gives "" when nothing was signed.
 */
package com.mivanor.wisepad.sdk.component;

import android.content.Context;
import android.util.AttributeSet;

/** The cash sale receipt's signature pad. */
public class CashSaleReceiptView extends CardSaleReceiptView {
    public CashSaleReceiptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getCashSaleSignatureData() {
        return getCardSaleSignatureData();
    }
}
