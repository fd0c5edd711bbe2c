package app.payment.topup;

import java.util.HashMap;

import vd.a_2;

/**
 * Its getType() is passed with each ddslick entry's JSON when PaymentListCallback builds partList
 * entries.
 */
class PaymentListTypeToken extends a_2<HashMap<String, Object>> {
}
