/*
 * Gson type token for Action 0 UPI choice objects, keeping their key order.
 */
package com.ixdenia;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class UpiStatusTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
}
