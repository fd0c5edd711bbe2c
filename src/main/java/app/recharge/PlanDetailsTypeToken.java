package app.recharge;

import java.util.HashMap;

/**
 * Its type argument HashMap<String, Object> is the type passed when "data" is parsed in
 * PlanDetailsResponseCallback.
 */
class PlanDetailsTypeToken extends vd.a_2<HashMap<String, Object>> {
    public PlanDetailsTypeToken() {}
}
