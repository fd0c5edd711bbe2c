package com.ixdenia.Axisbbps;

import com.ixdenia.model.NotificationItem;

import java.util.ArrayList;

import vd.a_2;

/**
 * Captures the generic type {@code ArrayList<NotificationItem>}.
 */
class AxisbbpsListTypeToken extends a_2<ArrayList<NotificationItem>> {
    /**
     * Adds no state; instances exist only to carry the superclass type argument.
     */
    public AxisbbpsListTypeToken() {}
}
