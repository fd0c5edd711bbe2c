package app.listeners;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

/**
 * Carries ArrayList<HashMap<String, String>> as the type argument of TypeToken.
 */
class HashMapListTypeToken extends TypeToken<ArrayList<HashMap<String, String>>> {
    public HashMapListTypeToken() {
    }
}
