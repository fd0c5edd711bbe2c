/*
 * Subclass fixing LinkedHashMap<String, Object> as TypeToken's type argument, readable at runtime
 * through its generic superclass.
 */
package com.ixdenia;

import java.util.LinkedHashMap;

import reflect.TypeToken;

class LinkedMapTypeTokenFoxtrot extends TypeToken<LinkedHashMap<String, Object>> {
    public LinkedMapTypeTokenFoxtrot() {}
}
