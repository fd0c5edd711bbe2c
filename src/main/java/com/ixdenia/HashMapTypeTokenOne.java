/*
 * Subclass fixing HashMap<String, Object> as TypeToken's type argument, readable at runtime
 * through its generic superclass.
 */
package com.ixdenia;

import java.util.HashMap;

import reflect.TypeToken;

class HashMapTypeTokenOne extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeTokenOne() {}
}
