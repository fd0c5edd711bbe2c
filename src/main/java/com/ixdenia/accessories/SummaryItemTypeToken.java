/*
 * Gson type token for a String-to-Object LinkedHashMap, used to parse each summary row.
 */
package com.ixdenia.accessories;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class SummaryItemTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public SummaryItemTypeToken() {
    }
}
