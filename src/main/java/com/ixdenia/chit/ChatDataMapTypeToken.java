package com.ixdenia.chit;

import java.util.HashMap;

/**
 * Its getType() gives the element type used to turn each data entry into a map.
 */
class ChatDataMapTypeToken extends vd.a_2<HashMap<String, Object>> {
    public ChatDataMapTypeToken() {}
}
