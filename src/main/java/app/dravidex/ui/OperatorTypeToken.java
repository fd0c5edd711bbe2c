package app.dravidex.ui;

import java.util.HashMap;

/**
 * OperatorsResponseCallback calls getType on this to get the target map type for each operator
 * object.
 */
class OperatorTypeToken extends vd.a_2<HashMap<String, Object>> {
    public OperatorTypeToken() {
    }
}
