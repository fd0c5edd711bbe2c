package app.listeners;

import java.util.HashMap;

/**
 * Fixes the type argument to HashMap<String, Object>. Its getType() is used when converting each
 * data entry.
 */
class StocktransferResponseType extends vd.a_2<HashMap<String, Object>> {
    public StocktransferResponseType() {
    }
}
