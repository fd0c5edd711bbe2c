package com.ixdenia.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A row the dynamic screens build from the backend: form fields, investment schemes, AEPS and
 * device types. Every value is kept as the backend text.
 */
public class FormField {

    public String invId;
    public String statusBackgroundColor;
    public String statusFontColor;
    public String invImage;
    public String invName;
    public String schemeName;
    public String status;
    public String invType;
    public String schemeDate;
    public String icTitle;
    public String icValue;
    public String icColor;
    public ArrayList<FormField> investmentValues;
    public String name;
    public String title;
    public String type;
    public String date;
    public String statusColor;
    public ArrayList<HashMap<String, String>> values;
    public String statusTextColor;
    public String logoUrl;
    public String subtitle;
    public String typeLabel;
    public String textColor;
    public String id;
    public String aeps;
    public String format;
    public String aepsType;
    public String mType;
    public String mName;
    public String fType;
    public String tType;
    public String tTypeName;
    public String subFType;
    public String nextPage;
    public String nextPageColor;
    public String nextPageSize;
    public String nextPageText;
    public ArrayList<FormField> types;
    public String rName;
    public String inputType;
    public String minDigits;
    public String maxDigits;
    public ArrayList<HashMap<String, String>> options;
    public String label;
    public ArrayList<FormField> children;
    public String url;
    public String heading;
    public String firstPhoto;
    public String secondPhoto;
    public String value;
    public String fieldType;
    public String serviceType;
    public String service;
    public String serviceTypeImg;
    public String serviceImg;
    public String checkAmount;
    public String hint;
    public String matmType;
    public String pipe;
    public String text;
    public String typeName;
    public String typeNew;
    public String updateUrl;
    public String deviceName;
    public String sdk;
    public ArrayList<FormField> devices;
    public String rname;
    public String itype;
    public String investmentId;
    public ArrayList<FormField> valueItems;
    public String imageUrl;
    public String color;
    public ArrayList<FormField> transactionTypes;
    public String aepsId;
    public String optional;
    public String errorMessage;
    public String key;
    public ArrayList<FormField> rows;
    public ArrayList<FormField> items;
    public String amount;
    public String code;

    public FormField() {
    }

    /** A group row with its title and child rows (used when a search filters a grouped list). */
    public FormField(String title, ArrayList<FormField> children) {
        this.title = title;
        this.children = children;
    }
}
