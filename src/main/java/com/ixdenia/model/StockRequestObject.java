/*
 * Serializable holder for one stock request and the user behind it, with a getter and setter per
 * field. Every field is a String, including amounts, balance and dates, so nothing is parsed or
 * checked, and any field that is never set stays null.
 */
package com.ixdenia.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding
 * or renaming a field makes earlier serialized copies unreadable.
 */
public class StockRequestObject implements Serializable {

    /**
     * Amounts (reqamount, app_amount, balance) and dates (req_date, process_date, responsedate)
     * are kept as the raw strings given.
     */
    private String id,parent,req_date,reqamount,remarks;
    private String userid,status,process_date,parent_remarks;
    private String type,app_amount,responsedate,name;
    private String device,user_role,balance;

    /**
     * Getters return the stored string unchanged, or null if its setter was never called.
     */
    public String getApp_amount() {
        return app_amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getDevice() {
        return device;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParent() {
        return parent;
    }

    public String getParent_remarks() {
        return parent_remarks;
    }

    public String getProcess_date() {
        return process_date;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getReq_date() {
        return req_date;
    }

    public String getReqamount() {
        return reqamount;
    }

    public String getResponsedate() {
        return responsedate;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUser_role() {
        return user_role;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Setters store the value as given, null or empty included, with no format check.
     */
    public void setApp_amount(String app_amount) {
        this.app_amount = app_amount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setParent_remarks(String parent_remarks) {
        this.parent_remarks = parent_remarks;
    }

    public void setProcess_date(String process_date) {
        this.process_date = process_date;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setReq_date(String req_date) {
        this.req_date = req_date;
    }

    public void setReqamount(String reqamount) {
        this.reqamount = reqamount;
    }

    public void setResponsedate(String responsedate) {
        this.responsedate = responsedate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
