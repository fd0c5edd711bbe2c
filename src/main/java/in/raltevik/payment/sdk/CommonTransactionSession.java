/*
 * Holds the state gathered during one payment transaction in public mutable fields and turns it
 * into a flat string map through getResultData. The map keeps only the fields that are set and
 * masks the card number before export. It also mixes in values from the attached ApiRequest, the
 * static CommonPaymentManager.transactionType and the shared RaltevikPaymentConstants singleton.
 * Fields are written directly, so they must be filled in before getResultData is called.
 */
package in.raltevik.payment.sdk;

import android.text.TextUtils;

import java.util.HashMap;

public class CommonTransactionSession {
	public boolean hasScripts;
	public int cardType;
	public double accountBalance;
	public String tc;
	public String txnDateTime;
	public String cardSequenceNumber;
	public String cardNumber;
	public long amount;
	public long otherAmount;
	public String ksn;
	public String rrn;
	public byte[] pinBlockData;
	public String tvr;
	public String tsi;
	public String track1;
	public String track2;
	public int transactionType;
	public String transactionId;
	public byte[] scriptResults;
	public String issuerScripts;
	public String responseCode;
	public String expiryDate;
	public String responseDescription;
	public String serviceCodeCondition;
	public String balance_identifier;
	public String balance_enq_amount;
	public double topupAmount;
	public boolean isSignature;
	public String approvalCode;
	public String chargeSlipUrl;
	public boolean isOfflineApproved = false;
	public boolean isPinEntered;
	public boolean isFallback;
	public boolean isPinBypass;
	public String mobileNumber;
	public boolean isOfflinePin;
	public ApiRequest apiRequest;
	public boolean mpos = false;
	/**
	 * Every new session starts with E1 here, and it stays that way until other code overwrites it.
	 */
	public String reversalResponseCode = "E1";
	public boolean isHostApproved;
	public String mini_statement;
	public String response_code;
	public String transaction_type;
	public String operating_system;
	public String transaction_origin_ip;
	public String device_serial_no;
	public String auth_reference_no;
	public String network;
	public String response_status;
	public String customer_name;
	public String customer_mobile;
	public String date;
	public String time;
	public String void_amount;

	/**
	 * Builds a new map on each call, and a key is absent when its source was null or empty, so
	 * callers must not expect every key to be present.
	 */
	public HashMap<String, String> getResultData() {
		HashMap<String, String> finalResultMap = new HashMap<>();
		// rrn and transactionId are tested only for null, so an empty string is still exported,
		// unlike the fields checked with TextUtils.isEmpty below.
		if (rrn != null) {
			finalResultMap.put("rrn", rrn);
		}
		if (transactionId != null) {
			finalResultMap.put("transaction_id", transactionId);
		}
		if (!TextUtils.isEmpty(cardNumber)) {
			// Only the masked form of the card number leaves the session; the raw cardNumber value
			// is never put in the map.
			finalResultMap.put("masked_pan", Utils.getMaskedPan(cardNumber));
		}
		if (!TextUtils.isEmpty(tc)) {
			finalResultMap.put("tc", tc);
		}
		if (!TextUtils.isEmpty(txnDateTime)) {
			finalResultMap.put("datetime", txnDateTime);
		}

		if (!TextUtils.isEmpty(expiryDate)) {
			finalResultMap.put("expiry_date", expiryDate);
		}
		if (!TextUtils.isEmpty(tvr)) {
			finalResultMap.put("tvr", tvr);
		}
		if (!TextUtils.isEmpty(tsi)) {
			finalResultMap.put("tsi", tsi);
		}

		if (!TextUtils.isEmpty(approvalCode)) {
			finalResultMap.put("approval_code", approvalCode);
		}
		if (!TextUtils.isEmpty(network)) {
			finalResultMap.put("network", network);
		}
		// Balance keys appear only for a strictly positive balance: 0.0 or a negative value drops
		// account_balance, balance_identifier and balance_amount together. String.valueOf on a
		// double keeps a decimal point, so a balance of 250 is exported as "250.0".
		if(accountBalance > 0) {

			finalResultMap.put("account_balance", String.valueOf(accountBalance));
			// Inside this branch the key is always written, as an empty string when no identifier
			// is set.
			finalResultMap.put("balance_identifier", (balance_identifier != null && !balance_identifier.isEmpty() ? String.valueOf(balance_identifier) : ""));
			if (balance_enq_amount != null) {
				finalResultMap.put("balance_amount", balance_enq_amount);
			}
		}

		// Each ApiRequest field is guarded on its own, so a null apiRequest simply skips this
		// whole group of keys.
		if (apiRequest != null && !TextUtils.isEmpty(apiRequest.card_application_name)) {
			finalResultMap.put("card_application_name", apiRequest.card_application_name);
		}
		if (apiRequest != null && !TextUtils.isEmpty(apiRequest.card_holder_name)) {
			finalResultMap.put("card_holder_name", apiRequest.card_holder_name);
		}
		if (apiRequest != null && !TextUtils.isEmpty(apiRequest.app_version)) {
			finalResultMap.put("app_version", apiRequest.app_version);
		}
		if (apiRequest != null && !TextUtils.isEmpty(apiRequest.card_type)) {
			finalResultMap.put("card_type", apiRequest.card_type);
		}
		if (apiRequest != null && !TextUtils.isEmpty(apiRequest.transaction_type)) {
			finalResultMap.put("transaction_type", apiRequest.transaction_type);
		}
		if (apiRequest != null && !TextUtils.isEmpty(apiRequest.aid)) {
			finalResultMap.put("aid", apiRequest.aid);
		}
		if (apiRequest != null && !TextUtils.isEmpty(String.valueOf(apiRequest.amount))) {
			finalResultMap.put("amount", String.valueOf(apiRequest.amount));
		}
		if (!TextUtils.isEmpty(void_amount)) {
			finalResultMap.put("void_amount", String.valueOf(void_amount));
		}

		// This put runs after the apiRequest one, so on success it replaces transaction_type with
		// the heading for CommonPaymentManager.transactionType. If the lookup throws, the
		// exception is only printed and any earlier value stays.
		try {
			System.out.println("TransactionType : " + CommonPaymentManager.transactionType + " || " + Utils.getTransactionTypeForHeading(CommonPaymentManager.transactionType));
			finalResultMap.put("transaction_type", Utils.getTransactionTypeForHeading(CommonPaymentManager.transactionType));
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
		if (mini_statement != null && !TextUtils.isEmpty(mini_statement)) {
			finalResultMap.put("mini_statement", mini_statement);
		}
		if (response_code != null && !TextUtils.isEmpty(response_code)) {
			finalResultMap.put("response_code", String.valueOf(response_code));
		}
		if (response_status != null && !TextUtils.isEmpty(response_status)) {
			finalResultMap.put("response_status", String.valueOf(response_status));
		}
		if (customer_name != null && !TextUtils.isEmpty(customer_name)) {
			finalResultMap.put("customer_name", String.valueOf(customer_name));
		}
		if (date != null && !TextUtils.isEmpty(date)) {
			finalResultMap.put("date", String.valueOf(date));
		}
		if (time != null && !TextUtils.isEmpty(time)) {
			finalResultMap.put("time", String.valueOf(time));
		}
		// CRN_U comes from the process-wide singleton rather than this session. setCRN_U ignores
		// null or empty input, so once set the value is exported with every later result unless
		// the field is assigned directly.
		if (RaltevikPaymentConstants.getInstance().CRN_U != null && !RaltevikPaymentConstants.getInstance().CRN_U.isEmpty()) {
			finalResultMap.put("crn_u", RaltevikPaymentConstants.getInstance().CRN_U);
		}
		return finalResultMap;
	}
}
