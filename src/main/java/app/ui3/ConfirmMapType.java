package app.ui3;

import java.util.HashMap;

/**
 * Supplies the map type that submitRedeemRequest passes when parsing "data".
 */
class ConfirmMapType extends vd.a_2<HashMap<String, Object>> {
    public ConfirmMapType() {}
}
