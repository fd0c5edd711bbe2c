package com.ixdenia.model;

/**
 * A charge slab: amount range, charge and its type.
 */
public class MarginRange {

    public String status;
    public String charges;
    public String type;
    public String fromAmount;
    public String toAmount;
    public String minAmount;
    public String maxAmount;
    public String Type;
    public String Maximum;
    public String Charges;
    public String chargeType;
    public String charge;
    public String maximum;
}
