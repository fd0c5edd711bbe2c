package app.listeners;

import com.ixdenia.model.NotificationItem;

import java.util.ArrayList;

/**
 * Carries ArrayList<NotificationItem> as the type argument of vd.a_2.
 */
class ModelListTypeToken extends vd.a_2<ArrayList<NotificationItem>> {

    public ModelListTypeToken() {
    }
}
