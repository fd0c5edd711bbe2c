/*
 * Supplies Gson with the HashMap of String to Object type.
 */
package app.retailer.forms;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {}
