/*
 * Gson type token for a String-to-Object LinkedHashMap, used to parse each confirmation row.
 */
package com.ixdenia.accessories;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class ConfirmSlotTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public ConfirmSlotTypeToken() {
    }
}
