package in.raltevik.payment.sdk.aeps;

import java.util.HashMap;

/**
 * Outcome of an AEPS transaction run by CommonPaymentManager.
 */
public interface AepsTransactionListener {

    void transactionSuccess(HashMap<String, String> resultData, String message);

    void transactionFailed(String message, String transactionId);

    void keyExchangeRequired(String reason);
}
