/*
 * Captures the LinkedHashMap<String, Object> type that ResponseCallback passes to Gson for each
 * report row.
 */
package com.ixdenia.matm;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class ReportRowsTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public ReportRowsTypeToken() {}
}
