/*
 * Gson type token so fromJson yields HashMap<String, Object> instead of a raw map.
 */
package com.ixdenia;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class ServiceTypeToken extends TypeToken<HashMap<String, Object>> {
    public ServiceTypeToken() {
    }
}
