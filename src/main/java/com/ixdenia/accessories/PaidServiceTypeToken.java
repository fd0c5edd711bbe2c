package com.ixdenia.accessories;

import java.util.LinkedHashMap;

/**
 * Its getType() gives the target type used to convert each paid_through element into a map.
 */
class PaidServiceTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public PaidServiceTypeToken() {
    }
}
