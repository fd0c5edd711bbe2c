package com.ixdenia;

import java.util.LinkedHashMap;

/**
 * Fixes LinkedHashMap<String, Object> as vd.a_2's type argument; no members.
 */
class ProviderLinkedMapTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public ProviderLinkedMapTypeToken() {}
}
