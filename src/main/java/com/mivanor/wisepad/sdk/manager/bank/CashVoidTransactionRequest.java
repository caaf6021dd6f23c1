/*
 * Voids a cash sale through the gateway. requestCashVoidTransaction hands operation wm44 to the
 * inherited send, together with the business and terminal ids, the network source, the invoice,
 * the amount and the voucher. result then builds the reply object from the tag values of the
 * reply.
 */
package com.mivanor.wisepad.sdk.manager.bank;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.VoidTransactionResponseData;

/** Voids a cash sale (wm44). */
public class CashVoidTransactionRequest extends GatewayRequest {
    public CashVoidTransactionRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestCashVoidTransaction(String businessId, String terminalId, String invoiceNo, String amount, String voucherNo, NETWORK_SOURCE source) {
        send("wm44", businessId, terminalId, source, invoiceNo, amount, voucherNo);
    }

    @Override
    protected MSDataStore result() {
        // Only the transaction date, tag t4, is copied into the reply object, and no other tag of
        // the reply is read here.
        VoidTransactionResponseData data = new VoidTransactionResponseData();
        data.setTrxDate(value("t4"));
        return data;
    }
}
