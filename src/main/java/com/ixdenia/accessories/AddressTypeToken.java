package com.ixdenia.accessories;

import java.util.LinkedHashMap;

class AddressTypeToken extends vd.a_2<LinkedHashMap<String, Object>> {
    public AddressTypeToken() {
    }
}
