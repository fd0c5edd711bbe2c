package app.scheme;

import java.util.HashMap;

/**
 * Supplies getType() for converting the "data" object in SchemeActivityCallback.
 */
class SchemeResponseMapType extends vd.a_2<HashMap<String, Object>> {
    public SchemeResponseMapType() {}
}
