/*
 * Gson type token for a HashMap mapping String keys to Object values.
 */
package com.ixdenia.obvorio;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
