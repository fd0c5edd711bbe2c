package com.ixdenia;

import java.util.HashMap;

/**
 * Fixes HashMap<String, Object> as vd.a_2's type argument; adds no members.
 */
class ProviderMapTypeTokenS2 extends vd.a_2<HashMap<String, Object>> {
    public ProviderMapTypeTokenS2() {}
}
