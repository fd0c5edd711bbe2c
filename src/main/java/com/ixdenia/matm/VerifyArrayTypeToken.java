/*
 * Gson type that parses each Verification_array element into a HashMap of String to Object.
 */
package com.ixdenia.matm;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

class VerifyArrayTypeToken extends TypeToken<HashMap<String, Object>> {}
