package app.retailer.forms;

import java.util.HashMap;

import vd.a_2;

/**
 * Subclassing keeps HashMap<String, Object> as the type returned by getType() for the "data"
 * object.
 */
class HashMapTypeToken extends a_2<HashMap<String, Object>> {}
