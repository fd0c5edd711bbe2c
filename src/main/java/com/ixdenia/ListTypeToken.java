/*
 * Subclass that fixes the type argument to ArrayList<JsonObjectWrapper>; loadJsonList hands its
 * getType() to Gson to parse stored lists.
 */
package com.ixdenia;

import java.util.ArrayList;

import json.JsonObjectWrapper;
import reflection.TypeHolder;

class ListTypeToken extends TypeHolder<ArrayList<JsonObjectWrapper>> {
    public ListTypeToken() {
    }
}
