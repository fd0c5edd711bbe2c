/*
 * Gives Gson the full ArrayList<JsonObjectWrapper> type, which erasure would otherwise lose.
 */
package app.listeners;

import java.util.ArrayList;

import json.JsonObjectWrapper;
import com.google.gson.reflect.TypeToken;

class ArrayListTypeToken extends TypeToken<ArrayList<JsonObjectWrapper>>
{
  public ArrayListTypeToken() {}
}
