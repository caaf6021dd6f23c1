/* Stand-in for the pnsol (Miura card reader) payment SDK, which no registry serves: only what the unnamed gateway helpers use. */
package com.pnsol.sdk.vo;

/** The payment host's error body: {"errorCode", "message", "developerMessage"}. */
public class ErrorVO {
    private String errorCode;
    private String message;
    private String developerMessage;

    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getDeveloperMessage() { return developerMessage; }
    public void setDeveloperMessage(String developerMessage) { this.developerMessage = developerMessage; }
}
