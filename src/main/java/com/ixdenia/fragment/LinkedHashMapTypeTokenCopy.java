package com.ixdenia.fragment;

import java.util.LinkedHashMap;

/**
 * Declares the same type argument as LinkedHashMapTypeToken, as a separate class.
 */
class LinkedHashMapTypeTokenCopy extends vd.a_2<LinkedHashMap<String,Object>> {
    public LinkedHashMapTypeTokenCopy() {}
}
