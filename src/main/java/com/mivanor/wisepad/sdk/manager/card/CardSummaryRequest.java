/*
 * Requests card sale and void totals for a date range under operation wm38, sending the from and
 * to dates after the source. The reply's tags t2 to t7 are copied into the summary object, and tag
 * t1 is not read.
 */
package com.mivanor.wisepad.sdk.manager.card;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.CardSummaryDetailsResponseData;

/** Card sale and void totals between two dates (wm38). */
public class CardSummaryRequest extends GatewayRequest {
    public CardSummaryRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestCardSummary(String businessId, String terminalId, String fromDate, String toDate, NETWORK_SOURCE source) {
        send("wm38", businessId, terminalId, source, fromDate, toDate);
    }

    @Override
    protected MSDataStore result() {
        CardSummaryDetailsResponseData data = new CardSummaryDetailsResponseData();
        // Amounts and counts stay the strings the reply gives. Nothing is summed here, and the
        // total amount and combined count come straight from t6 and t7.
        data.setCardSaleAmount(value("t2"));
        data.setCardSaleCount(value("t3"));
        data.setVoidSaleAmount(value("t4"));
        data.setVoidSaleCount(value("t5"));
        data.setTotalAmount(value("t6"));
        data.setTotalSwipesAndVoids(value("t7"));
        return data;
    }
}
