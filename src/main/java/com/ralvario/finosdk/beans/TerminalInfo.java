package com.ralvario.finosdk.beans;

/**
 * The terminal and request fields of a card transaction, kept for its reversal.
 */
public class TerminalInfo {

	private String terminalId;
	private String productCode;
	private String fraudScore;
	private String amount;
	private String cardAcceptorId;
	private String cardAcceptorNameLocation;
	private String posDataCode;
	private String merchantPostalCode;
	private String merchantAddress;
	private String pinData;
	private String track2Data;
	private String creditDebitFlag;
	private String transactionDate;
	private String transactionTime;
	private String chargeAmount;
	private String clientId;
	private String costCenter;
	private String currency;
	private String transactionComment;
	private String mobileNumber;
	private String chipDataEmv;
	private String isEmv;
	private String cardSequenceNumberEmv;
	private String appId;
	private String spare1;
	private String spare2;
	private String spare3;
	private String spare4;

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getFraudScore() {
		return fraudScore;
	}

	public void setFraudScore(String fraudScore) {
		this.fraudScore = fraudScore;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCardAcceptorId() {
		return cardAcceptorId;
	}

	public void setCardAcceptorId(String cardAcceptorId) {
		this.cardAcceptorId = cardAcceptorId;
	}

	public String getCardAcceptorNameLocation() {
		return cardAcceptorNameLocation;
	}

	public void setCardAcceptorNameLocation(String cardAcceptorNameLocation) {
		this.cardAcceptorNameLocation = cardAcceptorNameLocation;
	}

	public String getPosDataCode() {
		return posDataCode;
	}

	public void setPosDataCode(String posDataCode) {
		this.posDataCode = posDataCode;
	}

	public String getMerchantPostalCode() {
		return merchantPostalCode;
	}

	public void setMerchantPostalCode(String merchantPostalCode) {
		this.merchantPostalCode = merchantPostalCode;
	}

	public String getMerchantAddress() {
		return merchantAddress;
	}

	public void setMerchantAddress(String merchantAddress) {
		this.merchantAddress = merchantAddress;
	}

	public String getPinData() {
		return pinData;
	}

	public void setPinData(String pinData) {
		this.pinData = pinData;
	}

	public String getTrack2Data() {
		return track2Data;
	}

	public void setTrack2Data(String track2Data) {
		this.track2Data = track2Data;
	}

	public String getCreditDebitFlag() {
		return creditDebitFlag;
	}

	public void setCreditDebitFlag(String creditDebitFlag) {
		this.creditDebitFlag = creditDebitFlag;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getTransactionTime() {
		return transactionTime;
	}

	public void setTransactionTime(String transactionTime) {
		this.transactionTime = transactionTime;
	}

	public String getChargeAmount() {
		return chargeAmount;
	}

	public void setChargeAmount(String chargeAmount) {
		this.chargeAmount = chargeAmount;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(String costCenter) {
		this.costCenter = costCenter;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTransactionComment() {
		return transactionComment;
	}

	public void setTransactionComment(String transactionComment) {
		this.transactionComment = transactionComment;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getChipDataEmv() {
		return chipDataEmv;
	}

	public void setChipDataEmv(String chipDataEmv) {
		this.chipDataEmv = chipDataEmv;
	}

	public String getIsEmv() {
		return isEmv;
	}

	public void setIsEmv(String isEmv) {
		this.isEmv = isEmv;
	}

	public String getCardSequenceNumberEmv() {
		return cardSequenceNumberEmv;
	}

	public void setCardSequenceNumberEmv(String cardSequenceNumberEmv) {
		this.cardSequenceNumberEmv = cardSequenceNumberEmv;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setSpare1(String spare1) {
		this.spare1 = spare1;
	}

	public void setSpare2(String spare2) {
		this.spare2 = spare2;
	}

	public void setSpare3(String spare3) {
		this.spare3 = spare3;
	}

	public void setSpare4(String spare4) {
		this.spare4 = spare4;
	}
}
