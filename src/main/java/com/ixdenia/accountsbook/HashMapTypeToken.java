package com.ixdenia.accountsbook;

import java.util.HashMap;

/**
 * Fixes HashMap<String, Object> as the type that getType() returns for parsing DETAILS.
 */
class HashMapTypeToken extends vd.a_2<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
