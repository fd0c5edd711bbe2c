/*
 * Subclass that fixes JsonObjectWrapper as a type argument kept at runtime.
 */
package app.prefs;

import json.JsonObjectWrapper;

import reflect.TypeToken;

class OtherItemTypeToken extends TypeToken<JsonObjectWrapper> {
    public OtherItemTypeToken() {
    }

}
