/*
 * Subclass fixing HashMap<String, Object> as TypeToken's type argument, the same type as
 * HashMapTypeTokenOne and HashMapTypeTokenThree.
 */
package com.ixdenia;

import java.util.HashMap;

import reflect.TypeToken;

class HashMapTypeTokenTwo extends TypeToken<HashMap<String, Object>> {
    public HashMapTypeTokenTwo() {}
}
