/*
 * Gson type token for parsing a JSON list of JsonObjectWrapper entries.
 */
package com.ixdenia.posterdata;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import json.JsonObjectWrapper;

class BannerListType extends TypeToken<ArrayList<JsonObjectWrapper>> {}
