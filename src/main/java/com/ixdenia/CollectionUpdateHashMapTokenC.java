package com.ixdenia;

import java.util.HashMap;

/**
 * The HashMap<String, Object> argument is kept in this class's generic superclass signature.
 */
class CollectionUpdateHashMapTokenC extends vd.a_2<HashMap<String, Object>> {
    public CollectionUpdateHashMapTokenC() {}
}
