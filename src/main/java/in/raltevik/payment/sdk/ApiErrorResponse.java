package in.raltevik.payment.sdk;

/**
 * Error body of the payment API. Utils.getErrorMessage shows error when present, else message.
 */
public class ApiErrorResponse {
	String error;
	String message;
}
