package com.ixdenia;

import java.util.HashMap;

import vd.a_2;

/**
 * Subclassing records HashMap<String, Object> as the generic superclass for reflection despite
 * erasure.
 */
class MapTypeTokenN1B extends a_2<HashMap<String, Object>> {
    public MapTypeTokenN1B() {}
}
