/*
 * Gson type token that reads one bank object, keeping its key order.
 */
package com.ixdenia;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class SmoneyBankTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
}
