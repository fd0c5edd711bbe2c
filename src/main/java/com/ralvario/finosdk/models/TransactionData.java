package com.ralvario.finosdk.models;

/**
 * The outcome of the session's transaction, sent back to the calling app's server.
 */
public class TransactionData {

	private static TransactionData instance = new TransactionData();

	private String clientResponse;
	private String displayMessage;
	private String responseCode;
	private String clientRefId;

	public static TransactionData getInstance() {
		return instance;
	}

	public static TransactionData getSharedInstance() {
		return instance;
	}

	public String getClientResponse() {
		return clientResponse;
	}

	public void setClientResponse(String clientResponse) {
		this.clientResponse = clientResponse;
	}

	public String getDisplayMessage() {
		return displayMessage;
	}

	public void setDisplayMessage(String displayMessage) {
		this.displayMessage = displayMessage;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getClientRefId() {
		return clientRefId;
	}

	public void setClientRefId(String clientRefId) {
		this.clientRefId = clientRefId;
	}
}
