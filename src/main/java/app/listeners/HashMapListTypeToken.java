package app.listeners;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Carries ArrayList<HashMap<String, String>> as the type argument of vd.a_2.
 */
class HashMapListTypeToken extends vd.a_2<ArrayList<HashMap<String, String>>> {
    public HashMapListTypeToken() {
    }
}
