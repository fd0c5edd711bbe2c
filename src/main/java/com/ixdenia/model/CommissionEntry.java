package com.ixdenia.model;

/**
 * One row of the commission and earning reports.
 */
public class CommissionEntry {

    public String groupKey;
    public String memberId;
    public String amount;
    public String transactionId;
    public String account;
    public String entryType;
    public String margin;
    public String date;
    public String network;
    public String txnAmount;
    public String retUserId;
    public String provider;
    public String txnId;
    public String serviceType;
    public String crDR;
    public String tx_amount;
    public String crdr;
    public String retId;
    public String name;
}
