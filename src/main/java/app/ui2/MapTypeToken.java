package app.ui2;

import java.util.LinkedHashMap;

/**
 * Supplies the LinkedHashMap<String, Object> type used when parsing each "data" row.
 */
class MapTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
}
