package com.ixdenia.model;

/**
 * A key and its display value (states, circles, shop types, options).
 */
public class KeyValuePair {

    public String key;
    public String value;
    public String text2;
    public String name;
}
