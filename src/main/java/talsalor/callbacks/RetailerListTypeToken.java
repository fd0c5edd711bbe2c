package talsalor.callbacks;

import java.util.HashMap;

/**
 * Fixes HashMap<String, Object> as the type argument. RetailerListCallback reads it through
 * getType().
 */
class RetailerListTypeToken extends vd.a_2<HashMap<String, Object>> {
}
