/*
 * Gson type token so the data object parses into a string-keyed map.
 */
package app.ui2;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class ResponseDataType extends TypeToken<HashMap<String, Object>> {}
