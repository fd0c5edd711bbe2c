/*
 * Gson type token that keeps the HashMap<String, Object> generic type for fromJson calls.
 */
package app.bankdetails.callbacks;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
