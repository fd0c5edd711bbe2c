/*
 * Subclass fixing HashMap<String, Object> as TypeToken's type argument, the same type as
 * HashMapTypeTokenOne and HashMapTypeTokenTwo.
 */
package com.ixdenia;

import java.util.HashMap;

import reflect.TypeToken;

class HashMapTypeTokenThree extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeTokenThree() {}
}
