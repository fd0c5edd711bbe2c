package com.ixdenia.model;

/**
 * A commission or surcharge row of a plan.
 */
public class CommissionPlan {

    public String variableId;
    public String billing;
    public String serviceType;
    public String serviceProvider;
    public String minAmount;
    public String maxAmount;
    public String type;
    public String margin;
    public String marginType;
    public String serviceName;
    public String commission;
    public String operatorName;
    public String operatorCode;
    public String commissionType;
    public String surcharge;
    public String status;
    public String title;
    public String name;
    public String age;
    public String model;
    public String minLimit;
    public String maxLimit;
    public String marginValue;
    public String marginUnit;
}
