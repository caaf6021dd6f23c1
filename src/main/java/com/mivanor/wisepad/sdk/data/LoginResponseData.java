/*
 * Collects user, session, merchant, location and account strings, a set of boolean switches and
 * two float rates, together with the status fields inherited from MSDataStore. Every boolean
 * starts false, every string starts empty and both floats start at zero, so any value the filling
 * code never sets reads as that default. Each getter and setter only reads or writes its one
 * field, so no value constrains another: for example, pinBypass can be true while pinBasedLogin is
 * false.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

public class LoginResponseData extends MSDataStore implements Serializable {
	
    /**
     * The flags use primitive boolean, so unlike the inherited responseStatus they can never be
     * null.
     */
    private boolean firstTimePasswordChanged = false;
    private String referenceId = "";
    /**
     * Like every field here, this is written out when the object is serialized, since nothing in
     * the class is marked transient.
     */
    private String sessionTokeniser = "";
    private String imeiNo = "";
    private String firstName = "";
    private String currency = "";
    /**
     * The switches below are independent fields with no combination checks, so a caller that needs
     * two of them together must test both.
     */
    private boolean adminUser = false;
    private boolean tipsRequired = false;
    private boolean receiptRequired = false;
    private boolean cashSaleEnabled = false;
    private boolean preauthEnabled = false;
    private boolean saleWithCashEnabled = false;
    private boolean emiEnabled = false;
    private boolean voidEnabled = false;
    private boolean refundEnabled = false;
    private boolean caatEnabled = false;
    private boolean groupLoginUser = false;
    private boolean pinBasedLogin = false;
    private boolean pinBypass = false;
    private boolean g2User = false;
    private boolean mvisaEnabled = false;
    private boolean mChargeEnabled = false;
    private boolean mCardEnabled = false;
    private boolean sodexoEnabled = false;
    /**
     * Stored as a float with no range check, so negative values or values above 100 are kept as
     * given; float also rounds decimals, so 0.1 is held as roughly 0.100000001.
     */
    private float conveniencePercentage = 0;
    /**
     * Uses the same float storage as conveniencePercentage; nothing here applies it to any amount.
     */
    private float serviceTax = 0;
    /**
     * This switch and the two float rates are set independently, so a nonzero percentage is kept
     * even while this flag is false.
     */
    private boolean convenienceFeesEnabled = false;
    /**
     * The merchant detail strings are stored by their setters without trimming or validation.
     */
    private String merchantName = "";
    private String mid = "";
    private String tid = "";
    private String merchantAddress = "";
    private String merchantAccNo = "";
    private String merchantBankName = "";
    /**
     * Several id strings follow, each with its own setter and no shared format rule.
     */
    private String visaId = "";
    private String masterId = "";
    private String amexId = "";
    private String npciId = "";
    private String mcc = "";
    private String city="";
    private String state="";
    private String postalCode="";
    private String otp="";
    /**
     * The m-prefixed fields keep that prefix in their accessor names, so the getters read
     * getmDealerCode and similar, with a lower-case m after get.
     */
    private String mDealerCode="";
    private String mDealerName="";
    private String mTypeFinancing="";
    private String mBusinessProductCode="";
    /**
     * walletDetails is a single string, and any structure inside it is left to the caller to
     * parse.
     */
    private String walletDetails="";
    private String ifscCode="";
    private String bankAccountNumber="";
    private String countryCode="";
    private String virtualPaymentAdd="";
    

    /**
     * Leaves every field at its declared default; callers fill the object through the setters in
     * any order.
     */
    public LoginResponseData() {

    }


	public String getAmexId() {
		return amexId;
	}


	public String getBankAccountNumber() {
		return bankAccountNumber;
	}


	public String getCity() {
		return city;
	}


	/**
	 * Returns the float exactly as stored, so money arithmetic done with it has float precision,
	 * not decimal.
	 */
	public float getConveniencePercentage() {
		return conveniencePercentage;
	}


	public String getCountryCode() {
		return countryCode;
	}


	public String getCurrency() {
		return currency;
	}


	public String getFirstName() {
		return firstName;
	}


	public String getIFSCCode() {
		return ifscCode;
	}


	public String getImeiNo() {
		return imeiNo;
	}


	/**
	 * Upper-case accessor names such as getMCC, getMID and getTID read the lower-case fields mcc,
	 * mid and tid.
	 */
	public String getMCC() {
		return mcc;
	}


	public String getMID() {
		return mid;
	}


	public String getMasterId() {
		return masterId;
	}


	public String getMerchantAccNo() {
		return merchantAccNo;
	}


	public String getMerchantAddress() {
		return merchantAddress;
	}


	public String getMerchantBankName() {
		return merchantBankName;
	}


	public String getMerchantName() {
		return merchantName;
	}


	public String getNpciId() {
		return npciId;
	}


	public String getOTP() {
		return otp;
	}


	public String getPostalCode() {
		return postalCode;
	}


	public String getReferenceId() {
		return referenceId;
	}


	public float getServiceTax() {
		return serviceTax;
	}


	public String getSessionTokeniser() {
		return sessionTokeniser;
	}


	public String getState() {
		return state;
	}


	public String getTID() {
		return tid;
	}


	public String getVirtualPaymentAdd() {
		return virtualPaymentAdd;
	}


	public String getVisaId() {
		return visaId;
	}


	public String getWalletDetails() {
		return walletDetails;
	}


	public String getmBusinessProductCode() {
		return mBusinessProductCode;
	}


	public String getmDealerCode() {
		return mDealerCode;
	}


	public String getmDealerName() {
		return mDealerName;
	}


	public String getmTypeFinancing() {
		return mTypeFinancing;
	}
	
	public boolean isAdminUser() {
		return adminUser;
	}

	public boolean isCAATEnabled() {
		return caatEnabled;
	}
	
	public boolean isCashSaleEnabled() {
		return cashSaleEnabled;
	}

	public boolean isConvenienceFeesEnabled() {
		return convenienceFeesEnabled;
	}
	
	public boolean isEmiEnabled() {
		return emiEnabled;
	}

	public boolean isFirstTimePasswordChanged() {
		return firstTimePasswordChanged;
	}
	
	public boolean isG2User() {
		return g2User;
	}

	public boolean isGroupLoginUser() {
		return groupLoginUser;
	}
	
	public boolean isMCardEnabled() {
		return mCardEnabled;
	}

	public boolean isMChargeEnabled() {
		return mChargeEnabled;
	}
	
	  /**
	   * The lower-case v in isMvisaEnabled differs from the upper-case M in isMCardEnabled and
	   * isMChargeEnabled, so use the exact names when calling.
	   */
	  public boolean isMvisaEnabled() {
			return mvisaEnabled;
		}

	public boolean isPinBasedLogin() {
		return pinBasedLogin;
	}


	public boolean isPinBypass() {
		return pinBypass;
	}


	public boolean isPreauthEnabled() {
		return preauthEnabled;
	}

	public boolean isReceiptRequired() {
		return receiptRequired;
	}
	
	public boolean isRefundEnabled() {
		return refundEnabled;
	}
	
	public boolean isSaleWithCashEnabled() {
		return saleWithCashEnabled;
	}
	
	public boolean isSodexoEnabled() {
		return sodexoEnabled;
	}
	
	public boolean isTipsRequired() {
		return tipsRequired;
	}

	public boolean isVoidEnabled() {
		return voidEnabled;
	}

	/**
	 * Setters overwrite without condition, so calling one twice keeps only the last value.
	 */
	public void setAdminUser(boolean adminUser) {
		this.adminUser = adminUser;
	}

	public void setAmexId(String amexId) {
		this.amexId = amexId;
	}


	public void setBankAccountNumber(String bankAccountNumber) {
		this.bankAccountNumber = bankAccountNumber;
	}

	public void setCAATEnabled(boolean caatEnabled) {
		this.caatEnabled = caatEnabled;
	}


	public void setCashSaleEnabled(boolean cashSaleEnabled) {
		this.cashSaleEnabled = cashSaleEnabled;
	}


	public void setCity(String city) {
		this.city = city;
	}


	public void setConvenienceFeesEnabled(boolean convenienceFeesEnabled) {
		this.convenienceFeesEnabled = convenienceFeesEnabled;
	}


	/**
	 * Accepts any float, including NaN or infinity, and stores it unchanged.
	 */
	public void setConveniencePercentage(float conveniencePercentage) {
		this.conveniencePercentage = conveniencePercentage;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}


	public void setEmiEnabled(boolean emiEnabled) {
		this.emiEnabled = emiEnabled;
	}


	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}


	public void setFirstTimePasswordChanged(boolean firstTimePasswordChanged) {
		this.firstTimePasswordChanged = firstTimePasswordChanged;
	}


	public void setG2User(boolean g2User) {
		this.g2User = g2User;
	}


	public void setGroupLoginUser(boolean groupLoginUser) {
		this.groupLoginUser = groupLoginUser;
	}


	public void setIFSCCode(String ifscCode) {
		this.ifscCode = ifscCode;
	}


	public void setImeiNo(String imeiNo) {
		this.imeiNo = imeiNo;
	}

	public void setMCC(String mcc) {
		this.mcc = mcc;
	}


	public void setMCardEnabled(boolean mCardEnabled) {
		this.mCardEnabled = mCardEnabled;
	}

	public void setMChargeEnabled(boolean mChargeEnabled) {
		this.mChargeEnabled = mChargeEnabled;
	}


	public void setMID(String mid) {
		this.mid = mid;
	}
	
	public void setMasterId(String masterId) {
		this.masterId = masterId;
	}


	public void setMerchantAccNo(String merchantAccNo) {
		this.merchantAccNo = merchantAccNo;
	}


	public void setMerchantAddress(String merchantAddress) {
		this.merchantAddress = merchantAddress;
	}


	public void setMerchantBankName(String merchantBankName) {
		this.merchantBankName = merchantBankName;
	}


	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}


	public void setMvisaEnabled(boolean mvisaEnabled) {
		this.mvisaEnabled = mvisaEnabled;
	}


	public void setNpciId(String npciId) {
		this.npciId = npciId;
	}


	public void setOTP(String otp) {
		this.otp = otp;
	}

	public void setPinBasedLogin(boolean pinBasedLogin) {
		this.pinBasedLogin = pinBasedLogin;
	}


	public void setPinBypass(boolean pinBypass) {
		this.pinBypass = pinBypass;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}


	public void setPreauthEnabled(boolean preauthEnabled) {
		this.preauthEnabled = preauthEnabled;
	}

	public void setReceiptRequired(boolean receiptRequired) {
		this.receiptRequired = receiptRequired;
	}
	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}


	public void setRefundEnabled(boolean refundEnabled) {
		this.refundEnabled = refundEnabled;
	}
	
	public void setSaleWithCashEnabled(boolean saleWithCashEnabled) {
		this.saleWithCashEnabled = saleWithCashEnabled;
	}


	/**
	 * Like setConveniencePercentage, this has no range check: both 18 and 0.18 are kept as given,
	 * so the caller must agree on the scale.
	 */
	public void setServiceTax(float serviceTax) {
		this.serviceTax = serviceTax;
	}


	public void setSessionTokeniser(String sessionTokeniser) {
		this.sessionTokeniser = sessionTokeniser;
	}
	public void setSodexoEnabled(boolean sodexoEnabled) {
		this.sodexoEnabled = sodexoEnabled;
	}


	public void setState(String state) {
		this.state = state;
	}


	public void setTID(String tid) {
		this.tid = tid;
	}


	public void setTipsRequired(boolean tipsRequired) {
		this.tipsRequired = tipsRequired;
	}


	public void setVirtualPaymentAdd(String virtualPaymentAdd) {
		this.virtualPaymentAdd = virtualPaymentAdd;
	}


	public void setVisaId(String visaId) {
		this.visaId = visaId;
	}

	public void setVoidEnabled(boolean voidEnabled) {
		this.voidEnabled = voidEnabled;
	}


	public void setWalletDetails(String walletDetails) {
		this.walletDetails = walletDetails;
	}


	/**
	 * The m-prefixed setters use the same lower-case m naming as their getters.
	 */
	public void setmBusinessProductCode(String mBusinessProductCode) {
		this.mBusinessProductCode = mBusinessProductCode;
	}

	public void setmDealerCode(String mDealerCode) {
		this.mDealerCode = mDealerCode;
	}

	public void setmDealerName(String mDealerName) {
		this.mDealerName = mDealerName;
	}

	public void setmTypeFinancing(String mTypeFinancing) {
		this.mTypeFinancing = mTypeFinancing;
	}

}
