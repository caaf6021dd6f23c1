/*
 * Looks up the pre-auth transaction of an invoice, amount and date under operation wm48. Its reply
 * uses the same tag layout as the card transaction details, so both are filled by TrxDetails.fill.
 */
package com.mivanor.wisepad.sdk.manager.card;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.PreauthTransactionDetailsResponsedata;

/** The pre-auth transaction of an invoice and amount (wm48). */
public class PreauthTransactionDetailsRequest extends GatewayRequest {
    public PreauthTransactionDetailsRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestPreauthTransactionDetails(String businessId, String terminalId, String invoiceNo, String amount, String trxDate, NETWORK_SOURCE source) {
        send("wm48", businessId, terminalId, source, invoiceNo, amount, trxDate);
    }

    @Override
    protected MSDataStore result() {
        // fill passes an empty string rather than null for any tag from t2 to t10 that is missing
        // from values.
        return TrxDetails.fill(new PreauthTransactionDetailsResponsedata(), values);
    }
}
