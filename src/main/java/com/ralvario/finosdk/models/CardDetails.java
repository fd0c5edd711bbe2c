package com.ralvario.finosdk.models;

/**
 * A card the reader took: what it read (card number, track 2, PIN block, chip data) going out,
 * and the host's outcome coming back.
 */
public class CardDetails {

	private String cardNumber;
	private String cardSequenceNumber;
	private String chipData;
	private String isEmv;
	private String pinData;
	private String track2Data;
	private String fallbackFlag;
	private String emvEnabled;
	private String primaryHashValue;
	private String secondaryHashValue;
	private String tertiaryHashValue;
	private String authCode;
	private String authResponseCode;
	private String accountNo;
	private String availableBalance;
	private String balanceEnquiryStatus;
	private String clientRes;
	private String returnCode;
	private String rrn;
	private String rupayFailed;
	private String status;
	private String transactionDatetime;
	private String txnAmount;
	private String txnStatus;

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getCardSequenceNumber() {
		return cardSequenceNumber;
	}

	public String getChipData() {
		return chipData;
	}

	public void setChipData(String chipData) {
		this.chipData = chipData;
	}

	public String getIsEmv() {
		return isEmv;
	}

	public String getPinData() {
		return pinData;
	}

	public String getTrack2Data() {
		return track2Data;
	}

	public String getFallbackFlag() {
		return fallbackFlag;
	}

	public String getEmvEnabled() {
		return emvEnabled;
	}

	public String getPrimaryHashValue() {
		return primaryHashValue;
	}

	public String getSecondaryHashValue() {
		return secondaryHashValue;
	}

	public String getTertiaryHashValue() {
		return tertiaryHashValue;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getAuthResponseCode() {
		return authResponseCode;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setAvailableBalance(String availableBalance) {
		this.availableBalance = availableBalance;
	}

	public void setBalanceEnquiryStatus(String balanceEnquiryStatus) {
		this.balanceEnquiryStatus = balanceEnquiryStatus;
	}

	public void setClientRes(String clientRes) {
		this.clientRes = clientRes;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public void setRupayFailed(String rupayFailed) {
		this.rupayFailed = rupayFailed;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTransactionDatetime(String transactionDatetime) {
		this.transactionDatetime = transactionDatetime;
	}

	public void setTxnAmount(String txnAmount) {
		this.txnAmount = txnAmount;
	}

	public void setTxnStatus(String txnStatus) {
		this.txnStatus = txnStatus;
	}

	/** The card number, as the credit/debit request reads it. */
	public String getCardNum() {
		return cardNumber;
	}

	/** The card sequence number, as the credit/debit request reads it. */
	public String getCardSequenceNumberEmv() {
		return cardSequenceNumber;
	}

	/** The chip data, as the credit/debit request and the completion read it. */
	public String getChipDataEmv() {
		return chipData;
	}
}
