/*
 * Type token that loadBankList uses to parse each "hints" entry into a HashMap.
 */
package com.ixdenia.wallettobank;

import java.util.HashMap;

import reflect.GenericTypeToken;

class HintsMapTypeToken extends GenericTypeToken<HashMap<String, Object>> {
    public HintsMapTypeToken() {
    }
}
