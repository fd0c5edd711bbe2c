package app.payment.topup;

import java.util.HashMap;

import vd.a_2;

/**
 * Its getType() is passed with the "data" JSON when PaymentEstimateCallback fills dataMap.
 */
class BillTypeToken extends a_2<HashMap<String, Object>> {
}
