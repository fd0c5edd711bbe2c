/*
 * Subclass that fixes ArrayList<String> as a type argument kept at runtime.
 */
package app.prefs;

import java.util.ArrayList;

import reflect.TypeToken;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
    public StringListTypeToken() {
    }

}
