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

    // Accessors under the names the fragments call. DayRecharge fills value1 = service_type,
    // value2 = service, value3 = commission, value4 = discount, value5 = amount, value6 = op_code.
    public String getValue1() { return value1; }
    public String getValue2() { return value2; }
    public String getValue3() { return value3; }
    public String getValue4() { return value4; }
    public String getValue5() { return value5; }
    public String getValue6() { return value6; }
    public void setValue1(String value) { value1 = value; }
    public void setValue2(String value) { value2 = value; }
    public void setValue3(String value) { value3 = value; }
    public void setValue4(String value) { value4 = value; }
    public void setValue5(String value) { value5 = value; }
    public void setValue6(String value) { value6 = value; }
}
