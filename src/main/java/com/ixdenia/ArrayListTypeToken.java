package com.ixdenia;

import com.ixdenia.model.DetailItem;

import java.util.ArrayList;

import vd.a_2;

/**
 * Subclassing records ArrayList<DetailItem> as the generic superclass, where reflection can read
 * it despite erasure.
 */
class ArrayListTypeToken extends a_2<ArrayList<DetailItem>> {
    public ArrayListTypeToken() {}
}
