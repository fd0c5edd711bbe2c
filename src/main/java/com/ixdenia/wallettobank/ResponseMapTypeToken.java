/*
 * Type token that sendRedeemRequest uses to parse the response's "data" object into a HashMap.
 */
package com.ixdenia.wallettobank;

import java.util.HashMap;

import reflect.GenericTypeToken;

class ResponseMapTypeToken extends GenericTypeToken<HashMap<String, Object>> {
    public ResponseMapTypeToken() {
    }
}
