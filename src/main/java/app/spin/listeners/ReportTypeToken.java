/*
 * Type given to Gson so each report item parses into an ordered LinkedHashMap.
 */
package app.spin.listeners;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class ReportTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
}
