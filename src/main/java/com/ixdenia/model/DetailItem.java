package com.ixdenia.model;

/**
 * Plain holder. Every field starts as null.
 */
public final class DetailItem {
    public String key, value, label, hint;
}
