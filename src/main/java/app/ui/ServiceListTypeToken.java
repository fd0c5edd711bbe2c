package app.ui;

import java.util.ArrayList;

import com.ixdenia.model.NotificationItem;

import vd.a_2;

/**
 * Binds a_2 to ArrayList<NotificationItem>; it adds no state or logic.
 */
class ServiceListTypeToken extends a_2<ArrayList<NotificationItem>> {
    public ServiceListTypeToken() {}
}
