package app.listeners;

import java.util.ArrayList;

import json.JsonObjectWrapper;
import vd.a_2;

/**
 * Subclassing with a concrete type argument keeps ArrayList<JsonObjectWrapper> available at
 * runtime.
 */
class ArrayListTypeToken extends a_2<ArrayList<JsonObjectWrapper>>
{
  public ArrayListTypeToken() {}
}
