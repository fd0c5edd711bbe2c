package android.support.v4.media;

import android.widget.EditText;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;
import java.util.Map;

import app.dialog.ProgressDialog2;

/**
 * Shared steps of the app around service calls: the request map, the Retrofit service, texts
 * joined for them (R8 outlined them into this library package).
 */
public final class ServiceCallSteps {

    /**
     * Puts key = value into the request map and returns the Retrofit service the request is then
     * sent through.
     */
    public static <T> T putAndCreateService(Map map, String key, String value, Class<T> service) {
        map.put(key, value);
        return RestClient.createLoggingRetrofit().create(service);
    }

    public static StringBuilder startDate(int value, String text) {
        return new StringBuilder().append(value).append(text);
    }

    /**
     * The field's whole number.
     */
    public static int parseIntField(EditText field) {
        return Integer.parseInt(field.getText().toString());
    }

    /**
     * Shows the progress dialog and starts a new request map.
     */
    public static HashMap showProgressAndNewMap(ProgressDialog2 dialog) {
        dialog.show();
        return new HashMap();
    }

    public static String finishWith(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String concatInt(String a, int value, String b) {
        return a + value + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
