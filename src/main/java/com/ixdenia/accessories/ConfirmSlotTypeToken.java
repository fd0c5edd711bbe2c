package com.ixdenia.accessories;

import java.util.LinkedHashMap;

/**
 * Its getType() gives the target type used to convert each confirmation data element into a map.
 */
class ConfirmSlotTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public ConfirmSlotTypeToken() {
    }
}
