package app.ui2;

import java.util.HashMap;

/**
 * Carries HashMap<String, Object> as the type argument for getType().
 */
class SummaryHashMapToken extends vd.a_2<HashMap<String, Object>> {
    SummaryHashMapToken() {
    }
}
