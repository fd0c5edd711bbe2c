package com.ixdenia.schemes;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Concrete subclass, so getType() keeps the LinkedHashMap<String,Object> type argument.
 */
class ReportTypeToken extends a_2<LinkedHashMap<String,Object>> {
    public ReportTypeToken() {}
};
