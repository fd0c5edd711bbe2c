/*
 * Gson type token for HashMap<String,Object>, used by CustomerSearchCallback to parse each
 * operator object into a map.
 */
package app.customers;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class OperatorListTypeToken extends TypeToken<HashMap<String,Object>>{
    public OperatorListTypeToken() {}
}
