/*
 * Looks up a card transaction by invoice, amount, date and reference under operation wm45. The
 * transaction type is sent as its enum name, followed by a flag that marks the OTP form. The
 * reply's fields are copied by the shared TrxDetails.fill.
 */
package com.mivanor.wisepad.sdk.manager.card;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.TransactionDetailsResponseData;

/** The card transaction of an invoice and amount, as it stands for a void (wm45). */
public class CardTrxDetailsRequest extends GatewayRequest {
    /**
     * Its constant name, TRX_VOID or TRX_PREAUTH, is sent as text, so renaming a constant changes
     * the request. The same-named enums in the two void request classes are distinct types.
     */
    public enum TrxType {
        TRX_VOID,
        TRX_PREAUTH
    }

    public CardTrxDetailsRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestCardTrxDetails(String businessId, String terminalId, String invoiceNo, String amount, String trxDate, String referenceNo, NETWORK_SOURCE source, TrxType type) {
        // The final false marks the plain lookup. requestCardTrxDetailsForOtp sends the same
        // fields with true.
        send("wm45", businessId, terminalId, source, invoiceNo, amount, trxDate, referenceNo, type.name(), false);
    }

    public void requestCardTrxDetailsForOtp(String businessId, String terminalId, String invoiceNo, String amount, String trxDate, String referenceNo, NETWORK_SOURCE source, TrxType type) {
        send("wm45", businessId, terminalId, source, invoiceNo, amount, trxDate, referenceNo, type.name(), true);
    }

    @Override
    protected MSDataStore result() {
        // values is the inherited map of reply tags. fill passes an empty string for any tag from
        // t2 to t10 that the map lacks.
        return TrxDetails.fill(new TransactionDetailsResponseData(), values);
    }
}
