/*
 * Gson type token that reads one slot-detail object as a HashMap<String, Object>.
 */
package com.ixdenia;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class SlotDetailsTypeToken extends TypeToken<HashMap<String, Object>> {
}
