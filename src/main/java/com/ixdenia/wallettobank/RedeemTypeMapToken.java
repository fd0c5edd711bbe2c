/*
 * Type token that loadBankList uses to parse each "reedem_type" entry into a HashMap.
 */
package com.ixdenia.wallettobank;

import java.util.HashMap;

import reflect.GenericTypeToken;

class RedeemTypeMapToken extends GenericTypeToken<HashMap<String, Object>> {
    public RedeemTypeMapToken() {
    }
}
