/*
 * Fetches the EMI sale records of an invoice and amount under operation wm47. They are stored on
 * the reply as one record string built from tag and name pairs.
 */
package com.mivanor.wisepad.sdk.manager.card;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.EMITransactionDetailsResponseData;

/** The EMI sale of an invoice and amount (wm47). */
public class EmiTransactionDetailsRequest extends GatewayRequest {
    public EmiTransactionDetailsRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestEmiTransactionDetails(String businessId, String terminalId, String invoiceNo, String amount, NETWORK_SOURCE source) {
        send("wm47", businessId, terminalId, source, invoiceNo, amount);
    }

    @Override
    protected MSDataStore result() {
        EMITransactionDetailsResponseData data = new EMITransactionDetailsResponseData();
        // Uses the same tags as the card history records, except that t3 here is the EMI term and
        // t6 and t7 are not read.
        data.setEmiTxtResultData(recordsXml("t1", "TrxDate", "t2", "TrxAmount", "t3", "EmiTerm", "t4", "MerchantInvoice", "t5", "VoucherNo"));
        return data;
    }
}
