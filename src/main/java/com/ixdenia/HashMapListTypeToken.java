/*
 * Type token that captures HashMap<String, Object>, not a list type.
 */
package com.ixdenia;

import java.util.HashMap;

import reflect.TypeToken;

class HashMapListTypeToken extends TypeToken<HashMap<String, Object>> {
    public HashMapListTypeToken() {
    }
}
