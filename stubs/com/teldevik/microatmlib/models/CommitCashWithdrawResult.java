package com.teldevik.microatmlib.models;

/**
 * Stand-in for the micro-ATM partner library's reply to committing a cash withdrawal with the card
 * SDK's outcome; data holds the transaction as the partner recorded it.
 */
public class CommitCashWithdrawResult {

    public boolean status;
    public int response;
    public String message;
    public Data data;

    public static class Data {
        public String response;
        public String transAmount;
        public String balAmount;
        public String bankRrn;
        public String txnid;
        public String transType;
        public String type;
        public String cardNumber;
        public String cardType;
        public String terminalId;
        public String bankName;
    }
}
