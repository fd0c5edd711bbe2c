package com.ixdenia;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

/**
 * Fixes LinkedHashMap<String, Object> as TypeToken's type argument; no members.
 */
class ProviderLinkedMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public ProviderLinkedMapTypeToken() {}
}
