package app.listeners;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * TypeToken for ArrayList<HashMap<String, String>> used with Gson.
 */
class ListOfMapTypeToken extends TypeToken<ArrayList<HashMap<String, String>>> {
    /**
     * getStoredList creates one per call; getType() gives the generic list-of-maps type.
     */
    public ListOfMapTypeToken() {
    }
}
