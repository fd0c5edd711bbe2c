/*
 * Holds one merchant key record: two int identifiers (id and mid) and three strings (iv, key and
 * terminalId), each private behind a plain getter and setter. Nothing here assigns defaults or
 * checks values, so an unset int stays 0 and an unset string stays null.
 */
package com.lannenex.getepaypgkit.pojo.FetchKeys;

import json.JsonName;

public class MerchantKeys
{
    @JsonName("id")
    private int id;

    @JsonName("iv")
    private String iv;

    @JsonName("key")
    private String key;

    @JsonName("mid")
    private int mid;

    @JsonName("terminalId")
    private String terminalId;

    public int getId ()
    {
        return id;
    }

    public String getIv ()
    {
        return iv;
    }

    public String getKey ()
    {
        return key;
    }

    public int getMid ()
    {
        return mid;
    }

    public String getTerminalId ()
    {
        return terminalId;
    }

    public void setId (int id)
    {
        this.id = id;
    }

    public void setIv (String iv)
    {
        this.iv = iv;
    }

    public void setKey (String key)
    {
        this.key = key;
    }

    public void setMid (int mid)
    {
        this.mid = mid;
    }

    public void setTerminalId (String terminalId )
    {
        this.terminalId = terminalId;
    }

}
