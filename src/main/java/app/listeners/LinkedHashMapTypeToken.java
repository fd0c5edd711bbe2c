package app.listeners;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Fixes TypeToken to LinkedHashMap<String,Object>, keeping key order for rdata array entries.
 */
class LinkedHashMapTypeToken extends TypeToken<LinkedHashMap<String,Object>>
{
    public LinkedHashMapTypeToken() {}
}
