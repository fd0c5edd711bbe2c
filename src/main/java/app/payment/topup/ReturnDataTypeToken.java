package app.payment.topup;

import java.util.HashMap;

import vd.a_2;

/**
 * Its getType() is passed with the "return_data" JSON when PaymentEstimateCallback fills
 * returnDataMap.
 */
class ReturnDataTypeToken extends a_2<HashMap<String, Object>> {
}
