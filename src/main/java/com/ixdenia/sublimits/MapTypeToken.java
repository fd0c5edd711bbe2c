/*
 * Type token that lets Gson read a JSON object into a HashMap<String, Object>.
 */
package com.ixdenia.sublimits;

import java.util.HashMap;

import reflect.TypeToken;

class MapTypeToken extends TypeToken<HashMap<String, Object>> {
    public MapTypeToken() {}
}
