/*
 * Gson type token that captures HashMap<String, Object> for generic map deserialization.
 */
package com.ixdenia.otherservice;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class ResponseTypeTokenA extends TypeToken<HashMap<String, Object>> {
    public ResponseTypeTokenA() {
    }
}
