package app.ui2;

import java.util.LinkedHashMap;

/**
 * Carries LinkedHashMap<String, Object> as the type argument for getType().
 */
class GroupLinkedMapToken extends vd.a_2<LinkedHashMap<String, Object>> {
    GroupLinkedMapToken() {
    }
}
