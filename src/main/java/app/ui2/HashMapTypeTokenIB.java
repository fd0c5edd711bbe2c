package app.ui2;

import java.util.HashMap;

import vd.a_2;

/**
 * Fixes HashMap<String, Object>; NewAddCallback passes its getType() with the "return_data"
 * object.
 */
class HashMapTypeTokenIB extends a_2<HashMap<String, Object>> {
}
