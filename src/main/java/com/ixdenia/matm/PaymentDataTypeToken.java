package com.ixdenia.matm;

import java.util.HashMap;

import vd.a_2;

/**
 * Type passed to the converter so the payment "dat" object becomes a string-keyed map.
 */
class PaymentDataTypeToken extends a_2<HashMap<String, Object>> {}
