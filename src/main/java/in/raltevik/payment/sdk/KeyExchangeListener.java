package in.raltevik.payment.sdk;

/**
 * Outcome of a terminal key exchange (key download and injection into the card terminal).
 */
public interface KeyExchangeListener {

    void onSuccess();

    void onFailure(String errorMessage);
}
