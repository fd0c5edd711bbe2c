/*
 * Captures HashMap<String, Object> so the parser returns each row as a map.
 */
package com.ixdenia.chit;

import java.util.HashMap;

import reflect.TypeToken;

class SavingsMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
