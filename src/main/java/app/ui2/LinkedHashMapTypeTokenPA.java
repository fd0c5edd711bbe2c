package app.ui2;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Named subclass that fixes the type argument to LinkedHashMap<String, Object>, kept in its
 * superclass signature.
 */
class LinkedHashMapTypeTokenPA extends a_2<LinkedHashMap<String, Object>> {
}
