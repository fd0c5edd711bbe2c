/*
 * Gives Gson the HashMap<String, Object> type used to decode one data entry.
 */
package com.ixdenia.chit;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class ChatDataMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public ChatDataMapTypeToken() {}
}
