/*
 * Captures the generic list-of-string-maps type so Gson can deserialize stored "rdata" JSON.
 */
package com.ixdenia.smoney;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class RdataListToken extends TypeToken<ArrayList<HashMap<String, String>>> {
    public RdataListToken() {}
}
