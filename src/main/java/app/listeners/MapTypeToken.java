package app.listeners;

import java.util.LinkedHashMap;

/**
 * Its getType() describes LinkedHashMap<String, Object>. DaySalesCallback passes it when building
 * each row.
 */
class MapTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {

}
