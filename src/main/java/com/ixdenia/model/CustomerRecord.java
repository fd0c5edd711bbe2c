package com.ixdenia.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An accounts-book customer or group with its entries.
 */
public class CustomerRecord {

    public String name;
    public ArrayList<HashMap<String,  String>> entries;
    public String group;
    public String id;
    public String type;
    public String accountNo;
    public String credit;
    public String debit;
    public ArrayList<CustomerRecord> items;
    public String action;
    public String url;
    public String imageUrl;
}
