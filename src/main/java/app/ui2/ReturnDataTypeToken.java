package app.ui2;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * A subclass keeps HashMap<String, Object> in its generic superclass, readable at runtime.
 */
class ReturnDataTypeToken extends TypeToken<HashMap<String, Object>> {
    public ReturnDataTypeToken() {
    }
}
