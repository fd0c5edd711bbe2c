/*
 * Type token that captures the generic type HashMap<String, Object>.
 */
package com.ixdenia;

import java.util.HashMap;

import reflect.TypeToken;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
