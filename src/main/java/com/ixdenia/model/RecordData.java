/*
 * Holds five string fields for one record, with no behavior.
 */
package com.ixdenia.model;

public final class RecordData {
    public String code, title, description, date, amount;
}
