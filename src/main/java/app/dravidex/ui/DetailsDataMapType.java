package app.dravidex.ui;

import java.util.HashMap;

/**
 * Same shape as DetailsMapType; its getType() is passed to d with each entry of the data array.
 */
class DetailsDataMapType extends vd.a_2<HashMap<String, Object>> {
    public DetailsDataMapType() {
    }
}
