package com.ixdenia.investment;

import com.ixdenia.model.DetailItem;

import java.util.ArrayList;

import vd.a_2;

/**
 * Subclass that fixes a_2's type argument as ArrayList<DetailItem>.
 */
class ModelListTypeToken extends a_2<ArrayList<DetailItem>> {
    public ModelListTypeToken() {
    }
}
