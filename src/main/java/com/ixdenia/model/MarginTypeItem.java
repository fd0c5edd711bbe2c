package com.ixdenia.model;

/**
 * One margin type a member can be given: its id, its name and detail (shown as "name-detail")
 * and the margin group it belongs to.
 */
public class MarginTypeItem {

    public String id;
    public String name;
    public String detail;
    public String groupId;
}
