package app.listeners;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Its type argument gives LinkedHashMap<String, Object> as the row type used when parsing each
 * sales item.
 */
class LinkedMapTypeToken extends a_2<LinkedHashMap<String, Object>>
{
  public LinkedMapTypeToken() {}
}
