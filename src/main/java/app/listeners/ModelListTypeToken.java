package app.listeners;

import com.ixdenia.model.NotificationItem;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * Carries ArrayList<NotificationItem> as the type argument of TypeToken.
 */
class ModelListTypeToken extends TypeToken<ArrayList<NotificationItem>> {

    public ModelListTypeToken() {
    }
}
