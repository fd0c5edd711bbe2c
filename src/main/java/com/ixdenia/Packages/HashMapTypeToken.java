package com.ixdenia.Packages;

import java.util.HashMap;

import typeinfo.TypeCapture;

/**
 * The subclass keeps HashMap<String, Object> available at runtime through its generic superclass.
 */
class HashMapTypeToken extends TypeCapture<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
