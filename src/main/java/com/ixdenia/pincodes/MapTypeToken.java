package com.ixdenia.pincodes;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

// Type token for deserializing JSON to LinkedHashMap<String, Object>
class MapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {}
