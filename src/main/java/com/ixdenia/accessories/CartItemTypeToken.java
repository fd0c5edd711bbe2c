package com.ixdenia.accessories;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

/**
 * Type token for a cart item parsed as a map of String to Object.
 */
class CartItemTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
    // intentionally empty — the generic type argument is the whole point
}
