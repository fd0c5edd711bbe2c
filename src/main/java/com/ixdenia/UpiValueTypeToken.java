/*
 * Gson type token for Action 1 UPI choice objects, keeping their key order.
 */
package com.ixdenia;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class UpiValueTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
}
