/*
 * Gson type token for parsing the details data object into a HashMap<String, Object>.
 */
package app.investment.handlers;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class DetailsMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
