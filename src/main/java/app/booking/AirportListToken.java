package app.booking;

import java.util.HashMap;

/**
 * Typed as HashMap<String, Object>. Used with each airport entry.
 */
class AirportListToken extends vd.a_2<HashMap<String, Object>> {
}
