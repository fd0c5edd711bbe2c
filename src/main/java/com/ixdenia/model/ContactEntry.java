package com.ixdenia.model;

/**
 * A network member with its settings, as the member screens list them.
 */
public class ContactEntry {

    public String number;
    public String name;
    public String id;
    public String mobile;
    public String status;
    public String roleName;
    public String eStatus;
    public String autoStockAmount;
    public String colStatus;
    public String payoutType;
    public String twoFactor;
    public String retAutoStockStatus;
    public String minBalance;
    public String autoStockValue;
    public String autoStockStatus;
    public String balValue;
    public String balLowAction;
    public String smsStatus;
    public String retColStatus;
    public String txnRights;
    public String marginId;
    public String zone;
    public String membr_id;
    public String mob1;
    public String role;
    public String estatus;
    public String title;
    public String subtitle;
    public String code;
    public String extra;
}
