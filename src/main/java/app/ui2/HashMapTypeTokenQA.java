package app.ui2;

import java.util.HashMap;

import vd.a_2;

/**
 * Named subclass that fixes the type argument to HashMap<String, Object>, kept in its superclass
 * signature.
 */
class HashMapTypeTokenQA extends a_2<HashMap<String, Object>> {
}
