package com.ixdenia.model;

/**
 * A bank account or provider shown for payment.
 */
public class PaymentInfo {

    public String branch;
    public String number;
    public String providerName;
    public String stateDisplay;
    public String logoUrl;
    public String accountNo;
    public String bankName;
    public String ifsc;
    public String holderName;
}
