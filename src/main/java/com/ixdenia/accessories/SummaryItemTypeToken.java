package com.ixdenia.accessories;

import java.util.LinkedHashMap;

/**
 * Its getType() gives the target type used to convert each summary data element into a map.
 */
class SummaryItemTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public SummaryItemTypeToken() {
    }
}
