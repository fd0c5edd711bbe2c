/*
 * Type given to Gson so each calculation item parses into an ordered LinkedHashMap.
 */
package app.spin.listeners;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class CalculationTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
}
