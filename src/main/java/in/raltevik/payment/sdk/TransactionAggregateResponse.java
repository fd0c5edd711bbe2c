/*
 * Gson model of one aggregate record; Number fields accept integer or decimal JSON, and fields
 * missing from the response stay null.
 */
package in.raltevik.payment.sdk;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

@Keep
public class TransactionAggregateResponse {
     @SerializedName("total_volume")
     public Number total_volume;
     @SerializedName("total_hold_volume")
     public Number total_hold_volume;
     @SerializedName("total_settled_volume")
     public Number total_settled_volume;
     @SerializedName("total_hold")
     public Number total_hold;
     @SerializedName("total_void")
     public Number total_void;
     @SerializedName("total_settled")
     public Number total_settled;
     @SerializedName("count")
     public Number count;
}
