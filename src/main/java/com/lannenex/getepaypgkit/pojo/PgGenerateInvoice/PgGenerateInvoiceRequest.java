/*
 * Carries three strings, mid, req and terminalId, through plain getters and setters. The req value
 * is held as one opaque string, and this class neither builds nor reads any structure inside it.
 */
package com.lannenex.getepaypgkit.pojo.PgGenerateInvoice;

import json.JsonName;

public class PgGenerateInvoiceRequest
{
    @JsonName("mid")
    private String mid;

    @JsonName("req")
    private String req;

    @JsonName("terminalId")
    private String terminalId;

    public String getMid ()
    {
        return mid;
    }

    public String getReq ()
    {
        return req;
    }

    public String getTerminalId ()
    {
        return terminalId;
    }

    public void setMid (String mid)
    {
        this.mid = mid;
    }

    public void setReq (String req)
    {
        this.req = req;
    }

    public void setTerminalId (String terminalId)
    {
        this.terminalId = terminalId;
    }

}
