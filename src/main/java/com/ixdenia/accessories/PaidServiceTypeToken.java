/*
 * Gson type token for a String-to-Object LinkedHashMap, used to parse each payment option.
 */
package com.ixdenia.accessories;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class PaidServiceTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public PaidServiceTypeToken() {
    }
}
