package in.raltevik.payment.sdk;

import rd.b_2;

/**
 * Fields are package-private, so only classes in this package read them.
 */
public class UpiStatusResponse {
	@b_2("status")
	String status;
	@b_2("error")
	String error;
	@b_2("from_accountno")
	String from_accountno;
	@b_2("payer_vpa")
	String payer_vpa;
}
