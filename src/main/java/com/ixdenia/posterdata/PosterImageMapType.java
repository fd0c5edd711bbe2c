/*
 * Gson type token for one poster image as an ordered map.
 */
package com.ixdenia.posterdata;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class PosterImageMapType extends TypeToken<LinkedHashMap<String, Object>> {}
