/*
 * Gson TypeToken capturing HashMap<String, Object> for generic map deserialization.
 */
package com.ixdenia;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class MapTypeTokenI1C extends TypeToken<HashMap<String, Object>> {
    public MapTypeTokenI1C() {}
}
