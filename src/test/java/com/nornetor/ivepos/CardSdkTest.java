/*
 * Drives the card payment SDK's controller against a GatewayServer that each test starts fresh.
 * setUp registers one merchant with its password and builds the controller for the lab environment
 * over Wi-Fi. tearDown closes the static gateway connection and stops the server. Most requests go
 * through call, which clears the SDK's request-interval timestamp, hands in a listener that keeps
 * the response, and pumps the Robolectric main looper until that response arrives. Tests chain
 * calls so that what one request writes, such as a sale, a new password or an issued OTP, is read
 * back by later history, summary, login or void requests.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.mivanor.sdk.network.GatewayConnection;
import com.mivanor.sdk.network.MSGatewayConnectionListener;
import com.mivanor.wisepad.sdk.MSWisepadController;
import com.mivanor.wisepad.sdk.data.BankHistoryDetailsResponseData;
import com.mivanor.wisepad.sdk.data.BankSummaryDetailsResponseData;
import com.mivanor.wisepad.sdk.data.CardHistoryDetailsResponseData;
import com.mivanor.wisepad.sdk.data.CardSaleResponseData;
import com.mivanor.wisepad.sdk.data.CardSummaryDetailsResponseData;
import com.mivanor.wisepad.sdk.data.CashHistoryDetailsResponseData;
import com.mivanor.wisepad.sdk.data.CashSaleResponseData;
import com.mivanor.wisepad.sdk.data.InvoiceTransactionDetailsResponseData;
import com.mivanor.wisepad.sdk.data.LastTransactionResponseData;
import com.mivanor.wisepad.sdk.data.LoginResponseData;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.PreferenceStore;
import com.mivanor.wisepad.sdk.data.SdkConfig;
import com.mivanor.wisepad.sdk.data.TransactionDetailsResponseData;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

import wisepadgateway.GatewayServer;

/** The card payment SDK (com.mivanor) through its public calls, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardSdkTest {
    /**
     * Robolectric application context, passed to the controller factory, to the gateway and to
     * startMSGatewayConnection.
     */
    Context context;
    /**
     * Server object the SDK talks to during a test; its merchant credentials are set in setUp, and
     * lastOtp reads back the OTP it issued.
     */
    GatewayServer gateway;
    /**
     * Controller used by every test; the response listener is supplied per call rather than held
     * here.
     */
    MSWisepadController controller;

    @Before
    public void setUp() throws Exception {
        // Robolectric supplies a fresh application per test, so preferences and SDK state reached
        // through this context start clean unless a static field carries over.
        context = RuntimeEnvironment.getApplication();
        gateway = new GatewayServer();
        // Only this merchant and password exist, so every test addresses merchant "merchant1", and
        // a login with any other password is expected to fail.
        gateway.addMerchant("merchant1", "secret1");
        // No connection listener is passed here; gatewayConnectionReportsItsState makes a second
        // factory call that supplies one.
        controller = MSWisepadController.getSharedMSWisepadController(context,
                MSWisepadController.GATEWAY_ENVIRONMENT.LABS, MSWisepadController.NETWORK_SOURCE.WIFI, null);
        // Called after the controller exists, with the same context the controller was built from.
        gateway.useFor(context);
    }

    @After
    public void tearDown() {
        // GatewayConnection is closed through a static call, so it is shared across tests and must
        // be closed before the server behind it stops.
        GatewayConnection.close();
        gateway.stop();
    }

    /** Runs one SDK call and waits for the response it posts to the main thread. */
    static MSDataStore call(Consumer<MSWisepadControllerResponseListener> request) throws InterruptedException {
        // Login and sales are refused within 2 s of the previous gated request.
        SdkConfig.lastUpdate = 0;
        // One-element array so the lambda listener can store the response while the local
        // reference itself stays effectively final.
        final MSDataStore[] got = new MSDataStore[1];
        // The listener only records the response; any assertion happens after the loop, back on
        // the test thread.
        request.accept(data -> got[0] = data);
        // At most 2000 rounds of a 5 ms sleep, about 10 s of waiting, ending early once a response
        // has been stored.
        for (int i = 0; i < 2000 && got[0] == null; i++) {
            // Runs the tasks queued on the paused main looper, which is where the SDK delivers its
            // callback.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A null here means the SDK never answered within the wait, and the message names that
        // case.
        assertNotNull("no response from the SDK", got[0]);
        return got[0];
    }

    /**
     * Card sale with fixed test card data and terminal "T1"; only the invoice and amount vary, so
     * sales in different tests differ by invoice number.
     */
    CardSaleResponseData cardSale(String invoice, String amount) throws InterruptedException {
        // The cast assumes processCardSaleOnline answers with CardSaleResponseData; a different
        // response type would fail with ClassCastException rather than an assertion.
        return (CardSaleResponseData) call(l -> controller.processCardSaleOnline("merchant1", "T1", invoice, amount, "INR",
                "4111111111111111", "2912", "A CUSTOMER", false, false, "201", 0.0, 0.0,
                "", "", "", "", "", "VISA CREDIT", "", "", "", "", l));
    }

    @Test
    public void merchantLogsInOverTheGatewaySocketAndAWrongPasswordIsRefused() throws Exception {
        // Logs in with the password registered in setUp; the failure reason is the assertion
        // message if the status is false.
        LoginResponseData ok = (LoginResponseData) call(l -> controller.authenticateMerchant("merchant1", "secret1", l));
        assertTrue(ok.getResponseFailureReason(), ok.getResponseStatus());
        assertEquals("merchant1", ok.getMID());
        // The gateway is expected to grant void rights to this merchant on login.
        assertTrue(ok.isVoidEnabled());

        // The same user with a wrong password gets a refusal with the exact reason text checked
        // below.
        LoginResponseData bad = (LoginResponseData) call(l -> controller.authenticateMerchant("merchant1", "wrong", l));
        assertFalse(bad.getResponseStatus());
        assertEquals("Invalid user name or password", bad.getResponseFailureReason());
    }

    @Test
    public void gatewayConnectionReportsItsState() throws Exception {
        // Collects the callback names in order of arrival; only membership is checked, not order.
        final java.util.List<String> states = new java.util.ArrayList<>();
        // Second factory call, this time with a listener; the test then starts the connection on
        // the controller from setUp and expects this listener to hear about it.
        MSWisepadController.getSharedMSWisepadController(context, MSWisepadController.GATEWAY_ENVIRONMENT.LABS,
                MSWisepadController.NETWORK_SOURCE.WIFI, new MSGatewayConnectionListener() {
                    @Override public void Connecting(String message) { states.add("connecting"); }
                    @Override public void Connected(String message) { states.add("connected"); }
                    @Override public void disConnect(String message) { states.add("disconnected"); }
                });
        // Starts the connection; the callbacks arrive through the main looper pumped below.
        controller.startMSGatewayConnection(context);
        // Same wait as in call, about 10 s, ending as soon as "connected" shows up.
        for (int i = 0; i < 2000 && !states.contains("connected"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(states.contains("connecting"));
        // The collected list is the message, so a failure shows which states did arrive.
        assertTrue(states.toString(), states.contains("connected"));
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        // New password and confirmation differ ("newpass" and "newpas"), so the change is refused
        // before the stored password is touched.
        MSDataStore mismatch = call(l -> controller.changePassword("merchant1", "secret1", "newpass", "newpas", l));
        assertFalse(mismatch.getResponseStatus());
        // Old password is wrong, so this change is refused as well, even though the two new
        // entries match.
        MSDataStore wrongOld = call(l -> controller.changePassword("merchant1", "nope", "newpass", "newpass", l));
        assertFalse(wrongOld.getResponseStatus());

        // Only this call has a correct old password and matching new entries.
        MSDataStore changed = call(l -> controller.changePassword("merchant1", "secret1", "newpass", "newpass", l));
        assertTrue(changed.getResponseFailureReason(), changed.getResponseStatus());
        // After the change the old password must fail and the new one must succeed, showing that
        // the gateway replaced the stored password.
        assertFalse(call(l -> controller.authenticateMerchant("merchant1", "secret1", l)).getResponseStatus());
        assertTrue(call(l -> controller.authenticateMerchant("merchant1", "newpass", l)).getResponseStatus());
    }

    @Test
    public void cardSaleIsApprovedAndShowsInHistorySummaryAndLastTransaction() throws Exception {
        // Invoice INV-7 for 250.00 ties the later history, summary, receipt and status checks back
        // to this sale.
        CardSaleResponseData sale = cardSale("INV-7", "250.00");
        assertTrue(sale.getResponseFailureReason(), sale.getResponseStatus());
        assertEquals("250.00", sale.getTrxAmount());
        // Checks only the last four digits of the card number in the response, so the masking
        // applied to the other digits does not matter.
        assertEquals("1111", sale.getCreditCardNo().substring(sale.getCreditCardNo().length() - 4));

        // Empty third argument; the history is read back as XML text that must contain this sale's
        // invoice element.
        CardHistoryDetailsResponseData history = (CardHistoryDetailsResponseData) call(l -> controller.getCardHistory("merchant1", "T1", "", l));
        assertTrue(history.getResponseStatus());
        assertTrue(history.getCardHistoryResultData(), history.getCardHistoryResultData().contains("<MerchantInvoice>INV-7</MerchantInvoice>"));

        // After exactly one sale in this test, the summary reports its amount and a count of one.
        CardSummaryDetailsResponseData summary = (CardSummaryDetailsResponseData) call(l -> controller.getCardSummary("merchant1", "T1", "", "", l));
        assertEquals("250.00", summary.getCardSaleAmount());
        assertEquals("1", summary.getCardSaleCount());

        LastTransactionResponseData last = (LastTransactionResponseData) call(l -> controller.getLastTransactionDetails("merchant1", "T1", l));
        // The last transaction is matched to the sale by voucher number.
        assertEquals(sale.getVoucherNo(), last.getVoucherNo());
        assertTrue(call(l -> controller.processResendReceipt("merchant1", "T1", "INV-7", "", "250.00", l)).getResponseStatus());
        // Status lookup by invoice and amount must return the same auth code the sale did.
        InvoiceTransactionDetailsResponseData status = (InvoiceTransactionDetailsResponseData) call(l -> controller.verifyTransactionStatus("merchant1", "T1", "INV-7", "250.00", l));
        assertEquals(sale.getAuthCode(), status.getAuthCode());
    }

    @Test
    public void chequeSaleIsRecordedAndShowsInBankHistoryAndSummary() throws Exception {
        // Cheque sale for "1200" with cheque number CHQ-000451; most of the optional fields are
        // empty strings.
        MSDataStore cheque = call(l -> controller.processBankSaleOnline("merchant1", "T1", "INV-B1", "1200", "INR", "", "", "CHQ-000451", "HDFC BANK",
                "", "", "", "", "", "", "", "", "", "", l));
        assertTrue(cheque.getResponseFailureReason(), cheque.getResponseStatus());

        // Bank history is returned as XML text, searched below for the invoice and the cheque
        // number.
        BankHistoryDetailsResponseData history = (BankHistoryDetailsResponseData) call(l -> controller.getBankHistory("merchant1", "T1", l));
        assertTrue(history.getResponseFailureReason(), history.getResponseStatus());
        assertTrue(history.getBankHistoryResultData(), history.getBankHistoryResultData().contains("<MerchantInvoice>INV-B1</MerchantInvoice>"));
        assertTrue(history.getBankHistoryResultData().contains("<ChequeNo>CHQ-000451</ChequeNo>"));

        BankSummaryDetailsResponseData summary = (BankSummaryDetailsResponseData) call(l -> controller.getBankSummary("merchant1", "T1", "", l));
        // Amount entered as "1200" comes back formatted with two decimals, as "1200.00".
        assertEquals("1200.00", summary.getBankSaleAmount());
        assertEquals("1", summary.getBankSaleCount());
    }

    @Test
    public void anAppsBankSaleIsRecordedAsABankSale() throws Exception {
        // The apps variant takes only invoice and amount, yet must count in the bank summary:
        // "300" comes back as "300.00", with a count of one.
        assertTrue(call(l -> controller.processBankSaleOnlineForApps("merchant1", "T1", "INV-B2", "300", l)).getResponseStatus());
        BankSummaryDetailsResponseData summary = (BankSummaryDetailsResponseData) call(l -> controller.getBankSummary("merchant1", "T1", "", l));
        assertEquals("300.00", summary.getBankSaleAmount());
        assertEquals("1", summary.getBankSaleCount());
    }

    @Test
    public void cardSaleWithoutAValidAmountIsDeclined() throws Exception {
        // Amount "0" is declined with the reason "Invalid amount".
        CardSaleResponseData sale = cardSale("INV-8", "0");
        assertFalse(sale.getResponseStatus());
        assertEquals("Invalid amount", sale.getResponseFailureReason());
        // A declined sale leaves no card history, so the history request itself reports failure.
        assertFalse(call(l -> controller.getCardHistory("merchant1", "T1", "", l)).getResponseStatus());
    }

    @Test
    public void voidNeedsTheOtpTheGatewaySent() throws Exception {
        // Sale to be voided; its voucher number identifies it in every void attempt below.
        CardSaleResponseData sale = cardSale("INV-9", "99.50");
        // Asks the gateway to issue an OTP for voiding; gateway.lastOtp reads it back further
        // down.
        assertTrue(call(l -> controller.initiateVoidTransactionWithOTP("merchant1", "T1", l)).getResponseStatus());

        // "000000x" is taken to differ from any OTP the gateway issues, so this attempt is refused
        // with "Invalid OTP".
        MSDataStore wrong = call(l -> controller.processVoidTransactionWithOTP("merchant1", "T1", "INV-9", "99.50", sale.getVoucherNo(), "", "", "", "000000x", l));
        assertFalse(wrong.getResponseStatus());
        assertEquals("Invalid OTP", wrong.getResponseFailureReason());

        // Reads the OTP the gateway issued during initiateVoidTransactionWithOTP.
        String otp = gateway.lastOtp();
        assertTrue(call(l -> controller.processVoidTransactionWithOTP("merchant1", "T1", "INV-9", "99.50", sale.getVoucherNo(), "", "", "", otp, l)).getResponseStatus());
        // The OTP serves once; the sale is void now.
        assertFalse(call(l -> controller.processVoidTransactionWithOTP("merchant1", "T1", "INV-9", "99.50", sale.getVoucherNo(), "", "", "", otp, l)).getResponseStatus());
        // Transaction details for the voided sale carry "Voided" in their notes.
        TransactionDetailsResponseData details = (TransactionDetailsResponseData) call(l -> controller.getCardSaleTrxDetails("merchant1", "T1", "INV-9", "99.50", "", l));
        assertEquals("Voided", details.getNotes());
        CardSummaryDetailsResponseData summary = (CardSummaryDetailsResponseData) call(l -> controller.getCardSummary("merchant1", "T1", "", "", l));
        // A voided sale moves from the sale count to the void count: 1 void and 0 sales.
        assertEquals("1", summary.getVoidSaleCount());
        assertEquals("0", summary.getCardSaleCount());
    }

    @Test
    public void preauthIsVoidedOnlyAsAPreauth() throws Exception {
        // Preauth on a second test card; the boolean set to true here, which is false in cardSale,
        // goes with the preauth flag checked below.
        CardSaleResponseData preauth = (CardSaleResponseData) call(l -> controller.processPreauthSaleOnline("merchant1", "T1", "INV-P1", "500", "INR",
                "5413330000000011", "2912", "A CUSTOMER", true, false, "201", "", "", "", "", "", "", "", "", "", "", l));
        assertTrue(preauth.getResponseFailureReason(), preauth.getResponseStatus());
        assertTrue(preauth.getIsPreAuthSale());

        // A plain void finds no sale for a preauth voucher and answers "record not found".
        MSDataStore asSale = call(l -> controller.processVoidTransaction("merchant1", "T1", "INV-P1", "500", preauth.getVoucherNo(), "", "", l));
        assertEquals("record not found", asSale.getResponseFailureReason());
        // Voiding as a preauth needs the voucher number and the auth code returned by the preauth.
        assertTrue(call(l -> controller.processPreauthVoidTransaction("merchant1", "T1", "INV-P1", "500", preauth.getVoucherNo(), "", preauth.getAuthCode(), "", l)).getResponseStatus());
    }

    @Test
    public void withALegacyUrlStoredLaterSalesGoOutAndAPreauthStaysAPreauth() throws Exception {
        // Stores a legacy URL in PreferenceStore before any sale in this test.
        PreferenceStore.setLegacyUrl("http://127.0.0.1/legacy");
        // Sale whose response is ignored by a no-op listener and not awaited; call then resets
        // lastUpdate, so the preauth below is not refused for arriving within 2 s of it.
        controller.processCardSaleOnlineForApps("merchant1", "T1", "INV-L1", true, "250.00", "INR", false, false, false, d -> { });
        CardSaleResponseData preauth = (CardSaleResponseData) call(l -> controller.processPreauthSaleOnline("merchant1", "T1", "INV-L2", "500", "INR",
                "5413330000000011", "2912", "A CUSTOMER", true, false, "201", "", "", "", "", "", "", "", "", "", "", l));
        // Even with the legacy URL stored, the preauth response must still carry the preauth flag.
        assertTrue(preauth.getIsPreAuthSale());
    }

    @Test
    public void cashSaleIsRecordedAndCanBeVoided() throws Exception {
        // Cash sale of "40" under invoice INV-C1; its voucher number is needed for the void.
        CashSaleResponseData cash = (CashSaleResponseData) call(l -> controller.processCashSaleOnlineForApps("merchant1", "T1", "INV-C1", "40", l));
        assertTrue(cash.getResponseFailureReason(), cash.getResponseStatus());
        CashHistoryDetailsResponseData history = (CashHistoryDetailsResponseData) call(l -> controller.getCashHistory("merchant1", "T1", "", l));
        assertTrue(history.getCashHistoryResultData().contains("<MerchantInvoice>INV-C1</MerchantInvoice>"));

        // Voucher "999" does not belong to this cash sale, so the void is refused.
        assertFalse(call(l -> controller.processCashVoidTransaction("merchant1", "T1", "INV-C1", "40", "999", l)).getResponseStatus());
        // The right voucher voids the sale.
        assertTrue(call(l -> controller.processCashVoidTransaction("merchant1", "T1", "INV-C1", "40", cash.getVoucherNo(), l)).getResponseStatus());
    }

    @Test
    public void aSecondSaleWithinTheIntervalIsRefused() throws Exception {
        // Turns on the SDK's refusal of repeated requests; the finally block turns it off again,
        // so later tests start without the refusal.
        controller.setMultipelRequestTrxRespose(true);
        try {
            final MSDataStore[] got = new MSDataStore[1];
            // Marks a gated request as having happened just now, so the login below falls inside
            // the 2 s interval.
            SdkConfig.lastUpdate = System.currentTimeMillis();
            // Calls the controller directly rather than through call, because call would reset
            // lastUpdate to 0.
            controller.authenticateMerchant("merchant1", "secret1", d -> got[0] = d);
            // One idle is enough: the refusal is expected to be posted without a gateway round
            // trip.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(got[0]);
            assertFalse(got[0].getResponseStatus());
            // 105 is the error number the SDK gives for this refusal.
            assertEquals(105, got[0].getErrorNo());
        } finally {
            controller.setMultipelRequestTrxRespose(false);
        }
    }
}
