/*
 * Captures the generic type Collection<String> so Gson can deserialize a JSON array of strings.
 */
package com.ixdenia;

import java.util.Collection;
import com.google.gson.reflect.TypeToken;

class CollectionTypeToken extends TypeToken<Collection<String>> {
    public CollectionTypeToken() {
    }
}
