/*
 * Gson TypeToken capturing HashMap<String, Object> for generic map deserialization.
 */
package com.ixdenia;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class MapTypeTokenK1B extends TypeToken<HashMap<String, Object>> {
    public MapTypeTokenK1B() {}
}
