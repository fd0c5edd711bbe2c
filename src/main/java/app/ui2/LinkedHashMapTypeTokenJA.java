package app.ui2;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Fixes LinkedHashMap<String, Object>; NewAddListCallback passes its getType() for each "data"
 * element.
 */
class LinkedHashMapTypeTokenJA extends a_2<LinkedHashMap<String, Object>> {
}
