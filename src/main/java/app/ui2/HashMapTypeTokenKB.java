/*
 * Subclassing TypeToken keeps the generic HashMap<String, Object> type for Gson.
 */
package app.ui2;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class HashMapTypeTokenKB extends TypeToken<HashMap<String, Object>> {
}
