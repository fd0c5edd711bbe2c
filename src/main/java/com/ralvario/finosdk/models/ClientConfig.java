package com.ralvario.finosdk.models;

/**
 * The calling app's request the session runs for.
 */
public class ClientConfig {

	private static ClientConfig instance = new ClientConfig();

	private String clientRefId;
	private String version;
	private String merchantId;
	private String amount;
	private String clientUrl;
	private String serviceId;
	private String returnUrl;
	private String clientInitiatorId;

	public static ClientConfig getInstance() {
		return instance;
	}

	/** Starts the request of a new session. */
	public static ClientConfig renewInstance() {
		instance = new ClientConfig();
		return instance;
	}

	public String getClientRefId() {
		return clientRefId;
	}

	public String getVersion() {
		return version;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getAmount() {
		return amount;
	}

	public String getClientUrl() {
		return clientUrl;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setClientRefId(String clientRefId) {
		this.clientRefId = clientRefId;
	}

	public void setClientInitiatorId(String clientInitiatorId) {
		this.clientInitiatorId = clientInitiatorId;
	}
}
