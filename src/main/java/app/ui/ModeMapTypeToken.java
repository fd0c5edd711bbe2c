/*
 * Lets Gson's fromJson build a HashMap<String,Object> despite type erasure.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ModeMapTypeToken extends TypeToken<HashMap<String,Object>> {
    public ModeMapTypeToken() {
    }
}
