package com.ixdenia.model;

/**
 * Identity details of a customer (AEPS, KYC).
 */
public class IdentityInfo {

    public String dob;
    public String balance;
    public String pan;
    public String address;
    public String phone;
    public String aadhaar;
    public String gender;
}
