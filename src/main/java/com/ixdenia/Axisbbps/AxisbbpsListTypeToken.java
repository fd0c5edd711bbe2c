/*
 * Subclassing lets Gson read the full generic type at runtime, which a plain class literal loses
 * through erasure.
 */
package com.ixdenia.Axisbbps;

import com.ixdenia.model.NotificationItem;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * Captures the generic type {@code ArrayList<NotificationItem>}.
 */
class AxisbbpsListTypeToken extends TypeToken<ArrayList<NotificationItem>> {
    public AxisbbpsListTypeToken() {}
}
