/*
 * Gives Gson the element type needed to restore the stored NotificationItem list.
 */
package com.ixdenia.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixdenia.model.NotificationItem;

import java.util.ArrayList;

class FilterListTypeToken extends TypeToken<ArrayList<NotificationItem>> {
    public FilterListTypeToken() {}
}
