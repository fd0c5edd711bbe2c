/*
 * Gson type token for a list of string-to-string maps.
 */
package com.ixdenia.posterdata;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class PosterStatusListType extends TypeToken<ArrayList<HashMap<String, String>>> {}
