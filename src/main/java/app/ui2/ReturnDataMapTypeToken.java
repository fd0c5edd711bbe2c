package app.ui2;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Same map type as DataMapTypeToken, used for the "return_data" object.
 */
class ReturnDataMapTypeToken extends TypeToken<HashMap<String, Object>> {
    public ReturnDataMapTypeToken() {}
}
