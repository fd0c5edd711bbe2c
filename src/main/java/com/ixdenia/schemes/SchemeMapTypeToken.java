package com.ixdenia.schemes;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Subclassing fixes the type argument, which survives erasure in the superclass signature.
 */
class SchemeMapTypeToken extends a_2<LinkedHashMap<String,Object>> {
}
