package app.dalrebex;

import java.util.HashMap;

/**
 * Empty subclass, so HashMap<String, Object> stays readable at runtime when "data" is parsed.
 */
class DthMapTypeToken extends vd.a_2<HashMap<String, Object>> {
    public DthMapTypeToken() {
    }
}
