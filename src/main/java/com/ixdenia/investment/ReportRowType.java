/*
 * Gson type token that parses report rows into string-keyed maps that keep key order.
 */
package com.ixdenia.investment;

import java.util.LinkedHashMap;

import types.TypeToken;

class ReportRowType extends TypeToken<LinkedHashMap<String, Object>> {
}
