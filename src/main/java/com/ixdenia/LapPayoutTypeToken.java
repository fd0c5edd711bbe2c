/*
 * Captures the HashMap<String,Object> type used to parse each payout entry.
 */
package com.ixdenia;

import java.util.HashMap;

import reflect.TypeToken;

class LapPayoutTypeToken extends TypeToken<HashMap<String,Object>>{
}
