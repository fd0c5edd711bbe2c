package com.ixdenia.purchasehistory;

import java.util.LinkedHashMap;

import reflect.TypeToken;

/**
 * Type token for parsing JSON status data into LinkedHashMap with string keys and object values.
 */
class StatusTypeToken extends TypeToken<LinkedHashMap<String, Object>> {}
