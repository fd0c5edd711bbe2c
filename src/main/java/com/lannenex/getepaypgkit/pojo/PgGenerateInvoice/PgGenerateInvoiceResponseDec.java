/*
 * Holds four strings, paymentId, paymentUrl, qr and qrIntent, through plain getters and setters
 * with no checks. paymentUrl and qrIntent are kept as raw text and are not parsed as links here,
 * and every field is null until set.
 */
package com.lannenex.getepaypgkit.pojo.PgGenerateInvoice;

import json.JsonName;

public class PgGenerateInvoiceResponseDec {
    @JsonName("paymentId")
    private String paymentId;

    @JsonName("qr")
    private String qr;

    @JsonName("paymentUrl")
    private String paymentUrl;

    @JsonName("qrIntent")
    private String qrIntent;

    public String getPaymentId ()
    {
        return paymentId;
    }

    public String getPaymentUrl ()
    {
        return paymentUrl;
    }

    public String getQr ()
    {
        return qr;
    }

    public String getQrIntent ()
    {
        return qrIntent;
    }

    public void setPaymentId (String paymentId)
    {
        this.paymentId = paymentId;
    }

    public void setPaymentUrl (String paymentUrl)
    {
        this.paymentUrl = paymentUrl;
    }

    public void setQr (String qr)
    {
        this.qr = qr;
    }

    public void setQrIntent (String qrIntent)
    {
        this.qrIntent = qrIntent;
    }

}
