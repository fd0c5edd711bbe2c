/*
 * Type given to Gson so each plans item parses into an ordered LinkedHashMap.
 */
package app.spin.listeners;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class PlansTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
}
