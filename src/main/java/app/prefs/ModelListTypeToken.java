/*
 * Subclass that fixes ArrayList<NotificationItem> as a type argument kept at runtime.
 */
package app.prefs;

import com.ixdenia.model.NotificationItem;

import java.util.ArrayList;

import reflect.TypeToken;

class ModelListTypeToken extends TypeToken<ArrayList<NotificationItem>> {
    public ModelListTypeToken() {
    }

}
