/*
 * Gson model for one transaction record. Each field is bound to its JSON key by @SerializedName,
 * and @Keep stops code shrinking from renaming or removing the fields. Missing numeric keys stay
 * at 0, and missing Boolean or String keys stay null.
 */
package in.raltevik.payment.sdk;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TransactionModel {
    @SerializedName("amount")
    public double amount;

    /**
     * Zero when absent, which the list adapter treats as having no settled amount.
     */
    @SerializedName("net_payment")
    public double net_payment;

    @SerializedName("other_amount")
    public double other_amount;

    @SerializedName("status")
    public String status;

    @SerializedName("response_description")
    public String response_description;

    @SerializedName("response_code")
    public String response_code;

    @SerializedName("card_application_name")
    public String card_application_name;

    @SerializedName("card_type")
    public String card_type;

    @SerializedName("aid")
    public String aid;

    @SerializedName("auth_code")
    public String auth_code;

    @SerializedName("card_holder_name")
    public String card_holder_name;

    /**
     * ISO UTC timestamp string that the list adapter parses for display.
     */
    @SerializedName("created_at")
    public String created_at;

    @SerializedName("is_hold")
    public Boolean is_hold;

    @SerializedName("is_reversed")
    public Boolean is_reversed;

    @SerializedName("is_settled")
    public Boolean is_settled;

    @SerializedName("masked_pan")
    public String masked_pan;

    @SerializedName("message")
    public String message;

    @SerializedName("network")
    public String network;

    @SerializedName("rrn")
    public String rrn;

    @SerializedName("script_results")
    public String script_results;

    @SerializedName("tid")
    public String tid;

    @SerializedName("transaction_type")
    public String transaction_type;

    /**
     * Used in place of created_at only when settled data is being shown and this is non-empty.
     */
    @SerializedName("settlement_date")
    public String settlement_date;

    @SerializedName("_id")
    public String _id;

    @SerializedName("transaction_certificate")
    public String transaction_certificate;

    @SerializedName("payment_method")
    public String payment_method;
}
