/*
 * Holds one record as a plain serializable bean. It has public fields for id, name, brief, color,
 * icon, a draft flag and two Long timestamps, plus private fields whose names end in "price", all
 * stored as strings. Each getter returns its field and each setter replaces it, with no checks or
 * conversion, so any field may be null.
 */
package com.ixdenia.accessories;

import java.io.Serializable;

/**
 * Serializable lets instances be written and read whole. No serialVersionUID is declared, so the
 * runtime derives one from the class shape, and adding or removing a field changes it.
 */
public class Category implements Serializable {
    /**
     * These fields are public, so callers can set them directly or through the accessors below;
     * both routes touch the same value.
     */
    public String brief;
    public String color;
    public Long created_at;
    public Integer draft;
    public String icon;
    public Long id;
    public Long last_update;
    public String name;
    /**
     * The price fields are reachable only through their accessors. Quantity bounds, rate and
     * validity are kept as raw strings, so any parsing is left to the caller.
     */
    private String idprice;
    private String productidprice;
    private String fromqtyprice;
    private String toqtyprice;
    private String rateprice;
    private String validtillprice;
    private String subidprice;

    public String getBrief() {
        return this.brief;
    }

    public String getColor() {
        return this.color;
    }

    public Long getCreated_at() {
        return this.created_at;
    }

    public Integer getDraft() {
        return this.draft;
    }

    public String getFromqtyprice() {
        return this.fromqtyprice;
    }

    public String getIcon() {
        return this.icon;
    }

    public Long getId() {
        return this.id;
    }

    public String getIdprice() {
        return this.idprice;
    }

    public Long getLast_update() {
        return this.last_update;
    }

    public String getName() {
        return this.name;
    }

    public String getProductidprice() {
        return this.productidprice;
    }

    public String getRateprice() {
        return this.rateprice;
    }

    public String getSubidprice() {
        return this.subidprice;
    }

    public String getToqtyprice() {
        return this.toqtyprice;
    }

    public String getValidtillprice() {
        return this.validtillprice;
    }

    public void setBrief(String str) {
        this.brief = str;
    }

    public void setColor(String str) {
        this.color = str;
    }

    public void setCreated_at(Long l) {
        this.created_at = l;
    }

    public void setDraft(Integer num) {
        this.draft = num;
    }

    public void setFromqtyprice(String str) {
        this.fromqtyprice = str;
    }

    public void setIcon(String str) {
        this.icon = str;
    }

    public void setId(Long l) {
        this.id = l;
    }

    public void setIdprice(String str) {
        this.idprice = str;
    }

    public void setLast_update(Long l) {
        this.last_update = l;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setProductidprice(String str) {
        this.productidprice = str;
    }

    public void setRateprice(String str) {
        this.rateprice = str;
    }

    public void setSubidprice(String str) {
        this.subidprice = str;
    }

    public void setToqtyprice(String str) {
        this.toqtyprice = str;
    }

    public void setValidtillprice(String str) {
        this.validtillprice = str;
    }
}
