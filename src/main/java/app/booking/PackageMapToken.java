package app.booking;

import java.util.HashMap;

/**
 * Typed as HashMap<String, Object>. Used with each packages entry.
 */
class PackageMapToken extends vd.a_2<HashMap<String, Object>> {
}
