package app.investment.handlers;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Row type for "data2" rows; the LinkedHashMap cast depends on it.
 */
class TableRowTypeToken extends a_2<LinkedHashMap<String, Object>> {
    public TableRowTypeToken() {
    }
}
