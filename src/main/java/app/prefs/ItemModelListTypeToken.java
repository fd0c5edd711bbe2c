/*
 * Subclass that fixes ArrayList<TextModel> as a type argument kept at runtime.
 */
package app.prefs;

import com.ixdenia.model.TextModel;

import java.util.ArrayList;

import reflect.TypeToken;

class ItemModelListTypeToken extends TypeToken<ArrayList<TextModel>> {
    public ItemModelListTypeToken() {
    }

}
