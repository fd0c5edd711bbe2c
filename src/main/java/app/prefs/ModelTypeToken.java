/*
 * Subclass that fixes FormField as a type argument kept at runtime.
 */
package app.prefs;

import com.ixdenia.model.FormField;

import reflect.TypeToken;

class ModelTypeToken extends TypeToken<FormField> {
    public ModelTypeToken() {
    }

}
