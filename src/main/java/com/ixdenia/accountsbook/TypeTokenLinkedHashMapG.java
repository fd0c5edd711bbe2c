/*
 * Empty TypeToken subclass whose type argument is LinkedHashMap<String, Object>.
 */
package com.ixdenia.accountsbook;

import java.util.LinkedHashMap;

import types.TypeToken;

class TypeTokenLinkedHashMapG extends TypeToken<LinkedHashMap<String, Object>> {
    public TypeTokenLinkedHashMapG() {
    }
}
