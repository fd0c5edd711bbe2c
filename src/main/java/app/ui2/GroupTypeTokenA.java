package app.ui2;

import java.util.HashMap;

import vd.a_2;

/**
 * Fixes HashMap<String, Object>; GroupResponseCallback passes its getType() with the "data"
 * object.
 */
class GroupTypeTokenA extends a_2<HashMap<String, Object>> {
}
