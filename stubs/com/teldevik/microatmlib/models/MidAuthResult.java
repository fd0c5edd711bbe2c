package com.teldevik.microatmlib.models;

/**
 * Stand-in for the micro-ATM partner library's merchant-authentication reply: response 1 with
 * status true means the merchant may transact; otherwise message says why not.
 */
public class MidAuthResult {

    public int response;
    public boolean status;
    public String message;
}
