package com.ixdenia.Axisbbps;

import java.util.HashMap;

import vd.a_2;

/**
 * Captures the generic type {@code HashMap<String, Object>}.
 */
class PaymentDetailMapTypeToken extends a_2<HashMap<String, Object>> {
    /**
     * Adds no state; instances exist only to carry the superclass type argument.
     */
    public PaymentDetailMapTypeToken() {}
}
