package app.gallery.tabs;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Subclassing keeps LinkedHashMap<String, Object> as the type returned by getType() for the "data"
 * rows.
 */
class LinkedHashMapTypeToken extends a_2<LinkedHashMap<String, Object>> {}
