package app.ui2;

import java.util.HashMap;

import vd.a_2;

/**
 * Fixes HashMap<String, Object> as the type argument; DataLogoCallback passes its getType() with
 * the "data" object.
 */
class HashMapTypeTokenGA extends a_2<HashMap<String, Object>> {
}
