/*
 * Gson type token so return_data parses into a string-keyed map of values.
 */
package app.ui2;

import java.util.HashMap;
import com.google.gson.reflect.TypeToken;

class ReturnDataType extends TypeToken<HashMap<String, Object>> {}
