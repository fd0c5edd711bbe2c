/*
 * Holds twenty-seven string fields, among them amount, currency, several identifiers, dates, notes
 * and ten udf slots, each private behind a getter that returns it and a setter that assigns it.
 * There is no constructor logic, validation or conversion, so a new instance has every field null
 * until a setter runs. Each field carries a @JsonName annotation whose text equals the field's
 * name, and renaming a field alone leaves that text as it was.
 */
package com.lannenex.getepaypgkit.pojo.PgGenerateInvoice;

import json.JsonName;

public class PgGenerateInvoiceRequestDec
{
    /**
     * amount is a String, not a number, so no rounding, range or currency check happens here; for
     * example, "10.50" is kept as exactly those five characters.
     */
    @JsonName("amount")
    private String amount;

    @JsonName("bankId")
    private String bankId;

    /**
     * callbackUrl is stored as an unparsed string and is not checked to be a well-formed URL.
     */
    @JsonName("callbackUrl")
    private String callbackUrl;

    @JsonName("currency")
    private String currency;

    /**
     * merchantTransactionId, paymentId and referenceNo are separate strings, and nothing here
     * enforces uniqueness or any link between them.
     */
    @JsonName("merchantTransactionId")
    private String merchantTransactionId;

    @JsonName("mid")
    private String mid;

    @JsonName("paymentId")
    private String paymentId;

    @JsonName("paymentMode")
    private String paymentMode;

    @JsonName("productType")
    private String productType;

    @JsonName("referenceNo")
    private String referenceNo;

    @JsonName("ru")
    private String ru;

    @JsonName("status")
    private String status;

    @JsonName("terminalId")
    private String terminalId;

    /**
     * transactionDate is stored as text in whatever format the caller supplies, and nothing parses
     * or checks it.
     */
    @JsonName("transactionDate")
    private String transactionDate;

    @JsonName("txnNote")
    private String txnNote;

    @JsonName("txnType")
    private String txnType;

    /**
     * The ten udf fields are declared in text order (udf1, udf10, then udf2 through udf9) rather
     * than numeric order, so udf10 sits between udf1 and udf2. Each is an independent string that
     * stays null until set.
     */
    @JsonName("udf1")
    private String udf1;

    @JsonName("udf10")
    private String udf10;

    @JsonName("udf2")
    private String udf2;

    @JsonName("udf3")
    private String udf3;

    @JsonName("udf4")
    private String udf4;

    @JsonName("udf5")
    private String udf5;

    @JsonName("udf6")
    private String udf6;

    @JsonName("udf7")
    private String udf7;

    @JsonName("udf8")
    private String udf8;

    @JsonName("udf9")
    private String udf9;

    /**
     * username is held as plain text like every other field, with no trimming or masking.
     */
    @JsonName("username")
    private String username;

    /**
     * Every getter returns its field unchanged, including null for a field that was never set, so
     * a caller that needs a value must check for null itself.
     */
    public String getAmount ()
    {
        return amount;
    }

    public String getBankId ()
    {
        return bankId;
    }

    public String getCallbackUrl ()
    {
        return callbackUrl;
    }

    public String getCurrency ()
    {
        return currency;
    }

    public String getMerchantTransactionId ()
    {
        return merchantTransactionId;
    }

    public String getMid ()
    {
        return mid;
    }

    public String getPaymentId ()
    {
        return paymentId;
    }

    public String getPaymentMode ()
    {
        return paymentMode;
    }

    public String getProductType ()
    {
        return productType;
    }

    public String getReferenceNo ()
    {
        return referenceNo;
    }

    public String getRu ()
    {
        return ru;
    }

    public String getStatus ()
    {
        return status;
    }

    public String getTerminalId ()
    {
        return terminalId;
    }

    public String getTransactionDate ()
    {
        return transactionDate;
    }

    public String getTxnNote ()
    {
        return txnNote;
    }

    public String getTxnType ()
    {
        return txnType;
    }

    public String getUdf1 ()
    {
        return udf1;
    }

    public String getUdf10 ()
    {
        return udf10;
    }

    public String getUdf2 ()
    {
        return udf2;
    }

    public String getUdf3 ()
    {
        return udf3;
    }

    public String getUdf4 ()
    {
        return udf4;
    }

    public String getUdf5 ()
    {
        return udf5;
    }

    public String getUdf6 ()
    {
        return udf6;
    }

    public String getUdf7 ()
    {
        return udf7;
    }

    public String getUdf8 ()
    {
        return udf8;
    }

    public String getUdf9 ()
    {
        return udf9;
    }

    public String getUsername ()
    {
        return username;
    }

    /**
     * Every setter assigns its argument directly, accepts null or empty strings and overwrites any
     * earlier value. No setter touches another field; for example, setMid leaves terminalId
     * unchanged.
     */
    public void setAmount (String amount)
    {
        this.amount = amount;
    }

    public void setBankId (String bankId)
    {
        this.bankId = bankId;
    }

    public void setCallbackUrl (String callbackUrl)
    {
        this.callbackUrl = callbackUrl;
    }

    public void setCurrency (String currency)
    {
        this.currency = currency;
    }

    public void setMerchantTransactionId (String merchantTransactionId)
    {
        this.merchantTransactionId = merchantTransactionId;
    }

    public void setMid (String mid)
    {
        this.mid = mid;
    }

    public void setPaymentId (String paymentId)
    {
        this.paymentId = paymentId;
    }

    public void setPaymentMode (String paymentMode)
    {
        this.paymentMode = paymentMode;
    }

    public void setProductType (String productType)
    {
        this.productType = productType;
    }

    public void setReferenceNo (String referenceNo)
    {
        this.referenceNo = referenceNo;
    }

    public void setRu (String ru)
    {
        this.ru = ru;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public void setTerminalId (String terminalId)
    {
        this.terminalId = terminalId;
    }

    public void setTransactionDate (String transactionDate)
    {
        this.transactionDate = transactionDate;
    }

    public void setTxnNote (String txnNote)
    {
        this.txnNote = txnNote;
    }

    public void setTxnType (String txnType)
    {
        this.txnType = txnType;
    }

    public void setUdf1 (String udf1)
    {
        this.udf1 = udf1;
    }

    public void setUdf10 (String udf10)
    {
        this.udf10 = udf10;
    }

    public void setUdf2 (String udf2)
    {
        this.udf2 = udf2;
    }

    public void setUdf3 (String udf3)
    {
        this.udf3 = udf3;
    }

    public void setUdf4 (String udf4)
    {
        this.udf4 = udf4;
    }

    public void setUdf5 (String udf5)
    {
        this.udf5 = udf5;
    }

    public void setUdf6 (String udf6)
    {
        this.udf6 = udf6;
    }

    public void setUdf7 (String udf7)
    {
        this.udf7 = udf7;
    }

    public void setUdf8 (String udf8)
    {
        this.udf8 = udf8;
    }

    public void setUdf9 (String udf9)
    {
        this.udf9 = udf9;
    }

    public void setUsername (String username)
    {
        this.username = username;
    }
}
