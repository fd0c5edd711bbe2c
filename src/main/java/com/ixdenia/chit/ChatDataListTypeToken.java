package com.ixdenia.chit;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

/**
 * Parameterizes TypeToken with a list of string-to-string maps.
 */
class ChatDataListTypeToken extends TypeToken<ArrayList<HashMap<String, String>>> {
    public ChatDataListTypeToken() {}
}
