/*
 * Subclass that fixes HashMap<String, String> as a type argument kept at runtime.
 */
package app.prefs;

import java.util.HashMap;

import reflect.TypeToken;

class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
    public StringMapTypeToken() {
    }

}
