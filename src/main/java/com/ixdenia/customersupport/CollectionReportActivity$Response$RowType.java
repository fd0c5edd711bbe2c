package com.ixdenia.customersupport;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Gives the LinkedHashMap<String, Object> type that loadReport parses each row into.
 */
class CollectionReportActivity$Response$RowType extends a_2<LinkedHashMap<String, Object>> {
    public CollectionReportActivity$Response$RowType() {

    }
}
