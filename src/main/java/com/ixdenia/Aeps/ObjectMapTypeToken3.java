package com.ixdenia.Aeps;

import java.util.HashMap;

import vd.a_2;

class ObjectMapTypeToken3 extends a_2<HashMap<String, Object>> {
    // Captures HashMap<String, Object> as the generic supertype.
    public ObjectMapTypeToken3() {}
}
