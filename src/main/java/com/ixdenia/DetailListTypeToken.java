/*
 * Subclass fixing ArrayList<DetailItem> as TypeToken's type argument, readable at runtime through
 * its generic superclass.
 */
package com.ixdenia;

import com.ixdenia.model.DetailItem;

import java.util.ArrayList;

import reflect.TypeToken;

class DetailListTypeToken extends TypeToken<ArrayList<DetailItem>> {
    public DetailListTypeToken() {}
}
