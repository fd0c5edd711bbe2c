package com.ixdenia.chit;

import java.util.HashMap;

import reflect.TypeToken;

/**
 * Captures HashMap<String, Object> so the parser returns each row as a map.
 */
class NoticeMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
