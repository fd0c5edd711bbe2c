/*
 * A TypeHolder subclass with no body, whose type argument HashMap<String, Object> is its whole
 * content.
 */
package com.ixdenia.requestapproval;

import java.util.HashMap;

import reflection.TypeHolder;

    class HashMapTypeTokenWhitelist extends TypeHolder<HashMap<String, Object>> {
        public HashMapTypeTokenWhitelist() {
        }
    }
