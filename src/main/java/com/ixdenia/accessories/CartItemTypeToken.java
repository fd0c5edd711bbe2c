package com.ixdenia.accessories;

import java.util.LinkedHashMap;

/**
 * Type token for a cart item parsed as a map of String to Object.
 */
class CartItemTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    // intentionally empty — the generic type argument is the whole point
}
