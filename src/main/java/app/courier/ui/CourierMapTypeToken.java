package app.courier.ui;

import java.util.HashMap;

/**
 * Subclassed so that getType() yields the map type used to parse courier rows.
 */
class CourierMapTypeToken extends vd.a_2<HashMap<String, Object>> {
    public CourierMapTypeToken() {
    }
}
