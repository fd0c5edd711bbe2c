/*
 * Carries the type LinkedHashMap<String, Object> for the Gson parse of each city entry in
 * SignupCallback.
 */
package app.listeners;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class CityMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    public CityMapTypeToken() {}
}
