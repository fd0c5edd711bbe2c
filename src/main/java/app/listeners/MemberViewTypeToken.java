/*
 * Gson type token that lets fromJson build a LinkedHashMap<String, Object> in spite of generic
 * type erasure.
 */
package app.listeners;

import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

class MemberViewTypeToken extends TypeToken<LinkedHashMap<String, Object>> {

    public MemberViewTypeToken() {
    }
}
