package cn;

import json.JsonArrayWrapper;

import org.json.JSONArray;

/**
 * Obfuscated name of org.json.JSONArray as the callers use it (g = length); served by the app's
 * JSON array json.JsonArrayWrapper.
 */
public class a_2 extends JsonArrayWrapper {

    public a_2(JSONArray source) {
        super(source);
    }
}
