/*
 * Subclass that fixes ArrayList<submenulist> as a type argument kept at runtime.
 */
package app.prefs;

import com.ixdenia.model.submenulist;

import java.util.ArrayList;

import reflect.TypeToken;

class SubModelListTypeToken extends TypeToken<ArrayList<submenulist>> {
    public SubModelListTypeToken() {
    }

}
