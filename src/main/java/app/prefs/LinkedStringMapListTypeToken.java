/*
 * Subclass that fixes an ArrayList of insertion-ordered LinkedHashMap<String, String> as a type
 * argument readable at runtime.
 */
package app.prefs;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import reflect.TypeToken;

class LinkedStringMapListTypeToken extends TypeToken<ArrayList<LinkedHashMap<String, String>>> {
    public LinkedStringMapListTypeToken() {
    }

}
