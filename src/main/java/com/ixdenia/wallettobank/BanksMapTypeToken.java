/*
 * Type token that loadBankList uses to parse each bank entry into a HashMap.
 */
package com.ixdenia.wallettobank;

import java.util.HashMap;

import reflect.GenericTypeToken;

class BanksMapTypeToken extends GenericTypeToken<HashMap<String, Object>> {
    public BanksMapTypeToken() {
    }
}
