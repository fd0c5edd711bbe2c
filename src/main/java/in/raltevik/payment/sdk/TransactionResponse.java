/*
 * Gson wrapper for the transaction list response; its rows are read from docs.
 */
package in.raltevik.payment.sdk;

import androidx.annotation.Keep;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

@Keep
public class TransactionResponse {
    @SerializedName("docs")
    public ArrayList<TransactionModel> docs;
}
