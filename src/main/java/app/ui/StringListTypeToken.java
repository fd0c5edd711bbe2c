/*
 * Captures List<String> so Gson's fromJson can return a typed string list.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {
    }
}
