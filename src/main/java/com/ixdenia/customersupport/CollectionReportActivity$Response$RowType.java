/*
 * Gson type token for LinkedHashMap<String, Object>, used to turn each report row into an ordered
 * map.
 */
package com.ixdenia.customersupport;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class CollectionReportActivity$Response$RowType extends TypeToken<LinkedHashMap<String, Object>> {
    public CollectionReportActivity$Response$RowType() {

    }
}
