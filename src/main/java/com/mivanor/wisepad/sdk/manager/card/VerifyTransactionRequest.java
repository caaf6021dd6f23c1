/*
 * Checks the status of an invoice's transaction under operation wm54, with the network source read
 * from MSWisepadController. Tags t2 to t7 and t11 of the reply are copied, and the gateway's
 * response message comes from t11.
 */
package com.mivanor.wisepad.sdk.manager.card;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.InvoiceTransactionDetailsResponseData;
import com.mivanor.wisepad.sdk.data.MSDataStore;

/** The status of the transaction of an invoice and amount (wm54). */
public class VerifyTransactionRequest extends GatewayRequest {
    public VerifyTransactionRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestVerifyTransaction(String businessId, String terminalId, String invoiceNo, String amount) {
        send("wm54", businessId, terminalId, MSWisepadController.getNetworkSource(), invoiceNo, amount);
    }

    @Override
    protected MSDataStore result() {
        // t2 to t7 sit in the same positions that TrxDetails.fill reads: invoice, amount, date,
        // voucher as transaction number, auth code and RRN. Tags t8 to t10 are skipped.
        InvoiceTransactionDetailsResponseData data = new InvoiceTransactionDetailsResponseData();
        data.setInvoiceNO(value("t2"));
        data.setAmount(value("t3"));
        data.setTxnDate(value("t4"));
        data.setTransactionNo(value("t5"));
        data.setAuthCode(value("t6"));
        data.setRRNO(value("t7"));
        data.setResponseMsg(value("t11"));
        return data;
    }
}
