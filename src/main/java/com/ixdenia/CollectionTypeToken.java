package com.ixdenia;

import java.util.Collection;

/**
 * Target type Collection<String> for Gson.fromJson when reading the update notes.
 */
class CollectionTypeToken extends vd.a_2<Collection<String>> {
    public CollectionTypeToken() {
    }
}
