package app.api;

public interface DetailsCallback {
    void submitDetails(String getForm, String Target, String sticker3, String Bypass, String jsonp3, String version, String errorDetails, String errorcode);
}
