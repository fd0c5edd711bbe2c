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

	public static ClientConfig getInstance() {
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
}
