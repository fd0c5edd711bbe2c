/*
 * Empty TypeToken subclass whose type argument is HashMap<String, Object>.
 */
package com.ixdenia.accountsbook;

import java.util.HashMap;

import types.TypeToken;

class TypeTokenHashMapM extends TypeToken<HashMap<String, Object>> {
    public TypeTokenHashMapM() {
    }
}
