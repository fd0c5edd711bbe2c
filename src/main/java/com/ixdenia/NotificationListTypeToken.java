/*
 * Gson type token describing an ArrayList of NotificationItem, used to deserialise notification
 * lists.
 */
package com.ixdenia;

import com.google.gson.reflect.TypeToken;
import com.ixdenia.model.NotificationItem;

import java.util.ArrayList;

class NotificationListTypeToken extends TypeToken<ArrayList<NotificationItem>> {

    public NotificationListTypeToken() {}
}
