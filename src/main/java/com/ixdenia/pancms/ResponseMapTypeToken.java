/*
 * Gives Gson the LinkedHashMap type so each parsed row keeps its key order.
 */
package com.ixdenia.pancms;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class ResponseMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {

}
