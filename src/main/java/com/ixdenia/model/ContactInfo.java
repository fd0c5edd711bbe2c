package com.ixdenia.model;

/**
 * A named entry with an id (margin types, zones, variables, addresses).
 */
public class ContactInfo {

    public String name;
    public String city;
    public String street;
    public String state;
    public String zip;
    public String id;
    public String variableName;
    public String parent;
    public String notes;
    public String count;
    public String marginName;
    public String detail;
    public String groupId;
}
