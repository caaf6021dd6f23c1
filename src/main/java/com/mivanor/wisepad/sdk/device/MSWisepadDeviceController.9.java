/*
 * Runs as an Android Service that owns the card reader's BBDeviceController and keeps the reader's
 * connection state, transaction state and last-read card data in fields shared by its inner
 * classes. When a card is read, DeviceControllerListener.onCardChecked copies the decoded swipe
 * fields into CardData and the static SdkConfig values. It then takes exactly one outcome: report
 * a bad swipe, ask for the chip, start PIN entry on the controller, or hand the card data to the
 * response listener for online processing. The Bluetooth callbacks clear the SdkConfig session
 * flags and report connection changes to the same listener. BackgroundTask runs work off the main
 * thread and then attempts a device connection.
 */
package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.os.AsyncTask;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.mivanor.wisepad.sdk.data.CardData;
import com.mivanor.wisepad.sdk.data.SdkConfig;
import java.util.Hashtable;

// Service that drives the WisePad card reader.
public class MSWisepadDeviceController extends Service {

    /**
     * Receives every reader event; each call site checks it for null first, so events are silently
     * dropped while it is unset.
     */
    public MSWisepadDeviceControllerResponseListener mMswipeWisepadDeviceControllerResponseListener;

    BroadcastReceiver broadcastReceiver;

    private BBDeviceController deviceController;

    private LocalBinder localBinder = new LocalBinder();

    BBDeviceOTAController otaController = null;
    /**
     * Set to false on Bluetooth disconnect; connectionState carries the finer state reported to
     * the listener.
     */
    private boolean connected;
    private WisePadConnection connectionState = WisePadConnection.WisePadConnection_NOT_CONNECTED;
    private WisePadTransactionState transactionState = WisePadTransactionState.WisePadTransactionState_Ready;
    /**
     * Reset to false for each swipe that reaches the PIN decision; true means startPinEntry was
     * called, which suppresses the online-process callback at the end of onCardChecked.
     */
    private boolean magCardMode = false;

    /**
     * One instance is reused for every swipe, so each read overwrites the previous card's values
     * rather than creating a new object.
     */
    private CardData cardData = new CardData();

    private BluetoothDevice bluetoothDevice = null;

    String statusText = "";
    String detailText = "";

    private class DeviceControllerListener implements
            BBDeviceController.BBDeviceControllerListener {


        /**
         * Turns one swipe's decoded fields into CardData and SdkConfig values, then picks exactly
         * one of four outcomes in order: bad swipe, use chip, PIN entry, or online processing.
         */
        public void onCardChecked(final BBDeviceController.CheckCardResult checkCardResult,
                                  Hashtable<String, String> decodeData) {

            Hashtable<String, Object> getpin = new Hashtable<String, Object>();
            // The 30 passed here is the only PIN-entry option, shared by every startPinEntry call
            // below.
            getpin.put("pinEntryTimeout", 30);


            String serviceCode = decodeData.get("serviceCode");
            String cardHolderName = "";
            String expiryDate = "";
            String encTrack1 = "";
            String encTrack2 = "";
            String maskedPAN = "";
            String ksn = "";
            String partialTrack = "";
            String trackblock = "";


            // Missing fields become empty strings so the length checks and substring calls below
            // have a value to work on.
            if (decodeData.get("cardholderName") == null) {
                cardHolderName = "";
            } else {
                cardHolderName = decodeData.get("cardholderName");
            }

            if (decodeData.get("expiryDate") == null) {
                expiryDate = "";
            } else {
                expiryDate = decodeData.get("expiryDate");
            }

            if (decodeData.get("maskedPAN") == null) {
                maskedPAN = "";
            } else {
                maskedPAN = decodeData.get("maskedPAN");
            }

            encTrack1 = decodeData.get("encTrack1");
            encTrack2 = decodeData.get("encTrack2");
            // A missing track counts as empty, e.g. encTrack1 null and encTrack2 "AB" give "AB".
            trackblock = (encTrack1 == null ? "" : encTrack1) + (encTrack2 == null ? "" : encTrack2);



            if (decodeData.get("ksn") == null) {
                ksn = "";
            } else {
                ksn = decodeData.get("ksn");
            }

            if (decodeData.get("partialTrack") == null) {
                partialTrack = "";
            } else {
                partialTrack = decodeData.get("partialTrack");
            }



            String cardHolderName1 = "";
            String creditCardNo1;

            // An absent name is replaced by the placeholder "XXXX-XXXX".
            if (cardHolderName.length() <= 0) {
                cardHolderName = "XXXX-XXXX";
            } else {


                // Keeps only the text before the first caret, e.g. "DOE/JOHN^X" becomes
                // "DOE/JOHN"; a caret at index 0 or no caret leaves the name unchanged.
                int index = cardHolderName.indexOf("^");
                try {
                    if (index > 0) {
                        cardHolderName1 = cardHolderName.substring(0, index);
                        cardHolderName = cardHolderName1;

                    }
                } catch (Exception e) {

                }
            }
            // Swap the year and month parts of the expiry date
            if (expiryDate.length() == 5) {
                // For five characters, e.g. "12/25", the result is "25" + "12" = "2512"; for four,
                // "2512" becomes "12" + "25" = "1225"; other lengths pass through unchanged.
                expiryDate = expiryDate.substring(3, 5) + expiryDate.substring(0, 2);
            } else if (expiryDate.length() == 4) {
                expiryDate = expiryDate.substring(2, 4) + expiryDate.substring(0, 2);
            }

            int creditCardNo = maskedPAN.length();
            if (creditCardNo > 4) {

                // Takes the last four characters, or the whole masked PAN when it has four or
                // fewer; extractDigits is applied before storing.
                creditCardNo1 = maskedPAN.substring(creditCardNo - 4, creditCardNo);
            } else {
                creditCardNo1 = maskedPAN;
            }


            String last4Digits = extractDigits(creditCardNo1);
            String first6Digits = "";
            cardData.setLast4Digits(last4Digits);

            // Takes the first six characters, or the whole masked PAN when it is shorter; the
            // result is stored through setFirst4Digits.
            if (creditCardNo >= 6) {

                first6Digits = maskedPAN.substring(0, 6);
            } else {
                first6Digits = maskedPAN;

            }

            cardData.setFirst4Digits(first6Digits);


            // A prefix of 34 or 37 sets MAG_AMEXCARD; any other prefix, including an empty one,
            // sets MAG_CARD.
            if (first6Digits.startsWith("34") || first6Digits.startsWith("37")) {
                cardData.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.MAG_AMEXCARD);
            } else {
                cardData.setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.MAG_CARD);
            }


            // These static values stay set even when the swipe is later rejected below.
            SdkConfig.setCardHolderName(cardHolderName);
            SdkConfig.setMaskedPan(maskedPAN);
            SdkConfig.setExpiryDate(expiryDate);
            SdkConfig.setFirst6Digits(first6Digits);
            SdkConfig.setLast4Digits(last4Digits);
            SdkConfig.setCardSchemeResults(cardData.getCardSchemeResults());



            cardData.setServiceCode(serviceCode);
            cardData.setCreditCardNo(maskedPAN);
            cardData.setCardHolderName(cardHolderName);
            cardData.setExpiryDate(expiryDate);
            cardData.setDeviceId(ksn);

            SdkConfig.setKsn(ksn);
            SdkConfig.setPartialTrack(partialTrack);




            // A missing or non-numeric track2Length leaves this at 0, which is then treated as a
            // bad swipe.
            int track2Len = 0;

            try {
                track2Len = Integer.parseInt(decodeData
                        .get("track2Length"));
            } catch (Exception nfe) {
            }

            // check if track2 is null/empty
            if (track2Len == 0) {
                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener
                            .onReturnWisePadOfflineCardTransactionResults(
                                    MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.BAD_SWIPE,
                                    null);

                return;

            }
            else
            {
                // The track block is saved to SdkConfig only once track 2 is known to be present.
                SdkConfig.setTrackBlock(trackblock);

                // Only in APP run mode does cardData also receive the partial track as padding
                // info and the track block as TLV data.
                if(SdkConfig.runMode == SdkConfig.RunMode.APP) {
                    cardData.setPaddingInfo(partialTrack);
                    cardData.setTlvData(trackblock);

                }

            }

            // Unless this is already a fallback swipe, a service code starting with 2 or 6
            // disables fallback and asks for the chip, returning before any PIN entry or online
            // request.
            if (!SdkConfig.isFallbackSwipe() && (serviceCode.startsWith("2") || serviceCode.startsWith("6"))) {

                SdkConfig.setAllowFallBack(false);
                cardData.setAllowFallBack(false);

                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener
                            .onReturnWisePadOfflineCardTransactionResults(
                                    MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.USE_ICC_CARD,
                                    null);

                return;
            }

            magCardMode = false;


            // A service code ending in 0 or 6 starts PIN entry directly, without checking the BIN.
            if (serviceCode.endsWith("0") || serviceCode.endsWith("6")) {
                // Service code asks for PIN entry
                magCardMode = true;

                deviceController.startPinEntry(getpin);


            } else {

                // The BIN check needs at least six characters; if they fail to parse, bin stays 0,
                // matches no list entry or range, and the swipe goes on to online processing.
                if (maskedPAN.length() >= 6) {

                    int bin = 0;
                    try {
                        String binstr = maskedPAN.substring(0, 6);
                        bin = Integer.parseInt(binstr);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    int[] MagCardBinList = {512652, 557554, 549752, 549753, 519617, 521074, 526419, 531831, 512968, 514834, 532676, 535938, 557633, 557664, 557665, 521075, 514837, 531820, 532700, 555942, 532711, 514260, 528756, 532673, 532728, 558963, 511878, 528095, 535930, 543765, 557582, 557677
                            , 428414, 434676, 461732, 437501, 437502, 437503, 442411, 462244, 483580, 483581, 462851
                    };
                    // Stops at the first matching entry, so PIN entry starts at most once from the
                    // list.
                    for (int i = 0; i < MagCardBinList.length; i++)
                        if (bin == MagCardBinList[i]) {
                            magCardMode = true;

                            deviceController.startPinEntry(getpin);
                            break;
                        }


                    // The ranges are tried only when the list had no match, and the else-if chain
                    // starts PIN entry at most once.
                    if (!magCardMode) {
                        if ((bin >= 500000 && bin <= 509999) || (bin >= 600000 && bin <= 699999)) {

                            magCardMode = true;

                            deviceController.startPinEntry(getpin);

                        } else if ((bin >= 407660 && bin <= 407699) || (bin >= 459150 && bin <= 459299)) {

                            magCardMode = true;

                            deviceController.startPinEntry(getpin);

                        } else if ((bin >= 300000 && bin <= 305999) || (bin >= 309500 && bin <= 309599) || (bin >= 360000 && bin <= 369999) || (bin >= 380000 && bin <= 399999) || (bin >= 601100 && bin <= 601109) || (bin >= 601120 && bin <= 601149) || (bin >= 601174 && bin <= 601174) || (bin >= 601177 && bin <= 601179)
                                || (bin >= 601186 && bin <= 601199) || (bin >= 644000 && bin <= 659999)) {

                            magCardMode = true;

                            deviceController.startPinEntry(getpin);

                        } else if (bin >= 777766 && bin <= 777766) {

                            magCardMode = true;

                            deviceController.startPinEntry(getpin);
                        }


                    }
                }

            }

            // Without PIN entry the swipe goes straight online: the transaction state changes and
            // cardData is passed under the "cardData" key; with no listener, neither happens.
            if (!magCardMode) {

                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    setTransactionState(WisePadTransactionState.WisePadTransactionState_MAG_Online_Process);

                    Hashtable<String, Object> dataObj = new Hashtable<String, Object>();
                    dataObj.put("cardData", cardData);

                    mMswipeWisepadDeviceControllerResponseListener
                            .onReturnWisePadOfflineCardTransactionResults(
                                    MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.ON_REQUEST_ONLINEPROCESS,
                                    dataObj);

                }

            }

        }


        @Override
        public void onBTConnected(BluetoothDevice device) {
            // A new connection invalidates any earlier session before ConnectionInitTask is
            // started with no arguments.
            SdkConfig.setSessionActive(false);
            SdkConfig.setSessionVerified(false);

            bluetoothDevice = device;
            new ConnectionInitTask().execute(new String[0]);

        }

        @Override
        public void onBTDisconnected() {

            // Clears both connection flags and session flags before telling the listener, so the
            // listener sees the reset state.
            connected = false;
            connectionState = WisePadConnection.WisePadConnection_DIS_CONNECTED;


            SdkConfig.setSessionActive(false);
            SdkConfig.setSessionVerified(false);


            if (mMswipeWisepadDeviceControllerResponseListener != null)
                mMswipeWisepadDeviceControllerResponseListener
                        .onReturnWisepadConnection(connectionState, null);

        }

        @Override
        public void onBTScanTimeout() {

            // Only the state field changes; neither the listener nor the connected flag is updated
            // on a scan timeout.
            connectionState = WisePadConnection.WisePadConnection_DIS_CONNECTED;

        }

        @Override
        public void onBatteryLow(BBDeviceController.BatteryStatus batteryStatus) {
            // Only LOW and CRITICALLY_LOW are forwarded; any other battery status is ignored.
            if (batteryStatus == BBDeviceController.BatteryStatus.LOW) {

                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener
                            .onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.LOW);

            } else if (batteryStatus == BBDeviceController.BatteryStatus.CRITICALLY_LOW) {

                if (mMswipeWisepadDeviceControllerResponseListener != null)
                    mMswipeWisepadDeviceControllerResponseListener
                            .onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.CRITICALLY_LOW);
            }

        }


    }

    /**
     * Runs runInBackground on a worker thread and passes its result to handleResult on the main
     * thread; subclasses override runInBackground, whose default returns "".
     */
    private class BackgroundTask extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... data) {
            String result = runInBackground(data);

            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            handleResult(result);
        }

        /**
         * The result string is not read; the connection state is reported only when connectDevice
         * returns false.
         */
        protected void handleResult(String result) {
            if (!connectDevice())
                notifyConnectionState();
        }

        protected String runInBackground(String... params) {
            return "";
        }
    }


}
