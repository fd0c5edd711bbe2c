package com.ixdenia;

import java.util.HashMap;

/**
 * Subclassing records HashMap<String, Object> in the generic superclass, where it stays readable
 * at runtime.
 */
class RecordMapTypeToken extends vd.a_2<HashMap<String, Object>> {
    public RecordMapTypeToken() {
    }
}
