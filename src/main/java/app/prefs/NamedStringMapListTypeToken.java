/*
 * Subclass that fixes an ArrayList of HashMap<String, String> as a type argument readable at
 * runtime.
 */
package app.prefs;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

class NamedStringMapListTypeToken extends TypeToken<ArrayList<HashMap<String, String>>> {
    public NamedStringMapListTypeToken() {
    }

}
