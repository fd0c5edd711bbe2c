package app.ui3;

import java.util.HashMap;

/**
 * Supplies the map type that fetchRedeemEstimate passes when parsing "data".
 */
class EstimateMapType extends vd.a_2<HashMap<String, Object>>{
    public EstimateMapType() {}
}
