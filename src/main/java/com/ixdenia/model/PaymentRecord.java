package com.ixdenia.model;

/**
 * One payment-request row of the payment history reply (keys id, txn_id, type, mode, amount,
 * date, status).
 */
public class PaymentRecord {
    public String id;
    public String transactionId;
    public String type;
    public String mode;
    public String amount;
    public String date;
    public String status;
}
