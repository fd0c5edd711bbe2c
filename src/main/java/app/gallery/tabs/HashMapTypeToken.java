package app.gallery.tabs;

import java.util.HashMap;

import vd.a_2;

/**
 * Subclassing keeps HashMap<String, Object> as the type returned by getType() for the "st_order"
 * rows.
 */
class HashMapTypeToken extends a_2<HashMap<String, Object>> {}
