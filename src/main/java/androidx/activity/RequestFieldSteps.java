package androidx.activity;

import android.widget.EditText;

import com.ixdenia.Common.RestClient;

import java.util.Map;

import app.prefs.PrefsStore;

/**
 * Shared steps of the app (R8 outlined them into this class, obfuscated as i_2): a stored
 * value into the request with its Retrofit service, and a field's text length.
 */
public final class RequestFieldSteps {

    /**
     * Puts the stored preference value of prefKey under mapKey and returns the Retrofit service.
     */
    public static <T> T putStoredValueAndCreateService(Object prefs, String prefKey, Map map, String mapKey, Class<T> service) {
        map.put(mapKey, PrefsStore.getText(prefKey));
        return RestClient.createLoggingRetrofit().create(service);
    }

    /**
     * Length of the field's text.
     */
    public static int textLength(EditText field) {
        return field.getText().toString().length();
    }
}
