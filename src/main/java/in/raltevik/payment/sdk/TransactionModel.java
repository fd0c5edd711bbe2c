package in.raltevik.payment.sdk;

import androidx.annotation.Keep;

import rd.b_2;

@Keep
public class TransactionModel {
    @b_2("amount")
    public double amount;

    @b_2("net_payment")
    public double net_payment;

    @b_2("other_amount")
    public double other_amount;

    @b_2("status")
    public String status;

    @b_2("response_description")
    public String response_description;

    @b_2("response_code")
    public String response_code;

    @b_2("card_application_name")
    public String card_application_name;

    @b_2("card_type")
    public String card_type;

    @b_2("aid")
    public String aid;

    @b_2("auth_code")
    public String auth_code;

    @b_2("card_holder_name")
    public String card_holder_name;

    @b_2("created_at")
    public String created_at;

    @b_2("is_hold")
    public Boolean is_hold;

    @b_2("is_reversed")
    public Boolean is_reversed;

    @b_2("is_settled")
    public Boolean is_settled;

    @b_2("masked_pan")
    public String masked_pan;

    @b_2("message")
    public String message;

    @b_2("network")
    public String network;

    @b_2("rrn")
    public String rrn;

    @b_2("script_results")
    public String script_results;

    @b_2("tid")
    public String tid;

    @b_2("transaction_type")
    public String transaction_type;

    @b_2("settlement_date")
    public String settlement_date;

    @b_2("_id")
    public String _id;

    @b_2("transaction_certificate")
    public String transaction_certificate;

    @b_2("payment_method")
    public String payment_method;
}
