package app.ui;

import java.util.LinkedHashMap;

import reflect.TypeToken;

/**
 * Captures LinkedHashMap<String, Object> for one "title" element, keeping its key order.
 */
class MapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {}
