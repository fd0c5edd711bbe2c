/*
 * Gson type token for HashMap<String, Object>, used by DetailsResponseCallback.
 */
package com.ixdenia.model;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class DetailsMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public DetailsMapTypeToken() {}
}
