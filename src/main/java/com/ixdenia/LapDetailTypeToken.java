/*
 * Captures the HashMap<String,Object> type used to parse each lapu detail.
 */
package com.ixdenia;

import java.util.HashMap;

import reflect.TypeToken;

class LapDetailTypeToken extends TypeToken<HashMap<String,Object>>{
}
