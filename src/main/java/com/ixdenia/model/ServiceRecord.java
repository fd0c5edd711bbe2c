package com.ixdenia.model;

/**
 * One row of a transaction or ledger report, filled from the report response keys.
 */
public class ServiceRecord {

    public String account;
    public String id;
    public String chargedAmount;
    public String balance;
    public String openingBalance;
    public String operatorId;
    public String status;
    public String txnId;
    public String amount;
    public String errorDescription;
    public String errorCode;
    public String requestDate;
    public String serviceType;
    public String service;
    public String imageUrl;
    public String userId;
    public String userName;
    public String category;
    public String accountName;
    public String optional1;
    public String optional3;
    public String crDr;
    public String date;
    public String displayName;
    public String filterName;
    public String recordId;
    public String transactionId;
    public String operatorName;
    public String accountNumber;
    public String customerNumber;
    public String serviceName;
    public String operatorCode;
    public String commission;
    public String closingBalance;
    public String operatorReference;
    public String remarks;
    public String requestId;
    public String paymentMode;
    public String charge;
    public String surcharge;
    public String billerName;
    public String customerName;
    public String message;
    public String subNumber;
    public String number;
    public String description;
    public String providerDetail;
    public String serviceProvider;
    public String txnType;
    public String amountCharged;
    public String fieldL;
    public String fieldLowerA;
    public String fieldLowerE;
    public String fieldLowerC;
    public String fieldLowerD;
    public String fieldLowerJ;
    public String fieldLowerK;
    public String fieldC;
    public String fieldJ;
    public String fieldH;
    public String fieldLowerG;
    public String fieldLowerF;
    public String fieldLowerQ;
    public String fieldV;
    public String fieldA;
    public String fieldU;
    public String fieldM;
    public String fieldG;
    public String fieldB;
    public String creditDebit;
    public String memberName;
    public String entryType;
    public String memberId;
    public String reference;
    public String charged;
    public String remark;
    public String mobileNumber;
    public String subType;
    public String type;
    public String mode;
    public String time;
    public String provider;
    public String fieldLowerM;
    public String fieldLowerN;
    public String fieldW;
    public String fieldZ;
    public String fieldD;
    public String fieldE;
    public String fieldX;
    public String fieldY;
    public String optional5;
    public String refundStatus;
    public String logoUrl;
    public String text;
    public String textVisible;
    public String hasBreakup;
    public String breakupText;
    public String orderStatus;
    public String orderAmount;
    public String opcode;
    public String accountNo;
    public String transId;
    public String opId;
    public String accountSuffix;
    public String refundEnabled;
    public String opCode;

    public ServiceRecord() {
    }

    /** A copy of a report row, as TransactionListAdapter's filter makes them. */
    public ServiceRecord(String recordId, String transactionId, String operatorName, String accountNumber, String customerNumber, String serviceName, String displayName, String operatorCode, String commission, String amount, String date, String openingBalance, String closingBalance, String status, String operatorReference, String serviceType, String remarks, String requestId, String paymentMode, String filterName, String charge, String surcharge, String billerName, String customerName, String message) {
        this.recordId = recordId;
        this.transactionId = transactionId;
        this.operatorName = operatorName;
        this.accountNumber = accountNumber;
        this.customerNumber = customerNumber;
        this.serviceName = serviceName;
        this.displayName = displayName;
        this.operatorCode = operatorCode;
        this.commission = commission;
        this.amount = amount;
        this.date = date;
        this.openingBalance = openingBalance;
        this.closingBalance = closingBalance;
        this.status = status;
        this.operatorReference = operatorReference;
        this.serviceType = serviceType;
        this.remarks = remarks;
        this.requestId = requestId;
        this.paymentMode = paymentMode;
        this.filterName = filterName;
        this.charge = charge;
        this.surcharge = surcharge;
        this.billerName = billerName;
        this.customerName = customerName;
        this.message = message;
    }
}
