/*
 * An empty TypeHolder subclass whose only content is its type argument, HashMap<String, Object>.
 */
package com.ixdenia.purchasehistory;

import java.util.HashMap;

import reflection.TypeHolder;

    class HashMapTypeToken extends TypeHolder<HashMap<String, Object>> {
        public HashMapTypeToken() {
        }
    }
