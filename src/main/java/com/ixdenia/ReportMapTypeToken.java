package com.ixdenia;

import java.util.LinkedHashMap;

/**
 * Passed for its getType() when each "data" element is read into a LinkedHashMap row.
 */
class ReportMapTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
	public ReportMapTypeToken() {}
}
