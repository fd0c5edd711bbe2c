package app.ui2;

import java.util.HashMap;

/**
 * Carries HashMap<String, Object> as the type argument for getType().
 */
class GroupHashMapToken extends vd.a_2<HashMap<String, Object>> {
    GroupHashMapToken() {
    }
}
