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
}
