package com.ixdenia;

import java.util.HashMap;

import vd.a_2;

// Type token for reading a JSON object into a map
class MapTypeToken extends a_2<HashMap<String, Object>> {
}
