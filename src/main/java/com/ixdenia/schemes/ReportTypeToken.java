/*
 * Gson type token for LinkedHashMap<String,Object>, used to parse each report row with its key
 * order kept.
 */
package com.ixdenia.schemes;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class ReportTypeToken extends TypeToken<LinkedHashMap<String,Object>> {
    public ReportTypeToken() {}
};
