/* Stand-in for the pnsol (Miura card reader) payment SDK, which no registry serves: only what the unnamed gateway helpers use. */
package com.pnsol.sdk.vo;

import com.pnsol.sdk.miura.request.HostRequest;

/** A card transaction sent to the payment host: who sends it (user, token, merchant) and the card data. */
public class TransactionVO extends BaseVO {
    private long userId;
    private String token;
    private String merchantId;
    private String paymentType;
    private CustomerDetailsVO customerDetails;
    private HostRequest hostRequest;
    private String merchantRefInvoiceNo;

    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getMerchantId() { return merchantId; }
    public void setMerchantId(String merchantId) { this.merchantId = merchantId; }
    public String getPaymentType() { return paymentType; }
    public void setPaymentType(String paymentType) { this.paymentType = paymentType; }
    public CustomerDetailsVO getCustomerDetails() { return customerDetails; }
    public void setCustomerDetails(CustomerDetailsVO customerDetails) { this.customerDetails = customerDetails; }
    public HostRequest getHostRequest() { return hostRequest; }
    public void setHostRequest(HostRequest hostRequest) { this.hostRequest = hostRequest; }
    public String getMerchantRefInvoiceNo() { return merchantRefInvoiceNo; }
    public void setMerchantRefInvoiceNo(String merchantRefInvoiceNo) { this.merchantRefInvoiceNo = merchantRefInvoiceNo; }
}
