package app.ui;

import java.util.HashMap;

import app.reflect.CapturedType;

// Captures the generic map type for deserialization.
class HashMapTypeToken extends CapturedType<HashMap<String, Object>> {
	/**
	 * Values are typed as Object here, while the caller casts the result to a String map.
	 */
	public HashMapTypeToken() {
	}
}
