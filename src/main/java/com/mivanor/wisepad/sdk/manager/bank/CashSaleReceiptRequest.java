/*
 * Sends a cash sale receipt's invoice number, voucher number and signature to the gateway as wm43
 * fields t1 to t3. The response is an empty CashSaleReceiptResponseData, whose content is the
 * status set by GatewayRequest and, on success, the reply's t1 as message.
 */
package com.mivanor.wisepad.sdk.manager.bank;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.CashSaleReceiptResponseData;

/** Sends the customer's signature for a cash sale receipt (wm43). */
public class CashSaleReceiptRequest extends GatewayRequest {
    public CashSaleReceiptRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestCashSaleReceipt(String businessId, String terminalId, String invoiceNo, String voucherNo, String signatureData, NETWORK_SOURCE source) {
        // signatureData is escaped and encoded like any other field, so an empty signature is sent
        // as an empty t3.
        send("wm43", businessId, terminalId, source, invoiceNo, voucherNo, signatureData);
    }

    @Override
    protected MSDataStore result() {
        return new CashSaleReceiptResponseData();
    }
}
