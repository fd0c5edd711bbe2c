package app.poster.ui;

import java.util.HashMap;

/**
 * Subclassed so that getType() yields the map type used to parse type rows.
 */
class PosterTypeTypeToken extends vd.a_2<HashMap<String, Object>> {
    public PosterTypeTypeToken() {
    }
}
