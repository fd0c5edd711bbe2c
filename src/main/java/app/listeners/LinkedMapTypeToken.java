package app.listeners;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

/**
 * Carries LinkedHashMap<String, Object> as the type argument of TypeToken.
 */
class LinkedMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public LinkedMapTypeToken() {}
}
