package app.listeners;

import java.util.LinkedHashMap;

/**
 * Used with createGson().d to parse each member as a LinkedHashMap<String, Object>.
 */
class MemberViewTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {

    public MemberViewTypeToken() {
    }
}
