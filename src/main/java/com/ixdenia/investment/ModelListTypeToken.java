package com.ixdenia.investment;

import com.ixdenia.model.DetailItem;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

/**
 * Subclass that fixes TypeToken's type argument as ArrayList<DetailItem>.
 */
class ModelListTypeToken extends TypeToken<ArrayList<DetailItem>> {
    public ModelListTypeToken() {
    }
}
