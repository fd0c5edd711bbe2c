/*
 * Gson type token for a String-to-Object LinkedHashMap, used to parse each saved address.
 */
package com.ixdenia.accessories;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class AddressTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public AddressTypeToken() {
    }
}
