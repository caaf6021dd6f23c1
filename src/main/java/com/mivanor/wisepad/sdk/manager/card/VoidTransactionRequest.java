/*
 * Voids a card sale or a pre-auth under operation wm50. The reply object takes the transaction
 * date from t4 and the card type from t7.
 */
package com.mivanor.wisepad.sdk.manager.card;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.VoidTransactionResponseData;

/** Voids a card sale or a pre-auth (wm50). */
public class VoidTransactionRequest extends GatewayRequest {
    public enum TrxType {
        TRX_VOID,
        TRX_PREAUTH
    }

    public VoidTransactionRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestVoidTransaction(String businessId, String terminalId, String invoiceNo, String amount, String voucherNo, String trxDate, String authCode, String preauthData, String referenceNo, NETWORK_SOURCE source, TrxType type) {
        // The trailing empty string fills the OTP slot, so this class and
        // VoidTransactionOtpRequest send the same wm50 layout.
        send("wm50", businessId, terminalId, source, invoiceNo, amount, voucherNo, trxDate, authCode, preauthData, referenceNo, type.name(), "");
    }

    @Override
    protected MSDataStore result() {
        VoidTransactionResponseData data = new VoidTransactionResponseData();
        data.setTrxDate(value("t4"));
        data.setCardType(value("t7"));
        return data;
    }
}
