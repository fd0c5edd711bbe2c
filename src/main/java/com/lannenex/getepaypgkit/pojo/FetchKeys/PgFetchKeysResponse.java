/*
 * Wraps a key-fetch reply: a nested MerchantKeys object, a string message and an int status, each
 * read and written through plain accessors with no checks.
 */
package com.lannenex.getepaypgkit.pojo.FetchKeys;

import json.JsonName;

public class PgFetchKeysResponse {
    @JsonName("merchantKeys")
    private MerchantKeys merchantKeys;

    @JsonName("message")
    private String message;

    @JsonName("status")
    private int status;

    /**
     * Returns the stored MerchantKeys reference itself rather than a copy, so changes made through
     * it are seen here too; the value is null until a setter runs.
     */
    public MerchantKeys getMerchantKeys ()
    {
        return merchantKeys;
    }

    public String getMessage ()
    {
        return message;
    }

    public int getStatus ()
    {
        return status;
    }

    public void setMerchantKeys (MerchantKeys merchantKeys)
    {
        this.merchantKeys = merchantKeys;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }

    public void setStatus (int status)
    {
        this.status = status;
    }

}
