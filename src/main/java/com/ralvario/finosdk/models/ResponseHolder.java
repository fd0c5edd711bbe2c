package com.ralvario.finosdk.models;

/**
 * The last partner-host reply, handed back to the calling app.
 */
public class ResponseHolder {

	private static ResponseHolder instance = new ResponseHolder();

	private String displayMessage;
	private String responseCode;
	private String clientRefId;
	private String clientRes;

	public static ResponseHolder getInstance() {
		return instance;
	}

	public void setDisplayMessage(String displayMessage) {
		this.displayMessage = displayMessage;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public void setClientRefId(String clientRefId) {
		this.clientRefId = clientRefId;
	}

	public void setClientRes(String clientRes) {
		this.clientRes = clientRes;
	}
}
