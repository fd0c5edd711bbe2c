/*
 * Gson type token for reading JSON into an ArrayList of BankItem.
 */
package com.ixdenia;

import com.google.gson.reflect.TypeToken;
import com.ixdenia.items.BankItem;

import java.util.ArrayList;

class ItemListTypeToken extends TypeToken<ArrayList<BankItem>> {

    public ItemListTypeToken() {}
}
