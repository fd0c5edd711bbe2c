package app.api;

/**
 * Both methods take four Strings, so a swapped argument still compiles; keep the order exact at
 * call sites.
 */
public interface PaymentCallback {
    void submitPayment(String getForm, String action, String input, String url);
    void submitOrder(String apiUrl, String Output, String successorder1, String failureorder1);

}
