package com.ixdenia;

import java.util.HashMap;

/**
 * Its getType() gives the map type for each service-type entry parsed in loadCategories.
 */
class ServiceTypeToken extends vd.a_2<HashMap<String, Object>> {
    public ServiceTypeToken() {
    }
}
