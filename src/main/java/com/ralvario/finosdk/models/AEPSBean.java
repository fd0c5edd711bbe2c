package com.ralvario.finosdk.models;

/**
 * An AEPS (Aadhaar) transaction: the customer's Aadhaar number, bank and biometric data going out,
 * and the amount, balance and reference coming back.
 */
public class AEPSBean {

	private static AEPSBean instance = new AEPSBean();

	private String aepsUid;
	private String aepsBankName;
	private String aepsBankNBIN;
	private String pidData;
	private String aepsAmount;
	private String aepsAvailableBal;
	private String refrenceNo;
	private String clientRes;

	private String status;
	private String localDate;
	private String aepsTxnNo;
	private String transactionType;

	public static AEPSBean getInstance() {
		return instance;
	}

	/** Starts a new transaction in place of the shared one. */
	public static AEPSBean getFreshInstance() {
		instance = new AEPSBean();
		return instance;
	}

	public String getAepsUid() {
		return aepsUid;
	}

	public void setAepsUid(String aepsUid) {
		this.aepsUid = aepsUid;
	}

	public String getAepsBankName() {
		return aepsBankName;
	}

	public String getAepsBankNBIN() {
		return aepsBankNBIN;
	}

	public String getPidData() {
		return pidData;
	}

	public void setAepsAmount(String aepsAmount) {
		this.aepsAmount = aepsAmount;
	}

	public void setAepsAvailableBal(String aepsAvailableBal) {
		this.aepsAvailableBal = aepsAvailableBal;
	}

	public void setRefrenceNo(String refrenceNo) {
		this.refrenceNo = refrenceNo;
	}

	public void setClientRes(String clientRes) {
		this.clientRes = clientRes;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setLocalDate(String localDate) {
		this.localDate = localDate;
	}

	public void setAepsTxnNo(String aepsTxnNo) {
		this.aepsTxnNo = aepsTxnNo;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}
}
