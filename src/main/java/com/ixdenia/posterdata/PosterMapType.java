/*
 * Gson type token for a single map from strings to strings.
 */
package com.ixdenia.posterdata;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class PosterMapType extends TypeToken<HashMap<String, String>> {}
