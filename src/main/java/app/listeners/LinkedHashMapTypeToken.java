package app.listeners;

import java.util.LinkedHashMap;

import vd.a_2;

/**
 * Fixes a_2 to LinkedHashMap<String,Object>, keeping key order for rdata array entries.
 */
class LinkedHashMapTypeToken extends a_2<LinkedHashMap<String,Object>>
{
    public LinkedHashMapTypeToken() {}
}
