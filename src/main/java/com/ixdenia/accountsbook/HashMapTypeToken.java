/*
 * Supplies Gson the generic HashMap<String, Object> type for parsing JSON objects.
 */
package com.ixdenia.accountsbook;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
