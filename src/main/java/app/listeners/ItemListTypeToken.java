package app.listeners;

import json.JsonObjectWrapper;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * Carries ArrayList<JsonObjectWrapper> as the type argument of TypeToken.
 */
class ItemListTypeToken extends TypeToken<ArrayList<JsonObjectWrapper>> {
    public ItemListTypeToken() {
    }
}
