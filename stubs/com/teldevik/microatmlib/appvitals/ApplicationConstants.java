package com.teldevik.microatmlib.appvitals;

/**
 * Stand-in for the micro-ATM partner library's constants (part of the library that is not
 * available). The partner's static API token is not known, so it is empty; the two transaction
 * types are the codes HostActivity itself uses for balance enquiry and cash withdrawal.
 */
public final class ApplicationConstants {

    public static final String staticToken = "";
    public static final String transactionTypeBE = "BE";
    public static final String transactionTypeCW = "CW";
}
