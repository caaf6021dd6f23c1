/*
 * Asks the gateway to resend a receipt under operation wm53. It sends invoice, date, then amount,
 * whereas the details lookups send the amount before the date. The reply object is returned
 * without reading any tag.
 */
package com.mivanor.wisepad.sdk.manager.card;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.ResendReceiptResponsedata;

/** Has the gateway send a transaction's receipt again (wm53). */
public class ResendReceiptRequest extends GatewayRequest {
    public ResendReceiptRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestResendReceipt(String businessId, String terminalId, String invoiceNo, String trxDate, String amount, NETWORK_SOURCE source) {
        send("wm53", businessId, terminalId, source, invoiceNo, trxDate, amount);
    }

    @Override
    protected MSDataStore result() {
        return new ResendReceiptResponsedata();
    }
}
