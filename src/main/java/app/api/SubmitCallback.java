package app.api;

/**
 * This is a single-method interface, so it can be implemented with a lambda.
 */
public interface SubmitCallback {
    void sendRequest(String idnr2, String pnr, String dob, String tnr1, String errorDots);
}
