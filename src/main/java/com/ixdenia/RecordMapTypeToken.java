package com.ixdenia;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Fixes the generic argument LinkedHashMap<String, Object> in a named class signature.
 */
class RecordMapTypeToken extends a_2<LinkedHashMap<String, Object>> {
    public RecordMapTypeToken() {}
}
