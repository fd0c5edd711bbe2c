package app.cyvelia;

import java.util.HashMap;

/**
 * Empty subclass, so HashMap<String, Object> stays readable at runtime when each "data" record is
 * parsed.
 */
class RetailerMapTypeToken extends vd.a_2<HashMap<String, Object>> {
    public RetailerMapTypeToken() {
    }
}
