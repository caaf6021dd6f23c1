/*
 * Exercises the card-reader service end to end in Robolectric: setUp pairs one Bluetooth device
 * and creates the service, connect() starts it and polls until it reports a connection, and each
 * test then drives the reader through BBDeviceController's static calls or its registered
 * listener. Every service callback lands in Events.seen, and waitFor idles the main looper until
 * an expected value shows up there. Card data is checked through SdkConfig's static fields, and
 * two tests then run a sale through the card SDK against a local GatewayServer. Tests that set the
 * model to BBPOS_WSC50 build a second service that takes the terminal's built-in reader path.
 */
package com.nornetor.ivepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.bbpos.bbdevice.BBDeviceController;
import com.mivanor.sdk.network.GatewayConnection;
import com.mivanor.wisepad.sdk.MSWisepadController;
import com.mivanor.wisepad.sdk.data.CardSaleResponseData;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.SdkConfig;
import com.mivanor.wisepad.sdk.device.MSWisepadDeviceController;
import com.mivanor.wisepad.sdk.device.MSWisepadDeviceControllerResponseListener;
import com.mivanor.wisepad.sdk.device.MSWisepadOTADeviceControllerResponseListener;
import com.mivanor.wisepad.sdk.device.WisePadConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.function.BooleanSupplier;

import wisepadgateway.GatewayServer;

/** The WisePad reader driven through MSWisepadDeviceController (the service the app binds), against the reader stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardReaderTest {
    /** What the reader service reports to the app. */
    static class Events implements MSWisepadDeviceControllerResponseListener, MSWisepadOTADeviceControllerResponseListener {
        /**
         * Callbacks append here in arrival order, and tests only poll it with contains or compare
         * the whole list, so order matters only in the timeout test.
         */
        final List<Object> seen = new ArrayList<>();

        /**
         * Each callback records just its first, most telling argument, so a test can wait for one
         * enum value without looking at the accompanying tables.
         */
        @Override public void onReturnWisepadConnection(WisePadConnection connection, BluetoothDevice device) { seen.add(connection); }
        @Override public void onRequestWisePadCheckCardProcess(CheckCardProcess process, ArrayList<String> applications) { seen.add(process); }
        @Override public void onRequestDisplayWispadStatusInfo(DisplayText text) { seen.add(text); }
        @Override public void onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults result, Hashtable<String, ?> data) { seen.add(result); }
        @Override public void onReturnDeviceInfo(Hashtable<String, String> info) { seen.add(info); }
        @Override public void onReturnNfcDetectCardResult(NfcDetectCardResult result, Hashtable<String, Object> data) { seen.add(result); }
        @Override public void onReturnNfcDataExchangeResult(boolean success, Hashtable<String, String> data) { seen.add(success); }
        @Override public void onReturnWispadNetwrokSettingInfo(WispadNetwrokSetting setting, boolean success, Hashtable<String, Object> data) { seen.add(setting); }
        /**
         * The two onError overloads come from the two listener interfaces, and their Error types
         * differ, so a device error and an OTA error stay distinguishable in seen.
         */
        @Override public void onError(MSWisepadDeviceControllerResponseListener.Error error, String message) { seen.add(error); }
        @Override public void onReturnWisePadOTAResults(OTAWisePadResults result, double progress) { seen.add(result); }
        @Override public void onError(MSWisepadOTADeviceControllerResponseListener.Error error) { seen.add(error); }
    }

    Application app;
    MSWisepadDeviceController reader;
    /**
     * JUnit builds a new instance per test, so each test starts with an empty event list.
     */
    Events events = new Events();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without these runtime permissions the service could not reach the Bluetooth adapter or
        // its paired devices.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("WisePad 2");
        // This single bonded device is the only one the adapter reports, so it is the reader the
        // service can find.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // create() runs the service's onCreate, as it would be when the app binds it, but init has
        // not been called yet.
        reader = Robolectric.buildService(MSWisepadDeviceController.class).create().get();
    }

    /**
     * Runs the condition check before every pass, so an already true condition returns at once;
     * otherwise it allows up to 3000 passes of at least 5 ms each, roughly 15 s of sleep plus
     * looper work.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) { // the reader settles 6 s after connecting
            // Idling runs callbacks posted to the main thread, which is where the service delivers
            // its events.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Checked once more after the loop so a condition that became true on the last pass still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    void connect() throws InterruptedException {
        // The booleans are passed exactly as this test setup needs them; only the listener and the
        // SWIPE mode are read back by the tests.
        reader.initMswipeWisepadDeviceController(events, true, false, false, false, MSWisepadDeviceController.WisepadCheckCardMode.SWIPE);
        waitFor(() -> reader.getWisepadConnectionState() == WisePadConnection.WisePadConnection_CONNECTED);
    }

    /**
     * Builds the key/value table a magnetic-stripe read hands to the service, with only the masked
     * PAN and service code varying between tests.
     */
    static Hashtable<String, String> swipe(String maskedPan, String serviceCode) {
        Hashtable<String, String> track = new Hashtable<>();
        track.put("maskedPAN", maskedPan);
        // Given as YYMM; the first test expects SdkConfig.cardExpiry to come out as MMYY, so 2912
        // becomes 1229.
        track.put("expiryDate", "2912");
        // The trailing caret is the track field separator, and the test expects it stripped,
        // leaving "A CUSTOMER".
        track.put("cardholderName", "A CUSTOMER^");
        track.put("serviceCode", serviceCode);
        track.put("track2Length", "37");
        // An empty track 1 sits beside a non-empty track 2, which the track-two-only test varies
        // by removing the key entirely.
        track.put("encTrack1", "");
        track.put("encTrack2", "9F8E7D6C5B4A3928");
        track.put("ksn", "FFFF9876543210E00002");
        return track;
    }

    @Test
    public void swipedCardWithPinIsReadAndItsSaleGoesThroughTheGateway() throws Exception {
        connect();
        assertTrue(events.seen.contains(WisePadConnection.WisePadConnection_CONNECTED));

        reader.checkCard(MSWisepadDeviceController.WisepadCheckCardMode.SWIPE);
        shadowOf(Looper.getMainLooper()).idle();
        // Each reader step is followed by an idle so the service's response to it is handled
        // before the next step is sent.
        BBDeviceController.swipeCard(swipe("411111XXXXXX1111", "120"));
        shadowOf(Looper.getMainLooper()).idle();
        BBDeviceController.enterPin("1234");
        waitFor(() -> events.seen.contains(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.PIN_ENTERED));
        // A PIN typed on the reader must leave this flag set, which the online sale that follows
        // depends on.
        assertTrue("a keyed PIN is recorded as entered", SdkConfig.pinEntered);
        assertEquals("A CUSTOMER", SdkConfig.cardHolderName);
        assertEquals("1229", SdkConfig.cardExpiry);

        // The gateway is started only after the card is read, and the finally block below stops it
        // however the sale ends.
        GatewayServer gateway = new GatewayServer();
        try {
            MSWisepadController controller = MSWisepadController.getSharedMSWisepadController(app,
                    MSWisepadController.GATEWAY_ENVIRONMENT.LABS, MSWisepadController.NETWORK_SOURCE.WIFI, null);
            gateway.useFor(app);
            // CardSdkTest.call is given a lambda that passes its listener to the sale call, and
            // the MSDataStore it returns is what the asserts inspect.
            MSDataStore sale = CardSdkTest.call(l -> controller.processCardSaleOnlineForApps("merchant1", "T1", "INV-R1", true, "150.00", "INR", false, false, false, l));
            assertTrue(sale.getResponseFailureReason(), sale.getResponseStatus());
            assertEquals("150.00", ((CardSaleResponseData) sale).getTrxAmount());
            // The gateway records each transaction; last4 "1111" is the tail of the masked PAN
            // "411111XXXXXX1111" swiped above.
            assertEquals("1111", gateway.transactions.get(0).get("last4"));
        } finally {
            // Closing the shared connection before stopping the server keeps a later test from
            // reusing a connection to a gateway that is gone.
            GatewayConnection.close();
            gateway.stop();
        }
    }

    /**
     * Builds one TLV entry as tag, then the value's byte count as two hex digits, then the value;
     * hexTag("95", "0000008000") has 10 hex chars, so 5 bytes, giving "95050000008000". The count
     * fits one byte only for values up to 255 bytes.
     */
    static String hexTag(String tag, String hexValue) {
        return tag + String.format("%02x", hexValue.length() / 2) + hexValue;
    }

    /**
     * Writes each character's code as two hex digits, so hex("B") gives "42".
     */
    static String hex(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) sb.append(String.format("%02x", (int) c));
        return sb.toString();
    }

    @Test
    public void chipCardTakesAmountAndPinThenGoesOnline() throws Exception {
        connect();
        reader.checkCard(MSWisepadDeviceController.WisepadCheckCardMode.SWIPE_OR_INSERT);
        shadowOf(Looper.getMainLooper()).idle();
        Hashtable<String, String> chip = new Hashtable<>();
        // The card number sits under tag c4, and the gateway's last4 of "0119" below is the last
        // four digits of that value.
        chip.put("tlv", hexTag("5f20", hex("B CUSTOMER")) + hexTag("c4", "4761739001010119") + hexTag("9f12", hex("VISA CREDIT")) + hexTag("95", "0000008000")
                + hexTag("8e", "0000000000000000" + "4203")); // CVM list: enciphered PIN online
        BBDeviceController.insertCard(chip);
        waitFor(() -> events.seen.contains(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_SET_AMOUNT));
        // The amount is given with a thousands separator here, while the sale below is sent as
        // "1150.00".
        reader.setAmount("1,150.00");
        waitFor(() -> events.seen.contains(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_PIN_ENTRY_ICC_CARD));
        BBDeviceController.enterPin("4321");
        // The chip flow ends by asking for online processing rather than reporting a finished
        // result as the swipe did.
        waitFor(() -> events.seen.contains(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.ON_REQUEST_ONLINEPROCESS));
        assertEquals("B CUSTOMER", SdkConfig.cardHolderName);
        assertEquals("VISA CREDIT", SdkConfig.applicationName);

        GatewayServer gateway = new GatewayServer();
        try {
            MSWisepadController controller = MSWisepadController.getSharedMSWisepadController(app,
                    MSWisepadController.GATEWAY_ENVIRONMENT.LABS, MSWisepadController.NETWORK_SOURCE.WIFI, null);
            gateway.useFor(app);
            MSDataStore sale = CardSdkTest.call(l -> controller.processCardSaleOnlineForApps("merchant1", "T1", "INV-R2", true, "1150.00", "INR", false, false, false, l));
            assertTrue(sale.getResponseFailureReason(), sale.getResponseStatus());
            assertEquals("0119", gateway.transactions.get(0).get("last4"));
        } finally {
            GatewayConnection.close();
            gateway.stop();
        }

        events.seen.clear(); // the next sale, with the card still in: the reader asks again and gets this sale's amount
        reader.checkCard(MSWisepadDeviceController.WisepadCheckCardMode.SWIPE_OR_INSERT);
        waitFor(() -> events.seen.contains(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_SET_AMOUNT));
        reader.setAmount("200.00");
        // The amount is read from the reader device's field, showing the second request got
        // "200.00" rather than the earlier sale's amount.
        assertEquals("200.00", ReflectionHelpers.getField(BBDeviceController.getInstance(app, null), "amount"));
    }

    /**
     * Service code 201 starts with 2, which marks a chip card, so the swipe must be refused with a
     * request to insert the card.
     */
    @Test
    public void chipServiceCodeOnASwipeAsksForTheChip() throws Exception {
        connect();
        reader.checkCard(MSWisepadDeviceController.WisepadCheckCardMode.SWIPE);
        shadowOf(Looper.getMainLooper()).idle();
        BBDeviceController.swipeCard(swipe("411111XXXXXX1111", "201"));
        waitFor(() -> events.seen.contains(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.USE_ICC_CARD));
    }

    @Test
    public void aSwipeWithOnlyTrackTwoKeepsJustTrackTwoAsTheTrackBlockOnBothReaders() throws Exception {
        Hashtable<String, String> track = swipe("411111XXXXXX1111", "120");
        // With the encTrack1 key gone entirely, only track 2 is left to form the track block.
        track.remove("encTrack1");
        connect();
        reader.checkCard(MSWisepadDeviceController.WisepadCheckCardMode.SWIPE);
        shadowOf(Looper.getMainLooper()).idle();
        BBDeviceController.swipeCard(track);
        shadowOf(Looper.getMainLooper()).idle();
        // On the Bluetooth reader the block lands in encryptedTrack and equals the encTrack2 value
        // unchanged.
        assertEquals("9F8E7D6C5B4A3928", SdkConfig.encryptedTrack);

        ShadowBuild.setModel("BBPOS_WSC50");
        MSWisepadDeviceController wisePos = Robolectric.buildService(MSWisepadDeviceController.class).create().get();
        wisePos.initMswipeWisepadDeviceController(events, false, false, false, false, MSWisepadDeviceController.WisepadCheckCardMode.SWIPE);
        // The shared BBDeviceController holds the listener of the most recently initialised
        // service, so this is the terminal service's listener.
        BBDeviceController.BBDeviceControllerListener fromReader = ReflectionHelpers.getField(BBDeviceController.getInstance(app, null), "listener");
        fromReader.onReturnCheckCardResult(BBDeviceController.CheckCardResult.MSR, track);
        // On the terminal path the same track-two block lands in tlvData instead.
        assertEquals("9F8E7D6C5B4A3928", SdkConfig.tlvData);
    }

    @Test
    public void aTimeoutFromAWisePosTerminalsReaderIsReportedAsATimeout() {
        ShadowBuild.setModel("BBPOS_WSC50"); // on a WisePOS terminal the service drives the built-in reader
        MSWisepadDeviceController wisePos = Robolectric.buildService(MSWisepadDeviceController.class).create().get();
        wisePos.initMswipeWisepadDeviceController(events, false, false, false, false, MSWisepadDeviceController.WisepadCheckCardMode.SWIPE);
        // Reading the private listener lets the test raise a reader error directly without a card
        // flow.
        BBDeviceController.BBDeviceControllerListener fromReader = ReflectionHelpers.getField(BBDeviceController.getInstance(app, null), "listener");
        fromReader.onError(BBDeviceController.Error.TIMEOUT, "Timeout");
        // Comparing the whole list proves the timeout was mapped to the service's own TIMEOUT and
        // that nothing else, init included, was reported.
        assertEquals(Collections.singletonList(MSWisepadDeviceControllerResponseListener.Error.TIMEOUT), events.seen);
    }

    @Test
    public void aCashbackOnAWisePosTerminalReachesItsReaderAsCashback() {
        ShadowBuild.setModel("BBPOS_WSC50");
        MSWisepadDeviceController wisePos = Robolectric.buildService(MSWisepadDeviceController.class).create().get();
        BBDeviceController device = BBDeviceController.getInstance(app, null);
        BBDeviceController.BBDeviceControllerListener fromReader = ReflectionHelpers.getField(device, "listener");
        // Covers both orders: an amount set before the reader asks must be held and applied on the
        // request, and one set after the request is applied at once.
        wisePos.setAmount("50.00", MSWisepadDeviceControllerResponseListener.TransactionType.CASHBACK); // before the reader asks
        fromReader.onRequestSetAmount();
        assertEquals(BBDeviceController.TransactionType.CASHBACK, ReflectionHelpers.getField(device, "transactionType"));
        // Cancelling between the two rounds means the second CASHBACK must come from the later
        // setAmount, not the earlier one.
        wisePos.cancelSetAmount();
        fromReader.onRequestSetAmount();
        wisePos.setAmount("80.00", MSWisepadDeviceControllerResponseListener.TransactionType.CASHBACK); // when it asks
        assertEquals(BBDeviceController.TransactionType.CASHBACK, ReflectionHelpers.getField(device, "transactionType"));
    }

    @Test
    public void wifiAndGprsSettingsOnAWisePosTerminalGoToItsReader() {
        ShadowBuild.setModel("BBPOS_WSC50");
        MSWisepadDeviceController wisePos = Robolectric.buildService(MSWisepadDeviceController.class).create().get();
        Hashtable<String, String> settings = new Hashtable<>();
        settings.put("ssid", "Shop");
        // The same one-entry table goes to both settings, and the reads that follow must not clear
        // what was stored.
        wisePos.updateWiFiSettings(settings);
        wisePos.updateGprsSettings(settings);
        wisePos.readWiFiSettings();
        wisePos.readGprsSettings();
        BBDeviceController device = BBDeviceController.getInstance(app, null);
        assertEquals("Shop", ((Hashtable<?, ?>) ReflectionHelpers.getField(device, "wifi")).get("ssid"));
        assertEquals("Shop", ((Hashtable<?, ?>) ReflectionHelpers.getField(device, "gprs")).get("ssid"));
    }

    @Test
    public void aSaleEndingWithNoReversalPendingIsAnsweredOnceOnBothReaders() {
        // SdkConfig is initialised with the app before its flags are set, since both listeners
        // read them when a result arrives.
        SdkConfig.getInstance().init(app);
        BBDeviceController device = BBDeviceController.getInstance(app, null);
        SdkConfig.setOnlineEnabled(true); // the Bluetooth reader's listener (reader, from setUp)
        ((BBDeviceController.BBDeviceControllerListener) ReflectionHelpers.getField(device, "listener")).onReturnTransactionResult(BBDeviceController.TransactionResult.APPROVED);
        // Flags are set back right after each use so the terminal step sees only its own offline
        // settings.
        SdkConfig.setOnlineEnabled(false);
        ShadowBuild.setModel("BBPOS_WSC50");
        // Creating the terminal service replaces the listener held by the shared device, so the
        // next call reaches that service.
        Robolectric.buildService(MSWisepadDeviceController.class).create();
        SdkConfig.setOfflineSale(true);
        SdkConfig.setOfflineTransactionPending(true);
        ((BBDeviceController.BBDeviceControllerListener) ReflectionHelpers.getField(device, "listener")).onReturnTransactionResult(BBDeviceController.TransactionResult.APPROVED);
        SdkConfig.setOfflineSale(false);
        SdkConfig.setOfflineTransactionPending(false);
        // One broadcast per reader: two APPROVED results with no reversal pending must give
        // exactly two responses, neither missing nor doubled.
        assertEquals(2, shadowOf(app).getBroadcastIntents().stream().filter(i -> "NOTIFICATION_sendMSResponseListener".equals(i.getAction())).count());
    }

    @Test
    public void theOtaListenerCanBeSetWhenInitAskedForNoFirmwareUpdate() {
        reader.initMswipeWisepadDeviceController(events, false, false, false, false, MSWisepadDeviceController.WisepadCheckCardMode.SWIPE);
        // Server settings are given here, yet since init asked for no firmware update, starting
        // one must report nothing.
        reader.setMSWisepadOTAServerSettings("http://127.0.0.1:9/ota", "vendor", "pos", "vendorSecret", "appSecret");
        reader.setMSWisepadOTADeviceControllerResponseListener(events, false);
        reader.startRemoteFirmwareUpdate("MAIN_PROCESSOR");
        shadowOf(Looper.getMainLooper()).idle();
        // An empty list shows neither an OTA result nor an OTA error was raised.
        assertTrue(events.seen.isEmpty());
    }

    @Test
    public void firmwareUpdateNeedsTheOtaServerSetting() throws Exception {
        reader.initMswipeWisepadDeviceController(events, true, false, false, true, MSWisepadDeviceController.WisepadCheckCardMode.SWIPE);
        reader.setMSWisepadOTADeviceControllerResponseListener(events, false);
        reader.startRemoteFirmwareUpdate("MAIN_PROCESSOR");
        // With no OTA server settings yet, the update fails at setup rather than trying to
        // connect.
        waitFor(() -> events.seen.contains(MSWisepadOTADeviceControllerResponseListener.Error.SETUP_ERROR));

        reader.setMSWisepadOTAServerSettings("http://127.0.0.1:9/ota", "vendor", "pos", "vendorSecret", "appSecret");
        // The listener is registered again before the second start, as it was before the first.
        reader.setMSWisepadOTADeviceControllerResponseListener(events, false);
        reader.startRemoteFirmwareUpdate("MAIN_PROCESSOR");
        // Once the server settings exist the same call runs through to the completed result,
        // spelled as the enum has it.
        waitFor(() -> events.seen.contains(MSWisepadOTADeviceControllerResponseListener.OTAWisePadResults.COMPLTED));
    }
}
