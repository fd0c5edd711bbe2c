/*
 * Gson type token that captures HashMap<String, Object> for generic deserialization.
 */
package com.ixdenia;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class CollectionUpdateHashMapTokenC extends TypeToken<HashMap<String, Object>> {
    public CollectionUpdateHashMapTokenC() {}
}
