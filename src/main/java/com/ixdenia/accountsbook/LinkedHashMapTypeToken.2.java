package com.ixdenia.accountsbook;

import java.util.LinkedHashMap;

/**
 * Fixes LinkedHashMap<String, Object> so parsed REPORT rows keep their key order.
 */
class LinkedHashMapTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public LinkedHashMapTypeToken() {
    }
}
