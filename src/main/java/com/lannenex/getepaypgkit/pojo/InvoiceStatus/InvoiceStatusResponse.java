/*
 * Holds an invoice status result as thirteen strings and implements Android's Parcelable, so an
 * instance can be flattened into a Parcel and rebuilt from one. writeToParcel writes the fields in
 * one fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Plain getters and setters give direct access to each field.
 */
package com.lannenex.getepaypgkit.pojo.InvoiceStatus;

import android.os.Parcel;
import android.os.Parcelable;

import json.JsonName;

public class InvoiceStatusResponse implements Parcelable {
    @JsonName("lannenexTxnId")
    private String lannenexTxnId;

    @JsonName("txnStatus")
    private String txnStatus;

    @JsonName("paymentMode")
    private String paymentMode;

    @JsonName("mid")
    private String mid;

    @JsonName("udf3")
    private String udf3;

    @JsonName("udf1")
    private String udf1;

    @JsonName("message")
    private String message;

    @JsonName("merchantOrderNo")
    private String merchantOrderNo;

    @JsonName("udf2")
    private String udf2;

    @JsonName("txnAmount")
    private String txnAmount;

    @JsonName("paymentStatus")
    private String paymentStatus;

    @JsonName("status")
    private String status;

    @JsonName("discriminator")
    private String discriminator;

    /**
     * Rebuilds an instance by reading strings in exactly the order writeToParcel wrote them. A
     * Parcel keeps no field names, so swapping two reads, for example udf3 and udf1, would
     * silently put each value in the other's field. A null written by writeString comes back as
     * null from readString. This is the class's only constructor.
     */
    public InvoiceStatusResponse(Parcel in) {
        this.lannenexTxnId = in.readString();
        this.txnStatus = in.readString();
        this.paymentMode = in.readString();
        this.mid = in.readString();
        this.udf3 = in.readString();
        this.udf1 = in.readString();
        this.message = in.readString();
        this.merchantOrderNo = in.readString();
        this.udf2 = in.readString();
        this.txnAmount = in.readString();
        this.paymentStatus = in.readString();
        this.status = in.readString();
        this.discriminator = in.readString();
    }
    /**
     * Getters return the stored strings unchanged and setters assign them directly. None of them
     * checks format or null, so a value such as txnAmount stays text and is never parsed as a
     * number.
     */
    public String getDiscriminator ()
    {
        return discriminator;
    }
    public String getLannenexTxnId ()
    {
        return lannenexTxnId;
    }
    public String getMerchantOrderNo ()
    {
        return merchantOrderNo;
    }
    public String getMessage ()
    {
        return message;
    }
    public String getMid ()
    {
        return mid;
    }
    public String getPaymentMode ()
    {
        return paymentMode;
    }
    public String getPaymentStatus ()
    {
        return paymentStatus;
    }
    public String getStatus ()
    {
        return status;
    }
    public String getTxnAmount ()
    {
        return txnAmount;
    }
    public String getTxnStatus ()
    {
        return txnStatus;
    }
    public String getUdf1 ()
    {
        return udf1;
    }
    public String getUdf2 ()
    {
        return udf2;
    }
    public String getUdf3 ()
    {
        return udf3;
    }
    public void setDiscriminator (String discriminator)
    {
        this.discriminator = discriminator;
    }
    public void setLannenexTxnId (String lannenexTxnId)
    {
        this.lannenexTxnId = lannenexTxnId;
    }
    public void setMerchantOrderNo (String merchantOrderNo)
    {
        this.merchantOrderNo = merchantOrderNo;
    }
    public void setMessage (String message)
    {
        this.message = message;
    }
    public void setMid (String mid)
    {
        this.mid = mid;
    }
    public void setPaymentMode (String paymentMode)
    {
        this.paymentMode = paymentMode;
    }
    public void setPaymentStatus (String paymentStatus)
    {
        this.paymentStatus = paymentStatus;
    }
    public void setStatus (String status)
    {
        this.status = status;
    }
    public void setTxnAmount (String txnAmount)
    {
        this.txnAmount = txnAmount;
    }
    public void setTxnStatus (String txnStatus)
    {
        this.txnStatus = txnStatus;
    }
    public void setUdf1 (String udf1)
    {
        this.udf1 = udf1;
    }
    public void setUdf2 (String udf2)
    {
        this.udf2 = udf2;
    }
    public void setUdf3 (String udf3)
    {
        this.udf3 = udf3;
    }
    /**
     * Returns 0 to report that the flattened form holds no special objects such as file
     * descriptors, since every field is a plain string.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.lannenexTxnId);
        parcel.writeString(this.txnStatus);
        parcel.writeString(this.paymentMode);
        parcel.writeString(this.mid);
        parcel.writeString(this.udf3);
        parcel.writeString(this.udf1);
        parcel.writeString(this.message);
        parcel.writeString(this.merchantOrderNo);
        parcel.writeString(this.udf2);
        parcel.writeString(this.txnAmount);
        parcel.writeString(this.paymentStatus);
        parcel.writeString(this.status);
        parcel.writeString(this.discriminator);
    }
    /**
     * Android's Parcelable mechanism finds this factory by its public static name CREATOR when it
     * unmarshals instances; createFromParcel hands the Parcel straight to the Parcel constructor.
     */
    public static final Creator<InvoiceStatusResponse> CREATOR = new Creator<InvoiceStatusResponse>() {
        @Override
        public InvoiceStatusResponse createFromParcel(Parcel in) {
            return new InvoiceStatusResponse(in);
        }

        @Override
        public InvoiceStatusResponse[] newArray(int size) {
            return new InvoiceStatusResponse[size];
        }
    };
}
