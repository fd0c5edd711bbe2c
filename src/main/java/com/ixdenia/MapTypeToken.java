package com.ixdenia;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

// Type token for reading a JSON object into a map
class MapTypeToken extends TypeToken<HashMap<String, Object>> {
}
