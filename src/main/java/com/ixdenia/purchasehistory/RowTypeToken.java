package com.ixdenia.purchasehistory;

import java.util.LinkedHashMap;

import reflect.TypeToken;

/**
 * Type token for parsing JSON row data into LinkedHashMap with string keys and object values.
 */
class RowTypeToken extends TypeToken<LinkedHashMap<String, Object>> {}
