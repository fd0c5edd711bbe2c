/*
 * Gson type token for a list of string-to-string maps, used by loadPrefList.
 */
package com.ixdenia.posterdata;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class PosterRowListType extends TypeToken<ArrayList<HashMap<String, String>>> {}
