/*
 * Supplies the status and error fields that each response class shown here inherits, so one object
 * reports both its payload and the request outcome. A caller fills it through the setters and
 * reads it back through the getters; nothing derives one field from another.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

public abstract class MSDataStore implements Serializable {

	/**
	 * This is a boxed Boolean defaulting to false, and setResponseStatus accepts null; unboxing a
	 * null result in a condition throws NullPointerException.
	 */
	private Boolean responseStatus = false;
	private String responseFailureReason = "";
	private String responseSuccessMessage = "";
	private int errorNo = 0;
	private String errorCode = "";
	private String exceptionStackTrace = "";

	public MSDataStore() {

	}

	public String getErrorCode() {
		return errorCode;
	}

	public int getErrorNo() {
		return errorNo;
	}

	/**
	 * The getter and setter spell the property differently from the field exceptionStackTrace, so
	 * callers must use these exact names.
	 */
	public String getExceptoinStackTrace() {
		return exceptionStackTrace;
	}

	public String getResponseFailureReason() {
		return responseFailureReason;
	}

	public Boolean getResponseStatus() {
		return responseStatus;
	}

	public String getResponseSuccessMessage() {
		return responseSuccessMessage;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorNo(int errorNo) {
		this.errorNo = errorNo;
	}

	public void setExceptoinStackTrace(String exceptionStackTrace) {
		this.exceptionStackTrace = exceptionStackTrace;
	}

	public void setResponseFailureReason(String responseFailureReason) {
		this.responseFailureReason = responseFailureReason;
	}

	public void setResponseStatus(Boolean responseStatus) {
		this.responseStatus = responseStatus;
	}

	public void setResponseSuccessMessage(String responseSuccessMessage) {
		this.responseSuccessMessage = responseSuccessMessage;
	}
}
