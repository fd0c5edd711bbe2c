/*
 * Type token for an insertion-ordered map with string keys and arbitrary values, used to steer
 * Gson deserialization.
 */
package com.ixdenia.spin;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class MapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {}
