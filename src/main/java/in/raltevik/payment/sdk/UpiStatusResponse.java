/*
 * Gson model for a UPI status reply, with package-private fields mapped to JSON keys by
 * @SerializedName.
 */
package in.raltevik.payment.sdk;

import com.google.gson.annotations.SerializedName;

public class UpiStatusResponse {
	@SerializedName("status")
	String status;
	@SerializedName("error")
	String error;
	@SerializedName("from_accountno")
	String from_accountno;
	@SerializedName("payer_vpa")
	String payer_vpa;
}
