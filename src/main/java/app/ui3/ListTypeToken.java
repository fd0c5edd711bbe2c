package app.ui3;

import java.util.ArrayList;

/**
 * Subclassing records ArrayList<json.JsonObjectWrapper> as a type argument that reflection can
 * read at runtime.
 */
class ListTypeToken extends vd.a_2<ArrayList<json.JsonObjectWrapper>> {
	public ListTypeToken() {}
}
