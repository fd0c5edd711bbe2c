package app.payment.topup;

import java.util.HashMap;

import vd.a_2;

/**
 * Its getType() is passed with the "BillDetails" JSON when PaymentEstimateCallback fills
 * billDetailsMap.
 */
class BillDetailsTypeToken extends a_2<HashMap<String, Object>> {
}
