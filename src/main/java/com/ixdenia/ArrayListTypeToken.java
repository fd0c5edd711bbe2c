/*
 * Gson TypeToken capturing ArrayList<DetailItem> for generic list deserialization.
 */
package com.ixdenia;

import com.ixdenia.model.DetailItem;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class ArrayListTypeToken extends TypeToken<ArrayList<DetailItem>> {
    public ArrayListTypeToken() {}
}
