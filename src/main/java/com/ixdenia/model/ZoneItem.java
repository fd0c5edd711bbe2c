package com.ixdenia.model;

/**
 * One zone a member can be put in: its name as shown in the zone picker and its id as sent.
 */
public class ZoneItem {

    public String name;
    public String id;
}
