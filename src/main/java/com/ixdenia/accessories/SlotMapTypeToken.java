/*
 * Captures HashMap<String, Object>; its getType() is passed to fromJson when decoding each slot
 * entry.
 */
package com.ixdenia.accessories;

import java.util.HashMap;

import reflect.TypeToken;

class SlotMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public SlotMapTypeToken() {
    }
}
