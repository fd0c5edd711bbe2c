package in.raltevik.payment.sdk.aeps;

import in.raltevik.payment.sdk.PaymentManager;
import in.raltevik.payment.sdk.RaltevikPaymentConstants;

/**
 * What the AEPS form collected for the current transaction: customer's Aadhaar number and its
 * kind (UID or VID), bank, beneficiary (fund transfer), customer name and mobile, and the amount
 * in rupees. One instance serves the whole SDK.
 */
public final class TransactionAmountParameters {

    private static TransactionAmountParameters instance;

    private String aadhaarIdType = "UID";
    private String aadhaarNumber = "";
    private String bankIIN = "";
    private String bankLogo = "";
    private String bankName = "";
    private String beneficiaryAadhaarIdType = "UID";
    private String beneficiaryAadhaarNumber = "";
    private String beneficiaryBankName = "";
    private String beneficiaryIIN = "";
    private String beneficiaryName = "";
    private String cardHolderName = "";
    private String mobileNumber = "";
    private double transactionGlobalAmount;

    public static synchronized TransactionAmountParameters getInstance() {
        if (instance == null) {
            instance = new TransactionAmountParameters();
        }
        return instance;
    }

    /**
     * The AEPS kind of the transaction type the SDK was started with.
     */
    public String getTransactionType() {
        switch (PaymentManager.getInstance().getTransactionType()) {
            case RaltevikPaymentConstants.AEPS_BALANCE_ENQUIRY:
                return "aeps_balance_enquiry";
            case RaltevikPaymentConstants.AEPS_PURCHASE:
                return "aeps_purchase";
            case RaltevikPaymentConstants.AEPS_CASH_WITHDRAWAL:
                return "aeps_cash_withdraw";
            case RaltevikPaymentConstants.AEPS_MINI_STATEMENT:
                return "aeps_mini_statement";
            case RaltevikPaymentConstants.AEPS_CASH_DEPOSIT:
                return "aeps_cash_deposit";
            case RaltevikPaymentConstants.AEPS_FUND_TRANSFER:
                return "aeps_fund_transfer";
            case RaltevikPaymentConstants.AEPS_AUTHENTICATION:
                return "aeps_customer_auth";
            default:
                return "";
        }
    }

    public String getAadhaarIdType() {
        return aadhaarIdType;
    }

    public void setAadhaarIdType(String aadhaarIdType) {
        this.aadhaarIdType = aadhaarIdType;
    }

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public void setAadhaarNumber(String aadhaarNumber) {
        this.aadhaarNumber = aadhaarNumber;
    }

    public String getBankIIN() {
        return bankIIN;
    }

    public void setBankIIN(String bankIIN) {
        this.bankIIN = bankIIN;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBeneficiaryAadhaarIdType(String beneficiaryAadhaarIdType) {
        this.beneficiaryAadhaarIdType = beneficiaryAadhaarIdType;
    }

    public String getBeneficiaryAadhaarNumber() {
        return beneficiaryAadhaarNumber;
    }

    public void setBeneficiaryAadhaarNumber(String beneficiaryAadhaarNumber) {
        this.beneficiaryAadhaarNumber = beneficiaryAadhaarNumber;
    }

    public String getBeneficiaryBankName() {
        return beneficiaryBankName;
    }

    public void setBeneficiaryBankName(String beneficiaryBankName) {
        this.beneficiaryBankName = beneficiaryBankName;
    }

    public String getBeneficiaryIIN() {
        return beneficiaryIIN;
    }

    public void setBeneficiaryIIN(String beneficiaryIIN) {
        this.beneficiaryIIN = beneficiaryIIN;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public double getTransactionGlobalAmount() {
        return transactionGlobalAmount;
    }

    public void setTransactionGlobalAmount(double transactionGlobalAmount) {
        this.transactionGlobalAmount = transactionGlobalAmount;
    }
}
