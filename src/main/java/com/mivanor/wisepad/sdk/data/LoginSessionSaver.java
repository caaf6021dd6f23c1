/*
 * Saves a login response into the shared preference store and wipes the store again on logout.
 * saveLoginData copies each field of a LoginResponseData through one PreferenceStore setter
 * apiece. clearSession empties the store but carries the printer and signature-print flags across
 * the wipe. Both go through SdkConfig.preferences, so SdkConfig.init must have run before either
 * is called.
 */
package com.mivanor.wisepad.sdk.data;

import android.content.Context;

public class LoginSessionSaver {

    /**
     * Only makes sure the SdkConfig singleton exists. The context argument is not kept, and the
     * preferences handle is set only when SdkConfig.init is called.
     */
    public LoginSessionSaver(Context context){
        SdkConfig.getInstance();
    }

    public void clearSession(){

        String mUserId = PreferenceStore.getUserId();

        // These two flags are read before clearAll because the wipe removes them. Writing them
        // back afterwards is what lets them survive a logout.
        boolean printerSupported = PreferenceStore.isPrinterSupported();
        boolean isSignPrintReq = PreferenceStore.isSignaturePrinted();

        PreferenceStore.clearAll();
        PreferenceStore.setPrinterSupport(printerSupported);
        PreferenceStore.setSignaturePrint(isSignPrintReq);
        // After the wipe, every other key reads back as its getter's default until it is written
        // again. This includes the service URLs and the encoded session token, so for example
        // getServiceUrl returns an empty string.
        PreferenceStore.setPinBasedUserLogin(true);
    }


    public void saveLoginData(LoginResponseData loginData) {

        // Each setter commits on its own, so this method makes one synchronous write per field. If
        // a later call throws, the values already written stay stored.
        PreferenceStore.setPinBasedUserLogin(true);
        PreferenceStore.setReferenceId(loginData.getReferenceId());
        PreferenceStore.setSessionToken(loginData.getSessionTokeniser());
        PreferenceStore.setImeiNo(loginData.getImeiNo());
        // toLowerCase needs getFirstName and getCurrency to be non-null. A currency of "INR" is
        // stored as "inr", the same form getCurrencyCode falls back to.
        PreferenceStore.setFirstName(loginData.getFirstName().toLowerCase());
        PreferenceStore.setCurrencyCode(loginData.getCurrency().toLowerCase());

        PreferenceStore.setAdminUser(loginData.isAdminUser());
        PreferenceStore.setTipEnabled(loginData.isTipsRequired());
        PreferenceStore.setReceiptEnabled(loginData.isReceiptRequired());
        PreferenceStore.setPreauthEnabled(loginData.isPreauthEnabled());

        PreferenceStore.setEmiEnabled(loginData.isEmiEnabled());
        PreferenceStore.setSaleWithCashEnabled(loginData.isSaleWithCashEnabled());
        PreferenceStore.setCashSaleEnabled(loginData.isCashSaleEnabled());

        PreferenceStore.setVoidEnabled(loginData.isVoidEnabled());
        PreferenceStore.setRefundEnabled(loginData.isRefundEnabled());

        PreferenceStore.setCaatEnabled(loginData.isCAATEnabled());
        PreferenceStore.setGroupLoginUser(loginData.isGroupLoginUser());
        PreferenceStore.setConveniencePercentage(loginData.getConveniencePercentage());
        PreferenceStore.setServicePercentageOnConvenience(loginData.getServiceTax());

        PreferenceStore.setMerchantName(loginData.getMerchantName());
        PreferenceStore.setMerchantAddress(loginData.getMerchantAddress());
        PreferenceStore.setMerchantAccNo(loginData.getMerchantAccNo());

        PreferenceStore.setMerchantBankName(loginData.getMerchantBankName());
        PreferenceStore.setVisaId(loginData.getVisaId());
        PreferenceStore.setCity(loginData.getCity());
        PreferenceStore.setState(loginData.getState());
        PreferenceStore.setMid(loginData.getMID());
        PreferenceStore.setTid(loginData.getTID());
        PreferenceStore.setMcc(loginData.getMCC());
        PreferenceStore.setPinBypass(loginData.isPinBypass());
        PreferenceStore.setG2User(loginData.isG2User());
        PreferenceStore.setMvisaEnabled(loginData.isMvisaEnabled());

    }

}
