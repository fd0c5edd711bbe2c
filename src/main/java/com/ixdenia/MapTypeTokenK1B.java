package com.ixdenia;

import java.util.HashMap;

import vd.a_2;

/**
 * Subclassing records HashMap<String, Object> as the generic superclass for reflection despite
 * erasure.
 */
class MapTypeTokenK1B extends a_2<HashMap<String, Object>> {
    public MapTypeTokenK1B() {}
}
