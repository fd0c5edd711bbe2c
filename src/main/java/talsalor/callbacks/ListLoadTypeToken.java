package talsalor.callbacks;

import java.util.HashMap;

/**
 * Fixes HashMap<String, Object> as the type argument. ListLoadCallback reads it through getType().
 */
class ListLoadTypeToken extends vd.a_2<HashMap<String, Object>> {
}
