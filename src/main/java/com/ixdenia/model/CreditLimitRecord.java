package com.ixdenia.model;

/**
 * One row of the credit limit reports.
 */
public class CreditLimitRecord {

    public String date;
    public String memberId;
    public String creditLimit;
    public String closingLimit;
    public String chargedLimit;
    public String charges;
    public String norms;
    public String mainBalance;
    public String incentive;
    public String userId;
    public String txnId;
    public String credit;
    public String debit;
    public String balance;
    public String type;
    public String description;
    public String j;
    public String o;
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
}
