package app.ui;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Captures the generic map type for deserialization.
class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
	/**
	 * Values are typed as Object here, while the caller casts the result to a String map.
	 */
	public HashMapTypeToken() {
	}
}
