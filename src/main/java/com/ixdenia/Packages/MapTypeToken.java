/*
 * Captures the HashMap<String, Object> type so Gson can parse price entries into maps.
 */
package com.ixdenia.Packages;

import java.util.HashMap;

import reflect.TypeToken;

class MapTypeToken extends TypeToken<HashMap<String, Object>> {
    public MapTypeToken() {
    }
}
