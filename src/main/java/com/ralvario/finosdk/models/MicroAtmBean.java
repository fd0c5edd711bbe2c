package com.ralvario.finosdk.models;

/**
 * A micro-ATM card transaction: the card read going out, and its outcome coming back.
 */
public class MicroAtmBean {

	private static MicroAtmBean instance = new MicroAtmBean();

	private String status;
	private String amount;
	private String txnDateTime;
	private String transactionRefID;
	private String transactionType;
	private String clientRes;

	private String cardNumber;
	private String avalaibleBal;
	private String accountNo;
	private String transactionStatus;
	private String pinData;
	private String track2Data;

	public static MicroAtmBean getInstance() {
		return instance;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setTxnDateTime(String txnDateTime) {
		this.txnDateTime = txnDateTime;
	}

	public void setTransactionRefID(String transactionRefID) {
		this.transactionRefID = transactionRefID;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public void setClientRes(String clientRes) {
		this.clientRes = clientRes;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setAvalaibleBal(String avalaibleBal) {
		this.avalaibleBal = avalaibleBal;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setTransactionStatus(String transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	public String getPinData() {
		return pinData;
	}

	public String getTrack2Data() {
		return track2Data;
	}
}
