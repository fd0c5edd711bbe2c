package com.ixdenia.model;

/**
 * One booking row of the booking report (filled from the report's "data" array).
 */
public class BookingItem {

    public String account;
    public String amount;
    public String category;
    public String serviceType;
    public String status;
    public String txnId;
    public String opId;
}
