package app.booking;

import java.util.HashMap;

/**
 * Typed as HashMap<String, Object>. Used with each places entry.
 */
class PackageListToken extends vd.a_2<HashMap<String, Object>> {
}
