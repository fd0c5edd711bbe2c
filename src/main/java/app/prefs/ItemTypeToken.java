/*
 * Subclass that fixes JsonArrayWrapper as a type argument kept at runtime.
 */
package app.prefs;

import json.JsonArrayWrapper;

import reflect.TypeToken;

class ItemTypeToken extends TypeToken<JsonArrayWrapper> {
    public ItemTypeToken() {
    }

}
