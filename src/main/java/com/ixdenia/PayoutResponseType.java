/*
 * Gson type token that parses each reply row into an insertion-ordered map with String keys.
 */
package com.ixdenia;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class PayoutResponseType extends TypeToken<LinkedHashMap<String, Object>>
{
    public PayoutResponseType() {
    }
}
