package app.recharge;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

/**
 * Holds the generic type HashMap<String, Object> for Gson, which it cannot recover from the class
 * alone.
 */
class PlanDetailsTypeToken extends TypeToken<HashMap<String, Object>> {
    public PlanDetailsTypeToken() {}
}
