package app.listeners;

import json.JsonObjectWrapper;

import java.util.ArrayList;

/**
 * Carries ArrayList<JsonObjectWrapper> as the type argument of vd.a_2.
 */
class ItemListTypeToken extends vd.a_2<ArrayList<JsonObjectWrapper>> {
    public ItemListTypeToken() {
    }
}
