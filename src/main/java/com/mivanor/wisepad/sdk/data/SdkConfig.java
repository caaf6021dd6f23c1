/*
 * Holds process-wide state for the SDK: fixed build settings, the SharedPreferences handle that
 * every PreferenceStore call uses, font faces, and many static fields describing the card and
 * transaction in progress. Context and fonts live on a lazily created singleton, while the rest is
 * static and accessed directly or through one-line setters and getters. init must run before
 * PreferenceStore is used, and loadFonts also needs init first because it reads context. resetAll,
 * resetTransactionData, resetPartial and resetCardData clear the per-transaction fields in nested
 * scopes.
 */
package com.mivanor.wisepad.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.bbpos.bbdevice.BBDeviceController;
import com.mivanor.wisepad.sdk.MSWisepadController;
import com.mivanor.wisepad.sdk.device.MSWisepadDeviceControllerResponseListener;

public class SdkConfig {

    /**
     * runMode below is final and set to SDK. configureEnvironment and isSaleControlEnabled branch
     * on it.
     */
    public enum RunMode {
        SDK,
        APP,
        APK_KIT
    }

    public enum ProviderType {
        MSWIPE,
        JET,
        OTHER
    }

    public enum ServerType {
        CHIP,
        UAT
    }

    /**
     * These three settings are final. Switching the run mode or server type means editing these
     * lines, and configureEnvironment reads runMode and serverType on each call.
     */
    public static final RunMode runMode = RunMode.SDK;
    public static final ProviderType providerType = ProviderType.MSWIPE;
    public static final ServerType serverType = ServerType.UAT;

    /**
     * Static, but assigned through an instance by init. It stays null until init runs, and every
     * PreferenceStore method dereferences it.
     */
    public static SharedPreferences preferences;
    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static  SdkConfig instance = null;

    public Typeface robotoRegular = null;
    public Typeface robotoBold = null;
    public Typeface robotoMedium = null;
    public Typeface robotoLight = null;
    public Typeface robotoLightItalic = null;
    public Context context;
    public static long lastUpdate = 0;
    public static boolean ready = false;
    public static BBDeviceController.CurrencyCharacter[] currencyCharacters = {BBDeviceController.CurrencyCharacter.RUPEE};
    public static MSWisepadController.GATEWAY_ENVIRONMENT gatewayEnvironment = MSWisepadController.GATEWAY_ENVIRONMENT.LABS;
    public static String  deviceName="";
    public static String firmwareVersion = "";
    public static String deviceModel = "";
    public static String readerMode = "";
    public static String sessionId="";
    public static String cardHolderName = "";
    public static String cardExpiry = "";
    public static String panData = "";
    public static String emvData = "";
    public static String transactionStatus = "";
    public static String pinBlock = "";
    public static String ksn = "";
    public static String serialNumber = "";
    public static String encryptedTrack = "";
    public static String maskedTrack = "";
    public static MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS cardSchemeResult = MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.ICC_CARD;
    public static String deviceInfo="";
    public static String signatureData="";
    public static String printData="";
    public static String receiptNo="";
    public static String receiptDate="";
    /**
     * Several flags use Boolean rather than boolean. They start as false, but the setters that
     * take Boolean accept null, and unboxing a getter's null result then throws
     * NullPointerException.
     */
    public static Boolean cardHolderVerified = false;
    public static String cardSchemeCode = "";
    public static Boolean iccPresent = false;
    public static Boolean contactless = false;
    public static Boolean magstripe = false;
    /**
     * A string flag whose default is the text "true". resetTransactionData restores that text
     * rather than a boolean.
     */
    public static String printReceipt = "true";
    public static Boolean emvEnabled = false;
    public static Boolean tipEnabled = true;
    public static Boolean offlineEnabled = false;
    public static MSWisepadController.GATEWAY_ENVIRONMENT pendingGatewayEnvironment = MSWisepadController.GATEWAY_ENVIRONMENT.LABS;
    public static String defaultCurrency = "inr";
    /** Session key spliced into the payload cipher's key (six characters or more). */
    public static String key = "WPSDK1";
    public static String imei = "";
    public static String userId = "";
    public static String merchantId = "";
    public static String bankRequestRef = "";
    public static boolean iccCardFlag = false;
    public static boolean allowFallBack = false;

    /**
     * These card-entry setters write fields that resetAll clears: setCardInserted sets iccPresent,
     * setCardSwiped sets magstripe and setCardTapped sets contactless.
     */
    public static void setIccCardFlag(boolean value) { iccCardFlag = value; }

    public static void setCardInserted(boolean value) { iccPresent = value; }

    public static void setCardSwiped(boolean value) { magstripe = value; }

    public static void setCardTapped(boolean value) { contactless = value; }

    public static void setAllowFallBack(boolean value) { allowFallBack = value; }

    /**
     * Clears only the card details, reader mode, session id and status. PIN block, KSN, receipt
     * and approval state are left in place.
     */
    public static void resetPartial() { resetCardData(); }

    /**
     * Runs resetTransactionData first, then clears the approval and decline flags, the encrypted
     * PIN fields, the stored digit groups and every card-entry flag. Fields such as tvr, tsi,
     * pinEntered and sessionActive are not touched, so they carry over to the next transaction
     * unless set again.
     */
    public static void resetAll() {
        resetTransactionData();
        transactionApproved = false;
        transactionDeclined = false;
        epbValue = "";
        epbKsn = "";
        first4Digits = "";
        first6Digits = "";
        last4Digits = "";
        iccPresent = false;
        contactless = false;
        magstripe = false;
        iccCardFlag = false;
    }

    // Reader (MSWisepadDeviceController) state of the card being read
    public static String deviceId = "";
    public static String tlvData = "";
    public static String paddingInfo = "";
    public static String epbValue = "";
    public static String epbKsn = "";
    public static String ksnValue = "";
    public static String pinKsn = "";
    public static String tvr = "";
    public static String tsi = "";
    public static String certif = "";
    public static String appIdentifier = "";
    public static String applicationName = "";
    public static String first4Digits = "";
    public static String first6Digits = "";
    public static String last4Digits = "";
    public static String partialTrack = "";
    public static boolean onlineEnabled = false;
    public static boolean iccFlow = false;
    public static boolean fallbackAllowed = false;
    public static boolean offlineSale = false;
    public static boolean offlineTransactionPending = false;
    public static boolean pinBypass = false;
    public static boolean pinEntered = false;
    public static boolean pinCompleted = false;
    public static boolean signatureRequired = false;
    public static boolean transactionStarted = false;
    public static boolean transactionApproved = false;
    public static boolean transactionDeclined = false;
    public static boolean saleInitiated = false;
    public static boolean saleProcessing = false;
    public static boolean sessionActive = false;
    public static boolean sessionVerified = false;
    public static boolean checkCardStarted = false;
    public static boolean cardProcessStarted = false;
    public static Boolean reportBusy = false;
    public static Boolean reportState = false;

    /**
     * Some fields have several writers. setCardNumber, saveCreditCardNo and setPanData all set
     * panData, and setFirstDigits and saveFirst4Digits both set first4Digits, so whichever is
     * called last wins.
     */
    public static void setCardNumber(String value) { panData = value; }
    public static void saveCreditCardNo(String value) { panData = value; }
    public static void setExpiryDate(String value) { cardExpiry = value; }
    public static void saveExpiryDate(String value) { cardExpiry = value; }
    public static void saveCardHolderName(String value) { cardHolderName = value; }
    public static void setTrackBlock(String value) { encryptedTrack = value; }
    public static void setMaskedPan(String value) { maskedTrack = value; }
    public static void setPartialTrack(String value) { partialTrack = value; }
    public static void setFirstDigits(String value) { first4Digits = value; }
    public static void saveFirst4Digits(String value) { first4Digits = value; }
    public static void setFirst6Digits(String value) { first6Digits = value; }
    public static void setLast4Digits(String value) { last4Digits = value; }
    public static void saveLast4Digits(String value) { last4Digits = value; }
    public static void setTvr(String value) { tvr = value; }
    public static void setTsi(String value) { tsi = value; }
    public static void setCertif(String value) { certif = value; }
    public static void setAppIdentifier(String value) { appIdentifier = value; }
    public static void setApplicationName(String value) { applicationName = value; }
    public static void setOnlineEnabled(boolean value) { onlineEnabled = value; }
    public static boolean isOnlineTransaction() { return onlineEnabled; }
    /**
     * True only while an online transaction has neither an approval nor a decline recorded. For
     * example, onlineEnabled true with transactionApproved true gives false.
     */
    public static boolean isOnlineProcessing() { return onlineEnabled && !transactionApproved && !transactionDeclined; }
    public static void setIccFlow(boolean value) { iccFlow = value; }
    public static void setFallbackAllowed(boolean value) { fallbackAllowed = value; }
    public static boolean isFallbackAllowed() { return fallbackAllowed; }
    /**
     * Needs both flags to be true. fallbackAllowed true with iccFlow false returns false.
     */
    public static boolean isFallbackSwipe() { return fallbackAllowed && iccFlow; }
    public static void setOfflineSale(boolean value) { offlineSale = value; }
    public static boolean isOfflineSale() { return offlineSale; }
    public static void setOfflineTransactionPending(boolean value) { offlineTransactionPending = value; }
    public static boolean isOfflineTransactionPending() { return offlineTransactionPending; }
    /**
     * Reads the same field as isOfflineTransactionPending, so the two always agree.
     */
    public static boolean isReversalPending() { return offlineTransactionPending; }
    public static void setPinBypass(boolean value) { pinBypass = value; }
    public static void setPinBypassed(boolean value) { pinBypass = value; }
    public static void setPinEntered(boolean value) { pinEntered = value; }
    public static void setPinCompleted(boolean value) { pinCompleted = value; }
    public static void setSignatureRequired(boolean value) { signatureRequired = value; }
    public static void setTransactionStarted(boolean value) { transactionStarted = value; }
    public static void setTransactionApproved(boolean value) { transactionApproved = value; }
    public static void setTransactionDeclined(boolean value) { transactionDeclined = value; }
    public static void setSaleInitiated(boolean value) { saleInitiated = value; }
    public static void setSaleProcessing(boolean value) { saleProcessing = value; }
    /**
     * True once either flag is set and stays true until both are cleared. isSaleResponsePending,
     * by contrast, looks at saleProcessing alone.
     */
    public static boolean isSaleInProgress() { return saleInitiated || saleProcessing; }
    public static boolean isSaleResponsePending() { return saleProcessing; }
    /**
     * runMode is final and set to SDK, so this returns true.
     */
    public static boolean isSaleControlEnabled() { return runMode == RunMode.SDK; }
    public static void setSessionActive(boolean value) { sessionActive = value; }
    public static void setSessionVerified(boolean value) { sessionVerified = value; }
    public static void setCheckCardStarted(boolean value) { checkCardStarted = value; }
    public static void setCardProcessStarted(boolean value) { cardProcessStarted = value; }
    public static void setReportBusy(Boolean value) { reportBusy = value; }
    public static void setReportState(Boolean value) { reportState = value; }
    /** Declined chip cards are checked offline unless this is "false". */
    public static String getOfflineDeclineSetting() { return String.valueOf(offlineEnabled); }
    /**
     * The opposite of isEmvDataEnabled and shouldSendEmvData, which both return emvEnabled itself.
     */
    public static boolean isDeclineCheckBypassed() { return !emvEnabled; }
    public static boolean isEmvDataEnabled() { return emvEnabled; }
    public static boolean shouldSendEmvData() { return emvEnabled; }




    /**
     * Creates the single instance on the first call. Every later call returns that same object.
     */
    public static SdkConfig getInstance(){
        if(instance ==null){
            instance = new SdkConfig();
        }
        return instance;
    }


    /**
     * Sets the static preferences field through this instance, so one init call serves every
     * PreferenceStore method in the process. A later init with another context replaces the
     * handle. The store name must stay the same, or values saved earlier are not found.
     */
    public void init(Context context){
        this.context = context;
        this.preferences = context.getSharedPreferences("mswipeprefrences", Context.MODE_PRIVATE);
    }

    /**
     * Must run after init because it reads context. If an asset path cannot be loaded,
     * createFromAsset throws, and the fonts after the failing one stay null.
     */
    public void loadFonts() {
        robotoRegular = Typeface.
                createFromAsset(context.getAssets(), "fonts/english/roboto/Roboto-Regular.ttf");

        robotoBold = Typeface.
                createFromAsset(context.getAssets(), "fonts/english/roboto/Roboto-Bold.ttf");

        robotoMedium = Typeface.
                createFromAsset(context.getAssets(), "fonts/english/roboto/Roboto-Medium.ttf");

        robotoLight = Typeface.
                createFromAsset(context.getAssets(), "fonts/english/roboto/Roboto-Light.ttf");

        robotoLightItalic = Typeface.
                createFromAsset(context.getAssets(), "fonts/english/roboto/Roboto-LightItalic.ttf");
    }

    public static void setSessionId(String value) {
        sessionId = value;
    }

    public static String getPanData() {
        return panData;
    }

    public static String getPinBlock() {
        return pinBlock;
    }

    public static String getKsn() {
        return ksn;
    }

    public static String getSerialNumber() {
        return serialNumber;
    }

    public static String getEncryptedTrack() {
        return encryptedTrack;
    }

    public static String getMaskedTrack() {
        return maskedTrack;
    }

    public static MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS getCardSchemeResults() {
        return cardSchemeResult;
    }

    public static String getDeviceInfo() { return  deviceInfo;}

    public static String getSignatureData() { return  signatureData;}

    public static String getPrintData() { return  printData;}

    public static String getReceiptNo() { return  receiptNo;}

    public static String getReceiptDate() { return  receiptDate;}

    public static Boolean getCardHolderVerified() { return  cardHolderVerified;}

    public static Boolean getTipEnabled() { return  tipEnabled;}

    public static String getCardSchemeCode() { return  cardSchemeCode;}

    public static Boolean getIccPresent() { return  iccPresent;}

    public static Boolean getContactless() { return  contactless;}

    public static Boolean getMagstripe() { return  magstripe;}

    public static String getPrintReceipt() { return  printReceipt;}

    public static Boolean getEmvEnabled() { return  emvEnabled;}

    public static Boolean getOfflineEnabled() { return  offlineEnabled;}


    public static void setCardSchemeResults(MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS value) {
        cardSchemeResult = value;
    }

    public static void setCardHolderName(String value) {
        cardHolderName = value;
    }

    public static void setPanData(String value) {
        panData = value;
    }

    public static void setPinBlock(String value) {
        pinBlock = value;
    }

    public static void setKsn(String value) {
        ksn = value;
    }

    public static void setSerialNumber(String value) {
        serialNumber = value;
    }

    public static void setEncryptedTrack(String value) {
        encryptedTrack = value;
    }

    public static void setMaskedTrack(String value) {
        maskedTrack = value;
    }

    public static void setDeviceInfo(String value) {
        deviceInfo = value;
    }

    public static void setSignatureData(String value) {  signatureData = value;  }

    public static void setPrintData(String value) {  printData = value;  }

    public static void setReceiptNo(String value) {  receiptNo = value;  }

    public static void setReceiptDate(String value) {  receiptDate = value;  }

    public static void setCardHolderVerified(Boolean value) {  cardHolderVerified = value;  }

    public static void setTipEnabled(Boolean value) {  tipEnabled = value;  }

    public static void setPrintReceipt(String value) {  printReceipt = value;  }

    public static void setIccPresent(Boolean value) {  iccPresent = value;  }

    public static void setContactless(Boolean value) {  contactless = value;  }

    public static void setMagstripe(Boolean value) {  magstripe = value;  }

    public static void setOfflineEnabled(Boolean value) {  offlineEnabled = value;  }

    /**
     * Clears the card, PIN, device, receipt and signature fields. It puts printReceipt,
     * tipEnabled, cardHolderVerified and cardSchemeResult back to their starting values, with
     * ICC_CARD as the starting scheme result. The approval flags and the card-entry flags are left
     * for resetAll to clear.
     */
    public static void resetTransactionData() {
        transactionStatus = "";
        readerMode = "";
        sessionId = "";
        cardHolderName = "";
        cardExpiry = "";
        panData = "";
        emvData = "";
        transactionStatus = "";
        pinBlock = "";
        ksn = "";
        serialNumber = "";
        encryptedTrack = "";
        maskedTrack = "";
        cardSchemeResult = MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS.ICC_CARD;
        deviceInfo="";
        signatureData="";
        printData="";
        receiptNo="";
        receiptDate="";
        cardHolderVerified = false;
        cardSchemeCode = "";
        printReceipt = "true";
        tipEnabled = true;

    }


    /**
     * Every field cleared here is also cleared by resetTransactionData. This method leaves the
     * PIN, receipt and device fields intact.
     */
    public static void resetCardData() {
        transactionStatus = "";
        readerMode = "";
        sessionId="";
        cardHolderName = "";
        cardExpiry = "";
        panData = "";
        emvData = "";
    }
}
