package com.teldevik.microatmlib.models;

/**
 * Stand-in for the micro-ATM partner library's reply to starting a cash withdrawal: on success
 * (response 1, status true) data holds what the card SDK screen is opened with; response_code 12
 * means a transaction is already in process.
 */
public class InitCashWithdrawResult {

    public int response;
    public boolean status;
    public String message;
    public int response_code;
    public Data data;

    public static class Data {
        public String transactionId;
        public String merchantId;
        public String password;
        public String amount;
        public String remarks;
        public String mobile;
        public String supermerchantId;
        public String latitude;
        public String longitude;
    }
}
