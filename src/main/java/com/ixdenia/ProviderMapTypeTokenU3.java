package com.ixdenia;

import java.util.HashMap;

/**
 * Fixes HashMap<String, Object> as vd.a_2's type argument; adds no members.
 */
class ProviderMapTypeTokenU3 extends vd.a_2<HashMap<String, Object>> {
    public ProviderMapTypeTokenU3() {}
}
