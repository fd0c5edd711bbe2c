package com.ixdenia.accessories;

import java.util.LinkedHashMap;

/**
 * Supplies the type passed with each report entry in AccessoriesReportCallback. That result is
 * cast to LinkedHashMap.
 */
class LinkedMapTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public LinkedMapTypeToken() {
    }
}
