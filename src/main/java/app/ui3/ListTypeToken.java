/*
 * Gives Gson the generic type ArrayList of JsonObjectWrapper, used to deserialise a JSON array.
 */
package app.ui3;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

class ListTypeToken extends TypeToken<ArrayList<json.JsonObjectWrapper>> {
	public ListTypeToken() {}
}
