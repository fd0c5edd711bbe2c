package com.ixdenia;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

/**
 * Fixes HashMap<String, Object> as TypeToken's type argument; adds no members.
 */
class ProviderMapTypeTokenA extends TypeToken<HashMap<String, Object>> {
    public ProviderMapTypeTokenA() {}
}
