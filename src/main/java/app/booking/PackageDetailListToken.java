package app.booking;

import java.util.HashMap;

/**
 * Typed as HashMap<String, Object>. Used with each package-detail entry.
 */
class PackageDetailListToken extends vd.a_2<HashMap<String, Object>> {
}
