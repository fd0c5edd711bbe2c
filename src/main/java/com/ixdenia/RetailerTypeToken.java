/*
 * Gson type token that reads one retailer-type object as a HashMap<String, Object>.
 */
package com.ixdenia;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class RetailerTypeToken extends TypeToken<HashMap<String, Object>> {
}
