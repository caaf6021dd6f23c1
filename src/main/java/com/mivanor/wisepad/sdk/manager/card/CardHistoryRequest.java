/*
 * Fetches the card transactions of one day. requestCardHistory sends operation wm35 with the ids,
 * the source and the date. result turns the repeated records of the reply into the single record
 * form that recordsXml builds, and stores it on the reply object.
 */
package com.mivanor.wisepad.sdk.manager.card;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.CardHistoryDetailsResponseData;

/** Card transactions of a day (wm35). */
public class CardHistoryRequest extends GatewayRequest {
    public CardHistoryRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestCardHistory(String businessId, String terminalId, String date, NETWORK_SOURCE source) {
        send("wm35", businessId, terminalId, source, date);
    }

    @Override
    protected MSDataStore result() {
        CardHistoryDetailsResponseData data = new CardHistoryDetailsResponseData();
        // Each reply tag is paired with the name it takes in the records, from t1 as TrxDate
        // through t7 as TrxStatus. Reading another field means adding one more tag and name pair
        // to this list.
        data.setCardHistoryResultData(recordsXml("t1", "TrxDate", "t2", "TrxAmount", "t3", "TrxType", "t4", "MerchantInvoice", "t5", "VoucherNo", "t6", "CardLastFourDigits", "t7", "TrxStatus"));
        return data;
    }
}
