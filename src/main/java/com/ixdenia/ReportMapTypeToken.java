/*
 * Gson type token for parsing a report row into a LinkedHashMap.
 */
package com.ixdenia;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class ReportMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
	public ReportMapTypeToken() {}
}
