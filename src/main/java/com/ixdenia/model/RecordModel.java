package com.ixdenia.model;

/**
 * Plain holder of six strings; every field starts null.
 */
public final class RecordModel {
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
    public String value6;
}
