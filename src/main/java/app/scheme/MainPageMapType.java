package app.scheme;

import java.util.HashMap;

/**
 * Supplies getType() for converting each "data" element in SchemeMainPageCallback.
 */
class MainPageMapType extends vd.a_2<HashMap<String, Object>> {
    public MainPageMapType() {}
}
