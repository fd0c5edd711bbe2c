package app.api;

import java.util.List;
import java.util.Map;

/**
 * Every method takes ant first. The payments list in onOrderCreated is a raw List of raw Maps, so
 * its types go unchecked.
 */
public interface RechargeCallback {
    void onRechargeResult(int ant, String errorMessage);
    void onSubmitted(int ant, String msgprice, String msgnumber);
    void onPaymentStarted(int ant, String msgprice, String msgnumber, String datapost, String requestUrl);
    void onOrderCreated(int ant, String uid, String useragent, String requestUrl, String postData, List<Map> payments);
    void onPageLoaded(int ant);

    /** MarginAdapter reports a changed margin under this name; it is onPaymentStarted. */
    default void onMarginChanged(int ant, String msgprice, String msgnumber, String datapost, String requestUrl) {
        onPaymentStarted(ant, msgprice, msgnumber, datapost, requestUrl);
    }
}
