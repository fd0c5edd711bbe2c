package com.ixdenia;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

/**
 * Fixes HashMap<String, Object> as TypeToken's type argument; adds no members.
 */
class ProviderMapTypeTokenR1 extends TypeToken<HashMap<String, Object>> {
    public ProviderMapTypeTokenR1() {}
}
