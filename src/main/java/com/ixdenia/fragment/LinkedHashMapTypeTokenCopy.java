/*
 * Also captures LinkedHashMap<String,Object> as a runtime Gson type, keeping entry order.
 */
package com.ixdenia.fragment;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class LinkedHashMapTypeTokenCopy extends TypeToken<LinkedHashMap<String,Object>> {
    public LinkedHashMapTypeTokenCopy() {}
}
