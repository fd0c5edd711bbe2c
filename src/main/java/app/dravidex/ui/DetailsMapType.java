package app.dravidex.ui;

import java.util.HashMap;

/**
 * Carries HashMap<String, Object> as its type argument; its getType() is passed to d with each
 * operator entry.
 */
class DetailsMapType extends vd.a_2<HashMap<String, Object>> {
    public DetailsMapType() {
    }
}
