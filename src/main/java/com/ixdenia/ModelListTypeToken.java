/*
 * Subclass fixing ArrayList<NotificationItem> as TypeToken's type argument, readable at runtime
 * through its generic superclass.
 */
package com.ixdenia;

import com.ixdenia.model.NotificationItem;

import java.util.ArrayList;

import reflect.TypeToken;

class ModelListTypeToken extends TypeToken<ArrayList<NotificationItem>> {
    public ModelListTypeToken() {}
}
