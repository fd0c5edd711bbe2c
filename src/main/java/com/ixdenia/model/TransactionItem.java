package com.ixdenia.model;

/**
 * One transaction or complaint row of the reports.
 */
public class TransactionItem {

    public String status;
    public String date;
    public String txnId;
    public String amount;
    public String provider;
    public String txnAmount;
    public String description;
    public String account;
    public String spokeWith;
    public String complaintType;
    public String staffId;
}
