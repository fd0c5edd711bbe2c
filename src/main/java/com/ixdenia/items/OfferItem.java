package com.ixdenia.items;

/**
 * A recharge plan or offer as the plan and offer lists show it.
 */
public class OfferItem {

    public String amount;
    public String description;
    public String value;
    public String shortDescription;
    public String location;
    public String plan;
    public String talktime;
    public String validity;
    public String tags;
    public String imageUrl;
    public String name;
    public String loans;
    public String type;
    public String detail;
    public String subtitle;
    public String category;
    public String planName;
    public String data;
    public String sms;
    public String url;
    public String talkTime;
    public String price;
    public String keywords;
    public String code;
    public String age;
    public String title;
}
