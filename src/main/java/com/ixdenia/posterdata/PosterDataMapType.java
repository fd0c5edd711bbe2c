/*
 * Gson type token for one poster data row as an ordered map.
 */
package com.ixdenia.posterdata;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class PosterDataMapType extends TypeToken<LinkedHashMap<String, Object>> {}
