/*
 * Holds ten string fields, latestTs, message, mid, paymentId, paymentUrl, pwaToken, qr, qrIntent,
 * response and status, each behind a plain getter and setter. Four of them, paymentId, paymentUrl,
 * qr and qrIntent, share their names and @JsonName text with PgGenerateInvoiceResponseDec. The
 * response field is a separate string that this class never unpacks into those fields.
 */
package com.lannenex.getepaypgkit.pojo.PgGenerateInvoice;

import json.JsonName;

public class PgGenerateInvoiceResponseEnc {
    /**
     * latestTs is a string, not a time type, so no parsing, time zone or ordering is applied when
     * it is set or read.
     */
    @JsonName("latestTs")
    private String latestTs;

    @JsonName("message")
    private String message;

    @JsonName("mid")
    private String mid;

    @JsonName("paymentId")
    private String paymentId;

    @JsonName("paymentUrl")
    private String paymentUrl;

    @JsonName("pwaToken")
    private String pwaToken;

    @JsonName("qr")
    private String qr;

    @JsonName("qrIntent")
    private String qrIntent;

    @JsonName("response")
    private String response;

    /**
     * status is text here, unlike the int status in PgFetchKeysResponse, so any check against it
     * must be a string comparison.
     */
    @JsonName("status")
    private String status;

    public String getLatestTs ()
    {
        return latestTs;
    }

    public String getMessage ()
    {
        return message;
    }

    public String getMid ()
    {
        return mid;
    }

    public String getPaymentId ()
    {
        return paymentId;
    }

    public String getPaymentUrl ()
    {
        return paymentUrl;
    }

    public String getPwaToken ()
    {
        return pwaToken;
    }

    public String getQr ()
    {
        return qr;
    }

    public String getQrIntent ()
    {
        return qrIntent;
    }

    public String getResponse ()
    {
        return response;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setLatestTs (String latestTs)
    {
        this.latestTs = latestTs;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }

    public void setMid (String mid)
    {
        this.mid = mid;
    }

    public void setPaymentId (String paymentId)
    {
        this.paymentId = paymentId;
    }

    public void setPaymentUrl (String paymentUrl)
    {
        this.paymentUrl = paymentUrl;
    }

    public void setPwaToken (String pwaToken)
    {
        this.pwaToken = pwaToken;
    }

    public void setQr (String qr)
    {
        this.qr = qr;
    }

    public void setQrIntent (String qrIntent)
    {
        this.qrIntent = qrIntent;
    }

    public void setResponse (String response)
    {
        this.response = response;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

}
