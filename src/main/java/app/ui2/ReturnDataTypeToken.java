package app.ui2;

import java.util.HashMap;

import vd.a_2;

/**
 * A subclass keeps HashMap<String, Object> in its generic superclass, readable at runtime.
 */
class ReturnDataTypeToken extends a_2<HashMap<String, Object>> {
    public ReturnDataTypeToken() {
    }
}
