/*
 * Fetches the last card transaction under operation wm49, either for the terminal as a whole or
 * for one invoice. Reply tags t2 to t13 are copied into the reply object.
 */
package com.mivanor.wisepad.sdk.manager.card;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.LastTransactionResponseData;

/** The terminal's last card transaction, or the last one of an invoice (wm49). */
public class LastTransactionRequest extends GatewayRequest {
    public LastTransactionRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestLastTransaction(String businessId, String terminalId, NETWORK_SOURCE source) {
        // The terminal-wide form is the invoice form with an empty invoice number, so both send
        // the same request layout.
        requestLastTransaction(businessId, terminalId, "", source);
    }

    public void requestLastTransaction(String businessId, String terminalId, String invoiceNo, NETWORK_SOURCE source) {
        send("wm49", businessId, terminalId, source, invoiceNo);
    }

    @Override
    protected MSDataStore result() {
        // The setters do not follow tag order. t2 is the receipt number, t3 the amount, t4 the
        // date and t5 the voucher, and tag t1 is not read.
        LastTransactionResponseData data = new LastTransactionResponseData();
        data.setVoucherNo(value("t5"));
        data.setTrxAmount(value("t3"));
        data.setTrxDate(value("t4"));
        data.setAuthNo(value("t6"));
        data.setRRNo(value("t7"));
        data.setStanNo(value("t8"));
        data.setCardLastFourDigits(value("t9"));
        data.setTrxNotes(value("t10"));
        data.setTrxStatus(value("t11"));
        data.setTrxType(value("t12"));
        data.setCardHolderName(value("t13"));
        data.setReceiptNo(value("t2"));
        return data;
    }
}
