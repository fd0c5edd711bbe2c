package app.ui;

import java.util.ArrayList;

import com.ixdenia.model.NotificationItem;

import com.google.gson.reflect.TypeToken;

/**
 * Binds TypeToken to ArrayList<NotificationItem>; it adds no state or logic.
 */
class ServiceListTypeToken extends TypeToken<ArrayList<NotificationItem>> {
    public ServiceListTypeToken() {}
}
