package app.ui2;

import java.util.HashMap;

import vd.a_2;

/**
 * Fixes HashMap<String, Object>; GroupResponseCallback passes its getType() with "return_data".
 */
class GroupTypeTokenB extends a_2<HashMap<String, Object>> {
}
