/*
 * Subclass that fixes a List of raw Map as a type argument kept at runtime.
 */
package app.prefs;

import java.util.List;
import java.util.Map;

import reflect.TypeToken;

class RawMapListTypeToken extends TypeToken<List<Map>> {
    public RawMapListTypeToken() {
    }

}
