package com.ixdenia;

import app.reflect.TypeReference;

import java.util.HashMap;

/**
 * Gson type for a String-to-Object map. Used to parse each server item.
 */
class MapTypeToken extends TypeReference<HashMap<String, Object>> {
}
