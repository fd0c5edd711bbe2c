package app.listeners;

import reflect.TypeToken;

import java.util.HashMap;

/**
 * TypeToken helper for parsing JSON into HashMap<String,Object>.
 */
class CollectionTypeToken extends TypeToken<HashMap<String, Object>> {

    public CollectionTypeToken() {

    }
}
