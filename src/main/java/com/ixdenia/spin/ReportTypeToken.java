package com.ixdenia.spin;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Its getType() gives Gson the map type for parsing report elements.
 */
class ReportTypeToken extends a_2<LinkedHashMap<String,Object>> {
    public ReportTypeToken() {}
}
