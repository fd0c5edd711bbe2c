/*
 * Gson type token for HashMap<String, Object>; SubGroupResponseCallback2 parses "return_data" with
 * it.
 */
package app.ui2;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class SubGroupTypeTokenB extends TypeToken<HashMap<String, Object>> {
}
