package com.ixdenia.purchasehistory;

import java.util.LinkedHashMap;

import reflect.TypeToken;

/**
 * Type token for parsing JSON value data into LinkedHashMap with string keys and object values.
 */
class ValueTypeToken extends TypeToken<LinkedHashMap<String, Object>> {}
