/*
 * Reads and writes the SDK's saved settings in the SharedPreferences object held in
 * SdkConfig.preferences, so SdkConfig.init must have run before any call here. Keys are fixed
 * strings, some named constants and some inline literals, and a setter and a getter only share a
 * value when both use the same text. configureEnvironment and the URL setters fill in the service
 * URLs. User id, password and session token pass through ErrorMessages encode and decode, and
 * every other value is stored as given. Each write opens a fresh editor and commits at once, so
 * every setter is one synchronous write.
 */
package com.mivanor.wisepad.sdk.data;

import android.content.SharedPreferences;

import com.mivanor.wisepad.sdk.MSWisepadController;
import com.mivanor.wisepad.sdk.util.ErrorMessages;

public class PreferenceStore {

    private static final String prefPrinterSupport =                                    "printerSupport";
    private static final String prefTidParams =                                         "tid";
    private static final String prefMidParams =                                         "mid";

    private static final String prefPinBasedUserLogin =                                 "pinBasedUserLogin";
    private static final String prefMerchantName =                                      "merchantName";
    private static final String prefMerchantAddress =                                   "merchantAddress";

    /**
     * The key text is "currenyCode", and setCurrencyCode writes the same literal. If only one of
     * the two is renamed, getCurrencyCode falls back to "inr".
     */
    private static final String prefTxnCurrencyCode =                                   "currenyCode";


    /**
     * The service URL keys are numeric strings. Each must stay distinct from every other key in
     * this class, because a shared key would let one setter overwrite another's value.
     */
    private static final String prefPaymentUrl =                                        "4406161100111";
    private static final String prefBaseUrl =                                           "4406161100211";
    private static final String prefVerificationUrl =                                   "4406161100611";

    private static final String prefErpUrl =                                            "4406261100311";
    private static final String prefLegacyUrl =                                         "4406261100411";
    private static final String prefReportUrl =                                         "4406261100511";
    private static final String prefPrintUrl =                                          "4406261100611";
    private static final String prefTransferUrl =                                       "4406261100711";
    private static final String prefCallbackUrl =                                       "4406261100811";


    private static final String prefSessionKey =                                        "4406261100111";
    private static final String prefAppVersion =                                        "4406261100211";

    private static final String prefUserId =                                            "userId";
    private static final String prefUserPassword =                                      "userPassword";
    private static final String prefSessionToken =                                      "sessiontoken";
    private static final String prefReferenceId =                                       "referenceid";
    private static final String prefImeiNo =                                            "imeino";
    private static final String prefFirstName =                                         "firstName";

    /**
     * Returns an empty string while the key has never been written or after clearAll.
     */
    public static String getSessionKey() {
        return SdkConfig.preferences.getString(prefSessionKey, "");
    }

    /**
     * Defaults to "VER4.0.0", which is the same value configureEnvironment writes, so the result
     * is the same before and after that call.
     */
    public static String getAppVersion() {
        return SdkConfig.preferences.getString(prefAppVersion, "VER4.0.0");
    }

    /**
     * Removes every key, including the URLs and the encoded credentials.
     * LoginSessionSaver.clearSession writes back the flags it must keep right after calling this.
     */
    public static void clearAll() {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns the base URL that configureEnvironment stored, or an empty string if it has not run
     * since the last clearAll.
     */
    public static String getServiceUrl() {

        return SdkConfig.preferences.getString(prefBaseUrl, "");
    }

    public static String getVerificationUrl() {

        return SdkConfig.preferences.getString(prefVerificationUrl, "");
    }

    /**
     * Both configureEnvironment and setErpUrlValue write this key, and whichever ran last decides
     * the value.
     */
    public static String getErpUrl() {

        return SdkConfig.preferences.getString(prefErpUrl, "");
    }

    /**
     * Empty until setLegacyUrl stores a value.
     */
    public static String getLegacyUrl() {

        return SdkConfig.preferences.getString(prefLegacyUrl, "");

    }

    /**
     * Returns what setReportUrlValue last stored, or an empty string.
     */
    public static String getReportUrl() {

        String report_url = SdkConfig.preferences.getString(prefReportUrl, "");
        return report_url;
    }

    public static String getPrintUrl() {

        return SdkConfig.preferences.getString(prefPrintUrl, "");
    }

    public static String getTransferUrl() {

        return SdkConfig.preferences.getString(prefTransferUrl, "");
    }

    public static String getCallbackUrl() {

        return SdkConfig.preferences.getString(prefCallbackUrl, "");
    }

    /**
     * Passes the stored text through ErrorMessages.decode. If decoding throws for any reason, the
     * result is an empty string, the same as when the key is absent, so a caller cannot tell the
     * two cases apart.
     */
    public static String getUserId() {
        String userId = SdkConfig.preferences.getString(prefUserId, "");
        try {
            return ErrorMessages.decode(userId);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Uses the same decode-or-empty path as getUserId, applied to the stored password.
     */
    public static String getUserPassword() {
        String userId = SdkConfig.preferences.getString(prefUserPassword, "");
        try {
            return ErrorMessages.decode(userId);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads the token that setSessionToken stores, which LoginSessionSaver.saveLoginData does at
     * login. A decode failure yields an empty string.
     */
    public static String getSessionToken() {
        String token = SdkConfig.preferences.getString(prefSessionToken, "");
        try {
            return ErrorMessages.decode(token);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unlike the session token, the reference id is stored and returned as plain text.
     */
    public static String getReferenceId() {

        return SdkConfig.preferences.getString(prefReferenceId, "");
    }

    /**
     * clearSession reads this before a wipe so it can write the flag back. Returns false when the
     * flag was never set.
     */
    public static boolean isPrinterSupported() {
        return SdkConfig.preferences.getBoolean(prefPrinterSupport,false);
    }

    /**
     * The "printsignature" literal must match the key that setSignaturePrint writes.
     */
    public static boolean isSignaturePrinted() {
        return SdkConfig.preferences.getBoolean("printsignature", false);
    }

    /**
     * Falls back to "inr" when no login has stored a currency.
     */
    public static String getCurrencyCode() {
        return SdkConfig.preferences.getString(prefTxnCurrencyCode, "inr");
    }

    /**
     * Inline keys such as "mcc", "city" and "state" have no constant, so any reader must repeat
     * the exact literal to find the value.
     */
    public static void setMcc(String mcc) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString("mcc", mcc);
        editor.commit();
    }

    public static void setCity(String city) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString("city", city);
        editor.commit();
    }

    public static void setState(String state) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString("state", state);
        editor.commit();
    }

    /**
     * Writes the endpoint set for the chosen environment into one editor, with a single commit at
     * the end. Only SDK run mode writes anything, and runMode is a final SDK value. PRODUCTION
     * writes one fixed set. Any other environment picks a set by serverType, which is fixed at
     * UAT, so the UAT set is what gets stored. Keys not put here, such as the legacy, report or
     * transfer URL, keep the values they already had.
     */
    public static void configureEnvironment(MSWisepadController.GATEWAY_ENVIRONMENT gatewayEnvironment) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        if(SdkConfig.runMode== SdkConfig.RunMode.SDK) {
            if (gatewayEnvironment == MSWisepadController.GATEWAY_ENVIRONMENT.PRODUCTION) {
                editor.putString(prefPaymentUrl, "wss://prod.gateway.example/wisepad/TxHandler.ashx");
                editor.putString(prefBaseUrl, "https://prod.gateway.example/wisepad/ws1.asmx");
                editor.putString(prefVerificationUrl, "https://www.gateway.example/verificationapi/api/VerificationApi/");
                editor.putString(prefErpUrl, "https://chip.gateway.example/Internal/ERP.asmx");
                editor.putString(prefAppVersion, "VER4.0.0");
            } else {
                if (SdkConfig.serverType == SdkConfig.ServerType.CHIP) {
                    editor.putString(prefPaymentUrl, "wss://chip.gateway.example/labstest/TxHandler.ashx");
                    editor.putString(prefBaseUrl, "https://chip.gateway.example/labstest/ws1.asmx");
                    editor.putString(prefVerificationUrl, "https://chip.gateway.example/labstest/util.asmx");
                } else if (SdkConfig.serverType == SdkConfig.ServerType.UAT) {
                    editor.putString(prefPaymentUrl, "ws://uat.gateway.example/WisepadMigrationMU/TxHandler.ashx");
                    editor.putString(prefBaseUrl, "http://uat.gateway.example/WisepadMigrationMU/ws1.asmx");
                    editor.putString(prefVerificationUrl, "http://uat.gateway.example/VerificationApi/api/VerificationApi/");
                }
                // The ERP URL and app version are written for both server types, after the
                // type-specific URLs.
                editor.putString(prefErpUrl, "https://chip.gateway.example/Internal/ERP.asmx");
                editor.putString(prefAppVersion, "VER4.0.0");
            }
        }


        // Commits even when the run-mode check skipped every put, in which case nothing changes.
        editor.commit();
    }

    /**
     * configureEnvironment never writes this key, so this setter is its only writer in this class.
     */
    public static void setLegacyUrl(String url) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString(prefLegacyUrl, url);
        editor.commit();
    }

    /**
     * As with the legacy URL, this setter is the only writer of the transfer URL here.
     */
    public static void setTransferUrl(String url) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString(prefTransferUrl, url);
        editor.commit();
    }

    /**
     * The value is encoded before it is stored. If encoding throws, the exception is swallowed,
     * nothing is committed, and the user id stored earlier stays in place with no sign to the
     * caller.
     */
    public static void setUserId(String userId) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();

        try {

            editor.putString(prefUserId, ErrorMessages.encode(userId));
            editor.commit();
        }
        catch (Exception e)
        {
        }

    }

    /**
     * Follows the same encode-then-commit path as setUserId. A failed encode leaves the old
     * password stored.
     */
    public static void setUserPassword(String password) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();

        try {

            editor.putString(prefUserPassword, ErrorMessages.encode(password));
            editor.commit();
        }
       catch (Exception e)
       {
       }
    }

    /**
     * commit runs only after encode succeeds, so a failure writes nothing and getSessionToken
     * keeps returning the previous token.
     */
    public static void setSessionToken(String sessionToken) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        try {

            editor.putString(prefSessionToken,ErrorMessages.encode(sessionToken));
            editor.commit();
        }
        catch (Exception e)
        {
        }
    }

    public static void setReferenceId(String referenceId) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString(prefReferenceId, referenceId);
        editor.commit();
    }

    public static void setImeiNo(String imeiNo) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString(prefImeiNo, imeiNo);
        editor.commit();
    }

    public static void setFirstName(String firstName) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString(prefFirstName, firstName);
        editor.commit();
    }

    /**
     * Boolean flags like this one are stored under inline keys such as "cashSaleEnabled". Anything
     * reading a flag must use the identical literal, or it gets its own default instead.
     */
    public static void setCashSaleEnabled(boolean isCashSaleEnabled) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putBoolean("cashSaleEnabled", isCashSaleEnabled);
        editor.commit();
    }

    public static void setVoidEnabled(boolean isVoidEnabled) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putBoolean("voidEnabled", isVoidEnabled);
        editor.commit();
    }

    public static void setRefundEnabled(boolean isRefundEnabled) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putBoolean("refundEnabled", isRefundEnabled);
        editor.commit();
    }

    public static void setMerchantBankName(String merchantBankName) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString("merchantBankName", merchantBankName);
        editor.commit();
    }

    public static void setVisaId(String visaId) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString("visaId", visaId);
        editor.commit();
    }

    public static void setSaleWithCashEnabled(boolean isSaleWithCashEnabled) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putBoolean("saleWithCashEnabled", isSaleWithCashEnabled);
        editor.commit();
    }

    public static void setPreauthEnabled(boolean isPreauthEnabled) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putBoolean("preauthEnabled", isPreauthEnabled);
        editor.commit();
    }

    public static void setEmiEnabled(boolean isEmiEnabled) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putBoolean("emiEnabled", isEmiEnabled);
        editor.commit();
    }

    /**
     * Replaces the value getReportUrl returns. Passing null acts as removing the key, so the
     * getter then returns its empty default.
     */
    public static void setReportUrlValue(String newReportUrl) {

        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString(prefReportUrl, newReportUrl);
        editor.commit();
    }

    /**
     * Writes the same "printsignature" literal that isSignaturePrinted reads.
     */
    public static void setSignaturePrint(boolean isSignPrintReq) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putBoolean("printsignature", isSignPrintReq);
        editor.commit();
    }

    public static void setPinBypass(boolean pinBypass) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putBoolean("pinbypass", pinBypass);
        editor.commit();
    }

    public static void setG2User(boolean isG2) {
            SharedPreferences.Editor edit = SdkConfig.preferences.edit();
            edit.putBoolean("g2user", isG2);
            edit.commit();
    }

    public static void setGroupLoginUser(boolean isGrp) {
        SharedPreferences.Editor edit = SdkConfig.preferences.edit();
        edit.putBoolean("groupLoginUser", isGrp);
        edit.commit();
    }

    public static void setAdminUser(boolean isAdmin) {
            SharedPreferences.Editor edit = SdkConfig.preferences.edit();
            edit.putBoolean("adminuser", isAdmin);
            edit.commit();
    }

    public static void setTipEnabled(boolean tipenabled) {
             SharedPreferences.Editor editor = SdkConfig.preferences.edit();
             editor.putBoolean("tipenabled", tipenabled);
             editor.commit();
    }

    public static void setCaatEnabled(boolean tipenabled) {
            SharedPreferences.Editor editor = SdkConfig.preferences.edit();
            editor.putBoolean("caatenabled", tipenabled);
            editor.commit();
    }

    public static void setReceiptEnabled(boolean receiptenable) {
            SharedPreferences.Editor editor = SdkConfig.preferences.edit();
            editor.putBoolean("receiptEnabled", receiptenable);
            editor.commit();
    }


    /**
     * Writes the literal "currenyCode", which equals prefTxnCurrencyCode, so getCurrencyCode sees
     * it. saveLoginData passes the code in already lowercased.
     */
    public static void setCurrencyCode(String currencyCode) {

        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString("currenyCode", currencyCode);
        editor.commit();
    }

    public static void setMerchantAddress(String merchantAddr) {

        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString(prefMerchantAddress, merchantAddr);
        editor.commit();
    }

    public static void setMerchantAccNo(String merchantAccNo) {

        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString("merchantAccNo", merchantAccNo);
        editor.commit();
    }

    public static void setMvisaEnabled(boolean isMvisaEnabled) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putBoolean("mvisa", isMvisaEnabled);
        editor.commit();
    }

    public static void setMerchantName(String merchantName) {

        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString(prefMerchantName, merchantName);
        editor.commit();
    }

    public static void setMid(String mid) {

        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString(prefMidParams, mid);
        editor.commit();
    }

    public static void setTid(String tid) {

        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString(prefTidParams, tid);
        editor.commit();
    }

    /**
     * Both clearSession and saveLoginData set this to true, so the flag reads true after either
     * call.
     */
    public static void setPinBasedUserLogin(boolean isUserLogin) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putBoolean(prefPinBasedUserLogin, isUserLogin);
        editor.commit();

    }

    /**
     * Stored with putFloat, so a reader must use getFloat on the same key. Reading it with
     * getString or getInt throws ClassCastException.
     */
    public static void setServicePercentageOnConvenience(float percentageOnCon) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putFloat("servicePercentageOnConvenience", percentageOnCon);
        editor.commit();
    }

    /**
     * Replaces the ERP URL that configureEnvironment wrote. A later configureEnvironment call in
     * SDK mode writes its fixed ERP URL back over this one.
     */
    public static void setErpUrlValue(String erpUrl) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putString(prefErpUrl, erpUrl);
        editor.commit();
    }

    /**
     * Writes the literal "printerSupport", the same text as prefPrinterSupport, which
     * isPrinterSupported reads.
     */
    public static void setPrinterSupport(boolean printerSupported) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putBoolean("printerSupport", printerSupported);
        editor.commit();
    }

    /**
     * Stored as a float. saveLoginData passes the login's convenience percentage through
     * unchanged, with no range check.
     */
    public static void setConveniencePercentage(float conveniencePercentage) {
        SharedPreferences.Editor editor = SdkConfig.preferences.edit();
        editor.putFloat("conveniencePercentage", conveniencePercentage);
        editor.commit();

    }
}
