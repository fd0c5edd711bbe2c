/*
 * Gson type that parses a PAYMENT entry's "dat" object into a HashMap of String to Object.
 */
package com.ixdenia.matm;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class PaymentDataTypeToken extends TypeToken<HashMap<String, Object>> {}
