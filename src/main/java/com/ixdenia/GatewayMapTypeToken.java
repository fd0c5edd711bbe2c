package com.ixdenia;

import java.util.HashMap;

import reflect.TypeToken;

/**
 * Records HashMap<String, String>, the type of one gateway row of the gateway list.
 */
class GatewayMapTypeToken extends TypeToken<HashMap<String, String>> {
    public GatewayMapTypeToken() {
    }
}
