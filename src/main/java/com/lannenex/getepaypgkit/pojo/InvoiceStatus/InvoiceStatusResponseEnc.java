/*
 * Holds five string fields, message, mid, response, status and terminalId, behind plain getters
 * and setters with no checks. The response field keeps its text exactly as set, and this class
 * does not parse or convert it into any other type.
 */
package com.lannenex.getepaypgkit.pojo.InvoiceStatus;

import json.JsonName;

public class InvoiceStatusResponseEnc
{
    @JsonName("message")
    private String message;

    @JsonName("mid")
    private String mid;

    @JsonName("response")
    private String response;

    @JsonName("status")
    private String status;

    @JsonName("terminalId")
    private String terminalId;

    public String getMessage ()
    {
        return message;
    }

    public String getMid ()
    {
        return mid;
    }

    /**
     * Returns the response text as it was stored, with no decoding, or null if setResponse has not
     * been called.
     */
    public String getResponse ()
    {
        return response;
    }

    public String getStatus ()
    {
        return status;
    }

    public String getTerminalId ()
    {
        return terminalId;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }

    public void setMid (String mid)
    {
        this.mid = mid;
    }

    public void setResponse (String response)
    {
        this.response = response;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public void setTerminalId (String terminalId)
    {
        this.terminalId = terminalId;
    }

}
