package com.ixdenia;

import java.util.LinkedHashMap;

import vd.a_2;

// Type used to deserialize one report record
class RecordMapTypeToken extends a_2<LinkedHashMap<String, Object>> {
    /**
     * The report response handler creates one per record for Gson.
     */
    public RecordMapTypeToken() {}
}
