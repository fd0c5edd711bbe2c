/*
 * Subclass that fixes ArrayList<FormField> as a type argument kept at runtime.
 */
package app.prefs;

import com.ixdenia.model.FormField;

import java.util.ArrayList;

import reflect.TypeToken;

class BaseModelListTypeToken extends TypeToken<ArrayList<FormField>> {
    public BaseModelListTypeToken() {
    }

}
