/*
 * Looks up one cash sale through wm46 and hands the parsed reply fields to TrxDetails.fill, which
 * builds the CashSaleTrxDetailsResponseData.
 */
package com.mivanor.wisepad.sdk.manager.bank;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.CashSaleTrxDetailsResponseData;
import com.mivanor.wisepad.sdk.manager.card.TrxDetails;

/** The cash sale of an invoice, amount and voucher (wm46). */
public class CashSaleTrxDetailsRequest extends GatewayRequest {
    public CashSaleTrxDetailsRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestCashSaleTrxDetails(String businessId, String terminalId, String invoiceNo, String amount, String trxDate, boolean forVoid, String voucherNo, NETWORK_SOURCE source) {
        // The argument order sets the numbering: invoiceNo is t1, amount t2, trxDate t3, forVoid
        // t4 as "true" or "false", and voucherNo t5.
        send("wm46", businessId, terminalId, source, invoiceNo, amount, trxDate, forVoid, voucherNo);
    }

    @Override
    protected MSDataStore result() {
        return TrxDetails.fill(new CashSaleTrxDetailsResponseData(), values);
    }
}
