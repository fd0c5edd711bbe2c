package com.ixdenia.chit;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Parameterizes vd.a_2 with a list of string-to-string maps.
 */
class ChatDataListTypeToken extends vd.a_2<ArrayList<HashMap<String, String>>> {
    public ChatDataListTypeToken() {}
}
