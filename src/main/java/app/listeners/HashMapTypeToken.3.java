package app.listeners;

import java.util.HashMap;

import vd.a_2;

/**
 * Fixes a_2 to HashMap<String,Object>. Its getType() parses an rdata object.
 */
class HashMapTypeToken extends a_2<HashMap<String,Object>>
{
    public HashMapTypeToken() {}
}
