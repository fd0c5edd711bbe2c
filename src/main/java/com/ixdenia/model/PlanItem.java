package com.ixdenia.model;

/**
 * A DTH/cable plan or pack.
 */
public class PlanItem {

    public String providerKey;
    public String serviceProvider;
    public String image;
    public String serviceBackground;
    public String packageName;
    public String boxName;
    public String packCode;
    public String mrp;
    public String description;
    public String name;
    public String text;
    public String value;
    public String amount;
    public String imageSrc;
    public String title;
    public String imageUrl;
    public String planName;
    public String planPrice;
    public String planId;
    public String planValidity;
    public String boxPrice;
    public String boxId;
}
