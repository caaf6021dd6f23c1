/*
 * An Android Service that connects a card reader, either over Bluetooth or over a serial link,
 * passes it the sale amount, and turns the reader's TLV card data into a CardData object and
 * static SdkConfig fields. ensureConnected calls startConnectTask whenever the state is not
 * CONNECTED. BackgroundTask's onPostExecute calls connectDevice, and if connectDevice returns
 * false it reports the failure state to the listener. The autoReconnect flag chooses between two
 * controller fields, bbDeviceController for the serial path and deviceController for Bluetooth,
 * and every call to the reader checks it. After a card read, parseTlvResponse fills in the card
 * fields, parseEmvTags refreshes the cryptogram values, and notifySaleResponse resets the shared
 * SdkConfig state and sends a broadcast.
 */
package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.mivanor.wisepad.sdk.tlv.TlvEntry;
import com.mivanor.wisepad.sdk.tlv.TlvParser;
import com.mivanor.wisepad.sdk.data.CardData;
import com.mivanor.wisepad.sdk.data.CardSaleResponseData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class MSWisepadDeviceController  extends Service {
    BroadcastReceiver broadcastReceiver;
    /**
     * Used only when autoReconnect is false, for connectBT, setAmount and sendOnlineProcessResult;
     * bbDeviceController plays the same role on the serial path.
     */
    private BBDeviceController deviceController;
    /**
     * Checked for null before each notification, so having no listener silently drops connection
     * updates.
     */
    public MSWisepadDeviceControllerResponseListener mMswipeWisepadDeviceControllerResponseListener;
    private BBDeviceController bbDeviceController;
    /**
     * Set to true when a connection attempt starts, not when the reader actually confirms the
     * link.
     */
    private boolean connected;
    private boolean onlineProcessCanceled;
    private LocalBinder binder = new LocalBinder();
    BBDeviceOTAController otaController = null;
    Boolean hasIssuerScript = false;
    /**
     * Holds the last state chosen by connectDevice; notifyConnectionState reports it as it stands.
     */
    private WisePadConnection connectionState = WisePadConnection.WisePadConnection_NOT_CONNECTED;
    private WisePadTransactionState transactionState = WisePadTransactionState.WisePadTransactionState_Ready;
    private ArrayList<BluetoothDevice> pairedDevices = new ArrayList<BluetoothDevice>();
    private boolean magCardMode = false;
    private boolean alreadyConnected = false;
    private boolean amountRequested = false;
    private boolean amountEntered = false;
    /**
     * Stops the amount from going to the reader twice within one amount request.
     */
    private boolean amountSent = false;
    /**
     * Stored with commas removed, so "1,250.00" becomes "1250.00".
     */
    private String amount = "0.00";
    private CardData cardData = new CardData();

    private BBDeviceController.TransactionType transactionType = BBDeviceController.TransactionType.GOODS;
    /**
     * When true, connectDevice uses startSerial and skips all Bluetooth checks.
     */
    private boolean autoReconnect = false;

    String deviceAddress = "";
    String firmwareVersion = "";
    String lastStatusMessage = "";

    String appSecret = "";


    // Tries to connect in the background and reports the state when no attempt could be started
    private class BackgroundTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... voids) {
            // runInBackground returns an empty string, so the real work is the connectDevice call
            // in onPostExecute, which runs on the main thread.
            return runInBackground(voids);
        }
        @Override
        protected void onPostExecute(String s) {
            handleResult(s);
        }
        protected String runInBackground(String... voids) {
            String s="";
            return s;
        }
        protected void handleResult(String s) {
            // A false result means connectionState already holds a failure value but the listener
            // has not been told, so the state is reported here.
            if (!connectDevice()) {
                notifyConnectionState();
            }
        }
    }


    // Starts connecting to the reader; returns false when no connection attempt could be made
    private boolean connectDevice()
    {
        String key = "";
        String savedDeviceAddress = "";

        // Cleared on every call so that readers found by an earlier scan do not count as
        // candidates now.
        pairedDevices.clear();
        if (autoReconnect) {
            // On the serial path the listener hears CONNECTING before startSerial is called, and
            // the method then returns true.
            this.connected = true;

            connectionState = WisePadConnection.WisePadConnection_CONNECTING;
            if (mMswipeWisepadDeviceControllerResponseListener != null) {
                mMswipeWisepadDeviceControllerResponseListener.onReturnWisepadConnection(connectionState,
                        null);
            }

            bbDeviceController.startSerial();
        } else {
            // Bluetooth on device?
            if(BluetoothAdapter.getDefaultAdapter() == null) {
                connectionState = WisePadConnection.WisePadConnection_BLUETOOTH_DISABLED;
                return false;
            } else {
                // Bluetooth enabled?
                if(!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    // bluetooth is switched off
                    connectionState = WisePadConnection.WisePadConnection_BLUETOOTH_SWITCHEDOFF;
                    return false;
                }
            }

            // Returns true without scanning or notifying the listener.
            if (alreadyConnected) {
                return true;
            }
            SharedPreferences settings  = PreferenceManager.getDefaultSharedPreferences(this);
            key = "mswipeLastConnectedDeviceClassName";
            // The saved value is compared with each device's name, not with its hardware address.
            savedDeviceAddress = settings.getString(key, "");
            
            Set<BluetoothDevice> pairedDevices1 = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

            if(pairedDevices1.size() > 0) {
                for(BluetoothDevice device : pairedDevices1) {
                    // The name match ignores case and covers three prefixes; a device with a null
                    // name is skipped.
                    if (device.getName() != null && (device.getName().toLowerCase().startsWith("wisepad") || 
                            device.getName().toLowerCase().startsWith("1084") || device.getName().toLowerCase().startsWith("wp"))) {
                        // A match with the remembered name reduces the list to that one device and
                        // ends the loop. For example, with bonded "WisePad-A" and "WP-B" and the
                        // saved name "WP-B", the list becomes [WP-B] and that device is connected.
                        // With an empty saved name, both stay in the list and the result is
                        // MULTIPLE_PAIRED_DEVCIES_FOUND.
                        if (savedDeviceAddress.equals(device.getName())) {
                            pairedDevices.clear();
                            pairedDevices.add(device);
                            break;
                        } else {
                            pairedDevices.add(device);
                        }
                    }
                }
            }

            // Only exactly one candidate leads to a connection attempt; zero or more than one
            // returns false with a matching state set.
            if (pairedDevices.size() > 1) {
                connectionState = WisePadConnection.WisePadConnection_MULTIPLE_PAIRED_DEVCIES_FOUND;
                return false;
            } else if (pairedDevices.size() == 1) {
                this.connected = true;

                connectionState = WisePadConnection.WisePadConnection_CONNECTING;
                if (mMswipeWisepadDeviceControllerResponseListener != null) {
                    mMswipeWisepadDeviceControllerResponseListener.onReturnWisepadConnection(connectionState,
                            null);
                }
                // The outcome of the connection arrives later through the controller, so returning
                // true only means the attempt has started.
                deviceController.connectBT(pairedDevices.get(0));
            } else {
                connectionState = WisePadConnection.WisePadConnection_NO_PAIRED_DEVICES_FOUND;
                return false;

            }
        }
        return true;
    }

    private void notifyConnectionState()
    {
        if (mMswipeWisepadDeviceControllerResponseListener != null) {
            mMswipeWisepadDeviceControllerResponseListener.onReturnWisepadConnection(connectionState,
                    null);
        }

    }

    // extract digits of the string
    private String extractDigits(String s) {
        String result = "";

        for (int i = 0; i < s.length(); i ++) {
            // Keeps the characters from ASCII '0' to '9', so "12*4" becomes "124" and an empty
            // input gives an empty result.
            if (s.charAt(i) >= (char)0x30 && s.charAt(i) <= (char)0x39) {
                result += s.charAt(i);
            }
        }

        return result;
    }

    private void broadcastOfflineDecline(String aOfflineDeclineTag)
    {
        // Sends the decline tag under the extra key "aOfflineDeclineTag" to any receiver listening
        // for this action.
        Intent i = new Intent("NOTIFICAION_processAutoReversalCardSaleNotification");
        i.putExtra("aOfflineDeclineTag", aOfflineDeclineTag);
        sendBroadcast(i);
    }

    private void ensureConnected() {
        // Both branches act the same way: a connect task starts whenever the state is anything
        // other than CONNECTED.
        if (!autoReconnect) {
            if (connectionState != WisePadConnection.WisePadConnection_CONNECTED) {
                startConnectTask();
            } else {
                connectionState = WisePadConnection.WisePadConnection_CONNECTED;
            }
        } else {
            if (connectionState != WisePadConnection.WisePadConnection_CONNECTED) {
                startConnectTask();
            } else {
                connectionState = WisePadConnection.WisePadConnection_CONNECTED;
            }
        }

    }
    public void setAmount(String amount, MSWisepadDeviceControllerResponseListener.TransactionType transactionType) {
        // Only CASHBACK maps to the controller's CASHBACK type; every other value is sent as
        // GOODS.
        if (transactionType == MSWisepadDeviceControllerResponseListener.TransactionType.CASHBACK) {
            this.transactionType = BBDeviceController.TransactionType.CASHBACK;
        } else {
            this.transactionType = BBDeviceController.TransactionType.GOODS;
        }
        this.amount = removeChar(amount, ',');
        amountEntered = true;
        // If the reader has not asked for the amount yet, the value is kept here and amountEntered
        // stays true so it can be used once the request comes.
        if (amountRequested == true && transactionState == WisePadTransactionState.WisePadTransactionState_ICC_SetAmount) {
            if (!autoReconnect) {
                if (amountSent == false) {
                    deviceController.setAmount(this.amount, "", "356", this.transactionType, com.mivanor.wisepad.sdk.data.SdkConfig.currencyCharacters);
                    amountSent = true;
                    // amountEntered is cleared once the amount has reached the reader, so the same
                    // amount is not seen as still waiting.
                    amountEntered = false;
                }
            } else {
                if (amountSent == false) {
                    bbDeviceController.setAmount(this.amount, "", "356", this.transactionType, com.mivanor.wisepad.sdk.data.SdkConfig.currencyCharacters);
                    amountSent = true;
                    amountEntered = false;
                }
            }
        }
    }

    private void parseTlvResponse(String tlvData) {
        // The decoded map is keyed by lowercase tag strings, which is why every lookup below uses
        // "5f20", "c0" and so on.
        HashMap<String, TlvEntry> decodeData = TlvParser.decode(tlvData);

        String tlvString = "";
        String temp;
        try {
            TlvEntry tlvList = decodeData.get("5f20"); // Cardholder name
            if(tlvList != null) {
                cardData.setCardHolderName(hexToText(tlvList.value));
                com.mivanor.wisepad.sdk.data.SdkConfig.setCardHolderName(hexToText(tlvList.value));
            }

            TlvEntry tlvList1 = decodeData.get("c0");
            temp = "";
            if (tlvList1 != null) {
                cardData.setDeviceId(tlvList1.value);
                com.mivanor.wisepad.sdk.data.SdkConfig.deviceId = tlvList1.value;
                // tlvString is built from the C0, C1 and C2 entries in that order, each as an
                // uppercase tag, then its length, then its value. A missing tag is left out, so a
                // lone C0 gives just "C0" plus its length and value.
                tlvString += "C0" + tlvList1.length + tlvList1.value;
            }

            tlvList1 = decodeData.get("c1");
            if (tlvList1 != null) {
                tlvString += "C1" + tlvList1.length + tlvList1.value;
            }

            tlvList1 = decodeData.get("c2");
            if (tlvList1 != null) {
                tlvString += "C2" + tlvList1.length + tlvList1.value;
            }


            com.mivanor.wisepad.sdk.data.SdkConfig.tlvData = tlvString;
            // The combined string always goes to SdkConfig, but it is copied onto cardData only in
            // APP run mode.
            if (com.mivanor.wisepad.sdk.data.SdkConfig.runMode == com.mivanor.wisepad.sdk.data.SdkConfig.RunMode.APP) {
                cardData.setTlvData(tlvString);
            }

            TlvEntry tlvList3 = decodeData.get("4f"); // appIdentifier
            cardData.setAppIdentifier(tlvList3 == null ? "" : tlvList3.value);
            // If tag 4f is missing or empty, the application identifier is taken from 9f06
            // instead.
            if (cardData.getAppIdentifier().length() < 1) {
                tlvList3 = decodeData.get("9f06");
                cardData.setAppIdentifier(tlvList3 == null ? "" : tlvList3.value);
            }
            com.mivanor.wisepad.sdk.data.SdkConfig.setAppIdentifier(cardData.getAppIdentifier());

            TlvEntry tlvList4 = decodeData.get("9f12"); // Application Name
            cardData.setApplicationName(tlvList4 == null ? "" : hexToText(tlvList4.value));
            // If 9f12 is missing or empty, the name is taken from tag 50; both values are hex
            // decoded into text.
            if (cardData.getApplicationName().length() < 1) {
                tlvList4 = decodeData.get("50");
                cardData.setApplicationName(tlvList4 == null ? "" : hexToText(tlvList4.value));
            }
            com.mivanor.wisepad.sdk.data.SdkConfig.setApplicationName(cardData.getApplicationName());

            TlvEntry tlvList5 = decodeData.get("95"); // TVR
            cardData.setTVR(tlvList5 == null ? "" : tlvList5.value);
            com.mivanor.wisepad.sdk.data.SdkConfig.setTvr(cardData.getTVR());

            TlvEntry tlvList6 = decodeData.get("9b"); // TSI
            cardData.setTSI(tlvList6 == null ? "" : tlvList6.value);
            com.mivanor.wisepad.sdk.data.SdkConfig.setTsi(cardData.getTSI());

            TlvEntry tlvList7 = decodeData.get("c4"); // credit card no
            cardData.setCreditCardNo(tlvList7 == null ? "" : tlvList7.value);
            int creditCardLength = cardData.getCreditCardNo().length();
            // Takes the last four characters, or the whole value when it has four or fewer. For
            // example, "4111111111111111" gives "1111". Any non-digit characters are then removed.
            String creditCardLast4 = creditCardLength > 4 ?
                    cardData.getCreditCardNo().substring(creditCardLength - 4, creditCardLength) :
                    cardData.getCreditCardNo();
            creditCardLast4 = extractDigits(creditCardLast4);
            cardData.setLast4Digits(creditCardLast4);
            com.mivanor.wisepad.sdk.data.SdkConfig.setLast4Digits(creditCardLast4);

            String creditCardFirst;
            // Holds up to six leading characters even though it is stored through setFirst4Digits;
            // a shorter number is used whole.
            if (creditCardLength >= 6) {
                creditCardFirst = cardData.getCreditCardNo().substring(0, 6);
            } else {
                creditCardFirst = cardData.getCreditCardNo();
            }
            cardData.setFirst4Digits(creditCardFirst);
            com.mivanor.wisepad.sdk.data.SdkConfig.setFirstDigits(creditCardFirst);
            com.mivanor.wisepad.sdk.data.SdkConfig.setCardNumber(cardData.getCreditCardNo());

            if (creditCardFirst.startsWith("34") ||
                    creditCardFirst.startsWith("37")) {

            } else {

            }
            // An empty name is replaced by a placeholder. Otherwise the name is cut at its first
            // '^', so "DOE/JOHN^X" becomes "DOE/JOHN", and a '^' at position 0 leaves the name as
            // it is.
            if (cardData.getCardHolderName().length() <= 0) {
                cardData.setCardHolderName("XXXX-XXXX");
            } else {
                int k = cardData.getCardHolderName().indexOf("^");

                if (k > 0) {
                    try {
                        cardData.setCardHolderName(cardData.getCardHolderName().substring(0, k));
                    } catch (Exception e) {

                    }
                }
            }
            // Replaces the raw name stored in SdkConfig earlier in this method with the cleaned
            // one.
            com.mivanor.wisepad.sdk.data.SdkConfig.setCardHolderName(cardData.getCardHolderName());

            TlvEntry tlvList8 = decodeData.get("5f24");
            cardData.setExpiryDate(tlvList8 == null ? "" : tlvList8.value);

            TlvEntry tlvList9 = decodeData.get("9f26");
            cardData.setCertif(tlvList9 == null ? "" : tlvList9.value);
            // Convert expiryDate from YYMMDD to MMYY
            try {
                temp = cardData.getExpiryDate();
                // A six-character value is first cut to its first four characters, then those are
                // reordered. For example, "251231" becomes "2512" and then "1225". A
                // five-character value "ABCDE" becomes "DE" followed by "AB", and any other length
                // is kept as it is.
                if (temp.length() == 6) {
                    temp = temp.substring(0,4);
                }
                if (temp.length() == 5) {
                    cardData.setExpiryDate(temp.substring(3, 5));
                    cardData.setExpiryDate(cardData.getExpiryDate() + temp.substring(0, 2));
                } else if (temp.length() == 4) {
                    cardData.setExpiryDate(temp.substring(2, 4));
                    cardData.setExpiryDate(cardData.getExpiryDate() + temp.substring(0, 2));
                } else {
                    cardData.setExpiryDate(temp);
                }
                com.mivanor.wisepad.sdk.data.SdkConfig.setExpiryDate(cardData.getExpiryDate());
            } catch (Exception e) {
                // Expiry errors are caught here so that they do not reach the outer handler and
                // cancel the online process.
                e.printStackTrace();
            }

        } catch (Exception e) {

            e.printStackTrace();
            // Any other failure marks the online process as canceled and sends a null result to
            // the controller for the current path.
            this.onlineProcessCanceled = true;
            if (!autoReconnect) {
                deviceController.sendOnlineProcessResult(null);
            } else {
                bbDeviceController.sendOnlineProcessResult(null);
            }
        }
    }

    private void setTransactionState(WisePadTransactionState transactionState)
    {
        this.transactionState = transactionState;
    }

    /**
     * Refreshes only the TVR, TSI and cryptogram. A missing tag becomes "" and any exception is
     * swallowed, so cardData may be left partly updated.
     */
    private void parseEmvTags(String tlvData) {

        HashMap<String, TlvEntry> decodeData = TlvParser.decode(
                tlvData);

        try {

            TlvEntry tlvList = decodeData.get("95"); // TVR
            cardData.setTVR(tlvList == null ? "" : tlvList.value);
            com.mivanor.wisepad.sdk.data.SdkConfig.setTvr(cardData.getTVR());

            TlvEntry tlvList1 = decodeData.get("9b"); // TSI
            cardData.setTSI(tlvList1 == null ? "" : tlvList1.value);
            com.mivanor.wisepad.sdk.data.SdkConfig.setTsi(cardData.getTSI());

            TlvEntry tlvList2 = decodeData.get("9f26"); // Application Cryptogram
            cardData.setCertif(tlvList2 == null ? "" : tlvList2.value);
            com.mivanor.wisepad.sdk.data.SdkConfig.setCertif(cardData.getCertif());


        } catch (Exception e) {

        }

    }

    private String removeChar(String s, char c) {

        // Copies every character except c; a string made only of c gives "".
        String r = "";

        for (int n = 0; n < s.length(); ++n) {
            if (s.charAt(n) != c) {
                r += s.charAt(n);
            }
        }
        return r;
    }

    private void notifySaleResponse(CardSaleResponseData r, boolean isApproved) {
        // The legacy URL is cleared only for an approved sale, while the ready flag and lastUpdate
        // are reset for every response.
        if (isApproved) {
            com.mivanor.wisepad.sdk.data.PreferenceStore.setLegacyUrl("");
        }
        com.mivanor.wisepad.sdk.data.SdkConfig.ready = false;
        com.mivanor.wisepad.sdk.data.SdkConfig.lastUpdate = 0L;
        // Both branches send the same broadcast; the only difference is that the issuer-script
        // flag is cleared first.
        if (hasIssuerScript) {
            hasIssuerScript = false;
            Intent i = new Intent("NOTIFICATION_sendMSResponseListener");
            sendBroadcast(i);

        } else {
            Intent i = new Intent("NOTIFICATION_sendMSResponseListener");
            sendBroadcast(i);
        }

    }

    private String hexToText(String s) {
        StringBuilder output = new StringBuilder();
        // Each pair of hex digits becomes one character, so "4A4F" gives "JO" and an odd trailing
        // digit is ignored. A pair that is not hex throws NumberFormatException, which in
        // parseTlvResponse reaches the outer catch.
        for (int i = 0; i < s.length() - 1; i += 2) {
            String hex = s.substring(i, (i + 2));
            output.append((char) Integer.parseInt(hex, 16));
        }
        return output.toString();
    }

}
