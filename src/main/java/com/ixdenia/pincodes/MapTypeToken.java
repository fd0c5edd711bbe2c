package com.ixdenia.pincodes;

import java.util.LinkedHashMap;

import vd.a_2;

// Type token for deserializing JSON to LinkedHashMap<String, Object>
class MapTypeToken extends a_2<LinkedHashMap<String, Object>> {}
